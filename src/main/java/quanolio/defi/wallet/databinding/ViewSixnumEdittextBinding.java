/*
 * Holds final references to the views of a code-entry layout: one EditNoDrawText, the LinearLayout
 * container, six FontTextView digit views and seven underline views. Each field is set exactly
 * once, in the constructor, from the arguments a subclass passes. Which view goes into which field
 * is decided entirely by that subclass, so the field names are the only link between a field and a
 * place in the layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.EditNoDrawText;
import quanolio.defi.wallet.views.FontTextView;

public abstract class ViewSixnumEdittextBinding extends ViewDataBinding {
    @NonNull
    public final EditNoDrawText editCode;
    @NonNull
    public final LinearLayout layoutCodeInput;
    @NonNull
    public final FontTextView textDigit1;
    @NonNull
    public final FontTextView textDigit2;
    @NonNull
    public final FontTextView textDigit3;
    @NonNull
    public final FontTextView textDigit4;
    @NonNull
    public final FontTextView textDigit5;
    @NonNull
    public final FontTextView textDigit6;
    /**
     * The seven underline fields are separate views; nothing in this class pairs an underline with
     * a digit view.
     */
    @NonNull
    public final View viewDigitUnderline1;
    @NonNull
    public final View viewDigitUnderline2;
    @NonNull
    public final View viewDigitUnderline3;
    @NonNull
    public final View viewDigitUnderline4;
    @NonNull
    public final View viewDigitUnderline5;
    @NonNull
    public final View viewDigitUnderline6;
    @NonNull
    public final View viewDigitUnderline7;
    public ViewSixnumEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditNoDrawText editCode, LinearLayout layoutCodeInput, FontTextView textDigit1
        , FontTextView textDigit2, FontTextView textDigit3, FontTextView textDigit4
        , FontTextView textDigit5, FontTextView textDigit6, View viewDigitUnderline1
        , View viewDigitUnderline2, View viewDigitUnderline3, View viewDigitUnderline4
        , View viewDigitUnderline5, View viewDigitUnderline6, View viewDigitUnderline7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCode = editCode;
        this.layoutCodeInput = layoutCodeInput;
        this.textDigit1 = textDigit1;
        this.textDigit2 = textDigit2;
        this.textDigit3 = textDigit3;
        this.textDigit4 = textDigit4;
        this.textDigit5 = textDigit5;
        this.textDigit6 = textDigit6;
        this.viewDigitUnderline1 = viewDigitUnderline1;
        this.viewDigitUnderline2 = viewDigitUnderline2;
        this.viewDigitUnderline3 = viewDigitUnderline3;
        this.viewDigitUnderline4 = viewDigitUnderline4;
        this.viewDigitUnderline5 = viewDigitUnderline5;
        this.viewDigitUnderline6 = viewDigitUnderline6;
        this.viewDigitUnderline7 = viewDigitUnderline7;
    }

}
