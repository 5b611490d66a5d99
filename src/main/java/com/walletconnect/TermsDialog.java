/*
 * Shows a dialog that lists the given strings joined by a semicolon and newline, above a message
 * built from how many there are. Confirm runs the optional callback and then dismisses the dialog;
 * cancel only dismisses it. setCallback returns the dialog itself, so it can be chained after
 * construction.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import org.linusu.R;

public class TermsDialog extends Dialog {
    public List<String> items;
    public CompletionCallback callback;

    public TermsDialog(@NonNull Context context, List<String> strings) {
        // The items are stored before initViews runs, because initViews reads them to build both
        // texts.
        super(context, 2131951622);
        items = strings;
        initViews(context);
    }

    public final void initViews(Context context) {
        setContentView(2131493265);
        TextView title = findViewById(2131298273);
        TextView content = findViewById(R.id.content);
        title.setText(ListUtils.join(items,";\n"));
        // The count chooses between two strings: only more than one item uses the second, so zero
        // and one items share the first.
        content.setText(ResourceUtils.getFormattedString(2131888194,
                String.valueOf(items.size()),ResourceUtils.getString(items.size()>1?2131888379:2131888378)));
        findViewById(2131296580).setOnClickListener(this::onConfirm);
        findViewById(2131296531).setOnClickListener(this::onCancel);
    }

    public final void onConfirm(View view) {
        // Without a callback, confirm behaves like cancel and only closes the dialog.
        if (this.callback != null)
            this.callback.onSuccess();
        dismiss();
    }


    public final void onCancel(View view) {
        dismiss();
    }

    /**
     * Replaces any earlier callback; passing null makes confirm only dismiss.
     */
    public TermsDialog setCallback(CompletionCallback callback) {
        this.callback = callback;
        return this;
    }
}
