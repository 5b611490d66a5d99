/*
 * Holds three final, non-null references: an included LayoutEmptyBinding, a RecyclerView and a
 * refresh layout. The included member is a nested binding object rather than a view, so its views
 * are reached through it, and the subclass keeps its dirty state and lifecycle owner in step with
 * this binding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityAmmRecordsBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view. The subclass registers it as a contained binding and forwards
   * invalidation, pending checks, execution and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  public ActivityAmmRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout, RecyclerView recordsList,
      SmartLrcRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recordsList = recordsList;
    this.refreshLayout = refreshLayout;
  }
}
