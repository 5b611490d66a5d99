package quanolio.defi.walletsdk.model;

/**
 * 导入钱包
 */
public enum ImportWalletType {
    MNEMONIC,//助记词导入
    PRIVATE_KEY,//私钥导入
    KEY_STORE,//KEY_STORE导入
    /**
     * ALL and ERROR name no single import source, unlike the three above.
     */
    ALL,
    ERROR;
}
