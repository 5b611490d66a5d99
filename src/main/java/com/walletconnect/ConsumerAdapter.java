/*
 * Adapts a ValueCallback to the Consumer interface by forwarding each accepted object unchanged to
 * the wrapped callback.
 */
package com.walletconnect;

public final class ConsumerAdapter implements Consumer
{
    public final ValueCallback delegate;

    public ConsumerAdapter(ValueCallback delegate)
    {
        this.delegate = delegate;
    }

    public static Consumer wrap(ValueCallback cb)
    {
        return new ConsumerAdapter(cb);
    }

    @Override
    public void accept(Object t)
    {
        // A null delegate fails here with NullPointerException, not at construction.
        delegate.accept(t);
    }
}
