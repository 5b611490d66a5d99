/*
 * Bottom-anchored confirmation dialog that shows a title, a message, an optional address row and a
 * fee panel, then reports the user's choice through callback. The constructor builds views with
 * initViews and then fills the fee panel with loadGasData, which takes one of three routes:
 * feeType 52 hides the panel, the isV3 route registers gasListener with UserOpGasManager and draws
 * through updateFeeView, and every other case draws through updateFeeState. All fee data comes
 * from static state in ActivityStatusUtils (gasResponse, selectedGasSetting, busy, counter), and
 * reload redraws from it. The selected state of btnConfirm acts as its enabled flag and is
 * recomputed by the drawing methods and the risk checkbox.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogShowFeeCommonBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

public class FeeConfirmDialog extends Dialog {
    /**
     * Inflated view binding; dismiss sets it to null, after which loadGasData returns without
     * drawing.
     */
    public DialogShowFeeCommonBinding binding;
    /**
     * Dialog kind from the caller; 16 allows the address row, and 52 hides the fee panel in both
     * loadGasData and updateFeeState.
     */
    public int feeType;
    /**
     * Receives the result: the confirm button calls onReject(0) and cancel calls onConfirm(0); it
     * may be null and is cleared on dismiss.
     */
    public ActionCallbacks.DialogCallback callback;
    /**
     * Starts as Ethereum and is replaced only when initViews shows the address row; it is passed
     * to describeNetworkAddress for the shortfall tip.
     */
    public WalletNetWorkType networkType;
    /**
     * Index 0 is the title and 1 the message, while 2 and 3 are optional button labels; indexes 0
     * to 3 are read without a length check, so at least four entries are required.
     */
    public String[] feeTexts;
    /**
     * Host screen passed to the gas selector and chooser dialogs; it stays null until withActivity
     * is called.
     */
    public BaseActivity activity;
    public Context context;
    /**
     * Listener registered with UserOpGasManager on the V3 route and also passed to applyManualGas,
     * so gas results can redraw this panel.
     */
    public ActionCallbacks.DialogCallback gasListener;
    /**
     * Created in initViews but attached only by updateFeeView on the V3 route, to
     * layoutFeeSetting.
     */
    public View.OnClickListener settingClickListener;
    /**
     * Attached by updateFeeView to layoutGasSource on the V3 route, or to layoutFeeSetting when a
     * fee is due otherwise.
     */
    public View.OnClickListener infoClickListener;

    public FeeConfirmDialog(@NonNull Context ctx, int type, String[] feeTexts, ActionCallbacks.DialogCallback callback) {
        super(ctx, 2131951622);
        // Set before initViews so that an ordinal parsed from feeTexts[5] can replace it.
        this.networkType = WalletNetWorkType.Ethereum;
        this.feeType = type;
        this.feeTexts = feeTexts;
        this.callback = callback;
        // Order matters: loadGasData reads binding, which initViews creates.
        this.initViews(ctx);
        this.loadGasData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, including a back press or an outside touch, since Dialog
        // cancel ends in dismiss; afterwards binding is null, so loadGasData and reload stop
        // drawing.
        ActivityStatusUtils.resetGasState();

        binding = null;
        activity = null;
        callback = null;
    }

    public final void initViews(Context ctx) {
        context = ctx;
        // Inflated without a parent and then set as content, so binding.getRoot() is the whole
        // dialog view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), 2131493282, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Anchored to the bottom edge; the width and height below are written into the window's
        // attribute object.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        binding.tvTitle.setText(feeTexts[0]);
        binding.tvMessage.setText(feeTexts[1]);
        // An empty label keeps whatever button text the layout already defines.
        if (StringUtils2.isNotEmpty(feeTexts[2])) {
            binding.btnConfirm.setText(feeTexts[2]);
        }
        if (StringUtils2.isNotEmpty(feeTexts[3])) {
            binding.btnCancel.setText(feeTexts[3]);
        }
        // feeTexts[4] holds an address and feeTexts[5] the network ordinal
        if (feeTexts.length >= 6 && StringUtils2.isNotEmpty(feeTexts[4])
                && feeType == 16) {
            binding.layoutAddress.setVisibility(View.VISIBLE);
            // Shows the checksum form of the address with an icon appended, while the tap handler
            // copies the raw feeTexts[4].
            binding.tvAddress.setText(SpanUtil.appendIcon(
                    AccountUtils.toChecksumAddress(feeTexts[4]),
                    2131231383
            ));
            binding.tvAddress.setOnClickListener(view -> openFeeLink(view));
            // The ordinal must lie within WalletNetWorkType.values(): for example "0" picks the
            // first constant, and a non-numeric string makes parseInt throw.
            networkType = WalletNetWorkType.values()[Integer.parseInt(feeTexts[5])];
        } else {
            binding.layoutAddress.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the message's space in the layout, unlike GONE.
        if (StringUtils2.isEmpty(feeTexts[1])) {
            binding.tvMessage.setVisibility(View.INVISIBLE);
        }
        binding.btnConfirm.setOnClickListener((view) -> onConfirmClick(view));
        binding.btnCancel.setOnClickListener((view) -> onCancelClick(view));
        binding.layoutRiskConfirm.setOnClickListener((view) -> onCheckboxClick(view));

        // Stored rather than attached here; updateFeeView decides which fee views receive them.
        settingClickListener = (view) -> onSettingsClick(view);
        infoClickListener = (view) -> onMoreInfoClick(view);
    }

    public final void loadGasData() {
        // After dismiss, binding is null, so reload does nothing.
        if (binding == null) return;

        if (feeType == 52) {
            binding.layoutFee.getRoot().setVisibility(View.GONE);
            binding.btnConfirm.setSelected(true);
        } else if (ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
            // Only onReject and onDismissed redraw; onConfirm is empty, so a gas result delivered
            // through it leaves the panel unchanged.
            gasListener = new ActionCallbacks.DialogCallback() {
                @Override
                public void onConfirm(int requestCode) {
                }

                @Override
                public void onReject(int requestCode) {
                    updateFeeView();
                }

                @Override
                public void onDismissed() {
                    super.onDismissed();
                    updateFeeView();
                }
            };
            // onGasRefresh later passes this same listener to applyManualGas.
            UserOpGasManager.setCallback(gasListener);

            binding.layoutFee.layoutGasSource.setVisibility(View.VISIBLE);
            // The V3 route shows the amount in tvFeeAmount and the gas source in layoutGasSource
            // instead of tvFee; updateFeeView fills them.
            binding.layoutFee.tvFee.setVisibility(View.GONE);
            binding.layoutFee.tvFeeFiat.setTextColor(ResourceUtils.getColor(2131099836));
            updateFeeView();
        } else {
            updateFeeState();
        }
    }

    public final void openFeeLink(View view) {
        // Copies the address string exactly as passed in, not the checksummed text shown.
        ActivityStatusUtils.copyText(APP.getInstance(), feeTexts[4]);
    }

    public final void onConfirmClick(View view) {
        // Unselected means disabled: taps do nothing until a drawing method or the risk checkbox
        // selects the button.
        if (binding.btnConfirm.isSelected()) {
            if (callback != null) {
                // Confirmation is reported through onReject(0), the reverse of onCancelClick.
                callback.onReject(0);
            }
            // The gas manager is reset first; dismiss then also clears the ActivityStatusUtils gas
            // state.
            UserOpGasManager.reset();
            dismiss();
        }
    }

    public final void onCancelClick(View view) {
        // Cancel always proceeds, reporting through onConfirm(0).
        if (callback != null) {
            callback.onConfirm(0);
        }
        UserOpGasManager.reset();
        dismiss();
    }

    public final void onCheckboxClick(View view) {
        // Ignores taps that isFastClick reports as too close to the previous one.
        if (ClickUtils.isFastClick(1L)) {
            return;
        }

        // Unticking always disables confirm; ticking enables it only when gasResponse reports
        // enough balance, so a shortfall keeps confirm disabled even after the risk is
        // acknowledged.
        if (binding.ivRiskConfirm.isSelected()) {
            binding.ivRiskConfirm.setSelected(false);
            binding.btnConfirm.setSelected(false);
            binding.ivRiskConfirm.setImageDrawable(ResourceUtils.getDrawable(2131231360));
        } else {
            binding.ivRiskConfirm.setSelected(true);
            if (ActivityStatusUtils.gasResponse.balanceEnough) {
                binding.btnConfirm.setSelected(true);
            }

            binding.ivRiskConfirm.setImageDrawable(ResourceUtils.getDrawable(2131231361));
        }

    }

    /**
     * Callback given to showGasSelector. With enough balance in selectedGasSetting, or on V3, it
     * shows the fee and redraws through updateFeeView, which recomputes confirm; otherwise it
     * shows the shortage text and disables confirm.
     */
    public final void onBalanceCheck(View view) {
        if (ActivityStatusUtils.selectedGasSetting.balanceEnough
                || ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
            binding.layoutFee.tvFee.setText(String.format(
                    ResourceUtils.getString(2131886121),
                    ActivityStatusUtils.selectedGasSetting.feeShownLayer
            ));
            updateFeeView();
        } else {
            binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
            binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131886404));
            binding.btnConfirm.setSelected(false);
        }

    }

    public final void onGasRefresh(View view) {
        // The spinner stays visible until the next updateFeeView hides progressGas, and the gas
        // source text is cleared in the meantime.
        binding.layoutFee.progressGas.setVisibility(View.VISIBLE);
        binding.layoutFee.tvGasSource.setText("");

        GetGasSettingResponse currentSetting = ActivityStatusUtils.gasResponse;
        // Re-applies gasPrice and maxPriorityFeePerGas from the current gasResponse, with
        // gasListener as the listener.
        UserOpGasManager.applyManualGas(currentSetting.gasPrice, currentSetting.maxPriorityFeePerGas, gasListener);

    }

    public final void onSettingsClick(View view) {
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        // Passes activity, which is null unless withActivity was called; the two lambdas are the
        // balance-check and refresh handlers above.
        ActionCallbacks.showGasSelector(this.feeType, activity, ActivityStatusUtils.gasResponse,
                (view1) -> onBalanceCheck(view1),
                (view2) -> onGasRefresh(view2)
        );
    }

    public final void onMoreInfoClick(View view) {
        ActionCallbacks.showGasChooser(25,
                activity,
                ActivityStatusUtils.gasResponse,
                new ActionCallbacks.DialogCallback() {
                    @Override
                    public void onConfirm(int requestCode) {
                    }

                    @Override
                    public void onReject(int requestCode) {
                        // Makes the same decision as onBalanceCheck, except that tvFee is not
                        // rewritten before updateFeeView.
                        if (ActivityStatusUtils.selectedGasSetting.balanceEnough
                                || ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
                            updateFeeView();
                        } else {
                            binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
                            binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131886404));
                            binding.btnConfirm.setSelected(false);
                        }
                    }
                }
        );
    }

    public final void onFeeDetailClick(View view) {
        // Without a host activity from withActivity, the tap is ignored.
        if (activity == null) return;
        // Smart wallets get the gas chooser, which rewrites the fee and fiat text on onReject;
        // other wallets get BottomFeeDialog, which rewrites only tvFee when the fee changes.
        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
            ActionCallbacks.showGasChooser(feeType, activity, ActivityStatusUtils.gasResponse, new ActionCallbacks.DialogCallback() {
                @Override
                public void onConfirm(int requestCode) {
                }

                @Override
                public void onReject(int requestCode) {
                    binding.layoutFee.tvFee.setText(String.format(
                            ResourceUtils.getString(2131886121),
                            ActivityStatusUtils.selectedGasSetting.feeShownLayer
                    ));

                    // Fees paid in QuanolioFen show no fiat line. Any other token shows its fiat
                    // value formatted with scale 2.
                    if ("QuanolioFen".equalsIgnoreCase(ActivityStatusUtils.selectedGasSetting.gasToken)) {
                        binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
                    } else {
                        binding.layoutFee.tvFeeFiat.setVisibility(View.VISIBLE);
                        binding.layoutFee.tvFeeFiat.setText(
                                CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                                        AddressFormatter.formatWithScale(
                                                CurrencyConverter.getInstance(APP.getInstance()).convertToFiat(
                                                        ActivityStatusUtils.selectedGasSetting.symbol,
                                                        ActivityStatusUtils.selectedGasSetting.feeShownFormat
                                                ), 2)
                        );
                    }
                }
            });
        } else {
            new BottomFeeDialog(activity).withActivity(activity).setOnFeeChangedListener(new BottomFeeDialog.FeeDialogActionListener() {
                @Override
                public void onFeeChanged() {
                    binding.layoutFee.tvFee.setText(String.format(
                            ResourceUtils.getString(2131886121),
                            ActivityStatusUtils.selectedGasSetting.feeShownLayer
                    ));
                }
            }).show();
        }

    }

    /**
     * Redraws from the current ActivityStatusUtils state by re-running loadGasData, with the same
     * three-way route.
     */
    public void reload() {
        loadGasData();
    }

    /**
     * Builder-style setter that returns this; until it is called, activity is null and
     * onFeeDetailClick ignores taps.
     */
    public FeeConfirmDialog withActivity(BaseActivity RegisterActivity) {
        this.activity = RegisterActivity;
        return this;
    }

    /**
     * Drawing for the non-V3 route: first a status line chosen from busy and counter, then the fee
     * line from gasResponse; set records whether the fee line was written.
     */
    public final void updateFeeState() {
        boolean set = false;
        if (feeType == 52) {
            binding.layoutFee.getRoot().setVisibility(View.GONE);
            binding.btnConfirm.setSelected(true);
        } else if (ActivityStatusUtils.busy) {
            binding.layoutFee.checkingView.setVisibility(View.VISIBLE);
            binding.layoutFee.checkingView.start();
            binding.layoutFee.tvChecking.setVisibility(View.VISIBLE);

            binding.layoutFee.layoutChecking.setVisibility(View.VISIBLE);
            binding.layoutFee.tvStatus.setText(ResourceUtils.getString(2131887164));
            binding.layoutFee.tvStatus.setTextColor(ResourceUtils.getColor(2131100708));
            binding.btnConfirm.setSelected(false);
        } else {
            binding.layoutFee.layoutChecking.setVisibility(View.GONE);
            binding.layoutFee.ivStatus.setVisibility(View.VISIBLE);
            // counter picks the status: 109162, and the pair 109163 and 109164, each show the risk
            // row with their own warning text and disable confirm, while any other value shows the
            // passing status, hides the row and enables confirm.
            int counter = ActivityStatusUtils.counter;
            if (counter == 109162) {
                binding.btnConfirm.setSelected(false);
                binding.layoutRiskConfirm.setVisibility(View.VISIBLE);
                binding.layoutFee.checkingView.setVisibility(View.GONE);
                binding.layoutFee.ivStatus.setVisibility(View.GONE);
                binding.layoutFee.tvStatus.setText(ResourceUtils.getString(2131887162));
                binding.layoutFee.tvStatus.setTextColor(ResourceUtils.getColor(2131100709));
            } else if (counter != 109163 && counter != 109164) {
                binding.layoutFee.ivStatus.setImageDrawable(ResourceUtils.getDrawable(2131231390));
                binding.layoutFee.tvStatus.setText(ResourceUtils.getString(2131887165));
                binding.layoutFee.tvStatus.setTextColor(ResourceUtils.getColor(2131100705));
                binding.btnConfirm.setSelected(true);
                binding.layoutRiskConfirm.setVisibility(View.GONE);
                binding.layoutFee.checkingView.setVisibility(View.GONE);
            } else {
                binding.btnConfirm.setSelected(false);
                binding.layoutRiskConfirm.setVisibility(View.VISIBLE);
                binding.layoutFee.checkingView.setVisibility(View.GONE);
                binding.layoutFee.ivStatus.setVisibility(View.GONE);
                binding.layoutFee.tvStatus.setText(ResourceUtils.getString(2131887163));
                binding.layoutFee.tvStatus.setTextColor(ResourceUtils.getColor(2131100709));
            }

            // Runs only when gasResponse exists and needPay is set; otherwise set stays false and
            // the no-fee branch below applies.
            if (ActivityStatusUtils.gasResponse != null && ActivityStatusUtils.gasResponse.needPay) {
                if (ActivityStatusUtils.gasResponse.balanceEnough) {
                    binding.layoutFee.tvFee.setText(String.format(
                            ResourceUtils.getString(2131886121),
                            ActivityStatusUtils.selectedGasSetting.feeShownLayer
                    ));

                    if ("QuanolioFen".equalsIgnoreCase(ActivityStatusUtils.selectedGasSetting.gasToken)) {
                        binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
                    } else {
                        binding.layoutFee.tvFeeFiat.setVisibility(View.VISIBLE);
                        binding.layoutFee.tvFeeFiat.setText(
                                CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                                        AddressFormatter.formatWithScale(
                                                CurrencyConverter.getInstance(APP.getInstance()).convertToFiat(
                                                        ActivityStatusUtils.selectedGasSetting.symbol,
                                                        ActivityStatusUtils.selectedGasSetting.feeShownFormat
                                                ), 2)
                        );
                    }

                    // A visible risk row keeps confirm disabled until the checkbox is ticked. For
                    // example, with counter 109163 and balanceEnough true, the row shows and
                    // confirm stays unselected; ticking the box then selects confirm because
                    // balanceEnough is true.
                    if (binding.layoutRiskConfirm.getVisibility() != View.VISIBLE) {
                        binding.btnConfirm.setSelected(true);
                    }
                    // Only when the balance is enough does tapping the fee panel open
                    // onFeeDetailClick.
                    binding.layoutFee.getRoot().setOnClickListener(this::onFeeDetailClick);
                } else {
                    binding.btnConfirm.setSelected(false);

                    // getEthFeeText may return an empty string, and then a network-name message
                    // replaces the amount.
                    String feeNum = ActivityStatusUtils.getEthFeeText();
                    if (StringUtils2.isNotEmpty(feeNum)) {
                        binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131886120) + feeNum +
                                " ETH");
                    } else {
                        binding.layoutFee.tvFee.setText(ResourceUtils.getFormattedString(
                                2131886085,
                                ResourceUtils.getNetworkName()
                        ));
                    }
                    // Explains the shortfall using the fee, the dialog type and the networkType
                    // set in initViews.
                    binding.tvFeeTip.setText(ActivityStatusUtils.describeNetworkAddress(
                            feeNum,
                            feeType, networkType
                    ));
                    binding.tvFeeTip.setVisibility(View.VISIBLE);
                }
                set = true;
            }

            // Reached when gasResponse is null or needPay is false: shows a no-fee label and a
            // hidden arrow, and enables confirm unless the risk row is showing.
            if (!set) {
                binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131888576));
                binding.layoutFee.ivFeeArrow.setVisibility(View.INVISIBLE);
                if (binding.layoutRiskConfirm.getVisibility() != View.VISIBLE) {
                    binding.btnConfirm.setSelected(true);
                }
            }
        }
    }

    /**
     * Shared redraw for the V3 route and the balance callbacks. It first clears the loading views,
     * then either handles a shortfall and returns early, or sets confirm from the risk row and
     * goes on to fill the fee text by route.
     */
    public final void updateFeeView() {
        binding.layoutFee.layoutChecking.setVisibility(View.GONE);
        binding.layoutFee.ivStatus.setVisibility(View.VISIBLE);
        binding.layoutFee.progressGas.setVisibility(View.GONE);

        // A shortfall means gasResponse exists, needPay is set and balanceEnough is false.
        if (ActivityStatusUtils.gasResponse != null
                && !ActivityStatusUtils.gasResponse.balanceEnough
                && ActivityStatusUtils.gasResponse.needPay) {
            if (ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
                binding.layoutFee.tvInsufficient.setVisibility(View.VISIBLE);
                binding.btnConfirm.setSelected(false);
                // Gas source label: a gas token equal to the literal compared here, together with
                // hasEthBalance being true, shows two labels joined by "+";
                // selectedGasSetting.feeType 1 shows the second label alone; anything else shows
                // the first.
                if (ActivityStatusUtils.selectedGasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")
                        && GasTankManager.getInstance(APP.getInstance()).hasEthBalance()) {
                    binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888735) + "+" + ResourceUtils.getString(2131888896));
                } else if (ActivityStatusUtils.selectedGasSetting.feeType == 1) {
                    binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888896));
                } else {
                    binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888735));
                }
                binding.layoutFee.tvFee.setText(String.format(ResourceUtils.getString(2131886121),
                        ActivityStatusUtils.selectedGasSetting.feeShownLayer));
                binding.layoutFee.layoutGasSource.setBackground(ResourceUtils.getDrawable(2131231089));
                // Returns before the listeners below are attached, so during a V3 shortfall
                // layoutGasSource and layoutFeeSetting keep whatever listeners they already had.
                return;
            } else {
                String feeNum = ActivityStatusUtils.getEthFeeText();
                if (StringUtils2.isNotEmpty(feeNum)) {
                    String subTitle = String.format(
                            ResourceUtils.getString(2131886084),
                            ResourceUtils.getNetworkName(),
                            feeNum
                    );
                    binding.layoutFee.tvFee.setText(
                            ResourceUtils.getFormattedString(2131886085, ResourceUtils.getNetworkName())
                                    + "," + subTitle
                    );
                } else {
                    binding.layoutFee.tvFee.setText(2131886085);
                }
                // Returns without touching confirm, so its earlier selection stands; only the text
                // changes.
                return;
            }
        } else {
            binding.layoutFee.layoutGasSource.setBackground(null);
            // With no shortfall, confirm is enabled when no risk row shows, or when the row shows
            // and ivRiskConfirm is ticked.
            if (binding.layoutRiskConfirm.getVisibility() != View.VISIBLE) {
                binding.btnConfirm.setSelected(true);
            } else if (binding.ivRiskConfirm.isSelected()) {
                binding.btnConfirm.setSelected(true);
            } else {
                binding.btnConfirm.setSelected(false);
            }

        }

        // On V3, attaches the stored listeners and shows the amount in tvFeeAmount with a fiat
        // estimate prefixed by "≈".
        if (ActivateStatusChecker.getInstance(APP.getInstance()).isV3()) {
            binding.layoutFee.tvInsufficient.setVisibility(View.GONE);

            binding.layoutFee.layoutGasSource.setOnClickListener(infoClickListener);
            binding.layoutFee.layoutFeeSetting.setOnClickListener(settingClickListener);

            binding.layoutFee.tvFeeFiat.setVisibility(View.VISIBLE);
            binding.layoutFee.tvFeeAmount.setText(ActivityStatusUtils.selectedGasSetting.feeShownLayer);

            binding.layoutFee.tvFeeFiat.setText("≈" +
                    CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                    AddressFormatter.formatWithScale(
                            CurrencyConverter.getInstance(APP.getInstance()).convertToFiat(
                                    ActivityStatusUtils.selectedGasSetting.symbol,
                                    ActivityStatusUtils.selectedGasSetting.feeShownFormat
                            ), 2));

            // Uses the same gas source choice as the shortfall branch above.
            if (ActivityStatusUtils.selectedGasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")
                    && GasTankManager.getInstance(APP.getInstance()).hasEthBalance()) {
                binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888735) + "+" + ResourceUtils.getString(2131888896));
            } else if (ActivityStatusUtils.selectedGasSetting.feeType == 1) {
                binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888896));
            } else {
                binding.layoutFee.tvGasSource.setText(ResourceUtils.getString(2131888735));
            }
        } else if (ActivityStatusUtils.gasResponse.needPay) {
            binding.layoutFee.tvFee.setText(String.format(
                    ResourceUtils.getString(2131886121),
                    ActivityStatusUtils.selectedGasSetting.feeShownLayer
            ));
            if ("QuanolioFen".equalsIgnoreCase(ActivityStatusUtils.selectedGasSetting.gasToken)) {
                binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
            } else {
                binding.layoutFee.tvFeeFiat.setVisibility(View.VISIBLE);
                binding.layoutFee.tvFeeFiat.setText(
                        CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                                AddressFormatter.formatWithScale(
                                        CurrencyConverter.getInstance(APP.getInstance()).convertToFiat(
                                                ActivityStatusUtils.selectedGasSetting.symbol,
                                                ActivityStatusUtils.selectedGasSetting.feeShownFormat
                                        ), 2));
            }
            binding.layoutFee.layoutFeeSetting.setOnClickListener(infoClickListener);
        } else {
            // With no fee due, shows the no-fee label and hides the arrow.
            binding.layoutFee.tvFee.setText(ResourceUtils.getString(2131888576));
            binding.layoutFee.ivFeeArrow.setVisibility(View.INVISIBLE);
        }

    }
}
