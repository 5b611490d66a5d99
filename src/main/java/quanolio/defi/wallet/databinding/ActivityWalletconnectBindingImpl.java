/*
 * Builds the concrete binding for the wallet-connect layout on top of
 * ActivityWalletconnectBinding. A static table assigns thirty-three view ids to slots 1 to 33, and
 * the short constructor has the base class scan the root view into a thirty-four-slot array. The
 * long constructor casts each slot to its widget type and hands the thirty-three views to the
 * parent in its parameter order. The root RelativeLayout sits in slot 0; no variables are bound,
 * so the dirty flag only tracks whether a rebind is pending.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWalletconnectBindingImpl extends ActivityWalletconnectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots are numbered 1 to 33 in the order listed here, but the constructor reads them in a
        // different order; changing a slot number here means updating the matching bindings index
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298176, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131297006, 3);
        sViewsWithIds.put(2131299179, 4);
        sViewsWithIds.put(2131297833, 5);
        sViewsWithIds.put(2131297107, 6);
        sViewsWithIds.put(2131299180, 7);
        sViewsWithIds.put(2131297101, 8);
        sViewsWithIds.put(2131299299, 9);
        sViewsWithIds.put(2131297537, 10);
        sViewsWithIds.put(2131297538, 11);
        sViewsWithIds.put(2131297156, 12);
        sViewsWithIds.put(2131299341, 13);
        sViewsWithIds.put(2131297539, 14);
        sViewsWithIds.put(2131299342, 15);
        sViewsWithIds.put(2131299340, 16);
        sViewsWithIds.put(2131299327, 17);
        sViewsWithIds.put(2131297013, 18);
        sViewsWithIds.put(2131298810, 19);
        sViewsWithIds.put(2131298868, 20);
        sViewsWithIds.put(2131297079, 21);
        sViewsWithIds.put(2131297272, 22);
        sViewsWithIds.put(2131297236, 23);
        sViewsWithIds.put(2131297245, 24);
        sViewsWithIds.put(2131298982, 25);
        sViewsWithIds.put(2131299144, 26);
        sViewsWithIds.put(2131299009, 27);
        sViewsWithIds.put(2131298452, 28);
        sViewsWithIds.put(2131298541, 29);
        sViewsWithIds.put(2131297273, 30);
        sViewsWithIds.put(2131296563, 31);
        sViewsWithIds.put(2131299540, 32);
        sViewsWithIds.put(2131297746, 33);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1;

    public ActivityWalletconnectBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // 34 = 33 ids plus the root; a slot above 33 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    public ActivityWalletconnectBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The first argument comes from slot 31 and the last from slot 32; the runs of ImageViews,
        // LinearLayouts, ButtonConfirms and TextViews must keep their order, since swapped
        // same-typed neighbours compile yet point fields at the wrong views.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (android.widget.ImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ProgressBar) bindings[33]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[28]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[29]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (quanolio.defi.wallet.views.FontTextView) bindings[25]
                , (quanolio.defi.wallet.view.ButtonConfirm) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[32]
        );
        // Slot 0 holds the root view itself rather than a view matched by id.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag because 1 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a rebind is pending, including the initial -1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass writes nothing to the views; it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
