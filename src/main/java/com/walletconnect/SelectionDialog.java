package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * TextPicker's picker under readable names, of token symbols: tapping a row closes the list and tells
 * the listener the symbol picked.
 */
public class SelectionDialog extends TextPicker {

    public interface OnSelectListener {
        void onSelect(String symbol);
    }

    public SelectionDialog(Context context) {
        super(context);
    }

    public void init() {
        k();
    }

    public void setItems(List<String> items) {
        r(items);
    }

    public void setOnItemClickListener(OnSelectListener listener) {
        setOnItemClickListener((TextPicker.a) listener::onSelect);
    }
}
