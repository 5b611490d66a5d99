/*
 * Mutable state for recovering a wallet from a cloud backup: addresses, network, file id, password
 * and backup-password strings, the aesBase64Encoded value, and the available and chosen two-factor
 * options with their result.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

public class WalletRecoverCloudData extends BaseData implements Serializable {
    public String address;
    public String network;
    public String owner;
    public String fileId;
    public String pwd;
    public String aesBase64Encoded;
    public boolean verifyPwd;
    public String backUpPwd;
    public String twofaActionResult;
    public String googleData;
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public List<Hebao2FaVeriFyOptionData> twoFactors;
    public String structure;
    public boolean preCheckRequired;
}
