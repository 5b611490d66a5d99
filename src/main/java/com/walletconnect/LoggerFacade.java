/*
 * Gives static access to one shared Logger, created as a DefaultLogger on first use. log, flush
 * and isEnabled all go through getLogger, so any call creates it.
 */
package com.walletconnect;

public class LoggerFacade {

    public final static Marker noOp = new NoOpMarker();
    /**
     * Volatile so the instance set by the double-checked locking in getLogger is seen by every
     * thread; assigning this field replaces the logger.
     */
    public static volatile Logger logger = null;

    public static void log(String log) {
        getLogger().log(log);
    }

    public static void flush() {
        getLogger().flush();
    }

    public static Logger getLogger() {
        if (logger == null) {
            synchronized (LoggerFacade.class) {
                if (logger == null) {
                    logger = new DefaultLogger();
                }
            }
        }

        return logger;
    }

    public static boolean isEnabled() {
        return getLogger().isEnabled();
    }

    public interface Logger {
        void log(String message);

        void flush();

        boolean isEnabled();
    }

    public final static class NoOpMarker implements Marker {
        public NoOpMarker() {
        }
    }

    public interface Marker {
    }
}
