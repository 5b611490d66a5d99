/*
 * Binds the points screen. The constructor has mapBindings walk the root and fill a 35-entry array
 * from the static id-to-slot map, casts slots 1 to 34 into the superclass's view fields and keeps
 * slot 0 as the root LinearLayout. The layout has no variables or observed fields, so the only
 * mutable state is mDirtyFlags, read and written under the instance lock. invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * changing any view.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;

import quanolio.defi.wallet.views.TextViewLineBreakOk;

public class ActivityPointsBindingImpl extends ActivityPointsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the 34 ids gets its own slot from 1 to 34, with the root at slot 0, so
        // mapBindings must be asked for 35 entries. Adding a view means a new slot here, a larger
        // count and a new cast.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131296856, 1);
        sViewsWithIds.put(2131298536, 2);
        sViewsWithIds.put(2131297521, 3);
        sViewsWithIds.put(2131299247, 4);
        sViewsWithIds.put(2131297343, 5);
        sViewsWithIds.put(2131298629, 6);
        sViewsWithIds.put(2131298335, 7);
        sViewsWithIds.put(2131299094, 8);
        sViewsWithIds.put(2131297476, 9);
        sViewsWithIds.put(2131299100, 10);
        sViewsWithIds.put(2131298255, 11);
        sViewsWithIds.put(2131299099, 12);
        sViewsWithIds.put(2131297881, 13);
        sViewsWithIds.put(2131296988, 14);
        sViewsWithIds.put(2131298695, 15);
        sViewsWithIds.put(2131298694, 16);
        sViewsWithIds.put(2131298654, 17);
        sViewsWithIds.put(2131297936, 18);
        sViewsWithIds.put(2131297087, 19);
        sViewsWithIds.put(2131299097, 20);
        sViewsWithIds.put(2131299096, 21);
        sViewsWithIds.put(2131297473, 22);
        sViewsWithIds.put(2131297088, 23);
        sViewsWithIds.put(2131299095, 24);
        sViewsWithIds.put(2131297842, 25);
        sViewsWithIds.put(2131296908, 26);
        sViewsWithIds.put(2131298495, 27);
        sViewsWithIds.put(2131298494, 28);
        sViewsWithIds.put(2131297287, 29);
        sViewsWithIds.put(2131296909, 30);
        sViewsWithIds.put(2131298493, 31);
        sViewsWithIds.put(2131298902, 32);
        sViewsWithIds.put(2131298899, 33);
        sViewsWithIds.put(2131298903, 34);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public ActivityPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order rather than slot order: slot 1 becomes
        // iconImage, slot 26 becomes firstIcon, and slot 4 becomes the TickerView passed last.
        // Every slot from 1 to 34 appears exactly once.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[26]
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[23]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[11]
            , (TextViewLineBreakOk) bindings[7]
            , (TextView) bindings[31]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[2]
            , (TextViewLineBreakOk) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[33]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[8]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TickerView) bindings[4]
            );
        // Slot 0 holds the layout root, the one view that gets no entry in sViewsWithIds.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones; the result is 1,
        // so hasPendingBindings returns true until the first executeBindings.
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
                // Any nonzero value counts as pending, so both the initial all-ones value and the
                // 1 from invalidateAll report work to do.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and stores nothing, so setting a variable never changes
            // the views.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset here, because no variable or observed field exists whose value
        // could be pushed into a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
