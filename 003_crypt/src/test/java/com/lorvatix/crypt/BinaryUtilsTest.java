/*
 * Checks that BinaryUtils turns an int into four big-endian or four little-endian bytes, and reads
 * big-endian bytes back.
 */
package com.lorvatix.crypt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BinaryUtilsTest
{
	@Test
	void intGoesToBytesBothWaysAndBack()
	{
		int v = 0x12FF0180;
		byte[] be = BinaryUtils.intToBytes(v);

		assertArrayEquals(new byte[] {0x12, (byte) 0xFF, 0x01, (byte) 0x80}, be);
		assertArrayEquals(new byte[] {(byte) 0x80, 0x01, (byte) 0xFF, 0x12}, BinaryUtils.intToBytesLittleEndian(v));
		assertEquals(v, BinaryUtils.bytesToInt(be));
		// Leading zero bytes become high zero bits: bytes 00 00 01 FF give 1*256 + 255 = 511.
		assertEquals(511, BinaryUtils.bytesToInt(new byte[] {0, 0, 1, (byte) 0xFF}));
	}
}
