/*
 * Options are only stored here: the client keeps this config but never reads it, whereas the
 * GeeTest SDK applies them to the captcha it shows.
 */
package com.geetest.captcha;

import java.util.Map;

/**
 * Stand-in for the GeeTest GT4 captcha SDK's configuration (the SDK is not served on Maven
 * Central). It keeps the options the app sets; the stand-in client shows nothing.
 */
public class GTCaptcha4Config {
    public final boolean debug;
    public final String language;
    public final int timeOut;
    public final Map<String, Object> params;
    public final boolean canceledOnTouchOutside;
    public final int backgroundColor;

    GTCaptcha4Config(Builder b) {
        debug = b.debug;
        language = b.language;
        timeOut = b.timeOut;
        params = b.params;
        canceledOnTouchOutside = b.canceledOnTouchOutside;
        backgroundColor = b.backgroundColor;
    }

    public static class Builder {
        private boolean debug;
        private String language;
        private int timeOut;
        private Map<String, Object> params;
        private boolean canceledOnTouchOutside = true;
        private int backgroundColor;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
