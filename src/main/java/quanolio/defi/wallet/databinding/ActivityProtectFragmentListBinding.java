/*
 * Keeps final references to a RecyclerView and a TextView from one layout, so screen code can
 * reach them directly without looking them up again.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProtectFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView protectList;

  @NonNull
  public final TextView emptyText;

  /**
   * The subclass resolves both views and passes them here, and the observed-field count goes to
   * ViewDataBinding unchanged.
   */
  public ActivityProtectFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView protectList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.protectList = protectList;
    this.emptyText = emptyText;
  }
}
