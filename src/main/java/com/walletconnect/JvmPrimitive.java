package com.walletconnect;

/** A JVM primitive type and its descriptor. */
public enum JvmPrimitive {
    BOOLEAN("Z"), BYTE("B"), CHAR("C"), DOUBLE("D"), FLOAT("F"), INT("I"), LONG("J"), SHORT("S");

    public final String desc;

    JvmPrimitive(String desc) {
        this.desc = desc;
    }
}
