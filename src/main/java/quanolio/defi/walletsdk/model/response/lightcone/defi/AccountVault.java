/*
 * Plain data holder for one vault account: an account id, a status string meant to match one of
 * the four status constants, paired raw and display ("Shown") USDT totals kept as strings, an open
 * time, the per-token asset list and collateral details. No methods act on it, so callers read and
 * compare the fields directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import java.util.List;

public class AccountVault {
    /**
     * The status values are Strings, so compare accountStatus against them with equals rather than
     * ==.
     */
    public static String VaultAccountStatus_FREE = "FREE";
    public static String VaultAccountStatus_IN_STAKING = "IN_STAKING";
    public static String VaultAccountStatus_IN_REDEEM = "IN_REDEEM";
    public static String VaultAccountStatus_UNDEFINED = "UNDEFINED";
    public int accountId;
    public String accountStatus;
    public String totalEquityOfUsdtShown;
    public String totalDebtOfUsdtShown;
    public String totalCollateralOfUsdtShown;
    public String totalBorrowedOfUsdtShown;
    public String totalBalanceOfUsdtShown;
    public String totalInterestOfUsdtShown;
    public long openDate;
    public String marginLevel;
    public String totalEquityOfUsdt;
    public String totalDebtOfUsdt;
    public String totalCollateralOfUsdt;
    public String totalBorrowedOfUsdt;
    public String totalBalanceOfUsdt;
    public String maxBorrowableOfUsdt;
    public String totalInterestOfUsdt;
    /**
     * There is no initializer, so this stays null unless it is set.
     */
    public List<VaultAsset> userAssets;
    public VaultCollateralInfo collateralInfo;

    public static class VaultCollateralInfo {
        public String orderHash;
        public int collateralTokenId;
        public String collateralTokenAmount;
        public int nftTokenId;
        public String nftData;
    }
    public static class VaultAsset
    {
        public int accountId;
        public int tokenId;
        public String symbol;
        public String total;
        public String borrowed;
        /**
         * value and legal are doubles while most amounts here are strings; valueShown and
         * legalShown carry their display text.
         */
        public double value;
        public String valueShown;
        public double legal;
        public String legalShown;
        public String interest;
        public String netAsset;

    }

}
