/*
 * Binds a layout whose root is a RelativeLayout to 39 typed view references in
 * FragmentTransferResultBinding, with no variables, observed fields or included layouts. The
 * static sViewsWithIds table tells mapBindings which array slot each view id fills. The public
 * constructor builds that 40-slot array and passes it to the second constructor, which casts each
 * slot into a superclass field. mDirtyFlags is the only mutable state: it starts with every bit
 * set, invalidateAll narrows it to one bit and executeBindings clears it, so hasPendingBindings
 * reports true until the next execution.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTransferResultBindingImpl extends FragmentTransferResultBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings creates no nested bindings for
     * this tree.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1L sets all 64 bits, so a fresh instance already counts as pending before the constructor's
     * invalidateAll narrows it to 0x1; every read and write after construction happens inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Root view taken from bindings[0]; slot 0 has no entry in sViewsWithIds because mapBindings
     * fills it from the root view itself.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;

        // view ids and their indexes in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot; slots run from 1 to 39 with none repeated, and slot
        // 0 stays for the root. For example, the id mapped to 7 lands in bindings[7], which the
        // second constructor passes first, cast to AppCompatImageView.
        sViewsWithIds.put(2131297910, 1);
        sViewsWithIds.put(2131297097, 2);
        sViewsWithIds.put(2131299117, 3);
        sViewsWithIds.put(2131298291, 4);
        sViewsWithIds.put(2131299165, 5);
        sViewsWithIds.put(2131297967, 6);
        sViewsWithIds.put(2131297018, 7);
        sViewsWithIds.put(2131298821, 8);
        sViewsWithIds.put(2131298820, 9);
        sViewsWithIds.put(2131298819, 10);
        sViewsWithIds.put(2131298818, 11);
        sViewsWithIds.put(2131298817, 12);
        sViewsWithIds.put(2131297480, 13);
        sViewsWithIds.put(2131297794, 14);
        sViewsWithIds.put(2131298257, 15);
        sViewsWithIds.put(2131298264, 16);
        sViewsWithIds.put(2131297797, 17);
        sViewsWithIds.put(2131298267, 18);
        sViewsWithIds.put(2131298268, 19);
        sViewsWithIds.put(2131297962, 20);
        sViewsWithIds.put(2131299292, 21);
        sViewsWithIds.put(2131299279, 22);
        sViewsWithIds.put(2131297847, 23);
        sViewsWithIds.put(2131298517, 24);
        sViewsWithIds.put(2131299168, 25);
        sViewsWithIds.put(2131299558, 26);
        sViewsWithIds.put(2131297862, 27);
        sViewsWithIds.put(2131298611, 28);
        sViewsWithIds.put(2131298596, 29);
        sViewsWithIds.put(2131297864, 30);
        sViewsWithIds.put(2131298606, 31);
        sViewsWithIds.put(2131298605, 32);
        sViewsWithIds.put(2131297961, 33);
        sViewsWithIds.put(2131299277, 34);
        sViewsWithIds.put(2131297960, 35);
        sViewsWithIds.put(2131299275, 36);
        sViewsWithIds.put(2131299276, 37);
        sViewsWithIds.put(2131298760, 38);
        sViewsWithIds.put(2131297278, 39);
    }

    public FragmentTransferResultBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // The length 40 is one more than the highest slot, 39; a smaller length would leave no
        // room for that view in the array mapBindings fills.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    public FragmentTransferResultBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments are positional and follow the superclass parameter order, not slot order; the
        // 0 means no observable local fields. Each cast throws ClassCastException if the view at
        // that slot has another class, and a slot mapBindings did not fill arrives as null in a
        // field marked @NonNull.
        super(
                bindingComponent,
                root,
                0
                ,
                (androidx.appcompat.widget.AppCompatImageView) bindings[7],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[39],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.RelativeLayout) bindings[17],
                (android.widget.RelativeLayout) bindings[23],
                (android.widget.RelativeLayout) bindings[27],
                (android.widget.RelativeLayout) bindings[30],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[35],
                (android.widget.RelativeLayout) bindings[33],
                (android.widget.RelativeLayout) bindings[20],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[4],
                (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[24],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[38],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[22],
                (quanolio.defi.wallet.views.TextViewLineBreakOk) bindings[21],
                (android.view.View) bindings[26]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root view carried while it was being mapped, before setRootTag
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs only after every field is assigned; it marks the binding dirty and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for every variableId and value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags and writes to no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
