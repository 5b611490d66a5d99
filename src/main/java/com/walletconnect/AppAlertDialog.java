package com.walletconnect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * The app's alert dialog under its short name and short setters: AlertDialogBuilder (title,
 * message, left and right buttons) with a help link and a tick-box line.
 */
public class AppAlertDialog extends AlertDialogBuilder {

    /** The "help" line under the message; hidden until n(View.VISIBLE). */
    public final TextView linkView;
    /** The tick-box line ("don't remind me again"); shown once B sets it. */
    public final TextView checkView;

    public AppAlertDialog(Context context) {
        super(context);
        ViewGroup root = (ViewGroup) messageView.getParent();
        int index = root.indexOfChild(messageView) + 1;
        linkView = new TextView(context);
        linkView.setGravity(Gravity.CENTER);
        linkView.setTextColor(AppResources.UP_COLOR);
        linkView.setText(R.string.help);
        linkView.setVisibility(View.GONE);
        root.addView(linkView, index);
        checkView = new TextView(context);
        checkView.setVisibility(View.GONE);
        root.addView(checkView, index + 1);
    }

    /** Title. */
    public AppAlertDialog C(String title) {
        setTitle(title);
        return this;
    }

    public AppAlertDialog E(int visibility) {
        setTitleVisibility(visibility);
        return this;
    }

    /** Message. */
    public AppAlertDialog p(CharSequence message) {
        setMessage(message);
        return this;
    }

    /** A message with spans (colours, links). */
    public AppAlertDialog o(CharSequence message) {
        setSpannedMessage(message);
        return this;
    }

    public AppAlertDialog r(int gravity) {
        setMessageGravity(gravity);
        return this;
    }

    /** Left button text. */
    public AppAlertDialog u(String text) {
        setLeftText(text);
        return this;
    }

    public AppAlertDialog w(int visibility) {
        setLeftVisibility(visibility);
        return this;
    }

    public AppAlertDialog z(int color) {
        setLeftTextColor(color);
        return this;
    }

    /** Left button action (after the dialog closes). */
    public AppAlertDialog t(View.OnClickListener listener) {
        leftListener = listener;
        return this;
    }

    /** Right button text. */
    public AppAlertDialog y(String text) {
        setRightText(text);
        return this;
    }

    public AppAlertDialog A(int visibility) {
        rightButton.setVisibility(visibility);
        return this;
    }

    public AppAlertDialog v(int color) {
        setRightTextColor(color);
        return this;
    }

    /** Right button action (after the dialog closes). */
    public AppAlertDialog x(View.OnClickListener listener) {
        setRightClickListener(listener);
        return this;
    }

    public AppAlertDialog n(int visibility) {
        linkView.setVisibility(visibility);
        return this;
    }

    public AppAlertDialog m(View.OnClickListener listener) {
        linkView.setOnClickListener(listener);
        return this;
    }

    /** A tick-box line: each tap flips its selected state, then tells the listener. */
    public AppAlertDialog B(String text, View.OnClickListener listener) {
        checkView.setText(text);
        checkView.setVisibility(View.VISIBLE);
        checkView.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            listener.onClick(v);
        });
        return this;
    }

    /** A further paragraph under the message set by p. */
    public AppAlertDialog q(CharSequence text) {
        if (messageView.length() > 0) {
            messageView.append("\n");
        }
        messageView.append(text);
        return this;
    }

    /** Whether the dialog stays open when the user taps outside it. */
    public AppAlertDialog l(boolean keepOpen) {
        setCanceledOnTouchOutside(!keepOpen);
        return this;
    }

    /** Colour of the left (cancel) button's text. */
    public AppAlertDialog D(int color) {
        setLeftTextColor(color);
        return this;
    }
}
