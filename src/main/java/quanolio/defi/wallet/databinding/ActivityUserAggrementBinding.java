package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Four view references for the agreement screen. They are set once in the constructor, in the
 * parameter order shown, which the subclass must follow.
 */
public abstract class ActivityUserAggrementBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final QuanolioTitleView titleView;

    public ActivityUserAggrementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout topLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout, QuanolioTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
    }

}
