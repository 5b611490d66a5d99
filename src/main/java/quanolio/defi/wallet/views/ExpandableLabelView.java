/*
 * Shows a title row with a content text below it that expands or collapses, with or without a
 * height animation. createExpandAnimator measures the view's current height and its height after a
 * visibility change, then animates between the two. collapse and setExpanded set the content's
 * visibility around that measurement. Every state method changes the selected flag, the arrow icon
 * and the divider background together, and isSelected reports that flag.
 */
package quanolio.defi.wallet.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.walletconnect.AppResources;
import com.walletconnect.HeightAnimations;
import com.walletconnect.SizeAnimationListeners;

import quanolio.defi.wallet.R;

public class ExpandableLabelView extends RelativeLayout {
    public TextView titleView;
    public TextView contentView;
    public View divider;
    public ImageView arrowIcon;
    /**
     * Only one animation runs at a time. collapse and setExpanded cancel the running one before
     * building another.
     */
    public Animator expandAnimator;
    public boolean selected;

    public final int animDuration = 300;
    public Drawable expandedBackground;
    public Drawable collapsedBackground;

    public ExpandableLabelView(Context context) {
        this(context, null);
    }

    public ExpandableLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Loaded after initViews. The state methods swap the divider between these two drawables.
        expandedBackground = AppResources.getDrawable(R.drawable.expand_click_background);
        collapsedBackground = AppResources.getDrawable(R.drawable.expand_click_background_default);
    }

    public final void cancelAnimation() {
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
    }

    public final void initViews() {
        // Inflation must come before the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_expandable_label, this, true);

        titleView = findViewById(R.id.label_view);
        contentView = findViewById(R.id.content_view);
        divider = findViewById(R.id.divider_top);
        arrowIcon = findViewById(R.id.arrow_icon);
    }

    public ExpandableLabelView setTitleWithIcon(String title, int resId) {
        titleView.setText(title);
        // Passing 0 for the other sides leaves no drawable at the top, right or bottom.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public ExpandableLabelView setTexts(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
        return this;
    }

    public final Animator createExpandAnimator() {
        // start is the height from the last measure. The view is then re-measured at its natural
        // height, with width capped at the current width and height unconstrained, to get end.
        int start = getMeasuredHeight();
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int end = getMeasuredHeight();

        Animator va = HeightAnimations.animateHeight(this, start, end);
        va.addListener(new SizeAnimationListeners.a(this, -1, -2));

        return va;
    }

    /**
     * Changes only the arrow, the divider and the flag. The content's visibility is untouched.
     */
    public void select() {
        arrowIcon.setVisibility(VISIBLE);
        divider.setBackground(expandedBackground);
        selected = true;
    }


    public void collapse(boolean animate) {
        cancelAnimation();

        if (animate) {
            // The content is hidden only for the measurement, so end is the collapsed height. It
            // is then shown again so it stays visible while the view shrinks, and the listener
            // hides it when the animation ends or is cancelled.
            contentView.setVisibility(GONE);
            expandAnimator = createExpandAnimator();
            contentView.setVisibility(VISIBLE);

            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    contentView.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    contentView.setVisibility(GONE);
                }
            });

            expandAnimator.setDuration(animDuration);
            expandAnimator.start();
        } else {
            contentView.setVisibility(GONE);
        }

        arrowIcon.setVisibility(GONE);
        divider.setBackground(collapsedBackground);
        selected = false;
    }

    public void setExpanded(boolean animate) {
        cancelAnimation();
        if (animate) {
            // The content is made visible before measuring so end includes its height.
            contentView.setVisibility(VISIBLE);
            expandAnimator = createExpandAnimator();
            expandAnimator.setDuration(animDuration);
            expandAnimator.start();
        } else {
            contentView.setVisibility(VISIBLE);
        }

        arrowIcon.setVisibility(VISIBLE);
        divider.setBackground(expandedBackground);
        selected = true;
    }

    /**
     * Returns this class's own flag rather than View's selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void deselect() {
        arrowIcon.setVisibility(GONE);
        divider.setBackground(collapsedBackground);
        selected = false;
    }
}
