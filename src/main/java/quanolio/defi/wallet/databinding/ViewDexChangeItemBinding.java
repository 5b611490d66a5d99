/*
 * Abstract binding base holding ten views of a layout as public final fields: two plain Views, two
 * RecyclerViews, four LinearLayouts, one AppCompatImageView and one EditText.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewDexChangeItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Copies each argument into the field of the same name; callers must supply the views in exactly
   * this parameter order, since several neighbouring parameters share a type and a swap would
   * still compile.
   */
  public ViewDexChangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View bottomDivider
      , View dividerView
      , RecyclerView firstList
      , LinearLayout firstPanel
      , LinearLayout firstRow
      , AppCompatImageView iconImage
      , EditText inputField
      , RecyclerView secondList
      , LinearLayout secondPanel
      , LinearLayout secondRow
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.dividerView = dividerView;
    this.firstList = firstList;
    this.firstPanel = firstPanel;
    this.firstRow = firstRow;
    this.iconImage = iconImage;
    this.inputField = inputField;
    this.secondList = secondList;
    this.secondPanel = secondPanel;
    this.secondRow = secondRow;
  }
}
