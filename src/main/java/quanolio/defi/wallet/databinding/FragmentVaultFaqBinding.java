/*
 * Exposes seven numbered groups of views as public final fields, each group being an arrow image,
 * a question TextView and an answer TextView. The constructor passes its first three arguments to
 * ViewDataBinding and stores the other 21 in the matching fields, once each.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVaultFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView answer1;

  @NonNull
  public final TextView answer2;

  @NonNull
  public final TextView answer3;

  @NonNull
  public final TextView answer4;

  @NonNull
  public final TextView answer5;

  @NonNull
  public final TextView answer6;

  @NonNull
  public final TextView answer7;

  @NonNull
  public final AppCompatImageView arrow1;

  @NonNull
  public final AppCompatImageView arrow2;

  @NonNull
  public final AppCompatImageView arrow3;

  @NonNull
  public final AppCompatImageView arrow4;

  @NonNull
  public final AppCompatImageView arrow5;

  @NonNull
  public final AppCompatImageView arrow6;

  @NonNull
  public final AppCompatImageView arrow7;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  @NonNull
  public final TextView question4;

  @NonNull
  public final TextView question5;

  @NonNull
  public final TextView question6;

  @NonNull
  public final TextView question7;

  /**
   * Parameters list all seven arrows first, then the question and answer pairs in number order.
   * Every question and answer is a TextView, so swapping two of them, for example question2 and
   * answer2, compiles but fills the wrong view.
   */
  public FragmentVaultFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView arrow1
      , AppCompatImageView arrow2
      , AppCompatImageView arrow3
      , AppCompatImageView arrow4
      , AppCompatImageView arrow5
      , AppCompatImageView arrow6
      , AppCompatImageView arrow7
      , TextView question1
      , TextView answer1
      , TextView question2
      , TextView answer2
      , TextView question3
      , TextView answer3
      , TextView question4
      , TextView answer4
      , TextView question5
      , TextView answer5
      , TextView question6
      , TextView answer6
      , TextView question7
      , TextView answer7
  ) {
    // The suffix number is the only link between an arrow, its question and its answer. Nothing in
    // this class groups them, so code that treats one group as a unit must use the same number for
    // all three fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.arrow6 = arrow6;
    this.arrow7 = arrow7;
    this.question1 = question1;
    this.answer1 = answer1;
    this.question2 = question2;
    this.answer2 = answer2;
    this.question3 = question3;
    this.answer3 = answer3;
    this.question4 = question4;
    this.answer4 = answer4;
    this.question5 = question5;
    this.answer5 = answer5;
    this.question6 = question6;
    this.answer6 = answer6;
    this.question7 = question7;
    this.answer7 = answer7;
  }
}
