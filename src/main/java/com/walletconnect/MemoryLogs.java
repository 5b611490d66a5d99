package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The logs kept in memory for the error log screen: network (a), errors (b) and others (c). */
public class MemoryLogs {
    public static final List<String> a = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> b = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> c = Collections.synchronizedList(new ArrayList<>());
}
