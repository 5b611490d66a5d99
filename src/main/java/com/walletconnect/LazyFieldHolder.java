/*
 * Wraps a lazily held MessageValue. getValue2 passes lazyValue to the inherited resolveValue, and
 * equals, hashCode and toString all work on that resolved value instead of on the holder.
 * LazyFieldIterator wraps a map-entry iterator and puts a LazyFieldEntry in place of each entry
 * whose value is a LazyFieldHolder, so code walking the map sees resolved values; other entries
 * pass through unchanged.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds a message field whose value is resolved on demand.
 */
public class LazyFieldHolder extends LazyFieldBase {

  public MessageValue lazyValue;

  public MessageValue getValue2() {
    return resolveValue(lazyValue);
  }

  @Override
  public boolean equals(Object obj) {
    // Compares the resolved value with obj, so a holder counts as equal to any object its resolved
    // value equals.
    return getValue2().equals(obj);
  }

  @Override
  public int hashCode() {
    return getValue2().hashCode();
  }

  @Override
  public String toString() {
    return getValue2().toString();
  }

  /** Wraps entries whose value is a {@link LazyFieldHolder} so that they expose the resolved value. */
  public static class LazyFieldIterator<K> implements Iterator<Map.Entry<K, Object>> {

    public Iterator<Map.Entry<K, Object>> delegate;

    public LazyFieldIterator(Iterator<Map.Entry<K, Object>> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Map.Entry<K, Object> next() {
      Map.Entry<K, Object> entry = delegate.next();
      if (entry.getValue() instanceof LazyFieldHolder) {
        return new LazyFieldEntry(entry);
      }
      return entry;
    }

    @Override
    public boolean hasNext() {
      return delegate.hasNext();
    }

    @Override
    public void remove() {
      delegate.remove();
    }
  }

  public static class LazyFieldEntry<K> implements Map.Entry<K, Object> {

    public Map.Entry<K, LazyFieldHolder> entry;

    public LazyFieldEntry(Map.Entry<K, LazyFieldHolder> arg) {
      this.entry = arg;
    }

    @Override
    public K getKey() {
      return entry.getKey();
    }

    @Override
    public Object getValue() {
      LazyFieldHolder field = entry.getValue();
      // A null holder maps to null rather than being resolved.
      if (field == null) {
        return null;
      }
      return field.getValue2();
    }

    @Override
    public Object setValue(Object newValue) {
      // Only MessageValue instances are accepted; null fails the instanceof test and throws as
      // well. The result is whatever replaceValue returns.
      if (!(newValue instanceof MessageValue)) {
        throw new IllegalArgumentException(
            "LazyField now only used for MessageSet, "
                + "and the value of MessageSet must be an instance of MessageLite");
      }
      return entry.getValue().replaceValue((MessageValue) newValue);
    }

  }
}
