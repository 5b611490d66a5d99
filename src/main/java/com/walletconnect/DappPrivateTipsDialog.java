/*
 * Bottom-sheet dialog that asks the user to confirm a dapp action and can offer a private-mode
 * checkbox. The constructor inflates the data-binding layout, wires the click handlers and selects
 * the confirm button. Callers chain setDapp, setShowPrivateMode and setOnConfirmListener, then
 * call show. show decides whether the private-mode row is visible and, for tips types other than
 * 1, fills the title, subtitle and icon from the dapp. Confirming reports the checkbox choice to
 * the listener and dismisses; closing only dismisses.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogDappPrivateTips2Binding;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappPrivateTipsDialog extends BaseDialog {
    public GetDappconifgResponse.DappData dapp;
    public OnConfirmListener onConfirmListener;
    /**
     * Type 1 shows the private-mode row and the confirm wording; any other value uses the signing
     * texts and reads dapp.
     */
    public int tipsType = 1;
    public boolean showPrivateMode = true;
    public Context context;
    public DialogDappPrivateTips2Binding binding;

    public interface OnConfirmListener {
        void onResult(View view, boolean z, GetDappconifgResponse.DappData dappData);
    }

    private void selectDefault() {
        this.binding.confirmButton.setSelected(true);
    }

    private void setupListeners() {
        this.binding.privateModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DappPrivateTipsDialog.this.toggleCheckbox(view);
            }
        });
        this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DappPrivateTipsDialog.this.onConfirmClick(view);
            }
        });
        // Back arrow is hidden (8 is View.GONE); the close button only dismisses.
        this.binding.titleBar.setBackVisibility(8);
        this.binding.titleBar.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DappPrivateTipsDialog.this.onCancelClick(view);
            }
        });
        // Each label reads as the localized sign string followed by 1 or 2 and a colon.
        this.binding.signLabel1.setText(ResourceUtils.getString(R.string.string_dapp_sign) + "1 :");
        this.binding.signLabel2.setText(ResourceUtils.getString(R.string.string_dapp_sign) + "2 :");
    }

    private void toggleCheckbox(View view) {
        // The check icon's selected state serves as the checkbox value that onConfirmClick reads.
        if (this.binding.checkIcon.isSelected()) {
            this.binding.checkIcon.setSelected(false);
        } else {
            this.binding.checkIcon.setSelected(true);
        }
    }

    private void onConfirmClick(View view) {
        OnConfirmListener onConfirmListener = this.onConfirmListener;
        if (onConfirmListener != null) {
            // Private mode is reported true only if the box is checked and its row is visible (0
            // is View.VISIBLE), so a hidden row always reports false; the view passed is null.
            onConfirmListener.onResult(null, this.binding.checkIcon.isSelected() && this.binding.privateModeLayout.getVisibility() == 0, this.dapp);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public DappPrivateTipsDialog setDapp(GetDappconifgResponse.DappData dappData) {
        this.dapp = dappData;
        return this;
    }

    public DappPrivateTipsDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public DappPrivateTipsDialog setShowPrivateMode(boolean z) {
        this.showPrivateMode = z;
        return this;
    }

    @Override
    public void show() {
        // Any exception, such as a null dapp when tipsType is not 1, is swallowed; if it happens
        // before super.show, the dialog is not shown.
        try {
            if (this.showPrivateMode) {
                if (this.tipsType == 1) {
                    // If private mode is already stored as enabled under this key (default false),
                    // the row is hidden and the reported flag will be false.
                    if (((Boolean) JsonStorage.getValue(this.context, "quanolio:DAPP_PRIVATE_MODE", Boolean.FALSE)).booleanValue()) {
                        this.binding.privateModeLayout.setVisibility(8);
                    } else {
                        this.binding.privateModeLayout.setVisibility(0);
                    }
                } else {
                    this.binding.privateModeLayout.setVisibility(8);
                }
            } else {
                this.binding.privateModeLayout.setVisibility(8);
            }
            int i = this.tipsType;
            if (i == 1) {
                this.binding.confirmButton.setText(ResourceUtils.getString(R.string.string_yes_i_confirm));
            } else {
                // For types other than 1 these conditions pick the signing strings, each formatted
                // with the dapp name.
                this.binding.titleText.setText(i == 1 ? ResourceUtils.getString(R.string.dapp_networkCode_tips_title) : String.format(ResourceUtils.getString(R.string.string_dapp_sign_require), this.dapp.name));
                this.binding.subtitleText.setText(this.tipsType == 1 ? String.format(ResourceUtils.getString(R.string.dapp_networkCode_tips_subtitle), this.dapp.name) : String.format(ResourceUtils.getString(R.string.string_dapp_sign_address_require), this.dapp.name));
                ((ImageRequestBuilder) ((ImageRequestBuilder) ((ImageRequestBuilder) com.bumptech.glide.a.u(getContext()).v(ResourceUtils.resolveUrl(this.dapp.iconUrl)).a(new ImageRequestOptions().l0(new RoundedCornerTransformation(DimenUtils.dpToPx(this.context, 8.0f)))).Z(ResourceUtils.getDrawable(R.drawable.placeholder_404))).i(ResourceUtils.getDrawable(R.drawable.placeholder_404))).f()).A0(this.binding.iconImage);
            }
            super.show();
        } catch (Exception unused) {
        }
    }

    public DappPrivateTipsDialog(@NonNull Context context) {
        this(context, R.style.BottomPopupDialog);
    }

    public DappPrivateTipsDialog(@NonNull Context context, int i) {
        super(context, i);
        this.context = context;
        DialogDappPrivateTips2Binding dialogDappPrivateTips2Binding = (DialogDappPrivateTips2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_dapp_private_tips2, null, false);
        // The binding must exist before the listeners and the default selection touch its views.
        this.binding = dialogDappPrivateTips2Binding;
        setContentView(dialogDappPrivateTips2Binding.getRoot());
        // Back press and outside touches dismiss without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        setupListeners();
        selectDefault();
    }
}
