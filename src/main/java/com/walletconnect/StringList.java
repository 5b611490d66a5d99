package com.walletconnect;

import java.util.List;

/**
 * Marker interface for lists of Strings.
 */
public interface StringList extends List<String> {}
