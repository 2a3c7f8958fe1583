/*
 * Checks Protocol both ways: parseBleData on a built RMS reply stores a reading in TCBlueManager
 * only when its CRC matches, and each command builder declares its own length. rmsFrame lays out a
 * reply byte by byte and appends its Modbus CRC.
 */
package com.obbefen.vb800.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.bean.TcRMSTempInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private static final String MAC = "18:7A:93:02:01:29";

    @Test
    public void rmsFrameWithBadCrcIsDroppedAndGoodOneStored() {
        TcOpBlueDev op = new TcOpBlueDev();
        op.setMac(MAC);
        // The RMS task is started before the reply is parsed and stopped once it is stored.
        op.getDeviceHelp().startRMS(op, "");
        Protocol protocol = new Protocol(op);
        byte[] frame = rmsFrame(1700000000, 1234, (short) 253);
        byte[] corrupted = frame.clone();
        // Byte 15 is one of the x-speed bytes inside the CRC's range, so the frame's CRC no longer
        // matches.
        corrupted[15] ^= 0x01;

        protocol.parseBleData(MAC, corrupted);
        assertNull(TCBlueManager.getInstance().getOneRMSTemp(MAC));

        protocol.parseBleData(MAC, frame);
        op.getDeviceHelp().stopDeviceTask(op);
        TcRMSTempInfo stored = TCBlueManager.getInstance().getOneRMSTemp(MAC);
        // 1700000000 seconds are stored as milliseconds, with three zeros appended.
        assertEquals("1700000000000", stored.getTime());
        assertEquals("1.234", stored.getX_speed());
        // Speed 1234 becomes 1.234 and temperature 253 becomes 25.300.
        assertEquals("25.300", stored.getTemperature_x());
    }

    /** The length field counts the command byte and its data, as in every other frame the app sends. */
    @Test
    public void commandFramesDeclareTheirWholeLength() {
        byte[][] frames = {Protocol.setSleepTime(300, 10), Protocol.queryRMS((byte) 1),
                Protocol.queryRawData((byte) 1, (byte) 7, (byte) 1)};
        for (byte[] frame : frames) {
            // Bytes 2 and 3 are read high byte first; a 10-byte command must declare 6.
            assertEquals(frame.length - 4, ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF));
        }
    }

    /**
     * An RMS reply: time low byte first, values high byte first, and the Modbus CRC of bytes 10
     * to 44 at 45 (low byte) and 46 (high byte).
     */
    private static byte[] rmsFrame(int seconds, int xSpeed, short temperature) {
        // Header 0xFF 0xFF at 0 and 1, length at 2 and 3, reply code at 4.
        byte[] f = new byte[47];
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xFF;
        f[3] = 0x2A;
        f[4] = Protocol.ACK_QUERY_RMS;
        f[5] = 0x29;
        for (int i = 0; i < 4; i++) {
            // Time low byte first at 6 to 9: 1700000000 is 0x6553F100, giving 00 F1 53 65; speed
            // high byte first at 13 to 16: 1234 gives 00 00 04 D2.
            f[6 + i] = (byte) (seconds >> (8 * i));
            f[13 + i] = (byte) (xSpeed >> (8 * (3 - i)));
        }
        f[43] = (byte) (temperature >> 8);
        f[44] = (byte) temperature;
        // CRC-16/Modbus: start at 0xFFFF and shift right, XORing the reflected polynomial 0xA001
        // whenever the bit shifted out is 1.
        int crc = 0xFFFF;
        for (int i = 10; i < 45; i++) {
            crc ^= f[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        f[45] = (byte) crc;
        f[46] = (byte) (crc >> 8);
        return f;
    }
}
