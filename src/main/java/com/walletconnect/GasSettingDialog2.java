/*
 * Shows a cancelable dialog where the user picks the normal or fast gas price, then writes that
 * choice back into shared gas state. setGasSetting stores the response, copies the current fast
 * flag from WalletScreenHelper.d_3 and fills the labels from the first entry of
 * WalletScreenHelper.c_3. The two option views toggle fastSelected. Confirm either just closes,
 * or, when the choice differs from d_3, recomputes fees on every entry, asks UserOpGasManager for
 * a forced refresh and closes. Gas refresh is paused from construction until dismissal.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import quanolio.defi.wallet.databinding.DialogSetFeeGasUseropBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * Bottom-sheet dialog for choosing between the normal and fast gas price; shared state lives in
 * WalletScreenHelper.c_3 and WalletScreenHelper.d_3.
 */
public class GasSettingDialog2 extends AppDialog {

    /**
     * 快速交易
     */
    public boolean fastSelected = false;
    public Context context;
    public DialogSetFeeGasUseropBinding layoutBinding;
    public int initialSelection;
    /**
     * confirmListener runs when confirm leaves the choice unchanged, and cancelListener runs after
     * a changed choice is applied; both get a null view.
     */
    public View.OnClickListener confirmListener, cancelListener;
    /**
     * Must be set through setGasSetting before a changed choice is confirmed, since
     * applySelectedGas writes its layer2Enough, balanceEnough and needPay flags.
     */
    public GetGasSettingResponse gasResponse;

    public GasSettingDialog2(int selection, @NonNull Context context) {
        this(context, 2131951622);
        initialSelection = selection;
    }

    public GasSettingDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                2131493277, null, false);
        setContentView(layoutBinding.getRoot());

        // Back press or an outside tap cancels, which dismisses, so the dismiss listener still
        // resumes gas refresh.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        c();
        setupListeners();
    }

    /**
     * The two option views always show opposite selected states, driven only by fastSelected.
     */
    private void updateToggleSelection() {
        layoutBinding.c.setSelected(fastSelected);
        layoutBinding.d.setSelected(!fastSelected);
    }

    private void bindGasSettings() {
        // Reads index 0, so the shared gas settings list must hold at least one entry before
        // binding.
        GetGasSettingResponse.GasSetting gasSetting = WalletScreenHelper.c_3.gasSetting.gasSettings.get(0);
        // Dividing wei by 1000000000 gives gwei, e.g. a gasPrice of "25000000000" becomes 25
        // before formatting.
        String normalGasPrice = Amounts.formatRounded(Amounts.divide(gasSetting.gasPrice, "1000000000"), 2, 2, 0);
        String fastGasPrice = Amounts.formatRounded(Amounts.divide(gasSetting.maxGasPrice, "1000000000"), 2, 2, 0);

        // The fast label shows maxGasPrice and the normal label shows gasPrice.
        layoutBinding.l.setText(fastGasPrice + " GWEI");
        layoutBinding.m.setText(normalGasPrice + " GWEI");
        updateToggleSelection();

        layoutBinding.j.setText(gasSetting.feeShown.toPlainString() + " " + gasSetting.symbol);

        layoutBinding.k.setText(CurrencyFormatter.getCurrencySymbol(APP.e()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.e()).m(gasSetting.symbol, gasSetting.feeShownFormat), 2));

        layoutBinding.i.setSelected(true);
    }

    private void setupListeners() {

        // Refresh stays paused from here until the dismiss listener below resumes it.
        UserOpGasManager.pauseRefresh();

        layoutBinding.p.h(this::onCloseClicked);
        layoutBinding.p.f(View.GONE);
        layoutBinding.e.setBackground(AppResources.createStrokeDrawable(Color.TRANSPARENT, AppResources.getColor(2131099840), DensityUtil.dp2px(context, 1.0F), DensityUtil.dp2px(context, 8.0F)));

        layoutBinding.f.setOnClickListener(this::onSelectFast);
        layoutBinding.g.setOnClickListener(this::onSelectNormal);
        layoutBinding.i.setOnClickListener(this::onConfirmClicked);

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserOpGasManager.resumeRefresh();
            }
        });
    }

    private void onCloseClicked(View v) {
        // Taps that come too soon after an earlier one are dropped, so quick repeated taps act
        // only once.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        dismiss();
    }

    private void onSelectFast(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Tapping the already selected option does nothing.
        if (fastSelected) {
            return;
        }
        fastSelected = true;
        updateToggleSelection();
        onSelectionChanged();
    }

    private void onSelectNormal(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!fastSelected) {
            return;
        }
        fastSelected = false;
        updateToggleSelection();
        onSelectionChanged();
    }

    private void onConfirmClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // selection unchanged
        if (fastSelected ^ !WalletScreenHelper.d_3.fast) {
            if (confirmListener != null) {
                confirmListener.onClick(null);
            }
            dismiss();
            return;
        }
        applySelectedGas(context);
        // Requested only after applySelectedGas has updated the shared state, so the refresh sees
        // the new price.
        UserOpGasManager.requestForceRefresh();
        if (cancelListener != null) {
            cancelListener.onClick(null);
        }
        dismiss();
    }

    private void onSelectionChanged() {
    }

    private void applySelectedGas(Context context) {
        GetGasSettingResponse.GasSetting selectedGas = WalletScreenHelper.d_3;
        // Same equality test as in onConfirmClicked, so calling this with an unchanged choice
        // changes nothing.
        if (fastSelected ^ !selectedGas.fast) {
            return;
        }

        // Both flags are cleared first so they end true only if some entry below sets them.
        gasResponse.layer2Enough = false;
        gasResponse.balanceEnough = false;
        selectedGas.fast = fastSelected;
        String selectedGasPrice = "";
        String maxPriorityFeePerGas = "";
        // Every entry is rewritten, but only the last entry's price and priority fee reach WalletScreenHelper.c_3
        // after the loop; with no entries both stay empty.
        for (GetGasSettingResponse.GasSetting gasSetting : WalletScreenHelper.c_3.gasSetting.gasSettings) {
            if (fastSelected) {
                selectedGasPrice = gasSetting.maxGasPrice;
                // Fast takes priority fee index 2 and normal index 1; a shorter or null list keeps
                // the entry's existing maxPriorityFeePerGas.
                if (gasSetting.maxPriorityFeePerGasList != null && gasSetting.maxPriorityFeePerGasList.size() > 2) {
                    gasSetting.maxPriorityFeePerGas = gasSetting.maxPriorityFeePerGasList.get(2);
                }
                gasSetting.fast = true;
            } else {
                selectedGasPrice = gasSetting.gasPrice;
                if (gasSetting.maxPriorityFeePerGasList != null && gasSetting.maxPriorityFeePerGasList.size() > 1) {
                    gasSetting.maxPriorityFeePerGas = gasSetting.maxPriorityFeePerGasList.get(1);
                }
                gasSetting.fast = false;
            }
            maxPriorityFeePerGas = gasSetting.maxPriorityFeePerGas;

            // Fees are computed only for entries whose gasPrice is above zero; a non-numeric
            // string here throws NumberFormatException.
            if (new BigDecimal(gasSetting.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                gasResponse.needPay = true;
                gasSetting.balanceEnough = false;
                gasSetting.userSetGasLimit = new BigDecimal(gasSetting.gasLimit);
                gasSetting.userSetGasPrice = new BigDecimal(selectedGasPrice);
                // Fee is maxGasLimit times the chosen price, e.g. 21000 × 30000000000 =
                // 630000000000000 wei.
                gasSetting.feeInWei = new BigDecimal(gasSetting.maxGasLimit).multiply(new BigDecimal(selectedGasPrice));
                gasSetting.feeInEther = Layer1Tokens.getInstance(context).g(gasSetting.gasToken, gasSetting.feeInWei);
                // When Layer1Tokens yields null, the conversion falls back to SharedTokenManager.
                if (gasSetting.feeInEther == null) {
                    gasSetting.feeInEther = SharedTokenManager.getShared(context).l(gasSetting.gasToken, gasSetting.feeInWei);
                }
                boolean feeInEtherValid = TextChecks.isNotEmpty(gasSetting.feeInEther);
                if (feeInEtherValid) {
                    int digits = TokenManager.getPrecisionBySymbol(gasSetting.symbol);
                    // Rounds up at the token's precision, so with 4 digits a fee of 0.00063 is
                    // shown as 0.0007 rather than understated.
                    gasSetting.feeShown = new BigDecimal(TextChecks.stripZeros(gasSetting.feeInEther.setScale(digits, RoundingMode.UP).toPlainString()));
                    gasSetting.feeShownFormat = Amounts.plainFee(gasSetting.feeShown.toPlainString(), digits);
                    gasSetting.feeShownLayer = gasSetting.feeShownFormat + " " + gasSetting.symbol + AppResources.getLayerSuffix(gasSetting.feeType != 3);
                    // Fee type 3 checks balance through A and also marks layer2Enough; every other
                    // type uses B.
                    if (gasSetting.feeType == 3) {
                        if (BalanceRepository.get(context).A(context, gasSetting.gasToken, gasSetting.feeInWei)) {
                            gasResponse.layer2Enough = true;
                            gasSetting.balanceEnough = true;
                        }
                    } else {
                        gasSetting.balanceEnough = BalanceRepository.get(context).B(context, gasSetting.gasToken, gasSetting.feeInWei);
                    }
                    // One entry with enough balance is enough to mark the whole response as
                    // affordable.
                    if (gasSetting.balanceEnough) {
                        gasResponse.balanceEnough = true;
                    }
                }
            }
        }
        WalletScreenHelper.c_3.gasPrice = selectedGasPrice;
        WalletScreenHelper.c_3.maxPriorityFeePerGas = maxPriorityFeePerGas;
    }

    /**
     * Call this before showing: it sets the starting selection from d_3 and fills the labels, and
     * it returns this for chaining.
     */
    public GasSettingDialog2 setGasSetting(GetGasSettingResponse response) {
        gasResponse = response;
        fastSelected = WalletScreenHelper.d_3.fast;
        bindGasSettings();
        return this;
    }

    public GasSettingDialog2 setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public GasSettingDialog2 setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
