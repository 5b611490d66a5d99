/*
 * Gson-mapped container for a token list payload, holding a list name, a timestamp kept as raw
 * text and the tokens themselves; Lombok generates accessors, equals and hashCode.
 */
package quanolio.defi.walletsdk.model.response.uniswap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import lombok.Data;

@Data
public class UniSwapTokenAllResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("tokens")
    @Expose
    private List<TokenUniSwap> tokens;
}
