/*
 * Finds eighteen views of one inflated layout, keeps the root RelativeLayout as mboundView0 and
 * hands the other seventeen to the abstract parent by position. A dirty flag tells the framework
 * whether a rebind is pending. No variables or observed fields exist, so executeBindings writes no
 * view values and only clears the flag.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

public class FragmentDappBrowserBindingImpl extends FragmentDappBrowserBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids matched by mapBindings; values are slots 1 to 17, each used once.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299527, 1);
    sViewsWithIds.put(2131296890, 2);
    sViewsWithIds.put(2131299179, 3);
    sViewsWithIds.put(2131297098, 4);
    sViewsWithIds.put(2131297097, 5);
    sViewsWithIds.put(2131297013, 6);
    // R.id.container fills slot 7, which the constructor passes as rootFrame.
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(2131297113, 8);
    sViewsWithIds.put(2131299398, 9);
    sViewsWithIds.put(2131299388, 10);
    sViewsWithIds.put(2131296856, 11);
    sViewsWithIds.put(2131299431, 12);
    sViewsWithIds.put(2131297017, 13);
    sViewsWithIds.put(2131299476, 14);
    sViewsWithIds.put(2131298881, 15);
    sViewsWithIds.put(2131299494, 16);
    sViewsWithIds.put(2131299462, 17);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentDappBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eighteen slots: the root at 0 and seventeen mapped views at 1 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public FragmentDappBrowserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the parent's parameter order, not the id map order: slot 11 becomes backButton,
    // slot 1 becomes overlayLayout and slot 17 becomes homeContainer.
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (AppCompatImageView) bindings[11], (ImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[13], (RelativeLayout) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (TextView) bindings[15], (TextView) bindings[3], (FrameLayout) bindings[10], (LinearLayout) bindings[9], (FrameLayout) bindings[12], (FrameLayout) bindings[17], (RelativeLayout) bindings[14], (FrameLayout) bindings[16], (RelativeLayout) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the plain tag that mapBindings used to recognise the root; setRootTag then links the
    // root and this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits start value with bit 0; hasPendingBindings stays true until
        // executeBindings sets the flags back to 0.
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
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
