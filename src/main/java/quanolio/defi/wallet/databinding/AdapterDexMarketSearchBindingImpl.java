/*
 * Fills the parent's eight view fields from a nine-slot bindings array, which mapBindings builds
 * by walking the root once with the id table; slot 0 is the root RelativeLayout, kept as
 * mboundView0. With no includes, variables or observed fields, the methods below only manage
 * mDirtyFlags. invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings reports
 * whether it is nonzero, and executeBindings resets it to 0 without writing to any view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterDexMarketSearchBindingImpl extends AdapterDexMarketSearchBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Null because the layout has no includes.
    sIncludes = null;
    // view id -> index in the bindings array
    sViewsWithIds = new android.util.SparseIntArray();
    // Indexes 1 to 8 are for the eight views found by id; with the root at 0, the array size is 9.
    sViewsWithIds.put(2131299403, 1);
    sViewsWithIds.put(2131299611, 2);
    sViewsWithIds.put(2131299530, 3);
    sViewsWithIds.put(2131297148, 4);
    sViewsWithIds.put(2131299146, 5);
    sViewsWithIds.put(2131298909, 6);
    sViewsWithIds.put(2131298391, 7);
    sViewsWithIds.put(2131296945, 8);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public AdapterDexMarketSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public AdapterDexMarketSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slot order does not follow the parameter order, for example iconImage comes from slot
      // 8 and badgeContainer from slot 1, so keep this list in step with the table above.
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (quanolio.defi.wallet.views.CircleImageView) bindings[4]
      , (quanolio.defi.wallet.views.FontTextView) bindings[7]
      , (quanolio.defi.wallet.views.FontTextView) bindings[6]
      , (quanolio.defi.wallet.views.FontTextView) bindings[5]
      , (android.widget.FrameLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (quanolio.defi.wallet.views.CircleImageView) bindings[2]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The initial invalidation makes the binding report pending work until it is first executed.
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
    // Any id is accepted and reported as set; nothing is stored.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this returns false for every change.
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
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
