/*
 * Exposes six views of a fee-choice layout as public final fields: a confirm button, two
 * RelativeLayout rows, and three text views, with the third text having no row field of its own.
 * The constructor forwards the component, root and local field count to ViewDataBinding, then
 * stores each view unchanged in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentWalletCreatePChooseFeeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The subclass passes casts of bindings[1] to bindings[6] in exactly this parameter order, so
   * the two must change together.
   */
  public FragmentWalletCreatePChooseFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ButtonConfirm confirmButton
      , RelativeLayout firstLayout
      , TextView firstText
      , RelativeLayout secondLayout
      , TextView secondText
      , TextView thirdText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
