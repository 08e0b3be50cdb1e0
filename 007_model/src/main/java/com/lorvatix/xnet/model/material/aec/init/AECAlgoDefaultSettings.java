/*
 * Holds default audio levels and tone configurations that subclasses carry and push into an Audio
 * object. Four int levels and twelve ToneConfig slots are filled through setters, compared field
 * by field in equals, and copied onto the target by apply. Subclasses extend equals and apply by
 * calling the versions here first and then handling their own fields, so a field added here
 * reaches both of them through super.
 */
package com.lorvatix.xnet.model.material.aec.init;

import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.ToneConfig;

import java.io.Serializable;

/**
 * Being abstract, it is only ever created as a subclass, and since it is Serializable every
 * non-null ToneConfig stored here must also be serializable for an instance to serialize.
 */
public abstract class AECAlgoDefaultSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Levels stay 0 until set, and apply passes them to Audio as they are, with no range check
	 * here.
	 */
	private int level_hp;
	private int level_mic;
	private int level_ktone; // 按键音
	private int level_text_to_speech;
	/**
	 * Tone slots start as null, and apply hands a null on to the Audio setter just like a set
	 * value, so an unset slot still overwrites whatever the Audio held.
	 */
	private ToneConfig CTToneConf = null; // 拨号音
	private ToneConfig OToneConf = null; // 忙音
	private ToneConfig CRToneConf = null; // 回铃音
	private ToneConfig AToneConf = null; // 状态音
	private ToneConfig RingToneConf = null; // 振铃音
	private ToneConfig BeepToneConf = null; // 提示音
	private ToneConfig StartToneConf = null; // 启动音
	private ToneConfig comEstablishTone = null; // 信道建立音
	private ToneConfig cmdOutputTone = null;
	private ToneConfig accessRefusedTone = null;
	private ToneConfig cmdOutput2Tone = null;
	private ToneConfig keyboardTone = null; // 键盘音

	public int getLevelHp() {
		return level_hp;
	}

	public void setLevelHp(int level_hp) {
		this.level_hp = level_hp;
	}

	public int getLevelMic() {
		return level_mic;
	}

	public void setLevelMic(int level_mic) {
		this.level_mic = level_mic;
	}

	public int getLevelKtone() {
		return level_ktone;
	}

	public void setLevelKtone(int level_ktone) {
		this.level_ktone = level_ktone;
	}

	public int getLevelTextToSpeech() {
		return level_text_to_speech;
	}

	public void setLevelTextToSpeech(int level_text_to_speech) {
		this.level_text_to_speech = level_text_to_speech;
	}

	public ToneConfig getCTToneConf() {
		return CTToneConf;
	}

	public void setCTToneConf(ToneConfig cTToneConf) {
		CTToneConf = cTToneConf;
	}

	public ToneConfig getOToneConf() {
		return OToneConf;
	}

	public void setOToneConf(ToneConfig oToneConf) {
		OToneConf = oToneConf;
	}

	public ToneConfig getCRToneConf() {
		return CRToneConf;
	}

	public void setCRToneConf(ToneConfig cRToneConf) {
		CRToneConf = cRToneConf;
	}

	public ToneConfig getAToneConf() {
		return AToneConf;
	}

	public void setAToneConf(ToneConfig aToneConf) {
		AToneConf = aToneConf;
	}

	public ToneConfig getRingToneConf() {
		return RingToneConf;
	}

	public void setRingToneConf(ToneConfig ringToneConf) {
		RingToneConf = ringToneConf;
	}

	public ToneConfig getBeepToneConf() {
		return BeepToneConf;
	}

	public void setBeepToneConf(ToneConfig beepToneConf) {
		BeepToneConf = beepToneConf;
	}

	public ToneConfig getStartToneConf() {
		return StartToneConf;
	}

	public void setStartToneConf(ToneConfig startToneConf) {
		StartToneConf = startToneConf;
	}

	public ToneConfig getComEstablishTone() {
		return comEstablishTone;
	}

	public void setComEstablishTone(ToneConfig comEstablishTone) {
		this.comEstablishTone = comEstablishTone;
	}

	public ToneConfig getCmdOutputTone() {
		return cmdOutputTone;
	}

	public void setCmdOutputTone(ToneConfig cmdOutputTone) {
		this.cmdOutputTone = cmdOutputTone;
	}

	public ToneConfig getAccessRefusedTone() {
		return accessRefusedTone;
	}

	public void setAccessRefusedTone(ToneConfig accessRefusedTone) {
		this.accessRefusedTone = accessRefusedTone;
	}

	public ToneConfig getCmdOutput2Tone() {
		return cmdOutput2Tone;
	}

	public void setCmdOutput2Tone(ToneConfig cmdOutput2Tone) {
		this.cmdOutput2Tone = cmdOutput2Tone;
	}

	public ToneConfig getKeyboardTone() {
		return keyboardTone;
	}

	public void setKeyboardTone(ToneConfig keyboardTone) {
		this.keyboardTone = keyboardTone;
	}

	@Override
	public boolean equals(Object obj) {
		// After the identity shortcut, the four levels are compared with == and each tone slot
		// through ToneConfig.areEquals, returning false at the first difference found.
		if (obj == this) {
			return true;
		}
		// The instanceof test also rejects null, so equals(null) is false, and it accepts any
		// subclass, which lets subclass overrides call this first and then add their own checks.
		if (!(obj instanceof AECAlgoDefaultSettings)) {
			return false;
		}
		AECAlgoDefaultSettings other = (AECAlgoDefaultSettings) obj;
		if (other.level_hp != level_hp) {
			return false;
		}
		if (other.level_mic != level_mic) {
			return false;
		}

		if (other.level_ktone != level_ktone) {
			return false;
		}
		if (other.level_text_to_speech != level_text_to_speech) {
			return false;
		}
		if (!ToneConfig.areEquals(CTToneConf, other.CTToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(CRToneConf, other.CRToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(OToneConf, other.OToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(AToneConf, other.AToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(RingToneConf, other.RingToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(BeepToneConf, other.BeepToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(StartToneConf, other.StartToneConf)) {
			return false;
		}
		if (!ToneConfig.areEquals(comEstablishTone, other.comEstablishTone)){
			return false;
		}
		
		if (!ToneConfig.areEquals(cmdOutputTone, other.cmdOutputTone)){
			return false;
		}
		
		if (!ToneConfig.areEquals(accessRefusedTone, other.accessRefusedTone)){
			return false;
		}
		
		if (!ToneConfig.areEquals(cmdOutput2Tone, other.cmdOutput2Tone)){
			return false;
		}
		
		if (!ToneConfig.areEquals(keyboardTone, other.keyboardTone)){
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Only level_hp feeds the hash, and equals also compares it, so equal objects always share
		// a hash, while objects differing only in tones or other levels collide.
		return level_hp;
	}

	/**
	 * Copies every level and tone slot onto audio, overwriting what it held. A null audio throws
	 * NullPointerException at the first setter. Subclass overrides call this before setting their
	 * own fields.
	 */
	public void apply(Audio audio) {
		audio.setLevelHP(level_hp);
		audio.setLevelMic(level_mic);
		audio.setLevelKeytone(level_ktone);
		audio.setLevelTextToSpeech(level_text_to_speech);

		audio.setCTToneConf(CTToneConf);
		audio.setCRToneConf(CRToneConf);
		audio.setOToneConf(OToneConf);
		audio.setAToneConf(AToneConf);
		audio.setRingToneConf(RingToneConf);
		audio.setBeepToneConf(BeepToneConf);
		audio.setStartToneConf(StartToneConf);
		audio.setComEstablishTone(comEstablishTone);
		audio.setCmdOutputTone(cmdOutputTone);
		audio.setAccessRefusedTone(accessRefusedTone);
		audio.setCmdOutput2Tone(cmdOutput2Tone);
		audio.setKeyboardTone(keyboardTone);
	}
}
