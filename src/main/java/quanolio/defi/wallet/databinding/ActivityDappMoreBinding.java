/*
 * Holds typed references to the views of a dapp list screen: a back button, two text views, a list
 * container, a RecyclerView and a title bar. The class declares no variables, and the constructor
 * only stores the six views given to it.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityDappMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The two TextView parameters firstText and secondText differ only by position, so callers must
   * not swap them.
   */
  public ActivityDappMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView backButton
      , TextView firstText
      , LinearLayout listContainer
      , RecyclerView recyclerView
      , TextView secondText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstText = firstText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
    this.titleView = titleView;
  }
}
