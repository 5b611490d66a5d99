package com.walletconnect;

import android.app.Activity;

import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;

/**
 * The WalletConnect connection manager under the short name the screens use (n2a.u()). Each
 * member calls the WalletConnectHelper singleton's member of the same job, so the session state
 * lives once.
 */
public class n2a {

    private static final n2a instance = new n2a();

    /** The kinds of a dapp request (WalletConnectHelper.DappAction), compared by ordinal. */
    public static final class e {
        public static final WalletConnectHelper.DappAction TransferEth = WalletConnectHelper.DappAction.TransferEth;
        public static final WalletConnectHelper.DappAction DappCall = WalletConnectHelper.DappAction.DappCall;

        private e() {
        }
    }

    private n2a() {
    }

    public static n2a u() {
        return instance;
    }

    /** The chain id of a CAIP-2 name: "eip155:1" gives "1". */
    public static String r(String chain) {
        return WalletConnectHelper.stripPrefix(chain);
    }

    private static WalletConnectHelper helper() {
        return WalletConnectHelper.getInstance();
    }

    /** Registers the v1 and v2 listeners on the activity and restores a live v2 session. */
    public void w(Activity activity) {
        helper().initialize(activity);
    }

    /** Pairs with the wc: uri (v2 when it carries "@2"), ending any earlier connection. */
    public void I(Activity activity, String uri) {
        helper().connect4(activity, uri);
    }

    /** Ends the connection (v2 pairing or v1 session). */
    public void J() {
        helper().cancelConnection();
    }

    /** Approves the pending session for the wallet address. */
    public void n() {
        helper().approveSession2();
    }

    /** Rejects the pending session. */
    public void A() {
        helper().rejectSession2();
    }

    /** Forgets the pending proposal. */
    public void B() {
        helper().clearSessionProposal();
    }

    /** Answers a v1 request with the transaction hash of the event, or rejects it without one. */
    public void K(WalletConnectApprovedEvent event) {
        helper().onWalletConnectApproved(event);
    }

    /** Replays the requests that arrived while the app was in the background. */
    public void o() {
        helper().flushPendingRequests();
    }

    /** The pending v2 session proposal, or null. */
    public WalletConnectV2SessionProposal v() {
        return helper().getPendingProposal();
    }

    /** Whether the connection is a v2 one. */
    public boolean x() {
        return helper().isV2Active();
    }

    /** The chain's name ("" for an unknown chain id). */
    public String t(String chainId) {
        return helper().getChainName(chainId);
    }

    /** The chain's icon resource (the unknown-chain icon when none). */
    public int s(String chainId) {
        return helper().getChainIcon(chainId);
    }

    /** Signs hexMsg for method with the EIP-712 type byte. */
    public String E(String method, String hexMsg) {
        return helper().signRequest(method, hexMsg);
    }

    /** Signs hexMsg for method ("" and a toast for an unsupported one). */
    public String F(String method, String hexMsg, boolean isEIP712) {
        return helper().signByMethod(method, hexMsg, isEIP712);
    }

    /** Signs hexMsg for a v1 custom call. */
    public String G(Session.MethodCall.Custom custom, String hexMsg, boolean isEIP712) {
        return helper().signCustomRequest(custom, hexMsg, isEIP712);
    }
}
