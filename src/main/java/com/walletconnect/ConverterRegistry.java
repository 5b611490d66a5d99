package com.walletconnect;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains a list of {@link Registration}s, grouped by key.
 */
public class ConverterRegistry {

    /**
     * Lookups walk keys in this order. A new key goes at the end; reorderKeys can move keys to the
     * front.
     */
    public final List<String> orderedKeys = new ArrayList<>();

    /**
     * Registrations under each key, kept in the order they were registered.
     */
    public final Map<String, List<Registration<?, ?>>> handlersByKey = new HashMap<>();

    /**
     * Represents a single registered model class, and {@link ResourceDecoder}.
     *
     * @param inputType The model class.
     * @param outputType The data type that can decode the model.
     * @param converter The converter.
     */
    public static class Registration<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public Registration(@NonNull Class<T> inputType, @NonNull Class<R> outputType,
                     ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }

        public boolean matches(@NonNull Class<?> inputClass, @NonNull Class<?> outputClass) {
            // The stored input type must be the requested input class or a supertype of it. The
            // stored output type must be the requested output class or a subtype of it. For
            // example, Object -> String matches a request for (Integer, CharSequence).
            return inputType.isAssignableFrom(inputClass) && outputClass.isAssignableFrom(outputType);
        }
    }

    /**
     * Adds a new converter to the end of the list of converters.
     *
     * @param <T>         The type of the model.
     * @param <R>         The type of the data.
     * @param inputClass  The model class.
     * @param outputClass The data class.
     * @param converter   The converter capable of converting an data resource produced from the
     *                    model to the resource.
     */
    public synchronized <T, R> void register(
            @NonNull String key, @NonNull ResourceDecoder<T, R> converter,
            @NonNull Class<T> inputClass, @NonNull Class<R> outputClass) {
        List<Registration<?, ?>> handlers = getOrCreateList(key);
        handlers.add(new Registration<>(inputClass, outputClass, converter));
    }

    /**
     * Returns the list of converters capable of converting a resource represented by the given model
     * class to one of the given data classes.
     *
     * @param <T>         The type of the model.
     * @param <R>         The type of the data.
     * @param inputClass  The model class.
     * @param outputClass One of the resource classes this factory can obtain.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(
            @NonNull Class<T> inputClass, @NonNull Class<R> outputClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : orderedKeys) {
            // get(key) will not return null here, because we're iterating over the orderedList
            // directly.
            List<Registration<?, ?>> registrations = handlersByKey.get(key);
            // reorderKeys can add keys that were never registered, and those keys have no list
            // yet.
            if (registrations == null) {
                continue;
            }
            for (Registration<?, ?> entry : registrations) {
                if (entry.matches(inputClass, outputClass)) {
                    // The cast is unchecked. matches() has already confirmed that the types are
                    // assignable.
                    result.add((ResourceDecoder<T, R>) entry.converter);
                }
            }
        }

        return result;
    }

    @NonNull
    public final synchronized List<Registration<?, ?>> getOrCreateList(@NonNull String key) {
        // A key is added to the order only once, however many converters are registered under it.
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }
        List<Registration<?, ?>> handlers = handlersByKey.get(key);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlersByKey.put(key, handlers);
        }
        return handlers;
    }

    /**
     * Returns a list of data classes which the given model can be converted into.
     *
     * @param <T>         The model type.
     * @param <R>         The data type.
     * @param inputClass  The class that models will be converted from.
     * @param outputClass The class that models will be converted to.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getConverterClasses(
            @NonNull Class<T> inputClass, @NonNull Class<R> outputClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : orderedKeys) {
            // get(key) will not return null here, because we're iterating over the orderedList
            // directly.
            List<Registration<?, ?>> registrations = handlersByKey.get(key);
            if (registrations == null) {
                continue;
            }
            for (Registration<?, ?> entry : registrations) {
                if (entry.matches(inputClass, outputClass)) {
                    Class<R> outputType = (Class<R>) entry.outputType;
                    // Duplicates are skipped, so each output class appears once, at the place it
                    // first matched.
                    if (!result.contains(outputType)) {
                        result.add(outputType);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Puts the given keys first, followed by the remaining keys in their previous order.
     */
    public synchronized void reorderKeys(@NonNull List<String> newOrderedKeys) {
        // The old order is copied before clearing because it is needed to append the remaining
        // keys. Example: [a, b, c] reordered with [c, x] becomes [c, x, a, b].
        List<String> previousOrderedKeys = new ArrayList<>(orderedKeys);
        orderedKeys.clear();
        for (String key : newOrderedKeys) {
            orderedKeys.add(key);
        }
        for (String key : previousOrderedKeys) {
            if (!newOrderedKeys.contains(key)) {
                orderedKeys.add(key);
            }
        }
    }
}
