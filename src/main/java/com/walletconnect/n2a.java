package com.walletconnect;

import android.app.Activity;

import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;

/**
 * WalletConnectHelper under the short names the screens call: u() hands out the one shared
 * helper and every member does its work through WalletConnectHelper.getInstance(), so the
 * session state lives only there.
 */
public class n2a {
    public static final n2a INSTANCE = new n2a();

    /** The dapp action kinds the sign screen compares by ordinal (WalletConnectHelper.DappAction). */
    public static final class e {
        public static final WalletConnectHelper.DappAction TransferEth = WalletConnectHelper.DappAction.TransferEth;
        public static final WalletConnectHelper.DappAction DappCall = WalletConnectHelper.DappAction.DappCall;
    }

    public static n2a u() {
        return INSTANCE;
    }

    public static WalletConnectHelper helper() {
        return WalletConnectHelper.getInstance();
    }

    /** The chain id of a namespaced id ("eip155:1" gives "1"). */
    public static String r(String chain) {
        return WalletConnectHelper.stripPrefix(chain);
    }

    /** Pairs with the dapp of a scanned wc: URI. */
    public void I(Activity activity, String url) {
        helper().connect4(activity, url);
    }

    /** Registers the v1 callback and the v2 delegate and restores a live v2 session. */
    public void w(Activity activity) {
        helper().initialize(activity);
    }

    /** Ends the current connection. */
    public void J() {
        helper().cancelConnection();
    }

    /** Approves the pending session with the wallet address. */
    public void n() {
        helper().approveSession2();
    }

    /** Rejects the pending session. */
    public void A() {
        helper().rejectSession2();
    }

    /** Forgets the pending v2 proposal. */
    public void B() {
        helper().clearSessionProposal();
    }

    /** Replays the requests parked while the app was in the background. */
    public void o() {
        helper().flushPendingRequests();
    }

    /** Answers a v1 request from the approval event (tx hash, or rejected). */
    public void K(WalletConnectApprovedEvent event) {
        helper().onWalletConnectApproved(event);
    }

    public boolean x() {
        return helper().isV2Active();
    }

    public WalletConnectV2SessionProposal v() {
        return helper().getPendingProposal();
    }

    /** Chain name for a decimal chain id, "" when unknown. */
    public String t(String chainId) {
        return helper().getChainName(chainId);
    }

    /** Chain icon resource for a decimal chain id. */
    public int s(String chainId) {
        return helper().getChainIcon(chainId);
    }

    /** Signs a message by method with the type byte appended. */
    public String E(String method, String hexMsg) {
        return helper().signRequest(method, hexMsg);
    }

    public String F(String method, String hexMsg, boolean isEIP712) {
        return helper().signByMethod(method, hexMsg, isEIP712);
    }

    public String G(Session.MethodCall.Custom custom, String hexMsg, boolean isEIP712) {
        return helper().signCustomRequest(custom, hexMsg, isEIP712);
    }
}
