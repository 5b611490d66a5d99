/*
 * Multiplexes encoded-image requests keyed by a pair of the cache key and the context's level,
 * giving the superclass its producer name and counter name. Each consumer gets a copy of the
 * shared holder through copyOf.
 */
package com.walletconnect;

import android.util.Pair;

public class EncodedCacheKeyMultiplexer extends KeyedMultiplexer <Pair<UriHandler, LogLevel.Level>, EncodedImageHolder> {
    public final CacheKeyProvider cacheKeyFactory;

    public EncodedCacheKeyMultiplexer(
            CacheKeyProvider cacheKeyFactory,
            boolean imageTranscoderTypeCaching,
            DataProducer inputProducer) {
        super(
                inputProducer,
                "EncodedCacheKeyMultiplexProducer",
                "multiplex_enc_cnt",
                imageTranscoderTypeCaching);
        this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public Pair<UriHandler, LogLevel.Level> getKey(PipelineContext producerContext) {
        // Level is part of the key, so the same request at different levels gets separate entries.
        return Pair.create(
                cacheKeyFactory.createKey(
                        producerContext.getRequest(),
                        producerContext.getCaller()),
                producerContext.getLevel());
    }

    @Override
    public EncodedImageHolder cloneValue(EncodedImageHolder sharedValue) {
        return EncodedImageHolder.copyOf(sharedValue);
    }
}
