package com.lorvatix.xnet.modulecomm.conversion;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Interface for objects which are able to convert messages between their data
 * formats and java bean format for a given protocol version.
 * 
 */
public interface MessageConverter {
	/**
	 * XML data type.
	 */
	public static final String XML_FORMAT = "XML";

	/**
	 * Creates a bean object from a bean data.
	 * 
	 * @param dataIs
	 *            Stream containing the message data.
	 * @param params
	 *            Parameters required for conversion.
	 * 
	 * @return Bean object corresponding to the given data.
	 * 
	 * @exception ConverterException
	 */
	public Object dataToObject(InputStream dataIs, Map<String, String> params) throws ConverterException;

	/**
	 * Creates a bean object from a bean data (without specifying parameters).
	 * 
	 * @param dataIs
	 *            Stream containing the message data.
	 * 
	 * @return Bean object corresponding to the given data.
	 * 
	 * @exception ConverterException
	 */
	public Object dataToObject(InputStream dataIs) throws ConverterException;

	/**
	 * Creates a raw data from a bean object.
	 * 
	 * @param obj
	 *            Bean object.
	 * @param dataOs
	 *            Stream in which data will be put.
	 * @param params
	 *            Parameters required for conversion.
	 * @exception ConverterException
	 */
	public void objectTodata(Object obj, OutputStream dataOs, Map<String, String> params) throws ConverterException;

	/**
	 * Creates a raw data from a bean object, without specifying conversion
	 * parameters.
	 * 
	 * @param obj
	 *            Bean object.
	 * @param dataOs
	 *            Stream in which data will be put.
	 * @exception ConverterException
	 */
	public void objectTodata(Object obj, OutputStream dataOs) throws ConverterException;

	/**
	 * Returns the type of data used by this converter.
	 * 
	 * @return
	 */
	public String getDataType();

	/**
	 * Returns the protocol version used by this converter.
	 * 
	 * @return
	 */
	public String getProtocolVersion();
}
