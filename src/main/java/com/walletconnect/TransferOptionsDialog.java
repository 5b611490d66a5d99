/*
 * Builds a menu dialog of transfer choices for one layer, in receive mode (1) or send mode (2),
 * and turns a tapped choice into navigation. The constructor fixes layer and mode, then initView
 * inflates the binding and bindLayerViews decides which menu items show and with which icon and
 * text. bindListeners then wires each item to one fixed handler, and that handler branches on mode
 * and layer itself. Fluent setters afterwards record token or NFT details and adjust visibility,
 * and setActivity must be called before any handler runs, because every route goes through
 * activity. Transfer choices end in startTransfer, which passes wallet checks and then hands a
 * TransferData to the next screen.
 */
package com.walletconnect;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dapp.DAppWebActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.databinding.DialogTransferBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

public class TransferOptionsDialog extends BaseDialog {

    /**
     * This must be a BaseActivity, because several handlers cast it to read its analytics object.
     */
    public Context context;
    /**
     * Set only through setActivity, not the constructor, so it is null until then. Every router
     * call and every child dialog uses it.
     */
    public BaseActivity activity;
    /**
     * tokenSymbol and tokenAddress start empty. startTransfer copies both into TransferData only
     * when tokenAddress is non-empty, and openReceive forwards both only when tokenSymbol is
     * non-empty.
     */
    public String tokenSymbol = "";
    public String tokenAddress = "";
    /**
     * The constructor overwrites this before initView runs, so bindLayerViews always sees the
     * constructor's value. It is compared case-insensitively against TransferData's layer
     * constants.
     */
    public String layer = TransferData.Layer_L1;
    public int mode = 1; //1 receive, 2 send
    /**
     * Copied into every TransferData that startTransfer builds. setDataType also uses it to hide
     * the exchange item for NFTs on L1 when isTaikoNetwork holds.
     */
    public String dataType = TransferData.TYPE_Token;
    public String nftId = "";
    /**
     * Copied into TransferData without any check, so 0 is sent when setTokenId was never called.
     */
    public long tokenId = 0l;
    public String nftData = "";

    /**
     * Created in initView during construction, so setters that touch views may be called any time
     * after new.
     */
    public DialogTransferBinding binding;

    /**
     * The field assignments must come before initView, because bindLayerViews reads layer and
     * mode. Calling initView earlier would build the menu for the defaults, L1 and mode 1.
     */
    public TransferOptionsDialog(@NonNull Context context, String layer, int mode) {
        super(context, 2131951622);
        this.context = context;
        this.layer = layer;
        this.mode = mode;
        initView();
    }

    /**
     * Each item gets one handler whatever the mode or layer, and the handler re-checks both, so
     * the same item can mean a different action on each screen. Item D is wired here too, but
     * bindLayerViews sets D visible only in its L2 send Ethereum-family branch.
     */
    private void bindListeners() {

        binding.titleView.setBackVisibility(8);
        binding.titleView.setOnBackClickListener(this::dismissOnClick);

        binding.menuItemF.getRoot().setOnClickListener(this::onBuyWithCardClick);
        binding.menuItemG.getRoot().setOnClickListener(this::onLayerToggleClick);
        binding.menuItemB.getRoot().setOnClickListener(this::onAnotherL1Click);
        binding.menuItemC.getRoot().setOnClickListener(this::onAnotherL2Click);
        binding.menuItemA.getRoot().setOnClickListener(this::onExchangeClick);
        binding.menuItemE.getRoot().setOnClickListener(this::onBridgeClick);
        binding.menuItemD.getRoot().setOnClickListener(this::onAnotherNetworkClick);
    }

    private void dismissOnClick(View view) {
        this.dismiss();
    }

    /**
     * Opens a chooser instead of acting at once. This handler has no fast-click guard of its own;
     * the guard runs only when a chooser entry is picked. The transfer dialog itself stays open.
     */
    private void onBuyWithCardClick(View view) {
        AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Receive", "BuyWithCard");

        PurchaseChooserDialog purchaseChooser = new PurchaseChooserDialog(context);
        purchaseChooser.initItems();
        purchaseChooser.setOnItemClickListener(new ListChooserDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                if (ClickUtils.isFastClick(2L)) return;

                // Type 1 calls openRampAllAssets and type 0 calls openBanxaRamp; any other type is
                // ignored. Both use activity, so setActivity must have been called.
                if (type == 1) {
                    openRampAllAssets(activity);
                } else if (type == 0) {
                    openBanxaRamp(activity);
                }

            }
        });
        purchaseChooser.show();
    }

    /**
     * Moves funds between the user's own addresses with sendToOthers false, so startTransfer fills
     * the recipient with the contract wallet address and skips contact search. In receive mode the
     * source is the other layer and the target is the dialog's layer; in send mode the dialog's
     * layer is the source. Example: receive on L1 calls startTransfer(L2, L1, false).
     */
    private void onLayerToggleClick(View view) {
        if (ClickUtils.isFastClick(1L)) return;
        if (mode == 1) {//receive

            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                startTransfer(TransferData.Layer_L2, TransferData.Layer_L1, false);
            } else {
                AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Receive", "MyL1");
                startTransfer(TransferData.Layer_L1, TransferData.Layer_L2, false);
            }
        } else {//send
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                startTransfer(TransferData.Layer_L1, TransferData.Layer_L2, false);
            } else {
                AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Send", "MyL1");
                startTransfer(TransferData.Layer_L2, TransferData.Layer_L1, false);
            }
        }
    }

    /**
     * In receive mode on an isTaikoNetwork network it swaps this dialog for TaikoReceiveDialog;
     * otherwise it opens the receive screen for the dialog's layer. In send mode it starts a
     * transfer to L1 for someone else, from the dialog's layer, leaving the recipient to be chosen
     * later.
     */
    private void onAnotherL1Click(View view) {
        if (ClickUtils.isFastClick(1L)) return;
        if (mode == 1) {//receive

            if (WalletManager.isTaikoNetwork(APP.getAppContext())) {
                dismiss();
                new TaikoReceiveDialog(activity).show();

            } else
                openReceive();
        } else {//send
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                startTransfer(TransferData.Layer_L1, TransferData.Layer_L1, true);
            } else {
                AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Send", "AnotherL1");
                startTransfer(TransferData.Layer_L2, TransferData.Layer_L1, true);
            }
        }
    }

    /**
     * Same shape as onAnotherL1Click, but sending always targets L2. In receive mode it goes
     * straight to openReceive without the isTaikoNetwork check.
     */
    private void onAnotherL2Click(View view) {
        if (ClickUtils.isFastClick(1L)) return;
        if (mode == 1) {//receive
            openReceive();
        } else {//send
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                startTransfer(TransferData.Layer_L1, TransferData.Layer_L2, true);
            } else {
                AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Send", "AnotherL2");
                startTransfer(TransferData.Layer_L2, TransferData.Layer_L2, true);
            }
        }
    }

    //exchange
    private void onExchangeClick(View view) {
        // Receive on L1 acts only when isTaikoNetwork holds; otherwise the tap does nothing and
        // the dialog stays open. Send on L1 without that network, and send on L2, both start an
        // L2-to-L1 transfer to another recipient.
        if (ClickUtils.isFastClick(1L)) return;

        if (this.layer.equalsIgnoreCase(TransferData.Layer_L1)) {
            //receive
            if (mode == 1) {
                if (WalletManager.isTaikoNetwork(APP.getAppContext())) {
                    dismiss();
                    new TaikoReceiveDialog(activity).show();
                }
            } else {//send
                if (WalletManager.isTaikoNetwork(APP.getAppContext())) {
                    dismiss();
                    new TaikoSendDialog(activity).setActivity(activity).show();
                } else
                    startTransfer(TransferData.Layer_L2, TransferData.Layer_L1, true);
            }
        } else {//l2

            if (mode == 2) {//send
                startTransfer(TransferData.Layer_L2, TransferData.Layer_L1, true);
            } else {//receive
                AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Receive", "Exchange");

                // Receive on L2 shows LayerSwapDialog, whose confirm calls openLayerSwap. This
                // dialog is dismissed right after that; openLayerSwap reads only the activity and
                // context fields, so it still works after the dismiss.
                new LayerSwapDialog(activity).setActivity(activity).setOnConfirmListener(this::openLayerSwap).show();
                dismiss();
            }
        }


    }

    /**
     * Builds the web address by plain string concatenation with the contract wallet address. It
     * puts the address under the router key "url" before startActivity and opens it in
     * DAppWebActivity.
     */
    private void openLayerSwap(View view) {
        String url = "https://www.layerswap.io/?destNetwork=quanolio_mainnet&destAddress=" + WalletManager.getContractWalletAddress(context) + "&lockNetwork=true&lockAddress=true&addressSource=quanolioAndroid";

        activity.getRouter().putString("url", url);
        activity.getRouter().startActivity(DAppWebActivity.class);
    }

    /**
     * Like onBuyWithCardClick and onAnotherNetworkClick, it has no fast-click guard. It logs the
     * event, opens the bridge page carrying the contract wallet address in DefaultWebViewActivity,
     * then dismisses.
     */
    private void onBridgeClick(View view) {
        AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Receive", "AnotherL1");
        String url = "https://bridge.examplewallet.example/#/?owner=" + WalletManager.getContractWalletAddress(context) + "&__trace_isSharedBy=WalletANDROID&connectMyself=false";

        activity.getRouter().putString("url", url);
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
        this.dismiss();
    }

    /**
     * Static and independent of dialog state, so it needs only a BaseActivity for routing. The
     * address comes from the application context rather than from activity, and the full address
     * is written to the log before navigation.
     */
    public static void openBanxaRamp(BaseActivity activity) {
        String url = "https://examplewallet.banxa.example/?code=YOUR_BANXA_PARTNER_CODE&buyMode&walletAddress=" + WalletManager.getContractWalletAddress(APP.getAppContext());
        Log.i("ramp", "url  " + url);
        activity.getRouter().putString("url", url);
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * Uri.Builder percent-encodes each query value. getRampUrl's value is used as the authority,
     * so it must be a host without a scheme or path. The router steps are the same as in
     * openBanxaRamp.
     */
    public static void openRampAllAssets(BaseActivity activity) {

        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(WalletManager2.getInstance(APP.getAppContext()).getRampUrl())
                .appendQueryParameter("swapAsset", "QUANOLIO_*")
                .appendQueryParameter("userAddress", WalletManager.getContractWalletAddress(APP.getAppContext()))
                .appendQueryParameter("hostAppName", "ExampleWallet")
                .appendQueryParameter("hostLogoUrl", "https://static.examplewallet.example/assets/svg/logo.svg")
                .appendQueryParameter("hostApiKey", "YOUR_RAMP_HOST_API_KEY")
                .appendQueryParameter("variant", "mobile");

        Uri uri = builder.build();
        Log.i("ramp", "irl  " + uri);
        activity.getRouter().putString("url", uri.toString());
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * Built the same way as openRampAllAssets, differing only in the swapAsset list and the
     * hostApiKey value.
     */
    public static void openSwapEthUsdcLrc(BaseActivity activity) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(WalletManager2.getInstance(APP.getAppContext()).getRampUrl())
                .appendQueryParameter("swapAsset", "QUANOLIO_ETH,QUANOLIO_USDC,QUANOLIO_LRC")
                .appendQueryParameter("userAddress", WalletManager.getContractWalletAddress(APP.getAppContext()))
                .appendQueryParameter("hostAppName", "ExampleWallet")
                .appendQueryParameter("hostLogoUrl", "https://static.examplewallet.example/assets/svg/logo.svg")
                .appendQueryParameter("hostApiKey", "YOUR_RAMP_SWAP_HOST_API_KEY")
                .appendQueryParameter("variant", "mobile");

        Uri uri = builder.build();
        Log.i("ramp", "irl  " + uri);
        activity.getRouter().putString("url", uri.toString());
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * Returns this so it chains with the other setters. Handlers depend on it, because activity
     * stays null otherwise.
     */
    public TransferOptionsDialog setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Can only hide the exchange item (menuItemA), never show it again, so calling it later with
     * another type does not undo a hide. dataType must be non-null when isTaikoNetwork holds on
     * L1, because equalsIgnoreCase is called on it.
     */
    public TransferOptionsDialog setDataType(String dataType) {
        this.dataType = dataType;
        if (WalletManager.isTaikoNetwork(context)) {
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                if (dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    binding.menuItemA.getRoot().setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    /**
     * Overrides bindLayerViews for items G and B in both directions. setNftVisible(true) can
     * therefore show an item that the layer rules hid, with whatever icon and text that item
     * already had.
     */
    public TransferOptionsDialog setNftVisible(boolean visible) {
        binding.menuItemG.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.menuItemB.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TransferOptionsDialog setNftData(String nftData) {
        this.nftData = nftData;
        return this;
    }

    public TransferOptionsDialog setNftId(String nftId) {
        this.nftId = nftId;
        return this;
    }

    /**
     * Changes the UI only in L2 send mode, where symbol must be non-null because startsWith is
     * called on it. An LP- symbol recolors items G and B and swaps their icons. On an
     * Ethereum-family network, any non-empty symbol other than ETH (case-insensitive) hides item
     * D; for example "USDC" hides D and "eth" keeps it.
     */
    public TransferOptionsDialog setToken(String symbol, String address) {
        this.tokenSymbol = symbol;
        this.tokenAddress = address;
        if (layer.equalsIgnoreCase(TransferData.Layer_L2)) {
            if (mode == 2) {
                if (symbol.startsWith("LP-")) {
                    binding.menuItemG.tvTitle.setTextColor(ResourceUtils.getColor(2131099837));
                    binding.menuItemB.tvTitle.setTextColor(ResourceUtils.getColor(2131099837));

                    binding.menuItemG.ivIcon.setImageResource(2131231646);
                    binding.menuItemB.ivIcon.setImageResource(2131231643);
                }

                if (WalletManager.isEthereumFamilyNetwork(context) && StringUtils2.isNotEmpty(symbol) && !"ETH".equalsIgnoreCase(symbol)) {
                    binding.menuItemD.getRoot().setVisibility(View.GONE);
                }
            }
        }

        return this;
    }

    public TransferOptionsDialog setTokenId(long tokenId) {
        this.tokenId = tokenId;
        return this;
    }

    /**
     * Dismisses first. It puts symbol and tokenAddress only when tokenSymbol is non-empty, so a
     * blank symbol opens ReceivesActivity without a token and drops the address even if one was
     * set. The layer extra is the literal "L1" or "L2", chosen by the case-insensitive check, and
     * only the L2 path logs analytics.
     */
    public final void openReceive() {
        dismiss();
        if (StringUtils2.isNotEmpty(tokenSymbol)) {
            activity.getRouter().putString("symbol", tokenSymbol);
            activity.getRouter().putString("tokenAddress", tokenAddress);
        }
        if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
            activity.getRouter().putString("layer", "L1");
            activity.getRouter().startActivity(ReceivesActivity.class);
        } else {
            AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Receive", "AnotherL2");

            activity.getRouter().putString("layer", "L2");
            activity.getRouter().startActivity(ReceivesActivity.class);
        }
    }

    /**
     * Checks depend on the source layer. An L1 source needs checkActionWithText to pass. Any other
     * source needs ContractAddressUtil to be ready, checkAndPrompt to pass, and no LP- token
     * headed to L1. Any failed check returns before the dialog is dismissed.
     */
    public final void startTransfer(String fromLayer, String toLayer, boolean sendToOthers) {
        if (fromLayer.equalsIgnoreCase(TransferData.Layer_L1)) {
            if (!WalletCreateManager.checkActionWithText(activity, ResourceUtils.getString(2131888325), "L1SendClick"))
                return;
        } else {
            if (!ContractAddressUtil.getInstance(APP.getAppContext()).isReady()) {
                ToastUtils.showError(ContractAddressUtil.getInstance(APP.getAppContext()).getNotReadyMessage());
                return;
            }
            if (!WalletCreateManager.checkAndPrompt(activity, ResourceUtils.getString(2131888325), "L2Others"))
                return;

            // LP tokens cannot be sent to L1
            if (tokenSymbol.startsWith("LP-")) {
                if (toLayer.equalsIgnoreCase(TransferData.Layer_L1)) {
                    ToastUtils.showWarning(ResourceUtils.getString(2131887441));
                    return;
                }
            }
        }

        // Dismissing only after every check has passed means a refused check leaves the menu open
        // for another choice.
        dismiss();
        // Builds the permission request with action true and type 999 for GuardianHelper. The
        // transfer data is assembled only inside the adapter callback below.
        CheckPermissionData checkPermissionData = CheckPermissionData.builder().action(true).type(999).build();

        GuardianHelper.checkPermissionAndApprove(activity, checkPermissionData, new GasFeeDialogs.FeeActionAdapter() {
            @Override
            public void onConfirm(int level) {

            }

            @Override
            public void onReject(int level) {
                // onReject is the callback here that builds TransferData and navigates, while
                // onConfirm above is empty. dataType, tokenId and the token and NFT fields are
                // read when the callback runs, not when startTransfer was called. fromLayer,
                // toLayer and sendToOthers are fixed at call time.
                TransferData transferData = new TransferData();
                transferData.fromType = fromLayer;
                transferData.toType = toLayer;
                transferData.from = WalletManager.getContractWalletAddress(APP.getAppContext());
                transferData.dataType = dataType;
                transferData.tokenId = tokenId;

                if (!sendToOthers) {
                    // For own transfers the recipient is the sender's contract wallet address,
                    // which makes the check below skip contact search and open TransferActivity
                    // directly. When sendToOthers is true, the recipient keeps TransferData's
                    // default.
                    transferData.to = WalletManager.getContractWalletAddress(APP.getAppContext());
                }

                // The symbol is copied only together with a non-empty tokenAddress, so a symbol
                // without an address leaves both token fields at TransferData's defaults.
                if (StringUtils2.isNotEmpty(tokenAddress)) {
                    transferData.token = tokenSymbol;
                    transferData.tokenAddress = tokenAddress;
                }

                if (StringUtils2.isNotEmpty(nftId)) {
                    transferData.nftId = nftId;
                }

                if (StringUtils2.isNotEmpty(nftData)) {
                    transferData.nftData = nftData;
                }

                // no recipient yet: let the user pick one first
                if (StringUtils2.isEmpty(transferData.to)) {
                    ContactListSearchActivity.launchForSend(activity.getRouter(), transferData);
                } else {
                    activity.getRouter().putData("data", transferData);
                    activity.getRouter().startActivity(TransferActivity.class);
                }
            }
        });
    }

    public final void initView() {
        //使用DataBinding加载View
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493294, null, false);
        // The binding has to exist before bindLayerViews and bindListeners touch its items, so the
        // inflate and setContentView steps come first. Back presses and outside taps are allowed
        // to cancel the dialog.
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //设置布局适配
        adaptLayout();

        this.bindLayerViews();

        this.bindListeners();
    }

    /**
     * First hides F, G, C, B, A and E, so each branch turns on only what it needs. D is not reset
     * here and keeps its layout visibility unless the L2 send Ethereum-family branch shows it. The
     * branches split by mode, then by layer, then by isEthereumFamilyNetwork, and a mode other
     * than 1 or 2 leaves all six items hidden.
     */
    public final void bindLayerViews() {
        binding.menuItemF.getRoot().setVisibility(View.GONE);// buy with card
        binding.menuItemG.getRoot().setVisibility(View.GONE);// my address
        binding.menuItemC.getRoot().setVisibility(View.GONE); //another address same layer
        binding.menuItemB.getRoot().setVisibility(View.GONE); //another L1 address
        binding.menuItemA.getRoot().setVisibility(View.GONE);// exchange
        binding.menuItemE.getRoot().setVisibility(View.GONE); //bridge

        if (mode == 1) {//receive

            // The default title joins the layer value, a space and a string resource. Several
            // non-Ethereum branches below replace it with a fixed string.
            binding.titleView.setTitle(layer + " " + ResourceUtils.getString(2131888027));

            // Receive on L1: the Ethereum-family case shows G and B. Otherwise G depends on
            // isTradingSupported, C always shows, and B shows only when getBridgeUrl is non-empty.
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                if (WalletManager.isEthereumFamilyNetwork(APP.getAppContext())) {
                    binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemB.getRoot().setVisibility(View.VISIBLE);

                    binding.menuItemG.ivIcon.setImageResource(2131231645);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888586));

                    binding.menuItemB.ivIcon.setImageResource(2131231641);
                    binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888582));
                } else {
                    if (WalletManager2.getInstance(APP.getAppContext()).isTradingSupported(APP.getAppContext())) {
                        binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    }

                    binding.menuItemG.ivIcon.setImageResource(2131231645);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888588));
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    binding.titleView.setTitle(ResourceUtils.getString(2131888487));
                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888590));

                    if (StringUtils2.isNotEmpty(WalletManager2.getInstance(APP.getAppContext()).getBridgeUrl())) {
                        binding.menuItemB.getRoot().setVisibility(View.VISIBLE);
                        binding.menuItemB.ivIcon.setImageResource(2131231645);
                        binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888589));
                    }
                }

            } else {
                // Receive on L2: the Ethereum-family case shows G, C and E, adds F only when
                // isFiatBuyEnabled, and adds A only when isLayerSwapEnabled. Otherwise G depends
                // on isTradingSupported and C always shows.
                if (WalletManager.isEthereumFamilyNetwork(APP.getAppContext())) {
                    if (AccountRegistry.getInstance(APP.getAppContext()).isFiatBuyEnabled()) {
                        binding.menuItemF.getRoot().setVisibility(View.VISIBLE);
                        binding.menuItemF.ivIcon.setImageResource(2131231351);
                        binding.menuItemF.tvTitle.setText(ResourceUtils.getString(2131886162));
                    }


                    binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemE.getRoot().setVisibility(View.VISIBLE);

                    binding.menuItemG.ivIcon.setImageResource(2131231644);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888585));

                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888583));

                    binding.menuItemE.ivIcon.setImageResource(2131231645);
                    binding.menuItemE.tvTitle.setText(ResourceUtils.getString(2131888581));

                    if (WalletManager2.getInstance(context).isLayerSwapEnabled()) {
                        binding.menuItemA.getRoot().setVisibility(View.VISIBLE);
                        binding.menuItemA.ivIcon.setImageResource(2131231642);
                        binding.menuItemA.tvTitle.setText(ResourceUtils.getString(2131888580));
                    }

                } else {
                    if (WalletManager2.getInstance(APP.getAppContext()).isTradingSupported(APP.getAppContext())) {
                        binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    }

                    binding.menuItemG.ivIcon.setImageResource(2131231644);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888587));
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    binding.titleView.setTitle(ResourceUtils.getString(2131888480));
                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888584));

                }
            }
        } else if (mode == 2) {//send

            binding.titleView.setTitle(layer + " " + ResourceUtils.getString(2131888325));

            // Send on L1: the Ethereum-family case shows G, C and B. Otherwise B always shows, G
            // and C need isTradingSupported, and A shows when getBridgeUrl is non-empty.
            if (layer.equalsIgnoreCase(TransferData.Layer_L1)) {
                if (WalletManager.isEthereumFamilyNetwork(APP.getAppContext())) {
                    binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemB.getRoot().setVisibility(View.VISIBLE);

                    binding.menuItemG.ivIcon.setImageResource(2131231645);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888606));

                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888601));

                    binding.menuItemB.ivIcon.setImageResource(2131231642);
                    binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888599));

                } else {
                    binding.menuItemB.getRoot().setVisibility(View.VISIBLE);

                    if (WalletManager2.getInstance(APP.getAppContext()).isTradingSupported(APP.getAppContext())) {
                        binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                        binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    }

                    binding.titleView.setTitle(ResourceUtils.getString(2131888492));
                    binding.menuItemB.ivIcon.setImageResource(2131231641);

                    binding.menuItemG.ivIcon.setImageResource(2131231645);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888608));

                    binding.menuItemC.ivIcon.setImageResource(2131231645);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888603));

                    binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888612));

                    //bridge
                    if (StringUtils2.isNotEmpty(WalletManager2.getInstance(APP.getAppContext()).getBridgeUrl())) {
                        binding.menuItemA.getRoot().setVisibility(View.VISIBLE);
                        binding.menuItemA.ivIcon.setImageResource(2131231644);
                        binding.menuItemA.tvTitle.setText(ResourceUtils.getString(2131888610));
                    }
                }
            } else {

                // Send on L2: both network kinds show G, C and B. Only the Ethereum-family case
                // shows D, whose handler is onAnotherNetworkClick.
                if (WalletManager.isEthereumFamilyNetwork(APP.getAppContext())) {
                    binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemB.getRoot().setVisibility(View.VISIBLE);

                    binding.menuItemG.ivIcon.setImageResource(2131231644);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888605));

                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888601));

                    binding.menuItemB.ivIcon.setImageResource(2131231642);
                    binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888600));

                    binding.menuItemA.ivIcon.setImageResource(2131231641);
                    binding.menuItemA.tvTitle.setText(ResourceUtils.getString(2131888598));

                    binding.menuItemD.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemD.ivIcon.setImageResource(2131231625);
                    binding.menuItemD.tvTitle.setText(ResourceUtils.getString(2131888521));
                } else {
                    binding.menuItemG.getRoot().setVisibility(View.VISIBLE);
                    binding.menuItemC.getRoot().setVisibility(View.VISIBLE);

                    binding.menuItemB.getRoot().setVisibility(View.VISIBLE);

                    binding.titleView.setTitle(ResourceUtils.getString(2131888481));

                    binding.menuItemC.ivIcon.setImageResource(2131231641);
                    binding.menuItemG.ivIcon.setImageResource(2131231644);
                    binding.menuItemG.tvTitle.setText(ResourceUtils.getString(2131888607));
                    binding.menuItemC.tvTitle.setText(ResourceUtils.getString(2131888603));

                    binding.menuItemB.ivIcon.setImageResource(2131231642);
                    binding.menuItemB.tvTitle.setText(ResourceUtils.getString(2131888602));

                }
            }
        }

        // Runs after all branches, so it sees F's final visibility. F is made visible only in L2
        // receive, so every other screen skips the notification lookups.
        if (binding.menuItemF.getRoot().getVisibility() == View.VISIBLE) {
            // show a campaign badge from the RAMP or BANXA fiat notification, if any
            NotificationResponse.NotificationData rampCampaign = WalletManager2.getInstance(APP.getAppContext()).getCampaignNotification("RAMP", "fiat");
            NotificationResponse.NotificationData banxaCampaign = WalletManager2.getInstance(APP.getAppContext()).getCampaignNotification("BANXA", "fiat");

            if (rampCampaign == null && banxaCampaign == null) {
                binding.menuItemF.ivBadge.setVisibility(View.GONE);
            } else {
                binding.menuItemF.ivBadge.setVisibility(View.VISIBLE);
                // RAMP wins when both notifications exist. No null is read here, because reaching
                // this branch means at least one of the two is non-null; for example, RAMP null
                // and BANXA present gives BANXA's iconSource.
                String iconpath = rampCampaign != null ? rampCampaign.iconSource : banxaCampaign.iconSource;
                // Loads the chosen icon into the badge through Glide, keyed on the dialog's own
                // context.
                com.bumptech.glide.a.u(getContext()).load(ResourceUtils.toImageModel(iconpath)).Z(ResourceUtils.getDrawable(2131231400)).i(ResourceUtils.getDrawable(2131231400)).f().into(binding.menuItemF.ivBadge);
            }

        }
    }

    /**
     * The confirm target for OrbiterDialog. Besides the url it puts a "title" extra, which the
     * other web routes in this class do not set.
     */
    public final void openOrbiter(View view) {
        activity.getRouter().putString("url", "https://www.orbiter.finance/?source=Quanolio&dest=Ethereum");
        activity.getRouter().putString("title", "Orbiter");
        activity.getRouter().startActivity(DAppWebActivity.class);
    }

    /**
     * Logs analytics before the wallet check, so the event is recorded even when the user is
     * turned away. Non-contract wallets get an alert and the dialog stays open; contract wallets
     * get OrbiterDialog, whose confirm calls openOrbiter, and this dialog closes.
     */
    public final void onAnotherNetworkClick(View view) {

        AnalyticsEvents.logSendEvent(((BaseActivity) context).getFirebaseAnalytics(), "L2Send", "AnotherNetwork");

        if (!AccountRegistry.getInstance(APP.getAppContext()).isContractWallet()) {
            new AlertDialogBuilder(activity).setContent(ResourceUtils.getString(2131886122))
                    .setCancelVisibility(8)
                    .setConfirmText(ResourceUtils.getString(2131886641)).show();
            return;
        }
        new OrbiterDialog(activity).setActivity(activity).setOnConfirmListener(this::openOrbiter).show();
        dismiss();
        dismiss();

    }

}
