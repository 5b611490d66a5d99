package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * The invest-currency picker of the dual wizard under its long names; TextPicker does the work.
 */
public class CurrencyPicker extends TextPicker {

    /** Told the currency picked. */
    public interface OnItemClickListener {
        void onItemClick(String currency);
    }

    public CurrencyPicker(Context context) {
        super(context);
    }

    public void build() {
        k();
    }

    public void setData(List<String> currencies) {
        r(currencies);
    }

    public void setSelection(int position) {
        s(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener((TextPicker.a) listener::onItemClick);
    }
}
