/*
 * Mutable state for a wallet contract upgrade: meta-transaction type, signers, an approval
 * request, the chosen upgrade, two-factor options and choice, and whether payment is needed and in
 * which token.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

public class WalletUpgradeContractData extends BaseData implements Serializable {
    public int metaTxType;
    public String signers;
    public ApproveRequestData approveRequestData;
    public String chooseUpgrade;
    public List<Hebao2FaVeriFyOptionData> twoFactors;
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public boolean needPay;
    public String payToken;
    public boolean preCheckRequired;
}
