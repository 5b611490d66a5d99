/*
 * Maps a RelativeLayout root, one included empty-state layout and eleven keyed views into a
 * thirteen-slot array and hands them to the superclass. Because the include is observed as local
 * field 0, invalidation, pending checks, lifecycle owner and binding all pass through to it. The
 * one shared state, mDirtyFlags, is read and written under the instance lock. A change in the
 * include sets bit 0, invalidateAll sets bit 1, and executeBindings clears both before running the
 * include.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

import org.linusu.R;

public class FragmentMarketChildBindingImpl extends FragmentMarketChildBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 the include, and 2 to 12 come from the keys below. The
        // include sits under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {1},
            new int[] {2131493550});
        sViewsWithIds = new SparseIntArray();
        // This is the only key given by name. It fills slot 2, which the constructor casts to
        // LinearLayout and passes as headerLayout.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131299201, 3);
        sViewsWithIds.put(2131297093, 4);
        sViewsWithIds.put(2131297479, 5);
        sViewsWithIds.put(2131297094, 6);
        sViewsWithIds.put(2131297478, 7);
        sViewsWithIds.put(2131297092, 8);
        sViewsWithIds.put(2131297772, 9);
        sViewsWithIds.put(2131297766, 10);
        sViewsWithIds.put(2131297114, 11);
        sViewsWithIds.put(2131296653, 12);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentMarketChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 13, sIncludes, sViewsWithIds));
    }
    public FragmentMarketChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the include. Slot mapping: layoutEmpty 1, contentLayout
        // 12, iconLeft 8, iconRight 4, iconTop 6, iconBottom 11, filterLayout 7, sortLayout 5,
        // listView 10, refreshLayout 9, headerLayout 2, titleText 3.
        super(bindingComponent, root, 1
            , (LayoutEmptyBinding) bindings[1]
            , (LinearLayout) bindings[12]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (SmartLrcRefreshLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        // Makes the include defer its rebinds to this binding.
        setContainedBinding(this.layoutEmpty);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks the whole binding dirty, and the include is invalidated along with
                // it.
                mDirtyFlags = 0x2L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts here too, because executeBindings runs it.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Any id and value are ignored, and the method returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the include shares the same lifecycle.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include. Any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(LayoutEmptyBinding LayoutEmpty, int fieldId) {
        // For example, fieldId 0 turns flags 0x0 into 0x1 and returns true, while fieldId 5
        // returns false with the flags still at 0x0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the include runs means a change during the run sets a bit again
            // instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
