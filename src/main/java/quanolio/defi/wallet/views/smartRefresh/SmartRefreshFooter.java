/*
 * A load-more footer inflated from a layout resource, holding a title text, a BallPulseView and a
 * content container found by id. a switches between the title and the ball, b and c call into the
 * ball view, and setPrimaryColors fills a ball color only where no fluent setter has stored one.
 * The other footer callbacks are empty.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.walletconnect.RefreshKernel;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.RefreshState;
import com.walletconnect.SpinnerStyle;
import com.walletconnect.RefreshFooter;

import quanolio.defi.wallet.R;

@SuppressLint("RestrictedApi")
public class SmartRefreshFooter extends RelativeLayout implements RefreshFooter {

    // 文字
    public TextView titleText;

    public BallPulseView ballView;

    /**
     * 设置主体颜色
     */
    public Integer animatingColor;
    /**
     * Both color fields stay null until their setter runs. Once one is set, setPrimaryColors
     * leaves that color alone.
     */
    public Integer normalColor;
    public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    public RelativeLayout contentLayout;

    public SmartRefreshFooter(Context context) {
        super(context);
        // Passing this as root attaches the inflated views as children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(2131493675, this);

        titleText = findViewById(R.id.title);
        ballView = findViewById(R.id.ball_view);
        contentLayout = findViewById(R.id.rl_content);
    }

    @Override
    public boolean a(boolean noMoreData) {
        // With noMoreData, the title replaces the ball; otherwise the ball shows and the title
        // hides. Nothing changes unless both views exist, and false is returned either way.
        if (titleText != null && ballView != null) {
            if (noMoreData) {
                titleText.setVisibility(VISIBLE);
                ballView.setVisibility(GONE);
            } else {
                titleText.setVisibility(GONE);
                ballView.setVisibility(VISIBLE);
            }
        }
        return false;
    }

    @Override
    public void g(LoadMoreRefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public void d(LoadMoreRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void b(@NonNull LoadMoreRefreshLayout layout, int footerHeight, int extendHeight) {
        ballView.d();
    }

    @Override
    public int c(@NonNull LoadMoreRefreshLayout layout, boolean success) {
        ballView.e();
        return 0;
    }

    //返回动画显示方向
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    //返回动画View
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void e(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void f(float percent, int offset, int footerHeight) {

    }

    @Override
    public void j(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public void i(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Stores the color so setPrimaryColors skips this slot, then paints the ball. It returns this
     * so calls can be chained, as SmartLrcRefreshLayout's setup does.
     */
    public SmartRefreshFooter setAnimatingColor(@ColorInt int animatingColor) {
        this.animatingColor = animatingColor;
        ballView.setAnimatingColor(animatingColor);
        return this;
    }

    /**
     * 球体 另一半颜色
     */
    public SmartRefreshFooter setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
        ballView.setNormalColor(normalColor);
        return this;
    }

    /**
     * Only stores the style, which getSpinnerStyle returns; the default is Translate.
     */
    public SmartRefreshFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The animating slot needs at least two colors and takes the first.
        if (animatingColor == null && colors.length > 1) {
            ballView.setAnimatingColor(colors[0]);
        }
        if (normalColor == null) {
            if (colors.length > 1) {
                ballView.setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // One color only: the normal color becomes white at 0x99 alpha composited over it.
                ballView.setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (null != contentLayout) {
            contentLayout.setBackgroundColor(color);
        }
    }
}
