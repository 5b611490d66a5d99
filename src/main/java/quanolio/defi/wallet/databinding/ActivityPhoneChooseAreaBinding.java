/*
 * Holds final references to the ten views of the phone area-choice screen. The constructor sets
 * them once, after the base ViewDataBinding receives the component, the root and the
 * observed-field count; the class has no behaviour of its own.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.WidthChangeLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityPhoneChooseAreaBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView areaCodeLabel;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final QuanolioTitleView titleView;

  /**
   * ActivityPhoneChooseAreaBindingImpl fills this from bindings slot 6.
   */
  @NonNull
  public final WidthChangeLinearLayout widthChangeLayout;

  /**
   * The parameters are matched by position to ActivityPhoneChooseAreaBindingImpl's casts. The two
   * RelativeLayout parameters share a type, as do areaCodeLabel and cancelLabel, so swapping
   * either pair still compiles but attaches the wrong view. For example, firstLayout comes from
   * slot 5 and secondLayout from slot 3.
   */
  public ActivityPhoneChooseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, TextView areaCodeLabel, AppCompatImageView backImage,
      ImageView clearImage, RelativeLayout firstLayout, RelativeLayout secondLayout,
      RecyclerView areaRecyclerView, TextView cancelLabel, QuanolioTitleView titleView,
      WidthChangeLinearLayout widthChangeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.areaCodeLabel = areaCodeLabel;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.areaRecyclerView = areaRecyclerView;
    this.cancelLabel = cancelLabel;
    this.titleView = titleView;
    this.widthChangeLayout = widthChangeLayout;
  }
}
