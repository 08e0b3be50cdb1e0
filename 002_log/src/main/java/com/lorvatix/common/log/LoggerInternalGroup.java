package com.lorvatix.common.log;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/** Class that maintains logger level according to one
 * component of a logger, taking the same id.
 *
 */
public class LoggerInternalGroup
{
    /** ID in the logger to which this group belongs**/
    private int m_id = 0;

    /** Level currently used **/
    private Level m_level = Level.ERROR;

    /** Lang/name map **/
    private Map<String, String> m_namesByLang = null;

    /** All corresponding logger names **/
    private Collection<String> m_loggerNames = null;


    /**
     * Starts at ERROR with no names or packages until they are added.
     */
    public LoggerInternalGroup(final int id)
    {
    	m_id = id;
    }


    public void addName(final String lang, final String name)
    {
        if( null == m_namesByLang )
        	m_namesByLang = new HashMap<>();

        m_namesByLang.put(lang, name);

    }

    /** Returns name for language lang, or alternate language if lang is not found **/
    public String getName(final String lang, final String alternateLanguage)
    {
        // Returns "?" only when no name was ever added. With names present but neither language
        // found, it returns null.
        String name = null;

        if( null != m_namesByLang ) {
        	name = m_namesByLang.get(lang);

        	if( null == name )
        		name = m_namesByLang.get(alternateLanguage);

        } else
            name = "?";

        return name;
    }


    public void addPackage(final String packName)
    {
        if( null == m_loggerNames )
            m_loggerNames = new HashSet<>();

        m_loggerNames.add(packName);
    }


    /** Uses all registered logger names to set log level. **/
    public void setLevel(final Level l)
    {
        // The level is kept even when no package is registered, so getLevel still reports it.
        m_level = l;

        if( null != m_loggerNames ) {
            for( String name : m_loggerNames ) {
                // Each package name is used directly as a log4j logger name.
                Configurator.setLevel(name, m_level);
            }
        }
    }


    public Level getLevel()
    {
        return m_level;
    }

    public int getId()
    {
        return m_id;
    }

}
