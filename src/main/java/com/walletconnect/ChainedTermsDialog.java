package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * TermsDialog under its short name: lists the entries given (here the invalid addresses) and
 * runs the callback's onSuccess on confirm.
 */
public class ChainedTermsDialog extends TermsDialog {

    public ChainedTermsDialog(Context context, List<String> strings) {
        super(context, strings);
    }

    public ChainedTermsDialog f(CompletionCallback callback) {
        setCallback(callback);
        return this;
    }
}
