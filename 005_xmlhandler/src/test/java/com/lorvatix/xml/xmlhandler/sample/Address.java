package com.lorvatix.xml.xmlhandler.sample;

/**
 * Test bean for the mapping tests: a postal address, mapped as attributes.
 */
public class Address
{
    private String m_street = null;
    private int m_zip = 0;

    public String getStreet() { return m_street; }
    public void setStreet(String street) { m_street = street; }
    public int getZip() { return m_zip; }
    public void setZip(int zip) { m_zip = zip; }
}
