/*
 * Lays out pages as a stack. Pages to the right are pulled back over the current page, and the
 * page leaving to the left tilts and fades out. The effect is driven entirely by each page's
 * offset from the current position, with the pager's width used for the horizontal shift.
 */
package quanolio.defi.wallet.views.banner;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class StackPageTransformer implements ViewPager.PageTransformer {

    public final ViewPager viewPager;
    public final float baseScale = 1.f;
    public final float translationOffset = 60.f;
    public final float rotationAngle = 60.f;
    public final boolean reverse = false;

    public StackPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        Log.i("szjPosition2", position + "");
        final int pageWidth = viewPager.getWidth();

        // A page exactly one width to the left is hidden. Every other page is made visible again,
        // because pages are reused as they scroll.
        if (position == -1.f) {
            page.setVisibility(View.GONE);
        } else {
            page.setVisibility(View.VISIBLE);
        }
        if (position >= 0.f) {
            // With width 1000, the page at position 1 moves by -940, so it sits only 60 pixels to
            // the right of the current page. At position 2 it moves by -1880, stacking another 60
            // pixels further. Pages to the left are not translated.
            float translation = reverse ? (pageWidth - translationOffset) * position
                    : (-pageWidth + translationOffset) * position;

            Log.i("szjTranslationX", translation + "");
            page.setTranslationX(translation);
        }

        if (position == 0.f) {
            page.setScaleX(baseScale);
            page.setScaleY(baseScale);
        } else {
            // Each page to the right shrinks by 0.1 per position, so position 2 gives 0.8. Pages
            // to the left would compute above 1, and the min caps them at full size.
            float scale = baseScale - 0.1f * position;
            scale = Math.min(scale, 1.f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

        if (position < 0.f && position > -1.f) {
            // At position -0.5 the page is rotated by -30 degrees and drawn at half opacity.
            page.setRotation(rotationAngle * position);
            page.setAlpha(1.0f - Math.abs(position));
        } else {
            page.setAlpha(1.0f);
        }
        // Resets the rotation on the current page and the next one so a tilt left from an earlier
        // frame does not persist. Pages two or more to the right, or at -1 or beyond, keep
        // whatever rotation they last had.
        if (position >= 0.f && position < 1.f) {
            page.setRotation(0.f);
        }
    }
}
