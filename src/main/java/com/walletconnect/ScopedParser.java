/*
 * Runs a subclass's process step with a per-thread output writer and separator set, so process can
 * read both through the static ThreadLocals. parseWithContext puts the previous writer back when
 * it finishes. It returns whatever separator is current once process is done, so process can pass
 * an updated separator back to the caller.
 */
package com.walletconnect;

public abstract class ScopedParser implements Parser {
  public static final ThreadLocal<JsonWriter2> currentContext = new ThreadLocal<>();
  public static final ThreadLocal<Character> currentSeparator = new ThreadLocal<>();
  public static final Character SEPARATOR = ',';

  public final char parseWithContext(JsonWriter2 out, Object object, char separator) {
    // Keeps the outer writer so that a nested call, made from inside process, can put it back
    // afterwards.
    JsonWriter2 oldContext = currentContext.get();
    currentContext.set(out);

    currentSeparator.set(separator);
    try {
      process(object);
    } finally {
      // Restoring in finally brings back the outer writer even when process throws. The separator
      // is not restored here.
      currentContext.set(oldContext);
    }

    // Gives whatever process, or a nested call, last stored. If nothing changed it, this is the
    // separator passed in.
    return currentSeparator.get();
  }

  public abstract void process(Object object);
}
