package quanolio.defi.walletsdk.walletconnect;

/**
 * Events of a WalletConnect v1 session, delivered by {@link WalletConnectV1Manager} on its socket
 * thread.
 */
public interface WalletConnectCallBack {
    void onConnected();

    void onSessionRequest(Session.MethodCall.SessionRequest request);

    void onSendTransaction(Session.MethodCall.SendTransaction transaction);

    void onCustom(Session.MethodCall.Custom custom);

    void onSessionUpdate(Session.MethodCall.SessionUpdate update);

    void onSignMessage(Session.MethodCall.SignMessage message);

    void onDisconnected();

    void onClosed();

    void onApproved();

    void onResponse(Session.MethodCall.Response response);
}
