/*
 * Holds three LinearLayouts and two TextViews of one layout as final fields, set once by the
 * constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChooseMnemonicBackupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Parameters run linearLayout1, linearLayout3, linearLayout2, textView2, textView1, unlike the
   * field order, so a caller must pass views in this sequence or the fields will point at the
   * wrong views.
   */
  public FragmentChooseMnemonicBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout linearLayout1
      , LinearLayout linearLayout3
      , LinearLayout linearLayout2
      , TextView textView2
      , TextView textView1
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
    this.textView1 = textView1;
  }
}
