/*
 * Holds a set of playback settings and the Factory used to build a MediaPipeline from them. A
 * caller creates a Builder around a MediaConfig.Builder, assigns its public fields, and calls
 * build(), whose constructor copies each value once into this object. Most copied fields are
 * final. playWhenReady, paused, ready and rendering stay writable after build, and loadControl and
 * eventHandler are shared holder objects. The Factory carries no settings of its own: it receives
 * the context and every pipeline collaborator as arguments and returns a new MediaPipeline.
 */
package com.walletconnect;

import android.content.Context;

public class MediaOptions {

    /**
     * Strategy for creating the pipeline. MediaOptions keeps exactly one instance, either the one
     * set on the builder or a DefaultFactory, and returns it from getFactory, so the pipeline
     * class can be swapped without changing these options.
     */
    public interface Factory {
        MediaPipeline create(Context context,
                   RendererProvider renderersFactory,
                   ExtractorProvider extractorsFactory,
                   TrackSelectionConfig trackSelector,
                   boolean abrAlgorithm,
                   boolean ampCompactMode,
                   boolean ampEnhanceMode,
                   BandwidthEstimator bandwidthMeter,
                   LoadErrorPolicy loadErrorHandlingPolicy,
                   LoadErrorPolicyDecorator loadErrorHandlingPolicyDecorator,
                   MediaCache<MediaCacheKey, CachedMedia> spmLogger,
                   MediaCache<MediaCacheKey, CachedBuffer> vmLogger,
                   DiskCacheStore loadControlBuilder,
                   DiskCacheStore loadControlProvider,
                   CacheKeyProvider drmSessionManager,
                   SubtitleProvider subtitleOptions,
                   int loopCount,
                   int audioTrack,
                   boolean audioOffload,
                   int seekMode,
                   SmallVideoLoader smallVideoLoadProvider,
                   boolean forceMuxerRetry,
                   int outletIndex);
    }

    /**
     * Stateless default that constructs MediaPipeline directly. It is used whenever the builder's
     * factory is left null.
     */
    public static class DefaultFactory implements Factory {
        @Override
        public MediaPipeline create(Context context,
                          RendererProvider renderersFactory,
                          ExtractorProvider extractorsFactory,
                          TrackSelectionConfig trackSelector,
                          boolean abrAlgorithm,
                          boolean ampCompactMode,
                          boolean ampEnhanceMode,
                          BandwidthEstimator bandwidthMeter,
                          LoadErrorPolicy loadErrorHandlingPolicy,
                          LoadErrorPolicyDecorator loadErrorHandlingPolicyDecorator,
                          MediaCache<MediaCacheKey, CachedMedia> spmLogger,
                          MediaCache<MediaCacheKey, CachedBuffer> vmLogger,
                          DiskCacheStore loadControlBuilder,
                          DiskCacheStore loadControlProvider,
                          CacheKeyProvider drmSessionManager,
                          SubtitleProvider subtitleOptions,
                          int loopCount,
                          int audioTrack,
                          boolean audioOffload,
                          int seekMode,
                          SmallVideoLoader smallVideoLoadProvider,
                          boolean forceMuxerRetry,
                          int outletIndex) {
            // Each argument is passed through unchanged and in interface order, except
            // loadErrorHandlingPolicyDecorator, which this call does not pass.
            return new MediaPipeline(context,
                    renderersFactory,
                    extractorsFactory,
                    trackSelector,
                    abrAlgorithm,
                    ampCompactMode,
                    ampEnhanceMode,
                    bandwidthMeter,
                    loadErrorHandlingPolicy,
                    spmLogger,
                    vmLogger,
                    loadControlBuilder,
                    loadControlProvider,
                    drmSessionManager,
                    subtitleOptions,
                    loopCount,
                    audioTrack,
                    audioOffload,
                    seekMode,
                    smallVideoLoadProvider,
                    forceMuxerRetry,
                    outletIndex);
        }
    }

    /**
     * Takes a snapshot of the builder: later writes to the Builder's primitive fields do not reach
     * this instance. The holder objects loadControl and eventHandler are copied by reference, so
     * changes made through them are seen by both.
     */
    public MediaOptions(Builder builder) {
        this.enabled = Builder.enabled(builder);
        Builder.subtitleOptions(builder);
        this.cacheEnabled = Builder.cacheEnabled(builder);
        this.mediaSource = Builder.mediaSource(builder);
        this.hardwareDecode = Builder.hardwareDecode(builder);
        this.lowLatency = Builder.lowLatency(builder);
        this.bufferSize = Builder.bufferSize(builder);
        this.threadCount = Builder.threadCount(builder);
        // Some values are read straight from builder fields and others through the static
        // accessors. Each accessor just returns the same field, so both forms give identical
        // results.
        this.playWhenReady = builder.playWhenReady;
        this.bufferMs = Builder.bufferMs(builder);
        this.looping = Builder.looping(builder);
        this.muted = Builder.muted(builder);
        // The Builder constructor never sets factory, so it stays null unless the caller assigns
        // it. In that case a fresh DefaultFactory is used, which means getFactory never returns
        // null.
        if (Builder.factory(builder) == null) {
            factory = new DefaultFactory();
        } else {
            factory = Builder.factory(builder);
        }
        // Null unless the caller assigned builder.loadControl, because the Builder constructor
        // leaves it unset.
        loadControl = builder.loadControl;
        this.trackSelector = builder.trackSelector;
        this.seekEnabled = builder.seekEnabled;
        this.maxRetries = builder.maxRetries;
        this.eventHandler = builder.eventHandler;
        this.subtitlesEnabled = builder.subtitlesEnabled;
        this.startPositionMs = builder.startPositionMs;
        // paused is copied here but can still be reassigned on the built object, since the field
        // is not final.
        this.paused = Builder.paused(builder);
        this.ready = builder.ready;
        this.rendering = builder.rendering;
        this.tunneling = builder.tunneling;
        this.audioOffload = Builder.audioOffload(builder);
        this.dropFrames = Builder.dropFrames(builder);
        this.speedLimit = Builder.speedLimit(builder);
        this.videoScaling = Builder.videoScaling(builder);
        this.keepScreenOn = Builder.keepScreenOn(builder);
    }

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isVideoScaling() {
        return videoScaling;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getBufferMs() {
        return bufferMs;
    }

    public long getStartPositionMs() {
        return startPositionMs;
    }

    public MediaOptions.Factory getFactory() {
        return factory;
    }

    /**
     * Returns the eventHandler holder. Unless replaced on the builder, it is the holder the
     * Builder constructor creates with an initial value of false.
     */
    public ViewModelHolder<Boolean> getPaused() {
        return eventHandler;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    public MediaSourceProvider getMediaSource() {
        return mediaSource;
    }

    public MediaSourceProvider.SubtitleOptions getSubtitleOptions() {
        return null;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDropFrames() {
        return dropFrames;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isTunneling() {
        return tunneling;
    }

    public boolean isAudioOffload() {
        return audioOffload;
    }

    public boolean isRendering() {
        return rendering;
    }

    public boolean isSubtitlesEnabled() {
        return subtitlesEnabled;
    }

    public boolean isTrackSelector() {
        return trackSelector;
    }

    /**
     * Null when builder.loadControl was never assigned.
     */
    public ViewModelHolder<Boolean> getLoadControl() {
        return loadControl;
    }

    /**
     * These public final fields mirror the getters. They can be read directly but cannot be
     * reassigned after construction.
     */
    public final boolean enabled;
    public final boolean cacheEnabled;
    public final MediaSourceProvider mediaSource;
    public final boolean hardwareDecode;
    public final boolean lowLatency;
    public final int bufferSize;
    public final int threadCount;
    /**
     * Unlike most settings, this field is not final. Code holding the built object can change
     * playWhenReady, and isPlayWhenReady returns the current value.
     */
    public boolean playWhenReady;
    public final int bufferMs;
    public final boolean looping;
    public final boolean muted;
    public final Factory factory;

    public boolean isLooping() {
        return looping;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Shared with the builder by reference rather than copied.
     */
    public final ViewModelHolder<Boolean> loadControl;
    public final boolean trackSelector;
    public final boolean seekEnabled;
    public final int maxRetries;
    public final ViewModelHolder<Boolean> eventHandler;
    public final boolean subtitlesEnabled;
    public final long startPositionMs;
    /**
     * paused, ready and rendering are writable after build, like playWhenReady. Their getters
     * always reflect the latest assignment.
     */
    public boolean paused;
    public boolean ready;
    public boolean rendering;
    public final boolean tunneling;
    public final boolean audioOffload;
    public final boolean dropFrames;
    public final int speedLimit;
    public final boolean videoScaling;
    public final boolean keepScreenOn;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Mutable staging object with public fields. The constructor fills in defaults, callers
     * overwrite fields directly, and build() snapshots them. A Builder can be built repeatedly:
     * each call yields an independent copy of the primitive settings, while the holder objects are
     * shared across all the copies.
     */
    public static class Builder {
        public boolean enabled;
        public boolean cacheEnabled;
        public MediaSourceProvider mediaSource;
        public boolean hardwareDecode;
        public boolean lowLatency;
        public int bufferSize;
        public int threadCount;
        public boolean playWhenReady;
        public int bufferMs;
        public boolean looping;
        public boolean muted;
        public Factory factory;
        public ViewModelHolder<Boolean> loadControl;
        public boolean trackSelector;
        public boolean seekEnabled;
        public int maxRetries;
        public boolean subtitlesEnabled;

        /**
         * Stored on the Builder only. MediaOptions never reads or copies it.
         */
        public final MediaConfig.Builder config;

        /**
         * Fields not set here keep Java defaults. mediaSource, factory and loadControl start as
         * null; ready, trackSelector, seekEnabled and subtitlesEnabled start as false; maxRetries
         * starts at 0.
         */
        public Builder(MediaConfig.Builder config) {
            this.enabled = false;
            this.cacheEnabled = false;
            this.hardwareDecode = false;
            this.lowLatency = false;
            this.bufferSize = 0;
            this.threadCount = 0;
            this.playWhenReady = false;
            // 2 * 1024 gives a default of 2048 for bufferMs.
            this.bufferMs = 2 * 1024;
            this.looping = false;
            this.muted = false;
            // The only holder created by default is eventHandler, built by
            // ViewModelHolders.of(false). loadControl has no default.
            this.eventHandler = ViewModelHolders.of(false);
            this.startPositionMs = 0;
            this.paused = false;
            // rendering and tunneling default to true; every other boolean assigned in this
            // constructor starts false.
            this.rendering = true;
            this.dropFrames = false;
            // speedLimit defaults to 20. It is copied as-is, with no range check anywhere in this
            // class.
            this.speedLimit = 20;
            this.tunneling = true;
            this.audioOffload = false;
            this.videoScaling = false;
            this.keepScreenOn = false;
            this.config = config;
        }

        public boolean paused;

        public boolean ready;

        public boolean rendering;

        public boolean tunneling;

        public ViewModelHolder<Boolean> eventHandler;

        public long startPositionMs;

        public boolean audioOffload;

        public boolean dropFrames;

        public int speedLimit;

        public boolean videoScaling;

        public boolean keepScreenOn;

        /**
         * Each call constructs a new MediaOptions from the builder's current field values.
         */
        public MediaOptions build() {
            return new MediaOptions(this);
        }

        /**
         * The static accessors take the builder as an argument and return its field unchanged. The
         * MediaOptions constructor uses them for most settings.
         */
        public static boolean enabled(Builder builder) {
            return builder.enabled;
        }

        public static MediaSourceProvider.SubtitleOptions subtitleOptions(Builder builder) {
            return null;
        }

        public static boolean cacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static MediaSourceProvider mediaSource(Builder builder) {
            return builder.mediaSource;
        }

        public static boolean hardwareDecode(Builder builder) {
            return builder.hardwareDecode;
        }

        public static boolean lowLatency(Builder builder) {
            return builder.lowLatency;
        }

        public static int bufferSize(Builder builder) {
            return builder.bufferSize;
        }

        public static int threadCount(Builder builder) {
            return builder.threadCount;
        }

        public static int bufferMs(Builder builder) {
            return builder.bufferMs;
        }

        public static boolean looping(Builder builder) {
            return builder.looping;
        }

        public static boolean muted(Builder builder) {
            return builder.muted;
        }

        /**
         * May return null; in that case the MediaOptions constructor substitutes a DefaultFactory.
         */
        public static Factory factory(Builder builder) {
            return builder.factory;
        }

        /**
         * Like the other accessors, this only reads the builder and has no side effects.
         */
        public static boolean paused(Builder builder) {
            return builder.paused;
        }

        public static boolean audioOffload(Builder builder) {
            return builder.audioOffload;
        }

        public static boolean dropFrames(Builder builder) {
            return builder.dropFrames;
        }

        public static int speedLimit(Builder builder) {
            return builder.speedLimit;
        }

        public static boolean videoScaling(Builder builder) {
            return builder.videoScaling;
        }

        public static boolean keepScreenOn(Builder builder) {
            return builder.keepScreenOn;
        }

    }
}
