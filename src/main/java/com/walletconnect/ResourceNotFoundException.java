/*
 * Unchecked exception whose message names the missing item, the types searched and the types
 * found, with each array printed through Arrays.toString.
 */
package com.walletconnect;

import java.util.Arrays;

public class ResourceNotFoundException extends RuntimeException {

    public ResourceNotFoundException(String name, String[] typesToSearch, String[] typesFound) {
        super("Could not find '" + name + "'. "
                + "Looked for: " + Arrays.toString(typesToSearch) + ", "
                + "but only found: " + Arrays.toString(typesFound) + ".");
    }

}
