package quanolio.defi.wallet.views.ratioview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanolio.defi.wallet.R;

/** A ratio layout takes the width it is given and a height of that width times its ratio; a child that fills it fills that box. */
@RunWith(RobolectricTestRunner.class)
public class RatioRelativeLayoutTest {

    @Test
    public void theHeightFollowsTheWidthByTheRatio() {
        Context context = RuntimeEnvironment.getApplication();
        RatioRelativeLayout layout = new RatioRelativeLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5").build());
        View child = new View(context);
        layout.addView(child, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(400, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());
        assertEquals(200, child.getMeasuredHeight());
    }
}
