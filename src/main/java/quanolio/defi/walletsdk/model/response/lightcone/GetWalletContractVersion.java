/*
 * Gson maps a JSON reply onto plain objects: a top-level result status plus a list of wallet
 * contract entries, each with an optional nested extra object that groups three further
 * sub-objects. Each @SerializedName fixes the JSON key, so Java fields can be renamed without
 * changing what is parsed. Lombok @Data adds accessors, equals, hashCode and toString only to the
 * outer class; the nested classes expose public fields directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetWalletContractVersion {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    /**
     * Stays null when the reply has no data key, so callers should check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<WalletContractInfo> data;

    /**
     * Lombok builds only an all-arguments constructor and a builder here, so code can assemble an
     * entry itself, for example to fill in salt.
     */
    @AllArgsConstructor
    @Builder
    public static class WalletContractInfo {
        @SerializedName("network")
        @Expose
        public String network; //"mainnet",
        @SerializedName("contractVersion")
        @Expose
        public String contractVersion;
        @SerializedName("masterCopy")
        @Expose
        public String masterCopy;
        @SerializedName("walletFactory")
        @Expose
        public String walletFactory;
        @SerializedName("walletFactoryVersion")
        @Expose
        public String walletFactoryVersion;
        @SerializedName("ens")
        @Expose
        public String ens;
        @SerializedName("owner")
        @Expose
        public String owner;
        @SerializedName("wallet")
        @Expose
        public String wallet;
        /**
         * A primitive int, so a missing key reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        @SerializedName("walletStatus")
        @Expose
        public int walletStatus; //100
        @SerializedName("queueStatus")
        @Expose
        public int queueStatus; // 0
        /**
         * A missing key reads as false, the primitive default.
         */
        @SerializedName("isCounterFactual")
        @Expose
        public boolean isCounterFactual; //true
        @SerializedName("isAvailable")
        @Expose
        public boolean isAvailable; // false
        @SerializedName("walletType")
        @Expose
        public int walletType; //0
        @SerializedName("extra")
        @Expose
        public WalletContractInfoExtra extra;
        // offline
        public String salt;
    }

    /**
     * Any of its three objects is null when its key is absent from the reply.
     */
    public static class WalletContractInfoExtra {
        @SerializedName("whenNotActivate")
        @Expose
        public GetWalletContractVersion.WalletContractInfoExtraActivateData whenNotActivate;
        @SerializedName("taiko")
        @Expose
        public GetWalletContractVersion.WalletContractInfoExtraData taiko;
        @SerializedName("createWalletFromInfo")
        @Expose
        public GetWalletContractVersion.WalletContractInfoExtraDataInfo createWalletFromInfo;
    }

    public static class WalletContractInfoExtraActivateData {
        @SerializedName("createGuardianMode")
        @Expose
        public int createGuardianMode;
        @SerializedName("isCounterFactual")
        @Expose
        public boolean isCounterFactual; //true
    }

    public static class WalletContractInfoExtraDataInfo {
        @SerializedName("fromNetwork")
        @Expose
        public String fromNetwork;
        @SerializedName("fromWallet")
        @Expose
        public String fromWallet;
        @SerializedName("fromWalletInitOwner")
        @Expose
        public String fromWalletInitOwner;
        @SerializedName("fromWalletInitSalt")
        @Expose
        public String fromWalletInitSalt;
    }

    public static class WalletContractInfoExtraData {
        /**
         * chainId 只有 taiko 才有
         */
        @SerializedName("chainId")
        @Expose
        public String chainId;
    }


}
