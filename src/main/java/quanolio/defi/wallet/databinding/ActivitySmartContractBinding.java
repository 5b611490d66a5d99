/*
 * Holds final references to nine views of one layout: two relative layouts, a plain view, a switch
 * button from a third-party switch library, four text views and a title view. A subclass finds
 * these views and passes them in, and this class stores each one once.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivitySmartContractBinding extends ViewDataBinding {
  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final SwitchButton firstSwitchButton;

  /**
   * firstView is typed as a plain View, so only the methods of View are available without a cast.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * The parameter order differs from the field declaration order. It runs firstRelativeLayout,
   * secondRelativeLayout, firstView, firstSwitchButton, then fourthTextView to seventhTextView,
   * then titleView. A subclass must pass the views in this order, not in the order the fields
   * appear.
   */
  public ActivitySmartContractBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout firstRelativeLayout
      , RelativeLayout secondRelativeLayout
      , View firstView
      , SwitchButton firstSwitchButton
      , TextView fourthTextView
      , TextView fifthTextView
      , TextView sixthTextView
      , TextView seventhTextView
      , QuanolioTitleView titleView
  ) {
    // ViewDataBinding is set up first. The assignments that follow use the parameter order, and
    // each final field is set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstView = firstView;
    this.firstSwitchButton = firstSwitchButton;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.titleView = titleView;
  }
}
