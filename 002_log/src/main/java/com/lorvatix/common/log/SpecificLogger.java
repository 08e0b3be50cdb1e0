/*
 * Holds one logger definition: labels per language and numbered groups, each listing the log4j
 * logger names whose level it controls. The full constructor parses a definition whose keys start
 * with logger or group. setLogLevels then reads a levels file that maps group ids to level names
 * and pushes each level to its group. updateConfig sets group levels from a map and rewrites that
 * file, and getCurrentLevelConfig reports the levels held in memory. Groups exist only once the
 * definition names them, so level entries for other ids are skipped.
 */
package com.lorvatix.common.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpecificLogger
{
	/** Used by properties file - corresponds to logger id **/
	public static final String LOGGER_PREFIX = "logger";

	/** Used by properties file - corresponds to category/group id **/
	public static final String GROUP_PREFIX = "group";

	/** Key part prefix for package names **/
	public static final String KEY_PART_PACKAGE = "package";

	/** Key part for labels **/
	public static final String KEY_PART_LABEL = "label";

	/** Key part for output file name **/
	public static final String KEY_PART_OUTPUT_FILE = "outputfile";

	/** Logger id. **/
	private int m_id = -1;

	/** Levels configuration file **/
	private File m_configLevelsFile = null;

	/** Composition by group id. **/
	private Map<Integer, LoggerInternalGroup> m_groupsById = new HashMap<>();

	/** Logger label by language. **/
	private  Map<String, String> m_labelByLang = new HashMap<>();

	/** Creates new specific logger without initialization **/
	public SpecificLogger(final int id) 
	{
		setId(id);
	}

	/** Creates and initializes logger with given id. **/
	public SpecificLogger(final int id, final Properties definition, final File levels)
	{
		// Both arguments are required; a definition that failed to load arrives here as null and
		// aborts construction.
		if( null == definition )
		{
			throw new RuntimeException("Given definition is null!");
		}
		if( null == levels )
		{
			throw new RuntimeException("Given levels is null!");
		}

		setId(id);
		m_configLevelsFile = levels;
		loadDefinition(definition);
	}

	public int getId()
	{
		return m_id;
	}


	public void setId(int id)
	{
		m_id = id;
	}

	private void loadDefinition(final Properties definition)
	{
		final Set<Entry<Object, Object>> entries = definition.entrySet();

		if ( null != entries )
		{
			for ( Entry<Object, Object> entry: entries )
			{
				// Properties loaded from a file hold only strings, so these casts hold for
				// definitions read by loadProperties; keys starting with neither prefix are
				// ignored.
				final String key = (String)entry.getKey();
				final String value = (String)entry.getValue();
				if ( key.startsWith(LOGGER_PREFIX) )
				{
					handleLoggerElement(key, value);
				}
				else if ( key.startsWith(GROUP_PREFIX) )
				{
					handleGroupElement(key, value);
				};
			};
		};
	}

	/** Handles a key/value property related to the logger itself **/
	private void handleLoggerElement(final String key, final String value)
	{
		final String [] parts = key.split("\\.");

		// Keys look like logger.label.en, which stores the value as the label for en; a label key
		// needs that third part, and other second parts are ignored.
		if( KEY_PART_LABEL.equals(parts[1]) )
		{
			m_labelByLang.put(parts[2], value);
		}
	}


	/** Handles a key/value property related to the inner group of this logger **/
	private void handleGroupElement(final String key, final String value)
	{
		String[] parts = key.split("\\.");

		// For group7.label.fr the characters after the prefix give id 7; a non-numeric id throws
		// NumberFormatException, which aborts loading the whole definition.
		final String groupIdStr = parts[0].substring((GROUP_PREFIX).length());
		final int groupId = Integer.parseInt(groupIdStr);

		if( null == m_groupsById )
		{
			m_groupsById = new HashMap<>();
		}
		// A group is created the first time its id appears, even when the key part is neither
		// label nor package.
		LoggerInternalGroup lig = m_groupsById.get(groupId);
		if( null == lig )
		{
			lig = new LoggerInternalGroup(groupId);
			m_groupsById.put( groupId, lig);
		}
		if( KEY_PART_LABEL.equals(parts[1]) )
		{
			lig.addName(parts[2], value);
		}
		else if( parts[1].startsWith(KEY_PART_PACKAGE) )
		{
			// Any second part starting with package, e.g. package1 or package2, adds its value as
			// one more log4j logger name, and duplicate names collapse in the group's set.
			lig.addPackage(value);
		}
	}

	public void setLogLevels()
	{
	    // A logger built with the id-only constructor has no levels file and returns here.
	    if( null == m_configLevelsFile || null == m_groupsById )
	        return;

		Properties props = new Properties();
		FileInputStream in = null;

		try
		{
			in = new FileInputStream(m_configLevelsFile);

			props.load(in);

			final Set<Entry<Object, Object>> entries = props.entrySet();
			for( Entry<Object, Object> entry: entries )
			{
				// Keys must be plain integer group ids; anything else throws
				// NumberFormatException, which is not caught here.
				final int grouId = Integer.parseInt((String)entry.getKey());
				final String level = (String)entry.getValue();

				// Level names are matched ignoring case, so warn gives WARN.
				Level l = Level.toLevel(level);

				if ( null != l )
				{
					LoggerInternalGroup lig = m_groupsById.get(grouId);
					if ( null != lig )
					{
						lig.setLevel(l);
					}
				}
			}
			// Closing here and clearing the reference keeps the finally block from closing the
			// stream a second time; after an exception, the finally block closes it instead.
			in.close();
			in = null;
		}
		catch( IOException e )
		{
			// Ignored
		}
		finally
		{
			if( null != in )
			{
				try
				{
					in.close();
				}
				catch( IOException e )
				{
					System.out.println("IOException while closing levels file:" + e);
				}
			}
		}
	}


	/** Returns current level configuration **/
	public Map<Integer, Level> getCurrentLevelConfig()
	{
		if( null == m_groupsById )
		{
			return null;
		}
		else
		{
			// A fresh map is built, so callers can edit it and pass it to updateConfig without
			// changing the groups.
			final Map<Integer, Level> result = new HashMap<>();

			final Set<Entry<Integer, LoggerInternalGroup>> entries = m_groupsById.entrySet();

			for( Entry<Integer, LoggerInternalGroup> me: entries )
			{
				result.put(me.getKey(), me.getValue().getLevel());
			}
			return result;
		}
	}


	/** Updates logger configuration with given one, and then persist it **/
	public void updateConfig(final Map<Integer, Level> newConf)
	{
		if ( null == newConf )
			return;

		final Logger rootLogger = LogManager.getRootLogger();

		final Properties newProps = new Properties();

		final Set<Entry<Integer, Level>> entries = newConf.entrySet(); 

		for( Entry<Integer, Level> me: entries )
		{
			// Ids without a group are logged and left out of both the in-memory levels and the
			// rewritten file.
			final LoggerInternalGroup lig = m_groupsById.get(me.getKey());
			if ( null == lig )
			{
				rootLogger.error("Failed to find logger group for id: " + me.getKey());
				continue;
			}
			final Level newLevel = me.getValue();
			lig.setLevel(newLevel);
			// String.valueOf on a log4j Level gives its name, e.g. WARN, which setLogLevels can
			// read back.
			newProps.setProperty( String.valueOf(me.getKey()), String.valueOf(newLevel));
		}

		if ( null != m_configLevelsFile )
		{
			OutputStream out = null;
			try
			{
				out = new BufferedOutputStream(new FileOutputStream(m_configLevelsFile));
				// The file is overwritten with only the entries just applied, so group ids absent
				// from newConf lose their stored level; the header comment is the current date.
				newProps.store(out, String.valueOf(new Date()));
				out.close();
				out = null;
			}
			catch ( Exception e )
			{
				// A failure to save is only logged; the in-memory levels have already changed by
				// this point.
				rootLogger.error("Exception while saving properties: ", e);
			}
			finally
			{
				if( null != out )
				{
					try
					{
						out.close();
					}
					catch( IOException e )
					{
						rootLogger.error("IOException while closing levels file: ", e);
					}
				}
			}
		}
	}

	/** Returns the name to be displayed
	 * @param lang Requested language
	 * @param alternateLanguage Alternate language.
	 */
	public String getDisplayName(final String lang, final String alternateLanguage)
	{
		String name = null;

		if( null != m_labelByLang )
		{
			name = m_labelByLang.get(lang);

			if( null == name )
			{
				// With no label in either language, the result is null.
				name = m_labelByLang.get(alternateLanguage);
			}

		}
		else
		{
			name = "?";
		}

		return name;
	}


	/** Returns internal groups of the logger **/
	public Collection<LoggerInternalGroup> getInternalGroups()
	{
		// The groups are the live values of the map, and setLevel on any of them takes effect in
		// log4j at once.
		return m_groupsById.values();
	}
}
