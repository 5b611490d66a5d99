/*
 * Maps the two-factor configuration reply: ResultInfo plus a data object of numeric limits and a
 * per-channel option table. The table has one slot each for the SMS, EMAIL and QUANOLIO_AUTH keys,
 * and each slot holds its own effectiveSeconds.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class Hebao2FaConfigResponse {
    @SerializedName("data")
    @Expose
    public Hebao2FaConfigResponseData data;

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * The int limits default to zero when the reply omits their keys, so a real zero cannot be
     * told apart from an absent value.
     */
    public static class Hebao2FaConfigResponseData{
        @SerializedName("optionSendCodeMaxTime")
        @Expose
        public int optionSendCodeMaxTime;
        @SerializedName("supportVerifyOptions")
        @Expose
        public Hebao2FaConfigOption supportVerifyOptions;
        @SerializedName("requestFlowDailyLimit")
        @Expose
        public int requestFlowDailyLimit;
        @SerializedName("newVerificationAfterSetEffectiveSeconds")
        @Expose
        public int newVerificationAfterSetEffectiveSeconds;
    }

    /**
     * A channel missing from the JSON leaves its field null, so callers must check it before
     * reading effectiveSeconds.
     */
    public static class Hebao2FaConfigOption{
        @SerializedName("SMS")
        @Expose
        public Hebao2FaConfigOptionData sms;
        @SerializedName("EMAIL")
        @Expose
        public Hebao2FaConfigOptionData email;
        @SerializedName("QUANOLIO_AUTH")
        @Expose
        public Hebao2FaConfigOptionData quanolio_auth;
    }

    public static class Hebao2FaConfigOptionData{
        @SerializedName("effectiveSeconds")
        @Expose
        public int effectiveSeconds;
    }


}
