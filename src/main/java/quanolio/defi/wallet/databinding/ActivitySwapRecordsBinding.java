/*
 * Exposes seven views of one layout as final fields set once in the constructor: a FrameLayout, an
 * ImageView, an AppCompatImageView, a RelativeLayout and three TextViews. The constructor first
 * hands the binding component, root and local field count to ViewDataBinding, then assigns each
 * view in parameter order. The caller must therefore keep the three TextView arguments in
 * sequence.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySwapRecordsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView arrowImageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    public ActivitySwapRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ImageView imageView
        , AppCompatImageView arrowImageView
        , RelativeLayout relativeLayout
        , TextView firstTextView
        , TextView secondTextView
        , TextView thirdTextView
    ) {
        // ActivitySwapRecordsBindingImpl supplies 0 here, so this binding tracks no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.arrowImageView = arrowImageView;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
}
