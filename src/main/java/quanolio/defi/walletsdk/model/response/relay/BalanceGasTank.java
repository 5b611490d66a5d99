/*
 * Plain holder for a wallet's gas-tank token balance on a network, keeping the raw balance string
 * next to display strings and double values, with no annotations or logic.
 */
package quanolio.defi.walletsdk.model.response.relay;

public class BalanceGasTank {
    public String walletAddress;
    public String network;
    public String tokenAddress;
    public String symbol;
    public int precision;
    public int decimals;
    public String balance;
    public String valueShown;
    public String legalShown;
    public boolean isLock;
    public String valueString;
    public double doubleValue;
    public double legalValue;


}
