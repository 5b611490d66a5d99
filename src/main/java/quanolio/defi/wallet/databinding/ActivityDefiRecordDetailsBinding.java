/*
 * Abstract holder for a record details screen's ten views: a RelativeLayout, two plain TextViews,
 * six FontTextViews and a QuanolioTitleView. A subclass passes each view in parameter order, and
 * the constructor stores it in a final public field. With no data variables in the binding, screen
 * code writes values into these views directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDefiRecordDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout bottomLayout;

    @NonNull
    public final android.widget.TextView fourthLabelText;

    /**
     * Six fields share the FontTextView type: firstValueText, fifthValueText, thirdValueText,
     * seventhValueText, labelText and secondValueText. Any reordering among them in a caller
     * compiles, so the slot each one receives decides which on-screen view it controls.
     */
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView firstValueText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fifthValueText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView thirdValueText;

    /**
     * sixthValueText is a plain TextView, not a FontTextView like most of the value fields. The
     * view in its slot must match that type.
     */
    @NonNull
    public final android.widget.TextView sixthValueText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView seventhValueText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView labelText;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView secondValueText;

    /**
     * The title bar view, stored under the field name wallet.
     */
    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView wallet;

    /**
     * The parameter order, not the parameter names, ties each argument to its field. Callers must
     * list the ten views in exactly this sequence.
     */
    public ActivityDefiRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bottomLayout
        , android.widget.TextView fourthLabelText
        , quanolio.defi.wallet.views.FontTextView firstValueText
        , quanolio.defi.wallet.views.FontTextView fifthValueText
        , quanolio.defi.wallet.views.FontTextView thirdValueText
        , android.widget.TextView sixthValueText
        , quanolio.defi.wallet.views.FontTextView seventhValueText
        , quanolio.defi.wallet.views.FontTextView labelText
        , quanolio.defi.wallet.views.FontTextView secondValueText
        , quanolio.defi.wallet.views.module.QuanolioTitleView wallet
        ) {
        // ViewDataBinding is set up with the component, root and observed-field count before the
        // ten views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.fourthLabelText = fourthLabelText;
        this.firstValueText = firstValueText;
        this.fifthValueText = fifthValueText;
        this.thirdValueText = thirdValueText;
        this.sixthValueText = sixthValueText;
        this.seventhValueText = seventhValueText;
        this.labelText = labelText;
        this.secondValueText = secondValueText;
        this.wallet = wallet;
    }
}
