/*
 * Gson-mapped holder for a set of verification options, each carried in its own nested group of
 * string fields, and any group absent from the JSON stays null. Lombok @Data supplies accessors,
 * equals, hashCode and toString, and every class is Serializable so instances can pass through
 * Java serialization.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Hebao2FaVeriFyOptionData implements Serializable {
    @Expose
    @SerializedName("phone")
    public Hebao2FaVeriFyOptionDataPhone phone;

    @Expose
    @SerializedName("email")
    public Hebao2FaVeriFyOptionDataEmail email;

    @Expose
    @SerializedName("quanolioAuth")
    public Hebao2FaVeriFyOptionDataQuanolioAuth quanolioAuth;

    @Expose
    @SerializedName("googleAuthenticator")
    public Hebao2FaVeriFyOptionDataGoogle googleAuthenticator;

    @Ignore
    public int sendCodeNum = 0;

    /**
     * Each nested group holds only strings, and those stay null when their keys are missing.
     */
    public static class Hebao2FaVeriFyOptionDataPhone implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("phoneNumber")
        public String phoneNumber;
        @Expose
        @SerializedName("countryCode")
        public String countryCode;
        @Expose
        @SerializedName("show")
        public String show;
    }

    public static class Hebao2FaVeriFyOptionDataEmail implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("show")
        public String show;
    }

    public static class Hebao2FaVeriFyOptionDataQuanolioAuth implements Serializable {
        @Expose
        @SerializedName("sig")
        public String sig;
        @Expose
        @SerializedName("hash")
        public String hash;
    }

    public static class Hebao2FaVeriFyOptionDataGoogle implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("security")
        public String security;
    }
}
