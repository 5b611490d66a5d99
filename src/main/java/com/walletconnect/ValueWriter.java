/*
 * Declares one callback taking a JsonWriter2, parent object, value, Type and int level; it may
 * throw IOException.
 */
package com.walletconnect;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ValueWriter {

	void writeValue(
			JsonWriter2 json,
			Object parentObject,
			Object jsonElementValue,
			Type elementType,
			int level
	) throws IOException;

}
