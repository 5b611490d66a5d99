/*
 * Carries a recovered wallet's address, salt and mnemonic as public strings.
 */
package quanolio.defi.walletsdk.model;

public class WalletRecoverCloudRnData {
    public String walletAddress;
    public String salt;
    public String mnemonic;
}
