package quanolio.defi.walletsdk.model;

/**
 * The side of a DEX order.
 */
public enum TradeType {
    buy,
    sell
}
