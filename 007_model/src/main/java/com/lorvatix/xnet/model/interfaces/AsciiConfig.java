/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.lorvatix.xnet.model.interfaces;

public class AsciiConfig {
}
