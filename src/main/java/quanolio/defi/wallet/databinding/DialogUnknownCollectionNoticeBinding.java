/*
 * Base binding for a dialog that holds a notice text and a title view, keeping typed non-null
 * references to both for callers.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogUnknownCollectionNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeText;

  @NonNull
  public final QuanolioTitleView titleView;

  public DialogUnknownCollectionNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noticeText, QuanolioTitleView titleView) {
    // The binding component, root and observed field count go straight to the data-binding base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeText = noticeText;
    this.titleView = titleView;
  }
}
