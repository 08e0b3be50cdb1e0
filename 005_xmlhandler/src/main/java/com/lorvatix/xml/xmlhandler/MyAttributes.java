package com.lorvatix.xml.xmlhandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A basic implementation of Attributes interface which will allow to retrieve the content of the attributes given to
 * the element handlers instances.
 */
public final class MyAttributes implements Attributes
{
    /**
     * This class represents attribute.
     */
    private static final class Attribute
    {
        /**
         * The attribute Name.
         */
        String m_name = null;

        /**
         * The attribute Value.
         */
        String m_value = null;
        
        /**
         * Creates an attribute with the given name and value.
         */
        public Attribute(String name, String value)
        {
            m_name = name;
            m_value = value;
        }

        /**
         * Getter method for name.
         * @return the name of the attribute.
         */
        public String getName()
        {
            return m_name;
        }

        /**
         * Getter method for value.
         * @return the value of the attribute.
         */
        public String getValue()
        {
            return m_value;
        }
    }
    
    /**
     * The attribute list.
     */
    private List<Attribute> m_attributes = new ArrayList<Attribute>();
        
    /**
     * Store an attribute identified by its <code>name</code> and <code>value</code>.
     */
    public void addAttribute(String name, String value)
    {
        // Duplicate names are kept; getValue(String) returns the first match.
        m_attributes.add(new MyAttributes.Attribute(name, value));
    }

    /**
     * Store an attribute identified by its <code>name</code> and <code>value</code>.
     */
    public void addAttribute(String name, int value)
    {
        // Stored as decimal text, e.g. 42 becomes "42".
        m_attributes.add(new MyAttributes.Attribute(name, String.valueOf(value)));
    }
    
    /**
     * {@inheritDoc}
     */
    public int getLength()
    {
        return m_attributes.size();
    }

    /**
     * {@inheritDoc}
     */
    public String getLocalName(int index)
    {
        // Only qualified names and values are supported; every namespace, type and index lookup
        // throws.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getQName(int index)
    {
        // Out of range gives null. With no attributes, size - 1 is -1, so every index returns
        // null.
        if (index < 0 || index > m_attributes.size() - 1) {
            return null;
        }
        Attribute attr = m_attributes.get(index);
        
        return (attr != null) ? attr.getName() : null;
    }

    /**
     * {@inheritDoc}
     */
    public String getType(int index)
    {
        throw new UnsupportedOperationException();
    }

    /** 
     * {@inheritDoc}
     */
    public String getURI(int index)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getValue(int index)
    {
        // Same bounds rule as getQName.
        if (index < 0 || index > m_attributes.size() - 1) {
            return null;
        }
        Attribute attr = m_attributes.get(index);
        
        return (attr != null) ? attr.getValue() : null;
    }

    /**
     * {@inheritDoc}
     */
    public int getIndex(String qName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getType(String qName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getValue(String qName)
    {
        // A null name matches nothing.
        if (qName == null) {
            return null;
        }
        for (Iterator<Attribute> iter = m_attributes.iterator(); iter.hasNext();) {
            Attribute attr = iter.next();
            
            // Exact, case-sensitive comparison against the stored name, scanning in insertion
            // order.
            if (attr.getName().equals(qName)) {
                return attr.getValue();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getIndex(String uri, String localName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getType(String uri, String localName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getValue(String uri, String localName)
    {
        throw new UnsupportedOperationException();
    }
}
