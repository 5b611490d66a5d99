/*
 * Holds typed references to a dapp search screen: empty and loading views, an open-URL row, a
 * result list, a search-result layout and an included search-bar binding. searchBar is itself a
 * binding object rather than a view, so its own views are reached through it. The constructor only
 * stores what it is given.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDappSearchBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout openUrlLayout;

  @NonNull
  public final TextView openUrlText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActivityDexMarketSearchBinding searchBar;

  @NonNull
  public final TextView searchForText;

  @NonNull
  public final LinearLayout searchResultLayout;

  /**
   * emptyView and loadingView are typed only as View, and the two LinearLayout and two TextView
   * parameters are told apart by position alone.
   */
  public ActivityDappSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View emptyView
      , View loadingView
      , LinearLayout openUrlLayout
      , TextView openUrlText
      , RecyclerView recyclerView
      , ActivityDexMarketSearchBinding searchBar
      , TextView searchForText
      , LinearLayout searchResultLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.openUrlLayout = openUrlLayout;
    this.openUrlText = openUrlText;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchForText = searchForText;
    this.searchResultLayout = searchResultLayout;
  }
}
