package com.walletconnect;

import io.reactivex.functions.Action;

/**
 * Work with no argument and no result that may throw (RxJava's Action).
 */
public interface u4 extends Action {
}
