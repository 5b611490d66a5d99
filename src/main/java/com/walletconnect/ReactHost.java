/*
 * Contract for an object that hosts a React Native runtime. It gives access to the current
 * activity, view lookup by tag and the JS executor factory, and it handles view attachment plus
 * resume and destroy.
 */
package com.walletconnect;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaJSExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

public interface ReactHost {
    @Nullable
    Activity getCurrentActivity();

    @Nullable
    View findView(String viewTag);

    JavaScriptExecutorFactory getJavaScriptExecutorFactory();

    void attachView(View view);

    void setJSExecutorFactory(JavaJSExecutor.Factory executorFactory);

    void destroy();

    void resume();
}
