/*
 * Wraps one inflated layout in a binding object. The static table sends 65 view ids to slots 1 to
 * 65, the library's mapBindings fills a 66-slot array from the view tree under root, and the
 * three-argument constructor casts each slot to its widget class and passes them, in a fixed
 * order, to the superclass. There are no variables and no observed fields, so the only changing
 * state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainPageNewBindingImpl extends FragmentMainPageNewBinding {

    /**
     * Stays null because this layout has no nested bindings, so mapBindings gets no include table.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, with the slot index as the value; mapBindings consults it while walking
     * the view tree.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds.put(2131299539, 1);
        sViewsWithIds.put(2131297951, 2);
        sViewsWithIds.put(2131297067, 3);
        sViewsWithIds.put(2131296832, 4);
        sViewsWithIds.put(2131297924, 5);
        sViewsWithIds.put(2131297059, 6);
        sViewsWithIds.put(2131297768, 7);
        sViewsWithIds.put(2131297935, 8);
        sViewsWithIds.put(2131297081, 9);
        sViewsWithIds.put(2131297769, 10);
        sViewsWithIds.put(2131297399, 11);
        sViewsWithIds.put(2131298810, 12);
        sViewsWithIds.put(2131297541, 13);
        sViewsWithIds.put(2131297142, 14);
        sViewsWithIds.put(2131297770, 15);
        sViewsWithIds.put(2131297894, 16);
        sViewsWithIds.put(2131297404, 17);
        sViewsWithIds.put(2131298824, 18);
        sViewsWithIds.put(2131298257, 19);
        sViewsWithIds.put(2131298245, 20);
        sViewsWithIds.put(2131297772, 21);
        sViewsWithIds.put(2131297818, 22);
        sViewsWithIds.put(2131297515, 23);
        sViewsWithIds.put(2131297549, 24);
        sViewsWithIds.put(2131297155, 25);
        sViewsWithIds.put(2131299338, 26);
        sViewsWithIds.put(2131297215, 27);
        sViewsWithIds.put(2131297548, 28);
        sViewsWithIds.put(2131297154, 29);
        sViewsWithIds.put(2131299336, 30);
        sViewsWithIds.put(2131297547, 31);
        sViewsWithIds.put(2131299335, 32);
        sViewsWithIds.put(2131297247, 33);
        sViewsWithIds.put(2131297246, 34);
        sViewsWithIds.put(2131299582, 35);
        sViewsWithIds.put(2131297141, 36);
        sViewsWithIds.put(2131297815, 37);
        sViewsWithIds.put(2131297238, 38);
        sViewsWithIds.put(2131297239, 39);
        sViewsWithIds.put(2131297441, 40);
        sViewsWithIds.put(2131297054, 41);
        sViewsWithIds.put(2131298978, 42);
        sViewsWithIds.put(2131297466, 43);
        sViewsWithIds.put(2131297077, 44);
        sViewsWithIds.put(2131299078, 45);
        sViewsWithIds.put(2131297203, 46);
        sViewsWithIds.put(2131296837, 47);
        sViewsWithIds.put(2131298251, 48);
        sViewsWithIds.put(2131297458, 49);
        sViewsWithIds.put(2131297069, 50);
        sViewsWithIds.put(2131299060, 51);
        sViewsWithIds.put(2131297241, 52);
        sViewsWithIds.put(2131298377, 53);
        sViewsWithIds.put(2131297535, 54);
        sViewsWithIds.put(2131297577, 55);
        sViewsWithIds.put(2131298545, 56);
        // Example: the id put here lands in slot 57, which the second constructor casts to
        // YChangeLayout and passes as the superclass's first widget argument.
        sViewsWithIds.put(2131296733, 57);
        sViewsWithIds.put(2131297228, 58);
        sViewsWithIds.put(2131299233, 59);
        sViewsWithIds.put(2131299232, 60);
        sViewsWithIds.put(2131299399, 61);
        sViewsWithIds.put(2131299459, 62);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.address_text, 63);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.network_text, 64);
        sViewsWithIds.put(quanolio.defi.wallet.R.id.wallet_manager_button, 65);
    }

    /**
     * Used when only the root view is at hand; it builds the slot array and delegates, so both
     * paths end in the same field setup.
     */
    public FragmentMainPageNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is the length of the bindings array: the root slot plus the 65 mapped ids. If an id
        // is added to the map without raising this number, its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Expects an array built by mapBindings from the same table. An index past the array's end
     * throws, and a view of another class at a slot makes its cast throw ClassCastException before
     * any field is set.
     */
    public FragmentMainPageNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange having no
        // cases. The cast list is positional and must follow the superclass constructor's
        // parameter order; two neighbours of the same type, such as those in the
        // AppCompatImageView run, could be swapped without a compile error.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.YChangeLayout) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[46]
            , (quanolio.defi.wallet.views.other.LoopLunbo) bindings[27]
            , (android.widget.LinearLayout) bindings[58]
            , (quanolio.defi.wallet.views.MainHorizontalScrollView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (quanolio.defi.wallet.views.other.LoopLunbo) bindings[55]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (quanolio.defi.wallet.views.smartRefresh.MainLrcRefreshLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[45]
            , (quanolio.defi.wallet.views.FontTextView) bindings[60]
            , (quanolio.defi.wallet.views.FontTextView) bindings[59]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[61]
            , (quanolio.defi.wallet.views.other.LoopLunbo2) bindings[62]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            );
        // Once mapping is done, the tag on relativeLayoutR is cleared, and setRootTag then tags
        // root with this binding so that the root leads back to it.
        this.relativeLayoutR.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced here by 0x1 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the binding's own lock so that a rebind on another thread sees the flag;
        // hasPendingBindings reports true until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; in this class, only the initializer and
            // invalidateAll set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the id and value are ignored, and true is reported for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and returns; no view is written, so each view keeps whatever the
            // layout or other code gave it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
