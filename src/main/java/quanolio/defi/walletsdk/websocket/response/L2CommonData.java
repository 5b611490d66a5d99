/*
 * Pairs an actionType string with an untyped data payload.
 */
package quanolio.defi.walletsdk.websocket.response;

public class L2CommonData {
    public static final String ACTION_TYPE_VAULT_ACCOUNT_UPDATE = "VAULT_ACCOUNT_UPDATE";

    public String actionType;
    public Object data;
}
