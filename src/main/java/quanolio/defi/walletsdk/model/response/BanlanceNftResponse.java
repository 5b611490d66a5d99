/*
 * Parses an NFT balance reply: a count from "totalNum" and BalanceNft items from "data". Because
 * totalNum is a primitive int, a missing key reads as 0.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import lombok.Data;

@Data
public class BanlanceNftResponse {
    @Expose
    @SerializedName("totalNum")
    public int totalNum;
    @Expose
    @SerializedName("data")
    public List<BalanceNft> nftList;

}
