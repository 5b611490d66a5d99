/*
 * Shows the user's vault account: a header with totals, profit, margin level and action buttons,
 * above a list of vault assets that can be searched and can hide small balances. initListener
 * builds the adapter, the header binding and every click path. initData and refreshSummary then
 * fill the header from the AccountVault returned by VaultRepository.t(), and refreshSummary ends
 * in reloadTokens, which rebuilds allTokens and calls filterTokens to copy the matching rows into
 * visibleTokens, the list the adapter shows. The pull-to-refresh handler only calls into
 * VaultRepository; the screen is redrawn when EventBus delivers VAULT_ACCOUNT_REFRESH, which
 * reruns that chain.
 */
package quanolio.defi.wallet.fragment.vault;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.SoftInput;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.TipPopup;
import com.walletconnect.SupportTokens;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.VaultOpenNoticeDialog;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.OnAgreeListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultDebtDetailsActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultLoanActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOpenPositionActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultStatusActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultTradeActivity;
import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.wallet.adapter.wallet.VaultMyTokenAdapter;
import quanolio.defi.wallet.adapter.wallet.VaultMyTokenAdapter.VaultTokenItem;
import quanolio.defi.wallet.databinding.FragmentVaultDashboardBinding;
import quanolio.defi.wallet.databinding.HeaderVaultDashboardBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import com.walletconnect.AccountStore;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.ListUtils;
import com.walletconnect.VaultManager;
import com.walletconnect.WalletCreateManager;

public class VaultDashBoardFragment extends BaseFragment {
    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same binding and the
     * same listeners.
     */
    public FragmentVaultDashboardBinding fragmentBinding;

    //header
    public HeaderVaultDashboardBinding headerBinding;
    /**
     * Built in initListener around visibleTokens, so the adapter shows whatever filterTokens
     * leaves in that list.
     */
    public VaultMyTokenAdapter tokenAdapter;
    /**
     * Unfiltered rows, one per user asset, rebuilt by reloadTokens on every refreshSummary.
     */
    public ArrayList<VaultTokenItem> allTokens;
    /**
     * The same list instance the adapter was given; it must be changed in place, because assigning
     * a new list here would leave the adapter showing the old one.
     */
    public ArrayList<VaultTokenItem> visibleTokens;
    /**
     * Trimmed text of the search box; while it is empty the search filter is skipped.
     */
    public String searchText = "";

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

        fragmentBinding.refreshLayout.e(false);
        // Refresh handler: it does not redraw anything itself, because the header and list are
        // rebuilt only by the VAULT_ACCOUNT_REFRESH event.
        fragmentBinding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {

                Account account = AccountStore.getAccount(APP.getInstance());
                // With no valid account or a blank apiKey the layout gets the same x() call that
                // the event handler makes, and the repository is not touched.
                if (!AccountStore.isValid(account) || TextChecks.isEmpty(account.apiKey)) {
                    fragmentBinding.refreshLayout.x();
                    return;
                }
                // Y(null) is called before W() on the same repository instance.
                VaultRepository.get(APP.getInstance()).Y(null);
                VaultRepository.get(APP.getInstance()).W();
            }
        });

        // Both lists must exist before the adapter is built, and filterTokens depends on them as
        // well as on tokenAdapter, so anything that filters before initListener has run fails with
        // a null reference.
        allTokens = new ArrayList<>();
        visibleTokens = new ArrayList<>();
        tokenAdapter = new VaultMyTokenAdapter(R.layout.adapter_vault_mytoken, visibleTokens);
        fragmentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(APP.getInstance()));
        // The header is inflated with the RecyclerView as parent so it gets matching layout
        // params, but it is not attached; addHeaderView places it inside the list instead.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_vault_dashboard, fragmentBinding.recyclerView, false);
        tokenAdapter.addHeaderView(headerBinding.getRoot());

        fragmentBinding.recyclerView.setAdapter(tokenAdapter);
        tokenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                VaultTokenItem token = tokenAdapter.getItem(position);
                // This local list shadows the field allTokens; it holds the supported tokens, not
                // the vault rows.
                List<SupportTokensResponse.SupportToken> allTokens = SupportTokens.get(APP.getInstance()).j();
                if (ListUtils.isNotEmpty(allTokens)) {
                    for (SupportTokensResponse.SupportToken supportToken : allTokens) {
                        // Symbols are matched ignoring case and only the first match is used. If
                        // nothing matches or the list is empty, the click does nothing.
                        if (supportToken.symbol.equalsIgnoreCase(token.symbol)) {
                            // Passes the matched token's address, symbol and id, plus a true
                            // isVault flag, under the keys shown, then i() targets
                            // DexTokenDetailActivity.
                            getToaster().d("tokenAddress", supportToken.tokenAddress);
                            getToaster().d("symbol", supportToken.symbol);
                            getToaster().a("cmcTokenId", supportToken.tokenId);
                            getToaster().f("isVault", true);
                            getToaster().i(DexTokenDetailActivity.class);
                            break;
                        }
                    }
                }
            }
        });
        // All three hint icons share this pattern: a double-tap guard, then a TipPopup with a
        // string resource, anchored to the icon with an offset of -50 dp converted to pixels.
        headerBinding.incomeHint.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            TipPopup.showBelow(AppResources.getString(R.string.Vault_IncomeWarning), headerBinding.incomeHint, -DensityUtil.dp2px(getActivity(), 50), 0);
        });
        headerBinding.marginRatioHint.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }

            TipPopup.showBelow(AppResources.getString(R.string.Vault_Margin_Ratio_Hint), headerBinding.marginRatioHint, -DensityUtil.dp2px(getActivity(), 50), 0);
        });
        headerBinding.marginLevelHint.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }

            TipPopup.showBelow(AppResources.getString(R.string.Vault_Margin_Level_Hint), headerBinding.marginLevelHint, -DensityUtil.dp2px(getActivity(), 50), 0);
        });
        //loan
        headerBinding.loanButton.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            // Loan, debt details, margin call and trade share this guard. A missing account or a
            // FREE or UNDEFINED status shows the no-position hint, and every other status goes
            // through.
            AccountVault account = VaultRepository.get(APP.getInstance()).t();
            if (account == null || account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE) ||
                    account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED)) {
                AppToast.showHint(AppResources.getString(R.string.Vault_NoPosition));
                return;
            }
            getToaster().i(VaultLoanActivity.class);
        });
        headerBinding.debtDetailsButton.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            AccountVault account = VaultRepository.get(APP.getInstance()).t();
            if (account == null || account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE) ||
                    account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED)) {
                AppToast.showHint(AppResources.getString(R.string.Vault_NoPosition));
                return;
            }
            getToaster().i(VaultDebtDetailsActivity.class);
        });
        headerBinding.marginCallButton.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            AccountVault account = VaultRepository.get(APP.getInstance()).t();
            if (account == null || account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE) ||
                    account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED)) {
                AppToast.showHint(AppResources.getString(R.string.Vault_NoPosition));
                return;
            }
            // Margin call opens the same activity as the bottom open-position button, told apart
            // only by the "VAULT_MARGIN_CALL" type extra.
            getToaster().d("type", "VAULT_MARGIN_CALL");
            getToaster().i(VaultOpenPositionActivity.class);
        });
        headerBinding.tradeButton.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            AccountVault account = VaultRepository.get(APP.getInstance()).t();
            if (account == null || account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE) ||
                    account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED)) {
                AppToast.showHint(AppResources.getString(R.string.Vault_NoPosition));
                return;
            }
            getToaster().i(VaultTradeActivity.class);
        });

        headerBinding.closeOutButton.setOnClickListener(v -> {
            if (DoubleTapGuard.isFastClick()) {
                return;
            }
            AccountVault account = VaultRepository.get(APP.getInstance()).t();
            // Close-out is stricter than the other actions: only IN_STAKING passes, so any other
            // status, not only FREE or UNDEFINED, shows the no-position hint.
            if (account == null || !account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_STAKING)) {
                AppToast.showHint(AppResources.getString(R.string.Vault_NoPosition));
                return;
            }
            // If no TokenVault is found for the collateral token id, the status check is skipped
            // and close-out goes ahead to the dialog.
            TokenVault collateralToken = VaultRepository.get(APP.getInstance()).A(account.collateralInfo.collateralTokenId);
            // When the collateral token's status fails VaultManager.hasFlag8, close-out is refused
            // with an error toast.
            if (collateralToken != null && !VaultManager.hasFlag8(collateralToken.vaultTokenAmounts.status)) {
                AppToast.showError(AppResources.getString(R.string.Vault_CloseOutDisalbedHint));
                return;
            }
            // The close-out screen starts only from the handler given to x(), never straight from
            // the tap.
            new AppAlertDialog(getActivity())
                    .C(AppResources.getString(R.string.Vault_PulloutInfoTitle))
                    .p(AppResources.getString(R.string.Vault_CloseOut_Message))
                    .y(AppResources.getString(R.string.WalletConnect_Confirm))
                    .u(AppResources.getString(R.string.WalletConnect_Cancel))
                    .x(this::openCloseOutStatus)
                    .show();
        });
        headerBinding.detailsToggle.setOnClickListener(v -> {
            toggleDetailsPanel(v);
        });
        // Tapping the icon runs the row's own click, so icon and row share one path and one
        // double-tap guard.
        headerBinding.hideSmallIcon.setOnClickListener(v -> {
            triggerSearchToggle(v);
        });
        headerBinding.hideSmallLayout.setOnClickListener(v -> {
            toggleHideSmallAssets(v);
        });

        headerBinding.searchButton.setOnClickListener(v -> {
            showSearchBar(v);
        });
        headerBinding.cancelSearchButton.setOnClickListener(v -> {
            clearSearch(v);
        });
        headerBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") in clearSearch, which resets
                // searchText and restores the full list.
                searchText = headerBinding.searchInput.getText().toString().trim();

                filterTokens();
            }
        });
        //open position
        fragmentBinding.confirmButton.setText(AppResources.getString(R.string.Vault_Open_position));
        // Shown or hidden later by refreshSummary, depending on the account status.
        fragmentBinding.confirmButton.setSelected(true);
        fragmentBinding.confirmButton.setOnClickListener(v -> {
            onOpenPositionClick(v);
        });
    }

    private void onOpenPositionClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        // A false result from checkAndPrompt stops the flow here, before the notice preference is
        // read.
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.Vault_OpenPosition), "LaunchDApp")) {
            return;
        }
        // When TextChecks.isEmpty flags the stored notice value, the VaultOpenNoticeDialog dialog is shown first and the position
        // screen starts only from its callback. Otherwise the screen starts directly.
        String vaultNotice = (String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:VAULT_OPEN_NOTICE", "");
        if (TextChecks.isEmpty(vaultNotice)) {
            new VaultOpenNoticeDialog(getActivity())
                    .o(new OnAgreeListener() {
                        @Override
                        public void a() {
                            VaultOpenPositionActivity.launch((BaseActivity) getActivity());
                        }
                    })
                    .show();
        } else {
            VaultOpenPositionActivity.launch((BaseActivity) getActivity());
        }
    }

    private void toggleDetailsPanel(View v) {
        Log.e("vault", " - " + headerBinding.detailsToggle.getBottom() + " -- " + headerBinding.detailsDivider.getTop() + "--- " + headerBinding.detailsPanel.getTop() + " -- b " + headerBinding.detailsPanel.getBottom());
        // A single visibility check drives both the panel and the arrow icon, so they can't drift
        // apart.
        if (headerBinding.detailsPanel.getVisibility() == View.VISIBLE) {
            headerBinding.detailsPanel.setVisibility(View.GONE);
            headerBinding.detailsArrow.setImageResource(R.mipmap.open_position_open_icon);
        } else {
            headerBinding.detailsPanel.setVisibility(View.VISIBLE);
            headerBinding.detailsArrow.setImageResource(R.mipmap.open_position_close_icon);

        }
    }

    /**
     * The View argument is ignored; it exists so the method fits the dialog callback. It always
     * starts the status screen in "VAULT_CLOSE_OUT" mode.
     */
    private void openCloseOutStatus(View v) {
        VaultStatusActivity.start((BaseActivity) getActivity(), "VAULT_CLOSE_OUT");
    }

    private void triggerSearchToggle(View v) {
        // Forwards to the hide-small row so that both views go through toggleHideSmallAssets.
        headerBinding.hideSmallLayout.callOnClick();
    }

    private void toggleHideSmallAssets(View v) {
        // Uses its own isFastClick(1) guard rather than the plain form used by the other buttons.
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        if (headerBinding.hideSmallIcon.isSelected()) {
            headerBinding.hideSmallIcon.setSelected(false);
            headerBinding.hideSmallIcon.setImageResource(R.mipmap.asset_small_close);
        } else {
            headerBinding.hideSmallIcon.setSelected(true);
            headerBinding.hideSmallIcon.setImageResource(R.mipmap.asset_small_open);

        }
        //save preference
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:VAULT_ASSET_HIDE_SMALL", headerBinding.hideSmallIcon.isSelected());
        // The preference is written first because filterTokens reads hide-small back from
        // WalletPrefsStore, not from the icon's selected state.
        filterTokens();
    }

    private void showSearchBar(View v) {
        // Collapses the details panel through its own click so the arrow icon is updated too.
        if (headerBinding.detailsPanel.getVisibility() == View.VISIBLE) {
            headerBinding.detailsToggle.callOnClick();
        }
        headerBinding.searchButton.setVisibility(View.GONE);
        headerBinding.searchLayout.setVisibility(View.VISIBLE);
        // A Handler with no arguments posts to this thread's looper. Focus and the soft keyboard
        // come 400 ms after the search layout is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                headerBinding.searchInput.requestFocus();
                headerBinding.searchInput.setFocusable(true);
                SoftInput.show(headerBinding.searchInput);
            }
        }, 400);
    }

    private void clearSearch(View v) {
        // Clearing the text triggers the TextWatcher, which resets the filter before the layout is
        // hidden.
        headerBinding.searchInput.setText("");
        headerBinding.searchLayout.setVisibility(View.GONE);
        headerBinding.searchButton.setVisibility(View.VISIBLE);
        SoftInput.hide(headerBinding.searchInput);
    }

    /**
     * A token is kept only if it passes both filters. It must match the search when one is active,
     * and when hide-small is on it must be either listed in VaultRepository.m or have a balance of at least
     * em.D.
     */
    public final void filterTokens() {
        // Rebuilt from scratch on every call, so repeated calls don't duplicate rows.
        visibleTokens.clear();
        Boolean hideSmall = (Boolean) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:VAULT_ASSET_HIDE_SMALL", false);

        // Search matching is a case-insensitive substring test: "et" keeps "ETH" and "WETH" but
        // drops "BTC".
        for (VaultTokenItem token : allTokens) {

            //1. search filter
            if (TextChecks.isNotEmpty(searchText) &&
                    !token.symbol.toUpperCase().contains(searchText.toUpperCase())) {
                continue;
            }

            //2. hide tiny balance filter
            if (hideSmall) {
                // Symbols in VaultRepository.m bypass the small-balance check entirely.
                if (VaultRepository.m.contains(token.symbol)) {
                    // listed symbols are always shown
                } else {
                    // The test is strict, so a balance exactly equal to BalanceRepository.D is
                    // kept.
                    if (token.balance < BalanceRepository.D) {
                        continue;
                    }
                }
            }
            visibleTokens.add(token);
        }
        // A full redraw, needed because the list was rebuilt in place.
        tokenAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers only if not already registered, so a second onCreateView doesn't register
        // twice; onDestroy unregisters.
        if (fragmentBinding == null)
            fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_dashboard, container, false);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return fragmentBinding.getRoot();
    }

    @Override
    public void initData() {
        // Syncs the icon's selected state and image with the stored setting before the first
        // redraw. This uses headerBinding, so initListener must already have run.
        Boolean hideSmall = (Boolean) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:VAULT_ASSET_HIDE_SMALL", false);
        if (!hideSmall) {
            headerBinding.hideSmallIcon.setSelected(false);
            headerBinding.hideSmallIcon.setImageResource(R.mipmap.asset_small_close);
        } else {
            headerBinding.hideSmallIcon.setSelected(true);
            headerBinding.hideSmallIcon.setImageResource(R.mipmap.asset_small_open);
        }

        refreshSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase type) {
        // Handles only VAULT_ACCOUNT_REFRESH and ignores other event types, delivered on the main
        // thread.
        if (type == null) return;

        if (type.type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            // Calls x() on the refresh layout before redrawing the header and list from the
            // repository.
            fragmentBinding.refreshLayout.x();
            refreshSummary();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with e0() in onResume, so the repository gets one call when the fragment leaves
        // the foreground and one when it returns.
        VaultRepository.get(APP.getInstance()).f0();
    }

    @Override
    public void onResume() {
        super.onResume();
        VaultRepository.get(APP.getInstance()).e0();
    }

    public final void refreshSummary() {
        AccountVault accountVault = VaultRepository.get(APP.getInstance()).t();
        // The open-position button appears only when the account is FREE or UNDEFINED; a missing
        // account or any other status hides it.
        if (accountVault != null &&
                (accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED) ||
                accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE))) {
            fragmentBinding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            fragmentBinding.confirmButton.setVisibility(View.GONE);
        }

        Account account = AccountStore.getAccount(APP.getInstance());

        // Runs after the status check and overrides it, so with no valid account or a blank apiKey
        // the button always shows.
        if (!AccountStore.isValid(account) || TextChecks.isEmpty(account.apiKey)) {
            fragmentBinding.confirmButton.setVisibility(View.VISIBLE);
        }
        // If the account, its assets or its collateral info is missing, every header value falls
        // back to "--", an empty ratio and the neutral colour for zero.
        if (accountVault == null || accountVault.userAssets == null || accountVault.collateralInfo == null) {//no data
            headerBinding.totalBalanceText.setText("--");
            headerBinding.totalCollateralText.setText("--");
            headerBinding.totalDebtText.setText("--");
            headerBinding.totalEquityText.setText("--");
            headerBinding.profitText.setText( "--");
            headerBinding.profitRatioText.setText("");
            headerBinding.profitRatioText.setTextColor(AppResources.colorForChange(0));

            headerBinding.marginLevelIcon.setImageResource(R.mipmap.marginlevel_icon_0);
            headerBinding.marginLevelText.setTextColor(AppResources.getColor(R.color.color_success_green));
            headerBinding.marginLevelText.setText("--");
            headerBinding.openDateText.setText( "--");
        } else {//show data

            headerBinding.totalBalanceText.setText(CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalBalanceOfUsdtShown)));
            // Profit is equity minus collateral: equity 1050 and collateral 1000 give a profit of
            // 50.
            BigDecimal profitVal = new BigDecimal(accountVault.totalEquityOfUsdt).subtract(new BigDecimal(accountVault.totalCollateralOfUsdt));
            BigDecimal pl_ratio = BigDecimal.ZERO;
            // A zero collateral leaves the ratio at zero and avoids a division by zero. ROUND_DOWN
            // truncates toward zero, so a raw -1.239 shows as -1.23.
            if (TextChecks.isNonZero(accountVault.totalCollateralOfUsdt)) {
                // The quotient is kept to two decimals, rounded down. For example,
                // 5 × 100 / 1000 gives 0.50.
                pl_ratio = profitVal.multiply(new BigDecimal("100")).divide(new BigDecimal(accountVault.totalCollateralOfUsdt), 2, BigDecimal.ROUND_DOWN);
            }

            headerBinding.totalDebtText.setText(CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalDebtOfUsdtShown)));
            
            headerBinding.totalCollateralText.setText(CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalCollateralOfUsdtShown)));

            headerBinding.totalEquityText.setText(CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(accountVault.totalEquityOfUsdtShown)));
            headerBinding.profitText.setText( CurrencyFormatter.format(APP.getInstance(), Amounts.formatFiat(profitVal.toPlainString())));
            headerBinding.profitRatioText.setText(Amounts.formatOrEmpty(pl_ratio.toPlainString(), 2, 2) + "%");
            // The same ratio value picks the text colour, so the colour follows the ratio's sign.
            headerBinding.profitRatioText.setTextColor(AppResources.colorForChange(pl_ratio.doubleValue()));


            headerBinding.openDateText.setText(DateFormatUtils.formatDateMinute(accountVault.openDate));
            //margin level: icon and text color by threshold
            if (TextChecks.isEmpty(accountVault.marginLevel)) {
                // An empty margin level is written back as "999" into the account object, so it
                // falls in the high band.
                accountVault.marginLevel = "999";
            }
            BigDecimal marginLevelValue = new BigDecimal(accountVault.marginLevel);
            // Bands are inclusive at their lower edge: 1.5 or more is green, 1.3 up to below 1.5
            // is yellow (for example 1.4), and anything under 1.3 is red.
            if (marginLevelValue.compareTo(new BigDecimal("1.5")) >= 0) {//high
                headerBinding.marginLevelIcon.setImageResource(R.mipmap.marginlevel_icon_high);
                headerBinding.marginLevelText.setTextColor(AppResources.getColor(R.color.color_success_green));
            } else if (marginLevelValue.compareTo(new BigDecimal("1.3")) >= 0) {//middle
                headerBinding.marginLevelIcon.setImageResource(R.mipmap.marginlevel_icon_mid);
                headerBinding.marginLevelText.setTextColor(AppResources.getColor(R.color.color_warning_yellow));
            } else {//low
                headerBinding.marginLevelIcon.setImageResource(R.mipmap.marginlevel_icon_low);
                headerBinding.marginLevelText.setTextColor(AppResources.getColor(R.color.color_error_red));
            }
            headerBinding.marginLevelText.setText(Amounts.formatOrEmpty(marginLevelValue.toPlainString(), 0, 2));


        }
        // Runs on both branches, so the asset list is rebuilt even when the header shows "--".
        reloadTokens();
    }

    public final void reloadTokens() {
        AccountVault account = VaultRepository.get(APP.getInstance()).t();
        // Cleared before the null check, so a missing account or an empty asset list leaves the
        // list empty, and filterTokens then clears the display.
        allTokens.clear();
        if (account != null && ListUtils.isNotEmpty(account.userAssets)) {
            for (AccountVault.VaultAsset p : account.userAssets) {
                VaultTokenItem token = new VaultTokenItem();

                // When z() finds no TokenVault for the symbol, decimals keeps its default.
                TokenVault t = VaultRepository.get(APP.getInstance()).z(p.symbol);
                if (t != null) {
                    token.decimals = t.cmcTokenId;
                }
                token.symbol = p.symbol;
                // Rows built here always have a blank address.
                token.address = "";

                token.fiatValue = p.legalShown;

                // This balance is the value filterTokens compares against BalanceRepository.D when
                // hide-small is on.
                token.balance = p.legal;


                token.amount = p.valueShown;

                allTokens.add(token);
            }
        }
        // Reapplies the current search text and hide-small setting to the new rows.
        filterTokens();
    }
}
