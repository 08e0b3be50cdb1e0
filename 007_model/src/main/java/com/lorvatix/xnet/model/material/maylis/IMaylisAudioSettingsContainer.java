/*
 * Declares get/set pairs for a Phonie value, four integer levels (HP, mic, ring, ring-back) and an
 * Eec value, so implementers expose these audio settings uniformly.
 */
package com.lorvatix.xnet.model.material.maylis;

import com.lorvatix.xnet.model.enums.Phonie;

public interface IMaylisAudioSettingsContainer 
{
	public Phonie getPhonie();

	public int getLevelHP();

	public int getLevelMic();

	public int getLevelRing();
	
	public int getLevelRingBack();

	public int getEec();

	public void setPhonie(Phonie i);

	public void setLevelHP(int l);

	public void setLevelMic(int l);

	public void setLevelRing(int l);
	
	public void setLevelRingBack(int l);

	public void setEec(int i);

}
