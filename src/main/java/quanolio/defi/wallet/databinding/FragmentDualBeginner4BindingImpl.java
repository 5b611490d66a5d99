/*
 * Builds the concrete binding for the screen whose views FragmentDualBeginner4Binding exposes. A
 * static table maps 42 view ids to slots 1 to 42 of an array; the public constructor has
 * mapBindings fill a 43-slot array from the inflated root, and the second constructor casts each
 * slot to its view type and hands it to the parent in field order. Slot 0 is the root
 * LinearLayout. The layout has no variables or expressions, so the dirty flag only records that a
 * rebind is pending, and executeBindings just clears it.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

public class FragmentDualBeginner4BindingImpl extends FragmentDualBeginner4Binding {

    /**
     * Null because no layout is included here, so every view comes from the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // The id given slot 1 ends up, through the second constructor, as textSlippageValue, and
        // the id given slot 42 becomes confirmButton; changing a slot number here requires
        // changing the matching bindings index below.
        sViewsWithIds.put(2131299121, 1);
        sViewsWithIds.put(2131299124, 2);
        sViewsWithIds.put(2131298326, 3);
        sViewsWithIds.put(2131296848, 4);
        sViewsWithIds.put(2131298323, 5);
        sViewsWithIds.put(2131298924, 6);
        sViewsWithIds.put(2131297039, 7);
        sViewsWithIds.put(2131298909, 8);
        sViewsWithIds.put(2131298516, 9);
        sViewsWithIds.put(2131298519, 10);
        sViewsWithIds.put(2131299499, 11);
        sViewsWithIds.put(2131298931, 12);
        sViewsWithIds.put(2131299430, 13);
        sViewsWithIds.put(2131296953, 14);
        sViewsWithIds.put(2131298620, 15);
        sViewsWithIds.put(2131297819, 16);
        sViewsWithIds.put(2131296664, 17);
        sViewsWithIds.put(2131297486, 18);
        sViewsWithIds.put(2131299215, 19);
        sViewsWithIds.put(2131296851, 20);
        sViewsWithIds.put(2131298755, 21);
        sViewsWithIds.put(2131298394, 22);
        sViewsWithIds.put(2131298333, 23);
        sViewsWithIds.put(2131299248, 24);
        sViewsWithIds.put(2131299385, 25);
        sViewsWithIds.put(2131297807, 26);
        sViewsWithIds.put(2131298329, 27);
        sViewsWithIds.put(2131296854, 28);
        sViewsWithIds.put(2131298012, 29);
        sViewsWithIds.put(2131297078, 30);
        sViewsWithIds.put(2131299383, 31);
        sViewsWithIds.put(2131298331, 32);
        sViewsWithIds.put(2131297919, 33);
        sViewsWithIds.put(2131298974, 34);
        sViewsWithIds.put(2131297052, 35);
        sViewsWithIds.put(2131298973, 36);
        sViewsWithIds.put(2131297920, 37);
        sViewsWithIds.put(2131298976, 38);
        sViewsWithIds.put(2131297053, 39);
        sViewsWithIds.put(2131298975, 40);
        sViewsWithIds.put(2131298907, 41);
        sViewsWithIds.put(2131296509, 42);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentDualBeginner4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 43 sizes the array as slot 0 for the root plus slots 1 to 42 from the table;
        // if the table grows without raising this count, the new slots fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includes, sViewsWithIds));
    }
    public FragmentDualBeginner4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched; each cast must match
        // the view type in the layout or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ButtonConfirm) bindings[42]
            , (FontEditView) bindings[17]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[28]
            , (CircleImageView) bindings[14]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[35]
            , (AppCompatImageView) bindings[39]
            , (AppCompatImageView) bindings[30]
            , (LinearLayout) bindings[18]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[37]
            , (SwitchButton) bindings[29]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[27]
            , (TextView) bindings[32]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (RadiusTextView) bindings[15]
            , (TextView) bindings[21]
            , (RadiusTextView) bindings[41]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[36]
            , (TextView) bindings[34]
            , (TextView) bindings[40]
            , (TextView) bindings[38]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (FontTextView) bindings[19]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[31]
            , (View) bindings[25]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[11]
            );
        // The root comes from slot 0, which mapBindings reserves for the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping so the tag mapBindings used to find the root does
        // not linger; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every final field is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here because nothing else is tracked; any non-zero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to zero.
            if (mDirtyFlags != 0) {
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
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
