/*
 * Checks HexaTools.convertHexaStringToByteArray: text is split on a separator, and each hex token
 * becomes one byte.
 */
package com.lorvatix.xnet.model.utils.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class HexaToolsTest
{
	@Test
	void hexTokensBecomeBytes()
	{
		// Tokens may be lower or upper case and one digit long. Repeated separators do not create
		// empty bytes, and only separators give an empty array.
		assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0}, HexaTools.convertHexaStringToByteArray("0A ff  0", " "));
		assertArrayEquals(new byte[0], HexaTools.convertHexaStringToByteArray("::", ":"));
		// A token above FF, a negative one or one that is not hex throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> HexaTools.convertHexaStringToByteArray("100", " "));
		assertThrows(NumberFormatException.class, () -> HexaTools.convertHexaStringToByteArray("-1", " "));
		assertThrows(NumberFormatException.class, () -> HexaTools.convertHexaStringToByteArray("0G", " "));
	}
}
