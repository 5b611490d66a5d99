/*
 * Builds the wallet's fee and confirmation dialogs and routes each button back to a
 * FeeActionAdapter or a GasLimitCallback. showFeeDialog reads the shared
 * ActivityStatusUtils.gasResponse and selectedGasSetting to pick one of four fee layouts, and it
 * sets whether the confirm button is selected; the click handlers act on confirm only through that
 * selected state. The gas pickers go through showGasChooser and toDialogCallback, which turn a
 * picker's onReject and onConfirm into the caller's onConfirm and onCancel. showGasLimitDialog
 * maps a seek bar onto the range from gasLimit to maxGasLimit and calls updateFeeEstimate, which
 * rewrites the passed GasSetting in place. Every alert popup uses PopupBuilder's shared instance
 * and closes through its static dismiss.
 */
package com.walletconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogSelectFeeGaslimitBinding;
import quanolio.defi.wallet.databinding.DialogShowFeeCommonBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

import org.linusu.R;

public class ActionCallbacks {

    /**
     * The result of a fee dialog or popup. The dialogs and popups in this class pass 0 as flag,
     * while toDialogCallback passes a picker's own flag on unchanged.
     */
    public interface FeeActionCallback {
        void onCancel(int flag);

        void onConfirm(int flag);
    }

    /**
     * Receives the chosen gas limit as a decimal string; the only caller in this class,
     * onGasLimitConfirm, passes needSave as true.
     */
    public interface GasLimitCallback {
        void onGasLimitChanged(String gasLimit, boolean needSave);
    }

    /**
     * Base for callers of the fee dialogs. The text getters default to empty strings and onClose
     * and onShow do nothing, so a subclass overrides only onCancel, onConfirm and what else it
     * needs. showFeeDialog takes its texts from its args array, not from these getters.
     */
    public abstract static class FeeActionAdapter implements FeeActionCallback {
        public void onClose() {
        }

        public String getTitle() {
            return "";
        }

        public String getContent() {
            return "";
        }

        public String getConfirmText() {
            return "";
        }

        public String getCancelText() {
            return "";
        }

        public String getExtraText() {
            return "";
        }

        public void onShow() {
        }
    }

    /**
     * The callback of the gas and user-operation flows, with every answer defaulting to nothing,
     * so a caller overrides only those it needs. The gas pickers report a picked option through
     * onReject and a dismissal through onConfirm. A flow's go-ahead (onSuccess, onChosen) reaches
     * onReject, and its failure (onFailed, onPositiveClick after an error toast) reaches onConfirm.
     * getCallData is the call data the fee is estimated for, getContent's by default.
     */
    public abstract static class DialogCallback extends FeeActionAdapter {
        @Override
        public void onCancel(int flag) {
        }

        @Override
        public void onConfirm(int flag) {
        }

        public void onReject(int flag) {
        }

        public void onDismissed() {
        }

        public void onShown() {
        }

        public void onGasRefreshed() {
        }

        public void onSuccess(int type) {
            onReject(type);
        }

        public void onChosen(int type) {
            onReject(type);
        }

        public void onFailed(int type) {
            onConfirm(type);
        }

        public void onPositiveClick(int type) {
            onConfirm(type);
        }

        public String getCallData() {
            return getContent();
        }

        /** The wallet the user operation is sent from; "" means the current wallet. */
        public String getSenderAddress() {
            return "";
        }

        /** The hash of the user operation being replaced; "" for a new one. */
        public String getUserOpHash() {
            return "";
        }

        /** The guardians' addresses, comma-separated; "" means those in the database. */
        public String getGuardianAddresses() {
            return "";
        }
    }

    /**
     * The cancel path of showFeeDialog dismisses first and then reports onCancel(0), and a null
     * callback just closes the dialog. In showFeeDialog this listener is replaced by the one for
     * onDismissClick.
     */
    public static void onCancelClick(final Dialog dialog, final FeeActionAdapter callback, View view) {
        dialog.dismiss();
        if (callback != null) {
            int flag = 0;
            callback.onCancel(flag);
        }
    }

    /**
     * Passes the contract address in args[4] to ActivityStatusUtils.copyText with the application
     * context. It is reachable only when showFeeDialog showed the contract row, which needs at
     * least six args.
     */
    public static void onLinkClick(final String[] args, View view) {
        ActivityStatusUtils.copyText(APP.getInstance(), args[4]);
    }

    /**
     * The selected state of the confirm button serves as its enable flag. showFeeDialog clears it
     * when the balance can't pay the fee, so taps then do nothing and the dialog stays open.
     */
    public static void onPositiveClick(final DialogShowFeeCommonBinding binding, final Dialog dialog, com.walletconnect.ActionCallbacks.FeeActionAdapter callback, View view) {
        if (binding.btnConfirm.isSelected()) {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm(0);
            }
        }
    }

    /**
     * Has the same effect as onCancelClick: it dismisses the dialog, then reports onCancel(0) if a
     * callback is set.
     */
    public static void onDismissClick(final Dialog dialog, com.walletconnect.ActionCallbacks.FeeActionAdapter callback, View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel(0);
        }
    }

    /**
     * Runs from the fee row, which showFeeDialog makes tappable only when the balance covers the
     * fee. Smart wallets get the gas chooser, and a pick reaches the onConfirm below through
     * toDialogCallback, which then rebuilds the row from ActivityStatusUtils.selectedGasSetting.
     * Other wallets get BottomFeeDialog, whose change refreshes only the fee text and not the fiat
     * value.
     */
    public static void onFeeDetailClick(int i, Activity activity, final DialogShowFeeCommonBinding binding, View view) {
        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
            showGasChooser(i, activity, ActivityStatusUtils.gasResponse, new FeeActionAdapter() {
                @Override
                public void onCancel(int flag) {
                }

                @Override
                public void onConfirm(int flag) {
                    binding.layoutFee.tvFee.setText(String.format(ResourceUtils.getString(R.string.mix_fee), ActivityStatusUtils.selectedGasSetting.feeShownLayer));
                    // QuanolioFen fees have no fiat value, so the converted amount is hidden
                    // rather than shown.
                    if ("QuanolioFen".equalsIgnoreCase(ActivityStatusUtils.selectedGasSetting.gasToken)) {
                        binding.layoutFee.tvFeeValue.setVisibility(View.GONE);
                    } else {
                        binding.layoutFee.tvFeeValue.setVisibility(View.VISIBLE);
                        // The fiat line passes the symbol and feeShownFormat to convertToCurrency,
                        // rounds the result with formatWithScale to scale 2 and puts the currency
                        // symbol in front.
                        binding.layoutFee.tvFeeValue.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + AddressFormatter.formatWithScale(CurrencyConverter.getInstance(APP.getInstance()).convertToCurrency(ActivityStatusUtils.selectedGasSetting.symbol, ActivityStatusUtils.selectedGasSetting.feeShownFormat), 2));
                    }
                }
            });
        } else {
            BottomFeeDialog feeDialog = new BottomFeeDialog(activity).setActivity((BaseActivity) activity).setFeeDialogActionListener(new BottomFeeDialog.FeeDialogActionListener() {
                @Override
                public void onFeeChanged() {
                    binding.layoutFee.tvFee.setText(String.format(ResourceUtils.getString(R.string.mix_fee), ActivityStatusUtils.selectedGasSetting.feeShownLayer));
                }
            });
            feeDialog.show();
        }

    }

    /**
     * Acts only while confirm is selected, which updateFeeEstimate clears when the balance is
     * short. The value sent is userSetGasLimit as last written by updateFeeEstimate, and the
     * callback runs before the dialog closes.
     */
    public static void onGasLimitConfirm(final DialogSelectFeeGaslimitBinding binding, com.walletconnect.ActionCallbacks.GasLimitCallback gasLimitCallback, final GetGasSettingResponse.GasSetting gasSetting, Dialog dialog, View view) {
        if (!binding.btnConfirm.isSelected()) {
            return;
        }

        if (gasLimitCallback != null) {
            gasLimitCallback.onGasLimitChanged(gasSetting.userSetGasLimit.toString(), true);
        }
        dialog.dismiss();
    }

    /**
     * The back arrow closes the dialog without any callback. Values that updateFeeEstimate already
     * wrote into the GasSetting stay there.
     */
    public static void onGasLimitCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows the bottom fee sheet and returns it already shown. args needs at least four entries:
     * title, content, confirm text and cancel text, where an empty confirm or cancel text keeps
     * the layout's label. Type 16 with six or more args and a non-empty args[4] also shows the
     * contract row. The fee area and the confirm state come from the shared gas response, which is
     * read once, when the dialog is built.
     */
    public static Dialog showFeeDialog(Activity activity, final int i, final String[] args, final FeeActionAdapter callback) {
        // The network for the insufficient-fee warning; it changes only when the contract row
        // parses args[5].
        WalletNetWorkType networkType = WalletNetWorkType.Ethereum;
        final DialogShowFeeCommonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),  R.layout.dialog_show_fee_common, null, false);
        final Dialog dialog = new BaseDialog(activity, R.style.TransparentActivityTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, meaning full width and the height of the
        // content.
        lp.width = -1;
        lp.height = -2;
        // setOnClickListener further down replaces this listener with the one for onDismissClick;
        // both dismiss the dialog and report onCancel(0).
        binding.btnCancel.setOnClickListener((view) -> {
            onCancelClick(dialog, callback, view);
        });
        binding.tvTitle.setText(args[0]);
        binding.tvContent.setText(args[1]);
        if (StringUtils2.isNotEmpty(args[2])) {
            binding.btnConfirm.setText(args[2]);
        }
        if (StringUtils2.isNotEmpty(args[3])) {
            binding.btnCancel.setText(args[3]);
        }
        // args[4] holds a contract address and args[5] the network ordinal
        if ((args.length >= 6) && StringUtils2.isNotEmpty(args[4]) && (i == 16)) {
            binding.layoutContract.setVisibility(View.VISIBLE);
            binding.tvContractAddress.setText(SpanUtil.appendIcon(AccountUtils.toChecksumAddress(args[4]), R.drawable.icon_txt_link_blue));
            binding.tvContractAddress.setOnClickListener(view -> onLinkClick(args, view));
            // args[5] must be a decimal index within WalletNetWorkType.values(), or parsing or
            // indexing throws here.
            networkType = WalletNetWorkType.values()[Integer.parseInt(args[5])];
        } else {
            binding.layoutContract.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the space of the empty content line in the layout, unlike GONE.
        if (StringUtils2.isEmpty(args[1])) {
            binding.tvContent.setVisibility(View.INVISIBLE);
        }
        binding.btnConfirm.setOnClickListener(view -> onPositiveClick(binding, dialog, callback, view));
        binding.btnCancel.setOnClickListener(view -> onDismissClick(dialog, callback, view));
        // Fee layouts, checked in order. Type 52 hides the fee. A missing gas response or needPay
        // false shows the gas-free label. A covering balance shows the fee and its fiat value and
        // makes the row open the fee details. Otherwise the fee is shown with a warning and
        // confirm stays unselected.
        if (i == 52) {
            binding.layoutFee.getRoot().setVisibility(View.GONE);
            binding.btnConfirm.setSelected(true);
        } else if ((ActivityStatusUtils.gasResponse == null) || (!ActivityStatusUtils.gasResponse.needPay)) {
            binding.layoutFee.tvFee.setText(ResourceUtils.getString(R.string.txt_gasfree));
            binding.layoutFee.ivArrow.setVisibility(View.INVISIBLE);
            binding.btnConfirm.setSelected(true);
        } else if (ActivityStatusUtils.gasResponse.balanceEnough) {
            binding.layoutFee.tvFee.setText(String.format(ResourceUtils.getString(R.string.mix_fee), ActivityStatusUtils.selectedGasSetting.feeShownLayer));
            if ("QuanolioFen".equalsIgnoreCase(ActivityStatusUtils.selectedGasSetting.gasToken)) {
                binding.layoutFee.tvFeeValue.setVisibility(View.GONE);
            } else {
                binding.layoutFee.tvFeeValue.setVisibility(View.VISIBLE);
                binding.layoutFee.tvFeeValue.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + AddressFormatter.formatWithScale(CurrencyConverter.getInstance(APP.getInstance()).convertToCurrency(ActivityStatusUtils.selectedGasSetting.symbol, ActivityStatusUtils.selectedGasSetting.feeShownFormat), 2));
            }
            binding.btnConfirm.setSelected(true);
            // Only in this branch does the fee row react to taps.
            binding.layoutFee.getRoot().setOnClickListener(view -> onFeeDetailClick(i, activity, binding, view));
        } else {
            // With confirm unselected, onPositiveClick ignores taps. The fee text uses
            // getEthFeeText when that gives a value, and otherwise a message carrying the native
            // token name.
            binding.btnConfirm.setSelected(false);
            String ethFeeText = ActivityStatusUtils.getEthFeeText();
            if (StringUtils2.isNotEmpty(ethFeeText)) {
                binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131886120) + ethFeeText + " " + "" + "ETH");
            } else {
                binding.layoutFee.tvFee.setText(ResourceUtils.getFormattedString(2131886085, ResourceUtils.getNativeTokenName()));
            }
            // The warning is built from the fee text, the type i and the network, which is
            // Ethereum unless args[5] chose another.
            binding.tvWarning.setText(ActivityStatusUtils.describeNetworkAddress(ethFeeText, i, networkType));
            binding.tvWarning.setVisibility(View.VISIBLE);
        }
        dialog.show();
        return dialog;
    }

    /**
     * The return button dismisses and reports onConfirm(0). The close button only dismisses and
     * reports nothing.
     */
    public static void showPromptDialog(final Context context, final FeeActionAdapter callback) {
        PopupBuilder.getInstance().setContext(context).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View popupView, int measureSpec) {
                final TextView tvTitle = (TextView) popupView.findViewById(R.id.title);
                final TextView tvContent = (TextView) popupView.findViewById(R.id.content);
                ((LinearLayout) popupView.findViewById(R.id.ll_content)).setVisibility(View.VISIBLE);
                final TextView btnClose = (TextView) popupView.findViewById(R.id.close);
                final TextView btnReject = (TextView) popupView.findViewById(R.id.tv_reject);
                btnReject.setText(R.string.toast_return);
                tvTitle.setText(R.string.ui_contracts_text_limit_reason);
                tvContent.setText(R.string.ui_contracts_text_limit_reason_content);
                btnReject.setOnClickListener((view) -> {
                    onReturnClick(callback, view);
                });
                btnClose.setOnClickListener((view) -> {
                    onCloseClick(view);
                });
            }

            private static void onReturnClick(final FeeActionAdapter callback, View view) {
                PopupBuilder.dismiss();
                callback.onConfirm(0);
            }

            private static void onCloseClick(View view) {
                PopupBuilder.dismiss();
            }
        }).show();
    }

    /**
     * Close reports onCancel(0) and the other button reports onConfirm(0). The content line is
     * hidden but keeps its space.
     */
    public static void showScreenshotDialog(Activity activity, FeeActionAdapter callback) {
        PopupBuilder.getInstance().setContext(activity).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int i) {
                TextView tvTitle = (TextView) view.findViewById(R.id.title);
                TextView content = (TextView) view.findViewById(R.id.content);
                TextView tvCancel = (TextView) view.findViewById(R.id.close);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_reject);
                tvTitle.setText(R.string.screenshot_title);
                content.setVisibility(View.INVISIBLE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onCancel(0);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onConfirm(0);
                    }
                });
            }
        }).show();
    }

    /**
     * The V3 dialog gets both listeners. The other dialog is given only the confirm listener, so
     * onClickListener2 goes unused there.
     */
    public static void showGasSelector(int bizType, Context context, GetGasSettingResponse gasSettingResponse, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        if (ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
            new GasSettingDialog2(bizType, context).setGasSetting(gasSettingResponse).setConfirmListener(onClickListener).setCancelListener(onClickListener2).show();
        } else {
            new GasSettingDialog(bizType, context).setGasSetting(gasSettingResponse).setConfirmListener(onClickListener).show();
        }
    }

    /**
     * Taps that ClickUtils.isFastClick(1L) flags are dropped and nothing is shown. A V3 account
     * gets GasSelectorProDialog unless bizType is 9999 or 0; those types, like non-V3 accounts,
     * get FeeTokenDialog. Both dialogs receive the callback through toDialogCallback.
     */
    public static void showGasChooser(int bizType, Context context, GetGasSettingResponse response, FeeActionAdapter callback) {
        if (!ClickUtils.isFastClick(1L)) {
            if (ActivateStatusChecker.getInstance(APP.getInstance()).isV3() && bizType != 9999 && bizType != 0) {
                new GasSelectorProDialog(bizType, context).setGasSettingResponse(response).setCallback(toDialogCallback(callback)).show();
            } else {
                new FeeTokenDialog(bizType, context).setGasSetting(response).setCallback(toDialogCallback(callback)).show();
            }
        }
    }

    /** The gas chooser of a wallet being created; the picked setting is reported through onReject. */
    public static void showGasSettingDialog(int bizType, Context context, GetGasSettingResponse response, DialogCallback callback) {
        showGasChooser(bizType, context, response, callback);
    }

    /**
     * The gas pickers report a pick through onReject and a cancel through onConfirm. A plain
     * FeeActionAdapter hears them as onConfirm and onCancel, like the fee dialogs' buttons.
     */
    public static DialogCallback toDialogCallback(final FeeActionAdapter callback) {
        // null passes through as null. A DialogCallback is returned as itself, so its own onReject
        // and onConfirm keep their meaning without a wrapper.
        if (callback == null || callback instanceof DialogCallback) {
            return (DialogCallback) callback;
        }
        // In the wrapper, a pick (onReject) becomes the caller's onConfirm and a dismissal
        // (onConfirm) becomes its onCancel, with the flag unchanged. Through DialogCallback's
        // defaults, onSuccess and onChosen also end in onConfirm, and onFailed and onPositiveClick
        // end in onCancel.
        return new DialogCallback() {
            @Override
            public void onReject(int flag) {
                callback.onConfirm(flag);
            }

            @Override
            public void onConfirm(int flag) {
                callback.onCancel(flag);
            }
        };
    }

    /**
     * Explains the fee of gasSetting by formatting fee_info_content with feeShown and the symbol,
     * with a space before the symbol, and rendering it as HTML. Close reports onCancel(0) and the
     * other button reports onConfirm(0). type is never read.
     */
    public static void showFeeInfoDialog(Activity activity, Integer type, GetGasSettingResponse.GasSetting gasSetting, FeeActionAdapter callback) {
        PopupBuilder.getInstance().setContext(activity).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int i) {
                TextView tvTitle = (TextView) view.findViewById(R.id.title);
                TextView content = (TextView) view.findViewById(R.id.content);
                ((LinearLayout) view.findViewById(R.id.ll_content)).setVisibility(View.VISIBLE);
                TextView tvCancel = (TextView) view.findViewById(R.id.close);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_reject);
                tvTitle.setText(R.string.fee_info_title);
                content.setText(Html.fromHtml(String.format(activity.getApplicationContext().getString(R.string.fee_info_content),
                        gasSetting.feeShown, " " + gasSetting.symbol)));
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onCancel(0);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onConfirm(0);
                    }
                });
            }
        }).show();
    }

    /**
     * Bottom sheet for the gas limit. The labels show gasLimit as the minimum and maxGasLimit as
     * the maximum, both read as integer strings, and the seek progress counts as a percentage of
     * the span between them. Confirm starts selected, and each seek change runs updateFeeEstimate,
     * which may unselect it.
     */
    public static void showGasLimitDialog(final Context context, final GetGasSettingResponse.GasSetting gasSetting, final GasLimitCallback gasLimitCallback) {
        final DialogSelectFeeGaslimitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_fee_gaslimit, null, false);
        final Dialog dialog = new BaseDialog(context, R.style.TransparentActivityTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        binding.tvMinGasLimit.setText(gasSetting.gasLimit);
        binding.tvMaxGasLimit.setText(gasSetting.maxGasLimit);
        binding.tvGasLimit.setText(gasSetting.userSetGasLimit.toString());
        binding.tvFee.setText(gasSetting.feeShown.toString() + " " + gasSetting.symbol);
        binding.btnConfirm.setSelected(true);

        // Position the seek bar between the default and the maximum gas limit
        if (gasSetting.userSetGasLimit.compareTo(new BigDecimal(gasSetting.gasLimit)) > 0) {
            // progress = (user - min) * 100 / (max - min). The int 0 given to divide is
            // BigDecimal.ROUND_UP at the dividend's scale. With min 21000 and max 41000, a user
            // value of 31000 gives 50, and 25001 gives 20.005, rounded up to 21. At or below min
            // the bar keeps its layout default.
            binding.seekBar.setProgress(gasSetting.userSetGasLimit.subtract(new BigDecimal(gasSetting.gasLimit)).multiply(new BigDecimal(100)).divide(new BigDecimal(gasSetting.maxGasLimit).subtract(new BigDecimal(gasSetting.gasLimit)), 0).intValue());
        }

        binding.btnConfirm.setOnClickListener(view -> onGasLimitConfirm(binding, gasLimitCallback, gasSetting, dialog, view));
        binding.titleBar.setRightViewVisibility(View.GONE);
        // Back leaves through onGasLimitCancel, with no callback.
        binding.titleBar.setOnBackClickListener(view -> onGasLimitCancel(dialog, view));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverts the mapping in whole units: min + (max - min) * progress / 100, where
                // BigInteger division truncates. With min 21000, max 41000 and progress 33 the
                // result is 27600. The setProgress call above runs before this listener is set, so
                // opening the dialog doesn't recompute the fee.
                String userSetGasLimit = new BigInteger(gasSetting.maxGasLimit).subtract(
                        new BigInteger(gasSetting.gasLimit)).multiply(new BigInteger(String.valueOf(progress))).divide(new BigInteger("100")).add(new BigInteger(gasSetting.gasLimit)).toString();
                binding.tvGasLimit.setText(userSetGasLimit);
                updateFeeEstimate(binding, gasSetting, context, userSetGasLimit, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialog.show();
    }

    /**
     * Recomputes the fee on gasSetting in place. With isInput true, userSetValue is a gas limit
     * multiplied by gasPrice; otherwise it is a gas price multiplied by gasLimit. The method then
     * sets feeInEther, feeShown, feeShownFormat and balanceEnough and updates the dialog when
     * binding is non-null. It stores userSetValue last, as userSetGasLimit or userSetGasPrice.
     * Each of these strings must parse as a decimal number.
     */
    public static void updateFeeEstimate(final DialogSelectFeeGaslimitBinding binding, GetGasSettingResponse.GasSetting gasSetting, Context context, String userSetValue, boolean isInput) {
        if (isInput) {
            gasSetting.feeInWei = new BigDecimal(userSetValue).multiply(new BigDecimal(gasSetting.gasPrice));
        } else {
            gasSetting.feeInWei = new BigDecimal(userSetValue).multiply(new BigDecimal(gasSetting.gasLimit));
        }

        // QuanolioFen fees need no wei conversion. They are shown as whole units rounded up, so
        // 0.4 becomes 1.
        if (gasSetting.gasToken.compareToIgnoreCase("QuanolioFen") == 0) {
            gasSetting.feeInEther = gasSetting.feeInWei;
            gasSetting.feeShown = gasSetting.feeInEther.setScale(0, RoundingMode.UP);

            gasSetting.feeShownFormat = AddressFormatter.formatUpScale(gasSetting.feeShown.toPlainString(), TokenManager.getPrecisionBySymbol(gasSetting.symbol));
            // Reads the shared gasResponse, which must be non-null for QuanolioFen fees.
            BigDecimal remainPoint = new BigDecimal(ActivityStatusUtils.gasResponse.gasSetting.remainPoint);
            // The balance counts as enough when the unrounded feeInEther is at most remainPoint.
            // With 4 remaining, a fee of 4 passes and 4.4 fails, even though both round up to 5 or
            // less for display.
            if (gasSetting.feeInEther.compareTo(remainPoint) <= 0) {
                gasSetting.balanceEnough = true;
            } else {
                gasSetting.balanceEnough = false;
            }
        } else {
            // AmountConverter converts from wei first, and TokenManager.fromWei is used only when
            // that returns null.
            gasSetting.feeInEther = AmountConverter.getInstance(context).convertFromWei(gasSetting.gasToken, gasSetting.feeInWei);

            if (gasSetting.feeInEther == null) {
                gasSetting.feeInEther = TokenManager.getInstance(context).fromWei(gasSetting.gasToken, gasSetting.feeInWei);
            }

            int decimal = TokenManager.getPrecisionByAddress(gasSetting.gasToken);
            // Other tokens round HALF_UP at their precision, unlike the round-up used for
            // QuanolioFen.
            gasSetting.feeShown = gasSetting.feeInEther.setScale(decimal, RoundingMode.HALF_UP);
            gasSetting.feeShownFormat = AddressFormatter.formatUpScale(gasSetting.feeShown.toPlainString(), decimal);
            // feeType 3 has its own balance check. Both checks receive the wei amount, not the
            // rounded figure shown.
            if (gasSetting.feeType == 3) {
                gasSetting.balanceEnough = BalanceChecker.getInstance(context).isBalanceEnoughForType3(context, gasSetting.gasToken, gasSetting.feeInWei);
            } else {
                gasSetting.balanceEnough = BalanceChecker.getInstance(context).isBalanceEnough(context, gasSetting.gasToken, gasSetting.feeInWei);
            }
        }

        // With a null binding only the GasSetting is updated, so callers can reuse the calculation
        // without a dialog.
        if (binding != null) {
            if (gasSetting.balanceEnough) {
                binding.tvInsufficient.setVisibility(View.INVISIBLE);
                binding.btnConfirm.setSelected(true);
            } else {
                binding.tvInsufficient.setVisibility(View.VISIBLE);
                binding.btnConfirm.setSelected(false);
            }

            binding.tvFee.setText(gasSetting.feeShown.toString() + " " + gasSetting.symbol);
        }

        // isInput decides which user field receives the value, to match the multiplication at the
        // top.
        if (isInput) {
            gasSetting.userSetGasLimit = new BigDecimal(userSetValue);
        } else {
            gasSetting.userSetGasPrice = new BigDecimal(userSetValue);
        }
    }

    /**
     * Resign dismisses and reports onConfirm(0); close dismisses and reports onCancel(0).
     */
    public static void showResignDialog(final Context context, final FeeActionAdapter callback) {
        PopupBuilder.getInstance().setContext(context).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int i) {
                TextView tvTitle = (TextView) view.findViewById(R.id.title);
                TextView tvInfo = (TextView) view.findViewById(R.id.content);
                ((LinearLayout) view.findViewById(R.id.ll_content)).setVisibility(View.VISIBLE);
                TextView tvCancel = (TextView) view.findViewById(R.id.close);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_reject);
                tvConfirm.setText(R.string.resign);
                tvTitle.setText(R.string.error_preTransaction);
                tvInfo.setText(R.string.preTransaction_info);
                tvConfirm.setOnClickListener((view2) -> {
                    onResignClick(callback, view2);
                });
                tvCancel.setOnClickListener((view1) -> {
                    onCloseButtonClick(callback, view1);
                });
            }

            public static void onResignClick(final FeeActionAdapter callback, View view) {
                PopupBuilder.dismiss();
                callback.onConfirm(0);
            }

            public static void onCloseButtonClick(final FeeActionAdapter callback, View view) {
                PopupBuilder.dismiss();
                callback.onCancel(0);
            }
        }).show();
    }

    /**
     * Labels and callbacks cross here. The close button, labeled with the yes-transfer text,
     * reports onCancel(0). The other button, labeled with the not-transfer text and tinted in the
     * primary color, reports onConfirm(0). A caller's onConfirm therefore means the user declined
     * the transfer.
     */
    public static void showWarningDialog(Activity activity, FeeActionAdapter callback) {
        PopupBuilder.getInstance().setContext(activity).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int i) {
                TextView tvTitle = (TextView) view.findViewById(R.id.title);
                TextView tvInfo = (TextView) view.findViewById(R.id.content);
                ((LinearLayout) view.findViewById(R.id.ll_content)).setVisibility(View.VISIBLE);
                TextView tvCancel = (TextView) view.findViewById(R.id.close);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_reject);
                tvTitle.setText(R.string.txt_victim_account);
                tvInfo.setText(R.string.txt_victim_account_tip);
                tvCancel.setText(R.string.txt_yes_transfer);
                tvConfirm.setText(R.string.txt_not_transfer);
                tvConfirm.setTextColor(ResourceUtils.getColor(R.color.app_color_primary));
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onCancel(0);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupBuilder.dismiss();
                        callback.onConfirm(0);
                    }
                });
            }
        }).show();
    }

    /**
     * Opens showFeeDialog as type 37 and forwards either result as flag 0, calling
     * PopupBuilder.dismiss before each one. The fee dialog has already been dismissed by its own
     * click handler.
     */
    public static void showFeeWithCallback(FragmentActivity activity, String[] args, FeeActionAdapter callback) {
        showFeeDialog(activity, 37, args, new FeeActionAdapter() {
            @Override
            public void onCancel(int i) {
                PopupBuilder.dismiss();
                callback.onCancel(0);
            }

            @Override
            public void onConfirm(int i) {
                PopupBuilder.dismiss();
                callback.onConfirm(0);
            }
        });
    }
}
