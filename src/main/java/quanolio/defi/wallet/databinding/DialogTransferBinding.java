/*
 * Groups a title TextView, a QuanolioTitleView and seven nested ItemMainTransferMenuBinding
 * objects. Each of the seven repeated menu entries is therefore reached through its own binding
 * rather than through loose views. All nine fields are final and are assigned once by the
 * constructor after the superclass has been initialised.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogTransferBinding extends ViewDataBinding {
  @NonNull
  public final ItemMainTransferMenuBinding menuItemA;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemB;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemC;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemD;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemE;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemF;

  @NonNull
  public final ItemMainTransferMenuBinding menuItemG;

  @NonNull
  public final TextView title;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The menu items arrive in order from menuItemA to menuItemG. All seven share one type, so
   * swapping two arguments compiles cleanly but makes each field point at another entry, and no
   * type check will catch it.
   */
  public DialogTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ItemMainTransferMenuBinding menuItemA
      , ItemMainTransferMenuBinding menuItemB
      , ItemMainTransferMenuBinding menuItemC
      , ItemMainTransferMenuBinding menuItemD
      , ItemMainTransferMenuBinding menuItemE
      , ItemMainTransferMenuBinding menuItemF
      , ItemMainTransferMenuBinding menuItemG
      , TextView title
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItemA = menuItemA;
    this.menuItemB = menuItemB;
    this.menuItemC = menuItemC;
    this.menuItemD = menuItemD;
    this.menuItemE = menuItemE;
    this.menuItemF = menuItemF;
    this.menuItemG = menuItemG;
    this.title = title;
    this.titleView = titleView;
  }
}
