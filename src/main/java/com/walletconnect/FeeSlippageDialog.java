/*
 * Bottom-anchored dialog for choosing swap slippage, held in bps (hundredths of a percent) as the
 * position of a seek bar. Three preset labels, a custom text field and the bar all drive each
 * other. updateSelection moves the bar or fills the field. The text watcher turns typed percent
 * into bps and moves the bar. The bar listener shows the percent and clears the highlights when
 * the move did not come from updateSelection. The confirm button's selected state gates
 * onConfirmClick, which calls the registered listener and closes the dialog.
 */
package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogSelectFeeSlipageBinding;
import quanolio.defi.wallet.databinding.PopupwindowSwapBinding;

public class FeeSlippageDialog extends BaseDialog {
    public DialogSelectFeeSlipageBinding binding;
    public PopupwindowSwapBinding popupBinding;
    public Context context;
    /**
     * Set by updateSelection while it moves the bar, so the bar listener does not take that move
     * for a custom one and clear the highlights; the listener and updateSelection both reset it to
     * false.
     */
    public boolean manualChange;
    /**
     * Bar position in bps used when custom is picked with no stored value: 500 shows as 5%.
     */
    public int defaultProgress = 500;
    /**
     * Bps values behind the three preset labels, 0.1%, 0.5% and 1% here; resetPresets replaces
     * them.
     */
    public int[] presetValues = new int[]{10, 50, 100};
    /**
     * Upper limit in percent for the shown and the typed value; the bar's own max is set
     * separately, in resetPresets.
     */
    public float maxSlippage = 50;
    /**
     * Last custom or selected value in bps; the custom case of updateSelection reads it to fill
     * the field, with 0 meaning none.
     */
    public int slippageBps = 0;
    public PopupWindow popupWindow;
    public View.OnClickListener confirmListener;

    public FeeSlippageDialog(@NonNull Context context) {
        this(context, R.style.DialogNoFrame);
    }

    public FeeSlippageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_fee_slipage, null, false);
        setContentView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Pins the dialog to the bottom edge and requests full width with content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        bindListeners();
        initPopup();
    }

    /**
     * Builds the tips popup once, sized to its content; showSwapPopup fills its text and shows it.
     */
    private void initPopup() {
        popupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popupwindow_swap, null, false);
        popupWindow = new PopupWindow(
                popupBinding.getRoot(),
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Wires every control first and applies the stored slippage last, so the bar and text
     * listeners already attached react to that selection.
     */
    private void bindListeners() {
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(this::onCloseClick);
        binding.hintText.setOnClickListener(this::onFirstPresetClick);
        binding.minText.setOnClickListener(this::onSecondPresetClick);
        binding.maxText.setOnClickListener(this::onThirdPresetClick);
        binding.amountInput.setOnClickListener(this::onCustomClick);
        // The close icon and the unit label both open the tips popup; the label does it by
        // replaying a click on the icon.
        binding.closeIcon.setOnClickListener(this::showSwapPopup);
        binding.unitText.setOnClickListener(this::triggerSwapButton);

        binding.slippageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in bps, so dividing by 100 gives percent: 50 shows 0.5%. The shown
                // value is held between 0.01% and maxSlippage, so 0 still shows 0.01%.
                float min = binding.slippageSeekBar.getProgress() / 100f;
                if (min <= 0.01) {
                    min = 0.01f;
                } else if (min >= maxSlippage) {
                    min = maxSlippage;
                }
                binding.helpText.setText(min + "%");
                // Only a move not made by updateSelection, such as a drag or a typed value, clears
                // every highlight, through index 0, which matches no case there.
                if (!manualChange) {
                    updateSelection(0);
                }

                // Confirm is enabled only for progress from 1 up to the bar's max, so progress 0
                // disables it even though 0.01% is shown.
                if (progress > binding.slippageSeekBar.getMax() || progress < 1) {
                    binding.confirmButton.setSelected(false);
                } else {
                    binding.confirmButton.setSelected(true);
                }
                manualChange = false;
                // Restores the normal field background. The text watcher sets the red one after
                // its own setProgress call, so its range check still decides.
                binding.amountInput.setBackground(ResourceUtils.getDrawable(R.drawable.stake_hash_view_bg));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText calls below re-enter this watcher, so each one returns at once and
                // leaves the rest of the work to the nested pass.
                String amountStr = binding.amountInput.getText().toString().trim();
                if (amountStr == null || "".equals(amountStr)) {
                    binding.confirmButton.setSelected(false);

                } else {
                    binding.confirmButton.setSelected(true);

                    // A lone dot becomes "0." with the cursor placed after it.
                    if (".".equalsIgnoreCase(amountStr)) {
                        binding.amountInput.setText("0.");
                        binding.amountInput.setSelection(2);
                        return;
                    }
                    // A zero typed with extra digits and no dot, such as "00", collapses to "0".
                    if (DecimalUtils.parseDoubleOrZero(amountStr).doubleValue() == 0 &&
                            !amountStr.contains(".") && amountStr.length() > 1) {
                        binding.amountInput.setText("0");
                        return;
                    }

                    // Cuts input to two decimals. For "1.234", dotIndex 1 gives dotLength 4 and
                    // pointLength 1, so the text becomes "1.23" and the cursor goes to 4.
                    if (amountStr.contains(".")) {
                        int dotIndex = amountStr.indexOf(".");
                        int dotLength = amountStr.length() - dotIndex;
                        int needPreLength = 3;
                        int pointLength = dotLength - needPreLength;// digits beyond two decimals
                        if (dotLength - 1 > 2) {
                            binding.amountInput.setText(amountStr.substring(0, amountStr.length() - pointLength));
                            binding.amountInput.setSelection(amountStr.length() - pointLength);
                            return;
                        }
                    }
                    amountStr = amountStr.replace(",", ".");
                    // Percent to bps, rounded to the nearest bps: 0.25 becomes 25. setProgress
                    // clamps the value to the bar's range.
                    slippageBps = Math.round(DecimalUtils.parseFloatOrNull(amountStr) * 100);
                    binding.slippageSeekBar.setProgress(slippageBps);
                    // setProgress ran the bar listener, which cleared the field's highlight;
                    // selecting the field again here keeps custom marked.
                    binding.amountInput.setSelected(true);
                    binding.amountInput.setCursorVisible(true);
                }

                // Text above maxSlippage or below 0.01, such as 60 with the default max of 50,
                // turns the field red and disables confirm; otherwise confirm follows whether any
                // text is present.
                if (StringUtils2.isNumber(amountStr) &&
                        (new BigDecimal(amountStr).compareTo(new BigDecimal(String.valueOf(maxSlippage))) > 0
                        || new BigDecimal(amountStr).compareTo(new BigDecimal("0.01")) < 0)) {
                    binding.confirmButton.setSelected(false);
                    binding.amountInput.setBackground(ResourceUtils.getDrawable(R.drawable.shape_red_cr4_f3));
                } else {
                    binding.confirmButton.setSelected(!amountStr.isEmpty());
                    binding.amountInput.setBackground(ResourceUtils.getDrawable(R.drawable.stake_hash_view_bg));
                }
            }
        });
        binding.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                binding.amountInput.setCursorVisible(isFocus);
            }
        });
        binding.amountInput.setCursorVisible(true);
        // A stored value that matches no preset selects custom. It is kept in slippageBps first,
        // so the custom entry shows it.
        int selectedSlippageBps = SlippageHelper.getSlippage(getContext(), "swap");
        int selectedPreset = selectedSlippageBps == presetValues[0] ? 1 :
                selectedSlippageBps == presetValues[1] ? 2 :
                        selectedSlippageBps == presetValues[2] ? 3 : 4;
        slippageBps = selectedSlippageBps;
        updateSelection(selectedPreset);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Indexes 1 to 3 select presetValues[0] to presetValues[2]; index 4 is the custom field.
     */
    private void onFirstPresetClick(View view) {
        updateSelection(1);
    }

    private void onSecondPresetClick(View view) {
        updateSelection(2);
    }

    private void onThirdPresetClick(View view) {
        updateSelection(3);
    }

    private void onCustomClick(View view) {
        updateSelection(4);
    }

    /**
     * Sets the tips text and shows the popup below the close icon.
     */
    private void showSwapPopup(View view) {
        if (popupWindow != null) {
            popupBinding.swapText.setText(ResourceUtils.getString(R.string.swap_tips));
            popupWindow.showAsDropDown(binding.closeIcon, 0, 0);
        }
    }

    private void triggerSwapButton(View view) {
        binding.closeIcon.callOnClick();
    }

    /**
     * Does nothing while confirm is not selected. The listener receives only the clicked view, so
     * callers read the chosen value through getSlippageProgress.
     */
    public final void onConfirmClick(View view) {
        if (!binding.confirmButton.isSelected()) return;
        String slippageStr = binding.helpText.getText().toString().replace("%", "");
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Switches to a 5% scale: presets of 10, 20 and 50 bps (0.1%, 0.2%, 0.5%) and a bar max of
     * 500. The constructor matched the stored value against the old presets, so calling
     * selectSlippage afterwards re-matches it against these.
     */
    public void resetPresets() {
        binding.hintText.setText("0.1%");
        binding.minText.setText("0.2%");
        binding.maxText.setText("0.5%");
        presetValues = new int[]{10, 20, 50};
        maxSlippage = 5;
        binding.labelText.setText("5%");
        binding.slippageSeekBar.setMax(500);
    }

    /**
     * Uses the same mapping as the end of bindListeners, where a value that equals no preset picks
     * custom. slippageBps is set first because the custom case reads it: 30 fills the field with
     * "0.3", and the watcher turns that back into 30 on the bar.
     */
    public void selectSlippage(int slippageBps) {
        int selectedPreset;
        if (slippageBps == presetValues[0]) {
            selectedPreset = 1;
        } else if (slippageBps == presetValues[1]) {
            selectedPreset = 2;
        } else if (slippageBps == presetValues[2]) {
            selectedPreset = 3;
        } else {
            selectedPreset = 4;
        }
        this.slippageBps = slippageBps;
        updateSelection(selectedPreset);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Indexes 1 to 4 highlight one control and move the bar or the field; any other index, such as
     * the bar listener's 0, only clears the highlights.
     */
    public final void updateSelection(int index) {
        if (binding != null) {
            manualChange = true;
            binding.hintText.setSelected(index == 1);
            binding.minText.setSelected(index == 2);
            binding.maxText.setSelected(index == 3);
            binding.amountInput.setSelected(index == 4);
            binding.amountInput.setCursorVisible(index == 4);
            // A preset is always in range, even when the bar already stands at it and its
            // listener does not run.
            if (index >= 1 && index <= 3) binding.confirmButton.setSelected(true);

            switch (index) {
                case 1:
                    binding.slippageSeekBar.setProgress(presetValues[0]);
                    break;
                case 2:
                    binding.slippageSeekBar.setProgress(presetValues[1]);
                    break;
                case 3:
                    binding.slippageSeekBar.setProgress(presetValues[2]);
                    break;
                case 4:
                    // With no value the bar goes to defaultProgress (5%) and the field is left
                    // unchanged. Otherwise the field is filled in percent and the watcher moves
                    // the bar, so 250 becomes "2.5".
                    if (slippageBps == 0) {
                        binding.slippageSeekBar.setProgress(defaultProgress);
                    } else {
                        binding.amountInput.setText(new BigDecimal(slippageBps).divide(new BigDecimal("100")).toString());
                    }
                    break;
            }
            manualChange = false;
        }
    }

    /**
     * The bar position in bps, which callers read after confirm.
     */
    public int getSlippageProgress() {
        return binding.slippageSeekBar.getProgress();
    }
}
