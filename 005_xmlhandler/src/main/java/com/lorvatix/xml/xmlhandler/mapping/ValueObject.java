package com.lorvatix.xml.xmlhandler.mapping;

/**
 * Container class for a field name and its value
 */
public class ValueObject {
	// Value
	private String m_val = null;
	// Name of the associated field
	private String m_fieldName = null;

	/**
	 * The value comes first and the field name second.
	 */
	public ValueObject(String val, String field) {
		super();

		m_fieldName = field;
		m_val = val;
	}

	public String getFieldName() {
		return m_fieldName;
	}

	public String getValue() {
		return m_val;
	}
}
