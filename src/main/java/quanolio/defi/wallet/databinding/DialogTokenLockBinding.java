/*
 * Holds final typed references to the 25 views of a token lock dialog layout: eleven
 * LinearLayouts, twelve TextViews, one FontTextView and one custom title view. They are set once
 * through the constructor and never reassigned, so code using the dialog reads and updates these
 * views directly. The subclass fills them from scanned slots 1 to 25 in the same order as the
 * parameters.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogTokenLockBinding extends ViewDataBinding {
  /**
   * Field names pair a LinearLayout row or layout with a TextView of the same prefix, such as
   * dualLockRow with dualLockText, but this class sets up no link between them.
   */
  @NonNull
  public final LinearLayout blockTradeLockRow;

  @NonNull
  public final TextView blockTradeLockText;

  @NonNull
  public final LinearLayout btradeLayout;

  @NonNull
  public final TextView btradeText;

  @NonNull
  public final TextView depositText;

  @NonNull
  public final LinearLayout dualLayout;

  @NonNull
  public final LinearLayout dualLockRow;

  @NonNull
  public final TextView dualLockText;

  @NonNull
  public final TextView dualText;

  @NonNull
  public final LinearLayout frozenLayout;

  /**
   * Unlike the other texts, frozenText is a FontTextView, so changing its type also means changing
   * the cast in the subclass.
   */
  @NonNull
  public final FontTextView frozenText;

  @NonNull
  public final LinearLayout otherLockRow;

  @NonNull
  public final TextView otherLockText;

  @NonNull
  public final LinearLayout stakingLayout;

  @NonNull
  public final LinearLayout stakingLockRow;

  @NonNull
  public final TextView stakingLockText;

  @NonNull
  public final TextView stakingText;

  @NonNull
  public final LinearLayout stopLimitLayout;

  @NonNull
  public final LinearLayout stopLimitLockRow;

  @NonNull
  public final TextView stopLimitLockText;

  @NonNull
  public final TextView stopLimitText;

  /**
   * The only view of the custom title view type in this layout.
   */
  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout vaultLockRow;

  @NonNull
  public final TextView vaultLockText;

  @NonNull
  public final TextView withdrawText;

  /**
   * The 25 parameters are in alphabetical order of their names, the same order as the ids in the
   * subclass's table that fills them from slots 1 to 25; reordering one side alone would assign
   * views to the wrong fields or fail a cast.
   */
  public DialogTokenLockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout blockTradeLockRow
      , TextView blockTradeLockText
      , LinearLayout btradeLayout
      , TextView btradeText
      , TextView depositText
      , LinearLayout dualLayout
      , LinearLayout dualLockRow
      , TextView dualLockText
      , TextView dualText
      , LinearLayout frozenLayout
      , FontTextView frozenText
      , LinearLayout otherLockRow
      , TextView otherLockText
      , LinearLayout stakingLayout
      , LinearLayout stakingLockRow
      , TextView stakingLockText
      , TextView stakingText
      , LinearLayout stopLimitLayout
      , LinearLayout stopLimitLockRow
      , TextView stopLimitLockText
      , TextView stopLimitText
      , QuanolioTitleView titleBar
      , LinearLayout vaultLockRow
      , TextView vaultLockText
      , TextView withdrawText
  ) {
    // The superclass is built first; since the fields are final, this is the only place they are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockTradeLockRow = blockTradeLockRow;
    this.blockTradeLockText = blockTradeLockText;
    this.btradeLayout = btradeLayout;
    this.btradeText = btradeText;
    this.depositText = depositText;
    this.dualLayout = dualLayout;
    this.dualLockRow = dualLockRow;
    this.dualLockText = dualLockText;
    this.dualText = dualText;
    this.frozenLayout = frozenLayout;
    this.frozenText = frozenText;
    this.otherLockRow = otherLockRow;
    this.otherLockText = otherLockText;
    this.stakingLayout = stakingLayout;
    this.stakingLockRow = stakingLockRow;
    this.stakingLockText = stakingLockText;
    this.stakingText = stakingText;
    this.stopLimitLayout = stopLimitLayout;
    this.stopLimitLockRow = stopLimitLockRow;
    this.stopLimitLockText = stopLimitLockText;
    this.stopLimitText = stopLimitText;
    this.titleBar = titleBar;
    this.vaultLockRow = vaultLockRow;
    this.vaultLockText = vaultLockText;
    this.withdrawText = withdrawText;
  }
}
