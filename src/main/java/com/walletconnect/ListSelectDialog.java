package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * The pick-one list dialog under the name PasswordInputDialog uses; the list, the mark and the
 * click handling are BottomListDialog's.
 */
public class ListSelectDialog extends BottomListDialog {

    /** Told the position of the row tapped. */
    public interface OnItemClickListener extends BottomListDialog.a {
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
