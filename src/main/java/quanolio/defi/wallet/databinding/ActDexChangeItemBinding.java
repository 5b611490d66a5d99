/*
 * Exposes the same five views as ActDexChangeItem2Binding under a separate type, the one
 * ActDexChangeItemBindingImpl extends. The references are final and set once in the constructor;
 * its parameter order, not the field order, decides which view each field receives, so a subclass
 * must pass contentLayout first and bottomLayout last.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActDexChangeItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RelativeLayout bottomLayout;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final QuanolioTitleView titleView;

  public ActDexChangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout contentLayout
      , FrameLayout frameContainer
      , AppCompatImageView iconView
      , QuanolioTitleView titleView
      , RelativeLayout bottomLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.titleView = titleView;
    this.bottomLayout = bottomLayout;
  }
}
