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
    // The size super computed is replaced by the one the ratio helper derives from it.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The layout is measured again at exactly that size, so its children match the final box.
    ratioHelper.applyRatio((newWidth, newHeight) -> super.onMeasure(
        MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)));
  }
}
