/*
 * Holds final references to the 52 views of one layout: a line chart, a scroll view, a progress
 * bar, image views, many text views and the layouts that contain them. The class is abstract and
 * only assigns fields. Its constructor receives views that a subclass has already found
 * (ActTokenDetailBindingImpl casts them from its slot array) and passes the binding component,
 * root and observed-field count on to ViewDataBinding. Nothing is bound or observed at this level,
 * so every field is simply a view reference fixed for the life of the binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActTokenDetailBinding extends ViewDataBinding {
    /**
     * ActTokenDetailBindingImpl fills this from slot 14 of its mapped array.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    /**
     * The six image fields imageB to imageG come from slots 28, 29, 5, 4, 3 and 1 in that order,
     * so their letters do not follow slot order.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageB;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageC;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageD;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageE;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageF;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageG;
    @NonNull
    public final LinearLayout linearLayoutH;
    /**
     * Fed from slot 12, and scrollView below from slot 6.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Despite the name prefix, this is a RadiusTextView, not a FontTextView. It is filled from
     * slot 16, next to titleText in slot 15.
     */
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView fontTextLowerQ;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView titleText;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextM;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextN;
    @NonNull
    public final TextView textO;
    @NonNull
    public final TextView textP;
    /**
     * FontTextView and plain TextView fields alternate through the rest of the list. Code that
     * needs FontTextView-only members must use a field declared with that type.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextQ;
    @NonNull
    public final TextView textS;
    @NonNull
    public final TextView textT;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextW;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextX;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextY;
    @NonNull
    public final TextView textZ;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextC;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextD;
    @NonNull
    public final TextView textE;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextF;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextG;
    @NonNull
    public final TextView textH;
    @NonNull
    public final TextView textI;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextJ;
    @NonNull
    public final TextView textK;
    @NonNull
    public final TextView textL;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextM;
    @NonNull
    public final TextView textN;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextO;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextP;
    /**
     * The suffix 2 separates this field from fontTextQ. They are different views, in slots 8 and
     * 48.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextQ2;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextR;
    /**
     * Likewise distinct from textS: slot 19 here, slot 47 there.
     */
    @NonNull
    public final TextView textS2;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontTextT;
    @NonNull
    public final TextView textU;
    /**
     * The seven container fields from here to relativeLayoutB0 mix RelativeLayout and
     * LinearLayout, so swapping two of the same type in the constructor would still compile.
     */
    @NonNull
    public final RelativeLayout relativeLayoutV;
    @NonNull
    public final RelativeLayout relativeLayoutW;
    @NonNull
    public final LinearLayout linearLayoutX;
    @NonNull
    public final RelativeLayout relativeLayoutY;
    @NonNull
    public final LinearLayout linearLayoutZ;
    @NonNull
    public final LinearLayout linearLayoutA0;
    @NonNull
    public final RelativeLayout relativeLayoutB0;
    /**
     * The last positional argument, filled from slot 7.
     */
    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView circleImage;

    /**
     * All 52 views are passed by position in long runs of the same types. A caller that swaps two
     * TextViews or two RadiusTextViews compiles cleanly but wires each field to the other view, so
     * argument order must match the field list exactly.
     */
    public ActTokenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart lineChart
        , androidx.appcompat.widget.AppCompatImageView imageB
        , androidx.appcompat.widget.AppCompatImageView imageC
        , androidx.appcompat.widget.AppCompatImageView imageD
        , androidx.appcompat.widget.AppCompatImageView imageE
        , androidx.appcompat.widget.AppCompatImageView imageF
        , androidx.appcompat.widget.AppCompatImageView imageG
        , LinearLayout linearLayoutH
        , ProgressBar progressBar
        , ScrollView scrollView
        , quanolio.defi.wallet.views.clipview.RadiusTextView fontTextLowerQ
        , quanolio.defi.wallet.views.clipview.RadiusTextView titleText
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextM
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextN
        , TextView textO
        , TextView textP
        , quanolio.defi.wallet.views.FontTextView fontTextQ
        , TextView textS
        , TextView textT
        , quanolio.defi.wallet.views.FontTextView fontTextW
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextX
        , quanolio.defi.wallet.views.FontTextView fontTextY
        , TextView textZ
        , TextView textA
        , TextView textB
        , quanolio.defi.wallet.views.FontTextView fontTextC
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextD
        , TextView textE
        , quanolio.defi.wallet.views.FontTextView fontTextF
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextG
        , TextView textH
        , TextView textI
        , quanolio.defi.wallet.views.FontTextView fontTextJ
        , TextView textK
        , TextView textL
        , quanolio.defi.wallet.views.FontTextView fontTextM
        , TextView textN
        , quanolio.defi.wallet.views.FontTextView fontTextO
        , quanolio.defi.wallet.views.clipview.RadiusTextView radiusTextP
        , quanolio.defi.wallet.views.FontTextView fontTextQ2
        , quanolio.defi.wallet.views.FontTextView fontTextR
        , TextView textS2
        , quanolio.defi.wallet.views.FontTextView fontTextT
        , TextView textU
        , RelativeLayout relativeLayoutV
        , RelativeLayout relativeLayoutW
        , LinearLayout linearLayoutX
        , RelativeLayout relativeLayoutY
        , LinearLayout linearLayoutZ
        , LinearLayout linearLayoutA0
        , RelativeLayout relativeLayoutB0
        , quanolio.defi.wallet.views.CircleImageView circleImage
    ) {
        // Must run before the assignments. The Impl passes a local field count of 0, meaning this
        // layout has no observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given. The @NonNull annotations are not checked at runtime,
        // so a null from the caller would be kept.
        this.lineChart = lineChart;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.imageE = imageE;
        this.imageF = imageF;
        this.imageG = imageG;
        this.linearLayoutH = linearLayoutH;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.fontTextLowerQ = fontTextLowerQ;
        this.titleText = titleText;
        this.radiusTextM = radiusTextM;
        this.radiusTextN = radiusTextN;
        this.textO = textO;
        this.textP = textP;
        this.fontTextQ = fontTextQ;
        this.textS = textS;
        this.textT = textT;
        this.fontTextW = fontTextW;
        this.radiusTextX = radiusTextX;
        this.fontTextY = fontTextY;
        this.textZ = textZ;
        this.textA = textA;
        this.textB = textB;
        this.fontTextC = fontTextC;
        this.radiusTextD = radiusTextD;
        this.textE = textE;
        this.fontTextF = fontTextF;
        this.radiusTextG = radiusTextG;
        this.textH = textH;
        this.textI = textI;
        this.fontTextJ = fontTextJ;
        this.textK = textK;
        this.textL = textL;
        this.fontTextM = fontTextM;
        this.textN = textN;
        this.fontTextO = fontTextO;
        this.radiusTextP = radiusTextP;
        this.fontTextQ2 = fontTextQ2;
        this.fontTextR = fontTextR;
        this.textS2 = textS2;
        this.fontTextT = fontTextT;
        this.textU = textU;
        this.relativeLayoutV = relativeLayoutV;
        this.relativeLayoutW = relativeLayoutW;
        this.linearLayoutX = linearLayoutX;
        this.relativeLayoutY = relativeLayoutY;
        this.linearLayoutZ = linearLayoutZ;
        this.linearLayoutA0 = linearLayoutA0;
        this.relativeLayoutB0 = relativeLayoutB0;
        this.circleImage = circleImage;
    }

}
