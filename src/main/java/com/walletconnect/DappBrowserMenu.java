package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import quanolio.defi.wallet.R;

/**
 * The dapp browser's menu at the bottom: copy the page's url, remove it from or add it to the
 * favourites (as q says it is one), share it, close the browser. Each row closes the menu and
 * tells the listener.
 */
public class DappBrowserMenu extends BaseDialog {

    public interface a {
        /** Copy the url. */
        void a();

        /** Remove from the favourites. */
        void b();

        /** Share the url. */
        void c();

        /** Add to the favourites. */
        void d();

        /** Close the browser. */
        void e();
    }

    public final LinearLayout list;
    public boolean favorite;
    public a listener;

    public DappBrowserMenu(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setBottomStyle();
        render();
    }

    public DappBrowserMenu q(Boolean isFavorite) {
        favorite = Boolean.TRUE.equals(isFavorite);
        render();
        return this;
    }

    public DappBrowserMenu p(a listener) {
        this.listener = listener;
        return this;
    }

    private void render() {
        list.removeAllViews();
        addRow(R.string.copy_address, () -> listener.a());
        if (favorite) {
            addRow(R.string.txt_remove_favorite, () -> listener.b());
        } else {
            addRow(R.string.txt_add_favorite, () -> listener.d());
        }
        addRow(R.string.share, () -> listener.c());
        addRow(R.string.btn_close, () -> listener.e());
    }

    private void addRow(int text, Runnable action) {
        TextView row = new TextView(getContext());
        int pad = DensityUtil.dp2px(getContext(), 16);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.BLACK);
        row.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                action.run();
            }
        });
        list.addView(row);
    }
}
