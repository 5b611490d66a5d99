/*
 * Builds a confirm dialog entirely in code: a white card with 12dp rounded corners holding a bold
 * centered title, a message, and a row of two equal-width buttons. Every setter returns this so
 * calls chain, and most names are aliases that forward to one of a few setters. Either button
 * first dismisses the dialog, then runs its listener if one is set. dialogType is only stored.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog set up in a chain: a title, a message, and two buttons. The left (cancel)
 * button closes it; the right (confirm) button runs its listener and closes it.
 */
public class AlertDialogBuilder extends BaseDialog {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView leftButton;
    public final TextView rightButton;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;
    /** Set by setDialogType and setStyle; kept for the caller, the layout is the same. */
    public int dialogType;

    public AlertDialogBuilder(Context context) {
        super(context);
        // All spacing derives from pad (20dp): the card's bottom padding and the message's top and
        // bottom padding are pad / 2 (10dp), and each button is pad * 2 (40dp) tall.
        int pad = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackground(AppResources.createRoundedDrawable(Color.WHITE, DensityUtil.dp2px(context, 12)));
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The buttons start with the platform's cancel and OK labels and with NEUTRAL_COLOR and
        // UP_COLOR text; the left and right setters below replace these.
        leftButton = button(context, AppResources.NEUTRAL_COLOR);
        leftButton.setText(android.R.string.cancel);
        rightButton = button(context, AppResources.UP_COLOR);
        rightButton.setText(android.R.string.ok);
        // Width 0 with weight 1 splits the row evenly; a button set to GONE leaves the whole row
        // to the other, while INVISIBLE keeps its half empty.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, pad * 2, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, pad * 2, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        // Because the dialog is cancelable, it also closes on back, and then neither listener
        // runs.
        setCancelable(true);
        // Dismiss comes before the listener, so a listener that opens another dialog does so after
        // this one is closed; with no listener the click only closes the dialog.
        leftButton.setOnClickListener(v -> {
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        });
        rightButton.setOnClickListener(v -> {
            dismiss();
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        });
    }

    /**
     * The buttons are plain centered 16sp text with no background of their own, so only the text
     * color tells them apart.
     */
    private static TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        return button;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AlertDialogBuilder setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
        return this;
    }

    /**
     * Despite its name, it takes a View visibility value, not a style.
     */
    public AlertDialogBuilder setTitleStyle(int visibility) {
        return setTitleVisibility(visibility);
    }

    /**
     * A CharSequence keeps any spans, so styled text shows as given; setSpannedMessage and
     * setContent forward here.
     */
    public AlertDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public AlertDialogBuilder setSpannedMessage(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setContent(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public AlertDialogBuilder setContentGravity(int gravity) {
        return setMessageGravity(gravity);
    }

    /**
     * Like setContentGravity, it moves only the message text, not the title or the dialog.
     */
    public AlertDialogBuilder setGravity(int gravity) {
        return setMessageGravity(gravity);
    }

    public AlertDialogBuilder setDialogType(int type) {
        dialogType = type;
        return this;
    }

    public AlertDialogBuilder setStyle(int type) {
        return setDialogType(type);
    }

    // The left (cancel) button.
    public AlertDialogBuilder setLeftText(String text) {
        leftButton.setText(text);
        return this;
    }

    public AlertDialogBuilder setCancelText(String text) {
        return setLeftText(text);
    }

    public AlertDialogBuilder setLeftTextColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
        return this;
    }

    public AlertDialogBuilder setCancelVisibility(int visibility) {
        return setLeftVisibility(visibility);
    }

    /**
     * Like setTitleStyle, it takes a visibility value.
     */
    public AlertDialogBuilder setLeftButtonStyle(int visibility) {
        return setLeftVisibility(visibility);
    }

    // The right (confirm) button.
    public AlertDialogBuilder setRightText(String text) {
        rightButton.setText(text);
        return this;
    }

    public AlertDialogBuilder setConfirmText(String text) {
        return setRightText(text);
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        return setRightText(text);
    }

    public AlertDialogBuilder setRightTextColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setConfirmColor(int color) {
        return setRightTextColor(color);
    }

    /**
     * Sets the right button's visibility, as the left style setter does.
     */
    public AlertDialogBuilder setRightButtonStyle(int visibility) {
        rightButton.setVisibility(visibility);
        return this;
    }

    /**
     * Only the right listener has setters in this class; the left one is the public leftListener
     * field.
     */
    public AlertDialogBuilder setRightClickListener(View.OnClickListener listener) {
        rightListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnConfirmClickListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public AlertDialogBuilder setOnConfirmListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public AlertDialogBuilder setConfirmListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public AlertDialogBuilder setOnConfirmClick(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }
}
