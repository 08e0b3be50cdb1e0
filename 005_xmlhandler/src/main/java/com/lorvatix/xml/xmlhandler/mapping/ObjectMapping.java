package com.lorvatix.xml.xmlhandler.mapping;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Describes how one XML tag maps to a class: the class name, the get/set methods, the constructor
 * parameters and the handler classes.
 */
public class ObjectMapping extends MappingContainerBase implements Cloneable {
	// XML tag
	private String m_tag = null;
	// Name of the class to map. Null value means the
	// mapping is not bound to an object
	private String m_className = null;
	// Pattern identifying the tag to be used
	private String m_pattern = null;
	// Specific handler class
	private String m_specificHandlerClass = null;
	// Helper class associated with the mapping of a given handler
	private String m_mappingHelperClass = null;
	// Get method name used to retrieve the object
	private String m_getMethodName = null;
	// Set method name used to store the object
	private String m_setMethodName = null;
	// Number of constructor parameters used for instanciation. Default value
	// is -1, used to know it has not be set yet.
	private int m_constructorParamNumber = -1;
	// Mapping type
	private ObjectMappingType m_type = ObjectMappingType.Structure;
	// Set to true when the set method should be ignored
	private boolean ignoreSet = false;

	private String m_fieldName = null;
	
	// Set to true when the tag should not be written on the stream when it is
	// empty
	private boolean m_ignoreWriteIfEmpty = false;
	// Set method on the associated object
	private Method m_setMethod = null;
	// Get method on the associated object
	private Method m_getMethod = null;

	// Construction
	public ObjectMapping(String tag) {
		super(tag);
		// The tag is interned so that equal tags share one instance; a null tag stays null.
		m_tag = (tag != null)?tag.intern():null;
	}

	public String getClassName() {
		return m_className;
	}

	public String getTag() {
		return m_tag;
	}

	public void setTag(String tag) {
		m_tag = tag;
	}

	public void setPattern(String pattern) {
		m_pattern = pattern;
	}

	public void setSpecificHandlerClass(String specificHandlerClass) {
		m_specificHandlerClass = specificHandlerClass;
	}

	public void setClassName(String className) {
		m_className = className;
	}

	public String getPattern() {
		return m_pattern;
	}

	public String getSpecificHandlerClass() {
		return m_specificHandlerClass;
	}
	
	public String getHandlerHelperClass() {
		return m_mappingHelperClass;
	}

	public void setHandlerHelperClass(String helperClass) {
		m_mappingHelperClass = helperClass;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		// Uses the platform line separator, so the text differs between systems.
		String nl = System.getProperty("line.separator");

		sb.append("ObjectMapping object:").append(nl);
		sb.append("\ttag = ").append(m_tag).append(nl);
		sb.append("\tclassname = ").append(m_className).append(nl);
		sb.append("\tPattern = ").append(m_pattern).append(nl);
		sb.append("\tSpecific handler class = ").append(m_specificHandlerClass)
				.append(nl);
		sb.append("\tMapping Helper class = ").append(m_mappingHelperClass)
				.append(nl);
		sb.append("\tIgnore write if empty = ").append(m_ignoreWriteIfEmpty)
				.append(nl);

		Collection<IMapping> mappings = this.getMappings();
		// Constructor and non-constructor params are printed only when data mappings exist.
		if (mappings != null) {

			sb.append("\tData mappings : ").append(nl);

			for (IMapping m : mappings) {
				sb.append(m.toString()).append(nl);
			}

			sb.append(nl).append("Cstr params : ").append(nl);
			List<MappingKey> cstrParams = this.getCstrParamMappings();

			// Constructor params are numbered from 0 in list order.
			int i = 0;
			if (cstrParams != null && cstrParams.size() > 0) {
				Iterator<MappingKey> iter = cstrParams.iterator();
				MappingKey k;
				while (iter.hasNext()) {
					k = iter.next();
					// No separator is appended between params, so they run together on one line.
					sb.append("param ").append(i).append(" : ").append(k);
					i++;
				}
			}

			sb.append(nl).append("Non Cstr params : ").append(nl);
			List<MappingKey> nonCstrParams = this.getNonCstrParamMappings();

			if (nonCstrParams != null && nonCstrParams.size() > 0) {
				for (MappingKey k : nonCstrParams) {
					sb.append("param : ").append(k);
				}
			}
		}

		return sb.toString();
	}

	public int getConstructorParamNumber() {
		return m_constructorParamNumber;
	}

	public String getSetMethodName() {
		return m_setMethodName;
	}

	public String getGetMethodName() {
		return m_getMethodName;
	}

	public void setConstructorParamNumber(int number) {
		m_constructorParamNumber = number;
	}

	public void setGetMethodName(String getMethodName) {
		m_getMethodName = getMethodName;
	}

	public void setSetMethodName(String setMethodName) {
		m_setMethodName = setMethodName;
	}

	protected boolean isMappedToObject() {
		// Any non-null class name counts as bound, including an empty one.
		return m_className != null;
	}

	public boolean ignoreSet() {
		return ignoreSet;
	}

	public String getFieldName() {
		return m_fieldName;
	}

	public ObjectMappingType getType() {
		return m_type;
	}

	public void setType(ObjectMappingType type) {
		this.m_type = type;
	}

	public void setIgnoreSet(boolean ignore) {
		this.ignoreSet = ignore;
	}

	public boolean ignoreWriteIfEmpty() {
		return m_ignoreWriteIfEmpty;
	}

	public void setIgnoreWriteIfEmpty(boolean ignoreWriteIfEmpty) {
		m_ignoreWriteIfEmpty = ignoreWriteIfEmpty;
	}

	public Method getSetMethod() {
		return m_setMethod;
	}

	public Method getGetMethod() {
		return m_getMethod;
	}

	public void setSetMethod(Method method) {
		m_setMethod = method;
	}

	public void setGetMethod(Method method) {
		m_getMethod = method;
	}

	@Override
	protected ObjectMapping clone() throws CloneNotSupportedException {
		return (ObjectMapping) super.clone();
	}
}
