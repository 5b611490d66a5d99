/*
 * Holds a token's vault and trading settings as Gson reads them, matching JSON keys to field
 * names. The exception is tokenSymbol, which is read from the originalSymbol key. Amounts are kept
 * as strings, while the order and lucky amounts reuse Token's nested types.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

public class TokenVault {

    public int tokenId;
    public int cmcTokenId;
    public String symbol;
    public String name;
    public int vaultTokenId;
    public String address;
    public int decimals;
    public int precision;
    public int precisionForOrder;
    public String fastWithdrawLimit;
    public String interestRate;
    public String type;
    public boolean enabled;
    public Token.TokenOrderAmount orderAmounts;
    public TokenVaultAmount vaultTokenAmounts;
    public Token.TokenOrderAmount luckyTokenAmounts;
    private Token.TokenGasAmount gasAmount;

    /**
     * Groups the minimum, loan and maximum amounts with the quantity step scale and a status code.
     * Gson maps each field from the key of the same name.
     */
    public static class TokenVaultAmount {
        @SerializedName("minAmount")
        @Ignore
        public String minAmount;

        @SerializedName("minLoanAmount")
        @Ignore
        public String minLoanAmount;

        @SerializedName("maxAmount")
        @Ignore
        public String maxAmount;

        @SerializedName("qtyStepScale")
        @Ignore
        public int qtyStepScale;

        @SerializedName("status")
        @Ignore
        public int status;

    }

    public String btradeAmount;

    /**
     * The field name differs from the JSON key, so renaming either side requires keeping this
     * annotation in step.
     */
    @Ignore
    @SerializedName("originalSymbol")
    public String tokenSymbol;

}
