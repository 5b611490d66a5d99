/*
 * Holds typed references to the views of a mnemonic-creation screen: a card fragment container,
 * another frame layout, a RelativeLayout named rootLayout, two text views and a title bar. The
 * class has no variables, and the constructor only stores the six views it receives.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityCreateMnemonicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardFragmentContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout liFl;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The two FrameLayout and two TextView parameters are distinguished only by position, so callers
   * must keep this order.
   */
  public ActivityCreateMnemonicBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout cardFragmentContainer
      , TextView firstText
      , FrameLayout liFl
      , RelativeLayout rootLayout
      , TextView secondText
      , QuanolioTitleView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFragmentContainer = cardFragmentContainer;
    this.firstText = firstText;
    this.liFl = liFl;
    this.rootLayout = rootLayout;
    this.secondText = secondText;
    this.titleView = titleView;
  }
}
