package quanolio.defi.wallet.rn.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.walletconnect.ap4;
import com.walletconnect.el7;

/**
 * React Native module "NativeStorage": string get and set for JS.
 */
public class SpModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    public SpModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    @NonNull
    public String getName() {
        return "NativeStorage";
    }

    @ReactMethod
    public void getItem(String key, Promise promise) {
        try {
            // Reads ap4 first and falls back to the el7 store only when ap4 has no value. Since
            // setItem writes only to ap4, el7 values are served until a key is set here.
            String value = ap4.b(key);
            if(value ==null){
                value = (String) el7.g(reactContext,key,"");
            }
            promise.resolve(value);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setItem(String key, String value, Promise promise) {
        try {
            ap4.c(key, value);
            promise.resolve("success");
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
