/*
 * Builds the concrete binding for the 52-view detail layout. The static table maps each view id to
 * a slot from 1 to 52, mapBindings walks the root once to fill a 53-slot array, and the
 * constructor casts each slot into its field. With no variables, no included layouts and no
 * observed fields, a binding pass does nothing but clear the single dirty bit that invalidateAll
 * sets.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActTokenDetailBindingImpl extends ActTokenDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        // No included layouts, so mapBindings only looks up views by id.
        sIncludes = null;
        // Each put maps a view id to its slot. Slots must be unique and within 1 to 52, and the
        // order of the puts does not affect lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297178, 1);
        sViewsWithIds.put(2131299151, 2);
        sViewsWithIds.put(2131297082, 3);
        sViewsWithIds.put(2131297007, 4);
        sViewsWithIds.put(2131296944, 5);
        sViewsWithIds.put(2131298112, 6);
        sViewsWithIds.put(2131299611, 7);
        sViewsWithIds.put(2131299146, 8);
        sViewsWithIds.put(2131298801, 9);
        sViewsWithIds.put(2131298909, 10);
        sViewsWithIds.put(2131298391, 11);
        sViewsWithIds.put(2131297746, 12);
        sViewsWithIds.put(2131298828, 13);
        sViewsWithIds.put(2131296555, 14);
        sViewsWithIds.put(2131298226, 15);
        sViewsWithIds.put(2131298225, 16);
        sViewsWithIds.put(2131298228, 17);
        sViewsWithIds.put(2131298227, 18);
        sViewsWithIds.put(2131299321, 19);
        sViewsWithIds.put(2131298230, 20);
        sViewsWithIds.put(2131298237, 21);
        sViewsWithIds.put(2131299457, 22);
        sViewsWithIds.put(2131299415, 23);
        sViewsWithIds.put(2131299458, 24);
        sViewsWithIds.put(2131297294, 25);
        sViewsWithIds.put(2131299376, 26);
        sViewsWithIds.put(2131298282, 27);
        sViewsWithIds.put(2131296841, 28);
        sViewsWithIds.put(2131296842, 29);
        sViewsWithIds.put(2131298283, 30);
        sViewsWithIds.put(2131298286, 31);
        sViewsWithIds.put(2131299510, 32);
        sViewsWithIds.put(2131299112, 33);
        sViewsWithIds.put(2131299113, 34);
        sViewsWithIds.put(2131299114, 35);
        sViewsWithIds.put(2131299421, 36);
        sViewsWithIds.put(2131298549, 37);
        sViewsWithIds.put(2131298550, 38);
        sViewsWithIds.put(2131298551, 39);
        sViewsWithIds.put(2131299401, 40);
        sViewsWithIds.put(2131298414, 41);
        sViewsWithIds.put(2131298415, 42);
        sViewsWithIds.put(2131298416, 43);
        sViewsWithIds.put(2131298752, 44);
        sViewsWithIds.put(2131298304, 45);
        sViewsWithIds.put(2131298291, 46);
        sViewsWithIds.put(2131298272, 47);
        sViewsWithIds.put(2131298257, 48);
        sViewsWithIds.put(2131299345, 49);
        sViewsWithIds.put(2131299344, 50);
        sViewsWithIds.put(2131298686, 51);
        sViewsWithIds.put(2131298685, 52);
    }

    public ActTokenDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 slots: slot 0 for the root plus the 52 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    public ActTokenDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. A slot cast to the wrong type fails
        // with ClassCastException here, while a wrong slot of the same type silently wires the
        // wrong view. For example, bindings[14] becomes lineChart because slot 14 was assigned to
        // that view's id above.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ScrollView) bindings[6]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[16]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[15]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[18]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (quanolio.defi.wallet.views.FontTextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[27]
            , (quanolio.defi.wallet.views.FontTextView) bindings[30]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[31]
            , (quanolio.defi.wallet.views.FontTextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[41]
            , (quanolio.defi.wallet.views.FontTextView) bindings[42]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (quanolio.defi.wallet.views.FontTextView) bindings[38]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[39]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (quanolio.defi.wallet.views.FontTextView) bindings[44]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (quanolio.defi.wallet.views.FontTextView) bindings[34]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[35]
            , (quanolio.defi.wallet.views.FontTextView) bindings[8]
            , (quanolio.defi.wallet.views.FontTextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (quanolio.defi.wallet.views.FontTextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[32]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[7]
            );
        // Slot 0 has no entry in the table. It is the root view and is kept only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit and schedules a pass, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable or child binding to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings to ask, this is true only between invalidateAll and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notification can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as invalidateAll. An invalidation that lands first is cleared here,
        // and one that lands after stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
