/*
 * Holds the views of a token-management screen as final fields: a clear-all text, a search field,
 * a token list, a title bar and a count text. They are filled once from constructor arguments
 * after ViewDataBinding is set up.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class LayoutUniManageTokenBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvTokens;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvTokenCount;

  /**
   * Arguments must follow the field order. The two TextViews, clearAll and tvTokenCount, can be
   * swapped without a compile error.
   */
  public LayoutUniManageTokenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView clearAll
      , EditText etSearch
      , RecyclerView rvTokens
      , QuanolioTitleView titleBar
      , TextView tvTokenCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.etSearch = etSearch;
    this.rvTokens = rvTokens;
    this.titleBar = titleBar;
    this.tvTokenCount = tvTokenCount;
  }
}
