/*
 * Gson-mapped reply carrying a totalNum count and a data list of BalanceNft; @Expose matters only
 * when Gson filters on it.
 */
package quanolio.defi.walletsdk.model.nft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceNft;

public class NftCollectionBalanceResponse {

    @Expose
    @SerializedName("totalNum")
    public int totalNum;

    @Expose
    @SerializedName("data")
    public List<BalanceNft> data;

}
