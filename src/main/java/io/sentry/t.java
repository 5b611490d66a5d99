package io.sentry;

/**
 * What an EventProcessor2 gets beside the event it processes, under Sentry's short name.
 */
public final class t {
}
