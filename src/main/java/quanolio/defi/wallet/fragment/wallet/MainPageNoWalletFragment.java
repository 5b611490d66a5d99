/*
 * Entry screen shown while there is no wallet: it pages through two guide fragments and routes
 * taps into create, import, recover, migrate, lock and profile flows. Buttons and menu items end
 * in screen launches, usually after clearing the stored current wallet and create source; the
 * static helpers startWalletCreate and startRecoverWallet also write preference values and then
 * start syncWalletState on a new thread without waiting for it. The two bottom menus are built in
 * initData only when AccountUtils.isAlwaysEnabled() is true, and importMenu is shown only under
 * that same check. initData and initListener dereference binding, so onCreateView must run before
 * either.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.walletconnect.BottomListDialog;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.SecurityCheck;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity;
import quanolio.defi.wallet.activity.eoa.EoaWalletNameActivity;
import quanolio.defi.wallet.activity.setupWallet.migrateAccount.MigrateAccountOverviewNotifyActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.ProfileActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity;
import quanolio.defi.wallet.activity.wallet.WalletRecoverActivity;
import quanolio.defi.wallet.databinding.FragmentMainPageNowalletBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.guidepage.GudepageNoWalletMainFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import com.walletconnect.AccountUtils;
import com.walletconnect.WalletBootstrap;

/*********************************************************************
 * 钱包首页，是个入口页面
 *********************************************************************/
public class MainPageNoWalletFragment extends BaseFragment {

    /**
     * Inflated once and kept across onCreateView calls, so a recreated view returns the same root
     * and the same child views.
     */
    public FragmentMainPageNowalletBinding binding;

    /**
     * Holds exactly two guide pages; WalletPagerAdapter reads this list by index and reports a
     * fixed count of 2, so the list size and that count must stay equal.
     */
    public List<BaseFragment> pageFragments;
    public WalletPagerAdapter pagerAdapter;
    /**
     * Both menus stay null unless AccountUtils.isAlwaysEnabled() was true when initData ran; any
     * caller that shows them must check the same flag first.
     */
    public BottomListDialog walletMenu;
    public BottomListDialog importMenu;
    public static WalletEntity selectedWallet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_nowallet, container, false);
        }
        // Logged on every onCreateView call, including ones that reuse an existing binding.
        FunnelAnalytics.logEvent(getContext(), "create_wallet_init");
        return binding.getRoot();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Rebuilt on each initData call, replacing any earlier page list.
        pageFragments = new ArrayList<>();
        pageFragments.add(GudepageNoWalletMainFragment.newInstance(0));
        pageFragments.add(GudepageNoWalletMainFragment.newInstance(1));
        pagerAdapter = new WalletPagerAdapter(getChildFragmentManager());
        binding.p.setAdapter(pagerAdapter);
        binding.p.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each indicator gets the blue drawable only when its index condition matches the
                // selected page; for example, selecting page 0 makes m blue and both n and o
                // plain.
                binding.m.setBackgroundResource(position == 0 ? R.drawable.ic_cycle_location_blue : R.drawable.ic_cycle_location);
                binding.n.setBackgroundResource(position == 1 ? R.drawable.ic_cycle_location_blue : R.drawable.ic_cycle_location);
                binding.o.setBackgroundResource(position == 1 ? R.drawable.ic_cycle_location_blue : R.drawable.ic_cycle_location);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the menus under the same flag that onRecoverFromGuardianClick and onRecoverClick
        // check before calling importMenu.show().
        if (AccountUtils.isAlwaysEnabled()) {
            initCreateMenu();
            initImportMenu();
        }

        // Rounded background with a 22.0F corner radius, plus label and text color set in code; a
        // tap on this view opens showWalletOptionsMenu.
        binding.g.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.day_night_btn_hover), 22.0F));
        binding.g.setText(AppResources.getString(R.string.label_import_wallet));
        binding.g.setTextColor(AppResources.getColor(R.color.btn_primary_text_color));

    }

    /**
     * Returns the fragments already created in pageFragments rather than building new ones per
     * position; positions beyond the list would throw IndexOutOfBoundsException.
     */
    public class WalletPagerAdapter extends FragmentStatePagerAdapter {

        public WalletPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void initListener() {

        // b starts selected before any tap; the remaining lines only attach click handlers.
        binding.b.setSelected(true);
        binding.b.setOnClickListener(this::onCreateMnemonicClick);
        binding.h.setOnClickListener(MainPageNoWalletFragment::onPlaceholderClick);
        binding.k.setOnClickListener(this::onRecoverFromGuardianClick);
        binding.i.setOnClickListener(this::onLockWalletClick);
        binding.j.setOnClickListener(this::onMigrateAccountClick);
        binding.f.setOnClickListener(this::onResetWalletClick);
        binding.l.setOnClickListener(this::onResetAccountClick);
        binding.g.setOnClickListener(this::onMoreOptionsClick);
        binding.a.setOnClickListener(this::onProfileClick);
    }

    /**
     * Menu order fixes the positions the click handler tests: 0 is the EOA import entry, 1 is
     * create new wallet.
     */
    public final void initCreateMenu() {
        List<String> menuItemTitles = new ArrayList<>();
        menuItemTitles.add(AppResources.getString(R.string.label_import_eoa));
        menuItemTitles.add(AppResources.getString(R.string.btn_create_new_wallet));
        walletMenu = new BottomListDialog(getActivity());
        walletMenu.p(menuItemTitles);
        walletMenu.setOnItemClickListener(position -> {
            if (position == 0) {
                if (DoubleTapGuard.isFastClick(1L)) return;
            }
            if (position == 1) {
                // Guarded with the same key as onResetWalletClick, then clears the current wallet
                // and create source, resets PWD_effectiveAt to 0, starts a background sync and
                // passes EoaWalletNameActivity to the toaster.
                if (DoubleTapGuard.isFastClick(binding.f.getId())) return;
                AccountUtils.clearCurrentWallet(APP.getInstance());
                CurrentWalletState.clearCreateSource(APP.getInstance());
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:PWD_effectiveAt", 0L);
                new Thread(() -> {
                    MainPageNoWalletFragment.syncWalletState();
                }).start();
                getToaster().i(EoaWalletNameActivity.class);
            }

        });
    }

    /**
     * Positions are 0 for recover wallet and 1 for restore wallet; only position 1 has a branch
     * here.
     */
    public final void initImportMenu() {
        List<String> menuItemTitles = new ArrayList<>();
        menuItemTitles.add(AppResources.getString(R.string.label_recover_wallet));
        menuItemTitles.add(AppResources.getString(R.string.btn_restore_wallet));
        importMenu = new BottomListDialog(getActivity());
        importMenu.p(menuItemTitles);
        importMenu.setOnItemClickListener(position -> {
            // if selected import eoa wallet
            if (position == 1) {
                // Clears the current wallet and create source before passing
                // EoaImportWalletActivity to the toaster, so the import begins with no wallet
                // selected.
                if (DoubleTapGuard.isFastClick(2L)) return;
                AccountUtils.clearCurrentWallet(APP.getInstance());
                CurrentWalletState.clearCreateSource(APP.getInstance());
                getToaster().i(EoaImportWalletActivity.class);
            }

        });
    }

    private void onMoreOptionsClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        showWalletOptionsMenu();
    }

    /**
     * A new dialog is built on each call. With Play Services the list has five items at positions
     * 0 to 4; without it, four items at 0 to 3. For example, scan QR is position 2 in the first
     * case and 1 in the second.
     */
    public final void showWalletOptionsMenu() {
        List<String> menuItemTitles = new ArrayList<>();
        // The cloud item is added first only when GoogleDriveBackup.isPlayServicesAvailable() is true, which shifts every later item
        // down by one. The click handler re-checks GoogleDriveBackup.isPlayServicesAvailable() to pick its position mapping, so the
        // two checks must agree.
        if (GoogleDriveBackup.isPlayServicesAvailable()) {
            menuItemTitles.add(AppResources.getString(R.string.label_recover_from_cloud));
        }
        menuItemTitles.add(AppResources.getString(R.string.label_recover_wallet));
        menuItemTitles.add(AppResources.getString(R.string.btn_scan_qr));
        menuItemTitles.add(AppResources.getString(R.string.btn_recover_from_seed_phrase));
        menuItemTitles.add(AppResources.getString(2131887006));
        BottomListDialog customMenu = new BottomListDialog(getActivity());
        customMenu.p(menuItemTitles);
        customMenu.setOnItemClickListener(position -> {
            if (GoogleDriveBackup.isPlayServicesAvailable()) {
                if (position == 0) {
                    // Only the cloud and seed phrase entries check isWalletDisabled; scan QR,
                    // guardian recovery and the last item launch without that check.
                    if (AccountUtils.isWalletDisabled(getActivity())) {
                        // When lia.L0 is true, SecurityCheck.refuseDisabledWallet runs instead of the React Native screen.
                        SecurityCheck.refuseDisabledWallet(getActivity(), 1, null);
                        return;
                    }
                    RNContainerActivity.launch(getActivity(), "RecoverFromCloud",null);

                } else if (position == 1) {
                    // callOnClick runs onRecoverFromGuardianClick, so its fast-click guard and
                    // guardian notice still apply to this menu path.
                    binding.k.callOnClick();
                } else if (position == 2) {
                    RNContainerActivity.launch(getActivity(), "ScanQRCode",null);
                } else if (position == 3) {
                    if (AccountUtils.isWalletDisabled(getActivity())) {
                        SecurityCheck.refuseDisabledWallet(getActivity(), 1, null);
                        return;
                    }
                    RNContainerActivity.launch(getActivity(), "ImportFromSeedPhrase",null);
                } else {
                    // Any position past 3 falls here and runs onLockWalletClick through the view's
                    // click handler.
                    binding.i.callOnClick();
                }
            } else {
                if (position == 0) {
                    binding.k.callOnClick();
                } else if (position == 1) {
                    RNContainerActivity.launch(getActivity(), "ScanQRCode",null);
                } else if (position == 2) {
                    if (AccountUtils.isWalletDisabled(getActivity())) {
                        SecurityCheck.refuseDisabledWallet(getActivity(), 1, null);
                        return;
                    }
                    RNContainerActivity.launch(getActivity(), "ImportFromSeedPhrase",null);
                } else {
                    // Any position past 2 falls here, matching the last item when the cloud entry
                    // is absent.
                    binding.i.callOnClick();
                }
            }
        });
        customMenu.show();
    }

    /**
     * Same state clearing as onResetWalletClick; only the fast-click key differs, l's id here and
     * f's id there.
     */
    private void onResetAccountClick(View v) {
        if (DoubleTapGuard.isFastClick(binding.l.getId())) return;
        AccountUtils.clearCurrentWallet(APP.getInstance());
        CurrentWalletState.clearCreateSource(APP.getInstance());
    }

    private void onResetWalletClick(View v) {
        if (DoubleTapGuard.isFastClick(binding.f.getId())) return;
        AccountUtils.clearCurrentWallet(APP.getInstance());
        CurrentWalletState.clearCreateSource(APP.getInstance());
    }

    /**
     * Passes MigrateAccountOverviewNotifyActivity with MainActivity.requestCodeThird, then starts
     * a wallet sync that is not awaited.
     */
    private void onMigrateAccountClick(View v) {
        if (DoubleTapGuard.isFastClick(binding.j.getId())) return;
        getToaster().k(MigrateAccountOverviewNotifyActivity.class, MainActivity.requestCodeThird);
        new Thread(() -> {
            MainPageNoWalletFragment.syncWalletState();
        }).start();
    }

    private void onLockWalletClick(View v) {
        if (DoubleTapGuard.isFastClick()) return;
        // Clears stored create data before setting the type extra, so no earlier create data is
        // left in preferences when WalletRecoverActivity opens.
        WalletPrefsStore.writeValue(getContext(), "quanolio:WALLET_CREATE_DATA", null);
        // Passes the enum ordinal, so reordering WalletAction changes the number the recover
        // screen receives.
        getToaster().a("type", WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal());
        getToaster().j(WalletRecoverActivity.class);
    }

    private void onRecoverFromGuardianClick(View v) {
        if (DoubleTapGuard.isFastClick()) return;
        // The notice shows unless the stored value equals "true" ignoring case; an unset key reads
        // as "" and shows it.
        if (!"true".equalsIgnoreCase((String) WalletPrefsStore.readValue(APP.getInstance(), WALLET_RECOVER_FROM_GUARDIAN_NOTICE_KEY, ""))) {
            View.OnClickListener cancelCallback = MainPageNoWalletFragment.this::onRecoverClick;
            // saveGuardianNoticeFlag goes with the OK label and onRecoverClick is the other
            // callback; this method then returns, so recovery continues only through those
            // callbacks.
            new AppAlertDialog(getActivity())
                    .C(AppResources.getString(R.string.label_recover_wallet))
                    .p(AppResources.getString(R.string.hint_recover_from_guardian))
                    .B(AppResources.getString(R.string.button_ok), MainPageNoWalletFragment::saveGuardianNoticeFlag)
                    .x(cancelCallback).
                    show();
            return;
        }

        // Reached only after the notice was turned off; importMenu is non-null here because
        // initData built it under this same flag.
        if (AccountUtils.isAlwaysEnabled()) {
            importMenu.show();
        } else {
            MainPageNoWalletFragment.startRecoverWallet((BaseActivity) getActivity());
        }
    }

    /**
     * The view's selected state decides the stored value: "true" suppresses the guardian notice on
     * later taps, "" brings it back. A null view writes nothing.
     */
    private static void saveGuardianNoticeFlag(View noticeFlag) {
        if (noticeFlag != null) {
            if (noticeFlag.isSelected()) {
                WalletPrefsStore.writeValue(APP.getInstance(), MainPageNoWalletFragment.WALLET_RECOVER_FROM_GUARDIAN_NOTICE_KEY, "true");
            } else {
                WalletPrefsStore.writeValue(APP.getInstance(), MainPageNoWalletFragment.WALLET_RECOVER_FROM_GUARDIAN_NOTICE_KEY, "");
            }
        }
    }

    private static void onPlaceholderClick(View v) {
        if (DoubleTapGuard.isFastClick()) return;
    }

    private void onProfileClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getToaster().i(ProfileActivity.class);
    }

    /**
     * A temporary wallet is set up before the mnemonic screen opens.
     */
    private void onCreateMnemonicClick(View v) {  //新建钱包
        if (DoubleTapGuard.isFastClick()) return;
        WalletBootstrap.setupTemporaryWallet();
        getToaster().i(WalletCreateMnemonicActivity.class);
    }

    /**
     * Same branch as the end of onRecoverFromGuardianClick but without its fast-click guard or
     * notice check, since the dialog already handled both.
     */
    private void onRecoverClick(View viewV) {

        if (AccountUtils.isAlwaysEnabled()) {
            importMenu.show();
        } else {
            MainPageNoWalletFragment.startRecoverWallet((BaseActivity) getActivity());
        }
    }

    // mode: 0 create, 1 create with guardian, 2 and 3 create from an existing wallet
    public static void startWalletCreate(BaseActivity activity, int mode, WalletEntity walletFrom) {
        // Raw map handed to the React Native "WalletCreate" screen. address, owner, network, salt,
        // type, chainId and privateKey are always set; modes 2 and 3 add walletFrom and
        // privateKeyFrom, and any mode outside 0 to 3 gets only the base keys.
        Map map = new ArrayMap();
        String accountAddress = CurrentWalletState.getCurrentWalletAddress(activity);
        map.put("address", accountAddress);
        map.put("owner", CurrentWalletState.getOwnerKeyAddress(activity));
        String currNetwork = AccountUtils.getNetworkTypeName(activity).toString();
        map.put("network", currNetwork);
        map.put("salt", AccountUtils.getWalletSalt(APP.getInstance()));
        map.put("type", mode);
        // chainId is looked up from the same network name stored under "network", so both values
        // describe one network.
        map.put("chainId", SharedContractRegistry.getShared(APP.getInstance()).n(currNetwork));
        if (mode == 0) {
            // no extra parameters
        } else if (mode == 1) {
            map.put("createGuardianMode", 1);
        } else if (mode == 2) {
            // walletFrom must be non-null in modes 2 and 3: Gson would serialize null, but reading
            // walletFileName on the next line would throw NullPointerException.
            map.put("walletFrom", new Gson().toJson(walletFrom));
            map.put("privateKeyFrom", AccountUtils.getPrivateKeyByFileName(APP.getInstance(), walletFrom.walletFileName));
        } else if (mode == 3) {
            map.put("walletFrom", new Gson().toJson(walletFrom));
            map.put("privateKeyFrom", AccountUtils.getPrivateKeyByFileName(APP.getInstance(), walletFrom.walletFileName));
        }
        map.put("privateKey", AccountUtils.getPrivateKey2(APP.getInstance()));
        RNContainerActivity.launch(activity, "WalletCreate", map);
        // The sync starts after the launch and runs on its own thread; nothing waits for it or
        // reports its result.
        new Thread(() -> {
            MainPageNoWalletFragment.syncWalletState();
        }).start();
    }

    /**
     * Order of steps: set up a temporary wallet, write false to DEX_3D6, clear create data, set
     * the RECOVER_WALLET type extra, reset PWD_effectiveAt to 0, then launch WalletRecoverActivity
     * with MainActivity.requestCodeSecond and start a background sync.
     */
    public static void startRecoverWallet(BaseActivity activity) {
        WalletBootstrap.setupTemporaryWallet();
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:DEX_3D6", false);
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", null);
        activity.getRouter().a("type", WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal());
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:PWD_effectiveAt", 0L);
        activity.getRouter().l(WalletRecoverActivity.class, MainActivity.requestCodeSecond);

        new Thread(() -> {
            MainPageNoWalletFragment.syncWalletState();
        }).start();
    }

    /**
     * Mode 1 adds createGuardianMode; walletFrom is null, which modes 0 and 1 never read.
     */
    public static void startGuardianWalletCreate(BaseActivity activity) {
        startWalletCreate(activity,1,null);
    }

    public static void startCreateWallet(BaseActivity activity) {
        startWalletCreate(activity,0,null);
    }

    /**
     * Runs on the calling thread; every caller in this class starts it on a new Thread.
     */
    public static void syncWalletState() {
        BalanceRepository.get(APP.getInstance()).y();
    }

    /**
     * Preference key whose "true" value hides the guardian recovery notice; written only by
     * saveGuardianNoticeFlag.
     */
    private static final String WALLET_RECOVER_FROM_GUARDIAN_NOTICE_KEY = "WALLET_RECOVER_FROM_GUARDIAN_NOTICE";

}
