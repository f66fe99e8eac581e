/*
 * Turns a string into the lower-case hex form of the MD5 digest of its UTF-8 bytes.
 */
package com.ads.util;

import java.security.MessageDigest;

public final class HashUtils {
    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte to two digits: byte -1 becomes 255 and
                // prints as ff, so 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
