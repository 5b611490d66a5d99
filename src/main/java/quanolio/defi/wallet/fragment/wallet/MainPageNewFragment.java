/*
 * Runs a wallet main page: a header with name, network and avatar, one or two balance cards, a top
 * status strip, three carousels and a row of function buttons. Layer index 1 selects the first
 * card and 0 the second; switchLayer reorders and fades the cards, and changes to header height
 * post setupSlideLayout 300 ms later. updateCardState checks the password-lock deadline, then
 * recomputes one card from shared state held by SharedWalletCreateManager, DexAccountChecker and
 * BackendWalletRecord. EventBus events, LiveData observers and click handlers all feed these
 * refreshes, and a WalletChange event runs resetData and then initFragmentUi to rebuild for the
 * new wallet.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.walletconnect.SharedNftCache;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.GasTank;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.PlayServicesChecker;
import com.walletconnect.StyledText;
import com.walletconnect.JsonAware;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppEnvironment;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.NotificationPermission;
import com.walletconnect.DarkMode;
import com.walletconnect.ActivityStack;
import com.walletconnect.FeeDialogs;
import com.walletconnect.TransferOptionsSheet;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.WalletStatusCheck;
import com.walletconnect.AppToast;
import com.walletconnect.DexAccountState;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.AppResources;
import com.walletconnect.AppRoutes;
import com.walletconnect.HomeNetworkSelectDialog;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.NotificationBadges;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.GuardianSafetyLevel;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.ServerClock;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivationVersionCheck;
import com.walletconnect.GsonJson;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.GoogleDriveBackup;
import com.walletconnect.DailyLimitManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.activite.MainNotificationActivity;
import quanolio.defi.wallet.activity.dapp.DappActivity;
import quanolio.defi.wallet.activity.dapp.UtilityActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.guardian.GuardianRiskActivity;
import quanolio.defi.wallet.activity.setting.WalletManagerActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2faOpenNoticeActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.MainFiatActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.activity.wallet.ProfileActivity;
import quanolio.defi.wallet.activity.wallet.TextOnlyActivity;
import quanolio.defi.wallet.activity.wallet.WalletActivatePacketActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.activity.wallet.WalletRecoverActivity;
import quanolio.defi.wallet.databinding.DialogPwdLockingBinding;
import quanolio.defi.wallet.databinding.FragmentMainPageNewBinding;
import quanolio.defi.wallet.databinding.ItemMainPageBalanceCardBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.dialog.DialogCloudNotice;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel;
import quanolio.defi.wallet.views.YChangeLayout;
import quanolio.defi.wallet.views.other.LoopLunbo;
import quanolio.defi.wallet.views.other.LoopLunbo2;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusAppLifeChangeData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.RegisterPushDeviceId;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.response.guardian.CancelCreateWalletOrderResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterDeviceIdResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.web3j.crypto.Credentials;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.FeeCache;
import com.walletconnect.GuardianVerifier;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.QrCodeParser;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SecurityManager;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletBootstrap;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.WalletCreator;

public class MainPageNewFragment extends BaseFragment {
    /**
     * Request code given to startActivityForResult when the scanner starts, and the first value
     * onActivityResult matches. It is static and mutable, so a change made anywhere applies to
     * every instance of the fragment.
     */
    public static int scanRequestCode = 1;
    /**
     * When set, the Google backup success and error events still close the host's progress and
     * loading dialogs but skip their toast. It is static and only read here.
     */
    public static boolean suppressNotice;
    /**
     * Static, so it is shared by every fragment instance. initPushSubscription sets it before the
     * asynchronous token request, so repeated calls from onResume, WalletChange and
     * updateWalletCard do not start a second registration. Token or request failures, resetData,
     * and an empty token in onPushRegistered clear it so a later call can try again.
     */
    public static boolean pushRegistered;
    /**
     * The transfer waiting on the view model's recipient check. startTransfer stores it before
     * calling checkTransferTarget, and onTransferStatusChanged reads it when the result arrives.
     * resetData clears it, so a result that arrives after a wallet change only hides loading.
     */
    public TransferData transferData;
    public String pushToken;
    /**
     * Built once by initPwdLockDialog and then reused. pwdLockTimer rewrites its tip text on each
     * tick and dismisses it when the lock ends. The tick update checks both this field and
     * pwdLockBinding for null.
     */
    public Dialog pwdLockDialog;
    public DialogPwdLockingBinding pwdLockBinding;
    public FragmentMainPageNewBinding binding;
    /**
     * Child fragment added by initView and replaced by setupControlFragment. It receives slide
     * offsets, content height, the layer tag, show-money changes and pull-to-refresh.
     */
    public MainPageNewControlFragment controlFragment;
    public WalletNetWorkType networkType;
    public MainPageNewViewModel viewModel;
    /**
     * Binding of the first card, which shows the layer-1 label and is selected when layerIndex is
     * 1. initCards sets it to null and then binds it again, so it stays null only if the view
     * model reports no cards.
     */
    public ItemMainPageBalanceCardBinding cardBinding;
    /**
     * Binding of the second card, which shows the layer-2 label and is selected when layerIndex is
     * 0. initCards leaves it null when the view model reports a single card, and many methods read
     * that null as a one-card network.
     */
    public ItemMainPageBalanceCardBinding secondCardBinding;
    /**
     * Set by bindCardListeners to run onMainCardClick. onMainActionClick, onCreateCardClick and
     * the FAILED dialog in onCardActionClick invoke it, mostly with a null view. It is assigned
     * only when cardBinding exists.
     */
    public View.OnClickListener actionListener;
    /**
     * Card backgrounds, indexed by card position in initCards. On Taiko networks the first entry
     * is swapped for a different drawable.
     */
    public Drawable[] cardBackgrounds;
    public Drawable[] cardAccents;
    /**
     * Counts down to the wallet-creation deadline in updateWalletCard and calls showPendingDialog
     * when it ends. Like pwdLockTimer, it is cancelled and nulled in onDestroyView and resetData,
     * and it is replaced rather than stacked when restarted.
     */
    public CountDownTimer createWalletTimer;
    public CountDownTimer pwdLockTimer;
    /**
     * Code of the top status strip, set only through applyWalletStatus, which ignores negative
     * values and 1. Code 0 hides the strip and 2, 3, 4 and 5 show styled variants.
     * onMainActionClick branches on this code when the strip is tapped.
     */
    public int walletStatus = 0;
    /**
     * Keeps startBalanceTransfer from opening a second dialog while one of its two dialogs is up.
     * Their dismiss listeners and resetData clear it.
     */
    public boolean transferDialogShown = false;
    /**
     * True while a showPendingDialog dialog is up. While it is set, showPendingDialog does nothing
     * and scheduleWalletCheck skips its delayed call. Dismiss listeners, the cancel handler and
     * onPwdDialogCloseTimer clear it.
     */
    public boolean dialogShowing = false;
    /**
     * Set when showPendingDialog shows either of its non-counterfactual dialogs. While it is set,
     * the card taps call showPendingDialog again instead of acting. showPendingDialog clears it on
     * entry, so each such tap shows the dialog once more.
     */
    public boolean pendingWalletAction = false;
    /**
     * Index handed to RemoteSettings' v by onAnnouncementClick to pick the announcement for a
     * strip tap.
     */
    public int announcementIndex = 0;
    public boolean needsRefresh = false;
    /**
     * Result of the last refreshNotificationBanner: true when the remote banner list was
     * non-empty. switchLayer uses it to bring back either the banner or its placeholder when layer
     * 0 is selected.
     */
    public boolean hasNotifications = false;
    public boolean hebaoNoticeShown = false;
    /**
     * True when the wallet status data lists fewer than three two-factor entries. checkHebaoStatus
     * recomputes it and hands it to NotificationBadges' s.
     */
    public boolean twoFactorIncomplete = false;
    /**
     * Set by checkGuardianRisk to whether GuardianSafetyLevel's r value lies between 1 and 4.
     */
    public boolean guardianCountLow = false;
    /**
     * One-shot gate per wallet, cleared by resetData. The backup notice, the network guide, the
     * contract-upgrade prompt and the guardian risk screen all set it. Once any of them has run,
     * the backup notice, upgrade prompt and risk screen stay hidden until the next wallet change.
     */
    public boolean noticeShown = false;
    /**
     * trackWalletStats sends its analytics event only while this is true, and clears it after
     * sending. resetData and the app moving to the background set it again, so the event goes out
     * again after a wallet change or a return to the foreground.
     */
    public boolean trackPending = true;
    /**
     * When true, switchLayer returns at once on every call, including the non-animated ones from
     * initData and initFragmentUi.
     */
    public boolean switchLocked = false;
    /**
     * Selected card: 1 for the first card, 0 for the second. initData and resetData set 1 when the
     * view model reports a single card. Many handlers branch on it to choose L1 or L2 behaviour.
     */
    public int layerIndex = 0;
    /**
     * Set by card-update paths that show an in-progress or lock state. updateCardState consumes it
     * after a card refresh and calls WalletStatusCheck's r once per wallet. When the lock check
     * makes updateCardState return early, the flag stays set until a later call.
     */
    public boolean pendingRefresh = false;
    /**
     * Limits WalletStatusCheck's r to the first pendingRefresh that is consumed. resetData clears
     * it, so the next wallet also gets one call.
     */
    public boolean statusSynced = false;
    public boolean ready = false;
    public boolean reservedFlagB = false;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };
    /**
     * Wall-clock time of the last registerPushDevice request; calls within 10000 ms of it are
     * dropped.
     */
    public long lastPushRegisterTime = 0L;
    public boolean reservedFlagC = false;

    /**
     * Observer target for balanceSummary in observeViewModel.
     */
    public static void onCardTextChanged(String text) {
    }

    /**
     * Runs only when AccountUtils.isEthereumFamilyNetwork is false and a current wallet exists. If
     * the wallet's own file stores a chain id, the chain id is resolved to a network name. When
     * that name differs from the current network, the wallet is copied to a file named
     * contract_network_chainId, its network type is stored and the wallet list is saved. Without a
     * stored chain id, the backend is asked for contract versions; onContractVersion stores a
     * chain id and calls refreshWalletInfo, which calls this method again.
     */
    private void syncWalletNetwork() {
        if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
            return;
        }
        WalletEntity wallet = AccountUtils.getCurrentWallet(APP.e());
        if (wallet == null) {
            return;
        }
        // A name that splits on "_" into three or more parts is taken as already converted. For
        // example "0xab_Other_5" splits into three parts and returns here, while a plain name goes
        // on.
        if (wallet.getWalletFileName().split("_").length > 2) {
            return;
        }
        // Read from the per-wallet file. The default, 0, means no chain id is stored and leads to
        // the backend request at the end.
        long chainId = (Long) WalletPrefsStore.readFromFile(APP.e(), wallet.getWalletFileName(), "quanolio:NET_WORK_CHAINID", 0L);
        if (chainId != 0L) {
            // The network name is resolved from the chain id in the shared store (readValue),
            // while the new file name below uses the per-wallet chainId read from the file.
            // Nothing changes when no name is found or the name already equals the current network
            // name, ignoring case.
            String currentNetWork = SharedContractRegistry.getShared(APP.e()).D(WalletNetWorkType.Taiko.toString(),
                    (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:NET_WORK_CHAINID", 0L));
            if (TextChecks.isNotEmpty(currentNetWork) && !currentNetWork.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.e()).toString())) {
                String walletFileName = wallet.getContractAddress() + "_" + currentNetWork + "_" + chainId;
                List<WalletEntity> walletList = AccountUtils.getValidWallets(APP.e());
                // Position of the first listed wallet that has the same contract and owner address
                // and that AccountUtils.isTaikoWallet accepts. With no match it ends equal to the
                // list size, and the wallet is appended instead of replacing an entry.
                int normalIndex = 0;
                for (WalletEntity item : walletList) {
                    if (item.getContractAddress().equalsIgnoreCase(wallet.getContractAddress())
                            && item.getAddress().equalsIgnoreCase(wallet.getAddress()) && AccountUtils.isTaikoWallet(APP.e(), item)) {
                        break;
                    }
                    normalIndex++;
                }
                WalletNetWorkType taiko = WalletNetWorkType.Taiko;
                // A Taiko name sets the type directly and clears the stored custom network name.
                // Any other non-empty name sets type Other and stores the name.
                if (currentNetWork.equalsIgnoreCase(taiko.toString())) {
                    wallet.setNetworkType(taiko);
                    WalletPrefsStore.writeValue(APP.e(), "quanolio:NET_WORK_TYPE", "");
                    // the new file name is only used when no stored wallet has it yet
                    List<WalletEntity> walletList1 = AccountUtils.getValidWallets(APP.e());
                    // When another stored wallet already uses the new name, walletFileName is
                    // emptied. The copy below is then skipped and the wallet keeps its current
                    // file.
                    for (WalletEntity item : walletList1) {
                        if (item.getWalletFileName().equalsIgnoreCase(walletFileName)) {
                            walletFileName = "";
                            break;
                        }
                    }
                } else if (TextChecks.isNotEmpty(currentNetWork)) {
                    wallet.setNetworkType(WalletNetWorkType.Other);
                    WalletPrefsStore.writeValue(APP.e(), "quanolio:NET_WORK_TYPE", currentNetWork);
                }
                if (TextChecks.isNotEmpty(walletFileName)) {
                    WalletPrefsStore.copyWalletFile(APP.e(), wallet.getWalletFileName(), walletFileName);
                    wallet.setWalletFileName(walletFileName);
                }
                // The order matters. The updated wallet becomes current, then replaces its list
                // entry or is appended, and the list is saved. Only then are the key prefixes and
                // wallet cache reset and the current wallet restored, so later reads see the new
                // file name.
                AccountUtils.setCurrentWallet(APP.e(), wallet);
                if (normalIndex >= walletList.size()) {
                    walletList.add(wallet);
                } else {
                    walletList.set(normalIndex, wallet);
                }
                AccountUtils.saveWalletList(APP.e(), walletList);
                WalletPrefsStore.resetKeyPrefixes();
                AccountUtils.resetCache();
                AccountUtils.restoreCurrentWallet(APP.e());
            }
            return;
        }
        // Reached only when the wallet file has no chain id. The response goes to
        // onContractVersion and any error to onRequestError, which ignores it, so the next
        // refreshWalletInfo asks again.
        BackendApiClient.sharedClient(getContext()).a().d0().r1(wallet.getContractAddress(), "")
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onContractVersion(response), error -> onRequestError(error));
    }

    /**
     * Callback of the registration request in registerPushDevice. Only a response whose resultInfo
     * is successful and whose data is true records the owner key address under
     * PUSH_NOW_REGISTER_OWNER_ADDRESS. pushRegistered then becomes true for a non-empty token and
     * false for an empty one. Any other response leaves the flag as initPushSubscription set it.
     */
    public static void onPushRegistered(String token, RegisterDeviceIdResponse response) {
        if (response != null && response.resultInfo.isSuccessful() && response.data) {
            WalletPrefsStore.writeValue(APP.e(), "PUSH_NOW_REGISTER_OWNER_ADDRESS", CurrentWalletState.getOwnerKeyAddress(APP.e()));
            if (TextChecks.isEmpty(token)) {
                pushRegistered = false;
            } else {
                pushRegistered = true;
            }
        }
    }

    /**
     * Clearing the flag lets the next onResume run initPushSubscription again when notification
     * permission holds.
     */
    public static void onPushRegisterError(Throwable e) {
        pushRegistered = false;
    }

    public static void onRequestError(Throwable error) {
    }

    public static void onDialogClick(View v) {
    }

    /**
     * Refreshes the header from the current wallet: short address, name, network name, avatar,
     * Taiko chain warning and testnet tag. It then runs syncWalletNetwork and
     * checkHebaoStatusStub. Callers are onResume, initData, initFragmentUi, the WalletStatusUpdate
     * event and onContractVersion.
     */
    private void refreshWalletInfo() {
        binding.addressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.e())));
        binding.accountTypeView.setVisibility(View.GONE);
        WalletEntity entity = AccountUtils.getCurrentWallet(APP.e());
        if (entity != null) {
            // A missing network type is filled from the current network name and saved back. This
            // also keeps the getNetworkType().toString() call in the warning check below from
            // meeting null.
            if (entity.getNetworkType() == null) {
                entity.setNetworkType(AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e())));
                AccountUtils.setCurrentWallet(APP.e(), entity);
            }
            // The nickname stored under account:ACCOUNT_NICKNAME wins. Otherwise the entity
            // nickname is copied there, and the default label is used if that is also unset per
            // TextChecks.isNotEmpty.
            String walletName = (String) WalletPrefsStore.readValue(APP.e(), "account:ACCOUNT_NICKNAME", "");
            if (TextChecks.isNotEmpty(walletName)) {
                binding.walletNameText.setText(walletName);
            } else {
                String entityNickname = entity.nickName;
                if (TextChecks.isNotEmpty(entityNickname)) {
                    WalletPrefsStore.writeValue(APP.e(), "account:ACCOUNT_NICKNAME", entityNickname);
                    binding.walletNameText.setText(entityNickname);
                } else {
                    binding.walletNameText.setText(AppResources.getString(2131887766));
                }
            }
            binding.networkText.setText(AccountUtils.getChainDisplayName(APP.e(), AccountUtils.getNetworkTypeName(APP.e())));
            // The avatar setting is kept per wallet address. When TextChecks.isEmpty holds for it, the entity's
            // own image is copied into the setting first.
            String image = (String) WalletPrefsStore.readFromFile(APP.e(), AccountUtils.formatText(entity.walletAddress), "account:ACCOUNT_IMAGE", "");
            if (TextChecks.isEmpty(image)) {
                image = entity.image;
                WalletPrefsStore.writeToFile(APP.e(), AccountUtils.formatText(entity.walletAddress), "account:ACCOUNT_IMAGE", image);
            }
            // The avatar is resolved in order. First comes a built-in icon whose id
            // WalletBootstrap.getIconResId finds (anything but -1), then a decodable file at the
            // stored path. Last comes a new image from AccountUtils.getUserPhoto, which is written
            // back so the next refresh reuses it.
            int index = WalletBootstrap.getIconResId(image);
            if (index != -1) {
                binding.avatarImage.setImageResource(index);
            } else if (TextChecks.isNotEmpty(image)) {
                Bitmap bitmap = BitmapFactory.decodeFile(image);
                // The file is used only if it decodes and is longer than zero bytes; otherwise the
                // stored path is replaced with a new photo.
                if (bitmap != null && new File(image).length() != 0L) {
                    binding.avatarImage.setImageBitmap(bitmap);
                } else {
                    String randomImage = AccountUtils.getUserPhoto(APP.e());
                    WalletPrefsStore.writeToFile(APP.e(), AccountUtils.formatText(entity.walletAddress), "account:ACCOUNT_IMAGE", randomImage);
                    binding.avatarImage.setImageResource(WalletBootstrap.getIconResId(randomImage));
                }
            } else {
                String randomImage = AccountUtils.getUserPhoto(APP.e());
                WalletPrefsStore.writeToFile(APP.e(), AccountUtils.formatText(entity.walletAddress), "account:ACCOUNT_IMAGE", randomImage);
                binding.avatarImage.setImageResource(WalletBootstrap.getIconResId(randomImage));
            }
            // The warning appears on a Taiko network when SharedContractRegistry's h value for the
            // wallet's network type differs from the stored chain id. With no stored id the read
            // gives 0, so any non-zero h value shows the warning.
            if (AccountUtils.isTaikoNetwork(APP.e()) && SharedContractRegistry.getShared(APP.e()).h(entity.getNetworkType().toString())
                    != ((Long) WalletPrefsStore.readValue(APP.e(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0L))).longValue()) {
                binding.networkWarningLayout.setVisibility(View.VISIBLE);
                binding.networkWarningButton.setVisibility(View.VISIBLE);
            } else {
                binding.networkWarningLayout.setVisibility(View.GONE);
                binding.networkWarningButton.setVisibility(View.GONE);
            }
        }
        if (AccountUtils.isUnregisteredWallet(APP.e())) {
            binding.testnetTag.setVisibility(View.VISIBLE);
        } else {
            binding.testnetTag.setVisibility(View.GONE);
        }
        // syncWalletNetwork may start a backend request whose success handler, onContractVersion,
        // calls this method again after storing a chain id.
        syncWalletNetwork();
        checkHebaoStatusStub();
    }

    public static void onCardRootClick(View v) {
    }

    /**
     * Same target as the avatar tap, but without its analytics event.
     */
    private void onWalletManagerClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        getToaster().i(WalletManagerActivity.class);
    }

    private void onHeadIconClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        getToaster().i(WalletManagerActivity.class);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TopFunClick", "HeadIcon");
    }

    /**
     * Handler passed to x on the pending-tip dialog. showIndex is fixed at 1 here, while
     * onTransactionClick passes layerIndex.
     */
    private void onActivityClick(View v) {
        getToaster().a("showIndex", 1);
        getToaster().i(MainPageActivityActivity.class);
    }

    /**
     * Shows the count from SharedActivityHistoryManager. Confirming opens the activity list with showIndex 1.
     */
    private void onPendingTipClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        int count = SharedActivityHistoryManager.getShared(APP.e()).n();
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(2131887933))
                .p(AppResources.formatString(2131887932, count))
                .w(View.GONE)
                .y(AppResources.getString(2131888857))
                .x(v -> onActivityClick(v))
                .show();
    }

    /**
     * Item ids must match refreshLunboBanners. Id 1 is tied to quanolio:ADD_GUARDIAN_NOTICE_SHOW,
     * and id 2 to quanolio:PENDING_NOTICE_LAST_ID.
     */
    public static void onLunboCloseClick(View view, LoopLunbo2.SlideItem item) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        if (item != null) {
            long id = item.id;
            if (id == 1L) {
                WalletPrefsStore.writeValue(APP.e(), "quanolio:ADD_GUARDIAN_NOTICE_SHOW", Boolean.FALSE);
                NotificationBadges.get(APP.e()).t(false);
            } else if (id == 2L) {
                long latestId = SharedActivityHistoryManager.getShared(APP.e()).m();
                // A latest id of 0 is treated as no history, so the stored id and badges stay as
                // they are.
                if (latestId == 0L) {
                    return;
                }
                // Only a newer id is stored. For example, latest 42 over stored 40 writes 42 and
                // calls NotificationBadges' q, while 40 over 40 changes nothing.
                if (latestId > (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PENDING_NOTICE_LAST_ID", 0L)) {
                    WalletPrefsStore.writeValue(APP.e(), "quanolio:PENDING_NOTICE_LAST_ID", latestId);
                    NotificationBadges.get(APP.e()).q();
                }
            }
        }
    }

    private void onMoreMenuClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        new HomeNetworkSelectDialog(getActivity()).q((BaseActivity) getActivity()).show();
    }

    private void onSettingsClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TopFunClick", "Settings");
        getToaster().i(ProfileActivity.class);
    }

    private void onNotificationClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TopFunClick", "Notification");
        getToaster().i(MainNotificationActivity.class);
    }

    /**
     * Checks run in order: fast click, then a disabled wallet (security dialog), then
     * AccountManager2's I() failing (hint). Only then does the scanner start with scanRequestCode;
     * its result comes back through onActivityResult.
     */
    private void onScanClick(View v) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TopFunClick", "Scan");
            if (AccountUtils.isWalletDisabled(APP.e())) {
                SecurityManager.showSecurityDialog((BaseActivity) getActivity());
                return;
            }
            if (!AccountManager2.getInstance(APP.e()).I()) {
                AppToast.showHint(AppResources.getString(2131888002));
                return;
            }
            startActivityForResult(new Intent(getActivity(), ScanQRActivity.class), scanRequestCode);
        }
    }

    private void onTransactionClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TransferEntranceClick", "Transaction");
        // The showIndex here follows the selected layer, 0 or 1. The notice slide and the pending
        // tip always pass 1.
        getToaster().a("showIndex", layerIndex);
        getToaster().i(MainPageActivityActivity.class);
    }

    /**
     * Handles taps on the top status strip by branching on walletStatus. Status 4 runs
     * actionListener (onMainCardClick) when the first card exists. Status 5 presses the first
     * card's action button if it is visible, otherwise shows the lock message, and returns.
     * Otherwise, when BackendWalletRecord's u() holds: a user status of 7 shows a warning, a
     * type-37 approval is handed on with GuardianApproveActivity, and anything else runs a type-37
     * permission check.
     */
    private void onMainActionClick(View v) {
        if (DoubleTapGuard.isFastClick(binding.walletStatusLayout.getId())) {
            return;
        }
        if (AccountUtils.isWalletDisabled(APP.e())) {
            SecurityManager.showSecurityDialog((BaseActivity) getActivity());
            return;
        }
        if (!AccountManager2.getInstance(APP.e()).I()) {
            AppToast.showHint(AppResources.getString(2131888002));
            return;
        }
        int status = walletStatus;
        if (status == 1) {
            ActionCallbacks.showPromptDialog(getActivity(), new FeeDialogs.j() {
                @Override
                public void a(int type) {
                }

                @Override
                public void b(int type) {
                    ContactListSearchActivity.start(getToaster());
                }
            });
        } else if (status == 4 && cardBinding != null) {
            // Unlike status 5, this branch has no return, so the BackendWalletRecord checks below
            // also run after onMainCardClick.
            actionListener.onClick(null);
        } else if (status == 5) {
            if (cardBinding != null) {
                if (cardBinding.actionButton.getVisibility() == View.VISIBLE) {
                    cardBinding.actionButton.callOnClick();
                } else {
                    AppToast.showHint(ActivityStatusUtils.getWalletLockMessage());
                }
            }
            return;
        }
        if (BackendWalletRecord.getInstance(APP.e()).u()) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.e()).m();
            if (userData != null && userData.status.intValue() == 7) {
                AppToast.showWarning(AppResources.getString(2131888673));
                return;
            }
            List<GetWalletApproveListResponse.ApproveMetaTxData> metaTxes = GuardianApprovals.getInstance(APP.e()).i();
            if (metaTxes != null && metaTxes.size() > 0) {
                for (GetWalletApproveListResponse.ApproveMetaTxData metaTx : metaTxes) {
                    // The loop stops at the first approval whose metaTxType is 37; earlier entries
                    // of other types are passed over. The request data copies id, type, security
                    // number, signers and creation time.
                    if (metaTx.metaTxType == 37)//解锁优先返回
                    {
                        ApproveRequestData approveRequestData = new ApproveRequestData();
                        approveRequestData.setApproveId(metaTx.id);
                        approveRequestData.setMetaTxType(metaTx.metaTxType);
                        approveRequestData.setSecurityNumber(metaTx.securityNumber);
                        approveRequestData.setSigners(metaTx.signedRequest.signers);
                        approveRequestData.setTime(metaTx.createAt);
                        getToaster().g("data", approveRequestData);
                        getToaster().j(GuardianApproveActivity.class);
                        return;
                    }
                }
            }
            // With no type-37 approval, checkPermission runs with action false, type 37 and no
            // callback.
            CheckPermissionData data3 = CheckPermissionData.builder().action(false).type(37).build();
            ActivityStatusUtils.checkPermission(getActivity(), data3, null);
        }
    }

    private void onAnnouncementClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // announcementIndex is read at tap time. A missing entry does nothing, and an entry whose
        // English link from LocaleHelper.getEnglishText is empty is only logged.
        GetStaticConfigResponse.AnnouncementData data = RemoteSettings.get(APP.e()).v(announcementIndex);
        if (data != null) {
            Log.i("announ", data.name.zh + "   index " + announcementIndex);
            String link = LocaleHelper.getEnglishText(data.link);
            if (TextChecks.isNotEmpty(link)) {
                getToaster().d("url", link);
                getToaster().i(DefaultWebViewActivity.class);
            }
        }
    }

    private void onTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        new AppAlertDialog(getActivity())
                .E(View.GONE)
                .p(AppResources.getString(2131889101))
                .w(View.GONE)
                .y(AppResources.getString(2131887300))
                .show();
    }

    /**
     * The layer comes from MainActivity.currentLayer, not layerIndex. On layer 1, when lia.M0 does
     * not hold, the DApp screen opens only after WalletCreateManager.checkActionWithText passes.
     */
    private void onUtilityClick(View v) {
        if (DoubleTapGuard.isFastClick(v.getId())) {
            return;
        }
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TransferEntranceClick", "Utility");
        if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer1Tag)) {
            if (!AccountUtils.isEthereumFamilyNetwork(APP.e())) {
                if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(2131886737), "LaunchDApp")) {
                    return;
                }
                getToaster().a("type", 1);
                getToaster().i(DappActivity.class);
            } else {
                getToaster().d("type", MainActivity.layer1Tag);
                getToaster().i(UtilityActivity.class);
            }
        } else {
            getToaster().d("type", MainActivity.layer2Tag);
            getToaster().i(UtilityActivity.class);
        }
    }

    /**
     * Starts reloads of balances, NFTs and the backend wallet record; exceptions from the record
     * reload are printed and ignored. Guardian approvals also reload for a smart wallet that is
     * ready or is recovering through guardians. A wallet failing isDexWalletReady then only
     * refreshes the first card. A ready wallet also reloads activity history, badges, the daily
     * limit for smart wallets, and approvals through GuardianApprovals' w.
     */
    public void refreshData() {
        Log.i("walletbalance", " mainfragment");
        BalanceRepository.get(APP.e()).X0();
        SharedNftCache.getShared(APP.e()).h0();
        try {
            BackendWalletRecord.getInstance(APP.e()).x(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((AccountUtils.isDexWalletReady(APP.e()) || AccountUtils.getCreateWalletSource(APP.e()) == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) && AccountUtils.isSmartWallet(APP.e())) {
            GuardianApprovals.getInstance(APP.e()).D();
        }
        // Only the first card is refreshed here, through updateCardState(1), which itself returns
        // early while a password lock runs.
        if (!AccountUtils.isDexWalletReady(APP.e())) {
            updateCardState(1);
            return;
        }
        SharedActivityHistoryManager.getShared(APP.e()).w();
        NotificationBadges.get(APP.e()).p();
        if (AccountUtils.isSmartWallet(APP.e())) {
            DailyLimitManager.get(APP.e()).h(false, null);
        }
        GuardianApprovals.getInstance(APP.e()).w();
    }

    /**
     * Builds the image banner from RemoteSettings' c0 list, or hides it and shows the placeholder
     * when the list is null or empty. A flip in visibility changes the header height, so
     * setupSlideLayout is posted 300 ms later to recompute the slide range. hasNotifications
     * records the outcome for switchLayer.
     */
    public final void refreshNotificationBanner() {
        List<NotificationResponse.NotificationData> tempNotificationList = new ArrayList<>();
        List<NotificationResponse.NotificationData> banners = RemoteSettings.get(APP.e()).c0();
        if (banners != null && banners.size() > 0) {
            hasNotifications = true;
            if (binding.bannerLunbo.getVisibility() == View.GONE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupSlideLayout();
                    }
                }, 300L);
            }
            binding.bannerLunbo.setVisibility(View.VISIBLE);
            // Height follows width at a fixed ratio. If dp2px(48) is 144 on a 1080 px wide screen,
            // (1080 - 144) * 0.23323615 is about 218.3, truncated to 218 px.
            int imgHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(APP.e(), 48.0F)) * 0.23323615F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bannerLunbo.getLayoutParams();
            // The layout params are changed only when the height differs, so repeated refreshes at
            // the same width leave them alone.
            if (layoutParams.height != imgHeight) {
                layoutParams.height = imgHeight;
                binding.bannerLunbo.requestFocus();
            }
            binding.bannerPlaceholder.setVisibility(View.GONE);
            List<LoopLunbo.ImageInfo> infoList = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                NotificationResponse.NotificationData data = banners.get(i);
                String link = data.linkAndroid;
                // The Android link wins, with the general link as the fallback when TextChecks.isEmpty holds
                // for it.
                if (TextChecks.isEmpty(link)) {
                    link = data.link;
                }
                // The dark banner is used only when DarkMode.checkDarkMode() holds and TextChecks.isNotEmpty accepts bannerDark.
                // The loop index becomes the item id.
                LoopLunbo.ImageInfo info = new LoopLunbo.ImageInfo(i,
                        AppResources.resolveIconUrl(DarkMode.checkDarkMode() && TextChecks.isNotEmpty(data.bannerDark) ? data.bannerDark : data.banner), data.title,
                        data.description2, link);
                // label holds appRouter, which the click listener resolves with
                // AppRoutes.screenOf.
                info.label = data.appRouter;
                infoList.add(info);
            }
            binding.bannerLunbo.setImagesInfo(infoList);
            binding.bannerLunbo.setOnItemClickListener(new LoopLunbo.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, LoopLunbo.ImageInfo item) {
                    // AppRoutes.screenOf picks the target from appRouter: SharedUserSettings runs its own flow, WebView opens
                    // an external VIEW intent, and any other class reopens MainActivity with
                    // bannerLink. Without a route, linkUrl opens the in-app web view.
                    Class destination = AppRoutes.screenOf(item.label);
                    if (destination != null) {
                        if (destination == SharedUserSettings.class) {
                            SharedUserSettings.getShared(APP.e()).i((BaseActivity) MainPageNewFragment.this.getActivity());
                        } else if (destination == WebView.class) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // The route parameters with "url=" removed become the VIEW intent's
                            // URI; for example, parameters "url=abc" give "abc".
                            intent.setData(Uri.parse(AppRoutes.paramsOf(item.label).replace("url=", "")));
                            startActivity(intent);
                        } else {
                            getToaster().d("bannerLink", item.label);
                            getToaster().i(MainActivity.class);
                        }
                    } else if (TextChecks.isNotEmpty(item.linkUrl)) {
                        getToaster().d("url", RemoteSettings.getThemedBannerUrl(item.linkUrl));
                        getToaster().i(DefaultWebViewActivity.class);
                    } else if (!TextChecks.isEmpty(item.linkUrl) || !TextChecks.isEmpty(item.label)) {
                        AppToast.showHint(AppResources.getString(2131888690));
                    }
                }
            });
        } else {
            hasNotifications = false;
            if (binding.bannerLunbo.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupSlideLayout();
                    }
                }, 300L);
            }
            binding.bannerLunbo.setVisibility(View.GONE);
            binding.bannerPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Observer of showMoney. It refreshes the total, stores the flag under SHOW_MONEY, and sets
     * the eye icon on each card binding that exists, so a one-card layout updates only the first
     * card.
     */
    public final void onBalanceVisibilityChanged(Boolean show) {
        viewModel.refreshTotalBalance();
        WalletPrefsStore.writeValue(APP.e(), "SHOW_MONEY", show);
        if (show) {
            if (cardBinding != null) {
                cardBinding.eyeIcon.setImageDrawable(AppResources.getDrawable(2131231511));
            }
            if (secondCardBinding != null) {
                secondCardBinding.eyeIcon.setImageDrawable(AppResources.getDrawable(2131231511));
            }
        } else {
            if (cardBinding != null) {
                cardBinding.eyeIcon.setImageDrawable(AppResources.getDrawable(2131231509));
            }
            if (secondCardBinding != null) {
                secondCardBinding.eyeIcon.setImageDrawable(AppResources.getDrawable(2131231509));
            }
        }
    }

    /**
     * The fiat entry appears only when lia.M0, RemoteSettings's K0 and AccountServices's g all hold.
     */
    public final void updateUtilityEntry() {
        if (AccountUtils.isEthereumFamilyNetwork(APP.e()) && RemoteSettings.get(APP.e()).K0() && AccountServices.getInstance(APP.e()).g()) {
            binding.fiatButton.setVisibility(View.VISIBLE);
        } else {
            binding.fiatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true while the password lock runs: it sets STATUS_GUARDIAN, shows the lock text on
     * the second card and restarts pwdLockTimer. Otherwise it cancels any timer and returns false.
     * updateCardState calls it first and skips its card refresh when it returns true.
     */
    public final boolean checkPwdLockCountdown() {
        long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
        // This lock test is repeated in onMainCardClick, showPendingDialog,
        // onSecondCardStatusClick, updateSecondCard, updateWalletCard and checkContractUpgrade, so
        // change them together. The test is lia.X1 plus ServerClock.currentTimeMillis() before effectiveAt minus 1000. The
        // 1000 ms margin treats a lock with under a second left as over: effectiveAt 50000 with
        // ServerClock.currentTimeMillis() at 49500 is not locked.
        if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
            // During a lock, updateCardState returns before consuming this flag, so it stays set
            // until a later call gets past the check.
            pendingRefresh = true;
            viewModel.setStatus(MainPageNewViewModel.STATUS_GUARDIAN);
            long remainMillis = effectiveAt - ServerClock.currentTimeMillis();
            DateFormatUtils.formatHms(Long.valueOf(remainMillis / 1000L).intValue());
            if (secondCardBinding != null) {
                secondCardBinding.balanceText.setVisibility(View.GONE);
                secondCardBinding.actionButton.setVisibility(View.GONE);
                secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                secondCardBinding.statusText.setText(AppResources.getString(2131887156));
            }
            // The old timer is cancelled before a new one starts, so repeated events during one
            // lock do not leave two countdowns running.
            if (pwdLockTimer != null) {
                pwdLockTimer.cancel();
                pwdLockTimer = null;
            }
            // Counts the remaining time in 1000 ms steps. Division by 1000 truncates, so 90500 ms
            // left is formatted as 90 seconds.
            pwdLockTimer = new CountDownTimer(remainMillis, 1000L) {
                @Override
                public void onFinish() {
                    if (cardBinding != null) {
                        cardBinding.statusLayout.setVisibility(View.GONE);
                    }
                    if (secondCardBinding != null) {
                        secondCardBinding.statusLayout.setVisibility(View.GONE);
                    }
                    if (pwdLockDialog != null) {
                        pwdLockDialog.dismiss();
                    }
                    // Both cards are recomputed at the end, first card then second. Each
                    // updateCardState call runs this check again before refreshing.
                    updateCardState(1);
                    updateCardState(0);
                    pwdLockTimer = null;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = DateFormatUtils.formatHms(Long.valueOf(millisUntilFinished / 1000L).intValue());
                    String text = String.format(AppResources.getString(2131888515), timeStr);
                    // The index of the time text inside the formatted message lets
                    // StyledText.coloredPart colour only that span.
                    int index = text.indexOf(timeStr);
                    if (pwdLockDialog != null && pwdLockBinding != null) {
                        pwdLockBinding.tipText.setText(StyledText.coloredPart(text, AppResources.getColor(2131100708), index, timeStr.length() + index));
                    }
                }
            };
            pwdLockTimer.start();
            return true;
        }
        if (pwdLockTimer != null) {
            pwdLockTimer.cancel();
            pwdLockTimer = null;
        }
        return false;
    }

    public final void setFirstCardValue(String value) {
        if (cardBinding != null) {
            cardBinding.balanceText.setText(value);
            // The header balance mirrors this card only on Ethereum-family networks with the first
            // card selected.
            if (AccountUtils.isEthereumFamilyNetwork(APP.e()) && layerIndex == 1) {
                binding.headerBalanceText.setText(value);
            }
        }
    }

    /**
     * Schedules the seed-phrase backup notice 500 ms later, at most once per wallet session
     * through noticeShown. The delayed task tests noticeShown again and also waits while
     * DialogCloudNotice is already showing a notice.
     */
    public final void showBackupNoticeDelayed() {
        if (noticeShown) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!noticeShown && !DialogCloudNotice.isShowingNotice) {
                    int source = AccountUtils.getCreateWalletSource(APP.e());
                    boolean cleanManager = false;
                    // A recovered wallet that fails WalletCreateManager.checkActionWithFlag returns before noticeShown is set, so a
                    // later call tries again.
                    if ((source == CurrentWalletState.c.RECOVER_CREATE.ordinal() || source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal())
                            && !WalletCreateManager.checkActionWithFlag((BaseActivity) getActivity(), "", "", false)) {
                        return;
                    }
                    noticeShown = true;
                    String backupFlag = (String) WalletPrefsStore.readValue(APP.e(), "wallet_group:SEED_PHRASE_IS_BACKUP", "false");
                    String noticeShow = (String) WalletPrefsStore.readValue(APP.e(), "wallet_group:SEED_PHRASE_IS_BACKUP_NOTICE", "false");
                    if (!AccountUtils.isRecoverCreatePending(APP.e())) {
                        String salt = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:wallet_salt", "");
                        // cleanManager becomes true when lia.Y1 fails and any of three things
                        // holds: TextChecks.isNotEmpty rejects the salt, lia.D0 holds, or the salt is at least
                        // 100000000. A salt of 12345 keeps it false. The salt must be a decimal
                        // integer, or BigInteger throws. The WalletStatusToNext branch of
                        // onMessageEvent computes the same flag, so keep them in step.
                        if (!TextChecks.isNotEmpty(salt) || AccountUtils.isContractVersionSupported(APP.e())
                                || new BigInteger(salt).compareTo(new BigInteger("100000000")) >= 0) {
                            cleanManager = true;
                        }
                    }
                    // The notice shows when the seed phrase is not marked backed up and either it
                    // was never shown or cleanManager is false. For example, backup "false",
                    // notice "true" and cleanManager true show nothing, while cleanManager false
                    // shows it again each session.
                    if (!"true".equalsIgnoreCase(backupFlag) && (!"true".equalsIgnoreCase(noticeShow) || !cleanManager)) {
                        noticeShown = true;
                        WalletPrefsStore.writeValue(APP.e(), "wallet_group:SEED_PHRASE_IS_BACKUP_NOTICE", "true");
                        DialogCloudNotice.showNotice(getActivity().getSupportFragmentManager(),
                                (BaseActivity) getActivity(), 2, cleanManager, new CompletionCallback() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSuccess() {
                                // On success, the wallet's mnemonic and iv go through
                                // SecretDecryptor's b, and the words, split on spaces, go to the
                                // BackupSeedPhrase screen. canClose is false while
                                // GuardianSafetyLevel's o() list is empty.
                                String mnemonic = SecretDecryptor.getInstance(APP.e()).b(AccountUtils.getCurrentWallet(APP.e()).mnemonic, AccountUtils.getCurrentWallet(APP.e()).iv);
                                Map<String, Object> map = new ArrayMap<>();
                                if (GuardianSafetyLevel.getInstance(APP.e()).o().size() == 0) {
                                    map.put("canClose", Boolean.FALSE);
                                } else {
                                    map.put("canClose", Boolean.TRUE);
                                }
                                map.put("mnemonic", mnemonic.split(" "));
                                RNContainerActivity.start(getActivity(), "BackupSeedPhrase", map);
                            }
                        });
                    }
                }
            }
        }, 500L);
    }

    public final void setSecondCardValue(String value) {
        if (secondCardBinding != null) {
            // This is the same condition for which updateSecondCard shows the "--" placeholder, so
            // incoming balances do not overwrite it.
            if (AccountUtils.isTaikoNetwork(APP.e()) && RemoteSettings.get(APP.e()).D0(APP.e()) && !DexAccountState.getInstance(APP.e()).j()) {
                return;
            }
            secondCardBinding.balanceText.setText(value);
            // The header mirrors this card only on Ethereum-family networks with the second card
            // selected.
            if (AccountUtils.isEthereumFamilyNetwork(APP.e()) && layerIndex == 0) {
                binding.headerBalanceText.setText(value);
            }
        }
    }

    /**
     * When TextChecks.isEmpty(text) holds, the balance is shown and the status area stays hidden. Otherwise the
     * text replaces the balance, and the view model status picks the button.
     */
    public final void updateCardStatus(String text) {
        if (cardBinding == null) {
            return;
        }
        // All status widgets are reset first, so text or buttons from the previous status do not
        // linger.
        cardBinding.actionButton.setVisibility(View.GONE);
        cardBinding.statusLayout.setVisibility(View.GONE);
        cardBinding.statusText.setText("");
        if (TextChecks.isEmpty(text)) {
            cardBinding.balanceText.setVisibility(View.VISIBLE);
            return;
        }
        cardBinding.balanceText.setVisibility(View.GONE);
        cardBinding.statusText.setText(text);
        int status = viewModel.status;
        if (status == MainPageNewViewModel.STATUS_UNKNOWN) {
            cardBinding.actionButton.setVisibility(View.VISIBLE);
            cardBinding.actionButton.setText(AppResources.getString(2131886147));
            cardBinding.statusText.setText(AppResources.getString(2131887328));
        } else if (status != MainPageNewViewModel.STATUS_RECOVERING && status != MainPageNewViewModel.STATUS_TRANSFER) {
            if (status == MainPageNewViewModel.STATUS_RECOVER_DONE) {
                cardBinding.actionButton.setVisibility(View.VISIBLE);
                cardBinding.actionButton.setText(AppResources.getString(2131887327));
            } else if (status == MainPageNewViewModel.STATUS_RECOVER_PENDING) {
                cardBinding.actionButton.setText(AppResources.getString(2131886147));
                cardBinding.actionButton.setVisibility(View.VISIBLE);
                AppToast.showHint(AppResources.getString(2131886201));
                cardBinding.statusText.setText(AppResources.getString(2131887088));
            } else if (status == MainPageNewViewModel.STATUS_ERROR) {
                AppToast.showHint(AppResources.getString(2131889084));
                cardBinding.actionButton.setText(AppResources.getString(2131888057));
                cardBinding.statusText.setText(AppResources.getString(2131887088));
            } else if (status == MainPageNewViewModel.STATUS_UPGRADING) {
                cardBinding.statusText.setText(AppResources.getString(2131887156));
                cardBinding.actionButton.setVisibility(View.VISIBLE);
                cardBinding.actionButton.setText(AppResources.getString(2131888672));
            } else if (status == MainPageNewViewModel.STATUS_SUCCESS) {
                cardBinding.statusText.setText(AppResources.getString(2131888867));
                cardBinding.actionButton.setVisibility(View.VISIBLE);
                cardBinding.actionButton.setText(AppResources.getString(2131886782));
            } else if (status == MainPageNewViewModel.STATUS_ACTIVATING) {
                // A non-zero SharedWalletCreateManager N() wins over the packet state. Below state 3, the action button
                // is offered unless state 2 has enough fee.
                int state = SharedWalletCreateManager.getShared(APP.e()).P();
                if (SharedWalletCreateManager.getShared(APP.e()).N() != 0) {
                    cardBinding.statusText.setText(AppResources.getString(2131886155));
                    cardBinding.statusLayout.setVisibility(View.VISIBLE);
                } else if (state < 3) {
                    if (SharedWalletCreateManager.getShared(APP.e()).O().feeEnough && state == 2) {
                        cardBinding.statusText.setText(AppResources.getString(2131886155));
                        cardBinding.statusLayout.setVisibility(View.VISIBLE);
                    } else {
                        cardBinding.statusText.setText(AppResources.getString(2131886155));
                        cardBinding.actionButton.setVisibility(View.VISIBLE);
                        cardBinding.actionButton.setText(AppResources.getString(2131888861));
                    }
                } else {
                    cardBinding.statusText.setText(AppResources.getString(2131886155));
                    cardBinding.statusLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // The remaining statuses show only the status layout, whose tap onCardActionClick
                // handles. A status not listed below keeps the status text set from the argument.
                cardBinding.statusLayout.setVisibility(View.VISIBLE);
                if (status == MainPageNewViewModel.STATUS_CREATING) {
                    cardBinding.statusText.setText(AppResources.getString(2131888060));
                } else if (status == MainPageNewViewModel.STATUS_FAILED) {
                    if (SharedUserSettings.getShared(APP.e()).u()) {
                        cardBinding.statusText.setText(AppResources.getString(2131888730));
                    } else {
                        cardBinding.statusText.setText(AppResources.getString(2131888060));
                    }
                } else if (status == MainPageNewViewModel.STATUS_WAITING_CONFIRM) {
                    cardBinding.statusText.setText(AppResources.getString(2131889068));
                } else if (status == MainPageNewViewModel.STATUS_GUARDIAN) {
                    cardBinding.statusText.setText(AppResources.getString(2131887156));
                } else if (status == MainPageNewViewModel.STATUS_UNLOCKED) {
                    cardBinding.statusText.setText(AppResources.getString(2131889100));
                } else if (status == MainPageNewViewModel.STATUS_LOCKED) {
                    cardBinding.statusText.setText(AppResources.getString(2131888730));
                }
            }
        } else {
            cardBinding.actionButton.setVisibility(View.VISIBLE);
            cardBinding.actionButton.setText(AppResources.getString(2131886147));
            cardBinding.statusText.setText(AppResources.getString(2131887328));
        }
    }

    /**
     * onError runs the same handling as onSuccess, so the loading view is always hidden and
     * whatever state SharedWalletCreateManager holds decides the outcome.
     */
    public final void checkActivationStatus() {
        showLoading();
        SharedWalletCreateManager.getShared(APP.e()).E(new CompletionCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onSuccess();
            }

            @Override
            public void onSuccess() {
                hideLoadingView();
                int state = SharedWalletCreateManager.getShared(APP.e()).P();
                // A P() value of 3 shows the job dialog. Values 1, 2 and 5 go on: 2 with enough
                // fee also shows the job dialog, and the rest hand WalletActivatePacketActivity to
                // getToaster() with progressing true. A value of 6 shows the failure dialog, and
                // any other value does nothing.
                if (state == 3) {
                    showJobDialog();
                } else if (state != 1 && state != 2 && state != 5) {
                    if (state == 6) {
                        showCreateFailedDialog();
                    }
                } else if (SharedWalletCreateManager.getShared(APP.e()).O().feeEnough && state == 2) {
                    showJobDialog();
                } else {
                    getToaster().f("progressing", true);
                    getToaster().i(WalletActivatePacketActivity.class);
                }
            }
        });
    }

    /**
     * Observer of transferCheckResult, which follows startTransfer asking the view model to check
     * a recipient. An empty result shows a message naming the recipient, worded differently on
     * Taiko. A non-empty result hands the stored transfer to FeeCache.openTransfer. With no stored
     * transfer, for example after resetData, it only hides loading.
     */
    public final void onTransferStatusChanged(String result) {
        hideLoadingView();
        if (transferData == null) {
            return;
        }
        if (TextChecks.isEmpty(result)) {
            if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e())) == WalletNetWorkType.Taiko) {
                new AppAlertDialog(getActivity()).p(String.format(AppResources.getString(2131887058), transferData.to)).y(AppResources.getString(2131887299)).w(View.GONE).show();
            } else {
                new AppAlertDialog(getActivity()).p(String.format(AppResources.getString(2131887057), transferData.to)).y(AppResources.getString(2131887299)).w(View.GONE).show();
            }
            return;
        }
        FeeCache.openTransfer((BaseActivity) getActivity(), transferData);
    }

    public final void setWalletStatus(int status) {
        applyWalletStatus(status, false);
    }

    /**
     * Observer of guardianWarning. For a ready wallet whose walletStatus is at most 1, it hides
     * the strip when there is no warning or there are more than two active guardians. A warning
     * with two guardians leaves the strip as it is.
     */
    public final void onGuardianStatusChanged(Boolean hasGuardian) {
        if (AccountUtils.isDexWalletReady(APP.e()) && walletStatus <= 1) {
            int guardianCount = WalletScreenHelper.countActiveGuardians(APP.e());
            if (!hasGuardian || guardianCount > 2) {
                setWalletStatus(0);
            }
        }
    }

    /**
     * Stores the code and styles the top strip for it. Negative codes and 1 are ignored, and an
     * unchanged code is ignored unless forceSet is true. needRefresh records whether visibility
     * flipped, because that changes the header height and needs setupSlideLayout 300 ms later.
     */
    public final void applyWalletStatus(int status, boolean forceSet) {
        Log.i("walletcreatenew", "checkwalletstatus =  " + status);
        if (status < 0) {
            return;
        }
        if (status == 1) {
            return;
        }
        if (walletStatus == status && !forceSet) {
            return;
        }
        walletStatus = status;
        boolean needRefresh;
        if (status == 0) {
            needRefresh = binding.walletStatusLayout.getVisibility() == View.VISIBLE;
            binding.walletStatusLayout.setVisibility(View.GONE);
        } else if (status == 1) {
            needRefresh = binding.walletStatusLayout.getVisibility() == View.GONE;
            binding.walletStatusLayout.setVisibility(View.VISIBLE);
            binding.walletStatusLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099693), 4.0F));
            binding.walletStatusText.setTextColor(AppResources.getColor(2131100708));
            binding.walletStatusIcon.setImageDrawable(AppResources.getDrawable(2131231442));
            binding.walletStatusText.setText(AppResources.getString(2131888680));
        } else if (status == 2) {
            needRefresh = binding.walletStatusLayout.getVisibility() == View.GONE;
            binding.walletStatusLayout.setVisibility(View.VISIBLE);
            binding.walletStatusLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099694), 4.0F));
            binding.walletStatusText.setTextColor(AppResources.getColor(2131100709));
            binding.walletStatusIcon.setImageDrawable(AppResources.getDrawable(2131231481));
            binding.walletStatusText.setText(AppResources.getString(2131889053));
        } else if (status == 4) {
            // Code 4 shows only with the first card selected. On layer 0 the strip is hidden while
            // walletStatus stays 4, so a later call with the same code is ignored unless forced.
            if (layerIndex == 1) {
                needRefresh = binding.walletStatusLayout.getVisibility() == View.GONE;
                binding.walletStatusLayout.setVisibility(View.VISIBLE);
                binding.walletStatusLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099693), 4.0F));
                binding.walletStatusText.setTextColor(AppResources.getColor(2131100708));
                binding.walletStatusIcon.setImageDrawable(AppResources.getDrawable(2131231986));
                binding.walletStatusText.setText(AppResources.getString(2131888868));
            } else {
                needRefresh = binding.walletStatusLayout.getVisibility() == View.VISIBLE;
                binding.walletStatusLayout.setVisibility(View.GONE);
            }
        } else if (status == 5) {
            needRefresh = binding.walletStatusLayout.getVisibility() == View.GONE;
            binding.walletStatusLayout.setVisibility(View.VISIBLE);
            binding.walletStatusLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099693), 4.0F));
            binding.walletStatusText.setTextColor(AppResources.getColor(2131100708));
            binding.walletStatusIcon.setImageDrawable(AppResources.getDrawable(2131231442));
            binding.walletStatusText.setText(String.format(AppResources.getString(2131888968), AppResources.getLayer1Label()));
        } else {
            needRefresh = false;
        }
        // Code 3 reaches this block after the chain above has set needRefresh to false. It shows
        // the strip and asks for a refresh only if the strip was hidden.
        if (status == 3) {
            if (binding.walletStatusLayout.getVisibility() == View.GONE) {
                needRefresh = true;
            }
            binding.walletStatusLayout.setVisibility(View.VISIBLE);
            binding.walletStatusLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099694), 4.0F));
            binding.walletStatusText.setTextColor(AppResources.getColor(2131100709));
            binding.walletStatusIcon.setImageDrawable(AppResources.getDrawable(2131231721));
            binding.walletStatusText.setText(AppResources.getString(2131889100));
        }
        if (needRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupSlideLayout();
                }
            }, 300L);
        }
    }

    /**
     * Guarded by a fast-click check and a permission check with action true and type 999. The b
     * callback sends a transfer that has a recipient to the view model check, storing it for
     * onTransferStatusChanged. Without data or a recipient, it fills a transfer for the selected
     * layer and passes it to ContactListSearchActivity.startForTransfer.
     */
    public final void startTransfer(TransferData data) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        CheckPermissionData dataParam = CheckPermissionData.builder().action(true).type(999).build();
        ActivityStatusUtils.checkPermission(getActivity(), dataParam, new FeeDialogs.j() {
            @Override
            public void a(int type) {
            }

            @Override
            public void b(int type) {
                if (data != null && !TextChecks.isEmpty(data.to)) {
                    showLoading();
                    transferData = data;
                    viewModel.checkTransferTarget(data.to);
                } else {
                    TransferData tempData = data;
                    if (tempData == null) {
                        tempData = new TransferData();
                    }
                    // Layer 0 sets both types to "L2" and layer 1 to "L1", with the sender set to
                    // the current wallet address. A passed-in transfer without a recipient has
                    // these fields overwritten.
                    if (layerIndex == 0) {
                        tempData.fromType = "L2";
                        tempData.toType = "L2";
                        tempData.from = CurrentWalletState.getCurrentWalletAddress(APP.e());
                    } else {
                        tempData.fromType = "L1";
                        tempData.toType = "L1";
                        tempData.from = CurrentWalletState.getCurrentWalletAddress(APP.e());
                    }
                    ContactListSearchActivity.startForTransfer(getToaster(), tempData);
                }
            }
        });
    }

    /**
     * Rebuilds the card views from the view model's card count for networkType. Each inflated card
     * is screen-wide and 100 dp high; index 0 becomes cardBinding with the layer-1 label and index
     * 1 becomes secondCardBinding. Each view is inserted at position 0, so the second card ends up
     * before the first in the container. A layout listener then sizes the container and posts
     * setupSlideLayout.
     */
    public final void initCards() {
        cardBackgrounds = new Drawable[3];
        cardBackgrounds[0] = AppResources.getDrawable(2131231027);
        cardBackgrounds[1] = AppResources.getDrawable(2131231030);
        cardBackgrounds[2] = AppResources.getDrawable(2131231030);
        cardAccents = new Drawable[2];
        cardAccents[0] = AppResources.getDrawable(2131231068);
        cardAccents[1] = AppResources.getDrawable(2131231070);
        if (AccountUtils.isTaikoNetwork(APP.e())) {
            cardBackgrounds[0] = AppResources.getDrawable(2131231029);
            cardAccents[0] = AppResources.getDrawable(2131231069);
        }
        // Clearing both first means a one-card network leaves secondCardBinding null, which many
        // methods test for.
        cardBinding = null;
        secondCardBinding = null;
        int cardsCount = viewModel.getCardCount(networkType);
        binding.cardContainer.removeAllViews();
        Log.i("newCard", "initcard cardsCount=  " + cardsCount);
        for (int i = 0; i < cardsCount; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(2131493523, null, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                    DensityUtil.dp2px(getActivity(), 100.0F)));
            view.findViewById(2131299540).setBackground(cardBackgrounds[i]);
            if (i == 0) {
                cardBinding = DataBindingUtil.bind(view);
                cardBinding.layerNameText.setText(AppResources.getLayer1Label());
                if (AccountUtils.isTaikoNetwork(APP.e())) {
                    cardBinding.cardIcon.setImageDrawable(AppResources.getDrawable(2131231620));
                    cardBinding.cardCover.setBackground(AppResources.getDrawable(2131231029));
                } else {
                    cardBinding.cardCover.setBackground(AppResources.getDrawable(2131231027));
                }
            } else if (i == 1) {
                secondCardBinding = DataBindingUtil.bind(view);
                secondCardBinding.layerNameText.setText(AppResources.getLayer2Label());
                secondCardBinding.cardIcon.setImageDrawable(AppResources.getDrawable(2131231493));
                secondCardBinding.cardCover.setBackground(AppResources.getDrawable(2131231030));
                if (AccountUtils.isTaikoNetwork(APP.e())) {
                    secondCardBinding.cardBackground.setBackground(AppResources.getDrawable(2131231029));
                } else {
                    secondCardBinding.cardBackground.setBackground(AppResources.getDrawable(2131231027));
                }
            }
            binding.cardContainer.addView(view, 0);
        }
        // The unselected card gets a 40 dp top margin so it sits below the selected one;
        // switchLayer later rearranges the same margins. With layerIndex 1 and one card, nothing
        // changes here.
        if (layerIndex == 1) {
            if (secondCardBinding != null) {
                ((RelativeLayout.LayoutParams) secondCardBinding.getRoot().getLayoutParams())
                        .setMargins(0, DensityUtil.dp2px(APP.e(), 40.0F), 0, 0);
                secondCardBinding.getRoot().requestLayout();
            }
        } else {
            ((RelativeLayout.LayoutParams) cardBinding.getRoot().getLayoutParams())
                    .setMargins(0, DensityUtil.dp2px(APP.e(), 40.0F), 0, 0);
            cardBinding.getRoot().requestLayout();
        }
        // The listener resizes the container to 100 dp for one card or 140 dp for two (100 dp plus
        // the 40 dp offset). After that change it removes itself and posts setupSlideLayout. When
        // the height already matches, it returns and stays registered.
        binding.cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int count = viewModel.getCardCount(networkType);
                if (count == 1 && binding.cardContainer.getHeight() != DensityUtil.dp2px(APP.e(), 100.0F)) {
                    ((RelativeLayout.LayoutParams) binding.cardContainer.getLayoutParams()).height = DensityUtil.dp2px(APP.e(), 100.0F);
                    binding.cardContainer.requestLayout();
                    binding.cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    if (count != 2 || binding.cardContainer.getHeight() == DensityUtil.dp2px(APP.e(), 140.0F)) {
                        return;
                    }
                    ((RelativeLayout.LayoutParams) binding.cardContainer.getLayoutParams()).height = DensityUtil.dp2px(APP.e(), 140.0F);
                    binding.cardContainer.requestLayout();
                    binding.cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupSlideLayout();
                    }
                }, 300L);
            }
        });
        cardBinding.cardAddressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.e())));
        if (secondCardBinding != null) {
            secondCardBinding.cardAddressText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.e())));
        }
    }

    /**
     * Listener passed to x on the counterfactual dialog in showPendingDialog. The creating flag is
     * cleared first, so the click it triggers on the first card's action button
     * (onCreateCardClick) sees a wallet that is counterfactual but not creating.
     */
    public final void onPwdDialogCloseTimer(View view) {
        AccountUtils.setWalletCounterFactualCreating(APP.e(), false);
        cardBinding.actionButton.callOnClick();
        dialogShowing = false;
    }

    /**
     * Wires the card buttons and the send, receive and fiat buttons. The eye toggle flips
     * SHOW_MONEY through the view model, whose observer stores it, and tells controlFragment. An
     * eye tap on the unselected card acts as a tap on its cover instead.
     */
    public final void bindCardListeners() {
        View.OnClickListener receiveListener = v -> onReceiveClick(v);
        View.OnClickListener sendListener = v -> onSendClick(v);
        View.OnClickListener showMoneyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleTapGuard.isFastClick(2L)) {
                    return;
                }
                Boolean show = Boolean.TRUE;
                // The stored value defaults to true, so the first tap with nothing stored hides
                // balances.
                if ((Boolean) WalletPrefsStore.readValue(APP.e(), "SHOW_MONEY", show)) {
                    viewModel.setShowMoney(Boolean.FALSE);
                } else {
                    viewModel.setShowMoney(show);
                }
                if (controlFragment != null) {
                    controlFragment.onShowMoneyChanged();
                }
            }
        };
        if (cardBinding != null) {
            cardBinding.eyeButton.setOnClickListener(v -> onCardClickGuard(showMoneyListener, v));
            cardBinding.layerNameText.setOnClickListener(view -> onCardRecoverClick(view));
            cardBinding.actionButton.setOnClickListener(view -> onCreateCardClick(view));
            cardBinding.statusLayout.setOnClickListener(view -> onCardActionClick(view));
            actionListener = v -> onMainCardClick(v);
        }
        binding.receiveButton.setOnClickListener(receiveListener);
        binding.sendButton.setOnClickListener(sendListener);
        binding.fiatButton.setOnClickListener(view -> onFiatClick(view));
        cardBinding.cardCover.setOnClickListener(view -> onL1CardClick(view));
        if (secondCardBinding != null) {
            secondCardBinding.cardCover.setOnClickListener(view -> onL2CardClick(view));
            secondCardBinding.eyeButton.setOnClickListener(v -> onSecondCardClickGuard(showMoneyListener, v));
            // For a created wallet, DexAccountChecker's N and U0 run before the second card is
            // first drawn.
            if (!WalletScreenHelper.isNonEthereumNetwork() && AccountUtils.isWalletCreatedOrFinished(APP.e())) {
                DexAccountChecker.getInstance(APP.e()).N(APP.e(), false);
                DexAccountChecker.getInstance(APP.e()).U0();
            }
            // The second card is drawn before its own listeners are attached.
            updateCardState(0);
            secondCardBinding.actionButton.setOnClickListener(view -> onSecondCardActionClick(view));
            secondCardBinding.getRoot().setOnClickListener(v -> onCardRootClick(v));
            secondCardBinding.statusLayout.setOnClickListener(view -> onSecondCardStatusClick(view));
        }
    }

    /**
     * onKeyLoopClick, onHelpUrlClick and onReceiveHelpClick pass the same URL, RemoteSettings'
     * P(). onFaqClick and onCreateFailedHelpClick pass r0().
     */
    public final void onKeyLoopClick(View view) {
        getToaster().d("url", RemoteSettings.get(APP.e()).P());
        getToaster().i(DefaultWebViewActivity.class);
    }

    /**
     * Builds the lock dialog once, at 80% of the screen width. Its tip shows the remaining time at
     * build time, and pwdLockTimer updates it afterwards. The close button dismisses it.
     */
    public final void initPwdLockDialog() {
        if (pwdLockDialog == null) {
            pwdLockDialog = new Dialog(getActivity(), 2131951622);
            pwdLockBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), 2131493261, null, false);
            pwdLockDialog.setContentView(pwdLockBinding.getRoot());
            Window window = pwdLockDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8F);
            window.setAttributes(params);
            // For example, effectiveAt 100000 with the server clock at 40000 leaves 60000 ms,
            // formatted as 60 seconds.
            long remainMillis = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L) - ServerClock.currentTimeMillis();
            // Exactly 0 ms left shows "--". A negative remainder still goes through DateFormatUtils.formatHms.
            if (remainMillis == 0L) {
                pwdLockBinding.tipText.setText(String.format(AppResources.getString(2131888515), "--"));
            } else {
                String timeStr = DateFormatUtils.formatHms(Long.valueOf(remainMillis / 1000L).intValue());
                String text = String.format(AppResources.getString(2131888515), timeStr);
                int index = text.indexOf(timeStr);
                pwdLockBinding.tipText.setText(StyledText.coloredPart(text, AppResources.getColor(2131100708), index, timeStr.length() + index));
            }
            pwdLockBinding.closeButton.setOnClickListener(view -> onPwdLockCloseClick(view));
        }
    }

    /**
     * Asks for agreement first; only the b callback sends the request through requestGasSetting.
     */
    public final void onGasSettingClick(View view) {
        WalletScreenHelper.confirmWithAgree(getActivity(), AppResources.getString(2131889118), AppResources.getString(2131888061), AppResources.getString(2131886641), AppResources.getString(2131886598),
                AppResources.getColor(2131100709), new FeeDialogs.j() {
            @Override
            public void a(int type) {
            }

            @Override
            public void b(int type) {
                requestGasSetting();
            }
        });
    }

    /**
     * Turns off two refresh-layout options through e and b and starts the header mask transparent.
     * It then links the slide layout's position to the header and its open state to the refresh
     * layout.
     */
    public final void initSlideListeners() {
        binding.refreshLayout.e(false);
        binding.refreshLayout.b(false);
        binding.headerMask.setAlpha(0.0F);
        binding.slideLayout.setOnYChangeListener(new YChangeLayout.YChangeListener() {
            @Override
            public void onYChanged(float y) {
                // Maps the slide position to a header effect. For example, maxY 600, minY 100 and
                // y 350 give newPer 0.5, so the header scales to 0.8, fades to 0.5 and moves up by
                // 600 * 0.8 * 0.5 = 240 px.
                float maxY = binding.slideLayout.getMaxY();
                float minY = binding.slideLayout.getMinY();
                float newPer = (maxY - y) / (maxY - minY);
                float scale = 1.0F - 0.4F * newPer;
                binding.headerLayout.setScaleX(scale);
                binding.headerLayout.setScaleY(scale);
                binding.headerLayout.setAlpha(1.0F - newPer);
                binding.headerLayout.setY(-binding.slideLayout.getMaxY() * 0.8F * newPer);
                if (controlFragment != null) {
                    controlFragment.onSlide(y, maxY, minY);
                }
            }
        });
        binding.slideLayout.setOnOpenChangeListener(new YChangeLayout.OpenChangeListener() {
            @Override
            public void onOpenChanged(boolean open) {
                // The open state is inverted and passed to the refresh layout's j.
                binding.refreshLayout.j(!open);
            }
        });
    }

    public final void onPendingDismiss(DialogInterface dialog) {
        dialogShowing = false;
    }

    /**
     * Existing observers are removed first because initData and initFragmentUi both call this
     * method. The fragment itself is the lifecycle owner, so observers would otherwise pile up
     * across wallet changes.
     */
    public final void observeViewModel() {
        viewModel.showMoney.removeObservers(this);
        viewModel.balanceSummary.removeObservers(this);
        viewModel.firstCardBalance.removeObservers(this);
        viewModel.secondCardBalance.removeObservers(this);
        viewModel.statusText.removeObservers(this);
        viewModel.transferCheckResult.removeObservers(this);
        viewModel.guardianWarning.removeObservers(this);
        viewModel.showMoney.observe(this, show -> onBalanceVisibilityChanged(show));
        viewModel.balanceSummary.observe(this, text -> onCardTextChanged(text));
        viewModel.firstCardBalance.observe(this, value -> setFirstCardValue(value));
        viewModel.secondCardBalance.observe(this, value -> setSecondCardValue(value));
        viewModel.statusText.observe(this, text -> updateCardStatus(text));
        viewModel.transferCheckResult.observe(this, result -> onTransferStatusChanged(result));
        viewModel.guardianWarning.observe(this, hasGuardian -> onGuardianStatusChanged(hasGuardian));
    }

    public final void onHelpUrlClick(View view) {
        getToaster().d("url", RemoteSettings.get(APP.e()).P());
        getToaster().i(DefaultWebViewActivity.class);
    }

    /**
     * Response of requestGasSetting. A successful result or code 109161 clears WALLET_CREATE_DATA
     * and the wallet data. A message containing "not found" or "Invalid status", or code 104005,
     * logs create_wallet_cancel_success and clears only the wallet data. Anything else, including
     * a null response, logs step 15 (plus the code when present) and shows an error toast.
     */
    public final void onCancelWalletResponse(CancelCreateWalletOrderResponse response) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        if (response != null && (ActivityStatusUtils.isResultSuccess(response.resultInfo) || response.resultInfo.code.intValue() == 109161)) {
            WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
            WalletBootstrap.clearWalletData(AccountUtils.getCurrentWallet(APP.e()));
        } else if (response != null && ((TextChecks.isNotEmpty(response.resultInfo.message)
                && (response.resultInfo.message.contains("not found")
                || response.resultInfo.message.contains("Invalid status")))
                || response.resultInfo.code.intValue() == 104005)) {
            FunnelAnalytics.logEvent(APP.e(), "create_wallet_cancel_success");
            WalletBootstrap.clearWalletData(AccountUtils.getCurrentWallet(APP.e()));
        } else {
            FunnelAnalytics.logCreateWalletStep("15");
            if (response != null && response.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("15-" + response.resultInfo.code);
            }
            AppToast.showError(getString(2131887089));
        }
    }

    public final void onPendingCancelClick(View view) {
        dialogShowing = false;
    }

    /**
     * Request failures log step 16 instead of 15.
     */
    public final void onCancelWalletError(Throwable error) {
        ((BaseActivity) getActivity()).hideLoadingDialog();
        FunnelAnalytics.logCreateWalletStep("16");
        AppToast.showError(getString(2131887089));
    }

    public final void onFaqClick(View view) {
        getToaster().d("url", RemoteSettings.get(APP.e()).r0());
        getToaster().i(DefaultWebViewActivity.class);
    }

    /**
     * Response of the contract version request in syncWalletNetwork. On a Taiko network it takes
     * the first entry whose upper-cased network starts with the upper-cased Taiko type name and
     * has extra data. It stores that entry's chain id, which must be numeric or Long.parseLong
     * throws, and refreshes the header. Locale.ENGLISH keeps the upper-casing from changing
     * letters in locales such as Turkish.
     */
    public final void onContractVersion(GetWalletContractVersion version) {
        hideLoadingView();
        if (version != null && ActivityStatusUtils.isResultSuccess(version.resultInfo) && version.data != null) {
            for (int i = 0; i < version.data.size(); i++) {
                if (AccountUtils.isTaikoNetwork(APP.e())) {
                    String network = version.data.get(i).network;
                    Locale locale = Locale.ENGLISH;
                    if (network.toUpperCase(locale).startsWith(WalletNetWorkType.Taiko.toString().toUpperCase(locale))
                            && version.data.get(i).extra != null) {
                        WalletPrefsStore.writeValue(APP.e(), "quanolio:NET_WORK_CHAINID",
                                Long.parseLong(((GetWalletContractVersion.WalletContractInfo) version.getData().get(i)).extra.taiko.chainId));
                        refreshWalletInfo();
                        return;
                    }
                }
            }
        }
    }

    public final void onWalletDialogDismiss(DialogInterface dialog) {
        dialogShowing = false;
    }

    /**
     * onOpenCreateWalletClick, onRecreateWalletClick and onConfirmCreateClick do the same thing:
     * confirm true through f, then WalletCreateActivity with MainActivity.requestCodeFirst through
     * k.
     */
    public final void onOpenCreateWalletClick(View view) {
        getToaster().f("confirm", true);
        getToaster().k(WalletCreateActivity.class, MainActivity.requestCodeFirst);
    }

    public final void onTransferDialogDismiss(DialogInterface dialog) {
        transferDialogShown = false;
    }

    public final void onReceiveHelpClick(View view) {
        getToaster().d("url", RemoteSettings.get(APP.e()).P());
        getToaster().i(DefaultWebViewActivity.class);
    }

    public final void onRecreateWalletClick(View view) {
        getToaster().f("confirm", true);
        getToaster().k(WalletCreateActivity.class, MainActivity.requestCodeFirst);
    }

    /**
     * On layer 1, a wallet that has neither finished its create step nor become ready gets an
     * explanation with a help link. Otherwise checkActionWithText must pass before the L1 sheet
     * opens. On layer 0, checkAndPrompt must pass, and the sheet type becomes NFT when
     * controlFragment shows tab 1, the wallet is ready and SharedNftCache's L() list is non-empty.
     */
    public final void onReceiveClick(View v) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TransferEntranceClick", "Receive");
            if (!ActivityStatusUtils.checkWalletReady()) {
                return;
            }
            if (layerIndex == 1) {
                if (!AccountUtils.isCreateStepFinished(getActivity()) && !AccountUtils.isDexWalletReady(getActivity())) {
                    new AppAlertDialog(getActivity())
                            .E(View.GONE)
                            .p(AppResources.getString(2131889034))
                            .x(v1 -> onDialogClick(v1))
                            .y(AppResources.getString(2131887223))
                            .w(View.GONE)
                            .n(View.VISIBLE)
                            .m(v1 -> onReceiveHelpClick(v1))
                            .show();
                    return;
                }
                if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(2131888027), "L1ReceiveClick")) {
                    return;
                }
                new TransferOptionsSheet(getActivity(), TransferData.Layer_L1, 1).L((BaseActivity) getActivity()).show();
            } else {
                if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131888027), "L2ReceiveClick")) {
                    return;
                }
                String type = TransferData.TYPE_Token;
                if (controlFragment != null && controlFragment.getCurrentTab() == 1 && AccountUtils.isDexWalletReady(APP.e())
                        && SharedNftCache.getShared(APP.e()).L().size() != 0) {
                    type = TransferData.TYPE_Nft;
                }
                new TransferOptionsSheet(getActivity(), TransferData.Layer_L2, 1).M(type).L((BaseActivity) getActivity()).show();
            }
        }
    }

    public final void onTransferFallbackDismiss(DialogInterface dialog) {
        transferDialogShown = false;
    }

    /**
     * Confirming the Arbitrum notice starts a transfer with no data. After the permission check,
     * that leads to contact search rather than the transfer sheet.
     */
    public final void onArbitrumNoticeConfirm(View view) {
        startTransfer(null);
    }

    public final void onCreateFailedHelpClick(View view) {
        getToaster().d("url", RemoteSettings.get(APP.e()).r0());
        getToaster().i(DefaultWebViewActivity.class);
    }

    /**
     * Layer 0 must pass ExchangeContracts's n() and WalletCreateManager.checkAndPrompt, and layer 1 must pass WalletCreateManager.checkActionWithText. A failed check returns
     * with only what that check shows.
     */
    public final void onSendClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "TransferEntranceClick", "Send");
        if (layerIndex == 0) {//L2层转账
            if (!ExchangeContracts.get(APP.e()).n()) {
                AppToast.showMessage(ExchangeContracts.get(APP.e()).h());
                return;
            }
            if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131888325), "L2SendClick")) {
                return;
            }
        } else if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(2131888325), "L1SendClick")) {//L1 eth层
            return;
        }
        // The notice flag is written as soon as the dialog shows, so the notice appears once and
        // later taps go straight to the sheet.
        if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e())) == WalletNetWorkType.Arbitrum
                && TextChecks.isEmpty(WalletPrefsStore.readValue(APP.e(), "ARBITRUM_TRANSFER_NOTICE", ""))) {
            new AppAlertDialog(getActivity())
                    .C(AppResources.getString(2131888325))
                    .p(AppResources.getString(2131886337))
                    .w(View.GONE)
                    .x(view -> onArbitrumNoticeConfirm(view))
                    .y(AppResources.getString(2131887299))
                    .show();
            WalletPrefsStore.writeValue(APP.e(), "ARBITRUM_TRANSFER_NOTICE", "true");
            return;
        }
        // The second argument is 2 here, where onReceiveClick passes 1.
        new TransferOptionsSheet(getActivity(), layerIndex == 1 ? TransferData.Layer_L1 : TransferData.Layer_L2, 2)
                .L((BaseActivity) getActivity()).show();
    }

    /**
     * Layer 0 is tagged "loppring" only when lia.M0 or RemoteSettings's D0 holds, and every other case is
     * "eth". controlFragment must exist when this runs.
     */
    public final void updateWalletLayerTag(int layer) {
        if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
            if (layer == 0) {
                controlFragment.setLayer("loppring");
            } else {
                controlFragment.setLayer("eth");
            }
        } else if (RemoteSettings.get(APP.e()).D0(APP.e())) {
            if (layer == 0) {
                controlFragment.setLayer("loppring");
            } else {
                controlFragment.setLayer("eth");
            }
        } else {
            controlFragment.setLayer("eth");
        }
    }

    /**
     * The first card's eye toggles balances only when that card is selected. Otherwise the tap is
     * passed to its cover, which switches to layer 1.
     */
    public final void onCardClickGuard(View.OnClickListener listener, View v) {
        if (layerIndex == 1) {
            listener.onClick(v);
        } else {
            cardBinding.cardCover.callOnClick();
        }
    }

    /**
     * Builds the notice carousel from two NotificationBadges flags: id 1 when h() holds, and id 2,
     * with d() formatted into its text, when k() holds. The ids must match onLunboItemClick and
     * onLunboCloseClick. With neither flag, the layout is hidden.
     */
    public final void refreshLunboBanners() {
        if (binding.noticeLayout == null) {
            return;
        }
        boolean showPending = NotificationBadges.get(APP.e()).h();
        boolean showRemind = NotificationBadges.get(APP.e()).k();
        if (!showPending && !showRemind) {
            binding.noticeLayout.setVisibility(View.GONE);
        } else {
            List<LoopLunbo2.SlideItem> dataList = new ArrayList<>();
            if (showPending) {
                dataList.add(new LoopLunbo2.SlideItem(1L, AppResources.getString(2131886186), AppResources.getString(2131888680)));
            }
            if (showRemind) {
                dataList.add(new LoopLunbo2.SlideItem(2L, AppResources.getString(2131887933),
                        AppResources.formatString(2131887931, Integer.valueOf(NotificationBadges.get(APP.e()).d()), AppResources.getLayer1Label())));
            }
            binding.noticeLunbo.setImagesInfo(dataList);
            binding.noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on the first card's layer name only recomputes that card.
     */
    public final void onCardRecoverClick(View v) {
        updateCardState(1);
    }

    /**
     * Registers the push token for every valid wallet in one request. The request carries
     * platform, token, language, banner types "7" and the default time zone. Each wallet entry
     * adds address, owner, network name and an apiSig from BackendApiClient's t, computed over
     * POST, the registerDeviceIdBatch URL, the base request as JSON and the wallet file name.
     */
    public final void registerPushDevice(String token) {
        // Uses wall-clock time: a call at 12000 after one at 5000 comes 7000 ms later, under
        // 10000, and is dropped.
        if (System.currentTimeMillis() - lastPushRegisterTime < 10000L) {
            return;
        }
        lastPushRegisterTime = System.currentTimeMillis();
        RegisterPushDeviceId registerPushDeviceId = RegisterPushDeviceId.builder()
                .platform("android")
                .deviceId(token)
                .language(AppEnvironment.getLanguageCode(getActivity()))
                .enabledBannerTypes("7")
                .timeZone(TimeZone.getDefault().getID())
                .build();
        TextChecks.isEmpty(token);
        // The map is taken before walletInfos is set, so the JSON passed to t for each wallet
        // holds only the base fields.
        Map requestMap = GsonJson.toFieldMap(registerPushDeviceId);
        List<WalletEntity> walletlist = AccountUtils.getValidWallets(APP.e());
        List<RegisterPushDeviceId.RegisterPushDeviceIdWalletInfo> walletInfos = new ArrayList<>();
        for (int i1 = 0; i1 < walletlist.size(); i1++) {
            RegisterPushDeviceId.RegisterPushDeviceIdWalletInfo info = new RegisterPushDeviceId.RegisterPushDeviceIdWalletInfo();
            info.address = walletlist.get(i1).walletAddress;
            info.owner = walletlist.get(i1).owner;
            info.network = AccountUtils.getWalletNetworkName(APP.e(), walletlist.get(i1));
            info.apiSig = BackendApiClient.sharedClient(getActivity()).a()
                    .t("POST", QuanolioApiConfig.getDefaultApiUrl() + "api/notifier/v3/registerDeviceIdBatch", JsonAware.toJSONString(requestMap),
                            walletlist.get(i1).walletFileName);
            walletInfos.add(info);
        }
        registerPushDeviceId.walletInfos = walletInfos;
        // The result goes to onPushRegistered together with the token, and errors go to
        // onPushRegisterError.
        BackendApiClient.sharedClient(getActivity()).a().b.n("", registerPushDeviceId).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onPushRegistered(token, response), error -> onPushRegisterError(error));
    }

    /**
     * Handler of the first card's action button. A pending action reopens its dialog, and a wallet
     * failing isAccountOwner2Fa goes to creation or recovery. STATUS_SUCCESS, FAILED and UPGRADING
     * run actionListener, as does ACTIVATING with P() below 3. Other statuses are routed by source
     * and network, ending in updateCardState(1) when nothing else handled them.
     */
    public final void onCreateCardClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (pendingWalletAction) {
            showPendingDialog();
            return;
        }
        if (!AccountUtils.isAccountOwner2Fa(APP.e())) {
            if (AccountUtils.isRecoverCreatePending(APP.e())) {
                WalletCreator.startWalletCreation((BaseActivity) getActivity());
            } else {
                // Stored create data is cleared before the recover screen is handed on.
                WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
                getToaster().a("type", WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal());
                getToaster().j(WalletRecoverActivity.class);
            }
            return;
        }
        int status = viewModel.status;
        if (status != MainPageNewViewModel.STATUS_SUCCESS && status != MainPageNewViewModel.STATUS_FAILED
                && status != MainPageNewViewModel.STATUS_UPGRADING) {
            if (status == MainPageNewViewModel.STATUS_ACTIVATING && SharedWalletCreateManager.getShared(APP.e()).P() < 3) {
                actionListener.onClick(null);
                return;
            }
            int source = AccountUtils.getCreateWalletSource(APP.e());
            CurrentWalletState.c recoverCreate = CurrentWalletState.c.RECOVER_CREATE;
            if (source == recoverCreate.ordinal()) {
                WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
                getToaster().a("type", WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal());
                getToaster().j(WalletRecoverActivity.class);
                return;
            }
            // A true result from SharedUserSettings' k ends the tap here.
            if (SharedUserSettings.getShared(APP.e()).k((BaseActivity) getActivity(), false, true)) {
                return;
            }
            if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
                // This covers CREATE and MIGRATE_ACCOUNT wallets while DexAccountChecker's q0 fails. States 2
                // and 3 show the job dialog, 6 the failure dialog, and anything else goes to
                // WalletCreateManager.checkContractVersion.
                if ((AccountUtils.getCreateWalletSource(APP.e()) == CurrentWalletState.c.CREATE.ordinal() || AccountUtils.getCreateWalletSource(APP.e()) == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal())
                        && !DexAccountChecker.getInstance(APP.e()).q0()) {
                    int state = SharedWalletCreateManager.getShared(APP.e()).P();
                    if (state != 2 && state != 3) {
                        if (state == 6) {
                            showCreateFailedDialog();
                            return;
                        }
                        WalletCreateManager.checkContractVersion((BaseActivity) getActivity());
                        return;
                    }
                    showJobDialog();
                    return;
                }
                //如果已经开始部署了，但是没有部署结束
                if (AccountUtils.isWalletCounterFactual(APP.e()) && !AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                    WalletCreateManager.checkContractVersion((BaseActivity) getActivity());
                    return;
                }
                // An o0 value of 0 counts as passed here, since 0 minus the current time is
                // negative. The countdown branch of updateWalletCard instead returns on 0.
                if (CurrentWalletState.o0(APP.e()) - System.currentTimeMillis() <= 0L) {
                    // Past the deadline, a non-counterfactual wallet restarts creation with
                    // counterFactualContinue false for RECOVER_CREATE, or otherwise shows the
                    // pending dialog. A counterfactual wallet runs the contract check when
                    // DexAccountChecker's s0 holds, and otherwise restarts creation with
                    // counterFactualContinue true.
                    if (!AccountUtils.isWalletCounterFactual(APP.e())) {
                        if (AccountUtils.getCreateWalletSource(APP.e()) == recoverCreate.ordinal()) {
                            WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
                            getToaster().f("counterFactualContinue", false);
                            getToaster().i(WalletCreateActivity.class);
                        } else {
                            showPendingDialog();
                        }
                    } else if (DexAccountChecker.getInstance(APP.e()).s0()) {
                        WalletCreateManager.checkContractVersion((BaseActivity) getActivity());
                    } else {
                        WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
                        getToaster().f("counterFactualContinue", true);
                        getToaster().i(WalletCreateActivity.class);
                    }
                    return;
                }
            } else {
                ActivationVersionCheck.get(APP.e()).g((BaseActivity) getActivity(), null);
            }
            // Reached when the lia.o0 deadline is still ahead, or after ActivationVersionCheck when lia.M0 does not
            // hold.
            updateCardState(1);
            return;
        }
        actionListener.onClick(null);
    }

    /**
     * For recover sources it waits until checkActionWithFlag passes. pushRegistered is set before
     * any asynchronous work, so later callers return early. When Play Services are available, it
     * subscribes to the "weather" topic (the result is only logged), then fetches the Firebase
     * token, stores it under PUSH_TOKEN and calls registerPushDevice. A failed token fetch clears
     * the flag.
     */
    public final void initPushSubscription() {
        if (getActivity() == null) {
            return;
        }
        int source = AccountUtils.getCreateWalletSource(APP.e());
        // For RECOVER_CREATE and RECOVER_GUARDIAN sources, registration waits until WalletCreateManager.checkActionWithFlag passes.
        if (source != CurrentWalletState.c.RECOVER_CREATE.ordinal() && source != CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()
                || WalletCreateManager.checkActionWithFlag((BaseActivity) getActivity(), "", "", false)) {
            if (pushRegistered) {
                return;
            }
            pushRegistered = true;
            if (PlayServicesChecker.checkAvailable((BaseActivity) getActivity())) {
                FirebaseMessaging.getInstance().subscribeToTopic("weather")
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Log.i("firebase", "Fetching FCM registration token failed", task.getException());
                                } else {
                                    Log.i("firebase", "Fetching FCM registration token success");
                                }
                            }
                        });
                pushToken = "";
                if (TextChecks.isEmpty(pushToken)) {
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    if (!task.isSuccessful()) {
                                        pushRegistered = false;
                                        Log.i("firebase", "Fetching FCM registration token failed", task.getException());
                                        return;
                                    }
                                    pushToken = task.getResult();
                                    WalletPrefsStore.writeValue(APP.e(), "PUSH_TOKEN", pushToken);
                                    registerPushDevice(pushToken);
                                }
                            });
                } else {
                    registerPushDevice(pushToken);
                }
            }
        }
    }

    /**
     * Handler of the first card's status area. A pending action reopens its dialog; otherwise each
     * view model status gets an explanatory dialog. STATUS_GUARDIAN shows the lazily built lock
     * dialog, and the FAILED dialog passes actionListener to x. Statuses not listed do nothing.
     */
    public final void onCardActionClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (pendingWalletAction) {
            showPendingDialog();
            return;
        }
        int status = viewModel.status;
        if (status == MainPageNewViewModel.STATUS_ACTIVATING) {
            if (SharedWalletCreateManager.getShared(APP.e()).T()) {
                showJobDialog();
            } else {
                new AppAlertDialog(getActivity()).p(AppResources.getString(2131888887)).w(View.GONE).y(AppResources.getString(2131887300)).show();
            }
        } else if (status == MainPageNewViewModel.STATUS_CREATING) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(2131889093)).w(View.GONE).y(AppResources.getString(2131887300)).show();
        } else if (status == MainPageNewViewModel.STATUS_FAILED) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(2131889103)).w(View.GONE).y(AppResources.getString(2131888854)).x(actionListener).show();
        } else if (status == MainPageNewViewModel.STATUS_WAITING_CONFIRM) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(2131889069)).w(View.GONE).y(AppResources.getString(2131887300)).show();
        } else if (status == MainPageNewViewModel.STATUS_GUARDIAN) {
            if (pwdLockDialog == null) {
                initPwdLockDialog();
            }
            if (!pwdLockDialog.isShowing()) {
                pwdLockDialog.show();
            }
        } else if (status == MainPageNewViewModel.STATUS_UNLOCKED) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(2131889099)).w(View.GONE).y(AppResources.getString(2131887300)).show();
        } else if (status == MainPageNewViewModel.STATUS_LOCKED) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(2131888730)).w(View.GONE).y(AppResources.getString(2131887300)).show();
        }
    }

    /**
     * Replaces the child fragment with a new one in the same container. commitAllowingStateLoss
     * lets the transaction run even after the host has saved its state, at the cost of losing it
     * on restore.
     */
    public void setupControlFragment() {
        if (controlFragment != null) {
            getChildFragmentManager().beginTransaction().remove(controlFragment).commitAllowingStateLoss();
            controlFragment = null;
        }
        controlFragment = new MainPageNewControlFragment();
        getChildFragmentManager().beginTransaction().add(2131296733, controlFragment).commitAllowingStateLoss();
    }

    public final void onConfirmCreateClick(View view) {
        getToaster().f("confirm", true);
        getToaster().k(WalletCreateActivity.class, MainActivity.requestCodeFirst);
    }

    /**
     * Sends one wallet status analytics event while trackPending holds. Any missing input returns
     * early and keeps trackPending true, so a later event retries. For example: two methods, a
     * stored backup status with Play Services available, guardian level 3, HIGH safety and one
     * wallet send TwoMethod, BackupEnabled, ThreeGuard, Safe and OneWallet.
     */
    public final void trackWalletStats() {
        if (!trackPending) {
            return;
        }
        String walletName = BackendWalletRecord.getInstance(APP.e()).g();
        if (TextChecks.isEmpty(walletName)) {
            return;
        }
        // Computed once up front; it decides whether guardian figures are read or both fields
        // become Inactive.
        boolean guardianActive = WalletCreateManager.checkActionState((BaseActivity) getActivity(), "", "", false, true, true);
        Hebao2FaStatusResponse.Hebao2FaStatusResponseData data = AccountManager2.getInstance(APP.e()).F();
        List<Hebao2FaVerifyOption> options;
        int count;
        // The WalletSecurity F() options are preferred, and the G() twoFactors are the fallback. Only entries
        // with a phone, email or authenticator count.
        if (data != null && (options = data.options) != null && options.size() != 0) {
            count = 0;
            for (int i = 0; i < data.options.size(); i++) {
                Hebao2FaVeriFyOptionData option = data.options.get(i).option;
                if (option.phone != null || option.email != null || option.googleAuthenticator != null) {
                    count++;
                }
            }
        } else {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData data1 = AccountManager2.getInstance(APP.e()).G();
            if (data1 == null) {
                return;
            }
            count = 0;
            if (data1.twoFactors != null) {
                for (int i = 0; i < data1.twoFactors.size(); i++) {
                    Hebao2FaVeriFyOptionData factor = data1.twoFactors.get(i);
                    if (factor.phone != null || factor.email != null || factor.googleAuthenticator != null) {
                        count++;
                    }
                }
            }
        }
        String num;
        // One to three methods get named buckets. Zero counts as NoMethod only when WalletSecurity's J()
        // holds. Four or more give null, and nothing is sent.
        if (count == 0) {
            num = AccountManager2.getInstance(APP.e()).J() ? "NoMethod" : "";
        } else if (count == 1) {
            num = "OneMethod";
        } else if (count == 2) {
            num = "TwoMethod";
        } else if (count == 3) {
            num = "ThreeMethod";
        } else {
            num = null;
        }
        if (TextChecks.isEmpty(num)) {
            return;
        }
        // BackupEnabled needs both GoogleDriveBackup.isPlayServicesAvailable and a non-empty
        // GOOGLE_BACKUP_STATUS.
        String backup = GoogleDriveBackup.isPlayServicesAvailable() && TextChecks.isNotEmpty((String) WalletPrefsStore.readValue(APP.e(), "GOOGLE_BACKUP_STATUS", "")) ? "BackupEnabled"
                : "BackupDisabled";
        String assertRisk = null;
        String guardianSum;
        // Guardian data must be loaded (GuardianSafetyLevel's h) and non-empty. An unrecognised safe level leaves
        // assertRisk null and stops the send.
        if (guardianActive) {
            if (!GuardianSafetyLevel.getInstance(APP.e()).h) {
                return;
            }
            if (GuardianSafetyLevel.getInstance(APP.e()).o().size() == 0) {
                return;
            }
            int level = GuardianSafetyLevel.getInstance(APP.e()).m();
            // Levels map as 1 to OneGuard, 2 to TwoGuard, 3 to ThreeGuard, above 3 to MoreGuard,
            // and 0 or below to NoGuard; for example 5 gives MoreGuard.
            guardianSum = level > 3 ? "MoreGuard" : level == 3 ? "ThreeGuard" : level == 2 ? "TwoGuard" : level == 1 ? "OneGuard" : "NoGuard";
            String assetsSafeLevel = GuardianSafetyLevel.getInstance(APP.e()).q();
            if (assetsSafeLevel.equalsIgnoreCase("HIGH")) {
                assertRisk = "Safe";
            } else if (assetsSafeLevel.equalsIgnoreCase("MIDDLE")) {
                assertRisk = "MiddleRisk";
            } else if (assetsSafeLevel.equalsIgnoreCase("DANGER")) {
                assertRisk = "HighRisk";
            }
        } else {
            assertRisk = "Inactive";
            guardianSum = "Inactive";
        }
        if (TextChecks.isEmpty(guardianSum)) {
            return;
        }
        if (TextChecks.isEmpty(assertRisk)) {
            return;
        }
        List<WalletEntity> walletEntities = AccountUtils.getValidWallets(APP.e());
        if (ListUtils.isEmpty(walletEntities)) {
            return;
        }
        int numWallet = walletEntities.size();
        if (numWallet == 0) {
            return;
        }
        // One wallet gives OneWallet, two give TwoWallet, and three or more give MoreWallet.
        String walletSum = numWallet == 1 ? "OneWallet" : numWallet == 2 ? "TwoWallet" : "MoreWallet";
        // The host is cast to MainActivity here, where the other handlers cast to BaseActivity.
        AnalyticsTracker.logWalletStatus(((MainActivity) getActivity()).getAnalytics(), walletName, num, backup, guardianSum, assertRisk, walletSum);
        trackPending = false;
    }

    /**
     * Target of actionListener. After the shared guards, a wallet failing isDexWalletReady is
     * routed by P(), N(), source and create step. A ready wallet goes to a pending approval, the
     * BackendWalletRecord u() flow, or a SharedUserSettings warning.
     */
    public final void onMainCardClick(View v) {
        Log.i("newfragment", "click  ---  ");
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        if (AccountUtils.isWalletDisabled(APP.e())) {
            SecurityManager.showSecurityDialog((BaseActivity) getActivity());
            return;
        }
        if (pendingWalletAction) {
            showPendingDialog();
            return;
        }
        // A wallet failing isAccountOwner2Fa returns here with no dialog or navigation.
        if (!AccountUtils.isAccountOwner2Fa(APP.e())) {
            AccountUtils.isRecoverCreatePending(APP.e());
            return;
        }
        long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
        // During a password lock the tap is ignored; the status area opens the lock dialog
        // instead.
        if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
            return;
        }
        if (!AccountUtils.isDexWalletReady(APP.e())) {
            // P() values 3, 1, 2, 5 and 6 are handled only when T() holds; other values fall
            // through to the checks below.
            if (SharedWalletCreateManager.getShared(APP.e()).T()) {
                int state = SharedWalletCreateManager.getShared(APP.e()).P();
                if (state == 3) {
                    showJobDialog();
                    return;
                }
                if (state == 1 || state == 2 || state == 5) {
                    checkActivationStatus();
                    return;
                }
                if (state == 6) {
                    showCreateFailedDialog();
                    return;
                }
            }
            // When SharedWalletCreateManager's N() is not 0, only a toast shows from STEP_DEPOSIT onward. Earlier steps
            // reopen the packet screen.
            if (SharedWalletCreateManager.getShared(APP.e()).N() != 0) {
                if (AccountUtils.getCreateWalletStep(APP.e()) >= CurrentWalletState.d.STEP_DEPOSIT.ordinal()) {
                    AppToast.showWarning(ActivityStatusUtils.getWalletLockMessage());
                } else {
                    getToaster().f("progressing", true);
                    getToaster().i(WalletActivatePacketActivity.class);
                }
                return;
            }
            int source = AccountUtils.getCreateWalletSource(APP.e());
            // CREATE and RECOVER_CREATE are routed by step and deadline. From STEP_DEPOSIT on they
            // get a lock toast, past the o0 deadline the pending dialog, with a non-zero
            // BalanceRepository t0() the balance-transfer dialog, and otherwise a create
            // confirmation. RECOVER_GUARDIAN passes its step to WalletRecoverActivity until the
            // step passes STEP_FINISHED. Other sources do nothing.
            if (source != CurrentWalletState.c.CREATE.ordinal() && source != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                if (source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                    int step = AccountUtils.getCreateWalletStep(APP.e());
                    if (step > CurrentWalletState.d.STEP_FINISHED.ordinal()) {
                        AppToast.showWarning(AppResources.getString(2131889093));
                    } else {
                        getToaster().a("step", step);
                        getToaster().l(WalletRecoverActivity.class, MainActivity.requestCodeSecond);
                    }
                }
            } else if (AccountUtils.getCreateWalletStep(APP.e()) >= CurrentWalletState.d.STEP_DEPOSIT.ordinal()) {
                AppToast.showWarning(ActivityStatusUtils.getWalletLockMessage());
            } else if (CurrentWalletState.o0(APP.e()) - System.currentTimeMillis() <= 0L) {
                showPendingDialog();
            } else if (BalanceRepository.get(APP.e()).t0() != 0.0) {
                startBalanceTransfer();
            } else {
                new AppAlertDialog(getActivity()).C(AppResources.getString(2131887268)).y(AppResources.getString(2131886783)).u(AppResources.getString(2131889136))
                        .x(view1 -> onConfirmCreateClick(view1)).show();
            }
            return;
        }
        // A positive id from SharedUserSettings' q() selects that approval. If the id is not in
        // the list, the tap ends with nothing shown.
        long pendingId = SharedUserSettings.getShared(APP.e()).q();
        if (pendingId > 0L) {
            List<GetWalletApproveListResponse.ApproveMetaTxData> approveData = GuardianApprovals.getInstance(APP.e()).i();
            if (approveData != null && approveData.size() > 0) {
                for (GetWalletApproveListResponse.ApproveMetaTxData data : approveData) {
                    if (data.id.longValue() == pendingId) {
                        ApproveRequestData approveRequestData = new ApproveRequestData();
                        approveRequestData.setApproveId(data.id);
                        approveRequestData.setMetaTxType(data.metaTxType);
                        approveRequestData.setSecurityNumber(data.securityNumber);
                        approveRequestData.setSigners(data.signedRequest.signers);
                        approveRequestData.setTime(data.createAt);
                        getToaster().g("data", approveRequestData);
                        getToaster().j(GuardianApproveActivity.class);
                        return;
                    }
                }
            }
            return;
        }
        if (BackendWalletRecord.getInstance(APP.e()).u()) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.e()).m();
            if (userData != null && userData.status.intValue() == 7) {
                AppToast.showWarning(AppResources.getString(2131888673));
                return;
            }
            List<GetWalletApproveListResponse.ApproveMetaTxData> metaTxes = GuardianApprovals.getInstance(APP.e()).i();
            if (metaTxes != null && metaTxes.size() > 0) {
                for (GetWalletApproveListResponse.ApproveMetaTxData metaTx : metaTxes) {
                    if (metaTx.metaTxType == 37)//解锁优先返回
                    {
                        ApproveRequestData approveRequestData = new ApproveRequestData();
                        approveRequestData.setApproveId(metaTx.id);
                        approveRequestData.setMetaTxType(metaTx.metaTxType);
                        approveRequestData.setSecurityNumber(metaTx.securityNumber);
                        approveRequestData.setSigners(metaTx.signedRequest.signers);
                        approveRequestData.setTime(metaTx.createAt);
                        getToaster().g("data", approveRequestData);
                        getToaster().j(GuardianApproveActivity.class);
                        return;
                    }
                }
            }
            CheckPermissionData data3 = CheckPermissionData.builder().action(false).type(37).build();
            ActivityStatusUtils.checkPermission(getActivity(), data3, null);
            return;
        }
        if (SharedUserSettings.getShared(APP.e()).u()) {
            AppToast.showWarning(AppResources.getString(2131888730));
        }
    }

    /**
     * Recomputes the slide range from the measured header: the minimum is the header top plus 1 dp
     * and the maximum is the header's measured height. When the maximum is non-zero, the layout
     * snaps to it and closes. Callers post this method 300 ms after a change so it reads sizes
     * from a completed layout pass.
     */
    public final void setupSlideLayout() {
        binding.slideLayout.setNoOpenNoTouch(false);
        binding.slideLayout.setFocusable(true);
        binding.slideLayout.setMinY(DensityUtil.dp2px(APP.e(), 1.0F) + binding.headerLayout.getTop());
        binding.slideLayout.setMaxY(binding.headerLayout.getMeasuredHeight());
        if (controlFragment != null) {
            controlFragment.setContentHeight(binding.slideLayout.getMeasuredHeight());
        }
        if (binding.slideLayout.getMaxY() != 0.0F) {
            binding.slideLayout.setY(binding.slideLayout.getMaxY());
            binding.slideLayout.setOpen(false);
        }
        // The network guide shows while TextChecks.isEmpty holds for CHANGE_NETWORK_GUIDE. Setting noticeShown
        // here holds back the backup, upgrade and guardian-risk notices for this session.
        if (TextChecks.isEmpty(WalletPrefsStore.readValue(APP.e(), "CHANGE_NETWORK_GUIDE", ""))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    noticeShown = true;
                    // The guide frames the network button, widened by 16 dp on each side, over the
                    // full height of the network row.
                    AppResources.showGuideOverlay(getActivity(),
                            binding.networkSelectButton.getX() - DensityUtil.dp2px(getActivity(), 16.0F),
                            binding.networkLayout.getTop(),
                            binding.networkSelectButton.getMeasuredWidth() + DensityUtil.dp2px(getActivity(), 32.0F),
                            binding.networkLayout.getMeasuredHeight());
                }
            }, 300L);
        }
    }

    /**
     * Layer 0 must pass ExchangeContracts's n() and opens the fiat screen for L2. Layer 1 opens it for L1.
     */
    public final void onFiatClick(View v) {
        if (layerIndex == 0) {
            if (!ExchangeContracts.get(APP.e()).n()) {
                AppToast.showMessage(ExchangeContracts.get(APP.e()).h());
                return;
            }
            getToaster().d("layer", TransferData.Layer_L2);
        } else {
            getToaster().d("layer", TransferData.Layer_L1);
        }
        getToaster().j(MainFiatActivity.class);
    }

    /**
     * Handles WalletCreateFailed. CREATE sets STATUS_RECOVER_PENDING, which updateCardStatus,
     * given a status text, shows with a hint toast and an action button. RECOVER_GUARDIAN sets
     * STATUS_ERROR, and other sources leave the status alone.
     */
    public final void onWalletCreateFailed() {
        int source = AccountUtils.getCreateWalletSource(APP.e());
        if (source == CurrentWalletState.c.CREATE.ordinal()) {
            viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVER_PENDING);
        } else if (source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
            viewModel.setStatus(MainPageNewViewModel.STATUS_ERROR);
        }
    }

    public final void onL1CardClick(View view) {
        // With animate true, switchLayer ignores a tap on the layer that is already selected;
        // switchLayer also hides that card's cover.
        switchLayer(1, true);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "WalletCardClick", "L1");
    }

    /**
     * Maps the create source and counterfactual flags to a view model status. RECOVER_CREATE gives
     * RECOVER_DONE when not counterfactual, RECOVERING when counterfactual but not creating, and
     * ACTIVATING while creating. CREATE and MIGRATE_ACCOUNT give RECOVERING when counterfactual
     * and not creating, and otherwise ACTIVATING or WAITING_CONFIRM respectively. RECOVER_GUARDIAN
     * gives CREATING, and any other source changes nothing.
     */
    public final void updateCreateStatus() {
        int source = AccountUtils.getCreateWalletSource(APP.e());
        Log.i("walletcreatenew",
                "setpending createmsg " + source + "   counterfactual " + AccountUtils.isWalletCounterFactual(APP.e()) + "   cfcreating " + AccountUtils.isWalletCounterFactualCreating(APP.e()));
        if (source == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            if (!AccountUtils.isWalletCounterFactual(APP.e())) {
                viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVER_DONE);
            } else if (!AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
            } else {
                viewModel.setStatus(MainPageNewViewModel.STATUS_ACTIVATING);
            }
        } else if (source == CurrentWalletState.c.CREATE.ordinal()) {
            if (AccountUtils.isWalletCounterFactual(APP.e()) && !AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
            } else {
                viewModel.setStatus(MainPageNewViewModel.STATUS_ACTIVATING);
            }
        } else if (source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
            viewModel.setStatus(MainPageNewViewModel.STATUS_CREATING);
        } else if (source == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal()) {
            if (AccountUtils.isWalletCounterFactual(APP.e()) && !AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
            } else {
                viewModel.setStatus(MainPageNewViewModel.STATUS_WAITING_CONFIRM);
            }
        }
    }

    public final void onL2CardClick(View view) {
        switchLayer(0, true);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getAnalytics(), "WalletCardClick", "L2");
    }

    public final void onLayerChanged(int newLayer) {
    }

    /**
     * The second card's eye toggles balances only when layer 0 is selected. Otherwise the tap goes
     * to its cover, which switches to layer 0.
     */
    public final void onSecondCardClickGuard(View.OnClickListener listener, View v) {
        if (layerIndex == 0) {
            listener.onClick(v);
        } else {
            secondCardBinding.cardCover.callOnClick();
        }
    }

    /**
     * Repeats the pending, wallet and type 37 checks of the other card taps before the activation
     * paths. A failing ActivityStatusUtils.checkWalletReady ends the tap.
     */
    public final void onSecondCardActionClick(View view) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            if (pendingWalletAction) {
                showPendingDialog();
                return;
            }
            if (!AccountUtils.isAccountOwner2Fa(APP.e())) {
                if (AccountUtils.isRecoverCreatePending(APP.e())) {
                    WalletCreator.startWalletCreation((BaseActivity) getActivity());
                } else {
                    WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA", null);
                    getToaster().a("type", WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal());
                    getToaster().j(WalletRecoverActivity.class);
                }
                return;
            }
            int source = AccountUtils.getCreateWalletSource(APP.e());
            if (!ActivityStatusUtils.checkWalletReady(APP.e())) {
                return;
            }
            if (BackendWalletRecord.getInstance(APP.e()).u()) {
                GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.e()).m();
                if (userData != null && userData.status.intValue() == 7) {
                    AppToast.showWarning(AppResources.getString(2131888673));
                    return;
                }
                List<GetWalletApproveListResponse.ApproveMetaTxData> metaTxes = GuardianApprovals.getInstance(APP.e()).i();
                if (metaTxes != null && metaTxes.size() > 0) {
                    for (GetWalletApproveListResponse.ApproveMetaTxData metaTx : metaTxes) {
                        if (metaTx.metaTxType == 37)//解锁优先返回
                        {
                            ApproveRequestData approveRequestData = new ApproveRequestData();
                            approveRequestData.setApproveId(metaTx.id);
                            approveRequestData.setMetaTxType(metaTx.metaTxType);
                            approveRequestData.setSecurityNumber(metaTx.securityNumber);
                            approveRequestData.setSigners(metaTx.signedRequest.signers);
                            approveRequestData.setTime(metaTx.createAt);
                            getToaster().g("data", approveRequestData);
                            getToaster().j(GuardianApproveActivity.class);
                            return;
                        }
                    }
                }
                CheckPermissionData data3 = CheckPermissionData.builder().action(false).type(37).build();
                ActivityStatusUtils.checkPermission(getActivity(), data3, null);
                return;
            }
            if (SharedUserSettings.getShared(APP.e()).k((BaseActivity) getActivity(), false, true)) {
                return;
            }
            // When lia.V1, DexAccountChecker's s0 and UserOpWallet's G all hold, WalletCreateManager.activateL2Dex takes over before any packet
            // check.
            if (AccountUtils.isDexWalletReady(APP.e()) && DexAccountChecker.getInstance(APP.e()).s0() && UserOpManager.getInstance(APP.e()).G()) {
                WalletCreateManager.activateL2Dex((BaseActivity) getActivity());
                return;
            }
            if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
                int packetStatus = SharedWalletCreateManager.getShared(APP.e()).P();
                // && binds tighter than ||, so the job dialog shows for P() 2 with enough fee, or
                // for P() 3 whatever the fee. P() 2 without enough fee was sent to the packet
                // screen just above.
                if (!SharedWalletCreateManager.getShared(APP.e()).O().feeEnough && packetStatus == 2) {
                    getToaster().f("progressing", true);
                    getToaster().i(WalletActivatePacketActivity.class);
                    return;
                }
                if (SharedWalletCreateManager.getShared(APP.e()).O().feeEnough && packetStatus == 2 || packetStatus == 3) {
                    showJobDialog();
                    updateSecondCard();
                    return;
                }
                // CREATE and MIGRATE_ACCOUNT go to WalletCreateManager.checkContractVersion, and other sources continue with DexAccountChecker's
                // state.
                if (source == CurrentWalletState.c.CREATE.ordinal() || source == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal()) {
                    WalletCreateManager.checkContractVersion((BaseActivity) getActivity());
                    return;
                }
                // With DexAccountChecker's s0, nothing happens unless lia.P0 holds. Then DexAccountChecker's Y on em.b0's S()
                // picks WalletCreateManager.activateL2Dex over WalletCreateManager.checkContractVersion.
                if (DexAccountChecker.getInstance(APP.e()).s0()) {
                    if (AccountUtils.isSmartWallet(APP.e())) {
                        if (DexAccountChecker.getInstance(APP.e()).Y(BalanceRepository.get(APP.e()).S())) {
                            WalletCreateManager.activateL2Dex((BaseActivity) getActivity());
                        } else {
                            WalletCreateManager.checkContractVersion((BaseActivity) getActivity());
                        }
                    }
                } else if (!DexAccountChecker.getInstance(APP.e()).q0()) {
                    // When neither s0 nor q0 holds, DexAccountChecker's V0 runs; when q0 already
                    // holds, nothing happens.
                    DexAccountChecker.getInstance(APP.e()).V0();
                }
            } else {
                ActivationVersionCheck.get(APP.e()).g((BaseActivity) getActivity(), null);
            }
        }
    }

    /**
     * Clears pendingWalletAction, then shows nothing while a dialog is up, the fragment is
     * detached or a password lock runs. A counterfactual wallet gets a dialog with the queue time
     * limit. A zero BalanceRepository G() gets one with a gas-setting option, and any other
     * balance gets one with help and FAQ links. The last two set pendingWalletAction again.
     */
    public final void showPendingDialog() {
        pendingWalletAction = false;
        if (!dialogShowing && getActivity() != null) {
            long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
            if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
                return;
            }
            if (AccountUtils.isWalletCounterFactual(APP.e())) {
                // The limit is converted from seconds to milliseconds. A result of zero or less
                // falls back to TransactionServiceState.o.
                long period = Long.valueOf(SharedContractRegistry.getShared(APP.e()).e().createWalletConfig.enqueueTaskLimitInSeconds) * 1000L;
                if (period <= 0L) {
                    period = TransactionServiceState.o;
                }
                // For example, 7200 s is 7200000 ms, above 3600000, giving "2" with the first
                // suffix string. 1800 s gives "30" with the second; exactly 3600 s is not above
                // the limit and gives "60" with the second.
                String tip = period > 3600000L ? period / 3600000L + AppResources.getString(2131887296) : period / 60000L + AppResources.getString(2131887635);
                dialogShowing = true;
                Dialog dialog = new AppAlertDialog(getActivity())
                        .C(AppResources.getString(2131887869))
                        .p(String.format(AppResources.getString(2131888949), tip))
                        .y(AppResources.getString(2131886147))
                        .z(AppResources.getColor(2131100702))
                        .v(AppResources.getColor(2131099837))
                        .u(AppResources.getString(2131886598))
                        .x(v -> onPwdDialogCloseTimer(v));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal marks creation as finished locally: status RECOVERING,
                        // strip hidden, creating flag off and step STEP_FINISHED.
                        viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
                        setWalletStatus(0);
                        AccountUtils.setWalletCounterFactualCreating(APP.e(), false);
                        CurrentWalletState.setCreateStep(APP.e(), CurrentWalletState.d.STEP_FINISHED);
                        dialogShowing = false;
                    }
                });
                dialog.show();
            } else if (BalanceRepository.get(APP.e()).G() == 0.0) {
                AppAlertDialog builder = new AppAlertDialog(getActivity())
                        .C(AppResources.getString(2131887869))
                        .p(AppResources.getString(2131888950))
                        .v(AppResources.getColor(2131099836))
                        .u(AppResources.getString(2131886467))
                        .A(View.GONE);
                int helpVisibility = TextChecks.isEmpty(RemoteSettings.get(APP.e()).P()) ? View.GONE : View.VISIBLE;
                Dialog dialog = builder.n(helpVisibility).m(v -> onKeyLoopClick(v)).t(v -> onGasSettingClick(v));
                dialog.setOnDismissListener(d -> onPendingDismiss(d));
                dialogShowing = true;
                dialog.show();
                // Set after the dialog shows, so the next card tap reopens it through
                // showPendingDialog.
                pendingWalletAction = true;
            } else {
                pendingWalletAction = true;
                AppAlertDialog builder = new AppAlertDialog(getActivity())
                        .C(AppResources.getString(2131887869))
                        .p(AppResources.getString(2131888950))
                        .y(AppResources.getString(2131886598))
                        .z(AppResources.getColor(2131099837))
                        .v(AppResources.getColor(2131099836))
                        .u(AppResources.getString(2131886669));
                int helpVisibility = TextChecks.isEmpty(RemoteSettings.get(APP.e()).P()) ? View.GONE : View.VISIBLE;
                Dialog dialog = builder.n(helpVisibility).m(v -> onHelpUrlClick(v)).x(v -> onPendingCancelClick(v))
                        .t(v -> onFaqClick(v));
                dialog.setOnDismissListener(d -> onWalletDialogDismiss(d));
                dialogShowing = true;
                dialog.show();
            }
        }
    }

    /**
     * A zero delay shows the dialog now. Otherwise the call is posted and skipped if a dialog is
     * already up by then; updateWalletCard passes 1000 ms once the deadline has passed.
     */
    public final void scheduleWalletCheck(long delay) {
        if (delay != 0L) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialogShowing) {
                        return;
                    }
                    showPendingDialog();
                }
            }, delay);
        } else {
            showPendingDialog();
        }
    }

    /**
     * The order is: sha's u(), where only status 7 shows a dialog; then the password lock, the
     * pending action, the packet flow and a non-zero N(); and finally DexAccountChecker's g0 message.
     */
    public final void onSecondCardStatusClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (BackendWalletRecord.getInstance(APP.e()).u()) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.e()).m();
            if (userData != null && userData.status.intValue() == 7) {
                new AppAlertDialog(getActivity()).p(AppResources.getString(2131889099)).w(View.GONE).y(AppResources.getString(2131887300)).show();
            }
            return;
        }
        long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
        if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
            // The lock dialog is built on first use and shown again only if it is hidden.
            if (pwdLockDialog == null) {
                initPwdLockDialog();
            }
            if (!pwdLockDialog.isShowing()) {
                pwdLockDialog.show();
            }
            return;
        }
        if (pendingWalletAction) {
            showPendingDialog();
            return;
        }
        if (SharedWalletCreateManager.getShared(APP.e()).T()) {
            int state = SharedWalletCreateManager.getShared(APP.e()).P();
            if (state == 3) {
                showJobDialog();
            } else if (state != 1 && state != 2 && state != 5) {
                if (state == 6) {
                    showCreateFailedDialog();
                }
            } else {
                checkActivationStatus();
            }
            return;
        }
        if (SharedWalletCreateManager.getShared(APP.e()).N() != 0) {
            new AppAlertDialog(getActivity()).p(ActivityStatusUtils.getWalletLockMessage()).w(View.GONE).y(AppResources.getString(2131887300)).show();
            return;
        }
        new AppAlertDialog(getActivity()).p(DexAccountChecker.getInstance(APP.e()).g0()).w(View.GONE).y(AppResources.getString(2131887300)).show();
    }

    /**
     * Reads a comma-separated record from CurrentWalletState.L: field 1 name, 2 token address, 3
     * symbol, 4 target and 5 a fallback amount. If the listed balance for that token is below the
     * target, a dialog shows the shortfall, while a balance at or above the target ends the
     * method. Without a matching token, or after a parse exception, the fallback dialog shows when
     * there are at least six fields.
     */
    public final void startBalanceTransfer() {
        if (transferDialogShown) {
            return;
        }
        String[] data = CurrentWalletState.L(APP.e()).split(",");
        try {
            String tokenAddress = data[2];
            String symbol = data[3];
            String targetValue = data[4];
            String name = data[1];
            List walletList = BalanceRepository.get(APP.e()).r0();
            for (int i1 = 0; i1 < walletList.size(); i1++) {
                BalanceWallet wallet = (BalanceWallet) walletList.get(i1);
                if (wallet.tokenAddress.equalsIgnoreCase(tokenAddress)) {
                    // Target and balance are compared as BigDecimal, so 0.05 against 0.05 gives 0
                    // and an exact balance shows nothing.
                    if (new BigDecimal(targetValue).compareTo(new BigDecimal(wallet.valueString)) <= 0) {
                        return;
                    }
                    // For example, a target of 0.05 and a balance of 0.02 give 0.03. Layer1Tokens.getInstance(...).o
                    // turns that into the amount shown at the token's precision.
                    String needTransferAmount = new BigDecimal(targetValue).subtract(new BigDecimal(wallet.valueString))
                            .toPlainString();
                    String transferAmount = Layer1Tokens.getInstance(APP.e()).o(Amounts.toInt(symbol), needTransferAmount);
                    String showTransferAmount = String.format(AppResources.getString(2131888957), wallet.getValueShown() + " " + name)
                            + String.format(AppResources.getString(2131889014), Amounts.plainFee(transferAmount, wallet.getPrecision()) + " " + name);
                    // A zero balance shows only the amount needed; otherwise the current balance
                    // line comes first.
                    String transferTip = wallet.getDoubleValue() == 0.0
                            ? String.format(AppResources.getString(2131889014), Amounts.plainFee(transferAmount, wallet.getPrecision()) + " " + name)
                            : showTransferAmount;
                    Dialog dialog = new AppAlertDialog(getActivity())
                            .C(AppResources.getString(2131888952))
                            .p(transferTip)
                            .y(AppResources.getString(2131886782))
                            .u(AppResources.getString(2131886598))
                            .x(v -> onOpenCreateWalletClick(v));
                    dialog.setOnDismissListener(d -> onTransferDialogDismiss(d));
                    transferDialogShown = true;
                    dialog.show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With fewer than five fields the reads above throw inside the try and end up here, where
        // fewer than six fields end the method.
        if (data.length < 6) {
            return;
        }
        Dialog dialog = new AppAlertDialog(getActivity())
                .C(AppResources.getString(2131887329))
                .p(String.format(AppResources.getString(2131889014), data[5] + " " + data[1]))
                .y(AppResources.getString(2131886782))
                .u(AppResources.getString(2131886598))
                .x(v -> onRecreateWalletClick(v));
        dialog.setOnDismissListener(d -> onTransferFallbackDismiss(d));
        transferDialogShown = true;
        dialog.show();
    }

    public final void onPwdLockCloseClick(View view) {
        pwdLockDialog.dismiss();
    }

    public final void showJobDialog() {
        // Ethereum-family networks name the job "L1&L2" when O().jobType is 2 and "L2" otherwise;
        // other networks use a separate fixed string.
        String tip = AccountUtils.isEthereumFamilyNetwork(APP.e())
                ? SharedWalletCreateManager.getShared(APP.e()).O().jobType == 2 ? String.format(AppResources.getString(2131886157), "L1&L2")
                : String.format(AppResources.getString(2131886157), "L2") : AppResources.getString(2131888887);
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(2131886156))
                .p(tip)
                .w(View.GONE)
                .y(AppResources.getString(2131887300))
                .z(AppResources.getColor(2131100702))
                .show();
    }

    /**
     * Sends a LockCreateWalletGasSetting with the owner key address and current wallet address
     * through the client's l, with "0" as the second argument. The loading dialog shown first is
     * hidden by onCancelWalletResponse or onCancelWalletError.
     */
    public final void requestGasSetting() {
        ((BaseActivity) getActivity()).showLoadingDialog();
        LockCreateWalletGasSetting cancelCreateWallet = LockCreateWalletGasSetting.builder()
                .owner(CurrentWalletState.getOwnerKeyAddress(APP.e()))
                .wallet(CurrentWalletState.getCurrentWalletAddress(APP.e()))
                .build();
        BackendApiClient.sharedClient(APP.e()).a().l(cancelCreateWallet, "0")
                .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onCancelWalletResponse(response), error -> onCancelWalletError(error));
    }

    /**
     * x on this dialog is onCreateFailedHelpClick, which passes the FAQ URL on.
     */
    public final void showCreateFailedDialog() {
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(2131888975))
                .p(AppResources.getString(2131888974))
                .u(AppResources.getString(2131886457))
                .v(AppResources.getColor(2131100702))
                .y(AppResources.getString(2131886669))
                .z(AppResources.getColor(2131100702))
                .x(v -> onCreateFailedHelpClick(v))
                .show();
    }

    /**
     * The first matching branch wins. The order is: lia.a2 failing, sha's u(), the password lock,
     * the R0/D0 placeholder, DexAccountChecker's q0, the SharedWalletCreateManager packet states, a non-zero N(), the lia.Q1 and lia.I
     * cases, and finally DexAccountChecker's state.
     */
    public void updateSecondCard() {
        if (secondCardBinding != null && getActivity() != null) {
            if (!AccountUtils.isAccountOwner2Fa(APP.e())) {
                if (AccountUtils.isRecoverCreatePending(APP.e())) {
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                    secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                } else {
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131887327));
                }
                return;
            }
            // The status area is reset before any branch; each branch then sets the balance,
            // button and status widgets it needs.
            secondCardBinding.statusLayout.setVisibility(View.GONE);
            secondCardBinding.statusText.setText("");
            if (BackendWalletRecord.getInstance(APP.e()).u()) {
                if (BackendWalletRecord.getInstance(APP.e()).B()) {
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.GONE);
                    secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                    secondCardBinding.statusText.setText(AppResources.getString(2131889100));
                } else {
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131888672));
                    secondCardBinding.statusText.setText(AppResources.getString(2131887156));
                }
                return;
            }
            long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
            if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
                pendingRefresh = true;
                secondCardBinding.balanceText.setVisibility(View.GONE);
                secondCardBinding.actionButton.setVisibility(View.GONE);
                secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                secondCardBinding.statusText.setText(AppResources.getString(2131887156));
                return;
            }
            if (AccountUtils.isTaikoNetwork(APP.e()) && RemoteSettings.get(APP.e()).D0(APP.e()) && !DexAccountState.getInstance(APP.e()).j()) {
                secondCardBinding.actionButton.setVisibility(View.GONE);
                secondCardBinding.balanceText.setVisibility(View.VISIBLE);
                secondCardBinding.balanceText.setText("--");
                return;
            }
            if (DexAccountChecker.getInstance(APP.e()).q0()) {
                secondCardBinding.actionButton.setVisibility(View.GONE);
                secondCardBinding.balanceText.setVisibility(View.VISIBLE);
                return;
            }
            int packetStatus = SharedWalletCreateManager.getShared(APP.e()).N();
            if (SharedWalletCreateManager.getShared(APP.e()).T()) {
                pendingRefresh = true;
                int state = SharedWalletCreateManager.getShared(APP.e()).P();
                // P() 6 shows the button with a failure text. Values 0, 1 and 5 show the create
                // button, 2 without enough fee shows the fee button, and anything else shows
                // progress with no button.
                if (state != 6) {
                    if (state != 1 && state != 0 && state != 5) {
                        if (!SharedWalletCreateManager.getShared(APP.e()).O().feeEnough && state == 2) {
                            secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                            secondCardBinding.actionButton.setText(AppResources.getString(2131888861));
                            secondCardBinding.statusText.setText(AppResources.getString(2131886155));
                            secondCardBinding.statusLayout.setVisibility(View.GONE);
                            secondCardBinding.balanceText.setVisibility(View.GONE);
                            return;
                        }
                        secondCardBinding.actionButton.setVisibility(View.GONE);
                        secondCardBinding.statusText.setText(AppResources.getString(2131886155));
                        secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                        secondCardBinding.balanceText.setVisibility(View.GONE);
                        return;
                    }
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                    secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                    return;
                }
                secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                secondCardBinding.statusText.setText(AppResources.getString(2131887088));
                secondCardBinding.balanceText.setVisibility(View.GONE);
            } else {
                // A non-zero N() shows progress unless UserOpWallet's G holds.
                if (packetStatus != 0 && !UserOpManager.getInstance(APP.e()).G()) {
                    pendingRefresh = true;
                    secondCardBinding.actionButton.setVisibility(View.GONE);
                    secondCardBinding.statusText.setText(AppResources.getString(2131886155));
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // When isAlwaysEnabled holds and the wallet is not smart, only f0() 0 with no
                // contract API key shows the create button; otherwise the checker states below
                // decide.
                if (AccountUtils.isAlwaysEnabled() && !AccountUtils.isSmartWallet(APP.e())) {
                    if (DexAccountChecker.getInstance(APP.e()).f0() == 0 && TextChecks.isEmpty(AccountUtils.getContractWalletApiKey(APP.e()))) {
                        secondCardBinding.balanceText.setVisibility(View.GONE);
                        secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                        secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                        secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                        return;
                    }
                } else if (AccountUtils.isWalletCounterFactual(APP.e())) {
                    // A counterfactual wallet shows the create button when f0() is 0 with no API
                    // key, or when it is a RECOVER_CREATE wallet that is not yet ready.
                    if (DexAccountChecker.getInstance(APP.e()).f0() == 0 && TextChecks.isEmpty(AccountUtils.getContractWalletApiKey(APP.e()))
                            || !AccountUtils.isDexWalletReady(APP.e()) && AccountUtils.getCreateWalletSource(APP.e()) == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                        pendingRefresh = true;
                        secondCardBinding.balanceText.setVisibility(View.GONE);
                        secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                        secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                        secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                        return;
                    }
                } else if (!AccountUtils.isDexWalletReady(APP.e())) {
                    pendingRefresh = true;
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                    secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                    return;
                }
                // q0 shows the balance and s0 shows the create button. Otherwise a progress text
                // is chosen by source, with MIGRATE_ACCOUNT using its own text until
                // DEX_CREATE_CLICK is recorded.
                DexAccountChecker layerChecker = DexAccountChecker.getInstance(APP.e());
                if (layerChecker.q0()) {
                    secondCardBinding.actionButton.setVisibility(View.GONE);
                    secondCardBinding.balanceText.setVisibility(View.VISIBLE);
                } else if (layerChecker.s0()) {
                    pendingRefresh = true;
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                    secondCardBinding.actionButton.setVisibility(View.VISIBLE);
                    secondCardBinding.actionButton.setText(AppResources.getString(2131886147));
                    secondCardBinding.statusText.setText(AppResources.getString(2131887328));
                } else {
                    pendingRefresh = true;
                    secondCardBinding.actionButton.setVisibility(View.GONE);
                    int source = AccountUtils.getCreateWalletSource(APP.e());
                    if (source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                        secondCardBinding.statusText.setText(AppResources.getString(2131888060));
                    } else if (source == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal()
                            && TextChecks.isEmpty((String) WalletPrefsStore.readValue(APP.e(), "quanolio:DEX_CREATE_CLICK", ""))) {
                        secondCardBinding.statusText.setText(AppResources.getString(2131887624));
                    } else {
                        secondCardBinding.statusText.setText(AppResources.getString(2131886155));
                    }
                    secondCardBinding.statusLayout.setVisibility(View.VISIBLE);
                    secondCardBinding.balanceText.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void onDexFirstInfo() {
    }

    /**
     * Sizes the function buttons to share the row. For example, if the row is 984 px (1080 minus
     * 32 dp at 3x), three visible buttons get 328 px each, while five get 984 / 4.5, about 218 px,
     * so the row scrolls. All six widths are set, hidden buttons included.
     */
    public final void refreshWalletState() {
        int realCount = 0;
        if (binding.receiveButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        if (binding.sendButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        if (binding.transactionButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        if (binding.scanButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        if (binding.fiatButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        if (binding.utilityButton.getVisibility() == View.VISIBLE) {
            realCount++;
        }
        // With no visible button the widths are left unchanged and no division by zero takes
        // place.
        if (realCount == 0) {
            return;
        }
        int containerWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(APP.e(), 32.0F);
        // more than four entries scroll, showing four and a half of them
        int actualWidth;
        if (realCount > 4) {
            actualWidth = (int) (containerWidth / 4.5F);
        } else {
            actualWidth = containerWidth / realCount;
        }
        binding.sendButton.getLayoutParams().width = actualWidth;
        binding.receiveButton.getLayoutParams().width = actualWidth;
        binding.transactionButton.getLayoutParams().width = actualWidth;
        binding.scanButton.getLayoutParams().width = actualWidth;
        binding.fiatButton.getLayoutParams().width = actualWidth;
        binding.utilityButton.getLayoutParams().width = actualWidth;
        binding.functionLayout.requestLayout();
    }

    public void checkHebaoStatusStub() {
        if (GuardianApprovals.getInstance(APP.e()).p() <= 0) {
            AccountUtils.needsContractUpgrade(APP.e());
        }
    }

    public final void refreshRedPacketStub() {
    }

    /**
     * Handles two results. A scan result under scanRequestCode with a "result" extra goes to the
     * add-guardian path or the transfer path. Request 111 with RESULT_OK (-1) hands the intent to
     * GoogleDriveBackup's H and, on success, calls its b0 with the host.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (data != null) {
                BaseBundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                String scanResult = extras.getString("result");
                if (TextChecks.isEmpty(scanResult)) {
                    return;
                }
                // Add-guardian codes are recognised by substring before any type parsing, so they
                // do not reach the transfer path.
                if (scanResult.contains("action=HebaoAddGuardian")) {
                    if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(2131886186), "L1ContactAddGuardian")) {
                        return;
                    }
                    if (!AccountUtils.isQuanolioAddressPrefix(APP.e(), scanResult)) {
                        AppToast.showHint(AppResources.getString(2131887803));
                        return;
                    }
                    String address = QrCodeParser.extractAddress(scanResult);
                    if (TextChecks.isEmpty(address)) {
                        AppToast.showHint(AppResources.getString(2131887089));
                        return;
                    }
                    // The wallet's own address is rejected, ignoring case.
                    if (address.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.e()))) {
                        AppToast.showError(AppResources.getString(2131886455));
                        return;
                    }
                    GuardianVerifier.verify((BaseActivity) getActivity(), address, new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSuccess() {
                            getToaster().d("address", scanResult);
                            getToaster().d("from", "guardian");
                            getToaster().i(AddGuardianActivity.class);
                        }
                    });
                    return;
                }
                QRCodeType qrCodeType = QrCodeParser.getQrCodeType(scanResult);
                // Only these three QR types are handled; any other type is ignored.
                if (qrCodeType == QRCodeType.EIP681_ECR20_TRANSFER || qrCodeType == QRCodeType.TRANSFER
                        || qrCodeType == QRCodeType.OTHERS) {
                    TransferData scanData = QrCodeParser.parseTransferData(scanResult);
                    if (scanData != null) {
                        // An errorString takes precedence. Next, noParseInfo passes the raw text
                        // on after the prefix check, and only a parsed transfer reaches the layer
                        // checks.
                        if (TextChecks.isNotEmpty(scanData.errorString)) {
                            AppToast.showWarning(scanData.errorString);
                        } else if (scanData.noParseInfo) {
                            if (!AccountUtils.isQuanolioAddressPrefix(APP.e(), scanResult)) {
                                AppToast.showHint(AppResources.getString(2131887803));
                                return;
                            }
                            getToaster().d("data", scanResult);
                            getToaster().i(TextOnlyActivity.class);
                        } else {
                            // The layer comes from MainActivity.currentLayer, not layerIndex, and
                            // the layer-2 path also needs ExchangeContracts' n().
                            if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer2Tag)) {
                                if (!ExchangeContracts.get(APP.e()).n()) {
                                    AppToast.showMessage(ExchangeContracts.get(APP.e()).h());
                                    return;
                                }
                                if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131888325), "L2ScanQRClick")) {
                                    return;
                                }
                                scanData.fromType = TransferData.Layer_L2;
                            } else {
                                if (!WalletCreateManager.checkActionWithText((BaseActivity) getActivity(), AppResources.getString(2131888325), "L1ScanQRClick")) {
                                    return;
                                }
                                scanData.fromType = TransferData.Layer_L1;
                            }
                            startTransfer(scanData);
                        }
                    }
                }
            }
        } else if (requestCode != 3 && requestCode == 111) {
            hideLoadingView();
            finishLoading();
            if (resultCode == -1) {
                GoogleDriveBackup.get(APP.e()).H(data, new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess() {
                        GoogleDriveBackup.get(APP.e()).b0((BaseActivity) getActivity());
                    }
                });
            }
        }
    }

    /**
     * The binding is inflated once and reused when the view is created again. EventBus
     * registration is checked first, so a second view creation does not register twice.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493373, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    /**
     * Cancelling both timers stops their callbacks from touching card bindings after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (createWalletTimer != null) {
            createWalletTimer.cancel();
            createWalletTimer = null;
        }
        if (pwdLockTimer != null) {
            pwdLockTimer.cancel();
            pwdLockTimer = null;
        }
    }

    /**
     * When the fragment is shown again, it reloads balances and NFTs and runs onInitFinished,
     * which adjusts the status bar spacer height.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("walletbanlance", "onHiddenChanged  " + hidden + "    shuaxin");
        if (!hidden) {
            BalanceRepository.get(APP.e()).X0();
            SharedNftCache.getShared(APP.e()).g0();
            onInitFinished();
        }
    }

    /**
     * The per-wallet part of a wallet change: both timers, the view model, the selected layer and
     * every per-wallet flag. MainActivity calls it when the wallet changes, before the tab is
     * rebuilt; the WalletChange event then rebuilds the cards.
     */
    public void resetData() {
        if (viewModel == null || binding == null) {
            return;
        }
        if (createWalletTimer != null) {
            createWalletTimer.cancel();
            createWalletTimer = null;
        }
        if (pwdLockTimer != null) {
            pwdLockTimer.cancel();
            pwdLockTimer = null;
        }
        viewModel.reset();
        // The selected layer is recomputed for the new wallet's network: one card selects layer 1,
        // two select layer 0.
        if (viewModel.getCardCount(AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e()))) == 1) {
            layerIndex = 1;
        } else {
            layerIndex = 0;
        }
        walletStatus = 0;
        statusSynced = false;
        transferDialogShown = false;
        dialogShowing = false;
        pendingWalletAction = false;
        transferData = null;
        noticeShown = false;
        trackPending = true;
        binding.pendingTip.setVisibility(View.GONE);
        // Clearing the static flag lets initPushSubscription, which the WalletChange event runs
        // next, register the new wallet.
        pushRegistered = false;
    }

    /**
     * Ends the loading a dex account creation step started.
     */
    public final void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Delivered on the main thread (ThreadMode.MAIN), so branches can touch views directly. Each
     * branch handles one EventBusType, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase entity) {
        if (entity == null) {
            return;
        }
        int type = entity.type;
        if (type == EventBusType.TotalBalanceUpdate) {
            viewModel.refreshTotalBalance();
            binding.refreshLayout.x();
        } else if (type == EventBusType.WalletBalanceUpdate) {
            viewModel.refreshWalletBalance();
        } else if (type == EventBusType.TotalBalanceDexUpdate) {
            viewModel.refreshDexBalance();
        } else if (type == EventBusType.DexIsOpenAccount) {
            // Runs only when both cards exist and the wallet is created; it is the same refresh
            // onResume does.
            if (binding != null && secondCardBinding != null && AccountUtils.isWalletCreatedOrFinished(APP.e())) {
                DexAccountChecker.getInstance(APP.e()).U0();
            }
        } else if (type == EventBusType.WalletStatusUpdate || type == EventBusType.WalletChange) {
            if (AccountUtils.getCurrentWallet(APP.e()) != null && getActivity() != null) {
                // WalletChange rebuilds everything: resetData, push setup, initFragmentUi and
                // analytics. WalletStatusUpdate only refreshes the header and both cards.
                if (entity.type == EventBusType.WalletChange) {
                    resetData();
                    initPushSubscription();
                    initFragmentUi();
                    trackWalletStats();
                    return;
                }
                refreshWalletInfo();
                updateCardState(0);
                updateCardState(1);
                trackWalletStats();
            }
        } else if (type == EventBusType.DEXCreate) {
            // Create types 3 and 4 end loading, and 0, 1, 2 and 6 need nothing extra. Type 7
            // restarts DexAccountChecker's flow, 8 shows a message, and any other type hides loading. The layer
            // 0 card refreshes in every case.
            EventBusDexCreate event = (EventBusDexCreate) entity;
            if (event.getCreateType() == 4) {
                finishLoading();
            } else if (event.getCreateType() == 3) {
                finishLoading();
            } else if (event.getCreateType() != 2 && event.getCreateType() != 1
                    && event.getCreateType() != 6 && event.getCreateType() != 0) {
                if (event.getCreateType() == 7) {
                    updateCardState(0);
                    DexAccountChecker.getInstance(APP.e()).V0();
                } else if (event.getCreateType() == 8) {
                    AppToast.showHint(AppResources.getString(2131888573));
                } else {
                    hideLoadingView();
                    finishLoading();
                }
            }
            Log.i("create ", "" + event.getCreateType());
            updateCardState(0);
        } else if (type == EventBusType.GuidepageLayer2Click) {
            // nothing to do here
        } else if (type == EventBusType.WalletCreateCompleteUnsafe) {
            Log.i("walletcreatenew", "wallet eventbus WalletCreateCompleteUnsafe " + AccountUtils.isDexWalletReady(APP.e()));
            updateCardState(1);
        } else if (type == EventBusType.WalletCreateFailed) {
            onWalletCreateFailed();
        } else if (type == EventBusType.MainPagePendingGone) {
            // nothing to do here
        } else if (type == EventBusType.StaticConfigRefresh) {
            refreshAnnouncements();
            NotificationBadges.get(APP.e()).n();
        } else if (type == EventBusType.Show_Hide_money) {
            viewModel.setShowMoney(((Boolean) WalletPrefsStore.readValue(APP.e(), "SHOW_MONEY", Boolean.TRUE)).booleanValue());
        } else if (type == EventBusType.DexCreateStepTwo) {
            // The first time, when DexCreateStepTwoDialogShow is empty, this runs activateL2Dex.
            // Later it runs DexAccountChecker's V0 only when the dex packet is recorded as
            // created.
            if (TextChecks.isEmpty(WalletPrefsStore.readValue(APP.e(), "DexCreateStepTwoDialogShow", ""))) {
                WalletCreateManager.activateL2Dex((BaseActivity) getActivity());
            } else if (CurrentWalletState.isDexPacketCreated(APP.e())) {
                DexAccountChecker.getInstance(APP.e()).V0();
            }
        } else if (type == EventBusType.DexCreateFirstShowInfo) {
            onDexFirstInfo();
        } else if (type == EventBusType.WalletPacketStatusUpdate) {
            Log.i("newCreate", "event - createP  " + SharedWalletCreateManager.getShared(APP.e()).P() + "---  dex = " + DexAccountChecker.getInstance(APP.e()).q0());
            // Packet state 4 writes the two lia flags and starts DexAccountChecker's flow only while q0 fails.
            // The success screen opens while TextChecks.isEmpty holds for WALLET_CREATE_P_SUCCESS_INFO.
            if (SharedWalletCreateManager.getShared(APP.e()).P() == 4) {
                if (!DexAccountChecker.getInstance(APP.e()).q0()) {
                    AccountUtils.setCanCreateDex(getActivity(), "true");
                    CurrentWalletState.setDexPacketCreated(getActivity(), "true");
                    DexAccountChecker.getInstance(APP.e()).V0();
                }
                BackendWalletRecord.getInstance(APP.e()).x(false, null);
                if (TextChecks.isEmpty((String) WalletPrefsStore.readValue(APP.e(), "quanolio:WALLET_CREATE_P_SUCCESS_INFO", ""))
                        && SharedWalletCreateManager.getShared(APP.e()).T() && getActivity() != null) {
                    WalletCreateManager.showSuccessDialog((BaseActivity) getActivity());
                }
            } else if (SharedWalletCreateManager.getShared(APP.e()).P() == 6) {
                showCreateFailedDialog();
            }
            updateSecondCard();
            updateWalletCard(false);
        } else if (type == EventBusType.NotificationJsonUpdate) {
            refreshNotificationBanner();
        } else if (type == EventBusType.Hebao2FaStatusRefresh) {
            checkHebaoStatus();
            checkHebaoStatusStub();
            checkContractUpgrade();
            trackWalletStats();
            checkGuardianRisk();
        } else if (type == EventBusType.Hebao2FaPwdEffectiveAt) {
            // During a lock, checkPwdLockCountdown has already drawn the lock state, so the cards
            // are refreshed only when it returns false.
            if (!checkPwdLockCountdown()) {
                updateSecondCard();
                updateWalletCard(false);
            }
        } else if (type == EventBusType.MAIN_SCROLL_TOP) {
            if (binding.slideLayout != null) {
                binding.slideLayout.setOpen(true);
            }
        } else if (type == EventBusType.GuardianNeedApprove) {
            checkHebaoStatusStub();
        } else if (type == EventBusType.GUARDIAN_STATUS_REFRESH) {
            checkGuardianRisk();
            trackWalletStats();
        } else if (type == EventBusType.UPGRADE_CONTRACT_REFRESH) {
            checkContractUpgrade();
        } else if (type == EventBusType.OperationRecordUpdate) {
            refreshOperationRecord();
        } else if (type == EventBusType.GoogleBackupSuccess) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            ((BaseActivity) getActivity()).hideLoadingDialog();
            if (!suppressNotice) {
                AppToast.showSuccess(AppResources.getString(2131888435));
            }
            trackWalletStats();
        } else if (type == EventBusType.GoogleBackupError || type == EventBusType.GoogleBackupErrorNetWork
                || type == EventBusType.GoogleBackupErrorWithoutAuthorization) {
            ((BaseActivity) getActivity()).hideProgressDialog();
            ((BaseActivity) getActivity()).hideLoadingDialog();
            if (!suppressNotice) {
                AppToast.showError(AppResources.getString(2131887089));
            }
        } else if (type == EventBusType.GUARDIAN_CLOSE_MID) {
            NotificationBadges.get(APP.e()).o((BaseActivity) getActivity());
        } else if (type == EventBusType.NOTIFICATION_ANNOUNCEMENT_UNREAD_COUNT_REFRESH
                || type == EventBusType.NOTIFICATION_UNREAD_COUNT_REFRESH
                || type == EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH) {
            binding.notificationDot.setVisibility(NotificationBadges.get(APP.e()).g() ? View.VISIBLE : View.GONE);
        } else if (type == EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_MAIN_REFRESH) {
            refreshLunboBanners();
        } else if (type == EventBusType.APPLifeChange) {
            // Going to the background sets trackPending again, so returning to the foreground
            // sends the analytics event again.
            if (!((EventBusAppLifeChangeData) entity).isForeGround()) {
                trackPending = true;
            } else {
                trackWalletStats();
            }
        } else if (type == EventBusType.CURRENCY_CHANGED) {
            BalanceRepository.get(APP.e()).X0();
        } else if (type == EventBusType.FunctionCheckUpdated) {
            updateUtilityEntry();
            refreshWalletState();
        } else if (type == EventBusType.WalletStatusToNext) {
            String backupFlag = (String) WalletPrefsStore.readValue(APP.e(), "wallet_group:SEED_PHRASE_IS_BACKUP", "false");
            String noticeShow = (String) WalletPrefsStore.readValue(APP.e(), "wallet_group:SEED_PHRASE_IS_BACKUP_NOTICE", "false");
            boolean cleanManager = true;
            if (!AccountUtils.isRecoverCreatePending(APP.e())) {
                String salt = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:wallet_salt", "");
                if (TextChecks.isNotEmpty(salt) && !AccountUtils.isContractVersionSupported(APP.e())
                        && new BigInteger(salt).compareTo(new BigInteger("100000000")) < 0) {
                    cleanManager = false;
                }
            } else {
                cleanManager = false;
            }
            if (!"true".equalsIgnoreCase(backupFlag) && (!"true".equalsIgnoreCase(noticeShow) || !cleanManager)) {
                return;
            }
            if (cardBinding != null) {
                cardBinding.actionButton.callOnClick();
            }
        }
    }

    /**
     * Restarts the dex checker when the second card exists for a created wallet, and refreshes the
     * header. It retries push setup when not registered and NotificationPermission.check passes,
     * then rebuilds the notice slides.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("newCreatedex", "mainpage fragment onresume");
        if (binding != null && secondCardBinding != null && AccountUtils.isWalletCreatedOrFinished(APP.e())) {
            DexAccountChecker.getInstance(APP.e()).U0();
        }
        if (binding != null) {
            refreshWalletInfo();
        }
        if (needsRefresh) {
            needsRefresh = false;
        }
        if (!pushRegistered && NotificationPermission.check(getActivity(), false)) {
            initPushSubscription();
        }
        refreshLunboBanners();
    }

    /**
     * Selects a layer and redraws the cards and related header parts. It informs the view model
     * and controlFragment, posts setupSlideLayout after 300 ms and refreshes the total. It also
     * toggles the utility button and posts a ChangeShowLayer event with the layer tag.
     */
    public final void switchLayer(int layer, boolean animate) {
        // && binds tighter than ||, so switchLocked blocks every call, while a same-layer call is
        // blocked only when animate is true. The non-animated calls from initData and
        // initFragmentUi therefore redraw unless locked.
        if (layerIndex == layer && animate || switchLocked) {
            return;
        }
        layerIndex = layer;
        viewModel.setLayer(layer);
        updateWalletLayerTag(layerIndex);
        onLayerChanged(layerIndex);
        if (layerIndex == 1) {
            // On Ethereum-family networks, layer 1 hides the image banner and shows its
            // placeholder; other networks hide only the placeholder.
            if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
                binding.bannerLunbo.setVisibility(View.GONE);
                binding.bannerPlaceholder.setVisibility(View.VISIBLE);
            } else {
                binding.bannerPlaceholder.setVisibility(View.GONE);
            }
            BackendWalletRecord.getInstance(APP.e()).x(false, null);
            binding.layerTitleText.setText(AppResources.getString(2131886441) + "/" + AppResources.getString(2131888319));
        } else {
            binding.bannerLunbo.setVisibility(hasNotifications ? View.VISIBLE : View.GONE);
            binding.bannerPlaceholder.setVisibility(hasNotifications ? View.GONE : View.VISIBLE);
            binding.layerTitleText.setText(AppResources.getString(2131886441));
        }
        RelativeLayout.LayoutParams relativeParams = null;
        if (secondCardBinding != null) {
            relativeParams = (RelativeLayout.LayoutParams) secondCardBinding.getRoot().getLayoutParams();
        }
        RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) cardBinding.getRoot().getLayoutParams();
        if (secondCardBinding != null) {
            // Views are added back with the selected card last, so it draws on top at margin 0,
            // while the other sits 40 dp lower at half opacity and 90% scale. The selected card's
            // cover is hidden, so only the other card's cover switches layers. Only the selected
            // card shows its eye icon.
            binding.cardContainer.removeAllViews();
            if (layerIndex == 1) {
                relativeParams.setMargins(0, DensityUtil.dp2px(APP.e(), 0.0F), 0, 0);
                secondCardBinding.getRoot().requestLayout();
                relativeParams2.setMargins(0, DensityUtil.dp2px(APP.e(), 40.0F), 0, 0);
                cardBinding.getRoot().requestLayout();
                secondCardBinding.cardCover.setVisibility(View.VISIBLE);
                cardBinding.cardCover.setVisibility(View.GONE);
                secondCardBinding.eyeIcon.setVisibility(View.GONE);
                cardBinding.eyeIcon.setVisibility(View.VISIBLE);
                cardBinding.getRoot().setAlpha(1.0F);
                secondCardBinding.getRoot().setAlpha(0.5F);
                secondCardBinding.getRoot().setScaleX(0.9F);
                secondCardBinding.getRoot().setScaleY(0.9F);
                cardBinding.getRoot().setScaleX(1.0F);
                cardBinding.getRoot().setScaleY(1.0F);
                binding.cardContainer.addView(secondCardBinding.getRoot());
                binding.cardContainer.addView(cardBinding.getRoot());
            } else {
                relativeParams2.setMargins(0, DensityUtil.dp2px(APP.e(), 0.0F), 0, 0);
                cardBinding.getRoot().requestLayout();
                relativeParams.setMargins(0, DensityUtil.dp2px(APP.e(), 40.0F), 0, 0);
                secondCardBinding.getRoot().requestLayout();
                cardBinding.cardCover.setVisibility(View.VISIBLE);
                secondCardBinding.cardCover.setVisibility(View.GONE);
                cardBinding.eyeIcon.setVisibility(View.GONE);
                secondCardBinding.eyeIcon.setVisibility(View.VISIBLE);
                secondCardBinding.getRoot().setAlpha(1.0F);
                cardBinding.getRoot().setAlpha(0.5F);
                cardBinding.getRoot().setScaleX(0.9F);
                cardBinding.getRoot().setScaleY(0.9F);
                secondCardBinding.getRoot().setScaleX(1.0F);
                secondCardBinding.getRoot().setScaleY(1.0F);
                binding.cardContainer.addView(cardBinding.getRoot());
                binding.cardContainer.addView(secondCardBinding.getRoot());
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupSlideLayout();
            }
        }, 300L);
        viewModel.refreshTotalBalance();
        // The utility button is hidden only for layer 0 on a Taiko network.
        binding.utilityButton.setVisibility(layerIndex != 0 || !AccountUtils.isTaikoNetwork(getContext()) ? View.VISIBLE : View.GONE);
        EventBus.getDefault()
                .post(new EventBusStringBase(EventBusType.ChangeShowLayer,
                        layerIndex == 1 ? MainActivity.layer1Tag : MainActivity.layer2Tag));
        updateUtilityEntry();
        refreshWalletState();
    }

    /**
     * Id 1 asks through ActionCallbacks.showPromptDialog before opening the contact search. Id 2 opens the activity list with
     * showIndex 1.
     */
    public final void onLunboItemClick(View view, LoopLunbo2.SlideItem item) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        if (item != null) {
            long id = item.id;
            if (id == 1L) {
                ActionCallbacks.showPromptDialog(getActivity(), new FeeDialogs.j() {
                    @Override
                    public void a(int type) {
                    }

                    @Override
                    public void b(int type) {
                        ContactListSearchActivity.start(getToaster());
                    }
                });
            } else if (id == 2L) {
                getToaster().a("showIndex", 1);
                getToaster().i(MainPageActivityActivity.class);
            }
        }
    }

    /**
     * Rebuilds the screen for a new wallet after resetData, and the order matters. networkType is
     * read before initCards uses it, and observers are attached before setShowMoney so the eye
     * icons update. Listeners need the new bindings, and switchLayer runs last to arrange the
     * cards for the layer resetData chose.
     */
    public final void initFragmentUi() {
        networkType = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e()));
        binding.walletStatusLayout.setVisibility(View.GONE);
        observeViewModel();
        initCards();
        bindCardListeners();
        refreshNotificationBanner();
        refreshAnnouncements();
        showBackupNoticeDelayed();
        if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
            binding.notificationButton.setVisibility(View.VISIBLE);
        } else {
            binding.notificationButton.setVisibility(View.VISIBLE);
        }
        viewModel.setShowMoney(((Boolean) WalletPrefsStore.readValue(APP.e(), "SHOW_MONEY", Boolean.TRUE)).booleanValue());
        updateCardState(1);
        updateCardState(0);
        refreshWalletInfo();
        switchLayer(layerIndex, false);
        SharedWalletCreateManager.getShared(APP.e()).s0();
        SharedActivityHistoryManager.getShared(APP.e()).u();
        binding.noticeLayout.setVisibility(View.GONE);
        binding.notificationDot.setVisibility(NotificationBadges.get(APP.e()).g() ? View.VISIBLE : View.GONE);
    }

    /**
     * Skipped for a disabled wallet and, for recover sources, until checkActionWithFlag passes.
     * twoFactorIncomplete is true only when the twoFactors list exists with fewer than three
     * entries; for example, two entries set it, while missing data clears it. The result goes to
     * NotificationBadges' s.
     */
    public final void checkHebaoStatus() {
        if (AccountUtils.isWalletDisabled(APP.e())) {
            return;
        }
        int source = AccountUtils.getCreateWalletSource(APP.e());
        if (source != CurrentWalletState.c.RECOVER_CREATE.ordinal() && source != CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()
                || WalletCreateManager.checkActionWithFlag((BaseActivity) getActivity(), "", "", false)) {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData walletStatusResponseData = AccountManager2.getInstance(APP.e()).G();
            if (walletStatusResponseData != null && walletStatusResponseData.walletAuthenticationsType == 0 && !hebaoNoticeShown) {
                boolean onNoticePage = ActivityStack.getInstance().b() instanceof Hebao2faOpenNoticeActivity;
            }
            List<Hebao2FaVeriFyOptionData> twoFactors;
            if (walletStatusResponseData != null && (twoFactors = walletStatusResponseData.twoFactors) != null
                    && twoFactors.size() < 3) {
                twoFactorIncomplete = true;
            } else {
                twoFactorIncomplete = false;
            }
            NotificationBadges.get(APP.e()).s(twoFactorIncomplete);
            refreshRedPacketStub();
        }
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.statusBarSpace.getLayoutParams();
        // The status bar spacer follows AppResources.getStatusBarHeight only when that value is positive and differs from
        // the current height.
        if (lp != null && AppResources.getStatusBarHeight(getActivity()) > 0 && lp.height != AppResources.getStatusBarHeight(getActivity())) {
            lp.height = AppResources.getStatusBarHeight(getActivity());
            binding.statusBarSpace.setLayoutParams(lp);
        }
    }

    public final void refreshAnnouncements() {
        refreshAnnouncementsAt(0);
    }

    /**
     * Rebuilds the text announcement carousel. Entries are filtered by wallet status, Taiko
     * network usability and the closed-uid list, and the view height is set from measured text.
     * Taps record read ids and route like the image banner, and closing an entry appends its id to
     * the closed list and rebuilds.
     */
    public final void refreshAnnouncementsAt(int index) {
        GetStaticConfigResponse.StaticConfigData configData = RemoteSettings.get(APP.e()).g0();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String[] notices = null;
        View view1 = inflater.inflate(2131493691, null);
        view1.findViewById(2131297411).measure(-1, -1);
        // The base height is the measured row height, with 0 dp added.
        int defaultHeight = view1.findViewById(2131297411).getMeasuredHeight() + DensityUtil.dp2px(APP.e(), 0.0F);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dp2px(APP.e(), 12.0F));
        // Titles are measured at a 12 dp text size against the screen width minus 130 dp; for
        // example, 1080 px minus 390 px at 3x leaves 690 px.
        float width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(APP.e(), 130.0F);
        boolean isTaiko = AccountUtils.isTaikoNetwork(APP.e());
        // Usable means either not Taiko, or a Taiko network whose registry h value equals the
        // stored chain id; a missing stored id reads as 0.
        boolean networkUsable = !(isTaiko && SharedContractRegistry.getShared(APP.e()).h(AccountUtils.getNetworkTypeName(APP.e()).toString())
                != ((Long) WalletPrefsStore.readValue(APP.e(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0L))).longValue());
        List<GetStaticConfigResponse.AnnouncementData> listItem = new ArrayList<>();
        if (configData != null && configData.announcement != null) {
            for (int j = 0; j < configData.announcement.size(); j++) {
                GetStaticConfigResponse.AnnouncementData announcement = (GetStaticConfigResponse.AnnouncementData) configData.announcement.get(j);
                // "noactivate" entries show only for wallets that are neither recovering nor
                // ready, and "activated" entries only for ready wallets. Other values pass this
                // filter.
                if ("noactivate".equalsIgnoreCase(announcement.showOnWalletStatus)) {
                    int state = AccountUtils.getCreateWalletSource(APP.e());
                    if (state == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal() || state == CurrentWalletState.c.RECOVER_CREATE.ordinal()
                            || AccountUtils.isDexWalletReady(APP.e())) {
                        continue;
                    }
                } else if ("activated".equalsIgnoreCase(announcement.showOnWalletStatus) && !AccountUtils.isDexWalletReady(APP.e())) {
                    continue;
                }
                // On Taiko, a usable network keeps entries not marked unusable_network "true", and
                // an unusable one keeps only those so marked. Other networks keep every entry.
                if (AccountUtils.isTaikoNetwork(APP.e())) {
                    if (networkUsable) {
                        if (!"true".equalsIgnoreCase(announcement.unusable_network)) {
                            listItem.add(announcement);
                        }
                    } else if ("true".equalsIgnoreCase(announcement.unusable_network)) {
                        listItem.add(announcement);
                    }
                } else {
                    listItem.add(announcement);
                }
            }
        }
        boolean needRefresh;
        if (listItem.size() > 0) {
            boolean longTitle = false;
            for (int i = 0; i < listItem.size(); i++) {
                // An English title wider than the space adds one text line (descent minus ascent)
                // to the height, so a 700 px title against 690 px triggers it. Otherwise, more
                // than one entry adds 8 dp. Titles are measured before closed entries are removed.
                if (paint.measureText(listItem.get(i).name.en) > width) {
                    defaultHeight = view1.findViewById(2131297411).getMeasuredHeight() + (int) (paint.descent() - paint.ascent());
                    longTitle = true;
                    break;
                }
            }
            if (!longTitle && listItem.size() > 1) {
                defaultHeight = view1.findViewById(2131297411).getMeasuredHeight() + DensityUtil.dp2px(APP.e(), 8.0F);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.announcementLunbo.getLayoutParams();
            if (layoutParams.height != defaultHeight) {
                layoutParams.height = defaultHeight;
                binding.announcementLunbo.requestFocus();
            }
            // needRefresh is true when the carousel was hidden before this call shows it, since
            // that changes the header height.
            needRefresh = binding.announcementLunbo.getVisibility() == View.GONE;
            List<LoopLunbo.ImageInfo> infoList = new ArrayList<>();
            binding.announcementLunbo.setVisibility(View.VISIBLE);
            // ids of announcements the user has closed
            String text = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:OFFICIAL_CLOSE_NOTICE", "");
            if (TextChecks.isNotEmpty(text)) {
                notices = text.split(",");
            }
            outer:
            for (int i = 0; i < listItem.size(); i++) {
                GetStaticConfigResponse.AnnouncementData in = listItem.get(i);
                // quanolio:OFFICIAL_CLOSE_NOTICE holds comma-separated uids of closed entries, and
                // those entries are skipped.
                if (notices != null) {
                    for (int j = 0; j < notices.length; j++) {
                        if (notices[j].equalsIgnoreCase(String.valueOf(in.uid))) {
                            continue outer;
                        }
                    }
                }
                LoopLunbo.ImageInfo info = new LoopLunbo.ImageInfo(0L, "", LocaleHelper.getEnglishText(in.name), "",
                        in.link == null ? "" : LocaleHelper.getEnglishText(in.link));
                // When TextChecks.isNotEmpty accepts the uid, it becomes the item id and must be numeric, or
                // Long.parseLong throws. Otherwise the id stays 0.
                if (TextChecks.isNotEmpty(in.uid)) {
                    info = new LoopLunbo.ImageInfo(Long.parseLong(in.uid), "", LocaleHelper.getEnglishText(in.name), "",
                            in.link == null ? "" : LocaleHelper.getEnglishText(in.link));
                }
                info.showClose = "true".equalsIgnoreCase(in.canClose);
                info.textOnly = true;
                info.label = in.appRouter;
                infoList.add(info);
            }
            // When every entry has been closed, the carousel hides again, and a refresh is needed
            // if it had been visible.
            if (infoList.size() == 0) {
                if (binding.announcementLunbo.getVisibility() == View.VISIBLE) {
                    needRefresh = true;
                }
                binding.announcementLunbo.setVisibility(View.GONE);
            } else {
                binding.announcementLunbo.setImagesInfo(infoList);
                binding.announcementLunbo.setOnItemClickListener(new LoopLunbo.OnItemClickListener2() {
                    @Override
                    public void onItemClick(View view, LoopLunbo.ImageInfo item) {
                        // Records the tapped id once in quanolio:OFFICIAL_RADE_NOTICE. Routing
                        // matches the notification banner, except that linkUrl is used as given.
                        String history = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:OFFICIAL_RADE_NOTICE", "");
                        // The read list is stored as comma-separated ids, and an id already
                        // present is not added again.
                        String[] ids = history.split(",");
                        boolean flag = false;
                        for (int i = 0; i < ids.length; i++) {
                            if (ids[i].equalsIgnoreCase("" + item.id)) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            String add = TextChecks.isEmpty(history) ? "" + item.id : history + "," + item.id;
                            WalletPrefsStore.writeValue(APP.e(), "quanolio:OFFICIAL_RADE_NOTICE", add);
                        }
                        Class destination = AppRoutes.screenOf(item.label);
                        if (destination != null) {
                            if (destination == SharedUserSettings.class) {
                                SharedUserSettings.getShared(APP.e()).i((BaseActivity) MainPageNewFragment.this.getActivity());
                            } else if (destination == WebView.class) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(AppRoutes.paramsOf(item.label).replace("url=", "")));
                                startActivity(intent);
                            } else {
                                getToaster().d("bannerLink", item.label);
                                getToaster().i(MainActivity.class);
                            }
                        } else if (TextChecks.isNotEmpty(item.linkUrl)) {
                            getToaster().d("url", item.linkUrl);
                            getToaster().i(DefaultWebViewActivity.class);
                        }
                    }
                });
                binding.announcementLunbo.setOnItemCloseClickListener(new LoopLunbo.OnItemClickListener2() {
                    @Override
                    public void onItemClick(View view, LoopLunbo.ImageInfo item) {
                        String text = (String) WalletPrefsStore.readValue(APP.e(), "quanolio:OFFICIAL_CLOSE_NOTICE", "");
                        // The id is appended to the closed list, which the next rebuild checks
                        // against each uid.
                        String notice = TextChecks.isEmpty(text) ? String.valueOf(item.id) : text + "," + String.valueOf(item.id);
                        WalletPrefsStore.writeValue(APP.e(), "quanolio:OFFICIAL_CLOSE_NOTICE", notice);
                        refreshAnnouncements();
                    }
                });
            }
        } else {
            needRefresh = binding.announcementLunbo.getVisibility() == View.VISIBLE;
            binding.announcementLunbo.setVisibility(View.GONE);
        }
        // Only a visibility change posts setupSlideLayout, and the posted task first checks that
        // the fragment is still attached.
        if (needRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    setupSlideLayout();
                }
            }, 300L);
        }
    }

    /**
     * For a created wallet, it tries to load the credentials, treating an exception as none found,
     * and calls CurrentWalletState's N when none are found. It then calls
     * AccountUtils.clearMnemonicEncryption with DexAccountChecker's q0 and isDexWalletReady.
     */
    public final void ensureCredentials() {
        if (!AccountUtils.isWalletCreatedOrFinished(getActivity())) {
            return;
        }
        Credentials credentials = null;
        try {
            credentials = CurrentWalletState.loadCredentialsOrBackup(getActivity(), "");
        } catch (Exception e) {
        }
        if (credentials == null) {
            CurrentWalletState.N(getActivity(), "");
        }
        AccountUtils.clearMnemonicEncryption(getActivity(), DexAccountChecker.getInstance(APP.e()).q0(), AccountUtils.isDexWalletReady(APP.e()));
    }

    /**
     * Shows the contract-upgrade prompt at most once per session and once per version. It needs a
     * ready wallet, no PWD_CHANGE_CONFIRM value, BackendWalletRecord's u() false,
     * AccountManager2's J() and no password lock. When Play Services are available, the Google
     * backup notice must already have been shown. A non-empty SharedUserSettings t() version that
     * differs from the stored one is saved before SharedUserSettings' j runs.
     */
    public final void checkContractUpgrade() {
        if (noticeShown) {
            return;
        }
        if (AccountUtils.isDexWalletReady(APP.e())) {
            if (TextChecks.isNotEmpty((String) WalletPrefsStore.readValue(APP.e(), "PWD_CHANGE_CONFIRM", ""))) {
                return;
            }
            if (BackendWalletRecord.getInstance(APP.e()).u()) {
                return;
            }
            if (AccountManager2.getInstance(APP.e()).J()) {
                long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
                if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
                    return;
                }
                if (GoogleDriveBackup.isPlayServicesAvailable() && !"true".equalsIgnoreCase((String) WalletPrefsStore.readValue(APP.e(), "GOOGLE_BACKUP_NOTICE_SHOW1", ""))) {
                    return;
                }
                if (TextChecks.isNotEmpty(SharedUserSettings.getShared(APP.e()).t()) && !SharedUserSettings.getShared(APP.e()).t()
                        .equalsIgnoreCase((String) WalletPrefsStore.readValue(APP.e(), "quanolio:UPGRADE_CONTRACT_LATEST_VERSION", ""))) {
                    noticeShown = true;
                    WalletPrefsStore.writeValue(APP.e(), "quanolio:UPGRADE_CONTRACT_LATEST_VERSION", SharedUserSettings.getShared(APP.e()).t());
                    SharedUserSettings.getShared(APP.e()).j((BaseActivity) getActivity(), true);
                }
            }
        }
    }

    /**
     * First build of the screen. A single-card network selects layer 1 before the cards are built,
     * and observers are attached before setShowMoney so the eye icons follow. The first card is
     * refreshed only for a created wallet, and switchLayer without animation then arranges the
     * cards. It ends with the banner, SharedWalletCreateManager's D, AccountManager2's A and the
     * header refresh.
     */
    @Override
    public void initData() {
        if (viewModel.getCardCount(AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e()))) == 1) {
            layerIndex = 1;
        }
        initCards();
        bindCardListeners();
        observeViewModel();
        viewModel.setShowMoney(((Boolean) WalletPrefsStore.readValue(APP.e(), "SHOW_MONEY", Boolean.TRUE)).booleanValue());
        refreshAnnouncements();
        showBackupNoticeDelayed();
        if (AccountUtils.isWalletCreatedOrFinished(APP.e())) {
            updateCardState(1);
        }
        initSlideListeners();
        onLayerChanged(0);
        ensureCredentials();
        switchLayer(layerIndex, false);
        refreshNotificationBanner();
        SharedWalletCreateManager.getShared(APP.e()).D();
        AccountManager2.getInstance(APP.e()).A();
        refreshWalletInfo();
        if (AccountUtils.isEthereumFamilyNetwork(APP.e())) {
            binding.notificationButton.setVisibility(View.VISIBLE);
        } else {
            binding.notificationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inactive guardian state only refreshes NotificationBadges' o. Otherwise, with
     * AccountManager2's J() and a non-empty guardian list, guardianCountLow becomes true for an
     * r() level from 1 to 4. A level of exactly 1 opens GuardianRiskActivity when the stored
     * reminder is 0 or 2, the host is alive and noticeShown is false; writing 1 afterwards keeps
     * it from opening again.
     */
    public final void checkGuardianRisk() {
        if (!WalletCreateManager.checkActionState((BaseActivity) getActivity(), "", "", false, true, true)) {
            NotificationBadges.get(APP.e()).o((BaseActivity) getActivity());
            return;
        }
        if (!AccountManager2.getInstance(APP.e()).J()) {
            return;
        }
        if (GuardianSafetyLevel.getInstance(APP.e()).o().size() == 0) {
            return;
        }
        int level = GuardianSafetyLevel.getInstance(APP.e()).r();
        guardianCountLow = level > 0 && level < 5;
        refreshRedPacketStub();
        NotificationBadges.get(APP.e()).o((BaseActivity) getActivity());
        int highRiskRemind = (Integer) WalletPrefsStore.readValue(APP.e(), "quanolio:guardian_notice_high", 0);
        if ((highRiskRemind == 0 || highRiskRemind == 2) && level == 1 && ActivityStack.isAlive(getActivity()) && !noticeShown) {
            getToaster().j(GuardianRiskActivity.class);
            noticeShown = true;
            WalletPrefsStore.writeValue(APP.e(), "quanolio:guardian_notice_high", 1);
        }
    }

    /**
     * initView sets the listeners; this hook, which BaseFragment runs between initView and
     * initData, makes the view model initData needs.
     */
    @Override
    public void initListener() {
        initViewModel();
    }

    /**
     * The provider is scoped to the fragment, so the same view model survives view recreation.
     * networkType is also read here, before initData uses the view model.
     */
    public void initViewModel() {
        networkType = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.e()));
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(APP.e()))
                .get(MainPageNewViewModel.class);
    }

    /**
     * Layer 1 refreshes the first card and any other value refreshes the second. During a password
     * lock neither is refreshed, because checkPwdLockCountdown has drawn the lock state. A
     * pendingRefresh set by the card update triggers WalletStatusCheck's r once per wallet and is
     * then cleared.
     */
    public final void updateCardState(int layer) {
        if (checkPwdLockCountdown()) {
            return;
        }
        if (layer == 1) {
            updateWalletCard(false);
        } else {
            updateSecondCard();
        }
        if (pendingRefresh) {
            if (!statusSynced) {
                statusSynced = true;
                WalletStatusCheck.get(APP.e()).r();
            }
            pendingRefresh = false;
        }
    }

    /**
     * Sets the header and function-button listeners and adds the control fragment. The header
     * layout listener posts setupSlideLayout while the slide maximum is still zero, so the range
     * is set once the header has a size.
     */
    @Override
    public void initView() {
        // open is static and is reset each time the view is built.
        YChangeLayout.open = false;
        controlFragment = new MainPageNewControlFragment();
        getChildFragmentManager().beginTransaction().add(2131296733, controlFragment).commitAllowingStateLoss();
        binding.walletManagerButton.setOnClickListener(view -> onWalletManagerClick(view));
        binding.avatarImage.setOnClickListener(view -> onHeadIconClick(view));
        binding.settingsButton.setOnClickListener(view -> onSettingsClick(view));
        binding.notificationButton.setOnClickListener(view -> onNotificationClick(view));
        binding.scanButton.setOnClickListener(view -> onScanClick(view));
        binding.transactionButton.setOnClickListener(view -> onTransactionClick(view));
        binding.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.slideLayout.getMaxY() == 0.0F) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setupSlideLayout();
                        }
                    }, 300L);
                }
            }
        });
        binding.walletStatusLayout.setOnClickListener(view -> onMainActionClick(view));
        binding.announcementLunbo.setOnClickListener(view -> onAnnouncementClick(view));
        // Pull-to-refresh also refreshes GasTank on layer 1.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout layout) {
                // Reloads balances, NFTs, account data, activity history, badges and the control
                // fragment's content.
                BalanceRepository.get(APP.e()).X0();
                SharedNftCache.getShared(APP.e()).g0();
                AccountManager2.getInstance(APP.e()).A();
                SharedActivityHistoryManager.getShared(APP.e()).u();
                NotificationBadges.get(APP.e()).p();
                if (controlFragment != null) {
                    controlFragment.refresh();
                }
                if (layerIndex == 1) {
                    GasTank.get(APP.e()).r();
                }
            }
        });
        binding.networkWarningButton.setOnClickListener(view -> onTipClick(view));
        binding.utilityButton.setOnClickListener(view -> onUtilityClick(view));
        binding.pendingTip.setOnClickListener(view -> onPendingTipClick(view));
        binding.noticeLunbo.setOnItemClickListener((view, item) -> onLunboItemClick(view, item));
        binding.noticeLunbo.setOnItemCloseClickListener((view, item) -> onLunboCloseClick(view, item));
        binding.networkSelectButton.setOnClickListener(view -> onMoreMenuClick(view));
    }

    public final void refreshOperationRecord() {
        NotificationBadges.get(APP.e()).q();
    }

    /**
     * Derives the first card's view model status. A wallet failing isAccountOwner2Fa gets UNKNOWN
     * or RECOVER_DONE, and a non-smart wallet gets IDLE. A wallet failing isDexWalletReady is read
     * from P(), N(), source, step and the create deadline, which may start createWalletTimer or a
     * delayed pending dialog. A ready wallet sets the strip and badges from BackendWalletRecord,
     * guardians and SharedUserSettings.
     */
    public final void updateWalletCard(boolean initNum) {
        if (cardBinding != null && getActivity() != null) {
            if (!AccountUtils.isAccountOwner2Fa(APP.e())) {
                if (AccountUtils.isRecoverCreatePending(APP.e())) {
                    viewModel.setStatus(MainPageNewViewModel.STATUS_UNKNOWN);
                } else {
                    viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVER_DONE);
                }
                return;
            }
            if (!AccountUtils.isSmartWallet(APP.e())) {
                viewModel.setStatus(MainPageNewViewModel.STATUS_IDLE);
                return;
            }
            Log.i("walletcreatenew", "wallet checkl1status " + AccountUtils.isDexWalletReady(APP.e()));
            viewModel.setStatus(MainPageNewViewModel.STATUS_IDLE);
            long effectiveAt = (Long) WalletPrefsStore.readValue(APP.e(), "quanolio:PWD_effectiveAt", 0L);
            if (!AccountUtils.isDexWalletReady(APP.e())) {
                pendingRefresh = true;
                setWalletStatus(0);
                // When T() holds: P() 6 sets TRANSFER and continues, and 0, 1 and 5 stop with
                // RECOVERING. Values 2 and 3 stop with ACTIVATING when O().jobType is 2, and
                // otherwise set RECOVERING and continue.
                if (SharedWalletCreateManager.getShared(APP.e()).T()) {
                    int state = SharedWalletCreateManager.getShared(APP.e()).P();
                    if (state == 6) {
                        viewModel.setStatus(MainPageNewViewModel.STATUS_TRANSFER);
                    } else {
                        if (state == 1 || state == 0 || state == 5) {
                            viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
                            return;
                        }
                        if (state == 2 || state == 3) {
                            if (SharedWalletCreateManager.getShared(APP.e()).O().jobType == 2) {
                                viewModel.setStatus(MainPageNewViewModel.STATUS_ACTIVATING);
                                return;
                            }
                            viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
                        }
                    }
                }
                // A non-zero N() replaces whatever status was set above.
                if (SharedWalletCreateManager.getShared(APP.e()).N() != 0) {
                    viewModel.setStatus(MainPageNewViewModel.STATUS_ACTIVATING);
                    return;
                }
                int step = AccountUtils.getCreateWalletStep(APP.e());
                int source = AccountUtils.getCreateWalletSource(APP.e());
                Log.i("walletcreatenew", "wallet created false  source " + source);
                CurrentWalletState.d creating = CurrentWalletState.d.CREATING;
                // Once the step reaches CREATING, any running countdown is cancelled.
                if (step >= creating.ordinal()) {
                    if (createWalletTimer != null) {
                        createWalletTimer.cancel();
                        createWalletTimer = null;
                    }
                }
                // The record comes from CurrentWalletState.L split on commas. Fields 0 and 6 are
                // read below, and fewer than seven fields count as success in the deposit branch.
                String[] result = CurrentWalletState.L(APP.e()).split(",");
                if ((source == CurrentWalletState.c.CREATE.ordinal() || source == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal()) && AccountUtils.isWalletCounterFactual(APP.e())
                        && !AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                    updateCreateStatus();
                    if (viewModel != null && viewModel.upgradeNeeded.getValue() != null
                            && viewModel.upgradeNeeded.getValue().booleanValue() && DexAccountChecker.getInstance(APP.e()).q0()) {
                        setWalletStatus(5);
                    }
                } else {
                    CurrentWalletState.c recoverCreate = CurrentWalletState.c.RECOVER_CREATE;
                    if (source == recoverCreate.ordinal() && !AccountUtils.isWalletCounterFactual(APP.e())) {
                        updateCreateStatus();
                    } else if (source == recoverCreate.ordinal() && AccountUtils.isWalletCounterFactual(APP.e()) && !AccountUtils.isWalletCounterFactualCreating(APP.e())) {
                        updateCreateStatus();
                    } else if (source == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                        if (step >= CurrentWalletState.d.STEP_DEPOSIT.ordinal()) {
                            viewModel.setStatus(MainPageNewViewModel.STATUS_CREATING);
                        } else {
                            viewModel.setStatus(MainPageNewViewModel.STATUS_FAILED);
                        }
                    } else {
                        Log.i("walletcreatenew", "walletcreatefalse else  =  step " + step + "  payinfo = " + result);
                        if (step >= CurrentWalletState.d.STEP_DEPOSIT.ordinal()) {
                            if (step >= creating.ordinal()) {
                                updateCreateStatus();
                            } else if (result.length >= 7) {
                                if ("true".equalsIgnoreCase(result[0])) {
                                    viewModel.setStatus(MainPageNewViewModel.STATUS_SUCCESS);
                                    setWalletStatus(4);
                                } else if ("true".equalsIgnoreCase(result[6])) {
                                    viewModel.setStatus(MainPageNewViewModel.STATUS_ACTIVATING);
                                } else {
                                    viewModel.setStatus(MainPageNewViewModel.STATUS_SUCCESS);
                                    setWalletStatus(4);
                                }
                            } else {
                                viewModel.setStatus(MainPageNewViewModel.STATUS_SUCCESS);
                                setWalletStatus(4);
                            }
                        } else if (step != CurrentWalletState.d.STEP_DEFAULT.ordinal()) {
                            // A deadline of 0 ends here, leaving the status set earlier in this
                            // method.
                            if (CurrentWalletState.o0(APP.e()).longValue() == 0L) {
                                return;
                            }
                            long remainTime = CurrentWalletState.o0(APP.e()) - System.currentTimeMillis();
                            Log.i("walletcreatenew", "walletcreatefalse else  =  remaintime " + remainTime);
                            // Past the deadline, the card shows RECOVERING and the pending dialog
                            // follows 1000 ms later through scheduleWalletCheck.
                            if (remainTime <= 0L) {
                                viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
                                scheduleWalletCheck(1000L);
                            } else {
                                if ("true".equalsIgnoreCase(result[0])) {
                                    viewModel.setStatus(MainPageNewViewModel.STATUS_SUCCESS);
                                    setWalletStatus(4);
                                } else {
                                    viewModel.setStatus(MainPageNewViewModel.STATUS_SUCCESS);
                                    setWalletStatus(4);
                                }
                                // During a password lock the countdown is not started.
                                if (AccountUtils.isWalletCreatedOrFinished(APP.e()) && ServerClock.currentTimeMillis() < effectiveAt - 1000L) {
                                    return;
                                }
                                if (createWalletTimer != null) {
                                    createWalletTimer.cancel();
                                    createWalletTimer = null;
                                }
                                DateFormatUtils.formatHms(Long.valueOf(remainTime / 1000L).intValue());
                                // Runs until the deadline; only onFinish changes state, setting
                                // RECOVERING and showing the pending dialog.
                                createWalletTimer = new CountDownTimer(remainTime, 1000L) {
                                    @Override
                                    public void onFinish() {
                                        viewModel.setStatus(MainPageNewViewModel.STATUS_RECOVERING);
                                        showPendingDialog();
                                    }

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String timeStr = DateFormatUtils.formatHms(Long.valueOf(millisUntilFinished / 1000L).intValue());
                                        String.format(AppResources.getString(2131889016), timeStr).indexOf(timeStr);
                                    }
                                };
                                createWalletTimer.start();
                            }
                        } else {
                            if (viewModel != null && viewModel.upgradeNeeded.getValue() != null
                                    && viewModel.upgradeNeeded.getValue().booleanValue() && DexAccountChecker.getInstance(APP.e()).q0()) {
                                setWalletStatus(5);
                            }
                        }
                    }
                }
            } else {
                // A ready wallet starts push setup on each refresh; initPushSubscription returns
                // at once while pushRegistered is set.
                initPushSubscription();
                if (BackendWalletRecord.getInstance(APP.e()).u()) {
                    if (BackendWalletRecord.getInstance(APP.e()).B()) {
                        viewModel.setStatus(MainPageNewViewModel.STATUS_UNLOCKED);
                        setWalletStatus(3);
                    } else {
                        setWalletStatus(2);
                        viewModel.setStatus(MainPageNewViewModel.STATUS_UPGRADING);
                    }
                    return;
                }
                // Strip codes 2 and 3 belong to the BackendWalletRecord u() state above and are
                // cleared once it no longer holds.
                if (walletStatus == 2 || walletStatus == 3) {
                    setWalletStatus(0);
                }
                // More than two from WalletScreenHelper.countActiveGuardians clears the NotificationBadges notice flag. Otherwise the flag follows
                // guardianWarning and, when GuardianSafetyLevel.isLevelLoaded() holds, whether any guardian is listed.
                if (WalletScreenHelper.countActiveGuardians(APP.e()) > 2) {
                    NotificationBadges.get(APP.e()).t(false);
                    setWalletStatus(0);
                } else {
                    LiveData<Boolean> guardianWarning = viewModel.guardianWarning;
                    if (guardianWarning != null && guardianWarning.getValue() != null
                            && guardianWarning.getValue().booleanValue()) {
                        if (GuardianSafetyLevel.isLevelLoaded()) {
                            List<Guardian> list = GuardianSafetyLevel.getInstance(APP.e()).o();
                            NotificationBadges.get(APP.e()).t(list.size() != 0);
                        }
                    } else {
                        NotificationBadges.get(APP.e()).t(false);
                    }
                }
                // With SharedUserSettings's u(), a pending id above 0 gives STATUS_FAILED, and otherwise
                // STATUS_LOCKED.
                if (SharedUserSettings.getShared(APP.e()).u()) {
                    pendingRefresh = true;
                    if (SharedUserSettings.getShared(APP.e()).q() > 0L) {
                        viewModel.setStatus(MainPageNewViewModel.STATUS_FAILED);
                    } else {
                        viewModel.setStatus(MainPageNewViewModel.STATUS_LOCKED);
                    }
                    return;
                }
                viewModel.setStatus(MainPageNewViewModel.STATUS_IDLE);
            }
        }
    }
}
