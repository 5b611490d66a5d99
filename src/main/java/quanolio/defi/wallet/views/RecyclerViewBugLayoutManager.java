package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass is pending: RecyclerView
 * then throws "Inconsistency detected" (IndexOutOfBoundsException). The pass is dropped instead of
 * crashing; the next notify lays the list out again.
 */
public class RecyclerViewBugLayoutManager extends LinearLayoutManager {

    public RecyclerViewBugLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RecyclerViewBug", "layout dropped", e);
        }
    }

    /**
     * Predictive animations replay stale positions, which is where the inconsistency shows.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
