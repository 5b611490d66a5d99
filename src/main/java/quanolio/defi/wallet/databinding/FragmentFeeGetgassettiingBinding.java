/*
 * Holds final references to 25 views of one layout, eleven of them plain TextViews and six of them
 * LinearLayouts, so that callers reach them as typed fields. The constructor passes the binding
 * component, the root and the local field count to ViewDataBinding, then stores each view once.
 * The caller must supply the views in the parameter order shown.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class FragmentFeeGetgassettiingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * Space is the androidx.legacy class, not android.widget.Space, so the view passed in must be
     * of that type.
     */
    @NonNull
    public final Space space;
    /**
     * divider1 and divider2 are typed as plain View, so any view class fits them.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final FontTextView fontTextView;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final RadiusTextView radiusTextView;
    /**
     * The parameters are positional, and the eleven TextViews and six LinearLayouts share types,
     * so swapping two of them still compiles but stores the wrong views.
     */
    public FragmentFeeGetgassettiingBinding(Object _bindingComponent, View _root
        , int _localFieldCount, AppCompatImageView imageView, TextView textView1, TextView textView2
        , Space space, View divider1, View divider2, RelativeLayout relativeLayout
        , LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3
        , LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6
        , TextView textView3, ButtonConfirm confirmButton, FontTextView fontTextView
        , TextView textView4, TextView textView5, TextView textView6, TextView textView7
        , TextView textView8, TextView textView9, TextView textView10
        , TextView textView11, RadiusTextView radiusTextView) {
        // ViewDataBinding is set up first, and _localFieldCount sets the size of its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, so each field is the same view object the caller
        // passed.
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.space = space;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.relativeLayout = relativeLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.textView3 = textView3;
        this.confirmButton = confirmButton;
        this.fontTextView = fontTextView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        // radiusTextView is the last parameter; once it is stored, every field is set and none can
        // change.
        this.radiusTextView = radiusTextView;
    }
}
