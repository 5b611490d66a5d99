/*
 * Full-screen dialog for choosing standard or fast gas pricing and a gas limit, then writing the
 * result into every gas setting held in GuardianHelper's static state. setGasSetting copies the
 * selected setting's fast flag and user gas limit and fills the views through updateViews.
 * GuardianHelper.selectedGasSetting and gasResponse must already be filled, because setGasSetting
 * and every handler read them. The seek bar and the two speed panels change gasLimit and fastMode
 * and refresh the fee labels via updateFeeDisplay. Saving runs applyGasSettings before dismissing,
 * and every dismissal, saved or cancelled, fires the confirm listener.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogSetFeeGasBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

public class GasSettingDialog extends BaseDialog {

    /**
     * Called with a null view from the dismiss listener, whether the dialog was saved or
     * cancelled.
     */
    public View.OnClickListener confirmListener;
    public Context context;
    public DialogSetFeeGasBinding binding;

    public int progress = 0;
    public int sliderStep = 0;
    /**
     * True when the max (fast) gas price is chosen; set in setGasSetting and changed only by the
     * two speed panels.
     */
    public boolean fastMode = false;
    /**
     * Current gas limit as a decimal integer string, set by setGasSetting and the seek bar and
     * parsed with BigInteger/BigDecimal by the fee code.
     */
    public String gasLimit = "";
    public GetGasSettingResponse gasSettingResponse;
    public int feeIndex;
    public int bizType;
    /**
     * Static, so it is shared by all dialog instances: it maps a points gas token to its real
     * symbol, because applyGasSettings overwrites setting.symbol with the voucher label and later
     * runs still need the original symbol.
     */
    private static final Map<String, String> pointsSymbols = new HashMap<>();

    public GasSettingDialog(int bizType, @NonNull Context context) {
        // Delegates first, so bizType is still 0 while the views are built; it is only read later,
        // in updateViews.
        this(context, R.style.loopringdialog_fullscr);
        this.bizType = bizType;
    }

    public GasSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        LayoutInflater factory = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(factory, R.layout.dialog_set_fee_gas, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        // Listeners are attached here, but their handlers read GuardianHelper.selectedGasSetting,
        // so it must be set before the user interacts.
        bindListeners();
    }

    private void onCancelClick(View view) {
        // Drops taps that ClickGuard reports as too quick, like the other click handlers.
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        dismiss();
    }

    private void bindListeners() {
        binding.titleView.setOnBackClickListener(this::onCancelClick);
        binding.titleView.setRightVisibility(View.GONE);
        binding.firstRow.setBackground(ResourceUtils.createStrokeDrawable(0, ResourceUtils.getColor(R.color.white_trans_5),
                DensityUtil2.dp2px(context, 1), DensityUtil2.dp2px(context, 8)));

        binding.gasSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //计算currentGasLimit
                //currentGasLimit = gasLimit+ (maxGasLimit-gasLimit)*progress/100
                GetGasSettingResponse.GasSetting gas = GuardianHelper.selectedGasSetting;
                // Maps progress linearly from gasLimit to maxGasLimit, multiplying before the
                // truncating division. For example, base 21000, max 31000 and progress 37 give
                // 10000*37/100 + 21000 = 24700. setProgress in updateViews also reaches here,
                // since fromUser is ignored.
                BigInteger total = new BigInteger(gas.maxGasLimit).subtract(new BigInteger(gas.gasLimit));
                BigInteger temp = total.multiply(new BigInteger(String.valueOf(progress)));
                BigInteger finalGas = temp.divide(new BigInteger("100")).add(new BigInteger(gas.gasLimit));
                gasLimit = finalGas.toString();
                binding.hint.setText(gasLimit);
                //刷新费用显示
                updateFeeDisplay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.firstPanel.setOnClickListener(this::onFastClick);
        binding.secondPanel.setOnClickListener(this::onStandardClick);
        binding.confirmButton.setOnClickListener(this::onSaveClick);
        // Runs on every dismissal (back, outside touch or save), so the call alone does not tell
        // the listener whether the user saved.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmListener != null) {
                    confirmListener.onClick(null);
                }
            }
        });
    }

    private void onFastClick(View v) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        // Already in fast mode, so nothing needs redrawing.
        if (fastMode) {
            return;
        }
        fastMode = true;
        updateSpeedButtons();
        updateFeeDisplay();
    }

    private void onStandardClick(View v) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        if (!fastMode) {
            return;
        }
        fastMode = false;
        updateSpeedButtons();
        updateFeeDisplay();
    }

    public final void updateSpeedButtons(){
        // iconStart marks fast and iconEnd marks standard; exactly one is selected.
        binding.iconStart.setSelected(fastMode);
        binding.iconEnd.setSelected(!fastMode);
    }

    /***
     * must update gaslimit,gasprice,fee
     */
    public final void updateViews() {
        // Row visibility depends only on bizType: the third row shows for 30, 1, 14, 303 and 25,
        // and the fourth row for the same codes except 14.
        int bizType = this.bizType;
        if (bizType == 30 || bizType == 1
                || bizType == 14 || bizType == 303
                || bizType == 25) {
            binding.thirdRow.setVisibility(View.VISIBLE);
        } else {
            binding.thirdRow.setVisibility(View.GONE);
        }

        if (bizType == 1 || bizType == 30
                || bizType == 303 || bizType == 25) {
            binding.fourthRow.setVisibility(View.VISIBLE);
        } else {
            binding.fourthRow.setVisibility(View.GONE);
        }

        // Prices are in wei, and dividing by 10^9 gives gwei, e.g. 2500000000 becomes 2.5 before
        // formatting. The caption shows the fast (max) price and the summary the standard price.
        String standardGas = DecimalUtils.divide(GuardianHelper.gasResponse.gasPrice, "1000000000");
        standardGas = DecimalUtils.formatNumber(standardGas, 2, 2, 0);

        String fastGas = DecimalUtils.divide(GuardianHelper.gasResponse.maxGasPrice, "1000000000");
        fastGas = DecimalUtils.formatNumber(fastGas, 2, 2, 0);

        binding.caption.setText(fastGas + "GWEI");

        binding.summary.setText(standardGas + "GWEI");
        updateSpeedButtons();
        // The initial labels come from the setting's stored feeShown and userSetGasLimit, not from
        // fastMode or gasLimit, until updateFeeDisplay runs.
        GetGasSettingResponse.GasSetting gas = GuardianHelper.selectedGasSetting;
        binding.valueSecond.setText(gas.gasLimit);
        binding.valueFirst.setText(gas.maxGasLimit);
        binding.hint.setText(gas.userSetGasLimit.toString());
        binding.labelFirst.setText(gas.feeShown.toPlainString() + " " + gas.symbol);
        // A fiat equivalent is shown only for non-points gas tokens; the points token gets an
        // empty second label.
        if (!"QuanolioFen".equalsIgnoreCase(gas.gasToken)) {
            binding.labelSecond.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                    DecimalUtils.formatFiat(CurrencyConverter.getInstance(APP.getInstance()).toFiat(gas.symbol, gas.feeShownFormat), 2));
        } else {
            binding.labelSecond.setText("");
        }
        binding.confirmButton.setSelected(true);

        // The bar moves only when the user limit exceeds the base limit. divide with rounding mode
        // 0 (ROUND_UP) keeps the dividend's scale. For example, user 24700, base 21000 and max
        // 31000 give 3700*100/10000 = 37.
        int gasLimitProgress = 0;
        if (gas.userSetGasLimit.compareTo(new BigDecimal(gas.gasLimit)) > 0) {
            gasLimitProgress = gas.userSetGasLimit.subtract(new BigDecimal(gas.gasLimit)).multiply(new BigDecimal(100)).divide(
                    new BigDecimal(gas.maxGasLimit).subtract(new BigDecimal(gas.gasLimit)), 0
                                                                                          ).intValue();
            binding.gasSeekBar.setProgress(gasLimitProgress);
        }
    }

    public final void onSaveClick(View v) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        // Settings are written into GuardianHelper before dismiss, so the dismiss listener sees
        // the saved values.
        applyGasSettings(context);
        dismiss();
    }

    public final void updateFeeDisplay() {
        GetGasSettingResponse.GasSetting gas = GuardianHelper.selectedGasSetting;

        // Fast mode prices with maxGasPrice and standard with gasPrice, both taken from the
        // selected setting only.
        String gasPriceToUse = gas.gasPrice;
        if (fastMode) {
            gasPriceToUse = gas.maxGasPrice;
        } else {
            gasPriceToUse = gas.gasPrice;
        }

        //user select fast fee show
        BigDecimal feeInEther;

        String finalGasLimit = gasLimit;
        // On V3 the shown fee also covers callGasLimit and preVerificationGas, e.g. 24700 + 50000
        // + 30000 = 104700 gas.
        if (UserOpManager.getInstance(APP.getInstance()).isV3()) {
            finalGasLimit = new BigInteger(gasLimit).add(new BigInteger(gas.callGasLimit))
                    .add(new BigInteger(gas.preVerificationGas)).toString();
        }
        BigDecimal fee = new BigDecimal(finalGasLimit).multiply(new BigDecimal(gasPriceToUse));
        if (gas.gasToken.compareToIgnoreCase("QuanolioFen") != 0) {
            // Tries TokenManager2 by gas token first and falls back to TokenManager by address. If
            // both return null, feeInEther stays null and the labels are left unchanged.
            BigDecimal converted = TokenManager2.getInstance(context).convertFromWei(gas.gasToken, fee);
            if (converted == null) {
                converted = TokenManager.getInstance(context).convertByAddress(gas.gasToken, fee);
            }
            int precision = TokenManager.getPrecisionBySymbol(gas.symbol);
            // Rounds up to the symbol's precision, so the shown fee is never below the real one,
            // then strips trailing zeros, e.g. 0.00049410 at precision 8 becomes 0.0004941.
            feeInEther = converted == null ? null : new BigDecimal(StringUtils2.stripTrailingZeros(
                    converted.setScale(precision, RoundingMode.UP).toPlainString()));
        } else {
            // Points fees are whole numbers rounded up, e.g. 74100.5 becomes 74101.
            feeInEther = fee.setScale(0, RoundingMode.UP);
        }
        if (feeInEther != null) {
            binding.labelFirst.setText(feeInEther.toPlainString() + " " + gas.symbol);
            if (!"QuanolioFen".equalsIgnoreCase(gas.gasToken)) {
                binding.labelSecond.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                        DecimalUtils.formatFiat(CurrencyConverter.getInstance(APP.getInstance()).toFiat(gas.symbol,
                                feeInEther.toString()), 2));
            } else {
                binding.labelSecond.setText("");
            }
        }
    }

    /**
     * Falls back to the base gasLimit when the user limit prints as empty, then refreshes all
     * views from the selected setting.
     */
    public GasSettingDialog setGasSetting(GetGasSettingResponse gasSettingResponse) {
        this.gasSettingResponse = gasSettingResponse;
        GetGasSettingResponse.GasSetting gasSetting = GuardianHelper.selectedGasSetting;
        fastMode = gasSetting.fast;
        gasLimit = gasSetting.userSetGasLimit.toString();
        if (StringUtils2.isEmpty(gasLimit)) {
            gasLimit = GuardianHelper.selectedGasSetting.gasLimit;
        }
        this.feeIndex = gasSettingResponse.feeIndex;
        updateViews();
        return this;
    }

    public GasSettingDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public final void applyGasSettings(Context context) {
        // Both flags start false and are set true below if any setting can be paid; layer2Enough
        // is set only by feeType 3 settings.
        gasSettingResponse.layer2Enough = false;
        gasSettingResponse.balanceEnough = false;
        // Stores the mode so the next setGasSetting restores it.
        GuardianHelper.selectedGasSetting.fast = this.fastMode;
        // Every setting in the shared response is updated with the same gasLimit and mode, not
        // only the selected one.
        for (GetGasSettingResponse.GasSetting setting : GuardianHelper.gasResponse.gasSetting.gasSettings) {
            String gasPriceToUse = setting.gasPrice;
            if (fastMode) {
                gasPriceToUse = setting.maxGasPrice;
                // Fast mode takes the third priority fee and standard the second, each only when
                // the list is long enough; otherwise maxPriorityFeePerGas keeps its previous
                // value.
                if (setting.maxPriorityFeePerGasList != null && setting.maxPriorityFeePerGasList.size() > 2) {
                    setting.maxPriorityFeePerGas = setting.maxPriorityFeePerGasList.get(2);
                }
            } else {
                gasPriceToUse = setting.gasPrice;
                if (setting.maxPriorityFeePerGasList != null && setting.maxPriorityFeePerGasList.size() > 1) {
                    setting.maxPriorityFeePerGas = setting.maxPriorityFeePerGasList.get(1);
                }
            }
            // The test uses the standard gasPrice even in fast mode. Settings where it is zero are
            // skipped and keep their old fee fields, and any positive one marks the response as
            // needing payment.
            if (new BigDecimal(setting.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                gasSettingResponse.needPay = true;
                setting.balanceEnough = false;
                setting.userSetGasLimit = new BigDecimal(gasLimit);
                setting.userSetGasPrice = new BigDecimal(gasPriceToUse);
                String finalGasLimit = gasLimit;
                if (UserOpManager.getInstance(APP.getInstance()).isV3()) {
                    BigInteger gasLimitBigInteger = new BigInteger(gasLimit);
                    BigInteger gasCallDataBigInteger = new BigInteger(setting.callGasLimit);
                    BigInteger gasVgBigInteger = new BigInteger(setting.preVerificationGas);
                    BigInteger total = gasLimitBigInteger.add(gasCallDataBigInteger).add(gasVgBigInteger);
                    finalGasLimit = total.toString();
                }
                if (setting.gasToken.compareToIgnoreCase("QuanolioFen") != 0) {
                    setting.feeInWei =
                            new BigDecimal(finalGasLimit).multiply(new BigDecimal(gasPriceToUse));
                    setting.feeInEther =
                            TokenManager2.getInstance(context).convertFromWei(setting.gasToken, setting.feeInWei);
                    if (setting.feeInEther == null) {
                        setting.feeInEther = TokenManager.getInstance(context)
                                .convertByAddress(setting.gasToken, setting.feeInWei);
                    }
                    // Fee fields and balance checks run only for a valid converted fee; otherwise
                    // balanceEnough stays false from above.
                    if (StringUtils2.isValid(setting.feeInEther)) {
                        int precision = TokenManager.getPrecisionBySymbol(setting.symbol);
                        setting.feeShown = setting.feeInEther.setScale(
                                precision,
                                RoundingMode.UP
                        );
                        setting.feeShown = new BigDecimal(StringUtils2.stripTrailingZeros(setting.feeShown.toPlainString()));
                        setting.feeShownFormat = DecimalUtils.formatToken(
                                setting.feeShown.toPlainString(), precision);
                        // The layer suffix depends on whether feeType is 3, the same case that is
                        // checked against the DEX balance below.
                        setting.feeShownLayer =
                                setting.feeShownFormat + " " + setting.symbol + ResourceUtils.getLayerSuffix(
                                        setting.feeType != 3);
                        if (setting.feeType == 3) {
                            setting.balanceEnough = BalanceDataManager.getInstance(context).
                                                            hasEnoughDexBalance(context,
                                                                                setting.gasToken,
                                                                                setting.feeInWei
                                                                               );
                            if (setting.balanceEnough) {
                                gasSettingResponse.layer2Enough = true;
                            }
                        } else {
                            setting.balanceEnough = BalanceDataManager.getInstance(context).
                                                            hasEnoughWalletBalance(context,
                                                                                   setting.gasToken,
                                                                                   setting.feeInWei
                                                                                  );
                        }
                        // Any single payable setting marks the whole response as having enough
                        // balance.
                        if (setting.balanceEnough) {
                            gasSettingResponse.balanceEnough = true;
                        }
                    }
                } else {
                    //point
                    setting.feeInEther =
                            new BigDecimal(gasPriceToUse).multiply(new BigDecimal(finalGasLimit));
                    setting.feeShown = setting.feeInEther.setScale(
                            0, RoundingMode.UP);
                    // Caches the real symbol unless it is already the voucher label, which happens
                    // once an earlier run has overwritten it. The cached symbol then supplies
                    // precision and the layer text.
                    String voucher = ResourceUtils.getString(R.string.last_voucher);
                    if (!voucher.equals(setting.symbol)) {
                        pointsSymbols.put(setting.gasToken, setting.symbol);
                    }
                    String pointsSymbol = pointsSymbols.containsKey(setting.gasToken)
                            ? pointsSymbols.get(setting.gasToken) : setting.symbol;
                    int precision = TokenManager.getPrecisionBySymbol(pointsSymbol);
                    setting.feeShownFormat = DecimalUtils.formatToken(
                            setting.feeShown.toPlainString(), precision);
                    setting.feeInEther = setting.feeShown;
                    setting.feeShownLayer = setting.feeShownFormat + " " + pointsSymbol;
                    // The symbol is replaced by the voucher label after use, which is why the
                    // cache above is needed on later runs.
                    setting.symbol = voucher;
                    //比较积分多少 判断积分是否足够
                    BigDecimal totalPoints = new BigDecimal(gasSettingResponse.gasSetting.remainPoint);
                    if (setting.feeInEther.compareTo(totalPoints) <= 0) {
                        setting.balanceEnough = true;
                        gasSettingResponse.balanceEnough = true;
                    } else {
                        setting.balanceEnough = false;
                    }
                }
            }
        }
    }
}
