/*
 * Holds direct references to every view that the exchange header layout exposes, so callers can
 * reach them without looking views up by id. The abstract class only declares the fields and a
 * constructor that stores each argument in the field of the same name. The subclass
 * HeadDexMarketExchangeBindingImpl finds the views, casts them and passes them in here in a fixed
 * positional order. Every field is final and marked @NonNull, so each is set once during
 * construction and must be supplied by that subclass. No variables, listeners or dirty tracking
 * live at this level; rebinding is handled in the subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.MarketDepthVolBg;
import quanolio.defi.wallet.views.TImerCountdown;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

/**
 * Extends ViewDataBinding, which keeps the root view and the rebinding machinery; this level adds
 * nothing beyond the view fields and the constructor that fills them.
 */
public abstract class HeadDexMarketExchangeBinding extends ViewDataBinding {
    /**
     * depthVolBg1 to depthVolBg5 are filled from binding slots 25 to 29 in ascending order, so
     * depthVolBg3 is slot 27.
     */
    @NonNull
    public final MarketDepthVolBg depthVolBg1;
    @NonNull
    public final MarketDepthVolBg depthVolBg2;
    @NonNull
    public final MarketDepthVolBg depthVolBg3;
    @NonNull
    public final MarketDepthVolBg depthVolBg4;
    @NonNull
    public final MarketDepthVolBg depthVolBg5;
    /**
     * depthVolBg6 to depthVolBg10 run the other way, from slot 10 down to slot 6, so depthVolBg10
     * is slot 6; code that walks the ten backgrounds by number must not assume the field number
     * follows slot order.
     */
    @NonNull
    public final MarketDepthVolBg depthVolBg6;
    @NonNull
    public final MarketDepthVolBg depthVolBg7;
    @NonNull
    public final MarketDepthVolBg depthVolBg8;
    @NonNull
    public final MarketDepthVolBg depthVolBg9;
    @NonNull
    public final MarketDepthVolBg depthVolBg10;
    /**
     * fontEditView1 and fontEditView2 come from slots 52 and 57; the third edit field,
     * fontEditView3, is declared further down and comes from slot 68.
     */
    @NonNull
    public final FontEditView fontEditView1;
    @NonNull
    public final FontEditView fontEditView2;
    /**
     * imageView1 to imageView5 are not in slot order: they take slots 85, 62, 75, 71 and 47
     * respectively.
     */
    @NonNull
    public final AppCompatImageView imageView1;
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final AppCompatImageView imageView3;
    @NonNull
    public final AppCompatImageView imageView4;
    @NonNull
    public final AppCompatImageView imageView5;
    /**
     * linearLayout1 is slot 1, the first entry of the subclass's id map; linearLayout2 and
     * linearLayout3 are slots 42 and 40.
     */
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    /**
     * The only TImerCountdown in this binding, taken from slot 81 and sitting between
     * linearLayout3 and linearLayout4 in argument order.
     */
    @NonNull
    public final TImerCountdown timerCountdown;
    /**
     * linearLayout4 and linearLayout5 come from slots 4 and 21; linearLayout6 below is slot 61.
     */
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout linearLayout5;
    /**
     * relativeLayout1 to relativeLayout4 come from slots 24, 80, 87 and 59; relativeLayout5
     * further down is slot 5.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final RelativeLayout relativeLayout5;
    /**
     * imageView6 is slot 83.
     */
    @NonNull
    public final AppCompatImageView imageView6;
    /**
     * fontTextView1 is slot 77 and sits apart from the numbered run fontTextView2 to
     * fontTextView6, which take slots 30 to 34 in order.
     */
    @NonNull
    public final FontTextView fontTextView1;
    @NonNull
    public final FontEditView fontEditView3;
    /**
     * textView1 is slot 2, directly after linearLayout1 in the subclass's id map.
     */
    @NonNull
    public final TextView textView1;
    /**
     * radiusTextView1 is slot 45; the other RadiusTextView fields are radiusTextView2 at slot 46
     * and radiusTextView3 to radiusTextView6 at slots 64 to 67.
     */
    @NonNull
    public final RadiusTextView radiusTextView1;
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
    /**
     * textView2 and textView3 come from slots 43 and 78.
     */
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    /**
     * fontTextView7 to fontTextView11 continue the ascending run at slots 35 to 39, so
     * fontTextView2 to fontTextView11 together cover slots 30 to 39.
     */
    @NonNull
    public final FontTextView fontTextView7;
    @NonNull
    public final FontTextView fontTextView8;
    @NonNull
    public final FontTextView fontTextView9;
    @NonNull
    public final FontTextView fontTextView10;
    @NonNull
    public final FontTextView fontTextView11;
    /**
     * textView4 is slot 86 and fontTextView12 is slot 41.
     */
    @NonNull
    public final TextView textView4;
    @NonNull
    public final FontTextView fontTextView12;
    /**
     * textView5 to textView9 come from slots 84, 82, 79, 49 and 60.
     */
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
    /**
     * fontTextView13 to fontTextView15 come from slots 54, 23 and 22.
     */
    @NonNull
    public final FontTextView fontTextView13;
    @NonNull
    public final FontTextView fontTextView14;
    @NonNull
    public final FontTextView fontTextView15;
    /**
     * imageView7 is slot 51, textView10 and textView11 are slots 76 and 74, and imageView8 is slot
     * 53.
     */
    @NonNull
    public final AppCompatImageView imageView7;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final AppCompatImageView imageView8;
    /**
     * textView12 is slot 3, next to textView1 at slot 2 and linearLayout1 at slot 1.
     */
    @NonNull
    public final TextView textView12;
    /**
     * fontTextView16 to fontTextView20 take slots 15 down to 11, and fontTextView21 to
     * fontTextView25 take slots 20 down to 16, so within each group of five the field number rises
     * as the slot falls; for example fontTextView18 is slot 13 and fontTextView23 is slot 18.
     */
    @NonNull
    public final FontTextView fontTextView16;
    @NonNull
    public final FontTextView fontTextView17;
    @NonNull
    public final FontTextView fontTextView18;
    @NonNull
    public final FontTextView fontTextView19;
    @NonNull
    public final FontTextView fontTextView20;
    @NonNull
    public final FontTextView fontTextView21;
    @NonNull
    public final FontTextView fontTextView22;
    @NonNull
    public final FontTextView fontTextView23;
    @NonNull
    public final FontTextView fontTextView24;
    @NonNull
    public final FontTextView fontTextView25;
    @NonNull
    public final RadiusTextView radiusTextView2;
    /**
     * textView13 to textView16 come from slots 44, 72, 70 and 63.
     */
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final RadiusTextView radiusTextView3;
    @NonNull
    public final RadiusTextView radiusTextView4;
    @NonNull
    public final RadiusTextView radiusTextView5;
    @NonNull
    public final RadiusTextView radiusTextView6;
    /**
     * imageView9 and imageView10 come from slots 56 and 58.
     */
    @NonNull
    public final AppCompatImageView imageView9;
    @NonNull
    public final AppCompatImageView imageView10;
    @NonNull
    public final LinearLayout linearLayout7;
    /**
     * The only RadiusLinearLayout, slot 48, declared between linearLayout7 at slot 55 and
     * linearLayout8 at slot 50.
     */
    @NonNull
    public final RadiusLinearLayout radiusLinearLayout;
    @NonNull
    public final LinearLayout linearLayout8;
    /**
     * relativeLayout6 and relativeLayout7 come from slots 73 and 69.
     */
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    /**
     * imageView11 and textView17 are the two highest slots, 88 and 89.
     */
    @NonNull
    public final AppCompatImageView imageView11;
    @NonNull
    public final TextView textView17;

    /**
     * Arguments are positional, so the subclass's super call must list them in exactly this order;
     * two same-typed arguments swapped there would still compile and silently point fields at the
     * wrong views.
     */
    public HeadDexMarketExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarketDepthVolBg depthVolBg1, MarketDepthVolBg depthVolBg2, MarketDepthVolBg depthVolBg3
        , MarketDepthVolBg depthVolBg4, MarketDepthVolBg depthVolBg5, MarketDepthVolBg depthVolBg6
        , MarketDepthVolBg depthVolBg7, MarketDepthVolBg depthVolBg8, MarketDepthVolBg depthVolBg9
        , MarketDepthVolBg depthVolBg10, FontEditView fontEditView1, FontEditView fontEditView2
        , AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatImageView imageView3
        , AppCompatImageView imageView4, AppCompatImageView imageView5, LinearLayout linearLayout1
        , LinearLayout linearLayout2, LinearLayout linearLayout3, TImerCountdown timerCountdown
        , LinearLayout linearLayout4, LinearLayout linearLayout5, RelativeLayout relativeLayout1
        , RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4
        , LinearLayout linearLayout6, RelativeLayout relativeLayout5, AppCompatImageView imageView6
        , FontTextView fontTextView1, FontEditView fontEditView3, TextView textView1
        , RadiusTextView radiusTextView1, FontTextView fontTextView2, FontTextView fontTextView3
        , FontTextView fontTextView4, FontTextView fontTextView5, FontTextView fontTextView6
        , TextView textView2, TextView textView3, FontTextView fontTextView7
        , FontTextView fontTextView8, FontTextView fontTextView9, FontTextView fontTextView10
        , FontTextView fontTextView11, TextView textView4, FontTextView fontTextView12
        , TextView textView5, TextView textView6, TextView textView7
        , TextView textView8, TextView textView9, FontTextView fontTextView13
        , FontTextView fontTextView14, FontTextView fontTextView15, AppCompatImageView imageView7
        , TextView textView10, TextView textView11, AppCompatImageView imageView8
        , TextView textView12, FontTextView fontTextView16, FontTextView fontTextView17
        , FontTextView fontTextView18, FontTextView fontTextView19, FontTextView fontTextView20
        , FontTextView fontTextView21, FontTextView fontTextView22, FontTextView fontTextView23
        , FontTextView fontTextView24, FontTextView fontTextView25, RadiusTextView radiusTextView2
        , TextView textView13, TextView textView14, TextView textView15
        , TextView textView16, RadiusTextView radiusTextView3, RadiusTextView radiusTextView4
        , RadiusTextView radiusTextView5, RadiusTextView radiusTextView6, AppCompatImageView imageView9
        , AppCompatImageView imageView10, LinearLayout linearLayout7, RadiusLinearLayout radiusLinearLayout
        , LinearLayout linearLayout8, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7
        , AppCompatImageView imageView11, TextView textView17) {
        // The subclass passes 0 as _localFieldCount, so the base class tracks no observable fields
        // for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored without any null check, so a null passed here ends up in a field
        // marked @NonNull; supplying every view is up to the caller.
        this.depthVolBg1 = depthVolBg1;
        this.depthVolBg2 = depthVolBg2;
        this.depthVolBg3 = depthVolBg3;
        this.depthVolBg4 = depthVolBg4;
        this.depthVolBg5 = depthVolBg5;
        this.depthVolBg6 = depthVolBg6;
        this.depthVolBg7 = depthVolBg7;
        this.depthVolBg8 = depthVolBg8;
        this.depthVolBg9 = depthVolBg9;
        this.depthVolBg10 = depthVolBg10;
        this.fontEditView1 = fontEditView1;
        this.fontEditView2 = fontEditView2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.timerCountdown = timerCountdown;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.linearLayout6 = linearLayout6;
        this.relativeLayout5 = relativeLayout5;
        this.imageView6 = imageView6;
        this.fontTextView1 = fontTextView1;
        this.fontEditView3 = fontEditView3;
        this.textView1 = textView1;
        this.radiusTextView1 = radiusTextView1;
        this.fontTextView2 = fontTextView2;
        this.fontTextView3 = fontTextView3;
        this.fontTextView4 = fontTextView4;
        this.fontTextView5 = fontTextView5;
        this.fontTextView6 = fontTextView6;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.fontTextView7 = fontTextView7;
        this.fontTextView8 = fontTextView8;
        this.fontTextView9 = fontTextView9;
        this.fontTextView10 = fontTextView10;
        this.fontTextView11 = fontTextView11;
        this.textView4 = textView4;
        this.fontTextView12 = fontTextView12;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.fontTextView13 = fontTextView13;
        this.fontTextView14 = fontTextView14;
        this.fontTextView15 = fontTextView15;
        this.imageView7 = imageView7;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.imageView8 = imageView8;
        this.textView12 = textView12;
        this.fontTextView16 = fontTextView16;
        this.fontTextView17 = fontTextView17;
        this.fontTextView18 = fontTextView18;
        this.fontTextView19 = fontTextView19;
        this.fontTextView20 = fontTextView20;
        this.fontTextView21 = fontTextView21;
        this.fontTextView22 = fontTextView22;
        this.fontTextView23 = fontTextView23;
        this.fontTextView24 = fontTextView24;
        this.fontTextView25 = fontTextView25;
        this.radiusTextView2 = radiusTextView2;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.radiusTextView3 = radiusTextView3;
        this.radiusTextView4 = radiusTextView4;
        this.radiusTextView5 = radiusTextView5;
        this.radiusTextView6 = radiusTextView6;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.linearLayout7 = linearLayout7;
        this.radiusLinearLayout = radiusLinearLayout;
        this.linearLayout8 = linearLayout8;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.imageView11 = imageView11;
        this.textView17 = textView17;
    }

}
