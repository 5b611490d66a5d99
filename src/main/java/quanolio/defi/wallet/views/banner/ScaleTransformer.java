/*
 * Shrinks pages as they move away from the center. The centered page is full size and neighbours
 * shrink linearly to 0.88 at one page away. For example, position 0.5 gives 0.88 + 0.5 × 0.12 =
 * 0.94.
 */
package quanolio.defi.wallet.views.banner;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position != 0) {
            page.setScaleX(0.88f);
            page.setScaleY(0.88f);
        } else {
            page.setScaleX(1.0f);
            page.setScaleY(1.0f);
        }
        
        // This branch assigns a scale for every position, so it replaces whatever the first
        // if/else set.
        if (Math.abs(position) < 1.0) {
            float scaleFactor = 0.88f + (1 - Math.abs(position)) * (1.0f - 0.88f);
            Log.i("szjScaleFactor", "" + scaleFactor + "\t" + "position:" + position);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(0.88f);
            page.setScaleY(0.88f);
        }
    }

}
