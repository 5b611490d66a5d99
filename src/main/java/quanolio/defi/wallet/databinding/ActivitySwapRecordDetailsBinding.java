/*
 * Declares fifteen final view references for one layout, which a subclass resolves and passes in:
 * three RelativeLayouts, eight FontTextViews, three TextViews and a title view. The constructor
 * gives the binding component, root and local field count to ViewDataBinding. It then copies each
 * argument into the field of the same name, so callers must pass views in the declared order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivitySwapRecordDetailsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final FontTextView firstFontText;
    @NonNull
    public final FontTextView secondFontText;
    @NonNull
    public final FontTextView thirdFontText;
    @NonNull
    public final FontTextView fourthFontText;
    @NonNull
    public final FontTextView fifthFontText;
    @NonNull
    public final FontTextView sixthFontText;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final FontTextView seventhFontText;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final FontTextView eighthFontText;
    @NonNull
    public final QuanolioTitleView titleView;
    /**
     * Binding is by position only: the plain TextViews sit at positions 10, 11 and 13 among the
     * FontTextViews, and swapping two arguments of the same type compiles and silently crosses the
     * fields.
     */
    public ActivitySwapRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout firstLayout
        , RelativeLayout secondLayout
        , RelativeLayout thirdLayout
        , FontTextView firstFontText
        , FontTextView secondFontText
        , FontTextView thirdFontText
        , FontTextView fourthFontText
        , FontTextView fifthFontText
        , FontTextView sixthFontText
        , TextView firstTextView
        , TextView secondTextView
        , FontTextView seventhFontText
        , TextView thirdTextView
        , FontTextView eighthFontText
        , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstFontText = firstFontText;
        this.secondFontText = secondFontText;
        this.thirdFontText = thirdFontText;
        this.fourthFontText = fourthFontText;
        this.fifthFontText = fifthFontText;
        this.sixthFontText = sixthFontText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.seventhFontText = seventhFontText;
        this.thirdTextView = thirdTextView;
        this.eighthFontText = eighthFontText;
        // titleView is the last argument; ActivitySwapRecordDetailsBindingImpl fills it from slot
        // 1, the first id it registers.
        this.titleView = titleView;
    }
}
