/*
 * Reply telling the client whether a captcha is required. It gives the captcha's verify method
 * code, its lifetime in seconds and its id, next to the common result info.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class CaptchaRequireResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public CaptchaRequireData data;

    public static class CaptchaRequireData {
        @Expose
        @SerializedName("required")
        public boolean required;
        @Expose
        @SerializedName("captchaVerifyMethod")
        public int captchaVerifyMethod;
        @Expose
        @SerializedName("expirySeconds")
        public int expirySeconds;
        @Expose
        @SerializedName("captchaId")
        public String captchaId;
    }

}
