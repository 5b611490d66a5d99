/*
 * Shows a fee picker: the user chooses which token pays a transaction fee, can switch between
 * layer 1 and layer 2 fee lists, can toggle a fast gas price, and can edit the gas limit.
 * setGasSetting stores the response and calls render. render fills the points row, inflates a row
 * into fourthRow for each eligible setting, then works out selectedIndex and selectedPosition so
 * updateSelection can mark the chosen row. Layer switches, fast-mode toggles and gas-limit edits
 * clear fourthRow before calling render again, because render only appends rows. onConfirm writes
 * the choice into the shared GuardianHelper state before calling the callback.
 */
package com.walletconnect;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogSelectFeeTokenBinding;
import quanolio.defi.wallet.databinding.ViewSelectFeeTokenBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

public class FeeTokenDialog extends BaseDialog {

    public Context context;
    public DialogSelectFeeTokenBinding binding;
    public ActionCallbacks.DialogCallback callback;
    public GetGasSettingResponse gasResponse;
    /**
     * Decides which rows are shown: 0 and 9999 hide the layer picker, and 1, 14 and 30 show the
     * gas-limit row.
     */
    public int actionType;
    /**
     * Index into currentSettings. The value -1 means nothing is chosen yet, so createFeeItem or
     * render picks one.
     */
    public int selectedIndex; //gasSettings's index
    /**
     * Row position that updateSelection turns into a child index of fourthRow by subtracting
     * offset.
     */
    public int selectedPosition = 0; //position in list
    /**
     * 1 when entry 0 is shown in the separate points row, so list rows start from settings index
     * 1.
     */
    public int offset = 0;
    public boolean defaultSet = false;
    /**
     * First eligible list index, counted relative to offset. render records it once per pass while
     * defaultSet is false.
     */
    public int defaultIndex = 0;
    public boolean usingLayer2;
    /**
     * onConfirm overwrites GuardianHelper's stored choice only when this is true.
     */
    public boolean userChanged = false;
    public boolean fastMode = false;
    /**
     * The list currently on screen, either gasSettings or layer2Settings, which is what
     * selectedIndex indexes.
     */
    public List<GetGasSettingResponse.GasSetting> currentSettings;

    /**
     * Chains to the themed constructor, so actionType is still 0 while the layout inflates. It is
     * set before setGasSetting, which is the first method to read it.
     */
    public FeeTokenDialog(int actionType, @NonNull Context context) {
        this(context, R.style.ActionSheetDialogStyle);
        this.actionType = actionType;
    }

    public FeeTokenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_fee_token, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        initListeners();
    }

    /**
     * Draws all rows from gasResponse and the selection fields. It only appends to fourthRow, so
     * callers must clear it first or rows would be duplicated.
     */
    private void render(Context context) {
        //gas price page
        binding.textSix.setText(ResourceUtils.getLayer1Title());
        binding.textSeven.setText(ResourceUtils.getLayer2Title());
        // Counts visible rows, starting at 1 unless actionType is 0 or 9999. Above 6 rows the
        // window is pinned to the bottom at 85% of screen height.
        int rows = (actionType == 9999 || actionType == 0) ? 0 : 1;
        if (actionType == 30 || actionType == 1 || actionType == 14) {
            // Reads GuardianHelper.selectedGasSetting, which must already be set for action types
            // 30, 1 and 14.
            binding.textThree.setText(String.format(ResourceUtils.getString(R.string.gas_limit_info), GuardianHelper.selectedGasSetting.userSetGasLimit));
        } else {
            binding.secondRow.setVisibility(View.GONE);
        }
        if (actionType == 1 || actionType == 30) {
            binding.thirdRow.setVisibility(View.GONE);
            updateGasPriceText();
        } else {
            binding.thirdRow.setVisibility(View.GONE);
        }
        binding.thirdRow.setOnClickListener((v) -> {
            toggleFastMode(v);
        });
        binding.confirmButton.setSelected(false);

        binding.firstRow.setBackground(ResourceUtils.createRoundRectDrawable(0,
                ResourceUtils.getColor(R.color.lightGreyB),
                DensityUtil2.dpToPx(context, 1.0F), DensityUtil2.dpToPx(context, 8.0F)));
        // With no settings, render stops after the basic styling, so no fee rows and no confirm or
        // gas-limit listeners are set.
        if (gasResponse == null || gasResponse.gasSetting == null) return;

        binding.firstText.setText(ResourceUtils.getString(R.string.balance) + ": " + DecimalUtils.formatNumber(String.valueOf(gasResponse.gasSetting.remainPoint)));
        offset = 0;
        // A first entry whose gasToken is "QuanolioFen" (any case) becomes the points row instead
        // of a list row.
        if (gasResponse.gasSetting.gasSettings.size() > 0 && "QuanolioFen".equalsIgnoreCase(gasResponse.gasSetting.gasSettings.get(0).gasToken)) {
            offset = 1;
            binding.firstRow.setTag(new FeeTag(0, gasResponse.gasSetting.gasSettings.get(0)));
            binding.secondText.setText(gasResponse.gasSetting.gasSettings.get(0).symbol);
            binding.firstText.append(" " + formatFee(gasResponse.gasSetting.gasSettings, 0));
            // The points row can be clicked only when it is affordable or actionType is 0.
            // Otherwise a badge is shown and selectedIndex keeps its earlier value.
            if (actionType == 0 || gasResponse.gasSetting.gasSettings.get(0).balanceEnough) {
                binding.firstText.setTextColor(ResourceUtils.getColor(R.color.orange));
                binding.secondText.setTextColor(ResourceUtils.getColor(R.color.black));
                binding.iconView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.point));
                binding.firstRow.setOnClickListener(v -> {
                    onDefaultClick(v);
                });
                // Makes the points entry (index 0) the selection on every render in which it can
                // be chosen.
                selectedIndex = 0;
            } else {
                binding.tokenBadge.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.purple, 0.6f));
                binding.tokenBadge.setVisibility(View.VISIBLE);
            }

        } else {
            binding.firstRow.setVisibility(View.GONE);
        }
        //pick token layers page
        if (actionType == 30) {
            List<GetGasSettingResponse.GasSetting> l2Settings = gasResponse.gasSetting.layer2Settings;
            if (l2Settings == null || l2Settings.size() == 0) {
                binding.fifthRow.setVisibility(View.GONE);
            }
        }
        if (actionType == 0) {
            binding.fifthRow.setVisibility(View.GONE);
        } else if (actionType == 9999) {
            binding.fifthRow.setVisibility(View.GONE);
        } else {
            // The two layer titles swap colours and dividers depending on usingLayer2. If layer 2
            // is not in use and not enabled, the whole picker is hidden instead.
            if (usingLayer2) {
                binding.textSix.setTextColor(ResourceUtils.getColor(R.color.orange));
                binding.textSeven.setTextColor(ResourceUtils.getColor(R.color.black));
                binding.firstDivider.setVisibility(View.GONE);
                binding.secondDivider.setVisibility(View.VISIBLE);
            } else {
                if (gasResponse.enabledLayer2) {
                    binding.textSeven.setTextColor(ResourceUtils.getColor(R.color.orange));
                    binding.textSix.setTextColor(ResourceUtils.getColor(R.color.black));
                    binding.secondDivider.setVisibility(View.GONE);
                    binding.firstDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.fifthRow.setVisibility(View.GONE);
                }
            }
        }
        //choose fee page
        currentSettings = gasResponse.gasSetting.gasSettings;
        // For action 0, layer2Settings replaces gasSettings when showLayerOne is false.
        if (actionType == 0 && !gasResponse.showLayerOne) {
            currentSettings = gasResponse.gasSetting.layer2Settings;
        }
        if (currentSettings != null && currentSettings.size() != 0) {
            binding.fourthRow.setBackground(ResourceUtils.createRoundRectDrawable(0,
                    ResourceUtils.getColor(R.color.lightGreyB),
                    DensityUtil2.dpToPx(context, 1.0F), DensityUtil2.dpToPx(context, 8.0F)));

            // Entries with feeType 3 get a row when usingLayer2 is set or actionType is 0. Other
            // entries get a row unless usingLayer2 is set with a nonzero actionType. Example:
            // usingLayer2 with action 5 builds only feeType 3 rows, yet defaultIndex comes from
            // the first non-3 entry.
            for (int i = offset; i < currentSettings.size(); i++) {
                //valid
                if (!StringUtils2.isNotEmpty(currentSettings.get(i).feeInEther)) {
                    continue;
                }
                ViewSelectFeeTokenBinding feeItem;
                if ((!usingLayer2 && actionType != 0) || currentSettings.get(i).feeType != 3) {
                    if ((usingLayer2 && actionType != 0) || currentSettings.get(i).feeType == 3) {
                        if (usingLayer2 && currentSettings.get(i).feeType != 3 && !defaultSet) {
                            defaultIndex = i - offset;
                            defaultSet = true;
                        }
                        feeItem = null;
                    } else {
                        //layer 1 fee
                        if (!defaultSet) {
                            defaultIndex = i - offset;
                            defaultSet = true;
                        }
                        feeItem = createFeeItem(this.context, gasResponse, currentSettings, i);
                    }
                } else {
                    //layer 2 fee
                    feeItem = createFeeItem(this.context, gasResponse, currentSettings, i);
                }
                if (feeItem != null) {
                    binding.fourthRow.addView(feeItem.getRoot());
                    rows++;
                }

            }
            // Hides the divider under the last row so the list ends cleanly.
            if (binding.fourthRow.getChildCount() > 0) {
                binding.fourthRow.getChildAt(binding.fourthRow.getChildCount() - 1)
                        .findViewById(R.id.viewDivider).setVisibility(View.GONE);
            }
            binding.confirmButton.setOnClickListener(v -> {
                onConfirm(v);
            });
            binding.secondRow.setOnClickListener(v -> {
                onShowGasSettings(context, v);
            });
            if (rows > 6) {
                Window window = getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) (this.context.getResources().getDisplayMetrics().heightPixels * 0.85f);
                window.setAttributes(lp);
            }
            // selectedIndex is still -1 here only when createFeeItem built no selectable row.
            if (selectedIndex == -1) {
                selectedIndex = usingLayer2 ? 0 : defaultIndex;
            }
            // Converts the settings index into a row position. Example: offset 1, defaultIndex 0
            // and selectedIndex 2 give position 2, and updateSelection then marks child 1. With
            // offset 0, defaultIndex 3 and selectedIndex 3, the position is 0.
            if (usingLayer2) {
                selectedPosition = selectedIndex;
            } else {
                if (selectedIndex > defaultIndex ||
                        (offset == 0 && selectedIndex == defaultIndex)
                ) {
                    selectedPosition = selectedIndex - defaultIndex;
                } else {
                    selectedPosition = (selectedIndex);
                }
            }
            // Confirm is enabled unless the chosen setting is unaffordable, and affordability is
            // ignored for action 0. selectedIndex must lie within currentSettings here.
            if (!currentSettings.get(selectedIndex).balanceEnough && actionType != 0) {
                binding.confirmButton.setSelected(false);
            } else {
                binding.confirmButton.setSelected(true);
            }
            updateSelection();
        }
    }

    /**
     * The title's left button cancels the dialog, and its right button is hidden.
     */
    private void initListeners() {
        binding.titleView.setOnLeftClickListener(v -> {
            onCancel(v);
        });
        binding.titleView.setRightVisibility(View.GONE);

    }

    /**
     * Flipping fastMode recomputes every fee from maxGasPrice (fast) or gasPrice (normal), then
     * redraws.
     */
    private void toggleFastMode(View v) {
        fastMode = !fastMode;
        updateGasPriceText();
        recalculateFees(context,"", false, fastMode);
    }

    /**
     * Resets the selection state to -1 so the redraw picks a default row for layer 1. Rows are
     * removed first because render appends.
     */
    public final void selectLayerOne(View v) {
        defaultSet = false;
        usingLayer2 = false;
        binding.fourthRow.removeAllViews();
        selectedPosition = 0;
        selectedIndex = -1;
        defaultIndex = 0;
        render(getContext());
        userChanged = true;
    }

    /**
     * Same as selectLayerOne but for layer 2. defaultIndex is left as it was.
     */
    public final void selectLayerTwo(View v) {
        defaultSet = false;
        usingLayer2 = true;
        binding.fourthRow.removeAllViews();
        selectedPosition = 0;
        selectedIndex = -1;
        render(getContext());
        userChanged = true;
    }

    /**
     * Returns the dialog itself so calls can be chained.
     */
    public FeeTokenDialog setCallback(ActionCallbacks.DialogCallback callback) {
        this.callback = callback;
        return FeeTokenDialog.this;
    }

    /**
     * Layer picker listeners are attached only when layer 2 is enabled and actionType is neither 0
     * nor 9999. The initial layer, speed and feeIndex come from the response and from
     * GuardianHelper.selectedGasSetting, which must not be null.
     */
    public FeeTokenDialog setGasSetting(GetGasSettingResponse gasResponse) {
        this.gasResponse = gasResponse;
        if (!gasResponse.enabledLayer2 || actionType == 9999 || actionType == 0) {
            binding.fifthRow.setVisibility(View.GONE);
        } else {
            binding.sixthRow.setOnClickListener((v) -> {
                selectLayerOne(v);
            });
            binding.seventhRow.setOnClickListener((v) -> {
                selectLayerTwo(v);
            });
        }
        usingLayer2 = gasResponse.usingLayer2;
        fastMode = GuardianHelper.selectedGasSetting.fast;
        selectedIndex = gasResponse.feeIndex;
        render(context);
        return FeeTokenDialog.this;
    }

    /**
     * When isGasLimit is true, gasPrice holds a new gas limit for every setting, multiplied by
     * each setting's maxGasPrice or gasPrice according to fastMode. Otherwise gasPrice is replaced
     * per setting and multiplied by userSetGasLimit. Example: limit 21000 at 5000000000 gives
     * feeInWei 105000000000000.
     */
    public final void recalculateFees(Context context,String gasPrice, boolean isGasLimit, boolean fromMaxGasPrice) {
        // The summary flags start false and become true if at least one setting is affordable.
        gasResponse.layer2Enough = false;
        gasResponse.balanceEnough = false;
        // Updates entries of the shared GuardianHelper list in place, not a copy.
        for (GetGasSettingResponse.GasSetting one : GuardianHelper.gasResponse.gasSetting.gasSettings) {
            if (!isGasLimit) {
                gasPrice = (fromMaxGasPrice) ? one.maxGasPrice : one.gasPrice;
            }
            // Settings whose gasPrice is zero or less keep their previous values. Non-numeric
            // prices throw here.
            if (new BigDecimal(one.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                gasResponse.needPay = true;
                one.balanceEnough = false;
                if (isGasLimit) {
                    one.userSetGasLimit = new BigDecimal(gasPrice);
                } else {
                    one.userSetGasPrice = new BigDecimal(gasPrice);
                }
                if (one.gasToken.compareToIgnoreCase("QuanolioFen") != 0) {
                    //token fee
                    if (isGasLimit) {
                        one.feeInWei = new BigDecimal(gasPrice);
                        if (fastMode) {
                            one.feeInWei = one.feeInWei.multiply(new BigDecimal(one.maxGasPrice));
                        } else {
                            one.feeInWei = one.feeInWei.multiply(new BigDecimal(one.gasPrice));
                        }

                    } else {
                        one.feeInWei = new BigDecimal(gasPrice).multiply(one.userSetGasLimit);
                    }
                    // The amount is converted with TokenManager2 first, and TokenManager.fromWei
                    // is used only when that returns null.
                    one.feeInEther = TokenManager2.getInstance(context).toTokenAmount(one.gasToken, one.feeInWei);
                    if (one.feeInEther == null) {
                        one.feeInEther = TokenManager.getInstance(context).fromWei(one.gasToken, one.feeInWei);
                    }
                    if (StringUtils2.isNotEmpty(one.feeInEther)) {
                        int shortPrecision = TokenManager.getShortPrecision(one.symbol);
                        // Rounds up so the shown fee is never below the real one. Example:
                        // 0.0012341 at precision 4 shows 0.0013.
                        one.feeShown = one.feeInEther.setScale(shortPrecision, RoundingMode.UP);
                        one.feeShownFormat = DecimalUtils.trimAmount(one.feeShown.toPlainString(), shortPrecision);

                        one.feeShownLayer = one.feeShownFormat + " " + one.symbol + ResourceUtils.getLayerSuffix(one.feeType != 3);
                        if (one.feeType == 3) {
                            // Layer 2 fees are checked against the exchange balance, and an
                            // affordable one also sets layer2Enough.
                            one.balanceEnough = BalanceDataManager.getInstance(context).isLayer2BalanceEnough(context, one.gasToken, one.feeInWei);
                            if (one.balanceEnough) {
                                gasResponse.layer2Enough = true;
                            }
                        } else {
                            one.balanceEnough = BalanceDataManager.getInstance(context).isLayer1BalanceEnough(context, one.gasToken, one.feeInWei);
                        }
                        if (one.balanceEnough) {
                            gasResponse.balanceEnough = true;
                        }
                    }
                } else {
                    //point fee, whole points so scale as 0
                    if (isGasLimit) {
                        one.feeInEther = new BigDecimal(gasPrice);
                        if (fastMode) {
                            one.feeInEther = one.feeInEther.multiply(new BigDecimal(one.maxGasPrice));
                        } else {
                            one.feeInEther = one.feeInEther.multiply(new BigDecimal(one.gasPrice));
                        }
                    } else {
                        one.feeInEther = new BigDecimal(gasPrice).multiply(one.userSetGasLimit);
                    }
                    // Points are whole numbers, so 12.3 rounds up to 13. The rounded value
                    // replaces feeInEther and is what gets compared with remainPoint.
                    one.feeShown = one.feeInEther.setScale(0, RoundingMode.UP);
                    one.feeShownFormat = DecimalUtils.trimAmount(one.feeShown.toPlainString(), TokenManager.getShortPrecision(one.symbol));
                    one.feeInEther = one.feeShown;
                    one.feeShownLayer = one.feeShownFormat + " " + one.symbol;
                    // The symbol is replaced only after feeShownLayer has been built with the
                    // original symbol.
                    one.symbol = ResourceUtils.getString(R.string.PointName);
                    BigDecimal balanceON = new BigDecimal(gasResponse.gasSetting.remainPoint);
                    // A fee equal to the remaining points still counts as affordable.
                    if (one.feeInEther.compareTo(balanceON) <= 0) {
                        one.balanceEnough = true;
                        gasResponse.balanceEnough = true;
                    } else {
                        one.balanceEnough = false;
                    }
                }
            }
        }
        // Rows are rebuilt so the new fees and affordability are shown.
        binding.fourthRow.removeAllViews();
        defaultIndex = 0;
        render(context);
    }


    /**
     * Reads the shared price in wei and divides it by 10^9 to get gwei. Example: 12345000000
     * becomes 12.345 before it is formatted.
     */
    public final void updateGasPriceText() {
        GetGasSettingResponse resp = (GuardianHelper.gasResponse);
        String originalGasPrice = resp.gasPrice;
        if (fastMode) {
            originalGasPrice = resp.maxGasPrice;
        }
        String gasPrice = DecimalUtils.divide(originalGasPrice, "1000000000");
        String shownPrice = DecimalUtils.formatDecimal(gasPrice, 2, 2, 0);
        if (fastMode) {
            binding.textFive.setText(Html.fromHtml(String.format(
                    ResourceUtils.getString(R.string.current_fast_gas_price_is), shownPrice + " GWEI")));
        } else {
            binding.textFive.setText(Html.fromHtml(String.format(
                    ResourceUtils.getString(R.string.current_gas_price_is), shownPrice + " GWEI")));
        }
    }

    /**
     * Marks the list child at selectedPosition - offset. When that index is past the last child,
     * nothing is updated. Example: position 0 with offset 1 gives -1, so no list row is marked and
     * only the points row is selected.
     */
    public final void updateSelection() {
        if (binding == null) return;
        if (binding.fourthRow.getChildCount() <= selectedPosition - offset) return;
        for (int i = 0; i < binding.fourthRow.getChildCount(); i++) {
            //not including the point fee row
            View childView = binding.fourthRow.getChildAt(i);
            if (i == selectedPosition - offset) {
                childView.findViewById(R.id.icon_view).setSelected(true);
                FeeTag feeTag = (FeeTag) (childView.getTag());
                binding.feeText.setText(feeTag.setting.feeShownFormat + " " + feeTag.setting.symbol);
                // The fiat line converts feeShownFormat through CurrencyConverter for the row's
                // symbol.
                binding.textOne.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + DecimalUtils.formatFiat(CurrencyConverter
                        .getInstance(APP.getInstance()).toFiat(feeTag.setting.symbol, feeTag.setting.feeShownFormat), 2));
            } else {
                childView.findViewById(R.id.icon_view).setSelected(false);
            }
        }
        // The points row clears the fiat line because points have no fiat value here.
        if (binding.firstRow.getVisibility() == View.VISIBLE) {
            if (selectedPosition == 0) {
                binding.iconView.setSelected(true);
                FeeTag feeTag = (FeeTag) (binding.firstRow.getTag());
                binding.feeText.setText(feeTag.setting.feeShownFormat + " " + feeTag.setting.symbol);
                binding.textOne.setText("");
            } else {
                binding.iconView.setSelected(false);
            }
        }
    }

    /**
     * The row's tag keeps i as the index into gasSettings, not its position on screen.
     */
    public final ViewSelectFeeTokenBinding createFeeItem(Context context, GetGasSettingResponse gasResponse,
                                                    List<GetGasSettingResponse.GasSetting> gasSettings, int i) {

        ViewSelectFeeTokenBinding feeItem = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_select_fee_token,
                binding.fourthRow, false);
        feeItem.rowLayout.setTag(new FeeTag(i, gasSettings.get(i)));
        // The discount badge appears only for action 9999, symbol "LRC" and a discount other than
        // "1". Example: discount 0.8 gives 100 - 80 = 20%. An empty or unparsable discount leaves
        // the text "20".
        if ("LRC".equalsIgnoreCase(gasSettings.get(i).symbol)
                && (actionType == 9999) && !"1".equalsIgnoreCase(gasSettings.get(i).discount)) {
            feeItem.amountText.setVisibility(View.VISIBLE);
            String amount = "20";
            try {
                if (StringUtils2.isNotEmpty(gasSettings.get(i).discount)) {
                    BigDecimal subtract = new BigDecimal("100").subtract(new BigDecimal(gasSettings.get(i).discount).multiply(new BigDecimal("100")));
                    amount = subtract.toBigInteger().toString();
                }
            } catch (Exception e) {
            }
            feeItem.amountText.setText(amount + "% " + ResourceUtils.getString(R.string.discount));
            feeItem.amountText.setBackground(ResourceUtils.createRoundDrawable(ResourceUtils.getColor(R.color.color_discount), 3f));
        } else {
            feeItem.amountText.setVisibility(View.GONE);
        }
        // For action 0 with showLayerOne set, the balance text is left blank.
        if (actionType == 0 && gasResponse.showLayerOne) {
            feeItem.tokenSymbol.setText("");
        } else {
            feeItem.tokenSymbol.setText(formatBalance(context, gasSettings, i));
        }
        feeItem.topDivider.setBackgroundColor(ResourceUtils.getColorWithAlpha(R.color.purple, 0.6f));
        int drawableId = ResourceUtils.getTokenIconRes(gasSettings.get(i).symbol);
        String gasToken = gasSettings.get(i).gasToken;
        // A bundled icon is used when one exists. Otherwise the icon is loaded from the token
        // address, and the placeholder is used when gasToken is empty.
        if (drawableId > 0) {
            feeItem.avatarImage.setImageResource(drawableId);
        } else {
            if (StringUtils2.isEmpty(gasToken)) {
                feeItem.avatarImage.setImageResource(R.mipmap.ic_not_available);
            } else {
                com.bumptech.glide.a.u(getContext())
                        .v(ResourceUtils.getTokenIconUrl(WalletManager.formatAddress(gasToken)))
                        .f()
                        .Y(R.mipmap.ic_not_available)
                        .h(R.mipmap.ic_not_available)
                        .into(feeItem.avatarImage);
            }
        }
        feeItem.balanceText.setText(gasSettings.get(i).symbol);
        feeItem.tokenSymbol.append(" " + formatFee(gasSettings, i));

        // Unaffordable rows (outside action 0) show the warning divider and get no click listener,
        // so they cannot be chosen.
        if (actionType != 0 && !gasSettings.get(i).balanceEnough) {
            feeItem.topDivider.setVisibility(View.VISIBLE);
        } else {
            // The first selectable row claims the selection while selectedIndex is -1.
            if (selectedIndex == -1) {
                selectedIndex = i;
                feeItem.tokenIcon.setSelected(true);
            }
            feeItem.rowLayout.setOnClickListener((v) -> {
                onFeeItemClick(i, gasSettings, v);
            });
        }
        return feeItem;
    }

    /**
     * When the index is out of range or feeShown is missing, only the label is returned.
     */
    public final String formatFee(List<GetGasSettingResponse.GasSetting> gasSettings, int i) {
        StringBuffer sb = new StringBuffer();
        sb.append(ResourceUtils.getString(R.string.transaction_fee));
        sb.append(": ");
        if (gasSettings != null && gasSettings.size() > i && gasSettings.get(i).feeShown != null) {
            sb.append(DecimalUtils.formatAmount(gasSettings.get(i).feeShown.toPlainString(), TokenManager.getShortPrecision(gasSettings.get(i).symbol)));
        }
        return sb.toString();
    }

    /**
     * For feeType 3 the balance is the exchange balance minus frozenAmount, both converted from
     * wei. Other types use balanceShown or the wallet balance. An empty result shows "0.00".
     */
    public final String formatBalance(Context context, List<GetGasSettingResponse.GasSetting> gasSettings, int i) {
        StringBuffer balanceStr = new StringBuffer();
        balanceStr.append(ResourceUtils.getString(R.string.balance));
        balanceStr.append(": ");
        String shown = "";
        if (gasSettings.get(i).feeType == 3) {
            BalanceDex one = BalanceDataManager.getInstance(context).getDexBalance(gasSettings.get(i).gasToken);
            if (one != null && StringUtils2.isNotEmpty(one.balance)) {
                shown = TokenManager.getInstance(context).fromWei(gasSettings.get(i).gasToken, new BigDecimal(one.balance))
                        .subtract(TokenManager.getInstance(context).fromWei(gasSettings.get(i).gasToken, new BigDecimal(one.frozenAmount)))
                        .toPlainString();
                if (StringUtils2.isNotEmpty(shown)) {
                    shown = DecimalUtils.formatPrecision(shown, one.getPrecision());
                }
            }
        } else {
            GetGasSettingResponse.GasSetting one = gasSettings.get(i);
            if (StringUtils2.isNotEmpty(one.balanceShown)) {
                shown = one.balanceShown;
            } else {
                BalanceWallet balanceWallet = (BalanceDataManager.getInstance(context).getWalletBalance(one.gasToken));
                if (balanceWallet != null) {
                    shown = balanceWallet.getValueShown();
                }else {
                    shown = "";
                }
            }
        }
        if (StringUtils2.isNotEmpty(shown)) {
            balanceStr.append(shown);
        } else if (StringUtils2.isEmpty(shown)) {
            balanceStr.append("0.00");
        } else {
            balanceStr.append("");
        }
        return balanceStr.toString();
    }

    /**
     * position is the settings index passed in by createFeeItem. It is mapped to a row position
     * the same way render does it.
     */
    public final void onFeeItemClick(int position, List list, View v) {
        int feeIndex = ((FeeTag) v.getTag()).index;
        selectedIndex = feeIndex;
        userChanged = true;
        if (usingLayer2) {
            selectedPosition = position;
        } else {
            if (feeIndex > defaultIndex ||
                    (offset == 0 && feeIndex == defaultIndex)
            ) {
                selectedPosition = position - defaultIndex;
            } else {
                selectedPosition = (position);
            }
        }
        updateSelection();
        // Only affordable rows have listeners, apart from action 0, so this only ever enables
        // confirm.
        if (((GetGasSettingResponse.GasSetting) (list.get(position))).balanceEnough) {
            binding.confirmButton.setSelected(true);
        }
    }

    /**
     * Selects the points entry, which is always settings index 0.
     */
    public final void onDefaultClick(View v) {
        binding.iconView.setSelected(true);
        selectedIndex = 0;
        selectedPosition = 0;
        userChanged = true;
        updateSelection();
    }

    /**
     * Ignores rapid repeat taps and taps while confirm is disabled. For actions other than 0 and
     * 9999, it fills any missing gas limit and price from the defaults, then sets the speed. The
     * result is reported through the callback's onReject with selectedPosition.
     */
    public final void onConfirm(View v) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        dismiss();
        if (userChanged) {
            GuardianHelper.gasResponse.usingLayer2 = usingLayer2;
            GuardianHelper.gasResponse.feeIndex = selectedIndex;
            GuardianHelper.selectedGasSetting = currentSettings.get(selectedIndex);
        }
        if (actionType != 9999 && actionType != 0) {
            if (GuardianHelper.selectedGasSetting.userSetGasLimit == null) {
                GuardianHelper.selectedGasSetting.userSetGasPrice = new BigDecimal(GuardianHelper.selectedGasSetting.gasPrice);
                GuardianHelper.selectedGasSetting.userSetGasLimit = new BigDecimal(GuardianHelper.selectedGasSetting.gasLimit);
            }
            if (fastMode) {
                GuardianHelper.selectedGasSetting.fast = true;
                GuardianHelper.selectedGasSetting.userSetGasPrice = new BigDecimal(GuardianHelper.selectedGasSetting.maxGasPrice);
            } else {
                GuardianHelper.selectedGasSetting.fast = false;
                GuardianHelper.selectedGasSetting.userSetGasPrice = new BigDecimal(GuardianHelper.selectedGasSetting.gasPrice);
            }
        }
        if (callback != null) {
            callback.onReject(selectedPosition);
        }
    }

    /**
     * Copies the selected entry of the shared list into a new GasSetting so the gas-limit editor
     * cannot change it. A confirmed value is applied as a gas limit to every setting.
     */
    public final void onShowGasSettings(Context context, View view) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        GetGasSettingResponse.GasSetting one = GuardianHelper.gasResponse.gasSetting.gasSettings.get(selectedIndex);
        GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
        gasSetting.gasToken = one.gasToken;
        gasSetting.symbol = one.symbol;
        gasSetting.feeShown = one.feeShown;
        gasSetting.feeShownFormat = DecimalUtils.trimAmount(one.feeShown.toPlainString(), TokenManager.getShortPrecision(gasSetting.symbol));
        gasSetting.feeInEther = one.feeInEther;
        gasSetting.feeInWei = one.feeInWei;
        gasSetting.gasLimit = one.gasLimit;
        gasSetting.maxGasLimit = one.maxGasLimit;
        gasSetting.gasPrice = one.gasPrice;
        gasSetting.maxGasPrice = one.maxGasPrice;
        gasSetting.balanceEnough = one.balanceEnough;
        gasSetting.avgGasPrice = one.avgGasPrice;
        gasSetting.gasOverhead = one.gasOverhead;
        gasSetting.userSetGasLimit = one.userSetGasLimit;
        gasSetting.userSetGasPrice = one.userSetGasPrice;
        gasSetting.feeType = one.feeType;
        GasFeeDialogs.showGasLimitDialog(this.context, gasSetting, (value, confirmed) -> {
            if (confirmed) {
                updateGas(FeeTokenDialog.this, context, value, true, false);
            }
        });
    }

    /**
     * Closing reports through the callback's onConfirm with 0.
     */
    public final void onCancel(View v) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onConfirm(0);
        }
    }

    /**
     * Static entry point so the gas-limit editor's callback can trigger a recalculation.
     */
    public static void updateGas(FeeTokenDialog dialog2, Context context, String gasPrice, boolean isGasLimit, boolean fromMaxGasPrice) {
        dialog2.recalculateFees(context,gasPrice, isGasLimit, fromMaxGasPrice);
    }

    /**
     * Stored as a view tag on each row. updateSelection reads the entry's feeShownFormat and
     * symbol from it.
     */
    public static class FeeTag {

        public int index;
        public GetGasSettingResponse.GasSetting setting;

        public FeeTag(int index, GetGasSettingResponse.GasSetting gasSetting) {
            this.index = index;
            setting = gasSetting;
        }
    }
}
