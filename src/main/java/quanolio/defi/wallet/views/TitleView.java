package quanolio.defi.wallet.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * The title bar of the wallet set-up screens: the bar of QuanolioTitleView under a top margin the
 * height of the status bar, which full-screen pages keep and the others hide.
 */
public class TitleView extends QuanolioTitleView {

    public int topMargin;

    private boolean topMarginShown = true;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topMargin = statusBarHeight();
        setPadding(getPaddingLeft(), getPaddingTop() + topMargin, getPaddingRight(), getPaddingBottom());
    }

    /**
     * VISIBLE keeps the space above the bar, GONE (or INVISIBLE) removes it.
     */
    public void setTitleTopMarginVisibility(int visibility) {
        boolean show = visibility == VISIBLE;
        int top = getPaddingTop() - (topMarginShown ? topMargin : 0) + (show ? topMargin : 0);
        topMarginShown = show;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : dp(24);
    }

    public void setLeftButton(View.OnClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        backImage.setImageResource(iconRes);
        setOnBackClickListener(listener);
    }

    public void setLeftButtonBg(int backgroundRes) {
        backImage.setBackgroundResource(backgroundRes);
    }

    /**
     * A back icon that finishes the given activity.
     */
    public void setNavigationIcon(int iconRes, WeakReference<? extends Activity> activity) {
        backImage.setImageResource(iconRes);
        bindActivity(activity);
    }

    public void setRightButton(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    public void setRightIconButton(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    public void r(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    public void setBTitle(String title) {
        setTitle(title);
    }

    public void setBTitleColor(int color) {
        titleText.setTextColor(color);
    }
}
