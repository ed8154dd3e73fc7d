/*
 * Hashes a string with MD5 over its UTF-8 bytes and writes the 16-byte digest as 32 lower-case hex
 * characters, returned as a StringBuilder or, through MD5, as a String.
 */
package com.cytato.commonutils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** Lower-case hex MD5 of the UTF-8 bytes of content. */
    public static StringBuilder MD52StringBuilder(String content) {
        StringBuilder sb = new StringBuilder(32);
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff turns a negative byte such as -1 into 255, so %02x gives "ff"; the zero
                // padding turns 0x0a into "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return sb;
    }

    public static String MD5(String content) {
        return MD52StringBuilder(content).toString();
    }
}
