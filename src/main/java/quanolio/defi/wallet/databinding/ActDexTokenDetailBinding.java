package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.clipview.RadiusTextView;

/**
 * Holds final references to 100 views of one screen. It declares no variables and no behaviour,
 * only the views handed to its constructor.
 */
public abstract class ActDexTokenDetailBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final ButtonConfirm buttonConfirm;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final LinearLayout linearLayout4;
  @NonNull
  public final LinearLayout linearLayout5;
  @NonNull
  public final LinearLayout linearLayout6;
  @NonNull
  public final LinearLayout linearLayout7;
  @NonNull
  public final LinearLayout linearLayout8;
  @NonNull
  public final LineChart lineChart;
  @NonNull
  public final AppCompatImageView imageView1;
  @NonNull
  public final AppCompatImageView imageView2;
  @NonNull
  public final AppCompatImageView imageView3;
  @NonNull
  public final AppCompatImageView imageView4;
  @NonNull
  public final AppCompatImageView imageView5;
  @NonNull
  public final AppCompatImageView imageView6;
  /**
   * Numeric suffixes count within each type in parameter order, so fields of one type are not
   * contiguous. For example, circleImageView4 sits at the very end, after every layout.
   */
  @NonNull
  public final CircleImageView circleImageView1;
  @NonNull
  public final CircleImageView circleImageView2;
  @NonNull
  public final CircleImageView circleImageView3;
  @NonNull
  public final AppCompatImageView imageView7;
  @NonNull
  public final AppCompatImageView imageView8;
  @NonNull
  public final AppCompatImageView imageView9;
  @NonNull
  public final AppCompatImageView imageView10;
  @NonNull
  public final AppCompatImageView imageView11;
  @NonNull
  public final AppCompatImageView imageView12;
  @NonNull
  public final LinearLayout linearLayout9;
  @NonNull
  public final LinearLayout linearLayout10;
  @NonNull
  public final LinearLayout linearLayout11;
  @NonNull
  public final LinearLayout linearLayout12;
  @NonNull
  public final LinearLayout linearLayout13;
  @NonNull
  public final LinearLayout linearLayout14;
  @NonNull
  public final LinearLayout linearLayout15;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final RadiusTextView radiusTextView1;
  @NonNull
  public final RadiusTextView radiusTextView2;
  @NonNull
  public final RadiusTextView radiusTextView3;
  @NonNull
  public final RadiusTextView radiusTextView4;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final FontTextView fontTextView1;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final FontTextView fontTextView2;
  @NonNull
  public final RadiusTextView radiusTextView5;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final FontTextView fontTextView3;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final FontTextView fontTextView4;
  @NonNull
  public final TextView textView7;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final FontTextView fontTextView5;
  @NonNull
  public final RadiusTextView radiusTextView6;
  @NonNull
  public final TextView textView9;
  @NonNull
  public final FontTextView fontTextView6;
  @NonNull
  public final RadiusTextView radiusTextView7;
  @NonNull
  public final TextView textView10;
  @NonNull
  public final TextView textView11;
  @NonNull
  public final TextView textView12;
  @NonNull
  public final FontTextView fontTextView7;
  @NonNull
  public final FontTextView fontTextView8;
  @NonNull
  public final FontTextView fontTextView9;
  @NonNull
  public final TextView textView13;
  @NonNull
  public final TextView textView14;
  @NonNull
  public final TextView textView15;
  @NonNull
  public final TextView textView16;
  @NonNull
  public final TextView textView17;
  @NonNull
  public final FontTextView fontTextView10;
  @NonNull
  public final TextView textView18;
  @NonNull
  public final FontTextView fontTextView11;
  @NonNull
  public final RadiusTextView radiusTextView8;
  @NonNull
  public final FontTextView fontTextView12;
  @NonNull
  public final FontTextView fontTextView13;
  @NonNull
  public final TextView textView19;
  @NonNull
  public final TextView textView20;
  @NonNull
  public final FontTextView fontTextView14;
  @NonNull
  public final TextView textView21;
  @NonNull
  public final TextView textView22;
  @NonNull
  public final TextView textView23;
  @NonNull
  public final TextView textView24;
  @NonNull
  public final TextView textView25;
  @NonNull
  public final TextView textView26;
  @NonNull
  public final FontTextView fontTextView15;
  @NonNull
  public final TextView textView27;
  @NonNull
  public final TextView textView28;
  @NonNull
  public final RelativeLayout relativeLayout1;
  @NonNull
  public final LinearLayout linearLayout16;
  @NonNull
  public final LinearLayout linearLayout17;
  @NonNull
  public final RelativeLayout relativeLayout2;
  @NonNull
  public final LinearLayout linearLayout18;
  @NonNull
  public final RelativeLayout relativeLayout3;
  @NonNull
  public final LinearLayout linearLayout19;
  @NonNull
  public final RelativeLayout relativeLayout4;
  @NonNull
  public final LinearLayout linearLayout20;
  @NonNull
  public final LinearLayout linearLayout21;
  @NonNull
  public final LinearLayout linearLayout22;
  @NonNull
  public final RelativeLayout relativeLayout5;
  @NonNull
  public final RelativeLayout relativeLayout6;
  @NonNull
  public final LinearLayout linearLayout23;
  @NonNull
  public final CircleImageView circleImageView4;

  /**
   * The argument order is the contract. Callers pass views by position, and many neighbours share
   * a type (runs of TextView, LinearLayout and AppCompatImageView), so a swapped pair compiles and
   * silently wires the wrong view. Adding or removing a view means changing this list, the field,
   * the assignment and every caller together.
   */
  public ActDexTokenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout linearLayout1
      , ButtonConfirm buttonConfirm
      , LinearLayout linearLayout2
      , LinearLayout linearLayout3
      , LinearLayout linearLayout4
      , LinearLayout linearLayout5
      , LinearLayout linearLayout6
      , LinearLayout linearLayout7
      , LinearLayout linearLayout8
      , LineChart lineChart
      , AppCompatImageView imageView1
      , AppCompatImageView imageView2
      , AppCompatImageView imageView3
      , AppCompatImageView imageView4
      , AppCompatImageView imageView5
      , AppCompatImageView imageView6
      , CircleImageView circleImageView1
      , CircleImageView circleImageView2
      , CircleImageView circleImageView3
      , AppCompatImageView imageView7
      , AppCompatImageView imageView8
      , AppCompatImageView imageView9
      , AppCompatImageView imageView10
      , AppCompatImageView imageView11
      , AppCompatImageView imageView12
      , LinearLayout linearLayout9
      , LinearLayout linearLayout10
      , LinearLayout linearLayout11
      , LinearLayout linearLayout12
      , LinearLayout linearLayout13
      , LinearLayout linearLayout14
      , LinearLayout linearLayout15
      , ProgressBar progressBar
      , ScrollView scrollView
      , RadiusTextView radiusTextView1
      , RadiusTextView radiusTextView2
      , RadiusTextView radiusTextView3
      , RadiusTextView radiusTextView4
      , TextView textView1
      , TextView textView2
      , FontTextView fontTextView1
      , TextView textView3
      , TextView textView4
      , FontTextView fontTextView2
      , RadiusTextView radiusTextView5
      , TextView textView5
      , FontTextView fontTextView3
      , TextView textView6
      , FontTextView fontTextView4
      , TextView textView7
      , TextView textView8
      , FontTextView fontTextView5
      , RadiusTextView radiusTextView6
      , TextView textView9
      , FontTextView fontTextView6
      , RadiusTextView radiusTextView7
      , TextView textView10
      , TextView textView11
      , TextView textView12
      , FontTextView fontTextView7
      , FontTextView fontTextView8
      , FontTextView fontTextView9
      , TextView textView13
      , TextView textView14
      , TextView textView15
      , TextView textView16
      , TextView textView17
      , FontTextView fontTextView10
      , TextView textView18
      , FontTextView fontTextView11
      , RadiusTextView radiusTextView8
      , FontTextView fontTextView12
      , FontTextView fontTextView13
      , TextView textView19
      , TextView textView20
      , FontTextView fontTextView14
      , TextView textView21
      , TextView textView22
      , TextView textView23
      , TextView textView24
      , TextView textView25
      , TextView textView26
      , FontTextView fontTextView15
      , TextView textView27
      , TextView textView28
      , RelativeLayout relativeLayout1
      , LinearLayout linearLayout16
      , LinearLayout linearLayout17
      , RelativeLayout relativeLayout2
      , LinearLayout linearLayout18
      , RelativeLayout relativeLayout3
      , LinearLayout linearLayout19
      , RelativeLayout relativeLayout4
      , LinearLayout linearLayout20
      , LinearLayout linearLayout21
      , LinearLayout linearLayout22
      , RelativeLayout relativeLayout5
      , RelativeLayout relativeLayout6
      , LinearLayout linearLayout23
      , CircleImageView circleImageView4
  ) {
    // The super call must come first. _localFieldCount is passed through unchanged and is the
    // number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once from the parameter of the same name. The fields are
    // final, so these are the only writes, and the references never change after construction.
    this.linearLayout1 = linearLayout1;
    this.buttonConfirm = buttonConfirm;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.lineChart = lineChart;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.circleImageView1 = circleImageView1;
    this.circleImageView2 = circleImageView2;
    this.circleImageView3 = circleImageView3;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.radiusTextView1 = radiusTextView1;
    this.radiusTextView2 = radiusTextView2;
    this.radiusTextView3 = radiusTextView3;
    this.radiusTextView4 = radiusTextView4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.fontTextView1 = fontTextView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.fontTextView2 = fontTextView2;
    this.radiusTextView5 = radiusTextView5;
    this.textView5 = textView5;
    this.fontTextView3 = fontTextView3;
    this.textView6 = textView6;
    this.fontTextView4 = fontTextView4;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.fontTextView5 = fontTextView5;
    this.radiusTextView6 = radiusTextView6;
    this.textView9 = textView9;
    this.fontTextView6 = fontTextView6;
    this.radiusTextView7 = radiusTextView7;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.fontTextView7 = fontTextView7;
    this.fontTextView8 = fontTextView8;
    this.fontTextView9 = fontTextView9;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.fontTextView10 = fontTextView10;
    this.textView18 = textView18;
    this.fontTextView11 = fontTextView11;
    this.radiusTextView8 = radiusTextView8;
    this.fontTextView12 = fontTextView12;
    this.fontTextView13 = fontTextView13;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.fontTextView14 = fontTextView14;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.fontTextView15 = fontTextView15;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.relativeLayout1 = relativeLayout1;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout18 = linearLayout18;
    this.relativeLayout3 = relativeLayout3;
    this.linearLayout19 = linearLayout19;
    this.relativeLayout4 = relativeLayout4;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.linearLayout23 = linearLayout23;
    this.circleImageView4 = circleImageView4;
  }
}
