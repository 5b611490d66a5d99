/*
 * Declares four final view fields and sets them once from the constructor, which a subclass calls
 * with views already found in the inflated layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class FragmentCreatingMnemonicBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleView;

  /**
   * Keep this order. descriptionText and loadingText share a type and would swap unnoticed.
   */
  public FragmentCreatingMnemonicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TitleView titleView,
      TextView descriptionText, TextView loadingText) {
    // The subclass passes 0 here, so no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Field declaration order differs from parameter order; only the constructor's order decides
    // which view goes where.
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.descriptionText = descriptionText;
    this.loadingText = loadingText;
  }
}
