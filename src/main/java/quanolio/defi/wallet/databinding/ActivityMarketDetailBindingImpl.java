/*
 * Builds the binding for a layout that embeds one included title layout. A static table maps view
 * ids to slots, mapBindings fills a 47-entry array from the inflated tree, and the second
 * constructor casts each slot into the superclass fields. In mDirtyFlags, bit 0 tracks the
 * included title binding and bit 1 is set by invalidateAll. No variables or expressions are bound,
 * so a bind clears the flags and runs the title's pending work.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.myChart.MyCombinedChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import quanolio.defi.wallet.BR;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.FontTextView;

public class ActivityMarketDetailBindingImpl extends ActivityMarketDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 47 to match the slot count given to mapBindings. setIncludes records that the view at
    // slot 0 contains the layout_market_details_title include, whose binding lands in slot 24.
    sIncludes = new ViewDataBinding.IncludedLayouts(47);
    sIncludes.setIncludes(0
        , new String[]{"layout_market_details_title"}
        , new int[]{24}
        , new int[]{R.layout.layout_market_details_title});
    // Each key maps to a fixed slot from 1 to 46, except 24, which the include fills. The second
    // constructor reads slots by these same numbers, so any change here must be mirrored in its
    // casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.indicator_panel, 1);
    sViewsWithIds.put(R.id.kline_chart, 2);
    sViewsWithIds.put(R.id.tv_more, 3);
    sViewsWithIds.put(R.id.go_depth, 4);
    sViewsWithIds.put(R.id.go_indicators, 5);
    sViewsWithIds.put(R.id.tab_depth, 6);
    sViewsWithIds.put(R.id.tab_details, 7);
    sViewsWithIds.put(R.id.tab_history, 8);
    sViewsWithIds.put(R.id.k_line_chart, 9);
    sViewsWithIds.put(R.id.vol, 10);
    sViewsWithIds.put(R.id.macd, 11);
    sViewsWithIds.put(R.id.btnH1, 12);
    sViewsWithIds.put(R.id.btnDay, 13);
    sViewsWithIds.put(R.id.sub_chart, 14);
    sViewsWithIds.put(R.id.depth_chart_info, 15);
    sViewsWithIds.put(R.id.btn1, 16);
    sViewsWithIds.put(R.id.btnWeek, 17);
    sViewsWithIds.put(R.id.btnH4, 18);
    sViewsWithIds.put(R.id.btn15, 19);
    sViewsWithIds.put(R.id.ma, 20);
    sViewsWithIds.put(R.id.bollinger, 21);
    sViewsWithIds.put(R.id.none, 22);
    sViewsWithIds.put(R.id.share_layout, 23);
    sViewsWithIds.put(R.id.lightcone_info, 25);
    sViewsWithIds.put(R.id.lightcone_indicators, 26);
    sViewsWithIds.put(R.id.depth_chart, 27);
    sViewsWithIds.put(R.id.candle_chart, 28);
    sViewsWithIds.put(R.id.more_panel, 29);
    sViewsWithIds.put(R.id.main_layout, 30);
    sViewsWithIds.put(R.id.full_screen, 31);
    sViewsWithIds.put(R.id.rsi, 32);
    sViewsWithIds.put(R.id.btnH2, 33);
    sViewsWithIds.put(R.id.btn30, 34);
    sViewsWithIds.put(R.id.second_row_layout, 35);
    sViewsWithIds.put(R.id.third_row_layout, 36);
    sViewsWithIds.put(R.id.fourth_row_layout, 37);
    sViewsWithIds.put(R.id.fifth_row_layout, 38);
    sViewsWithIds.put(R.id.coordinator_layout, 39);
    sViewsWithIds.put(R.id.toolbar_layout, 40);
    sViewsWithIds.put(R.id.kdj, 41);
    sViewsWithIds.put(R.id.six_months, 42);
    sViewsWithIds.put(R.id.btn5, 43);
    sViewsWithIds.put(R.id.panel_mask, 44);
    sViewsWithIds.put(R.id.divider_two, 45);
    sViewsWithIds.put(R.id.view_pager, 46);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityMarketDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns 47 entries, indexed as the tables above
    // describe.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }

  public ActivityMarketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the included title binding. Each slot is cast to the type
    // the superclass expects, so a view of another type at a slot throws ClassCastException here.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[1]
        , (MyCombinedChart) bindings[2]
        , (FontTextView) bindings[3]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (FontTextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (FontTextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (LinearLayout) bindings[23]
        , (LayoutMarketDetailsTitleBinding) bindings[24]
        , (AppCompatImageView) bindings[25]
        , (FontTextView) bindings[26]
        , (MyCombinedChart) bindings[27]
        , (MyCombinedChart) bindings[28]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[31]
        , (RelativeLayout) bindings[32]
        , (LinearLayout) bindings[33]
        , (RelativeLayout) bindings[34]
        , (RelativeLayout) bindings[35]
        , (RelativeLayout) bindings[36]
        , (RelativeLayout) bindings[37]
        , (RelativeLayout) bindings[38]
        , (CoordinatorLayout) bindings[39]
        , (CollapsingToolbarLayout) bindings[40]
        , (TextView) bindings[41]
        , (TextView) bindings[42]
        , (TextView) bindings[43]
        , (View) bindings[44]
        , (View) bindings[45]
        , (ViewPager) bindings[46]
    );
    // Links the title binding to this one, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initialisers ran after super() and set mDirtyFlags to all ones; this call replaces
    // that value with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is a plain assignment, not an OR, so bit 0 is dropped; executeBindings clears every
      // bit anyway.
      mDirtyFlags = 0x2L;
    }
    // Called outside the lock. The title keeps its own flags, so it must be invalidated
    // separately.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flags are clear; the lock is released first.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title observes the same lifecycle as this binding.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // every local field is an included binding; any change of one marks its bit dirty
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
      // Example: a change on local field 0 sets 1L << 0 = 0x1 and leaves the 0x2 bit alone. Any
      // other id, or a fieldId other than BR._all, returns false and marks nothing.
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Flags are cleared under the lock before the title runs, so a change that arrives during
      // the title's bind sets fresh bits and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
