/*
 * Exercises RC4Helper sealing and opening whole messages, the ARC4 cipher streams, and the XOR
 * checksum streams. seal() runs RC4Helper.crypt from an in-memory input to an in-memory output.
 * deCrypt must give back the original bytes and must refuse changed data or a wrong key. The
 * checksum tests compare the input and output streams over the same bytes.
 */
package com.lorvatix.crypt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RC4HelperTest
{
	private static final byte[] KEY = "a test key".getBytes(StandardCharsets.US_ASCII);

	private static byte[] seal(byte[] data, byte[] key) throws CryptingException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RC4Helper.crypt(new ByteArrayInputStream(data), out, key);
		return out.toByteArray();
	}

	@Test
	void sealedMessageOpensWithItsKey() throws Exception
	{
		byte[] msg = "<ReqPing/> with some more text".getBytes(StandardCharsets.UTF_8);
		byte[] sealed = seal(msg, KEY);

		// Sealing adds a fixed number of bytes, reported by getExtraBytesNumber, whatever the
		// message length.
		assertEquals(msg.length + RC4Helper.getExtraBytesNumber(), sealed.length);
		assertArrayEquals(msg, RC4Helper.deCrypt(sealed, KEY));
		// An empty message also seals and opens to an empty array.
		assertArrayEquals(new byte[0], RC4Helper.deCrypt(seal(new byte[0], KEY), KEY));
	}

	@Test
	void changedByteOrWrongKeyIsRefused() throws Exception
	{
		byte[] sealed = seal("some message body".getBytes(StandardCharsets.UTF_8), KEY);

		byte[] changed = sealed.clone();
		// Flipping one bit of byte 6 must make deCrypt throw, so the sealed form carries a check
		// of its content.
		changed[6] ^= 0x10;
		assertThrows(CryptingException.class, () -> RC4Helper.deCrypt(changed, KEY));
		assertThrows(CryptingException.class, () -> RC4Helper.deCrypt(sealed, "another key".getBytes(StandardCharsets.US_ASCII)));
		// Seven zero bytes are refused rather than opened.
		assertThrows(CryptingException.class, () -> RC4Helper.deCrypt(new byte[7], KEY));
	}

	@Test
	void cipherStreamsGiveBackEveryByteValue() throws Exception
	{
		// All 256 byte values are used, so any byte the cipher mishandles, such as 0xFF being
		// taken for -1, would show up.
		byte[] data = new byte[256];
		for(int i = 0; i < data.length; ++i)
		{
			data[i] = (byte) i;
		}
		ByteArrayOutputStream ciphered = new ByteArrayOutputStream();
		// Both streams get the same key and the same third argument; closing through
		// try-with-resources ends the output before it is read back.
		try(ARC4OutputStream out = new ARC4OutputStream(ciphered, KEY, 1234))
		{
			out.write(data);
		}

		ByteArrayOutputStream read = new ByteArrayOutputStream();
		try(ARC4InputStream in = new ARC4InputStream(new ByteArrayInputStream(ciphered.toByteArray()), KEY, 1234))
		{
			int b;
			while((b = in.read()) != -1)
			{
				read.write(b);
			}
		}
		assertArrayEquals(data, read.toByteArray());

		// back to a mark set after some bytes, reading goes on from there
		try(ARC4InputStream in = new ARC4InputStream(new ByteArrayInputStream(ciphered.toByteArray()), KEY, 1234))
		{
			// Reset returns to the mark at offset 10, not to the start, so the rest reads as
			// data[10..255] although 5 more bytes were skipped in between.
			in.skip(10);
			in.mark(data.length);
			in.skip(5);
			in.reset();
			assertArrayEquals(Arrays.copyOfRange(data, 10, data.length), in.readAllBytes());
		}
	}

	@Test
	void checksumStreamsAgree() throws Exception
	{
		byte[] data = {1, 2, 3, 4, (byte) 0xFF, 6, 7};
		XorCrc32InputStream in = new XorCrc32InputStream(new ByteArrayInputStream(data));
		while(in.read() != -1)
		{
		}
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		XorCrc32OutputStream out = new XorCrc32OutputStream(sink);
		out.write(data);

		// Bytes are taken four at a time as little-endian words and XORed together: 01 02 03 04
		// gives 0x04030201, and the trailing FF 06 07 gives 0x000706FF.
		assertEquals(0x04030201 ^ 0x0706FF, in.getCRC());
		assertEquals(in.getCRC(), out.getCRC());
		// The output stream passes its bytes through unchanged while it computes the checksum.
		assertArrayEquals(data, sink.toByteArray());
	}

	@Test
	void checksumAfterResetIsTheChecksumOfOneRead() throws Exception
	{
		byte[] data = {1, 2, 3, 4, (byte) 0xFF, 6, 7};
		XorCrc32InputStream in = new XorCrc32InputStream(new ByteArrayInputStream(data));
		in.mark(data.length);
		in.read(new byte[3]);
		in.reset();
		in.readAllBytes();
		// The 3 bytes read before the reset are not counted twice; the checksum equals that of one
		// full read.
		assertEquals(0x04030201 ^ 0x0706FF, in.getCRC());
	}
}
