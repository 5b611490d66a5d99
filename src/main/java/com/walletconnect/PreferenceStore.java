/*
 * Declares a generic interface for storing and reading named string lists and for reading maps,
 * strings and T-typed values. Every method may throw ApiException, which callers must handle.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.HashMap;

public interface PreferenceStore<T> {

    PreferenceStore<T> getSelf() throws ApiException;

    void putList(String propertyName, ArrayList<String> vals) throws ApiException;

    ArrayList<String> getList(String propertyName) throws ApiException;

    HashMap<String, String> getMap() throws ApiException;

    String getString() throws ApiException;

    T getLocale() throws ApiException;

    T getValue() throws ApiException;

    String getLanguage() throws ApiException;
}
