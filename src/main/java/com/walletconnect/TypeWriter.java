package com.walletconnect;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes an object of the given type to a writer.
 */
public interface TypeWriter {

    /**
     * Writes object as typeOfSrc to writer; failures from the writer surface as IOException.
     */
    void write(JsonWriter2 writer, Object object, Type typeOfSrc, int nestingLevel) throws IOException;
}
