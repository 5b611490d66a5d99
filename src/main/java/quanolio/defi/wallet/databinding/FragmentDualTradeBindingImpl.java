/*
 * Finds the views of one layout and fills the FragmentDualTradeBinding fields with them; there are
 * no variables or observed data to bind. The static table maps view ids to slots, mapBindings
 * walks the root into a 49-element array, and the second constructor casts each slot into the
 * superclass. reflectionSource is the pending-work flag: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDualTradeBindingImpl extends FragmentDualTradeBinding {

    /**
     * No include tags are mapped, so mapBindings gets null for included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns; slot 0 is
     * reserved for the root, so the slots here run from 1 to 48.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with the first key lands in slot 1, which the second constructor casts to
        // ButtonConfirm for confirmButton.
        sViewsWithIds.put(2131296517, 1);
        sViewsWithIds.put(2131298326, 2);
        sViewsWithIds.put(2131296848, 3);
        sViewsWithIds.put(2131298323, 4);
        sViewsWithIds.put(2131298924, 5);
        sViewsWithIds.put(2131297039, 6);
        sViewsWithIds.put(2131298909, 7);
        sViewsWithIds.put(2131298516, 8);
        sViewsWithIds.put(2131298519, 9);
        sViewsWithIds.put(2131299499, 10);
        sViewsWithIds.put(2131298931, 11);
        sViewsWithIds.put(2131299430, 12);
        sViewsWithIds.put(2131296953, 13);
        sViewsWithIds.put(2131298620, 14);
        sViewsWithIds.put(2131297819, 15);
        sViewsWithIds.put(2131296664, 16);
        sViewsWithIds.put(2131297486, 17);
        sViewsWithIds.put(2131299215, 18);
        sViewsWithIds.put(2131296851, 19);
        sViewsWithIds.put(2131298755, 20);
        sViewsWithIds.put(2131298394, 21);
        sViewsWithIds.put(2131298333, 22);
        sViewsWithIds.put(2131299248, 23);
        sViewsWithIds.put(2131299385, 24);
        sViewsWithIds.put(2131297807, 25);
        sViewsWithIds.put(2131298329, 26);
        sViewsWithIds.put(2131296854, 27);
        sViewsWithIds.put(2131298012, 28);
        sViewsWithIds.put(2131297078, 29);
        sViewsWithIds.put(2131299383, 30);
        sViewsWithIds.put(2131298331, 31);
        sViewsWithIds.put(2131297919, 32);
        sViewsWithIds.put(2131298974, 33);
        sViewsWithIds.put(2131297052, 34);
        sViewsWithIds.put(2131298973, 35);
        sViewsWithIds.put(2131297920, 36);
        sViewsWithIds.put(2131298976, 37);
        sViewsWithIds.put(2131297053, 38);
        sViewsWithIds.put(2131298975, 39);
        sViewsWithIds.put(2131298347, 40);
        sViewsWithIds.put(2131298501, 41);
        sViewsWithIds.put(2131296871, 42);
        sViewsWithIds.put(2131299409, 43);
        sViewsWithIds.put(2131298504, 44);
        sViewsWithIds.put(2131298503, 45);
        sViewsWithIds.put(2131299158, 46);
        sViewsWithIds.put(2131299022, 47);
        // 48 is the highest slot, which is why mapBindings is asked for 49 elements; adding an
        // entry means raising that count too.
        sViewsWithIds.put(2131299023, 48);
    }
    /**
     * rootLayout is not in the table; it takes slot 0 and must be a RelativeLayout, or the
     * constructor's cast throws.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The flag starts at -1, so the binding counts as pending even before the constructor calls
     * invalidateAll; only zero means there is nothing to do.
     */
    public long reflectionSource = -1;

    public FragmentDualTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field exists, so its result reaches the other
        // constructor through this delegating call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public FragmentDualTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding to allocate no local field observers, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[1]
            , (quanolio.defi.wallet.views.FontEditView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used on this view; setRootTag then
        // records this binding on root so that the library can look up the binding from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A new binding therefore always starts with its first executeBindings pass scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit this binding uses; assigning it outright, rather than
                // OR-ing it in, also replaces the starting -1.
                reflectionSource = 1;
        }
        // requestRebind schedules a later executeBindings call, and that call brings the flag back
        // to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (reflectionSource != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; there are no expressions to evaluate, so the views keep
            // whatever state the fragment gives them.
            reflectionSource = 0;
        }
    }
}
