/*
 * Builds a bottom-sheet chooser entirely in code. The constructor makes a white, rounded, padded
 * vertical layout whose first child is a bold centred title, and each addItem appends a row
 * beneath it in call order. Each row carries its own type; a tap dismisses the sheet first and
 * then reports that type to whatever listener is set at tap time, so the listener may be set
 * before or after rows are added.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom sheet listing choices under a title. Tapping a choice closes the sheet and hands its
 * type to the listener.
 */
public class ListChooserDialog extends BaseDialog {

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public final LinearLayout itemsLayout;
    public final TextView titleView;
    public OnItemClickListener onItemClickListener;

    public ListChooserDialog(Context context) {
        super(context);
        // 20 dp turned into pixels for this screen's density, used on all four sides.
        int pad = DensityUtil.dp2px(context, 20);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setPadding(pad, pad, pad, pad);
        itemsLayout.setBackground(AppResources.createRoundedDrawable(Color.WHITE, DensityUtil.dp2px(context, 12)));
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        itemsLayout.addView(titleView);
        setContentView(itemsLayout);
        // Back and a tap outside close the sheet without any onItemClick call.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBottomStyle();
    }

    /**
     * Only changes the text; the title view stays the layout's first child.
     */
    public ListChooserDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /** Adds a row: its title and a line under it; a tap closes the sheet and reports type. */
    public ListChooserDialog addItem(int type, CharSequence title, CharSequence description) {
        Context context = getContext();
        int pad = DensityUtil.dp2px(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, pad, 0, pad);
        TextView titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(title);
        TextView descriptionText = new TextView(context);
        descriptionText.setTextSize(13);
        descriptionText.setTextColor(Color.DKGRAY);
        descriptionText.setText(description);
        row.addView(titleText);
        row.addView(descriptionText);
        row.setOnClickListener(v -> {
            dismiss();
            // With no listener set, a tap only closes the sheet.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type);
            }
        });
        itemsLayout.addView(row);
        return this;
    }

    public ListChooserDialog setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
