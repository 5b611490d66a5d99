/*
 * Confirm button that shows either its title text, a loading spinner, or a disabled look with
 * spinner and detail text. The states swap the visibility of inflated child views, detach the
 * click listener while loading or disabled, and restore it when content is shown again. The
 * background is tracked so a custom one set by showDisabled or the setButtonBackground methods is
 * replaced by the default on the next showContent or showLoading call.
 */
package quanolio.defi.wallet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.walletconnect.ResourceUtils;

import quanolio.defi.wallet.R;

public class ButtonConfirm extends LinearLayout {

    public TextView titleView;
    public TextView detailView;
    /**
     * True while a background other than defaultBackground is set; showContent and showLoading
     * check it to put the default back, so a background set with setButtonBackground is lost on
     * the next of those calls unless set again after it.
     */
    public boolean customBackground = false;
    public Drawable defaultBackground;

    /**
     * Copy of the last listener given to setOnClickListener, so the states can detach it through
     * super and reattach it later without losing it.
     */
    public View.OnClickListener clickListener;

    public ProgressBar progressBar;

    public ButtonConfirm(Context context) {
        this(context, null);
    }

    public ButtonConfirm(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonConfirm(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A background from XML attributes is kept and only a view with none gets the rounded
        // default; either way it is recorded before the children are inflated.
        if (getBackground() == null) {
            setBackground(ResourceUtils.getDrawable(R.drawable.rounded_button_bg));
        }
        defaultBackground = getBackground();
        initViews(context);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the layout's views directly under this LinearLayout.
        inflater.inflate(R.layout.confirm_button_spinner_layout, this, true);
        this.titleView = (TextView) this.findViewById(R.id.showText);
        this.detailView = (TextView) this.findViewById(R.id.showDetail);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar2);
        this.setVerticalGravity(Gravity.NO_GRAVITY);
        this.setGravity(Gravity.CENTER);
    }

    public void showContent() {
        this.titleView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.detailView.setVisibility(View.GONE);
        if (customBackground) {
            setBackground(defaultBackground);
            customBackground = false;
        }
        super.setOnClickListener(clickListener);
    }

    /**
     * Leaves detailView as it was, so after showDisabled the detail text stays visible during
     * loading; the listener is removed through super so the cached copy survives.
     */
    public void showLoading() {
        this.titleView.setVisibility(View.GONE);
        this.setSelected(false);
        this.progressBar.setVisibility(View.VISIBLE);
        if (customBackground) {
            setBackground(defaultBackground);
            customBackground = false;
        }
        super.setOnClickListener(null); // No clicking if the loading spinner is in place
    }

    /**
     * startLoading, stopLoading and hideLoading only forward to showLoading or showContent.
     */
    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        showContent();
    }

    public void showDisabled() {
        customBackground = true;
        // Passive colour at 60% opacity in a rounded shape with corner radius 8.
        setBackground(ResourceUtils.createRoundedDrawable(ResourceUtils.getColorWithAlpha(R.color.button_passive, 0.6f), 8f));
        this.titleView.setVisibility(View.GONE);
        this.setSelected(false);
        this.progressBar.setVisibility(View.VISIBLE);
        this.detailView.setVisibility(View.VISIBLE);
        super.setOnClickListener(null); // No clicking if the loading spinner is in place
    }

    public void setTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setButtonBackground(int bg) {
        customBackground = true;
        setBackground(ResourceUtils.getDrawable(bg));
    }

    /**
     * Takes a colour value, while setButtonBackground takes a drawable resource id.
     */
    public void setButtonBackgroundColor(int bgColor) {
        customBackground = true;
        setBackground(ResourceUtils.createRoundedDrawable(bgColor, 8f));
    }

    public void setText(String text) {
        this.titleView.setText(text);
    }

    public void setTextLeftDrawable(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Shows the loading spinner (showLoading). */
    public void c() {
        showLoading();
    }

    /** Shows the text again (showContent). */
    public void b() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }
}
