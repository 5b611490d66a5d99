/*
 * Stand-in for the Ramp SDK (network.ramp.sdk, not served): a crypto asset of a ramp flow.
 */
package network.ramp.sdk.events.model;

public class Asset {

    public final String address, symbol, type, name, chain;
    public final long decimals;

    public Asset(String address, String symbol, String type, long decimals, String name, String chain) {
        this.address = address;
        this.symbol = symbol;
        this.type = type;
        this.decimals = decimals;
        this.name = name;
        this.chain = chain;
    }

    public String getAddress() {
        return address;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getDecimals() {
        return decimals;
    }
}
