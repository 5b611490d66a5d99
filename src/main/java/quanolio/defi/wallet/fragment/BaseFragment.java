/*
 * Base fragment that runs a fixed setup sequence once the activity exists. It creates an
 * ActivityRouter, then calls initView, initListener, initData and onInitFinished, in that order.
 * It also manages a loading overlay added to the activity's content view, which stays up for at
 * least 500 ms. Alongside it runs a single shared ProgressDialog and an optional CancelableWork
 * that is cancelled when the view is destroyed. Lazy loading comes from LazyFragment; onLazyLoad
 * is left empty for subclasses.
 */
package quanolio.defi.wallet.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.walletconnect.CancelableWork;
import com.walletconnect.DebugLog;
import com.walletconnect.ActivityRouter;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFragment extends LazyFragment {

    public View rootView;
    /**
     * Null until onActivityCreated, so getToaster and its aliases return null if called earlier.
     */
    public ActivityRouter toaster = null;
    public ProgressDialog progressDialog;
    public View loadingView;

    /**
     * Assigned by subclasses; onDestroyView calls b() on it if it is set.
     */
    public CancelableWork disposable;

    public ActivityRouter getToaster() {
        return toaster;
    }

    /** The router (getToaster) under the names screens give it. */
    public ActivityRouter navigator() {
        return getToaster();
    }

    public ActivityRouter getRouter() {
        return getToaster();
    }

    public ActivityRouter getLauncher() {
        return getToaster();
    }

    /**
     * Called after the router exists, so implementations may use getToaster().
     */
    abstract public void initView();

    abstract public void initListener();

    abstract public void initData();

    public void onInitFinished() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the init hooks so they can navigate through it.
        toaster = new ActivityRouter(getActivity());
        initView();
        initListener();
        initData();
        onInitFinished();
    }

    public void onLoadingShown() {
    }


    private static void onLoadingClick(View view) {
    }

    /**
     * Static accessor used by the delayed removal in hideLoadingView.
     */
    public static View getLoadingView(BaseFragment fragment) {
        return fragment.loadingView;
    }

    public void showLoading() {
        showLoadingView(false);
    }


    public void showLoadingView(boolean delay) {
        // android.R.id.content is the activity's content container; the overlay is added there,
        // above the fragment's own views.
        final ViewGroup actionBarView = (FrameLayout) getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (actionBarView != null) {
            // Detaching an already added overlay first avoids addView throwing for a child that
            // still has a parent.
            if (loadingView != null) {
                actionBarView.removeView(loadingView);
            }
            // Inflated once and reused by later calls.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getActivity()).inflate(
                        2131492940, null);
                // Setting a listener makes that view clickable, so taps on it are consumed instead
                // of reaching views underneath.
                loadingView.findViewById(2131299540).setOnClickListener(view -> onLoadingClick(view));
            }
            // hideLoadingView measures the minimum display time from this timestamp.
            lastLoadingShowTime = System.currentTimeMillis();
            actionBarView.addView(loadingView);
        }

    }


    public long lastLoadingShowTime = 0;

    public void hideLoadingView() {
        if (loadingView == null || getActivity() == null) {
            return;
        }
        // Example: shown at t and hidden at t+200 gives elapse 200. Removal is then scheduled 300
        // ms later. Any elapse above 500 removes the overlay at once; exactly 500 schedules with
        // zero delay.
        long elapse = System.currentTimeMillis() - lastLoadingShowTime;
        if (elapse > 500) {
            final ViewGroup actionBarView = (FrameLayout) getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            if (actionBarView != null) {
                actionBarView.removeView(loadingView);
            }
        } else {
            // keep the loading view on screen for at least 500 ms
            final long shownAt = lastLoadingShowTime;
            // The Timer runs its task on its own thread, hence runOnUiThread for the view change.
            // Cancelling inside run ends that thread after the single task.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    // If the fragment has lost its activity by then, getActivity() returns null
                    // and the exception is swallowed, so the removal is dropped.
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    final ViewGroup actionBarView = (FrameLayout) getActivity().getWindow().getDecorView()
                                            .findViewById(android.R.id.content);
                                    // A newer show has a different timestamp, so this stale
                                    // removal is skipped and the newer overlay stays.
                                    if (actionBarView != null && lastLoadingShowTime == shownAt) {
                                        actionBarView.removeView(getLoadingView(BaseFragment.this));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }, 500 - elapse);
        }
    }

    /** Posts task to the UI thread from a worker thread; dropped once the fragment has no activity. */
    protected void runOnUi(Runnable task) {
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    public void showProgress(String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        try {
            // Only one dialog exists at a time. If one is showing, only its cancelable flag is
            // updated and msg is ignored.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            } else {
                progressDialog.setCancelable(cancelable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Cleared so the next showProgressDialog builds and shows a new dialog.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the background work to the view's lifetime, so it is cancelled once the view is
        // gone.
        if (disposable != null) {
            disposable.b();
        }
    }


    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs under the tag "BaseActivity" with the concrete subclass's simple name.
        DebugLog.forTag("BaseActivity").a("onViewCreated: %s", getClass().getSimpleName());
    }

    @Override
    public void onLazyLoad() {

    }

    public void onResume() {
        super.onResume();
    }



    public void hideLoading() {
        hideLoadingView();
    }
}
