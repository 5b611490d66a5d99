/*
 * Holds one AMM pool snapshot that Gson fills from or writes to JSON, along with order-book
 * details for the pool's market. It can be built through a Lombok builder and read or changed
 * through plain getters and setters.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok equality and hashing cover all eight instance fields, including the non-JSON market,
 * withOrderBook and depthsResponse.
 */
@EqualsAndHashCode
@ToString
public class AmmSnapShot {
    @Expose
    @SerializedName(value = "poolName")
    public String poolName;
    @Expose
    @SerializedName(value = "poolAddress")
    public String poolAddress;
    /**
     * The JSON key "lp" differs from the field name, so renaming the field needs no JSON change.
     */
    @Expose
    @SerializedName(value = "lp")
    public TokenNet lpToken;
    /**
     * Read from the JSON key "pooled".
     */
    @Expose
    @SerializedName(value = "pooled")
    public List<TokenNet> tokenAmounts;
    @Expose
    @SerializedName(value = "risky")
    public boolean risky;
    public boolean withOrderBook;
    public String market;
    public GetDepthsResponse depthsResponse;

    /**
     * The builder's setter names come from these parameter names.
     */
    @Builder
    public AmmSnapShot(String poolName, String poolAddress, TokenNet lpToken, List<TokenNet> tokenAmounts, boolean risky,boolean withOrderBook,
                       String market, GetDepthsResponse depthsResponse) {
        this.poolName = poolName;
        this.poolAddress = poolAddress;
        this.lpToken = lpToken;
        this.tokenAmounts = tokenAmounts;
        this.risky = risky;
        this.withOrderBook = withOrderBook;
        this.market = market;
        this.depthsResponse = depthsResponse;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public String getPoolAddress() {
        return poolAddress;
    }

    public void setPoolAddress(String poolAddress) {
        this.poolAddress = poolAddress;
    }

    public TokenNet getLpToken() {
        return lpToken;
    }

    public void setLpToken(TokenNet lpToken) {
        this.lpToken = lpToken;
    }

    /**
     * Returns the stored list itself, so changes to it change this snapshot and its hash code.
     */
    public List<TokenNet> getTokenAmounts() {
        return tokenAmounts;
    }

    public void setTokenAmounts(List<TokenNet> tokenAmounts) {
        this.tokenAmounts = tokenAmounts;
    }

    public boolean isRisky() {
        return risky;
    }

    public void setRisky(boolean risky) {
        this.risky = risky;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public GetDepthsResponse getDepthsResponse() {
        return depthsResponse;
    }

    public void setDepthsResponse(GetDepthsResponse depthsResponse) {
        this.depthsResponse = depthsResponse;
    }

    public boolean isWithOrderBook() {
        return withOrderBook;
    }

    public void setWithOrderBook(boolean withOrderBook) {
        this.withOrderBook = withOrderBook;
    }
}
