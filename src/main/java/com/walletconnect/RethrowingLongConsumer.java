/*
 * Implements FailableLongConsumer by passing each value to FailableLongConsumerSupport.consume and
 * rethrowing whatever it throws, checked or not, without wrapping, so accept needs no throws
 * clause.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class RethrowingLongConsumer implements FailableLongConsumer {
	@Override
	public final void accept(long pI) {
		try {
			FailableLongConsumerSupport.consume(pI);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public FailableLongConsumer andThen(FailableLongConsumer pSuccessor) {
		// Composition is left to FailableLongConsumerSupport.andThen, with this consumer as the
		// first argument.
		return FailableLongConsumerSupport.andThen(this, pSuccessor);
	}

	// Throws the given throwable without the compiler requiring it to be declared.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
