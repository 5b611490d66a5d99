/*
 * Stand-in for the React Native JS engine (JavaScriptCore/Hermes), a native library that is not part of the app's
 * sources (README). It lets the React host be built; it runs no JavaScript: asked for an executor, it says so.
 */
package stubs.rn;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class NoJsRuntime implements JavaScriptExecutorFactory {

    @Override
    public JavaScriptExecutor create() throws Exception {
        throw new UnsupportedOperationException("no JS engine in this build");
    }

    @Override
    public void startSamplingProfiler() {
    }

    @Override
    public void stopSamplingProfiler(String filename) {
    }
}
