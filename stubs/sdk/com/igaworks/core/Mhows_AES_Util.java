// Stand-in for the IGAWorks common library's device id cipher: AES-128-CBC of the device id, in
// Base64.
package com.igaworks.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Mhows_AES_Util {
    private static final byte[] KEY = "mhows-udid-key16".getBytes();
    private static final byte[] IV = new byte[16];

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
