/*
 * Tab strip that checks restored state: a saved current tab index at or beyond the present tab
 * count is reset to 0 before the base layout restores it.
 */
package quanolio.defi.wallet.views.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class SlidingTabFixLayout extends SlidingTabLayout {
    public SlidingTabFixLayout(Context context) {
        super(context);
    }

    public SlidingTabFixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabFixLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if(state instanceof Bundle){
            Bundle bundle = (Bundle)state;
            int currentTab = bundle.getInt("mCurrentTab");
            // Example: a saved tab 3 with only 2 tabs now becomes tab 0, so the base class never
            // selects a missing tab.
            if(currentTab >= getTabCount()) bundle.putInt("mCurrentTab", 0);
        }
        super.onRestoreInstanceState(state);
    }

    /** Rebuilds the tabs after the pager's titles changed. */
    public void h() {
        notifyDataSetChanged();
    }
}
