/*
 * Declares the three views of the blind box layout. The generated subclass finds them and hands
 * them to the constructor, which stores each once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

/** The blind box page: its title, how many boxes were claimed, and the claims. */
public abstract class ActBlindBoxDetailBinding extends ViewDataBinding {

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvClaims;

  /**
   * ActBlindBoxDetailBindingImpl passes 0 as _localFieldCount, since its layout has no includes or
   * variables to observe.
   */
  public ActBlindBoxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuanolioTitleView titleView, TextView tvCount, RecyclerView rvClaims) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tvCount = tvCount;
    this.rvClaims = rvClaims;
  }
}
