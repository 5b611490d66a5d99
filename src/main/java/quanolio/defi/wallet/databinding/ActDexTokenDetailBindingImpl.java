/*
 * Binds the token-detail screen layout to typed view references and keeps the dirty-flag state of
 * the data-binding lifecycle. The public constructor has mapBindings walk the inflated view tree
 * and fill a 101-slot array. It uses sViewsWithIds to know which view id goes into which slot,
 * with the root layout in slot 0. The second constructor casts each slot to its view type and
 * hands them to the superclass in a fixed order. It then tags the root and calls invalidateAll.
 * The layout binds no variables or observable fields, so rebinding only clears mDirtyFlags.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

    public class ActDexTokenDetailBindingImpl extends ActDexTokenDetailBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    /**
     * View id to slot index table used by mapBindings. Indexes run from 1 to 100 because slot 0 is
     * taken by the root layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their binding index
    static {
        // Each put pairs a view's resource id with the bindings-array slot it fills. An index here
        // must agree with the cast that reads it in the constructor: the view put at 100 is passed
        // as the ButtonConfirm argument, and the one at 59 as the LineChart. Renumbering one side
        // without the other hands a view to the wrong parameter and fails with a
        // ClassCastException or a misplaced reference.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297178, 1);
        sViewsWithIds.put(2131297110, 2);
        sViewsWithIds.put(2131297109, 3);
        sViewsWithIds.put(2131299523, 4);
        sViewsWithIds.put(2131297108, 5);
        sViewsWithIds.put(2131297149, 6);
        sViewsWithIds.put(2131299151, 7);
        sViewsWithIds.put(2131296944, 8);
        sViewsWithIds.put(2131297055, 9);
        sViewsWithIds.put(2131298112, 10);
        sViewsWithIds.put(2131299382, 11);
        sViewsWithIds.put(2131298291, 12);
        sViewsWithIds.put(2131298909, 13);
        sViewsWithIds.put(2131298913, 14);
        sViewsWithIds.put(2131297226, 15);
        sViewsWithIds.put(2131298738, 16);
        sViewsWithIds.put(2131298333, 17);
        sViewsWithIds.put(2131298741, 18);
        sViewsWithIds.put(2131297508, 19);
        sViewsWithIds.put(2131297506, 20);
        sViewsWithIds.put(2131299217, 21);
        sViewsWithIds.put(2131297505, 22);
        sViewsWithIds.put(2131299216, 23);
        sViewsWithIds.put(2131297509, 24);
        sViewsWithIds.put(2131299223, 25);
        sViewsWithIds.put(2131297507, 26);
        sViewsWithIds.put(2131299219, 27);
        sViewsWithIds.put(2131296513, 28);
        sViewsWithIds.put(2131296524, 29);
        sViewsWithIds.put(2131297158, 30);
        sViewsWithIds.put(2131299351, 31);
        sViewsWithIds.put(2131296516, 32);
        sViewsWithIds.put(2131297011, 33);
        sViewsWithIds.put(2131298783, 34);
        sViewsWithIds.put(2131296518, 35);
        sViewsWithIds.put(2131297126, 36);
        sViewsWithIds.put(2131299263, 37);
        sViewsWithIds.put(2131296520, 38);
        sViewsWithIds.put(2131297140, 39);
        sViewsWithIds.put(2131299295, 40);
        sViewsWithIds.put(2131296492, 41);
        sViewsWithIds.put(2131296925, 42);
        sViewsWithIds.put(2131298557, 43);
        sViewsWithIds.put(2131299530, 44);
        sViewsWithIds.put(2131299307, 45);
        sViewsWithIds.put(2131299308, 46);
        sViewsWithIds.put(2131296521, 47);
        sViewsWithIds.put(2131296522, 48);
        sViewsWithIds.put(2131299402, 49);
        sViewsWithIds.put(2131299403, 50);
        sViewsWithIds.put(2131299611, 51);
        sViewsWithIds.put(2131297150, 52);
        sViewsWithIds.put(2131299146, 53);
        sViewsWithIds.put(2131298801, 54);
        sViewsWithIds.put(2131298914, 55);
        sViewsWithIds.put(2131298391, 56);
        sViewsWithIds.put(2131297746, 57);
        sViewsWithIds.put(2131298828, 58);
        sViewsWithIds.put(2131296555, 59);
        sViewsWithIds.put(2131298226, 60);
        sViewsWithIds.put(2131298225, 61);
        sViewsWithIds.put(2131298228, 62);
        sViewsWithIds.put(2131298227, 63);
        sViewsWithIds.put(2131299321, 64);
        sViewsWithIds.put(2131298230, 65);
        sViewsWithIds.put(2131298237, 66);
        sViewsWithIds.put(2131299456, 67);
        sViewsWithIds.put(2131299393, 68);
        sViewsWithIds.put(2131299458, 69);
        sViewsWithIds.put(2131297294, 70);
        sViewsWithIds.put(2131299376, 71);
        sViewsWithIds.put(2131298282, 72);
        sViewsWithIds.put(2131296841, 73);
        sViewsWithIds.put(2131296842, 74);
        sViewsWithIds.put(2131298283, 75);
        sViewsWithIds.put(2131298286, 76);
        sViewsWithIds.put(2131299510, 77);
        sViewsWithIds.put(2131299112, 78);
        sViewsWithIds.put(2131299113, 79);
        sViewsWithIds.put(2131299114, 80);
        sViewsWithIds.put(2131299421, 81);
        sViewsWithIds.put(2131298549, 82);
        sViewsWithIds.put(2131298550, 83);
        sViewsWithIds.put(2131298551, 84);
        sViewsWithIds.put(2131299401, 85);
        sViewsWithIds.put(2131298414, 86);
        sViewsWithIds.put(2131298415, 87);
        sViewsWithIds.put(2131298416, 88);
        sViewsWithIds.put(2131299457, 89);
        sViewsWithIds.put(2131299415, 90);
        sViewsWithIds.put(2131298752, 91);
        sViewsWithIds.put(2131298304, 92);
        sViewsWithIds.put(2131298302, 93);
        sViewsWithIds.put(2131298272, 94);
        sViewsWithIds.put(2131298257, 95);
        sViewsWithIds.put(2131299345, 96);
        sViewsWithIds.put(2131299344, 97);
        sViewsWithIds.put(2131298686, 98);
        sViewsWithIds.put(2131298685, 99);
        sViewsWithIds.put(2131296511, 100);
    }
    /**
     * Pending-rebind bits, read and written only under synchronized(this). The initial -1L has
     * every bit set. The constructor's invalidateAll narrows this to 1, and executeBindings clears
     * it to 0, so hasPendingBindings is true from construction until the first binding pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * The outer LinearLayout of the screen, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * 101 is the array size: the 100 mapped ids plus slot 0 for the root. The finished array goes
     * to the constructor below.
     */
    public ActDexTokenDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * A slot that mapBindings never fills stays null, because Java arrays start with nulls, and
     * the cast passes that null on. The casts must follow the superclass constructor's parameter
     * order exactly, since arguments are matched by position, not by name. The 0 passed as local
     * field count means the binding registers no observable fields.
     */
    public ActDexTokenDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[41]
            , (quanolio.defi.wallet.view.ButtonConfirm) bindings[100]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[29]
            , (com.github.mikephil.charting.charts.LineChart) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[5]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[3]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[57]
            , (android.widget.ScrollView) bindings[10]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[61]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[60]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[63]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (quanolio.defi.wallet.views.FontTextView) bindings[95]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[72]
            , (quanolio.defi.wallet.views.FontTextView) bindings[75]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[76]
            , (android.widget.TextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[93]
            , (android.widget.TextView) bindings[92]
            , (quanolio.defi.wallet.views.FontTextView) bindings[17]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[86]
            , (quanolio.defi.wallet.views.FontTextView) bindings[87]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[88]
            , (android.widget.TextView) bindings[82]
            , (quanolio.defi.wallet.views.FontTextView) bindings[83]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[84]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[98]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (quanolio.defi.wallet.views.FontTextView) bindings[91]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[55]
            , (android.widget.TextView) bindings[78]
            , (quanolio.defi.wallet.views.FontTextView) bindings[79]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[80]
            , (quanolio.defi.wallet.views.FontTextView) bindings[53]
            , (quanolio.defi.wallet.views.FontTextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (quanolio.defi.wallet.views.FontTextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[64]
            , (quanolio.defi.wallet.views.FontTextView) bindings[97]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[44]
            , (quanolio.defi.wallet.views.CircleImageView) bindings[51]
            );
        // Slot 0 is the root by the mapBindings convention, so the cast must match the root
        // element's real type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag on the root layout, leaving the tag free for other use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view. DataBindingUtil.getBinding(root) relies on this to
        // return the same instance later.
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind can be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on the binding because hasPendingBindings and executeBindings may read or clear
        // the flags from another call path.
        synchronized(this) {
                // Only the single lowest bit is used, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling a rebind never holds the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true whenever any dirty bit is set, for example right after construction when
        // mDirtyFlags is 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled: any id is accepted, its value is ignored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions to evaluate, so a pass only resets the flags to 0. View
        // contents stay whatever other code sets on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
