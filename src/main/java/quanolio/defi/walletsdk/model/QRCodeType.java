package quanolio.defi.walletsdk.model;

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal().
 */
public enum QRCodeType {
    // KeyStore
    KEY_STORE,
    // Transfer
    TRANSFER,
    // WalletConnect
    WALLET_CONNECT,
    // Migrate
    ACCOUNT_MIGRATE,
    // EIP-681 ERC-20 transfer
    EIP681_ECR20_TRANSFER,
    // red packet
    RED_PACKET,
    // dapp
    DAPP,
    // others
    OTHERS;
}
