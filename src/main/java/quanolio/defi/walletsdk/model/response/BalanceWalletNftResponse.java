/*
 * Reads the list under the JSON key "data" into nftList of BalanceWalletNft items. Gson leaves the
 * list null, not empty, when the key is absent.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import lombok.Data;

@Data
public class BalanceWalletNftResponse {
    @Expose
    @SerializedName("data")
    public List<BalanceWalletNft> nftList;
}
