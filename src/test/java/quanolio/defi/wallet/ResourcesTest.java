package quanolio.defi.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids the code holds as numbers (pinned in res/values/public.xml) resolve to the resources they name. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void pinnedStringTakesItsFormatArgument() {
        // VerifyCode screens: String.format(getString(2131888108), String.valueOf(countdown))
        assertEquals("remain_second", res.getResourceEntryName(2131888108));
        assertEquals(2131888108, R.string.remain_second);
        assertEquals("Resend in 42s", String.format(res.getString(2131888108), "42"));
        // two arguments: AppResources.formatString(2131888764, symbol, symbol)
        assertTrue(res.getString(2131888764, "LRC", "ETH").contains("LRC price from CoinMarketCap. The Vault values ETH"));
        // every R$string piece keeps its names at its values: R$string.2's search_nodata, held by the code as a number
        assertEquals("search_nodata", res.getResourceEntryName(2131888290));
    }

    @Test
    public void pinnedColourDrawableStyleAndAnimResolve() {
        // chart colours of the R$color file keep their value and their colour
        assertEquals(0xFF0E1920, res.getColor(com.github.mikephil.charting.R.color.chart_01_0E1920_FFFFFF, null));
        assertEquals(2131099752, com.github.mikephil.charting.R.color.chart_01_0E1920_FFFFFF);
        Drawable marketBg = res.getDrawable(2131231743, null);
        assertEquals("market_bg", res.getResourceEntryName(2131231743));
        assertTrue(marketBg.getIntrinsicWidth() > 0);
        // the dialog theme the code passes as 2131951622
        assertEquals("style", res.getResourceTypeName(2131951622));
        // fragment transitions the code gives as numbers: setCustomAnimations(2130772011, 2130772016)
        assertTrue(AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), 2130772011) != null);
        assertEquals("anim", res.getResourceTypeName(2130772016));
    }
}
