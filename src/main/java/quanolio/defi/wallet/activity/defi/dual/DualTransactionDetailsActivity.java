/*
 * Renders the detail page for one dual investment record that arrives as a JSON TransactionItem in
 * the "data" intent extra. The whole screen is filled once, in initOther: the token avatars, the
 * preformatted texts from the item, and a status label chosen first by status text and then by
 * numeric status. It also adds an optional reinvest banner that is gated by the remote
 * "dual_reinvest" setting. When the "showIndex" extra is true, it also shows the two settlement
 * scenarios, their projected payouts, the term in days and, if available, the index price. The two
 * scenario labels act as a pair of tabs, and updateSelectionIcon keeps the icon in step with
 * whichever tab is selected.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualTransactionAdapter;
import quanolio.defi.wallet.databinding.ActivityDualRecordDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.TokenManager;

public class DualTransactionDetailsActivity extends BaseActivity {

    public ActivityDualRecordDetailsBinding binding;

    public DualTransactionAdapter.TransactionItem item;

    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * This method writes to binding throughout, so bindLayout must already have set it before this
     * runs. Without the "showIndex" extra, the scenario section stays hidden.
     */
    @Override
    public void initOther() {
        boolean showIndex = getIntent().getBooleanExtra("showIndex", false);

        // Gson returns null for a null JSON string, so a missing "data" extra skips the whole
        // block and the layout keeps its default texts and visibility.
        item = new Gson().fromJson(getIntent().getStringExtra("data"), DualTransactionAdapter.TransactionItem.class);
        if (item != null) {
            // The avatar order swaps with the dual type. For the DualInvestCache.buildDualQueryParams type the base token is on
            // the left, otherwise the invest currency is.
            AppResources.setTokenIcon(this, binding.leftAvatar,
                    item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getBase() : item.transaction.tokenInfoOrigin.getCurrencyInvest());
            AppResources.setTokenIcon(this, binding.rightAvatar,
                    item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getCurrencyInvest() : item.transaction.tokenInfoOrigin.getBase());
            binding.labelTop.setText(item.amountText);
            binding.feeText.setText(item.expireText);
            binding.amountText.setText(item.settleRatioText);
            binding.detailText.setText(item.strikeText);
            binding.valueThree.setText(item.pairText);
            binding.footerText.setText(DateFormatUtils.formatMillisWithPattern(item.transaction.createdAt, "yyyy-MM-dd HH:mm"));

            if (showIndex) {
                binding.cardLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);

                binding.noteText.setText(item.strikeText);
                // The boundary moves with the type, so a price exactly at strike falls into
                // exactly one scenario: the second for DualInvestCache.buildDualQueryParams, the first otherwise.
                String buy = item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s < %s" : "%s ≤ %s";
                String sell = item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? "%s ≥ %s" : "%s > %s";
                // Both labels fill the same string template, each with one comparison: the base
                // symbol, then the strike formatted by formatPriceSignificant, then the invest
                // currency symbol. Double.toString gives the shortest decimal form of the strike
                // rather than its full binary expansion.
                binding.labelOne.setText(AppResources.format(AppResources.getString(2131886930), AppResources.format(buy, item.transaction.tokenInfoOrigin.getBase(), Amounts.formatPriceSignificant(Double.toString(item.transaction.strike)) + " " + item.transaction.tokenInfoOrigin.getCurrencyInvest())));
                binding.labelTwo.setText(AppResources.format(AppResources.getString(2131886930), AppResources.format(sell, item.transaction.tokenInfoOrigin.getBase(), Amounts.formatPriceSignificant(Double.toString(item.transaction.strike)) + " " + item.transaction.tokenInfoOrigin.getCurrencyInvest())));

                binding.labelOne.setOnClickListener(this::selectFirstTab);
                binding.labelTwo.setOnClickListener(this::selectSecondTab);
                // The first scenario starts selected, and the icon is set to match before any tap
                // happens.
                binding.labelOne.setSelected(true);
                updateSelectionIcon();

                // The payout lines are filled only if the input token resolves; otherwise timeText
                // and statusText keep their layout text.
                Token tokenIn = SharedTokenManager.getShared(APP.getInstance()).u(item.transaction.tokenInfoOrigin.tokenIn);
                if (tokenIn != null) {
                    // The raw amountIn is passed through SharedTokenManager p with the token's
                    // decimals and then shown at the token's precision. Both projections below
                    // parse this string with new BigDecimal.
                    String amountIn = Amounts.plainAmount(SharedTokenManager.getShared(APP.getInstance()).p(tokenIn.getDecimals(), item.transaction.tokenInfoOrigin.amountIn), tokenIn.getPrecision());
                    String buyingAmount;
                    String sellingAmount;
                    if (SharedDualInvestCache.e.equalsIgnoreCase(item.transaction.dualType)) {
                        Token tokenOut = SharedTokenManager.getShared(APP.getInstance()).w(item.transaction.tokenInfoOrigin.getCurrencyInvest());
                        // For the SharedDualInvestCache.e type, the payout in base is amountIn ×
                        // (1 + settleRatio), and the payout in the invest currency also multiplies
                        // by the strike. For example, amountIn 100, settleRatio 0.05 and strike 2
                        // give 105 and 210.
                        buyingAmount = Amounts.plainFee(new BigDecimal(amountIn).multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.transaction.settleRatio)))).toString(), tokenIn.getPrecision());
                        sellingAmount = Amounts.plainFee(new BigDecimal(amountIn).multiply(new BigDecimal(Double.toString(item.transaction.strike))).multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.transaction.settleRatio)))).toString(), tokenOut.getPrecision());
                    } else {
                        Token tokenOut = SharedTokenManager.getShared(APP.getInstance()).w(item.transaction.tokenInfoOrigin.getBase());
                        // For the other type, the base payout divides by the strike and rounds up
                        // at the output token's precision. With the same numbers, 100 × 1.05 / 2
                        // gives 52.5. The invest currency payout is 100 × 1.05, which is 105.
                        buyingAmount = new BigDecimal(amountIn).multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.transaction.settleRatio)))).divide(new BigDecimal(Double.toString(item.transaction.strike)), tokenOut.getPrecision(), RoundingMode.UP).toString();
                        sellingAmount = Amounts.plainFee(new BigDecimal(amountIn).multiply(BigDecimal.ONE.add(new BigDecimal(Double.toString(item.transaction.settleRatio)))).toString(), tokenIn.getPrecision());
                    }
                    binding.timeText.setText(String.format(AppResources.getString(2131886978), buyingAmount, item.transaction.tokenInfoOrigin.getBase()));
                    binding.statusText.setText(String.format(AppResources.getString(2131886978), sellingAmount, item.transaction.tokenInfoOrigin.getCurrencyInvest()));
                }
                // duration in days between creation and expiry
                binding.valueOne.setText(Amounts.formatUp(new BigDecimal(item.transaction.timeOrigin.expireTime).subtract(new BigDecimal(item.transaction.createdAt)).divide(new BigDecimal(24 * 60 * 60 * 1000), 2, RoundingMode.UP).toString(), 2, 2));

                // The index row appears only when the index passes TextChecks.isNotEmpty and the base token
                // resolves. Otherwise bottomLayout keeps its layout visibility.
                if (TextChecks.isNotEmpty(item.transaction.index)) {
                    Token token = TokenManager.findTokenBySymbol(item.transaction.tokenInfoOrigin.getBase());
                    if (token != null) {
                        DefiMarketsResponse.Market market = DefiMarkets.get(APP.getInstance()).f(item.transaction.tokenInfoOrigin.market);
                        int precisionForSize = token.getPrecision();
                        // If the market lookup returns null, the price is shown at the base
                        // token's size precision instead.
                        int precisionForPrice = market != null ? market.precisionForPrice : precisionForSize;
                        binding.labelThree.setText(Amounts.formatPrice(item.transaction.index, precisionForPrice));
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (TextChecks.isNotEmpty(item.deliveryPriceText)) {
                binding.totalText.setText(item.deliveryPriceText);
            } else {
                binding.totalText.setText("--");
            }

            // The item's status text is compared case-insensitively with two localized strings
            // first. The numeric status is used only when neither matches, and a status other than
            // 0, 1 or 2 leaves rateText as it was.
            if (item.statusText.equalsIgnoreCase(AppResources.getString(2131886781))) {
                binding.rateText.setText(AppResources.getString(2131886781));
                binding.rateText.setTextColor(AppResources.getColor(2131100708));
            } else if (item.statusText.equalsIgnoreCase(AppResources.getString(2131888355))) {
                binding.rateText.setText(AppResources.getString(2131888355));
                binding.rateText.setTextColor(AppResources.getColor(2131099836));
            } else {
                if (item.status == 2) {
                    binding.rateText.setText(AppResources.getString(2131888635));
                    binding.rateText.setTextColor(AppResources.getColor(2131100709));
                } else if (item.status == 1) {
                    binding.rateText.setText(AppResources.getString(2131888636));
                    binding.rateText.setTextColor(AppResources.getColor(2131100708));
                } else if (item.status == 0) {
                    binding.rateText.setText(AppResources.getString(2131886989));
                    binding.rateText.setTextColor(AppResources.getColor(2131100705));
                }
            }

            // The profit row appears only on the plain view, when showIndex is false and a profit
            // text exists.
            if (!showIndex && TextChecks.isNotEmpty(item.profitText)) {
                binding.leftLayout.setVisibility(View.VISIBLE);
                binding.priceText.setText(item.profitText);
            }

            // The whole reinvest section depends on the "dual_reinvest" remote setting and on the
            // record carrying reinvest info. If either is missing, valueFour and the banner keep
            // their layout state.
            if (RemoteSettings.get(APP.getInstance()).S0("dual_reinvest")) {
                if (item.transaction.dualReinvestInfo != null) {
                    if (item.transaction.dualReinvestInfo.isRecursive) {
                        // For a recursive reinvest, statuses 0, 3 and 1 share one label, and every
                        // other status uses the same label as a non-recursive reinvest.
                        if (item.status == 0 || item.status == 3 || item.status == 1) {
                            binding.valueFour.setText(AppResources.getString(2131887007));
                        } else {
                            binding.valueFour.setText(AppResources.getString(2131886867));
                        }
                    } else {
                        binding.valueFour.setText(AppResources.getString(2131886867));
                    }

                    // The banner checks are tried in order and only the first match is shown:
                    // retry success, retry failed, retrying (recursive only), then a paid
                    // settlement under the last condition. The comparisons ignore case, so
                    // "retrying" also matches upper-case values.
                    if (item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_SUCCESS")) {
                        binding.contentLayout.setBackgroundColor(AppResources.getColorWithAlpha(2131100705, 0.15f));
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.valueTwo.setText(AppResources.getString(2131886967));
                        binding.shareIcon.setImageDrawable(AppResources.getDrawable(2131231418));
                    } else if (item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("RETRY_FAILED")) {
                        binding.contentLayout.setBackgroundColor(AppResources.getColorWithAlpha(2131100709, 0.15f));
                        binding.contentLayout.setVisibility(View.VISIBLE);

                        long expireTime = item.transaction.dualReinvestInfo.maxDuration;
                        // maxDuration is in milliseconds, and integer division drops any partial
                        // day. For example, 604,800,000 gives 7, and 647,999,999 still gives 7.
                        long expireDays = expireTime / (24 * 60 * 60 * 1000);
                        binding.valueTwo.setText(AppResources.formatString(2131886964, item.strikeText, expireDays + AppResources.getString(2131886746)));
                        binding.shareIcon.setImageDrawable(AppResources.getDrawable(2131231417));
                    } else if (item.transaction.dualReinvestInfo.isRecursive && item.transaction.dualReinvestInfo.retryStatus.equalsIgnoreCase("retrying")) {
                        binding.contentLayout.setBackgroundColor(AppResources.getColorWithAlpha(2131100708, 0.15f));
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.valueTwo.setText(AppResources.getString(2131886954));
                        binding.shareIcon.setImageDrawable(AppResources.getDrawable(2131231636));
                    } else if (item.transaction.settlementStatus.equalsIgnoreCase("PAID") && item.transaction.tokenInfoOrigin.tokenIn != item.transaction.tokenInfoOrigin.tokenOut && item.transaction.dualReinvestInfo.onceRecursive) {
                        binding.contentLayout.setBackgroundColor(AppResources.getColorWithAlpha(2131100708, 0.15f));
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.valueTwo.setText(AppResources.getString(2131886968));
                        binding.shareIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492983);
    }

    @Override
    public void initView() {
        binding.title.setActivityRef(getActivityRef());
    }

    @Override
    public void initData() {

    }

    /**
     * Runs onPreInit right after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        // The subscriptions are cancelled after super.onDestroy, so any still pending are released
        // when the screen closes.
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    /**
     * Picks one of four drawables, based on the dual type and on whether the first scenario label
     * is selected.
     */
    public final void updateSelectionIcon() {
        if (SharedDualInvestCache.e.equalsIgnoreCase(item.transaction.dualType)) {
            binding.backIcon.setImageResource(binding.labelOne.isSelected() ? 2131231198 : 2131231197);
        } else {
            binding.backIcon.setImageResource(binding.labelOne.isSelected() ? 2131231200 : 2131231199);
        }
    }

    /**
     * Does nothing if this label is already selected. Otherwise it selects this label and clears
     * the other, so exactly one scenario stays selected, and then refreshes the icon.
     * selectSecondTab mirrors this for the second label.
     */
    public final void selectFirstTab(View view) {
        if (!binding.labelOne.isSelected()) {
            binding.labelOne.setSelected(true);
            binding.labelTwo.setSelected(false);
            updateSelectionIcon();
        }
    }

    public final void selectSecondTab(View view) {
        if (!binding.labelTwo.isSelected()) {
            binding.labelTwo.setSelected(true);
            binding.labelOne.setSelected(false);
            updateSelectionIcon();
        }
    }
}
