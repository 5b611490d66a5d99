/*
 * Keeps pooled values in PoolEntry wrappers and recycles the wrappers: dequeue empties an entry
 * and parks it in freeList, and enqueue reuses a parked entry before it allocates a new one.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

import java.util.LinkedList;

public class PooledObjectPool<V> extends ObjectPool<V> {
    public LinkedList<PoolEntry<V>> freeList;

    public PooledObjectPool(int initialSize, int growth, final int maxPoolSize) {
        super(initialSize, growth, maxPoolSize, false);
        freeList = new LinkedList<>();
    }

    @Override
    public void enqueue(V v) {
        PoolEntry<V> entry = freeList.poll();
        if (entry == null) {
            entry = new PoolEntry<>();
        }
        entry.setValue(v);
        this.entries.add(entry);
    }

    @Override
    public V dequeue() {
        PoolEntry<V> entry = (PoolEntry<V>) this.entries.poll();
        // Guava's checkNotNull throws NullPointerException when entries has nothing to poll, so
        // dequeue needs a non-empty pool.
        Preconditions.checkNotNull(entry);
        V value = entry.getValue();
        entry.reset();
        freeList.add(entry);
        return value;
    }
}
