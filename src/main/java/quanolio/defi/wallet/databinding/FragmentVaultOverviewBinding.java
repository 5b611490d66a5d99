/*
 * Keeps seven TextView references as public final fields: five numbered step views and two other
 * text views. Each is set once by the constructor after the first three arguments go to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVaultOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep5;

  /**
   * All seven parameters share the TextView type, so any reordering compiles and only moves text
   * to the wrong view. tvStep1 through tvStep5 come before secondaryText and contentText.
   */
  public FragmentVaultOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvStep1
      , TextView tvStep2
      , TextView tvStep3
      , TextView tvStep4
      , TextView tvStep5
      , TextView secondaryText
      , TextView contentText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.secondaryText = secondaryText;
    this.contentText = contentText;
  }
}
