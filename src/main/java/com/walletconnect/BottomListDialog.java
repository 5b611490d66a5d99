package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pick-one list at the bottom of the screen (password type, currency, colour, sort order...).
 * The picked row is marked; tapping a row picks it, tells the listener its position and closes.
 */
public class BottomListDialog extends BaseDialog {

    /** Told the position of the row tapped. */
    public interface a {
        void onItemClick(int position);
    }

    private final LinearLayout list;
    private final List<String> items = new ArrayList<>();
    private int selected;
    private a listener;

    public BottomListDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setBottomStyle();
    }

    /** The rows, top to bottom. */
    public void p(List<String> titles) {
        items.clear();
        items.addAll(titles);
        render();
    }

    /** Marks a row as the picked one. */
    public void q(int position) {
        selected = position;
        render();
    }

    /** The position of the picked row (0 until one is picked). */
    public int i() {
        return selected;
    }

    public void setOnItemClickListener(a listener) {
        this.listener = listener;
    }

    private void render() {
        list.removeAllViews();
        int pad = DensityUtil.dp2px(getContext(), 16);
        for (int index = 0; index < items.size(); index++) {
            final int position = index;
            TextView row = new TextView(getContext());
            row.setText(items.get(index));
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(index == selected ? AppResources.UP_COLOR : Color.BLACK);
            row.setSelected(index == selected);
            row.setOnClickListener(v -> {
                q(position);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            list.addView(row);
        }
    }
}
