package quanolio.defi.walletsdk.walletconnect.v2;

/**
 * A dapp's wc_sessionRequest on a session topic: method, its parameters as a JSON array text, and
 * the chain ("eip155:1"). signMsg carries the wallet's answer (signature or tx hash) to
 * approveSessionRequest.
 */
public class WalletConnectV2SessionRequest {
    public String topic;
    public long id;
    public String method;
    public String params;
    public String chainId;
    public String signMsg;
}
