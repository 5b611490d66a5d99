/*
 * Runs a WalletConnect v2 exchange between WalletConnectV2Manager and a test-side dapp, both
 * connected to a local StubRelay. The dapp is a RelayClient that queues each received message in
 * inbox as a pair of topic and payload. The wallet's delegate pushes proposals, requests, settle
 * results and errors into events. Setup starts the relay, points the manager at it, subscribes the
 * dapp to a new pairing topic and publishes an encrypted wc_sessionPropose there, so each test
 * only has to call connect. Every wait is a timed poll, which returns null on timeout.
 */
package quanolio.defi.walletsdk.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.walletconnect.HdWalletDeriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Delegate;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionRequest;
import stubs.relay.StubRelay;

/**
 * A dapp pairs with the wallet through the stand-in relay, the wallet approves the session, and
 * the dapp's personal_sign request comes back signed by the wallet's owner key.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletConnectV2ManagerTest {

    private StubRelay relay;
    private RelayClient dapp;

    @After
    public void stop() throws Exception {
        // Closes the dapp before stopping the relay; the null checks cover a setup that failed
        // part-way.
        if (dapp != null) dapp.close();
        if (relay != null) relay.stop(1000);
    }

    /**
     * Builds a JSON-RPC 2.0 request; the wallet's answer must echo the id, which the tests check
     * as 1 and 7.
     */
    static JsonObject rpc(long id, String method, JsonObject params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        msg.add("params", params);
        return msg;
    }

    /**
     * Holds Boolean settle results, proposals, requests or Throwables from the delegate, so the
     * test casts whatever it polls.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * Each element is the topic and payload of a message delivered to the dapp; payloads are still
     * encrypted with the pairing or session key.
     */
    private final BlockingQueue<String[]> inbox = new LinkedBlockingQueue<>();
    private WalletConnectV2Manager wallet;
    private String pairKey;
    private String pairTopic;
    private byte[] dappKeys;

    /** The wallet on the stand-in relay, and a dapp that has published its proposal on a new pairing. */
    @Before
    public void pairThroughRelay() throws Exception {
        relay = StubRelay.startOnFreePort();
        // Points the manager at the relay on the free port picked above before the manager is
        // created and initialised.
        WalletConnectV2Manager.setRelayUrl(relay.url());
        wallet = WalletConnectV2Manager.getInstance(RuntimeEnvironment.getApplication());
        wallet.init(RuntimeEnvironment.getApplication(), "", "Wallet", "test wallet", "https://wallet.example/icon.png");
        wallet.setDelegate(new WalletConnectV2Delegate() {
            public void onSessionSettleResponse(boolean isSuccess) { events.add(isSuccess); }
            public void onSessionProposal(WalletConnectV2SessionProposal proposal) { events.add(proposal); }
            public void onSessionRequest(WalletConnectV2SessionRequest request) { events.add(request); }
            // Callbacks the tests never wait on are left empty, so only settle results, proposals,
            // requests and errors reach events.
            public void onSessionDelete() { }
            public void onConnectionStateChange(boolean isActive) { }
            public void onSessionUpdateResponse() { }
            public void onDiss() { }
            public void onError(Throwable error) { events.add(error); }
        });
        // The pairing's 32-byte symmetric key in hex; the pairing topic is derived from it, and
        // both go into the wc: URI the wallet connects with.
        pairKey = WalletConnectUtil.randomHex(32);
        pairTopic = WalletConnectUtil.topicOf(pairKey);
        // The dapp's key pair: its public key goes into the proposal and, together with the
        // wallet's responder key, yields the session key.
        dappKeys = WalletConnectUtil.newPrivateKey();
        dapp = new RelayClient(new RelayClient.Listener() {
            public void onOpen() { }
            public void onMessage(String topic, String payload) { inbox.add(new String[]{topic, payload}); }
            public void onClose() { }
            public void onError(Exception e) { }
        });
        dapp.connect(relay.url());
        // Subscribing before publishing lets the wallet's answer on the pairing topic reach inbox.
        dapp.subscribe(pairTopic);
        JsonObject proposer = new JsonObject();
        proposer.addProperty("publicKey", WalletConnectUtil.publicKeyHex(dappKeys));
        JsonObject meta = new JsonObject();
        meta.addProperty("name", "Example Dapp");
        meta.addProperty("url", "https://dapp.example");
        proposer.add("metadata", meta);
        JsonObject eip155 = new JsonObject();
        JsonArray chains = new JsonArray();
        chains.add("eip155:1");
        eip155.add("chains", chains);
        JsonArray methods = new JsonArray();
        methods.add("personal_sign");
        eip155.add("methods", methods);
        JsonObject required = new JsonObject();
        required.add("eip155", eip155);
        JsonObject propose = new JsonObject();
        propose.add("proposer", proposer);
        propose.add("requiredNamespaces", required);
        // Published before the wallet has connected, so the test relies on the relay delivering
        // the proposal once connect subscribes the wallet to the pairing topic.
        dapp.publish(pairTopic, WalletConnectUtil.encrypt(pairKey, rpc(1, "wc_sessionPropose", propose).toString()));
    }

    @Test
    public void pairingApprovalAndSignedRequest() throws Exception {
        // A fixed mnemonic and path give a fixed owner key and address to sign with.
        Credentials owner = HdWalletDeriver.deriveCredentials(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "m/44'/60'/0'/0", "");
        // The URI carries the pairing topic and symmetric key built in setup.
        wallet.connect("wc:" + pairTopic + "@2?relay-protocol=irn&symKey=" + pairKey);
        WalletConnectV2SessionProposal proposal = (WalletConnectV2SessionProposal) events.poll(30, TimeUnit.SECONDS);
        assertEquals("Example Dapp", proposal.name);
        assertEquals(Arrays.asList("eip155:1"), proposal.chains);
        // Approving with the owner's address makes the settle message list it as eip155:1 followed
        // by that address.
        wallet.approveSession(owner.getAddress());

        // the wallet's answer on the pairing gives the dapp the session key
        JsonObject answer = JsonParser.parseString(WalletConnectUtil.decrypt(pairKey, inbox.poll(30, TimeUnit.SECONDS)[1])).getAsJsonObject();
        // The dapp's private key and the wallet's responder public key yield the same session key
        // the wallet uses, and the session topic is derived from it.
        String sessionKey = WalletConnectUtil.deriveSymKey(dappKeys, answer.getAsJsonObject("result").get("responderPublicKey").getAsString());
        String sessionTopic = WalletConnectUtil.topicOf(sessionKey);
        // The dapp subscribes only after deriving the topic, so the settle message still has to
        // reach it after this subscription.
        dapp.subscribe(sessionTopic);
        JsonObject settle = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, inbox.poll(30, TimeUnit.SECONDS)[1])).getAsJsonObject();
        assertEquals("wc_sessionSettle", settle.get("method").getAsString());
        assertEquals("eip155:1:" + owner.getAddress(),
                settle.getAsJsonObject("params").getAsJsonObject("namespaces").getAsJsonObject("eip155").getAsJsonArray("accounts").get(0).getAsString());
        // A JSON-RPC result carrying the settle id acknowledges it; the wallet then reports
        // success, polled below as true.
        JsonObject ack = new JsonObject();
        ack.addProperty("id", settle.get("id").getAsLong());
        ack.addProperty("result", true);
        dapp.publish(sessionTopic, WalletConnectUtil.encrypt(sessionKey, ack.toString()));
        assertEquals(true, events.poll(30, TimeUnit.SECONDS));

        // a personal_sign request on the session, answered with the owner's signature
        String message = Numeric.toHexString("Sign in to Example Dapp".getBytes(StandardCharsets.UTF_8));
        JsonObject call = new JsonObject();
        call.addProperty("method", "personal_sign");
        JsonArray params = new JsonArray();
        params.add(message);
        params.add(owner.getAddress());
        call.add("params", params);
        JsonObject request = new JsonObject();
        request.add("request", call);
        request.addProperty("chainId", "eip155:1");
        dapp.publish(sessionTopic, WalletConnectUtil.encrypt(sessionKey, rpc(7, "wc_sessionRequest", request).toString()));
        WalletConnectV2SessionRequest received = (WalletConnectV2SessionRequest) events.poll(30, TimeUnit.SECONDS);
        assertEquals("personal_sign", received.method);
        // The signature over the prefixed message is made here and put in signMsg, so
        // approveSessionRequest only has to send it back.
        Sign.SignatureData sig = Sign.signPrefixedMessage(Numeric.hexStringToByteArray(message), owner.getEcKeyPair());
        // Packs r, s and v as 32 + 32 + 1 = 65 bytes behind a single 0x prefix.
        received.signMsg = Numeric.toHexString(sig.getR()) + Numeric.toHexStringNoPrefix(sig.getS()) + Numeric.toHexStringNoPrefix(sig.getV());
        wallet.approveSessionRequest(received);

        JsonObject result = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, inbox.poll(30, TimeUnit.SECONDS)[1])).getAsJsonObject();
        assertEquals(7, result.get("id").getAsLong());
        byte[] signature = Numeric.hexStringToByteArray(result.get("result").getAsString());
        // Splits the 65 bytes back into r (0 to 31), s (32 to 63) and v (index 64) to recover the
        // signer's public key.
        Sign.SignatureData back = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        BigInteger signer = Sign.signedPrefixedMessageToKey(Numeric.hexStringToByteArray(message), back);
        // Keys.getAddress returns the address without 0x, hence the added prefix.
        assertEquals(owner.getAddress(), "0x" + Keys.getAddress(signer));
        // After the settle and one answered request, the manager must report an active session.
        assertTrue(wallet.checkLatestActiveSessions(false));
    }

    @Test
    public void rejectedProposalAnswersUserRejected() throws Exception {
        wallet.connect("wc:" + pairTopic + "@2?relay-protocol=irn&symKey=" + pairKey);
        WalletConnectV2SessionProposal proposal = (WalletConnectV2SessionProposal) events.poll(30, TimeUnit.SECONDS);
        // The rejection is keyed by the proposer's public key taken from the polled proposal.
        wallet.rejectSission(proposal.proposerPublicKey);
        JsonObject answer = JsonParser.parseString(WalletConnectUtil.decrypt(pairKey, inbox.poll(30, TimeUnit.SECONDS)[1])).getAsJsonObject();
        // The error answer carries the proposal's id 1.
        assertEquals(1, answer.get("id").getAsLong());
        assertEquals(5000, answer.getAsJsonObject("error").get("code").getAsInt());
        // nothing is left to approve
        wallet.approveSession("0x9858effd232b4033e47d90003d41ec34ecaeda94");
        assertEquals(null, inbox.poll(1, TimeUnit.SECONDS));
    }
}
