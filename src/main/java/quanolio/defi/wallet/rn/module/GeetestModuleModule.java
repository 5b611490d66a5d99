/*
 * Exposes the Geetest captcha to React Native as a promise. captcha builds a config, then, on the
 * UI thread, destroys any previous client and creates a new one bound to the current Activity,
 * then shows it. The success listener resolves the promise with status and response, and the
 * failure listener rejects it with the SDK message. destroy releases the kept client. Both methods
 * touch gtCaptcha4Client only inside runOnUiThread, so the field is read and written on one
 * thread.
 */
package quanolio.defi.wallet.rn.module;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

import java.util.HashMap;

import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = GeetestModuleModule.NAME)
public class GeetestModuleModule extends ReactContextBaseJavaModule {

    /**
     * Kept so destroy() can release the client. Each captcha call destroys the previous client and
     * keeps the newest one.
     */
    private GTCaptcha4Client gtCaptcha4Client;

    public static final String NAME = "GeetestModule";

    public GeetestModuleModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @ReactMethod
    public void captcha(String captchaId, Promise promise) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // displayMode 1 is passed to the Geetest SDK as a raw extra parameter.
        paramsMap.put("displayMode", 1);
        GTCaptcha4Config config = new GTCaptcha4Config.Builder()

                .setDebug(false) // 是否打印日志
                .setLanguage(LanguageManager.getInstance(APP.getInstance()).getLangCode()) // 设置语言
                .setTimeOut(10000) // 设置请求超时时间
                .setParams(paramsMap)
                .setCanceledOnTouchOutside(false) // 点击空白处，弹窗是否消失
                .setBackgroundColor(0x33FFFFFF) // 设置背景颜色
                .build();

        Activity activity = getCurrentActivity();
        if (activity == null) {
            // With no Activity the dialog has no host, so the promise is rejected before any
            // client is made.
            promise.reject(new Exception("Activity is null"));
            return;
        }

        // The client is built and shown on the UI thread, using the Activity checked above.
        activity.runOnUiThread(() -> {
            // Ends the previous client before the field is overwritten, so no client is left
            // running without a reference.
            if (gtCaptcha4Client != null) {
                gtCaptcha4Client.destroy();
            }
            // 创建验证管理器
            gtCaptcha4Client = GTCaptcha4Client.getClient(activity)
                    .init(captchaId, config) // 传入验证ID + 配置
                    .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                        @Override
                        public void onSuccess(boolean b, String s) {
                            WritableMap map = Arguments.createMap();
                            map.putBoolean("status", b);
                            map.putString("response", s);
                            // status and response are passed to JS unchanged from the SDK
                            // callback.
                            promise.resolve(map);
                        }
                    }) // 监听验证结果
                    .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                        @Override
                        public void onFailure(String s) {
                            // The SDK's failure string becomes the rejection message.
                            promise.reject(new Exception(s));
                        }
                    })
                    .verifyWithCaptcha(); // 显示验证
        });

    }

    @ReactMethod
    public void destroy() {
        Activity activity = getCurrentActivity();
        // With no current Activity, destroy does nothing and the client is kept.
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if(gtCaptcha4Client != null){
                gtCaptcha4Client.destroy();
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
