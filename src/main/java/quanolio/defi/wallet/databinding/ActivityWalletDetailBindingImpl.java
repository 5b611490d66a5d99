/*
 * Gives the wallet detail screen's views typed fields but never sets a view value. The static id
 * table gives each needed view a slot. mapBindings walks the root once to fill a 38-slot array,
 * and the second constructor casts those slots into the parent's fields, keeping slot 0 as the
 * RelativeLayout root. Construction ends by marking the binding dirty and requesting a rebind;
 * executeBindings only clears that flag. mDirtyFlags is the one piece of shared state, and
 * synchronized blocks guard it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import org.linusu.R;

public class ActivityWalletDetailBindingImpl extends ActivityWalletDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slots here run from 1 to 37, and each must
     * stay unique and below the 38 given to mapBindings. No id maps to 0, which the constructor
     * reads as the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131299539, 1);
        sViewsWithIds.put(2131297954, 2);
        // The view with id R.id.title lands in slot 3, which the constructor casts to ImageView,
        // so that view must be an ImageView or a subclass of it.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131296984, 4);
        sViewsWithIds.put(2131299146, 5);
        sViewsWithIds.put(2131296968, 6);
        sViewsWithIds.put(2131298291, 7);
        sViewsWithIds.put(2131298909, 8);
        sViewsWithIds.put(2131298913, 9);
        sViewsWithIds.put(2131297226, 10);
        sViewsWithIds.put(2131298741, 11);
        sViewsWithIds.put(2131298333, 12);
        sViewsWithIds.put(2131297895, 13);
        sViewsWithIds.put(2131299611, 14);
        sViewsWithIds.put(2131298828, 15);
        sViewsWithIds.put(2131297772, 16);
        sViewsWithIds.put(2131297766, 17);
        sViewsWithIds.put(2131297949, 18);
        sViewsWithIds.put(2131297508, 19);
        sViewsWithIds.put(2131297506, 20);
        sViewsWithIds.put(2131299217, 21);
        sViewsWithIds.put(2131297505, 22);
        sViewsWithIds.put(2131299216, 23);
        sViewsWithIds.put(2131297509, 24);
        sViewsWithIds.put(2131299223, 25);
        sViewsWithIds.put(2131297507, 26);
        sViewsWithIds.put(2131299219, 27);
        sViewsWithIds.put(2131296555, 28);
        sViewsWithIds.put(2131297746, 29);
        sViewsWithIds.put(2131296513, 30);
        sViewsWithIds.put(2131296516, 31);
        sViewsWithIds.put(2131296519, 32);
        sViewsWithIds.put(2131298783, 33);
        sViewsWithIds.put(2131296518, 34);
        sViewsWithIds.put(2131297126, 35);
        sViewsWithIds.put(2131299263, 36);
        sViewsWithIds.put(2131299552, 37);
    }
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    public ActivityWalletDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 38 fits slots 0 to 37. Because sIncludes is null, no included layout gets a
        // binding of its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    public ActivityWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The arguments follow the parent's
        // parameter order, not slot order: the first is slot 30, and the fifth is slot 28 cast to
        // LineChart. A view of the wrong type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[32]
                , (com.github.mikephil.charting.charts.LineChart) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ProgressBar) bindings[29]
                , (quanolio.defi.wallet.views.StickHeaderListView) bindings[17]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (quanolio.defi.wallet.views.FontTextView) bindings[12]
                , (quanolio.defi.wallet.views.FontTextView) bindings[11]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (quanolio.defi.wallet.views.FontTextView) bindings[5]
                , (quanolio.defi.wallet.views.FontTextView) bindings[23]
                , (quanolio.defi.wallet.views.FontTextView) bindings[21]
                , (quanolio.defi.wallet.views.FontTextView) bindings[27]
                , (quanolio.defi.wallet.views.FontTextView) bindings[25]
                , (android.widget.TextView) bindings[36]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[37]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag. setRootTag then stores this binding on root, so the binding
        // can later be found from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind runs after the lock is released, so scheduling never happens while the
            // lock is held.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so this stays true from construction until executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted but stores nothing; no code here reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, and returning false tells the caller that no
        // rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty state. No view property is written, so the views keep their
            // inflated values.
            mDirtyFlags = 0;
        }
    }

    /**
     * Declared last, but this all-ones initialiser runs right after super() returns and before the
     * constructor body. The constructor's invalidateAll then leaves the value at 1 until the first
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
