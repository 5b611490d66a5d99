/*
 * Holds 19 public final view references for one layout, each set once by the constructor after the
 * binding component, root and local field count go to ViewDataBinding. Several field types differ
 * from what their names suggest, so callers should go by the declared types.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;

public abstract class FragmentVaultLoanBinding extends ViewDataBinding {
  /**
   * A TextView, not a ButtonConfirm; the ButtonConfirm in this binding is llAmountInput.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final FontEditView etAmount;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * A TextView despite its image-style prefix, so ImageView setters do not apply.
   */
  @NonNull
  public final TextView ivTip;

  @NonNull
  public final AppCompatImageView ivToken;

  /**
   * Holds this layout's ButtonConfirm, not a LinearLayout or an input field.
   */
  @NonNull
  public final ButtonConfirm llAmountInput;

  /**
   * A TextView, not a LinearLayout, so it holds no children.
   */
  @NonNull
  public final TextView llTokenSelect;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tipAnchor;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBorrowed;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final FontTextView tvInterestRate;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvTokenSymbol;

  @NonNull
  public final LinearLayout view3d32;

  /**
   * Subclasses must follow this parameter order, not the field order. Nine TextView parameters are
   * spread through the list, so putting two of them in the wrong order compiles without error and
   * binds the wrong views.
   */
  public FragmentVaultLoanBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm llAmountInput
      , FontEditView etAmount
      , AppCompatImageView ivToken
      , TextView tvTokenSymbol
      , TextView tvBorrowed
      , LinearLayout view3d32
      , LinearLayout contactLayout
      , RelativeLayout rateLayout
      , RelativeLayout rootLayout
      , TextView llTokenSelect
      , TextView tvMax
      , TextView btnConfirm
      , TextView tvErrorHint
      , TextView ivTip
      , TextView tipAnchor
      , TextView tvAvailable
      , FontTextView tvInterestRate
      , LinearLayout divider2
      , RelativeLayout itemLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAmountInput = llAmountInput;
    this.etAmount = etAmount;
    this.ivToken = ivToken;
    this.tvTokenSymbol = tvTokenSymbol;
    this.tvBorrowed = tvBorrowed;
    this.view3d32 = view3d32;
    this.contactLayout = contactLayout;
    this.rateLayout = rateLayout;
    this.rootLayout = rootLayout;
    this.llTokenSelect = llTokenSelect;
    this.tvMax = tvMax;
    this.btnConfirm = btnConfirm;
    this.tvErrorHint = tvErrorHint;
    this.ivTip = ivTip;
    this.tipAnchor = tipAnchor;
    this.tvAvailable = tvAvailable;
    this.tvInterestRate = tvInterestRate;
    this.divider2 = divider2;
    this.itemLayout = itemLayout;
  }
}
