package com.lorvatix.xml.xmlhandler.mapping;

/**
 * This class indicates the structure of the object to serialize : - Structure
 * only elements : the classical XML structure - Collection elements : when a
 * field is a collection.
 */
public final class ObjectMappingType {

	private String m_text = null;

	/**
	 * The constructor is private, so Structure and Collection are the only instances and can be
	 * compared with ==.
	 */
	private ObjectMappingType(String text) {
		m_text = text;
	}

	public final String toString() {
		return m_text;
	}

	public final static ObjectMappingType Structure = new ObjectMappingType(
			"Structure");

	public final static ObjectMappingType Collection = new ObjectMappingType(
			"Collection");

}
