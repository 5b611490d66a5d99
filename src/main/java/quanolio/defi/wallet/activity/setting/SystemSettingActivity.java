/*
 * Drives a settings screen. initOther copies stored preferences, the notification-permission
 * result and the dark-mode state into switches and row texts, and builds two bottom-list pickers.
 * initData then attaches one click handler per row. Most toggle handlers flip their own switch and
 * write one WalletPrefsStore key, and two of them store the inverse of what the switch shows.
 * Picking a colour stores a 1-based index and restarts the task at MainActivity. Picking a
 * currency runs a fixed chain of refresh calls, shows an overlay through switchCurrency and hides
 * it on a 3-second timer, while onResume re-reads the pay-list choice and the permission each time
 * the screen returns.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Intent;
import android.view.View;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappSettingActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.ActivitySystemSetBinding;
import quanolio.defi.walletsdk.model.Currency;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.FavoriteManager;
import com.walletconnect.WalletCreateManager;

public class SystemSettingActivity extends BaseActivity {

    /**
     * Assigned only in bindLayout, while initOther, initData, the handlers and setupCurrencyPicker
     * all dereference it, so bindLayout must run before any of them.
     */
    public ActivitySystemSetBinding binding;

    /**
     * Its order fixes the meaning of every picker position: 0 is CNY, then USD, EUR, HKD, JPY,
     * KRW, GBP, AUD, and 8 is CAD.
     */
    public java.util.List<java.lang.String> currencyNames;

    public com.walletconnect.BottomListDialog currencyPicker;

    /**
     * The 0-based position in currencyNames of the active currency, from 0 to 8. It stays 0 when
     * the stored currency matches none of the nine branches in setupCurrencyPicker.
     */
    public int currencyIndex = 0;

    public java.util.List<java.lang.String> colorNames;

    public com.walletconnect.BottomListDialog colorPicker;

    /**
     * 1-based, exactly as stored under "set_color", while list positions are colorIndex - 1. A
     * stored 2 therefore selects colorNames.get(1), the second name.
     */
    public int colorIndex = 0;

    @java.lang.Override
    public void initOther() {
        // The switch shows the inverse of the flag. Checked means "quanolio:SHOW_LOWER_MONEY"
        // holds false, and onLowerMoneyToggle keeps that pairing.
        if (!((java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "quanolio:SHOW_LOWER_MONEY", java.lang.Boolean.FALSE)))
            binding.lowerMoneySwitch.seteSwitchButtonChecked(true);

        // SHOW_MONEY uses the same inverse pairing: the switch is checked when the flag is false.
        // The default passed is TRUE, so an unset key leaves the switch unchecked.
        if (!((java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "SHOW_MONEY", java.lang.Boolean.TRUE)))
            binding.showMoneySwitch.seteSwitchButtonChecked(true);
        binding.rowItem.setRightText(quanolio.defi.wallet.utils.LanguageManager.getInstance(this).getCurrentLocal().name);

        // The switch mirrors the result of check(this, false). onAppSettingsClick uses the other
        // form, check(this, true).
        if (com.walletconnect.NotificationPermission.check(this, false)) {
            binding.notificationSwitch.seteSwitchButtonChecked(true);
        } else {
            binding.notificationSwitch.seteSwitchButtonChecked(false);
        }
        // TRUE is the default passed, so an unset key shows the switch checked. This flag is
        // stored as shown, not inverted.
        if (((java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE))) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }

        if (((java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "TRADE_VERSION", java.lang.Boolean.FALSE))) {
            binding.tradeVersionSwitch.seteSwitchButtonChecked(true);
        }
        // Read through the APP.e() context and compared case-insensitively with "true". The
        // default "true" makes an unset key show the box checked.
        if ("true".equalsIgnoreCase(((java.lang.String) com.walletconnect.WalletPrefsStore.readValue(quanolio.defi.wallet.view.APP.e(), "FIREBASE_OPEN", "true")))) {
            binding.analyticsCheckBox.setChecked(true);
        } else {
            binding.analyticsCheckBox.setChecked(false);
        }

        // Only 1 and 2 are usable values, because colorNames has two entries and is indexed at
        // colorIndex - 1. Any other stored number makes colorNames.get throw
        // IndexOutOfBoundsException.
        colorIndex = (java.lang.Integer) com.walletconnect.WalletPrefsStore.readValue(this, "set_color", 1);

        colorNames = new java.util.ArrayList<>();
        colorNames.add(com.walletconnect.AppResources.getString(2131888338));
        colorNames.add(com.walletconnect.AppResources.getString(2131888339));

        colorPicker = new com.walletconnect.BottomListDialog(this);
        colorPicker.p(colorNames);
        colorPicker.q(colorIndex - 1);
        binding.colorItem.setRightText(colorNames.get(colorIndex - 1));

        colorPicker.setOnItemClickListener(new com.walletconnect.BottomListDialog.a() {
            @java.lang.Override
            public void onItemClick(int position) {
                // position is 0-based and the stored value is 1-based. Tapping the second row
                // gives position 1, which is compared with colorIndex 2, so reselecting the
                // current colour does nothing.
                if (colorIndex != position + 1) {
                    com.walletconnect.WalletPrefsStore.writeValue(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this, "set_color", position + 1);
                    // AppResources.resolveIconUrl is true exactly when the second entry, stored as 2, is chosen.
                    com.walletconnect.AppResources.c = position == 1;
                    binding.colorItem.setRightText(colorNames.get(position));
                    // Runs only after the new value has been written and the static flag set.
                    navigateToMain();
                }
            }
        });

        // Needs binding already set, because it writes binding.currencyItem. It also sets
        // currencyIndex, which onCurrencyClick reads later.
        setupCurrencyPicker();

        // The dark-mode switch takes its state from DarkMode.loadDarkMode rather than from
        // WalletPrefsStore, and onNotificationToggle writes it back through
        // DarkMode.storeDarkMode.
        boolean isDarkMode = com.walletconnect.DarkMode.loadDarkMode(this);
        binding.darkModeSwitch.seteSwitchButtonChecked(isDarkMode);

    }

    @java.lang.Override
    public void bindLayout() {
        binding = (ActivitySystemSetBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_system_set);
    }

    @java.lang.Override
    public void initView() {
        // The lambda passed to e routes the title bar's callback to onBackClick, which finishes
        // this activity.
        binding.titleView.e(v -> onBackClick(v));
    }

    @java.lang.Override
    public void initData() {
        // When WalletScreenHelper.isNonEthereumNetwork() is true these two rows are hidden, but their listeners below are still
        // attached.
        if (com.walletconnect.WalletScreenHelper.isNonEthereumNetwork()) {
            binding.swapConfirmSwitch.setVisibility(View.GONE);
            binding.tradeVersionSwitch.setVisibility(View.GONE);
        }
        binding.securityItem.setOnClickListener(v -> onSecurityClick(v));
        // onAppSettingsClick reads this switch but never sets it. The switch is brought back in
        // line with the permission in onResume.
        binding.notificationSwitch.setOnClickListener(v -> onAppSettingsClick(v));
        binding.currencyItem.setOnClickListener(v -> onCurrencyClick(v));
        binding.rowItem.setOnClickListener(v -> onLanguageClick(v));
        binding.payListItem.setOnClickListener(v -> onPayListClick(v));
        binding.lowerMoneySwitch.setOnClickListener(v -> onLowerMoneyToggle(v));
        binding.showMoneySwitch.setOnClickListener(v -> onShowMoneyToggle(v));
        binding.swapConfirmSwitch.setOnClickListener(v -> onSwapConfirmToggle(v));
        binding.tradeVersionSwitch.setOnClickListener(v -> onTradeVersionToggle(v));
        binding.colorItem.setOnClickListener(v -> onColorClick(v));
        binding.dappItem.setOnClickListener(v -> onDappClick(v));
        // The listener sits on the analyticsItem row, not on the checkbox, so onFirebaseToggle
        // sets analyticsCheckBox itself in both branches.
        binding.analyticsItem.setOnClickListener(v -> onFirebaseToggle(v));

        // The dark-mode switch is wired to onNotificationToggle, which stores a night mode through
        // DarkMode.
        binding.darkModeSwitch.setOnClickListener(v -> onNotificationToggle(v));

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSecurityClick(View v) {
        // Returns without navigating when checkWalletReady() is false. Otherwise
        // SecurityOldActivity opens whether or not checkWalletStatus(false) passes; that check
        // only decides whether DailyLimitManager's h(false, null) runs first.
        if (!com.walletconnect.ActivityStatusUtils.checkWalletReady()) {
            return;
        }
        if (com.walletconnect.ActivityStatusUtils.checkWalletStatus(false)) {
            com.walletconnect.DailyLimitManager.get(getApplicationContext()).h(false, null);
        }
        getRouter().i(quanolio.defi.wallet.activity.guardian.SecurityOldActivity.class);
    }

    private void onShowMoneyToggle(View v) {
        // Checked means money is hidden (SHOW_MONEY false). A tap while c() is true unchecks the
        // switch and stores TRUE; otherwise it stores FALSE and checks the switch.
        if (binding.showMoneySwitch.c()) {
            binding.showMoneySwitch.seteSwitchButtonChecked(false);
            com.walletconnect.BalanceRepository.get(this).h1(true);
            com.walletconnect.WalletPrefsStore.writeValue(this, "SHOW_MONEY", java.lang.Boolean.TRUE);
        } else {
            com.walletconnect.BalanceRepository.get(this).h1(false);
            com.walletconnect.WalletPrefsStore.writeValue(this, "SHOW_MONEY", java.lang.Boolean.FALSE);
            binding.showMoneySwitch.seteSwitchButtonChecked(true);
        }
        // Posted after both branches, so EventBus subscribers get Show_Hide_money whichever way
        // the switch went.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusBase(EventBusType.Show_Hide_money));

    }

    private void onTradeVersionToggle(View v) {
        // Direct pairing: checked means TRADE_VERSION is TRUE. A tap while c() is true clears both
        // the switch and the stored value.
        if (binding.tradeVersionSwitch.c()) {
            binding.tradeVersionSwitch.seteSwitchButtonChecked(false);
            com.walletconnect.WalletPrefsStore.writeValue(this, "TRADE_VERSION", java.lang.Boolean.FALSE);
        } else {
            com.walletconnect.WalletPrefsStore.writeValue(this, "TRADE_VERSION", java.lang.Boolean.TRUE);
            binding.tradeVersionSwitch.seteSwitchButtonChecked(true);
        }
    }

    private void onSwapConfirmToggle(View v) {
        // Same key and logic as SystemWalletSettingActivity.onSwapConfirmToggle, so both screens
        // read and write one shared flag.
        if (binding.swapConfirmSwitch.c()) {
            binding.swapConfirmSwitch.seteSwitchButtonChecked(false);
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.FALSE);
        } else {
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", java.lang.Boolean.TRUE);
            binding.swapConfirmSwitch.seteSwitchButtonChecked(true);
        }
    }

    private void onLowerMoneyToggle(View v) {
        // Inverse pairing, as noted in initOther: a tap while c() is true clears the switch but
        // stores TRUE.
        if (binding.lowerMoneySwitch.c()) {
            binding.lowerMoneySwitch.seteSwitchButtonChecked(false);
            com.walletconnect.BalanceRepository.get(this).h1(true);
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SHOW_LOWER_MONEY", java.lang.Boolean.TRUE);
        } else {
            com.walletconnect.BalanceRepository.get(this).h1(false);
            com.walletconnect.WalletPrefsStore.writeValue(this, "quanolio:SHOW_LOWER_MONEY", java.lang.Boolean.FALSE);
            binding.lowerMoneySwitch.seteSwitchButtonChecked(true);
        }
    }

    private void onPayListClick(View v) {
        getRouter().i(quanolio.defi.wallet.activity.setting.PayListActivity.class);
    }

    private void onLanguageClick(View v) {
        getRouter().i(quanolio.defi.wallet.activity.setting.LanguageActivity.class);
    }

    private void onCurrencyClick(View v) {
        // currencyIndex is passed on every open because the picker listener changes it after each
        // accepted pick.
        currencyPicker.q(currencyIndex);
        currencyPicker.show();
    }

    public final void setupCurrencyPicker() {
        // The add order here must match both if chains below: the position of a name is the
        // currencyIndex of its Currency.
        currencyNames = new java.util.ArrayList<>();
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.cny));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.usd));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.eur));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.hkd));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.jpy));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.krw));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.gbp));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.aud));
        currencyNames.add(com.walletconnect.AppResources.getString(R.string.cad));

        currencyPicker = new com.walletconnect.BottomListDialog(this);
        currencyPicker.p(currencyNames);

        // getCurrency is called again in each branch until one matches. For example, EUR falls to
        // the third branch, which shows the eur text, passes 2 to q and sets currencyIndex to 2.
        // With no match, the row text stays unset and currencyIndex keeps 0.
        if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.CNY) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.cny));
            currencyPicker.q(0);
            currencyIndex = 0;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.USD) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.usd));
            currencyPicker.q(1);
            currencyIndex = 1;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.EUR) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.eur));
            currencyPicker.q(2);
            currencyIndex = 2;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.HKD) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.hkd));
            currencyPicker.q(3);
            currencyIndex = 3;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.JPY) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.jpy));
            currencyPicker.q(4);
            currencyIndex = 4;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.KRW) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.krw));
            currencyPicker.q(5);
            currencyIndex = 5;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.GBP) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.gbp));
            currencyPicker.q(6);
            currencyIndex = 6;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.AUD) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.aud));
            currencyPicker.q(7);
            currencyIndex = 7;
        } else if (com.walletconnect.CurrencyFormatter.getCurrency(this) == Currency.CAD) {
            binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.cad));
            currencyPicker.q(8);
            currencyIndex = 8;
        }

        currencyPicker.setOnItemClickListener(new com.walletconnect.BottomListDialog.a() {
            @java.lang.Override
            public void onItemClick(int position) {
                // Picking the currency already active is a no-op, because position equals
                // currencyIndex.
                if (currencyIndex != position) {
                    // This is read before the branch below calls switchCurrency, and newV is read
                    // after it. Both are passed to DexMarketSocket.
                    java.lang.String _old = com.walletconnect.CurrencyFormatter.getCurrency(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this.asBaseActivity()).getText();

                    com.walletconnect.WalletSocket.get(quanolio.defi.wallet.view.APP.e()).r(com.walletconnect.WalletSocket.get(quanolio.defi.wallet.view.APP.e()).l());
                    // Each branch for position p passes p + 1 to FavoriteManager's B, calls
                    // switchCurrency with the matching Currency, sets the row text and sets
                    // currencyIndex to p. For example, position 4 gives B(5), JPY and an index of
                    // 4.
                    if (position == 0) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(1);
                        switchCurrency(Currency.CNY);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.cny));
                        currencyIndex = 0;
                    } else if (position == 1) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(2);
                        switchCurrency(Currency.USD);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.usd));
                        currencyIndex = 1;
                    } else if (position == 2) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(3);
                        switchCurrency(Currency.EUR);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.eur));
                        currencyIndex = 2;
                    } else if (position == 3) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(4);
                        switchCurrency(Currency.HKD);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.hkd));
                        currencyIndex = 3;
                    } else if (position == 4) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(5);
                        switchCurrency(Currency.JPY);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.jpy));
                        currencyIndex = 4;
                    } else if (position == 5) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(6);
                        switchCurrency(Currency.KRW);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.krw));
                        currencyIndex = 5;
                    } else if (position == 6) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(7);
                        switchCurrency(Currency.GBP);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.gbp));
                        currencyIndex = 6;
                    } else if (position == 7) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(8);
                        switchCurrency(Currency.AUD);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.aud));
                        currencyIndex = 7;
                    } else if (position == 8) {
                        com.walletconnect.FavoriteManager.getInstance(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).B(9);
                        switchCurrency(Currency.CAD);
                        binding.currencyItem.setRightText(com.walletconnect.AppResources.getString(R.string.cad));
                        currencyIndex = 8;
                    }

                    // After 3 s hide the overlay and re-apply the stored value
                    new android.os.Handler().postDelayed(new java.lang.Runnable() {
                        @java.lang.Override
                        public void run() {
                            // This is the hideOverlay that pairs with the showOverlay in
                            // switchCurrency, whose converter callback never hides it. The overlay
                            // therefore stays up for the full 3000 ms, even when onError fires.
                            // The Handler is created without a Looper argument, so it binds to the
                            // current thread's looper.
                            hideOverlay();
                            java.lang.String subscribe = com.walletconnect.WalletSocket.get(quanolio.defi.wallet.view.APP.e()).l();
                            com.walletconnect.WalletSocket.get(quanolio.defi.wallet.view.APP.e()).m("");
                            com.walletconnect.WalletSocket.get(quanolio.defi.wallet.view.APP.e()).q(subscribe);
                        }
                    }, 3000L);

                    java.lang.String newV = com.walletconnect.CurrencyFormatter.getCurrency(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this.asBaseActivity()).getText();
                    com.walletconnect.DexMarketSocket.get(asBaseActivity()).M(_old);
                    com.walletconnect.DexMarketSocket.get(asBaseActivity()).y(newV);
                    // These refreshes and both EventBus posts run right away, in this order,
                    // without waiting for the converter's onSuccess callback in switchCurrency.
                    com.walletconnect.SupportTokens.get(asBaseActivity()).o(asBaseActivity());
                    com.walletconnect.WalletHoldings.getHoldings(quanolio.defi.wallet.activity.setting.SystemSettingActivity.this).l();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusBase(EventBusType.TotalBalanceUpdate));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusBase(EventBusType.CURRENCY_CHANGED));
                }
            }
        });
    }

    private void onNotificationToggle(View v) {
        // While c() is true it stores MODE_NIGHT_NO, otherwise MODE_NIGHT_YES, and
        // applyNavigationBarStyle runs after the store. Unlike the other toggles, this handler
        // never calls seteSwitchButtonChecked.
        if (binding.darkModeSwitch.c()) {
            com.walletconnect.DarkMode.storeDarkMode(this, androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            com.walletconnect.DarkMode.storeDarkMode(this, androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        }
        applyNavigationBarStyle();
    }

    private void onAppSettingsClick(View v) {
        // When the switch is on, it opens the platform's app-details settings page for this
        // package, built from the settings action and a package URI in a new task. When it is off,
        // it calls check with true instead.
        if (binding.notificationSwitch.c()) {
            android.content.Intent localIntent = new android.content.Intent();
            localIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        } else {
            com.walletconnect.NotificationPermission.check(this, true);
        }
    }

    public final void switchCurrency(Currency currency) {
        // The overlay shown here is hidden only by the 3-second timer in the currency listener. B
        // on the converter is called before A registers the callback.
        showOverlay();
        com.walletconnect.FiatPriceConverter.getConverter(this).B(quanolio.defi.wallet.view.APP.e());

        com.walletconnect.FiatPriceConverter.getConverter(this).A(new com.walletconnect.CompletionCallback() {
            @java.lang.Override
            public void onCompleted() {
            }

            // onCompleted and onError are empty, so a failed request leaves the market, pool,
            // ranking, reward and dual-invest stores unrefreshed and shows nothing to the user.
            @java.lang.Override
            public void onError(java.lang.Throwable throwable) {
            }

            @java.lang.Override
            public void onSuccess() {
                com.walletconnect.DexMarkets marketManager = com.walletconnect.DexMarkets.get(quanolio.defi.wallet.view.APP.e());
                // Passes the market manager's own M() value back into its f0, then refreshes four
                // more stores, all through the APP.e() context.
                marketManager.f0(marketManager.M(), null);
                com.walletconnect.AmmPoolStore.getPoolStore(quanolio.defi.wallet.view.APP.e()).d0(null);
                com.walletconnect.AmmRewardsRanking.get(quanolio.defi.wallet.view.APP.e()).h(null);
                com.walletconnect.DefiRewards.get(quanolio.defi.wallet.view.APP.e()).i();
                com.walletconnect.SharedDualInvestCache.getShared(quanolio.defi.wallet.view.APP.e()).s();
            }
        });
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreInit runs after super.onCreate. The activity is then registered with ActivityStack
        // through a, and onDestroy makes the matching f call.
        onPreInit();
        com.walletconnect.ActivityStack.getInstance().a(this);
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        com.walletconnect.ActivityStack.getInstance().f(this);
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until binding is assigned. Because this runs on every resume, the
        // pay-list text and the notification switch pick up changes made while another screen, or
        // system settings, was in front.
        if (binding != null) {
            // FALSE is the default passed here, while SystemWalletSettingActivity passes TRUE for
            // the same key.
            boolean paySystemChoose = (java.lang.Boolean) com.walletconnect.WalletPrefsStore.readValue(this, "quanolio:PAY_SYSTEM_CHOOSE", java.lang.Boolean.FALSE);
            if (paySystemChoose) {
                binding.payListItem.setRightText(com.walletconnect.AppResources.getString(2131888468));
            } else {
                binding.payListItem.setRightText(com.walletconnect.AppResources.getString(R.string.confirm_close));
            }
            if (com.walletconnect.NotificationPermission.check(this, false)) {
                binding.notificationSwitch.seteSwitchButtonChecked(true);
            } else {
                binding.notificationSwitch.seteSwitchButtonChecked(false);
            }
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before MainActivity
        // starts. ActivityStack's c() is called just before that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        com.walletconnect.ActivityStack.getInstance().c();
        startActivity(intent);
    }

    private void onColorClick(View v) {
        // Applies the same shift from the 1-based stored value to a 0-based list position as
        // initOther.
        colorPicker.q(colorIndex - 1);
        colorPicker.show();
    }

    private void onDappClick(View v) {
        // Returns early while isFastClick(1L) is true. checkActionWithText with "L1Others" must
        // then return true before DappSettingActivity opens.
        if (com.walletconnect.DoubleTapGuard.isFastClick(1L)) return;
        if (!com.walletconnect.WalletCreateManager.checkActionWithText(this, com.walletconnect.AppResources.getString(R.string.dApp_unSupport), "L1Others")) {
            return;
        }
        getRouter().i(DappSettingActivity.class);
    }

    /**
     * Off is written as an empty string, which the check in initOther reads as off. AnalyticsTracker.logSendEvent and the
     * Firebase collection flag are set in the same step.
     */
    private void onFirebaseToggle(View v) {
        if (this.binding.analyticsCheckBox.isChecked()) {
            this.binding.analyticsCheckBox.setChecked(false);
            com.walletconnect.WalletPrefsStore.writeValue(quanolio.defi.wallet.view.APP.e(), "FIREBASE_OPEN", "");
            com.walletconnect.AnalyticsTracker.a = false;
            com.google.firebase.analytics.FirebaseAnalytics
                    .getInstance(quanolio.defi.wallet.view.APP.e()).setAnalyticsCollectionEnabled(false);
        } else {
            this.binding.analyticsCheckBox.setChecked(true);
            com.walletconnect.WalletPrefsStore.writeValue(quanolio.defi.wallet.view.APP.e(), "FIREBASE_OPEN", "true");
            com.walletconnect.AnalyticsTracker.a = true;

            com.google.firebase.analytics.FirebaseAnalytics
                    .getInstance(quanolio.defi.wallet.view.APP.e()).setAnalyticsCollectionEnabled(true);
        }
    }

    @java.lang.Override
    public void onSaveInstanceState(@androidx.annotation.NonNull android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cleared after super has filled it, so no saved view state comes back when the activity
        // is recreated. The screen rebuilds itself from stored preferences in initOther.
        outState.clear();
    }
}
