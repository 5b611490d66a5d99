package quanolio.defi.wallet.views.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.lang.ref.WeakReference;

/**
 * The screens' title bar: a back control on the left, the title (with an optional icon and a tip
 * line below it) in the centre, and a right area holding icon and text actions and a close
 * control. The title may come from the layout's android:title.
 * <p>
 * Back runs its listener when one is set; otherwise it finishes the activity bound to the bar, or
 * else the activity the bar is shown in.
 */
public class QuanolioTitleView extends RelativeLayout {

    public ImageView backImage;
    public LinearLayout titleLayout;
    public TextView titleText;
    public TextView tipText;
    public LinearLayout rightLayout;
    public ImageView extraImage;
    public ImageView rightImage;
    public TextView rightText;
    public ImageView closeImage;
    /** Set once a screen shows or hides the right icon itself. */
    public boolean rightIconSet;

    public View.OnClickListener backListener;
    public WeakReference<? extends Activity> activityRef;

    public QuanolioTitleView(Context context) {
        this(context, null);
    }

    public QuanolioTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(44);

        backImage = newIcon(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(backImage, backParams);
        backImage.setOnClickListener(this::onBackClick);

        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setMinimumHeight(barHeight);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(0xFF1A1A1A);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setCompoundDrawablePadding(dp(4));
        titleLayout.addView(titleText);
        tipText = new TextView(context);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipText.setTextColor(Color.GRAY);
        tipText.setVisibility(GONE);
        titleLayout.addView(tipText);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Kept clear of the back control and the right area: a long title ends in an ellipsis.
        titleParams.setMarginStart(barHeight);
        titleParams.setMarginEnd(barHeight);
        addView(titleLayout, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        extraImage = newIcon(null);
        extraImage.setVisibility(GONE);
        rightLayout.addView(extraImage, new LinearLayout.LayoutParams(barHeight, barHeight));
        rightImage = newIcon(null);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(barHeight, barHeight));
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(16), 0);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        // Close stands apart from the right area, so hiding that area keeps it.
        closeImage = newIcon(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_clear_material));
        closeImage.setId(View.generateViewId());
        closeImage.setVisibility(GONE);
        LayoutParams closeParams = new LayoutParams(barHeight, barHeight);
        closeParams.addRule(ALIGN_PARENT_END);
        closeParams.addRule(CENTER_VERTICAL);
        addView(closeImage, closeParams);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(START_OF, closeImage.getId());
        rightParams.alignWithParent = true;
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleText.setText(ta.getText(0));
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int end = (rightLayout.getVisibility() != GONE ? rightLayout.getMeasuredWidth() : 0)
                + (closeImage.getVisibility() != GONE ? closeImage.getMeasuredWidth() : 0);
        int margin = Math.max(dp(44), end);
        LayoutParams params = (LayoutParams) titleLayout.getLayoutParams();
        if (params.getMarginStart() != margin || params.getMarginEnd() != margin) {
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final ImageView newIcon(Drawable drawable) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageDrawable(drawable);
        return image;
    }

    public void onBackClick(View view) {
        if (backListener != null) {
            backListener.onClick(view);
            return;
        }
        Activity activity = activityRef == null ? hostActivity() : activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public final Activity hostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- back ----

    public QuanolioTitleView e(View.OnClickListener listener) {
        backListener = listener;
        return this;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        e(listener);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        e(listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        e(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        e(listener);
    }

    public QuanolioTitleView h(View.OnClickListener listener) {
        return e(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        e(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        e(listener);
    }

    public void setLeftButton(View.OnClickListener listener) {
        e(listener);
    }

    public void setOnleftClick(View.OnClickListener listener) {
        e(listener);
    }

    public void setOnBackClick(View.OnClickListener listener) {
        e(listener);
    }

    public void setOnLeftButtonClick(View.OnClickListener listener) {
        e(listener);
    }

    public void setBackButtonVisibility(int visibility) {
        setBackVisibility(visibility);
    }

    /**
     * The back control's background (0 for none).
     */
    public void setLeftButtonBg(int backgroundRes) {
        backImage.setBackgroundResource(backgroundRes);
    }

    /**
     * Back finishes this activity, instead of the host one, unless a back listener is set.
     */
    public void bindActivity(WeakReference<? extends Activity> activity) {
        activityRef = activity;
    }

    public void b(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void setActivity(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void setBackActivity(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void setActivityRef(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void attach(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void setupBack(WeakReference<? extends Activity> activity) {
        bindActivity(activity);
    }

    public void setBackVisibility(int visibility) {
        backImage.setVisibility(visibility);
    }

    public void f(int visibility) {
        setBackVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        setBackVisibility(visibility);
    }

    // ---- title ----

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** The title a screen's getTitleModel gives. */
    public void setTitleModel(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * The space above the bar for the status bar, on screens drawn under it: VISIBLE keeps the
     * status bar's height free, GONE (a screen or dialog below the status bar) drops it.
     */
    public void setTitleTopMarginVisibility(int visibility) {
        int top = 0;
        if (visibility == VISIBLE) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** The hairline under the bar, made on first use. */
    public View dividerView;

    public void setDividerVisibility(int visibility) {
        if (dividerView == null) {
            if (visibility != VISIBLE) {
                return;
            }
            dividerView = new View(getContext());
            dividerView.setBackgroundColor(0x1F000000);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(dividerView, params);
        }
        dividerView.setVisibility(visibility);
    }

    public void o(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setText(String title) {
        setTitle(title);
    }

    public void setCenterVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    /**
     * An icon before the title, drawn at the bounds the caller gave it; null removes it.
     */
    public void setTitleIcon(Drawable icon) {
        Drawable[] drawables = titleText.getCompoundDrawablesRelative();
        titleText.setCompoundDrawablesRelative(icon, null, drawables[2], null);
    }

    /**
     * An icon after the title (such as a help mark), drawn at the bounds the caller gave it.
     */
    public void p(Drawable icon) {
        Drawable[] drawables = titleText.getCompoundDrawablesRelative();
        titleText.setCompoundDrawablesRelative(drawables[0], null, icon, null);
    }

    /**
     * A second, smaller line under the title; an empty tip hides it.
     */
    public void setTipText(String tip) {
        tipText.setText(tip);
        tipText.setVisibility(tip == null || tip.isEmpty() ? GONE : VISIBLE);
    }

    // ---- right area ----

    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setMenuVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIconSet = true;
        rightImage.setVisibility(visibility);
    }

    public void k(int visibility) {
        setRightIconVisibility(visibility);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(VISIBLE);
    }

    public void g(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    /**
     * A second icon action, before the right icon.
     */
    public void setExtraIcon(int iconRes, View.OnClickListener listener) {
        extraImage.setImageResource(iconRes);
        extraImage.setOnClickListener(listener);
        extraImage.setVisibility(VISIBLE);
    }

    /**
     * Adds one more icon action, after the ones already in the right area.
     */
    public void addRightIcon(int iconRes, View.OnClickListener listener) {
        ImageView icon = newIcon(null);
        icon.setImageResource(iconRes);
        icon.setOnClickListener(listener);
        rightLayout.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));
    }

    /**
     * A text action in the right area.
     */
    public QuanolioTitleView r(String text, int color, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setTextColor(color);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Shows the close control at the right end, which runs the listener.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
        closeImage.setVisibility(VISIBLE);
    }

    public void setRightMenuVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    public void setRightViewVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    public void setActionVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        setRightIconVisibility(visibility);
    }

    public void setRightButton(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    public void setRightImage(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    /**
     * A click anywhere in the right area that no action of its own takes.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        // With no icon or text of its own the area would be 0 px: it shows the placeholder icon,
        // unless the screen already chose the right icon's visibility.
        if (!rightIconSet && rightImage.getVisibility() != VISIBLE && rightText.getVisibility() != VISIBLE
                && extraImage.getVisibility() != VISIBLE) {
            rightImage.setImageResource(quanolio.defi.wallet.R.drawable.ic_placeholder);
            rightImage.setVisibility(VISIBLE);
        }
    }

    public void setOnRightClick(View.OnClickListener listener) {
        setOnRightClickListener(listener);
    }

    public void setOnRightButtonClick(View.OnClickListener listener) {
        setOnRightClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setOnRightClickListener(listener);
    }

    /**
     * The text action in the right area, keeping its colour and listener.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        r(text, rightText.getCurrentTextColor(), listener);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /** Shows or hides the close control. */
    public void setCloseVisibility(int visibility) {
        closeImage.setVisibility(visibility);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        setOnCloseClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        setOnCloseClickListener(listener);
    }

    /** Text style of the bar: 1 is the light text of a dark header, any other value the default dark text. */
    public void setStyle(int style) {
        titleText.setTextColor(style == 1 ? Color.WHITE : 0xFF1A1A1A);
    }

    /**
     * The close control with the given icon.
     */
    public void setCloseButton(int iconRes, View.OnClickListener listener) {
        closeImage.setImageResource(iconRes);
        setOnCloseClickListener(listener);
    }

    /**
     * A text action in the right area, keeping the right text's current colour.
     */
    public QuanolioTitleView s(String text, View.OnClickListener listener) {
        return r(text, rightText.getCurrentTextColor(), listener);
    }
}
