/*
 * Carries the inputs of a permission check: a wallet, a boolean action flag, an int type, a token
 * address, an amount kept as a string, an ens string and a network. Lombok adds accessors and a
 * builder.
 */
package quanolio.defi.walletsdk.model;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CheckPermissionData {
    public String wallet;
    public boolean action;
    public int type;
    public String tokenAddress;
    public String amount;
    public String ens;
    public WalletNetWorkType network;
    /**
     * A builder that never sets noRefreshPrice produces false.
     */
    @Builder.Default
    public boolean noRefreshPrice = false;

    public CheckPermissionData(String wallet, boolean action, int type, String tokenAddress, String amount, String ens, WalletNetWorkType network, boolean noRefreshPrice) {
        this.wallet = wallet;
        this.action = action;
        this.type = type;
        this.tokenAddress = tokenAddress;
        this.amount = amount;
        this.ens = ens;
        this.network = network;
        this.noRefreshPrice = noRefreshPrice;
    }

}
