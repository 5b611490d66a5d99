/*
 * Holds final references to the views of the order details header: one LinearLayout, ten
 * FontTextView fields and two TextView fields. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and stores each view in the field of the same name.
 * HeadDexOrderDetailsBindingImpl resolves the views and supplies them positionally, so its
 * argument order and this constructor's parameter order must match.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;

public abstract class HeadDexOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * The numbering of the FontTextView fields does not follow binding slots: fontTextView1 is
     * slot 5 while fontTextView10 is slot 1.
     */
    @NonNull
    public final FontTextView fontTextView1;
    @NonNull
    public final FontTextView fontTextView2;
    @NonNull
    public final FontTextView fontTextView3;
    @NonNull
    public final FontTextView fontTextView4;
    @NonNull
    public final FontTextView fontTextView5;
    @NonNull
    public final FontTextView fontTextView6;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final FontTextView fontTextView7;
    @NonNull
    public final FontTextView fontTextView8;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final FontTextView fontTextView9;
    @NonNull
    public final FontTextView fontTextView10;

    /**
     * Same-typed arguments sit next to each other, so reordering them in the subclass's super call
     * would still compile and bind fields to the wrong views.
     */
    public HeadDexOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout, FontTextView fontTextView1, FontTextView fontTextView2
        , FontTextView fontTextView3, FontTextView fontTextView4, FontTextView fontTextView5
        , FontTextView fontTextView6, TextView textView1, FontTextView fontTextView7
        , FontTextView fontTextView8, TextView textView2, FontTextView fontTextView9
        , FontTextView fontTextView10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.fontTextView1 = fontTextView1;
        this.fontTextView2 = fontTextView2;
        this.fontTextView3 = fontTextView3;
        this.fontTextView4 = fontTextView4;
        this.fontTextView5 = fontTextView5;
        this.fontTextView6 = fontTextView6;
        this.textView1 = textView1;
        this.fontTextView7 = fontTextView7;
        this.fontTextView8 = fontTextView8;
        this.textView2 = textView2;
        this.fontTextView9 = fontTextView9;
        this.fontTextView10 = fontTextView10;
    }

}
