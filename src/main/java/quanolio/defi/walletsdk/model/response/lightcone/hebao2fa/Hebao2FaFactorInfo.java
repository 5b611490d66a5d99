/*
 * Describes a wallet's two-factor state: which verification options are offered and how many must
 * pass, a verify-after option, a verifyBefore long, a status int and the wallet and network pair.
 * Lombok's @Data supplies accessors, and @Builder with @AllArgsConstructor let code assemble an
 * instance from the five outer fields.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class Hebao2FaFactorInfo {
    /**
     * Being Serializable, it can go through Java serialization, which at runtime also needs the
     * elements held in verifyOptions to be serializable; requireCount stays 0 when its key is
     * absent.
     */
    public static class Hebao2FaFactorInfoOption implements Serializable {
        @SerializedName("isQuanolioAuthRequired")
        @Expose
        public boolean isQuanolioAuthRequired;
        @SerializedName("options")
        @Expose
        public List<Hebao2FaVerifyOption> verifyOptions;
        @SerializedName("requireCount")
        @Expose
        public int requireCount;

        public Hebao2FaFactorInfoOption() {

        }

    }

    public static class Hebao2FaFactorInfoAfter2Fa {
        @SerializedName("option")
        @Expose
        public Hebao2FaVeriFyOptionData option;
        @SerializedName("optionId")
        @Expose
        public String optionId;

        public Hebao2FaFactorInfoAfter2Fa() {
        }
    }

    /**
     * Names the wallet address and network as strings; both stay null if the reply lacks them.
     */
    public static class Hebao2FaFactorWalletInfo {
        @SerializedName("wallet")
        @Expose
        public String wallet;

        @SerializedName("network")
        @Expose
        public String network;

        public Hebao2FaFactorWalletInfo() {
        }
    }

    @SerializedName("twoFactorOptions")
    @Expose
    public
    Hebao2FaFactorInfoOption twoFactorOptions;
    @SerializedName("verifyAfter2Fa")
    @Expose
    public
    Hebao2FaVerifyOption verifyAfter2Fa;
    @SerializedName("verifyBefore")
    @Expose
    public
    long verifyBefore;
    @SerializedName("status")
    @Expose
    public
    int status;

    @SerializedName("walletInfo")
    @Expose
    public Hebao2FaFactorWalletInfo walletInfo;


}
