/*
 * Abstract binding that holds final references to twelve views of the password layout: two
 * EditTexts, one AppCompatImageView, three LinearLayouts and six TextViews, all supplied by the
 * subclass constructor.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEasyPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout focusArea;

  @NonNull
  public final AppCompatImageView ivPwdEye;

  @NonNull
  public final LinearLayout llEasyPwd;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView pwd1;

  @NonNull
  public final TextView pwd2;

  @NonNull
  public final TextView pwd3;

  @NonNull
  public final TextView pwd4;

  @NonNull
  public final TextView pwd5;

  @NonNull
  public final TextView pwd6;

  /**
   * Arguments are matched by position and several share a type, so two EditTexts or two TextViews
   * passed in swapped order still compile but bind the wrong view; ViewPasswordBindingImpl
   * supplies them from slots 1 to 12 in this order.
   */
  public ViewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etEasyPwd
      , EditText etPwd
      , LinearLayout focusArea
      , AppCompatImageView ivPwdEye
      , LinearLayout llEasyPwd
      , LinearLayout llPwd
      , TextView pwd1
      , TextView pwd2
      , TextView pwd3
      , TextView pwd4
      , TextView pwd5
      , TextView pwd6
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEasyPwd = etEasyPwd;
    this.etPwd = etPwd;
    this.focusArea = focusArea;
    this.ivPwdEye = ivPwdEye;
    this.llEasyPwd = llEasyPwd;
    this.llPwd = llPwd;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.pwd3 = pwd3;
    this.pwd4 = pwd4;
    this.pwd5 = pwd5;
    this.pwd6 = pwd6;
  }
}
