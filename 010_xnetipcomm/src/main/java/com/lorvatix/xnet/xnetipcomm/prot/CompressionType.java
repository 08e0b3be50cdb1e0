package com.lorvatix.xnet.xnetipcomm.prot;

/**
 * Describes the compression level desired. 
 */
public class CompressionType {
	
	private CompressionType(String text) {
		m_text = text;
	}

	/**
	 * Describes an uncompressed message.
	 */
	public static final CompressionType UnCompressed  = new CompressionType("Uncompressed");
	
	/**
	 * Describes a Zip compression.
	 */
	public static final CompressionType ZipCompressed  = new CompressionType("Zip Compressed");

	
	@Override
	public String toString() {
		return m_text;
	}
	private String m_text = null;

}
