/*
 * Builds log entries that collect key-value fields and are finished by flush. create returns a
 * BufferedLogEntry, which formats each field as "key: value" and on flush passes its time and
 * message to EventLog.log, appending the fields only when verbose is true. createNoOp returns an
 * entry that ignores every field and on flush calls EventLog.drop with its time. The put methods
 * return the entry, so calls can be chained before flush.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public final class LogEntryFactory {

    /**
     * Unboxed in BufferedLogEntry.flush, so it must not be set to null. Its value at the moment of
     * each flush decides the output for every buffered entry.
     */
    public static Boolean verbose = Boolean.FALSE;

    public static LogEntry create(long time, String str) {
        return new BufferedLogEntry(time, str);
    }

    public static LogEntry createNoOp(long time) {
        return new NoOpLogEntry(time);
    }

    public abstract static class LogEntry {

        public abstract LogEntry putInt(String key, int value);

        public abstract LogEntry putObject(String key, Object o);

        public abstract void flush();
    }

    public static class BufferedLogEntry extends LogEntry {

        public long time;
        public String message;
        public List<String> fields = new ArrayList<>();

        public BufferedLogEntry(long time, String message) {
            this.time = time;
            this.message = message;
        }

        @Override
        public LogEntry putInt(String key, int val) {
            addField(key, String.valueOf(val));
            return this;
        }

        @Override
        public LogEntry putObject(String key, Object o) {
            addField(key, String.valueOf(o));
            return this;
        }

        @Override
        public void flush() {
            // For example, an entry with message "sent" given putInt("n", 3) and putObject("k",
            // null) flushes as "sent (n: 3, k: null)" when verbose is true. It flushes as just
            // "sent" when verbose is false or no fields were added.
            EventLog.log(time, message + ((verbose && fields.size() > 0) ? " (" + String.join(", ", fields) + ")" : ""));
        }

        public final void addField(String key, String value) {
            fields.add(key + ": " + value);
        }
    }

    public static class NoOpLogEntry extends LogEntry {

        public long time;

        public NoOpLogEntry(long time) {
            this.time = time;
        }

        @Override
        public LogEntry putInt(String key, int val) {
            return this;
        }

        @Override
        public LogEntry putObject(String key, Object o) {
            return this;
        }

        @Override
        public void flush() {
            // Uses the time passed to createNoOp and never reaches EventLog.log.
            EventLog.drop(time);
        }
    }
}
