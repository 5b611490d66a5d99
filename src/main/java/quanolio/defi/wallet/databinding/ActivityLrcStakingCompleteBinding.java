/*
 * Holds the four views of a staking completion screen as final fields: a done text, a result
 * image, a title view and a content text. The subclass fills these fields once from the bound
 * layout, passing the views in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLrcStakingCompleteBinding extends ViewDataBinding {
  /**
   * btnDone is typed TextView, not Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvContent;

  public ActivityLrcStakingCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnDone
      , AppCompatImageView ivResult
      , QuanolioTitleView titleBar
      , TextView tvContent
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivResult = ivResult;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }
}
