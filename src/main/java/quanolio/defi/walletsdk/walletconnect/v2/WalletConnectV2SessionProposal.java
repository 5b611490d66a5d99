package quanolio.defi.walletsdk.walletconnect.v2;

import java.util.List;

/**
 * A dapp's wc_sessionPropose: who asks (name, url, icons, public key), on which pairing, for which
 * chains ("eip155:1"...). verifyStatus: 0 unknown, 1 verified domain, 2 domain mismatch, 3 threat.
 */
public class WalletConnectV2SessionProposal {
    public long id;
    public String pairTopic;
    public String proposerPublicKey;
    public String name;
    public String description;
    public String url;
    public List<String> icons;
    public List<String> chains;
    public List<String> chainsOptional;
    public List<String> methods;
    public List<String> events;
    public int verifyStatus;
}
