/*
 * Shows a two-factor notice dialog whose image, texts and confirm flow depend on an integer mode
 * that defaults to 3. The constructor inflates the binding and wires the confirm and close
 * buttons; callers then chain setMode or setType, setActivity and setOnConfirmListener. On
 * confirm, every mode except 2 and 4 runs the listener and dismisses at once. Mode 4, and mode 2
 * when the balance check fails, instead open a second dialog at the bottom of the screen that
 * requires typing AGREE, and only that entry runs the listener and closes both dialogs.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.Dialog2faNewNoticeBinding;
import quanolio.defi.wallet.databinding.DialogConfirmDeleteAccountBinding;
import quanolio.defi.wallet.view.APP;

public class TwoFactorNoticeDialog extends BaseDialog {

    /**
     * The values 2 and 4 select special texts and a typed confirmation; any other value, including
     * the default 3, gives the plain notice.
     */
    public int mode = 3;

    /**
     * Runs after the user confirms, either directly or through the typed AGREE dialog; when it is
     * null, confirming only dismisses the dialog.
     */
    public View.OnClickListener onConfirmListener;

    /**
     * Provides the context for the typed confirmation dialog, so it must be set before a mode 2 or
     * 4 confirm opens that dialog.
     */
    public BaseActivity activity;

    public Dialog2faNewNoticeBinding binding;

    public TwoFactorNoticeDialog(@NonNull Context context) {
        this(context, R.style.dialog);

    }

    public TwoFactorNoticeDialog(@NonNull Context context, int theme) {
        super(context, theme);

        {
            // The binding is inflated before setupViews, which reads it; setMode only updates
            // views once this binding exists.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_2fa_new_notice, null, false);
            setContentView(binding.getRoot());
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            setupViews();
            initLayout();
            initWindow();
        }
    }

    private void initLayout() {

    }

    public void setupViews() {
        binding.confirmButton.setText(ResourceUtils.getString(R.string.button_confirm));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v) {
        // A click that ClickGuard reports as fast is dropped before any mode logic or listener
        // call runs.
        if (ClickGuard.isFastClick(1L)) {
            return;
        }

        // Modes 2 and 4 ask for a typed confirmation before going on.
        if (mode == 2) {
            // The threshold is ten times the USDT price from CurrencyConverter. With a price of
            // 1.0 it is 10.0, and if the balance is not above that, the typed confirmation is
            // required.
            double value = 10d * CurrencyConverter.getInstance(APP.getInstance()).getPrice("USDT");
            boolean b = BalanceDataManager.getInstance(APP.getInstance()).isBalanceAbove(value);
            if (!b) {
                showConfirmDeleteDialog();
                return;
            }
        } else if (mode == 4) {
            showConfirmDeleteDialog();
            return;

        }
        // This is reached in mode 2 only when the balance check passes, and in every mode other
        // than 2 and 4.
        if (onConfirmListener != null) {
            onConfirmListener.onClick(v);
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public TwoFactorNoticeDialog setActivity(BaseActivity a) {
        activity = a;
        return this;
    }

    public TwoFactorNoticeDialog setButtonVisibility(int visibility) {
        binding.confirmButton.setVisibility(visibility);
        return this;
    }

    public TwoFactorNoticeDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }


    /** Another name for setMode. */
    public TwoFactorNoticeDialog setType(int type) {
        return setMode(type);
    }

    public TwoFactorNoticeDialog setMode(int mode) {

        // The mode is stored even when the binding is missing, so onConfirmClick still follows it.
        this.mode = mode;
        if (binding != null) {
            if (mode == 2) {
                binding.image.setImageDrawable(ResourceUtils.getDrawable(R.drawable.image_2fa_pic_notice_remember));
                binding.titleText.setText(ResourceUtils.getString(R.string.lable_2fa_but_need_attention3));
                binding.tipText.setText(ResourceUtils.getString(R.string.lable_2fa_transfer_tip1));
                binding.confirmButton.setText(ResourceUtils.getString(R.string.lable_2fa_but_need_attention3));
            } else if (mode == 4) {
                binding.image.setImageDrawable(ResourceUtils.getDrawable(R.drawable.image_2fa_pic_notice_remember));
                binding.titleText.setText(ResourceUtils.getString(R.string.lable_2fa_reset_tip1));
                binding.tipText.setText(ResourceUtils.getString(R.string.lable_2fa_reset_tip));
                binding.confirmButton.setText(ResourceUtils.getString(R.string.lable_2fa_reset_btn));
            } else if (mode == 4) {
                binding.image.setImageDrawable(ResourceUtils.getDrawable(R.drawable.image_2fa_pic_notice_remember));
                binding.titleText.setText(ResourceUtils.getString(R.string.lable_2fa_reset_tip1));
                binding.tipText.setText(ResourceUtils.getString(R.string.lable_2fa_reset_tip));
                binding.confirmButton.setText(ResourceUtils.getString(R.string.lable_2fa_reset_btn));

            } else {
                // Other modes change only the tip text; the image, title and button keep what the
                // layout and setupViews set.
                binding.tipText.setText(ResourceUtils.getString(R.string.lable_tips_need_to_know));
            }
        }

        return this;
    }

    public final void onDeleteConfirmClick(DialogConfirmDeleteAccountBinding binding, Dialog dialog, View view) {
        if (ClickGuard.isFastClick()) return;
        // The raw, untrimmed text must equal AGREE exactly, case included; anything else clears
        // the field and leaves both dialogs open.
        String agree = binding.input.getText().toString();
        if (agree.equals("AGREE")) {
            // The inner dialog closes before the listener runs, and this notice dialog closes
            // after it.
            dialog.dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onClick(view);
            }
            dismiss();
        } else {
            binding.input.setText("");
        }
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void showConfirmDeleteDialog() {

        // Uses the stored activity rather than this dialog's own context, and builds a new dialog
        // and binding on each call.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        DialogConfirmDeleteAccountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_confirm_delete_account, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams winlp = win.getAttributes();
        winlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        winlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Mode 2 changes only the hint, while mode 4 also replaces the title; both insert AGREE as
        // the word to type.
        if (mode == 2) {
            binding.hintText.setText(ResourceUtils.formatString(R.string.lable_2fa_delete_confirm_2, "AGREE"));
        } else if (mode == 4) {
            binding.titleText.setText(ResourceUtils.getString(R.string.lable_2fa_reset_tip1));
            binding.hintText.setText(ResourceUtils.formatString(R.string.lable_2fa_reset_confirm_2, "AGREE"));
        }

        binding.confirmButton.setOnClickListener(v -> onDeleteConfirmClick(binding, dialog, v));

        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String agree = binding.input.getText().toString().trim();
                boolean enable = StringUtils2.isNotEmpty(agree) && agree.equals("AGREE");
                // The button is selected only when the trimmed text equals AGREE. This only
                // changes its look, and the click is still checked in onDeleteConfirmClick.
                binding.confirmButton.setSelected(enable);
            }
        });
        // Cancel closes only this inner dialog and leaves the notice dialog open.
        binding.cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

}
