/*
 * Specializes MemoryCacheProducer with fixed pipe and producer names and hands consumers through
 * unchanged.
 */
package com.walletconnect;

public class MemoryCacheGetProducer extends MemoryCacheProducer {
    @Override
    public String getUiPipeName() {
        return "pipe_ui";
    }

    @Override
    public String getProducerName() {
        return "BitmapMemoryCacheGetProducer";
    }

    /**
     * Ignores uri and memoryCacheEnabled and returns the same consumer, so results reach it with
     * no extra wrapping at this stage.
     */
    @Override
    public DataConsumer<com.facebook.common.references.CloseableReference<EventRecord>> wrapConsumer(DataConsumer<com.facebook.common.references.CloseableReference<EventRecord>> consumer, UriHandler uri, boolean memoryCacheEnabled) {
        return consumer;
    }

    public MemoryCacheGetProducer(MemoryCache<UriHandler, EventRecord> memoryCache, CacheKeyFactory cacheKeyFactory, ImageProducer<com.facebook.common.references.CloseableReference<EventRecord>> inputProducer) {
        super(memoryCache, cacheKeyFactory, inputProducer);
    }
}
