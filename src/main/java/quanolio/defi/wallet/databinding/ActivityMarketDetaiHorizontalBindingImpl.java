/*
 * Resolves 27 views of an inflated layout: 26 become the fields of
 * ActivityMarketDetaiHorizontalBinding, and the root RelativeLayout is kept as mboundView0.
 * mapBindings fills a 27-slot array from sViewsWithIds. The second constructor casts the slots
 * into the parent's parameter order, clears the root's tag, attaches the binding and calls
 * invalidateAll. No expressions are bound, so executeBindings only resets mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMarketDetaiHorizontalBindingImpl extends ActivityMarketDetaiHorizontalBinding  {

    /**
     * Null means mapBindings expands no included layouts inside this root.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots 1 to 26, each used once; SparseIntArray.put
        // overwrites on a repeated key, so a duplicate key would leave its earlier slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297427, 1);
        sViewsWithIds.put(2131299146, 2);
        sViewsWithIds.put(2131298909, 3);
        sViewsWithIds.put(2131298391, 4);
        sViewsWithIds.put(2131298919, 5);
        sViewsWithIds.put(2131296505, 6);
        sViewsWithIds.put(2131296476, 7);
        sViewsWithIds.put(2131296481, 8);
        sViewsWithIds.put(2131296473, 9);
        sViewsWithIds.put(2131296479, 10);
        sViewsWithIds.put(2131296475, 11);
        sViewsWithIds.put(2131296478, 12);
        sViewsWithIds.put(2131296480, 13);
        sViewsWithIds.put(2131296474, 14);
        sViewsWithIds.put(2131296477, 15);
        sViewsWithIds.put(2131296856, 16);
        sViewsWithIds.put(2131297554, 17);
        sViewsWithIds.put(2131296506, 18);
        sViewsWithIds.put(2131296486, 19);
        sViewsWithIds.put(2131296507, 20);
        sViewsWithIds.put(2131296482, 21);
        sViewsWithIds.put(2131296484, 22);
        sViewsWithIds.put(2131296485, 23);
        sViewsWithIds.put(2131297162, 24);
        sViewsWithIds.put(2131297173, 25);
        sViewsWithIds.put(2131296436, 26);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMarketDetaiHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot, 26, plus one; mainChart is read from that last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityMarketDetaiHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run as arguments before the parent constructor starts, so a view of the wrong
        // class at a slot (for example a non-MyCombinedChart at slot 24, 25 or 26) throws
        // ClassCastException before any field is set.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.myChart.MyCombinedChart) bindings[26]
            , (quanolio.defi.wallet.views.FontTextView) bindings[9]
            , (quanolio.defi.wallet.views.FontTextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (quanolio.defi.wallet.views.FontTextView) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[19]
            , (quanolio.defi.wallet.views.FontTextView) bindings[21]
            , (quanolio.defi.wallet.views.FontTextView) bindings[6]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (quanolio.defi.wallet.views.FontTextView) bindings[20]
            , (quanolio.defi.wallet.views.FontTextView) bindings[22]
            , (quanolio.defi.wallet.views.FontTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.github.mikephil.charting.myChart.MyCombinedChart) bindings[24]
            , (com.github.mikephil.charting.myChart.MyCombinedChart) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (quanolio.defi.wallet.views.FontTextView) bindings[4]
            , (quanolio.defi.wallet.views.FontTextView) bindings[3]
            , (quanolio.defi.wallet.views.FontTextView) bindings[5]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            );
        // Slot 0 is never passed to the parent, so the root is held here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll goes last so the rebind it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 1 is enough because executeBindings never
                // reads individual bits.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending binding pass rather than running executeBindings in
        // place.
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
        // Returns true for every id while storing nothing, as this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        // The lock pairs with the ones in invalidateAll and hasPendingBindings, so flag reads and
        // writes from different threads do not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
