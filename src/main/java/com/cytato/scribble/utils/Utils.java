/*
 * Byte helpers for building scribble messages.
 */
package com.cytato.scribble.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Utils {

    public static byte[] intToBytes(int value, ByteOrder order) {
        // For example, 1 with BIG_ENDIAN gives 00 00 00 01, and with LITTLE_ENDIAN gives 01 00 00
        // 00.
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    /**
     * Sums the lengths first, then copies each part in argument order into one new array.
     */
    public static byte[] concatAll(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }
}
