package com.walletconnect;

import org.apache.commons.lang3.function.FailablePredicate;

/**
 * The {@code ComposedFailablePredicate} is a predicate which is composed from other predicates.
 */
public final class ComposedFailablePredicate implements FailablePredicate {
	/**
	 * Both parts are fixed at construction and are not checked for null.
	 */
	public final FailablePredicate first;
	public final FailablePredicate second;

	public ComposedFailablePredicate(FailablePredicate pFirst, FailablePredicate pSecond) {
		first = pFirst;
		second = pSecond;
	}

	@Override
	public FailablePredicate and(FailablePredicate pOther) {
		return FailablePredicateSupport.and(this, pOther);
	}

	@Override
	public FailablePredicate negate() {
		return FailablePredicateSupport.negate(this);
	}

	@Override
	public FailablePredicate or(FailablePredicate pOther) {
		return FailablePredicateSupport.or(this, pOther);
	}

	/**
	 * first, second and the value go to FailablePredicateSupport.testBoth. Whatever that throws,
	 * checked or not, reaches the caller unwrapped.
	 */
	@Override
	public final boolean test(Object object) {
		try {
			return FailablePredicateSupport.testBoth(first, second, object);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Throws the given throwable without the compiler requiring it to be declared.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
