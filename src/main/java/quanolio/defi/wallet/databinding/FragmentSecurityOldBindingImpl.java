/*
 * Binds a layout of 50 views with no variables and no observable fields. The first constructor has
 * mapBindings fill 50 slots: slot 0 by the root tag and slots 1 to 49 by the ids in sViewsWithIds.
 * The second constructor casts each slot once to its parameter type for the superclass. After
 * that, the only state is one dirty bit, which invalidateAll sets and executeBindings clears under
 * a lock on this object, and which hasPendingBindings reads.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class FragmentSecurityOldBindingImpl extends FragmentSecurityOldBinding {

    /**
     * Null, so mapBindings creates no included bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are assigned by the values in this table, not by id order. For example, the id on
        // this line goes to slot 1, which the constructor casts to QuanolioTitleView and the
        // superclass stores as titleView.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131298022, 2);
        sViewsWithIds.put(2131298236, 3);
        sViewsWithIds.put(2131298235, 4);
        sViewsWithIds.put(2131297196, 5);
        sViewsWithIds.put(2131296832, 6);
        sViewsWithIds.put(2131298233, 7);
        sViewsWithIds.put(2131297852, 8);
        sViewsWithIds.put(2131298560, 9);
        sViewsWithIds.put(2131296928, 10);
        sViewsWithIds.put(2131296929, 11);
        sViewsWithIds.put(2131296930, 12);
        sViewsWithIds.put(2131298562, 13);
        sViewsWithIds.put(2131297938, 14);
        sViewsWithIds.put(2131298892, 15);
        sViewsWithIds.put(2131297030, 16);
        sViewsWithIds.put(2131297032, 17);
        sViewsWithIds.put(2131297033, 18);
        sViewsWithIds.put(2131298894, 19);
        sViewsWithIds.put(2131297872, 20);
        sViewsWithIds.put(2131298658, 21);
        sViewsWithIds.put(2131296962, 22);
        sViewsWithIds.put(2131296964, 23);
        sViewsWithIds.put(2131296965, 24);
        sViewsWithIds.put(2131298660, 25);
        sViewsWithIds.put(2131297820, 26);
        sViewsWithIds.put(2131298397, 27);
        sViewsWithIds.put(2131297947, 28);
        sViewsWithIds.put(2131298954, 29);
        sViewsWithIds.put(2131297956, 30);
        sViewsWithIds.put(2131298126, 31);
        sViewsWithIds.put(2131297902, 32);
        sViewsWithIds.put(2131298122, 33);
        sViewsWithIds.put(2131296812, 34);
        sViewsWithIds.put(2131298700, 35);
        sViewsWithIds.put(2131298697, 36);
        sViewsWithIds.put(2131298698, 37);
        sViewsWithIds.put(2131298699, 38);
        sViewsWithIds.put(2131298119, 39);
        sViewsWithIds.put(2131298113, 40);
        sViewsWithIds.put(2131296813, 41);
        sViewsWithIds.put(2131298701, 42);
        sViewsWithIds.put(2131296810, 43);
        sViewsWithIds.put(2131298592, 44);
        sViewsWithIds.put(2131296817, 45);
        sViewsWithIds.put(2131296808, 46);
        sViewsWithIds.put(2131297873, 47);
        sViewsWithIds.put(2131298657, 48);
        sViewsWithIds.put(2131296811, 49);
    }

    public FragmentSecurityOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the slot count: slot 0 plus the 49 entries above. Adding a mapped view needs a new
        // entry, a larger count and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    public FragmentSecurityOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 0 to 49 is passed exactly once, in the order of
        // FragmentSecurityOldBinding's parameters. For instance slot 46, the first argument,
        // becomes backupLayout, and slot 0 becomes rootLayout.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[49]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[41]
            , (RelativeLayout) bindings[45]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[10]
            , (ImageView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[22]
            , (ImageView) bindings[23]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[16]
            , (ImageView) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[47]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[30]
            , (ScrollView) bindings[2]
            , (View) bindings[40]
            , (SwitchButton) bindings[39]
            , (SwitchButton) bindings[33]
            , (SwitchButton) bindings[31]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[27]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[44]
            , (TextView) bindings[48]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[35]
            , (TextView) bindings[42]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[29]
            , (QuanolioTitleView) bindings[1]
            );
        // rootLayout is slot 0, found through its tag rather than an id, so the tag is cleared
        // once mapping is done.
        rootLayout.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // Leaves bit 0x1 set and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full rebind, and there is nothing finer to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings: flags of 0x1 give true and 0
            // gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole bind step; no view is written to.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
