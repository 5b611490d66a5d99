package com.geetest.captcha;

import android.content.Context;

/**
 * Stand-in for the GeeTest GT4 captcha client (the SDK is not served on Maven Central). No
 * captcha is shown: verifyWithCaptcha() reports the outcome a test set with setOutcome (by
 * default: not passed), or the failure a test set with setFailure.
 */
public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private static boolean passed;
    private static String response = "{}";
    private static String failure;

    private final Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    /** What the next verifications report: passed or not, with the answer the backend checks. */
    public static synchronized void setOutcome(boolean isPassed, String answer) {
        passed = isPassed;
        response = answer;
        failure = null;
    }

    /** Makes the next verifications fail with this error (null: report the outcome again). */
    public static synchronized void setFailure(String error) {
        failure = error;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        if (destroyed) {
            return this;
        }
        String error;
        boolean ok;
        String answer;
        synchronized (GTCaptcha4Client.class) {
            error = failure;
            ok = passed;
            answer = response;
        }
        if (error != null) {
            if (failureListener != null) {
                failureListener.onFailure(error);
            }
        } else if (successListener != null) {
            successListener.onSuccess(ok, answer);
        }
        return this;
    }

    public void destroy() {
        destroyed = true;
        successListener = null;
        failureListener = null;
    }
}
