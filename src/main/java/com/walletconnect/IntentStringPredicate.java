/*
 * Adapts a static string check to the androidx Predicate interface. Through PredicateDefaults it
 * can then be combined with and, or and negate.
 */
package com.walletconnect;

/** Tests a string with IntentSanitizer.Builder.e. */
public final class IntentStringPredicate implements androidx.core.util.Predicate<String> {
  @Override
  public androidx.core.util.Predicate<String> and(androidx.core.util.Predicate<? super String> other) {
    return PredicateDefaults.and(this, other);
  }

  @Override
  public androidx.core.util.Predicate<String> negate() {
    return PredicateDefaults.negate(this);
  }

  @Override
  public androidx.core.util.Predicate<String> or(androidx.core.util.Predicate<? super String> other) {
    return PredicateDefaults.or(this, other);
  }

  @Override
  public final boolean test(String value) {
    // Each string is passed straight to the static check, and that result is returned as is.
    return androidx.core.content.IntentSanitizer.Builder.e(value);
  }
}
