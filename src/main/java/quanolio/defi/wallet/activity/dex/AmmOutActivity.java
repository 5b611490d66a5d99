/*
 * Lets the user withdraw a chosen share of their liquidity from one AMM pool. bindLayout resolves
 * the pool from intent extras and cached pool data, and closes the screen if any of it is missing.
 * initOther fetches the off-chain exit fee, while event-bus updates for snapshots, markets and
 * balances keep the snapshot, market info and LP balance current. Moving the seek bar or a percent
 * tab recomputes the LP amount to burn, the expected base and quote outputs, and whether that
 * amount clears a minimum built from pool size, fee and slippage. Submitting checks the fee
 * against the quote output, asks for confirmation and calls the exit requester; after a success it
 * reads recent records to report status, then resets the form.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.AmmDataManager;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.BasePresenter;
import com.walletconnect.ClickUtils;
import com.walletconnect.DialogHelper;
import com.walletconnect.DomainCallback;
import com.walletconnect.FeeSlippageDialog;
import com.walletconnect.Logger;
import com.walletconnect.MarketDataManager;
import com.walletconnect.OutRequester;
import com.walletconnect.PopupBuilder;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SlippageHelper;
import com.walletconnect.SpannableBuilder;
import com.walletconnect.StringUtils2;
import com.walletconnect.ToastUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.PullToRefreshListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.InvestTransactionActivity;
import quanolio.defi.wallet.databinding.ActivityAmmOutBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linusu.R;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class AmmOutActivity extends BaseActivity {
    public FeeSlippageDialog slippageDialog;
    public ActivityAmmOutBinding binding;

    /**
     * Smallest LP amount, in raw LP units, that updateAmounts accepts for withdrawal; set only by
     * calcMinVolume and compared against the seek-bar amount.
     */
    public String minVolume;
    public OutRequester ammOutRequester;
    public AmmDataManager ammPoolManager;
    public TokenManager tokenManager;
    public BalanceDataManager dexBalanceManager;

    public String market;
    /**
     * Defaults to -1 when the intent carries no id, in which case bindLayout falls back to the
     * snapshot's LP token id.
     */
    public long lpTokenId;
    public String poolAddress;

    public String baseSymbol;
    public String quoteSymbol;
    /**
     * Exit fee in raw quote-token units as an integer string, set by onFeesLoaded; while it is
     * empty, calcMinVolume does nothing and submit stops early.
     */
    public String fee;
    /**
     * Raw outputs from SlippageHelper.splitAmounts, base at index 0 and quote at index 1;
     * quoteAmount is compared with fee on submit.
     */
    public String baseAmount;
    public String quoteAmount;
    /**
     * Display forms of the two outputs, shown in the amount views and reused in the confirmation
     * text.
     */
    public String baseAmountText;
    public String quoteAmountText;
    /**
     * Raw LP balance string from the DEX balance; it is multiplied by the seek-bar percent, so it
     * must parse as a BigInteger. It stays empty until refreshBalance finds a balance, which
     * blocks submit.
     */
    public String lpBalance;
    public String lpValue;
    public Token lpToken;
    /**
     * Set by selectPercent so the seek-bar callback it triggers keeps the tab highlight; that
     * callback clears the flag afterward.
     */
    public boolean percentSelected = false;
    /**
     * True shows the price as quote per one base; both rate views toggle it.
     */
    public boolean reverseRate = true;
    /**
     * Formatted fee with its quote symbol, appended to the confirmation text only when non-empty.
     */
    public String feeValueText = "";

    public AmmSnapShot snapshot;
    public GetAmmMarketsResponse.AmmMarket marketInfo;

    /**
     * Creates the slippage dialog once and shows the stored slippage. Slippage values are in
     * hundredths of a percent and are divided by 100 for display, so a saved 50 shows as 0.50%
     * after confirming.
     */
    private void initSlippageDialog() {
        if (slippageDialog == null) {
            slippageDialog = new FeeSlippageDialog(this);
            slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving first matters because calcMinVolume reads the slippage back through
                    // SlippageHelper.getSlippage, so the new minimum uses the new value.
                    SlippageHelper.saveSlippage(AmmOutActivity.this, slippageDialog.getSlippageProgress());
                    binding.tvSlippage.setText(AddressFormatter.formatTwoDecimals(slippageDialog.getSlippageProgress() / 100f) + "%");
                    calcMinVolume();
                    updateAmounts();
                }
            });
            int defaultSlippage = SlippageHelper.getSlippage(this);
            binding.tvSlippage.setText(ActivityStatusUtils.formatPercent(AddressFormatter.divideStrings(String.valueOf(defaultSlippage), "100")));
            slippageDialog.selectSlippage(defaultSlippage);
        }
    }

    /**
     * Debounced through ClickUtils.isFastClick; opens the transaction history screen.
     */
    private void onRecordsClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        getNavigator().open(InvestTransactionActivity.class);
    }

    private void onBackClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        finish();
    }

    /**
     * The four percent tabs pass indices 1 to 4, which selectPercent turns into 25, 50, 75 and 100
     * percent progress.
     */
    private void onPercent25Click(View view) {
        selectPercent(1);
    }

    private void onPercent50Click(View view) {
        selectPercent(2);
    }

    private void onPercent75Click(View view) {
        selectPercent(3);
    }

    private void onPercent100Click(View view) {
        selectPercent(4);
    }

    /**
     * Both the switch icon and the rate text flip the same flag, so either tap reverses the
     * displayed direction.
     */
    private void onSwapRateClick(View view) {
        reverseRate = !reverseRate;
        updateRateText();
    }

    private void onReverseRateClick(View view) {
        reverseRate = !reverseRate;
        updateRateText();
    }

    /**
     * Guards run in order: debounce, account ready, button enabled, market info with a snapshot
     * holding two pool amounts, LP balance present, market tradable, then the fee checks. Only the
     * tradable check shows a toast from this method.
     */
    private void onSubmitClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        if (!WalletCreateManager.checkAccountReady(this, ResourceUtils.getString(R.string.liquidity_review_and_submit))) {
            return;
        }
        // The button's selected state doubles as its enabled flag; updateAmounts sets it only when
        // a nonzero percent yields an amount of at least minVolume.
        if (binding.confirmButton.isSelected() == false) {
            return;
        }
        if (marketInfo == null || snapshot == null || snapshot.tokenAmounts == null || snapshot.tokenAmounts.size() < 2) {
            return;
        }
        if (StringUtils2.isEmpty(lpBalance)) {
            return;
        }
        if (!AmmDataManager.getInstance(APP.getContext()).isStatusTradable(this.marketInfo.status)) {
            ToastUtils.showError(ResourceUtils.getString(R.string.status_server_not_trible));
            return;
        }
        // A missing fee, or a fee at or above the quote amount being withdrawn, aborts the submit
        // without any message.
        if (StringUtils2.isEmpty(fee)) {
            return;
        }
        if(new BigDecimal(fee).compareTo(new BigDecimal(quoteAmount))>=0){
            return;
        }

        // A fee of up to 30% of the quote output goes straight to confirmation; above that, a
        // warning popup comes first. With quoteAmount 1000, a fee of 300 confirms directly and a
        // fee of 301 shows the warning.
        if (new BigDecimal(fee).compareTo(new BigDecimal(quoteAmount).multiply(new BigDecimal("0.3")))<=0) {
            showConfirmDialog();
        } else {
            // The warning offers two exits: tv_maxise only dismisses, while tv_help, relabelled as
            // confirm, dismisses and continues to the same confirmation dialog.
            PopupBuilder.getInstance().with(this)
                    .setStyle(1)
                    .setLayout(R.layout.dialog_warining_withdraw_error)
                    .setGravity(Gravity.CENTER)
                    .setViewBinder(new PopupBuilder.ViewBinder() {
                        @Override
                        public void bind(View view, int layoutResId) {
                            TextView title = (TextView) view.findViewById(R.id.title);
                            TextView tvMaxise = (TextView) view.findViewById(R.id.tv_maxise);
                            TextView tvHelp = (TextView) view.findViewById(R.id.tv_help);
                            title.setTextSize(13);
                            SpannableBuilder sp = SpannableBuilder.create(ResourceUtils.getString(R.string.none_exists_cofirm_text))
                                    .color(ResourceUtils.getColor(R.color.font_green_selector), "15%");
                            title.setText(sp.getSpannable());


                            tvMaxise.setTextSize(15);
                            tvMaxise.setOnClickListener(this::hideDialog);

                            tvHelp.setText(ResourceUtils.getString(R.string.confirm));
                            tvHelp.setTextSize(15);
                            tvHelp.setOnClickListener(this::onHelpClick);

                        }

                        private void onHelpClick(View view) {
                            hideDialog(null);
                            showConfirmDialog();
                        }

                        private void hideDialog(View view) {
                            PopupBuilder.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * slippageDialog exists only after initSlippageDialog, which initOther calls.
     */
    private void onFeesTap(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        slippageDialog.show();
    }


    /**
     * Returns the screen to its empty state after a submit: reloads this pool's snapshot, stops
     * the button spinner, zeroes the seek bar and resets the requester.
     */
    private void resetForm() {
        ammPoolManager.loadSnapshot(poolAddress, null);
        setSubmitLoading(0);
        // When the value actually changes, this fires onProgressChanged, and updateAmounts then
        // clears the outputs and disables submit.
        binding.seekBar.setProgress(0);
        ammOutRequester.reset();
    }

    /**
     * Fills the pair labels and four token icons. A symbol with a bundled icon (non-zero resource
     * id) uses it directly; otherwise both views get the default icon and, if the token has an
     * address, Glide loads the icon URL for that address into each view, with the default icon
     * given to the request.
     */
    private void updateTokenIcons() {
        binding.tvPair.setText(baseSymbol + "/" + quoteSymbol);

        binding.tvBaseOutputLabel.setText(String.format(ResourceUtils.getString(R.string.liquidity_output_symbol), baseSymbol));
        binding.tvQuoteOutputLabel.setText(String.format(ResourceUtils.getString(R.string.liquidity_output_symbol), quoteSymbol));

        binding.tvBaseSymbol.setText(baseSymbol);
        binding.tvQuoteSymbol.setText(quoteSymbol);

        int baseIcon = ResourceUtils.getIconRes(baseSymbol);
        if (baseIcon != 0) {
            binding.ivBaseToken.setImageResource(baseIcon);
            binding.ivBaseTokenOutput.setImageResource(baseIcon);
        } else {
            binding.ivBaseToken.setImageResource(R.mipmap.icon_token_default);
            binding.ivBaseTokenOutput.setImageResource(R.mipmap.icon_token_default);
            Token token = tokenManager.getTokenBySymbol(baseSymbol);
            if (token != null && StringUtils2.isNotEmpty(token.getAddress())) {
                com.bumptech.glide.a.u(this)
                        .v(ResourceUtils.getTokenIconUrl(token.getAddress()))
                        .Y(R.mipmap.icon_token_default)
                        .h(R.mipmap.icon_token_default)
                        .f()
                        .A0(binding.ivBaseToken);
                com.bumptech.glide.a.u(this)
                        .v(ResourceUtils.getTokenIconUrl(token.getAddress()))
                        .Y(R.mipmap.icon_token_default)
                        .h(R.mipmap.icon_token_default)
                        .f()
                        .A0(binding.ivBaseTokenOutput);
            }
        }

        int quoteIcon = ResourceUtils.getIconRes(quoteSymbol);
        if (quoteIcon != 0) {
            binding.ivQuoteToken.setImageResource(quoteIcon);
            binding.ivQuoteTokenOutput.setImageResource(quoteIcon);
        } else {
            binding.ivQuoteToken.setImageResource(R.mipmap.icon_token_default);
            binding.ivQuoteTokenOutput.setImageResource(R.mipmap.icon_token_default);
            Token token = tokenManager.getTokenBySymbol(quoteSymbol);
            if (token != null && StringUtils2.isNotEmpty(token.getAddress())) {
                com.bumptech.glide.a.u(this)
                        .v(ResourceUtils.getTokenIconUrl(token.getAddress()))
                        .Y(R.mipmap.icon_token_default)
                        .h(R.mipmap.icon_token_default)
                        .f()
                        .A0(binding.ivQuoteToken);
                com.bumptech.glide.a.u(this)
                        .v(ResourceUtils.getTokenIconUrl(token.getAddress()))
                        .Y(R.mipmap.icon_token_default)
                        .h(R.mipmap.icon_token_default)
                        .f()
                        .A0(binding.ivQuoteTokenOutput);
            }
        }

    }

    /**
     * Shows the pool price from the snapshot's two amounts, index 0 as base and 1 as quote, each
     * formatted by symbol; it exits quietly if either cannot be formatted.
     */
    private void updateRateText() {
        if (snapshot == null || snapshot.tokenAmounts == null) {
            return;
        }
        if (StringUtils2.isEmpty(baseSymbol) || StringUtils2.isEmpty(quoteSymbol)) {
            return;
        }
        String baseAmountText = tokenManager.formatWeiBySymbolOrEmpty(baseSymbol, snapshot.tokenAmounts.get(0).volume);
        String quoteAmountText = tokenManager.formatWeiBySymbolOrEmpty(quoteSymbol, snapshot.tokenAmounts.get(1).volume);
        if (StringUtils2.isEmpty(baseAmountText) || StringUtils2.isEmpty(quoteAmountText)) {
            return;
        }

        // Quote per base is rounded to the market's price precision, and the inverse uses
        // AddressFormatter.formatSix. With 2 base and 5 quote in the pool, this reads 1 base ≈ 2.5
        // quote, or 1 quote ≈ 0.4 base.
        if (reverseRate) {
            int baseDecimal = MarketDataManager.getInstance(APP.getContext()).getPricePrecision(marketInfo.getMarket());
            String rate = AddressFormatter.divideStrings(quoteAmountText, baseAmountText);
            binding.tvRate.setText("1 " + baseSymbol + " \u2248 " + AddressFormatter.formatRange(rate, baseDecimal, baseDecimal) + " " + quoteSymbol);
        } else {
            String rate = AddressFormatter.divideStrings(baseAmountText, quoteAmountText);
            binding.tvRate.setText("1 " + quoteSymbol + " \u2248 " + AddressFormatter.formatSix(rate) + " " + baseSymbol);
        }

    }

    /**
     * Builds the message from the current display amounts and adds the fee only when fee parses as
     * a positive integer and feeValueText is set; confirming calls submitTransaction.
     */
    public final void showConfirmDialog() {
        String text = baseAmountText + " " + baseSymbol + ResourceUtils.getString(R.string.swap_detail_and) + quoteAmountText + " " + quoteSymbol;
        if (StringUtils2.isNotEmpty(fee) && new BigInteger(fee).compareTo(BigInteger.ZERO) > 0) {
            if (StringUtils2.isNotEmpty(feeValueText)) {
                text += "(" + String.format(ResourceUtils.getString(R.string.swap_detail_as_fee), feeValueText) + ")";
            }
        }
        DialogHelper.showConfirmDialog(this, String.format(ResourceUtils.getString(R.string.transaction_confirmation_text), text), null, this::submitTransaction);
    }

    /**
     * Computes minVolume in raw LP units: twice the LP supply over SlippageHelper.denominator,
     * plus the exit fee converted to LP units, then 10% extra. It needs snapshot, lpToken and fee,
     * and reruns whenever the fee, snapshot or slippage changes.
     */
    public final void calcMinVolume() {
        if (snapshot != null && lpToken != null && StringUtils2.isNotEmpty(fee)) {
            BigInteger floatMinVol = new BigInteger(snapshot.lpToken.volume).multiply(new BigInteger("2")).divide(new BigInteger(SlippageHelper.denominator));
            minVolume = floatMinVol.toString();
            Logger.e("testamm--minVol===" + minVolume);
            Logger.e("testamm--fee===" + fee);

            // exit fee in LP tokens, adjusted for slippage
            BigInteger feeRest = new BigInteger(fee);
            BigInteger denominator = new BigInteger("10000");
            // Grossing up for slippage: slippage 50 (0.5%) and fee 1000 give 1000*10000/9950 =
            // 1005 after integer division.
            BigInteger feeWithSlippage = feeRest.multiply(denominator).divide(denominator.subtract(new BigInteger(String.valueOf(SlippageHelper.getSlippage(this)))));
            // Converts the fee to LP units through the ratio of LP supply to quote amount, plus
            // one to cover truncation. With a supply of 2,000,000 and a quote amount of 1,000,000,
            // that is 1005*2+1 = 2011.
            BigInteger feeLp = feeWithSlippage.multiply(new BigInteger(snapshot.lpToken.volume)).divide(new BigInteger(snapshot.tokenAmounts.get(1).volume)).add(BigInteger.ONE);
            Logger.e("testamm--feeLp===" + feeLp);
            BigInteger min = new BigInteger(AddressFormatter.addStrings(minVolume, feeLp.toString()));
            // Adds 10% with truncation: a supply term of 100 plus 2011 gives 2111*11/10 = 2322.
            min = min.multiply((new BigInteger("11"))).divide(new BigInteger("10"));
            minVolume = min.toString();
            Logger.e("testamm--minVol===" + minVolume);
        }
    }

    /**
     * Highlights only the tab matching which and moves the seek bar. A value of 0 clears every tab
     * without touching progress, which is how a manual drag drops the highlight.
     */
    public final void selectPercent(int which) {
        percentSelected = true;
        binding.tvPercent25.setSelected(which == 1);
        binding.tvPercent50.setSelected(which == 2);
        binding.tvPercent75.setSelected(which == 3);
        binding.tvPercent100.setSelected(which == 4);

        switch (which) {
            case 1:
                binding.seekBar.setProgress(25);
                break;
            case 2:
                binding.seekBar.setProgress(50);
                break;
            case 3:
                binding.seekBar.setProgress(75);
                break;
            case 4:
                binding.seekBar.setProgress(100);
                break;
        }
    }

    /**
     * Requests the off-chain fee for the quote token for the current account. The chain is given
     * IoScheduler.io() and SchedulerProvider.getScheduler(), and it hands the response to
     * onFeesLoaded or the error to onFeesError.
     */
    public final void requestFees() {
        Account account = AccountStore.getCurrentAccount(getApplicationContext());
        new AddressValidationApi().getOffChainFeeWithParams(account.apiKey, account.accountId, 6, quoteSymbol, "1", 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onFeesLoaded, this::onFeesError);
    }

    /**
     * Sends the exit with the same LP amount updateAmounts shows: progress times lpBalance over
     * 100, truncated, so 25% of 999 gives 249. Multiplying before dividing avoids losing the
     * fraction early.
     */
    public final void submitTransaction(View view) {
        setSubmitLoading(1);
        ammOutRequester.exitPool(fee,
                new BigInteger(binding.seekBar.getProgress() + "").multiply(new BigInteger(lpBalance)).divide(new BigInteger("100")).toString(),
                snapshot,
                marketInfo,
                new BasePresenter.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String txHash) {
                        if (success) {
                            // On success, waits 500 ms, then reads the account's AMM records. It
                            // reports the status of the newest record only if that record's hash
                            // matches the returned txHash, ignoring case.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Account account = AccountStore.getCurrentAccount(getApplicationContext());
                                    new AddressValidationApi().getAmmRecords(account.apiKey, account.getAccountId(), 1, 0)
                                            .I(IoScheduler.io())
                                            .v(SchedulerProvider.getScheduler())
                                            .E(
                                                    v -> {
                                                        if (v != null && v.getResultInfo().code == 0 && v.getData() != null && v.getData().transactions != null && v.getData().transactions.size() >= 1) {
                                                            if (v.getData().transactions.get(0).hash.equalsIgnoreCase(txHash)) {
                                                                if (v.getData().transactions.get(0).txStatus.equalsIgnoreCase("PROCESSED")) {
                                                                    ToastUtils.showSuccess(ResourceUtils.getString(R.string.ammpool_submit_status_processed));
                                                                } else if (v.getData().transactions.get(0).txStatus.equalsIgnoreCase("PROCESSING")) {
                                                                    ToastUtils.showInfo(ResourceUtils.getString(R.string.ammpool_submit_status_processing));
                                                                } else {
                                                                    ToastUtils.showError(ResourceUtils.getString(R.string.ammpool_submit_status_failed));
                                                                }
                                                            } else {
                                                                ToastUtils.showError(ResourceUtils.getString(R.string.ammpool_submit_status_processing));
                                                            }
                                                        } else if (v.getResultInfo().code == 114002) {
                                                            // A 114002 result code on the records response shows
                                                            // the price-changed warning and fetches the fee
                                                            // again.
                                                            ToastUtils.showWarning(ResourceUtils.getString(R.string.amm_price_changed));
                                                            requestFees();
                                                        } else {
                                                            ToastUtils.showError(ResourceUtils.getString(R.string.ammpool_submit_status_processing));
                                                        }
                                                        // Every outcome, including the error path, ends in
                                                        // resetForm, so the spinner stops and the seek bar
                                                        // returns to 0.
                                                        resetForm();
                                                    },
                                                    throwable -> {
                                                        ToastUtils.showError(ResourceUtils.getString(R.string.ammpool_submit_status_processing));
                                                        resetForm();
                                                    }
                                            );
                                }
                            }, 500);

                        } else {
                            // A failed exit skips the records lookup and resets directly.
                            ToastUtils.showWarning(ResourceUtils.getString(R.string.ammpool_submit_status_failed));
                            resetForm();
                        }
                    }
                }
        );
    }

    /**
     * Hides the loading overlay first on every path. A failed or empty response returns without
     * changing fee. Otherwise fee is cleared and set from the first entry whose token matches
     * quoteSymbol ignoring case, and calcMinVolume reruns.
     */
    public final void onFeesLoaded(BaseResponseV3<OffChainFeeResponse> response) {
        hideOverlay();
        if (response == null || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            return;
        }
        if (response.getData().fees == null || response.getData().fees.size() < 1) {
            return;
        }

        fee = "";
        for (OffChainFeeResponse.OffChainFee offChainFee : response.getData().fees) {
            if (offChainFee.token.equalsIgnoreCase(quoteSymbol)) {
                this.fee = offChainFee.fee;
                calcMinVolume();
                break;
            }
        }
        // No matching fee, or a fee that is not positive, closes the screen after a warning, since
        // submit cannot proceed without one.
        if (StringUtils2.isEmpty(fee) || new BigInteger(fee).compareTo(BigInteger.ZERO) <= 0) {
            ToastUtils.showWarning(ResourceUtils.getString(R.string.ammpool_submit_status_failed));
            finish();// no qualifiedfee find
            return;
        }

        // The formatted fee is shown only when formatting succeeds; it also feeds the confirmation
        // text.
        feeValueText = TokenManager.getInstance(getApplicationContext()).formatWeiBySymbolOrEmpty(quoteSymbol, fee);
        if (StringUtils2.isNotEmpty(feeValueText)) {
            feeValueText += (" " + quoteSymbol);
            binding.tvFee.setText(feeValueText);
        }
    }

    /**
     * Any fee request error closes the screen after a warning.
     */
    public final void onFeesError(Throwable throwable) {
        hideOverlay();
        ToastUtils.showWarning(ResourceUtils.getString(R.string.ammpool_submit_status_failed));
        finish();
    }

    /**
     * Startup work after the layout is bound: icons, a first minVolume pass that does nothing
     * until fee arrives, the slippage dialog, a loading overlay that the fee callbacks hide, and
     * the fee request.
     */
    @Override
    public void initOther() {
        updateTokenIcons();
        calcMinVolume();
        initSlippageDialog();
        showDefaultOverlay();
        requestFees();
    }


    @Override
    public void bindLayout() {
        binding = (ActivityAmmOutBinding) DataBindingUtil.setContentView(this, quanolio.defi.wallet.R.layout.activity_amm_out);
        ammOutRequester = new OutRequester(this, this);
        ammPoolManager = AmmDataManager.getInstance(this);
        dexBalanceManager = BalanceDataManager.getInstance(this);
        tokenManager = TokenManager.getInstance(this);
        // Reads the pool from intent extras; a missing market or pool address closes the screen.
        lpTokenId = getIntent().getLongExtra("lpTokenId", -1);
        market = getIntent().getStringExtra("market");
        poolAddress = getIntent().getStringExtra("poolAddress");
        if (StringUtils2.isEmpty(market) || StringUtils2.isEmpty(poolAddress)) {
            finish();// data not load
            return;
        }
        // A market such as AMM-ABC-XYZ becomes ABC/XYZ, giving base ABC and quote XYZ. Without a
        // slash, snapshot stays null and the check below closes the screen.
        String marketName = market.replace("AMM-", "").replace("-", "/");
        if (marketName.contains("/")) {
            baseSymbol = marketName.split("/")[0];
            quoteSymbol = marketName.split("/")[1];
            snapshot = ammPoolManager.findSnapshotByPoolAddress(poolAddress);
            marketInfo = ammPoolManager.findMarketByAddress(poolAddress);
        }
        if (lpTokenId < 0 && snapshot != null) {
            lpTokenId = snapshot.lpToken.tokenId;
        }
        // The screen needs market info, a snapshot and the LP token; if any is missing, it shows a
        // warning and closes.
        lpToken = tokenManager.getTokenById(lpTokenId);
        if (marketInfo == null || snapshot == null || lpToken == null) {
            ToastUtils.showWarning(ResourceUtils.getString(R.string.ammpool_submit_status_failed));
            finish();// data not load
            return;
        }
        // Reloads all pool snapshots without a callback; the snapshot field itself is replaced
        // only in onEvent on Amm_Snapshot.
        ammPoolManager.loadSnapshots(null);
    }

    /**
     * Sets the title's right-hand action to open the records screen and labels the submit button.
     */
    @Override
    public void initView() {
        binding.titleView.setRightText(ResourceUtils.getString(R.string.done), this::onRecordsClick);
        binding.confirmButton.setText(ResourceUtils.getString(R.string.liquidity_review_and_submit));
    }

    @Override
    public void initData() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
        binding.tvPercent25.setOnClickListener(this::onPercent25Click);
        binding.tvPercent50.setOnClickListener(this::onPercent50Click);
        binding.tvPercent75.setOnClickListener(this::onPercent75Click);
        binding.tvPercent100.setOnClickListener(this::onPercent100Click);
        // Each progress change shows the new percent and amounts. A drag arrives with
        // percentSelected false, so the tabs are cleared first; a change made by selectPercent
        // keeps its tab lit.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!percentSelected) {
                    selectPercent(0);
                }
                updateAmounts();
                percentSelected = false;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.ivRateSwitch.setOnClickListener(this::onSwapRateClick);
        binding.tvRate.setOnClickListener(this::onReverseRateClick);
        binding.confirmButton.setOnClickListener(this::onSubmitClick);
        binding.tvSlippage.setOnClickListener(this::onFeesTap);

        // Pull-to-refresh resets the requester and reloads snapshots, ending the refresh animation
        // on success or error.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                ammOutRequester.reset();

                ammPoolManager.loadSnapshots(new DomainCallback() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.refreshLayout.x();
                    }

                    @Override
                    public void onSuccess() {
                        binding.refreshLayout.x();
                    }
                });
            }
        });
        binding.refreshLayout.e(false);
    }


    /**
     * Recomputes the user's pool position from the DEX balance of the snapshot's LP token. It
     * returns unchanged when the balance or token is unknown, which leaves lpBalance empty and
     * submit blocked.
     */
    public final void refreshBalance() {
        BalanceDex balanceDex = null;
        Token balanceToken = null;
        if (snapshot != null) {
            balanceDex = dexBalanceManager.findDexBalanceByTokenId(snapshot.lpToken.tokenId);
            balanceToken = TokenManager.getInstance(this).getTokenById(snapshot.lpToken.tokenId);
        }
        if (balanceDex == null || balanceToken == null) {
            return;
        }

        lpBalance = balanceDex.getBalance();
        lpValue = String.valueOf(balanceDex.getValue());
        // Total LP supply converted with the LP decimals, so it can be divided against
        // balanceDex.getValue() for the share ratio.
        String totalLpCount = tokenManager.weiToPlainStringByDecimals(balanceToken.getDecimals(), snapshot.lpToken.volume);

        // Despite their names, these hold the formatted pool amounts from
        // formatWeiBySymbolOrEmpty, the same values updateRateText divides.
        String baseAmountWei = tokenManager.formatWeiBySymbolOrEmpty(baseSymbol, snapshot.tokenAmounts.get(0).volume);
        String quoteAmountWei = tokenManager.formatWeiBySymbolOrEmpty(quoteSymbol, snapshot.tokenAmounts.get(1).volume);

        // With a value of 50 and a supply of 1000, the ratio is 0.05. A pool holding 200 base then
        // shows 10 base pooled, and the share reads 5.00%. Pooled amounts are rounded down to each
        // symbol's precision.
        String ratio = AddressFormatter.divideStrings(String.valueOf(balanceDex.getValue()), totalLpCount);

        binding.tvBasePooled.setText(AddressFormatter.formatDownFixed(AddressFormatter.multiplyStrings(baseAmountWei, ratio), TokenManager.getPrecisionBySymbol(baseSymbol)));
        binding.tvQuotePooled.setText(AddressFormatter.formatDownFixed(AddressFormatter.multiplyStrings(quoteAmountWei, ratio), TokenManager.getPrecisionBySymbol(quoteSymbol)));
        binding.tvPoolShare.setText(AddressFormatter.formatRange(AddressFormatter.multiplyStrings(ratio, "100"), 2, 2) + "%");
        binding.tvLpBalance.setText(AddressFormatter.formatDownFixed(balanceDex.getValueShown(), TokenManager.getPrecisionBySymbol(balanceToken.getSymbol())));

        // Recomputes outputs, since lpBalance may have changed.
        updateAmounts();
    }


    /**
     * Registers with EventBus here and unregisters in onDestroy, so onEvent runs only while the
     * activity is alive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Snapshot events refresh the snapshot, minimum, price and position
     * in that order, so the updateAmounts inside refreshBalance sees the new minVolume. Market
     * events replace marketInfo, and balance events rerun refreshBalance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase != null && eventBusBase.type == EventBusType.Amm_Snapshot) {
            snapshot = ammPoolManager.findSnapshotByPoolAddress(poolAddress);
            calcMinVolume();
            updateRateText();
            refreshBalance();
        } else if (eventBusBase != null && eventBusBase.type == EventBusType.Amm_Markets) {
            marketInfo = ammPoolManager.findMarketByAddress(poolAddress);
        } else if (eventBusBase != null && eventBusBase.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalance();
        }
    }

    /**
     * Turns the seek-bar percent into the LP amount to withdraw and the expected base and quote
     * outputs. It enables submit only when that amount is nonzero and at least minVolume.
     */
    public final void updateAmounts() {
        int percent = binding.seekBar.getProgress();
        binding.tvPercent.setText(percent + "%");
        // Zero percent, no LP balance, or an empty or zero LP supply resets the outputs to dashes
        // and disables submit.
        if (percent == 0 || snapshot.lpToken == null || StringUtils2.isEmpty(lpBalance) || StringUtils2.isEmpty(snapshot.lpToken.volume) || new BigInteger(snapshot.lpToken.volume).compareTo(BigInteger.ZERO) == 0) {
            binding.confirmButton.setSelected(false);
            binding.tvQuoteAmount.setText("--");
            binding.tvBaseAmount.setText("--");
            binding.tvLpAmount.setText(ResourceUtils.getFormattedString(R.string.amm_pool_remove_liquidity_amount_short_text, "0"));
            binding.tvMinWarning.setVisibility(View.GONE);
            return;
        }

        String targetLpAmount = new BigInteger(binding.seekBar.getProgress() + "").multiply(new BigInteger(lpBalance)).divide(new BigInteger("100")).toString();
        // set text here
        if (lpToken != null) {
            String lpAmountText = AddressFormatter.formatDownFixed(tokenManager.weiToPlainStringByDecimals(lpToken.getDecimals(), targetLpAmount), lpToken.getPrecision());
            binding.tvLpAmount.setText(ResourceUtils.getFormattedString(R.string.amm_pool_remove_liquidity_amount_short_text, lpAmountText));
        }
        // min volume check here
        if (StringUtils2.isNotEmpty(minVolume) && new BigDecimal(targetLpAmount).compareTo(new BigDecimal(minVolume)) < 0) {
            // Shows minVolume, converted with the LP decimals, as the required minimum and
            // disables submit.
            binding.tvMinWarning.setText(String.format(ResourceUtils.getString(R.string.out_minimum_liquidity_required), TokenManager.weiToPlainString(lpToken.getDecimals(), minVolume)));
            binding.tvMinWarning.setVisibility(View.VISIBLE);
            binding.confirmButton.setSelected(false);
        } else {
            binding.tvMinWarning.setVisibility(View.GONE);
            binding.confirmButton.setSelected(true);
        }

        // Pool amounts are passed base first, then quote, and the results of
        // SlippageHelper.splitAmounts are read as index 0 base and index 1 quote.
        List<String> balances = new ArrayList<>();
        if (snapshot.tokenAmounts != null && snapshot.tokenAmounts.size() > 0) {
            balances.add(snapshot.tokenAmounts.get(0).volume);
            balances.add(snapshot.tokenAmounts.get(1).volume);
        }
        String[] calcAmounts = SlippageHelper.splitAmounts(targetLpAmount, balances, snapshot.lpToken.volume);

        // If the base token is not found by symbol, or the result is too short, that output shows
        // 0.
        Token balanceTokenA = tokenManager.getTokenBySymbol(baseSymbol);
        if (balanceTokenA != null && calcAmounts.length > 0) {
            baseAmount = calcAmounts[0];
            baseAmountText = AddressFormatter.formatRange(tokenManager.weiToPlainStringByDecimals(balanceTokenA.getDecimals(), baseAmount), 0, balanceTokenA.getPrecision());
        } else {
            baseAmountText = "0";
        }

        Token balanceTokenB = tokenManager.getTokenBySymbol(quoteSymbol);
        if (balanceTokenB != null && calcAmounts.length > 1) {
            quoteAmount = calcAmounts[1];
            quoteAmountText = AddressFormatter.formatRange(tokenManager.weiToPlainStringByDecimals(balanceTokenB.getDecimals(), quoteAmount), 0, balanceTokenB.getPrecision());
        } else {
            quoteAmountText = "0";
        }

        binding.tvBaseAmount.setText(baseAmountText);
        binding.tvQuoteAmount.setText(quoteAmountText);
    }

    /**
     * A value of 1 starts the button spinner; any other value stops it.
     */
    public final void setSubmitLoading(int action) {
        if (action == 1) {
            binding.confirmButton.startLoading();
        } else {
            binding.confirmButton.stopLoading();
        }
    }

}
