/*
 * Holds final references to the 48 views of one layout so that callers reach them as typed fields
 * instead of looking them up by id. FragmentDualTradeBindingImpl maps the view tree into an array,
 * casts each element to its type and passes it through the constructor in a fixed order. The
 * constructor sets up ViewDataBinding first and then stores every view. After that the fields
 * never change, and no other state is kept here.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public abstract class FragmentDualTradeBinding extends ViewDataBinding {
    /**
     * Every field is final and NonNull, so the caller must pass a real view for each one; the Impl
     * takes them from mapBindings slots, for example confirmButton from slot 1.
     */
    @NonNull
    public final ButtonConfirm confirmButton;
    @NonNull
    public final FontEditView fontEditView;
    /**
     * imageView1 to imageView4 share one type, so only their argument position decides which view
     * each one holds; in the Impl they come from slots 3, 19, 27 and 42.
     */
    @NonNull
    public final AppCompatImageView imageView1;
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final AppCompatImageView imageView3;
    @NonNull
    public final AppCompatImageView imageView4;
    /**
     * avatarImage is a CircleImageView rather than an AppCompatImageView, so if that view's class
     * in the layout changes, the Impl's cast into this parameter throws ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final AppCompatImageView imageView5;
    @NonNull
    public final AppCompatImageView imageView6;
    @NonNull
    public final AppCompatImageView imageView7;
    @NonNull
    public final AppCompatImageView imageView8;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView textView1;
    /**
     * currencyText takes the second TextView position, between textView1 and textView3, and the
     * Impl fills it from slot 2.
     */
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView textView3;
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
    public final TextView textView12;
    @NonNull
    public final RadiusTextView radiusTextView;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final FontTextView fontTextView;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * divider is typed as plain View, so any view class in the layout fits it; the Impl fills it
     * from slot 24.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    /**
     * The parameters are positional and many share a type, so swapping two TextView or
     * LinearLayout parameters still compiles but binds the wrong views; the Impl's argument list
     * must change in step with this one.
     */
    public FragmentDualTradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonConfirm confirmButton, FontEditView fontEditView, AppCompatImageView imageView1
        , AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4
        , CircleImageView avatarImage, AppCompatImageView imageView5, AppCompatImageView imageView6
        , AppCompatImageView imageView7, AppCompatImageView imageView8, LinearLayout linearLayout1
        , RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3
        , RelativeLayout relativeLayout4, SwitchButton switchButton, TextView textView1
        , TextView currencyText, TextView textView3, TextView textView4, TextView textView5
        , TextView textView6, TextView textView7, TextView textView8, TextView textView9
        , TextView textView10, TextView textView11, TextView textView12
        , RadiusTextView radiusTextView, TextView textView13, TextView textView14, TextView textView15
        , TextView textView16, TextView textView17, TextView textView18, TextView textView19
        , TextView textView20, TextView textView21, TextView textView22, TextView textView23
        , FontTextView fontTextView, TextView textView24, LinearLayout linearLayout2, View divider
        , LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout5) {
        // The superclass receives the binding component, the root and _localFieldCount before any
        // field is stored; the Impl passes 0 because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, so each field refers to the same view object the
        // caller passed.
        this.confirmButton = confirmButton;
        this.fontEditView = fontEditView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.avatarImage = avatarImage;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.linearLayout1 = linearLayout1;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.switchButton = switchButton;
        this.textView1 = textView1;
        this.currencyText = currencyText;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.radiusTextView = radiusTextView;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.fontTextView = fontTextView;
        this.textView24 = textView24;
        this.linearLayout2 = linearLayout2;
        this.divider = divider;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        // relativeLayout5 is the last parameter and the Impl fills it from slot 10; once this line
        // runs, all 48 fields are set.
        this.relativeLayout5 = relativeLayout5;
    }
}
