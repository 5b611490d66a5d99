/*
 * Abstract cloneable base that keeps an optional list of transition listeners; clone gives the
 * copy its own list holding the same listener objects, so listeners added later to one do not
 * reach the other.
 */
package com.walletconnect;

import java.util.ArrayList;

public abstract class TransitionBase implements Cloneable {

    public interface Listener{
        public void onTransitionStart(TransitionBase transition);
        public void onTransitionEnd(TransitionBase transition);
        public void onTransitionCancel(TransitionBase transition);
        public void onTransitionPause(TransitionBase transition);
    }

    /**
     * Stays null until the first addListener call; duplicates and nulls are accepted and kept in
     * insertion order.
     */
    public ArrayList<Listener> listeners = null;

    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public TransitionBase clone()
    {
        try
        {
            TransitionBase clone = (TransitionBase)super.clone();
            if (listeners != null) {
                clone.listeners = new ArrayList<>();
                int count = listeners.size();
                for (int i = 0; i < count; ++i) clone.listeners.add(listeners.get(i));
            }
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen because the class implements Cloneable, so Object.clone does not
            // throw.
            throw new AssertionError();
        }
    }
}
