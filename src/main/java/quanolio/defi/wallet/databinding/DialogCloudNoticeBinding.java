/*
 * Abstract binding for a dialog with a bottom RelativeLayout, three divider views, two TextView
 * buttons, a ViewPager and a QuanolioTitleView. Each is held in a final public field for direct
 * access from the dialog code.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogCloudNoticeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Arguments arrive in the same order as the subclass reads its slots 1 to 8. The three divider
   * parameters share the plain View type, so their order is enforced only by position.
   */
  public DialogCloudNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout bottomLayout
      , View divider1
      , View divider2
      , View divider3
      , TextView firstButton
      , ViewPager pager
      , TextView secondButton
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.firstButton = firstButton;
    this.pager = pager;
    this.secondButton = secondButton;
    this.titleView = titleView;
  }
}
