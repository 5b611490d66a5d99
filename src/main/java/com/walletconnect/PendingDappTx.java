package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionRequest;

/**
 * A dapp transaction sent as a user operation and still waiting for its on-chain hash, kept as
 * JSON under "quanolio:DAPP_USEROP_PENDING_HASH". a holds the user-operation hashes received, b
 * when it was stored (epoch ms), c the WalletConnect v1 request id or d the v2 session request
 * it answers, e the signed message once known, f whether the screen that sent it is gone, g
 * whether it came from the in-app dapp browser.
 */
public class PendingDappTx {
    public List<String> a;
    public long b;
    public long c;
    public WalletConnectV2SessionRequest d;
    public String e;
    public boolean f;
    public boolean g;
}
