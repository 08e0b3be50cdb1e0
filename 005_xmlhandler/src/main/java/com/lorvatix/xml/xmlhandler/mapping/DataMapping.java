package com.lorvatix.xml.xmlhandler.mapping;

import com.lorvatix.xml.xmlhandler.ObjectUtils;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * IMapping object for an xml data
 **/
public class DataMapping implements IMapping
{
    private static final Logger log = LogManager.getLogger(DataMapping.class);

    /**
     * Xml tag mapping this object (attribute name or element name)
     */
    private String m_tag = null;

    /** Class name of the mapped object */
    private String m_className = null;

    /**
     * IMapping to an attribute ? If false it is to a text mapped to a string
     * attribute of the object
     */
    private boolean m_isAttribute = false;

    /** Get method name for the object */
    private String m_getMethodName = null;

    /** Set method name for the object */
    private String m_setMethodName = null;

    /**
     * Constructor param number = rank of the parameter in the constructor (start
     * with 0)
     */
    private int m_constructorParamNumber = -1;

    /**
     * Cardinality of the object (mandatory, optional, mandatory collection or
     * non mandatory collection)
     */
    private Cardinality m_card = Cardinality.One;

    /**
     * Min value for that field used to build a collection of xml elements
     */
    private String m_infLimit = null;

    /**
     * Max value for that field used to build a collection of xml elements
     */
    private String m_supLimit = null;

    /** Mapping between values and static field objects of the mapped class */
    private Map<String, Object> m_valueToObject = null;

    /** Mapping between static field objects and their mapped values */
    private Map<Object, String> m_objectToValue = null;

    /** Serializer for value mapping */
    private String m_serialiser = null;

    /** Deserializer for value mapping */
    private String m_deserialiser = null;

    /** Collection class name */
    private String m_collName = null;
    
    /** Alias of the element into the xml source file */
    private String m_sourceElement = null;
    
    /** If true, the value is not set on the parent object */
    private boolean ignoreSet = false;
    
    /** Default value */
    private String m_defaultVal = null;
    
    /** Full path of the field in the class declaration */
    private String m_fieldName = null;
    
    /** SET Method */
    private Method m_setMethod = null;
    
    /** GET Method */
    private Method m_getMethod = null;
    
    /** Flag : true if the data mapping has a list of values (defined enumeration) */
    private boolean m_hasValues = false; 
    
    /** Class name this element is derived from */
    private String m_derivedFrom = null;
    
    /** Class  this element is derived from */
    private Class<?> m_derivedFromClass = null;
    
    /** Compatibility Mode value */
    private String m_compatModeVal = null;
    
    /**
     * Only the tag is set here. setClassName must come before setValues, getDefaultVal and
     * getCompatModeVal, since they resolve against m_className.
     */
    public DataMapping(String tag)
    {
        m_tag = tag;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvatix.xml.xmlhandler.mapping.IMapping#getSetMethodName()
     */
    public String getSetMethodName()
    {
        return m_setMethodName;
    }

    public String getSupLimit()
    {
        return m_supLimit;
    }

    public String getTag()
    {
        return m_tag;
    }

    /**
     * Used within the package to retag mappings, e.g. MappingContainerBase names untagged
     * derived-from mappings this way.
     */
    protected final void setTag(String newTag)
    {
        m_tag = newTag;
    }

    public boolean isAttribute()
    {
        return m_isAttribute;
    }

    /**
     * m_valueToObject only exists after setValues has received a non-empty collection, so check
     * hasValues before calling this. An unknown value gives null.
     */
    public Object getObjectForValue(String val)
    {
        return m_valueToObject.get(val);
    }

    /**
     * Same precondition as getObjectForValue. An unmapped object gives null.
     */
    public String getValueForObject(Object o)
    {
        return m_objectToValue.get(o);
    }

    public void setSetMethodName(String setMethodName)
    {
        m_setMethodName = setMethodName;
    }

    public void setSupLimit(String supLimit)
    {
        m_supLimit = supLimit;
    }

    public void isAttribute(boolean isAttribute)
    {
        m_isAttribute = isAttribute;
    }

    /**
     * Builds both directions from static fields of m_className. For example, value "R" with field
     * RED maps "R" to the RED constant and RED back to "R". Fields that are not found are logged
     * and skipped. If none resolve, the maps stay empty and hasValues is false. A null or empty
     * collection leaves earlier maps and the flag untouched.
     */
    public void setValues(Collection<ValueObject> values)
    {
        if (values != null && values.size() > 0)
        {
            m_valueToObject = new HashMap<String, Object>();
            m_objectToValue = new HashMap<Object, String>();

            for (ValueObject v : values)
            {
            	Object vObj = ObjectUtils.getStaticField(m_className, v.getFieldName());
            	
                if (vObj != null)
                {
                	// With duplicate values or duplicate field objects, the last entry wins in
                	// each map, so the two maps can disagree.
                	m_valueToObject.put(v.getValue(), vObj);
                    m_objectToValue.put(vObj, v.getValue());
                }
                else
                {
                	log.error("Failed to find field for class {} fieldName {}", m_className, v.getFieldName());
                }
            }
            m_hasValues = m_valueToObject != null && m_valueToObject.size() > 0;
        }
    }
    
    public boolean hasValues()
    {
    	return m_hasValues;
    }

    public Cardinality getCard()
    {
        return m_card;
    }

    public String getClassName()
    {
        return m_className;
    }

    public int getConstructorParamNumber()
    {
        return m_constructorParamNumber;
    }

    public String getGetMethodName()
    {
        return m_getMethodName;
    }

    public String getInfLimit()
    {
        return m_infLimit;
    }

    public void setCard(Cardinality cardinality)
    {
        m_card = cardinality;
    }

    public void setClassName(String className)
    {
        m_className = className;
    }

    public void setConstructorParamNumber(int constructorParamNumber)
    {
        m_constructorParamNumber = constructorParamNumber;
    }

    public void setGetMethodName(String getMethodName)
    {
        m_getMethodName = getMethodName;
    }

    public void setInfLimit(String infLimit)
    {
        m_infLimit = infLimit;
    }

    public String getDeserialiser()
    {
        return m_deserialiser;
    }

    public String getSerialiser()
    {
        return m_serialiser;
    }

    public void setDeserialiser(String deserialiser)
    {
        m_deserialiser = deserialiser;
    }

    public void setSerialiser(String serialiser)
    {
        m_serialiser = serialiser;
    }

    /**
     * Only "A" marks an attribute. Any other value, including null, leaves the flag as it was, so
     * this never resets it to false.
     */
    public void setType(String type)
    {
        if (type != null)
        {
            if (type.equals("A"))
            {
                m_isAttribute = true;
            }
        }
    }

    public String getCollName()
    {
        return m_collName;
    }

    public void setCollName(String collName)
    {
        m_collName = collName;
    }

    public String getSourceElement()
    {
        return m_sourceElement;
    }

    public void setSourceElement(String tag)
    {
        m_sourceElement = tag;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("DataMapping object:").append(nl);
        sb.append("\ttag = ").append(m_tag).append(nl);
        sb.append("\tclassname = ").append(m_className).append(nl);
        sb.append("\tIs attribute = ").append(m_isAttribute).append(nl);
        sb.append("\tGet Method name = ").append(m_getMethodName).append(nl);
        sb.append("\tSet Method name = ").append(m_setMethodName).append(nl);
        sb.append("\tConstructorParamNumber = ").append(m_constructorParamNumber).append(nl);
        sb.append("\tCardinality = ").append(m_card).append(nl);
        sb.append("\tInf limit = ").append(m_infLimit).append(nl);
        sb.append("\tSup limit = ").append(m_supLimit).append(nl);
        sb.append("\tSerializer = ").append(m_serialiser).append(nl);
        sb.append("\tDeserializer = ").append(m_deserialiser).append(nl);
        sb.append("\tCollName = ").append(m_collName).append(nl);
        sb.append("\tSource Element = ").append(m_sourceElement).append(nl);
        sb.append("\tObjects Derived From = ").append(m_derivedFrom).append(nl);

        if (m_valueToObject != null)
        {
            Collection<Map.Entry<String, Object>> vals = m_valueToObject.entrySet();
            sb.append("\tValue mappings : ").append(nl);
            Iterator<Map.Entry<String, Object>> iter = vals.iterator();
            while (iter.hasNext())
            {
                Map.Entry<String, Object> me = iter.next();
                Object k = me.getKey();
                Object obj = me.getValue();
                sb.append("Object for val ").append(k).append(" is object ").append(obj).append(nl);
            }
        }

        return sb.toString();
    }

	@Override
    public boolean ignoreSet()
    {
    	return ignoreSet;
    }
	
	public void setIgnoreSet(boolean ignoreSet)
    {
    	this.ignoreSet = ignoreSet;
    }
	
    /** Get default value */
    public Object getDefaultVal()
    {
    	// The default is kept as text and converted on every call to the class named by
    	// m_className. When that class cannot be loaded, the text is converted as a String.
    	if (m_defaultVal == null) return null;

    	Class<?> c = ObjectUtils.getClassForName(m_className, true);
    	if (c == null)
    	{
    		c = String.class;
    	}
    	return ObjectUtils.convertObjectToClass(m_defaultVal, c.getName());
    }
    
    /** Set default value */
    public void setDefaultVal(String defaultVal)
    {
    	this.m_defaultVal = defaultVal;
    }
    
    /** Get compatibility Mode value */
	public Object getCompatModeVal()
    {
    	// Same conversion rule as getDefaultVal.
    	if (m_compatModeVal == null) return null;

    	Class<?> c = ObjectUtils.getClassForName(m_className, true);
    	if (c == null)
    	{
    		c = String.class;
    	}
    	return ObjectUtils.convertObjectToClass(m_compatModeVal, c.getName());
    }

	/** Set Compatibility mode value */
    public void setCompatModeVal(String compatModeVal)
    {
    	this.m_compatModeVal = compatModeVal;
    }
        
    /** Get Field Name */
    public String getFieldName()
    {
    	return m_fieldName;
    }
	
	/** Set Field Name */
    public void setFieldName(String fieldName)
    {
    	m_fieldName = fieldName;
    }
    
    /** Get the Set Method */
    public Method getSetMethod()
    {
    	return m_setMethod;
    }

    /** Get the Get Method */
    public Method getGetMethod()
    {
    	return m_getMethod;
    }

    /** Set the set method 
     * @param m The method to set */
    public void setSetMethod(Method m)
    {
    	m_setMethod = m;
    }
    
    /** Set the get method 
     * @param m The method to set */
    public void setGetMethod(Method m)
    {
    	m_getMethod = m;
    }
     
    /** Get the name of the class this element is derived from */
    public String getDerivedFrom()
    {
    	return m_derivedFrom;
    }
    
    /** Set derived from
     * @param from The name of the class this element is derived from */
    public void setDerivedFrom(String from)
    {
    	m_derivedFrom = from;
    }
    
    /**
     * The class is loaded on the first call and cached. If it is not found, the stack trace is
     * printed, null is returned and loading is tried again on the next call.
     */
    public Class<?> getDerivedFromClass()
    {
    	if (m_derivedFromClass == null && m_derivedFrom != null)
    	{
	    	try
           {
	            m_derivedFromClass = Class.forName(m_derivedFrom);
           }
           catch (ClassNotFoundException e)
           {
	           e.printStackTrace();
           }
    	}
		return m_derivedFromClass;
	}
}
