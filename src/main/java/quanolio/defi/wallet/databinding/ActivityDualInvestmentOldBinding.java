/*
 * Holds final references to the eleven views of the older dual investment layout, including a
 * refreshable list, an avatar, a switch, two text views, a submit button, a bottom bar and the
 * title. A subclass locates the views and passes them to the constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding and then stores each view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class ActivityDualInvestmentOldBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartLrcRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout root;

  /**
   * SwitchButton comes from the kyleduo switchbutton library rather than the platform widgets.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RadiusTextView submitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final QuanolioTitleView title;

  public ActivityDualInvestmentOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, RecyclerView list,
      SmartLrcRefreshLayout refreshLayout, RelativeLayout root, SwitchButton switchButton,
      TextView firstText, TextView secondText, RadiusTextView submitButton,
      LinearLayout contentLayout, RelativeLayout bottomLayout, QuanolioTitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.switchButton = switchButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.title = title;
  }
}
