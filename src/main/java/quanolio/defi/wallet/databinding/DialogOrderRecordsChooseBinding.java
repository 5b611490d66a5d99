/*
 * Holds the views of an order records filter dialog: two FontTextViews, the layouts, a
 * SwitchButton, nine RadiusTextView options, the texts, a RadiusRelativeLayout and a title view. A
 * subclass maps the layout and passes each view to the constructor, which stores it in the
 * matching public final field once for callers to use directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusRelativeLayout;
import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogOrderRecordsChooseBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView textFirst;

  @NonNull
  public final FontTextView textSecond;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  /**
   * Uses the SwitchButton widget from com.kyleduo.switchbutton, so the matching view in the layout
   * must be that type for the subclass's cast to succeed.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final RadiusTextView optionFirst;

  @NonNull
  public final RadiusTextView optionSecond;

  @NonNull
  public final RadiusTextView optionThird;

  @NonNull
  public final RadiusTextView optionFourth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final RadiusTextView optionFifth;

  @NonNull
  public final RadiusTextView optionSixth;

  @NonNull
  public final RadiusTextView optionSeventh;

  @NonNull
  public final RadiusTextView optionEighth;

  @NonNull
  public final RadiusTextView optionNinth;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final RadiusRelativeLayout radiusLayout;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * Parameters are positional, and the nine RadiusTextView options share one type, so a subclass
   * that passes them out of order still compiles but binds the wrong options.
   */
  public DialogOrderRecordsChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView textFirst, FontTextView textSecond,
      RelativeLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
      SwitchButton switchButton, RadiusTextView optionFirst, RadiusTextView optionSecond,
      RadiusTextView optionThird, RadiusTextView optionFourth, TextView textThird,
      RadiusTextView optionFifth, RadiusTextView optionSixth, RadiusTextView optionSeventh,
      RadiusTextView optionEighth, RadiusTextView optionNinth, TextView textFourth,
      RadiusRelativeLayout radiusLayout, QuanolioTitleView titleView) {
    // The local field count goes straight to ViewDataBinding, which sizes its field observers from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.switchButton = switchButton;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.optionThird = optionThird;
    this.optionFourth = optionFourth;
    this.textThird = textThird;
    this.optionFifth = optionFifth;
    this.optionSixth = optionSixth;
    this.optionSeventh = optionSeventh;
    this.optionEighth = optionEighth;
    this.optionNinth = optionNinth;
    this.textFourth = textFourth;
    this.radiusLayout = radiusLayout;
    this.titleView = titleView;
  }
}
