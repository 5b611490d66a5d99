/*
 * Builds the concrete binding for the same screen. It resolves the views of an already inflated
 * root into a 38-slot array, passes them to the abstract parent, and then runs the ViewDataBinding
 * dirty-flag cycle. sViewsWithIds tells mapBindings which slot each view id fills, and slot 0
 * holds the root. executeBindings writes nothing to the views, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear mDirtyFlags under the instance
 * lock. Construction ends with invalidateAll, which requests one rebind pass that only clears the
 * flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class ActivityAmmOutBindingImpl extends ActivityAmmOutBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves no nested bindings
     * for this screen.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. The 37 entries fill
        // indices 1 to 37, and index 0 is kept for the root, which is why the constructor below
        // asks mapBindings for 38 slots.
        sViewsWithIds = new SparseIntArray();
        // This id fills slot 1, which the constructor passes as titleView. The same id also fills
        // slot 1 in the pool, record details and auto-reinvest bindings, and each of them treats
        // that slot as its title view.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(2131298728, 3);
        sViewsWithIds.put(2131298590, 4);
        sViewsWithIds.put(2131298053, 5);
        sViewsWithIds.put(2131298730, 6);
        sViewsWithIds.put(2131299066, 7);
        sViewsWithIds.put(2131299067, 8);
        sViewsWithIds.put(2131299068, 9);
        sViewsWithIds.put(2131298276, 10);
        sViewsWithIds.put(2131297907, 11);
        sViewsWithIds.put(2131298300, 12);
        sViewsWithIds.put(2131298293, 13);
        sViewsWithIds.put(2131299224, 14);
        sViewsWithIds.put(2131299218, 15);
        sViewsWithIds.put(2131297120, 16);
        sViewsWithIds.put(2131297117, 17);
        sViewsWithIds.put(2131297802, 18);
        sViewsWithIds.put(2131298288, 19);
        sViewsWithIds.put(2131296937, 20);
        sViewsWithIds.put(2131297447, 21);
        sViewsWithIds.put(2131297859, 22);
        sViewsWithIds.put(2131299103, 23);
        sViewsWithIds.put(2131297801, 24);
        sViewsWithIds.put(2131298596, 25);
        sViewsWithIds.put(2131297279, 26);
        sViewsWithIds.put(2131297119, 27);
        sViewsWithIds.put(2131297116, 28);
        sViewsWithIds.put(2131299146, 29);
        sViewsWithIds.put(2131298743, 30);
        sViewsWithIds.put(2131297294, 31);
        sViewsWithIds.put(2131299127, 32);
        sViewsWithIds.put(2131299126, 33);
        sViewsWithIds.put(2131298368, 34);
        sViewsWithIds.put(2131298367, 35);
        sViewsWithIds.put(2131297431, 36);
        sViewsWithIds.put(2131298936, 37);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Walks root with mapBindings to fill the array, then delegates to the constructor that takes
     * the array.
     */
    public ActivityAmmOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view at that slot; a wrong class throws
     * ClassCastException here. The local field count of 0 means no observables are tracked, which
     * agrees with onFieldChange always returning false.
     */
    public ActivityAmmOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[20]
            , (CircleImageView) bindings[28]
            , (CircleImageView) bindings[17]
            , (CircleImageView) bindings[27]
            , (CircleImageView) bindings[16]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[36]
            , (ButtonConfirm) bindings[21]
            , (SmartLrcRefreshLayout) bindings[2]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[18]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[11]
            , (SeekBar) bindings[5]
            , (FontTextView) bindings[10]
            , (TextView) bindings[19]
            , (FontTextView) bindings[13]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[35]
            , (TextView) bindings[34]
            , (TextView) bindings[4]
            , (TextView) bindings[25]
            , (FontTextView) bindings[3]
            , (TextView) bindings[6]
            , (FontTextView) bindings[30]
            , (FontTextView) bindings[37]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[8]
            , (FontTextView) bindings[9]
            , (TextView) bindings[23]
            , (FontTextView) bindings[33]
            , (TextView) bindings[32]
            , (FontTextView) bindings[29]
            , (FontTextView) bindings[15]
            , (FontTextView) bindings[14]
            , (QuanolioTitleView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the root view carried when it was inflated. setRootTag on the next line
        // then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x1 is the only bit this class ever sets.
                // It also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request is made without holding this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 nothing is observed, so no field change can
        // mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view property is written, so a rebind leaves every view
            // untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
