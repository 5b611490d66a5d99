/*
 * Interface adding to Parser a validate check over a writer, value and string.
 */
package com.walletconnect;

public interface Validator extends Parser {
    boolean validate(JsonWriter2 jsonWriter2, Object obj, String str);
}
