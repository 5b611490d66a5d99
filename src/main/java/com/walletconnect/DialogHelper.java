/*
 * Builds the app's small modal dialogs on the PopupBuilder singleton. Each show method configures
 * a centred popup with a layout resource, and a view binder fills in titles, button texts and
 * click handlers when the popup binds its view. Most of the dialogs share one two-button layout in
 * which right_text acts as cancel and left_text as confirm. The confirm handlers differ in order:
 * some dismiss before calling the listener, one calls the listener first, and two hand the click
 * straight to the listener without dismissing. showUrlActionDialog instead uses a ListSelectDialog
 * whose item positions map to the copy and open actions.
 */
package com.walletconnect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.view.APP;

import org.linusu.R;

public class DialogHelper {

    // Title plus confirm/cancel; optional colors for title and confirm button
    public static void showConfirmDialog(Context context, String title, int[] color, View.OnClickListener listener) {
        // Mode 1 and the numeric layout id are passed through unchanged. The views looked up below
        // must exist in that layout, or findViewById returns null and the calls made on them
        // throw.
        PopupBuilder.getInstance()
                .with(context)
                .setMode(1)
                .setLayoutId(2131493295)
                .setGravity(Gravity.CENTER)
                .setViewBinder(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View view, int layoutResId) {
                        TextView titleText = view.findViewById(R.id.title);
                        TextView cancel = view.findViewById(R.id.right_text);
                        // In this layout, right_text is the cancel button and left_text is the
                        // confirm button.
                        TextView confirm = view.findViewById(R.id.left_text);

                        cancel.setOnClickListener(e -> {
                            PopupBuilder.dismiss();
                        });
                        confirm.setText(2131886866);
                        cancel.setText(2131886865);
                        titleText.setText(title);
                        // Colors apply only when the array has at least two entries: index 0 tints
                        // the title and index 1 the confirm text. A one-element array such as
                        // {0xFFFF0000} is ignored entirely, leaving the layout's colors.
                        if (color != null && color.length >= 2) {
                            titleText.setTextColor(color[0]);
                            confirm.setTextColor(color[1]);
                        }
                        // PopupBuilder.dismiss is called before the listener, so the listener runs
                        // after the dismissal request. With a null listener, the click only
                        // dismisses.
                        confirm.setOnClickListener(v -> {
                            PopupBuilder.dismiss();
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        });
                    }
                }).show();
    }

    // Swap confirmation with a "don't remind again" check box
    public static void showSwapConfirmDialog(Context context, String title, View.OnClickListener listener) {
        PopupBuilder.getInstance()
                .with(context)
                .setMode(1)
                .setLayoutId(2131493296)
                .setGravity(Gravity.CENTER)
                .setViewBinder(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View view, int layoutResId) {
                        TextView titleText = view.findViewById(R.id.title);
                        TextView cancel = view.findViewById(R.id.right_text);
                        TextView swap = view.findViewById(R.id.left_text);
                        LinearLayout check = view.findViewById(R.id.ll_check);
                        ImageView checkImg = view.findViewById(R.id.iv_check);
                        // Each bind starts unticked, so the box never carries over from an earlier
                        // showing.
                        checkImg.setSelected(false);
                        // Tapping the row toggles the image's selected state, which is the only
                        // place the choice is held until swap is pressed.
                        check.setOnClickListener(v -> {
                            if (checkImg.isSelected()) {
                                checkImg.setSelected(false);
                            } else {
                                checkImg.setSelected(true);
                            }
                        });
                        cancel.setOnClickListener(e -> {
                            PopupBuilder.dismiss();
                        });
                        swap.setText(2131889136);
                        cancel.setText(2131887767);
                        titleText.setText(title);
                        swap.setOnClickListener(v -> {
                            // Keep notifying unless the check box was ticked
                            SharedPrefsManager.putValue(context, "quanolio:SWAP_TWO_CONFIRM_NOTIFY", !checkImg.isSelected());
                            PopupBuilder.dismiss();
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        });
                    }
                }).show();
    }

    // Asks to turn notifications on: the confirm button runs listener, the other one dismisses
    public static void showContentDialog(Context context, View.OnClickListener listener) {
        PopupBuilder.getInstance()
                .with(context)
                .setMode(1)
                .setLayoutId(2131493295)
                .setGravity(Gravity.CENTER)
                .setViewBinder(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View view, int layoutResId) {
                        TextView titleText = view.findViewById(R.id.title);
                        TextView cancel = view.findViewById(R.id.right_text);
                        TextView confirm = view.findViewById(R.id.left_text);

                        cancel.setOnClickListener(e -> PopupBuilder.dismiss());
                        confirm.setText(ResUtils.getString(2131886235));
                        cancel.setText(ResUtils.getString(2131886236));
                        titleText.setText(ResUtils.getString(R.string.open_notification));
                        // The listener is attached directly, so confirm never calls
                        // PopupBuilder.dismiss here; the listener must close the popup if it
                        // should close.
                        confirm.setOnClickListener(listener);
                    }
                }).show();
    }

    // Warning title and message with two buttons
    public static void showWarningDialog(Context context, View.OnClickListener listener) {
        PopupBuilder.getInstance()
                .with(context)
                .setMode(1)
                .setLayoutId(2131493295)
                .setGravity(Gravity.CENTER)
                .setViewBinder(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View view, int layoutResId) {
                        TextView titleText = view.findViewById(R.id.title);
                        TextView contentTv = view.findViewById(R.id.content);
                        TextView cancel = view.findViewById(R.id.right_text);
                        TextView confirm = view.findViewById(R.id.left_text);

                        cancel.setOnClickListener(e -> {
                            PopupBuilder.dismiss();
                        });
                        confirm.setText(ResUtils.getString(2131886235));
                        cancel.setText(ResUtils.getString(2131886236));
                        titleText.setText(ResUtils.getString(2131887815));
                        contentTv.setText(ResUtils.getString(2131887816));
                        contentTv.setVisibility(View.VISIBLE);
                        // As in showContentDialog, confirm is wired straight to the listener and
                        // does no dismissal of its own.
                        confirm.setOnClickListener(listener);
                    }
                }).show();
    }

    /**
     * Reuses the shared two-button layout but sets only the title, chosen by isSwap, so the button
     * texts stay as the layout defines them. Unlike showConfirmDialog, confirm calls the listener
     * first and only then calls PopupBuilder.dismiss.
     */
    public static void showViewTipDialog(Context context, boolean isSwap, View.OnClickListener listener) {
        PopupBuilder.getInstance()
                .with(context)
                .setMode(1)
                .setLayoutId(2131493295)
                .setGravity(Gravity.CENTER)
                .setViewBinder(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View view, int layoutResId) {
                        TextView titleText = view.findViewById(R.id.title);
                        TextView contentTv = view.findViewById(R.id.content);
                        TextView cancel = view.findViewById(R.id.right_text);
                        TextView confirm = view.findViewById(R.id.left_text);
                        cancel.setOnClickListener(v -> PopupBuilder.dismiss());
                        String titleStr = isSwap ? ResUtils.getString(2131886828) : ResUtils.getString(2131886829);
                        titleText.setText(titleStr);
                        confirm.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onClick(v);
                            }
                            PopupBuilder.dismiss();
                        });
                    }
                }).show();
    }

    // Offers to copy the url or open it in the web view
    public static void showUrlActionDialog(BaseActivity context, String url) {
        // The item order is the contract with onItemClick: position 0 copies the url, and any
        // other position opens it.
        ArrayList<String> list = new ArrayList<>();
        list.add(ResUtils.getString(2131886677));
        list.add(ResUtils.getString(2131887850));
        ListSelectDialog selectDialog = new ListSelectDialog(context);
        selectDialog.setItems(list);
        selectDialog.setOnItemClickListener(new ListSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {//复制
                    // Uses the application instance for the clipboard service, so the copy does
                    // not depend on the activity passed in.
                    ClipboardManager cmb = (ClipboardManager) APP.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is fixed; only the url text is copied.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.show(ResUtils.getString(2131886681));
                    PopupBuilder.dismiss();
                } else {
                    // The extras go on the activity's router before start, which passes the url
                    // and a fixed title to DefaultWebViewActivity.
                    context.getRouter().putExtra("url", url);
                    context.getRouter().putExtra("title", ResUtils.getString(2131887063));
                    context.getRouter().start(DefaultWebViewActivity.class);
                    PopupBuilder.dismiss();
                }
            }
        });
        selectDialog.show();
    }


    /** The title-and-confirm dialog under the name the AMM screens use (showConfirmDialog). */
    public static void showTitledDialog(Context context, String title, int[] color, View.OnClickListener listener) {
        showConfirmDialog(context, title, color, listener);
    }

    /** Copy or open a link (showUrlActionDialog). */
    public static void showLinkMenu(BaseActivity context, String url) {
        showUrlActionDialog(context, url);
    }
}
