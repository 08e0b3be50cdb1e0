package com.lorvatix.examples;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.lorvatix.common.log.LoggerInternalGroup;
import com.lorvatix.common.log.LoggersManager;
import com.lorvatix.common.log.SpecificLogger;

/**
 * Loads the logger groups of a folder (logdef<id>_<name>.properties, default: the working
 * directory), prints them with their levels, raises group 1 to DEBUG and shows a logger of that
 * group logging at DEBUG and the levels file rewritten. The levels file loglev<id>.properties is
 * read from the working directory; the example puts its first content back at the end.
 */
public class LoggerGroupsExample
{
    /** Logger of one package of group 1 in logconf/logdef1_example.properties **/
    private static final Logger s_netLogger = LogManager.getLogger("com.lorvatix.examples.net");

    public static void main(final String[] args) throws IOException
    {
        final File configDir = new File(args.length > 0 ? args[0] : ".");
        System.out.println("Logger groups read from " + configDir.getCanonicalPath());
        LoggersManager.loadLoggers(configDir, configDir.getPath());

        for( SpecificLogger sl : LoggersManager.getLoggers() ) {
            final File levelsFile = new File(LoggersManager.LOGGER_LEVEL_PREFIX + sl.getId()
                                             + LoggersManager.LOGGER_DEF_EXTENSION);
            final String savedLevels = levelsFile.exists() ? Files.readString(levelsFile.toPath(), StandardCharsets.UTF_8) : null;

            printGroups(sl);
            printFile(levelsFile);

            s_netLogger.debug("not shown: group 1 is below DEBUG");
            System.out.println("com.lorvatix.examples.net debug enabled: " + s_netLogger.isDebugEnabled());

            System.out.println("Raising group 1 to DEBUG");
            final Map<Integer, Level> conf = sl.getCurrentLevelConfig();
            conf.put(1, Level.DEBUG);
            sl.updateConfig(conf);

            System.out.println("com.lorvatix.examples.net debug enabled: " + s_netLogger.isDebugEnabled());
            s_netLogger.debug("shown: group 1 now logs at DEBUG");
            printGroups(sl);
            System.out.print("Rewritten: ");
            printFile(levelsFile);

            if( null != savedLevels ) {
                Files.writeString(levelsFile.toPath(), savedLevels, StandardCharsets.UTF_8);
                System.out.println("Levels file put back as it was");
            }
        }
    }

    private static void printGroups(final SpecificLogger sl)
    {
        System.out.println("Logger " + sl.getId() + ": " + sl.getDisplayName("en", "fr")
                           + " / " + sl.getDisplayName("fr", "en"));
        for( LoggerInternalGroup lig : sl.getInternalGroups() ) {
            System.out.println("  group " + lig.getId() + " " + lig.getName("en", "fr") + ": " + lig.getLevel());
        }
    }

    private static void printFile(final File f) throws IOException
    {
        System.out.println("levels file " + f.getCanonicalPath());
        if( f.exists() ) {
            for( String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) ) {
                System.out.println("  | " + line);
            }
        }
    }
}
