package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public class GetDexBalancesResponse {
    @SerializedName("data")
    @Expose
    public List<BalanceDex> balances;

    public GetDexBalancesResponse(List<BalanceDex> balances) {
        this.balances = balances;
    }

    /**
     * Returns a new filtered list, empty when balances is null. An entry is kept only when both
     * its symbol and token address pass TextChecks.isNotEmpty.
     */
    public List<BalanceDex> getBalances() {
        List<BalanceDex> list = new ArrayList<>();
        if (balances != null) {
            for (int i = 0; i < balances.size(); i++) {
                // keep only entries whose symbol and token address both pass the check
                if (TextChecks.isNotEmpty(balances.get(i).getSymbol()) && TextChecks.isNotEmpty(balances.get(i).getTokenAddress())) {
                    list.add(balances.get(i));
                }
            }
        }

        return list;
    }
}
