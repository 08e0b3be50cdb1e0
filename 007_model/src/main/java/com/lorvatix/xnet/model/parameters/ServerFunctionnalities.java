/*
 * Holds three independent on/off server features, voicemail, Wi-Fi and recording, and all three
 * are false on a fresh instance. Equality compares the three flags. The hash is a constant, so
 * equal instances always hash alike. Clone is a plain field copy, which is complete because every
 * field is a primitive boolean.
 */
package com.lorvatix.xnet.model.parameters;

public class ServerFunctionnalities implements Cloneable
{
	private boolean m_voicemail = false;
	private boolean m_wifiEnabled = false;
	private boolean m_recording = false;
	
	public ServerFunctionnalities()
	{
	}

	public boolean getVoicemail() { return m_voicemail; }
	public void setVoicemail(boolean enabled) { m_voicemail = enabled; }
	
	public boolean getWifiEnabled() { return m_wifiEnabled; }
	public void setWifiEnabled(boolean enabled) { m_wifiEnabled = enabled; }
	
	public boolean getRecording() { return m_recording; }
	public void setRecording(boolean enabled) { m_recording = enabled; }
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// Only enabled features are appended after the header; with none set, the result is the
		// header followed by an empty line.
		sb.append("Poste functionnalities : ").append(nl);
		
		if(m_voicemail) sb.append("Voicemail Enabled, ");
		if(m_wifiEnabled) sb.append("Wifi");
		if(m_recording) sb.append("Recording");
		
		sb.append(nl);
		
		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if ((obj == null) || !(obj instanceof ServerFunctionnalities))
			return false;
		ServerFunctionnalities otherPosteFuncs = (ServerFunctionnalities) obj;
		
		if(otherPosteFuncs.m_voicemail != m_voicemail)
			return false;
		
		if(otherPosteFuncs.m_wifiEnabled != m_wifiEnabled)
			return false;

		if(otherPosteFuncs.m_recording != m_recording)
			return false;

		return true;
	}
	
	@Override
	public final ServerFunctionnalities clone() throws CloneNotSupportedException
	{
		return (ServerFunctionnalities) super.clone();
	}

}
