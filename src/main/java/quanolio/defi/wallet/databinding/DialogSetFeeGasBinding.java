/*
 * Base type holding references to 17 views of a layout: five LinearLayout containers, seven
 * TextViews, two TextViewLineBreakOk value views, a SeekBar, a ButtonConfirm and a
 * QuanolioTitleView. The constructor receives each view and stores it in a final field, so the
 * references never change after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogSetFeeGasBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final ButtonConfirm confirmButton;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final SeekBar gasSeekBar;

  @NonNull
  public final TextView hint;

  /**
   * Declared as a TextView despite the name, so it is set through TextView methods rather than
   * image ones.
   */
  @NonNull
  public final TextView iconEnd;

  @NonNull
  public final TextView iconStart;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Typed as the custom TextViewLineBreakOk rather than plain TextView, so code using this field
   * gets that class's members without a cast.
   */
  @NonNull
  public final TextViewLineBreakOk valueFirst;

  @NonNull
  public final TextViewLineBreakOk valueSecond;

  /**
   * Parameter order is the alphabetical order of the field names. Seven parameters are TextViews
   * and five are LinearLayouts, so passing views out of order among them still compiles but binds
   * the wrong ones.
   */
  public DialogSetFeeGasBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView caption
      , ButtonConfirm confirmButton
      , LinearLayout firstPanel
      , LinearLayout firstRow
      , LinearLayout fourthRow
      , SeekBar gasSeekBar
      , TextView hint
      , TextView iconEnd
      , TextView iconStart
      , TextView labelFirst
      , TextView labelSecond
      , LinearLayout secondPanel
      , TextView summary
      , LinearLayout thirdRow
      , QuanolioTitleView titleView
      , TextViewLineBreakOk valueFirst
      , TextViewLineBreakOk valueSecond
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.confirmButton = confirmButton;
    this.firstPanel = firstPanel;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.gasSeekBar = gasSeekBar;
    this.hint = hint;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.secondPanel = secondPanel;
    this.summary = summary;
    this.thirdRow = thirdRow;
    this.titleView = titleView;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
  }
}
