/*
 * Abstract binding base for an operation filter dialog that stores twenty-four view references,
 * set once from a subclass constructor. The parameters arrive as six LinearLayouts, then TextViews
 * grouped by name into time, layer and income options, then five more TextViews and a title view.
 * Each one is copied straight into its final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class DialogOperationSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView incomeAll;

  @NonNull
  public final TextView incomeIn;

  @NonNull
  public final TextView incomeOut;

  /**
   * The time, layer and income groups each have an All entry alongside their specific choices.
   */
  @NonNull
  public final TextView layerAll;

  @NonNull
  public final TextView layerL1;

  @NonNull
  public final TextView layerL1ToL2;

  @NonNull
  public final TextView layerL2;

  @NonNull
  public final TextView layerL2ToL1;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView timeAll;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final TextView timeMonth;

  @NonNull
  public final TextView timeWeek;

  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final LinearLayout view3db2;

  @NonNull
  public final LinearLayout view45c2;

  @NonNull
  public final LinearLayout view45d2;

  @NonNull
  public final LinearLayout view4d92;

  @NonNull
  public final LinearLayout view4da2;

  @NonNull
  public final TextView viewB622;

  @NonNull
  public final TextView viewB632;

  @NonNull
  public final TextView viewB642;

  @NonNull
  public final TextView viewBc72;

  /**
   * With seventeen TextView parameters, the compiler cannot catch two swapped arguments. A
   * subclass must pass views in exactly this order, which differs from the field declaration order
   * above.
   */
  public DialogOperationSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout layoutTwo
      , LinearLayout view3db2
      , LinearLayout view45c2
      , LinearLayout view45d2
      , LinearLayout view4d92
      , LinearLayout view4da2
      , TextView timeAll
      , TextView timeDay
      , TextView timeWeek
      , TextView timeMonth
      , TextView layerAll
      , TextView layerL1
      , TextView layerL2
      , TextView layerL1ToL2
      , TextView layerL2ToL1
      , TextView incomeAll
      , TextView incomeIn
      , TextView incomeOut
      , TextView viewB622
      , TextView viewB632
      , TextView viewB642
      , TextView secondaryText
      , TextView viewBc72
      , QuanolioTitleView titleView
  ) {
    // The superclass is initialised first, so the root and field count are in place before the
    // view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTwo = layoutTwo;
    this.view3db2 = view3db2;
    this.view45c2 = view45c2;
    this.view45d2 = view45d2;
    this.view4d92 = view4d92;
    this.view4da2 = view4da2;
    this.timeAll = timeAll;
    this.timeDay = timeDay;
    this.timeWeek = timeWeek;
    this.timeMonth = timeMonth;
    this.layerAll = layerAll;
    this.layerL1 = layerL1;
    this.layerL2 = layerL2;
    this.layerL1ToL2 = layerL1ToL2;
    this.layerL2ToL1 = layerL2ToL1;
    this.incomeAll = incomeAll;
    this.incomeIn = incomeIn;
    this.incomeOut = incomeOut;
    this.viewB622 = viewB622;
    this.viewB632 = viewB632;
    this.viewB642 = viewB642;
    this.secondaryText = secondaryText;
    this.viewBc72 = viewBc72;
    this.titleView = titleView;
  }
}
