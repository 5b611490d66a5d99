/*
 * Holds final references to six views of one layout, set once in the constructor, and passes the
 * binding component, root view and observed-field count up to ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRpExclusiveNotifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView ivInfo;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final TextView layoutNotify;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are assigned by position, so a subclass must pass them in this parameter order; every
   * field is final and is fixed only here.
   */
  public FragmentRpExclusiveNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnSubmit
      , AppCompatImageView ivBack
      , TextView ivInfo
      , AppCompatImageView ivSwitch
      , TextView layoutNotify
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivSwitch = ivSwitch;
    this.layoutNotify = layoutNotify;
    this.tvTitle = tvTitle;
  }
}
