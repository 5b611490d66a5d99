/*
 * Lists the stored wallets grouped by owner and lets the user switch to a wallet, copy its
 * address, delete it, rename it, open its group options or back up its group. The bindLayout,
 * initData and initOther overrides set up the bindings, the listeners and the adapter. The adapter
 * shares the displayedItems list, which reloadWalletList rebuilds in place from
 * AccountUtils.getValidWallets. initOther also starts a chain-id scan: fetchNextWalletVersion
 * sends one contract-version request at a time, and each response or error calls it again until
 * the list is used up. migrateWalletNetworks then rewrites mismatched networks and removes the
 * overlay. The activity is registered with EventBus from onCreate to onDestroy, and the
 * wallet-change, delete and import events close it.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.WalletSwitching;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletAddChooseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity;
import quanolio.defi.wallet.adapter.wallet.WalletManageAdapter;
import quanolio.defi.wallet.databinding.DialogManagerWalletBinding;
import quanolio.defi.wallet.databinding.HeadWalletManagerBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletBootstrap;

/**
 * Keeps the screen state in public fields that its own callbacks and EventBus handler read and
 * write, all on the instance that is registered with EventBus.
 */
public class WalletManagerActivity extends BaseActivity {
    public DialogManagerWalletBinding managerDialogBinding;
    /**
     * Inflated without a parent and later added as the adapter's header row, so it sits above the
     * first wallet row.
     */
    public HeadWalletManagerBinding headBinding;

    public int pendingCount = 0;
    /**
     * Counted again from zero on every reload and passed to AccountUtils.setEthereumWalletCount.
     */
    public int ethereumWalletCount = 0;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned; click positions index straight into it.
     */
    public List<WalletManageAdapter.ManageItem> displayedItems;
    /**
     * Refilled on each reload with wallets for which isWalletUnavailable is true.
     */
    public List<WalletManageAdapter.ManageItem> unavailableItems;
    public WalletManageAdapter adapter;
    /**
     * When true, btnSwitch skips the address copy, selectButton is ignored and a back press runs
     * applyPendingDelete instead of closing.
     */
    public boolean inSelectMode = false;
    /**
     * Set by a confirmed delete and consumed by applyPendingDelete, which then switches to a
     * remaining wallet or closes the screen.
     */
    public boolean pendingDelete = false;
    /**
     * Persisted under WALLETMANAGER_HIDE_UNAVAILABLE; it decides which checkbox icon the header
     * shows.
     */
    public boolean hideUnavailable = true;
    /**
     * Only the first reload scrolls to the current wallet; later reloads keep the user's scroll
     * position.
     */
    public boolean firstLoad = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and onPreInit, so the pan mode is in place before any content
        // is bound.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Registered after setup has run, so only events posted after this point reach
        // onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindLayout() {
        managerDialogBinding = DataBindingUtil.setContentView(this, R.layout.dialog_manager_wallet);
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_wallet_manager, null, false);
        // readValue returns an Object that is cast to Boolean; with the default true, a fresh
        // install starts with unavailable wallets hidden.
        hideUnavailable = (Boolean) WalletPrefsStore.readValue(APP.getInstance(), "WALLETMANAGER_HIDE_UNAVAILABLE", true);
    }

    @Override
    public void initView() {

    }

    private void onBackClick(View view) {
        closePage();
    }

    private void onAddWalletClick(View view) {
        // Ignores a quick second tap so the add screen is not opened twice.
        if (DoubleTapGuard.isFastClick())
            return;
        getRouter().navigate(WalletAddChooseActivity.class);
    }

    private void onHideUnavailableClick(View view) {
        // Uses the isFastClick(1L) overload rather than the no-argument form used by the add
        // button.
        if (DoubleTapGuard.isFastClick(1L)) return;
        hideUnavailable = !hideUnavailable;
        // The new value is saved first, so bindLayout reads it back when the screen is next
        // opened.
        WalletPrefsStore.writeValue(APP.getInstance(), "WALLETMANAGER_HIDE_UNAVAILABLE", hideUnavailable);
        if (hideUnavailable) {
            headBinding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_checkbox_check));
        } else {
            headBinding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_checkbox_uncheck));

        }
        // Rebuilds the rows after the flag and the icon have changed.
        reloadWalletList();
    }

    @Override
    public void initData() {
        managerDialogBinding.titleView.setOnBackClickListener(this::onBackClick);
        managerDialogBinding.titleView.setTitle(AppResources.getString(R.string.manager_wallet_title));
        managerDialogBinding.titleView.setRightVisibility(View.GONE);
        // contentLayout acts as the add-wallet button; reloadWalletList hides it when there are no
        // rows.
        managerDialogBinding.contentLayout.setOnClickListener(this::onAddWalletClick);
        headBinding.panel.setOnClickListener(this::onHideUnavailableClick);
        // Matches the initial icon to the persisted flag, using the same two drawables as the
        // toggle.
        if (hideUnavailable) {
            headBinding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_checkbox_check));
        } else {
            headBinding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.ic_checkbox_uncheck));
        }
    }

    @Override
    public void initOther() {
        // Starts the background status check before the list is built.
        WalletBootstrap.checkWalletStatusesInBackground();
        displayedItems = new ArrayList<>();
        unavailableItems = new ArrayList<>();
        // Given displayedItems itself, so notifyDataSetChanged after an in-place refill is enough
        // to show new rows.
        adapter = new WalletManageAdapter(R.layout.item_manage_wallet, displayedItems);
        // The row buttons this screen answers below (the adapter registers its own set under other names).
        adapter.addChildClickViewIds(R.id.btnSwitch, R.id.selectButton, R.id.select_button_delete, R.id.select_button_nickname, R.id.select_button_group_optns, R.id.select_button_groupbackup);
        adapter.addHeaderView(headBinding.getRoot());
        managerDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        managerDialogBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter qadapter, View view, int position) {

                // walletData is captured here and also used later inside the delete dialog's
                // listener.
                WalletEntity walletData = (displayedItems.get(position).wallet);
                if (view.getId() == R.id.btnSwitch) {
                    List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
                    // If this entry is not usable, the loop accepts any other valid entry with the
                    // same owner and address that is usable. For example, one account stored for
                    // two networks passes if either copy is usable.
                    boolean bCheck = AccountUtils.isWalletUsable(APP.getInstance(), walletData);
                    if (!bCheck) {
                        for (int i = 0; i < wallets.size(); i++) {
                            if (wallets.get(i).owner.equalsIgnoreCase(walletData.owner)
                                    && wallets.get(i).walletAddress.equalsIgnoreCase(walletData.walletAddress)
                                    && AccountUtils.isWalletUsable(APP.getInstance(), wallets.get(i))
                            ) {
                                bCheck = true;
                            }
                        }
                    }

                    if (!bCheck) {
                        // No usable copy exists, so the user is told to back up the mnemonic and
                        // nothing else happens.
                        AppToast.showWarning(AppResources.getString(R.string.wallet_need_backup_mnemonic_tip));
                        return;
                    }
                    if (!inSelectMode) {
                        // Copies the value stored under quanolio:contract_wallet in the wallet's
                        // file, which is empty when none is stored; this only happens outside
                        // select mode.
                        WalletScreenHelper.copyAddressToClipboard(APP.getInstance(),
                                (String) WalletPrefsStore.readFromFile(APP.getInstance(), walletData.getWalletFileName(), "quanolio:contract_wallet", ""));
                    }
                } else if (view.getId() == R.id.selectButton) {
                    if (inSelectMode) {

                        return;
                    }
                    // Rows at or after the adapter's selected position are ignored unless that
                    // position is -1. reloadWalletList sets it to the row count, so with 3 rows
                    // every position from 0 to 2 passes.
                    if (position >= adapter.getSelectedPosition() && adapter.getSelectedPosition() != -1) {
                        return;
                    }
                    String walletAddress = walletData.getContractAddress();
                    if (TextChecks.isEmpty(walletAddress)) {
                        return;
                    }
                    // Tapping the wallet that is already current (same contract address and owner)
                    // does nothing.
                    if (walletAddress.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance())) && walletData.owner.equalsIgnoreCase(CurrentWalletState.getOwnerKeyAddress(APP.getInstance()))) {
                        return;
                    }
                    // dividerView serves as the busy indicator while switching; both outcome
                    // callbacks hide it again.
                    managerDialogBinding.dividerView.setVisibility(View.VISIBLE);
                    WalletEntity walletSwitch = displayedItems.get(position).wallet;
                    List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
                    // Among valid entries with the same address and owner, the one whose network
                    // matches the account's stored CURRENT_NETWORK is chosen. If none matches, the
                    // displayed entry is used. For example, if an account is stored for networks X
                    // and Y and CURRENT_NETWORK is "Y", the Y entry is switched to.
                    for (int i = 0; i < wallets.size(); i++) {
                        if (wallets.get(i).walletAddress.equalsIgnoreCase(walletSwitch.walletAddress)
                                && wallets.get(i).owner.equalsIgnoreCase(walletSwitch.owner)) {
                            String balanceType =
                                    (String) WalletPrefsStore.readFromFile(
                                            APP.getInstance(),
                                            AccountUtils.formatText(walletSwitch.walletAddress),
                                            "account:CURRENT_NETWORK", "");
                            if (wallets.get(i).network.toString().equalsIgnoreCase(balanceType)) {
                                walletSwitch = wallets.get(i);

                            }
                        }
                    }
                    // The creation step defaults to 0, so a wallet with no stored step counts as
                    // unfinished and is not switched to.
                    Integer step = (Integer) WalletPrefsStore.readFromFile(APP.getInstance(), walletSwitch.getWalletFileName(), "quanolio:create_wallet_step", 0);
                    if (step < CurrentWalletState.d.STEP_FINISHED.ordinal()) {
                        return;
                    }

                    WalletBootstrap.switchToWallet(walletSwitch, new CompletionCallback() {
                        @Override
                        public void onSuccess() {
                            managerDialogBinding.dividerView.setVisibility(View.GONE);
                            // On success the page closes, then the main screen is sent to tab 0,
                            // then WalletChange is posted.
                            closePage();
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                        }

                        @Override
                        public void onError(Throwable e) {
                            managerDialogBinding.dividerView.setVisibility(View.GONE);
                            // On failure the user stays on this screen and is shown a hint.
                            AppToast.showHint(AppResources.getString(R.string.switch_wallet_failed));

                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
                } else if (view.getId() == R.id.select_button_delete) {
                    // Nothing is removed until the user confirms; the listener attached to the
                    // dialog does the deletion.
                    new AppAlertDialog(WalletManagerActivity.this).p(AppResources.getString(R.string.delete_wallet_hint))
                            .u(AppResources.getString(R.string.str_label_cancel)).y(AppResources.getString(R.string.str_delete))
                            .x(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Marks a pending delete so that leaving select mode switches
                                    // to the first remaining wallet or closes the page.
                                    pendingDelete = true;
                                    WalletBootstrap.removeWallet(walletData);
                                    AppToast.showSuccess(AppResources.getString(R.string.wallet_delete_success));
                                    // Rebuilds the rows at once so the removed wallet disappears
                                    // from the list.
                                    reloadWalletList();
                                }
                            }).show();
                } else if (view.getId() == R.id.select_button_nickname) {
                    // Opens the account settings screen without passing any extras.
                    getRouter().navigate(WalletAccountSettingActivity.class);
                } else if (view.getId() == R.id.select_button_group_optns) {

                    // The group file name is derived from the owner address. When no nickname is
                    // stored there, the label falls back to the group word plus the row's
                    // groupCount, for example "… 2" for the second owner.
                    String fileName = AccountUtils.formatLabel(displayedItems.get(position).wallet.owner);
                    String nickName = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fileName, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
                    if (TextChecks.isEmpty(nickName)) {
                        nickName = AppResources.getString(R.string.str_wallet_group) + " " + displayedItems.get(position).groupCount;
                    }
                    // The extras are put on the router before navigate, under the keys
                    // group_filename and nick_name.
                    getRouter().putString("group_filename", fileName);
                    getRouter().putString("nick_name", nickName);
                    getRouter().navigate(WalletAccountGroupOptionsActivity.class);
                } else if (view.getId() == R.id.select_button_groupbackup) {

                    // Holds this activity only through a WeakReference. When the callback's c
                    // method runs it opens the backup flow; its a method does nothing.
                    GasTokenPicker.show(new WeakReference<>(asBaseActivity()), 999,
                            false,
                            new SecurityCheck.d() {
                                @Override
                                public void c(int option) {
                                    String fileName = AccountUtils.formatLabel(displayedItems.get(position).wallet.owner);
                                    String nickName = (String) WalletPrefsStore.readFromFile(APP.getInstance(), fileName, "wallet_group:ACCOUNT_GROUP_NICKNAME", "");
                                    if (TextChecks.isEmpty(nickName)) {
                                        nickName = AppResources.getString(R.string.str_wallet_group) + " " + displayedItems.get(position).groupCount;
                                    }
                                    // The backup screen reads onlyBackup and groupFileName, a
                                    // different key spelling from the group_filename passed to the
                                    // options screen.
                                    getRouter().putBoolean("onlyBackup", true);
                                    getRouter().putString("groupFileName", fileName);
                                    getRouter().navigate(WalletCreateMnemonicActivity.class);
                                }

                                @Override
                                public void a(int option) {

                                }
                            });
                }
            }
        });
        // Draws the adapter while the list is still empty; reloadWalletList fills it straight
        // after.
        adapter.notifyDataSetChanged();
        reloadWalletList();
        // Restarts the chain-id scan at the first wallet. The overlay shown next stays up until
        // migrateWalletNetworks calls hideOverlay.
        chainCheckIndex = 0;
        showDefaultOverlay();
        fetchNextWalletVersion();

    }

    private void closePage() {
        this.finish();
    }

    /**
     * Cursor into the valid-wallet list. It survives between the asynchronous calls of the scan.
     */
    public int chainCheckIndex = 0;

    // Requests the contract version of the next Taiko wallet without a stored chain id; afterwards migrates networks
    public final void fetchNextWalletVersion() {
        Log.e("chainidcheck", "index = " + chainCheckIndex);
        // The list is fetched again on every call, and the cursor is applied to the fresh list.
        List<WalletEntity> listWallet = AccountUtils.getValidWallets(APP.getInstance());
        while (chainCheckIndex < listWallet.size()) {
            WalletEntity walletData = listWallet.get(chainCheckIndex);
            // Only wallets accepted by isTaikoWallet whose stored chain id is still 0 need a
            // request.
            if (walletData != null && AccountUtils.isTaikoWallet(APP.getInstance(), walletData)
                    && (Long) WalletPrefsStore.readFromFile
                    (APP.getInstance(), walletData.getWalletFileName(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0)) == 0) {
                fetchWalletContractVersion(walletData);
                // The cursor moves past the requested wallet before returning, so the callback
                // resumes with the next one. For wallets [A non-Taiko, B Taiko with id 0, C Taiko
                // with id 5], the first call requests B and leaves the index at 2. The callback's
                // call then skips C and ends at 3.
                chainCheckIndex++;
                return;
            }
            chainCheckIndex++;
        }
        // Reached only once no wallet is left to query, so the migration sees every chain id
        // fetched in this scan.
        migrateWalletNetworks();
    }

    // Moves Taiko wallets whose chain id belongs to another network to that network and renames their files
    public final void migrateWalletNetworks() {
        // Tracks whether any wallet changed, so the list is saved and reloaded only when needed.
        boolean bFixed = false;
        List<WalletEntity> listWallet = AccountUtils.getValidWallets(APP.getInstance());
        for (int i = 0; i < listWallet.size(); i++) {
            WalletEntity walletData = listWallet.get(i);
            if (walletData == null || !AccountUtils.isTaikoWallet(APP.getInstance(), walletData)) {
                continue;
            }
            long chainId = (Long) WalletPrefsStore.readFromFile(APP.getInstance(), walletData.getWalletFileName(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0));
            // A chain id of 0 is still unknown, so the wallet is left alone.
            if (chainId == 0) {
                continue;
            }
            // The registry returns a network string for the Taiko type and this chain id. The
            // wallet is changed only when that string is non-empty and is not the plain Taiko
            // name.
            String netWork = SharedContractRegistry.getShared(APP.getInstance()).D(WalletNetWorkType.Taiko.toString(),
                    (Long) WalletPrefsStore.readFromFile(APP.getInstance(), walletData.getWalletFileName(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0)));
            if (TextChecks.isEmpty(netWork) || netWork.equalsIgnoreCase(WalletNetWorkType.Taiko.toString())) {
                continue;
            }
            if (!TextChecks.isNotEmpty(netWork)) {
                continue;
            }
            // Only wallets whose current network name differs from that string are rewritten.
            if (!netWork.equalsIgnoreCase(AccountUtils.getWalletNetworkName(APP.getInstance(), walletData).toString())) {
                // Whether this is the current wallet is checked before any rename, because the
                // file name may change below.
                boolean bCurrentWallet = AccountUtils.getCurrentWallet(APP.getInstance()).getWalletFileName().equalsIgnoreCase(walletData.getWalletFileName());
                if (TextChecks.isNotEmpty(netWork)) {
                    // The type becomes Other, and the actual network name is stored under
                    // NET_WORK_TYPE in the wallet's file.
                    walletData.setNetworkType(WalletNetWorkType.Other);
                    WalletPrefsStore.writeToFile(APP.getInstance(), walletData.getWalletFileName(), "quanolio:NET_WORK_TYPE", netWork);
                }
                // The new file name has the form contractAddress_network_chainId, for example
                // "0xab_N_7". It is applied only when the old name has fewer than three
                // underscore-separated parts. "0xab" gives one part and is renamed, while
                // "0xab_N_7" gives three and is left as is.
                String strNewFileName = walletData.getContractAddress() + "_" + netWork + "_" + chainId;
                if (TextChecks.isNotEmpty(strNewFileName) && walletData.getWalletFileName().split("_").length < 3) {
                    WalletPrefsStore.copyWalletFile(APP.getInstance(), walletData.getWalletFileName(), strNewFileName);
                    walletData.setWalletFileName(strNewFileName);
                }
                // For the current wallet, the current selection is set again and the caches and
                // key prefixes are reset, so later lookups use the new file name.
                if (bCurrentWallet) {
                    AccountUtils.setCurrentWallet(APP.getInstance(), walletData);
                    AccountUtils.resetCache();
                    WalletPrefsStore.resetKeyPrefixes();
                    AccountUtils.restoreCurrentWallet(APP.getInstance());
                }
                // The changed entity is written back into the list, which is saved once after the
                // loop.
                listWallet.set(i, walletData);
                bFixed = true;

            }
        }
        if (bFixed) {
            AccountUtils.saveWalletList(APP.getInstance(), listWallet);
            reloadWalletList();
        }
        // Runs whether or not anything changed, which ends the overlay started in initOther.
        hideOverlay();
    }

    /**
     * Sends the wallet's contract address with an empty second argument. The first lambda passes
     * the response and walletData to onContractVersionLoaded; the second passes the error to
     * onContractVersionError. Both continue the scan, so only one request is in flight at a time.
     */
    public final void fetchWalletContractVersion(WalletEntity walletData) {
        BackendApiClient apiClient = BackendApiClient.sharedClient(APP.getInstance());

        String contract = walletData.getContractAddress();
        apiClient.a().d0()
                .r1(contract, "")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(r
                        -> onContractVersionLoaded(walletData, r), this::onContractVersionError);
    }

    public final void reloadWalletList() {
        // Runs the one-time settings migration first, so migrated nicknames and images are in
        // place before rows are built.
        migrateOldWalletSettings();
        displayedItems.clear();
        List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
        WalletEntity currentWallet = AccountUtils.getCurrentWallet(APP.getInstance());
        unavailableItems.clear();
        for (int i = 0; i < wallets.size(); i++) {
            WalletEntity wallet = wallets.get(i);
            // A missing or empty address is replaced with "", so later equalsIgnoreCase calls on
            // this field have a value to work with.
            if (TextChecks.isEmpty(wallet.walletAddress)) {
                wallet.walletAddress = "";
            }
            if (isWalletUnavailable(wallet)) {
                unavailableItems.add(new WalletManageAdapter.ManageItem(wallet));
            }
        }
        List<WalletManageAdapter.ManageItem> listMain = new ArrayList<>();
        ethereumWalletCount = 0;
        for (int i = 0; i < wallets.size(); i++) {
            WalletEntity wallet = wallets.get(i);
            // An entity with no network type is given Ethereum on this pass and counted as such.
            if (wallet.getNetworkType() == null) {
                wallet.setNetworkType(WalletNetWorkType.Ethereum);
            }
            if (wallet.getNetworkType() == WalletNetWorkType.Ethereum) {
                ethereumWalletCount = ethereumWalletCount + 1;
            }
            // Only the first available entry for each address and owner pair becomes a row. An
            // account stored for several networks therefore appears once.
            if (!isWalletUnavailable(wallet)) {
                boolean bFind = false;
                for (int n = 0; n < listMain.size(); n++) {
                    if (listMain.get(n).wallet.walletAddress.equalsIgnoreCase(wallet.walletAddress) &&
                            listMain.get(n).wallet.owner.equalsIgnoreCase(wallet.owner)) {
                        bFind = true;
                    }
                }
                if (!bFind) {
                    WalletManageAdapter.ManageItem itm = new WalletManageAdapter.ManageItem(wallet);
                    listMain.add(new WalletManageAdapter.ManageItem(wallet));
                }
            }
            // If the account has no stored image yet, AccountUtils.getUserPhoto supplies one,
            // keyed by the formatted wallet address.
            String userphoto = (String) WalletPrefsStore.readFromFile(
                    APP.getInstance(), AccountUtils.formatText(wallet.walletAddress),
                     "account:ACCOUNT_IMAGE", "");
            if (TextChecks.isEmpty(userphoto)) {
                WalletPrefsStore.writeToFile(
                        APP.getInstance(), AccountUtils.formatText(wallet.walletAddress),
                         "account:ACCOUNT_IMAGE", AccountUtils.getUserPhoto(APP.getInstance()));
            }
        }
        // These network names from the registry are checked against each row below to build its
        // networkTypes.
        List<String> visibleNetworks = SharedContractRegistry.getShared(APP.getInstance()).C();

        // Orders wallets by owner address value
        Collections.sort(listMain, new Comparator<WalletManageAdapter.ManageItem>() {
            @Override
            public int compare(WalletManageAdapter.ManageItem lhs, WalletManageAdapter.ManageItem rhs) {
                // Owners are parsed as hexadecimal after dropping a 0x prefix, so "0x0a" comes
                // before "0x0b" (10 is less than 11). A value that cannot be parsed compares as
                // equal. Collections.sort is stable, so entries with the same owner keep their
                // original order.
                try {
                    BigInteger left = new BigInteger(Numeric.cleanHexPrefix(lhs.wallet.owner), 16);
                    BigInteger right = new BigInteger(Numeric.cleanHexPrefix(rhs.wallet.owner), 16);
                    return left.compareTo(right);
                } catch (Exception ex) {
                    return 0;
                }
            }

        });
        int currentIndex = 0;
        // Group numbers start at 1 and go up by one for each new owner.
        int groupCount = 1;
        for (int i = 0; i < listMain.size(); i++) {
            boolean bOwnerFound = false;
            // Only rows already appended to displayedItems are searched. Because the rows are
            // sorted by owner, the first row of each owner becomes the header. For owners [A, A,
            // B], A's first row becomes group 1, its second row is not a header, and B becomes
            // group 2.
            for (int j = 0; j < displayedItems.size(); j++) {
                if (displayedItems.get(j).wallet.owner.equalsIgnoreCase(listMain.get(i).wallet.owner)) {
                    bOwnerFound = true;
                }
            }
            if (!bOwnerFound) {
                listMain.get(i).isGroupHeader = true;
                listMain.get(i).groupCount = groupCount;
                groupCount++;
            }
            // The current row is matched by wallet address only; if several rows match, the last
            // one wins.
            if (currentWallet != null && currentWallet.walletAddress.equalsIgnoreCase(listMain.get(i).wallet.walletAddress)) {
                currentIndex = i;
            }
            // A fresh list on every reload, so networks from an earlier build do not pile up.
            listMain.get(i).networkTypes = new ArrayList<>();

            for (int j = 0; j < visibleNetworks.size(); j++) {
                String walletFactory = (String) WalletPrefsStore.readFromFile(APP.getInstance(), listMain.get(i).wallet.getWalletFileName(),
                        "quanolio:WALLET_FACTORY", "");
                String version = (String) WalletPrefsStore.readFromFile(APP.getInstance(), listMain.get(i).wallet.getWalletFileName(),
                        "quanolio:wallet_contract_version", "");
                String deployedAddress = SharedContractRegistry.getShared(APP.getInstance()).H(walletFactory, visibleNetworks.get(j));
                // A network can be added if WALLET_NO_CREATE is "true" or the registry returns a
                // non-empty address for this factory and network.
                boolean enabledToAdd = "true"
                        .equalsIgnoreCase((String) WalletPrefsStore.readFromFile(APP.getInstance(), listMain.get(i).wallet.walletFileName, "quanolio:WALLET_NO_CREATE", ""))
                        || TextChecks.isNotEmpty(deployedAddress);

                String salt = (String) WalletPrefsStore.readFromFile(APP.getInstance(), listMain.get(i).wallet.walletFileName, "quanolio:wallet_salt", "");
                // The salt is read as a decimal number; a salt above 100000000 blocks adding the
                // network.
                if (TextChecks.isNotEmpty(salt) && (new BigInteger(salt).compareTo(new BigInteger("100000000")) > 0)) {
                    enabledToAdd = false;
                }
                // Version-1 contracts, as judged by isV1Version, cannot add networks, and neither
                // can wallets flagged WALLET_NO_INVALID.
                if (AccountUtils.isV1Version(APP.getInstance(), version)) {
                    enabledToAdd = false;
                }
                if ("true"
                        .equalsIgnoreCase((String) WalletPrefsStore.readFromFile(APP.getInstance(), listMain.get(i).wallet.walletFileName, "quanolio:WALLET_NO_INVALID", ""))) {
                    enabledToAdd = false;
                }
                // The wallet's own network is always listed; any other network is listed only when
                // enabledToAdd is still true.
                if (listMain.get(i).wallet.network.toString().equalsIgnoreCase(visibleNetworks.get(j)) ||
                        enabledToAdd) {
                    listMain.get(i).networkTypes.add(visibleNetworks.get(j));
                }

            }

            // Appended here, so the next iteration's header check can see this row's owner.
            displayedItems.add(listMain.get(i));
        }

        // Setting the selected position to the row count means the position check in the
        // selectButton handler lets every row through.
        adapter.setSelectedPosition(displayedItems.size());
        headBinding.getRoot().setVisibility(View.GONE);
        // Publishes the count gathered on this pass.
        AccountUtils.setEthereumWalletCount(ethereumWalletCount);
        adapter.notifyDataSetChanged();
        if (this.displayedItems.size() == 0) {
            // With no rows, the empty view is shown and the add-wallet area is hidden.
            managerDialogBinding.emptyBinding.emptyView.setVisibility(View.VISIBLE);
            managerDialogBinding.contentLayout.setVisibility(View.GONE);
        } else {
            managerDialogBinding.emptyBinding.emptyView.setVisibility(View.GONE);
            if (firstLoad){
                // The +1 skips the header row that sits above the first wallet row.
                managerDialogBinding.recyclerView.scrollToPosition(currentIndex+1);
            }
        }
        // Cleared even when the list is empty, so only the first reload ever scrolls.
        firstLoad = false;
    }

    // A non-Ethereum wallet is unavailable when its stored chain id differs from its network's chain id
    public final boolean isWalletUnavailable(final WalletEntity walletData) {
        // Ethereum wallets are always available. For the others, the stored NET_WORK_CHAINID
        // defaults to 0, so a wallet with no stored id is compared as 0 against the registry
        // value.
        return walletData.getNetworkType() != WalletNetWorkType.Ethereum &&
                SharedContractRegistry.getShared(APP.getInstance()).h(AccountUtils.getWalletNetworkName(APP.getInstance(), walletData)) !=
                        ((Long) WalletPrefsStore.readFromFile(APP.getInstance(), walletData.getWalletFileName(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0))).longValue();
    }

    public final void onContractVersionLoaded(WalletEntity walletData, GetWalletContractVersion response) {
        // Only a successful result with data is used, and only while AccountUtils.isTaikoNetwork
        // is true.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response.data != null) {
                for (int i = 0; i < response.data.size(); i++) {
                    if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
                        // Network names are matched by prefix, case-insensitively, with
                        // Locale.ENGLISH so that casing does not depend on the device locale. When
                        // several entries match and carry extra data, the last one's chain id is
                        // the one kept.
                        if (response.data.get(i).network.toUpperCase(Locale.ENGLISH).startsWith(WalletNetWorkType.Taiko.toString().toUpperCase(Locale.ENGLISH))) {
                            if (response.data.get(i).extra != null) {
                                WalletPrefsStore.writeToFile(APP.getInstance(),
                                        walletData.getWalletFileName(), "quanolio:NET_WORK_CHAINID",
                                        Long.parseLong(response.getData().get(i).extra.taiko.chainId));
                            }
                        }
                    }
                }
            }
        }
        // Continues the scan whatever the response held, so one wallet's answer does not stall the
        // rest.
        fetchNextWalletVersion();
    }

    public final void onContractVersionError(Throwable err) {
        // A failed request also continues the scan. That wallet keeps chain id 0 and is not
        // retried in this scan, because the cursor has already moved past it.
        fetchNextWalletVersion();
    }

    /**
     * Runs only while IS_MIGRATE_OLD_WALLET_SET is empty. It copies each entity's nickname and
     * image into the per-account file, keyed by the formatted contract address, without
     * overwriting values already there.
     */
    public final void migrateOldWalletSettings() {

        String isMigrate = (String) WalletPrefsStore.readValue(APP.getInstance(), "IS_MIGRATE_OLD_WALLET_SET", "");
        if (TextChecks.isEmpty(isMigrate)) {
            List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
            for (int i = 0; i < wallets.size(); i++) {
                if (TextChecks.isEmpty((String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(wallets.get(i).getContractAddress()),
                        "account:ACCOUNT_NICKNAME", ""))) {
                    WalletPrefsStore.writeToFile(APP.getInstance(), AccountUtils.formatText(wallets.get(i).getContractAddress()),
                            "account:ACCOUNT_NICKNAME", wallets.get(i).nickName);
                }
                if (TextChecks.isEmpty((String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(wallets.get(i).getContractAddress()),
                        "account:ACCOUNT_IMAGE", ""))) {
                    WalletPrefsStore.writeToFile(APP.getInstance(), AccountUtils.formatText(wallets.get(i).getContractAddress()),
                            "account:ACCOUNT_IMAGE", wallets.get(i).image);
                }
                // Once copied, the fields are cleared on the entity so the saved list no longer
                // carries them.
                wallets.get(i).nickName = "";
                wallets.get(i).image = "";

            }
            AccountUtils.saveWalletList(APP.getInstance(), wallets);
            // Set after the list is saved, so later reloads skip the migration.
            WalletPrefsStore.writeValue(APP.getInstance(), "IS_MIGRATE_OLD_WALLET_SET", "true");
        }

    }

    @Override
    public void onBackPressed() {
        // In select mode a back press leaves that mode and redraws the rows instead of closing the
        // screen.
        if (inSelectMode) {
            applyPendingDelete();
            adapter.setEditMode(inSelectMode);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Restores the normal title, back button and add area. After a delete it either closes the
     * screen, when no rows remain, or switches to the first displayed wallet.
     */
    public final void applyPendingDelete() {
        inSelectMode = false;
        managerDialogBinding.titleView.setTitle(AppResources.getString(R.string.manager_wallet_title));
        managerDialogBinding.titleView.setBackVisibility(View.VISIBLE);
        managerDialogBinding.contentLayout.setVisibility(View.VISIBLE);
        if (pendingDelete) {
            pendingDelete = false;
            if (displayedItems.size() == 0) {
                // The screen closes when no wallet is left. Since this activity is still
                // registered, the WalletChange it posts also reaches its own onMessageEvent, which
                // closes the page.
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                closePage();
            } else {
                managerDialogBinding.dividerView.setVisibility(View.VISIBLE);
                // The first row after sorting, which is the lowest owner value, becomes the new
                // current wallet.
                WalletEntity walletSwitch = displayedItems.get(0).wallet;
                WalletSwitching.switchWallet(walletSwitch, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        managerDialogBinding.dividerView.setVisibility(View.GONE);
                        // This WalletChange also reaches this activity's own handler, so a
                        // successful switch ends by closing the page.
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        managerDialogBinding.dividerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, false, "true");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase base) {
        if (base != null) {
            // The codes are not constants, so they are compared in turn rather than switched on.
            if (base.type == EventBusType.WalletChange) {
                closePage();
            } else if (base.type == EventBusType.DeleteWalletSuccess) {
                closePage();
            } else if (base.type == EventBusType.ImportWalletError) {
                closePage();
            } else if (base.type == EventBusType.ImportWalletSuccess) {
                closePage();
            } else if (base.type == EventBusType.WalletStatusUpdate) {
                // A status update only redraws the existing rows; the list itself is not rebuilt.
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }

        }
    }
}
