/*
 * Shows the screen where the user approves, rejects or ends a WalletConnect session for the
 * current wallet address. A static connectState drives the screen. Intent extras and the init
 * methods set it, refreshView redraws the layout from it and from either the v1 session peer data
 * or the v2 session proposal, and click handlers and EventBus events move it between idle, direct
 * open, pending request and connected. Connecting passes remote-setting, wallet-version and
 * account gates before posting a Walletconnected event. Rejecting clears the stored protocol uri
 * and logs a tag built from pageUrl.
 */
package quanolio.defi.wallet.activity.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.walletconnect.DappProviderPrefs;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.n2a;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.AppDialog;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityWalletconnectBinding;
import quanolio.defi.wallet.databinding.DialogWalletConnectNetworkShowBinding;
import quanolio.defi.wallet.databinding.ItemWalletConnectNetworkShowBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.WalletConnectSharedPreference;
import quanolio.defi.walletsdk.walletconnect.WalletConnectV1Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionProposal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;

public class WalletConnectActivity extends BaseActivity {
    // state = 0, idle / disconnected
    // state = 1, connected
    // state = 2, connection request pending
    // state = 3, direct open
    private static final int DISCONNCT = 0;
    /**
     * initView, initOther and refreshView test and set connectState with the bare numbers 0 to 3
     * rather than these constants, so changing a value here means changing those literals too.
     */
    private static final int CONNECTED = 1;
    private static final int WALLETCONNECT_REQUEST = 2;
    private static final int DIRECT_OPEN = 3;

    /**
     * Static, so one value is shared by every instance of this activity and outlives finish(). A
     * later launch sees the last value, and initOther keeps only 1, turning anything else into 0.
     */
    public static int connectState;
    public ActivityWalletconnectBinding binding;
    /**
     * Taken from the "url" intent extra in initView. A non-empty value marks the launch as direct
     * open. It is appended to the "reject-" and "connect-" analytics tags, where a null value
     * appears as "null" through string concatenation.
     */
    public String pageUrl;
    /**
     * Set by refreshView from the v1 peer metadata or the v2 proposal url, and null until one of
     * those paths runs. onConnectClick reads it for the RemoteSettings U0 check and the allow-list
     * match.
     */
    public String peerUrl;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walletconnect);
    }

    @Override
    public void initView() {
        pageUrl = getIntent().getStringExtra("url");
        if (TextChecks.isNotEmpty(pageUrl)) {
            connectState = 3;
        }
    }

    @Override
    public void initOther() {
        // Any state but connected becomes 0 here, and refreshView then rewrites 0 as 3. For
        // example, a pending 2 left by an earlier instance is drawn as the unlinked layout.
        if (connectState != 1) {
            connectState = 0;
        }
        binding.addr.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance())));
        binding.tvDisconnect.setText(AppResources.getString(R.string.btn_wallt_connect_dis_connect));
        binding.tvCancel.setText(AppResources.getString(R.string.btn_wallt_connect_cancel));
        binding.tvCancel.setTextColor(AppResources.getColor(R.color.Grey400));
        binding.tvCancel.setSelected(false);
        binding.tvConnect.setText(AppResources.getString(R.string.btn_wallt_connect));
        refreshView();
    }

    /**
     * Redraws in two independent passes. First connectState picks the layout (unlinked, pending
     * with connect and cancel, or connected with disconnect) and the suffix added to the project
     * name. Then the session source fills the name, link, avatar, network row and verify status.
     */
    public final void refreshView() {
        String nameSuffix = " ";
        if (connectState == 0 || connectState == 3) {
            connectState = 3;
            binding.unlinked.setVisibility(View.VISIBLE);
            binding.linked.setVisibility(View.GONE);
            binding.close.setImageDrawable(AppResources.getDrawable(R.drawable.ic_chevron_down_ic));
        } else if (connectState == 2) {
            binding.unlinked.setVisibility(View.GONE);
            binding.linked.setVisibility(View.VISIBLE);
            binding.tvConnect.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvDisconnect.setVisibility(View.GONE);
            nameSuffix = " \n" + AppResources.getString(R.string.wallet_connect_v2_active);
            binding.close.setImageDrawable(AppResources.getDrawable(R.drawable.ic_chevron_down_ic));
        } else {
            binding.tvConnect.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.tvDisconnect.setBackground(AppResources.getDrawable(R.drawable.btn_bg_red45));

            binding.unlinked.setVisibility(View.GONE);
            binding.linked.setVisibility(View.VISIBLE);
            binding.tvDisconnect.setVisibility(View.VISIBLE);
            nameSuffix = " " + AppResources.getString(R.string.wallet_connect_v2_not_active);
            binding.close.setImageDrawable(AppResources.getDrawable(R.drawable.wallet_connect_reject));
            binding.back.setVisibility(View.GONE);
            binding.tvNetworkName.setVisibility(View.GONE);
        }


        Session.PeerMeta meta =
                WalletConnectV1Manager.getInstance().getSessionPeerMeta();
        // The v1 peer data is used whenever it exists and n2a.u().x() is false. Otherwise the
        // proposal from n2a.u().v() is used, and if that is null nothing after the layout switch
        // changes.
        if (meta != null && !n2a.u().x()) {
            binding.tvProject.setText(meta.getName() + nameSuffix);
            peerUrl = meta.getUrl();
            binding.tvLink.setText(meta.getUrl());

            if (null != meta.getIcons() && meta.getIcons().size() >= 1) {
                a.u(getApplicationContext()).v(meta.getIcons().get(0).toString()).f().Y(R.mipmap.walletconnect_logo).h(R.mipmap.walletconnect_logo)
                        .A0(binding.projectAvatar);
            }
            // v1 cannot check chainId
            binding.networkLayout.setVisibility(View.GONE);
            binding.bottomInfo.setVisibility(View.GONE);
            // On this path the label and logo come from n2a.u().t and n2a.u().s with the fixed id
            // "1", not from session data.
            binding.tvNetworkNameV2.setText(n2a.u().t("1"));
            binding.ivNetworkLogo.setVisibility(View.VISIBLE);
            binding.ivNetworkLogo.setImageDrawable(AppResources.getDrawable(n2a.u().s("1")));
        } else {
            WalletConnectV2SessionProposal proposal = n2a.u().v();
            if (null != proposal) {
                //check chainid
                if (null != proposal.chains && proposal.chains.size() > 1) {
                    // More than one required chain is refused. The alert's done button calls
                    // dismiss, the proposal is rejected by its proposer public key, n2a.u().B()
                    // runs, and the return skips filling the name, link and verify status.
                    new AppAlertDialog(this).C(AppResources.getString(R.string.wallet_connect_only_eth)).p(AppResources.getString(R.string.wallet_connect_only_one_network)).w(8)
                            .y(AppResources.getString(R.string.btn_done)).x(v -> dismiss(v)).show();
                    WalletConnectV2Manager.getInstance(APP.getInstance()).rejectSission(proposal.proposerPublicKey);
                    n2a.u().B();
                    return;
                } else if (null != proposal.chains && proposal.chains.size() > 0) {
                    String id = proposal.chains.get(0);
                    // A CAIP-style id such as "eip155:1" becomes "1"; an id without a colon is
                    // compared as it stands. TransactionServiceState.A is turned into a string so both sides compare
                    // as text, ignoring case.
                    if (proposal.chains.get(0).contains(":")) {
                        id = proposal.chains.get(0).split(":")[1];
                    }

                    // A mismatch only shows tvWrongNetwork and deselects tvConnect, which
                    // onConnectClick treats as disabled. The label and logo below are still filled
                    // from the id.
                    if (!id.equalsIgnoreCase(TransactionServiceState.A + "")) {
                        binding.tvWrongNetwork.setVisibility(View.VISIBLE);
                        binding.tvWrongNetwork.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_green, 0.3F), 8.0F));
                        binding.tvConnect.setSelected(false);
                    }

                    String name = n2a.u().t(id);


                    if (TextChecks.isNotEmpty(name)) {
                        binding.tvNetworkNameV2.setText(name);
                    } else {
                        binding.tvNetworkNameV2.setText(proposal.chains.get(0));
                    }
                    binding.ivNetworkLogo.setVisibility(View.VISIBLE);
                    binding.ivNetworkLogo.setImageDrawable(AppResources.getDrawable(n2a.u().s(id)));
                } else if (null != proposal.chains && proposal.chains.size() == 0) {
                    boolean match = false;
                    String id = "0";
                    if (null != proposal.chainsOptional) {
                        for (int i = 0; i < proposal.chainsOptional.size(); i++) {
                            id = proposal.chainsOptional.get(i);
                            if (proposal.chainsOptional.get(i).contains(":")) {
                                id = proposal.chainsOptional.get(i).split(":")[1];
                            }
                            if (id.equalsIgnoreCase(TransactionServiceState.A + "")) {
                                match = true;
                                break;
                            }
                        }
                    }

                    if (!match) {
                        binding.tvWrongNetwork.setVisibility(View.VISIBLE);
                        binding.tvWrongNetwork.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_green, 0.3F), 8.0F));
                        binding.tvConnect.setSelected(false);
                    } else {
                        String name = n2a.u().t(id);
                        if (TextChecks.isNotEmpty(name)) {
                            binding.tvNetworkNameV2.setText(name);
                        } else {
                            // Used when the matched id's name fails TextChecks.isNotEmpty. This
                            // shows the generic optional label, where the required-chain branch
                            // shows the raw chain string.
                            binding.tvNetworkNameV2.setText(AppResources.getString(R.string.wallet_connect_v2_optional));
                        }
                        binding.ivNetworkLogo.setVisibility(View.VISIBLE);
                        binding.ivNetworkLogo.setImageDrawable(AppResources.getDrawable(n2a.u().s(id)));
                    }
                }

                // Runs for every non-null proposal except the multi-chain refusal, including when
                // chains is null and none of the network branches above filled the row.
                binding.tvProject.setText(proposal.name + nameSuffix);
                peerUrl = proposal.url;
                binding.tvLink.setText(proposal.url);

                if (null != proposal.icons && proposal.icons.size() >= 1) {
                    a.u(getApplicationContext()).v(proposal.icons.get(0).toString()).f().Y(R.mipmap.walletconnect_logo).h(R.mipmap.walletconnect_logo).f()
                            .A0(binding.projectAvatar);
                }

                // verifyStatus 0 shows the origin check block. 1 is styled green, and 2 or 3
                // yellow, each with its own icon and texts. Any other value shows tvSafeCheck with
                // whatever icon, text and colors were set before.
                if (proposal.verifyStatus == 0) {
                    binding.tvSafeCheck.setVisibility(View.GONE);
                    binding.llOriginSafeCheck.setVisibility(View.VISIBLE);

                } else {
                    binding.llOriginSafeCheck.setVisibility(View.GONE);
                    binding.tvSafeCheck.setVisibility(View.VISIBLE);
                    if (proposal.verifyStatus == 1) {
                        binding.ivShowStatusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_wallet_connect_domain_check));
                        binding.tvV2StatusTitle.setText(AppResources.getString(R.string.wallet_connect_v2_status_1_title));
                        binding.tvV2StatusDetail.setText(AppResources.getString(R.string.wallet_connect_v2_status_1_detail));
                        binding.tvV2StatusSupport.setText(AppResources.getString(R.string.wallet_connect_v2_status_1_button_support));
                        binding.tvV2StatusTitle.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_green));
                        binding.tvV2StatusDetail.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_green));
                        binding.llV2StatusDetailBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_green, 0.15f), 8.0F));
                        binding.llV2StatusButtonBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_green, 0.15f), 8.0F));
                    } else if (proposal.verifyStatus == 2) {
                        binding.ivShowStatusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_wallet_connect_domain_warning));
                        binding.tvV2StatusTitle.setText(AppResources.getString(R.string.wallet_connect_v2_status_2_title));
                        binding.tvV2StatusDetail.setText(AppResources.getString(R.string.wallet_connect_v2_status_2_detail));
                        binding.tvV2StatusSupport.setText(AppResources.getString(R.string.wallet_connect_v2_status_2_button_support));
                        binding.tvV2StatusTitle.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_yellow));
                        binding.tvV2StatusDetail.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_yellow));
                        binding.llV2StatusDetailBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_yellow, 0.15f), 8.0F));
                        binding.llV2StatusButtonBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_yellow, 0.15f), 8.0F));
                    } else if (proposal.verifyStatus == 3) {
                        binding.ivShowStatusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_wallet_connect_domain_invalid));
                        binding.tvV2StatusTitle.setText(AppResources.getString(R.string.wallet_connect_v2_status_3_title));
                        binding.tvV2StatusDetail.setText(AppResources.getString(R.string.wallet_connect_v2_status_3_detail));
                        binding.tvV2StatusSupport.setText(AppResources.getString(R.string.wallet_connect_v2_status_3_button_support));
                        binding.tvV2StatusTitle.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_yellow));
                        binding.tvV2StatusDetail.setTextColor(AppResources.getColor(R.color.wallet_connect_v2_yellow));
                        binding.llV2StatusDetailBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_yellow, 0.15f), 8.0F));
                        binding.llV2StatusButtonBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.wallet_connect_v2_yellow, 0.15f), 8.0F));
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // Selection, not the enabled flag, gates onConnectClick. refreshView only ever clears it,
        // on a network mismatch.
        binding.tvConnect.setSelected(true);
        binding.tvDisconnect.setSelected(true);
        binding.back.setOnClickListener(this::onBackClick);

        // Close, cancel and back all go through exitWithReject, as does the system back key
        // through onBackPressed.
        binding.close.setOnClickListener(this::onCloseClick);
        binding.tvDisconnect.setOnClickListener(this::onDisconnectClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConnect.setOnClickListener(this::onConnectClick);
        binding.walletconnect.setOnClickListener(this::onOpenLinkClick);
        binding.networkLayout.setOnClickListener(this::onSessionInfoClick);
    }

    @Override
    public void onBackPressed() {
        exitWithReject();
    }

    /**
     * Connected just finishes and keeps the session. Direct open runs n2a.u().J() and clears the
     * stored protocol uri in DappProviderPrefs and WalletConnectSharedPreference. Any other state
     * runs n2a.u().A() and B(), clears the same two stores and logs "reject-" plus pageUrl. Both
     * non-connected paths reset connectState to 0 before finishing.
     */
    public final void exitWithReject() {
        if (connectState == CONNECTED) {


            finish();
        } else if (connectState == DIRECT_OPEN) {
            connectState = DISCONNCT;
            n2a.u().J();
            DappProviderPrefs.setLatestProtocolUri("");
            //clear lastProtocol and lastProtocolURI
            WalletConnectSharedPreference.setLatestWCProtocol(APP.getInstance(), "");
            finish();
        } else {
            connectState = DISCONNCT;
            n2a.u().A();
            n2a.u().B();
            DappProviderPrefs.setLatestProtocolUri("");
            //clear lastProtocol and lastProtocolURI
            WalletConnectSharedPreference.setLatestWCProtocol(APP.getInstance(), "");
            FunnelAnalytics.logWalletConnectEvent("reject-" + pageUrl);

            finish();
        }
    }

    private void onCloseClick(View v) {
        exitWithReject();
    }

    /**
     * Runs the same n2a.u().J() as the direct-open exit, but clears no stored protocol uri and
     * logs nothing.
     */
    private void onDisconnectClick(View v) {
        connectState = DISCONNCT;
        n2a.u().J();
        finish();
    }

    private void onCancelClick(View v) {
        exitWithReject();
    }

    /**
     * Checks run in order, and any failure returns with connectState unchanged: a fast repeat tap,
     * a deselected tvConnect, the version gate when RemoteSettings U0 holds for peerUrl, then the
     * account gate. Only after every check passes does the state become connected, the screen
     * redraw, n2a.u().n() run and a Walletconnected event post. onEvent here ignores that event
     * type.
     */
    private void onConnectClick(View v) {

        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (!binding.tvConnect.isSelected()) {
            return;
        }

        if (RemoteSettings.get(APP.getInstance()).U0(peerUrl)) {
            String version = BackendWalletRecord.getInstance(APP.getInstance()).g();
            // Blocks the connect when version fails TextChecks.isNotEmpty, starts with "V1", or equals "V2_0_0"
            // ignoring case; any other version is let through. For example "V1_3" and "V2_0_0" are
            // blocked, while "V2_1_0" and "V3" pass. startsWith is case-sensitive, so "v2_0_0"
            // does not start with "V2" and passes.
            if ((!TextChecks.isNotEmpty(version) || version.startsWith("V2") || version.startsWith("V1"))
                    && (!TextChecks.isNotEmpty(version) || !version.startsWith("V2") || version.equalsIgnoreCase("V2_0_0"))) {
                AppToast.showHint(AppResources.getString(R.string.wallet_connect_not_allow));
                return;
            }
        }

        if (DexAccountChecker.getInstance(APP.getInstance()).q0() && !AccountUtils.isDexWalletReady(APP.getInstance())) {
            String connectSupportList = RemoteSettings.get(APP.getInstance()).C();
            if (!TextChecks.isNotEmpty(connectSupportList)) {
                AppToast.showHint(AppResources.getString(R.string.inject_dex_account_not_deploy));
                return;
            } else {
                boolean inList = false;
                String[] list = connectSupportList.split(",");
                for (int i = 0; i < list.length; i++) {
                    if (peerUrl.contains(list[i])) {
                        inList = true;
                    }
                }
                if (!inList) {
                    AppToast.showHint(AppResources.getString(R.string.inject_dex_account_not_deploy));
                    return;
                }
            }
        }

        connectState = CONNECTED;
        refreshView();
        AppToast.showSuccess(AppResources.getString(R.string.wallet_connect_success));
        n2a.u().n();
        EventBus.getDefault().post(new EventBusBase(EventBusType.Walletconnected));
        FunnelAnalytics.logWalletConnectEvent("connect-" + pageUrl);
    }

    private void onBackClick(View v) {
        exitWithReject();
    }

    private void onOpenLinkClick(View v) {
        // The help page url is kept apart from pageUrl, so later "reject-" or "connect-" tags
        // still carry the url from the intent.
        String helpUrl = "https://walletconnect.org/?locale=en&utm_source=DemoApp";
        getRouter().d("url", helpUrl);
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onSessionInfoClick(View v) {
        // networkLayout is hidden by the v1 path of refreshView. The non-null proposal check
        // matters because showNetworkDialog reads proposal fields without its own check.
        if (binding.networkLayout.getVisibility() == View.GONE) {
            return;
        }
        if (null != n2a.u().v()) {
            showNetworkDialog();
        }
    }

    /**
     * Done handler of the multi-chain alert in refreshView. It drops the state to 0 without the
     * clearing that exitWithReject does.
     */
    public final void dismiss(View v) {
        connectState = DISCONNCT;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy. EventBus keeps registered
        // subscribers referenced, so without the unregister the finished activity would stay
        // reachable.
        EventBus.getDefault().register(this);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 等待状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        // A request event moves the screen to pending and redraws. A disconnect event resets to 0
        // and finishes. Other types are ignored, and MAIN thread mode lets both branches touch
        // views.
        if (eventBusBase != null && eventBusBase.type == EventBusType.Walletconnect_request) {
            connectState = WALLETCONNECT_REQUEST;
            refreshView();
        } else if (eventBusBase != null && eventBusBase.type == EventBusType.Walletconnect_dis) {
            connectState = DISCONNCT;
            finish();
        }
    }

    /**
     * The view argument is not read; the lambda in showNetworkDialog passes the clicked view
     * through.
     */
    public static void dismissDialog(AppDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Falls back to the raw namespace string when the looked-up name fails TextChecks.isNotEmpty.
     */
    public final View createNetworkItem(String nameSpace, ViewGroup parent) {
        // This local binding shadows the activity's field, so the code here targets the item
        // layout. Inflating with attachToRoot false leaves adding the view to the caller, which
        // showNetworkDialog does with addView.
        ItemWalletConnectNetworkShowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_wallet_connect_network_show, parent, false);
        // The name and logo calls both receive n2a.r of the namespace, while the fallback text is
        // the unconverted namespace string.
        String name = n2a.u().t(n2a.r(nameSpace));
        if (TextChecks.isNotEmpty(name)) {
            binding.tvNetworkName.setText(name);
        } else {
            binding.tvNetworkName.setText(nameSpace);
        }
        binding.ivLogo.setImageDrawable(AppResources.getDrawable(n2a.u().s(n2a.r(nameSpace))));
        return binding.getRoot();
    }

    public final void showNetworkDialog() {
        // Called only after onSessionInfoClick found n2a.u().v() non-null. The proposal is read
        // again here, as it stands at the tap.
        WalletConnectV2SessionProposal proposal = n2a.u().v();
        AppDialog dialog = new AppDialog(this, R.style.DialogBottomInTransparentNoDim);
        LayoutInflater inflater = LayoutInflater.from(this);
        // As in createNetworkItem, this local binding shadows the field, so back, tvNetwork and
        // ivLogo refer to the dialog layout.
        DialogWalletConnectNetworkShowBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wallet_connect_network_show, null, false);
        dialog.setContentView(binding.getRoot());
        // Outside touches and the system back key close the dialog, as well as its own back
        // button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.c();

        binding.back.setOnClickListener(v -> dismissDialog(dialog, v));

        // Only the first required chain is shown. With none, the logo is hidden and tvNetwork
        // keeps the layout's text.
        if (null != proposal.chains && proposal.chains.size() > 0) {
            String name = n2a.u().t(n2a.r(proposal.chains.get(0)));
            if (TextChecks.isNotEmpty(name)) {
                binding.tvNetwork.setText(name);
            } else {
                binding.tvNetwork.setText(proposal.chains.get(0));
            }
            binding.ivLogo.setImageDrawable(AppResources.getDrawable(n2a.u().s(n2a.r(proposal.chains.get(0)))));
        } else {
            binding.ivLogo.setVisibility(View.GONE);
        }

        if (null != proposal.chainsOptional && proposal.chainsOptional.size() > 0) {
            for (int i = 0; i < proposal.chainsOptional.size(); ++i) {
                // Only optional chains whose n2a.r result equals TransactionServiceState.A are listed; all others are
                // left out of the dialog.
                if (n2a.r(proposal.chainsOptional.get(i)).equalsIgnoreCase(TransactionServiceState.A + "")) {
                    binding.networkOptionalLayout.addView(createNetworkItem(proposal.chainsOptional.get(i), binding.networkOptionalLayout));
                }
            }
        }

        dialog.show();
    }


}
