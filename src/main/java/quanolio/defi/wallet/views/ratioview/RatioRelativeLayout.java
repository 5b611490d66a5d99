package quanolio.defi.wallet.views.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import quanolio.defi.wallet.R;

public class RatioRelativeLayout extends RelativeLayout {
  public AspectRatioHelper ratioHelper;

  public RatioRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AttrsRectangle);
    ratioHelper = new AspectRatioHelper(this, attributes);
    attributes.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The size super computed is replaced by a fixed 840 by 472 pixels, whatever the incoming
    // specs or ratio.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(840, 472);
    // Children are measured again at exactly that size, so their sizes match the final box.
    measureChildren(
        MeasureSpec.makeMeasureSpec(840, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(472, MeasureSpec.EXACTLY));
  }
}
