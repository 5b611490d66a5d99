/*
 * Wires this package's header and footer into the refresh layout at construction. Every
 * constructor builds a SmartRefreshHeader and a SmartRefreshFooter and hands them to V and T. The
 * later setters reach them through getRefreshHeader and getRefreshFooter and act only on these
 * types, while a casts the footer directly.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.walletconnect.RefreshHeader;
import com.walletconnect.SpinnerStyle;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;

public  class SmartLrcRefreshLayout extends SmartRefreshLayout {


    public SmartLrcRefreshLayout(Context context) {
        super(context);
        // 自定义Header
        setupRefresh(context, null);
    }

    public SmartLrcRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRefresh(context, attrs);
    }

    public SmartLrcRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRefresh(context, attrs);
    }


    @Override
    public SmartRefreshLayout a(boolean noMoreData) {
        ((SmartRefreshFooter) getRefreshFooter()).a(noMoreData);
        return this;
    }

    public final void setupRefresh(Context context, AttributeSet attrs) {
        //Header
        SmartRefreshHeader refreshHeader = new SmartRefreshHeader(context);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.refreshType);
            String type = ta.getString(0);
            ta.recycle();
            // Only whether the first refreshType attribute is non-empty matters; any such value
            // swaps in the header's default drawable.
            if (TextChecks.isNotEmpty(type)) {
                refreshHeader.applyDefaultDrawable();
            }
        }
        V(refreshHeader);
        //Footer
        SmartRefreshFooter refreshFooter = new SmartRefreshFooter(context);
        // Scale spinner style, with the normal and animating ball colors taken from the same color
        // resource.
        refreshFooter.setSpinnerStyle(SpinnerStyle.Scale)
                .setNormalColor(AppResources.getColor(2131099837))
                .setAnimatingColor(AppResources.getColor(2131099837));
        T(refreshFooter);


    }

    public void setFooterBackgroundColor(int color) {
        // Does nothing unless the footer is a SmartRefreshFooter, whose override paints its inner
        // content layout.
        if (getRefreshFooter() != null && getRefreshFooter() instanceof SmartRefreshFooter) {
            ((SmartRefreshFooter) getRefreshFooter()).setBackgroundColor(color);
        }
    }

    public void setHeadDrawable(Drawable drawable) {
        RefreshHeader header = getRefreshHeader();
        if (header != null && header instanceof SmartRefreshHeader) {
            ((SmartRefreshHeader) header).setDrawable(drawable);
        }
    }

    public void setHeadWrite(Context context) {
        // Loaded from the given context and applied through setHeadDrawable, which skips a null
        // drawable or a header of another type.
        Drawable drawable = context.getDrawable(2131231717);
        setHeadDrawable(drawable);
    }
}
