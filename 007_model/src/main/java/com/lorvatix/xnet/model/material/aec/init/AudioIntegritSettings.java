/*
 * Extends the base defaults with one long AEC value, which equals compares after the inherited
 * fields and apply writes to Audio after them.
 */
package com.lorvatix.xnet.model.material.aec.init;

import com.lorvatix.xnet.model.material.Audio;

import java.io.Serializable;

public class AudioIntegritSettings extends AECAlgoDefaultSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays zero until setAec is called.
	 */
	private long aec = 0x00;

	public long getAec() {
		return aec;
	}

	public void setAec(long aec) {
		this.aec = aec;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof AudioIntegritSettings)) {
			return false;
		}
		AudioIntegritSettings other = (AudioIntegritSettings) obj;
		if (other.aec != aec) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits, so aec 0x100000005 hashes to 5, the same as aec 5.
		return (int) aec;
	}

	@Override
	public void apply(Audio audio) {
		super.apply(audio);
		audio.setAec(aec);
	}

}
