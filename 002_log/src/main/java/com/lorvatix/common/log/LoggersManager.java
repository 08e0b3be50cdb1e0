/*
 * Scans a configuration directory for logger definition files, builds a SpecificLogger for each,
 * keeps them in a static map keyed by logger id and applies each one's stored levels as it is
 * registered. It also finds log4j file appenders by file-name suffix, so a log file can be checked
 * for or deleted. Deleting one stops its appender, reconfigures the log4j context and then
 * reapplies every registered logger's levels from its levels file. All state is static and shared,
 * and getLoggers and getOutputDirPath return nothing useful until loadLoggers has run.
 */
package com.lorvatix.common.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.config.Configuration;

public class LoggersManager
{
    /** Prefix for log definition file names **/
    public static final String LOGGER_DEF_PREFIX = "logdef";

    /** Prefix for log level definition file names **/
    public static final String LOGGER_LEVEL_PREFIX = "loglev";

    /** File extension **/
    public static final String LOGGER_DEF_EXTENSION = ".properties";

    /**
     * Loggers keyed by the id parsed from their definition file name; a later file with the same
     * id replaces the earlier entry.
     */
    private static Map<Integer,SpecificLogger> s_loggers = new HashMap<>();

    /** Output directory path given when loading loggers **/
    private static String m_outputDirPath = null;

    /** Loads logger definitions in file located in given directory **/
    public static void loadLoggers(final File configDir,
                                   final String outputDirPath)
    {
        setOutputDirPath(outputDirPath);

        // Only names like logdef3_x.properties are kept; list returns null if configDir is not a
        // readable directory, and the null check below then skips the loop.
        String[] filenames = configDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(LOGGER_DEF_PREFIX)
                 && name.endsWith(LOGGER_DEF_EXTENSION);
            }
        });

        if( null != filenames ) {
            for( String filename : filenames ) {
                int loggerId = -1;

                // The id lies between the prefix and the first underscore, so
                // logdef12_main.properties gives 12. Names without an underscore are skipped
                // silently, while logdef_x.properties gives an empty string, which fails parsing
                // and is reported.
                int underscore = filename.indexOf('_');
                String idStr = (underscore < 0) ? null
                             : filename.substring(LOGGER_DEF_PREFIX.length(), underscore);
                if( null != idStr ) {
                    try {
                        loggerId = Integer.parseInt(idStr);
                    } catch(NumberFormatException e) {
                        System.err.println("Ignoring invalid logger config file:" + filename);
                    }
                }

                if( -1 != loggerId ) {
                    Properties props = loadProperties(new File(configDir, filename));
                    // The levels file is named after the id, e.g. loglev12.properties, and as a
                    // bare relative path it resolves against the working directory, not configDir.
                    File levelsFile = new File(LOGGER_LEVEL_PREFIX + loggerId + LOGGER_DEF_EXTENSION);
                    SpecificLogger sl = new SpecificLogger(loggerId, props, levelsFile);
                    if( null != sl ) {
                        s_loggers.put(loggerId, sl);
                        // Levels are applied right after registration so that the log4j loggers of
                        // each group take their stored level.
                        sl.setLogLevels();
                    }
                }

            }
        }

    }

    /** Loads properties from file f **/
    public static Properties loadProperties(final File f)
    {
        Properties prop = new Properties();
        try ( InputStreamReader in = new InputStreamReader(new FileInputStream(f), "UTF-8")) {
            prop.load(in);
        } catch( IOException ex ) {
            // On any read failure the method returns null rather than a partial set, and the
            // SpecificLogger constructor rejects a null definition with a RuntimeException.
            prop = null;
        }

        return prop;
    }


    /** Returns loaded loggers **/
    public static Collection<SpecificLogger> getLoggers()
    {
        return s_loggers.values();
    }

    /** Re-applies the log levels of all loaded loggers **/
    private static void sendLogLevels()
    {

        // Each logger reads its levels file again, so only levels that were saved to disk are
        // restored.
        Collection<SpecificLogger> col = s_loggers.values();
        for( SpecificLogger sl: col ) {
            sl.setLogLevels();
        }
    }


    /** Finds appender for given file name **/
    private static Appender findAppender(final LoggerContext ctx, final String filename)
    {
        Configuration config = ctx.getConfiguration();

        Collection<Appender> apps = config.getAppenders().values();
        for( Appender app : apps ) {
            if( app instanceof RollingFileAppender ) {
                RollingFileAppender roll = ((RollingFileAppender)app);
                // Matching is by suffix, so app.log also matches myapp.log; the first match in the
                // appender map's iteration order wins.
                if( roll.getFileName().endsWith(filename) ) {
                    return roll;
                }
            } else if( app instanceof FileAppender ) {
                FileAppender file = ((FileAppender)app);
                if( file.getFileName().endsWith(filename) ) {
                    return file;
                }
            }
        }
        return null;
    }


    /** Tries to remove log file with given filename in given path.
     *  Returns false if no appender writing to that file has been
     *  found, true otherwise. **/
    public static boolean tryRemovingLogFile(final File path, final String filename)
    {
        LoggerContext ctx = (LoggerContext)LogManager.getContext(false);

        Appender app = findAppender(ctx, filename);
        if( null == app )
            return false;

        // The appender is stopped before deletion so that it releases the file; a failed delete is
        // only printed, and the method still returns true.
        app.stop();
        File file = new File(path, filename);

        if( !file.delete() ) {
            System.out.println("Failed to delete log file " + file);
        }

        // Reconfiguring rebuilds appenders and logger settings from the log4j configuration, which
        // drops levels set through Configurator, so the group levels are reapplied right after.
        ctx.reconfigure();
        sendLogLevels();


        return true;
    }



    /** Returns true if given file name corresponds to a configured
     * log appender */
    public static boolean isLoggingFile(final String filename)
    {
        // The cast assumes the log4j-core implementation of the logging context.
        LoggerContext ctx = (LoggerContext)LogManager.getContext(false);
        Appender app = findAppender(ctx, filename);

        if( null == app )
            return false;
        else
            return true;
    }

    public static String getOutputDirPath()
    {
        return m_outputDirPath;
    }

    private static void setOutputDirPath(final String p)
    {
        m_outputDirPath = p;
    }
}
