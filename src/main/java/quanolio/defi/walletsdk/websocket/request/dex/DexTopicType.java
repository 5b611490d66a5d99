/*
 * Lists the exchange subscription groups: account, order, order book, or all of them.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

public enum DexTopicType {
    dexAccount,
    dexOrder,
    dexOrderBook,
    dexAllTopic;
}
