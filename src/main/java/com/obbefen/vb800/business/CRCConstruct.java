package com.obbefen.vb800.business;

/**
 * The Modbus CRC-16 that the sensor frames carry (polynomial 0xA001 reflected, start 0xFFFF).
 */
public class CRCConstruct {

    /**
     * Returns the two CRC bytes in the order they follow the data in a frame: low byte first, as
     * Modbus sends it. Null for no data.
     */
    public static byte[] getModbusCRC(byte[] data) {
        if (data == null) {
            return null;
        }
        // An empty array skips the loop and returns {0xFF, 0xFF}.
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                // When the bit shifted out is 1, the reflected polynomial is folded in.
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // A crc of 0x1234 gives {0x34, 0x12}.
        return new byte[]{(byte) (crc & 0xFF), (byte) ((crc >> 8) & 0xFF)};
    }
}
