/*
 * Runs the wallet's WalletConnect v2 flow under Robolectric, with the test playing the dapp over a
 * local relay. Before each test, pairAndApprove does several things in order: it stores a wallet
 * and its password, points the app at a local backend, and pairs through a wc: uri. It then
 * publishes a session proposal until the wallet takes it, taps Connect, derives the session key
 * from the wallet's responder public key and subscribes to the session topic. Each test reads the
 * settlement first, then uses request to publish an encrypted session request and open the sign
 * screen the wallet launches. The answer comes back through next, which drains the shared inbox
 * filled by the relay listener.
 */
package quanolio.defi.wallet.activity.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.walletconnect.AccountUtils;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.n2a;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;
import quanolio.defi.wallet.Screens;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.walletconnect.RelayClient;
import quanolio.defi.walletsdk.walletconnect.WalletConnectUtil;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import stubs.relay.StubRelay;

/** WalletConnect with a wallet: the session approved on the connect screen, a dapp's request answered on the sign screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WalletConnectSessionJobsTest {
    /**
     * Private key of the wallet the setup imports; owner, the address derived from it, is what
     * every returned signature must recover to.
     */
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * Password stored for the wallet, and the one typePassword enters in the password dialog.
     */
    static final String PASSWORD = "123456";
    /** One stand-in backend and relay for the class: the app's clients and the WalletConnect manager keep their addresses for the process. */
    static StubBackend backend;
    static StubRelay relay;
    /**
     * The test's own relay connection, acting as the dapp: it subscribes to the pairing topic and
     * later the session topic, and every message it gets lands in inbox.
     */
    RelayClient dapp;
    Application app;
    String owner;
    /**
     * Topic and payload pairs, added on the relay client's thread and taken on the test thread by
     * next; a blocking queue lets the two threads share it.
     */
    final BlockingQueue<String[]> inbox = new LinkedBlockingQueue<>();
    /**
     * Symmetric key both sides compute from the dapp's private key and the wallet's responder key;
     * it encrypts requests to sessionTopic and decrypts the wallet's answers there.
     */
    String sessionKey;
    String sessionTopic;
    WalletConnectActivity connect;
    quanolio.defi.wallet.activity.wallet.MainActivity main;

    @Before
    public void pairAndApprove() throws Exception {
        // The relay and backend start once per class; stop sets both back to null, so the next
        // class's first setup starts new ones.
        if (backend == null) {
            backend = new StubBackend(new BackendState()).start(0, 0);
            relay = StubRelay.startOnFreePort();
        }
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the double-tap guard remembers no tap of an earlier test (Robolectric's clock starts again)
        com.walletconnect.DoubleTapGuard.lastKey = com.walletconnect.DoubleTapGuard.ANY_KEY;
        // Half the minimum leaves room to subtract it from a non-negative time without wrapping: 0
        // − Long.MIN_VALUE overflows back to Long.MIN_VALUE, while 0 − Long.MIN_VALUE / 2 is 2^62.
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        // Registers a server entry named "local" with the backend's HTTP and two websocket
        // addresses; the next line selects it as the app's server type.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // Imports the key as a non-smart Ethereum wallet, so the app signs with this key.
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", PASSWORD);
        // web3j derives the 0x-prefixed address from the key; tests compare it ignoring case, and
        // backend maps are keyed by its lowercase form.
        owner = Credentials.create(KEY).getAddress();
        AccountUtils.setContractWallet(app, owner);

        // The relay address is set before the manager is fetched and initialised, so the manager
        // connects to the local relay.
        WalletConnectV2Manager.setRelayUrl(relay.url());
        WalletConnectV2Manager.getInstance(app).init(app, "", "Wallet", "test wallet", "https://wallet.example/icon.png");
        // Pairing key of 32 random bytes as hex; topicOf turns it into the pairing topic that the
        // dapp subscribes to and the uri names.
        String pairKey = WalletConnectUtil.randomHex(32);
        String pairTopic = WalletConnectUtil.topicOf(pairKey);
        // The dapp's key pair: its public key goes into the proposal, and its private key later
        // derives the session key.
        byte[] dappKeys = WalletConnectUtil.newPrivateKey();
        dapp = new RelayClient(new RelayClient.Listener() {
            public void onOpen() { }
            // Called on the relay client's thread; adding to the queue is all it does, and next
            // consumes the entries on the test thread.
            public void onMessage(String topic, String payload) { inbox.add(new String[]{topic, payload}); }
            public void onClose() { }
            public void onError(Exception e) { }
        });
        dapp.connect(relay.url());
        // Subscribed before the proposal goes out, so the wallet's answer on the pairing topic
        // reaches the inbox.
        dapp.subscribe(pairTopic);

        // the dapp's uri, read as MainActivity reads a scanned one
        WalletConnectActivity host = Robolectric.buildActivity(WalletConnectActivity.class, new Intent().putExtra("url", "")).setup().get();
        n2a.u().w(host);
        // WalletConnect v2 pairing uri: the topic, version 2, the irn relay protocol and the
        // symmetric key.
        String uri = "wc:" + pairTopic + "@2?relay-protocol=irn&symKey=" + pairKey;
        n2a.u().I(host, uri);
        JsonObject proposer = new JsonObject();
        proposer.addProperty("publicKey", WalletConnectUtil.publicKeyHex(dappKeys));
        JsonObject meta = new JsonObject();
        meta.addProperty("name", "Example Dapp");
        meta.addProperty("url", "https://dapp.example");
        proposer.add("metadata", meta);
        JsonObject eip155 = new JsonObject();
        eip155.add("chains", array("eip155:1"));
        // The required namespace asks for chain eip155:1 only, which is why the settlement's
        // account reads eip155:1:<owner> and requests carry that chainId.
        eip155.add("methods", array("personal_sign", "eth_sendTransaction"));
        JsonObject required = new JsonObject();
        required.add("eip155", eip155);
        JsonObject propose = new JsonObject();
        propose.add("proposer", proposer);
        propose.add("requiredNamespaces", required);
        // The loop stops once n2a.u().v() no longer returns this same object (compared by
        // identity), or after 600 rounds of 100 ms, about 60 seconds.
        Object earlier = n2a.u().v();
        for (int i = 0; i < 600 && n2a.u().v() == earlier; i++) {
            // The proposal, encrypted with the pairing key and given id 1, is published at rounds
            // 0, 20, 40 and so on, once every 2 seconds.
            if (i % 20 == 0) dapp.publish(pairTopic, WalletConnectUtil.encrypt(pairKey, rpc(1, "wc_sessionPropose", propose).toString()));
            Thread.sleep(100);
            // Robolectric's main looper runs posted tasks only when idled, so each round lets the
            // app's main-thread work for the proposal run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Drops whatever arrived during pairing, so the next read on the pairing topic is the
        // wallet's answer to Connect.
        inbox.clear();

        main = quanolio.defi.wallet.DexRun.openMain(); // the home: its WalletConnect logo shows once a session is connected
        // the connect screen shows the proposal; Connect approves it for the wallet
        WalletConnectActivity.connectState = 0;
        connect = Robolectric.buildActivity(WalletConnectActivity.class, new Intent().putExtra("url", uri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(connect.binding.tvConnect);
        shadowOf(Looper.getMainLooper()).idle();
        // The wallet answers the proposal on the pairing topic, encrypted with the pairing key;
        // its result carries responderPublicKey.
        JsonObject answer = JsonParser.parseString(WalletConnectUtil.decrypt(pairKey, next(pairTopic))).getAsJsonObject();
        // Both sides reach the same key from their own private key and the other's public key; the
        // session topic follows from it as the pairing topic did.
        sessionKey = WalletConnectUtil.deriveSymKey(dappKeys, answer.getAsJsonObject("result").get("responderPublicKey").getAsString());
        sessionTopic = WalletConnectUtil.topicOf(sessionKey);
        dapp.subscribe(sessionTopic);
    }

    @After
    public void closeDapp() throws Exception {
        // dapp is null when setup failed before creating it.
        if (dapp != null) dapp.close();
    }

    @org.junit.AfterClass
    public static void stop() throws Exception {
        relay.stop(1000);
        backend.stop();
        // Cleared so the null check in the next class's setup starts fresh servers.
        relay = null;
        backend = null;
    }

    static JsonArray array(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /**
     * JSON-RPC 2.0 envelope; the id is what the tests match in the wallet's answer (7, 9, 11 and
     * 13 below).
     */
    static JsonObject rpc(long id, String method, JsonObject params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        msg.add("params", params);
        return msg;
    }

    /** The next message the dapp got on topic. */
    String next(String topic) throws InterruptedException {
        // Up to 300 polls of 100 ms, about 30 seconds; messages on other topics are taken and
        // dropped, and each poll idles the main looper so the app can produce the reply.
        for (int i = 0; i < 300; i++) {
            String[] m = inbox.poll(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            if (m != null && m[0].equals(topic)) return m[1];
        }
        // An AssertionError makes the test fail rather than end in an error.
        throw new AssertionError("nothing on " + topic);
    }

    /** The dapp sends a request on the session; the wallet opens the sign screen for it, as the app does. */
    WalletConnectSignMsg request(long id, String method, JsonArray params) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.add("params", params);
        JsonObject request = new JsonObject();
        request.add("request", call);
        // eip155:1 is the only chain the session was approved for.
        request.addProperty("chainId", "eip155:1");
        dapp.publish(sessionTopic, WalletConnectUtil.encrypt(sessionKey, rpc(id, "wc_sessionRequest", request).toString()));
        Intent sign = null;
        // Each round idles the looper and takes the next started intent; an intent for any other
        // activity is consumed and skipped, for up to 600 rounds of 100 ms.
        for (int i = 0; i < 600 && sign == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            sign = shadowOf(app).getNextStartedActivity();
            if (sign != null && !WalletConnectSignMsg.class.getName().equals(sign.getComponent().getClassName())) sign = null;
        }
        // Robolectric records started activities without launching them, so the sign screen is
        // built here from the recorded intent.
        WalletConnectSignMsg screen = Robolectric.buildActivity(WalletConnectSignMsg.class, sign).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    void typePassword() {
        // The dialog opened by the confirm tap just before this call is the latest one shown.
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // typing takes a moment (the app drops taps within a second)
        Screens.tap(pwd.binding.tvConfirm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connect settles the session with the wallet's account; a personal_sign is confirmed with the password and answered with the owner's signature. */
    @Test
    public void approvedSessionAnswersPersonalSign() throws Exception {
        // The first message on the session topic after setup is the settlement sent once Connect
        // approved the proposal.
        JsonObject settle = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, next(sessionTopic))).getAsJsonObject();
        assertEquals("wc_sessionSettle", settle.get("method").getAsString());
        // The account is in chain-prefixed form, eip155:1:<address>; it is compared ignoring case
        // since the wallet may send the address in another case than web3j's lowercase.
        String account = settle.getAsJsonObject("params").getAsJsonObject("namespaces").getAsJsonObject("eip155").getAsJsonArray("accounts").get(0).getAsString();
        assertTrue(account, account.equalsIgnoreCase("eip155:1:" + owner));
        // Connect set the static state from 0 to 1.
        assertEquals(1, WalletConnectActivity.connectState);
        Screens.show(connect, "walletconnect-connected");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a while after the Connect tap
        Screens.tap(main.binding.logoImage); // home's WalletConnect logo opens the session's screen
        assertEquals(WalletConnectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // personal_sign takes the message as 0x hex of its UTF-8 bytes, then the signing address.
        String message = Numeric.toHexString("Sign in to Example Dapp".getBytes(StandardCharsets.UTF_8));
        WalletConnectSignMsg sign = request(7, "personal_sign", array(message, owner));
        assertTrue(String.join(" ", Screens.show(sign, "walletconnect-personal-sign")).contains("Sign in to Example Dapp"));
        Screens.tap(sign.binding.confirmButton);
        typePassword();

        JsonObject result = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, next(sessionTopic))).getAsJsonObject();
        assertEquals(7, result.get("id").getAsLong());
        byte[] signature = Numeric.hexStringToByteArray(result.get("result").getAsString());
        // The 65-byte answer is r in bytes 0–31, s in 32–63 and v at 64, rebuilt into web3j's
        // SignatureData.
        Sign.SignatureData back = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        // web3j adds the Ethereum signed-message prefix before hashing, then recovers the public
        // key whose address must be owner.
        BigInteger signer = Sign.signedPrefixedMessageToKey(Numeric.hexStringToByteArray(message), back);
        assertTrue(owner.equalsIgnoreCase("0x" + Keys.getAddress(signer)));
    }

    /**
     * eth_sendTransaction of 0.01 ETH within the wallet's daily quota: the sign screen shows the transfer and its fee;
     * the user ticks the agreement, confirms with the password, the transfer goes to the backend as the wallet's
     * meta transaction and the dapp gets its hash.
     */
    @Test
    public void sendTransactionAnsweredWithHash() throws Exception {
        next(sessionTopic); // the session's settlement
        String to = "0x00000000000000000000000000000000000000b0";
        // 1 ETH in wei, 10^18, enough for the 0.01 ETH transfer and the fee the screen shows.
        backend.state.creditWallet(owner, BackendState.ETH, new BigInteger("1000000000000000000"));
        backend.state.dailyQuotas.put(owner.toLowerCase(), new BigInteger("100000000000000000")); // 0.1 ETH a day
        // The backend's key for the owner's wallet, so the app's calls for this wallet are
        // accepted.
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(owner));
        // what the start and the home page load: the app config (tokens, modules), the daily quota, the balances
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        com.walletconnect.TokenManager2.getInstance(app).E(app);
        com.walletconnect.BackendApiClient.sharedClient(app).a().H0();
        com.walletconnect.DailyLimitManager.get(app).h(true, null);
        com.walletconnect.BalanceDataManager balances = com.walletconnect.BalanceDataManager.getInstance(app);
        balances.refreshWalletBalances();
        // the sign screen prices its fee once, against the ETH the app holds then: wait for the credited 1 ETH,
        // not the 0 ETH row the home's first launch puts in place (MainActivity.setDefaultEthBalance)
        waitFor(() -> balances.findWalletBalanceByAddress(BackendState.ETH) != null && "1000000000000000000".equals(balances.findWalletBalanceByAddress(BackendState.ETH).valueString));

        JsonObject tx = new JsonObject();
        tx.addProperty("from", owner);
        tx.addProperty("to", to);
        // 0x2386f26fc10000 is 10^16 wei, the 0.01 ETH the screen must show.
        tx.addProperty("value", "0x2386f26fc10000");
        tx.addProperty("data", "0x");
        JsonArray params = new JsonArray();
        params.add(tx);
        WalletConnectSignMsg sign = request(9, "eth_sendTransaction", params);
        // The fee is shown only after its loading view goes away; reading the screen earlier would
        // miss it.
        waitFor(() -> sign.binding.feeLayout.loadingView.getVisibility() != View.VISIBLE);
        String shown = String.join(" | ", Screens.show(sign, "walletconnect-send-transaction"));
        // Both the transfer amount and the fee of 0.006 ETH must appear in the screen's text.
        assertTrue(shown, shown.contains("0.01 ETH") && shown.contains("0.006 ETH"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a while after the Connect tap
        Screens.tap(sign.binding.agreeLayout); // the agreement enables Confirm
        Screens.tap(sign.binding.confirmButton);
        typePassword();

        JsonObject result = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, next(sessionTopic))).getAsJsonObject();
        assertEquals(result.toString(), 9, result.get("id").getAsLong());
        // The last meta transaction the backend recorded is the one this confirm sent.
        java.util.Map<String, Object> sent = backend.guardians.metaTxs.get(backend.guardians.metaTxs.size() - 1);
        // The backend's hash is the count of recorded meta transactions as 64 hex digits after 0x;
        // the first would be 0x followed by 63 zeros and a 1.
        assertEquals(String.format("0x%064x", backend.guardians.metaTxs.size()), result.get("result").getAsString());
        assertEquals(owner.toLowerCase(), sent.get("from"));
        // The call data holds the recipient and the value in hex without their 0x prefixes.
        assertTrue(sent.toString(), sent.get("data").toString().contains(to.substring(2)) && sent.get("data").toString().contains("2386f26fc10000"));
    }

    /** Back on the sign screen of a personal_sign answers the dapp with a rejection of that request. */
    @Test
    public void backRejectsTheSessionRequest() throws Exception {
        next(sessionTopic); // the session's settlement
        String message = Numeric.toHexString("Sign in".getBytes(StandardCharsets.UTF_8));
        WalletConnectSignMsg sign = request(13, "personal_sign", array(message, owner));
        // Back without confirming must still answer the dapp.
        sign.onBackPressed();
        JsonObject result = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, next(sessionTopic))).getAsJsonObject();
        assertEquals(result.toString(), 13, result.get("id").getAsLong());
        // A rejection carries an error member instead of a result.
        assertTrue(result.toString(), result.has("error"));
    }

    /** eth_signTypedData_v4: the sign screen shows the typed data; Confirm and the password answer with the owner's EIP-712 signature. */
    @Test
    public void typedDataAnsweredWithTheOwnersSignature() throws Exception {
        next(sessionTopic); // the session's settlement
        // EIP-712 typed data with a domain of name and chainId and a Login message naming the
        // owner.
        String typed = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"chainId\",\"type\":\"uint256\"}],"
                + "\"Login\":[{\"name\":\"user\",\"type\":\"address\"},{\"name\":\"note\",\"type\":\"string\"}]},"
                + "\"primaryType\":\"Login\",\"domain\":{\"name\":\"Example Dapp\",\"chainId\":1},"
                + "\"message\":{\"user\":\"" + owner + "\",\"note\":\"Sign in\"}}";
        // eth_signTypedData_v4 takes the address first and the typed data second, the reverse of
        // personal_sign.
        WalletConnectSignMsg sign = request(11, "eth_signTypedData_v4", array(owner, typed));
        Screens.show(sign, "walletconnect-typed-data");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(sign.binding.confirmButton);
        typePassword();

        JsonObject result = JsonParser.parseString(WalletConnectUtil.decrypt(sessionKey, next(sessionTopic))).getAsJsonObject();
        assertEquals(result.toString(), 11, result.get("id").getAsLong());
        byte[] signature = Numeric.hexStringToByteArray(result.get("result").getAsString());
        Sign.SignatureData back = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        // web3j's encoder computes the EIP-712 digest; recovery from it uses no message prefix,
        // unlike personal_sign.
        byte[] hash = new org.web3j.crypto.StructuredDataEncoder(typed).hashStructuredData();
        assertTrue(owner.equalsIgnoreCase("0x" + Keys.getAddress(Sign.signedMessageHashToKey(hash, back))));
    }

    /**
     * Delegates to DexRun.waitUntil, which polls the condition until it holds.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        quanolio.defi.wallet.DexRun.waitUntil(done);
    }
}
