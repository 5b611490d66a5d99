/*
 * Holds six final view references for one fragment layout, including two LinearLayouts, two
 * TextViews, a ButtonConfirm and a divider View, all assigned once by the constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;

public abstract class FragmentMainPageTaikoTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindWalletButton;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final LinearLayout view6142;

  @NonNull
  public final ButtonConfirm view8932;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView walletText;

  /**
   * Parameter order differs from field order, with walletLayout first and dividerView4 last. The
   * two LinearLayouts and the two TextViews share types, so swapping them compiles but binds the
   * wrong view.
   */
  public FragmentMainPageTaikoTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout walletLayout
      , LinearLayout view6142
      , TextView bindWalletButton
      , TextView walletText
      , ButtonConfirm view8932
      , View dividerView4
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletLayout = walletLayout;
    this.view6142 = view6142;
    this.bindWalletButton = bindWalletButton;
    this.walletText = walletText;
    this.view8932 = view8932;
    this.dividerView4 = dividerView4;
  }
}
