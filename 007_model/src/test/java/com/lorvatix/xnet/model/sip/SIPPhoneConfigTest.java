/*
 * Checks SIPPhoneConfig.rtpPortsAreValid: the audio and video RTP ports must be even, different
 * from each other, and between RTP_PORT_MIN and 65534. A fresh config passes and null fails.
 */
package com.lorvatix.xnet.model.sip;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SIPPhoneConfigTest
{
	private static boolean valid(int audio, int video)
	{
		SIPPhoneConfig c = new SIPPhoneConfig();
		c.setAudioRtp(audio);
		c.setVideoRtp(video);
		return SIPPhoneConfig.rtpPortsAreValid(c);
	}

	@Test
	void rtpPortsAreEvenDistinctAndInRange()
	{
		assertTrue(SIPPhoneConfig.rtpPortsAreValid(new SIPPhoneConfig()));
		assertTrue(valid(SIPPhoneConfig.RTP_PORT_MIN, 65534));
		// 6998 is even and differs from the video port, yet it is refused as below the allowed
		// range.
		assertFalse(valid(6998, 10700));
		// 65536 is above the top port.
		assertFalse(valid(10600, 65536));
		// Odd audio and odd video ports are each refused.
		assertFalse(valid(10601, 10700));
		assertFalse(valid(10600, 10701));
		// Equal ports are refused.
		assertFalse(valid(10600, 10600));
		assertFalse(SIPPhoneConfig.rtpPortsAreValid(null));
	}
}
