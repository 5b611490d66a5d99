/*
 * Hosts a web page in an AgentWeb view and acts as an injected Ethereum wallet provider for it.
 * initData resolves the dapp record, loads and builds three scripts, creates the web view with its
 * clients and the _tw_ bridge, and then loads the dapp URL. The scripts are injected either at
 * every page start or once at the first page finish, depending on autoInjectEnabled. Page requests
 * reach WalletJsBridge.postMessage as JSON. Each is answered by calling
 * window.ethereum.sendResponse or sendError with the request's id, either at once or after a
 * signing activity or an EventBus message returns a result. Toolbar views drive navigation,
 * favourites and the connection state, while the host DappBrowserActivity owns tabs and closing.
 */
package quanolio.defi.wallet.fragment.defi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.walletconnect.DappSessionRecorder;
import com.walletconnect.DappProviderPrefs;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.DappBrowserMenu;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.n2a;
import com.walletconnect.UserOpWallet;
import com.walletconnect.AppToast;
import com.walletconnect.DappFavorites;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DappWebLayout;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.DappConfirmDialog;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dapp.DappBrowserActivity;
import quanolio.defi.wallet.activity.dapp.DappConnectStatusActivity;
import quanolio.defi.wallet.activity.walletconnect.WalletConnectSignMsg;
import quanolio.defi.wallet.databinding.FragmentDappBrowserBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.model.BrowserData;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;

public class DappBrowserFragment extends BaseFragment {

    /**
     * Holds the widest icon the page has reported so far. It is used for favourites, tab snapshots
     * and the connection record, and stays null until the page reports an icon.
     */
    private Bitmap favicon;
    private AgentWeb agentWeb;
    private FragmentDappBrowserBinding binding;
    /**
     * Passed to RemoteSettings to look up the dapp record and stored as the favourite's type. The
     * value 2 enables the wallet readiness check at the end of initData.
     */
    private int browserType;
    /**
     * Raw resource script that is always injected first. The ethereum script constructs its
     * provider from the global this script must set up, so it cannot run without it.
     */
    private String walletScript;
    private String ethereumScript, eip6963Script;
    public BrowserData browserData;
    /**
     * When true, the scripts are injected at every page start. When false, they are injected once,
     * at the first page finish. initData turns this off for dapp URLs containing one fixed
     * substring, before the first load begins.
     */
    private boolean autoInjectEnabled = true;
    /**
     * Set when the page is given an account or a connection event arrives, and cleared when the
     * status screen reports a disconnect.
     */
    private boolean walletConnected;
    /**
     * Marks that injection has run. Only the finish-time path reads it, so in auto mode it does
     * not stop later injections.
     */
    private boolean pageReady;
    /**
     * Starts as the dapp URL and is replaced by each finished page's URL. It is the address used
     * for sign requests, favourites, copying, sharing and tab snapshots.
     */
    private String pageUrl;
    private GetDappconifgResponse.DappData dapp;
    /**
     * Monitor held around the inject-and-mark step in both page callbacks.
     */
    private final Object lock = new Object();
    /**
     * When true, postMessage drops every request from the page, so the dapp receives no replies at
     * all.
     */
    private boolean walletConnectNeeded = false;
    /**
     * Kept so a repeated account request does not open a second dialog while one is already
     * showing.
     */
    private DappConfirmDialog accountDialog;
    /**
     * Set through requestFinish. initData reads it only to decide on the connect-wallet hint, so
     * it has an effect only when set before initData runs.
     */
    private boolean finishRequested;

    /**
     * Posts the three calls to the view's queue, so they run after the current page callback
     * returns. The order matters: ethereumScript builds window.ethereum from the global that
     * walletScript provides, and eip6963Script announces that window.ethereum, so reordering would
     * leave the later scripts without what they read.
     */
    private void injectScripts(WebView view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                agentWeb.getJsAccessEntrace().callJs(walletScript);

                agentWeb.getJsAccessEntrace().callJs(ethereumScript);

                agentWeb.getJsAccessEntrace().callJs(eip6963Script);

            }
        });
    }

    /**
     * Sets the fields directly and also stores the same values in the arguments bundle, so a
     * fragment recreated by the system without these fields can rebuild them in initData.
     */
    public static DappBrowserFragment newInstance(String url, String title, int type) {
        DappBrowserFragment f = new DappBrowserFragment();
        f.browserData = new BrowserData(title, url);
        f.browserType = type;

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Returns the resolved record's URL, which is the first address loaded and the key for the
     * allowance list. It requires initData to have set dapp.
     */
    private String getDappUrl() {
        return dapp.url;
    }

    /**
     * Looks for the dapp URL in the stored allowance list, ignoring case. A missing list counts as
     * not allowed, so the page must then be confirmed through the account dialog.
     */
    private boolean isUrlAllowed() {
        List<String> urls = WalletPrefsStore.readObjectList(APP.getInstance(), "quanolio:DAPP_ALLOWANCE", String.class);
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).equalsIgnoreCase(getDappUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs binding, so it must run after onCreateView. It resolves the record and scripts first,
     * builds the web view, and only then loads the dapp, so the scripts exist before any page
     * callback can inject them.
     */
    @Override
    public void initData() {
        // Null when the system recreated the fragment without newInstance, so title, URL and type
        // come back from the arguments bundle.
        if (browserData == null) {
            Bundle args = getArguments();
            String title = args.getString("title");
            String url = args.getString("url");
            browserData = new BrowserData(title, url);
            browserType = args.getInt("type");
        }
        binding.urlText.setText(browserData.title);

        // Looks up the remote record for this type and URL. When none exists, a record is built
        // from the page's URL and title, so later code always has a dapp to read.
        dapp = RemoteSettings.get(APP.getInstance()).F(browserType, browserData.url);
        if (dapp == null) {
            dapp = new GetDappconifgResponse.DappData();
            dapp.url = browserData.url;
            dapp.name = browserData.title;
        }
        pageUrl = dapp.url;
        // The default script is replaced by the other raw variant when isDomainAllowed returns
        // true, which holds unless the page's top domain is on the remote list.
        walletScript = readRawResource(R.raw.wallet);
        if (isDomainAllowed()) walletScript = readRawResource(R.raw.wallet_not_browser);
        // Both scripts get the same chain id and rpc string, so the page starts on
        // TransactionServiceState.A; switchEthereumChain later compares requests against that same
        // value.
        ethereumScript = buildEthereumScript(
                TransactionServiceState.A,
                SharedContractRegistry.getShared(APP.getInstance()).q()
        );
        eip6963Script = buildEip6963Script(
                TransactionServiceState.A,
                SharedContractRegistry.getShared(APP.getInstance()).q()
        );

        // Places the web view in rootFrame at full width and height, since -1 is MATCH_PARENT. It
        // registers the bridge as window._tw_, the object that the ethereum script's postMessage
        // calls.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(binding.rootFrame, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Only a complete load refreshes the back and forward buttons, so partial
                        // progress does not toggle them.
                        if (newProgress == 100) {
                            updateNavButtons(view.copyBackForwardList());
                        }
                    }

                    @Override
                    public void onReceivedIcon(WebView view, Bitmap icon) {
                        super.onReceivedIcon(view, icon);
                        // Keeps the widest icon seen: a 16-pixel icon is replaced by a later
                        // 32-pixel one, but a smaller icon never replaces a larger one.
                        if (favicon == null || favicon.getWidth() < icon.getWidth()) {
                            favicon = icon;
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Fills in a name only when the record has none, such as one built from an
                        // empty title, so a remote name is never overwritten by the page title.
                        if (TextChecks.isNotEmpty(title) && TextChecks.isEmpty(dapp.name)) {
                            dapp.name = title;
                            binding.urlText.setText(title);
                        }
                    }

                    @Override
                    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                        super.onReceivedTouchIconUrl(view, url, precomposed);
                    }
                })
                .addJavascriptInterface("_tw_", new WalletJsBridge())
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Records the finished URL first, so later actions use the page the user
                        // actually reached, including after redirects.
                        pageUrl = url;
                        Log.i("TAG-onPageFinished", url);
                        String address = binding.urlText.getText().toString().trim();
                        // Only a blank label or one still showing a URL is replaced with the page
                        // title; a name set earlier is kept.
                        if (TextChecks.isEmpty(address) || address.startsWith("http")) {
                            if (TextChecks.isNotEmpty(view.getTitle()))
                                binding.urlText.setText(view.getTitle());
                        }
                        // Finish-time injection for the non-auto mode. pageReady limits it to the
                        // first finished page, so later navigations get no scripts in this mode.
                        if (!pageReady && !autoInjectEnabled) {
                            synchronized (lock) {
                                injectScripts(view);
                                pageReady = true;
                            }
                        }
                        updateNavButtons(view.copyBackForwardList());

                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.i("TAG-onPageStarted", url);
                        // Auto mode injects at every page start, so each newly started document
                        // receives the provider scripts again.
                        if (autoInjectEnabled) synchronized (lock) {
                            injectScripts(view);
                            pageReady = true;
                        }
                    }


                    //处理https请求错误
                    @Override
                    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                        // Without an activity or binding no dialog is built, and the callback
                        // returns without calling proceed or cancel on the handler.
                        if (getActivity() == null || binding == null) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        int code = error.getPrimaryError();
                        String description = "";
                        // Picks a description from the primary error. Other codes leave it empty,
                        // so the message then begins with a space followed by the continue prompt.
                        switch (code) {
                            case SslError.SSL_UNTRUSTED:
                                description = AppResources.getString(R.string.SSL_DATE_INVALID);
                                break;
                            case SslError.SSL_EXPIRED:
                                description = AppResources.getString(R.string.SSL_EXPIRED);
                                break;
                            case SslError.SSL_IDMISMATCH:
                                description = AppResources.getString(R.string.SSL_IDMISMATCH);
                                break;
                            case SslError.SSL_NOTYETVALID:
                                description = AppResources.getString(R.string.SSL_NOTYETVALID);
                                break;
                            default:
                                break;
                        }
                        String message = description + " " + AppResources.getString(R.string.continue_message);
                        builder.setTitle(AppResources.getString(R.string.ssl_handshake_error));
                        builder.setMessage(message);
                        // The user's choice decides the load: OK calls proceed and Cancel calls
                        // cancel on the handler.
                        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.proceed();
                                    }
                                });
                        builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                    }
                                });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Every path hands the request to the superclass, so no response is
                        // substituted here.
                        if (request == null) {
                            return null;
                        }
                        String method = request.getMethod();
                        String url = request.getUrl().toString();
                        if (method.equalsIgnoreCase("GET")) {
                            if (!request.isForMainFrame() && !url.contains(".js") && !url.contains("json")) {
                                url.contains("css");
                            }
                            return super.shouldInterceptRequest(view, request);
                        }
                        return super.shouldInterceptRequest(view, request);
                    }


                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Log.i("TAG-shouldOverride", "");
                        String url = request.getUrl().toString();
                        // WalletConnect links are consumed, and returning true keeps the web view
                        // from loading them. Links containing relay-protocol are posted on
                        // EventBus for another subscriber, and all other wc: links go straight to
                        // the V2 manager's connect.
                        if (url.startsWith("wc:")) {
                            if (url.contains("relay-protocol")) {
                                EventBus.getDefault().post(new EventBusStringBase(EventBusType.Walletconnect_dapp_request, url));
                            } else {
                                WalletConnectV2Manager.getInstance(APP.getInstance()).connect(url);
                            }
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i("TAG-shouldOverride", url);
                        url.startsWith("wc");
                        return false;
                    }
                })
                .setMainFrameErrorView(com.just.agentweb.filechooser.R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new DappWebLayout(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();

        // In the test environment, content debugging is switched on. This is a static WebView
        // setting, so it applies to every web view in the process.
        if (QuanolioApiConfig.isTestEnvironment()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Decided after building but before go(), so the very first onPageStarted already sees the
        // non-auto mode.
        if (getDappUrl().contains("wepiggy")) {
            autoInjectEnabled = false;
        }
        WebSettings settings;
        // go() starts loading the dapp URL; the settings that follow are applied to the same web
        // view.
        agentWeb = preAgentWeb.go(getDappUrl());
        settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Shows how many fragments the host activity holds; onHiddenChanged refreshes it when this
        // tab is shown again.
        binding.titleText.setText("" + getHostActivity().fragments.size());

        // Both navigation buttons start disabled until updateNavButtons finds history entries.
        binding.backButton.setEnabled(false);
        binding.closeButton.setEnabled(false);

        // Only type 2 pages whose record has dappType 0 are checked, and only when
        // DexAccountChecker's q0 returns true. If the dex wallet is not ready, the page is blocked
        // unless it appears on the remote allowance list.
        if (browserType == 2 && dapp.dappType == 0 && DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            if (!AccountUtils.isDexWalletReady(APP.getInstance())) {
                walletConnectNeeded = true;
                String requestUrl = getDappUrl();
                if (!requestUrl.startsWith("https://") && !requestUrl.startsWith("http://")) {
                    requestUrl = "https://" + requestUrl;
                }
                String webAllowanceList = RemoteSettings.get(APP.getInstance()).C();
                if (TextChecks.isNotEmpty(webAllowanceList)) {
                    List<String> allowedURls = Arrays.asList(webAllowanceList.split(","));
                    for (int i = 0; i < allowedURls.size(); i++) {
                        String url = allowedURls.get(i);
                        if (requestUrl.contains(url)) {
                            walletConnectNeeded = false;
                            break;
                        }
                    }
                }
            }

        }
        // The hint appears only when requestFinish was called before initData and the page ended
        // up blocked.
        if (walletConnectNeeded && finishRequested) {
            AppToast.showHint(AppResources.getString(R.string.connect_wallet_first));
        }

        // When AccountUtils reports the matching network, the refresh button shows a dedicated
        // drawable.
        if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
            binding.refreshButton.setImageDrawable(AppResources.getDrawable(R.drawable.taiko_connect));
        }
    }

    /**
     * Bound to pageIcon; it finishes the whole host activity rather than stepping back in history.
     * DoubleTapGuard drops a quick repeat tap on the same view id.
     */
    private void onBackClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        getHostActivity().finish();
    }

    /**
     * Disables both navigation buttons first, so taps cannot pile up while history changes;
     * updateNavButtons re-enables them afterwards.
     */
    private void onGoBackClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        setNavButtonsEnabled(false);
        goBackOrFinish();
    }

    /**
     * When agentWeb.back() reports that no step was taken, the host activity is finished.
     * Otherwise the buttons are recomputed from the new history.
     */
    public void goBackOrFinish() {
        if (agentWeb.back()) {
            updateNavButtons(getWebView2().copyBackForwardList());
        } else {
            getHostActivity().finish();
        }
    }

    /**
     * Bound to closeButton, which acts as the forward control. If there is no forward entry, the
     * buttons stay disabled until the next page event refreshes them.
     */
    private void onForwardClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        setNavButtonsEnabled(false);
        goForward2();
    }

    /**
     * Passes the web view, the last finished URL and the icon to browserData before the host shows
     * its tabs.
     */
    private void onSaveClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        browserData.updateInfo(getWebView2(), pageUrl, favicon);
        getHostActivity().showTabs();
    }

    private void onReloadClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        agentWeb.getUrlLoader().reload();
    }

    /**
     * Bound to shareButton; it asks the host to close the browser.
     */
    private void onCloseClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        getHostActivity().closeBrowser();
    }

    /**
     * Bound to forwardContainer. Generic pages with dappType 0 are saved from what the page showed
     * (label text, last URL and icon), while listed dapps use their remote record.
     */
    private void onFavClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        DappFav fav;
        if (dapp.dappType == 0) {
            fav = new DappFav(browserType, binding.urlText.getText().toString(), pageUrl, favicon);
        } else {
            fav = new DappFav(browserType, dapp.name, dapp.url, dapp.iconUrl, dapp.desc);
        }
        fav.wallet = CurrentWalletState.getCurrentWalletAddress(getContext());
        // Locale.ENGLISH keeps the uppercase network name independent of the device locale.
        fav.network = AccountUtils.getNetworkTypeName(getContext()).toUpperCase(Locale.ENGLISH);
        // The favourite lookup is asynchronous; its result reaches the subscriber, which opens the
        // menu with the current state so it can offer add or remove.
        DappFavorites.isFavorite(getContext(), fav.type, fav.url, dapp.dappType).c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(isFav -> {
                    showFavDialog(fav, isFav);
                }));
    }

    /**
     * Builds the menu from the favourite state and answers its five callbacks: copy the page URL,
     * remove the favourite, share the page URL, add the favourite, or close the browser. The add
     * and remove callbacks act on the fav built in onFavClick.
     */
    public final void showFavDialog(DappFav fav, Boolean isFav) {
        DappBrowserMenu dialog = new DappBrowserMenu(getActivity()).q(isFav)
                .p(new DappBrowserMenu.a() {
                    @Override
                    public void a() {
                        WalletScreenHelper.copyToClipboard(APP.getInstance(), pageUrl);
                    }

                    @Override
                    public void b() {
                        DappFavorites.remove(getContext(), fav);
                        AppToast.showSuccess(AppResources.getString(R.string.txt_remove_favorite));
                    }

                    @Override
                    public void c() {
                        ShareImageUtils.shareText(getActivity(), pageUrl);
                    }

                    @Override
                    public void d() {
                        DappFavorites.add(getContext(), fav);
                        AppToast.showSuccess(AppResources.getString(R.string.txt_add_favorite));
                    }

                    @Override
                    public void e() {
                        getHostActivity().closeBrowser();
                    }

                });
        dialog.show();
    }

    /**
     * Stores the page's icon, icon URL, label and URL for the status screen, then opens it with
     * request code 777. A RESULT_OK from it in onActivityResult means the user disconnected.
     */
    private void onConnectClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        DappSessionRecorder.of(getActivity()).c(new DappSessionRecorder.a(favicon, dapp.iconUrl, binding.urlText.getText().toString(), pageUrl));
        getToaster().startForResult(DappConnectStatusActivity.class, 777);
    }

    /**
     * Bound to menuButton, which is visible while the page is not connected; it shows a notice
     * prompting the user to connect.
     */
    private void onMenuClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        AppAlertDialog dialog = new AppAlertDialog(getActivity())
                .C(AppResources.getString(R.string.Notice))
                .p(AppResources.getString(R.string.connect_wallet))
                .r(Gravity.CENTER)
                .w(View.GONE)
                .y(AppResources.getString(R.string.done))
                .z(AppResources.getColor(R.color.orange));
        dialog.show();
    }

    /**
     * Returns a self-invoking script that builds window.ethereum and a Solana provider from the
     * global named by tName. It routes their postMessage to the _tw_ bridge as a JSON string and
     * flags the provider, adding isBrowser only when isDomainAllowed is true. For chainId 1 the
     * config holds chainId: 1. The rpc value is placed inside double quotes as given, so it must
     * not contain a quote.
     */
    public String buildEthereumScript(long chainId, String rpc) {
        String tName = isDomainAllowed() ? "browserwallet" : "trustwallet";
        String script =
                "(function() {\n" +
                        "        var config = {\n" +
                        "                ethereum: {\n" +
                        "            chainId: " + chainId + ",\n" +
                        "                    rpcUrl: \"" + rpc + "\"\n" +
                        "        },\n" +
                        "        solana: {\n" +
                        "            cluster: \"mainnet-beta\",\n" +
                        "        },\n" +
                        "        isDebug: true\n" +
                        "            };\n" +
                        "        window.ethereum = new " + tName + ".Provider(config);\n" +
                        "        " + tName + ".solana = new " + tName + ".SolanaProvider(config);\n" +
                        "        " + tName + ".postMessage = (json) => {\n" +
                        "            window._tw_.postMessage(JSON.stringify(json));\n" +
                        "        }\n" +
                        "        " + tName + ".ethereum = window.ethereum;" +
                        (isDomainAllowed() ? "        window.ethereum.isQuanolio = true;window.ethereum.isBrowser = true;  \n" : "        window.ethereum.isQuanolio = true;  \n") +
                        "    })();";

        return script;
    }

    /**
     * Returns a script that announces window.ethereum through the EIP-6963 discovery events, once
     * when it runs and again on every eip6963:requestProvider event. The uuid comes from
     * getOrCreateUuid, so the page sees the same id across sessions. The event detail holding info
     * and provider is frozen.
     */
    public String buildEip6963Script(long chainId, String rpc) {
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='24' height='24' viewBox='0 0 24 24'><path fill='%23446EFF' d='M0,0h24v24h-24z'/><path fill='%23ffffff' d='M14.42,11.52H21.497V11.561L10.448,18.065L15.924,13.831L14.42,11.52ZM10.299,5.25V18.157L4.706,13.841L10.299,5.25Z'/></svg>";
        Log.e("dapp", "icon = " + svg);
        String script =
                "function add6963() {\n" +
                        "  const provider = window.ethereum;\n" +
                        "\n" +
                        "  window.ethereum = provider;\n" +
                        "\n" +
                        "  function announceProvider() {\n" +
                        "    const info = {\n" +
                        "      uuid: \"" + getOrCreateUuid() + "\",\n" +
                        "      name: \"ExampleWallet\",\n" +
                        "      icon: \"data:image/svg+xml," + svg + "\",\n" +
                        "      rdns: \"example.wallet\"\n" +
                        "};\n" +
                        "    window.dispatchEvent(\n" +
                        "      new CustomEvent(\"eip6963:announceProvider\", {\n" +
                        "        detail: Object.freeze({ info, provider }),\n" +
                        "      })\n" +
                        "    );\n" +
                        "  }\n" +
                        "\n" +
                        "  window.addEventListener(\n" +
                        "    \"eip6963:requestProvider\",\n" +
                        "    (event) => {\n" +
                        "      announceProvider();\n" +
                        "    }\n" +
                        "  );\n" +
                        "\n" +
                        "  announceProvider();\n" +
                        "}add6963();";

        return script;
    }

    /**
     * Reads the whole raw resource in one read sized by available() and decodes it with the
     * platform default charset. On an IOException it returns an empty string, and the stream is
     * closed in finally either way.
     */
    public String readRawResource(int id) {
        String result = "";
        InputStream is = null;
        try {
            is = getResources().openRawResource(id);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            result = new String(buffer);
        } catch (IOException e) {
        } finally {
            if (is != null) try {
                is.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Sets both buttons at once; callers use it to block navigation taps until updateNavButtons
     * recomputes them.
     */
    public final void setNavButtonsEnabled(boolean enabled) {
        binding.backButton.setEnabled(enabled);
        binding.closeButton.setEnabled(enabled);
    }

    /**
     * Casts the activity, so this fragment only works inside DappBrowserActivity, and the result
     * is null before attach or after detach.
     */
    public DappBrowserActivity getHostActivity() {
        return (DappBrowserActivity) getActivity();
    }

    /**
     * Moves forward only when history has a forward entry, then recomputes the buttons from the
     * new list.
     */
    public final void goForward2() {
        if (getWebView2().canGoForward()) {
            getWebView2().goForward();
            updateNavButtons(getWebView2().copyBackForwardList());
        }
    }

    /**
     * The underlying web view held by AgentWeb; it is only available after initData has created
     * agentWeb.
     */
    public final WebView getWebView2() {
        return agentWeb.getWebCreator().getWebView();
    }

    /**
     * Only records the request; initData reads it later.
     */
    public void requestFinish() {
        finishRequested = true;
    }

    /**
     * With isLoaded true, the overlay and bottom bar are hidden and the share button is shown;
     * false does the reverse.
     */
    public void setLoadingVisible(boolean isLoaded) {
        binding.overlayLayout.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        binding.bottomBar.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        binding.shareButton.setVisibility(!isLoaded ? View.GONE : View.VISIBLE);
    }

    /**
     * Forward (closeButton) is enabled only when an entry exists after the current one, and back
     * only when the current index is above 0. With size 3 and index 2, 3 > 2, so forward is off
     * and back is on. With size 3 and index 0, forward is on and back is off. An empty list has
     * index -1, so both are off.
     */
    public void updateNavButtons(WebBackForwardList webBackForwardList) {
        if (webBackForwardList.getCurrentIndex() + 1 > webBackForwardList.getSize() - 1) {
            binding.closeButton.setEnabled(false);
        } else {
            binding.closeButton.setEnabled(true);
        }

        if (webBackForwardList.getCurrentIndex() <= 0) {
            binding.backButton.setEnabled(false);
        } else {
            binding.backButton.setEnabled(true);
        }
    }

    /**
     * Generates a random UUID the first time and stores it through DappProviderPrefs, so every
     * later call, and every script built afterwards, reuses the same value.
     */
    public static String getOrCreateUuid() {
        String uuid = DappProviderPrefs.getProviderUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DappProviderPrefs.setProviderUuid(uuid);
        }
        return uuid;
    }

    /**
     * Exposed to the page as window._tw_. Each message is JSON with a numeric id, a method name
     * and an object string holding the parameters. The id is echoed back in sendResponse or
     * sendError so the page can match the reply to its request.
     */
    public class WalletJsBridge {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void postMessage(String jsonString) {
            Log.i("TAG-postMessage", jsonString);
            // Blocked pages get no reply at all, so their pending requests stay open.
            if (walletConnectNeeded) {
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                long id = jsonObj.getLong("id");
                String name = jsonObj.getString("name");
                // object is JSON text nested inside the message, so it is parsed a second time.
                JSONObject object = new JSONObject(jsonObj.getString("object"));
                Log.i("TAG-request", name);

                Session.MethodCall.Custom custom;
                switch (name) {
                    case "requestAccounts":
                        // The dialog and the toolbar views must be touched on the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlisted dapps must be confirmed once. Confirming stores the
                                // URL, so the next request from the same dapp takes the direct
                                // branch.
                                if (!isUrlAllowed())  {
                                    if (accountDialog == null || !accountDialog.isShowing()) {
                                        accountDialog = new DappConfirmDialog(getActivity())
                                                .o((dialog, isCheckboxChecked, dapp) -> {
                                                    // Replies with the current address as a one-item
                                                    // array, then tells the provider which address to
                                                    // use from now on.
                                                    String sendAddress = "window.ethereum.sendResponse(" + id + ", [\"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\"])";
                                                    Log.i("TAG-response", sendAddress);
                                                    agentWeb.getJsAccessEntrace().callJs(sendAddress);
                                                    agentWeb.getJsAccessEntrace().callJs("window.ethereum.setAddress(\"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\")");

                                                    List<String> urls = WalletPrefsStore.readObjectList(getContext(), "quanolio:DAPP_ALLOWANCE", String.class);
                                                    // Only unlisted URLs reach this dialog, so the dapp
                                                    // URL is appended and written back without a
                                                    // duplicate check.
                                                    urls.add(getDappUrl());
                                                    WalletPrefsStore.writeValue(getContext(), "quanolio:DAPP_ALLOWANCE", urls);
                                                    walletConnected = true;
                                                    binding.menuButton.setVisibility(View.GONE);
                                                    binding.toolbarLayout.setVisibility(View.VISIBLE);
                                                }).n(DappBrowserFragment.this.dapp).p(2);
                                        accountDialog.show();
                                    }
                                } else {
                                    // An already allowed dapp gets the same reply and address
                                    // update without being asked.
                                    String sendAddress = "window.ethereum.sendResponse(" + id + ", [\"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\"])";
                                    Log.i("TAG-response", sendAddress);
                                    agentWeb.getJsAccessEntrace().callJs(sendAddress);
                                    agentWeb.getJsAccessEntrace().callJs("window.ethereum.setAddress(\"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\")");
                                    walletConnected = true;
                                    binding.menuButton.setVisibility(View.GONE);
                                    binding.toolbarLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        break;
                    case "signMessage":
                    case "signPersonalMessage":
                        // Sign requests pass their details to WalletConnectSignMsg as extras. The
                        // id travels inside the serialized custom call, and onActivityResult
                        // answers the page with the id the activity returns.
                        custom = new Session.MethodCall.Custom(id, "personal_sign", null);
                        getToaster().putBoolean("dapp", true);
                        // The finished page URL is preferred, falling back to the dapp URL when it
                        // is empty.
                        getToaster().putString("url", TextChecks.isNotEmpty(pageUrl) ? pageUrl : getDappUrl());
                        getToaster().putString("iconUrl", dapp.iconUrl);
                        getToaster().putString("title", dapp.name);
                        getToaster().putBoolean("signTypedData", false);
                        // Personal sign passes the data field as the message to sign.
                        getToaster().putString("signMsg", object.getString("data"));
                        getToaster().putString("custom", new Gson().toJson(custom));
                        getToaster().putString("transaction", "");
                        getToaster().startForResultWithExtras(WalletConnectSignMsg.class, WalletConnectSignMsg.REQUEST_CODE);
                        break;
                    case "signTypedMessage":
                        custom = new Session.MethodCall.Custom(id, "eth_signTypedData", null);
                        getToaster().putBoolean("dapp", true);
                        getToaster().putString("url", TextChecks.isNotEmpty(pageUrl) ? pageUrl : getDappUrl());
                        getToaster().putString("iconUrl", dapp.iconUrl);
                        getToaster().putString("title", dapp.name);
                        getToaster().putBoolean("signTypedData", true);
                        // Typed data prefers raw and falls back to data. If neither exists, no
                        // message extra is put for this request.
                        if (object.has("raw"))
                            getToaster().putString("signMsg", object.getString("raw"));
                        else if (object.has("data")) {
                            getToaster().putString("signMsg", object.getString("data"));
                        }
                        getToaster().putString("custom", new Gson().toJson(custom));
                        getToaster().putString("transaction", "");
                        getToaster().startForResultWithExtras(WalletConnectSignMsg.class, WalletConnectSignMsg.REQUEST_CODE);
                        break;
                    case "signTransaction":
                        // Gas falls back to maxFeePerGas and then to "0". Value defaults to "0"
                        // and data to an empty string. from and to are required, so a missing one
                        // throws and ends the call with no reply.
                        String gasLimit = object.has("gas") ? object.getString("gas") : object.has("maxFeePerGas") ? object.getString("maxFeePerGas") : "0";
                        String value = object.has("value") ? object.getString("value") : "0";
                        String data = object.has("data") ? object.getString("data") : "";
                        Session.MethodCall.SendTransaction tx = new Session.MethodCall.SendTransaction(id, object.getString("from"), object.getString("to"),
                                "", "", gasLimit, value, data);
                        getToaster().putBoolean("dapp", true);
                        getToaster().putString("url", TextChecks.isNotEmpty(pageUrl) ? pageUrl : getDappUrl());
                        getToaster().putString("iconUrl", dapp.iconUrl);
                        getToaster().putString("title", dapp.name);
                        // Only the transaction extra is set in this case; the signTypedData and
                        // signMsg extras of the other cases are not put here.
                        getToaster().putString("transaction", new Gson().toJson(tx));
                        getToaster().startForResultWithExtras(WalletConnectSignMsg.class, WalletConnectSignMsg.REQUEST_CODE);
                        break;
                    case "getBalance":
                        // getBalance and estimateGas are answered at once with fixed values,
                        // "true" and "0x0", without any lookup.
                        String balanceJs = "window.ethereum.sendResponse(" + id + ", \"true\")";
                        agentWeb.getJsAccessEntrace().callJs(balanceJs);
                        break;
                    case "estimateGas":
                        String estimateGasJs = "window.ethereum.sendResponse(" + id + ", \"0x0\")";
                        agentWeb.getJsAccessEntrace().callJs(estimateGasJs);
                        break;

                    case "switchEthereumChain":
                        // Used only in the log line below; the reply itself is built separately.
                        String response = "window.ethereum.sendResponse(\"" + id + "\", \"true\")";
                        try {
                            // The requested id is hex: 0x38 becomes 38, is parsed base 16 to 56,
                            // and is then compared with TransactionServiceState.A. intValue keeps
                            // only the low 32 bits, so a value above the int range is compared
                            // truncated.
                            if (new BigInteger(Numeric.cleanHexPrefix(object.getString("chainId")), 16).intValue()
                                    != TransactionServiceState.A) {
                                // A mismatch shows a dialog naming the wallet's current network
                                // and rejects the request with Cancelled, since no network change
                                // happens here.
                                getActivity().runOnUiThread(() -> new AppAlertDialog(getActivity())
                                        .p(AppResources.formatString(R.string.switch_wallet_network, AccountUtils.getNetworkTypeName(APP.getInstance())))
                                        .w(View.GONE)
                                        .y(AppResources.getString(R.string.done))
                                        .x(view -> onDismissClick(view))
                                        .show());
                                String errorJs = "window.ethereum.sendError(" + id + ", [\"Cancelled\"])";
                                agentWeb.getJsAccessEntrace().callJs(errorJs);
                                return;
                            }
                        } catch (Exception e) {
                            agentWeb.getJsAccessEntrace().callJs("window.ethereum.sendError(" + id + ", [\"Cancelled\"])");
                            return;
                        }
                        Log.i("TAG-postMessage", " switchEthereumChain " + "response = " + response);
                        // A matching chain is answered with "true".
                        String switchJs = "window.ethereum.sendResponse(" + id + ", \"true\")";
                        agentWeb.getJsAccessEntrace().callJs(switchJs);
                        break;
                    case "ecRecover":
                        // The page's signature is compared, ignoring case, with what n2a.u().E
                        // returns for the message. A match returns the current address; otherwise
                        // the reply is "false".
                        if (n2a.u().E("personal_sign",
                                object.getString("message")).equalsIgnoreCase(object.getString("signature"))) {
                            String returnAddressJS = "window.ethereum.sendResponse(" + id + ", \"" + CurrentWalletState.getCurrentWalletAddress(APP.getInstance()) + "\")";
                            agentWeb.getJsAccessEntrace().callJs(returnAddressJS);
                        } else {
                            String failedJS = "window.ethereum.sendResponse(" + id + ", \"false\")";
                            agentWeb.getJsAccessEntrace().callJs(failedJS);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onDismissClick(View view) {
        }

    }

    /**
     * Returns false only when the page's top domain equals, ignoring case, an entry of the
     * comma-separated remote list. An empty list, no match or a null browserData all give true.
     * The result picks the raw script, the provider namespace and the isBrowser flag.
     */
    public final boolean isDomainAllowed() {
        if (browserData != null) {
            String notBrowserDomains = RemoteSettings.get(APP.getInstance()).G();
            if (TextChecks.isNotEmpty(notBrowserDomains)) {
                String[] domainArray = notBrowserDomains.split(",");
                for (int i = 0; i < domainArray.length; i++) {
                    if (browserData.topDomain.equalsIgnoreCase(domainArray[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Views are wired by handler, not by name: pageIcon closes the activity, backButton goes
        // back, closeButton goes forward, tabsContainer saves and shows tabs, homeContainer
        // reloads, shareButton closes the browser, forwardContainer opens the favourite menu,
        // toolbarLayout opens the connection status and menuButton shows the connect notice.
        binding.pageIcon.setOnClickListener(this::onBackClick);
        binding.backButton.setOnClickListener(this::onGoBackClick);
        binding.closeButton.setOnClickListener(this::onForwardClick);
        binding.tabsContainer.setOnClickListener(this::onSaveClick);
        binding.homeContainer.setOnClickListener(this::onReloadClick);
        binding.shareButton.setOnClickListener(this::onCloseClick);
        binding.forwardContainer.setOnClickListener(this::onFavClick);
        binding.toolbarLayout.setOnClickListener(this::onConnectClick);
        binding.menuButton.setOnClickListener(this::onMenuClick);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the same layout, with the web view
        // AgentWeb placed in rootFrame, is returned instead of a fresh one.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dapp_browser, container, false);
        }
        // EventBus throws if the same subscriber registers twice and onCreateView can run again,
        // so registration is guarded; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view through AgentWeb, calls n2a.u().J() and stops event delivery.
        // agentWeb must exist by then, so initData must have run.
        agentWeb.getWebLifeCycle().onDestroy();
        n2a.u().J();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String callBack;
        // Sign results carry the request id and a result string. An empty result sends nothing,
        // "reject" in any case sends a Cancelled error, and anything else is passed to the page as
        // the response value. Without an id extra the reply uses 0.
        if (requestCode == WalletConnectSignMsg.REQUEST_CODE && data != null) {
            long id = data.getLongExtra("id", 0L);
            String signedMsg =  data.getStringExtra("result");
            if (TextChecks.isEmpty(signedMsg)) {
                return;
            }
            if (signedMsg.equalsIgnoreCase("reject")) {
                callBack = "window.ethereum.sendError(" + id + ", [\"Cancelled\"])";
                agentWeb.getJsAccessEntrace().callJs(callBack);
            } else {
                // The result is placed inside double quotes as given.
                callBack = "window.ethereum.sendResponse(" + id + ", \"" + signedMsg + "\")";
                Log.i("TAG-response", callBack);
                agentWeb.getJsAccessEntrace().callJs(callBack);
            }
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            String dappClientStatusJS = "window.ethereum.emit('disconnect',{code:0})";
            agentWeb.getJsAccessEntrace().callJs(dappClientStatusJS);
            walletConnected = false;
            binding.menuButton.setVisibility(View.VISIBLE);
            binding.toolbarLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        // A connection made elsewhere switches the toolbar to the connected layout, the same as an
        // accepted account request.
        if (event.type == EventBusType.Walletconnected) {
            walletConnected = true;
            binding.menuButton.setVisibility(View.GONE);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusStringBase event) {
        if (event == null) {
            return;
        }
        // Transaction results can also arrive as an EventBus message holding JSON. The id comes
        // from d.id when d is present, otherwise from c, and e holds the result, which is handled
        // as in onActivityResult.
        if (event.type == EventBusType.Walletconnect_dapp_txhash) {
            String callBack;
            String msg = event.getTag();
            Gson gson = new Gson();
            UserOpWallet.c pendingDappTx = gson.fromJson(msg, UserOpWallet.c.class);
            if (pendingDappTx != null && TextChecks.isNotEmpty(pendingDappTx.e)) {
                long id = pendingDappTx.d != null ? pendingDappTx.d.id : pendingDappTx.c;
                String signedMsg =  pendingDappTx.e;
                if (TextChecks.isEmpty(signedMsg)) {
                    return;
                }
                if (signedMsg.equalsIgnoreCase("reject")) {
                    callBack = "window.ethereum.sendError(" + id + ", [\"Cancelled\"])";
                    agentWeb.getJsAccessEntrace().callJs(callBack);
                } else {
                    callBack = "window.ethereum.sendResponse(" + id + ", \"" + signedMsg + "\")";
                    Log.i("TAG-response", callBack);
                    agentWeb.getJsAccessEntrace().callJs(callBack);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the fragment count when this tab is shown again, so it reflects tabs added or
        // removed while it was hidden.
        if (!hidden) {
            if (binding != null)
                binding.titleText.setText("" + getHostActivity().fragments.size());
        }
    }

}
