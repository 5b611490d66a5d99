/*
 * Defers onLazyLoad until the fragment both has a view and is visible. viewCreated is set in
 * onViewCreated, and visible is driven by onHiddenChanged or setUserVisibleHint. Each of these
 * calls tryLoad, which checks both flags. pendingLoad is never set back to true, so onLazyLoad
 * runs at most once per instance. visible starts false, so the load waits for a visibility signal
 * even when the view already exists.
 */
package quanolio.defi.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {

    public boolean visible;

    public boolean viewCreated;

    /**
     * Set to false just before onLazyLoad runs, which stops a second load when the fragment is
     * shown again.
     */
    public boolean pendingLoad = true;

    public void onLazyLoad() {
    }

    // runs onLazyLoad once, after the view exists and the fragment is visible
    public final void tryLoad() {
        if (!viewCreated) {
            return;
        }
        if (!visible) {
            return;
        }
        if (pendingLoad) {
            pendingLoad = false;
            onLazyLoad();
        }
    }

    public void onInvisible() {
        visible = false;
    }

    public void onVisible() {
        visible = true;
        tryLoad();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, tryLoad returns early until a new view is created.
        viewCreated = false;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back and treats true as visible, which may run the pending load.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
