package com.lorvatix.crypt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RC4Helper
{
	private final static Logger log = LogManager.getLogger(RC4Helper.class);

	private final static SecureRandom saltRandom = new SecureRandom();

	/**
	 * Ciphers all the content of the InputStream to the OutputStream using RC4
	 * ciphering.
	 * @param _input InputStream to cipher
	 * @param _output OutputStream destination of ciphered data
	 * @param _key key to cipher data
	 * @throws CryptingException thrown in case of IOException or invalid key.
	 */
	public static void crypt(InputStream _input, OutputStream _output, byte[] _key) throws CryptingException
	{
		log.debug("crypt");
		if(_input == null)
		{
			return;
		}
		else if(_output == null)
		{
			return;
		}
		else if(_key == null)
		{
			throw new RuntimeException("The key can not be null.");
		}

		int salt = saltRandom.nextInt();
		log.debug("salt = " + salt);

		XorCrc32InputStream input = null;
		ARC4OutputStream output = null;
		BufferedOutputStream buffOut = null;
			
		try
		{
			input = new XorCrc32InputStream(new BufferedInputStream(_input));

			buffOut = new BufferedOutputStream(_output);
			output = new ARC4OutputStream(buffOut, _key, salt);
			//Write salt.
			DataOutputStream dOut = new DataOutputStream(buffOut);
			dOut.writeInt(salt);
			
			final byte[] inBuffer = new byte[1024];

			int numRead;
			while((numRead = input.read(inBuffer)) > 0)
			{
				output.write(inBuffer, 0, numRead);
			}

			// Write CRC.
			final int inputCRC = input.getCRC();
	        dOut.writeInt(inputCRC);
	        log.debug("Input CRC = " + BinaryUtils.printByteArrayHexa(BinaryUtils.intToBytes(inputCRC), 4));

			output.flush();
		}
		catch(final IOException ex)
		{
			throw new CryptingException("IOException thrown.");
		}
		catch(final InvalidKeyException ex)
		{
			throw new CryptingException("Given key is invalid.");
		}
		finally
		{
			try
			{
				if(input != null)
				{
					input.close();
				}
				if(output != null)
				{
					output.close();
				}
			}
			catch(final IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Return an array of deciphered byte by the given array.
	 * @param _data data to decipher
	 * @param _key key to decipher data
	 * @return deciphered data
	 * @throws CryptingException thrown in case of IOException, invalid key or CRC mismatch.
	 */
	public static byte[] deCrypt(byte[] _data, byte[] _key) throws CryptingException
	{
		log.debug("deCrypt");
		if(_data == null)
		{
			return null;
		}
		else if(_key == null)
		{
			throw new RuntimeException("The key can not be null.");
		}
		else if(_data.length < (4 + 4))
		{
			//The given array is too small to be valid...
			throw new CryptingException("The given data is too small to be valid.");
		}

		byte[] result = null;
		final int salt = ((_data[0] & 0xFF) << 24) | ((_data[1] & 0xFF) << 16) | ((_data[2] & 0xFF) << 8) | (_data[3] & 0xFF);
		log.debug("salt = " + salt);

		final int dL = _data.length;
		final int CRC = ((_data[dL - 4] & 0xFF) << 24) | ((_data[dL - 3] & 0xFF) << 16) | ((_data[dL - 2] & 0xFF) << 8) | (_data[dL - 1] & 0xFF);
		log.debug("CRC = " + CRC);

		try
		{
			BufferedInputStream finput = new BufferedInputStream(new ByteArrayInputStream(_data, 4, _data.length-8));
			ByteArrayOutputStream bArOut = new ByteArrayOutputStream();
			XorCrc32OutputStream xorOutput = new XorCrc32OutputStream(new BufferedOutputStream(bArOut));
			final ARC4OutputStream foutput = new ARC4OutputStream(xorOutput, _key, salt);

			final byte[] inBuffer = new byte[1024];

			int numRead = 0;
			while((numRead = finput.read(inBuffer)) > 0)
			{
				foutput.write(inBuffer, 0, numRead);
			}
			foutput.flush();

			foutput.close();
			finput.close();
			
			final int calcCRC = xorOutput.getCRC();
			log.debug("Calculated CRC = " + calcCRC);
			
			if(CRC != calcCRC)
			{
				throw new CryptingException("Incorrect CRC.");
			}
			
			result = bArOut.toByteArray();
		}
		catch(final IOException ex)
		{
			throw new CryptingException("IOException thrown.");
		}
		catch(final InvalidKeyException ex)
		{
			try
			{
				throw new CryptingException("Given key is invalid: " + new String(_key, "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new CryptingException("Given key is invalid! (encoding unknown!)");
			}
		}

		return result;
	}

	/**
	 * Get the number of extra bytes added to the ciphered data.
	 * @return number of extra bytes
	 */
	public static int getExtraBytesNumber()
	{
		return (4 + 4);
	}
	
	public static String getByteArrayStringRepresentation(byte[] d)
	{
		StringBuilder sb = new StringBuilder();
		
		for(int i = 0; i < d.length; ++i)
		{
			String hx = Integer.toHexString(d[i]);
			if(hx.length() > 2)
			{
				hx = hx.substring(hx.length()-2);
			}
			sb.append("[").append(hx).append("]");
		}
		
		return sb.toString();
	}
}
