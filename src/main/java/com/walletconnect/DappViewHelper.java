/*
 * Builds in code, without layout files, the views of DappFragment's dapp sections: createTitleView
 * heads a section, createContainer gives a vertical column, createRow a horizontal row split into
 * three equal shares, and createItemView one dapp's icon and name. Clicks go back through the
 * fragment: the title's More passes the tag to DappMoreActivity through the fragment's toaster,
 * and an item opens its dapp in DAppWebActivity with the same tag.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DAppWebActivity;
import quanolio.defi.wallet.activity.dapp.DappMoreActivity;
import quanolio.defi.wallet.fragment.defi.DappFragment;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * Builds the views of DappFragment's tag sections: a title (with "More" opening the tag's full
 * list once it holds more than the nine shown), a column of rows, and a dapp's icon and name that
 * opens the dapp.
 */
public class DappViewHelper {

    /** Dapps a section shows; more of them adds the section's "More". */
    public static final int SHOWN = 9;

    public DappFragment fragment;
    public Context context;

    public DappViewHelper(DappFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public View createTitleView(String name, int count, String tag) {
        LinearLayout title = new LinearLayout(context);
        title.setOrientation(LinearLayout.HORIZONTAL);
        int pad = DensityUtil.dp2px(context, 16);
        title.setPadding(pad, pad, pad, pad / 2);
        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextColor(Color.BLACK);
        title.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // More only appears when the tag holds more than SHOWN dapps: count 9 gives none, count 10
        // gives More.
        if (count > SHOWN) {
            TextView more = new TextView(context);
            more.setText(R.string.more);
            more.setOnClickListener(v -> {
                // A click that ClickGuard.isFastClick flags returns here, before the tag is put or
                // an activity started.
                if (ClickGuard.isFastClick(1L)) {
                    return;
                }
                // The tag is put first so it is in place when start runs.
                fragment.getToaster().putString("tag", tag);
                fragment.getToaster().start(DappMoreActivity.class);
            });
            title.addView(more);
        }
        return title;
    }

    public ViewGroup createContainer() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    public ViewGroup createRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // With weight sum 3 and each item of width 0 and weight 1, three items split a row
        // equally; a row with fewer leaves the rest empty.
        row.setWeightSum(3f);
        return row;
    }

    public View createItemView(GetDappconifgResponse.DappData dapp, String tag) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtil.dp2px(context, 8);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView icon = new ImageView(context);
        int size = DensityUtil.dp2px(context, 40);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        // The placeholder holds the icon's place until the dapp's own picture loads (or without one).
        icon.setImageResource(R.drawable.dapp_placeholder);
        // Glide runs only for a non-empty icon url; its placeholder and error image are the same
        // drawable, so a failed load keeps the placeholder look.
        if (StringUtils2.isNotEmpty(dapp.iconUrl)) {
            Glide.with(context).load(dapp.iconUrl).placeholder(R.drawable.dapp_placeholder).error(R.drawable.dapp_placeholder).into(icon);
        }
        TextView nameView = new TextView(context);
        nameView.setText(dapp.name);
        nameView.setGravity(Gravity.CENTER);
        item.addView(nameView);
        // The cast needs the fragment to be attached to a BaseActivity when the item is clicked.
        item.setOnClickListener(v -> DAppWebActivity.openDAppWithTag((BaseActivity) fragment.getActivity(), dapp, tag));
        return item;
    }
}
