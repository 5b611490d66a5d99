package com.walletconnect;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.linusu.R;

/**
 * The guardian permission check's callback and its tips dialog; ActivityStatusUtils.checkPermission
 * runs the check.
 */
public class GuardianPermissionHelper {

    /**
     * onConfirm lets the action go ahead and onCancel ends it, each with the action's type.
     * getTxData is the call data the check is run for ("" for none) and getTypeHash its signing
     * type hash.
     */
    public interface Callback {
        void onCancel(int type);

        void onConfirm(int type);

        default String getTxData() {
            return "";
        }

        default String getTypeHash() {
            return "";
        }
    }

    /**
     * texts[0] is the title, texts[1] the content and texts[2] the confirm label; an empty
     * texts[3] keeps the layout's cancel label. close reports onCancel, tv_reject onConfirm.
     */
    public static void showTipsDialog(final Activity activity, final String[] texts, final Callback callback) {
        PopupBuilder.getInstance().setContext(activity).setMode(1).setLayoutId(R.layout.popwindow_alert).setGravity(Gravity.CENTER).setViewBinder(new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int i) {
                TextView tvTitle = (TextView) view.findViewById(R.id.title);
                TextView tvInfo = (TextView) view.findViewById(R.id.content);
                ((LinearLayout) view.findViewById(R.id.ll_content)).setVisibility(View.VISIBLE);
                TextView tvCancel = (TextView) view.findViewById(R.id.close);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tv_reject);
                tvTitle.setText(texts[0]);
                tvInfo.setText(texts[1]);
                if (StringUtils2.isNotEmpty(texts[2])) {
                    tvConfirm.setText(texts[2]);
                }
                if (texts.length > 3 && StringUtils2.isNotEmpty(texts[3])) {
                    tvCancel.setText(texts[3]);
                }
                tvCancel.setOnClickListener(v -> {
                    PopupBuilder.dismiss();
                    if (callback != null) {
                        callback.onCancel(0);
                    }
                });
                tvConfirm.setOnClickListener(v -> {
                    PopupBuilder.dismiss();
                    if (callback != null) {
                        callback.onConfirm(0);
                    }
                });
            }
        }).show();
    }
}
