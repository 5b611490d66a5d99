/*
 * Lists supported networks; WalletEntity uses the Ethereum constant's name in file names.
 */
package quanolio.defi.walletsdk.model;

public enum WalletNetWorkType {
    Ethereum,
    Arbitrum,
    Goerli,
    Taiko,
    Other,
    Sepolia
}
