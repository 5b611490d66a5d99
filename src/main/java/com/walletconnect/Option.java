/*
 * Describes a named option with an optional default value. Two options are equal when their key
 * strings match, whatever their defaults or updaters. update feeds a MessageDigest through a
 * pluggable CacheKeyUpdater, passing the key encoded with Glide's Key.CHARSET; those bytes are
 * computed once and then cached.
 */
package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

public final class Option<T> {
    /**
     * A no-op updater: the digest is left unchanged whatever the value is.
     */
    public static final CacheKeyUpdater<Object> DEFAULT_UPDATER = new CacheKeyUpdater<Object>(){
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                @NonNull MessageDigest messageDigest) {
        }
    };
    @Nullable
    public final T defaultValue;
    public final CacheKeyUpdater<T> updater;
    public final String key;
    @Nullable
    public volatile byte[] cachedKeyBytes;

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
        return new Option(key, defaultValue, cacheKeyUpdater);
    }

    @NonNull
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The unchecked cast is harmless because the shared updater never reads the value.
        return (CacheKeyUpdater<T>) DEFAULT_UPDATER;
    }

    @NonNull
    public static <T> Option<T> ofKeyOnly(@NonNull String key) {
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    @NonNull
    public static <T> Option<T>  ofDefault(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, emptyUpdater());
    }

    @Nullable
    public T getDefaultValue() {
        return this.defaultValue;
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
        // An empty key is rejected through Checks, and a null updater fails the check below.
        this.key = Checks.checkNotEmpty(key);
        this.defaultValue = value;
        updater = Checks.checkNotNull(cacheKeyUpdater);
    }

    @NonNull
    public final byte[] getKeyBytes() {
        if (cachedKeyBytes == null) {
            cachedKeyBytes = key.getBytes(Key.CHARSET);
        }
        return cachedKeyBytes;
    }

    @Override public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Only keys are compared, so the default value and updater play no part in equality or
            // hashCode.
            return key.equals(other.key);
        }
        return false;
    }

    @Override public int hashCode() {
        return key.hashCode();
    }

    @Override public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    public interface CacheKeyUpdater<T> {
        /** Called to update the given {@link MessageDigest} for the key. */
        void update(@NonNull byte[] keyBytes, @NonNull T value,
                @NonNull MessageDigest messageDigest);
    }
}
