/*
 * Supplies the millisecond timestamp and the lowercase hex MD5 digest used to sign each request.
 */
package com.dorvivia.esh.utils;

import java.security.MessageDigest;

/**
 * Signs each request: TransKey = md5(TransType + TrasnTimeSpan).
 */
public class EncryptionHelper {

    /**
     * 时间戳 毫秒
     */
    public static long getDate() {
        return System.currentTimeMillis();
    }

    public static String md5(String text) throws Exception {
        // The text is hashed as UTF-8, so Chinese input gives the same digest as on the server
        // only if it also uses UTF-8.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Two lowercase hex digits per byte, so the 16-byte digest becomes 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
