/*
 * An image view whose measure pass runs normally first, after which an AspectRatioHelper built
 * from the AttrsRectangle attributes replaces the result through setMeasuredDimension.
 */
package quanolio.defi.wallet.views.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import quanolio.defi.wallet.R;

public class RatioImageView extends AppCompatImageView {
  public AspectRatioHelper ratioHelper;

  public RatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AttrsRectangle);
    ratioHelper = new AspectRatioHelper(this, attributes);
    // The helper copies the ratio and width flag out in its constructor, before this recycle.
    attributes.recycle();
  }

  private void applyMeasuredSize(int newWidth, int newHeight) {
    setMeasuredDimension(newWidth, newHeight);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ratioHelper.applyRatio(this::applyMeasuredSize);
  }
}
