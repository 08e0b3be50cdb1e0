package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that forces XPlore to speak a message in a given language.
 */
public class AMSayMsg extends XAction {

	private static final long serialVersionUID = 1L;

	/**
	 * A language code defines the language to use for speech synthesis.
	 */
	public enum Language {
		LANG_EN_US("en-US"),
		LANG_EN_GB("en-GB"),
		LANG_DE_DE("de-DE"),
		LANG_ES_ES("es-ES"),
		LANG_FR_FR("fr-FR"),
		LANG_IT_IT("it-IT");

		/**
		 * @return Code to be used in a firmware packet to designate that language.
		 */
		public String getFirmwareCode() {
			return m_firmwareCode;
		}

		/**
		 * @return Language corresponding to given firmware code, or null if none matches.
		 */
		public static Language valueOfFirmwareCode(String str) {
			Language result = null;
			for (Language f: values()) {
				// The match is exact and case-sensitive, so "fr-FR" finds LANG_FR_FR while "fr-fr"
				// or null returns null.
				if (f.getFirmwareCode().equals(str)) {
					result = f;
					break;
				}
			}
			return result;
		}

		/**
		 * Enum value constructor.
		 * @param c
		 */
		Language(String c) {
			m_firmwareCode = c;
		}

		private String m_firmwareCode = null;
	}

	private String m_text = null;
	/**
	 * The single-argument constructor keeps this French default and leaves the text null.
	 */
	private Language m_lang = Language.LANG_FR_FR;

	/**
	 * Constructor.
	 */
	public AMSayMsg(int gid) {
		super(gid);
	}

	/**
	 * Constructor.
	 * @param txt text to tell the driver.
	 * @param lang language to use for speech synthesis.
	 */
	public AMSayMsg(int gid, String txt, Language lang) {
		super(gid);
		// Neither setter checks its value, so a null text or a null language is stored as given.
		setText(txt);
		setLang(lang);
	}

	/**
	 * @return text to tell to the driver.
	 */
	public String getText() {
		return m_text;
	}

	/**
	 * @param t text to tell to the driver.
	 */
	public void setText(String t) {
		m_text = t;
	}

	/**
	 * @return language to use for speech synthesis.
	 */
	public Language getLang() {
		return m_lang;
	}

	/**
	 * @param l language to use for speech synthesis.
	 */
	public void setLang(Language l) {
		m_lang = l;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}

}
