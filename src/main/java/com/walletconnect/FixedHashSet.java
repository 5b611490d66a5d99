/*
 * A HashSet subclass built by copying. copyOf copies a given set, and of gathers its arguments,
 * merging duplicates, before copying them.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FixedHashSet<E> extends HashSet<E> {
    public FixedHashSet(Set<E> set) {
        super(set);
    }

    public static <E> FixedHashSet<E> copyOf(Set<E> set) {
        return new FixedHashSet(set);
    }

    public static <E> FixedHashSet<E> of(E... objArr) {
        HashSet hashSet = new HashSet(objArr.length);
        Collections.addAll(hashSet, objArr);
        return new FixedHashSet(hashSet);
    }
}
