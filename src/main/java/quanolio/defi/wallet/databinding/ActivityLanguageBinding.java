/*
 * Exposes a recycler list and a title view of a language screen as typed final fields, assigned
 * once from views a subclass has already found.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Stores both views after handing the rest to ViewDataBinding.
   */
  public ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
