/*
 * Holds final references to the eleven views of the pay list screen. The constructor hands them in
 * once, after the base ViewDataBinding has been set up with the component, the root and the
 * observed-field count; the class has no other state or logic.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityPayListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final SwitchButton thirdSwitch;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * This is typed as a plain View, and ActivityPayListBindingImpl fills it from bindings slot 6.
   */
  @NonNull
  public final View dividerView;

  /**
   * ActivityPayListBindingImpl passes the views by position, so this parameter order must stay in
   * step with its casts. Swapping two parameters of the same type, such as two of the three
   * SwitchButton ones, still compiles but attaches the wrong view.
   */
  public ActivityPayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout firstLayout, RelativeLayout secondLayout,
      RelativeLayout thirdLayout, SwitchButton firstSwitch, SwitchButton secondSwitch,
      SwitchButton thirdSwitch, TextView firstLabel, TextView secondLabel,
      QuanolioTitleView titleView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }
}
