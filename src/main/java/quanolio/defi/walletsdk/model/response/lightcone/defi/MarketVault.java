/*
 * Describes a vault market's settings and splits its market name into base and quote symbols.
 * marketPair removes each "VAULT-" and splits the rest on hyphens. marketBase and marketQuote take
 * the first and second parts and return an empty string when there is no pair.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import com.walletconnect.StringUtils2;

public class MarketVault {
    public boolean enabled;
    public String address;
    public int accountId;
    public int status;
    public int baseTokenId;
    public int quoteTokenId;
    public String market;
    public String cefiMarket;
    public String wsMarket;
    public double riskThreshold;
    public double interestThreshold;
    public double priceTolerance;
    public int feeBips;
    public double qtyStepScale;
    public VaultMarketAmount minAmount;
    public VaultMarketAmount l2Amount;
    public int precisionForPrice;
    public int precisionForAmount;
    public int precisionForTotal;

    public static class VaultMarketAmount {
        public String base;
        public String quote;
    }
    public String marketBase()
    {
        String[] pairs=marketPair();
        if (null!=pairs) return pairs[0];
        return "";
    }
    public String[] marketPair()
    {
        if(StringUtils2.isNotEmpty(market)){
            // For example, "VAULT-ETH-USDT" becomes "ETH-USDT" and then ["ETH","USDT"]. A
            // remainder with no hyphen splits into one part, so the method returns null. With
            // three or more parts, all of them are returned, but callers use only the first two.
            String temp = market.replace("VAULT-", "");
            String[] pairs=temp.split("-");
            if (null!=pairs&& pairs.length>1)return pairs;
        }

        return null;
    }
    public String marketQuote()
    {
        String[] pairs=marketPair();
        if (null!=pairs) return pairs[1];
        return "";
    }
}
