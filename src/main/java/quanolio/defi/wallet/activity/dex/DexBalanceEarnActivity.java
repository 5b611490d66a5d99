/*
 * Shows one token's earn yields across four rows and opens an earn screen from each row's action;
 * the yields come from a JSON TokenYield in the "data" extra. bindLayout inflates the layout and
 * parses overview and symbol. initData then reads only overview to pick each row's visibility and
 * text and attaches the four click handlers, so it depends on bindLayout having run first. A yield
 * shows as one value, a "min% - max%" range, a fallback string or "--". Each click handler ignores
 * fast repeat taps, starts its destination and logs an "EarnClick" analytics event naming that
 * destination.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.AnalyticsEvents;
import com.walletconnect.ClickUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.databinding.ActivityDexTokenEarnBinding;
import quanolio.defi.wallet.fragment.defi.InvestOverviewFragment;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import com.walletconnect.UpdateRequestMapper;

public class DexBalanceEarnActivity extends BaseActivity {
    /**
     * Token symbol from the "symbol" extra, handed on to the AMM list and dual investment screens.
     */
    public String symbol;
    /**
     * Yield data for the token; every row decision in initData and the staking click read it.
     */
    public InvestOverviewFragment.TokenYield overview;

    public ActivityDexTokenEarnBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        // The binding must exist here because initView and initData dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_token_earn);
        String data = getIntent().getStringExtra("data");
        symbol = getIntent().getStringExtra("symbol");
        // Parsed from the raw JSON string in the "data" extra.
        overview =
                UpdateRequestMapper.fromJson(data, InvestOverviewFragment.TokenYield.class);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(v -> onBackClick(v));
        binding.titleView.setRightVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The AMM row appears only when the token has at least one AMM market, and the
        // notification icons are handled only inside this branch.
        if(ListUtils.isEmpty(overview.ammMarkets)) {
            binding.rowOne.setVisibility(View.GONE);
        } else {
            binding.rowOne.setVisibility(View.VISIBLE);
            // One value from ammMaxApy is shown when the minimum is empty, "0" or equal to the
            // maximum; otherwise both bounds form a range. For example, min "0" and max "8" give
            // one value from "8", while min "2" and max "8" give a range from 2 to 8. The equality
            // test is reached only when the minimum is neither empty nor "0".
            if (StringUtils2.isEmpty(overview.ammMinApy) || "0".equals(overview.ammMinApy)
                    || overview.ammMaxApy.equals(overview.ammMinApy)) {
                // A maximum that is not a valid number shows the fallback string instead of a
                // percentage.
                if (StringUtils2.isValidNumber(overview.ammMaxApy)) {
                    binding.valueOne.setText(DecimalUtils.formatRange(overview.ammMaxApy, 2, 2)
                            + "%");
                } else {
                    binding.valueOne.setText(ResourceUtils.getString(2131886884));
                }
            } else {
                binding.valueOne.setText(
                        String.format("%s%% - %s%%", DecimalUtils.formatRange(overview.ammMinApy
                                        , 2, 2)
                                , DecimalUtils.formatRange(overview.ammMaxApy
                                        , 2, 2)));
            }

            // Up to two notification icons are shown, the first in backButton and the second in
            // helpButton. With no notifications both views are hidden.
            List<NotificationResponse.NotificationData> x = overview.notifications;
            if (x == null || x.size() == 0) {
                binding.backButton.setVisibility(View.GONE);
                binding.helpButton.setVisibility(View.GONE);
            } else {
                // A notification without an iconSource hides its view instead of loading an empty
                // image.
                if (StringUtils2.isNotEmpty(overview.notifications.get(0).iconSource)) {
                    binding.backButton.setVisibility(View.VISIBLE);
                    // The icon source is resolved to a URL and loaded center-cropped, with one
                    // drawable used both while loading and on failure.
                    Glide.with(this)
                            .load(ResourceUtils.resolveUrl(overview.notifications.get(0).iconSource))
                            .placeholder(
                                    ResourceUtils.getDrawable(2131231518))
                            .error(
                                    ResourceUtils.getDrawable(2131231518))
                            .centerCrop()
                            .into(binding.backButton);
                } else {
                    binding.backButton.setVisibility(View.GONE);
                }
                // The size check guards get(1), so a single notification leaves helpButton hidden.
                if (overview.notifications.size() > 1) {
                    if (StringUtils2.isNotEmpty(overview.notifications.get(1).iconSource)) {
                        binding.helpButton.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(ResourceUtils.resolveUrl(
                                        overview.notifications.get(1).iconSource))
                                .placeholder(
                                        ResourceUtils.getDrawable(2131231518))
                                .error(
                                        ResourceUtils.getDrawable(2131231518))
                                .centerCrop()
                                .into(binding.helpButton);
                    } else {
                        binding.helpButton.setVisibility(View.GONE);
                    }
                } else {
                    binding.helpButton.setVisibility(View.GONE);
                }
            }
        }

        // Row four is shown up front and hidden below only when the token has neither staking nor
        // Lido markets.
        binding.rowFour.setVisibility(View.VISIBLE);
        // Staking takes priority: with hasStake the row shows stakeApr, or "--" when it is not a
        // valid number, and the Lido yields are not read.
        if (overview.hasStake) {
            if (StringUtils2.isValidNumber(overview.stakeApr)) {
                binding.valueFour.setText(DecimalUtils.formatRange(overview.stakeApr, 2, 2)
                        + "%");
            } else {
                binding.valueFour.setText("--");
            }
        } else {
            if (ListUtils.isNotEmpty(overview.lidoMarkets)) {
                // A range is shown when lidoMinApy is not "0" and differs from lidoMaxApy;
                // otherwise the row shows one value from lidoMaxApy or the fallback string. For
                // example, min "0" and max "4" give a single value.
                if (!"0".equals(overview.lidoMinApy)
                        && !overview.lidoMaxApy.equals(overview.lidoMinApy)) {
                    binding.valueFour.setText(
                            String.format("%s%% - %s%%", DecimalUtils
                                            .formatRange(overview.lidoMinApy
                                                    , 2, 2)
                                    , DecimalUtils
                                            .formatRange(overview.lidoMaxApy
                                                    , 2, 2)));
                } else {
                    if (StringUtils2.isValidNumber(overview.lidoMaxApy)) {
                        binding.valueFour.setText(DecimalUtils.formatRange(overview.lidoMaxApy, 2,
                                2) + "%");
                    } else {
                        binding.valueFour.setText(ResourceUtils.getString(2131886884));
                    }
                }
            } else {
                binding.rowFour.setVisibility(View.GONE);
            }
        }
        // Row three depends only on hasPionexBase and applies the same single-value or range rule
        // to the Pionex bounds, without an empty-minimum check.
        if(overview.hasPionexBase) {
            binding.rowThree.setVisibility(View.VISIBLE);
            if("0".equals(overview.pionexMinApy)
                    || overview.pionexMaxApy.equals(overview.pionexMinApy)) {
                if(StringUtils2.isValidNumber(overview.pionexMaxApy)) {
                    binding.valueThree.setText(DecimalUtils.formatRange(overview.pionexMaxApy, 2,
                            2) + "%");
                } else {
                    binding.valueThree.setText(ResourceUtils.getString(2131886884));
                }
            } else {
                binding.valueThree.setText(
                        String.format("%s%% - %s%%", DecimalUtils
                                        .formatRange(overview.pionexMinApy
                                                , 2, 2)
                                , DecimalUtils
                                        .formatRange(overview.pionexMaxApy
                                                , 2, 2)));
            }

        } else {
            binding.rowThree.setVisibility(View.GONE);
        }

        // Row two is shown when cianMarkets is non-empty and displays cianApy, or "--" when that
        // is not a valid number.
        if(ListUtils.isNotEmpty(overview.cianMarkets)) {
            binding.rowTwo.setVisibility(View.VISIBLE);
            if(StringUtils2.isValidNumber(overview.cianApy)) {
                binding.valueTwo.setText(
                        DecimalUtils.formatRange(overview.cianApy, 2, 2)
                                + "%");
            } else {
                binding.valueTwo.setText("--");
            }
        } else {
            binding.rowTwo.setVisibility(View.GONE);
        }
        // Listeners are attached whether or not their rows are visible.
        binding.actionOne.setOnClickListener(v -> onAmmClick(v));
        binding.actionThree.setOnClickListener(v -> onDualInvestClick(v));
        binding.actionFour.setOnClickListener(v -> onStakingClick(v));
        binding.actionTwo.setOnClickListener(v -> onLidoClick(v));
    }

    /**
     * Passes symbol through the router extras before starting the AMM list screen.
     */
    private void onAmmClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        getRouter().putExtra("symbol", symbol);
        getRouter().startActivity(AmmListActivity.class);
        AnalyticsEvents.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick",
                "Top_AMMPool");
    }

    private void onDualInvestClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The dual investment screen receives the symbol directly.
        DualInvestmentActivity.launch(asBaseActivity(), symbol);
        AnalyticsEvents.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick",
                "Top_DualInvestment");
    }

    private void onStakingClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Follows the same hasStake choice as row four: the LRC staking page when set, the DeFi
        // investment screen otherwise, each with its own analytics label.
        if (overview.hasStake) {
            LrcStakingActivity.openStakePage(this);
            AnalyticsEvents.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick",
                    "Top_LRCStaking");
        } else {
            getRouter().startActivity(DefiInvestmentActivity.class);
            AnalyticsEvents.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick",
                    "Top_ETHStaking");
        }
    }

    private void onLidoClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Opens the Lido trade screen for the fixed market "CIETH-ETH", whatever this page's
        // symbol is.
        LidoTradeActivity.openTradeChecked(asBaseActivity(), "CIETH-ETH", 0);
        AnalyticsEvents.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "EarnClick",
                "Top_CIANStaking");
    }

    private void finishWithAnimation() {
        // finish runs first, then the exit animation resource is applied to that finish.
        finish();
        overridePendingTransition(0, 2130772067);
    }

    private void onBackClick(View view) {
        // Repeated taps on this view within the fast-click window are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        finishWithAnimation();
    }
}
