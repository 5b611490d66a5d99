package com.walletconnect;

import android.content.Context;

import java.util.List;

/**
 * GuardianSelectorDialog under its short name, picking an exclusive red packet's recipients from
 * the saved contacts: t the most that may be picked, u the addresses already recipients (left
 * out), s the listener told the picked addresses, l clears the picks.
 */
public class RecipientSelectorDialog extends GuardianSelectorDialog {

    public RecipientSelectorDialog(Context context) {
        super(context);
    }

    public void t(int maxCount) {
        setMaxCount(maxCount);
    }

    public void u(List<String> targets) {
        setExcludedAddresses(targets);
    }

    public RecipientSelectorDialog s(OnSelectListener listener) {
        setOnSelectListener(listener);
        return this;
    }

    public void l() {
        clearSelection();
    }
}
