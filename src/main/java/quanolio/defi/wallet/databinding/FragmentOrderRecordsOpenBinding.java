/*
 * Holds final references to a FrameLayout container, a RecyclerView and a refresh layout for one
 * fragment, set once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentOrderRecordsOpenBinding extends ViewDataBinding {
  /**
   * This is a FrameLayout, while the root of the concrete binding is a LinearLayout, so the two
   * are different views.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  /**
   * Each parameter has a distinct type, so passing them in the wrong order fails to compile.
   */
  public FragmentOrderRecordsOpenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout containerLayout
      , RecyclerView recyclerView
      , SmartLrcRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
