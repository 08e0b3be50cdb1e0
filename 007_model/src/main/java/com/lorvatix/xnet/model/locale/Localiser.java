package com.lorvatix.xnet.model.locale;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ILocaliser over a resource bundle (properties files, one per language).
 * The two-string forms are called with a key and a language code, e.g. getLocalised("resMngt.import.error.emptyFile", "fr").
 * A key the bundle does not hold is returned as is; the arguments fill the {0}, {1}... of the text.
 */
public class Localiser implements ILocaliser {

	private static final Logger log = LogManager.getLogger(Localiser.class);

	/** The model's own messages */
	public static final String MODEL_BUNDLE = "com.lorvatix.xnet.model.locale.messages";

	private String m_bundleName = null;

	private String m_defaultLanguage = null;

	public Localiser() {
		this(MODEL_BUNDLE, Locale.getDefault().getLanguage());
	}

	public Localiser(String bundleName, String defaultLanguage) {
		m_bundleName = bundleName;
		m_defaultLanguage = defaultLanguage;
	}

	public String getLocalised(String key, String lang) {
		return getLocalised(key, lang, null);
	}

	public String getLocalised(String key, String lang, Object[] obj) {
		String text = key;
		try {
			Locale l = (null != lang) ? new Locale(lang) : Locale.getDefault();
			text = ResourceBundle.getBundle(m_bundleName, l).getString(key);
		} catch (MissingResourceException e) {
			log.debug("No text for {} ({})", key, lang);
		}
		if ((null != obj) && (0 < obj.length)) {
			text = MessageFormat.format(text, obj);
		}
		return text;
	}

	public String getLocalised(String key) {
		return getLocalised(key, m_defaultLanguage, null);
	}

	public String getLocalised(String key, Object[] obj) {
		return getLocalised(key, m_defaultLanguage, obj);
	}

	public String getDefaultLanguage() {
		return m_defaultLanguage;
	}
}
