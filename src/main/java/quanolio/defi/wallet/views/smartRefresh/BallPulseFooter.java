/*
 * Shows one BallPulseView centred in a hand-laid-out footer: onMeasure lets the ball size itself
 * within the given bounds and sizes the footer around it, then onLayout centres it. Of the footer
 * callbacks, only b, c and setPrimaryColors touch the ball; the rest are empty or return
 * constants. setPrimaryColors fills a ball color only while the matching field is still null.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.walletconnect.RefreshKernel;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.RefreshState;
import com.walletconnect.RefreshViewSizes;
import com.walletconnect.SpinnerStyle;
import com.walletconnect.RefreshFooter;

/**
 * 球脉冲
 *
 */
@SuppressLint("RestrictedApi")
public class BallPulseFooter extends ViewGroup implements RefreshFooter {

  public BallPulseView ballView;
  public Integer normalColor;
  public Integer animatingColor;
  /**
   * Returned by getSpinnerStyle; nothing in this class changes it from Translate.
   */
  public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

  public BallPulseFooter(@NonNull Context context) {
    super(context);
    this.init(context, null, 0);
  }

  public BallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.init(context, attrs, 0);
  }

  public BallPulseFooter(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    ballView = new BallPulseView(context);
    addView(ballView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // A 60 dp minimum height, converted to pixels.
    setMinimumHeight(RefreshViewSizes.dpToPx(60.0F));
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    int bvW = ballView.getMeasuredWidth();
    int bvH = ballView.getMeasuredHeight();
    // Centres the ball. For a 400×120 footer and a 90×20 ball, left is 200-45=155 and top is
    // 60-10=50; integer halves round down.
    int ll = width / 2 - bvW / 2;
    int tt = height / 2 - bvH / 2;
    ballView.layout(ll, tt, ll + bvW, tt + bvH);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // AT_MOST lets the ball pick its own size, capped by the footer's available size, instead of
    // being forced to fill it.
    int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
    int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);

    ballView.measure(childWidthSpec, childHeightSpec);

    // resolveSize keeps the ball's size except under EXACTLY, where the spec size wins, or under
    // an AT_MOST limit smaller than the ball, where the size is capped.
    setMeasuredDimension(
        resolveSize(ballView.getMeasuredWidth(), widthMeasureSpec),
        resolveSize(ballView.getMeasuredHeight(), heightMeasureSpec));
  }

  @Override
  public boolean a(boolean noMoreData) {
    return false;
  }

  @Override
  public void b(@NonNull LoadMoreRefreshLayout layout, int refreshingHeight, int animatingHeight) {
    ballView.d();
  }

  @Override
  public int c(@NonNull LoadMoreRefreshLayout layout, boolean success) {
    ballView.e();
    return 0;
  }

  @Override
  public void d(LoadMoreRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {}

  @Override
  public void e(float percent, int offset, int footerHeight, int extendHeight) {}

  @Override
  public void f(float percent, int offset, int footerHeight) {}

  @Override
  public void g(LoadMoreRefreshLayout layout, int footerHeight, int extendHeight) {}

  @NonNull
  @Override
  public SpinnerStyle getSpinnerStyle() {
    return spinnerStyle;
  }

  @NonNull
  @Override
  public View getView() {
    return this;
  }

  @Override
  public boolean h() {
    return false;
  }

  @Override
  public void i(@NonNull RefreshKernel kernel, int height, int extendHeight) {}

  @Override
  public void j(float percent, int offset, int height, int extendHeight) {}

  @Override
  @Deprecated
  public void setPrimaryColors(@ColorInt int... colors) {
    // A slot whose field is set keeps its color. The first entry becomes the animating color only
    // when at least two colors arrive.
    if (animatingColor == null && colors.length > 1) {
      ballView.setAnimatingColor(colors[0]);
    }
    if (normalColor == null) {
      if (colors.length > 1) {
        ballView.setNormalColor(colors[1]);
      } else if (colors.length > 0) {
        // With a single color, the normal color is white at 0x99 alpha composited over that color,
        // a lighter tint of it.
        ballView.setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
      }
    }
  }
}
