/*
 * Topic name strings for contract and token price subscriptions.
 */
package quanolio.defi.walletsdk.websocket.request.hebao;

public class HebaoTopic {

    public static String TOPIC_CONTRACT = "hebao";
    public static String TOPIC_TOKEN_PRICE = "tokenprice";
}
