package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin/currency picker of the dual-investment screens: BottomListDialog's pick-one list, telling its
 * listener the text of the row picked rather than its position.
 */
public class TextPicker extends BottomListDialog {

    /** Told the text of the row tapped. */
    public interface a {
        void a(String text);
    }

    private final List<String> texts = new ArrayList<>();

    public TextPicker(Context context) {
        super(context);
    }

    /** Lays the picker out at the bottom of the screen. */
    public void k() {
        setBottomStyle();
    }

    /** The rows, top to bottom. */
    public void r(List<String> list) {
        texts.clear();
        texts.addAll(list);
        p(list);
    }

    /** Marks a row as the picked one. */
    public void s(int position) {
        q(position);
    }

    public void setOnItemClickListener(a listener) {
        setOnItemClickListener((BottomListDialog.a) position -> listener.a(texts.get(position)));
    }
}
