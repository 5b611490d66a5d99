/*
 * Stand-in for the React Native JS engine (JavaScriptCore/Hermes), a native library that is not part of the app's
 * sources (README). It lets the React host be built; it runs no JavaScript: asked for an executor, it says so, and
 * the host's support manager (Support) logs that instead of ending the app, so a React screen opens empty.
 */
package stubs.rn;

import android.content.Context;
import android.util.Log;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.common.SurfaceDelegateFactory;
import com.facebook.react.devsupport.DevSupportManagerFactory;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.ReactInstanceDevHelper;
import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;
import com.facebook.react.devsupport.interfaces.DevLoadingViewManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.packagerconnection.RequestHandler;
import java.util.Map;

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

    /** The host's support manager: errors of the missing engine are logged. */
    public static class Support implements DevSupportManagerFactory {

        @Override
        public DevSupportManager create(Context context, ReactInstanceDevHelper helper, String bundleName,
                boolean enabled, RedBoxHandler redBoxHandler, DevBundleDownloadListener listener, int minRetries,
                Map<String, RequestHandler> handlers, SurfaceDelegateFactory surfaces, DevLoadingViewManager loading) {
            return new DisabledDevSupportManager() {
                @Override
                public void handleException(Exception e) {
                    Log.w("NoJsRuntime", "React context not made: " + e.getMessage());
                }
            };
        }
    }
}
