/*
 * Binds a LinearLayout root to 39 views found by id and passes them to ActivateNftDetailsBinding,
 * with no variables or observed fields. mapBindings fills a 40-slot array, slot 0 for the root and
 * slots 1 to 39 for the views in sViewsWithIds. The second constructor casts every slot to its
 * view class in slot order, stores the root and calls invalidateAll. That sets one dirty bit and
 * requests a rebind. executeBindings only clears the bit, so no view is written by a rebind.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.NftImageView;
import quanolio.defi.wallet.views.NoScrollRecyclerView;
import quanolio.defi.wallet.views.QuanolioVideoPlayer;
import quanolio.defi.wallet.views.TouchyWebView;
import quanolio.defi.wallet.views.clipview.RadiusFrameLayout;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;

public class ActivateNftDetailsBindingImpl extends ActivateNftDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids are put in slot order 1 to 39, with no gaps; adding a view means a new slot number
    // here, a matching cast in the constructor and a larger array size.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_image, 1);
    sViewsWithIds.put(R.id.image_loading_view, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.back_button, 4);
    sViewsWithIds.put(R.id.share_button, 5);
    sViewsWithIds.put(R.id.nft_image, 6);
    sViewsWithIds.put(R.id.collection_avatar, 7);
    sViewsWithIds.put(R.id.image_h, 8);
    sViewsWithIds.put(R.id.image_i, 9);
    sViewsWithIds.put(R.id.image_j, 10);
    sViewsWithIds.put(R.id.image_k, 11);
    sViewsWithIds.put(R.id.refresh_tip_layout, 12);
    sViewsWithIds.put(R.id.properties_recycler, 13);
    sViewsWithIds.put(R.id.scroll_view, 14);
    sViewsWithIds.put(R.id.title_bar, 15);
    sViewsWithIds.put(R.id.blur_background, 16);
    sViewsWithIds.put(R.id.description_text, 17);
    sViewsWithIds.put(R.id.expand_text, 18);
    sViewsWithIds.put(R.id.refresh_tip_title, 19);
    sViewsWithIds.put(R.id.refresh_tip_content, 20);
    sViewsWithIds.put(R.id.nft_name_text, 21);
    sViewsWithIds.put(R.id.minter_text, 22);
    sViewsWithIds.put(R.id.token_address_text, 23);
    sViewsWithIds.put(R.id.amount_text, 24);
    sViewsWithIds.put(R.id.nft_type_text, 25);
    sViewsWithIds.put(R.id.nft_id_text, 26);
    sViewsWithIds.put(R.id.send_button, 27);
    sViewsWithIds.put(R.id.collection_name, 28);
    sViewsWithIds.put(R.id.transfer_button, 29);
    sViewsWithIds.put(R.id.collection_layout, 30);
    sViewsWithIds.put(R.id.red_packet_button, 31);
    sViewsWithIds.put(R.id.text_i, 32);
    sViewsWithIds.put(R.id.text_j, 33);
    sViewsWithIds.put(R.id.text_k, 34);
    sViewsWithIds.put(R.id.radius_frame_layout, 35);
    sViewsWithIds.put(R.id.properties_layout, 36);
    sViewsWithIds.put(R.id.header_layout, 37);
    sViewsWithIds.put(R.id.video_player, 38);
    sViewsWithIds.put(R.id.model_web_view, 39);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivateNftDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 is the 39 id slots plus slot 0 for the root; a smaller size would leave no room for the
    // highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  public ActivateNftDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields. Each cast must match the class of the view at
    // that id, for example slot 6 (nft_image) as NftImageView and slot 30 (collection_layout) as
    // ButtonConfirm. Otherwise construction throws ClassCastException. The argument order must
    // also follow the superclass parameters, because several neighbours share a type and a swap
    // would still compile.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (ImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RadiusImageView) bindings[5]
        , (NftImageView) bindings[6]
        , (NftImageView) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (LinearLayout) bindings[12]
        , (NoScrollRecyclerView) bindings[13]
        , (ScrollView) bindings[14]
        , (RelativeLayout) bindings[15]
        , (View) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (ButtonConfirm) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (RadiusFrameLayout) bindings[35]
        , (LinearLayout) bindings[36]
        , (RadiusLinearLayout) bindings[37]
        , (QuanolioVideoPlayer) bindings[38]
        , (TouchyWebView) bindings[39]
    );
    // The root comes from slot 0 and is kept here as a field of this class, not passed to the
    // superclass.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind it requests runs only after every view is in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough, since nothing but a full rebind is ever tracked.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the lock shared with invalidateAll and executeBindings, because a long is not
      // read atomically in Java without it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, although this layout declares none.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is observed, so no change is ever recorded.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting the flag ends the pending state; no view is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
