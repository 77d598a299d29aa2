// Stand-in for the IGAWorks common library's PUID cipher: AES of the device id, in hex.
package com.igaworks.core;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESGetPuid {
    private static final byte[] KEY = "igaw-puid-key-16".getBytes();

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
