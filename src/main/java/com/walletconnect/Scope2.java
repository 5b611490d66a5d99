/*
 * Stores named extras and a breadcrumb list, plus nullable transaction, span and user slots that
 * each hold a Breadcrumb. Reads and writes of extras go through synchronized methods, and clear
 * keeps only extras that have the reserved key prefix. getExtraOfType returns a stored value when
 * it matches the requested class. When a primitive class is requested, it also accepts the
 * matching wrapper object, which it looks up in the shared PRIMITIVE_WRAPPERS table keyed by
 * primitive type name.
 */
package com.walletconnect;

import io.sentry.Breadcrumb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Scope2 {
  @NotNull
  public final Map<String, Object> extras;
  @NotNull
  public final List<Breadcrumb> breadcrumbs;

  /**
   * Maps each primitive type name, as getCanonicalName returns it for primitive classes, to its
   * wrapper class; the static block fills it once.
   */
  @NotNull
  public static final Map<String, Class<?>> PRIMITIVE_WRAPPERS;

  @Nullable
  public Breadcrumb transaction;

  @Nullable
  public Breadcrumb span;

  @Nullable
  public Breadcrumb user;
  
  public Scope2() {
    extras = new HashMap<>();
    breadcrumbs = new ArrayList<>();
    transaction = null;
    user = null;
    span = null;
  }
  
  public void addBreadcrumbs(@Nullable final List<Breadcrumb> breadcrumbs2) {
    if (breadcrumbs2 != null) {
      // Appends in the given order and keeps duplicates; a null list is ignored.
      breadcrumbs.addAll(breadcrumbs2);
    }
  }
  
  // Removes all extras except those whose key starts with "sentry:".
  @ApiStatus.Internal
  public synchronized void clear() {
    for (final Iterator<Map.Entry<String, Object>> iterator = extras.entrySet().iterator(); iterator.hasNext(); ) {
      final Map.Entry<String, Object> entry = iterator.next();
      if (entry.getKey() != null && (entry.getKey()).startsWith("sentry:")) {
        continue;
      }
      iterator.remove();
    }
  }
  
  @Nullable
  public synchronized Object getExtra(@NotNull final String key) {
    return extras.get(key);
  }
  
  @Nullable
  public synchronized <T> T getExtraOfType(@NotNull final String key, @NotNull final Class<T> type) {
    final Object value = extras.get(key);
    if (type.isInstance(value)) {
      return (T)value;
    }
    // For a primitive class such as int.class, isInstance is false for every object, so a stored
    // Integer 5 can only match here, through the int to Integer lookup.
    if (isWrapperInstance(value, type)) {
      return (T)value;
    }
    return null;
  }
  
  @NotNull
  public List<Breadcrumb> getBreadcrumbs() {
    // Returns a copy, so changing the returned list leaves this scope's breadcrumbs untouched.
    return new ArrayList<>(breadcrumbs);
  }
  
  @Nullable
  public Breadcrumb getTransaction() {
    return transaction;
  }
  
  @Nullable
  public Breadcrumb getSpan() {
    return span;
  }

  @Nullable
  public Breadcrumb getUser() {
    return user;
  }
  
  public final boolean isWrapperInstance(@Nullable final Object value, @NotNull final Class<?> type) {
    final Class<?> wrapperType = PRIMITIVE_WRAPPERS.get(type.getCanonicalName());
    // True only when the value is non-null, the type is primitive, and the value is an instance of
    // that type's wrapper class; for any non-primitive type it is false.
    return value != null && type.isPrimitive() && wrapperType != null && wrapperType.isInstance(value);
  }

  public synchronized void setExtra(
          @NotNull final String key, @Nullable final Object value) {
    extras.put(key, value);
  }
  public void setTransaction(@Nullable Breadcrumb transaction) {
    this.transaction = transaction;
  }
  public void setSpan(@Nullable Breadcrumb span) {
    this.span = span;
  }
  public void setUser(@Nullable Breadcrumb user) {
    this.user = user;
  }
  
  static {
    PRIMITIVE_WRAPPERS = new HashMap<>();
    
    PRIMITIVE_WRAPPERS.put("boolean", Boolean.class);
    PRIMITIVE_WRAPPERS.put("char", Character.class);
    PRIMITIVE_WRAPPERS.put("byte", Byte.class);
    PRIMITIVE_WRAPPERS.put("short", Short.class);
    PRIMITIVE_WRAPPERS.put("int", Integer.class);
    PRIMITIVE_WRAPPERS.put("long", Long.class);
    PRIMITIVE_WRAPPERS.put("float", Float.class);
    PRIMITIVE_WRAPPERS.put("double", Double.class);
  }
}
