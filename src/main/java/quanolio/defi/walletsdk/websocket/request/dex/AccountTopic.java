/*
 * Account subscription topic that adds no fields and is compared on its topic string alone.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

public class AccountTopic extends WebsocketBaseTopic {


}
