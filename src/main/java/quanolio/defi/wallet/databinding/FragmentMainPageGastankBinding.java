/*
 * Holds typed references to a layout's EditText, AppCompatImageView, two LinearLayouts,
 * InterceptRelativeLayout, RecyleViewForYChangeLayout, ButtonConfirm and three TextViews. The
 * constructor stores each argument once in a final field, and FragmentMainPageGastankBindingImpl
 * supplies them from its mapped bindings array.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.InterceptRelativeLayout;
import quanolio.defi.wallet.views.RecyleViewForYChangeLayout;

/**
 * No included binding appears among the fields, so there is nothing here for a subclass to
 * observe.
 */
public abstract class FragmentMainPageGastankBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final InterceptRelativeLayout interceptLayout;
    @NonNull
    public final RecyleViewForYChangeLayout recyclerLayout;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /**
     * Arguments are matched by position. The two LinearLayouts share a type, as do the three
     * TextViews, so passing two of them in swapped order still compiles and only shows up as the
     * wrong view in a field.
     */
    public FragmentMainPageGastankBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, AppCompatImageView imageView, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, InterceptRelativeLayout interceptLayout, RecyleViewForYChangeLayout recyclerLayout, ButtonConfirm confirmButton, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.interceptLayout = interceptLayout;
        this.recyclerLayout = recyclerLayout;
        this.confirmButton = confirmButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

}
