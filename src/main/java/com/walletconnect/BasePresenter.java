/*
 * Holds a view and a context for a presenter until detach clears both. runTask registers a
 * completion callback on the balance data manager whose three handlers do nothing.
 */
package com.walletconnect;

import android.content.Context;

public class BasePresenter<V> {
    public V view;
    public Context context;

    public BasePresenter(V view, Context context) {
        this.setView(view);
        this.context = context;
    }


    public void setView(V view) {
        this.view = view;
    }

    /**
     * After this call context is null, so runTask should only be called while the presenter is
     * still attached.
     */
    public void detach() {

        if (view != null) {
            view = null;
        }
        context = null;
    }


    public interface ResultCallback {
        void onResult(boolean success, String errMsg);
    }

    public void runTask() {
        BalanceDataManager.getInstance(context).setCompletionCallback(new CompletionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
