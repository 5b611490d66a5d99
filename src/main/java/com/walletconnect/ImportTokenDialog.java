/*
 * Dialog that shows one token's name, address, subtitle and icon and asks the user to acknowledge
 * before acting. Tapping the address row toggles a check icon and, with it, the confirm button's
 * selected state. The caller's action listener goes directly on that button. Callers chain
 * setActivity, bindToken and setOnActionClickListener. Tapping the shown address opens an explorer
 * page through the activity's router, so setActivity has to be called before that tap.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter;
import quanolio.defi.wallet.databinding.LayoutUniImportTokenBinding;
import quanolio.defi.wallet.view.APP;

public class ImportTokenDialog extends BaseDialog {
    public LayoutUniImportTokenBinding binding;
    public Context context;
    public BaseActivity activity;

    /**
     * Only this constructor inflates the layout. The two-argument constructor leaves binding null,
     * and every other method here uses binding.
     */
    public ImportTokenDialog(@NonNull Context context) {
        this(context, R.style.DialogNoFrame);

        setupView(context);
    }

    public final void setupView(Context context) {
        this.context = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_uni_import_token, null, false);
        setContentView(binding.getRoot());
        setupWindow();

        setCanceledOnTouchOutside(true);

        binding.symbolLayout.setBackground(ResourceUtils.createRoundedBackground(0xFFFDE2CC, 8f));

        binding.confirmButton.setText(ResourceUtils.getString(R.string.i_understand_dot));
        binding.backIcon.setSelected(false);

        binding.addressLayout.setOnClickListener(this::onToggleSelected);
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(this::onCloseClick);
    }

    /**
     * The backIcon's selected state holds the acknowledgement. Each tap flips it, swaps its image
     * and copies the new state onto the confirm button.
     */
    public final void onToggleSelected(View view) {
        if (binding.backIcon.isSelected()) {
            binding.backIcon.setSelected(false);
            binding.backIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.wallet_import_unselect_icon));
            binding.confirmButton.setSelected(false);
        } else {
            binding.backIcon.setSelected(true);
            binding.backIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.wallet_import_selected_icon));
            binding.confirmButton.setSelected(true);
        }
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Appends "address/" and the token address to the explorer base URL and opens that page in the
     * web view activity; activity must already be set through setActivity.
     */
    public final void onItemClick(TransferTokenChooseAdapter.TokenItem tokenItem, View v) {
        String url = LocaleHelper.getExplorerUrl(APP.getInstance()) + "address/" + tokenItem.address;
        activity.getRouter().putExtra("url", url);
        activity.getRouter().navigate(DefaultWebViewActivity.class);
    }

    public ImportTokenDialog setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public ImportTokenDialog bindToken(TransferTokenChooseAdapter.TokenItem tokenItem) {
        binding.descriptionText.setText(tokenItem.name);
        binding.nameText.setText(tokenItem.address);
        binding.amountText.setText(tokenItem.subtitle);

        // A bundled drawable named after the token is used if one exists. Otherwise the logo is
        // shown first, then the icon from the tag is loaded into the view, or an icon derived from
        // the address when the tag is empty.
        int drawable = ResourceUtils.getResourceId(tokenItem.name);
        if (drawable != 0) {
            binding.tokenIconBinding.iconImage.setImageResource(drawable);
        } else {
            binding.tokenIconBinding.iconImage.setImageResource(R.mipmap.quanolio_logo);
            String icon = tokenItem.getTag();
            if (StringUtils2.isEmpty(icon)) {
                icon = ResourceUtils.getIconForAddress(tokenItem.address);
            }
            com.bumptech.glide.a.u(context)
                    .load(icon)
                    .Y(R.mipmap.quanolio_logo)
                    .h(R.mipmap.quanolio_logo)
                    .f()
                    .into(binding.tokenIconBinding.iconImage);
        }

        binding.nameText.setOnClickListener(v -> onItemClick(tokenItem, v));

        return this;
    }

    public ImportTokenDialog setOnActionClickListener(View.OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
        return this;
    }

    public ImportTokenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
