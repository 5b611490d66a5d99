/*
 * Stacks a DexTradeControlFragment and a DexQuanolioChartFragment in one container and switches
 * between them with show and hide transactions, so each keeps its state instead of being replaced.
 * Both are created in initData with hideTop set. firstText and secondText act as the two headers,
 * their clicks are filtered by DoubleTapGuard, and selectedTab records which child is in front. A
 * DEXChangeItem EventBus event brings the control fragment back.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.databinding.FragmentDexTradeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DexTradeFragment extends BaseFragment {
  public FragmentDexTradeBinding binding;
  public DexQuanolioChartFragment chartFragment;
  public DexTradeControlFragment controlFragment;
  /**
   * 0 means the control fragment is shown and any other value means the chart. It starts at 0 to
   * match the transaction in initData.
   */
  public int selectedTab = 0;

  private void selectTab(int index) {
    // Returning early keeps a repeated selection from issuing another transaction. The two color
    // resources are swapped between the headers, so the shown side's header gets the first one.
    if (selectedTab == index) {
      return;
    }
    selectedTab = index;
    if (index == 0) {
      binding.firstText.setTextColor(AppResources.getColor(2131099836));
      binding.secondText.setTextColor(AppResources.getColor(2131099837));

      // commitAllowingStateLoss lets the switch run even after the state was saved, such as from
      // an event at that point, at the cost of the change possibly not being restored.
      getChildFragmentManager().beginTransaction()
          .show(controlFragment)
          .hide(chartFragment)
          .commitAllowingStateLoss();
    } else {
      binding.secondText.setTextColor(AppResources.getColor(2131099836));
      binding.firstText.setTextColor(AppResources.getColor(2131099837));
      getChildFragmentManager().beginTransaction()
          .hide(controlFragment)
          .show(chartFragment)
          .commitAllowingStateLoss();
    }
  }

  private void onFirstTabClick(View v) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    selectTab(0);
  }

  private void onSecondTabClick(View v) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    selectTab(1);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, 2131493336, container, false);
    }
    // Registered each time the view is created and unregistered in onDestroyView, so the
    // subscription follows the view's lifetime.
    EventBus.getDefault().register(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusBase eventBusBase) {
    if (eventBusBase == null) {
      return;
    }
    int type = eventBusBase.type;
    if (type == EventBusType.DEXChangeItem) {
      selectTab(0);
    }
  }

  @Override
  public void onInitFinished() {
    super.onInitFinished();
    // Sizes the divider to the status bar height, but only when that height is positive and
    // different, while both children are given hideTop.
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
    if (null != layoutParams) {
      if (AppResources.getStatusBarHeight(getActivity()) > 0) {
        if (layoutParams.height != AppResources.getStatusBarHeight(getActivity())) {
          layoutParams.height = AppResources.getStatusBarHeight(getActivity());
          binding.divider.setLayoutParams(layoutParams);
        }
      }
    }

  }

  @Override
  public void initData() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("changemarket", false);
    bundle.putBoolean("goDetail", true);
    bundle.putBoolean("hideTop", true);
    chartFragment = new DexQuanolioChartFragment();
    chartFragment.setArguments(bundle);
    Bundle bundle2 = new Bundle();
    bundle2.putBoolean("hideTop", true);
    controlFragment = new DexTradeControlFragment();
    controlFragment.setArguments(bundle2);

    // Both children are added to the same container, then the chart is hidden, which matches
    // selectedTab being 0.
    getChildFragmentManager().beginTransaction()
        .add(R.id.container, chartFragment)
        .add(R.id.container, controlFragment)
        .show(controlFragment)
        .hide(chartFragment)
        .commit();
  }

  @Override
  public void initView() {

  }

  @Override
  public void initListener() {

    binding.firstText.setOnClickListener(v -> {
      onFirstTabClick(v);
    });

    binding.secondText.setOnClickListener(v -> {
      onSecondTabClick(v);
    });


  }

}
