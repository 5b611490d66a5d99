/*
 * Turns one measured side of a view and a ratio from styled attributes into a width and height
 * passed to a callback; the owning view must measure first, since the measured size is read here.
 */
package quanolio.defi.wallet.views.ratioview;

import android.content.res.TypedArray;
import android.view.View;

public class AspectRatioHelper {
  public TypedArray attributes;
  public float ratio = 1;
  public boolean matchWidth = true;
  public View view;

  public AspectRatioHelper(View view, TypedArray attributes) {
    this.view = view;
    this.attributes = attributes;

    // index 1: ratio, index 0: whether the size follows the width
    ratio = attributes.getFloat(1, 1);
    matchWidth = attributes.getBoolean(0, matchWidth);
  }

  public AspectRatioHelper applyRatio(SizeCallback sizeCallback) {
    // A ratio of zero skips the callback, so the size from the earlier measure stays.
    if (ratio == 0) return this;
    if (matchWidth) {
      int currentWidth = view.getMeasuredWidth();
      // Example: width 300 and ratio 0.5 give 300×150; the int cast truncates toward zero.
      sizeCallback.onSizeChanged(currentWidth, (int) (currentWidth * ratio));
    } else {
      int currentHeight = view.getMeasuredHeight();
      sizeCallback.onSizeChanged((int) (currentHeight * ratio), currentHeight);
    }
    return this;
  }

  public interface SizeCallback {
    void onSizeChanged(int newWidth, int newHeight);
  }
}
