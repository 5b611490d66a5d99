/*
 * Abstract binding for a dialog layout holding fourteen child views: two image views, two
 * RecyclerViews, a SeekBar, a plain View and eight TextViews. The constructor stores each one once
 * in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogDualReinvestModifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivToken;

  /**
   * Typed as RecyclerView, the same as rvStrike; the two are filled from separate slots of the
   * bindings array.
   */
  @NonNull
  public final RecyclerView llStrikeList;

  /**
   * loadingView is held only as a base View, so callers get no narrower type from it.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView rvStrike;

  @NonNull
  public final SeekBar seekBarDuration;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvMaxDuration;

  @NonNull
  public final TextView tvMinDuration;

  @NonNull
  public final TextView tvStrikeTitle;

  /**
   * Arguments arrive in alphabetical order of field name, and the subclass passes bindings[1] to
   * bindings[14] in exactly that sequence, so adding a view means updating both lists together.
   */
  public DialogDualReinvestModifyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivHelp
      , AppCompatImageView ivToken
      , RecyclerView llStrikeList
      , View loadingView
      , RecyclerView rvStrike
      , SeekBar seekBarDuration
      , TextView tvCancel
      , TextView tvConfirm
      , TextView tvCurrentIndex
      , TextView tvDuration
      , TextView tvExpireTime
      , TextView tvMaxDuration
      , TextView tvMinDuration
      , TextView tvStrikeTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.ivToken = ivToken;
    this.llStrikeList = llStrikeList;
    this.loadingView = loadingView;
    this.rvStrike = rvStrike;
    this.seekBarDuration = seekBarDuration;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvDuration = tvDuration;
    this.tvExpireTime = tvExpireTime;
    this.tvMaxDuration = tvMaxDuration;
    this.tvMinDuration = tvMinDuration;
    this.tvStrikeTitle = tvStrikeTitle;
  }
}
