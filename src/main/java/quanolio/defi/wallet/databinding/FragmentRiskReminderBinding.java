/*
 * Holds final references to ten views of a layout: six plain views, three text views and a custom
 * title view. A subclass constructor supplies them all once, and the fields stay fixed for the
 * binding's life.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentRiskReminderBinding extends ViewDataBinding {
  @NonNull
  public final View contactNoticeView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View guardianAltView;

  @NonNull
  public final TextView guardianNoticeAction;

  @NonNull
  public final TextView guardianNoticeTitle;

  @NonNull
  public final View guardianNoticeView;

  @NonNull
  public final View mainPageNoticeView;

  @NonNull
  public final TextView mainPageText;

  @NonNull
  public final View systemNoticeView;

  @NonNull
  public final QuanolioTitleView toolbar;

  public FragmentRiskReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View contactNoticeView
      , View emptyView
      , View guardianAltView
      , TextView guardianNoticeAction
      , TextView guardianNoticeTitle
      , View guardianNoticeView
      , View mainPageNoticeView
      , TextView mainPageText
      , View systemNoticeView
      , QuanolioTitleView toolbar
  ) {
    // The base class is set up first. Each field then takes the parameter of the same name, so a
    // swapped argument would silently bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactNoticeView = contactNoticeView;
    this.emptyView = emptyView;
    this.guardianAltView = guardianAltView;
    this.guardianNoticeAction = guardianNoticeAction;
    this.guardianNoticeTitle = guardianNoticeTitle;
    this.guardianNoticeView = guardianNoticeView;
    this.mainPageNoticeView = mainPageNoticeView;
    this.mainPageText = mainPageText;
    this.systemNoticeView = systemNoticeView;
    this.toolbar = toolbar;
  }
}
