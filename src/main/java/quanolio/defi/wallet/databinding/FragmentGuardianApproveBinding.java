/*
 * Base binding holding final references to two LinearLayouts, a RecyclerView, a TextView, a
 * FontTextView and two FrameLayouts, each assigned once from the subclass's constructor arguments
 * in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.FontTextView;

public abstract class FragmentGuardianApproveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final FontTextView fontTextView;

  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  /**
   * The argument order must match the order in which the subclass passes its casts, since both
   * sides rely on position alone; two LinearLayout or FrameLayout arguments swapped there would
   * still compile and land in each other's fields.
   */
  public FragmentGuardianApproveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOne, LinearLayout layoutTwo,
      RecyclerView recyclerView, TextView textViewOne, FontTextView fontTextView,
      FrameLayout frameLayoutOne, FrameLayout frameLayoutTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.recyclerView = recyclerView;
    this.textViewOne = textViewOne;
    this.fontTextView = fontTextView;
    this.frameLayoutOne = frameLayoutOne;
    this.frameLayoutTwo = frameLayoutTwo;
  }
}
