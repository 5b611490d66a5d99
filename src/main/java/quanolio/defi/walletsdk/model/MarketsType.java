/*
 * Constants for market categories: Favorite plus ETH, USDT, LRC and DAI.
 */
package quanolio.defi.walletsdk.model;

public enum  MarketsType {
    Favorite, ETH, USDT, LRC, DAI,
}
