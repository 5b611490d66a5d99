/*
 * Gson model for an NFT metadata reply, which wraps one NftMetaData object under the data key.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

public class GetNftMetaDataResponse {

    @Expose
    @SerializedName("data")
    public NftMetaData data;

}
