/*
 * Holds fixed references to the views of one layout: a RelativeLayout, an EditText, an
 * AppCompatImageView, an ImageView, a RecyclerView, a LinearLayout and a QuanolioTitleView. Which
 * inflated view each field gets depends on the slot the subclass casts into that constructor
 * position, so the constructor's parameter order is the contract.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActSearchMarketBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * ViewDataBinding receives the component, root and observed-field count first. Each view then
   * goes into a final field that never changes.
   */
  public ActSearchMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout searchBar, EditText searchInput, AppCompatImageView clearButton,
      ImageView searchIcon, RecyclerView recyclerView, LinearLayout emptyContainer,
      QuanolioTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.titleView = titleView;
  }
}
