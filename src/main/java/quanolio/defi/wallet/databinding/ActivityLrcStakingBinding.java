/*
 * Exposes the views of a staking entry screen as final, non-null fields: a confirm button, two
 * edit texts, several text views, a token icon and a title view. The subclass resolves each view
 * from the inflated layout and passes them in the fixed order of the constructor parameters. The
 * constructor copies them into the fields without checks.
 */
package quanolio.defi.wallet.databinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLrcStakingBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm btnStake;

  @NonNull
  public final EditText etAmount;

  /**
   * ivApyInfo, ivMaxInfo and ivMinInfo are typed TextView despite their prefix. Treating any of
   * them as an image view would need a cast that fails at runtime.
   */
  @NonNull
  public final TextView ivApyInfo;

  @NonNull
  public final TextView ivMaxInfo;

  @NonNull
  public final TextView ivMinInfo;

  @NonNull
  public final AppCompatImageView ivTokenIcon;

  /**
   * llInput is an EditText, not a layout. The subclass casts its slot to EditText, so the layout
   * must use that type.
   */
  @NonNull
  public final EditText llInput;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvSymbol;

  public ActivityLrcStakingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm btnStake
      , EditText etAmount
      , TextView ivApyInfo
      , TextView ivMaxInfo
      , TextView ivMinInfo
      , AppCompatImageView ivTokenIcon
      , EditText llInput
      , QuanolioTitleView titleBar
      , TextView tvApr
      , TextView tvBalance
      , TextView tvDays
      , TextView tvError
      , TextView tvInterest
      , TextView tvMax
      , TextView tvSymbol
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStake = btnStake;
    this.etAmount = etAmount;
    this.ivApyInfo = ivApyInfo;
    this.ivMaxInfo = ivMaxInfo;
    this.ivMinInfo = ivMinInfo;
    this.ivTokenIcon = ivTokenIcon;
    this.llInput = llInput;
    this.titleBar = titleBar;
    this.tvApr = tvApr;
    this.tvBalance = tvBalance;
    this.tvDays = tvDays;
    this.tvError = tvError;
    this.tvInterest = tvInterest;
    this.tvMax = tvMax;
    this.tvSymbol = tvSymbol;
  }
}
