package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * TermsDialog under its short name: lists the entries given (here the invalid addresses) and
 * runs the callback's onSuccess on confirm.
 */
public class er1 extends TermsDialog {

    public er1(Context context, List<String> strings) {
        super(context, strings);
    }

    public er1 f(jo callback) {
        setCallback(callback);
        return this;
    }
}
