package com.walletconnect;

/** Maps an item to the iterable that its source produces for it. */
public class IterableBridge implements IterableMappers.Mapper {
    public final IterableSource source;

    public IterableBridge(IterableSource source) {
        this.source = source;
    }

    @Override public Iterable apply(Object root) {
        // Casts root to SourceItem; any other type throws ClassCastException.
        return IterableSource.iterate(source, (SourceItem) root);
    }
}
