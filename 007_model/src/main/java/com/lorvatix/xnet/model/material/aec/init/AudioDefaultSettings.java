/*
 * Bundles two optional AEC default profiles, one integrit and one vichfs, and applies either of
 * them to an Audio on request. Both profiles write the same shared levels and tones through the
 * base apply, so when both are applied the later call decides those values.
 */
package com.lorvatix.xnet.model.material.aec.init;

import com.lorvatix.xnet.model.material.Audio;

import java.io.Serializable;
import java.util.Objects;

public class AudioDefaultSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private AudioIntegritSettings integritSettings = null;
	private AudioVichfsSettings vichfsSettings = null;

	public AudioIntegritSettings getIntegritSettings() {
		return integritSettings;
	}

	public void setIntegritSettings(AudioIntegritSettings integritSettings) {
		this.integritSettings = integritSettings;
	}

	public AudioVichfsSettings getVichfsSettings() {
		return vichfsSettings;
	}

	public void setVichfsSettings(AudioVichfsSettings vichfsSettings) {
		this.vichfsSettings = vichfsSettings;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof AudioDefaultSettings)) {
			return false;
		}
		AudioDefaultSettings other = (AudioDefaultSettings) obj;

		if (!Objects.equals(other.integritSettings, integritSettings)) {
			return false;
		}

		if (!Objects.equals(other.vichfsSettings, vichfsSettings)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, at the cost of every instance landing in
		// the same bucket.
		return 42;
	}

	public void applyVichfsConfig(Audio audio) {
		// A null profile makes this call a no-op and leaves audio untouched.
		if (null != vichfsSettings) {
			vichfsSettings.apply(audio);
		}
	}

	public void applyIntegritConfig(Audio audio) {
		if(null != this.integritSettings){
			this.integritSettings.apply(audio);
		}
	}
}
