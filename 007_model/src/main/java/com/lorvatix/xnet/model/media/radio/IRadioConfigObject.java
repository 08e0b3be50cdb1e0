/*
 * Common contract for the radio objects shown here (RadioParams, RadioProfile and RadioStream),
 * each of which exposes an int mid.
 */
package com.lorvatix.xnet.model.media.radio;

public interface IRadioConfigObject {

	int getMid();

}
