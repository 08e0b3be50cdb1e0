package com.lorvatix.xnet.model.locale;

/**
 * Cette interface permet de localiser (adapter) une chaine de caract√®res
 * en fonction de la locale de la machine (ie: anglais, francais, espagnol ....)
 * 
 *
 */
public interface ILocaliser {
	/**
	 * Each lookup comes with or without a prefix, and with or without an obj argument array.
	 */
	String getLocalised(String prefix, String key);
	
	public String getLocalised(String prefix, String key, Object[] obj);
	String getLocalised(String key);
	
	public String getLocalised(String key, Object[] obj);
	
	public String getDefaultLanguage();
	
}
