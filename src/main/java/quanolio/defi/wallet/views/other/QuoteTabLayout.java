package quanolio.defi.wallet.views.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab bar of the DEX quote pages (DexControlChildFragment): a TabLayout whose tab titles can sit
 * on a filled background and take a text size in pixels. The settings apply to the tabs there are and
 * to each tab added later (setupWithViewPager adds one per page).
 */
public class QuoteTabLayout extends TabLayout {
    public boolean drawTextViewBackground;
    public int textViewBackgroundColor = Color.TRANSPARENT;
    /** Title size in pixels; 0 keeps the theme's. */
    public int tabTextSize;

    public QuoteTabLayout(Context context) {
        super(context);
    }

    public QuoteTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawTextViewBackground(boolean draw) {
        drawTextViewBackground = draw;
        styleTabs();
    }

    public void setTextViewBackgroundColor(int color) {
        textViewBackgroundColor = color;
        styleTabs();
    }

    public void setmTabTextSize(int sizePx) {
        tabTextSize = sizePx;
        styleTabs();
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        style(tab.view);
    }

    void styleTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            style(getTabAt(i).view);
        }
    }

    void style(View v) {
        if (v instanceof TextView) {
            if (tabTextSize > 0) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            v.setBackgroundColor(drawTextViewBackground ? textViewBackgroundColor : Color.TRANSPARENT);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) style(((ViewGroup) v).getChildAt(i));
        }
    }
}
