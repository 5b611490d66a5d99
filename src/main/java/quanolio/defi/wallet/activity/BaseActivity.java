/*
 * Common base for the wallet's screens. It applies the saved locale to the context, then in
 * onCreate fixes the orientation, styles the status and navigation bars and calls the subclass
 * hooks bindLayout, initView, initData, initOther, onPrepare and onAfterCreate in that order. It
 * keeps per-screen state that subclasses share: a weak self reference used to build dialogs and
 * inflate the overlay, the ActivityRouter, the last touch-down point, and a progress dialog and
 * loading overlay that are created once and reused. Lifecycle callbacks report pause and resume to
 * Analytics and detach the presenter on destroy, and startActivity(Intent) adds a slide
 * transition.
 */
package quanolio.defi.wallet.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.walletconnect.AppStatusManager;
import com.walletconnect.ActivityRouter;
import com.walletconnect.Analytics;
import com.walletconnect.AnalyticsEvents;
import com.walletconnect.BasePresenter;
import com.walletconnect.DarkModeManager;
import com.walletconnect.DensityUtil2;
import com.walletconnect.KeyboardHelper;
import com.walletconnect.LocaleHelper;
import com.walletconnect.LocaleManager;
import com.walletconnect.Logger;
import com.walletconnect.OreoOrientationFix;
import com.walletconnect.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    public final int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Static, so it is shared by every screen: applyStatusBar measures it once and reuses it, but
     * a zero result (no system dimen) stays zero and the next call measures again.
     */
    public static int statusBarHeight;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, recorded by dispatchTouchEvent before any
     * child view sees the event.
     */
    public Point lastTouchPoint = new Point();

    /**
     * Null until onCreate sets it; showProgressDialog and showOverlay read the activity through
     * it.
     */
    public WeakReference<FragmentActivity> activityRef = null;
    public ActivityRouter router = null;

    @Nullable
    public BasePresenter subscription;

    public View overlayView;

    public AppCompatDelegate delegate;

    /**
     * Last resource id passed to setTheme, for subclasses that need to know which theme was
     * applied.
     */
    public int theme;

    /**
     * Time in ms when showOverlay last added the overlay; hideOverlay uses it to keep the overlay
     * up for at least 500 ms.
     */
    public long overlayShownTime = 0;

    public boolean lightStatusBar = false;

    public long createTime = 0;

    public BaseActivity asBaseActivity() {
        return this;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is applied before super.attachBaseContext so the activity's resources resolve
        // with it from the start.
        final Context context = LocaleHelper.updateLocale(newBase, LocaleManager.getLocale());
        super.attachBaseContext(context);
    }

    public static Context wrapBaseContext(Context inContext) {
        return LocaleManager.wrapContext(inContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.tag("pageName").log("onCreate: %s", this.getClass().getSimpleName());
        // Android 8.0 handles the requested orientation separately
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OreoOrientationFix.isRequired(this)) {
            OreoOrientationFix.apply(this);
        }
        // The Oreo orientation workaround has to run before super.onCreate.
        // The saved fragment state is dropped before super.onCreate restores it from the saved
        // state registry's bundle, so the fragments each screen adds are not added twice.
        if (savedInstanceState != null) {
            Bundle registryState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registryState != null) registryState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        activityRef = new WeakReference<>(this);
        // Only the main screen publishes its reference to ResourceUtils.
        if (this instanceof MainActivity) {
            ResourceUtils.setMainActivityRef(activityRef);
        }
        router = new ActivityRouter(this);
        // Portrait is requested on every version except API 26, where only the Oreo branch above
        // touches orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(portraitOrientation);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (AnalyticsEvents.enabled) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        // Runs before bindLayout, so applyTopPadding normally finds no child in the content frame
        // yet and sets no padding; initWindow exists to run applyStatusBar again once content is
        // set.
        applyStatusBarStyle();

        // The hooks run in this fixed order after the base set-up; in the shown screens initView
        // and initData read the binding that bindLayout creates, so bindLayout must set the
        // content view.
        bindLayout();
        initView();
        initData();
        initOther();
        onPrepare();
        onAfterCreate();

        // Status 0 is the only value that makes a newly created screen post ExitAPP on the default
        // EventBus; any other value lets it continue normally.
        if (AppStatusManager.getInstance()
                .getStatus() == 0) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.ExitAPP));
        }
        createTime = System.currentTimeMillis();
    }

    /**
     * Empty hook run after initOther and before onAfterCreate.
     */
    public void onPrepare() {

    }

    public abstract void bindLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initOther();

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public APP getApplicationContext() {
        return (APP) super.getApplicationContext();
    }


    /**
     * getNavigator, navigator and getIntentBuilder all return this same router, which is null
     * before onCreate.
     */
    public ActivityRouter getRouter() {
        return router;
    }

    public ActivityRouter getNavigator() {
        return getRouter();
    }

    public ActivityRouter navigator() {
        return getRouter();
    }

    public ActivityRouter getIntentBuilder() {
        return getRouter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchPoint.x = (int) ev.getRawX();
            lastTouchPoint.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Looks up the platform's status_bar_height dimension in pixels and returns 0 when the
     * platform does not define it.
     */
    public int getStatusBarHeight() {

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public WeakReference<FragmentActivity> getActivityRef() {
        return activityRef;
    }

    /** The account menu's name for getActivityRef (its title bar binds to the activity through it). */
    public WeakReference<FragmentActivity> getWindowTitle() {
        return getActivityRef();
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public FirebaseAnalytics getAnalytics() {
        return getFirebaseAnalytics();
    }

    public void showProgressByDefaultText(int messageResId) {
        showProgress(getString(messageResId));
    }

    public void showProgress(String message) {
        showProgressDialog(message, false);
    }

    /**
     * Created on first use and reused for every later message.
     */
    public ProgressDialog progressDialog;

    // 显示加载中的弹出层
    public void showProgressDialog(String message, boolean cancellable) {
        // Any exception, including the NullPointerException thrown when this runs before onCreate
        // has set activityRef, is printed and swallowed, so a failed show never reaches the
        // caller.
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activityRef.get());
            }

            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancellable);
            // 显示弹出层
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The progress dialog without a message. */
    public void showProgressDialog() {
        showProgressDialog(null, false);
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    // 关闭加载中的弹出层
    public void dismissProgressDialog() {
        // Only dismisses; the dialog object is kept so showProgressDialog reuses it.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public AppCompatDelegate getDelegate() {
        // Built once around AppCompat's own delegate so contexts passing through it are wrapped by
        // wrapBaseContext; later calls return the cached instance.
        if (delegate == null) {
            delegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this,
                    inContext -> wrapBaseContext(inContext));
        }
        return delegate;
    }

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
        theme = resId;
    }


    public void hideOverlay() {
        if (overlayView != null) {
            // Example: shown at t=1000 and hidden at t=1200 gives timeGone 200, so removal is
            // scheduled 300 ms later; hidden at t=1700 it is removed at once.
            long timeGone = System.currentTimeMillis() - overlayShownTime;
            if (timeGone > 500) {
                ViewGroup contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView != null) {
                    contentView.removeView(overlayView);
                }
            } else {
                // keep the overlay visible for at least 500 ms
                (new Timer()).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        BaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ViewGroup contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                                    if (contentView != null) {
                                        contentView.removeView(overlayView);
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        });
                    }
                }, 500 - timeGone);
            }
        }
    }

    public void showDefaultOverlay() {
        showOverlay(false);
    }

    public void showOverlay() {
        showDefaultOverlay();
    }

    /** The loading overlay (as BaseFragment.showLoading shows it over the screen). */
    public void showLoading() {
        showDefaultOverlay();
    }

    public void hideLoading() {
        hideOverlay();
    }

    public void showLoadingDialog() {
        showDefaultOverlay();
    }

    public void hideLoadingDialog() {
        hideOverlay();
    }

    public void showOverlay(boolean showCloseButton) {

        ViewGroup contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null) {
            // Removing the view first lets it be re-added without addView failing because it
            // already has a parent.
            if (overlayView != null) {
                contentView.removeView(overlayView);
            }
            if (overlayView == null) {
                // Inflated only on first use and kept afterwards; the click listener makes the
                // overlay clickable, so taps land on it instead of on the screen below, and
                // onOverlayClick does nothing with them.
                overlayView = LayoutInflater.from(getActivityRef().get()).inflate(R.layout.overlay, null);
                overlayView.findViewById(R.id.overlay).setOnClickListener(BaseActivity::onOverlayClick);
            }
            overlayShownTime = System.currentTimeMillis();
            contentView.addView(overlayView);
        }
    }

    public static void onOverlayClick(View view) {

    }


    /**
     * Default mode 0 makes applyStatusBarStyle follow dark mode; an override returning 1 forces
     * lightStatusBar true and 2 forces it false.
     */
    public int getStatusBarMode() {
        return 0;
    }

    public void applyNavigationBarStyle() {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older versions are left
        // as they are; the splash screen also keeps its own bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //do nothing
            return;
        }
        if(getClass().equals(SplashActivity.class)){
            return;
        }

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(ResourceUtils.getColor(R.color.deep_white));
        int flags = window.getDecorView().getSystemUiVisibility();
        // Dark mode clears the light-navigation-bar flag (light icons) and light mode sets it,
        // while the other visibility bits read above are kept.
        flags = DarkModeManager.resolveDarkMode(this) ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }


    public void onPreInit() {

    }

    public void onPostInit() {

    }

    /**
     * Hook for screens that must not receive the status-bar top padding.
     */
    public boolean isPaddingDisabled() {
        return false;
    }

    @SuppressLint("InlinedApi")
    public final void applyStatusBar() {
        Window window = getWindow();

        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar; these bits are OR-ed onto the
        // flags applyStatusBarStyle just set, keeping its light or dark choice.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | option);
        if (statusBarHeight == 0) {
            statusBarHeight = getStatusBarHeight();
        }
        // Bars taller than 30 dp get content padding for the excess instead of a transparent bar
        // colour: if dp2px gives 90 px for 30 dp, a 120 px bar pads the content by 30 px.
        if (statusBarHeight > DensityUtil2.dp2px(this, 30)) {
            applyTopPadding();
        } else {
            window.setStatusBarColor(Color.parseColor("#00000000"));
        }

    }

    public void applyTopPadding() {

        ViewGroup contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        View contentGroup;
        try {
            // An exception from the isPaddingDisabled hook is ignored, and padding proceeds as if
            // it had returned false.
            if (isPaddingDisabled()) {
                return;
            }
        } catch (Exception e) {

        }

        contentGroup = contentView.getChildAt(0);

        // Only the first child of the content frame is padded, with left, right and bottom set to
        // 0, and only when its top padding differs, so repeated calls change nothing; with no
        // child nothing happens.
        if (contentGroup != null && contentGroup.getPaddingTop() != statusBarHeight - DensityUtil2.dp2px(this, 30)) {
            contentGroup.setPadding(0, statusBarHeight - DensityUtil2.dp2px(this, 30), 0, 0);
        }
    }

    /**
     * Last hook of onCreate, run after onPrepare.
     */
    public void onAfterCreate() {

    }


    public final void applyStatusBarStyle() {
        // Values other than 0, 1 and 2 leave lightStatusBar unchanged, which is false unless set
        // earlier.
        switch (getStatusBarMode()) {
            case 0:
                this.lightStatusBar = !DarkModeManager.resolveDarkMode(this);
                break;
            case 1:
                lightStatusBar = true;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 2:
                lightStatusBar = false;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // This call replaces every visibility flag, overriding what the case branches set, so it
        // must come before applyStatusBar and applyNavigationBarStyle, which add their flags on
        // top.
        getWindow().getDecorView().setSystemUiVisibility(lightStatusBar ?
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        applyStatusBar();

        applyNavigationBarStyle();

    }


    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(asBaseActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.detach();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(asBaseActivity());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent is only reached for touches no view consumed.
        View view = getCurrentFocus();
        // 点击EditText以外的区域隐藏键盘
        if (view != null && KeyboardHelper.isShowing()) {
            KeyboardHelper.hide(view);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        int id = R.anim.slide_in_opposite_left;

        // The pending transition is set right after the start request so it applies to that
        // launch.
        overridePendingTransition(R.anim.slide_in_opposite_right, id);

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    // The names some screens give these hooks.

    public BaseActivity getContext() {
        return this;
    }

    /** What a screen's title bar shows: the screen's title. */
    public CharSequence getTitleModel() {
        return getTitle();
    }

    /** Closes the soft keyboard of the focused view. */
    public void hideKeyboard() {
        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        View focus = getCurrentFocus();
        if (focus != null) {
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void hideDefaultOverlay() {
        hideOverlay();
    }

    /** Run by bindLayout before its content view is set (onPreInit). */
    public void setupWindow() {
        // Both this and beforeSetContentView only run onPreInit, which is empty here, so they do
        // nothing unless a subclass overrides onPreInit.
        onPreInit();
    }

    public void beforeSetContentView() {
        onPreInit();
    }

    /** The status-bar set-up under the name ForceWithdrawActivity calls once its content is set (applyStatusBar). */
    public void initWindow() {
        applyStatusBar();
    }
}
