package com.lorvatix.crypt;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Simple ARC4 implementation. <br>
 */
public final class ARC4
{
	
	/**
	 * Property name: Control the use of BigEndian on the salt value. <br>
	 * Valid values: BE for BigEndian, LE for LittleEndian. <br>
	 * If the property isn't valid the default is LE.
	 */
	public static final String SaltEndianessProperty = "SaltEndianess";
	
	/** Property value for Big Endianess. */
	public static final String BigEndianValue = "BE";
	
	/** Property value for Little Endianess. */
	public static final String LittleEndianValue = "LE";

	/**
	 * RC4 sBox. <br>
	 */
	private final int[] sBox = new int[256];
	
	/** RC4 x. */
	private int x;
	
	/** RC4 y. */
	private int y;
	
	private final static Logger log = LogManager.getLogger(ARC4.class);

	/**
	 * Constructor. <br>
	 * Initialize the RC4 engine with the given key.
	 * @param _key user key
	 * @param _salt key salt for fluctuation
	 * @throws InvalidKeyException thrown when key length is too small or null.
	 */
	public ARC4(final byte[] _key, final int _salt) throws InvalidKeyException
	{
		makeKey(_key, _salt);
	}
	
	
	/**
	 * Cloning is disabled.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	/**
	 * Ciphers data from the given buffer.
	 * @param _fullBuffer data to cipher
	 * @param _offset offset where to start
	 * @param _len length to cipher
	 * @param _bufferOut buffer where to put ciphered data
	 * @param _offsetOut offset to use in buffer
	 */
	public void rc4(final byte[] _fullBuffer, final int _offset, final int _len,
		final byte[] _bufferOut, final int _offsetOut)
	{		
		for(int i = 0; i < _len; ++i)
		{
			_bufferOut[_offsetOut+i] = rc4(_fullBuffer[_offset + i]);
		}
	}
	
	/**
	 * Cipher a byte. <br>
	 * 
	 * @param b byte to cipher
	 * 
	 * @return ciphered byte
	 */
	protected byte rc4(final byte b)
	{
		this.x = this.x + 1 & 0xFF;
		this.y = this.sBox[x] + this.y & 0xFF;
		final int t = this.sBox[x];
		this.sBox[x] = this.sBox[y];
		this.sBox[y] = t;
		final int xorIndex = this.sBox[x] + this.sBox[y] & 0xFF;
		
		return (byte) (b ^ this.sBox[xorIndex]);
	}

	/**
	 * ArcFour key generation method. This method will pass the key and the salt
	 * through MD5 and fill the RC4 sBox.
	 * @param _key user key
	 * @param _salt key salt for fluctuation
	 * @throws InvalidKeyException thrown when key length is too small or null
	 */
	private void makeKey(final byte[] _key, final int _salt) throws InvalidKeyException
	{
		final byte[] userkey = _key;
		
		if(userkey == null)
		{
			throw new InvalidKeyException("Null user key");
		}
		
		final int len = userkey.length;
		if(len == 0)
		{
			throw new InvalidKeyException("Invalid user key length");
		}
		
		boolean useBigEndianSalt = false;
		String saltEndianess = System.getProperty(SaltEndianessProperty);
		if(saltEndianess != null && saltEndianess.equalsIgnoreCase(BigEndianValue))
		{
			useBigEndianSalt = true;
		}
		log.debug("useBigEndianSalt = " + useBigEndianSalt);

		byte[] cryptKey = null;
		try
		{
			final MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(userkey);
			if(useBigEndianSalt)
			{
				md5.update(BinaryUtils.intToBytes(_salt));
			}
			else
			{
				md5.update(BinaryUtils.intToBytesLittleEndian(_salt));
			}
			cryptKey = md5.digest();
		}
		catch(final NoSuchAlgorithmException naex)
		{
			log.debug("Failed to get SUN MD5: using local MD5.");

			cryptKey = new byte[16];
			final MD5 aMD5 = new MD5();
			aMD5.update(userkey);
			if(useBigEndianSalt)
			{
				aMD5.update(BinaryUtils.intToBytes(_salt));
			}
			else
			{
				aMD5.update(BinaryUtils.intToBytesLittleEndian(_salt));
			}
			aMD5.md5final(cryptKey);
		}
		
		log.debug("cryptKey length = " + cryptKey.length);
		
		final byte[] temptab = new byte[256];
		for(int i = 0; i < cryptKey.length; ++i)
		{
			temptab[i] = cryptKey[i];
		}

		for(int i = 1; i < 16; ++i)
		{
			for(int j = 0; j < 16; ++j)
			{
				temptab[i * 16 + j] = (byte) (temptab[j] ^ i * 16 + j);
			}
		}
		
		for (int i = 0; i < 256; i++)
		{
			this.sBox[i] = i;
		}
		// Repeat the key schedule while sBox[1] still holds its initial value.
		do
		{
			int j = 0;
			for (int i = 0; i < 256; i++)
			{
				j = j + this.sBox[i] + temptab[i] & 0xFF;
				final int temp = this.sBox[i];
				this.sBox[i] = this.sBox[j];
				this.sBox[j] = temp;
			}

		}
		while (this.sBox[1] == 1);
		this.x = 0;
		this.y = 53;

		// Discard the first 256 keystream bytes.
		final byte[] dest = new byte[256];

		rc4(temptab, 0, 256, dest, 0);

	}	
}
