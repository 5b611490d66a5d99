/*
 * Kinds of guardian: user, official, hardware, MetaMask and WalletConnect.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public enum GuardianType {
    userGuardian, // 用户守护者
    officialGuardian, // 官方守护者
    hardwareGuardian, // 硬件守护者
    metaMaskGuardian,
    walletConnect
}
