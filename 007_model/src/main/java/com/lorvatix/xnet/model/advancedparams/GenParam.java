package com.lorvatix.xnet.model.advancedparams;

/**
 * A named parameter for advanced parameter.
 */
public final class GenParam implements Cloneable {

    /**
     * Parameter key in the parameters of the group.
     */
    private String m_name = null;

    /**
     * Parameter value in the parameters of the group.
     */
    private String m_value = null;

    /**
     * Default constructor.
     */
    public GenParam() {
        // do nothing
    }

    /**
     * Constructor.
     * 
     * @param key
     *            The parameter key.
     * @param value
     *            The parameter value.
     */
    public GenParam(String key, String value) {
        // A null key or value is stored as is. The filtering in GenericGroup.setParameter does not
        // apply here.
        super();
        setName(key);
        setValue(value);
    }

    /**
     * @return the name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @param n
     *            the name to set
     */
    public void setName(String n) {
        m_name = n;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return m_value;
    }

    /**
     * @param v
     *            the value to set
     */
    public void setValue(String v) {
        m_value = v;
    }

    /*
     * @see java.lang.Object#clone()
     */
    @Override
    protected final GenParam clone() throws CloneNotSupportedException {
        // A shallow copy is enough because both fields are immutable Strings.
        return (GenParam) super.clone();
    }
}
