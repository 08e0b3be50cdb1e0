/*
 * Checks that LoggersManager reads logger definition files and level files and applies the levels
 * to Log4j loggers. Each test calls load(), which writes a definition file into the JUnit
 * temporary folder and a levels file into the working directory, runs loadLoggers, and returns the
 * SpecificLogger with the given id. The levels file is outside the temporary folder, so
 * removeLevelsFile deletes it after every test. Each test uses its own id and its own package
 * names, because the Log4j context is shared across the JVM and a level set in one test would
 * otherwise show up in another.
 */
package com.lorvatix.common.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Logger groups loaded from definition files written in a temporary folder; the levels file sits in the working directory. */
class LoggerGroupsTest
{
    @TempDir
    Path m_dir;

    /**
     * Holds the levels file of the last load() call, so the after-each step knows what to delete;
     * it stays null when a test never calls load().
     */
    private File m_levelsFile;

    @AfterEach
    void removeLevelsFile()
    {
        if( null != m_levelsFile )
            m_levelsFile.delete();
    }

    /** Writes logdef<id>_test.properties in the temporary folder and loglev<id>.properties where the manager reads it. */
    private SpecificLogger load(final int id, final String def, final String levels) throws IOException
    {
        Files.writeString(m_dir.resolve("logdef" + id + "_test.properties"), def, StandardCharsets.UTF_8);
        // This path is relative, so it resolves against the working directory rather than the
        // temporary folder; the name is the level prefix, the id and the definition extension.
        m_levelsFile = new File(LoggersManager.LOGGER_LEVEL_PREFIX + id + LoggersManager.LOGGER_DEF_EXTENSION);
        Files.writeString(m_levelsFile.toPath(), levels, StandardCharsets.UTF_8);
        // Loading happens after both files are written; otherwise the levels written for this id
        // would not be seen.
        LoggersManager.loadLoggers(m_dir.toFile(), m_dir.toString());
        // Searches all loaded loggers for the one whose id was put into both file names.
        for( SpecificLogger sl : LoggersManager.getLoggers() ) {
            if( sl.getId() == id )
                return sl;
        }
        // Reached when the definition file was not picked up, for example because its name did not
        // match.
        throw new AssertionError("logger " + id + " not loaded");
    }

    @Test
    void loadLoggersReadsGroupsAndAppliesLevels() throws IOException
    {
        SpecificLogger sl = load(901,
                "logger.label.en=Server\nlogger.label.fr=Serveur\n"
              + "group1.label.en=Network\ngroup1.package=test.load.net\n"
              + "group2.label.en=Storage\ngroup2.package=test.load.db\n",
                "1=DEBUG\n");

        assertEquals("Serveur", sl.getDisplayName("fr", "en"));
        // Group 2 has no entry in the levels file and comes back as ERROR, so a group without a
        // level gets ERROR.
        assertEquals(Map.of(1, Level.DEBUG, 2, Level.ERROR), sl.getCurrentLevelConfig());
        assertEquals(2, sl.getInternalGroups().size());
        assertTrue(LogManager.getLogger("test.load.net").isDebugEnabled());
        // A logger at ERROR has WARN off, which confirms that the ERROR level reached Log4j.
        assertFalse(LogManager.getLogger("test.load.db").isWarnEnabled());
    }

    @Test
    void updateConfigChangesLevelsAndSavesThem() throws IOException
    {
        SpecificLogger sl = load(902,
                "group1.package=test.update.net\ngroup2.package=test.update.db\n", "1=WARN\n2=ERROR\n");

        // The returned map is edited and handed back whole, so group 1 keeps WARN and only group 2
        // changes.
        Map<Integer, Level> conf = sl.getCurrentLevelConfig();
        conf.put(2, Level.INFO);
        sl.updateConfig(conf);

        assertTrue(LogManager.getLogger("test.update.db").isInfoEnabled());
        assertFalse(LogManager.getLogger("test.update.net").isInfoEnabled());
        // Reads the levels file back from disk, which shows that updateConfig writes every group,
        // including the unchanged one.
        Properties saved = LoggersManager.loadProperties(m_levelsFile);
        assertEquals("WARN", saved.getProperty("1"));
        assertEquals("INFO", saved.getProperty("2"));
    }

    @Test
    void tryRemovingLogFileDeletesItAndKeepsGroupLevels() throws IOException
    {
        // This Log4j configuration sends everything through a File appender writing removal.log in
        // the temporary folder, with the root at error.
        Path xml = m_dir.resolve("log4j2-removal.xml");
        Files.writeString(xml, "<Configuration status=\"warn\"><Appenders>"
                + "<File name=\"removal\" fileName=\"" + m_dir.resolve("removal.log") + "\"><PatternLayout pattern=\"%m%n\"/></File>"
                + "</Appenders><Loggers><Root level=\"error\"><AppenderRef ref=\"removal\"/></Root></Loggers></Configuration>");
        LoggerContext ctx = (LoggerContext)LogManager.getContext(false);
        // The previous configuration location is kept so the finally block can restore it and
        // leave later tests unaffected.
        URI before = ctx.getConfigLocation();
        ctx.setConfigLocation(xml.toUri());
        try {
            // The group level INFO lets info messages from test.removal through even though the
            // root is at error.
            load(903, "group1.package=test.removal\n", "1=INFO\n");
            LogManager.getLogger("test.removal").info("before removal");
            assertTrue(Files.readString(m_dir.resolve("removal.log")).contains("before removal"));
            // removal.log is the file of an active appender, while other.log is not, so removing
            // other.log returns false.
            assertTrue(LoggersManager.isLoggingFile("removal.log"));
            assertFalse(LoggersManager.tryRemovingLogFile(m_dir.toFile(), "other.log"));

            assertTrue(LoggersManager.tryRemovingLogFile(m_dir.toFile(), "removal.log"));

            // After the file is removed, logging still reaches the same path: the old text is gone
            // and the new message is present. This also shows the group kept its INFO level.
            LogManager.getLogger("test.removal").info("after removal");
            String text = Files.readString(m_dir.resolve("removal.log"));
            assertFalse(text.contains("before removal"));
            assertTrue(text.contains("after removal"));
        } finally {
            ctx.setConfigLocation(before);
        }
    }

    /** Every package of a group follows the group's level. */
    @Test
    void groupWithSeveralPackagesSetsEachOfThem() throws IOException
    {
        // Numbered keys package1 and package2 under one group both receive the group level.
        load(904, "group1.package1=test.multi.a\ngroup1.package2=test.multi.b\n", "1=TRACE\n");

        assertTrue(LogManager.getLogger("test.multi.a").isTraceEnabled());
        assertTrue(LogManager.getLogger("test.multi.b").isTraceEnabled());
    }

    /** A label missing in the asked language falls back to the alternate language. */
    @Test
    void missingLabelFallsBackToAlternateLanguage() throws IOException
    {
        // The empty levels string gives an empty levels file. The logger label exists only in en
        // and the group label only in fr.
        SpecificLogger sl = load(905, "logger.label.en=Server\ngroup1.label.fr=Reseau\ngroup1.package=test.lang\n", "");
        LoggerInternalGroup lig = sl.getInternalGroups().iterator().next();

        // "de" has no label, so the second argument "en" is used; for the group, "fr" is used in
        // the same way.
        assertEquals("Server", sl.getDisplayName("de", "en"));
        assertEquals("Reseau", lig.getName("de", "fr"));
    }

    /** A levels entry for a group the definition lacks is ignored; the others still apply. */
    @Test
    void levelsFileNamingUnknownGroupIsIgnored() throws IOException
    {
        SpecificLogger sl = load(906, "group1.package=test.unknown\n", "7=DEBUG\n1=WARN\n");

        // Entry 7 names no group, so the map holds group 1 alone.
        assertEquals(Map.of(1, Level.WARN), sl.getCurrentLevelConfig());
        // WARN is applied exactly: WARN is on and INFO is off.
        assertTrue(LogManager.getLogger("test.unknown").isWarnEnabled());
        assertFalse(LogManager.getLogger("test.unknown").isInfoEnabled());
    }

    /** A definition file without an underscore after the prefix is skipped; the others still load. */
    @Test
    void definitionFileWithoutUnderscoreIsSkipped() throws IOException
    {
        // logdef.properties has no underscore after the prefix; the test only checks that the file
        // written by load() is still read next to it.
        Files.writeString(m_dir.resolve("logdef.properties"), "group1.package=test.nounderscore.skipped\n", StandardCharsets.UTF_8);
        load(907, "group1.package=test.nounderscore\n", "1=DEBUG\n");

        assertTrue(LogManager.getLogger("test.nounderscore").isDebugEnabled());
    }
}
