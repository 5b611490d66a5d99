package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * al1's pick-one list at the bottom, of token symbols: tapping a row closes the list and tells
 * the listener the symbol picked.
 */
public class SelectionDialog extends al1 {

    public interface OnSelectListener {
        void onSelect(String symbol);
    }

    public final List<String> symbols = new ArrayList<>();

    public SelectionDialog(Context context) {
        super(context);
    }

    /** Starts with the first row marked. */
    public void init() {
        q(0);
    }

    public void setItems(List<String> items) {
        symbols.clear();
        symbols.addAll(items);
        p(items);
    }

    public void setOnItemClickListener(OnSelectListener listener) {
        setOnItemClickListener((al1.a) position -> listener.onSelect(symbols.get(position)));
    }
}
