/*
 * Binds the views of a layout to typed fields, with no data variables involved. The constructor
 * resolves the view tree into a 21-slot array, casts twenty of the slots into the base class's
 * view fields, and keeps slot 0 as the root RelativeLayout. There are no variables and no observed
 * fields, so rebinding is only bookkeeping on dirtyFlags. invalidateAll sets the flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether that clear has
 * happened yet.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public class FragmentHebao2faVerificationBindingImpl extends FragmentHebao2faVerificationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Pairs each view id with its slot in the bindings array. mapBindings puts the view carrying a
     * listed id at the paired index, so the view whose id is paired with 5 lands in bindings[5]
     * and becomes the first EditText passed to the base class. Slot 0 is not listed because it
     * holds the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(2131299179, 1);
        viewsWithIds.put(2131298022, 2);
        viewsWithIds.put(2131297308, 3);
        viewsWithIds.put(2131298577, 4);
        viewsWithIds.put(2131296671, 5);
        viewsWithIds.put(2131299080, 6);
        viewsWithIds.put(2131297309, 7);
        viewsWithIds.put(2131298579, 8);
        viewsWithIds.put(2131296684, 9);
        viewsWithIds.put(2131299081, 10);
        viewsWithIds.put(2131297349, 11);
        viewsWithIds.put(2131296676, 12);
        viewsWithIds.put(2131297225, 13);
        viewsWithIds.put(2131298575, 14);
        viewsWithIds.put(2131297259, 15);
        viewsWithIds.put(2131296853, 16);
        viewsWithIds.put(2131298576, 17);
        viewsWithIds.put(2131299551, 18);
        viewsWithIds.put(2131299139, 19);
        viewsWithIds.put(2131299065, 20);
    }

    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentHebao2faVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root to fill 21 slots, one for the root and one for each of the 20 mapped ids,
        // then hands the array to the second constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    public FragmentHebao2faVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the view type at its
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (EditText) bindings[12]
                , (EditText) bindings[9]
                , (AppCompatImageView) bindings[16]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (ScrollView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[10]
                , (ButtonConfirm) bindings[19]
                , (LinearLayout) bindings[1]
                , (View) bindings[18]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag left on the root layout. setRootTag then stores this binding on root so
        // it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags starts as -1 and is replaced by 1 here. hasPendingBindings therefore returns
        // true until executeBindings sets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since there are no variable fields to
        // store it in.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a change notification never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the entire rebind.
            dirtyFlags = 0;
        }
    }
}
