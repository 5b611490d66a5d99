/*
 * A fluent contract for writing JSON step by step. Every method returns a JsonObjectWriter, so
 * calls can be chained. Begin and end calls bracket objects and arrays, and name writes a member
 * key. The value overloads cover strings, booleans, numbers and null, and with an ILogger any
 * other object. Each call may throw IOException.
 */
package com.walletconnect;

import io.sentry.ILogger;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JsonObjectWriter {

    JsonObjectWriter beginObject() throws IOException;

    JsonObjectWriter endObject() throws IOException;

    JsonObjectWriter beginArray() throws IOException;

    JsonObjectWriter endArray() throws IOException;

    JsonObjectWriter name(@NotNull String value) throws IOException;

    JsonObjectWriter value(@Nullable String value) throws IOException;

    JsonObjectWriter value(@Nullable Boolean value) throws IOException;

    JsonObjectWriter value(boolean value) throws IOException;

    JsonObjectWriter value(@Nullable Number value) throws IOException;

    JsonObjectWriter value(long value) throws IOException;

    JsonObjectWriter nullValue() throws IOException;

    JsonObjectWriter value(@NotNull ILogger logger, @Nullable Object object) throws IOException;

}
