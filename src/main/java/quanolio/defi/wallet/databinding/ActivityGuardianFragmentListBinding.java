/*
 * Holds a RecyclerView and a TextView from one layout, both set once through the constructor by
 * the subclass that finds them.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuardianFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView guardianList;

  @NonNull
  public final TextView emptyText;

  /**
   * The RecyclerView comes before the TextView, matching the order in which the subclass casts
   * slots 1 and 2.
   */
  public ActivityGuardianFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView guardianList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guardianList = guardianList;
    this.emptyText = emptyText;
  }
}
