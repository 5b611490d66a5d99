/*
 * Turns an inflated vault status view tree into a filled FragmentVaultStatusBinding and tracks
 * whether a rebind is pending. The two-argument constructor passes a static id-to-slot table to
 * ViewDataBinding.mapBindings, which fills a 57-slot array. The three-argument constructor then
 * casts each slot and hands it to the parent. Construction ends in invalidateAll, which marks the
 * binding dirty and requests a rebind; executeBindings only clears that mark, because no view is
 * bound to data here. mDirtyFlags, guarded by the binding's own lock, is the only mutable state.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVaultStatusBindingImpl extends FragmentVaultStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The key is a view id and the value is the index that view takes in the bindings array;
     * indices run 1 to 56, with slot 0 left for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView mboundView0;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1. executeBindings sets it to
     * 0, and any non-zero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with this id is stored in bindings[1], which the three-argument
        // constructor casts to AppCompatImageView and passes as avatarBadge3.
        sViewsWithIds.put(2131297097, 1);
        sViewsWithIds.put(2131299117, 2);
        sViewsWithIds.put(2131299279, 3);
        sViewsWithIds.put(2131299118, 4);
        sViewsWithIds.put(2131297803, 5);
        sViewsWithIds.put(2131298303, 6);
        sViewsWithIds.put(2131299439, 7);
        sViewsWithIds.put(2131296844, 8);
        sViewsWithIds.put(2131296845, 9);
        sViewsWithIds.put(2131298291, 10);
        sViewsWithIds.put(2131297963, 11);
        sViewsWithIds.put(2131299281, 12);
        sViewsWithIds.put(2131297130, 13);
        sViewsWithIds.put(2131299441, 14);
        sViewsWithIds.put(2131297129, 15);
        sViewsWithIds.put(2131297131, 16);
        sViewsWithIds.put(2131299280, 17);
        sViewsWithIds.put(2131297964, 18);
        sViewsWithIds.put(2131299283, 19);
        sViewsWithIds.put(2131297133, 20);
        sViewsWithIds.put(2131299442, 21);
        sViewsWithIds.put(2131297132, 22);
        sViewsWithIds.put(2131297134, 23);
        sViewsWithIds.put(2131299282, 24);
        sViewsWithIds.put(2131297965, 25);
        sViewsWithIds.put(2131299285, 26);
        sViewsWithIds.put(2131299443, 27);
        sViewsWithIds.put(2131297135, 28);
        sViewsWithIds.put(2131297136, 29);
        sViewsWithIds.put(2131299284, 30);
        sViewsWithIds.put(2131297966, 31);
        sViewsWithIds.put(2131299287, 32);
        sViewsWithIds.put(2131297138, 33);
        sViewsWithIds.put(2131299444, 34);
        sViewsWithIds.put(2131297137, 35);
        sViewsWithIds.put(2131297139, 36);
        sViewsWithIds.put(2131299286, 37);
        sViewsWithIds.put(2131297914, 38);
        sViewsWithIds.put(2131298924, 39);
        sViewsWithIds.put(2131298909, 40);
        sViewsWithIds.put(2131297862, 41);
        sViewsWithIds.put(2131298611, 42);
        sViewsWithIds.put(2131299440, 43);
        sViewsWithIds.put(2131296946, 44);
        sViewsWithIds.put(2131296950, 45);
        sViewsWithIds.put(2131298596, 46);
        sViewsWithIds.put(2131297916, 47);
        sViewsWithIds.put(2131298933, 48);
        sViewsWithIds.put(2131297830, 49);
        sViewsWithIds.put(2131297056, 50);
        sViewsWithIds.put(2131298436, 51);
        sViewsWithIds.put(2131299165, 52);
        sViewsWithIds.put(2131297897, 53);
        sViewsWithIds.put(2131298834, 54);
        sViewsWithIds.put(2131299414, 55);
        sViewsWithIds.put(2131298537, 56);
    }

    public FragmentVaultStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 57 is the root slot plus the 56 indices in sViewsWithIds; adding an entry with
        // a higher index needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast below throws ClassCastException if a slot holds a view of another type, so the
     * layout and these casts must agree.
     */
    public FragmentVaultStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not in index order: bindings[8] becomes
        // avatar1 and bindings[44] becomes avatar2. The leading 0 says no fields are observed.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.views.CircleImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (quanolio.defi.wallet.views.CircleImageView) bindings[35]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[32]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[34]
        );
        // The root comes from slot 0 rather than from sViewsWithIds, and the cast requires it to
        // be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Comes last so the dirty mark and the rebind request follow a fully assigned object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the flag, which is enough because 0x1 is the only bit this
            // class uses.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the library then schedules executeBindings instead of
        // binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings; there are no child bindings,
            // so the flags alone decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id, so setting a variable changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written. Clearing the flags is all a rebind does, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, matching the count of 0 passed to the parent, so there is
        // never a change to report.
        return false;
    }
}
