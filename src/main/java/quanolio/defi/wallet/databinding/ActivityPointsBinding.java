/*
 * Holds final references to the 34 views of the points screen: icons, rows, cards, titles, values,
 * captions and a TickerView. The constructor sets them once, after the base ViewDataBinding
 * receives the component, the root and the observed-field count. The class has no logic;
 * ActivityPointsBindingImpl resolves the views and passes them in.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;

import quanolio.defi.wallet.views.TextViewLineBreakOk;

public abstract class ActivityPointsBinding extends ViewDataBinding {
  /**
   * ActivityPointsBindingImpl fills this from slot 1, the first entry in its id map.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * The five AppCompatImageView icons, firstIcon through fifthIcon, come from slots 26, 30, 14, 19
   * and 23, in that order.
   */
  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  /**
   * The four rows come from slots 29, 5, 22 and 9, in that order.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * The four cards come from slots 3, 25, 13 and 18, in that order.
   */
  @NonNull
  public final RelativeLayout firstCard;

  @NonNull
  public final RelativeLayout secondCard;

  @NonNull
  public final RelativeLayout thirdCard;

  @NonNull
  public final RelativeLayout fourthCard;

  /**
   * This comes from slot 11; thirdTitle, fourthTitle and fifthTitle come from slots 28, 27 and 2.
   */
  @NonNull
  public final TextView firstTitle;

  /**
   * This comes from slot 7, and secondBreakText comes from slot 6; they are the only two
   * TextViewLineBreakOk fields.
   */
  @NonNull
  public final TextViewLineBreakOk firstBreakText;

  /**
   * This is filled from slot 31 and takes the constructor position between firstBreakText and
   * thirdTitle.
   */
  @NonNull
  public final TextView createWalletStatusText;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final TextView fifthTitle;

  @NonNull
  public final TextViewLineBreakOk secondBreakText;

  /**
   * The six value fields, firstValue through sixthValue, come from slots 17, 16, 15, 33, 32 and
   * 34, in that order.
   */
  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final TextView sixthValue;

  /**
   * The six caption fields, firstCaption through sixthCaption, come from slots 8, 24, 21, 20, 12
   * and 10, in that order.
   */
  @NonNull
  public final TextView firstCaption;

  @NonNull
  public final TextView secondCaption;

  @NonNull
  public final TextView thirdCaption;

  @NonNull
  public final TextView fourthCaption;

  @NonNull
  public final TextView fifthCaption;

  @NonNull
  public final TextView sixthCaption;

  /**
   * This comes from slot 4 and is the last constructor parameter.
   */
  @NonNull
  public final TickerView tickerView;

  /**
   * The 34 view parameters are matched by position to ActivityPointsBindingImpl's casts, and 17 of
   * them are TextView. Reordering two TextView parameters still compiles but puts text in the
   * wrong view, so this order and those casts must change together.
   */
  public ActivityPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      LinearLayout fourthRow, RelativeLayout firstCard, RelativeLayout secondCard,
      RelativeLayout thirdCard, RelativeLayout fourthCard, TextView firstTitle,
      TextViewLineBreakOk firstBreakText, TextView createWalletStatusText, TextView thirdTitle,
      TextView fourthTitle, TextView fifthTitle, TextViewLineBreakOk secondBreakText,
      TextView firstValue, TextView secondValue, TextView thirdValue, TextView fourthValue,
      TextView fifthValue, TextView sixthValue, TextView firstCaption, TextView secondCaption,
      TextView thirdCaption, TextView fourthCaption, TextView fifthCaption, TextView sixthCaption,
      TickerView tickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.firstTitle = firstTitle;
    this.firstBreakText = firstBreakText;
    this.createWalletStatusText = createWalletStatusText;
    this.thirdTitle = thirdTitle;
    this.fourthTitle = fourthTitle;
    this.fifthTitle = fifthTitle;
    this.secondBreakText = secondBreakText;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
    this.sixthValue = sixthValue;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
    this.thirdCaption = thirdCaption;
    this.fourthCaption = fourthCaption;
    this.fifthCaption = fifthCaption;
    this.sixthCaption = sixthCaption;
    this.tickerView = tickerView;
  }
}
