/*
 * Extends the base defaults with four speaker and microphone gain limits and two VicHfs parameter
 * objects. equals checks the inherited fields first, then the gains with == and the parameter
 * objects with Objects.equals. apply writes the inherited fields and then only the two parameter
 * objects, so the four gains take part in equals but are not passed to Audio here.
 */
package com.lorvatix.xnet.model.material.aec.init;

import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.aec.vihfs.VicHfsInitParams;
import com.lorvatix.xnet.model.material.aec.vihfs.VicHfsParams;

import java.io.Serializable;
import java.util.Objects;

public class AudioVichfsSettings extends AECAlgoDefaultSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Gains stay 0 until set, and this class does not check that a minimum lies below its maximum.
	 */
	private int GMaxSpk;
	private int GMinSpk;
	private int GMaxMic;
	private int GMinMic;
	private VicHfsInitParams aecVicHfsInitParams = null;
	private VicHfsParams aecVicHfsParams = null;

	public int getGMaxSpk() {
		return GMaxSpk;
	}

	public void setGMaxSpk(int GMaxSpk) {
		this.GMaxSpk = GMaxSpk;
	}

	public int getGMinSpk() {
		return GMinSpk;
	}

	public void setGMinSpk(int gMinSpk) {
		GMinSpk = gMinSpk;
	}

	public int getGMaxMic() {
		return GMaxMic;
	}

	public void setGMaxMic(int gMaxMic) {
		GMaxMic = gMaxMic;
	}

	public int getGMinMic() {
		return GMinMic;
	}

	public void setGMinMic(int gMinMic) {
		GMinMic = gMinMic;
	}

	public VicHfsInitParams getAecVicHfsInitParams() {
		return aecVicHfsInitParams;
	}

	public void setAecVicHfsInitParams(VicHfsInitParams aecVicHfsInitParams) {
		this.aecVicHfsInitParams = aecVicHfsInitParams;
	}

	public VicHfsParams getAecVicHfsParams() {
		return aecVicHfsParams;
	}

	public void setAecVicHfsParams(VicHfsParams aecVicHfsParams) {
		this.aecVicHfsParams = aecVicHfsParams;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof AudioVichfsSettings)) {
			return false;
		}
		AudioVichfsSettings other = (AudioVichfsSettings) obj;
		if (other.GMaxSpk != GMaxSpk) {
			return false;
		}
		if (other.GMinSpk != GMinSpk) {
			return false;
		}
		if (other.GMaxMic != GMaxMic) {
			return false;
		}
		if (other.GMinMic != GMinMic) {
			return false;
		}
		// Objects.equals counts two nulls as equal and a single null as unequal, and otherwise
		// uses the parameter class's own equals.
		if (!Objects.equals(other.aecVicHfsInitParams, aecVicHfsInitParams)) {
			return false;
		}

		if (!Objects.equals(other.aecVicHfsParams, aecVicHfsParams)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Only GMaxSpk feeds the hash, and equals also compares it, so equal objects share a hash.
		return GMaxSpk;
	}

	@Override
	public void apply(Audio audio) {
		// Unlike the base apply, a null audio is skipped without writing anything and without
		// throwing.
		if (null != audio) {
			super.apply(audio);
			audio.setAecVicHfsInitParams(aecVicHfsInitParams);
			audio.setAecVicHfsParams(aecVicHfsParams);
		}
	}

}
