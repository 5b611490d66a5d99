package com.walletconnect;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards calls to the current delegate, if any. Entries whose name and value are not
 * accepted by {@code RequestHeaders.a} are left out of the loaded list.
 */
public class DelegatingProvider implements DelegatingCookieStore {

    @Nullable
    public op0 delegate = null;

    @Override
    public void a() {
        delegate = null;
    }

    @Override
    public void b(oj3 httpRequest, List<np0> packetList) {
        // The delegate is read once into a local, so a concurrent a() or d() cannot change it
        // between the check and the call.
        final op0 c = delegate;
        if(c != null) {
            c.b(httpRequest, packetList);
        }
    }

    @Override
    public List<np0> c(oj3 request) {
        final op0 c = delegate;
        if(c != null) {
            final List<np0> baseList = c.c(request);
            ArrayList<np0> list = new ArrayList<>();
            // An item rejected by RequestHeaders.a with IllegalArgumentException is dropped silently. Kept
            // items stay in their original order.
            for (np0 item : baseList) {
                try {
                    new RequestHeaders.a()
                            .a(item.i(), item.n());
                    list.add(item);
                }
                catch (IllegalArgumentException ignore){
                }
            }
            return list;
        }
        // With no delegate this returns an immutable empty list.
        return Collections.emptyList();
    }

    @Override
    public void d(op0 stepCallback) {
        delegate = stepCallback;
    }
}
