/*
 * Routes WalletConnect traffic for one singleton between the v1 and v2 protocol managers and the
 * app's screens. connect4 chooses the protocol from the pairing URL on a worker thread. initialize
 * registers v1Callback and v2Delegate and restores a stored v2 proposal. Incoming requests either
 * open WalletConnectSignMsg through the activity router with extras, or are parked in methodCall
 * and sessionRequest while MainActivity is not in the foreground, until flushPendingRequests
 * replays them. Shared state is the activity, v2Mode, the sessionProposal persisted under
 * proposalKey, and the static WalletConnectActivity.connectState, which moves between 0 and 1
 * alongside EventBus posts. The sign methods build hex r‖s‖v signatures, sometimes with a trailing
 * type byte.
 */
package com.walletconnect;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.walletconnect.WalletConnectActivity;
import quanolio.defi.wallet.activity.walletconnect.WalletConnectSignMsg;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.metaTx.StructuredDataEncoder;
import quanolio.defi.walletsdk.model.SignedBody;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.WCFileUtil;
import quanolio.defi.walletsdk.walletconnect.WalletConnectCallBack;
import quanolio.defi.walletsdk.walletconnect.WalletConnectSharedPreference;
import quanolio.defi.walletsdk.walletconnect.WalletConnectV1Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Delegate;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class WalletConnectHelper {
    /**
     * Created lazily by getInstance. peekInstance reads it without creating it, so it is null
     * until getInstance has run.
     */
    public static WalletConnectHelper instance;
    /**
     * SharedPrefs key for the Gson JSON of the settled v2 proposal. Disconnecting and failed
     * settles write an empty string here.
     */
    public static String proposalKey = "proposal";
    /**
     * Set by connect4 and initialize through a cast, so both must receive a BaseActivity. It
     * supplies dialogs, the router, prefs and credentials to most methods.
     */
    public BaseActivity activity;
    /**
     * Set by onSessionProposal and persisted on a successful settle. It is cleared by disconnect,
     * disconnectAll, clearSessionProposal and a failed settle.
     */
    public WalletConnectV2SessionProposal sessionProposal;
    /**
     * Selects which manager cancelConnection, approveSession2 and rejectSession2 talk to.
     */
    public boolean v2Mode = false;
    /**
     * Set only when initialize restores a v2 session. onConnectionStateChange consumes and clears
     * it once.
     */
    public boolean sessionRestored = false;
    /**
     * Holds the message chosen by the last signCustom call.
     */
    public String signMessage = "";
    public boolean isTypedData = false;
    /**
     * Only one parked v1 call is kept, so a second background request overwrites the first.
     */
    public Session.MethodCall methodCall;
    /**
     * The single parked v2 request; a later background request replaces it.
     */
    public WalletConnectV2SessionRequest sessionRequest;
    /**
     * Keyed by the decimal chain id as a string, for example "137".
     */
    public Map<String, String> chainNames = new HashMap<>();
    /**
     * Values are resource ids drawn from both mipmap and drawable.
     */
    public Map<String, Integer> chainIcons = new HashMap<>();

    /**
     * Both maps are filled with the same chain ids. A chain missing from one map falls back to the
     * unknown icon or to an empty name.
     */
    public WalletConnectHelper() {
        chainNames.put("1", "Ethereum");
        chainNames.put("5", "Goerli");
        chainNames.put("42161", "Arbitrum");
        chainNames.put("137", "Polygon");
        chainNames.put("10", "Optimism");
        chainNames.put("56", "BNB Chain");
        chainNames.put("43114", "Avalanche");
        chainNames.put("42220", "Celo");
        chainNames.put("8453", "Base");
        chainNames.put("167008", "Taiko-A6 Testnet");
        chainNames.put("167000", "Taiko");

        chainIcons.put("1", R.mipmap.icon_system);
        chainIcons.put("5", R.mipmap.icon_system);
        chainIcons.put("42161", R.mipmap.icon_arb);
        chainIcons.put("137", R.mipmap.icon_polygon);
        chainIcons.put("10", R.mipmap.icon_optimism);
        chainIcons.put("56", R.mipmap.icon_binance);
        chainIcons.put("43114", R.mipmap.icon_avalanche);
        chainIcons.put("42220", R.mipmap.icon_celocolor);
        chainIcons.put("8453", R.mipmap.icon_base);
        chainIcons.put("167008", R.drawable.taiko_logo_menu);
        chainIcons.put("167000", R.drawable.taiko_logo_menu);

    }

    public enum DappAction {
        None, TransferEth, TransferToken, ApproveToken, DexUpdateAccount, DexDeposit, DexWithDraw, DappCall
    }

    /**
     * The inner check stops two threads that both saw null from each constructing an instance.
     */
    public static WalletConnectHelper getInstance() {
        //first check
        if (instance == null) {
            synchronized (WalletConnectHelper.class) {
                //second check
                if (instance == null)
                    instance = new WalletConnectHelper();
            }
        }
        return instance;
    }

    /**
     * Resets v2Mode to false before the worker thread decides, so a caller that reads v2Mode right
     * after this returns can still see false for a v2 URL.
     */
    public void connect4(final Activity activity, final String url) {
        v2Mode = false;
        this.activity = (BaseActivity) activity;
        // The connect work runs off the UI thread, so the UI work in the catch must be posted back
        // with runOnUiThread.
        new Thread() {
            void dismissDialog() {
                getActivity(WalletConnectHelper.this).dismissProgressDialog();
            }

            @Override
            public void run() {
                try {
                    // a "@2" version marker before the query selects WalletConnect v2
                    if (url.contains("?") && url.split("\\?")[0].endsWith("@2")) {
                        v2Mode = true;
                    }
                    // Any earlier v2 pairing and any v1 connection are dropped before the new
                    // connection starts, so only one session is pending at a time.
                    if (sessionProposal != null) {
                        WalletConnectV2Manager.getInstance(APP.getInstance()).disConnectSign(sessionProposal.pairTopic);
                    }
                    WalletConnectV1Manager.getInstance().stopConnect();
                    // For "wc:abc@2?relay-protocol=irn" the part before "?" is "wc:abc@2", which
                    // ends with "@2", so v2 is used. A URL with no "?" always takes the v1 branch.
                    if (v2Mode) {
                        WalletConnectV2Manager.getInstance(APP.getInstance()).connect(url);
                        WalletConnectSharedPreference.setLatestWCProtocol(getActivity(WalletConnectHelper.this), "");
                    } else {
                        WalletConnectV1Manager.getInstance().startConnect(getActivity(WalletConnectHelper.this), url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the session store file in the cache dir is recreated and the
                    // progress dialog is dismissed.
                    WCFileUtil.createNewFile(getActivity(WalletConnectHelper.this).getCacheDir().getAbsolutePath(), "session_store.json");
                    getActivity(WalletConnectHelper.this).runOnUiThread(() -> {
                        dismissDialog();
                    });
                }
            }
        }.start();
    }

    public void cancelConnection() {
        if (v2Mode) {
            // Without a pending proposal, an empty topic is passed to the v2 manager.
            WalletConnectV2Manager.getInstance(APP.getInstance()).disConnectSign(sessionProposal != null ? sessionProposal.pairTopic : "");
        } else {
            WalletConnectV1Manager.getInstance().stopConnect();
        }
    }

    /**
     * Answers v1 requests only. A non-empty tx hash approves the request with the hash as its
     * result; otherwise the request is rejected with code -1 and "Rejected".
     */
    public void onWalletConnectApproved(WalletConnectApprovedEvent event) {
        if (event != null) {
            if (TextUtil.isNotEmpty(event.getTxHash())) {
                WalletConnectV1Manager.getInstance().approveRequest(event.getWalletConnectId(), event.getTxHash());
            } else {
                WalletConnectV1Manager.getInstance().rejectRequest(event.getWalletConnectId(), -1L, "Rejected");
            }
        }
    }

    /**
     * Both protocols approve with the contract wallet address, read through the app context.
     */
    public void approveSession2() {
        if (v2Mode)
            WalletConnectV2Manager.getInstance(APP.getInstance()).approveSession(WalletManager.getContractWalletAddress(APP.getInstance()));
        else
            WalletConnectV1Manager.getInstance().approveSession(WalletManager.getContractWalletAddress(APP.getInstance()));
    }

    public void rejectSession2() {
        if (v2Mode) {
            // The v2 branch dereferences sessionProposal, so a proposal must be pending when this
            // runs in v2 mode.
            WalletConnectV2Manager.getInstance(APP.getInstance()).rejectSission(sessionProposal.proposerPublicKey);
        } else {
            WalletConnectV1Manager.getInstance().rejectSession();
        }
    }

    /**
     * Returns true only for a JSON object or array. A number or a quoted string such as "\"x\""
     * returns false, and any parse exception also yields false.
     */
    public static boolean isJsonString(String content) {
        try {
            JsonElement parse = JsonParser.parseString(content);
            return parse.isJsonObject() || parse.isJsonArray();
        } catch (Exception ex) {
            return false;
        }
    }

    public void clearSessionProposal() {
        sessionProposal = null;
    }

    /**
     * Runs on the UI thread. The request is dropped silently when the peer meta is null or its url
     * is empty; otherwise listeners get Walletconnect_request.
     */
    public void notifySessionRequest(final Session.MethodCall.SessionRequest request) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Session.PeerMeta meta = request.getPeer().getMeta();
                if (meta == null) {
                    return;
                }
                if (TextUtil.isEmpty(meta.getUrl())) {
                    return;
                }
                EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnect_request));
            }
        });
    }

    /**
     * Starts from the normalized first parameter, then takes the first parameter that is not the
     * wallet address (case-insensitive). For ["0xWALLET", "0xabcd"] it picks "0xabcd". The
     * normalized value survives only when every parameter equals the address.
     */
    public final void signCustom(Session.MethodCall.Custom custom) {
        signMessage = TextUtil.normalize(custom.getParams().get(0).toString());
        // the first parameter that is not the wallet address is the message to sign
        for (int i = 0; i < custom.getParams().size(); i++) {
            String s = custom.getParams().get(i).toString();
            if (!s.equalsIgnoreCase(WalletManager.getContractWalletAddress(activity))) {
                signMessage = s;
                break;
            }
        }

        isTypedData = false;
        // Only the exact method name, in any case, sets the flag. Suffixed names such as
        // eth_signTypedData_v4 leave it false here.
        if (custom.getMethod().equalsIgnoreCase("eth_signTypedData")) {
            isTypedData = true;
        }
        // The extras must be put before open. transaction is written as empty next to the message
        // fields, as in the v2 signing branches.
        activity.getRouter().putBoolean("signTypedData", isTypedData);
        activity.getRouter().putString("signMsg", signMessage);
        activity.getRouter().putString("custom", new Gson().toJson(custom));
        activity.getRouter().putString("transaction", "");
        activity.getRouter().open(WalletConnectSignMsg.class);
    }

    public static void handleCustomCall(WalletConnectHelper instance, Session.MethodCall.Custom custom) {
        instance.signCustom(custom);
    }

    /**
     * Unknown ids and a stored 0 both map to ic_chain_unknown; for example "999" gives the unknown
     * icon.
     */
    public int getChainIcon(String chainId) {
        Integer iconId = chainIcons.get(chainId);
        return iconId == null || iconId == 0 ? R.mipmap.ic_chain_unknown : iconId;
    }

    /**
     * An unknown chain id gives an empty string, never null.
     */
    public String getChainName(String chainId) {
        String name = chainNames.get(chainId);
        return TextUtil.isEmpty(name) ? "" : name;
    }

    /**
     * "eip155:1" gives "1". Only the second segment is returned, so "eip155:1:0xabc" also gives
     * "1". A string without a colon is returned unchanged.
     */
    public static String stripPrefix(String address) {
        return address.contains(":") ? address.split(":")[1] : address;
    }

    /**
     * Must run before any callback fires, because it registers both listeners and sets the
     * activity that the handlers use.
     */
    public void initialize(Activity activity) {
        this.activity = (BaseActivity) activity;

        WcSessionManager.getInstance().init(APP.getInstance(), v1Callback);
        WalletConnectV2Manager.getInstance(APP.getInstance()).setDelegate(v2Delegate);
        // With active v2 sessions, the proposal is rebuilt from prefs. Gson turns an empty stored
        // string into null, so connectState can become 1 while sessionProposal stays null. A
        // malformed JSON throws and is swallowed, which leaves nothing restored.
        if (WalletConnectV2Manager.getInstance(APP.getInstance()).checkLatestActiveSessions(false)) {
            v2Mode = true;
            String proposal = (String) SharedPrefsManager.getValue(this.activity, proposalKey, "");
            try {
                sessionProposal = new Gson().fromJson(proposal, WalletConnectV2SessionProposal.class);
                WalletConnectActivity.connectState = 1;
                sessionRestored = true;
                EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnected));
            } catch (Exception e) {
            }

        }
    }

    public WalletConnectV2SessionProposal getPendingProposal() {
        return sessionProposal;
    }

    public boolean isV2Active() {
        return v2Mode;
    }

    /**
     * Every request handler parks the call and returns when MainActivity is in the background.
     * flushPendingRequests feeds it back later.
     */
    public WalletConnectCallBack v1Callback = new WalletConnectCallBack() {
        @Override
        public void onConnected() {
            // Only the 0→1 transition posts Walletconnected, so repeated connects do not post the
            // event twice.
            if (WalletConnectActivity.connectState == 0) {
                WalletConnectActivity.connectState = 1;
                EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnected));
            }
        }

        @Override
        public void onSessionRequest(Session.MethodCall.SessionRequest request) {
            if (!MainActivity.isForeground) {
                methodCall = request;
                return;
            }
            // Closes the progress dialog from connect4 and records the peer meta before listeners
            // are notified.
            getActivity(WalletConnectHelper.this).dismissProgressDialog();
            WcSessionManager.setPeerMeta(request.getPeer().getMeta());
            notifySessionRequest(request);
        }

        @Override
        public void onSendTransaction(Session.MethodCall.SendTransaction transaction) {
            if (!MainActivity.isForeground) {
                methodCall = transaction;
                return;
            }
            // The v1 transaction travels to the sign screen as Gson JSON in the transaction extra.
            getActivity(WalletConnectHelper.this).getRouter().putString("transaction", new Gson().toJson(transaction));
            getActivity(WalletConnectHelper.this).getRouter().open(WalletConnectSignMsg.class);
        }

        @Override
        public void onCustom(Session.MethodCall.Custom custom) {
            if (!MainActivity.isForeground) {
                methodCall = custom;
                return;
            }
            // Calls with null or empty params are ignored, because signCustom reads the first
            // parameter unconditionally.
            if (custom.getParams() != null && custom.getParams().size() > 0) {
                handleCustomCall(WalletConnectHelper.this, custom);
            }
        }

        @Override
        public void onSessionUpdate(Session.MethodCall.SessionUpdate update) {

        }

        @Override
        public void onSignMessage(Session.MethodCall.SignMessage message) {

        }

        @Override
        public void onDisconnected() {
            // Both disconnect and close run the full teardown, including the v2 manager
            // disconnect.
            disconnect();
        }

        @Override
        public void onClosed() {
            disconnect();
        }

        @Override
        public void onApproved() {

        }

        @Override
        public void onResponse(Session.MethodCall.Response response) {

        }
    };

    /**
     * Writes prefs through the activity field, so initialize or connect4 must have set it.
     * disconnectAll does the same with the app context.
     */
    public final void disconnect() {
        sessionProposal = null;
        SharedPrefsManager.putValue(activity, proposalKey, "");
        WalletConnectActivity.connectState = 0;
        WalletConnectSharedPreference.setLatestWCProtocol(APP.getInstance(), "");
        WalletConnectV2Manager.getInstance(APP.getInstance()).disConnect();
        // Listeners learn about the teardown through Walletconnect_dis after the state is reset.
        EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnect_dis));
    }

    public static void disconnectSession(WalletConnectHelper instance) {
        instance.disconnect();
    }

    public WalletConnectV2Delegate v2Delegate = new WalletConnectV2Delegate() {
        @Override
        public void onSessionSettleResponse(boolean isSuccess) {
            // On success the proposal JSON is saved so initialize can restore it after a restart.
            // On failure it is forgotten both in memory and in prefs.
            if (isSuccess) {
                if (WalletConnectActivity.connectState == 0) {
                    WalletConnectActivity.connectState = 1;
                    EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnected));
                }
                SharedPrefsManager.putValue(getActivity(WalletConnectHelper.this), proposalKey, new Gson().toJson(sessionProposal));
            } else {
                sessionProposal = null;
                SharedPrefsManager.putValue(getActivity(WalletConnectHelper.this), proposalKey, "");
            }
        }

        @Override
        public void onSessionProposal(@NonNull WalletConnectV2SessionProposal proposal) {
            // The proposal is stored on the static instance that peekInstance returns, then
            // screens are told through Walletconnect_request.
            WalletConnectHelper.this.setSessionProposal(WalletConnectHelper.this.peekInstance(), proposal);
            EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnect_request));
        }

        // The v2 params string is parsed as a JSON array. Empty entries and the wallet address are
        // skipped, and the loop does not break, so msg ends as the last remaining parameter. A
        // parameter that is a JSON array makes new JSONObject throw, and the request is rejected.
        @Override
        public void onSessionRequest(WalletConnectV2SessionRequest request) {
            if (!MainActivity.isForeground) {
                sessionRequest = request;
                return;
            }
            if (request != null) {
                String msg = "";
                try {
                    // If parsing throws, the request is rejected and the signing screen does not
                    // open.
                    JSONArray params = new JSONArray(request.params);
                    // the last parameter that is not the wallet address is the payload
                    for (int i = 0; i < params.length(); i++) {
                        String str = params.get(i).toString();
                        if (TextUtil.isEmpty(str) || str.equalsIgnoreCase(WalletManager.getContractWalletAddress(APP.getInstance()))) {
                            continue;
                        }
                        if (isJsonString(str)) {
                            JSONObject obj = new JSONObject(str);
                            // For [{"to":"0x1","data":null}], a data field that is empty or reads
                            // as "null" is rewritten to "", giving {"to":"0x1","data":""} as the
                            // payload.
                            if (obj.has("data")) {
                                String data = obj.getString("data");
                                if (TextUtil.isEmpty(data) || "null".equalsIgnoreCase(data)) {
                                    obj.put("data", "");
                                }
                            }
                            str = obj.toString();
                        }
                        msg = str;
                        if (request.method.equalsIgnoreCase("eth_signTypedData")) {
                        }
                    }
                } catch (Exception e) {
                    Log.e("--", "-", e);
                    WalletConnectV2Manager.getInstance(APP.getInstance()).rejectRequest(request);
                    return;
                }
                // eth_sendTransaction sends the payload as transaction. Any eth_signTypedData
                // variant is a typed-data message, and every other method is a plain message. Each
                // branch passes the Gson request so the screen can answer it.
                if (request.method.equalsIgnoreCase("eth_sendTransaction")) {
                    getActivity(WalletConnectHelper.this).getRouter().putString("transaction", msg);
                    getActivity(WalletConnectHelper.this).getRouter().putString("sessionRequest", new Gson().toJson(request));
                    getActivity(WalletConnectHelper.this).getRouter().open(WalletConnectSignMsg.class);
                } else if (request.method.startsWith("eth_signTypedData")) {
                    getActivity(WalletConnectHelper.this).getRouter().putBoolean("signTypedData", true);
                    getActivity(WalletConnectHelper.this).getRouter().putString("signMsg", msg);
                    getActivity(WalletConnectHelper.this).getRouter().putString("sessionRequest", new Gson().toJson(request));
                    getActivity(WalletConnectHelper.this).getRouter().putString("transaction", "");
                    getActivity(WalletConnectHelper.this).getRouter().open(WalletConnectSignMsg.class);
                } else {
                    getActivity(WalletConnectHelper.this).getRouter().putBoolean("signTypedData", false);
                    getActivity(WalletConnectHelper.this).getRouter().putString("signMsg", msg);
                    getActivity(WalletConnectHelper.this).getRouter().putString("sessionRequest", new Gson().toJson(request));
                    getActivity(WalletConnectHelper.this).getRouter().putString("transaction", "");
                    getActivity(WalletConnectHelper.this).getRouter().open(WalletConnectSignMsg.class);
                }
            }
        }

        @Override
        public void onSessionDelete() {
            disconnect();
        }

        @Override
        public void onConnectionStateChange(boolean isActive) {
            // After a restored session, only the first time the connection becomes active rechecks
            // sessions with true, because the flag is cleared first.
            if (isActive && sessionRestored) {
                sessionRestored = false;
                WalletConnectV2Manager.getInstance(APP.getInstance()).checkLatestActiveSessions(true);
            }
        }

        @Override
        public void onSessionUpdateResponse() {

        }

        @Override
        public void onDiss() {
            // This callback also runs the full disconnect teardown.
            disconnect();
        }

        @Override
        public void onError(Throwable error) {

        }
    };

    /**
     * Unlike getInstance it never creates an instance, so it may return null.
     */
    public static WalletConnectHelper peekInstance() {
        return instance;
    }

    /**
     * Call it only while MainActivity is in the foreground. Otherwise the handlers park the call
     * again and the clearing at the end drops it. A v2 request is replayed before a v1 call.
     */
    public void flushPendingRequests() {
        if (sessionRequest != null && v2Delegate != null) {
            v2Delegate.onSessionRequest(sessionRequest);
        }
        if (methodCall != null && v1Callback != null) {
            if (methodCall instanceof Session.MethodCall.SessionRequest)
                v1Callback.onSessionRequest((Session.MethodCall.SessionRequest) methodCall);
            else if (methodCall instanceof Session.MethodCall.SendTransaction)
                v1Callback.onSendTransaction((Session.MethodCall.SendTransaction) methodCall);
            else if (methodCall instanceof Session.MethodCall.Custom)
                v1Callback.onCustom((Session.MethodCall.Custom) methodCall);
        }
        sessionRequest = null;
        methodCall = null;
    }

    /**
     * These static accessors take the instance explicitly and do not check it for null.
     */
    public static BaseActivity getActivity(WalletConnectHelper instance) {
        return instance.activity;
    }

    public static WalletConnectV2SessionProposal getSessionProposal(WalletConnectHelper instance) {
        return instance.sessionProposal;
    }

    public static boolean isV2Mode(WalletConnectHelper instance) {
        return instance.v2Mode;
    }

    public static boolean isSessionRestored(WalletConnectHelper instance) {
        return instance.sessionRestored;
    }

    public static void setV2Mode(WalletConnectHelper instance, boolean v2Mode) {
        instance.v2Mode = v2Mode;
    }

    public static void setSessionProposal(WalletConnectHelper instance, WalletConnectV2SessionProposal sessionProposal) {
        instance.sessionProposal = sessionProposal;
    }

    public static void setSessionRestored(WalletConnectHelper instance, boolean restored) {
        instance.sessionRestored = restored;
    }

    public static void setMethodCall(WalletConnectHelper instance, Session.MethodCall call) {
        instance.methodCall = call;
    }

    public static void setSessionRequest(WalletConnectHelper instance, WalletConnectV2SessionRequest request) {
        instance.sessionRequest = request;
    }

    public static String getProposalKey() {
        return proposalKey;
    }

    /**
     * Always passes isEIP712 true, so personal_sign and eth_sign results always carry the type
     * byte.
     */
    public String signRequest(String method, String hexMsg) {
        return this.signByMethod(method, hexMsg, true);
    }

    /**
     * personal_sign and eth_sign share ethSign. Any eth_signTypedData variant ignores isEIP712. An
     * unknown method shows a toast and returns "".
     */
    public String signByMethod(String method, String hexMsg, boolean isEIP712) {
        String result = "";
        if (method.equalsIgnoreCase("personal_sign")) {
            result = personalSign(hexMsg, isEIP712);
        } else if (method.equalsIgnoreCase("eth_sign")) {
            result = ethSign(hexMsg, isEIP712);
        } else if (method.startsWith("eth_signTypedData")) {
            result = signTypedDataMessage(hexMsg);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.address_error));
        }
        return result;
    }

    /**
     * Kept as its own entry point but signs exactly as ethSign does.
     */
    public final String personalSign(String hexMsg, boolean isEIP712) {
        return ethSign(hexMsg, isEIP712);
    }

    /**
     * The same dispatch as signByMethod, keyed by the v1 custom call's method.
     */
    public String signCustomRequest(Session.MethodCall.Custom custom, String hexMsg, boolean isEIP712) {

        String result = "";
        if (custom.getMethod().equalsIgnoreCase("personal_sign")) {
            result = personalSign(hexMsg, isEIP712);
        } else if (custom.getMethod().equalsIgnoreCase("eth_sign")) {
            result = ethSign(hexMsg, isEIP712);
        } else if (custom.getMethod().startsWith("eth_signTypedData")) {
            result = signTypedDataMessage(hexMsg);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.address_error));
        }
        return result;
    }

    /**
     * Decodes hexMsg to bytes and signs them with the wallet credentials. The result is
     * 0x-prefixed r, then s, then v; for 32-byte r and s and v 27 ("1b") that is 132 characters,
     * or 134 with the two-digit type byte. Any exception is logged and "" is returned, so callers
     * must treat "" as failure.
     */
    public final String ethSign(String hexMsg, boolean isEIP712) {
        String sign = "";
        try {
            SignedBody sb = MessageSigner.sign(WalletManager.loadCredentials(activity, ""), Numeric.hexStringToByteArray(hexMsg));
            LogUtil.debug("", "ethSign hash:" + sb.getHash());
            Sign.SignatureData sig = sb.getSig();
            sign = Numeric.toHexString(sig.getR()) +
                    Numeric.toHexStringNoPrefix(sig.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(sig.getV()));
            // append the signature type byte for EIP-712 / smart wallet signatures
            if (isEIP712) {
                sign += Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(SignMetaTransaction.SignatureType.EIP_712.ordinal()), 2);
            } else {
                // Without isEIP712, the type byte is added only for a resolved smart wallet that
                // needs no contract upgrade.
                if (WalletManager.resolveSmartWallet(APP.getInstance()) && !WalletManager.needsContractUpgrade(activity)) {
                    sign += Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(SignMetaTransaction.SignatureType.EIP_712.ordinal()), 2);
                }
            }
            LogUtil.debug("", "ethSign sig:" + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Hashes the typed-data JSON with StructuredDataEncoder and signs that hash with needToHash
     * false, so it is not hashed again. It uses the same r‖s‖v layout and appends the type byte
     * under the same smart-wallet condition as ethSign. A failure returns "".
     */
    public final String signTypedDataMessage(String typedData) {
        String sign = "";
        try {
            StructuredDataEncoder dataEncoder = new StructuredDataEncoder(typedData);
            byte[] hash = dataEncoder.hashStructuredData();
            LogUtil.debug("", "signTypedData hash:" + Numeric.toHexString(hash));
            Sign.SignatureData sig = Sign.signMessage(hash, WalletManager.loadCredentials(activity, "").getEcKeyPair(), false);
            sign = Numeric.toHexString(sig.getR()) +
                    Numeric.toHexStringNoPrefix(sig.getS()) +
                    Numeric.toHexStringNoPrefix(new BigInteger(sig.getV()));
            if (WalletManager.resolveSmartWallet(APP.getInstance()) && !WalletManager.needsContractUpgrade(activity)) {
                sign += Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(SignMetaTransaction.SignatureType.EIP_712.ordinal()), 2);
            }
            LogUtil.debug("", "signTypedData sig:" + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }


    /**
     * Ends every WalletConnect session when the wallet changes or is removed: the same teardown as
     * disconnect, through the app's context (no screen may be open).
     */
    public void disconnectAll() {
        sessionProposal = null;
        SharedPrefsManager.putValue(APP.getInstance(), proposalKey, "");
        // Resetting connectState to 0 lets the next connect or successful settle post
        // Walletconnected again.
        WalletConnectActivity.connectState = 0;
        WalletConnectSharedPreference.setLatestWCProtocol(APP.getInstance(), "");
        WalletConnectV2Manager.getInstance(APP.getInstance()).disConnect();
        EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnect_dis));
    }
}
