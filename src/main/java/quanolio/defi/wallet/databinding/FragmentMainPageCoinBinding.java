/*
 * Declares typed references for a layout holding an included LayoutEmptyBinding, an EditText,
 * three AppCompatImageViews, a LinearLayout, an InterceptRelativeLayout, a
 * RecyleViewForYChangeLayout and a TextView. A subclass resolves these from the view tree and
 * passes them to the single constructor, which stores each one in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.InterceptRelativeLayout;
import quanolio.defi.wallet.views.RecyleViewForYChangeLayout;

/**
 * Abstract and without binding logic; FragmentMainPageCoinBindingImpl supplies the views and runs
 * the rebind cycle.
 */
public abstract class FragmentMainPageCoinBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final EditText editText;
    @NonNull
    public final AppCompatImageView imageViewFirst;
    @NonNull
    public final AppCompatImageView imageViewSecond;
    @NonNull
    public final AppCompatImageView imageViewThird;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final InterceptRelativeLayout interceptLayout;
    @NonNull
    public final RecyleViewForYChangeLayout recyclerLayout;
    @NonNull
    public final TextView textView;

    public FragmentMainPageCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutEmptyBinding layoutEmpty, EditText editText, AppCompatImageView imageViewFirst, AppCompatImageView imageViewSecond, AppCompatImageView imageViewThird, LinearLayout linearLayout, InterceptRelativeLayout interceptLayout, RecyleViewForYChangeLayout recyclerLayout, TextView textView) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track, and
        // FragmentMainPageCoinBindingImpl passes 1 for layoutEmpty.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.editText = editText;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.linearLayout = linearLayout;
        this.interceptLayout = interceptLayout;
        this.recyclerLayout = recyclerLayout;
        this.textView = textView;
    }

}
