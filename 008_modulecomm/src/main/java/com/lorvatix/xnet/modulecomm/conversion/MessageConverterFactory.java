package com.lorvatix.xnet.modulecomm.conversion;

/**
 * Interface which provides objects of type MessageConverter for a given
 * protocol version and data type.
 * 
 * When a converter is not needed any more, it must be returned to the factory
 * by calling <code>returnMessageConverter</code>.
 * 
 */
public interface MessageConverterFactory {

	/**
	 * Gets a MessageConverter of given type and protocol version.
	 * 
	 * @param dataType
	 * @param protocolVersion
	 * @return a MessageConverter object.
	 */
	public MessageConverter getMessageConverter(String dataType,
			String protocolVersion);

	/**
	 * Returns a message Converter to the factory.
	 * 
	 * @param messageConv
	 */
	public void returnMessageConverter(MessageConverter messageConv);

}
