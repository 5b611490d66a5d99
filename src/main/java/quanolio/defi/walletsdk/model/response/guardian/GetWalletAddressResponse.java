/*
 * Maps a response whose data array lists wallets, each with an address, walletFrom code, salt and
 * level, next to a resultInfo.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * get wallet address response
 */
@Data
public class GetWalletAddressResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public List<WalletData> wallets;


    /**
     * Builder and all-args constructor let code create entries directly, so this class has no
     * no-args constructor.
     */
    @Builder
    @AllArgsConstructor
    public static class WalletData {
        @SerializedName("address")
        public String address;
        @SerializedName("walletFrom")
        public int walletFrom;
        @SerializedName("salt")
        public String salt;
        @SerializedName("level")
        public int level;
        public String walletMoney;
    }
}
