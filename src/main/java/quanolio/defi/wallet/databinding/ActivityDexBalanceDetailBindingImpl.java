/*
 * Builds the balance detail binding from an inflated view tree and tracks whether it needs a
 * rebind. mapBindings walks the root and uses the static table, which maps view ids to slots, to
 * fill a 45-slot array. The three-argument constructor then casts each slot to the type its parent
 * parameter expects. The layout declares no variables, so rebinding only clears the dirty flag:
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings resets the
 * mark. The three overridden methods that read or write mDirtyFlags do so while holding the
 * binding's own lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDexBalanceDetailBindingImpl extends ActivityDexBalanceDetailBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings treats every slot as a
     * plain view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Keys are view ids and values are slot indexes into the array that mapBindings returns; slot
     * 0 has no entry because the root view fills it.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Values run from 1 to 44 with no gaps or repeats. A key put twice would overwrite its
        // earlier slot, and a slot that no key reaches stays null even though the parent field is
        // marked @NonNull.
        VIEW_ID_MAP.put(2131299539, 1);
        VIEW_ID_MAP.put(2131297954, 2);
        VIEW_ID_MAP.put(2131296856, 3);
        VIEW_ID_MAP.put(2131296984, 4);
        VIEW_ID_MAP.put(2131299146, 5);
        VIEW_ID_MAP.put(2131296968, 6);
        VIEW_ID_MAP.put(2131298291, 7);
        VIEW_ID_MAP.put(2131298909, 8);
        VIEW_ID_MAP.put(2131298913, 9);
        VIEW_ID_MAP.put(2131297226, 10);
        VIEW_ID_MAP.put(2131298738, 11);
        VIEW_ID_MAP.put(2131298333, 12);
        VIEW_ID_MAP.put(2131298741, 13);
        VIEW_ID_MAP.put(2131297772, 14);
        VIEW_ID_MAP.put(2131297766, 15);
        VIEW_ID_MAP.put(2131297949, 16);
        VIEW_ID_MAP.put(2131297508, 17);
        VIEW_ID_MAP.put(2131297506, 18);
        VIEW_ID_MAP.put(2131299217, 19);
        VIEW_ID_MAP.put(2131297505, 20);
        VIEW_ID_MAP.put(2131299216, 21);
        VIEW_ID_MAP.put(2131297509, 22);
        VIEW_ID_MAP.put(2131299223, 23);
        VIEW_ID_MAP.put(2131297507, 24);
        VIEW_ID_MAP.put(2131299219, 25);
        VIEW_ID_MAP.put(2131296555, 26);
        VIEW_ID_MAP.put(2131297746, 27);
        VIEW_ID_MAP.put(2131296513, 28);
        VIEW_ID_MAP.put(2131296524, 29);
        VIEW_ID_MAP.put(2131297158, 30);
        VIEW_ID_MAP.put(2131299351, 31);
        VIEW_ID_MAP.put(2131296516, 32);
        VIEW_ID_MAP.put(2131297011, 33);
        VIEW_ID_MAP.put(2131298783, 34);
        VIEW_ID_MAP.put(2131296518, 35);
        VIEW_ID_MAP.put(2131297126, 36);
        VIEW_ID_MAP.put(2131299263, 37);
        VIEW_ID_MAP.put(2131296520, 38);
        VIEW_ID_MAP.put(2131297140, 39);
        VIEW_ID_MAP.put(2131299295, 40);
        VIEW_ID_MAP.put(2131297895, 41);
        VIEW_ID_MAP.put(2131299611, 42);
        VIEW_ID_MAP.put(2131298828, 43);
        VIEW_ID_MAP.put(2131299552, 44);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * The count 45 is the highest slot plus one (44 + 1). A smaller count would leave the array
     * too short for the table.
     */
    public ActivityDexBalanceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, INCLUDES, VIEW_ID_MAP));
    }

    public ActivityDexBalanceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 0 observed fields, then the slots in the parent's parameter order. For example,
        // the first view argument, balanceLayout, comes from slot 28, and the last, closeImage,
        // from slot 42.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[29]
                , (com.github.mikephil.charting.charts.LineChart) bindings[26]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.ProgressBar) bindings[27]
                , (quanolio.defi.wallet.views.StickHeaderListView) bindings[15]
                , (quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (quanolio.defi.wallet.views.FontTextView) bindings[12]
                , (quanolio.defi.wallet.views.FontTextView) bindings[11]
                , (quanolio.defi.wallet.views.FontTextView) bindings[13]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (quanolio.defi.wallet.views.FontTextView) bindings[5]
                , (quanolio.defi.wallet.views.FontTextView) bindings[21]
                , (quanolio.defi.wallet.views.FontTextView) bindings[19]
                , (quanolio.defi.wallet.views.FontTextView) bindings[25]
                , (quanolio.defi.wallet.views.FontTextView) bindings[23]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[31]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings.
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can later be retrieved
        // from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
            mDirtyFlags = 1;
        }
        // Called after the lock is released; ViewDataBinding schedules the rebind and later calls
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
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
        // This layout observes no fields, so no field change can dirty the binding and false is
        // returned for every id.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Writes nothing to the views; the method only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
