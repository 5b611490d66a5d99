/*
 * Declares typed references for the views of one activity layout, one public final field per view.
 * The concrete subclass finds every view through ViewDataBinding's mapping, casts it to the type
 * declared here and passes it into this constructor, which only stores it. Because the fields are
 * final and set once, screen code reads them directly after the binding is created. The feeShow
 * field is the one exception: it holds a nested binding for an included layout, not a view. No
 * view content is read or written here.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Subclasses must supply every view. This class keeps no dirty flags and has no binding logic, so
 * invalidateAll, executeBindings and the related methods are left to the subclass.
 */
public abstract class ActivityRpSendBinding extends ViewDataBinding {
  @NonNull
  public final FontEditView sendAmountInput;

  @NonNull
  public final FontEditView sendAddressInput;

  @NonNull
  public final FontEditView sendMemoInput;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final AppCompatImageView scanButton;

  @NonNull
  public final ImageView tokenIcon;

  @NonNull
  public final RadiusImageView tokenAvatar;

  @NonNull
  public final CircleImageView accountAvatar;

  @NonNull
  public final LinearLayout tokenLayout;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final RelativeLayout memoLayout;

  /**
   * Unlike the other fields, this holds a whole ViewFeeShowBinding for an included layout. Its
   * views are reached through it, and its pending bindings are run by the subclass, not by this
   * class.
   */
  @NonNull
  public final ViewFeeShowBinding feeShow;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout gasLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final RelativeLayout feeLayout;

  @NonNull
  public final RelativeLayout maxLayout;

  @NonNull
  public final RelativeLayout confirmLayout;

  @NonNull
  public final TextView tokenSymbolText;

  @NonNull
  public final FontTextView balanceText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView memoInput;

  @NonNull
  public final FontTextView contactNameText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView totalCountInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView countInput;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Arguments arrive in the order in which the subclass casts them from its bindings array. Each
   * parameter's position, not its slot in that array, decides which field it fills. Adding or
   * reordering a parameter therefore means changing the subclass call to match.
   */
  public ActivityRpSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontEditView sendAmountInput, FontEditView sendAddressInput, FontEditView sendMemoInput,
      EditText amountEdit, AppCompatImageView scanButton, ImageView tokenIcon,
      RadiusImageView tokenAvatar, CircleImageView accountAvatar, LinearLayout tokenLayout,
      LinearLayout addressLayout, RelativeLayout amountLayout, RelativeLayout memoLayout,
      ViewFeeShowBinding feeShow, LinearLayout balanceLayout, LinearLayout gasLayout,
      LinearLayout contactLayout, RelativeLayout feeLayout, RelativeLayout maxLayout,
      RelativeLayout confirmLayout, TextView tokenSymbolText, FontTextView balanceText,
      TextView addressText, TextView feeText, TextView maxText, TextView memoInput,
      FontTextView contactNameText, TextView totalText, TextView unitText, TextView totalCountInput,
      TextView hintText, TextView labelText, TextView symbolText, TextView countInput,
      RelativeLayout divider, View separatorView, LinearLayout footerLayout,
      QuanolioTitleView titleView) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track. The subclass
    // passes 1 here, for the included fee binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.sendAmountInput = sendAmountInput;
    this.sendAddressInput = sendAddressInput;
    this.sendMemoInput = sendMemoInput;
    this.amountEdit = amountEdit;
    this.scanButton = scanButton;
    this.tokenIcon = tokenIcon;
    this.tokenAvatar = tokenAvatar;
    this.accountAvatar = accountAvatar;
    this.tokenLayout = tokenLayout;
    this.addressLayout = addressLayout;
    this.amountLayout = amountLayout;
    this.memoLayout = memoLayout;
    this.feeShow = feeShow;
    this.balanceLayout = balanceLayout;
    this.gasLayout = gasLayout;
    this.contactLayout = contactLayout;
    this.feeLayout = feeLayout;
    this.maxLayout = maxLayout;
    this.confirmLayout = confirmLayout;
    this.tokenSymbolText = tokenSymbolText;
    this.balanceText = balanceText;
    this.addressText = addressText;
    this.feeText = feeText;
    this.maxText = maxText;
    this.memoInput = memoInput;
    this.contactNameText = contactNameText;
    this.totalText = totalText;
    this.unitText = unitText;
    this.totalCountInput = totalCountInput;
    this.hintText = hintText;
    this.labelText = labelText;
    this.symbolText = symbolText;
    this.countInput = countInput;
    this.divider = divider;
    this.separatorView = separatorView;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
  }
}
