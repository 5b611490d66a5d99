package quanolio.defi.wallet.rn.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.walletconnect.ReactNativeStorage;
import com.walletconnect.WalletPrefsStore;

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
            // Reads ReactNativeStorage first and falls back to the WalletPrefsStore store only when ReactNativeStorage has no value. Since
            // setItem writes only to ReactNativeStorage, WalletPrefsStore values are served until a key is set here.
            String value = ReactNativeStorage.getItem(key);
            if(value ==null){
                value = (String) WalletPrefsStore.readValue(reactContext,key,"");
            }
            promise.resolve(value);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setItem(String key, String value, Promise promise) {
        try {
            ReactNativeStorage.setItem(key, value);
            promise.resolve("success");
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
