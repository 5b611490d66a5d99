/*
 * Drives a two-field token swap screen for one market: typing an amount in either field quotes the
 * other side, taking each quote from the order book depth in the pool snapshot while the amount
 * fits and from SwapMath's pool functions beyond that. selectMarket loads a market into shared
 * fields: symbols, tokenNets with the sold token first, limits and fee data. The TextWatchers then
 * call computeAmount, which writes the opposite field and updates fee amounts, price impact and
 * fee labels in that order. baseInputActive, set by focus, decides which watcher computes, so a
 * write into the other field does not loop back. A tap on the swap button passes several gates and
 * then checkPriceDeviation, checkPriceImpact and submitOrConfirm before submitSwapOrder hands the
 * order to SwapSubmitPresenter, while a progress animation reloads pool data every refreshSeconds
 * and EventBus events feed balances, snapshots, creation outcomes and market changes.
 */
package quanolio.defi.wallet.fragment.dex.mix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.StyledText;
import com.walletconnect.ConfirmPrompts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.CexMarketStore;
import com.walletconnect.SlippagePriceWarningDialog;
import com.walletconnect.AppImageRequest;
import com.walletconnect.FeeDialogs;
import com.walletconnect.SoftInput;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.DebugLog;
import com.walletconnect.TradeFeeCallbackAdapter;
import com.walletconnect.AppToast;
import com.walletconnect.TradeFees;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.SwapPriceChart;
import com.walletconnect.SimpleLoadTarget;
import com.walletconnect.TextChecks;
import com.walletconnect.HeightAnimations;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.SlippageDialog;
import com.walletconnect.LoadTransition;
import com.walletconnect.SwapMath;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TipPopup;
import com.walletconnect.PopupCard;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.PriceImpactDialog;
import com.walletconnect.SwapSubmitPresenter;
import com.walletconnect.AccordionRows;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.activite.AcriviteSwapMiningActivity;
import quanolio.defi.wallet.activity.dex.DexSwapRecordsActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentTradeSwapBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.dex.DexTradeControlFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.TImerCountdown;
import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusAppLifeChangeData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusOrder;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.quotation.TradeFeeData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DensityUtil;
import com.walletconnect.TokenManager;
import com.walletconnect.TradeFeeCache;
import com.walletconnect.WalletCreateManager;

public class TradeMixSwapFragment extends BaseFragment {
    public DexAccountChecker walletState;
    public DexMarkets marketManager;
    public BalanceRepository accountManager;
    public SharedTokenManager tokenManager;
    public SwapPriceChart chartController;
    public SwapSubmitPresenter swapService;
    /**
     * Inflated once in onCreateView and kept when the view is recreated, so every view reference
     * in this class goes through this one binding.
     */
    public FragmentTradeSwapBinding binding;
    public AmmPoolStore ammPoolManager;
    /**
     * Market id, usually BASE-QUOTE; many methods strip an "AMM-" prefix and split on "-", so part
     * 0 is the market's first token and part 1 its second, whatever the swap direction.
     */
    public String marketId;
    public Market market;
    public GetAmmMarketsResponse.AmmMarket ammMarket;
    /**
     * Created once by initSlippageDialog; onShowSlippageDialog calls show() on it directly, so
     * initData must have run first.
     */
    public SlippageDialog slippageDialog;
    public AmmSnapShot ammSnapShot;
    /**
     * Spendable amount of the sold token as a plain decimal string, balance minus frozenAmount,
     * set by updateTokenViews and refreshBalance; the first watcher and onSwapClick compare the
     * typed amount against it.
     */
    public String balance="";
    /**
     * Token being sold and token being bought. setMarketPair sets them in market order and
     * swapTokens exchanges them, so baseSymbol need not be the market's first token.
     */
    public String baseSymbol="";
    public String quoteSymbol="";
    /**
     * basePrecision caps the digits after the point in the first field and formats the limits;
     * baseDecimals feeds TokenManager.toTokenUnits in refreshFeeText. updateTokenViews falls back
     * to 18 and 6 when the token has no positive precision.
     */
    public int baseDecimals=18;
    public int basePrecision=6;
    public int quotePrecision=6;
    /**
     * True while the first field was the last one focused. Each watcher computes only when its own
     * field is active, so the text one computation writes into the other field does not start a
     * computation back.
     */
    public boolean baseInputActive=true;
    /**
     * Direction of the price label only: true shows one unit of the market's first token in its
     * second, false the inverse. swapTokens resets it so it is true exactly when marketId ends
     * with quoteSymbol.
     */
    public boolean reversed=true;
    /**
     * Limits on the sold amount as plain decimal strings, where an empty string skips that check.
     * updateUserLimits fills maxAmount, minAmount and userMinAmount, and updateCapLimits raises
     * minAmount to dustAmount.
     */
    public String maxAmount="";
    public String minAmount="";
    public String userMinAmount="";
    public String ammAddress="";
    /**
     * Taker rate in bips for the typed amount, set by refreshFeeText. computeAmount keeps (10000 -
     * takerRateBips)/10000 of the quote in feeAdjustedAmount, so 10 keeps 99.9 percent.
     */
    public int takerRateBips = 10;
    /**
     * Results of the last computeAmount that was not a preview, as integer strings. inputAmount is
     * what the submission sends, and updateFeeAmounts derives feeAmount from rawAmount.
     */
    public String inputAmount="0";
    public String rawAmount="0";
    public String feeAdjustedAmount="0";
    public String feeAmount="0";
    /**
     * Percent string from SwapMath.priceImpact. It is empty when either amount is empty or zero or
     * capPrice is empty, and checkPriceImpact treats empty as no impact.
     */
    public String priceImpact="";
    public String lastQuoteAmount="0";
    /**
     * Taker rate in bips from reverseTradeFeeResponse, set by updateCapLimits. refreshFeeDisplay
     * charges it on totalFeeBase, e.g. 30 on 1,000,000 gives 3,000.
     */
    public int takerRate = 30;
    /**
     * Lowest sold amount the first watcher accepts. updateCapLimits computes it, and it starts at
     * "0" after selectMarket and swapTokens.
     */
    public String dustAmount="0";
    /**
     * tradeCost for quoteSymbol from reverseTradeFeeResponse; updateCapLimits doubles it before
     * comparing it with the bought token's dust amount.
     */
    public String tradeCost="0";
    /**
     * Equals feeAmount unless inputAmount or feeAmount is the exact string "0", in which case it
     * is "0"; refreshFeeDisplay shows dashes for "0" or empty and divides by it otherwise.
     */
    public String totalFeeBase="0";
    /**
     * Sent as the last argument of swapService.x. refreshFeeDisplay sets it to 63 without
     * confirmation, or to the larger of takerRate and the tradeCost share in bips with it.
     */
    public int slippageBips = 63;
    /**
     * Set by the first watcher when the typed amount is below a non-empty minAmount. It routes
     * submitOrConfirm through the fee popup and switches refreshFeeDisplay to the tradeCost-based
     * rate.
     */
    public boolean confirmationRequired=false;
    /**
     * Reference price from SwapMath.price on the sold token's minimum order amount and its quote
     * preview. updatePriceImpact measures against it and shows dashes while it is empty.
     */
    public String capPrice="";

    /**
     * Full height of expandLayout, measured in initData and again lazily in onToggleExpand while
     * still 0; both expand animations run between 0 and this value.
     */
    public float tabHeight =0f;
    /**
     * Set true by the first watcher only for an amount that passes validation and is not between
     * minAmount and a higher userMinAmount; refreshPriceDisplay then writes the fiat line.
     */
    public boolean showFiatPrice=false;
    /**
     * rotationAnimator spins swapLoadingView during a load, and progressAnimator fills its ring
     * until the next automatic reload. Both are set to null on cancel, which the end listener in
     * startProgressAnimation relies on.
     */
    public ObjectAnimator rotationAnimator=null;
    public ObjectAnimator progressAnimator=null;
    /**
     * tradeFeeResponse holds server fee data for the AMM market's getMarket() id, or for marketId
     * when there is no AMM market; reverseTradeFeeResponse always holds marketId's. selectMarket
     * nulls both.
     */
    public GetTradeFeeResponse tradeFeeResponse;
    public GetTradeFeeResponse reverseTradeFeeResponse;
    /**
     * Display strings built by refreshFeeDisplay and read by the fee popup in submitOrConfirm;
     * they stay null until a refreshFeeDisplay call gets past its early returns.
     */
    public String feeText;
    public String feeValueText;
    public String feeRateText;

    /**
     * True when the last computeAmount that was not a preview took the pool path; submitSwapOrder
     * sends its negation.
     */
    public boolean usesAmm=false;
    /**
     * Seconds the progress ring runs before an automatic reload; startProgressAnimation multiplies
     * it by 1000, so 10 gives 10,000 ms.
     */
    public int refreshSeconds=10;
    /**
     * Lets onResume skip its first call, because initData already starts a pool load.
     */
    public boolean firstResume = true;
    /**
     * Token ids and pool volumes, with the sold token at index 0 and the bought token at index 1.
     * computeAmount passes both volumes to SwapMath, submitSwapOrder sends both ids, and
     * swapTokens exchanges the entries.
     */
    public List<TokenNet> tokenNets;
    /**
     * Prefix of the FunnelAnalytics steps; appending the char '3' gives "mix_3".
     */
    public String analyticsPrefix = "mix_";
    /**
     * Prices in the current swap direction, set by refreshPriceDisplay and updateCapPrice;
     * checkPriceDeviation compares them only when both are positive.
     */
    public BigDecimal ammPrice = BigDecimal.ZERO;
    public BigDecimal marketPrice = BigDecimal.ZERO;
    /**
     * Deviation percent at or above which checkPriceDeviation opens its warning instead of going
     * on.
     */
    public String maxSlippagePercent="5";


    /**
     * The label forwards to helpIcon's listener, showFeeHint, which applies its own isFastClick
     * check as well.
     */
    private void onHelpLabelClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        binding.helpIcon.callOnClick();
    }


    /**
     * Opens the transfer screen for the sold token with the current wallet address as both from
     * and to and fromType "L1", once ActivityStatusUtils.checkPermission calls back through b; the
     * a callback does nothing.
     */
    private void onTransferClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        CheckPermissionData item = CheckPermissionData.builder().action(true).type(999).build();
        ActivityStatusUtils.checkPermission(getActivity(), item, new FeeDialogs.j() {
            @Override
            public void a(int permitNum) {
            }

            @Override
            public void b(int feeNum) {
                // When ExchangeContracts' n() returns false, a toast with its h() text is shown
                // and no transfer screen opens.
                if(!ExchangeContracts.get(getActivity()).n()){
                    AppToast.showMessage(ExchangeContracts.get(getActivity()).h());
                    return;
                }
                TransferData data = new TransferData();
                data.token = baseSymbol;
                data.fromType ="L1";
                data.from = CurrentWalletState.getCurrentWalletAddress(getActivity());
                data.to = CurrentWalletState.getCurrentWalletAddress(getActivity());

                getToaster().c("data", data);
                getToaster().i(TransferActivity.class);

            }
        });
    }

    /**
     * Flips only the label direction; refreshPriceDisplay recomputes ammPrice too, but ammPrice
     * depends on baseSymbol, not on reversed, so it comes out the same.
     */
    private void onToggleDirection(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        reversed=!reversed;
        refreshPriceDisplay();
    }

    private void onSecondaryClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        binding.secondaryHintIcon.callOnClick();
    }

    private void showSecondaryHint(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        TipPopup.showBelow(AppResources.getString(2131888377),
                binding.secondaryHintIcon,
                -DensityUtil.dp2px(getActivity(), 50),
                0);
    }

    private void showQuoteHint(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        TipPopup.showBelow(AppResources.getString(2131888454),
                binding.quoteHintIcon,
                -DensityUtil.dp2px(getActivity(), 50),
                0);
    }

    private void onTertiaryClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        binding.tertiaryHintIcon.callOnClick();
    }

    private void showFeeHint(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        TipPopup.showBelow(AppResources.getString(2131887979),
                binding.helpIcon,
                -DensityUtil.dp2px(getActivity(), 50),
                0);
    }

    private void showLargeSlippageHint(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(String.format(AppResources.getString(2131887037)),
                binding.tertiaryHintIcon,
                -DensityUtil.dp2px(getActivity(), 50),
                0);
    }



    /**
     * Opens the token picker for the sold side; the reply arrives in onActivityResult under
     * request code 2. The symbol extra is empty here, while the quote picker passes baseSymbol.
     */
    private void onChooseBaseToken(View view) {
        if (DoubleTapGuard.isFastClick(5L)) {
            return;
        }
        Intent intent2 = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent2.putExtra("type", TransferChooseTokenActivity.mixSwapType);
        intent2.putExtra("symbol", "");
        startActivityForResult(intent2,2);
    }

    /**
     * Request code 3 marks the bought-side pick in onActivityResult.
     */
    private void onChooseQuoteToken(View view) {
        if (DoubleTapGuard.isFastClick(6L)) {
            return;
        }
        Intent intent2 = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent2.putExtra("type", TransferChooseTokenActivity.mixSwapType);
        intent2.putExtra("symbol", baseSymbol);
        startActivityForResult(intent2,3);
    }


    /**
     * Passes the market to the mining screen as "AMM-" plus marketId.
     */
    private void onOpenAmmMining(View view) {
        getToaster().d("market", "AMM-" + marketId);
        getToaster().i(AcriviteSwapMiningActivity.class);
    }

    /**
     * Does nothing when the chart already shows this interval; because of the && order,
     * isFastClick is only evaluated when the interval would change. The two handlers below work
     * the same way.
     */
    private void onChooseFifteenMinInterval(View view) {
        Interval current = chartController.t();
        Interval next = Interval.FIFTEEN_MIN;
        if (current != next  && !DoubleTapGuard.isFastClick(5L)) {

            chartController.q(next);

        }
    }

    private void onChooseFourHourInterval(View view) {
        Interval current = chartController.t();
        Interval next = Interval.FOUR_HOURS;
        if (current != next  && !DoubleTapGuard.isFastClick(5L)) {

            chartController.q(next);

        }
    }

    private void onChooseOneDayInterval(View view) {
        Interval current = chartController.t();
        Interval next = Interval.ONE_DAY;
        if (current != next  && !DoubleTapGuard.isFastClick(5L)) {

            chartController.q(next);

        }
    }

    private void onShowFeeDetails(View view) {
        if (DoubleTapGuard.isFastClick(7L)) {
            return;
        }
        showFeeToast();

    }
    /**
     * Manual refresh, bound to a tap on the loading ring. When DexAccountChecker's q0() is false,
     * only the refresh layout's x() is called and nothing reloads.
     */
    private void onRefreshAll(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            binding.refreshLayout.x();
            return;
        }
        // Reloads balances, the pool with input sync (increment true), fees and the chart. The
        // ring is set back to 0 and spins until loadPoolData's callback restarts the progress
        // animation.
        BalanceRepository.get(getActivity()).Y0();
        loadPoolData(ammAddress, true);
        fetchTradeFees();
        chartController.v();
        chartController.x();

        binding.swapLoadingView.setCenterCircelCurrentProgress(0);
        cancelAnimations();
        startRotation();

    }

    /**
     * Takes the first symbol after dropping "AMM-", e.g. "AMM-LRC-ETH" gives LRC, and opens the
     * DexCoinDetail screen with that token's address; a symbol with no token record does nothing.
     */
    private void onOpenCoinDetail(View view) {
        if (TextChecks.isNotEmpty(this.marketId) && marketId.contains("-")) {
            String tokenSymbol = marketId.replace("AMM-", "").split("-")[0];
            Token token = SharedTokenManager.getShared(APP.getInstance()).w(tokenSymbol);
            if (token != null) {
                Map map = new HashMap();
                map.put("tokenAddress", token.getAddress());
                map.put("symbol", tokenSymbol);
                RNContainerActivity.start(getActivity(), "DexCoinDetail", map);
            }
        }
    }
    /**
     * Bound to the price warning. When CexMarketStore's g(marketId) returns a market, it is passed
     * to m, a CEXMarket event is posted and the parent switches to its block trade tab; the parent
     * must be a DexTradeControlFragment or the cast throws.
     */
    private void onToggleFavorite(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        CexMarket cexMarket = CexMarketStore.getInstance(APP.getInstance()).g(marketId);
        if (cexMarket != null) {
            CexMarketStore.getInstance(APP.getInstance()).m(cexMarket);
            EventBus.getDefault().post(new EventBusBase(EventBusType.CEXMarket));
            ((DexTradeControlFragment)getParentFragment()).selectBlockTradeTab();
        }

    }



    /**
     * Puts the spendable balance into the first field. The first watcher then trims it to
     * basePrecision, validates it and quotes it like typed input.
     */
    private void onFillBalance(View view) {
        if (DoubleTapGuard.isFastClick(3L)) {
            return;
        }
        binding.firstAmountInput.findFocus();
        binding.firstAmountInput.requestFocus();
        binding.firstAmountInput.setText(balance);
        binding.firstAmountInput.setSelection(binding.firstAmountInput.getText().length());
    }

    /**
     * Forwards to quoteHintIcon's listener, showQuoteHint.
     */
    private void onMaxClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        binding.quoteHintIcon.callOnClick();

    }

    /**
     * closeIcon stays unclickable until the 300 ms animation ends, so a second tap cannot start
     * the opposite animation halfway through.
     */
    private void onToggleExpand(View view) {
        binding.closeIcon.setClickable(false);
        // Uses the same measure spec as initData: screen width as AT_MOST and unbounded height,
        // which gives the full content height.
        if(tabHeight ==0){
            binding.expandLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            tabHeight =binding.expandLayout.getMeasuredHeight();
        }
        // When opening, the layout becomes visible before it grows from 0; when closing, it
        // becomes GONE only in the end listener, so the shrink stays on screen.
        if(binding.expandLayout.getVisibility()==View.GONE){
            binding.expandLayout.setVisibility(View.VISIBLE);
            Animator anim = HeightAnimations.animateHeight( binding.expandLayout, 0, (int) tabHeight);
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.closeIcon.setClickable(true);
                }
            });
            AccordionRows.c(binding.closeIcon, 0, 180);
            anim.start();


        }else{
            Animator animator =  HeightAnimations.animateHeight( binding.expandLayout,  (int) tabHeight,0);
            animator.setDuration(300);
            AccordionRows.c(binding.closeIcon, 180, 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.expandLayout.setVisibility(View.GONE);
                    binding.closeIcon.setClickable(true);
                }
            });
            animator.start();



        }
    }

    private void onSwapTokensClick(View view) {
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        swapTokens();
    }

    /**
     * Gates run in order: the button must be enabled, which the first watcher only does once fees
     * are loaded. Then come the AccountServices check (skipped in debug mode), ActivityStatusUtils.checkWalletReady, WalletCreateManager.checkAndPrompt, a non-empty
     * amount, a snapshot with two token entries, and an amount within the balance.
     */
    private void onSwapClick(View view) {
        if (DoubleTapGuard.isFastClick(4L)) {
            return;
        }
        // Only the first watcher selects the button, after validation with fee data present, and
        // submitSwapOrder deselects it, so taps during a submission stop here.
        if (!binding.swapButton.isSelected()) {
            return;
        }

        if (!APP.getInstance().isDebugMode()) {
            if (!AccountServices.getInstance(APP.getInstance()).m()) {
                String fromCurrency = AccountServices.getInstance(APP.getInstance()).i("order");
                if (TextChecks.isEmpty(fromCurrency)) {
                    fromCurrency = AppResources.getString(2131887744);
                }
                new AppAlertDialog(getActivity())
                        .C(fromCurrency)
                        .w(8)
                        .y(AppResources.getString(2131886641))
                        .show();
                return;
            }
        }

        if(!ActivityStatusUtils.checkWalletReady(APP.getInstance())){
            return;
        }
        AccountUtils.getCreateWalletSource(getActivity());
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(2131888447), "SwapBtn")) {
            return;
        }


        // The typed text is only checked here; the amount actually sent is inputAmount from the
        // last computeAmount.
        String sellAmountStr = binding.firstAmountInput.getText().toString().trim();
        if (TextChecks.isEmpty(sellAmountStr)) {
            FunnelAnalytics.logSwapStep(analyticsPrefix+'3');
            return;
        }

        // Step "mix_4" records a tap before a snapshot or both tokenNets entries exist.
        if (ammSnapShot == null || tokenNets == null || tokenNets.size() < 2) {
            FunnelAnalytics.logSwapStep(analyticsPrefix+'4');
            return;
        }
        // An amount above the spendable balance stops the swap with an error toast that shows
        // balance unformatted.
        if (new BigDecimal(sellAmountStr).compareTo(new BigDecimal(balance)) > 0) {

            AppToast.showError(getResources().getString(2131886389,String.valueOf(balance)));

            FunnelAnalytics.logSwapStep(analyticsPrefix+'5');
            return;
        }
        // Starts the confirmation chain. Each dialog's confirm goes straight to submitOrConfirm,
        // so accepting the price warning skips the price impact checks.
        checkPriceDeviation();

    }

    /**
     * These three confirms read inputAmount and feeAmount when tapped, so a refresh while the
     * dialog is open changes what is sent; onConfirmWithTokens uses values captured when its
     * prompt opened.
     */
    public final void onPriceWarningConfirm(View view) {

        submitOrConfirm(inputAmount, feeAmount);
    }

    public final void onLargeSlippageConfirm(View view) {

        submitOrConfirm(inputAmount, feeAmount);
    }

    public final void onMediumSlippageConfirm(View view) {

        submitOrConfirm(inputAmount, feeAmount);
    }

    public final void onConfirmWithTokens(String inAmt, String feeAmtLocked, View view) {

        submitOrConfirm(inAmt, feeAmtLocked);
    }

    // Warns when the pool price lies far enough below the market price before going on.
    public final void checkPriceDeviation() {
        BigDecimal zero = BigDecimal.ZERO;
        if (ammPrice.compareTo(zero) > 0 && marketPrice.compareTo(zero) > 0 && ammPrice.compareTo(marketPrice) < 0) {
            // Deviation is the shortfall as a percent of marketPrice, truncated to two decimals:
            // market 2.00 and pool 1.90 give 5.00, which reaches "5" and warns; pool 1.901 gives
            // 4.95 and goes on to checkPriceImpact.
            BigDecimal deviation = marketPrice.subtract(ammPrice).multiply(new BigDecimal("100")).divide(marketPrice, 2, RoundingMode.DOWN);
            // A pool price at or above the market price never warns; only a shortfall reaching
            // maxSlippagePercent does.
            if (deviation.compareTo(new BigDecimal(maxSlippagePercent)) >= 0) {
                String pairText = " " + baseSymbol + "/" + quoteSymbol;
                String marketPriceText = marketPrice + pairText;
                String ammPriceText = ammPrice + pairText;
                String deviationText = deviation + "%";
                new SlippagePriceWarningDialog(getActivity())
                        .o(ammPriceText, marketPriceText, deviationText)
                        .n((v) -> {
                            onPriceWarningConfirm(v);
                        })
                        .show();
            } else {
                checkPriceImpact();
            }
        } else {
            checkPriceImpact();
        }
    }

    /**
     * The first field is read only for the confirm text; the thresholds are applied to priceImpact
     * from the last updatePriceImpact.
     */
    public final void checkPriceImpact() {
        String inputAmt = binding.firstAmountInput.getText().toString().trim();

        final BigDecimal priceImpactThreshold = new BigDecimal("5");
        final BigDecimal priceImpactThreshold2 = new BigDecimal("10");

        // The shown percent is truncated to two decimals, e.g. "7.4567" shows "7.45%", while the
        // checks below compare the full value.
        BigDecimal percent = TextChecks.isNotEmpty(priceImpact) ? new BigDecimal(priceImpact).setScale(2, BigDecimal.ROUND_DOWN) : BigDecimal.ZERO;
        String priceImpactDesc = "" + percent.toString() + "%";

        // An impact of 10 or more opens the dialog with 1, from 5 up to 10 with 0, and either
        // confirm goes to submitOrConfirm.
        if (TextChecks.isNotEmpty(priceImpact) && new BigDecimal(priceImpact).compareTo(priceImpactThreshold2) >= 0) {
            new PriceImpactDialog(getActivity())
                    .o(1, priceImpactDesc)
                    .n((v) -> {
                        onLargeSlippageConfirm(v);
                    })
                    .show();

        } else if (TextChecks.isNotEmpty(priceImpact) && new BigDecimal(priceImpact).compareTo(priceImpactThreshold) >= 0) {
            new PriceImpactDialog(getActivity())
                    .o(0, priceImpactDesc)
                    .n((v) -> {
                        onMediumSlippageConfirm(v);
                    })
                    .show();

        } else if (!confirmationRequired && (Boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:SWAP_TWO_CONFIRM_NOTIFY", Boolean.TRUE)) {
            // inputAmount and feeAmount are copied now, so the prompt's confirm submits the
            // amounts it showed even if a refresh recomputes the fields meanwhile.
            String inAmt = inputAmount;
            String feeAmtLocked = feeAmount;

            ConfirmPrompts.showConfirm(getActivity(), String.format(AppResources.getString(2131888452),
                    inputAmt + " " + baseSymbol, binding.secondAmountInput.getText().toString().trim() + " " + quoteSymbol), (v) -> {
                onConfirmWithTokens(inAmt, feeAmtLocked, v);
            });
        } else {

            submitOrConfirm(inputAmount, feeAmount);

        }
    }
    /**
     * Without confirmationRequired the order goes out at once with the given amounts. Otherwise a
     * popup lists feeText, feeRateText and feeValueText, and its confirm submits inAmt with
     * feeAmount read at tap time rather than feeAmtLocked.
     */
    public final void submitOrConfirm(String inAmt, String feeAmtLocked) {
        if (!confirmationRequired) {
            submitSwapOrder(inAmt, feeAmtLocked);
            return;
        }

        PopupCard.create().l(getActivity())
                .h(1)
                .i(2131493295)
                .j(17)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View view, final int layoutResId) {
                        ImageView image = view.findViewById(R.id.tx_icon);
                        TextView title = view.findViewById(org.linusu.R.id.title);
                        View no = view.findViewById(R.id.tx_cancel);
                        TextView yes = view.findViewById(R.id.tx_button);

                        image.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams lp = image.getLayoutParams();
                        lp.height = DensityUtil.dp2px(getActivity(), 42);
                        lp.width = DensityUtil.dp2px(getActivity(), 37);

                        View holder = (View) view.findViewById(R.id.empty_tx_icon_holder);
                        holder.setVisibility(View.VISIBLE);

                        // Cancel calls only PopupCard.b(); nothing is submitted.
                        no.setOnClickListener(v -> {
                            PopupCard.b();
                        });

                        title.setGravity(Gravity.LEFT);
                        title.setTextColor(AppResources.getColor(2131099836));
                        title.setText(AppResources.getString(2131887534));
                        title.append("\n");
                        title.append(AppResources.getString(2131887036));
                        title.append(": ");
                        title.append(StyledText.colored(getFeeText(TradeMixSwapFragment.this), AppResources.getColor(2131100709)));
                        title.append("\n");
                        title.append(AppResources.getString(2131887115));
                        title.append(": ");
                        title.append(StyledText.colored(getFeeRateText(TradeMixSwapFragment.this), AppResources.getColor(2131100709)));
                        title.append("\n");

                        title.append(AppResources.getString(2131886445));
                        title.append(": ");
                        title.append(StyledText.colored(getFeeValueText(TradeMixSwapFragment.this), AppResources.getColor(2131100709)));

                        yes.setTextColor(AppResources.getColor(2131100702));
                        yes.setText(AppResources.getString(2131886439));

                        yes.setOnClickListener(v -> {
                            submitSwap(TradeMixSwapFragment.this, inAmt, getFeeAmount(TradeMixSwapFragment.this));
                            PopupCard.b();
                        });
                    }
                }).k();


    }

    /**
     * Deselects the button, which makes onSwapClick return early, and restores the idle status
     * text; it runs after DEXCreate events, after initData and in onSwapFailed.
     */
    private void resetSwapButton() {
        binding.swapButton.setSelected(false);
        binding.statusText.setText(AppResources.getString(2131888455));
    }

    /**
     * Refreshes both token rows from baseSymbol and quoteSymbol: label, text size, spendable
     * balance, precision and icon. depositLayout is hidden first.
     */
    private void updateTokenViews() {
        binding.depositLayout.setVisibility(View.GONE);
        if(TextChecks.isNotEmpty(baseSymbol)){
            binding.baseSymbolText.setText(baseSymbol);
            if(baseSymbol.length()>5){
                // Symbols longer than 5 characters use 20 minus the extra length with a floor of
                // 12, e.g. 9 characters give 16 and 15 give 10, which is raised to 12; shorter
                // symbols use 16.
                int size = 20-(baseSymbol.length()-5);
                if(size<12){
                    size=12;
                }
                binding.baseSymbolText.setTextSize(size);
            }else{
                binding.baseSymbolText.setTextSize(16);
            }
            // Spendable balance is balance minus frozenAmount, each first passed through
            // tokenManager.q; an exception anywhere in that chain sets balance to "0" and shows 0.
            BalanceDex dexItem = accountManager.O(baseSymbol);
            BigDecimal balanceFrom = new BigDecimal("0");
            if (dexItem != null) {
                    try {
                        balance = (new BigDecimal(SharedTokenManager.getShared(getActivity()).q(baseSymbol, dexItem.balance))
                                .subtract(new BigDecimal(SharedTokenManager.getShared(getActivity()).q(baseSymbol, dexItem.frozenAmount)))).toPlainString();
                        binding.firstBalanceText.setText(AppResources.getString(2131886387) + ": " + Amounts.formatAmount(balance,TokenManager.getPrecisionBySymbol(baseSymbol)));
                        balanceFrom = new BigDecimal(SharedTokenManager.getShared(getActivity()).q(baseSymbol, dexItem.balance));
                    } catch (Exception e) {
                        balance="0";
                        binding.firstBalanceText.setText(AppResources.getString(2131886387) + ": 0");
                    }
            } else {
                binding.firstBalanceText.setText(AppResources.getString(2131886387) + ": 0");
            }
            // Precision and decimals come from the token only when its precision is positive;
            // otherwise 6 and 18 are used.
            final Token t = TokenManager.findTokenBySymbol(baseSymbol);
            if(t!=null&&t.getPrecision()!=null&&t.getPrecision().intValue()>0){
                basePrecision=t.getPrecision();
                baseDecimals = t.getDecimals();
            }else{
                basePrecision=6;
                baseDecimals = 18;
            }
            final int presetDrawableId = AppResources.getTokenIconRes(baseSymbol);


            // Clearing Glide for the view first cancels a pending load, so a late network icon of
            // the previous token cannot replace the new one.
            Glide.with(getActivity()).clear(binding.firstTokenAvatar);
            if (presetDrawableId != 0) {

                // A preset drawable from AppResources wins; otherwise a placeholder is shown and,
                // when the token has an address, its icon is loaded by URL with the same
                // placeholder for loading and error.
                binding.firstTokenAvatar.setTag(binding.firstTokenAvatar.getId(), "0");
                binding.firstTokenAvatar.setImageResource(presetDrawableId);

            } else {

                binding.firstTokenAvatar.setImageResource(2131689528);
                if (t != null && TextChecks.isNotEmpty(t.getAddress())) {
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getActivity())
                                    .load(AppResources.getTokenIconUrl(t.getAddress())))
                                    .Y(2131689528))
                                    .h(2131689528))
                                    .A0(binding.firstTokenAvatar);

                }
            }
        }
        // The bought-token row repeats the sizing and icon steps but only sets quotePrecision,
        // which defaults to 6.
        if(TextChecks.isNotEmpty(quoteSymbol)){
            binding.quoteSymbolText.setText(quoteSymbol);
            if(quoteSymbol.length()>5){
                int size = 20-(quoteSymbol.length()-5);
                if(size<12){
                    size=12;
                }
                binding.quoteSymbolText.setTextSize(size);
            }else{
                binding.quoteSymbolText.setTextSize(16);
            }
            Token t = TokenManager.findTokenBySymbol(quoteSymbol);
            if(t!=null&&t.getPrecision()!=null&&t.getPrecision().intValue()>0){
                quotePrecision=t.getPrecision();
            }else{
                quotePrecision=6;
            }
            int presetDrawableId = AppResources.getTokenIconRes(quoteSymbol);
            Glide.with(getActivity()).clear(binding.secondTokenIconView);
            if (presetDrawableId != 0) {
                binding.secondTokenIconView.setTag(binding.secondTokenIconView.getId(), "0");
                binding.secondTokenIconView.setImageResource(presetDrawableId);
            } else {
                binding.secondTokenIconView.setImageResource(2131689528);
                if (t != null && TextChecks.isNotEmpty(t.getAddress())) {
                    ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(APP.getInstance())
                            .load(AppResources.getTokenIconUrl(t.getAddress())))
                            .Y(2131689528))
                            .h(2131689528))
                            .f())
                            .A0(binding.secondTokenIconView);
                }
            }
        }



    }

    /**
     * Header icons and labels follow marketId, so they keep market order after swapTokens. Network
     * icons load through a SimpleLoadTarget whose h callback sets the drawable once loading
     * finishes.
     */
    private void updateTokenIcons() {
        if (!TextChecks.isEmpty(marketId) && marketId.contains("-")) {
            final String baseSymbol = marketId.split("-")[0];
            final String quoteSymbol = marketId.split("-")[1];
            if (TextChecks.isNotEmpty(baseSymbol)) {
                ((TextView) binding.getRoot().findViewById(R.id.market_base_text)).setText(baseSymbol);
                Token t = TokenManager.findTokenBySymbol(baseSymbol);
                final int presetDrawableId = AppResources.getTokenIconRes(baseSymbol);
                if (presetDrawableId != 0) {
                    binding.tokenIconLayout.firstTokenIcon.setImageResource(presetDrawableId);
                } else {
                    if (t != null && TextChecks.isNotEmpty(t.getAddress())) {
                        ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getActivity())
                                .load(AppResources.getTokenIconUrl(t.getAddress())))
                                .Y(2131689528))
                                .h(2131689528))
                                .x0(new SimpleLoadTarget<Drawable>() {
                                    @Override
                                    public void h(@NonNull  Drawable drawable, @Nullable LoadTransition<? super Drawable> transition) {
                                        binding.tokenIconLayout.firstTokenIcon.setImageDrawable(drawable);

                                    }
                                });

                    }
                }
            }
            if (TextChecks.isNotEmpty(quoteSymbol)) {
                binding.marketQuoteText.setText("/" +quoteSymbol);
                Token t = TokenManager.findTokenBySymbol(quoteSymbol);
                final int presetDrawableId = AppResources.getTokenIconRes(quoteSymbol);
                if (presetDrawableId != 0) {
                    binding.tokenIconLayout.secondTokenIcon.setImageResource(presetDrawableId);
                } else {
                    if (t != null && TextChecks.isNotEmpty(t.getAddress())) {
                        ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(APP.getInstance())
                                .load(AppResources.getTokenIconUrl(t.getAddress())))
                                .Y(2131689528))
                                .h(2131689528))
                                .f())
                                .x0(new SimpleLoadTarget<Drawable>() {
                                    @Override
                                    public void h(@NonNull  Drawable drawable, @Nullable LoadTransition<? super Drawable> transition) {
                                        binding.tokenIconLayout.secondTokenIcon.setImageDrawable(drawable);

                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Splits "BASE/QUOTE" at "/" and clears balance, marketPrice, both fields and the fee, minimum
     * and impact labels before updateTokenViews; clearing the fields fires both watchers with
     * empty text.
     */
    private void setMarketPair(String pair) {
        String[] parts = pair.split("/");
        baseSymbol = parts[0];
        quoteSymbol = parts[1];
        balance = ("0");
        marketPrice = BigDecimal.ZERO;
        binding.firstAmountInput.setText("");
        binding.secondAmountInput.setText("");
        binding.feeText.setText("--");
        binding.minText.setText("--");
        binding.lowText.setText("--");
        binding.lowText.setTextColor(AppResources.getColor(2131099836));
        binding.warningLayout.setVisibility(View.GONE);
        updateTokenViews();


    }

    /**
     * Exchanges sold and bought tokens while keeping a typed amount with its token; both field
     * texts are read before setMarketPair clears them.
     */
    private void swapTokens() {
        if (TextChecks.isEmpty(baseSymbol) || TextChecks.isEmpty(quoteSymbol)) {
            return;
        }
        // Limits are reset so updateUserLimits and updateCapLimits recompute them for the new
        // direction, with dustAmount at "0" when updateUserLimits compares against it.
        maxAmount="";
        minAmount="";
        dustAmount="0";
        binding.depositLayout.setVisibility(View.GONE);
        String beforeQuote = binding.secondAmountInput.getText().toString().trim();
        String beforeBase = binding.firstAmountInput.getText().toString().trim();

        setMarketPair(quoteSymbol + "/" + baseSymbol);
        // Trace on market LRC-ETH: selling LRC for ETH, a swap makes quoteSymbol LRC; marketId
        // does not end with LRC, so reversed becomes false, and swapping back makes it true again.
        if(marketId.endsWith(quoteSymbol) && !reversed){
            reversed=true;
        }else if(!marketId.endsWith(quoteSymbol) && reversed){
            reversed=false;
        }
        updateCapPrice();
        refreshPriceDisplay();

        // Index 0 has to stay the sold token for computeAmount and submitSwapOrder, so the entries
        // are exchanged along with the symbols.
        if (tokenNets != null && tokenNets.size() >= 2) {
            TokenNet netBefore = tokenNets.get(0);
            tokenNets.set(0, tokenNets.get(1));
            tokenNets.set(1, netBefore);
        }
        // updateUserLimits runs first because updateCapLimits then raises the minAmount it
        // produced to dustAmount.
        updateUserLimits();
        updateCapLimits();

        refreshFeeText();


        // The old first-field amount moves into the second field, where its token now sits, and
        // vice versa; requestFocus lets the focus listener flip baseInputActive before setText, so
        // the refilled field's watcher quotes the other side.
        if (baseInputActive) {
            if (TextChecks.isNotEmpty(beforeBase)) {
                binding.secondAmountInput.findFocus();
                binding.secondAmountInput.requestFocus();
                binding.secondAmountInput.setText(beforeBase);
                binding.secondAmountInput.setSelection(binding.secondAmountInput.getText().length());
            }
        } else {
            if (TextChecks.isNotEmpty(beforeQuote)) {
                binding.firstAmountInput.findFocus();
                binding.firstAmountInput.requestFocus();
                binding.firstAmountInput.setText(beforeQuote);
                binding.firstAmountInput.setSelection(binding.firstAmountInput.getText().length());
            }
        }



    }

    /**
     * Rebuilds one 32 dp icon with 8 dp padding and right margin for each notification that
     * RemoteSettings' x returns for marketId and "swap"; a null or empty list hides the container.
     */
    private void refreshNotificationIcons() {
        binding.noticeContainer.removeAllViews();
        List<NotificationResponse.NotificationData> list = RemoteSettings.get(APP.getInstance()).x(marketId, "swap");
        if (list == null || list.size() == 0) {
            binding.noticeContainer.setVisibility(View.GONE);
        } else {
            binding.noticeContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.width = DensityUtil.dp2px(APP.getInstance(), 32);
                layoutParams.height = DensityUtil.dp2px(APP.getInstance(), 32);
                layoutParams.rightMargin = DensityUtil.dp2px(APP.getInstance(), 8);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(2131100708, 0.2f), 4));

                imageView.setPadding(DensityUtil.dp2px(APP.getInstance(), 8), DensityUtil.dp2px(APP.getInstance(), 8), DensityUtil.dp2px(APP.getInstance(), 8), DensityUtil.dp2px(APP.getInstance(), 8));
                imageView.setTag(imageView.getId(), list.get(i));
                (((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(this)
                        .load(AppResources.resolveIconUrl(list.get(i).iconSource)))
                        .Z(AppResources.getDrawable(2131231400)))
                        .i(AppResources.getDrawable(2131231400)))
                        .f()))
                        .A0(imageView);
                imageView.setOnClickListener(v -> onNotificationClick(v));
                binding.noticeContainer.addView(imageView);
            }
        }
    }

    /**
     * A "link" behavior, in any letter case, opens the web view with content as the URL; any other
     * behavior shows content in a tip popup under the icon. A view without notification data is
     * ignored.
     */
    public final void onNotificationClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        NotificationResponse.NotificationData item = (NotificationResponse.NotificationData) view.getTag(view.getId());
        if (item == null) {
            return;
        }
        if ("link".equalsIgnoreCase(item.behavior)) {

            getToaster().d("url", item.content);

            getToaster().i(DefaultWebViewActivity.class);
        } else {
            TipPopup.showBelow(item.content, view, 0, 0);
        }
    }

    /**
     * Sets ammPrice and the label from, in order of preference, both typed amounts when positive,
     * the snapshot's pool amounts, or the depth midPrice. Without a BASE-QUOTE marketId or a
     * snapshot the label is cleared and ammPrice keeps its old value.
     */
    private void refreshPriceDisplay() {
        if (TextChecks.isEmpty(marketId) || !marketId.contains("-")) {
            binding.priceText.setText("");
            return;
        }
        if(ammSnapShot==null){
            binding.priceText.setText("");
            return;
        }
        List<TokenNet> snapshotTokens = ammSnapShot.tokenAmounts;
        String[] marketParts = marketId.replace("AMM-", "").split("-");
        ammPrice = BigDecimal.ZERO;
        String baseAmount = "";
        String quoteAmount = "";
        // Snapshot amounts are paired with the market's first and second token by their position
        // in tokenAmounts.
        if(snapshotTokens!=null && snapshotTokens.size()>=2){
            baseAmount = tokenManager.q(marketParts[0], snapshotTokens.get(0).volume);
            quoteAmount = tokenManager.q(marketParts[1], snapshotTokens.get(1).volume);
        }

        String baseInput = binding.firstAmountInput.getText().toString().trim();
        String quoteInput = binding.secondAmountInput.getText().toString().trim();
        if(TextChecks.isNotEmpty(baseInput) && TextChecks.isNotEmpty(quoteInput)
                && new BigDecimal(baseInput).compareTo(new BigDecimal("0"))>0
                && new BigDecimal(quoteInput).compareTo(new BigDecimal("0"))>0){
            // Typed amounts are mapped back to market order, so after swapTokens the second field
            // supplies the first market token's amount.
            if(marketParts[0].equalsIgnoreCase(baseSymbol)){
                baseAmount = baseInput;
                quoteAmount = quoteInput;
            }else{
                baseAmount = quoteInput;
                quoteAmount = baseInput;
            }
        }
        if(TextChecks.isNonZero(baseAmount)&&TextChecks.isNonZero(quoteAmount)){
            // amm is the second token's amount per unit of the first, e.g. amounts 1000 and 2 give
            // 0.002.
            String amm = Amounts.divide(quoteAmount, baseAmount);
            if(showFiatPrice){
                binding.descriptionText.setText("1 " + marketParts[0] + " ≈ "
                        + CurrencyFormatter.getCurrencySymbol(APP.getInstance())
                        + Amounts.formatFiat(Amounts.multiply(amm,
                        String.valueOf(FiatPriceConverter.getConverter(APP.getInstance()).u(marketParts[1])))) );
            }

            // ammPrice follows the swap direction: amm formatted with DexMarkets' L(marketId) when
            // selling the market's first token, otherwise its inverse, 500 for the amounts above.
            if(baseSymbol.equalsIgnoreCase(marketParts[0])){
                ammPrice = new BigDecimal(Amounts.plainPrice(amm, DexMarkets.get(APP.getInstance()).L(marketId)));
            }else{
                ammPrice = new BigDecimal(Amounts.toPlain(Amounts.divide(baseAmount, quoteAmount)));
            }

            if(reversed){
                binding.priceText.setText("1 " + marketParts[0] + " ≈ " +
                        Amounts.formatPrice(amm, DexMarkets.get(APP.getInstance()).L(marketId))  +
                        " "
                        + marketParts[1]);
            }else{
                binding.priceText.setText("1 " + marketParts[1] + " ≈ " +
                        Amounts.formatPriceSignificant(Amounts.divide(baseAmount, quoteAmount))  +
                        " "
                        + marketParts[0]);
            }


        }else{
            // Fallback when either amount is absent or zero: midPrice is taken as the second token
            // per first token and inverted for the other direction, and descriptionText is
            // cleared.
            if(ammSnapShot.depthsResponse!=null){
                String midPrice = ammSnapShot.depthsResponse.midPrice;
                if(TextChecks.isNotEmpty(midPrice)){

                    if(reversed){
                        binding.priceText.setText("1 " + marketParts[0] + " ≈ " +
                                Amounts.formatPrice(midPrice, DexMarkets.get(APP.getInstance()).L(marketId))  +
                                " "
                                + marketParts[1]);
                    }else{
                        binding.priceText.setText("1 " + marketParts[1] + " ≈ " +
                                Amounts.formatPriceSignificant(Amounts.divide("1", midPrice ))  +
                                " "
                                + marketParts[0]);
                    }
                    if(baseSymbol.equalsIgnoreCase(marketParts[0])){
                        ammPrice = new BigDecimal(Amounts.plainPrice(midPrice, DexMarkets.get(APP.getInstance()).L(marketId)));
                    }else{
                        ammPrice = new BigDecimal(Amounts.toPlain(Amounts.divide("1", midPrice)));
                    }
                }else{
                    binding.priceText.setText("");
                }
                binding.descriptionText.setText("");

            }
        }

    }

    /**
     * Same spendable-balance step as updateTokenViews, run on DEXBalanceDataRefresh, without the
     * precision and icon steps.
     */
    private void refreshBalance() {
        BalanceDex dexItem = accountManager.O(baseSymbol);
        if (dexItem != null) {
            balance =  (new BigDecimal(SharedTokenManager.getShared(getActivity()).q(baseSymbol, dexItem.balance))
                    .subtract(new BigDecimal(SharedTokenManager.getShared(getActivity()).q(baseSymbol, dexItem.frozenAmount)))).toPlainString();
            binding.firstBalanceText.setText(AppResources.getString(2131886387) + ": " + Amounts.formatAmount(balance,TokenManager.getPrecisionBySymbol(baseSymbol)));
        } else {
            binding.firstBalanceText.setText(AppResources.getString(2131886387) + ": 0");
        }
    }


    /**
     * Starts the refresh countdown: running animations are cancelled and the ring fills from 0 to
     * its max over refreshSeconds. On a natural end the cap price and pool reload and the ring
     * spins; loadPoolData's callback then calls this method again, which gives a repeating cycle.
     */
    private void startProgressAnimation() {
        cancelAnimations();
        progressAnimator = ObjectAnimator.ofInt(binding.swapLoadingView, "CenterCircelCurrentProgress", 0, binding.swapLoadingView.getCenterCircelMaxProgress());
        progressAnimator.setDuration(refreshSeconds * 1000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Android's cancel() calls onAnimationCancel before onAnimationEnd, and the cancel
                // listener sets progressAnimator to null, so a cancelled countdown stops here
                // without reloading.
                if (progressAnimator == null) {
                    return;
                }
                Log.i("animrefresh", "anim end");

                progressAnimator = null;

                // When DexAccountChecker's q0() is false, the refresh layout's x() is called and
                // the cycle stops.
                if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
                    binding.refreshLayout.x();
                    return;
                }
                // A fragment without an activity also ends the cycle here.
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCapPrice(TradeMixSwapFragment.this);
                        loadPoolDataFor(TradeMixSwapFragment.this, getAmmAddress(TradeMixSwapFragment.this), true);
                        startRotateAnimation(TradeMixSwapFragment.this);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.i("animrefresh", "anim cancel");
                progressAnimator = null;
            }
        });

        progressAnimator.start();

    }

    /**
     * Reloads the pool without input sync once a market exists; animations are cancelled first and
     * loadPoolData's callback restarts the countdown.
     */
    public void restartPoolRefresh() {
        if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            return;
        }
        if (market != null) {
            cancelAnimations();

            loadPoolData(ammAddress, false);
        }
    }

    private void cancelAnimations() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
            // Rotation goes back to 0 so a cancelled spin does not leave the ring tilted.
            binding.swapLoadingView.setRotation(0);
        }
    }

    /**
     * One turn per 1000 ms, repeated 20 times after the first, so at most 21 s of spinning unless
     * startProgressAnimation cancels it when the load returns.
     */
    private void startRotation() {

        rotationAnimator = ObjectAnimator.ofFloat(binding.swapLoadingView, "rotation", new float[]{0.0f, 360.0f});
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(20);

        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.start();
    }

    /**
     * marketPrice comes from the FiatPriceConverter prices of the two market tokens, in the current swap
     * direction. If either price is zero, marketPrice is zero and the deviation warning is
     * skipped.
     */
    public final void updateCapPrice() {

        final String[] marketParts = marketId
                .replace("AMM-", "")
                .split("-");
        final double priceBase = FiatPriceConverter.getConverter(APP.getInstance()).q(marketParts[0]);
        final double priceQuote = FiatPriceConverter.getConverter(APP.getInstance()).q(marketParts[1]);
        if (priceBase != 0 && priceQuote != 0) {
            // When selling the market's first token, the ratio is formatted with DexMarkets'
            // L(marketId); in the other direction the opposite ratio is kept in plain form.
            if(baseSymbol.equalsIgnoreCase(marketParts[0])){
                this.marketPrice = new BigDecimal(Amounts.plainPrice(
                        String.valueOf(
                                (Amounts.ratioOrZero(priceBase, priceQuote))), DexMarkets.get(APP.getInstance()).L(marketId)));
            }else{
                this.marketPrice = new BigDecimal(Amounts.toPlain(
                        String.valueOf(
                                Amounts.ratioOrZero(priceQuote, priceBase))));
            }

        } else {
            this.marketPrice = BigDecimal.ZERO;
        }
        DebugLog.error("test-swap-capPrice="+marketPrice);

    }

    /**
     * Only server answers are used; cached ones are ignored. The answer for marketId becomes
     * reverseTradeFeeResponse; with an AMM market a second fetch for its getMarket() id supplies
     * tradeFeeResponse, otherwise the same answer fills both, and limits and fee text are
     * recomputed only after that.
     */
    public final void fetchTradeFees() {
        TradeFees.get(APP.getInstance()).e(marketId, new TradeFeeCallbackAdapter() {
            @Override
            public void a(GetTradeFeeResponse response, boolean isFromServer) {
                if (isFromServer) {
                    setReverseTradeFeeResponse( TradeMixSwapFragment.this, response);
                    if (getAmmMarket(TradeMixSwapFragment.this) != null) {
                        TradeFees.get(APP.getInstance()).e(getAmmMarket(TradeMixSwapFragment.this).getMarket(), new TradeFeeCallbackAdapter() {
                            @Override
                            public void a(GetTradeFeeResponse tempResponse, boolean isFromServer) {
                                if (isFromServer) {
                                    setTradeFeeResponse(TradeMixSwapFragment.this, tempResponse);
                                    refreshUserLimits(TradeMixSwapFragment.this);
                                    refreshCapLimits(TradeMixSwapFragment.this);
                                    refreshFeeText(TradeMixSwapFragment.this);
                                }
                            }
                        });
                    } else {
                        setTradeFeeResponse(TradeMixSwapFragment.this, response);
                        refreshUserLimits(TradeMixSwapFragment.this);
                        refreshCapLimits(TradeMixSwapFragment.this);
                        refreshFeeText(TradeMixSwapFragment.this);
                    }
                }

            }
        });




    }

    /**
     * Writes the active field's own text back with the cursor kept, so its watcher quotes again
     * against the refreshed snapshot; it does nothing unless both fields hold text.
     */
    private void syncInputs() {
        final String quoteInput = binding.secondAmountInput.getText().toString().trim();
        final String baseInput = binding.firstAmountInput.getText().toString().trim();

        if (TextChecks.isEmpty(baseInput) || TextChecks.isEmpty(quoteInput)) {
            return;
        }


        if (!baseInputActive) {
            int selEnd = binding.secondAmountInput.getSelectionStart();
            binding.secondAmountInput.setText(quoteInput);

            binding.secondAmountInput.setSelection(selEnd);
        } else {

            int selEnd = binding.firstAmountInput.getSelectionStart();
            binding.firstAmountInput.setText(baseInput);

            binding.firstAmountInput.setSelection(selEnd);
        }

    }


    /**
     * Creates the dialog once and hands it the saved slippage through H; the label shows the saved
     * value divided by 100 as a percent, e.g. 50 as 0.5.
     */
    private void initSlippageDialog() {

        if (slippageDialog == null) {
            slippageDialog = new SlippageDialog(getActivity());
            slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On confirm the value is saved and shown with two decimals, e.g. 50 as 0.50%.
                    // The limits are recomputed because they include SwapMath.getSwapSlippage, and
                    // the first field gets its own text again to requote.
                    SwapMath.saveSwapSlippage(APP.getInstance(), getSlippageDialog(TradeMixSwapFragment.this).v());
                    binding.slippageText.setText(Amounts.plainTwoDecimals(getSlippageDialog(TradeMixSwapFragment.this).v() / 100f) + "%");
                    refreshUserLimits(TradeMixSwapFragment.this);
                    refreshCapLimits(TradeMixSwapFragment.this);
                    binding.firstAmountInput.setText(binding.firstAmountInput.getText());
                }
            });
            int savedSlippage = SwapMath.getSwapSlippage(APP.getInstance());
            int slippageVal = savedSlippage;
            binding.slippageText
                    .setText(WalletScreenHelper.toPercentText(Amounts.divide(String.valueOf(slippageVal), "100")));
            slippageDialog.H(savedSlippage);
        }
    }

    /**
     * slippageDialog comes from initSlippageDialog, which initData calls before anything else.
     */
    private void onShowSlippageDialog(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        slippageDialog.show();
    }

    /**
     * Derives maxAmount, minAmount and userMinAmount for the sold token from tradeFeeResponse.
     * Minimums are read for the bought token, get slippage added and go through computeAmount in
     * reverse preview mode to become sold amounts, so they depend on the current snapshot.
     */
    private void updateUserLimits() {
        Token t = TokenManager.lookupTokenBySymbol(baseSymbol);
        if (t != null) {
            // maxAmount is the sold token's max order amount; nothing here changes when there is
            // no token record.
            maxAmount = TextChecks.toPlainNumber(String.valueOf(SharedTokenManager.getShared(getActivity()).q(baseSymbol, t.getMaxOrderAmount())));
            if (tradeFeeResponse != null) {

                try {
                    TradeFeeData tradeFeeData = TradeFeeCache.findTokenAmount(tradeFeeResponse, quoteSymbol);
                    String globalMinAmount = SwapMath.addSlippage(tradeFeeData.getBaseOrderInfo().minAmount, SwapMath.getSwapSlippage(getActivity()));
                    globalMinAmount = SharedTokenManager.getShared(getActivity()).q(quoteSymbol, globalMinAmount);
                    // A user minimum is kept only when it differs from the base minimum, and it is
                    // set to quotePrecision before the reverse preview.
                    if (!tradeFeeData.getUserOrderInfo().minAmount.equalsIgnoreCase(tradeFeeData.getBaseOrderInfo().minAmount)) {
                        userMinAmount = SwapMath.addSlippage(tradeFeeData.getUserOrderInfo().minAmount, SwapMath.getSwapSlippage(getActivity()));
                        userMinAmount = SharedTokenManager.getShared(getActivity()).q(quoteSymbol, userMinAmount);
                        userMinAmount = Amounts.plainFee(userMinAmount, quotePrecision);
                        userMinAmount = computeAmount(userMinAmount, false, true);


                    } else {
                        userMinAmount = "";
                    }
                    minAmount = computeAmount(globalMinAmount, false, true);
                    // When the preview gives nothing or zero, e.g. before a pool or depth exists,
                    // the minimum falls back to the sold token's own base-order minimum plus
                    // slippage.
                    if (TextChecks.isEmpty(minAmount) || new BigDecimal(minAmount).compareTo(BigDecimal.ZERO) == 0) {
                        TradeFeeData tradeFeeData2 = TradeFeeCache.findTokenAmount(tradeFeeResponse, baseSymbol);

                        globalMinAmount = SwapMath.addSlippage(tradeFeeData2.getBaseOrderInfo().minAmount, SwapMath.getSwapSlippage(getActivity()));
                        minAmount = Amounts.plainFee(SharedTokenManager.getShared(getActivity()).q(baseSymbol, globalMinAmount), basePrecision);
                    } else {
                        minAmount = Amounts.plainFee(minAmount, basePrecision);
                    }

                    // A user minimum at or below minAmount adds nothing and is dropped, so the
                    // watcher's between-minimums case applies only when it is higher.
                    if (TextChecks.isNotEmpty(userMinAmount)) {
                        if (new BigDecimal(userMinAmount).compareTo(new BigDecimal(minAmount)) <= 0) {
                            userMinAmount = "";
                        }
                    }
                    // minAmount is then raised to the sold token's dust amount and to dustAmount,
                    // e.g. minimum 0.5 with dust 1 gives 1.
                    String dust = Amounts.plainFee(SharedTokenManager.getShared(getActivity()).q(baseSymbol, t.getDustOrderAmount()), basePrecision);
                    if (TextChecks.isEmpty(minAmount) || new BigDecimal(dust).compareTo(new BigDecimal(minAmount)) > 0) {
                        minAmount = dust;
                    }
                    if (new BigDecimal(minAmount).compareTo(new BigDecimal(dustAmount)) < 0) {
                        minAmount = dustAmount;
                    }
                } catch (Exception e) {
                    // Any exception in these steps leaves minAmount "0", so no minimum applies.
                    minAmount = "0";
                }

            } else {
                // Without fee data a fetch starts and the minimums are zeroed until
                // fetchTradeFees' callback calls this method again.
                fetchTradeFees();
                userMinAmount = "";
                minAmount = "0";
                dustAmount = "0";
            }

        }


    }


    /**
     * Computes dustAmount and capPrice from reverseTradeFeeResponse, returning early until that
     * response and the bought token's record exist.
     */
    public final void updateCapLimits() {
        if (reverseTradeFeeResponse == null) {
            return;
        }
        Token quoteToken = tokenManager.w(quoteSymbol);
        if(quoteToken==null){
            return;
        }
        String tempDust = quoteToken.getDustOrderAmount();
        tradeCost = TradeFeeCache.findTokenAmount(reverseTradeFeeResponse,quoteSymbol).tradeCost;
        // The charge is twice tradeCost unless that does not exceed the bought token's dust
        // amount, then the dust amount: tradeCost 400 with dust 1000 gives 1000, tradeCost 600
        // gives 1200.
        String amt1 = new BigDecimal(tradeCost).multiply(new BigDecimal(2)).toString();
        takerRate = TradeFeeCache.findTokenAmount(reverseTradeFeeResponse,quoteSymbol).getUserOrderInfo().takerRate;
        String chargeAmt = amt1;
        if (new BigDecimal(amt1).compareTo(new BigDecimal(tempDust)) <= 0) {
            chargeAmt = tempDust;
        }

        String nEW = SwapMath.addSlippage(chargeAmt, SwapMath.getSwapSlippage(getActivity()));
        // After slippage the charge goes through reverse preview to become a sold amount, and the
        // sold token's dust amount is the floor.
        String calcBase = computeAmount(SharedTokenManager.getShared(getActivity()).q(quoteSymbol, nEW), false, true);

        SharedTokenManager manager = SharedTokenManager.getShared(getActivity());
        String dust = manager.q(baseSymbol, TokenManager.lookupTokenBySymbol(baseSymbol).getDustOrderAmount());
        if (TextChecks.isEmpty(calcBase) || new BigDecimal(dust).compareTo(new BigDecimal(calcBase)) > 0) {
            calcBase = dust;
        }
        // dustAmount is that sold amount times 1.1 at basePrecision, e.g. 2 gives 2.2, and
        // minAmount is raised to it.
        this.dustAmount = Amounts.plainFee(new BigDecimal(calcBase).multiply(new BigDecimal("1.1")).toString(), basePrecision);
        if (new BigDecimal(minAmount).compareTo(new BigDecimal(this.dustAmount)) < 0) {
            minAmount = this.dustAmount;
        }
        // capPrice pairs the sold token's base-order minimum with its forward preview quote, so
        // updatePriceImpact measures against the price of a minimum-size trade.
        String min = TradeFeeCache.findTokenAmount(reverseTradeFeeResponse, baseSymbol).getBaseOrderInfo().minAmount;
        min = SharedTokenManager.getShared(getActivity()).q(baseSymbol, min);
        String temp = computeAmount(min, true, true);
        capPrice = SwapMath.price(min, temp);
    }

    /**
     * Passes marketId and its "AMM-" form, joined by a comma.
     */
    private void onOpenSwapRecords(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        getToaster().d("market", this.marketId + ",AMM-" + marketId);
        getToaster().i(DexSwapRecordsActivity.class);
    }

    /**
     * Compares SwapMath.price of the two amounts with capPrice and colours lowText by the result;
     * callers pass the bought amount derived from totalFeeBase. Empty or zero amounts or an empty
     * capPrice reset the label and warning and empty priceImpact.
     */
    public final void updatePriceImpact(String baseAmtNow, String quoteAmtNow) {
        if (TextChecks.isEmpty(baseAmtNow) || TextChecks.isEmpty(quoteAmtNow)) {
            binding.lowText.setText("--");
            binding.lowText.setTextColor(AppResources.getColor(2131099836));
            binding.warningLayout.setVisibility(View.GONE);
            priceImpact = "";
            return;
        }
        if (new BigDecimal(baseAmtNow).compareTo(BigDecimal.ZERO) == 0||new BigDecimal(quoteAmtNow).compareTo(BigDecimal.ZERO) == 0 || TextChecks.isEmpty(capPrice)) {
            binding.lowText.setText("--");
            binding.lowText.setTextColor(AppResources.getColor(2131099836));
            binding.warningLayout.setVisibility(View.GONE);
            priceImpact = "";
            return;
        }
        String pr = SwapMath.price(baseAmtNow, quoteAmtNow);
        priceImpact = SwapMath.priceImpact(capPrice, pr);
        // The warning shows only while the parent's block trade tab is shown, the impact is 1 or
        // more and CexMarketStore's g(marketId) returns a market; the parent must be a
        // DexTradeControlFragment.
        if(
                ((DexTradeControlFragment)getParentFragment()).isBlockTradeShown()
                ){
            boolean show = new BigDecimal(priceImpact).compareTo(BigDecimal.ONE)>=0;
            if (show) {

                if(CexMarketStore.getInstance(APP.getInstance()).g(marketId)!=null){
                    binding.warningLayout.setVisibility(View.VISIBLE);
                }
            } else {

                binding.warningLayout.setVisibility(View.GONE);
            }
        }



        ActivityStatusUtils.setRateColor(binding.lowText, this.priceImpact);
    }

    /**
     * Refreshes the taker rate label. When the fee data is known and an amount is typed, the rate
     * comes from TradeFees.takerRateForAmount with that amount and the min limits. Otherwise the user's base taker rate
     * is shown. The label is bips / 100, e.g. 25 shows 0.25.
     */
    private void refreshFeeText() {

        if (tradeFeeResponse == null) {
            binding.feeText.setText("--");
            binding.takerRateText.setText("--");
            return;
        }
        Log.i("feetime", "过期时间 " + ( tradeFeeResponse.cacheOverdueAt-ServerClock.currentTimeMillis()/1000L));
        // Fees are refetched once cacheOverdueAt lies more than 120 behind ServerClock.currentTimeMillis()/1000, which is
        // the same scale as the log line above.
        if ( tradeFeeResponse.cacheOverdueAt <ServerClock.currentTimeMillis()/1000L-120L) {
            fetchTradeFees();
        }

        // takerRateBips set here feeds feeAdjustedAmount; the first watcher calls this method
        // before computeAmount so the rate matches the new amount.
        String baseAmt = binding.firstAmountInput.getText().toString().trim();
        if(TradeFeeCache.findTokenAmount(tradeFeeResponse,baseSymbol)!=null){
            if(TextChecks.isNotEmpty(baseAmt)){
                takerRateBips = TradeFees.takerRateForAmount(baseAmt, baseDecimals, TradeFeeCache.findTokenAmount(tradeFeeResponse,quoteSymbol), TokenManager.toTokenUnits(baseDecimals, minAmount), TokenManager.toTokenUnits(baseDecimals, userMinAmount));
            }else{
                takerRateBips = TradeFeeCache.findTokenAmount(tradeFeeResponse,quoteSymbol).getUserOrderInfo().takerRate;
            }
        }
        binding.takerRateText.setText(WalletScreenHelper.toPercentText(new BigDecimal(String.valueOf(takerRateBips)).divide(new BigDecimal("100")).toString()));

    }

    /**
     * Shows userMinAmount of the sold token at its precision together with the bought token's base
     * taker rate divided by 100, e.g. 30 as 0.3.
     */
    public final void showFeeToast() {
        Token feeToken = tokenManager.w(baseSymbol);
        TradeFeeData tradeFeeData2 = TradeFeeCache.findTokenAmount(tradeFeeResponse, quoteSymbol);
        String feeAmt = userMinAmount;
        feeAmt = Amounts.plainFee(feeAmt, feeToken.getPrecision());
        String rate = WalletScreenHelper.toPercentText(new BigDecimal(tradeFeeData2.getUserOrderInfo().takerRate).divide(new BigDecimal("100")).toString());
        TipPopup.showBelow(String.format(AppResources.getString(2131886860), feeAmt + " " + feeToken.getSymbol(), rate),
                binding.takerRateText,
                -DensityUtil.dp2px(getActivity(), 50),
                0);
    }

    /**
     * Shows the fee and fee value for totalFeeBase. Without fee data it only starts a fetch, and a
     * zero or empty total shows dashes.
     */
    public final void refreshFeeDisplay() {

        if (tradeFeeResponse == null) {
            fetchTradeFees();
            return;

        }
        String totalFee = totalFeeBase;
        if (TextChecks.isEmpty(totalFee) || "0".equalsIgnoreCase(totalFee)) {
            binding.feeText.setText("--");
            binding.minText.setText("--");
            binding.lowText.setText("--");
            binding.lowText.setTextColor(AppResources.getColor(2131099836));
            binding.warningLayout.setVisibility(View.GONE);
            return;
        }
        String cost;
        // With confirmation the rate is the larger of takerRate and tradeCost in bips of the
        // total, rounded up: tradeCost 5000 on 1,000,000 gives 50, which beats 30, so cost is
        // tradeCost and feeRateText reads 0.50%.
        if (confirmationRequired) {
            TradeFeeData tradeFeeData2 = TradeFeeCache.findTokenAmount(tradeFeeResponse, quoteSymbol);
            final int totalBips = new BigDecimal(tradeFeeData2.tradeCost).multiply(new BigDecimal("10000")).divide(new BigDecimal(totalFee), RoundingMode.UP).intValue();
            slippageBips = Math.max(takerRate , totalBips);
            if (slippageBips == totalBips) {
                cost = tradeFeeData2.tradeCost;
            } else {

                // When takerRate wins, cost is the total times that rate over 10000 in integer
                // arithmetic, e.g. 1,000,000 at 30 gives 3,000.
                cost = new BigInteger(totalFee).multiply(new BigInteger(String.valueOf(slippageBips))).divide(new BigInteger("10000")).toString();
            }
        } else {
            // Without confirmation slippageBips is fixed at 63 and cost uses takerRate, with
            // integer division dropping the fraction, e.g. 999 at 30 gives 2.
            slippageBips = 63;
            cost = new BigInteger(totalFee).multiply(new BigInteger(String.valueOf(takerRate))).divide(new BigInteger("10000")).toString();
        }
        BigDecimal costValue = new BigDecimal(totalFee);
        if (costValue.compareTo(BigDecimal.ZERO) < 0) {
            binding.feeText.setText("--");
            binding.minText.setText("--");
            return;
        }
        // feeRateText is cost as a percent of totalFeeBase truncated to two decimals; feeText and
        // feeValueText go through SharedTokenManager's i for quoteSymbol before formatting.
        feeRateText = new BigDecimal(cost).multiply(new BigDecimal("100")).divide(new BigDecimal(totalFeeBase), 2, RoundingMode.DOWN).toString() + "%";
        feeText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.getInstance()).i(quoteSymbol, cost)),
                TokenManager.getPrecisionBySymbol(quoteSymbol)) + " " + quoteSymbol;
        binding.feeText.setText(feeText);

        feeValueText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.getInstance()).i(quoteSymbol, totalFeeBase)),
                TokenManager.getPrecisionBySymbol(quoteSymbol)) + " " + quoteSymbol;
        binding.minText.setText(feeValueText);

    }

    // Walks the order book depth to find how much the given amount fills.
    public final String computeFillAmount(String target, String bips, boolean forward) {

        // target shrinks slot by slot; a full slot adds its whole counter amount and a partial
        // slot its share, e.g. target 3 with a slot of 2 for 10 adds 10, leaving 1 against a slot
        // of 4 for 16, which adds 4, for 14.
        String filledAmount = "0";
        // forward means target is in the sold token. Bids are walked when baseSymbol is the
        // market's first token, asks otherwise, and each side matches its own slot field.
        if (forward) {
            if (baseSymbol.equalsIgnoreCase(marketId.split("-")[0])) {
                for (int i = 0; i < ammSnapShot.depthsResponse.bids.size(); i++) {

                    GetDepthsResponse.Slot slot = ammSnapShot.depthsResponse.bidsList.get(i);


                    String subAmt = target;
                    if (new BigDecimal(target).compareTo(new BigDecimal(slot.sizeValue.doubleValue())) >= 0) {
                        subAmt = String.valueOf(slot.sizeValue);
                    }

                    // A non-positive remainder ends the walk; when the slots run out first, the
                    // result covers only the listed depth.
                    if (new BigDecimal(subAmt).compareTo(BigDecimal.ZERO) <= 0) {
                        return filledAmount;
                    }
                    if (subAmt.compareTo(String.valueOf(slot.sizeValue)) == 0) {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(slot.volumeValue.doubleValue())).toPlainString();
                    } else {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(Amounts.divide(subAmt, String.valueOf(slot.sizeValue))).multiply(new BigDecimal(slot.volumeValue.doubleValue()))).toPlainString();
                    }
                    target = new BigDecimal(target).subtract(new BigDecimal(subAmt)).toString();


                }
            } else {
                for (int i = 0; i < ammSnapShot.depthsResponse.asks.size(); i++) {

                    GetDepthsResponse.Slot slot = ammSnapShot.depthsResponse.asksList.get(i);


                    String subAmt = target;
                    String sizeDisplay = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();
                    if (new BigDecimal(target).compareTo(new BigDecimal(sizeDisplay)) >= 0) {
                        subAmt = sizeDisplay;
                    }

                    if (new BigDecimal(subAmt).compareTo(BigDecimal.ZERO) <= 0) {
                        return filledAmount;
                    }
                    if (subAmt.compareTo(String.valueOf(slot.volumeValue)) == 0) {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(slot.sizeValue.doubleValue())).toPlainString();
                    } else {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(Amounts.divide(subAmt, String.valueOf(slot.volumeValue))).multiply(new BigDecimal(slot.sizeValue.doubleValue()))).toPlainString();
                    }
                    target = new BigDecimal(target).subtract(new BigDecimal(subAmt)).toPlainString();


                }

            }
            return filledAmount;
        } else {
            // Reverse walks the same sides with the matched and added slot fields exchanged, so
            // target is in the bought token.
            if (baseSymbol.equalsIgnoreCase(marketId.split("-")[0])) {
                for (int i = 0; i < ammSnapShot.depthsResponse.bids.size(); i++) {
                    GetDepthsResponse.Slot slot = ammSnapShot.depthsResponse.bidsList.get(i);
                    String sizeDisplay = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();

                    String subAmt = target;
                    if (new BigDecimal(target).compareTo(new BigDecimal(sizeDisplay)) >= 0) {
                        subAmt = sizeDisplay;
                    }

                    if (new BigDecimal(subAmt).compareTo(BigDecimal.ZERO) <= 0) {
                        break;
                    }
                    if (subAmt.compareTo(String.valueOf(slot.volumeValue)) == 0) {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(slot.size)).toPlainString();
                    } else {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(Amounts.divide(subAmt, String.valueOf(slot.volumeValue))).multiply(new BigDecimal(slot.size))).toPlainString();
                    }
                    target = new BigDecimal(target).subtract(new BigDecimal(subAmt)).toString();
                }
            } else {
                for (int i = 0; i < ammSnapShot.depthsResponse.asks.size(); i++) {
                    GetDepthsResponse.Slot slot = ammSnapShot.depthsResponse.asksList.get(i);
                    String subAmt = target;
                    if (new BigDecimal(target).compareTo(new BigDecimal(slot.size)) >= 0) {
                        subAmt = slot.size;
                    }

                    if (new BigDecimal(subAmt).compareTo(BigDecimal.ZERO) <= 0) {
                        return filledAmount;
                    }
                    if (subAmt.compareTo(slot.size) == 0) {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(slot.volumeValue.doubleValue())).toPlainString();
                    } else {
                        filledAmount = new BigDecimal(filledAmount).add(new BigDecimal(Amounts.divide(subAmt, String.valueOf(slot.size))).multiply(new BigDecimal(slot.volumeValue.doubleValue()))).toPlainString();
                    }
                    target = new BigDecimal(target).subtract(new BigDecimal(subAmt)).toString();


                }

            }
            return filledAmount;
        }
    }

    /**
     * Quotes the other side: forward takes a sold amount and returns the bought amount, otherwise
     * the reverse. With previewOnly it only returns the result, which the limit methods use; the
     * pool fee bips come from the AMM market, "20" when there is none.
     */
    private String computeAmount(String amount, boolean forward, boolean previewOnly) {
        if (TextChecks.isEmpty(amount)) {
            return "";
        }
        String bipsValue = "20";
        if(this.ammMarket!=null){
            bipsValue = String.valueOf(this.ammMarket.getFeeBips());
        }

        if (forward) {

            // dayu is tokenManager.C's BigInteger for the sold amount, the same value later stored
            // in inputAmount.
            String dayu = tokenManager.C(baseSymbol, amount).toString();
            boolean switchAmm = false;
            BigInteger temp = BigInteger.ZERO;
            // The book is used while the amount fits the shown depth, bidsSizeShown when selling
            // the market's first token and asksQuoteSizeShown otherwise; a larger amount or absent
            // depth data switches to the pool.
            if(ammSnapShot!=null && ammSnapShot.depthsResponse!=null && ammSnapShot.depthsResponse!=null
                    &&!TextChecks.isEmpty(ammSnapShot.depthsResponse.bidsSizeShown)&&!TextChecks.isEmpty(ammSnapShot.depthsResponse.asksQuoteSizeShown)){
                if(baseSymbol.equalsIgnoreCase(marketId.split("-")[0])){
                    switchAmm = new BigDecimal(amount).compareTo(new BigDecimal(ammSnapShot.depthsResponse.bidsSizeShown))>0;
                }else{
                    switchAmm = new BigDecimal(amount).compareTo(new BigDecimal(ammSnapShot.depthsResponse.asksQuoteSizeShown))>0;
                }
            }else{
                switchAmm=true;
            }
            if(switchAmm){
                // The pool is used only when an AMM market exists and its status passes AmmPoolStore.K.
                // Otherwise temp stays zero and the quote shows zero, which keeps the swap button
                // disabled.
                if(ammMarket !=null && AmmPoolStore.getPoolStore(APP.getInstance()).K(ammMarket.status)){
                    temp = SwapMath.amountOut(dayu, bipsValue,
                            tokenNets.get(0).volume, tokenNets.get(1).volume);
                }
            }else{
                String resBase = computeFillAmount(amount, bipsValue, forward);
                temp = tokenManager.C(quoteSymbol, resBase);
            }

            String quoteAmt = tokenManager.q(quoteSymbol, temp.toString());

            // The second field's setText fires its watcher, which computes nothing while the first
            // field is active. updateFeeAmounts must run before updatePriceImpact and
            // refreshFeeDisplay, which read totalFeeBase.
            if (!previewOnly) {
                inputAmount = dayu;
                rawAmount = temp.toString();
                // e.g. temp 1,000,000 with takerRateBips 10 gives 999,000.
                feeAdjustedAmount = temp.multiply(new BigInteger(String.valueOf(10000 - takerRateBips))).divide(new BigInteger("10000")).toString();
                this.usesAmm = switchAmm;
                binding.secondAmountInput.setText(quoteAmt);

                this.updateFeeAmounts();
                this.updatePriceImpact(amount, SharedTokenManager.getShared(APP.getInstance()).q(quoteSymbol, totalFeeBase));
                this.refreshFeeDisplay();
            }
            return quoteAmt;
        } else {

            boolean switchAmm = false;
            // Reverse mode checks bidsQuoteSizeShown or asksSizeShown, with the same switch to the
            // pool on excess or absent depth data.
            if(ammSnapShot!=null && ammSnapShot.depthsResponse!=null && ammSnapShot.depthsResponse!=null
                    &&!TextChecks.isEmpty(ammSnapShot.depthsResponse.asksSizeShown)&&!TextChecks.isEmpty(ammSnapShot.depthsResponse.bidsQuoteSizeShown)){
                if(baseSymbol.equalsIgnoreCase(marketId.split("-")[0])){
                    switchAmm = new BigDecimal(amount).compareTo(new BigDecimal(ammSnapShot.depthsResponse.bidsQuoteSizeShown))>0;
                }else{
                    switchAmm = new BigDecimal(amount).compareTo(new BigDecimal(ammSnapShot.depthsResponse.asksSizeShown))>0;
                }
            }else{
                switchAmm=true;
            }
            BigInteger temp = BigInteger.ZERO;
            // The typed bought amount becomes rawAmount unchanged, and SwapMath.amountIn gives the
            // sold amount for it.
            String withoutFeeAmount = tokenManager.C(quoteSymbol, amount).toString();

            if(switchAmm){
                if(ammMarket !=null && AmmPoolStore.getPoolStore(APP.getInstance()).K(ammMarket.status)){
                    temp = SwapMath.amountIn(withoutFeeAmount, bipsValue,
                            tokenNets.get(0).volume, tokenNets.get(1).volume);
                }
            }else{
                String resQuote = computeFillAmount(amount, bipsValue, forward);

                temp = tokenManager.C(baseSymbol, resQuote);
            }

            int cmp = temp.compareTo(BigInteger.ZERO);

            // A zero result is still written into the first field; only a negative one clears it.
            if (cmp >= 0) {
                final String baseAmt = tokenManager.q(baseSymbol, temp.toString());
                if (!previewOnly) {
                    inputAmount = temp.toString();
                    usesAmm = switchAmm;

                    // This setText fires the first watcher, which validates the amount and selects
                    // the button without quoting again, since baseInputActive is false.
                    binding.firstAmountInput.setText(baseAmt);

                    feeAdjustedAmount = new BigInteger(withoutFeeAmount).multiply(new BigInteger(String.valueOf(10000 - takerRateBips))).divide(new BigInteger("10000")).toString();
                    rawAmount = withoutFeeAmount;
                    updateFeeAmounts();
                    updatePriceImpact(baseAmt, SharedTokenManager.getShared(APP.getInstance()).q(quoteSymbol, totalFeeBase));
                    refreshFeeDisplay();
                }

                return baseAmt;
            }

            if (!previewOnly) {
                usesAmm=switchAmm;
                binding.firstAmountInput.setText("");
            }
            return "";
        }

    }
    /**
     * feeAmount is SwapMath.minSwapAmount of rawAmount, and totalFeeBase mirrors it unless
     * inputAmount or feeAmount is exactly the string "0".
     */
    public final void updateFeeAmounts() {
        feeAmount = SwapMath.minSwapAmount(rawAmount);
        if ("0".equalsIgnoreCase(this.inputAmount) || "0".equalsIgnoreCase(this.feeAmount)) {
            totalFeeBase="0";

        }else{
            totalFeeBase =feeAmount;
        }
    }

    /**
     * Loads pool data for the address through AmmPoolStore's Z. Success and error both stop the
     * refresh indicator, hide loading and restart the countdown; only success rereads the
     * snapshot, syncing inputs when increment is true, and the limits.
     */
    public final void loadPoolData(final String mkt, final boolean increment) {
        ammPoolManager.Z(mkt, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                binding.refreshLayout.x();
                hideLoadingView();
                startRefreshAnimation(TradeMixSwapFragment.this);

            }

            @Override
            public void onSuccess() {
                startRefreshAnimation(TradeMixSwapFragment.this);
                binding.refreshLayout.x();
                hideLoadingView();
                refreshAmmSnapshotOf(TradeMixSwapFragment.this, increment);
                refreshUserLimits(TradeMixSwapFragment.this);
                refreshCapLimits(TradeMixSwapFragment.this);


            }


        });
    }

    /**
     * Shows the countdown while the AMM market's createAt is later than
     * ServerClock.currentTimeMillis(), otherwise hides and stops it; it runs again when the app
     * returns to the foreground.
     */
    public final void updateCountdown() {
        if (ammMarket != null && ammMarket.createAt > ServerClock.currentTimeMillis()) {
            binding.countdownTimer.setVisibility(View.VISIBLE);
            binding.countdownTimer.setCountdownTime(ammMarket.createAt);
            binding.countdownTimer.setOnTimerEndListener(new TImerCountdown.OnTimerEndListener() {
                @Override
                public void onTimerEnd() {
                    Log.i("timercount", "timerend ");
                }
            });
        } else {
            binding.countdownTimer.setVisibility(View.GONE);
            binding.countdownTimer.stopTimer();

        }
    }

    /**
     * Rereads the snapshot keyed by marketId without "AMM-" and copies its volumes into tokenNets
     * while keeping the sold token first.
     */
    private void refreshAmmSnapshot(boolean syncInputs) {

        this.ammSnapShot = ammPoolManager.y(marketId.replace("AMM-", ""));

        if (ammSnapShot != null) {
            List<TokenNet> list = ammSnapShot.tokenAmounts;
            if (list != null && list.size() > 1) {
                // When the current first entry has the snapshot's first token id, snapshot order
                // is kept; otherwise the two are reversed, so a swapped direction survives
                // updates.
                if(tokenNets.size()>0 && tokenNets.get(0).tokenId==ammSnapShot.tokenAmounts.get(0).tokenId){
                    tokenNets.clear();
                    tokenNets.addAll(ammSnapShot.tokenAmounts);
                }else{
                    tokenNets.clear();
                    tokenNets.add(ammSnapShot.tokenAmounts.get(1));
                    tokenNets.add(ammSnapShot.tokenAmounts.get(0));
                }
            }else{
                // A snapshot without two token amounts but with depth data gets zero-volume
                // entries for both tokens when both records exist, so later reads of index 0 and 1
                // find entries.
                if (ammSnapShot.depthsResponse != null) {
                    tokenNets.clear();
                    Token base = TokenManager.findTokenBySymbol(baseSymbol);
                    Token quote = TokenManager.findTokenBySymbol(quoteSymbol);
                    if(base!=null &&quote!=null){
                        tokenNets.add(TokenNet.builder().tokenId(base.getId().intValue()).volume("0").build());
                        tokenNets.add(TokenNet.builder().tokenId(quote.getId().intValue()).volume("0").build());
                    }
                }
            }


        }

        refreshPriceDisplay();
        // Websocket snapshots and manual refreshes sync the inputs; plain Amm_Snapshot events do
        // not.
        if(syncInputs){
            syncInputs();
        }
    }


    /**
     * Sends the caller's amount (callers pass inputAmount, not the rawAmount field this parameter
     * shadows), the fee amount, sold and bought token ids, !usesAmm and slippageBips. The
     * deselected button keeps onSwapClick out until resetSwapButton or the first watcher runs.
     */
    private void submitSwapOrder(String rawAmount, String feeAmount) {
        this.binding.swapButton.setSelected(false);
        this.binding.progressLayout.setVisibility(View.VISIBLE);
        this.swapService.x(
                rawAmount,
                        feeAmount,
                tokenNets.get(0).tokenId,
                tokenNets.get(1).tokenId,
                !this.usesAmm, this.slippageBips);
    }

    /**
     * Reloads pool and fees and hides the progress layout, then one second later clears both
     * fields and labels through a Handler on the calling thread's looper.
     */
    public void resetInputs() {

        binding.statusText.setText(AppResources.getString(2131888455));
        cancelAnimations();
        loadPoolData(ammAddress, false);
        fetchTradeFees();
        this.binding.progressLayout.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swapButton.setSelected(false);
                binding.firstAmountInput.setText("");
                binding.secondAmountInput.setText("");
                binding.feeText.setText("--");
                binding.minText.setText("--");
                binding.lowText.setText("--");
                binding.lowText.setTextColor(AppResources.getColor(2131099836));
                binding.warningLayout.setVisibility(View.GONE);
                binding.statusText.setText(AppResources.getString(2131888455));

            }
        }, 1000);

    }

    /**
     * Switches the screen to a market id. An empty id logs "mix_15" and an id that DexMarkets' J
     * does not resolve is logged; both return false. Otherwise all market state is rebuilt and
     * true is returned.
     */
    public final boolean selectMarket(String newMkt) {
        if (TextChecks.isEmpty(newMkt)) {

            FunnelAnalytics.logSwapStep(analyticsPrefix+"15");
            return false;
        }

        Market mk = DexMarkets.get(APP.getInstance()).J(newMkt);
        if (mk == null) {

            Log.i("mixswap", "market == null");
            return false;
        }
        this.marketId = newMkt;
        this.ammSnapShot = ammPoolManager.y(marketId.replace("AMM-", ""));

        ammPoolManager.f0(marketId);
        this.market = DexMarkets.get(APP.getInstance()).J(marketId);
        tradeFeeResponse=null;
        reverseTradeFeeResponse=null;
        swapService.v(marketId);

        this.ammMarket = ammPoolManager.r(marketId);

        this.ammAddress = "";
        // tokenNets is cleared here and refilled below with zero-volume entries for both tokens,
        // which refreshAmmSnapshot then replaces with snapshot volumes.
        this.tokenNets.clear();

        if (this.ammMarket != null) {

            this.ammAddress = this.ammMarket.address;

        }

        this.maxAmount = "";
        this.minAmount = "";
        this.dustAmount = "0";
        this.reversed=true;
        setMarketPair(marketId.replace("-", "/"));
        Token tokenBase = tokenManager.w(baseSymbol);
        if (tokenBase != null) {
            this.tokenNets.add(TokenNet.builder().tokenId(tokenBase.getId().intValue()).volume("0").build());

        }
        Token tokenQuote = tokenManager.w(quoteSymbol);
        if (tokenQuote != null) {
            this.tokenNets.add(TokenNet.builder().tokenId(tokenQuote.getId().intValue()).volume("0").build());

        }
        updateCapPrice();
        refreshAmmSnapshot(false);
        fetchTradeFees();
        // With fee data nulled above, updateUserLimits starts another fetch and zeroes the
        // minimums, and updateCapLimits returns at once; both run again from fetchTradeFees'
        // callback.
        updateUserLimits();
        updateCapLimits();



        DexMarketSocket.get(getActivity()).F(ammAddress);
        cancelAnimations();

        loadPoolData(this.ammAddress, false);
        RemoteSettings.a miningActivity = RemoteSettings.get(APP.getInstance()).X("swap_mining", "AMM-" + newMkt);
        // The mining banner is hidden when RemoteSettings' X returns nothing, its a field is empty
        // or its d flag is true.
        if (miningActivity == null || TextChecks.isEmpty(miningActivity.a) || miningActivity.d == true) {
            this.binding.miningLayout.setVisibility(View.GONE);
        } else {
            this.binding.miningLayout.setVisibility(View.VISIBLE);
        }

        chartController.s();

        // A one-minute chart interval is replaced by fifteen minutes; any other interval is kept.
        chartController.q(chartController.t()==Interval.ONE_MIN?Interval.FIFTEEN_MIN:chartController.t());
        chartController.x();
        updateTokenIcons();
        updateCountdown();

        refreshNotificationIcons();
        return true;
    }

    /**
     * Several static forwarders carry other names than their targets: refreshCapPrice runs
     * updateCapPrice, refreshCapLimits runs updateCapLimits, refreshUserLimits runs
     * updateUserLimits, startRefreshAnimation runs startProgressAnimation and startRotateAnimation
     * runs startRotation.
     */
    public static void refreshCapPrice(TradeMixSwapFragment fragment) {
       fragment.updateCapPrice();
    }

    public String getMarketId() {
        return marketId;
    }

    public Market getMarket() {
        return market;
    }

    public static SlippageDialog getSlippageDialog(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.slippageDialog;
    }

    public static SwapPriceChart getChartController(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.chartController;
    }
    public static SwapSubmitPresenter getSwapService(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.swapService;
    }

    public static String getMaxAmount(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.maxAmount;
    }

    public static String getMinAmount(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.minAmount;
    }
    public static String getUserMinAmount(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.userMinAmount;
    }

    public static String getAmmAddress(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.ammAddress;
    }

    public static GetAmmMarketsResponse.AmmMarket getAmmMarket(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.ammMarket;
    }

    public static boolean isBaseInputActive(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.baseInputActive;
    }

    public static void setBaseInputActive(TradeMixSwapFragment tradeDexSwapFragment, boolean baseInputActive) {
        tradeDexSwapFragment.baseInputActive = baseInputActive;
    }

    public static String getFeeAmount(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.feeAmount;
    }

    public static String getFeeText(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.feeText;
    }

    public static String getFeeValueText(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.feeValueText;
    }
    public static String getFeeRateText(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.feeRateText;
    }

    public static String getBaseSymbol(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.baseSymbol;
    }

    public static String getQuoteSymbol(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.quoteSymbol;
    }

    public static int getBasePrecision(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.basePrecision;
    }

    public static int getQuotePrecision(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.quotePrecision;
    }

    public static String getBalance(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.balance;
    }

    public static void refreshAmmSnapshotOf(TradeMixSwapFragment tradeDexSwapFragment, boolean syncInputs) {
        tradeDexSwapFragment.refreshAmmSnapshot(syncInputs);
    }

    public static void refreshFeeText(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.refreshFeeText();
    }

    public static void refreshPriceDisplay(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.refreshPriceDisplay();
    }

    public static void startRefreshAnimation(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.startProgressAnimation();
    }

    public static void startRotateAnimation(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.startRotation();
    }

    public static void cancelAnimations(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.cancelAnimations();
    }

    public static ObjectAnimator getProgressAnimator(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.progressAnimator;
    }

    public static void setProgressAnimator(TradeMixSwapFragment tradeDexSwapFragment, ObjectAnimator progressAnimator) {
        tradeDexSwapFragment.progressAnimator = progressAnimator;
    }

    public static void setTradeFeeResponse(TradeMixSwapFragment tradeDexSwapFragment, GetTradeFeeResponse tradeFeeResponse) {
        tradeDexSwapFragment.tradeFeeResponse = tradeFeeResponse;
    }

    public static void setReverseTradeFeeResponse(TradeMixSwapFragment tradeDexSwapFragment, GetTradeFeeResponse tradeFeeResponse) {
        tradeDexSwapFragment.reverseTradeFeeResponse = tradeFeeResponse;
    }

    public static GetTradeFeeResponse getTradeFeeResponse(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.tradeFeeResponse;
    }

    public static String getDustAmount(TradeMixSwapFragment tradeDexSwapFragment) {
        return tradeDexSwapFragment.dustAmount;
    }
    /**
     * Runs only when DexAccountChecker's q0() is true and the binding exists; it restarts the pool
     * refresh and redraws the token rows.
     */
    @Override
    public void onLoadingShown() {
        if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            return;
        }

        if (binding == null) {
            return;
        }

        restartPoolRefresh();
        updateTokenViews();
    }

    public static void setConfirmationRequired(TradeMixSwapFragment tradeDexSwapFragment, boolean confirmationRequired) {
        tradeDexSwapFragment.confirmationRequired = confirmationRequired;
    }

    /**
     * The last argument is computeAmount's previewOnly flag.
     */
    public static String computeAmount(TradeMixSwapFragment tradeDexSwapFragment, String input, boolean forward, boolean testOnly) {
        return tradeDexSwapFragment.computeAmount( input, forward, testOnly);
    }

    public static void refreshCapLimits(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.updateCapLimits();
    }

    public static void refreshUserLimits(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.updateUserLimits();
    }

    public static void submitSwap(TradeMixSwapFragment tradeDexSwapFragment, String inAmt, String feeAmtLocked) {
       tradeDexSwapFragment.submitSwapOrder(inAmt, feeAmtLocked);
    }

    public static void setShowFiatPrice(TradeMixSwapFragment tradeDexSwapFragment, boolean showFiatPrice) {
        tradeDexSwapFragment.showFiatPrice = showFiatPrice;
    }

    public static void fetchFeesFor(TradeMixSwapFragment tradeDexSwapFragment) {
        tradeDexSwapFragment.fetchTradeFees();
    }

    public static void loadPoolDataFor(TradeMixSwapFragment tradeDexSwapFragment, String ammAddress, boolean forceRefresh) {
        tradeDexSwapFragment.loadPoolData(ammAddress, forceRefresh);
    }


    /**
     * The binding is inflated only on the first call and reused afterwards, and the EventBus
     * registration check keeps repeated view creation to a single registration.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_swap , container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.binding.getRoot();
    }

    /**
     * Receives every EventBusBase on the main thread and dispatches on its type; DEXChangeItem is
     * handled in onEventSticky instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {

        if (event == null) {
            return;
        }
        int eventType = event.type;

        if (eventType == EventBusType.DEXBalanceDataRefresh) {

            refreshBalance();
            return;
        }
        // Every DEXCreate outcome dismisses the progress dialog and ends with resetSwapButton.
        // Type 2 also calls SharedTokenManager's H() and reruns initData, which selects the market
        // again; types other than 2 to 5 also hide the loading view.
        if (eventType == EventBusType.DEXCreate) {
            int createType = 0;
                Log.i("QuanolioWallet", "receive dexcreate msg");
            createType =  ((EventBusDexCreate)event).getCreateType();
            if(createType==4){

                dismissProgressDialog();
            }else if(createType==3){

                dismissProgressDialog();
            }else if(createType==5){
                dismissProgressDialog();
            }else if(createType==2){
                dismissProgressDialog();
                SharedTokenManager.getShared(getActivity()).H();
                initData();
            }else{
                hideLoadingView();
                dismissProgressDialog();
            }
            resetSwapButton();
            return;
        }
        if (eventType == EventBusType.DEXOrder) {

            if (event instanceof EventBusOrder){
                // Order events reach swapService.q only when the event is an EventBusOrder.
                swapService.q(((EventBusOrder)event).getOrder());
            }
            return;
        }

        if (eventType == EventBusType.DEXChangeItem) {
            return;
        }
        // Without an AMM market for marketId, zero-volume entries are added for known symbols;
        // with one, its first two pool token ids are used. Either way only an empty tokenNets is
        // filled, so an existing order is never overwritten.
        if (eventType == EventBusType.Amm_Markets) {
            GetAmmMarketsResponse.AmmMarket temp = ammPoolManager.r(marketId);
            if (temp == null) {
                if(TextChecks.isNotEmpty(baseSymbol) && TextChecks.isNotEmpty(quoteSymbol)) {
                    if (tokenNets == null) {
                        tokenNets = new ArrayList<>();
                    }
                    if(tokenNets.size()>0){
                        return;
                    }

                    Token tokenBase = tokenManager.w(baseSymbol);
                    if (tokenBase != null) {
                        tokenNets.add(TokenNet.builder().tokenId(tokenBase.getId().intValue()).volume("0").build());

                    }
                    Token tokenQuote = tokenManager.w(quoteSymbol);
                    if (tokenQuote != null) {
                        tokenNets.add(TokenNet.builder().tokenId(tokenQuote.getId().intValue()).volume("0").build());

                    }
                }

                return;
            }
            if (tokenNets == null) {
                tokenNets = new ArrayList<>();
            }
            if(tokenNets.size()==0) {
                TokenNet tkOne = (TokenNet.builder().tokenId(temp.tokensId.inPoolTokens.get(0).longValue()).volume("0").build());
                TokenNet tkTwo = (TokenNet.builder().tokenId(temp.tokensId.inPoolTokens.get(1).longValue()).volume("0").build());

                tokenNets.add(tkOne);
                tokenNets.add(tkTwo);
            }

            return;
        }
        if(eventType==EventBusType.Amm_Snapshot ){
            refreshAmmSnapshot(false);
            return;
        }
        if(eventType==EventBusType.Amm_Poolstatus ){
            chartController.x();

            return;
        }
        if(eventType==EventBusType.Amm_Snapshot_WebSocket ){
            Log.i("WebSocketswap","刷新价格");
            refreshAmmSnapshot(true);
            return;
        }
        if(eventType==EventBusType.FragmentChange_Trade){
            return;
        }
        if(eventType==EventBusType.APPLifeChange){
            EventBusAppLifeChangeData single = (EventBusAppLifeChangeData)event;
            if(single.isForeGround()){
                updateCountdown();
            }

            return;
        }
        // A balance ticker selects marketId again while the sold-token label is still empty.
        if(eventType==EventBusType.DEXBalanceTicker){

            String marketInput = binding.baseSymbolText.getText().toString().trim();
            if (TextChecks.isEmpty(marketInput)&&TextChecks.isNotEmpty(marketId)) {
                selectMarket(marketId);
            }
            return;
        }

    }

    /**
     * DEXChangeItem carries a TradingPair whose description is the market id. Before initView sets
     * marketManager the id is only stored for initData; afterwards it is selected when DexMarkets'
     * n accepts it. EventBus also delivers ordinary posts to sticky subscribers, which is how
     * onActivityResult's picks arrive.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSticky(EventBusBase event) {

        if (event == null) {
            return;
        }
        int eventType = event.type;

        if (eventType == EventBusType.DEXChangeItem) {
            TradingPair tradingPair = ((EventBusDexChangeItem)event).getTradingPair();
            if(tradingPair!=null && TextChecks.isNotEmpty(tradingPair.getBaseSymbol())&& TextChecks.isNotEmpty(tradingPair.getQuoteSymbol())
                    && TextChecks.isNotEmpty(tradingPair.getDescription())){
                if (marketManager == null) {
                    marketId = tradingPair.getDescription();
                }else{
                    if(marketManager.n(tradingPair.getDescription())){
                        selectMarket(tradingPair.getDescription());
                    }
                }

            }
            return;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 replaces the sold token: the market is tried as token-quote, then quote-token,
        // then through DexMarkets' N(token), and a result without "-" is dropped.
        if (requestCode == 2 && data != null) {
            String token = data.getStringExtra("token");
            if (TextChecks.isNotEmpty(token) && !token.equalsIgnoreCase(baseSymbol)) {

                 String tradePair = token + "-" + quoteSymbol;
                if (!marketManager.n(tradePair)) {
                    tradePair = quoteSymbol + "-" + token;
                    if (!marketManager.n(tradePair)) {
                        tradePair = marketManager.N(token);

                    }
                }
                if (TextChecks.isEmpty(tradePair) || !tradePair.contains("-")) {
                    return;
                }

                String base2 = token;
                String  quote2 = tradePair.split("-")[1];
                boolean isReverse = false;
                // isReverse is true when the picked token is the market's second token, e.g.
                // picking ETH while buying LRC can find LRC-ETH; base2 and quote2 then take market
                // order.
                if (tradePair.endsWith(token)) {
                    base2 = tradePair.split("-")[0];
                    quote2 = tradePair.split("-")[1];
                    isReverse = true;
                }
               TradingPair tpTemp = TradingPair.builder().baseSymbol(base2).quoteSymbol(quote2).description(tradePair).build();

                DexMarketSocket.get(getActivity()).r(tradePair);

                EventBusDexChangeItem event = new EventBusDexChangeItem(EventBusType.DEXChangeItem, tpTemp);
                // Posting from the main thread runs onEventSticky's selectMarket before post
                // returns, so swapTokens below works on the new market's state; the pair is also
                // saved as the preference initData reads.
                EventBus.getDefault().post(event);
                WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", tradePair);

                Log.i("changemarket","market = "+tradePair+"    base ="+base2+"    quote = "+quote2);
                // selectMarket left the picked token on the bought side; swapTokens moves it to
                // the sold side and recomputes reversed.
                if(isReverse){
                    this.reversed=false;
                    swapTokens();

                }


            }


        }else if (requestCode == 3 && data != null) {
            // Request 3 replaces the bought token: base-token is tried first, then token-base,
            // which sets isReverse; when neither exists the pick is dropped.
            String token = data.getStringExtra("token");
            if (TextChecks.isNotEmpty(token) && !token.equalsIgnoreCase(quoteSymbol)) {
                String  tradePair = baseSymbol+ "-" + token;
                String  base2 = baseSymbol;
                String  quote2 = token;
                boolean isReverse = false;
                if (!marketManager.n(tradePair)) {
                    tradePair = token + "-" + baseSymbol;
                    if (!marketManager.n(tradePair)) {
                        return;
                    }
                    isReverse = true;
                    quote2=base2;
                    base2 = token;

                }
                Log.i("changemarket","market = "+tradePair+"    base ="+base2+"    quote = "+quote2);
                TradingPair tpTemp = TradingPair.builder().baseSymbol(base2).quoteSymbol(quote2).description(tradePair).build();

                DexMarketSocket.get(getActivity()).r(tradePair);
                EventBusDexChangeItem event = new EventBusDexChangeItem(EventBusType.DEXChangeItem, tpTemp);
                EventBus.getDefault().post(event);
                WalletPrefsStore.writeValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", tradePair);

                if(isReverse){
                    this.reversed=false;
                    swapTokens();
                }

            }
        }
    }

    /**
     * Every resume after the first reloads the pool without input sync, provided ammPoolManager
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (walletState == null) {
            walletState = DexAccountChecker.getInstance(getActivity());
        }
        if (firstResume == false && this.ammPoolManager!=null ) {
            Log.i("refresh", "ammpooladdress "+ammAddress);
            loadPoolData(this.ammAddress, false);
        }
        firstResume = false;

    }

    /**
     * Relies on the managers and tokenNets from initView. It creates the slippage dialog, measures
     * expandLayout for onToggleExpand, takes marketId from the saved preference with "LRC-ETH" as
     * default and selects it.
     */
    @Override
    public void initData() {
        initSlippageDialog();
        binding.miningLayout.setBackground(AppResources.createRoundedDrawable(-1996492850, 12));
        binding.pillLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099844), 30));

        binding.expandLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tabHeight =binding.expandLayout.getMeasuredHeight();
        if(TextChecks.isEmpty(marketId)){
            marketId = (String)WalletPrefsStore.readValue(getActivity(), "quanolio:DEX_CHOOSE_MARKET", "LRC-ETH");
            if(TextChecks.isEmpty(marketId)){
                marketId = "LRC-ETH";
            }
        }
        selectMarket(marketId);
        resetSwapButton();

    }

    /**
     * Creates the chart and submit presenters for this fragment and takes the shared stores;
     * tokenNets starts empty and selectMarket fills it.
     */
    @Override
    public void initView() {
        chartController = new SwapPriceChart(this, getActivity());
        swapService = new SwapSubmitPresenter(  this,  getActivity());
        ammPoolManager = AmmPoolStore.getPoolStore(APP.getInstance());
        marketManager = DexMarkets.get(APP.getInstance());
        walletState = DexAccountChecker.getInstance(getActivity());
        accountManager = BalanceRepository.get(getActivity());
        tokenManager = SharedTokenManager.getShared(getActivity());
        tokenNets = new ArrayList<>();
    }

    @Override
    public void initListener() {
        binding.inputBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 4));

        binding.recordsButton.setOnClickListener((view) -> {
            onOpenSwapRecords(view);
        });


        binding.firstInputLayout.setSelected(true);


        // Runs once at the first layout to show the keyboard on the first field, then removes
        // itself.
        binding.firstInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SoftInput.show(binding.firstAmountInput);
                binding.firstAmountInput.setFocusable(true);
                binding.firstAmountInput.requestFocus();
                binding.firstInputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        binding.refreshLayout.e(false);
        // Pull-to-refresh reloads like onRefreshAll but without resetting the ring or starting the
        // rotation.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshlayout) {
                if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
                    binding.refreshLayout.x();
                    return;
                }
                cancelAnimations(TradeMixSwapFragment.this);
                BalanceRepository.get(getActivity()).Y0();
                loadPoolDataFor(TradeMixSwapFragment.this, getAmmAddress(TradeMixSwapFragment.this), true);

                fetchFeesFor(TradeMixSwapFragment.this);
                getChartController(TradeMixSwapFragment.this).v();
                getChartController(TradeMixSwapFragment.this).x();
            }
        });
        binding.refreshLayout.setFooterBackgroundColor(AppResources.getColor(2131099840));
        binding.slippageText.setOnClickListener((view) -> {
            onShowSlippageDialog(view);
        });
        binding.getRoot().findViewById(R.id.switch_button).setOnClickListener((view) -> {
            onSwapTokensClick(view);
        });
        binding.maxButton.setOnClickListener((view) -> {
            onFillBalance(view);
        });
        binding.secondAmountInput.setTransformationMethod(Amounts.commaToDotTransform());
        binding.firstAmountInput.setTransformationMethod(Amounts.commaToDotTransform());

        // Handles validation for both directions: it runs on typing and on every setText into the
        // first field, but quotes only while that field is active.
        binding.firstAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fiat line is turned off and the fee rate refreshed before any early return;
                // refreshFeeText runs before computeAmount so feeAdjustedAmount uses the new
                // takerRateBips.
                setShowFiatPrice(TradeMixSwapFragment.this, false);
                refreshFeeText();
                binding.descriptionText.setText("");
                if (TextChecks.isEmpty(baseSymbol) || TextChecks.isEmpty(quoteSymbol)) {
                    return;
                }
                String buyAmountStr = binding.firstAmountInput.getText().toString().trim();
                // An empty field clears the quote and labels only when it was being edited, so a
                // reverse quote that emptied it leaves the second field alone; the button is
                // disabled either way.
                if (buyAmountStr == null || "".equals(buyAmountStr)) {
                    if(isBaseInputActive(TradeMixSwapFragment.this)){
                        binding.secondAmountInput.setText("");
                        binding.feeText.setText("--");
                        binding.minText.setText("--");
                        binding.lowText.setText("--");
                        binding.lowText.setTextColor(AppResources.getColor(2131099836));
                        binding.warningLayout.setVisibility(View.GONE);
                    }

                    binding.swapButton.setSelected(false);
                    binding.statusText.setText(AppResources.getString(2131888455));
                    binding.tipLayout.setVisibility(View.GONE);

                } else {
                    // A lone "." becomes "0." with the cursor after it, and that setText runs the
                    // watcher again with valid text.
                    if (".".equalsIgnoreCase(buyAmountStr)) {
                        binding.firstAmountInput.setText("0.");
                        binding.firstAmountInput.setSelection(2);
                        binding.statusText.setText(AppResources.getString(2131888455));
                        binding.tipLayout.setVisibility(View.GONE);
                        return;
                    }
                    // Extra decimals are cut to basePrecision, e.g. "1.1234567" at 6 becomes
                    // "1.123456" with the cursor at 8; the setText runs the watcher again, so this
                    // pass returns.
                    if (buyAmountStr.contains(".")) {
                        int dotPos = buyAmountStr.indexOf(".");
                        int pre2 = buyAmountStr.length() - dotPos - 1;
                        int delta = pre2 - getBasePrecision(TradeMixSwapFragment.this);
                        if (pre2 > getBasePrecision(TradeMixSwapFragment.this)) {
                            binding.firstAmountInput.setText(buyAmountStr.substring(0, buyAmountStr.length() - delta));
                            binding.firstAmountInput.setSelection(buyAmountStr.length() - delta);
                            return;
                        }

                    }
                    // While swapService's s() is true the pass stops, leaving the button state as
                    // it is.
                    if(getSwapService(TradeMixSwapFragment.this).s()){
                        return;
                    }
                    // Amounts below a non-empty minAmount stay allowed but set
                    // confirmationRequired, which the fee popup and refreshFeeDisplay read.
                    setConfirmationRequired(TradeMixSwapFragment.this, TextChecks.isNotEmpty(getMinAmount(TradeMixSwapFragment.this)) && new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getMinAmount(TradeMixSwapFragment.this))) < 0);
                    String quoteAmountValue = "0";
                    if (isBaseInputActive(TradeMixSwapFragment.this)) {
                        quoteAmountValue = computeAmount(TradeMixSwapFragment.this, buyAmountStr, isBaseInputActive(TradeMixSwapFragment.this), false);
                    }
                    // Passes when the amount is non-zero, within balance, within a non-empty
                    // maxAmount, at least a non-empty dustAmount and, when this field drives,
                    // quotes above zero; selecting the button also needs tradeFeeResponse.
                    if (new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getBalance(TradeMixSwapFragment.this))) <= 0
                            && new BigDecimal(buyAmountStr).compareTo(BigDecimal.ZERO) != 0
                            && !(isBaseInputActive(TradeMixSwapFragment.this) && (TextChecks.isEmpty(quoteAmountValue) || new BigDecimal(quoteAmountValue).compareTo(BigDecimal.ZERO) == 0))
                            && (!TextChecks.isNotEmpty(getMaxAmount(TradeMixSwapFragment.this)) || new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getMaxAmount(TradeMixSwapFragment.this))) <= 0)
                            && (!TextChecks.isNotEmpty(getDustAmount(TradeMixSwapFragment.this)) || new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getDustAmount(TradeMixSwapFragment.this))) >= 0)) {

                        // An amount above minAmount but below a higher userMinAmount keeps the
                        // fiat line off; any other passing amount turns it on.
                        if(TextChecks.isNotEmpty(getMinAmount(TradeMixSwapFragment.this)) && new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getMinAmount(TradeMixSwapFragment.this))) > 0
                                && TextChecks.isNotEmpty(getUserMinAmount(TradeMixSwapFragment.this)) && new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getUserMinAmount(TradeMixSwapFragment.this)))<0){
                            setShowFiatPrice(TradeMixSwapFragment.this, false);
                            binding.statusText.setText(AppResources.getString(2131888455));
                        }else{
                            setShowFiatPrice(TradeMixSwapFragment.this, true);
                            binding.statusText.setText(AppResources.getString(2131888455));
                            binding.tipLayout.setVisibility(View.GONE);

                        }

                        if (getTradeFeeResponse(TradeMixSwapFragment.this) != null) {

                            binding.swapButton.setSelected(true);

                        }

                    } else {
                        // The status names the first failing check: balance first, then maxAmount,
                        // and the dustAmount message otherwise.
                        binding.swapButton.setSelected(false);
                        if(new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getBalance(TradeMixSwapFragment.this)))>0){
                            binding.statusText.setText(AppResources.getString(2131887794));
                        }else if(new BigDecimal(buyAmountStr).compareTo(new BigDecimal(getMaxAmount(TradeMixSwapFragment.this)))>0) {
                            binding.statusText.setText(String.format(AppResources.getString(2131888448), getMaxAmount(TradeMixSwapFragment.this) + " " + getBaseSymbol(TradeMixSwapFragment.this)));

                        }else {
                            binding.statusText.setText(String.format(AppResources.getString(2131888449), getDustAmount(TradeMixSwapFragment.this) + " " + getBaseSymbol(TradeMixSwapFragment.this)));
                        }
                        binding.tipLayout.setVisibility(View.GONE);
                    }

                }
                // The price label refreshes on every pass that reaches here, so positive typed
                // amounts become the shown price.
                refreshPriceDisplay(TradeMixSwapFragment.this);

            }
        });
        // Repeats the first watcher's clearing and decimal trimming with quotePrecision and quotes
        // backwards only while the second field is active. Validation happens in the first field's
        // watcher when computeAmount writes the sold amount there.
        binding.secondAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextChecks.isEmpty(baseSymbol) || TextChecks.isEmpty(quoteSymbol)) {
                    return;
                }
                String quoteAmountStr = binding.secondAmountInput.getText().toString().trim();
                if (quoteAmountStr == null || "".equals(quoteAmountStr)) {
                    if(isBaseInputActive(TradeMixSwapFragment.this)==false){
                        binding.firstAmountInput.setText("");
                        binding.feeText.setText("--");
                        binding.minText.setText("--");
                        binding.lowText.setText("--");
                        binding.lowText.setTextColor(AppResources.getColor(2131099836));
                        binding.warningLayout.setVisibility(View.GONE);

                    }

                } else {
                    if (".".equalsIgnoreCase(quoteAmountStr)) {
                        binding.secondAmountInput.setText("0.");
                        binding.secondAmountInput.setSelection(2);
                        return;
                    }
                    if (quoteAmountStr.contains(".")) {
                        int dotPos = quoteAmountStr.indexOf(".");
                        int pre2 = quoteAmountStr.length() - dotPos - 1;
                        int delta = pre2 - getQuotePrecision(TradeMixSwapFragment.this);
                        if (pre2 > getQuotePrecision(TradeMixSwapFragment.this)) {
                            binding.secondAmountInput.setText(quoteAmountStr.substring(0, quoteAmountStr.length() - delta));
                            binding.secondAmountInput.setSelection(quoteAmountStr.length() - delta);

                            return;
                        }

                    }

                    if (isBaseInputActive(TradeMixSwapFragment.this) == false) {
                        computeAmount(TradeMixSwapFragment.this, quoteAmountStr, isBaseInputActive(TradeMixSwapFragment.this),false);
                    }

                }

            }
        });

        // Focus decides baseInputActive; losing focus leaves it unchanged, so the last focused
        // field keeps driving the quote.
        binding.firstAmountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setBaseInputActive(TradeMixSwapFragment.this, true);
                }
                binding.firstInputLayout.setSelected(hasFocus);

            }

        });
        binding.secondAmountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setBaseInputActive(TradeMixSwapFragment.this, false);
                }
                binding.secondInputLayout.setSelected(hasFocus);
            }

        });
        binding.swapButton.setOnClickListener((view) -> {
            onSwapClick(view);
        });
        binding.quoteHintLabel.setOnClickListener((view) -> {
            onMaxClick(view);
        });
        binding.quoteHintIcon.setOnClickListener((view) -> {
            showQuoteHint(view);
        });

        binding.secondaryHintLabel.setOnClickListener((view) -> {
            onSecondaryClick(view);
        });
        binding.secondaryHintIcon.setOnClickListener((view) -> {
            showSecondaryHint(view);
        });

        binding.tertiaryHintLabel.setOnClickListener((view) -> {
            onTertiaryClick(view);
        });

        binding.tertiaryHintIcon.setOnClickListener((view) -> {
            showLargeSlippageHint(view);
        });
        binding.helpLabel.setOnClickListener((view) -> {
            onHelpLabelClick(view);
        });

        binding.helpIcon.setOnClickListener((view) -> {
            showFeeHint(view);
        });
        binding.depositLayout.setOnClickListener((view) -> {
            onTransferClick(view);
        });

        // reverseIcon and priceText both flip the price label direction.
        binding.reverseIcon.setOnClickListener((view) -> {
            onToggleReverse(view);
        });
        binding.priceText.setOnClickListener((view) -> {
            onToggleDirection(view);
        });

        binding.closeIcon.setOnClickListener((view) -> {
            onToggleExpand(view);
        });

        binding.baseTokenLayout.setOnClickListener((view) -> {
            onChooseBaseToken(view);
        });

        binding.quoteTokenLayout.setOnClickListener((view) -> {
            onChooseQuoteToken(view);
        });

        binding.miningLayout.setOnClickListener((view) -> {
            onOpenAmmMining(view);
        });

        binding.getRoot().findViewById(R.id.fifteen_min_button).setOnClickListener((view) -> {
            onChooseFifteenMinInterval(view);
        });

        binding.fourHourButton.setOnClickListener((view) -> {
            onChooseFourHourInterval(view);
        });

        binding.oneDayButton.setOnClickListener((view) -> {
            onChooseOneDayInterval(view);
        });

        binding.feeInfoButton.setOnClickListener((view) -> {
            onShowFeeDetails(view);
        });

        // A tap on the loading ring is the manual refresh.
        binding.swapLoadingView.setOnClickListener((view) -> {
            onRefreshAll(view);
        });

        binding.coinDetailLayout.setOnClickListener((view) -> {
            onOpenCoinDetail(view);
        });

        // The warning banner's tap goes to onToggleFavorite.
        binding.warningLayout.setOnClickListener((view) -> {
            onToggleFavorite(view);
        });



    }

    /**
     * Same effect as onToggleDirection, bound to reverseIcon.
     */
    private void onToggleReverse(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        reversed = !(reversed);
        refreshPriceDisplay();
    }

    /** A submission that failed to reach the exchange: the progress goes and the button is idle again. */
    public void onSwapFailed() {
        // The typed amounts and quotes stay in place; only the progress and button state change.
        binding.progressLayout.setVisibility(View.GONE);
        resetSwapButton();
    }
}
