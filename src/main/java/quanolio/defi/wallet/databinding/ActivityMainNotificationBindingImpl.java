/*
 * Collects 25 views from an inflated layout for ActivityMainNotificationBinding: 24 go to the
 * parent constructor, and the root RelativeLayout stays here as mboundView0. mapBindings fills a
 * 25-slot array from the id table. The second constructor then casts each slot, clears the root's
 * tag, stores this binding on the root and calls invalidateAll. There are no variables or observed
 * fields, so a rebind only clears mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainNotificationBindingImpl extends ActivityMainNotificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys map view ids to slots 1 to 24. The key for slot 2 is also mapped, to slot 16, in
        // ActivityMarketDetaiHorizontalBindingImpl; each table is read only against the root
        // handed to its own mapBindings call, so the shared key does not clash.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297951, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131297937, 3);
        sViewsWithIds.put(2131297476, 4);
        sViewsWithIds.put(2131299100, 5);
        sViewsWithIds.put(2131298255, 6);
        sViewsWithIds.put(2131299099, 7);
        sViewsWithIds.put(2131297561, 8);
        sViewsWithIds.put(2131299490, 9);
        sViewsWithIds.put(2131296890, 10);
        sViewsWithIds.put(2131298862, 11);
        sViewsWithIds.put(2131299469, 12);
        sViewsWithIds.put(2131297024, 13);
        sViewsWithIds.put(2131298840, 14);
        sViewsWithIds.put(2131299169, 15);
        sViewsWithIds.put(2131299296, 16);
        sViewsWithIds.put(2131299517, 17);
        sViewsWithIds.put(2131297104, 18);
        sViewsWithIds.put(2131299152, 19);
        sViewsWithIds.put(2131299173, 20);
        sViewsWithIds.put(2131299378, 21);
        sViewsWithIds.put(2131296846, 22);
        sViewsWithIds.put(2131298305, 23);
        sViewsWithIds.put(2131299167, 24);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityMainNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityMainNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at that slot. Slots 3, 11 and 16 are cast to
        // RadiusRelativeLayout and RadiusTextView and slot 8 to ProgressBar, so any other view
        // class there throws ClassCastException while the arguments are evaluated.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (quanolio.defi.wallet.views.clipview.RadiusRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            );
        // Slot 0 is not passed to the parent, so the root is held here in mboundView0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is set to null once the view is captured; setRootTag on the next
        // line stores the binding under its own keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only mDirtyFlags is checked, since sIncludes is null and there are no child bindings to
        // ask.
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
        // Clearing the flags is the whole rebind; no view property is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
