/*
 * Collects RequestContext2 items and returns them in random order, with setters for keys, a proof,
 * indices and a timestamp clock. addItem appends to the internal list, and shuffledItems shuffles
 * a fresh copy, so the stored order never changes. isExpired reads the clock, so setClock must be
 * called before it.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public class ItemShuffler {
    public ItemShuffler(ShufflerSettings settings) {
        this.settings = settings;
        items = new ArrayList<>();
    }

    public void addItem(final RequestContext2 item) { items.add(item); }
    public EventHandler getPrimaryKey() { return primaryKey; }
    /**
     * Shallow copy: the list is new, but the items in it are shared.
     */
    public List<RequestContext2> copyItems() { return new ArrayList<>(items); }
    public Metadata getProof() { return proof; }
    public List<RequestContext2> shuffledItems() { return shuffle(copyItems()); }
    // True once the clock's timestamp is more than one day old.
    public boolean isExpired() { return System.currentTimeMillis() - clock.getTimestamp() > (long)24 * 60 * 60 * 1000; }

    public void setPrimaryKey(EventHandler primaryKey) { this.primaryKey = primaryKey; }
    public void setProof(Metadata proof) { this.proof = proof; }
    public void setIndices(int[] indices) { this.indices = indices; }
    public void setClock(final TimestampSource clock) { this.clock = clock; }
    public void setSecondaryKey(EventHandler secondaryKey) { this.secondaryKey = secondaryKey; }

    /**
     * Reorders the given list in place and returns that same list; a new RandomIndexSource is made
     * on each call.
     */
    public final List<RequestContext2> shuffle(List<RequestContext2> items)
    {
        final RandomIndexSource random = new RandomIndexSource();
        final int size = items.size();
        // Each position i from 0 to size-1 is swapped with the index nextIndex(size) returns, so a
        // list of 3 items gets 3 swaps; an empty list is returned untouched.
        for (int i = 0; i < size; ++i) { swap(items, i, random.nextIndex(size)); }
        return items;
    }

    public final void swap(final List<RequestContext2> items, final int index, final int swapIndex)
    {
        // Equal indices would leave the list unchanged, so both writes are skipped.
        if (index == swapIndex) { return; }

        final RequestContext2 temp = items.get(index);
        items.set(index, items.get(swapIndex));
        items.set(swapIndex, temp);
    }

    public EventHandler primaryKey;
    public TimestampSource clock;
    public EventHandler secondaryKey;
    public Metadata proof;
    public int[] indices;
    public final ShufflerSettings settings;
    public List<RequestContext2> items;
}
