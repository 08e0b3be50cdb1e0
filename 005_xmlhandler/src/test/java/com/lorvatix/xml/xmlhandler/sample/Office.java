package com.lorvatix.xml.xmlhandler.sample;

/**
 * Test bean: an Address subclass with its own tag, reached through derivedFrom.
 */
public class Office extends Address
{
    private int m_floor = 0;

    public int getFloor() { return m_floor; }
    public void setFloor(int floor) { m_floor = floor; }
}
