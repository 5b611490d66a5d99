package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * The pick-one list dialog under the name PasswordInputDialog uses; the list, the mark and the
 * click handling are al1's.
 */
public class ListSelectDialog extends al1 {

    /** Told the position of the row tapped. */
    public interface OnItemClickListener extends al1.a {
    }

    public ListSelectDialog(Context context) {
        super(context);
    }

    public void setItems(List<String> items) {
        p(items);
    }

    public void setSelectedIndex(int position) {
        q(position);
    }
}
