/*
 * Runs a vault swap screen where the user sells tokenA for tokenB against one market's order book.
 * Typing in either amount field walks the cached depth book (convertAmount, then sumDepthVolume)
 * to fill the other field, and formatAmountA checks the result against balance and limits to
 * enable the order button. Depth arrives by REST in loadDepths, repeated each time the countdown
 * ring finishes, and by websocket events in onDepthWsUpdate. Both paths replace depths and
 * lastDepthTimestamp, then recompute limits and price. Market changes come from the token picker,
 * the event bus or initData, and all go through switchMarket. A submit hands the unit amounts
 * computed last to vaultSwapper, which is created in initListener.
 */
package quanolio.defi.wallet.fragment.vault;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.walletconnect.AccountRegistry;
import com.walletconnect.GuardianHelper;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.KeyboardUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.DexAccountManager;
import com.walletconnect.Logger;
import com.walletconnect.ToastUtils;
import com.walletconnect.MarketDataManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.VaultManager;
import com.walletconnect.StringUtils2;
import com.walletconnect.DexWebSocketManager;
import com.walletconnect.DensityUtil2;
import com.walletconnect.FeeSlippageDialog;
import com.walletconnect.SlippageSettings;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.SnackbarUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ClickGuard;
import com.walletconnect.VaultSwapper;
import com.walletconnect.ReactiveStream;
import com.walletconnect.ApiCall;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOperationsActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentVaultTradeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultTradeFragment extends BaseFragment {
    /**
     * Inflated once in onCreateView and kept, so the views and their contents survive the
     * fragment's view being rebuilt.
     */
    public FragmentVaultTradeBinding binding;
    /**
     * Spendable tokenA as a plain decimal string: the vault balance minus the frozen amount.
     * updateTokenViews and updateBalance set it; formatAmountA and onSubmitClick compare input
     * against it.
     */
    public String balance = "";
    public FeeSlippageDialog slippageDialog;
    /**
     * Symbols of the token sold (first field) and the token received (second field), with the
     * VAULT prefix removed.
     */
    public String tokenA = "";
    public String tokenB = "";
    /**
     * Decimals convert between smallest units and plain amounts. Precision caps the digits after
     * the point in the fields and in displayed values. These defaults apply when VaultManager has
     * no usable token entry.
     */
    public int decimalsA = 18;
    public int decimalsB = 18;
    public int precisionA = 6;
    public int precisionB = 6;
    /**
     * True while the first field was the last one focused. It picks which field drives conversion,
     * so the other field's watcher does not convert back and start a loop.
     */
    public boolean editingA = true;

    public MarketVault market;
    /**
     * True shows the price as one base token in quote tokens; false shows the inverse.
     */
    public boolean reversed = true;
    /**
     * Latest order book for market; null until a load succeeds, and cleared by switchMarket when
     * it belongs to another market.
     */
    public GetDepthsResponse depths;
    /**
     * Plain tokenA limits from updateDepthSummary; an empty string means no limit is known and
     * that check is skipped.
     */
    public String maxAmount = "";
    public String minAmount = "";
    public String amountText;
    public String feeText;

    /**
     * tokenA amount in smallest units that is sold; the first argument to the swap.
     */
    public String sellAmount = "0";
    /**
     * tokenB amount in smallest units expected from the book, before slippage is applied.
     */
    public String rawSellAmount = "0";
    /**
     * rawSellAmount after the saved slippage is applied; the second argument to the swap and the
     * base for the fee.
     */
    public String slippageAmount = "0";
    public String feeBaseAmount = "0";
    /**
     * Fee in basis points, where 30 means 0.30 percent; replaced by market.feeBips once a market
     * is set.
     */
    public int feeBips = 30;

    public boolean canSubmit = false;

    public ObjectAnimator rotateAnimator = null;
    public ObjectAnimator progressAnimator = null;
    /**
     * Whether the last non-silent conversion ran past the shown depth; when it does, the computed
     * output is zero.
     */
    public boolean exceedsDepth = false;
    /**
     * Length of the countdown ring; its end triggers the next automatic depth load.
     */
    public int refreshSeconds = 10;
    /**
     * Timestamp of the newest depth applied, treated as milliseconds by loadDepths. Websocket
     * updates not newer than it are dropped.
     */
    public long lastDepthTimestamp = 0;
    /**
     * Lets onResume skip its reload on the first resume only.
     */
    public boolean firstResume = true;

    public VaultSwapper vaultSwapper;

    /**
     * Swaps the roles of the two tokens and carries the typed amount across through reloadPair.
     */
    private void onPairSwapClick(View v) {
        if (ClickGuard.check(2L)) {
            return;
        }
        VaultTradeFragment.this.reloadPair();
    }

    /**
     * Fills the first field with the full spendable balance. The text watcher then runs
     * formatAmountA, which trims extra decimals beyond precisionA and converts the amount.
     */
    private void onMaxBalanceClick(View v) {
        if (ClickGuard.check(3L)) {
            return;
        }
        // Focus goes to the first field before setText so its focus listener sets editingA and the
        // balance drives conversion.
        binding.fontEditFirst.findFocus();
        binding.fontEditFirst.requestFocus();
        binding.fontEditFirst.setText(balance);
        binding.fontEditFirst.setSelection(binding.fontEditFirst.getText().length());
    }

    /**
     * Shows a hint popup shifted 50 dp left of the icon.
     */
    private void onTooltipNClick(View v) {
        if (ClickGuard.check(1L)) {
            return;
        }
        int offsetPx =  DensityUtil2.dp2px(getActivity(), 50.0F);
        SnackbarUtils.showPopupAt(ResourceUtils.getString(R.string.estimated_value_tooltip), binding.imageEighth,  -offsetPx,  0);
    }

    /**
     * Flips price direction only; refreshPrice(false) rewrites the label without recalculating the
     * amounts.
     */
    private void onReverseClick(View v) {
        if (ClickGuard.check(1L)) {
            return;
        }
        reversed = !reversed;
        refreshPrice(false);
    }

    private void onReverseLabelClick(View v) {
        if (ClickGuard.check(1L)) {
            return;
        }
        reversed = !reversed;
        refreshPrice(false);
    }

    /**
     * Opens the token picker for the sell side; onActivityResult handles the result under request
     * code 2. An empty symbol is passed, so the picker gets no current token for this side.
     */
    private void onPickTokenAClick(View v) {
        if (ClickGuard.check(5L)) {
            return;
        }
        Intent intent = new Intent(VaultTradeFragment.this.getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", "");
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the picker for the receive side under request code 3, passing tokenA as the symbol.
     */
    private void onPickTokenBClick(View v) {
        if (ClickGuard.check(6L)) {
            return;
        }
        Intent intent = new Intent(VaultTradeFragment.this.getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.vaultTradeType);
        intent.putExtra("symbol", tokenA);
        startActivityForResult(intent, 3);
    }

    /**
     * Manual refresh works only when a DEX account exists. It stops the countdown, reloads
     * balances and depth (recalculating amounts), and resets the ring to zero. It then spins the
     * ring until a response restarts the countdown, which stops the spin through cancelAnimations.
     */
    private void onRefreshClick(View v) {
        if (ClickGuard.check(1L)) return;
        if (!DexAccountManager.getInstance(APP.getInstance()).isAccountCreated()) return;
        cancelAnimations();
        VaultManager.getInstance(APP.getInstance()).fetchBalances(null);
        loadDepths(true);
        binding.swapLoadingView.setCenterCircelCurrentProgress(0);
        startRotateAnimation();
    }

    /**
     * The dialog is built once in initView through initSlippageDialog.
     */
    private void onSlippageClick(View v) {
        if (ClickGuard.check(1L)) return;
        slippageDialog.show();
    }

    private void onOperationsClick(View v) {
        if (ClickGuard.check(1L)) return;
        // Puts the operations type extra on the router before starting the activity so it travels
        // with the launch.
        getRouter().putExtra("operateTypes", "4");

        getRouter().startActivity(VaultOperationsActivity.class);
    }

    /**
     * Checks run in order and each can stop the submit. The button must be selected, which only
     * formatAmountA sets after its checks pass. Account restrictions are checked outside debug
     * mode, then the guardian and wallet-creation checks. Finally the amount is checked against
     * the balance again, since the balance can change after the field was validated.
     */
    private void onSubmitClick(View v) {
        if (ClickGuard.check(4L)) return;
        if (!binding.textViewSeventh.isSelected()) return;
        if (!APP.getInstance().isDebugMode() && !AccountRegistry.getInstance(APP.getInstance()).isOrderAllowed()) {
            String reason = AccountRegistry.getInstance(APP.getInstance()).getRestrictionMessage("order");
            // Without a server-provided restriction reason, a generic order message is shown.
            if (StringUtils2.isEmpty(reason)) reason = ResourceUtils.getString(R.string.order_message);
            new AlertDialogBuilder(getActivity())
                .setMessage(reason)
                .setGravity(8)
                .setPositiveButton(ResourceUtils.getString(R.string.OK))
                .show();
            return;
        }
        if (!GuardianHelper.canOperateWallet(APP.getInstance())) return;
        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), ResourceUtils.getString(R.string.withdraw_swap), "SwapBtn")) return;
        String amountValue = binding.fontEditFirst.getText().toString().trim();
        if (StringUtils2.isEmpty(amountValue)) return;
        // The field has already passed formatAmountA, so it is expected to parse; the comparison
        // repeats the balance check with the current balance.
        BigDecimal amountDecimal = new BigDecimal(amountValue);
        BigDecimal balanceDecimal = new BigDecimal(balance);
        if (amountDecimal.compareTo(balanceDecimal) > 0) {
            ToastUtils.show(getResources().getString(R.string.withdraw_fragment_available_balance, String.valueOf(balance)));
            return;
        }
        // Sends the unit amounts from the last conversion, not the field text.
        submitSwap(sellAmount, slippageAmount);
    }

    /**
     * Tapping a label forwards to its info icon so both show the same hint popup.
     */
    private void onIconAClick(View v) {
        if (ClickGuard.check(1L)) return;
        binding.imageFifth.callOnClick();
    }

    private void onIconAHintClick(View v) {
        if (ClickGuard.check(1L)) return;
        int offsetPx =  DensityUtil2.dp2px(getActivity(), 50.0F);
        SnackbarUtils.showPopup(ResourceUtils.getString(R.string.compatible_set_dec), binding.imageFifth,  -offsetPx);
    }

    private void onIconBClick(View v) {
        if (ClickGuard.check(1L)) return;
        binding.imageSixth.callOnClick();
    }

    private void onIconBHintClick(View v) {
        if (ClickGuard.check(1L)) return;
        int offsetPx = DensityUtil2.dp2px(getActivity(), 50.0F);
        SnackbarUtils.showPopupAt(ResourceUtils.getString(R.string.compatible_set_dec_second), binding.imageSixth,  -offsetPx,  0);
    }

    private void onIconCClick(View v) {
        if (ClickGuard.check(1L)) return;
        binding.imageSeventh.callOnClick();
    }

    private void onIconCHintClick(View v) {
        if (ClickGuard.check(1L)) return;
        int offsetPx = DensityUtil2.dp2px(getActivity(), 50.0F);
        SnackbarUtils.showPopupAt(ResourceUtils.getString(R.string.fee_text), binding.imageSeventh,  -offsetPx,  0);
    }

    private void onIconDClick(View v) {
        if (ClickGuard.check(1L)) return;
        binding.imageEighth.callOnClick();
    }

    /**
     * Applies a websocket depth push. The untyped data is serialised back to JSON and parsed into
     * GetDepthsResponse, because it arrives as a generic map. The push is used only when a REST
     * book already exists, its topic matches this market ignoring case, and its timestamp is newer
     * than the last one applied. Older or equal pushes are only logged.
     */
    private void onDepthWsUpdate(ServerResponse response) {
        Logger.log("mergeWsDepth---start---");
        LinkedTreeMap data = (LinkedTreeMap) response.data;
        Gson gson = new Gson();
        String payload = gson.toJson(data);
        GetDepthsResponse ws = new Gson().fromJson(payload, GetDepthsResponse.class);
        if (ws != null && depths != null && market != null && market.wsMarket.equalsIgnoreCase(response.topic.market)) {
            if (response.ts > lastDepthTimestamp) {
                // Builds a fresh response so only the timestamp, market and price levels come from
                // the push, then fills sizes for the market name without its BTRADE- prefix.
                GetDepthsResponse latest = new GetDepthsResponse();
                latest.timestamp = response.ts;
                lastDepthTimestamp = response.ts;
                latest.market = market.market;
                latest.bids = ws.bids;
                latest.asks = ws.asks;
                depths = MarketDataManager.getInstance(APP.getInstance()).fillDepthSizes(latest, market.wsMarket.replace("BTRADE-", ""));
                updateDepthSummary();
                // Passing true recomputes the other field against the new book, so the displayed
                // conversion follows the market.
                refreshPrice(true);
                Logger.log("mergeWsDepth---end---" + (depths.bidsList.isEmpty() ? "" : depths.bidsList.get(0).price) + "==" + (depths.asksList.isEmpty() ? "" : depths.asksList.get(0).price));
            } else {
                Logger.log("mergeWsDepth---version_error---" + lastDepthTimestamp + "===" + response.ts);
            }
        } else {
            Logger.log("mergeWsDepth---end---null");
        }
    }

    /**
     * Validates the first field and updates the button after every edit. canSubmit is cleared
     * first, so every early return leaves it false. The rewrites below call setText, which runs
     * this watcher again on the new text; that is why those branches return at once.
     */
    private void formatAmountA() {
        canSubmit = false;
        if (StringUtils2.isEmpty(tokenA) || StringUtils2.isEmpty(tokenB)) {
            return;
        }
        String amountValue = binding.fontEditFirst.getText().toString().trim();
        if (amountValue == null || "".equals(amountValue)) {
            // The second field is cleared only when the first field drives; otherwise the second
            // field's text is kept.
            if (editingA) {
                binding.fontEditSecond.setText("");
                binding.textViewThird.setText("--");
                binding.textViewFifth.setText("--");
            }
            binding.linearLayoutFirst.setSelected(false);
            binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
        } else {
            // A lone dot becomes "0." with the cursor after it, so the text can be parsed as a
            // number.
            if (".".equalsIgnoreCase(amountValue)) {
                binding.fontEditFirst.setText("0.");
                binding.fontEditFirst.setSelection(2);
                binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
                return;
            }
            // Cuts extra decimals. With precisionA 6, "1.1234567" has 7 decimals and deltaLength
            // 1, so it becomes "1.123456" with the cursor at position 8.
            if (amountValue.contains(".")) {
                int dotIndex = amountValue.indexOf(".");
                int decimalsCount = amountValue.length() - dotIndex - 1;
                int deltaLength = decimalsCount - precisionA;
                if (decimalsCount > precisionA) {
                    StringBuilder sb = new StringBuilder();
                    String valueStr = sb.append(amountValue.substring(0, amountValue.length() - deltaLength)).toString();
                    binding.fontEditFirst.setText(valueStr);
                    binding.fontEditFirst.setSelection(amountValue.length() - deltaLength);
                    return;
                }
            }
            String convertedAmount = "0";
            // Converts only when this field drives. When the second field drives, convertedAmount
            // stays "0" and the converted-amount check below is skipped because editingA is false.
            if (editingA) {
                convertedAmount = convertAmount(amountValue, editingA, false);
            }
            // Disables the order when the amount is above the balance, is zero, converts to
            // nothing, or falls outside maxAmount or minAmount. An empty limit skips its check.
            if (new BigDecimal(amountValue).compareTo(new BigDecimal(balance)) > 0
                    || new BigDecimal(amountValue).compareTo(BigDecimal.ZERO) == 0
                    || (editingA && (StringUtils2.isEmpty(convertedAmount) || new BigDecimal(convertedAmount).compareTo(BigDecimal.ZERO) == 0))
                    || (StringUtils2.isNotEmpty(maxAmount) && new BigDecimal(amountValue).compareTo(new BigDecimal(maxAmount)) > 0)
                    || (StringUtils2.isNotEmpty(minAmount) && new BigDecimal(amountValue).compareTo(new BigDecimal(minAmount)) < 0)) {
                binding.linearLayoutFirst.setSelected(false);
                // Messages go in priority order: balance, then minimum, then maximum. A zero
                // amount or zero conversion changes no text and only deselects the button.
                if (new BigDecimal(amountValue).compareTo(new BigDecimal(balance)) > 0) {
                    binding.textViewSeventh.setText(ResourceUtils.getString(R.string.balance_not_enough));
                } else if (StringUtils2.isNotEmpty(minAmount) && new BigDecimal(amountValue).compareTo(new BigDecimal(minAmount)) < 0) {
                    String minText = ResourceUtils.format(ResourceUtils.getString(R.string.min_amount), DecimalUtils.truncateSix(minAmount) + " " + tokenA);
                    binding.textViewSeventh.setText(minText);
                } else if (StringUtils2.isNotEmpty(maxAmount) && new BigDecimal(amountValue).compareTo(new BigDecimal(maxAmount)) > 0) {
                    String maxText = ResourceUtils.format(ResourceUtils.getString(R.string.max_amount), DecimalUtils.truncateSix(maxAmount) + " " + tokenA);
                    binding.textViewSeventh.setText(maxText);
                }
            } else {
                canSubmit = true;
                binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
                binding.linearLayoutFirst.setSelected(true);
            }
        }
        // Reached only after the empty and validation branches, so the price label can use the
        // amounts just written.
        updatePriceText();
    }

    /**
     * Tidies the second field like formatAmountA but does no checks. When this field drives,
     * convertAmount writes the first field, and that field's watcher then runs formatAmountA to
     * check the result.
     */
    private void formatAmountB() {
        if (StringUtils2.isEmpty(tokenA) || StringUtils2.isEmpty(tokenB)) {
            return;
        }
        String amountValue = binding.fontEditSecond.getText().toString().trim();
        if (amountValue == null || "".equals(amountValue)) {
            if (!editingA) {
                binding.fontEditFirst.setText("");
                binding.textViewThird.setText("--");
                binding.textViewFifth.setText("--");
            }
        } else {
            if (".".equalsIgnoreCase(amountValue)) {
                binding.fontEditSecond.setText("0.");
                binding.fontEditSecond.setSelection(2);
                return;
            }

            if (amountValue.contains(".")) {
                int dotIndex = amountValue.indexOf(".");
                int decimalsCount = amountValue.length() - dotIndex - 1;
                int deltaLength = decimalsCount - precisionB;
                if (decimalsCount > precisionB) {
                    StringBuilder sb = new StringBuilder();
                    String valueStr = sb.append(amountValue.substring(0, amountValue.length() - deltaLength)).toString();
                    binding.fontEditSecond.setText(valueStr);
                    binding.fontEditSecond.setSelection(amountValue.length() - deltaLength);
                    return;
                }
            }

            // When editingA is true, this field was just written by a conversion from the first
            // field, so converting again is skipped to avoid a loop.
            if (!editingA) convertAmount(amountValue, editingA, false);
        }
    }

    /**
     * Recomputes the spendable balance for tokenA from smallest units as balance minus frozen,
     * both with decimalsA. It shows the result rounded down to precisionA, or zero when
     * VaultManager has no balance entry.
     */
    private void updateBalance() {
        BalanceDex balanceDex = VaultManager.getInstance(APP.getInstance()).findBalanceBySymbol(tokenA);
        if (balanceDex != null) {
            balance = new BigDecimal(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, balanceDex.balance))
                .subtract(new BigDecimal(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, balanceDex.frozenAmount))).toPlainString();
            String balanceValue = DecimalUtils.formatDownFixed(balance, precisionA);
            String balanceText = ResourceUtils.getString(R.string.balance) + ": " + balanceValue;
            binding.textViewFirst.setText(balanceText);
        } else {
            String zeroText = ResourceUtils.getString(R.string.balance) + ": 0";
            binding.textViewFirst.setText(zeroText);
        }
    }

    /**
     * Reruns the handler of the driving field against fresh depth. Nothing is redone unless both
     * fields already hold text.
     */
    private void refreshAmounts() {
        String amountA = binding.fontEditSecond.getText().toString().trim();
        String amountB = binding.fontEditFirst.getText().toString().trim();
        if (StringUtils2.isEmpty(amountB) || StringUtils2.isEmpty(amountA)) return;
        if (!editingA) formatAmountB();
        else formatAmountA();
    }

    /**
     * Refreshes symbol, font size, decimals, precision, balance and icon for both tokens. This
     * must run before any conversion for a new pair, because decimalsA/B and precisionA/B set how
     * amounts are scaled.
     */
    private void updateTokenViews() {
        if (StringUtils2.isNotEmpty(tokenA)) {
            binding.fontTextViewFirst.setText(tokenA);
            // Long symbols shrink by one size step per character over five, never below 12. An
            // 8-character symbol gets 17, and a 15-character one computes 10 and is raised to 12.
            if (tokenA.length() > 5) {
                int delta = 20 - (tokenA.length() - 5);
                if (delta < 12) delta = 12;
                binding.fontTextViewFirst.setTextSize(delta);
            } else {
                binding.fontTextViewFirst.setTextSize(16.0F);
            }
            TokenVault tokenVault = VaultManager.getInstance(APP.getInstance()).findTokenBySymbol(tokenA);
            // Token data is used only when precision is positive; otherwise the defaults of 6 and
            // 18 apply.
            if (tokenVault != null && tokenVault.precision > 0) {
                precisionA = tokenVault.precision;
                decimalsA = tokenVault.decimals;
            } else {
                precisionA = 6;
                decimalsA = 18;
            }
            BalanceDex balanceDex = VaultManager.getInstance(APP.getInstance()).findBalanceBySymbol(tokenA);
            if (balanceDex != null) {
                // A balance that cannot be converted or parsed falls back to "0" instead of
                // failing the refresh.
                try {
                    balance = new BigDecimal(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, balanceDex.balance))
                        .subtract(new BigDecimal(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, balanceDex.frozenAmount))).toPlainString();
                    String balanceValue = DecimalUtils.formatDownFixed(balance, precisionA);
                    String balanceText = ResourceUtils.getString(R.string.balance) + ": " + balanceValue;
                    binding.textViewFirst.setText(balanceText);
                } catch (Exception ex) {
                    balance = "0";
                    String zeroText = ResourceUtils.getString(R.string.balance) + ": 0";
                    binding.textViewFirst.setText(zeroText);
                }
            } else {
                String zeroText = ResourceUtils.getString(R.string.balance) + ": 0";
                binding.textViewFirst.setText(zeroText);
            }
            int iconRes = ResourceUtils.getTokenIconRes(tokenA);
            // Clearing the view first cancels any Glide load still running for the previous token,
            // so a late image cannot replace this one.
            Glide.with(getActivity()).clear(binding.circleImageFirst);
            if (iconRes != 0) {
                // A bundled icon is used when one exists. Otherwise the default logo is set, and
                // Glide loads the remote icon over it, showing the default on a missing URL or an
                // error.
                binding.circleImageFirst.setTag(binding.circleImageFirst.getId(), "0");
                binding.circleImageFirst.setImageResource(iconRes);
            } else {
                binding.circleImageFirst.setImageResource(R.drawable.default_token_logo);
                Glide.with(getActivity()).load(tokenVault == null ? null : ResourceUtils.getCmcIconUrl(tokenVault.cmcTokenId))
                    .placeholder(R.drawable.default_token_logo)
                    .error(R.drawable.default_token_logo)
                    .into(binding.circleImageFirst);
            }
        }

        if (StringUtils2.isNotEmpty(tokenB)) {
            binding.fontTextViewSecond.setText(tokenB);
            if (tokenB.length() > 5) {
                int delta = 20 - (tokenB.length() - 5);
                if (delta < 12) delta = 12;
                binding.fontTextViewSecond.setTextSize(delta);
            } else {
                binding.fontTextViewSecond.setTextSize(16.0F);
            }
            TokenVault tokenVault = VaultManager.getInstance(APP.getInstance()).findTokenBySymbol(tokenB);
            // Only precisionB falls back here; decimalsB keeps its value when no token entry is
            // usable.
            if (tokenVault != null && tokenVault.precision > 0) {
                precisionB = tokenVault.precision;
                decimalsB = tokenVault.decimals;
            } else {
                precisionB = 6;
            }
            int iconRes = ResourceUtils.getTokenIconRes(tokenB);
            Glide.with(getActivity()).clear(binding.circleImageSecond);
            if (iconRes != 0) {
                binding.circleImageSecond.setTag(binding.circleImageSecond.getId(), "0");
                binding.circleImageSecond.setImageResource(iconRes);
            } else {
                binding.circleImageSecond.setImageResource(R.drawable.default_token_logo);
                Glide.with(APP.getInstance()).load(tokenVault == null ? null : ResourceUtils.getCmcIconUrl(tokenVault.cmcTokenId))
                    .placeholder(R.drawable.default_token_logo)
                    .error(R.drawable.default_token_logo)
                    .dontAnimate()
                    .into(binding.circleImageSecond);
            }
        }
    }

    /**
     * Deselects the button and restores the default order label.
     */
    private void resetSubmitState() {
        binding.linearLayoutFirst.setSelected(false);
        binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
    }

    /**
     * Writes the price label. When both fields hold positive amounts, it uses the rate those
     * amounts imply; otherwise it uses the book's mid price. A market name without a hyphen, or no
     * depth yet, leaves only the caption.
     */
    private void updatePriceText() {
        if (market == null || !market.market.contains("-")) {
            binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": ");
            return;
        }
        if (depths == null) {
            binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": ");
            return;
        }
        String baseAmount = binding.fontEditFirst.getText().toString().trim();
        String quoteAmount = binding.fontEditSecond.getText().toString().trim();
        if (StringUtils2.isNotEmpty(baseAmount) && StringUtils2.isNotEmpty(quoteAmount) && new BigDecimal(baseAmount).compareTo(new BigDecimal("0")) > 0 && new BigDecimal(quoteAmount).compareTo(new BigDecimal("0")) > 0) {
            // Swaps the pair when tokenA is not the base, so baseAmount always holds the base
            // token amount. For example, 2 base against 3000 quote gives a ratio of 1500.
            if (!market.marketBase().replace("VAULT", "").equalsIgnoreCase(tokenA)) {
                String temp = quoteAmount;
                quoteAmount = baseAmount;
                baseAmount = temp;
            }
        } else {
            baseAmount = "";
            quoteAmount = "";
        }

        if (StringUtils2.isValidNumber(baseAmount) && StringUtils2.isValidNumber(quoteAmount)) {
            String ratio = DecimalUtils.divideStrings(quoteAmount, baseAmount);
            // The reversed form is cut to the market's price precision. The inverse form divides
            // base by quote and is cut to six places.
            if (reversed) {
                binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": 1 " + market.marketBase().replace("VAULT","") + " ≈ " + DecimalUtils.truncateTo(ratio, market.precisionForPrice) + " " + market.marketQuote().replace("VAULT",""));
            } else {
                ratio = DecimalUtils.divideStrings(baseAmount, quoteAmount);
                binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": 1 " + market.marketQuote().replace("VAULT","") + " ≈ " + DecimalUtils.truncateSix(ratio) + " " + market.marketBase().replace("VAULT",""));
            }
        } else {
            if (depths != null) {
                String price = depths.midPrice;
                if (StringUtils2.isNotEmpty(price)) {
                    if (reversed) {
                        binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": 1 " + market.marketBase().replace("VAULT","") + " ≈ " + DecimalUtils.truncateTo(price, market.precisionForPrice) + " " + market.marketQuote().replace("VAULT",""));
                    } else {
                        // The inverse of the mid price is computed as 1 divided by the mid.
                        price = DecimalUtils.divideStrings("1", price);
                        binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": 1 " + market.marketQuote().replace("VAULT","") + " ≈ " + DecimalUtils.truncateSix(price) + " " + market.marketBase().replace("VAULT",""));
                    }
                } else binding.textViewSecond.setText(ResourceUtils.getString(R.string.market_price) + ": ");
            }
        }
    }

    /**
     * Runs the countdown ring from 0 to its maximum over refreshSeconds, 10000 ms by default. Its
     * natural end starts the next depth load, which restarts the countdown when its response
     * arrives, so this keeps polling going.
     */
    private void startProgressAnimation() {
        if (binding.swapLoadingView == null) return;
        cancelAnimations();
        // ObjectAnimator finds the view's setCenterCircelCurrentProgress setter by reflection from
        // this property name.
        progressAnimator = ObjectAnimator.ofInt(binding.swapLoadingView, "CenterCircelCurrentProgress", 0, binding.swapLoadingView.getCenterCircelMaxProgress());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.i("animrefresh", "anim cancel");
                // Android calls onAnimationEnd after a cancel too. Setting the field to null here
                // lets onAnimationEnd tell a cancel from a natural finish.
                progressAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A null field means this animator was cancelled, so no reload is started.
                if (progressAnimator == null) {
                    return;
                }
                Log.i("animrefresh", "anim end");
                progressAnimator = null;
                if (!DexAccountManager.getInstance(APP.getInstance()).isAccountCreated()) {
                    return;
                }
                if (VaultTradeFragment.this.getActivity() != null) {
                    VaultTradeFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reloads with recalculation and spins the ring until the response
                            // restarts the countdown.
                            VaultTradeFragment.this.loadDepths(true);
                            VaultTradeFragment.this.startRotateAnimation();
                        }
                    });
                }
            }
        });
        progressAnimator.setDuration((long) (refreshSeconds * 1000));
        progressAnimator.start();
    }

    private void startRotateAnimation() {
        if (binding.swapLoadingView == null) return;
        // One turn per second, repeated 20 more times, so the spin stops on its own after about 21
        // seconds if no response arrives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.swapLoadingView, "rotation", new float[]{0.0f, 360.0f});
        rotateAnimator = animator;
        animator.setDuration(1000L);
        rotateAnimator.setRepeatCount(20);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();
    }

    /**
     * Stops both animators. The rotation is put back to zero so a cancelled spin does not leave
     * the ring turned.
     */
    private void cancelAnimations() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
            // Only after a spin was cancelled; the countdown alone never rotates the view.
            binding.swapLoadingView.setRotation(0f);
        }
    }

    /**
     * Works out the slippage amount and the fee from the last conversion and writes both to their
     * rows. The fee is feeBaseAmount times feeBips over 10000, truncated by integer division. For
     * 1000000 units at 30 bips that is 3000 units, shown as 0.003 when decimalsB is 6.
     */
    private void updateFeeDisplay() {
        slippageAmount = SlippageSettings.applySlippage(rawSellAmount, SlippageSettings.getSlippageBps(APP.getInstance()));
        // A zero sell or slippage amount means no usable conversion, so both rows show
        // placeholders and feeBaseAmount is reset.
        if ("0".equalsIgnoreCase(sellAmount) || "0".equalsIgnoreCase(slippageAmount)) {
            feeBaseAmount = "0";
            binding.textViewThird.setText("--");
            binding.textViewFifth.setText("--");
            return;
        }
        feeBaseAmount = slippageAmount;
        if (market != null) {
            feeBips = market.feeBips;
        }
        if (StringUtils2.isEmpty(feeBaseAmount) || "0".equalsIgnoreCase(feeBaseAmount)) {
            binding.textViewThird.setText("--");
            binding.textViewFifth.setText("--");
            return;
        }
        // feeBaseAmount is parsed as a whole number of smallest units; new BigInteger throws on
        // text with a decimal point.
        String feeUnits = new BigInteger(feeBaseAmount).multiply(new BigInteger(String.valueOf(feeBips))).divide(new BigInteger("10000")).toString();
        if (new BigDecimal(feeBaseAmount).compareTo(BigDecimal.ZERO) < 0) {
            binding.textViewThird.setText("--");
            binding.textViewFifth.setText("--");
            return;
        }
        // Both values are turned into plain tokenB amounts with decimalsB and rounded down to
        // precisionB before display.
        String feePlain = DecimalUtils.formatDownFixed(TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(decimalsB, feeUnits), precisionB);
        feeText = feePlain + " " + tokenB;
        binding.textViewThird.setText(feeText);
        String amountPlain = DecimalUtils.formatDownFixed(TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(decimalsB, feeBaseAmount), precisionB);
        amountText = amountPlain + " " + tokenB;
        binding.textViewFifth.setText(amountText);
    }

    /**
     * Always rewrites the price label. Passing true also recomputes the other field, which callers
     * do when the book changes but not when only the direction flips.
     */
    private void refreshPrice(boolean recalcAmounts) {
        updatePriceText();
        if (recalcAmounts) refreshAmounts();
    }

    /**
     * Recomputes the input hint and the max label from the market and the book. minAmount comes
     * from the market minimum on the side matching tokenA. maxAmount is 99 percent of the book on
     * the side tokenA sells into, capped by the market's tokenB liquidity converted to tokenA.
     */
    private void updateDepthSummary() {
        if (market == null) return;
        minAmount = "";
        maxAmount = "";
        String minL2Amount;
        String amountStr;
        // When tokenA is the base, the base minimum applies; otherwise the quote minimum applies.
        if (tokenA.equalsIgnoreCase(market.marketBase().replace("VAULT", ""))) {
            minL2Amount = market.minAmount.base;
        } else {
            minL2Amount = market.minAmount.quote;
        }
        if (StringUtils2.isNotEmpty(minL2Amount)) {
            minAmount = DecimalUtils.formatUpScale(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, minL2Amount), precisionA);
        }
        amountStr = "";
        if (depths != null) {
            BigInteger totalAmount = BigInteger.ZERO;
            if (tokenA.equalsIgnoreCase(market.marketBase().replace("VAULT", ""))) {
                // Selling the base fills bids, so their base sizes are summed. Selling the quote
                // fills asks, so their volumes are summed.
                for (GetDepthsResponse.Slot slot : depths.bidsList) {
                    totalAmount = totalAmount.add(new BigInteger(slot.sizeWithDecimal));
                }
            } else {
                for (GetDepthsResponse.Slot slot : depths.asksList) {
                    totalAmount = totalAmount.add(new BigInteger(slot.volume));
                }
            }
            // Keeps 99 percent, truncated by integer division; 1000000 units gives 990000.
            totalAmount = totalAmount.multiply(new BigInteger("99")).divide(new BigInteger("100"));
            if (StringUtils2.isEmpty(amountStr)) amountStr = totalAmount.toString();
            else amountStr = DecimalUtils.minOf(amountStr, totalAmount.toString());
        }
        if (StringUtils2.isNotEmpty(amountStr)) {
            maxAmount = DecimalUtils.formatDownScale(TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsA, amountStr), precisionA);
        }
        String l2Amount;
        // The tokenB-side liquidity is converted silently through the book, so no field or swap
        // state changes. The smaller of the two caps becomes maxAmount.
        if (tokenA.equalsIgnoreCase(market.marketBase().replace("VAULT", ""))) {
            l2Amount = market.l2Amount.quote;
        } else {
            l2Amount = market.l2Amount.base;
        }
        if (StringUtils2.isValidNumber(l2Amount)) {
            String tokenBAmount = TokenManager.getInstance(getActivity()).weiToPlainStringByDecimals(decimalsB, l2Amount);
            String l2AmountA = convertAmount(tokenBAmount, false, true);
            if (StringUtils2.isValidNumber(l2AmountA)) {
                l2AmountA = DecimalUtils.formatDownScale(l2AmountA, precisionA);
                if (StringUtils2.isEmpty(maxAmount)) maxAmount = l2AmountA;
                else maxAmount = DecimalUtils.minOf(maxAmount, l2AmountA);
            }
        }
        // The hint shows the minimum, or nothing when none is known.
        if (StringUtils2.isNotEmpty(minAmount)) binding.fontEditFirst.setHint(ResourceUtils.getString(R.string.min_amount_hint) + " " + minAmount);
        else binding.fontEditFirst.setHint("");
        if (StringUtils2.isEmpty(maxAmount)) {
            binding.textViewTenth.setText("-- " + tokenA);
        } else {
            BigDecimal maxAmountDecimal = new BigDecimal(maxAmount);
            // A zero maximum is shown as no limit.
            if (maxAmountDecimal.compareTo(BigDecimal.ZERO) == 0) binding.textViewTenth.setText(ResourceUtils.getString(R.string.no_limitation));
            else binding.textViewTenth.setText(DecimalUtils.truncateSix(maxAmount) + " " + tokenA);
        }
    }

    /**
     * Splits a pair name into tokenA and tokenB. "VAULT-" is removed first, then the VAULT prefix
     * of each part; "VAULTABC-VAULTXYZ" gives ABC and XYZ. The name must contain a hyphen, or
     * reading tokens[1] throws.
     */
    private void setTokenPair(String pairName) {
        pairName = pairName.replace("VAULT-","");
        String[] tokens = pairName.split("-");
        tokenA = tokens[0].replace("VAULT", "");
        tokenB = tokens[1].replace("VAULT", "");
        // Balance is reset before the fields are cleared, so the watchers run on empty text, and
        // updateTokenViews then sets the new balance and decimals.
        balance = "0";
        binding.fontEditFirst.setText("");
        binding.fontEditSecond.setText("");
        binding.textViewThird.setText("--");
        binding.textViewFifth.setText("--");
        updateTokenViews();
    }

    /**
     * Moves the screen to the current market. It resets limits and direction, sets the tokens in
     * market order with base first, refreshes price and limits, stops the countdown and starts a
     * load without recalculation.
     */
    private boolean switchMarket() {
        maxAmount = "";
        minAmount = "";
        reversed = true;
        // A book from another market is dropped so conversions cannot price the new pair with old
        // levels.
        if (depths != null && !depths.market.equalsIgnoreCase(market.market)) {
            depths = null;
            binding.fontEditFirst.setHint("");
            binding.textViewTenth.setText("--");
        }
        setTokenPair(market.market.replace("BTRADE-",""));
        refreshPrice(false);
        updateDepthSummary();
        cancelAnimations();
        loadDepths(false);
        return true;
    }

    /**
     * Sets the market and moves the websocket depth subscription to it; null leaves the previous
     * market in place.
     */
    private void setMarket(MarketVault selectedMarket) {
        if (selectedMarket == null) return;
        market = selectedMarket;
        saveMarketPreference();
    }

    /**
     * Swaps tokenA and tokenB and moves the typed amount to the field of the same token. Both
     * amounts are read first, because setTokenPair clears both fields.
     */
    private void reloadPair() {
        if (StringUtils2.isEmpty(tokenA) || StringUtils2.isEmpty(tokenB)) return;
        String amountB = binding.fontEditSecond.getText().toString().trim();
        String amountA = binding.fontEditFirst.getText().toString().trim();
        String pairName = tokenB + "-" + tokenA;
        setTokenPair(pairName);
        // Sets reversed to true exactly when the new tokenB is the market quote, so the price
        // reads as tokenA in tokenB.
        if (market.marketQuote().equalsIgnoreCase("VAULT" + tokenB) && !reversed) reversed = true;
        else if (!market.marketQuote().equalsIgnoreCase("VAULT" + tokenB) && reversed) reversed = false;
        updatePriceText();
        updateDepthSummary();
        // The old first-field amount belongs to the new tokenB. Focusing the second field makes
        // editingA false through its focus listener, so setText converts from the second field
        // into the first.
        if (editingA) {
            if (StringUtils2.isNotEmpty(amountA)) {
                binding.fontEditSecond.findFocus();
                binding.fontEditSecond.requestFocus();
                binding.fontEditSecond.setText(amountA);
                binding.fontEditSecond.setSelection(binding.fontEditSecond.getText().length());
            }
        } else {
            if (StringUtils2.isNotEmpty(amountB)) {
                binding.fontEditFirst.findFocus();
                binding.fontEditFirst.requestFocus();
                binding.fontEditFirst.setText(amountB);
                binding.fontEditFirst.setSelection(binding.fontEditFirst.getText().length());
            }
        }
    }

    /**
     * Moves the websocket depth subscription to market.wsMarket. It unsubscribes a different
     * market first, subscribes when there is none, and does nothing when the subscription already
     * matches.
     */
    private void saveMarketPreference() {
        if (market == null) return;
        String depthMarket = DexWebSocketManager.getInstance(APP.getInstance()).depthMarket;
        if (StringUtils2.isNotEmpty(depthMarket)) {
            if (!depthMarket.equalsIgnoreCase(market.wsMarket)) {
                DexWebSocketManager.getInstance(APP.getInstance()).unsubscribeDepth(0, depthMarket);
                DexWebSocketManager.getInstance(APP.getInstance()).subscribeDepth(0, market.wsMarket);
            }
        } else {
            DexWebSocketManager.getInstance(APP.getInstance()).subscribeDepth(0, market.wsMarket);
        }
    }

    /**
     * Builds the slippage dialog once and sets the label from the saved setting.
     */
    private void initSlippageDialog() {
        if (slippageDialog != null) return;
        slippageDialog = new FeeSlippageDialog(getActivity());
        slippageDialog.resetPresets();
        slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the setting is saved and shown with two decimals, so 50 bps becomes
                // "0.50%". The first field's text is then set to itself so its watcher reruns
                // conversion and fees with the new slippage.
                SlippageSettings.saveSlippageBps(APP.getInstance(), slippageDialog.getSlippageProgress());
                String slippageValue = DecimalUtils.formatTwoDecimals(slippageDialog.getSlippageProgress() / 100.0f) + "%";
                binding.textViewNinth.setText(slippageValue);
                binding.fontEditFirst.setText(binding.fontEditFirst.getText());
            }
        });
        int slippageBps = SlippageSettings.getSlippageBps(APP.getInstance());
        // The saved basis points over 100 give the percent, so 100 bps shows as 1.
        String slippagePercent = DecimalUtils.divideStrings(String.valueOf(slippageBps), "100");
        binding.textViewNinth.setText(GuardianHelper.formatPercent(slippagePercent));
        slippageDialog.selectSlippage(slippageBps);
    }

    /**
     * Starts a REST refresh when a market is set. If at least 5000 ms have passed since the last
     * applied depth, depth and markets are fetched together. Otherwise only markets are fetched,
     * since the websocket book is still recent. Every path ends in startProgressAnimation, keeping
     * the countdown loop going.
     */
    private void loadDepths(boolean allowDowngrade) {
        if (market == null) return;
        if (System.currentTimeMillis() >= (lastDepthTimestamp + 5000)) {
            Logger.log("mergeWsDepth---downDepths---" + allowDowngrade);
            // Both calls are zipped, so one callback gets depth as first and markets as second;
            // allowDowngrade becomes recalcAmounts there.
            ApiCall.zip(new AddressValidationApi().getDepths(market.market, 0), new AddressValidationApi().getMarketVaults(),
                VaultTradeFragment::pairResponses)
                .subscribeOn(IoScheduler.get())
                .observeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(pair -> onDepthPairLoaded(allowDowngrade, pair), error -> onDepthError(error));
        } else {
            new AddressValidationApi().getMarketVaults()
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onDepthsLoaded, this::onDepthsError);
        }
    }

    /**
     * Converts a plain amount from one side to the other through the book and returns the plain
     * result, or "" for empty input. With sourceA it converts tokenA into tokenB; otherwise tokenB
     * into tokenA. When silent is false, it also sets sellAmount, rawSellAmount and exceedsDepth,
     * writes the other field and refreshes the fee.
     */
    private String convertAmount(String amountValue, boolean sourceA, boolean silent) {
        if (StringUtils2.isEmpty(amountValue)) return "";
        BigDecimal valueDecimal = new BigDecimal(amountValue);
        // This local shadows the field; the field is updated only when silent is false.
        boolean exceedsDepth = true;
        BigInteger l2Amount;
        if (sourceA) {
            String sourceUnits = new BigDecimal(TokenManager.toTokenUnits(decimalsA, amountValue)).toBigInteger().toString();
            boolean atLimit = true;
            // With no book, or missing shown sizes, the amount counts as past the depth and the
            // result is zero.
            if (depths == null) {
                atLimit = true;
            } else if (!StringUtils2.isEmpty(depths.bidsSizeShown) && !StringUtils2.isEmpty(depths.asksQuoteSizeShown)) {
                // Selling the base is checked against the shown bid size; selling the quote
                // against the shown ask quote size.
                if (market.marketBase().replace("VAULT","").equalsIgnoreCase(tokenA)) {
                    atLimit = valueDecimal.compareTo(new BigDecimal(depths.bidsSizeShown)) > 0;
                } else {
                    atLimit = valueDecimal.compareTo(new BigDecimal(depths.asksQuoteSizeShown)) > 0;
                }
            } else {
                atLimit = true;
            }
            exceedsDepth = atLimit;
            l2Amount = BigInteger.ZERO;
            if (!exceedsDepth) {
                // The plain book total is scaled to tokenB smallest units and truncated to a whole
                // number.
                BigInteger l2AmountValue = new BigDecimal(TokenManager.toTokenUnits(decimalsB,
                    sumDepthVolume(amountValue, sourceA))).toBigInteger();
                l2Amount = l2AmountValue;
            }
            String outputValue = TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(decimalsB, l2Amount.toString());
            if (!silent) {
                // sellAmount always holds tokenA units and rawSellAmount tokenB units, whichever
                // field drives.
                sellAmount = sourceUnits;
                rawSellAmount = l2Amount.toString();
                this.exceedsDepth = exceedsDepth;
                // This fires the second field's watcher, but editingA is true, so it does not
                // convert back.
                binding.fontEditSecond.setText(outputValue);
                updateFeeDisplay();
            }
            return outputValue;
        }
        boolean atLimit = true;
        if (depths == null) {
            atLimit = true;
        } else if (!StringUtils2.isEmpty(depths.asksSizeShown) && !StringUtils2.isEmpty(depths.bidsQuoteSizeShown)) {
            // For a tokenB input the limits swap: bid quote size when tokenA is the base, ask size
            // otherwise.
            if (market.marketBase().replace("VAULT","").equalsIgnoreCase(tokenA)) {
                atLimit = valueDecimal.compareTo(new BigDecimal(depths.bidsQuoteSizeShown)) > 0;
            } else {
                atLimit = valueDecimal.compareTo(new BigDecimal(depths.asksSizeShown)) > 0;
            }
        } else {
            atLimit = true;
        }
        exceedsDepth = atLimit;
        l2Amount = BigInteger.ZERO;
        String sourceUnits = new BigDecimal(TokenManager.toTokenUnits(decimalsB, amountValue)).toBigInteger().toString();
        if (!exceedsDepth) {
            BigInteger l2AmountValue = new BigDecimal(TokenManager.toTokenUnits(decimalsA,
                sumDepthVolume(amountValue, sourceA))).toBigInteger();
            l2Amount = l2AmountValue;
        }
        if (l2Amount.compareTo(BigInteger.ZERO) >= 0) {
            String outputValue = TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(decimalsA, l2Amount.toString());
            if (!silent) {
                sellAmount = l2Amount.toString();
                this.exceedsDepth = exceedsDepth;
                // This fires formatAmountA, which skips conversion because editingA is false and
                // only checks the amount it was given.
                binding.fontEditFirst.setText(outputValue);
                rawSellAmount = sourceUnits;
                updateFeeDisplay();
            }
            return outputValue;
        }
        if (!silent) {
            this.exceedsDepth = exceedsDepth;
            binding.fontEditFirst.setText("");
        }
        return "";
    }

    /**
     * Walks the book level by level, using up amountValue, and returns the plain total on the
     * other side. A fully used level adds its whole counter amount; a partial level adds its
     * share. Selling 3 base into bids (size 2 for 200, then size 5 for 490) gives 200 plus 1/5 of
     * 490, which is 298.
     */
    private String sumDepthVolume(String amountValue, boolean sourceA) {
        int index = 0;
        String totalValue = "0";
        if (sourceA) {
            // Selling the base into bids: size is used up and volume collected.
            if (tokenA.equalsIgnoreCase(market.marketBase().replace("VAULT", ""))) {
                while (index < depths.bids.size()) {
                    GetDepthsResponse.Slot slot = depths.bidsList.get(index);
                    String remainingAmount = new BigDecimal(amountValue).compareTo(new BigDecimal(slot.sizeValue.doubleValue())) >= 0
                        ? String.valueOf(slot.sizeValue)
                        : amountValue;
                    if (new BigDecimal(remainingAmount).compareTo(BigDecimal.ZERO) <= 0) return totalValue;
                    // Equal strings mean the whole level was taken, so its full volume is added
                    // without dividing.
                    if (remainingAmount.compareTo(String.valueOf(slot.sizeValue)) == 0) {
                        totalValue = new BigDecimal(totalValue).add(new BigDecimal(slot.volumeValue.doubleValue())).toPlainString();
                    } else {
                        totalValue = new BigDecimal(totalValue).add(new BigDecimal(DecimalUtils.divideStrings(remainingAmount, String.valueOf(slot.sizeValue)))
                                .multiply(new BigDecimal(slot.volumeValue.doubleValue())))
                                .toPlainString();
                    }
                    amountValue = new BigDecimal(amountValue).subtract(new BigDecimal(remainingAmount)).toString();
                    index++;
                }
            } else {
                // Selling the quote into asks: volume is used up and size collected.
                while (index < depths.asks.size()) {
                    GetDepthsResponse.Slot slot = depths.asksList.get(index);
                    String remainingAmount = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();
                    if (new BigDecimal(amountValue).compareTo(new BigDecimal(remainingAmount)) < 0) remainingAmount = amountValue;
                    // Nothing left to spend, so levels further down are not reached.
                    if (new BigDecimal(remainingAmount).compareTo(BigDecimal.ZERO) <= 0) return totalValue;
                    if (remainingAmount.compareTo(String.valueOf(slot.volumeValue)) == 0) {
                        totalValue = new BigDecimal(totalValue).add(new BigDecimal(slot.sizeValue.doubleValue())).toPlainString();
                    } else {
                        totalValue = new BigDecimal(totalValue).add(new BigDecimal(DecimalUtils.divideStrings(remainingAmount, String.valueOf(slot.volumeValue)))
                                .multiply(new BigDecimal(slot.sizeValue.doubleValue())))
                                .toPlainString();
                    }
                    amountValue = new BigDecimal(amountValue).subtract(new BigDecimal(remainingAmount)).toPlainString();
                    index++;
                }
            }
            return totalValue;
        }

        // Converting a tokenB amount when tokenA is the base: bid volume is used up and size
        // collected, giving the tokenA needed.
        if (tokenA.equalsIgnoreCase(market.marketBase().replace("VAULT", ""))) {
            while (index < depths.bids.size()) {
                GetDepthsResponse.Slot slot = depths.bidsList.get(index);
                String remainingAmount = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();
                if (new BigDecimal(amountValue).compareTo(new BigDecimal(remainingAmount)) < 0) remainingAmount = amountValue;
                if (new BigDecimal(remainingAmount).compareTo(BigDecimal.ZERO) <= 0) return totalValue;
                if (remainingAmount.compareTo(String.valueOf(slot.volumeValue)) == 0) {
                    totalValue = new BigDecimal(totalValue).add(new BigDecimal(slot.size)).toPlainString();
                } else {
                    totalValue = new BigDecimal(totalValue).add(new BigDecimal(DecimalUtils.divideStrings(remainingAmount, String.valueOf(slot.volumeValue)))
                            .multiply(new BigDecimal(slot.size)))
                            .toPlainString();
                }
                amountValue = new BigDecimal(amountValue).subtract(new BigDecimal(remainingAmount)).toString();
                index++;
            }
            return totalValue;
        }

        // Otherwise tokenA is the quote: ask size is used up and volume collected.
        while (index < depths.asks.size()) {
            GetDepthsResponse.Slot slot = depths.asksList.get(index);
            String remainingAmount = new BigDecimal(amountValue).compareTo(new BigDecimal(slot.size)) >= 0 ? slot.size : amountValue;
            if (new BigDecimal(remainingAmount).compareTo(BigDecimal.ZERO) <= 0) break;
            if (remainingAmount.compareTo(slot.size) == 0) {
                totalValue = new BigDecimal(totalValue).add(new BigDecimal(slot.volumeValue.doubleValue())).toPlainString();
            } else {
                totalValue = new BigDecimal(totalValue).add(new BigDecimal(DecimalUtils.divideStrings(remainingAmount, String.valueOf(slot.size)))
                        .multiply(new BigDecimal(slot.volumeValue.doubleValue())))
                        .toPlainString();
            }
            amountValue = new BigDecimal(amountValue).subtract(new BigDecimal(remainingAmount)).toString();
            index++;
        }
        return totalValue;
    }

    /**
     * Deselects the button and shows progress before swapping. It maps each token to the market's
     * base or quote id by checking whether it is the base.
     */
    private void submitSwap(String sellAmountValue, String slippageAmountValue) {
        binding.linearLayoutFirst.setSelected(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        vaultSwapper.swap(sellAmountValue, slippageAmountValue,
            ("VAULT" + tokenA).equalsIgnoreCase(market.marketBase()) ? market.baseTokenId : market.quoteTokenId,
            ("VAULT" + tokenB).equalsIgnoreCase(market.marketBase()) ? market.baseTokenId : market.quoteTokenId,
            feeBips);
    }

    /**
     * Zip combiner; the order must match onDepthPairLoaded, which reads depth from first and
     * markets from second.
     */
    public static Pair pairResponses(BaseResponseV3 depthsResponse, BaseResponseV3 marketsResponse) {
        return Pair.create(depthsResponse, marketsResponse);
    }

    /**
     * Reloads depth and token views only when an account exists and the view has been inflated.
     */
    public void refreshData() {
        if (!DexAccountManager.getInstance(APP.getInstance()).isAccountCreated()) return;
        if (binding != null) {
            refreshDepthsIfReady();
            updateTokenViews();
        }
    }

    /**
     * A failed load still restarts the countdown so polling continues.
     */
    public final void onDepthError(Throwable error) {
        hideLoadingView();
        startProgressAnimation();
    }

    /**
     * Restarts loading only when a market has been selected.
     */
    public void refreshDepthsIfReady() {
        if (!DexAccountManager.getInstance(APP.getInstance()).isAccountCreated()) return;
        if (market != null) {
            cancelAnimations();
            loadDepths(false);
        }
    }

    /**
     * Restores the form after a swap. Depth reloads at once, while the fields and labels are
     * cleared after 1000 ms on the looper of the calling thread.
     */
    public void resetForm() {
        binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
        cancelAnimations();
        loadDepths(false);
        binding.progressBar.setVisibility(View.GONE);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.linearLayoutFirst.setSelected(false);
                binding.fontEditFirst.setText("");
                binding.fontEditSecond.setText("");
                binding.textViewThird.setText("--");
                binding.textViewFifth.setText("--");
                binding.textViewSeventh.setText(ResourceUtils.getString(R.string.order));
            }
        }, 1000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sell-side pick. It tries the market with the chosen token as base, then as quote against
        // tokenB, then any market holding the chosen token. Picking the current tokenA, or an
        // empty symbol, changes nothing.
        if (requestCode == 2 && data != null) {
            String tokenSymbol = data.getStringExtra("token").replace("VAULT","");
            if (!StringUtils2.isNotEmpty(tokenSymbol) || tokenSymbol.equalsIgnoreCase(tokenA)) return;
            String pairName = "VAULT" + tokenSymbol + "-VAULT" + tokenB;
            MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).findMarket(pairName);
            if (selectedMarket == null) {
                pairName = "VAULT" + tokenB + "-VAULT" + tokenSymbol;
                selectedMarket = VaultManager.getInstance(APP.getInstance()).findMarket(pairName);
                if (selectedMarket == null) {
                    selectedMarket = VaultManager.getInstance(APP.getInstance()).findMarketByToken("VAULT" + tokenSymbol);
                }
            }
            if (selectedMarket == null) return;
            setMarket(selectedMarket);
            VaultManager.getInstance(APP.getInstance()).setSelectedMarket(market);
            // switchMarket puts the tokens in market order with base first.
            switchMarket();
            // If the chosen token is the quote, reloadPair swaps the pair so it becomes tokenA.
            if (("VAULT" + tokenSymbol).equalsIgnoreCase(market.marketQuote())) {
                reversed = false;
                reloadPair();
            }
        } else if (requestCode == 3 && data != null) {
            String tokenSymbol = data.getStringExtra("token").replace("VAULT","");
            if (!StringUtils2.isNotEmpty(tokenSymbol) || tokenSymbol.equalsIgnoreCase(tokenB)) return;
            String pairName = "VAULT" + tokenA + "-VAULT" + tokenSymbol;
            MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).findMarket(pairName);
            if (selectedMarket == null) {
                pairName = "VAULT" + tokenSymbol + "-VAULT" + tokenA;
                selectedMarket = VaultManager.getInstance(APP.getInstance()).findMarket(pairName);
            }
            if (selectedMarket == null) return;
            setMarket(selectedMarket);
            VaultManager.getInstance(APP.getInstance()).setSelectedMarket(market);
            switchMarket();
            // If the chosen token is the base, switchMarket made it tokenA, so reloadPair swaps it
            // into tokenB.
            if (("VAULT" + tokenSymbol).equalsIgnoreCase(market.marketBase())) {
                reversed = false;
                reloadPair();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        // The binding is created only once and reused after the view is destroyed, so entered
        // values are kept.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_trade, container, false);
        }
        // Registration happens on every view creation and is undone in onDestroyView, so each
        // registration has a matching unregister.
        EventBus.getDefault().register(this);
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Stops the countdown too, so its end listener cannot start a load after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        cancelAnimations();
    }

    /**
     * Delivered on the main thread because handlers touch views. Balance events refresh the
     * balance. A market event either sets up the first market or switches to a different
     * selection. A websocket depth event is merged into the book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) return;
        int eventType = event.type;
        if (eventType == EventBusType.VAULT_BALANCE_REFRESH) {
            updateBalance();
        } else if (eventType == EventBusType.VAULT_MARKET_REFRESH) {
            if (market == null) {
                MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).getSelectedMarket();
                if (selectedMarket != null) {
                    initData();
                }
            } else {
                MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).getSelectedMarket();
                if (selectedMarket == null) return;
                // The same market again is ignored, so the input and book are not reset.
                if (selectedMarket.market.equalsIgnoreCase(market.market)) return;
                market = selectedMarket;
                switchMarket();
            }
        } else if (eventType == EventBusType.CEX_BTRADE_DEPTH) {
            ServerResponse response = (ServerResponse) ((EventBusData) event).getData();
            if (response != null) onDepthWsUpdate(response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload depth; the first resume skips it.
        if (!firstResume) {
            loadDepths(false);
        }
        firstResume = false;
    }

    @Override
    public void initData() {
        // Takes the stored selection, subscribes its depth and switches to it, then resets the
        // order button; with no selection only the button is reset.
        MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).getSelectedMarket();
        setMarket(selectedMarket);
        if (market != null) switchMarket();
        resetSubmitState();
    }

    /**
     * Handles the markets-only refresh. A fresh entry for the current market replaces it and
     * limits are recomputed. In every case the countdown restarts.
     */
    public final void onDepthsLoaded(BaseResponseV3 response) {
        if (GuardianHelper.isResponseOk(response)) {
            VaultManager.getInstance(APP.getInstance()).setMarkets((List) response.getData());
            MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).getSelectedMarket();
            if (market.market.equalsIgnoreCase(selectedMarket.market)) {
                market = selectedMarket;
                updateDepthSummary();
            }
            startProgressAnimation();
            hideLoadingView();
            Logger.log("mergeWsDepth---downDepths---return");
        } else {
            hideLoadingView();
            startProgressAnimation();
        }
    }

    @Override
    public void initListener() {
        // Created here and used by submitSwap, so a submit needs this to have run first.
        vaultSwapper = new VaultSwapper(this, getActivity());
    }

    public final void onDepthsError(Throwable error) {
        hideLoadingView();
        startProgressAnimation();
    }

    /**
     * Styles the form, connects every click and text handler, and creates the slippage dialog.
     */
    @Override
    public void initView() {
        binding.linearLayoutThird.setBackground(ResourceUtils.createRoundedDrawable(ResourceUtils.getDrawable(R.drawable.background_white_corner_4), 4.0F));
        binding.layoutSecond.setSelected(true);
        // Runs once after the first layout to focus the first field and open the keyboard, then
        // removes itself.
        binding.layoutSecond.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardUtil.showSoftInput(binding.fontEditFirst);
                binding.fontEditFirst.setFocusable(true);
                binding.fontEditFirst.requestFocus();
                binding.layoutSecond.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.imageView.setOnClickListener(v -> onPairSwapClick(v));
        binding.layoutFirst.setOnClickListener(v -> onMaxBalanceClick(v));

        // Both fields use the same display transform.
        binding.fontEditSecond.setTransformationMethod(DecimalUtils.commaToDotTransform());
        binding.fontEditFirst.setTransformationMethod(DecimalUtils.commaToDotTransform());
        // Both watchers act on the finished text, and setText inside them runs them again, which
        // the handlers allow for.
        binding.fontEditFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                formatAmountA();
            }
        });
        binding.fontEditSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                formatAmountB();
            }
        });
        binding.fontEditFirst.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus leaves editingA as it was; only gaining focus changes which field
                // drives.
                if (hasFocus) editingA = true;
                binding.layoutSecond.setSelected(hasFocus);
            }
        });
        binding.fontEditSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) editingA = false;
                binding.layoutThird.setSelected(hasFocus);
            }
        });
        binding.linearLayoutFirst.setOnClickListener(v -> onSubmitClick(v));
        binding.textViewSixth.setOnClickListener(v -> onIconAClick(v));
        binding.imageFifth.setOnClickListener(v -> onIconAHintClick(v));
        binding.textViewFourth.setOnClickListener(v -> onIconBClick(v));
        binding.imageSixth.setOnClickListener(v -> onIconBHintClick(v));
        binding.textViewEighth.setOnClickListener(v -> onIconCClick(v));
        binding.imageSeventh.setOnClickListener(v -> onIconCHintClick(v));
        binding.textViewEleventh.setOnClickListener(v -> onIconDClick(v));
        binding.imageEighth.setOnClickListener(v -> onTooltipNClick(v));
        binding.imageFourth.setOnClickListener(v -> onReverseClick(v));
        binding.textViewSecond.setOnClickListener(v -> onReverseLabelClick(v));
        binding.linearLayoutFourth.setOnClickListener(v -> onPickTokenAClick(v));
        binding.linearLayoutFifth.setOnClickListener(v -> onPickTokenBClick(v));
        binding.swapLoadingView.setOnClickListener(v -> onRefreshClick(v));
        binding.textViewNinth.setOnClickListener(v -> onSlippageClick(v));
        binding.imageFirst.setOnClickListener(v -> onOperationsClick(v));

        initSlippageDialog();
    }

    /**
     * Handles the zipped response. It first refreshes the market list, replacing market with its
     * fresh entry if unchanged. It then applies the depth only if it belongs to the current
     * market, so replies for a market switched away from are dropped. In every case the countdown
     * restarts and loading is hidden.
     */
    public final void onDepthPairLoaded(boolean recalcAmounts, Pair pair) {
        if (pair.second != null && GuardianHelper.isResponseOk((BaseResponseV3) pair.second)) {
            VaultManager.getInstance(APP.getInstance()).setMarkets((List) ((BaseResponseV3) pair.second).getData());
            MarketVault selectedMarket = VaultManager.getInstance(APP.getInstance()).getSelectedMarket();
            if (market.market.equalsIgnoreCase(selectedMarket.market)) market = selectedMarket;
        }
        if (pair.first != null && ((BaseResponseV3) pair.first).getResultInfo().isSuccessful()) {
            // A depth without a market name is taken to be for the current market.
            if (StringUtils2.isEmpty(((GetDepthsResponse) ((BaseResponseV3) pair.first).getData()).market)) {
                ((GetDepthsResponse) ((BaseResponseV3) pair.first).getData()).market = market.market;
            }
            if (market.market.equalsIgnoreCase(((GetDepthsResponse) ((BaseResponseV3) pair.first).getData()).market)) {
                depths = MarketDataManager.getInstance(APP.getInstance()).fillDepthSizes((GetDepthsResponse) ((BaseResponseV3) pair.first).getData(),
                    ((GetDepthsResponse) ((BaseResponseV3) pair.first).getData()).market.replace("VAULT-", "").replace("VAULT", ""));
                // Taking the REST timestamp makes websocket pushes not newer than this book be
                // dropped.
                lastDepthTimestamp = depths.timestamp;
                updateDepthSummary();
                refreshPrice(recalcAmounts);
            }
        }
        startProgressAnimation();
        hideLoadingView();
    }
}
