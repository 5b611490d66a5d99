package quanolio.defi.walletsdk.model;

/**
 * Which empty list NoDataAdapter stands in for; each picks its own "no data" text.
 */
public enum NoDataType {
    asset,
    transation,
    dex_transaction,
    contact,
    network_error,
    market_depth_buy,
    market_depth_sell,
    market_history,
    market_order,
    protects,
    activities
}
