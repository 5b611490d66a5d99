package quanolio.defi.wallet.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import quanolio.defi.wallet.views.RecyclerViewBugLayoutManager;

/** A vertical list layout that survives data replaced mid-layout; see RecyclerViewBugLayoutManager. */
public class LinearLayoutLrcManager extends RecyclerViewBugLayoutManager {

    public LinearLayoutLrcManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
