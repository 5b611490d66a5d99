/*
 * Gives callers final references to seven views of one layout: a RecyclerView, an EditText, a
 * TextView, a LinearLayout and three image views. A subclass passes them into the constructor
 * once. No data variables are declared, so list contents and input text are managed by callers
 * through these fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeadInvestOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView sortIcon;

  /**
   * Arguments follow the field order. filterIcon and sortIcon are both AppCompatImageView, so
   * swapping them compiles silently but crosses the two fields.
   */
  public HeadInvestOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView clearIcon
      , LinearLayout contentLayout
      , TextView emptyLayout
      , AppCompatImageView filterIcon
      , RecyclerView listView
      , EditText searchInput
      , AppCompatImageView sortIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.filterIcon = filterIcon;
    this.listView = listView;
    this.searchInput = searchInput;
    this.sortIcon = sortIcon;
  }
}
