/*
 * Builds the concrete binding for the wallet settings layout. A static table maps thirty-eight
 * view ids to array slots 1 to 38, and the short constructor has the base class scan the root view
 * into a thirty-nine-slot array. The long constructor casts each slot and passes it to the
 * abstract parent in field order, keeping slot 0 as the root. With no layout variables, rebinding
 * only clears a dirty flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWalletSettingBindingImpl extends ActivityWalletSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so the scan matches views by id alone.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to a slot; the slots run 1 to 38 without gaps, so every slot but
        // 0 is meant to be filled by id, and each slot number must match a bindings index read in
        // the constructor.
        sViewsWithIds.put(2131299522, 1);
        sViewsWithIds.put(2131298810, 2);
        sViewsWithIds.put(2131296809, 3);
        sViewsWithIds.put(2131298567, 4);
        sViewsWithIds.put(2131296927, 5);
        sViewsWithIds.put(2131296933, 6);
        sViewsWithIds.put(2131296822, 7);
        sViewsWithIds.put(2131297152, 8);
        sViewsWithIds.put(2131297350, 9);
        sViewsWithIds.put(2131296812, 10);
        sViewsWithIds.put(2131298700, 11);
        sViewsWithIds.put(2131298697, 12);
        sViewsWithIds.put(2131298698, 13);
        sViewsWithIds.put(2131298699, 14);
        sViewsWithIds.put(2131298119, 15);
        sViewsWithIds.put(2131298113, 16);
        sViewsWithIds.put(2131297201, 17);
        sViewsWithIds.put(2131297873, 18);
        sViewsWithIds.put(2131297274, 19);
        sViewsWithIds.put(2131297946, 20);
        sViewsWithIds.put(2131297911, 21);
        sViewsWithIds.put(2131297931, 22);
        sViewsWithIds.put(2131297425, 23);
        sViewsWithIds.put(2131297348, 24);
        sViewsWithIds.put(2131296820, 25);
        sViewsWithIds.put(2131296811, 26);
        sViewsWithIds.put(2131297200, 27);
        sViewsWithIds.put(2131299554, 28);
        sViewsWithIds.put(2131299556, 29);
        sViewsWithIds.put(2131296808, 30);
        sViewsWithIds.put(2131296818, 31);
        sViewsWithIds.put(2131299142, 32);
        sViewsWithIds.put(2131299143, 33);
        sViewsWithIds.put(2131298124, 34);
        sViewsWithIds.put(2131299574, 35);
        sViewsWithIds.put(2131296821, 36);
        sViewsWithIds.put(2131298470, 37);
        sViewsWithIds.put(2131298466, 38);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, all bits set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public ActivityWalletSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // 39 slots: 38 ids plus the root at slot 0; the count must exceed the largest slot in
        // sViewsWithIds or the scan indexes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    public ActivityWalletSettingBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Slots are read out of order to fit the parent's parameter list: slot 30 becomes
        // firstSettingItem, slot 3 firstLinearLayout and slot 1 titleView. Passing 0 as the local
        // field count means no observable fields are watched.
        super(bindingComponent, root, 0
                , (quanolio.defi.wallet.utils.SettingItem) bindings[30]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[31]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[25]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[27]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[17]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[19]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[24]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[9]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[23]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[18]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[21]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[22]
                , (quanolio.defi.wallet.utils.SettingItem) bindings[20]
                , (android.view.View) bindings[16]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[15]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[34]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (quanolio.defi.wallet.views.module.QuanolioTitleView) bindings[1]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[35]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the scan used to recognise the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because the binding has no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use, so a call from another thread sees
        // the latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report is never acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is pushed into the views; the pass only clears the pending flag, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
