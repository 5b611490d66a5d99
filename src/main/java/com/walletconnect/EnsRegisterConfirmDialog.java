package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * Confirms an ENS registration: the name, the wallet address it will point to and the fee.
 * Confirm runs the listener given to p and keeps the dialog open; r() then shows the spinner
 * while the registration is sent, and k() closes the dialog when the answer is in.
 */
public class EnsRegisterConfirmDialog extends BaseDialog {

    public final TextView nameView;
    public final TextView addressView;
    public final TextView feeView;
    public final TextView confirmView;
    public final ProgressBar progressBar;
    public View.OnClickListener confirmListener;

    public EnsRegisterConfirmDialog(Context context) {
        super(context);
        int pad = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(AppResources.createRoundedDrawable(Color.WHITE, DensityUtil.dp2px(context, 12)));
        nameView = new TextView(context);
        addressView = new TextView(context);
        feeView = new TextView(context);
        confirmView = new TextView(context);
        confirmView.setText(AppResources.getString(R.string.confirm));
        confirmView.setTextColor(AppResources.UP_COLOR);
        confirmView.setPadding(0, pad, 0, 0);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(nameView);
        root.addView(addressView);
        root.addView(feeView);
        root.addView(confirmView);
        root.addView(progressBar);
        setContentView(root);
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        setBottomStyle();
    }

    /** The name to register, the wallet address and the fee shown. */
    public EnsRegisterConfirmDialog q(String ens, String address, String amount) {
        nameView.setText(AppResources.getString(R.string.wallet_ens_name) + ": " + ens);
        addressView.setText(AppResources.getString(R.string.wallet_ens_address) + ": " + address);
        feeView.setText(AppResources.getString(R.string.wallet_ens_fee) + ": " + amount);
        return this;
    }

    public EnsRegisterConfirmDialog p(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** The registration is being sent: spinner on, confirm off. */
    public void r() {
        confirmView.setEnabled(false);
        confirmView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /** The answer is in: closes. */
    public void k() {
        dismiss();
    }
}
