/*
 * Holds a person for the mapping tests. Name and age are final and have no setters, so a mapper
 * can fill them only through the two-argument constructor. Kind, birth date, home and the three
 * collections are set afterwards through setters and stay null until then.
 */
package com.lorvatix.xml.xmlhandler.sample;

import java.util.Collection;
import java.util.Date;

/**
 * Test bean: name and age come through the constructor, the rest through setters.
 */
public class Person
{
    public enum Kind { STAFF, VISITOR }

    private final String m_name;
    private final int m_age;
    private Kind m_kind = null;
    private Date m_birth = null;
    private Address m_home = null;
    /**
     * Nicks are plain strings, while olds and places hold Address beans, which may also be Office
     * instances since Office extends Address.
     */
    private Collection<String> m_nicks = null;
    private Collection<Address> m_olds = null;
    private Collection<Address> m_places = null;

    public Person(String name, int age)
    {
        m_name = name;
        m_age = age;
    }

    public String getName() { return m_name; }
    public int getAge() { return m_age; }
    public Kind getKind() { return m_kind; }
    public void setKind(Kind kind) { m_kind = kind; }
    public Date getBirth() { return m_birth; }
    public void setBirth(Date birth) { m_birth = birth; }
    public Address getHome() { return m_home; }
    public void setHome(Address home) { m_home = home; }
    public Collection<String> getNicks() { return m_nicks; }
    public void setNicks(Collection<String> nicks) { m_nicks = nicks; }
    public Collection<Address> getOlds() { return m_olds; }
    public void setOlds(Collection<Address> olds) { m_olds = olds; }
    public Collection<Address> getPlaces() { return m_places; }
    public void setPlaces(Collection<Address> places) { m_places = places; }
}
