/*
 * Plain holder for the values describing one wireless network: MAC, ESSID, mode, frequency,
 * channel, quality, signal and noise levels, and encryption. Setters store values without checks
 * and getters return them unchanged. toString renders all nine fields as a labelled block of
 * lines.
 */
package com.lorvatix.xnet.model.network;

public class WifiInfos{
	private String m_mac;
	private String m_essid;
	private String m_mode;
	private String m_frequency;
	private int m_channel;
	private float m_qualityLevel;
	private int m_signalLevel;
	private int m_noiseLevel;
	private String m_enkryption;
	
	/**
	 * Strings start null and numbers zero, so toString prints null, 0, or 0.0 for the float
	 * quality level, for any field never set.
	 */
	public WifiInfos(){
		m_mac = null;
		m_essid = null;
		m_mode = null;
		m_frequency = null;
		m_channel = 0;
		m_qualityLevel = 0;
		m_signalLevel = 0;
		m_noiseLevel = 0;
		m_enkryption = null;
		
	}
	
	public String getMac() { return m_mac; }
	public void setMac(String m) { m_mac = m;}
	
	public String getEssid() { return m_essid; }
	public void setEssid(String e) { m_essid = e;}
	
	public String getMode() { return m_mode; }
	public void setMode(String m) { m_mode = m;}
	
	public String getFrequency() { return m_frequency; }
	public void setFrequency(String f) { m_frequency = f;}
	
	public int getChannel() { return m_channel; }
	public void setChannel(int c) { m_channel = c;}
	
	public float getQualityLevel() { return m_qualityLevel; }
	public void setQualityLevel(float q) { m_qualityLevel = q;}
	
	public int getSignalLevel() { return m_signalLevel; }
	public void setSignalLevel(int s) { m_signalLevel = s;}
	
	public int getM_noiseLevel() { return m_noiseLevel; }
	public void setM_noiseLevel(int l) { m_noiseLevel = l;}
	
	public String getEnkryption() { return m_enkryption; }
	public void setM_enkryption(String e) { m_enkryption = e;}
	
	/**
	 * A "Wifi infos : " header comes first, then each field on its own line ended by
	 * System.lineSeparator(). Example: with only channel 6 set, the lines include "Essid: null",
	 * "Channel: 6" and "Quality level: 0.0".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.lineSeparator();
		
		sb.append("Wifi infos : ").append(nl);
		sb.append("Mac: ").append(m_mac).append(nl);
		sb.append("Essid: ").append(m_essid).append(nl);
		sb.append("Mode: ").append(m_mode).append(nl);
		sb.append("Frequency: ").append(m_frequency).append(nl);
		sb.append("Channel: ").append(m_channel).append(nl);
		sb.append("Quality level: ").append(m_qualityLevel).append(nl);
		sb.append("Signal level: ").append(m_signalLevel).append(nl);
		sb.append("Noise level: ").append(m_noiseLevel).append(nl);
		sb.append("Enkryption: ").append(m_enkryption).append(nl);
		
		return sb.toString();
	}
	
	





}
