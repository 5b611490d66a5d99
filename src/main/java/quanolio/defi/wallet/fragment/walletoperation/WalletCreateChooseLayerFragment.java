/*
 * Lets the user choose how a new wallet's lock fee is paid: through the wallet on the first tab,
 * or from the dex balance through the counterfactual path on the second tab. initView reads
 * packetData from the arguments, and initData sets up the pager, tabs and referral code before
 * calling fetchLockFee. The fee response goes through onLockFeeResponse, and when needed through
 * checkAccountFree, into applyLockFee. applyLockFee compares each fee with the dex and wallet
 * balances, sets the four shared boolean flags and the fee texts, then refreshUi picks the tab and
 * pages. The continue button either opens WalletActivatePacket2Activity or goes through
 * submitWithReferral into submitCreate, which reads the same flags and selectedTab.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletActivatePacket2Activity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseLayerBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class WalletCreateChooseLayerFragment extends BaseCardFragment<BaseData> {
    public String label = "";
    /**
     * Cleared and refilled in place by setupPages; created in initData, so setupPages must not run
     * before initData.
     */
    public List<Fragment> pages;
    /**
     * Created in initData; setupPages builds a fresh adapter only while this is non-null.
     */
    public ViewPageAdapter pageAdapter;

    /**
     * Inflated once in onCreateView and reused when the view is created again.
     */
    public FragmentWalletCreateChooseLayerBinding binding;
    public int selectedTab = 0;// 0 for the first tab, 1 for the second tab

    /**
     * Deserialized from the "data" argument in initView; the flow writes jobType, showIKnow,
     * isPacketActivate, isL2AccountFree and createWalletData back into it.
     */
    public WalletCreatePacketData packetData;
    /**
     * The four flags below are sticky ORs over the fee lists: once true they stay true until
     * fetchLockFee resets them before the next request.
     */
    public boolean anyL1FeeEnough = false;// wallet balance > fee of a listed fee token
    public boolean anyWalletL2FeeEnough = false;// wallet balance > fee of an l2 fee token
    public boolean counterFactualFeeEnough = false;// dex balance - frozen > fee of a total fee token
    public boolean l2FeeEnough = false;// dex balance - frozen > fee of an l2 fee token
    /**
     * Holds the first non-empty fiat fee text found; fetchLockFee does not reset it, so a later
     * fetch only fills it if it is still empty.
     */
    public String dexFeeText = "";
    public String walletFeeText = "";// cached wallet fee text

    /**
     * Arguments for a WalletCreatePIKnowItemFragment page; setupPages passes type 1 to 4 to pick
     * the page content, and "scale" is always "true".
     */
    private Bundle createArguments(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("scale", "true");
        return b;
    }

    /**
     * The continue button's selected state acts as its enable flag: initListener selects it, and
     * applyLockFee(null) deselects it so later clicks return early.
     */
    private void onContinueClick(View view) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            if (!binding.continueButton.isSelected()) {
                return;
            }
            // Set before either branch, so every path past the selected check marks the notice as
            // shown.
            packetData.showIKnow = true;
            // In DexAccountChecker.getInstance(...).q0() mode only the first tab exists. Enough
            // dex or wallet funds launch the activation screen; otherwise the card is redrawn as
            // job 3 with feeEnough false.
            if (DexAccountChecker.getInstance(APP.getInstance()).q0()) {
                if (anyL1FeeEnough || counterFactualFeeEnough) {
                    // The stored create data is cleared before the next screen starts, so that
                    // screen does not pick up an earlier copy.
                    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", null);
                    getLauncher().putExtra("counterFactualContinue", true);
                    getLauncher().putExtra("cantChooseNotEnoughToken", true);
                    getLauncher().putExtra("packetL1L2", true);
                    getLauncher().start(WalletActivatePacket2Activity.class);
                    // The card is reset after the launch, while this activity stays open.
                    resetCard();
                } else {
                    packetData.isPacketActivate = false;
                    packetData.jobType = 3;
                    packetData.feeEnough = false;
                    notifyItemChanged();
                }
            } else {
                submitWithReferral();
            }
        }
    }

    private void onFirstTabClick(View view) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            // Ignored when the tab is already selected, and always ignored while DexAccountChecker.getInstance(...).q0()
            // holds, since that mode only offers the first tab.
            if (selectedTab != 0 && !DexAccountChecker.getInstance(APP.getInstance()).q0()) {
                // Switching back to the first tab rebuilds the pager as the two-page set with the
                // indicator shown.
                selectedTab = 0;
                updateTabStyles();
                setupPages(1);
            }

        }

    }

    private void onSecondTabClick(View view) {
        if (!DoubleTapGuard.isFastClick(1L)) {
            // The second tab can only be chosen when packetData allows the counterfactual path;
            // its pager holds the single type-4 page.
            if (selectedTab != 1 && packetData.canCounterFactual) {
                selectedTab = 1;
                updateTabStyles();
                setupPages(2);
            }
        }
    }

    private void onHelpClick(View view) {

        if (!DoubleTapGuard.isFastClick(1L)) {
            // Shows the help text in a popup below helpAnchor with no offset.
            TipPopup.showBelow(AppResources.getString(R.string.str_help_lock_wallet),
                    binding.helpAnchor,
                    0, 0);
        }
    }

    private void onForwardClick(View view) {
        // Forwards to the help button's listener, so tapping the anchor shows the same popup, and
        // the same fast-click guard applies.
        binding.helpButton.callOnClick();
    }

    /**
     * Three outcomes: no counterfactual option (job 4, opens the activation screen and finishes
     * this activity), first tab paid from the wallet because the dex balance is short (job 4,
     * stays on the card), or job 2 for the first tab and 1 for the second, handed to SharedWalletCreateManager with a
     * redraw only on success.
     */
    public final void submitCreate() {
        // WalletScreenHelper.c_3 and WalletScreenHelper.d_3 are cleared only on this path, before the next screen starts.
        if (!packetData.canCounterFactual) {
            WalletScreenHelper.c_3 = null;
            WalletScreenHelper.d_3 = null;
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET", "");
            packetData.jobType = 4;
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", null);
            getLauncher().putExtra("counterFactualContinue", true);
            getLauncher().putExtra("canCounterFactual", false);
            getLauncher().putExtra("cantChooseNotEnoughToken", anyL1FeeEnough);
            getLauncher().putExtra("packetL1L2", true);
            getLauncher().start(WalletActivatePacket2Activity.class);
            getActivity().finish();
        } else {
            // Example: first tab, dex total short (counterFactualFeeEnough false), wallet able to
            // pay (anyL1FeeEnough true). This gives job 4 and the activation screen, with the card
            // reset instead of the activity finished.
            if (selectedTab == 0 && !counterFactualFeeEnough && anyL1FeeEnough) {
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET", "");
                packetData.jobType = 4;
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", null);
                getLauncher().putExtra("counterFactualContinue", true);
                getLauncher().putExtra("cantChooseNotEnoughToken", true);
                getLauncher().putExtra("packetL1L2", true);
                getLauncher().start(WalletActivatePacket2Activity.class);
                resetCard();
            } else {
                // In every other case the stored PACKET12 value is reset to 0 before the shared
                // manager runs the chosen job.
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 0);
                // Job 2 means the first tab (wallet route) and job 1 the second tab (dex/l2
                // route); SharedWalletCreateManager receives it through w0.
                packetData.jobType = selectedTab == 0 ? 2 : 1;
                // Only onSuccess acts. An error or plain completion leaves the card as it was,
                // without a redraw.
                SharedWalletCreateManager.getShared(APP.getInstance()).w0((BaseActivity) getActivity(), packetData.jobType, new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSuccess() {
                        notifyItemChanged();
                    }
                });
            }
        }
    }

    /**
     * type 1 builds two pages (arguments 1 and 2) with the indicator visible. type 2 builds one
     * page (argument 4), and any other value builds one page (argument 3), both with the indicator
     * hidden. Example: refreshUi with selectedTab 1 calls setupPages(2), which gives the single
     * type-4 page.
     */
    public final void setupPages(int type) {
        pages.clear();
        if (type == 1) {
            WalletCreatePIKnowItemFragment tab1 = new WalletCreatePIKnowItemFragment();
            tab1.setArguments(createArguments(1));
            WalletCreatePIKnowItemFragment tab2 = new WalletCreatePIKnowItemFragment();
            tab2.setArguments(createArguments(2));
            pages.add(tab1);
            pages.add(tab2);
            binding.pageIndicator.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            WalletCreatePIKnowItemFragment tab = new WalletCreatePIKnowItemFragment();
            tab.setArguments(createArguments(4));
            pages.add(tab);
            binding.pageIndicator.setVisibility(View.GONE);
        } else {
            WalletCreatePIKnowItemFragment tab = new WalletCreatePIKnowItemFragment();
            tab.setArguments(createArguments(3));
            pages.add(tab);
            binding.pageIndicator.setVisibility(View.GONE);
        }
        // A new adapter is built over the refilled list and set on the pager. If pageAdapter is
        // still null, the list changes but no adapter is attached here.
        if (pageAdapter != null) {
            pageAdapter = new ViewPageAdapter(getChildFragmentManager(), pages, null);
            binding.viewPager.setAdapter(pageAdapter);
        }
    }

    /**
     * Restyles both tabs from selectedTab and sets the continue text. The first tab judges by
     * counterFactualFeeEnough and anyL1FeeEnough, the second by l2FeeEnough and isL2AccountFree.
     */
    public final void updateTabStyles() {
        binding.firstTabCheck.setSelected(selectedTab == 0);
        binding.secondTabCheck.setSelected(selectedTab == 1);
        if (selectedTab == 0) {
            // The selected tab gets the gradient rounded background and the other gets the plain
            // gray one; the else branch mirrors this.
            binding.firstTabLayout.setBackground(AppResources.createGradientCornerDrawable(
                    0,
                    AppResources.getColor(R.color.backgroundGrayLight),
                    AppResources.getColor(R.color.whiteColor2),
                    2, 8, 8, 8, 8));
            binding.secondTabLayout.setBackground(AppResources.getDrawable(R.drawable.bg_6dp_light_4_gray));
            // The "generate dex" text appears only when neither the dex total nor the wallet can
            // pay, for example when both flags are false after a fetch.
            if (!counterFactualFeeEnough && !anyL1FeeEnough) {
                binding.continueButton.setText(AppResources.getString(R.string.str_lock_wallet_generate_dex));
            } else {
                binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
            }
        } else {
            binding.secondTabLayout.setBackground(AppResources.createGradientCornerDrawable(
                    0,
                    AppResources.getColor(R.color.backgroundGrayLight),
                    AppResources.getColor(R.color.whiteColor2),
                    2, 8, 8, 8, 8));
            binding.firstTabLayout.setBackground(AppResources.getDrawable(R.drawable.bg_6dp_light_4_gray));
            // Example: second tab with l2FeeEnough false but isL2AccountFree true shows the
            // sign-continue text, because a free first l2 update needs no fee.
            if (!l2FeeEnough && !packetData.isL2AccountFree) {
                binding.continueButton.setText(AppResources.getString(R.string.str_lock_wallet_generate_dex));
            } else {
                binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
            }
        }
    }

    // checks the lock fees against the dex and wallet balances and updates the fee texts
    public void applyLockFee(WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data) {
        // Null data stands for a failed fee request: both fee texts show "--", continue is
        // disabled and a connection error hint appears.
        if (data == null) {
            binding.walletGasFee.setText(AppResources.getString(R.string.str_gas_fee) + ": --");
            binding.dexGasFee.setText(AppResources.getString(R.string.str_gas_fee) + ": --");
            binding.continueButton.setSelected(false);
            AppToast.showHint(AppResources.getString(R.string.str_connect_error));
            return;
        }

        // If packetData already holds a lock fee with a non-empty total list, applyFeeEnough
        // recomputes the dex flags from that stored copy. The dex comparisons below are then
        // skipped for this data, but the wallet comparisons still run.
        boolean skip = false;
        if (packetData.createWalletData != null
                && packetData.createWalletData.lockFee != null
                && packetData.createWalletData.lockFee.total != null
                && packetData.createWalletData.lockFee.total.size() > 0) {
            skip = true;
            applyFeeEnough(packetData.createWalletData.lockFee);
        }
        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> coinList;
        // With q0 mode or no counterfactual option, only l1 fees matter. They are built into
        // l1Shown and used as coinList, and the response is kept in packetData.createWalletData as
        // job 3, which is what the skip check above reads on a later call.
        if (DexAccountChecker.getInstance(APP.getInstance()).q0() || !packetData.canCounterFactual) {
            buildL1ShownFees(data);
            coinList = data.l1Shown;
            //store data
            packetData.createWalletData = new WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2CreateData();
            packetData.createWalletData.jobType = 3;
            packetData.createWalletData.lockFee = data;

        } else {
            // Otherwise the l2 list is checked here and the total list is handled in the shared
            // loop below.
            List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> l2Coins = data.l2;
            coinList = data.total;

            if (l2Coins != null && l2Coins.size() > 0) {
                for (int i = 0; i < l2Coins.size(); i++) {
                    // Each l2 fee is replaced in place by its scaled value before any comparison,
                    // so the balances are compared with the scaled amount.
                    l2Coins.get(i).fee = WalletCreateManager.scaleValue(l2Coins.get(i).fee);
                    if (!skip) {
                        BalanceDex balanceDex = BalanceRepository.get(APP.getInstance()).N(l2Coins.get(i).address);
                        l2Coins.get(i).feeEnough = false;
                        if (balanceDex != null && TextChecks.isNotEmpty(balanceDex.balance)
                                && !"0".equalsIgnoreCase(balanceDex.balance)) {

                            // Spendable dex funds are balance minus frozen, and they must be
                            // strictly greater than the fee. Example: balance 100, frozen 30, fee
                            // 70 gives spendable 70, which is not greater than 70, so this coin is
                            // not enough.
                            BigDecimal counterfactualBalance = new BigDecimal(balanceDex.balance).subtract(new BigDecimal(balanceDex.frozenAmount));
                            if (counterfactualBalance.compareTo(new BigDecimal(l2Coins.get(i).fee)) > 0) {
                                l2Coins.get(i).feeEnough = true;
                            }
                        }
                        // l2FeeEnough records the dex result before the wallet check below
                        // overwrites the per-item flag.
                        l2FeeEnough = l2FeeEnough ? true : l2Coins.get(i).feeEnough;//at least one fee enough
                    }


                    BalanceWallet walletBalance = BalanceRepository.get(APP.getInstance()).Z(l2Coins.get(i).address);
                    // After this check each l2 item's feeEnough holds the wallet result, while the
                    // aggregate dex result already lives in l2FeeEnough.
                    l2Coins.get(i).feeEnough = false;
                    if (walletBalance != null && TextChecks.isNotEmpty(walletBalance.getBalance())
                            && !"0".equalsIgnoreCase(walletBalance.getBalance())) {

                        if (new BigDecimal(walletBalance.getBalance()).compareTo(new BigDecimal(l2Coins.get(i).fee)) > 0) {
                            l2Coins.get(i).feeEnough = true;
                        }

                    }
                    // dexFeeText comes from the first l2 token that TokenManager knows whose fiat
                    // text is not "0"; later items leave it unchanged.
                    if (TextChecks.isEmpty(dexFeeText)) {
                        Token feeToken = TokenManager.getTokenByAddress(l2Coins.get(i).address);
                        if (feeToken != null) {
                            dexFeeText = FiatPriceConverter.getConverter(APP.getInstance()).m(
                                    feeToken.getSymbol(),
                                    TokenManager.weiToPlainString(feeToken.getDecimals(), l2Coins.get(i).fee));
                            if ("0".equalsIgnoreCase(dexFeeText)) {
                                dexFeeText = "";
                            }
                        }
                    }
                    // Sticky OR of the wallet results for the l2 tokens.
                    anyWalletL2FeeEnough = anyWalletL2FeeEnough ? true : l2Coins.get(i).feeEnough;
                }
            }
        }
        // coinList is l1Shown in the l1-only case and total otherwise; both get the same scaling
        // and wallet check.
        if (coinList != null && coinList.size() > 0) {
            for (int i = 0; i < coinList.size(); i++) {
                coinList.get(i).fee = WalletCreateManager.scaleValue(coinList.get(i).fee);
                BalanceDex balanceDex = BalanceRepository.get(APP.getInstance()).N(coinList.get(i).address);
                // The dex check runs only without a stored lock fee and with the counterfactual
                // option.
                if (!skip && packetData.canCounterFactual) {
                    coinList.get(i).feeEnough = false;
                    if (balanceDex != null
                            && TextChecks.isNotEmpty(balanceDex.balance)
                            && !"0".equalsIgnoreCase(balanceDex.balance)) {
                        BigDecimal counterfactualBalance = new BigDecimal(balanceDex.balance).subtract(new BigDecimal(balanceDex.frozenAmount));
                        if (counterfactualBalance.compareTo(new BigDecimal(coinList.get(i).fee)) > 0) {
                            coinList.get(i).feeEnough = true;
                            coinList.get(i).feeSubBalance = "";
                            coinList.get(i).feeSubBalanceShown = "";
                        } else {
                            // Shortfall = fee minus spendable. Example: fee 100, balance 80,
                            // frozen 10 gives spendable 70 and a shortfall of "30", formatted by
                            // symbol with the dex precision. A missing or "0" dex balance leaves
                            // feeEnough false and the shortfall fields untouched.
                            coinList.get(i).feeSubBalance = new BigDecimal(coinList.get(i).fee).subtract(counterfactualBalance).toPlainString();
                            coinList.get(i).feeSubBalanceShown = Amounts.plainFee(
                                    TokenManager.formatWeiBySymbol(coinList.get(i).symbol, coinList.get(i).feeSubBalance),
                                    balanceDex.getPrecision());
                        }
                    }
                    counterFactualFeeEnough = counterFactualFeeEnough ? true : coinList.get(i).feeEnough;
                }
                //Balance
                BalanceWallet walletBalance = BalanceRepository.get(APP.getInstance()).Z(coinList.get(i).address);
                // The per-item flag is reset and then set from the wallet; note that the
                // comparison uses getValueString while the empty and zero checks use getBalance.
                coinList.get(i).feeEnough = false;
                if (walletBalance != null && TextChecks.isNotEmpty(walletBalance.getBalance())
                        && !"0".equalsIgnoreCase(walletBalance.getBalance())) {
                    if (new BigDecimal(walletBalance.getValueString()).compareTo(new BigDecimal(coinList.get(i).fee)) > 0) {
                        coinList.get(i).feeEnough = true;
                        // Clearing the text when a token is enough makes the block below refill it
                        // from that token. walletFeeText therefore ends as the fee of the last
                        // wallet-enough known token, or of the first known token if none is
                        // enough.
                        walletFeeText = "";
                    }
                }

                if (TextChecks.isEmpty(walletFeeText)) {
                    Token feeToken = TokenManager.getTokenByAddress(coinList.get(i).address);
                    if (feeToken != null) {
                        walletFeeText = FiatPriceConverter.getConverter(APP.getInstance()).m(
                                feeToken.getSymbol(),
                                TokenManager.weiToPlainString(feeToken.getDecimals(), coinList.get(i).fee));
                        if ("0".equalsIgnoreCase(walletFeeText)) {
                            walletFeeText = "";
                        }
                    }
                }
                // anyL1FeeEnough collects the wallet results for every listed fee token.
                anyL1FeeEnough = anyL1FeeEnough ? true : coinList.get(i).feeEnough; //at least one fee enough
            }
        }

        // Both fee labels show the formatted fiat texts collected above.
        binding.walletGasFee.setText(AppResources.getString(R.string.str_gas_fee) + ":" + CurrencyFormatter.format(APP.getInstance(), walletFeeText));
        binding.dexGasFee.setText(AppResources.getString(R.string.str_gas_fee) + ":" + CurrencyFormatter.format(APP.getInstance(), dexFeeText));
        // Without the counterfactual option the dex flags are forced false and the dex fee shows
        // "--", so refreshUi decides on the wallet flag alone.
        if (!packetData.canCounterFactual) {
            counterFactualFeeEnough = false;
            l2FeeEnough = false;
            binding.dexGasFee.setText(AppResources.getString(R.string.str_gas_fee) + ": --");
        }
        refreshUi();
    }

    /**
     * Looks up the dex account of the current wallet, running on the io scheduler and delivering
     * on SchedulerProvider's scheduler. Both outcomes end in applyLockFee with the same fee data,
     * so a failed lookup only leaves isL2AccountFree false.
     */
    public final void checkAccountFree(WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data) {

        new DexClient().r(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    onAccountFetched(data, response);
                }, throwable -> {
                    onAccountFetchError(data, throwable);
                });

    }

    /**
     * Recomputes the dex-side flags and fee texts from a stored lock fee. The l2 list is checked
     * only when DexAccountChecker.getInstance(...).q0() is false; the total list is always checked.
     */
    public final void applyFeeEnough(WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data) {

        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> coinList;
        if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> l2Coins = data.l2;

            if (l2Coins != null && l2Coins.size() > 0) {
                for (int i = 0; i < l2Coins.size(); i++) {

                    // Same dex fee text rule as applyLockFee: the first known l2 token with a
                    // non-"0" fiat text wins.
                    if (TextChecks.isEmpty(dexFeeText)) {
                        Token feeToken = TokenManager.getTokenByAddress(l2Coins.get(i).address);
                        if (feeToken != null) {
                            dexFeeText = FiatPriceConverter.getConverter(APP.getInstance()).m(
                                    feeToken.getSymbol(),
                                    TokenManager.weiToPlainString(feeToken.getDecimals(), l2Coins.get(i).fee));
                            if ("0".equalsIgnoreCase(dexFeeText)) {
                                dexFeeText = "";
                            }
                        }
                    }
                    // Fees are compared as stored here; unlike applyLockFee, no scaling is applied
                    // in this method.
                    BalanceDex balanceDex = BalanceRepository.get(APP.getInstance()).N(l2Coins.get(i).address);
                    l2Coins.get(i).feeEnough = false;
                    if (balanceDex != null && TextChecks.isNotEmpty(balanceDex.balance)
                            && !"0".equalsIgnoreCase(balanceDex.balance)) {
                        BigDecimal counterfactualBalance = new BigDecimal(balanceDex.balance).subtract(new BigDecimal(balanceDex.frozenAmount));
                        if (counterfactualBalance.compareTo(new BigDecimal(l2Coins.get(i).fee)) > 0) {
                            l2Coins.get(i).feeEnough = true;
                        }
                    }
                    // l2FeeEnough becomes true if any l2 token has spendable dex funds above its
                    // fee.
                    l2FeeEnough = l2FeeEnough ? true : l2Coins.get(i).feeEnough;//at least one fee enough
                }
            }

        }
        // total is checked whether or not q0 holds; a null or empty total list leaves
        // counterFactualFeeEnough unchanged.
        coinList = data.total;

        if (coinList != null && coinList.size() > 0) {
            for (int i = 0; i < coinList.size(); i++) {
                BalanceDex balanceDex = BalanceRepository.get(APP.getInstance()).N(coinList.get(i).address);

                coinList.get(i).feeEnough = false;
                if (balanceDex != null
                        && TextChecks.isNotEmpty(balanceDex.balance)
                        && !"0".equalsIgnoreCase(balanceDex.balance)) {
                    BigDecimal counterfactualBalance = new BigDecimal(balanceDex.balance).subtract(new BigDecimal(balanceDex.frozenAmount));
                    if (counterfactualBalance.compareTo(new BigDecimal(coinList.get(i).fee)) > 0) {
                        coinList.get(i).feeEnough = true;
                        coinList.get(i).feeSubBalance = "";
                        coinList.get(i).feeSubBalanceShown = "";
                    } else {
                        // Shortfall as in applyLockFee. Example: fee 50, balance 40, frozen 0
                        // gives feeSubBalance "10".
                        coinList.get(i).feeSubBalance = new BigDecimal(coinList.get(i).fee).subtract(counterfactualBalance).toPlainString();
                        coinList.get(i).feeSubBalanceShown = Amounts.plainFee(
                                TokenManager.formatWeiBySymbol(coinList.get(i).symbol, coinList.get(i).feeSubBalance),
                                balanceDex.getPrecision());
                    }
                }

                counterFactualFeeEnough = counterFactualFeeEnough ? true : coinList.get(i).feeEnough;
                // Here walletFeeText comes from the first known token in total with a non-"0" fiat
                // text, independent of any wallet balance.
                if (TextChecks.isEmpty(walletFeeText)) {
                    Token feeToken = TokenManager.getTokenByAddress(coinList.get(i).address);
                    if (feeToken != null) {
                        walletFeeText = FiatPriceConverter.getConverter(APP.getInstance()).m(
                                feeToken.getSymbol(),
                                TokenManager.weiToPlainString(feeToken.getDecimals(), coinList.get(i).fee));
                        if ("0".equalsIgnoreCase(walletFeeText)) {
                            walletFeeText = "";
                        }
                    }
                }

            }
        }
    }

    /**
     * Picks the tab by priority: no counterfactual option, then the dex total, then l2, then the
     * wallet, then the fallback. Example: counterFactualFeeEnough false and l2FeeEnough true gives
     * tab 1 and the single type-4 page.
     */
    public final void refreshUi() {
        if (!packetData.canCounterFactual) {
            selectedTab = 0;
            binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
        } else if (counterFactualFeeEnough) {
            selectedTab = 0;
            binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
        } else if (l2FeeEnough) {
            selectedTab = 1;
            binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
        } else if (anyL1FeeEnough) {
            selectedTab = 0;
            binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
        } else {
            binding.continueButton.setText(AppResources.getString(R.string.str_lock_wallet_generate_dex));
            selectedTab = 0;
        }
        // The first tab gets the deposit page (type 3) in q0 mode and the two-page set otherwise;
        // the second tab gets type 4.
        if (selectedTab == 0) {
            if (DexAccountChecker.getInstance(APP.getInstance()).q0()) {
                setupPages(3);
            } else {
                setupPages(1);
            }
        } else {
            setupPages(2);
        }
        // This tip text shows when only the wallet can pay; its visibility is set just below.
        if (anyL1FeeEnough && !l2FeeEnough) {
            binding.layerTip.setText(AppResources.getString(R.string.str_same_wallet_account));
        }
        // The not-enough notice is hidden when either the dex total or the wallet covers a fee.
        if (counterFactualFeeEnough || anyL1FeeEnough) {
            binding.feeNotEnoughView.setVisibility(View.GONE);
        } else {
            binding.feeNotEnoughView.setVisibility(View.VISIBLE);
        }

        if (l2FeeEnough) {
            binding.layerTip.setVisibility(View.GONE);
        } else {
            binding.layerTip.setVisibility(View.VISIBLE);
        }


        // These overrides come last. Without the counterfactual option a red forced-counterfactual
        // tip shows; with a free first l2 update a green tip shows and selectedTab becomes 1 after
        // the pages are built, so only updateTabStyles below follows that change.
        if (!packetData.canCounterFactual) {
            binding.layerTip.setVisibility(View.VISIBLE);
            binding.layerTip.setTextColor(AppResources.getColor(R.color.red));
            binding.layerTip.setText(AppResources.getString(R.string.str_force_counter_factual));
        } else if (packetData.isL2AccountFree) {
            selectedTab = 1;
            binding.layerTip.setVisibility(View.VISIBLE);
            binding.layerTip.setTextColor(AppResources.getColor(R.color.main_green));
            binding.layerTip.setText(AppResources.getString(R.string.str_first_l2_account_free2));
        }
        // updateTabStyles sets the continue text again from the flags, replacing the text chosen
        // in the branches above.
        updateTabStyles();
    }

    public final void fetchLockFee() {
        showLoading();
        Account account = AccountStore.getAccount(APP.getInstance());
        // Without a dex account id, SharedWalletCreateManager is asked first and fetchLockFee runs again only on its
        // success; an error ends the loading state here.
        if (account == null || account.accountId == null || account.accountId == 0) {
            SharedWalletCreateManager.getShared(APP.getInstance()).y(new CompletionCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingView();
                    AppToast.showHint(AppResources.getString(R.string.str_connect_error));
                }

                @Override
                public void onSuccess() {
                    triggerFetchLockFee(WalletCreateChooseLayerFragment.this);
                }
            });
            return;
        }

        // The sticky flags and the free-account mark are reset before each request. The flags are
        // set again by applyLockFee, and isL2AccountFree only by onAccountFetched.
        anyWalletL2FeeEnough = false;
        l2FeeEnough = false;
        anyL1FeeEnough = false;
        counterFactualFeeEnough = false;
        packetData.isL2AccountFree = false;
        // The request carries the current wallet, owner key address, dex account id as an int and
        // the network name; the check above guarantees the account id is present.
        WalletActiviteLockL1L2GasRequest req = WalletActiviteLockL1L2GasRequest.builder().wallet(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                .owner(CurrentWalletState.getOwnerKeyAddress(APP.getInstance()))
                .dexAccountId(AccountStore.getAccount(APP.getInstance()).accountId.intValue())
                .network(AccountUtils.getNetworkTypeName(APP.getInstance()).toString())
                .build();
        // Runs on the io scheduler and delivers on SchedulerProvider's scheduler; success and
        // failure each go to their handler.
        BackendApiClient.sharedClient(APP.getInstance())
                .a()
                .D(req)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    onLockFeeResponse(response);
                }, throwable -> {
                    onLockFeeError(throwable);
                });
    }


    /**
     * data.l1 maps token address to fee. This builds data.l1Shown as fee entries with symbol,
     * token id and a shown amount; it does nothing when data or l1 is null.
     */
    public final void buildL1ShownFees(WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data) {
        if (data == null || data.l1 == null) {
            return;
        }

        // keep only the l1 fees whose token is also listed in total
        Map<String, String> filterdShown = new LinkedHashMap<>();
        // Matching ignores case and follows total's order, keeping l1's keys. Example: l1 {A:5,
        // B:7} with total [B] becomes {B:7} and yields one l1Shown entry. When total is null, l1
        // is used unfiltered.
        if (data.total != null) {
            for (int i = 0; i < data.total.size(); i++) {
                for (Map.Entry<String, String> entry : data.l1.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(data.total.get(i).address)) {
                        filterdShown.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            data.l1 = filterdShown;
        }

        data.l1Shown = new ArrayList<>();
        for (Map.Entry<String, String> entry : data.l1.entrySet()) {
            String address = entry.getKey();
            String fee = entry.getValue();
            WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee fee1 = new WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee();
            fee1.address = address;
            fee1.fee = fee;
            Token feeToken = TokenManager.getTokenByAddress(fee1.address);
            // Tokens that TokenManager.getTokenByAddress does not find still get an entry, with an empty symbol, id 0 and a
            // shown fee of "0".
            if (feeToken != null) {
                fee1.symbol = feeToken.getSymbol();
                fee1.tokenId = feeToken.getId();
                fee1.feeShown = TokenManager.weiToPlainString(feeToken.getDecimals(), fee);
            } else {
                fee1.symbol = "";
                fee1.tokenId = 0;
                fee1.feeShown = "0";
            }
            data.l1Shown.add(fee1);
        }
    }

    /**
     * Called after the account lookup on a successful fee response whose first l2 fee is zero. It
     * ends the loading state and always goes on to applyLockFee.
     */
    public final void onAccountFetched(
            WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data,
            BaseResponseV3 response) {
        hideLoadingView();
        if (response != null) {
            if (response.getResultInfo().isSuccessful()) {
                String tags = ((GetAccountResponse) response.getData()).tags;
                // account tagged FirstUpdateAccountPaid with nonce zero
                if (TextChecks.isNotEmpty(tags)
                        && tags.toUpperCase().contains("FirstUpdateAccountPaid".toUpperCase())
                        && ((GetAccountResponse) response.getData()).accountNonce.compareTo(BigInteger.ZERO) == 0) {
                    packetData.isL2AccountFree = true;
                }
            }
        }
        applyLockFee(data);
    }

    public final void onAccountFetchError(
            WalletActiviteLockL1L2GasResponse.WalletActiviteLockResponse data,
            Throwable throwable) {
        hideLoadingView();
        applyLockFee(data);
    }

    /**
     * A zero first l2 fee defers applyLockFee until the account lookup, which keeps the loading
     * state until its callback. Example: l2[0].fee "0" or "0.00" compares equal to zero and
     * triggers checkAccountFree.
     */
    public final void onLockFeeResponse(WalletActiviteLockL1L2GasResponse response) {
        if (response.resultInfo.isSuccessful() &&
                response.data.lockFee != null) {
            if ((response.data.lockFee.l2 != null && response.data.lockFee.l2.size() > 0)
                    && new BigDecimal(response.data.lockFee.l2.get(0).fee).compareTo(BigDecimal.ZERO) == 0) {

                checkAccountFree(response.data.lockFee);
            } else {
                hideLoadingView();
                applyLockFee(response.data.lockFee);
            }
        } else {
            // An unsuccessful result or a missing lock fee is shown as the null-data error state.
            hideLoadingView();
            applyLockFee(null);

        }
    }

    /**
     * Request failure shows the same error state as a missing lock fee.
     */
    public final void onLockFeeError(Throwable e) {
        applyLockFee(null);
        hideLoadingView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (FragmentWalletCreateChooseLayerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_layer, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Trims and stores the referral code, which initData reads back to prefill the field, then
     * continues with submitCreate.
     */
    public final void submitWithReferral() {
        String input = binding.referralCodeInput.getText().toString().trim();
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:create_wallet_referral", input);
        submitCreate();
    }

    @Override
    public void initData() {
        // pages and pageAdapter must exist before setupPages runs below: it clears pages and
        // rebuilds the adapter only when pageAdapter is non-null.
        pages = new ArrayList<>();
        pageAdapter = new ViewPageAdapter(getChildFragmentManager(), pages, null);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The two indicator dots follow the selected page; any page other than 0
                // highlights the second dot.
                if (position == 0) {
                    getBinding(WalletCreateChooseLayerFragment.this).indicatorFirst.setBackground(AppResources.getDrawable(R.drawable.bg_oval_white));
                    getBinding(WalletCreateChooseLayerFragment.this).indicatorSecond.setBackground(AppResources.getDrawable(R.drawable.bg_oval_gray));
                } else {
                    getBinding(WalletCreateChooseLayerFragment.this).indicatorFirst.setBackground(AppResources.getDrawable(R.drawable.bg_oval_gray));
                    getBinding(WalletCreateChooseLayerFragment.this).indicatorSecond.setBackground(AppResources.getDrawable(R.drawable.bg_oval_white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(pageAdapter);
        // Set true by default and back to false in q0 mode, where the card only offers depositing
        // on the first tab.
        packetData.isPacketActivate = true;
        // q0 mode hides the second tab and its spacer, removes the first tab's click listener,
        // shows the deposit texts and uses the type-3 page.
        if (DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            binding.secondTabLayout.setVisibility(View.GONE);
            binding.secondTabSpace.setVisibility(View.GONE);
            binding.firstTabLayout.setOnClickListener(null);
            binding.firstTabTitle.setText(AppResources.getString(R.string.str_deposit_token));
            binding.firstTabDescription.setText(AppResources.getString(R.string.str_deposit_token));
            setupPages(3);
            packetData.isPacketActivate = false;
        } else {
            setupPages(1);
        }
        // Without the counterfactual option the second tab is only dimmed; onSecondTabClick
        // refuses it through the same flag.
        if (!packetData.canCounterFactual) {
            binding.secondTabLayout.setAlpha(0.6f);
        }
        String activateCode = (String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:create_wallet_referral", "");
        if (TextChecks.isNotEmpty(activateCode)) {
            binding.referralCodeInput.setText(activateCode);
        }
        // Tabs are styled with the initial flags before fetchLockFee recomputes them and calls
        // refreshUi.
        updateTabStyles();
        fetchLockFee();
    }

    /**
     * Lets the anonymous callback in fetchLockFee restart the fetch once the shared manager
     * succeeds.
     */
    public static void triggerFetchLockFee(WalletCreateChooseLayerFragment walletCreateLayerFragment) {
        walletCreateLayerFragment.fetchLockFee();
    }

    @Override
    public void initView() {
        Bundle args = getArguments();

        // The fragment needs a serialized WalletCreatePacketData under "data"; initData, the
        // handlers and the fee logic all read packetData, which is only assigned here.
        packetData = (WalletCreatePacketData) args.getSerializable("data");

    }

    @Override
    public void initListener() {
        binding.continueButton.setText(AppResources.getString(R.string.str_sign_continue));
        // The button starts enabled with the sign-continue text; applyLockFee(null) is what
        // disables it.
        binding.continueButton.setSelected(true);
        binding.continueButton.setOnClickListener(this::onContinueClick);
        binding.firstTabLayout.setOnClickListener(this::onFirstTabClick);
        binding.secondTabLayout.setOnClickListener(this::onSecondTabClick);
        binding.helpButton.setOnClickListener(this::onHelpClick);
        binding.helpAnchor.setOnClickListener(this::onForwardClick);
    }

    /**
     * Accessor used by the pager listener in initData to reach the indicator views.
     */
    public static FragmentWalletCreateChooseLayerBinding getBinding(WalletCreateChooseLayerFragment fragment) {
        return fragment.binding;
    }
}
