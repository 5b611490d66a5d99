/*
 * Topic name strings for exchange subscriptions, meant to fill a topic object's topic field.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

public class DexTopic{

    public static String TOPIC_ACCOUNT = "account";
    public static String TOPIC_ORDERBOOK = "orderbook";
    public static String TOPIC_ORDER = "order";
    /**
     * The constant's name and value differ: trade subscriptions send "mixtrade".
     */
    public static String TOPIC_TRADE = "mixtrade";
    public static String TOPIC_TICKER = "ticker";
    public static String TOPIC_CANDLESTICK = "candlestick";
    /**
     * The constant is named for snapshots but holds "ammpool".
     */
    public static String TOPIC_SNAPSHOT = "ammpool";
    public static String TOPIC_CRAWLTOKENPRICES = "crawltokenprices";

    public static String TOPIC_BTRADEDEPTH = "btradedepth";
    public static String TOPIC_MIXORDER = "mixorder";


    public static String TOPIC_L2COMMON = "l2Common";
}
