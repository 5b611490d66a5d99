/*
 * Interface only, with no behaviour of its own. Emitters are received per int tag in two forms:
 * receiveEvent takes an RCTModernEventEmitter and the deprecated receiveEventLegacy takes an
 * RCTEventEmitter. BatchEventDispatchedListener instances come and go through addEmitter and
 * removeEmitter.
 */
package com.walletconnect;

import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.RCTModernEventEmitter;
import com.facebook.react.uimanager.events.BatchEventDispatchedListener;

/**
 * Dispatches view events and manages the emitters and listeners they go to.
 */
public interface ViewEventDispatcher {

	void clearEvents();

	void attachListener(ReactEvent listener);

	@Deprecated
	void receiveEventLegacy(int tag, RCTEventEmitter rctEventEmitter);

	void dispatchEvent(ViewEvent event);

	void addEmitter(BatchEventDispatchedListener emitter);

	void removeEmitter(BatchEventDispatchedListener emitter);

	void flushEvents();

	void setPendingCount(int count);

	void removeEvent(ViewEvent event);

	void receiveEvent(int tag, RCTModernEventEmitter rctModernEventEmitter);
}
