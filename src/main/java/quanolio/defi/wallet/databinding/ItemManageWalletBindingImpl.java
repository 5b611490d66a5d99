/*
 * Maps a manage-wallet item onto ItemManageWalletBinding. mapBindings walks the root once and
 * fills 24 slots: the root LinearLayout in slot 0, kept here as mboundView0, and 23 views whose
 * ids are listed in sViewsWithIds in slots 1 to 23. The constructor casts each slot to the type of
 * its superclass parameter and passes them in that order. There are no variables or observed
 * fields, so the dirty flag only marks a pending pass, which executeBindings clears without
 * writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

public class ItemManageWalletBindingImpl extends ItemManageWalletBinding  {

    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    public static final  SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297792, 1);
        sViewsWithIds.put(2131296834, 2);
        sViewsWithIds.put(2131298247, 3);
        sViewsWithIds.put(2131298248, 4);
        sViewsWithIds.put(2131296966, 5);
        // This key comes from the Material library's R class rather than a literal. mapBindings
        // matches it like any other id, so slot 6, passed up as rowFirst, is the view in this
        // layout carrying that id.
        sViewsWithIds.put(R.id.parent, 6);
        sViewsWithIds.put(2131299297, 7);
        sViewsWithIds.put(2131297910, 8);
        sViewsWithIds.put(2131296823, 9);
        sViewsWithIds.put(2131297545, 10);
        sViewsWithIds.put(2131298824, 11);
        sViewsWithIds.put(2131298567, 12);
        sViewsWithIds.put(2131298257, 13);
        sViewsWithIds.put(2131298245, 14);
        sViewsWithIds.put(2131298812, 15);
        sViewsWithIds.put(2131297075, 16);
        sViewsWithIds.put(2131296935, 17);
        sViewsWithIds.put(2131297106, 18);
        sViewsWithIds.put(2131297793, 19);
        sViewsWithIds.put(2131296835, 20);
        sViewsWithIds.put(2131296916, 21);
        sViewsWithIds.put(2131297076, 22);
        sViewsWithIds.put(2131297141, 23);
    }
    
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemManageWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 is the root plus 23 mapped views and must grow with any new table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ItemManageWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The order follows the superclass parameters: slot 9, the avatar, is
        // passed first, and slot 0 is not passed.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.CircleImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // The root is kept here because it is not a superclass argument; its mapBindings tag is
        // cleared next.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags from all ones to 0x1 and requests the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
