/*
 * Resolves 23 views from an inflated layout into ActivityMainBinding's fields and gives the
 * binding a rebind cycle with no expressions to evaluate. mapBindings walks the view tree and
 * fills a 23-slot array using the id table in sViewsWithIds. The second constructor casts every
 * slot into the parent's parameter list, clears the root's tag and calls invalidateAll. Later
 * rebinds reach executeBindings, which only resets mDirtyFlags to 0.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes 1 to 22; slot 0 is absent because it holds
        // the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297579, 1);
        sViewsWithIds.put(2131296541, 2);
        sViewsWithIds.put(2131297886, 3);
        sViewsWithIds.put(2131297001, 4);
        sViewsWithIds.put(2131298749, 5);
        sViewsWithIds.put(2131297918, 6);
        sViewsWithIds.put(2131297048, 7);
        sViewsWithIds.put(2131298963, 8);
        sViewsWithIds.put(2131297957, 9);
        sViewsWithIds.put(2131296915, 10);
        sViewsWithIds.put(2131298523, 11);
        sViewsWithIds.put(2131297848, 12);
        sViewsWithIds.put(2131297463, 13);
        sViewsWithIds.put(2131297016, 14);
        sViewsWithIds.put(2131298815, 15);
        sViewsWithIds.put(2131299584, 16);
        sViewsWithIds.put(2131297971, 17);
        sViewsWithIds.put(2131297536, 18);
        sViewsWithIds.put(2131297148, 19);
        sViewsWithIds.put(2131299306, 20);
        sViewsWithIds.put(2131297771, 21);
        sViewsWithIds.put(2131297027, 22);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22, one for each view argument of the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's parameter order, so the slots are read out of sequence:
        // headerLayout comes from slot 2, frameContainer from slot 1 and rootConstraintLayout from
        // slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[16]
            );
        // rootConstraintLayout is the root itself (slot 0), so its tag is cleared through that
        // parent field rather than through a separate mboundView0 field.
        this.rootConstraintLayout.setTag(null);
        // setRootTag attaches this binding to root so the binding can later be fetched from the
        // view.
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled rebind sees a fully built
        // binding.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set while storing nothing, because this
        // binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so there is no change to
        // react to.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
