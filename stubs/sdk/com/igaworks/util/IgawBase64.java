// Stand-in for the IGAWorks common library's Base64 helper: the UTF-8 text in Base64, without
// line breaks; null stays null.
package com.igaworks.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class IgawBase64 {
    public static String encodeString(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
