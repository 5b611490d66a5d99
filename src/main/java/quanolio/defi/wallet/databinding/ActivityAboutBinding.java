/*
 * Holds final, typed references to fourteen views of a layout, on top of the root and component
 * handling that ViewDataBinding provides. The class is abstract: a subclass locates the views and
 * passes them to the constructor, which stores each one once, so every field stays fixed for the
 * binding's life. Callers read the fields directly to reach a view instead of searching the view
 * tree.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contractsLayout;

  @NonNull
  public final TextView debugTrigger;

  @NonNull
  public final LinearLayout developerModeLayout;

  @NonNull
  public final LinearLayout dexUpdateLayout;

  @NonNull
  public final TextView newVersionBadge;

  @NonNull
  public final LinearLayout placeholderItem;

  /**
   * This is the one field typed with a custom view class. The subclass casts its slot to
   * QuanolioTitleView, so the layout must use that class, or a subclass of it, at this id.
   */
  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout walletDesignLayout;

  @NonNull
  public final LinearLayout walletFeesLayout;

  @NonNull
  public final TextView websiteText;

  /**
   * Arguments arrive in the same order as the fields, and the subclass passes its views by
   * position. Reordering these parameters without changing the caller either fails to compile or,
   * where neighbouring types agree (the many LinearLayouts), silently swaps views between fields.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout contractsLayout
      , TextView debugTrigger
      , LinearLayout developerModeLayout
      , LinearLayout dexUpdateLayout
      , TextView newVersionBadge
      , LinearLayout placeholderItem
      , QuanolioTitleView titleBar
      , LinearLayout updateLayout
      , TextView updateText
      , LinearLayout userAgreementLayout
      , TextView versionText
      , LinearLayout walletDesignLayout
      , LinearLayout walletFeesLayout
      , TextView websiteText
  ) {
    // _localFieldCount sizes the base class's set of observed fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contractsLayout = contractsLayout;
    this.debugTrigger = debugTrigger;
    this.developerModeLayout = developerModeLayout;
    this.dexUpdateLayout = dexUpdateLayout;
    this.newVersionBadge = newVersionBadge;
    this.placeholderItem = placeholderItem;
    this.titleBar = titleBar;
    this.updateLayout = updateLayout;
    this.updateText = updateText;
    this.userAgreementLayout = userAgreementLayout;
    this.versionText = versionText;
    this.walletDesignLayout = walletDesignLayout;
    this.walletFeesLayout = walletFeesLayout;
    this.websiteText = websiteText;
  }
}
