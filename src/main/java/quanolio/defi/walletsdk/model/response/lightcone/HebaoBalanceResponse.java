/*
 * Models a JSON response whose "data" array Gson reads into a list of BalanceWallet entries,
 * alongside a resultInfo. Equality and hashing combine the two fields. The list comparison depends
 * on order and uses BalanceWallet.equals for each element.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

public class HebaoBalanceResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * The JSON key "data" is stored under the name balances, and toString prints it as balances,
     * so log output and the JSON use different names for the same list.
     */
    @Expose
    @SerializedName("data")
    public java.util.List<BalanceWallet> balances;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HebaoBalanceResponse)) return false;
        final HebaoBalanceResponse other = (HebaoBalanceResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$resultInfo = this.getResultInfo();
        final Object other$resultInfo = other.getResultInfo();
        if (this$resultInfo == null ? other$resultInfo != null : !this$resultInfo.equals(other$resultInfo))
            return false;
        final Object this$balances = this.getBalances();
        final Object other$balances = other.getBalances();
        if (this$balances == null ? other$balances != null : !this$balances.equals(other$balances)) return false;
        return true;
    }

    public boolean canEqual(final Object other) {
        return other instanceof HebaoBalanceResponse;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other responses: with both fields null the hash is 1*59+43 =
        // 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $resultInfo = this.getResultInfo();
        result = result * PRIME + ($resultInfo == null ? 43 : $resultInfo.hashCode());
        final Object $balances = this.getBalances();
        result = result * PRIME + ($balances == null ? 43 : $balances.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HebaoBalanceResponse(resultInfo=" + this.getResultInfo() + ", balances=" + this.getBalances() + ")";
    }

    public HebaoBalanceResponse() {
    }

    public ResultInfo getResultInfo() {
        return this.resultInfo;
    }

    public java.util.List<BalanceWallet> getBalances() {
        return this.balances;
    }

    public void setResultInfo(final ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setBalances(final java.util.List<BalanceWallet> balances) {
        this.balances = balances;
    }

}
