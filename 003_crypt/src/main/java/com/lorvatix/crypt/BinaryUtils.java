package com.lorvatix.crypt;

import java.math.BigInteger;

/**
 * Utilities for binary representation. <br>
 */
public class BinaryUtils
{

	/**
	 * Represent the given int on 4 bytes, big endian.
	 * @param v int to convert to bytes
	 * @return corresponding bytes
	 */
	public static byte[] intToBytes(final int v)
	{
		final byte[] b = new byte[4];

		for(int i = 0, shift = 24; i < 4; ++i, shift -= 8)
		{
			b[i] = (byte)(0xFF & (v >> shift));
		}

		return b;
	}

	/**
	 * Represent the given int on 4 bytes, little endian.
	 * @param v int to convert to bytes
	 * @return corresponding bytes
	 */
	public static byte[] intToBytesLittleEndian(final int v)
	{
		final byte[] b = new byte[4];

		for(int i = 0, shift = 24; i < 4; ++i, shift -= 8)
		{
			b[i] = (byte)(0xFF & (v >> (24 - shift)));
		}

		return b;
	}

	/**
	 * Represent the given int as its minimal big endian two's complement bytes.
	 * @param n int value to translate to bytes.
	 * @return the byte representation of the given integer.
	 */
	public static byte[] intToBytes2(final int n)
	{
		final BigInteger big = new BigInteger(Integer.toString(n));
		return big.toByteArray();
	}

	/**
	 * Prints the given byte array in hexa representation 'xx yy zz ...'.
	 * @param _data byte array to display
	 * @param _size array's size
	 * @return string value
	 */
	public static String printByteArrayHexa(byte[] _data, int _size)
	{
	    StringBuilder r = new StringBuilder();
	    for(int i = 0; i < _size; ++i)
	    {
	        String bs = Integer.toHexString(_data[i]);
	        r.append( (bs.length() > 2 ? bs.substring(bs.length()-2, bs.length()) : bs) + " ");
	    }
	    return r.toString();
	}

	/**
	 * Convert 4 bytes to an integer.
	 * @param _fourBytes 4 bytes to convert
	 * @return converted
	 */
	public static long bytesToInt(byte[] _fourBytes)
	{
		int res = 0;
		for(int i = 0; i < 4; ++i)
		{
			res += ((0xFF & _fourBytes[i]) << (24 - 8*i));
		}
		return res;
	}

	public static void main(String[] args)
	{
		int salt = (1446253056);
		String s = RC4Helper.getByteArrayStringRepresentation(intToBytes(salt));
		System.out.println("BE = " + s);
		s = RC4Helper.getByteArrayStringRepresentation(intToBytesLittleEndian(salt));
		System.out.println("LE = " + s);

		byte[] b = new byte[4];
		b[0] = 0;
		b[1] = 1;
		b[2] = 0;
		b[3] = 1;

		System.out.println(" int = " + bytesToInt(b));
	}
}
