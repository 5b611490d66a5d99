/*
 * Binds a layout whose root ScrollView is in slot 0 and whose 24 other views, found by id, are
 * cast into the superclass's fields. It has no variables and no observable fields. Its whole state
 * is one dirty bit, which invalidateAll sets and executeBindings clears, each under a lock on this
 * object.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.utils.SettingItem;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null, so every slot holds a plain view and none holds an included binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 24 by the values in this table. For example, the id on this line
        // goes to slot 1, which becomes headerLayout.
        sViewsWithIds.put(2131297891, 1);
        sViewsWithIds.put(2131297305, 2);
        sViewsWithIds.put(2131298567, 3);
        sViewsWithIds.put(2131296927, 4);
        sViewsWithIds.put(2131296933, 5);
        sViewsWithIds.put(2131297152, 6);
        sViewsWithIds.put(2131298257, 7);
        sViewsWithIds.put(2131297441, 8);
        sViewsWithIds.put(2131297900, 9);
        sViewsWithIds.put(2131297288, 10);
        sViewsWithIds.put(2131297287, 11);
        sViewsWithIds.put(2131299336, 12);
        sViewsWithIds.put(2131297546, 13);
        sViewsWithIds.put(2131297274, 14);
        sViewsWithIds.put(2131297350, 15);
        sViewsWithIds.put(2131297468, 16);
        sViewsWithIds.put(2131297463, 17);
        sViewsWithIds.put(2131297446, 18);
        sViewsWithIds.put(2131297425, 19);
        sViewsWithIds.put(2131297348, 20);
        sViewsWithIds.put(2131297198, 21);
        sViewsWithIds.put(2131297336, 22);
        sViewsWithIds.put(2131297197, 23);
        sViewsWithIds.put(2131298432, 24);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root in slot 0 and the 24 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the slots 1 to 24 is cast once, in FragmentSettingBinding's parameter order;
        // slot 4, passed first, becomes backIcon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            , (SettingItem) bindings[23]
            , (SettingItem) bindings[21]
            , (SettingItem) bindings[14]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (SettingItem) bindings[22]
            , (SettingItem) bindings[20]
            , (SettingItem) bindings[15]
            , (SettingItem) bindings[19]
            , (LinearLayout) bindings[8]
            , (SettingItem) bindings[18]
            , (SettingItem) bindings[17]
            , (SettingItem) bindings[16]
            , (SettingItem) bindings[13]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            );
        // Slot 0 is kept here because the superclass has no field for it. Its tag is cleared
        // because mapBindings found it by tag, not by id.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // Sets the only dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full rebind; it is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs: flags of 0x1 give true and 0 gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole bind step, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
