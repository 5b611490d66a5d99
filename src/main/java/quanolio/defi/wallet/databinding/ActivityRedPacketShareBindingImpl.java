/*
 * Builds the binding for the fifteen-view layout. mapBindings walks the root once into a
 * sixteen-slot array. Slots 1 to 15 are cast and passed to the parent, and slot 0 becomes the root
 * LinearLayout. The layout has no variables or observed fields, so invalidation, the pending check
 * and executeBindings all act only on mDirtyFlags under the object's lock.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.NftImageView;

public class ActivityRedPacketShareBindingImpl extends ActivityRedPacketShareBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the cast list below one to one. Slot 0 is never mapped because the
    // root takes it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.claim_tip, 2);
    sViewsWithIds.put(R.id.hash_text, 3);
    sViewsWithIds.put(R.id.memo_text, 4);
    sViewsWithIds.put(R.id.nft_amount_text, 5);
    sViewsWithIds.put(R.id.nft_image, 6);
    sViewsWithIds.put(R.id.nft_layout, 7);
    sViewsWithIds.put(R.id.qr_code_image, 8);
    sViewsWithIds.put(R.id.save_button, 9);
    sViewsWithIds.put(R.id.sender_text, 10);
    sViewsWithIds.put(R.id.share_button, 11);
    sViewsWithIds.put(R.id.share_content, 12);
    sViewsWithIds.put(R.id.status_text, 13);
    sViewsWithIds.put(R.id.token_amount_text, 14);
    sViewsWithIds.put(R.id.type_text, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityRedPacketShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots hold the fifteen mapped ids plus the root at index 0, so this count and the
    // map must grow together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityRedPacketShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the map. For example, share_button sits at 11, so bindings[11] becomes the
    // AppCompatImageView passed as shareButton.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (NftImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (FontTextView) bindings[15]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the lookup tag on the root, and setRootTag then attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit marks a full rebind as owed, replacing the initial all-ones value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing, as there are no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
