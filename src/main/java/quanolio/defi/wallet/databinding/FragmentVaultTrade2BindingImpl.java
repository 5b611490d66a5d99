/*
 * Turns an inflated vault trade view tree into a filled FragmentVaultTrade2Binding and tracks
 * whether a rebind is pending. ViewDataBinding.mapBindings uses a static id-to-slot table to fill
 * a 66-slot array. The second constructor then casts 65 slots to their field types and passes them
 * up, and it takes slot 0 as the LinearLayout root. invalidateAll runs last in construction and
 * marks the binding dirty; executeBindings only clears that mark, since no view is bound to data.
 * mDirtyFlags is the only mutable state and is read and written under the binding's own lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVaultTrade2BindingImpl extends FragmentVaultTrade2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry sends the view with the key id to the given index of the bindings array; the
     * values cover 1 to 65, and 0 is the root's slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The outermost view of the layout, cast from slot 0.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Non-zero means a rebind is pending: -1 before the constructor body runs, 1 after
     * invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Built once at class load; a SparseIntArray keeps only the last index put for a given
        // key.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with this id lands in bindings[1], which the second constructor passes
        // as its last argument, rowLayout8.
        sViewsWithIds.put(2131299527, 1);
        sViewsWithIds.put(2131297178, 2);
        sViewsWithIds.put(2131299192, 3);
        sViewsWithIds.put(2131297484, 4);
        sViewsWithIds.put(2131297102, 5);
        sViewsWithIds.put(2131296839, 6);
        sViewsWithIds.put(2131297945, 7);
        sViewsWithIds.put(2131297483, 8);
        sViewsWithIds.put(2131299516, 9);
        sViewsWithIds.put(2131297819, 10);
        sViewsWithIds.put(2131296666, 11);
        sViewsWithIds.put(2131297486, 12);
        sViewsWithIds.put(2131296868, 13);
        sViewsWithIds.put(2131298401, 14);
        sViewsWithIds.put(2131296851, 15);
        sViewsWithIds.put(2131297226, 16);
        sViewsWithIds.put(2131297003, 17);
        sViewsWithIds.put(2131298333, 18);
        sViewsWithIds.put(2131298670, 19);
        sViewsWithIds.put(2131297860, 20);
        sViewsWithIds.put(2131296673, 21);
        sViewsWithIds.put(2131297489, 22);
        sViewsWithIds.put(2131296938, 23);
        sViewsWithIds.put(2131298585, 24);
        sViewsWithIds.put(2131296852, 25);
        sViewsWithIds.put(2131296870, 26);
        sViewsWithIds.put(2131299450, 27);
        sViewsWithIds.put(2131298834, 28);
        sViewsWithIds.put(2131297858, 29);
        sViewsWithIds.put(2131298584, 30);
        sViewsWithIds.put(2131296937, 31);
        sViewsWithIds.put(2131299524, 32);
        sViewsWithIds.put(2131299210, 33);
        sViewsWithIds.put(2131297112, 34);
        sViewsWithIds.put(2131299209, 35);
        sViewsWithIds.put(2131299394, 36);
        sViewsWithIds.put(2131298688, 37);
        sViewsWithIds.put(2131296973, 38);
        sViewsWithIds.put(2131298687, 39);
        sViewsWithIds.put(2131299249, 40);
        sViewsWithIds.put(2131297124, 41);
        sViewsWithIds.put(2131299248, 42);
        sViewsWithIds.put(2131298611, 43);
        sViewsWithIds.put(2131296972, 44);
        sViewsWithIds.put(2131298596, 45);
        sViewsWithIds.put(2131299102, 46);
        sViewsWithIds.put(2131296977, 47);
        sViewsWithIds.put(2131299103, 48);
        sViewsWithIds.put(2131298768, 49);
        sViewsWithIds.put(2131296970, 50);
        sViewsWithIds.put(2131298767, 51);
        sViewsWithIds.put(2131299397, 52);
        sViewsWithIds.put(2131298365, 53);
        sViewsWithIds.put(2131299398, 54);
        sViewsWithIds.put(2131299379, 55);
        sViewsWithIds.put(2131299395, 56);
        sViewsWithIds.put(2131296861, 57);
        sViewsWithIds.put(2131298361, 58);
        sViewsWithIds.put(2131299396, 59);
        sViewsWithIds.put(2131298358, 60);
        sViewsWithIds.put(2131296863, 61);
        sViewsWithIds.put(2131298359, 62);
        sViewsWithIds.put(2131297447, 63);
        sViewsWithIds.put(2131298995, 64);
        sViewsWithIds.put(2131298994, 65);
    }

    public FragmentVaultTrade2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is the root slot plus the 65 indices in sViewsWithIds; an entry with a higher index
        // needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }

    /**
     * Works on an already-filled array; a slot holding an unexpected view type makes its cast
     * throw ClassCastException.
     */
    public FragmentVaultTrade2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[11] becomes
        // inputEdit1, bindings[5] becomes swapLoadingView, and bindings[27] is cast only to View
        // for dividerView. The 0 is the observed-field count.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.FontEditView) bindings[11]
                , (quanolio.defi.wallet.views.FontEditView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[13]
                , (android.widget.ImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (quanolio.defi.wallet.views.SwapLoadingView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[53]
                , (quanolio.defi.wallet.views.FontTextView) bindings[14]
                , (android.widget.TextView) bindings[30]
                , (quanolio.defi.wallet.views.FontTextView) bindings[24]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[65]
                , (android.widget.ProgressBar) bindings[64]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[40]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[59]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.FrameLayout) bindings[54]
                , (android.view.View) bindings[27]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // A root that is not a LinearLayout fails this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the view can lead back to it.
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for all pending work here, so assigning 0x1 is the same as
            // setting every flag.
            mDirtyFlags = 0x1L;
        }
        // Outside the lock; the library decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings to ask, the answer depends only on the flags, so it stays
            // true from construction until executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored, so the true result never means a view changed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the 65 views; resetting the flags ends the pending state until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, as the count of 0 passed to the parent says, so no field change
        // ever asks for a rebind.
        return false;
    }

}
