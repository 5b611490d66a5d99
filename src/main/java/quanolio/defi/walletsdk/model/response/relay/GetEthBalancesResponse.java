package quanolio.defi.walletsdk.model.response.relay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

@lombok.Data
@lombok.Builder
@lombok.AllArgsConstructor
public class GetEthBalancesResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public List<BalanceWallet> balances;

    /**
     * Returns a new list, empty rather than null when data is absent. It keeps only entries where
     * TextChecks.isNotEmpty accepts both symbol and tokenAddress. Lombok does not generate this getter.
     */
    public List<BalanceWallet> getBalances(){
        List<BalanceWallet> balanceWallets = new ArrayList<BalanceWallet>() ;
        if (balances != null) {
            for (int i = 0; i < balances.size(); i++) {
                if (TextChecks.isNotEmpty(balances.get(i).symbol) && TextChecks.isNotEmpty(balances.get(i).tokenAddress)) {
                    balanceWallets.add(balances.get(i));
                }
            }
        }
        return  balanceWallets;
    }
}
