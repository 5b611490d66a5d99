/*
 * Lists recovery backups found in the user's Google Drive as selectable cards and turns the chosen
 * one into recovery data for the card flow. onLoadingShown asks GoogleDriveBackup for the file
 * list, drops prefixed-name duplicates and builds one CloudGroup per remaining file through
 * addRecoverItem, which also starts a read of each V2 file to cache its parsed backup.
 * onRecoverClick then either uses the cached backup or reads the file through loadWalletFromFile.
 * It fills recoverData and either passes it on with notifyItemChanged or first runs
 * checkWalletVersion and onContractVersionLoaded. EventBus backup events switch between the empty
 * state and an authorization prompt whose click opens a dialog.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.api.services.drive.model.File;
import com.google.gson.Gson;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.WalletRecoverCloudAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletRecoverCloudBinding;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloudBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.WalletRecoverCloudData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.BackUpGoogleCloudData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletBootstrap;

/**
 * State is held in public fields so the static accessors near the end and the anonymous callbacks
 * can reach it; recoverData is the one object that is filled in and handed on through
 * notifyItemChanged.
 */
public class WalletRecoverCloudListFragment extends BaseCardFragment<BaseData> {


    /**
     * Inflated only when still null in onCreateView and then kept, so a recreated view reuses the
     * same binding and its views.
     */
    public FragmentWalletRecoverCloudBinding binding;
    /**
     * Read from the "data" argument in initView; googleData, address, network, structure, owner
     * and the password fields are rewritten by each recovery attempt before the object is passed
     * on.
     */
    public WalletRecoverCloudData recoverData;
    /**
     * Replaced by each Drive listing before any item is built; addRecoverItem reads it with the
     * same index the listing loops use, so the two must stay in step.
     */
    public List<File> files; // Google备份文件列表
    /**
     * Holds the second underscore-separated segment of each prefixed file name; cleared at the
     * start of every listing so addresses from an earlier listing cannot hide files.
     */
    public List<String> walletNames; // 钱包地址列表(用于去重)
    /**
     * One CloudGroup per listed file; the adapter's selected position indexes into this list in
     * onRecoverClick.
     */
    public List<WalletRecoverCloudAdapter.CloudGroup> items; //去重后的 items(用于界面更新)
    public WalletRecoverCloudAdapter adapter;
    /**
     * Set true only by a GoogleBackupErrorWithoutAuthorization event while the list view is empty,
     * and reset by the first prompt click or a later backup error, so the dialog opens at most
     * once per such event.
     */
    public boolean needsAuthorization = false; // 跟踪是否需要重新授权

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, 2131493456,
                    container, false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        binding.a.c.setText(AppResources.getString(2131887207));

        // items and walletNames are created in initView, which must run first: the adapter is
        // built on items, and onLoadingShown below calls walletNames.clear(), which throws if the
        // list is still null.
        adapter = new WalletRecoverCloudAdapter(2131493541, items, getLayoutInflater());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Records the tapped index, which onRecoverClick bounds-checks against items
                // before using it.
                adapter.setSelectedPosition(i);
                baseQuickAdapter.notifyDataSetChanged();

                // Marking binding.e selected is what lets onRecoverClick proceed; until an item is
                // tapped, that click does nothing.
                binding.e.setSelected(true);
            }
        });

        binding.c.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.c.setAdapter(adapter);

        // Starts the first Drive listing only after the adapter exists, because the listing
        // callback refreshes it.
        onLoadingShown();
    }

    @Override
    public void initView() {
        // Guarded so a repeated initView does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires arguments holding a serializable WalletRecoverCloudData under "data".
        recoverData = (WalletRecoverCloudData) getArguments().getSerializable("data");
        walletNames = new ArrayList<>();
        items = new ArrayList<>();
    }

    @Override
    public void initListener() {
        binding.e.setOnClickListener(v -> {
            onRecoverClick(v);
        });

        binding.d.setOnClickListener(v -> {
            onAuthorizationPromptClick(v);
        });
    }


    // 恢复
    private void onRecoverClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        // Acts only after an item has been tapped, and only for a selected position between 0 and
        // items.size() - 1; otherwise the click is ignored.
        if (binding.e.isSelected()) {
            if (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() <= items.size() - 1) {
                WalletRecoverCloudAdapter.CloudGroup cloudGroup = items.get(adapter.getSelectedPosition());
                // 检查备份数据是否已缓存且有效
                if (cloudGroup.backup != null && !TextChecks.isEmpty(cloudGroup.backup.v)) {
                    try {
                        // A cached backup with non-empty v is used directly: recoverData is filled
                        // without password verification and passed on, skipping the contract
                        // version query that the file path may run.
                        BackUpGoogleCloudData newBackupData = cloudGroup.backup;
                        recoverData.googleData = new Gson().toJson(cloudGroup.backup);
                        recoverData.address = "true";
                        recoverData.structure = newBackupData.s1;
                        recoverData.verifyPwd = false;
                        recoverData.backUpPwd = "";
                        recoverData.owner = newBackupData.o;

                        notifyItemChanged();
                    } catch (Exception e) {
                        AppToast.showError(AppResources.getString(2131887089));
                        hideLoadingView();
                    }
                } else {
                    // 如果没有缓存数据，再尝试从文件读取
                    loadWalletFromFile(cloudGroup.driveFile, true);
                }
            }
        }
    }

    // 授权按钮
    private void openCloudBackupSettings(View view) {
        // Reached only through the dialog built in onAuthorizationPromptClick.
        GoogleDriveBackup.get(APP.getInstance())
                .e0((BaseActivity) getActivity());

    }

    // 授权提示切换按钮状态
    private void onAuthorizationPromptClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        // 仅在需要授权时响应
        if (needsAuthorization) {
            // Cleared before the dialog opens, so further clicks do nothing until another
            // authorization event sets it again.
            needsAuthorization = false;
            new AppAlertDialog(getActivity())
                    .C(AppResources.getString(2131887204))
                    .p(AppResources.getString(2131887205))
                    .y(AppResources.getString(2131886641))
                    .u(AppResources.getString(2131886457))
                    .x(v -> openCloudBackupSettings(v))
                    .show();
        }
    }


    @Override
    public void onLoadingShown() {
        showLoading();
        walletNames.clear();
        // The anonymous callback's a receives the listing and onError a failure; a listing that
        // arrives hides binding.d, the view whose click goes to onAuthorizationPromptClick.
        GoogleDriveBackup.get(APP.getInstance()).E((BaseActivity) getActivity(), true, new GoogleDriveBackup.f() {
            @Override
            public void a(List<File> list) {
                hideLoadingView();
                binding.d.setVisibility(View.GONE);
                //隐藏授权按钮
                binding.c.removeAllViews();

                // files must be set before the loops below, because addRecoverItem reads
                // files.get(i) with the same i.
                setFiles(WalletRecoverCloudListFragment.this, list);

                // First pass collects addresses from prefixed names only: for
                // wallet_recovery_ETH_0xAB_DO_NOT_DELETE the middle is ETH_0xAB and 0xAB is
                // collected, while a middle without an underscore adds nothing.
                for (int i = 0; i < list.size(); i++) {
                    File file = list.get(i);
                    //去重钱包unique_address
                    if (file.getName().startsWith("wallet_recovery_") && file.getName().endsWith("_DO_NOT_DELETE")) {
                        String appendX = file.getName().replace("wallet_recovery_", "").replace("_DO_NOT_DELETE", "");
                        if (appendX.contains("_")) {
                            String addressOx = appendX.split("_")[1];
                            walletNames.add(addressOx);
                        }
                    } else if (file.getName().startsWith("V2")) {
                    }
                }

                // Second pass drops a file whose whole middle equals a collected address, ignoring
                // case. For example, "wallet_recovery_0xAB_DO_NOT_DELETE" is skipped when the
                // prefixed file above exists, while the prefixed file is kept. Each "V2" backup
                // (the form the backup writes) is listed.
                for (int i = 0; i < list.size(); i++) {
                    File file = list.get(i);
                    if (file.getName().startsWith("wallet_recovery_") && file.getName().endsWith("_DO_NOT_DELETE")) {
                        String append = file.getName().replace("wallet_recovery_", "").replace("_DO_NOT_DELETE", "");

                        boolean ifHaveWallet = false;
                        for (int j = 0; j < walletNames.size(); j++) {
                            if (append.equalsIgnoreCase(walletNames.get(j))) {
                                ifHaveWallet = true;
                            }
                        }

                        if (!ifHaveWallet) {
                            addRecoverItem(i);
                        }
                    } else if (file.getName().startsWith("V2")) {
                        // Names that match neither pattern get no item and are not shown.
                        addRecoverItem(i);
                    }
                }
                // 通知适配器数据已更新，启动UI渲染
                getAdapter(WalletRecoverCloudListFragment.this).notifyDataSetChanged();

                // With no items, binding.a.a is shown and binding.a.c gets the same text initData
                // sets.
                if (getItems(WalletRecoverCloudListFragment.this).size() > 0)
                    binding.a.a.setVisibility(View.GONE);
                else {
                    binding.a.a.setVisibility(View.VISIBLE);
                    binding.a.c.setText(AppResources.getString(2131887207));
                }
            }


            @Override
            public void onError(Exception e) {
                hideLoadingView();
                // The empty state is shown only while binding.d is hidden, so an authorization
                // prompt that is already visible stays in place.
                if (binding.d.getVisibility() == View.GONE) {
                    binding.a.a.setVisibility(View.VISIBLE);
                    binding.a.c.setText(AppResources.getString(2131887207));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void addRecoverItem(int i) {
        // With no activity attached the file gets no item, so items can end up shorter than files.
        if (getActivity() == null) {
            return;
        }

        String walletName = "";
        // i must index the files list set by the current listing.
        String noappendX = files.get(i).getName();

        ItemWalletRecoverCloudBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                2131493541, null, false);

        // Prefixed names are parsed as prefix, middle and suffix: a middle of ETH_0xAB gives
        // network ETH and display name 0xAB, while a middle without an underscore becomes the
        // display name itself.
        String network = WalletNetWorkType.Ethereum.name();
        if (noappendX.startsWith("wallet_recovery_") && noappendX.endsWith("_DO_NOT_DELETE")) {
            String append = noappendX.replace("wallet_recovery_", "").replace("_DO_NOT_DELETE", "");
            walletName = append;
            if (append.contains("_")) {
                network = append.split("_")[0];
                String address = append.split("_")[1];
                walletName = address;
            }
        } else if (noappendX.startsWith("V2")) {
            String ownerMagicString = noappendX.replace("V2_", "").replace("wallet_recovery_",
                    "").replace("_DO_NOT_DELETE", "");
            // A V2 file keeps an empty display name here. The read started with ifImport false
            // later replaces the backup of the item whose driveFile id matches, so that item must
            // already be in items when the callback runs.
            loadWalletFromFile(files.get(i), false); // This will update item.backup
        } else {
            walletName = "";
        }

        WalletRecoverCloudAdapter.CloudGroup newWallet = new WalletRecoverCloudAdapter.CloudGroup();
        // The placeholder holds a single wallet entry with the parsed name; onRecoverClick uses a
        // backup directly only when its v is non-empty and otherwise reads driveFile.
        newWallet.backup = BackUpGoogleCloudData.builder().build(); // 确保backup对象被初始化
        newWallet.backup.wsc = new ArrayList<>();
        BackUpGoogleCloudData.BackUpGoogleCloudWallet wallet = new BackUpGoogleCloudData.BackUpGoogleCloudWallet();
        wallet.w1 = walletName;
        wallet.c1 = "";
        newWallet.backup.wsc.add(wallet);
        newWallet.driveFile = files.get(i);

        items.add(newWallet);
    }


    public final void checkWalletVersion() {
        // Requires recoverData.googleData to hold backup JSON; loadWalletFromFile calls this for
        // every structure except V2.
        BackUpGoogleCloudData backUpGoogleCloudData = new Gson().fromJson(recoverData.googleData, BackUpGoogleCloudData.class);

        // The duplicate check uses recoverData.network as set from the file name, before the
        // backup's n replaces it below; a duplicate stops here with a hint and no request is sent.
        if (WalletBootstrap.isWalletDuplicate(recoverData.address, recoverData.network)) {
            hideLoadingView();
            AppToast.showHint(AppResources.getString(2131886238));
            return;
        }

        // Network precedence is the backup's n, then the name-derived value, then Ethereum; a
        // backup with an empty n from a file named without an underscore ends as Ethereum.
        if (TextChecks.isNotEmpty(backUpGoogleCloudData.n)) {
            recoverData.network = backUpGoogleCloudData.n;
        }
        if (TextChecks.isEmpty(recoverData.network)) {
            recoverData.network = WalletNetWorkType.Ethereum.toString();
        }

        // 查询钱包合约版本
        showLoading();

        // The result goes to onContractVersionLoaded. A failure hides the loading view and shows a toast.
        BackendApiClient.sharedClient(APP.getInstance()).a().b.w(recoverData.address).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(reponse -> {
            onContractVersionLoaded(reponse);
        }, e -> {
            hideLoadingView();
            showError(e);
        });
    }

    /**
     * Static so the error lambda can call it; the toast text is the same whatever the throwable.
     */
    public static void showError(Throwable e) {
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * Takes the View the dialog lambda supplies, so the owner-mismatch dialog can close the card.
     */
    public final void resetCardOnClose(View view) {
        resetCard();
    }

    public final void onContractVersionLoaded(GetWalletContractVersion reponse) {
        // A null or unsuccessful response only hides the loading view and leaves recoverData as
        // filled.
        hideLoadingView();

        if (reponse != null && reponse.resultInfo.isSuccessful()) {
            boolean hebao1_13_big = false; // 是否有当前网络下可用的合约
            // Starts from TextChecks.isEmpty on the stored owner and becomes true when a matching network entry
            // has the same owner, ignoring case.
            boolean googleAddr = TextChecks.isEmpty(recoverData.owner);

            // Null data returns silently; an empty list clears googleData, address and network and
            // shows the same hint as an unavailable matching entry.
            if (reponse.data == null) {
                return;
            }

            if (reponse.data.size() == 0) {
                recoverData.googleData = "";
                recoverData.address = "";
                recoverData.network = "";
                AppToast.showHint(AppResources.getString(2131888895));
                return;
            }

            // Only entries whose network equals recoverData.network, ignoring case, count, and
            // checkWalletVersion guarantees that network is not empty. The first matching entry
            // that is not available clears the data and returns. Example: network Ethereum, entry
            // ethereum available with owner 0xAA, stored owner 0xaa: both flags end true and
            // recoverData is passed on.
            for (int y = 0; y < reponse.data.size(); y++) {
                if (recoverData.network.equalsIgnoreCase(reponse.data.get(y).network)) {
                    if (reponse.data.get(y).isAvailable) {
                        hebao1_13_big = true;
                    } else {
                        recoverData.googleData = "";
                        recoverData.address = "";
                        recoverData.network = "";
                        AppToast.showHint(AppResources.getString(2131888895));
                        return;
                    }
                    if (reponse.data.get(y).owner.equalsIgnoreCase(recoverData.owner)) {
                        googleAddr = true;
                    }
                }
            }

            // A matching available entry with a matching or empty owner passes recoverData on; a
            // different owner shows a dialog whose action resets the card; no matching network
            // only shows the hint and leaves recoverData unchanged.
            if (hebao1_13_big) {
                if (googleAddr) {
                    notifyItemChanged(recoverData);
                } else {
                    new AppAlertDialog(getActivity())
                            .C(AppResources.getString(2131888039))
                            .p(AppResources.getString(2131888040))
                            .w(View.GONE)
                            .y(AppResources.getString(2131887300))
                            .x(v -> resetCardOnClose(v))
                            .show();
                }
            } else {
                AppToast.showHint(AppResources.getString(2131888895));
            }
        }
    }

    public final void loadWalletFromFile(File file, boolean ifImport) {
        // With ifImport false the result is only parsed and cached on the matching item. With
        // true, network and address come from the file name and recoverData is filled according to
        // the backup's structure.
        showLoading();
        GoogleDriveBackup.get(getActivity()).d0(file.getId(), new GoogleDriveBackup.e() {

            @Override
            public void a(String backUpGoogleCloudData) {
                hideLoadingView();
                // Every item with the same file id, compared ignoring case, gets the parsed
                // backup, then the adapter is refreshed; recoverData is not touched on this path.
                if (!ifImport) {
                    for (int x = 0; x < getItems(WalletRecoverCloudListFragment.this).size(); x++) {
                        if (((WalletRecoverCloudAdapter.CloudGroup) getItems(WalletRecoverCloudListFragment.this).get(x))
                                .driveFile.getId().equalsIgnoreCase(file.getId())) {
                            // 为指定的 item 缓存备份数据
                            ((WalletRecoverCloudAdapter.CloudGroup) getItems(WalletRecoverCloudListFragment.this).get(x))
                                    .backup = new Gson().fromJson(backUpGoogleCloudData, BackUpGoogleCloudData.class);
                        }
                    }
                    // 通知适配器数据已更新
                    getAdapter(WalletRecoverCloudListFragment.this).notifyDataSetChanged();

                    return;
                }

                String noAppendX = file.getName();
                // A detached fragment or an empty name drops the result after loading has been
                // hidden.
                if (getActivity() == null || TextChecks.isEmpty(noAppendX)) {
                    return;
                }

                String appendX = noAppendX.replace("wallet_recovery_",
                        "").replace("_DO_NOT_DELETE", "");
                String network = WalletNetWorkType.Ethereum.name();
                String address = appendX;
                // Example: a middle of ETH_0xAB gives network ETH and address 0xAB. A first
                // segment longer than 10 characters, as in 0x1234567890_x, becomes the address
                // instead, and network keeps that segment.
                if (appendX.contains("_")) {
                    network = appendX.split("_")[0];
                    address = appendX.split("_")[1];
                    if (network.length() > 10) { // 首段长度超过10时视为地址
                        address = network;
                    }
                }
                try {
                    BackUpGoogleCloudData backUpGoogleCloudData2 = new Gson().fromJson(backUpGoogleCloudData, BackUpGoogleCloudData.class);

                    // 更新恢复数据
                    getRecoverData(WalletRecoverCloudListFragment.this).googleData = backUpGoogleCloudData;
                    getRecoverData(WalletRecoverCloudListFragment.this).address = address;
                    getRecoverData(WalletRecoverCloudListFragment.this).structure = backUpGoogleCloudData2.s1;

                    // V1 loads the stored PASSWORD_HASH preference into pwd and requires password
                    // verification. V2 clears network and passes recoverData on directly, skipping
                    // checkWalletVersion. Any other structure takes the name-derived network
                    // without verification.
                    if ("V1".equalsIgnoreCase(getRecoverData(WalletRecoverCloudListFragment.this).structure)) {
                        getRecoverData(WalletRecoverCloudListFragment.this).pwd = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_HASH", "");
                        getRecoverData(WalletRecoverCloudListFragment.this).backUpPwd = "1";
                        getRecoverData(WalletRecoverCloudListFragment.this).verifyPwd = true;
                        getRecoverData(WalletRecoverCloudListFragment.this).network = network;
                        getRecoverData(WalletRecoverCloudListFragment.this).owner = backUpGoogleCloudData2.o;

                    } else if ("V2".equalsIgnoreCase(backUpGoogleCloudData2.s1)) {
                        // Handle V2
                        getRecoverData(WalletRecoverCloudListFragment.this).verifyPwd = false;
                        getRecoverData(WalletRecoverCloudListFragment.this).backUpPwd = "";
                        getRecoverData(WalletRecoverCloudListFragment.this).owner = backUpGoogleCloudData2.o;
                        getRecoverData(WalletRecoverCloudListFragment.this).network = "";
                        notifyItemChanged(getRecoverData(WalletRecoverCloudListFragment.this));
                        return;
                    } else {
                        getRecoverData(WalletRecoverCloudListFragment.this).network = network;
                        getRecoverData(WalletRecoverCloudListFragment.this).verifyPwd = false;
                        getRecoverData(WalletRecoverCloudListFragment.this).backUpPwd = "";
                        getRecoverData(WalletRecoverCloudListFragment.this).owner = backUpGoogleCloudData2.o;

                    }

                    // 检查钱包版本
                    checkWalletVersion();
                } catch (Exception e) {
                    // A JSON parse failure here or in checkWalletVersion before its request shows
                    // the generic error.
                    AppToast.showError(AppResources.getString(2131887089));
                    hideLoadingView();
                }
            }

            @Override
            public void onError(Exception e) {
                AppToast.showError(AppResources.getString(2131887089));
                hideLoadingView();
            }
        });
    }

    /* Setter and Getter for fields used in anonymous inner classes */
    public static WalletRecoverCloudAdapter getAdapter(WalletRecoverCloudListFragment fragment) {
        return fragment.adapter;
    }

    public static List getWalletNames(WalletRecoverCloudListFragment fragment) {
        return fragment.walletNames;
    }

    /**
     * Returns a raw List, so callers cast each element to CloudGroup.
     */
    public static List getItems(WalletRecoverCloudListFragment fragment) {
        return fragment.items;
    }

    public static FragmentWalletRecoverCloudBinding getBinding(WalletRecoverCloudListFragment fragment) {
        return fragment.binding;
    }


    public static WalletRecoverCloudData getRecoverData(WalletRecoverCloudListFragment fragment) {
        return fragment.recoverData;
    }


    /**
     * Takes a raw List; onLoadingShown calls it with the listing before any item is built.
     */
    public static void setFiles(WalletRecoverCloudListFragment fragment, List files) {
        fragment.files = files;
    }

    public static void addRecoverItemAt(WalletRecoverCloudListFragment fragment, int pos) {
        fragment.addRecoverItem(pos);
    }

    public static void runWalletVersionCheck(WalletRecoverCloudListFragment fragment) {
        fragment.checkWalletVersion();
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        // Runs on the main thread. Error and authorization events change the empty state and the
        // prompt only while binding.c has no child views, so a list that is already shown is left
        // alone.
        if (eventBusBase != null) {
            if (eventBusBase.type == EventBusType.GoogleBackupSuccess) {
                binding.d.setVisibility(View.GONE);
            } else if (eventBusBase.type == EventBusType.GoogleBackupError || eventBusBase.type == EventBusType.GoogleBackupErrorNetWork) {
                // The network-error variant toasts a different text, and that same text goes into
                // binding.a.c when the list is empty.
                if (eventBusBase.type == EventBusType.GoogleBackupErrorNetWork) {
                    AppToast.showError(AppResources.getString(2131887736));
                } else {
                    AppToast.showError(AppResources.getString(2131887092));
                }
                hideLoadingView();
                if (binding.c.getChildCount() == 0) {
                    binding.a.a.setVisibility(View.VISIBLE);
                    needsAuthorization = false;
                    binding.d.setVisibility(View.GONE);
                    binding.a.c.setText(AppResources.getString(2131887736));
                }
            } else if (eventBusBase.type == EventBusType.GoogleBackupErrorWithoutAuthorization) {
                hideLoadingView();
                if (binding.c.getChildCount() == 0) {
                    // 显示授权提示区域，隐藏空状态
                    // 设置为启用状态，点击时显示弹窗
                    binding.a.a.setVisibility(View.GONE);
                    // Sets the flag onAuthorizationPromptClick needs, so the next click on
                    // binding.d opens the dialog.
                    needsAuthorization = true;
                    binding.d.setVisibility(View.VISIBLE);

                    // 设置授权提示文本
                    String googleAuthorize = AppResources.getString(2131887206);
                    binding.f.setText(StyledText.withIcon(googleAuthorize, 2131231561));
                }
            }
        }
    }

}
