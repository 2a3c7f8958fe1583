package com.obbefen.vb800.business;

/**
 * Byte conversions for the sensor frames. Numbers are high byte first (big-endian); fields the
 * device sends low byte first are reversed by the callers before they convert them.
 */
public class BytesUtils {

    /** Four bytes, b[0] the highest, as a signed int. */
    public static int byteArrayToInt(byte[] b) {
        // & 0xFF stops sign extension of negative bytes; {0x00,0x00,0x01,0xFF} gives 511. Shorter
        // arrays throw, and extra bytes are ignored.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /** Two bytes, b[0] the higher, as a signed short. */
    public static short byte2short(byte[] b) {
        // The cast keeps the sign: {0xFF,0xFE} gives -2.
        return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    /**
     * Inverse of byteArrayToInt; each byte cast keeps only the low eight bits.
     */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] short2byte(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
