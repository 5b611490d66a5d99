package quanolio.defi.walletsdk.walletconnect.v2;

/**
 * Events of WalletConnect v2, delivered by {@link WalletConnectV2Manager} on its socket thread.
 */
public interface WalletConnectV2Delegate {
    /** The dapp's answer to the wallet's session settlement. */
    void onSessionSettleResponse(boolean isSuccess);

    void onSessionProposal(WalletConnectV2SessionProposal proposal);

    void onSessionRequest(WalletConnectV2SessionRequest request);

    /** The dapp ended the session. */
    void onSessionDelete();

    void onConnectionStateChange(boolean isActive);

    void onSessionUpdateResponse();

    /** The wallet's own sessions were ended (disconnect). */
    void onDiss();

    void onError(Throwable error);
}
