/*
 * Fills ActivityUniswapBinding's view fields for a layout with no variables or observed fields. A
 * static table maps each view's resource id to a slot, and mapBindings fills an 84-entry array
 * from the root view. The three-argument constructor casts slots 1 to 83 into the base fields and
 * keeps slot 0 as rootLayout. Binding work reduces to a dirty-flag cycle: invalidateAll sets the
 * flag and asks ViewDataBinding to rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero. Each method here reads or writes the flag while holding the
 * instance lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.TitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

import org.linusu.R;

public class ActivityUniswapBindingImpl extends ActivityUniswapBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are slot indexes in the bindings array. It is filled
     * once in the static initializer, before any instance exists.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values start at 1 because mapBindings keeps slot 0 for the root. For example, R.id.title
        // maps to 1, so bindings[1] is cast to TitleView and becomes titleView; R.id.scrollView
        // maps to 3 and becomes scrollView. Each value from 1 to 83 appears once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297772, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(2131297945, 4);
        sViewsWithIds.put(2131297484, 5);
        sViewsWithIds.put(2131297102, 6);
        sViewsWithIds.put(2131297081, 7);
        sViewsWithIds.put(2131297483, 8);
        sViewsWithIds.put(2131299356, 9);
        sViewsWithIds.put(2131298333, 10);
        sViewsWithIds.put(2131297819, 11);
        sViewsWithIds.put(2131296666, 12);
        sViewsWithIds.put(2131297486, 13);
        sViewsWithIds.put(2131297488, 14);
        sViewsWithIds.put(2131296868, 15);
        sViewsWithIds.put(2131298401, 16);
        sViewsWithIds.put(2131296851, 17);
        sViewsWithIds.put(2131297487, 18);
        sViewsWithIds.put(2131298392, 19);
        sViewsWithIds.put(2131297888, 20);
        sViewsWithIds.put(2131298394, 21);
        sViewsWithIds.put(2131297943, 22);
        sViewsWithIds.put(2131296975, 23);
        sViewsWithIds.put(2131299262, 24);
        sViewsWithIds.put(2131297504, 25);
        sViewsWithIds.put(2131298395, 26);
        sViewsWithIds.put(2131299211, 27);
        sViewsWithIds.put(2131296870, 28);
        sViewsWithIds.put(2131299355, 29);
        sViewsWithIds.put(2131298583, 30);
        sViewsWithIds.put(2131298683, 31);
        sViewsWithIds.put(2131297860, 32);
        sViewsWithIds.put(2131296673, 33);
        sViewsWithIds.put(2131297489, 34);
        sViewsWithIds.put(2131297490, 35);
        sViewsWithIds.put(2131296938, 36);
        sViewsWithIds.put(2131298585, 37);
        sViewsWithIds.put(2131296852, 38);
        sViewsWithIds.put(2131297491, 39);
        sViewsWithIds.put(2131297858, 40);
        sViewsWithIds.put(2131298584, 41);
        sViewsWithIds.put(2131296937, 42);
        sViewsWithIds.put(2131297857, 43);
        sViewsWithIds.put(2131297221, 44);
        sViewsWithIds.put(2131298318, 45);
        sViewsWithIds.put(2131298317, 46);
        sViewsWithIds.put(2131297447, 47);
        sViewsWithIds.put(2131298995, 48);
        sViewsWithIds.put(2131298994, 49);
        sViewsWithIds.put(2131297223, 50);
        sViewsWithIds.put(2131298319, 51);
        sViewsWithIds.put(2131299538, 52);
        sViewsWithIds.put(2131298320, 53);
        sViewsWithIds.put(2131297859, 54);
        sViewsWithIds.put(2131299104, 55);
        sViewsWithIds.put(2131299103, 56);
        sViewsWithIds.put(2131296978, 57);
        sViewsWithIds.put(2131298921, 58);
        sViewsWithIds.put(2131296976, 59);
        sViewsWithIds.put(2131298920, 60);
        sViewsWithIds.put(2131297482, 61);
        sViewsWithIds.put(2131298768, 62);
        sViewsWithIds.put(2131296970, 63);
        sViewsWithIds.put(2131298767, 64);
        sViewsWithIds.put(2131298611, 65);
        sViewsWithIds.put(2131296972, 66);
        sViewsWithIds.put(2131298596, 67);
        sViewsWithIds.put(2131297026, 68);
        sViewsWithIds.put(2131299543, 69);
        sViewsWithIds.put(2131297944, 70);
        sViewsWithIds.put(2131299273, 71);
        sViewsWithIds.put(2131299272, 72);
        sViewsWithIds.put(2131296695, 73);
        sViewsWithIds.put(2131296979, 74);
        sViewsWithIds.put(2131298776, 75);
        sViewsWithIds.put(2131298121, 76);
        sViewsWithIds.put(2131296974, 77);
        sViewsWithIds.put(2131298542, 78);
        sViewsWithIds.put(2131298115, 79);
        sViewsWithIds.put(2131296971, 80);
        sViewsWithIds.put(2131297420, 81);
        sViewsWithIds.put(2131298887, 82);
        sViewsWithIds.put(2131297746, 83);
    }
    /**
     * The view at slot 0, cast to RelativeLayout; it is a field of this class, not of the base.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * 84 is 83 mapped ids plus root slot 0. Adding an id to the table means raising this count,
     * since table values index into the array.
     */
    public ActivityUniswapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the base constructor's parameter order, not slot order. For example, the first
     * argument is bindings[12] and becomes fromInput; the second, bindings[33], becomes toInput. A
     * slot whose view has another type throws ClassCastException here.
     */
    public ActivityUniswapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (FontEditView) bindings[12]
            , (FontEditView) bindings[33]
            , (EditText) bindings[73]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[38]
            , (CircleImageView) bindings[15]
            , (ImageView) bindings[28]
            , (AppCompatImageView) bindings[42]
            , (CircleImageView) bindings[36]
            , (AppCompatImageView) bindings[63]
            , (AppCompatImageView) bindings[80]
            , (AppCompatImageView) bindings[66]
            , (AppCompatImageView) bindings[77]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[59]
            , (AppCompatImageView) bindings[57]
            , (AppCompatImageView) bindings[74]
            , (AppCompatImageView) bindings[68]
            , (AppCompatImageView) bindings[7]
            , (SwapLoadingView) bindings[6]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[50]
            , (RelativeLayout) bindings[81]
            , (LinearLayout) bindings[47]
            , (LinearLayout) bindings[61]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[25]
            , (ProgressBar) bindings[83]
            , (SmartLrcRefreshLayout) bindings[2]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[40]
            , (RelativeLayout) bindings[54]
            , (RelativeLayout) bindings[32]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
            , (RelativeLayout) bindings[70]
            , (RelativeLayout) bindings[4]
            , (ScrollView) bindings[3]
            , (SwitchButton) bindings[79]
            , (SwitchButton) bindings[76]
            , (TitleView) bindings[1]
            , (TextView) bindings[46]
            , (ProgressBar) bindings[45]
            , (TextView) bindings[51]
            , (TextView) bindings[53]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (FontTextView) bindings[16]
            , (TextView) bindings[78]
            , (TextView) bindings[30]
            , (TextView) bindings[41]
            , (FontTextView) bindings[37]
            , (TextView) bindings[67]
            , (TextView) bindings[65]
            , (TextViewLineBreakOk) bindings[31]
            , (TextView) bindings[64]
            , (TextView) bindings[62]
            , (TextView) bindings[75]
            , (TextView) bindings[82]
            , (TextView) bindings[60]
            , (TextView) bindings[58]
            , (TextView) bindings[49]
            , (ProgressBar) bindings[48]
            , (TextView) bindings[56]
            , (TextView) bindings[55]
            , (TextView) bindings[27]
            , (TextView) bindings[24]
            , (TextView) bindings[72]
            , (TextView) bindings[71]
            , (TextView) bindings[29]
            , (TextView) bindings[9]
            , (View) bindings[52]
            , (View) bindings[69]);
        // By this point the field initializer has set mDirtyFlags to all ones, since instance
        // initializers run after super() returns and before the rest of this body.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the slot-0 view. setRootTag then records this binding on root through
        // ViewDataBinding, so the binding can later be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value becomes 1 here; any non-zero value counts as pending. Setting it under
                // the lock keeps it consistent with the checks in hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; ViewDataBinding schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or an invalidateAll until executeBindings sets the flag to 0;
            // false after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value, and stores nothing; no field in this class holds a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, since the constructor registers 0 observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work a rebind does here: the flag goes back to 0 and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
