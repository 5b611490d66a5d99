/*
 * Two Robolectric tests of the WalletConnect screens. The first starts a stub relay on a free port
 * and points the V2 manager at it. A RelayClient then plays the dapp on a random pairing topic.
 * The wc: URI built from that topic and key goes to a first connect screen, and the dapp
 * republishes an encrypted wc_sessionPropose until it is taken up. A second connect screen opened
 * with the same URI must then show the dapp's name. The second test builds the sign screen from
 * intent extras alone and checks what cancel answers.
 */
package quanolio.defi.wallet.activity.walletconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.walletconnect.n2a;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.Screens;
import quanolio.defi.walletsdk.walletconnect.RelayClient;
import quanolio.defi.walletsdk.walletconnect.WalletConnectUtil;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import stubs.relay.StubRelay;

/** WalletConnect: a dapp's pairing URI, read as MainActivity reads one, shows its proposal on the connect screen. */
@org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp") // a phone's height: the sign screen's buttons lie below its texts
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WalletConnectJobsTest {
    StubRelay relay;
    RelayClient dapp;

    /**
     * Only the proposal test sets these fields; in the sign test both stay null, hence each null
     * check.
     */
    @After
    public void stop() throws Exception {
        if (dapp != null) dapp.close();
        if (relay != null) relay.stop(1000);
    }

    @Test
    public void pairingUriShowsTheDappsProposal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        relay = StubRelay.startOnFreePort();
        WalletConnectV2Manager.setRelayUrl(relay.url());
        WalletConnectV2Manager.getInstance(app).init(app, "", "Wallet", "test wallet", "https://wallet.example/icon.png");
        // The topic is derived from the key, so the URI's topic and symKey belong together; the
        // dapp subscribes to that topic before the URI is read.
        String pairKey = WalletConnectUtil.randomHex(32);
        String pairTopic = WalletConnectUtil.topicOf(pairKey);
        dapp = new RelayClient(new RelayClient.Listener() {
            public void onOpen() { }
            public void onMessage(String topic, String payload) { }
            public void onClose() { }
            public void onError(Exception e) { }
        });
        dapp.connect(relay.url());
        dapp.subscribe(pairTopic);

        WalletConnectActivity screen0 = Robolectric.buildActivity(WalletConnectActivity.class, new Intent().putExtra("url", "")).setup().get();
        n2a.u().w(screen0);
        // A WalletConnect v2 pairing URI: the topic, version 2 after the at sign, the irn relay
        // protocol and the symmetric key.
        String uri = "wc:" + pairTopic + "@2?relay-protocol=irn&symKey=" + pairKey;
        n2a.u().I(screen0, uri);

        // The proposal as a JSON-RPC request: a fresh proposer key, metadata whose name the last
        // assertion looks for, and an eip155 namespace on chain 1 asking for personal_sign.
        JsonObject proposer = new JsonObject();
        proposer.addProperty("publicKey", WalletConnectUtil.publicKeyHex(WalletConnectUtil.newPrivateKey()));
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
        JsonObject msg = new JsonObject();
        msg.addProperty("id", 1);
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", "wc_sessionPropose");
        msg.add("params", propose);
        // At most 600 passes of 100 ms, about a minute, ending early once the checked value is
        // non-null. Every 20th pass, about every two seconds, publishes the proposal again in case
        // an earlier copy went unseen. The main looper is idled each pass so posted work runs.
        for (int i = 0; i < 600 && n2a.u().v() == null; i++) {
            if (i % 20 == 0) dapp.publish(pairTopic, WalletConnectUtil.encrypt(pairKey, msg.toString()));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The static connect state goes back to 0 before the second screen is built with the
        // pairing URI as its url extra.
        WalletConnectActivity.connectState = 0;
        WalletConnectActivity screen = Robolectric.buildActivity(WalletConnectActivity.class, new Intent().putExtra("url", uri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.show(screen, "walletconnect-proposal");
        assertTrue(texts.toString(), String.join(" ", texts).contains("Example Dapp"));
    }

    /** A dapp's personal_sign request (the extras the browser tab gives) shows on the sign screen; reject answers the page with the request's id. */
    @Test
    public void signRequestFromADappIsShownAndRejected() throws Exception {
        // The custom JSON's id of 7 is what the reject answer must carry back.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), WalletConnectSignMsg.class)
                .putExtra("dapp", true).putExtra("url", "https://app.uniswap.org").putExtra("title", "Uniswap")
                .putExtra("iconUrl", "").putExtra("signTypedData", false).putExtra("signMsg", "0x68656c6c6f")
                .putExtra("custom", "{\"id\":7,\"method\":\"personal_sign\"}").putExtra("transaction", "");
        WalletConnectSignMsg sign = Robolectric.buildActivity(WalletConnectSignMsg.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.show(sign, "walletconnect-sign");
        // The test expects the hex signMsg to appear on screen as the word hello.
        assertTrue(texts.toString(), String.join(" ", texts).contains("hello"));
        Screens.tap(sign.binding.cancelButton);
        // Read straight after the tap, so cancel must set its result without waiting on the
        // looper.
        Intent answer = shadowOf(sign).getResultIntent();
        org.junit.Assert.assertEquals("reject", answer.getStringExtra("result"));
        // A missing id would read as the default -1 and fail here.
        org.junit.Assert.assertEquals(7L, answer.getLongExtra("id", -1));
        assertTrue(sign.isFinishing());
    }
}
