/*
 * Fills the fields declared by FragmentVaultHomeBinding from one inflated layout. mapBindings
 * walks the root into a 14-slot array using the id table. The array constructor casts each slot to
 * the parent's parameter type in the parent's parameter order. The pull-to-refresh layout in slot
 * 0 is the root, so its tag is cleared. No data variables exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public class FragmentVaultHomeBindingImpl extends FragmentVaultHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 are assigned in layout order, which is not the parent's field order. The
        // cast list in the constructor links the two.
        sViewsWithIds.put(2131297910, 1);
        sViewsWithIds.put(2131298120, 2);
        sViewsWithIds.put(2131296407, 3);
        sViewsWithIds.put(2131298191, 4);
        sViewsWithIds.put(2131297381, 5);
        sViewsWithIds.put(2131299306, 6);
        sViewsWithIds.put(2131299305, 7);
        sViewsWithIds.put(2131297148, 8);
        sViewsWithIds.put(2131298865, 9);
        sViewsWithIds.put(2131299312, 10);
        sViewsWithIds.put(2131298131, 11);
        sViewsWithIds.put(2131297070, 12);
        sViewsWithIds.put(2131299588, 13);
    }

    public FragmentVaultHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 to 13. Slot 0 is the root, found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentVaultHomeBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // Positional mapping, for example: appBarLayout comes from slot 3, ivLogo from 12,
        // ivNotice from 8, tvTitle from 7, tvSubtitle from 6, tvAmount from 10 and viewPager from
        // 13. Reordering the table above without updating this list would hand views to the wrong
        // fields or fail the casts.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[8]
                , (RelativeLayout) bindings[5]
                , (SmartLrcRefreshLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (CoordinatorLayout) bindings[2]
                , (SlidingTabFixLayout) bindings[11]
                , (CollapsingToolbarLayout) bindings[4]
                , (RadiusTextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (ViewPager) bindings[13]
        );
        // The root is the refresh layout (slot 0). Clearing its tag removes the marker mapBindings
        // used to find it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer at the bottom has already run by this point, so its all-ones
        // value is overwritten here with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Here that only zeroes the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, resetting the flags is all that is needed for
            // hasPendingBindings to return false.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

}
