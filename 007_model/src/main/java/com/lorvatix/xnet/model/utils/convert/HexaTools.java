/*
 * Parses a string of hexadecimal tokens split by the given delimiters into a byte array, one byte
 * per token, so "0A:ff" with ":" gives {10, -1}.
 */
package com.lorvatix.xnet.model.utils.convert;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Helper to convert hexadecimal strings
 * 
 */
public class HexaTools {

  public static byte[] convertHexaStringToByteArray(String rawData, String delimitor)
      throws NumberFormatException {
    StringTokenizer tok = new StringTokenizer(rawData, delimitor);
    ByteArrayOutputStream baoutStr = new ByteArrayOutputStream();
    Integer b = null;
    while (tok.hasMoreTokens()) {
      String token = tok.nextToken();
      b = Integer.valueOf(token, 16);
      // Values outside 0..255, such as "100" (256) or "-1", are rejected; input with no tokens
      // gives an empty array.
      if (b.intValue() > 0xff || b.intValue() < 0) {
        throw new NumberFormatException();
      }
      baoutStr.write(b.intValue());
    }
    return baoutStr.toByteArray();
  }
}
