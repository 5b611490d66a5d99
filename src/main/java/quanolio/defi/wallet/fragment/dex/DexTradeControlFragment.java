/*
 * Hosts the trade pages in a ViewPager and builds the page list in initListener, adding each page
 * only when its AccountUtils, AccountServices or RemoteSettings check passes. A tab can be chosen
 * by the user, by an activity result that carries a "type" extra, or by an EventBus
 * FragmentChange_Trade event. That event either gives a position or, with a negative index, names
 * a tab that is found by its fragment class. When no binding exists yet, the wanted position is
 * kept in pendingTabIndex, and initData applies it once the adapter is set. A page change listener
 * tracks the previous and current positions, logs a TradeClick analytics event for each page type,
 * and shows notice dialogs before the block trade and stop limit pages.
 */
package quanolio.defi.wallet.fragment.dex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AccountServices;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.BlockTradeNoticeDialog;
import com.walletconnect.StopLimitNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.FragmentTradeControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.dex.mix.CexSwapFragment;
import quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment;
import quanolio.defi.wallet.fragment.dex.mix.TradeMixSwapFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.DefiMarketCache;
import com.walletconnect.DensityUtil;
import com.walletconnect.ListUtils;

public class DexTradeControlFragment extends BaseFragment {

  /**
   * Inflated once in onCreateView and kept, so a recreated view reuses it. While it is null, tab
   * requests are stored in pendingTabIndex instead of applied.
   */
  public FragmentTradeControlBinding binding;
  /**
   * Parallel to titles: titles.get(i) is the tab label for fragments.get(i), so every add must
   * append to both lists.
   */
  public List<Fragment> fragments;
  public List<String> titles;
  public ViewPageAdapter2 pageAdapter;
  /**
   * Created only when AccountUtils.isAlwaysEnabled() is true and stays null otherwise, which is
   * why its uses are null-checked.
   */
  public BaseFragment swapFragment;
  public TradeSpotFragment spotFragment;
  public FiatFragment fiatFragment;
  /**
   * Updated by onPageSelected before currentIndex changes. The block trade notice returns the
   * pager here when it is declined.
   */
  public int previousIndex;
  public int currentIndex;
  public CexSwapFragment cexSwapFragment;
  public StopLimitFragment stopLimitFragment;
  /**
   * A position requested while binding was null. initData applies only non-zero values, because 0
   * is already the page the pager opens on.
   */
  public int pendingTabIndex = 0;
  public boolean needsTabRestore = true;

  /**
   * Select the Block Trading tab if available.
   */
  public void selectBlockTradeTab() {
    // The tab is found by type because positions depend on which pages were enabled. With only
    // swap and block trade, block trade sits at 1; with the four pages before fiat all enabled, it
    // sits at 3. If the tab is absent, nothing happens.
    for (int i = 0; i < fragments.size(); i++) {
      if (fragments.get(i) instanceof CexSwapFragment) {
        binding.viewPager.setCurrentItem(i);
        break;
      }
    }
  }

  /**
   * Select the Stop Limit tab if available
   */
  public void selectStopLimitTab() {
    // Does nothing when the stop limit page was not added in initListener.
    for (int i = 0; i < fragments.size(); i++) {
      if (fragments.get(i) instanceof StopLimitFragment) {
        binding.viewPager.setCurrentItem(i);
        break;
      }
    }
  }


  /**
   * Returns true if the block trade tab is displayed.
   */
  public boolean isBlockTradeShown() {
    // cexSwapFragment is created only when the block trade tab is added, so a null value means the
    // tab never existed. The contains check confirms the fragment is still in the list.
    return cexSwapFragment != null &&
        ListUtils.isNotEmpty(fragments) && fragments.contains(cexSwapFragment);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The "type" extra picks the page. For "spot", the result is also passed on to spotFragment,
    // but only when binding exists. Otherwise only the position is stored and the result is not
    // forwarded.
    if (data != null) {
      String type = data.getStringExtra("type");
      if ("swap".equalsIgnoreCase(type)) {
        if (binding != null) {
          if (currentIndex != 0) {
            binding.viewPager.setCurrentItem(0);
          }
        } else {
          pendingTabIndex = 0;
        }
      } else if ("spot".equalsIgnoreCase(type)) {
        if (binding != null) {
          if (currentIndex != 1) {
            binding.viewPager.setCurrentItem(1);
          }
          if (spotFragment != null) {
            spotFragment.onActivityResult(requestCode, resultCode, data);
          }
        } else {
          pendingTabIndex = 1;
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Reusing the existing binding returns the same root view and keeps the pager setup when the
    // view is recreated.
    if (binding == null) {
      binding = DataBindingUtil
          .inflate(inflater, 2131493408, container, false);
    }
    // onCreateView can run more than once per instance, while unregistering happens only in
    // onDestroy, and EventBus throws when the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
      Log.i("QuanolioWallet", "dex eventbus register");
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here rather than in onDestroyView keeps events arriving while the view is
    // gone; those requests fall back to pendingTabIndex.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusBase eventBusBase) {
    if (eventBusBase == null) {
      return;
    }
    int type = eventBusBase.type;
    if (type == EventBusType.FragmentChange_Trade) {
      // The cast relies on FragmentChange_Trade events always being EventBusChangeFragmentIndex
      // instances.
      EventBusChangeFragmentIndex data = (EventBusChangeFragmentIndex) eventBusBase;
      int index = data.getChangeIndex();
      // A negative index means select by tabName. For example, index -1 with "stop-limit" calls
      // selectStopLimitTab. Unknown names do nothing.
      if (index < 0) {
        String tabName = data.tabName;
        if ("stop-limit".equalsIgnoreCase(tabName)) {
          selectStopLimitTab();

        } else if ("block-trade".equalsIgnoreCase(tabName)) {
          selectBlockTradeTab();
        }
        return;
      }
      // Only positions 0 and 1 are handled; any other positive index is ignored.
      if (index == 0) {
        if (binding != null) {
          binding.viewPager.setCurrentItem(0);
        } else {
          pendingTabIndex = 0;
        }
      } else if (index == 1) {
        if (binding != null) {
          if (currentIndex != 1) {
            binding.viewPager.setCurrentItem(1);
          }
        } else {
          pendingTabIndex = 1;
        }
      }
    } else if (type == EventBusType.FunctionCheckUpdated) {
      // Adds the fiat page late, when g() and S0("fiat") both return true. The contains check
      // stops a repeated event from adding a second fiat tab. The title and the fragment are
      // appended together to keep the lists aligned, then the adapter is told the data changed.
      if (!AccountServices.getInstance(APP.getInstance()).g()) {
        return;
      } else {
        if (RemoteSettings.get(APP.getInstance()).S0("fiat")) {
          if (fragments.contains(fiatFragment)) {
            return;
          }
          titles.add(AppResources.getString(2131887126));
          fragments.add(fiatFragment);
          pageAdapter.notifyDataSetChanged();
          binding.tabLayout.h();
        }
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs on becoming visible again: the pool store call, the swap page's loading callback, then
    // onInitFinished to resize the spacer.
    if (!hidden) {
      AmmPoolStore.getPoolStore(getActivity()).X();
      if (swapFragment != null) {
        swapFragment.onLoadingShown();
      }

      needsTabRestore = true;
      onInitFinished();

    }
  }

  @Override
  public void onInitFinished() {
    super.onInitFinished();
    // With hideTop the spacer stays hidden and is not sized. Otherwise its height is set only when
    // AppResources.getStatusBarHeight is positive and differs, which avoids needless layout passes.
    if (binding.firstView.getVisibility() == View.GONE) {
      return;
    }
    // The cast assumes firstView sits inside a RelativeLayout.
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) binding.firstView.getLayoutParams();
    if (null != layoutParams) {
      if (AppResources.getStatusBarHeight(getActivity()) > 0) {
        if (layoutParams.height != AppResources.getStatusBarHeight(getActivity())) {
          layoutParams.height = AppResources.getStatusBarHeight(getActivity());
          binding.firstView.setLayoutParams(layoutParams);
        }
      }
    }
  }

  @Override
  public void initData() {
    // Needs the adapter from initListener to be in place, since getAdapter() is called on it. The
    // count check drops a stored position beyond the tab list, for example 1 when only one tab was
    // added.
    if (pendingTabIndex != 0 && pendingTabIndex < binding.viewPager.getAdapter().getCount()) {
      binding.viewPager.setCurrentItem(pendingTabIndex);
    }
  }

  @Override
  public void initView() {
    // With hideTop, the spacer is hidden and the tab layout is pulled up by a negative 12 dp top
    // margin. DexTradeFragment passes hideTop as true.
    if (getArguments() != null && getArguments().getBoolean("hideTop")) {
      binding.firstView.setVisibility(View.GONE);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tabLayout
          .getLayoutParams();
      params.topMargin = -DensityUtil.dp2px(APP.getInstance(), 12.0F);
      binding.tabLayout.setLayoutParams(params);
    }


  }

  @Override
  public void initListener() {
    // The lists are rebuilt in a fixed order (swap, order book, stop limit, block trade, fiat), so
    // each page's position depends on which earlier pages were enabled.
    titles = new ArrayList<>();
    fragments = new ArrayList<>();
    if (AccountUtils.isAlwaysEnabled()) {
      swapFragment = new TradeMixSwapFragment();
    }
    spotFragment = new TradeSpotFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("type", true);
    if (swapFragment != null) {
      swapFragment.setArguments(bundle);
    }

    // Created even when not added, so the FunctionCheckUpdated event can append it later.
    fiatFragment = new FiatFragment();

    if (RemoteSettings.get(APP.getInstance()).S0("swap")) {
      titles.add(AppResources.getString(2131888447));
      fragments.add(swapFragment);
    }
    if (RemoteSettings.get(APP.getInstance()).S0("order_book")) {
      titles.add(AppResources.getString(2131887886));
      fragments.add(spotFragment);
    }

    if (RemoteSettings.get(APP.getInstance()).S0("dex_stop_limit")) {
      titles.add(AppResources.getString(2131886835));
      stopLimitFragment = new StopLimitFragment();
      fragments.add(stopLimitFragment);
    }

    if (RemoteSettings.get(APP.getInstance()).S0("block_trade")) {
      titles.add(AppResources.getString(2131886514));
      cexSwapFragment = new CexSwapFragment();
      fragments.add(cexSwapFragment);
    }
    if (AccountServices.getInstance(APP.getInstance()).g()) {
      if (RemoteSettings.get(APP.getInstance()).S0("fiat")) {
        titles.add(AppResources.getString(2131887126));
        fragments.add(fiatFragment);
      }
    }
    // Setting the limit to the page count keeps every page created while swiping, so no page is
    // torn down and rebuilt.
    binding.viewPager.setOffscreenPageLimit(fragments.size());
    pageAdapter = new ViewPageAdapter2(getChildFragmentManager(), fragments, titles);
    binding.viewPager.setAdapter(pageAdapter);
    binding.tabLayout.setViewPager(binding.viewPager);
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      /**
       * select tab
       */
      @Override
      public void onPageSelected(int i) {
        previousIndex = currentIndex;
        currentIndex = i;
        Fragment fragment = fragments.get(i);
        if (fragment instanceof CexSwapFragment) {
          AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "TradeClick",
              "BlockTrade");
          // Acceptance is stored in WalletPrefsStore under a key from DefiMarketCache and defaults
          // to false when it has never been written.
          boolean agreed = (boolean) WalletPrefsStore.readValue(getActivity(), DefiMarketCache.getRiskKnowledgeUrl("BTRADE-"), Boolean.FALSE);
          if (!agreed) {
            Dialog blockTradeNoticeDialog = new BlockTradeNoticeDialog(getActivity());
            blockTradeNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                // The flag is read again after the dialog closes, because the dialog may have
                // stored acceptance. If it still reads false, the pager goes back to
                // previousIndex.
                boolean agreed = (boolean) WalletPrefsStore.readValue(getActivity(), DefiMarketCache.getRiskKnowledgeUrl("BTRADE-"), Boolean.FALSE);
                // go back to the previous tab when the notice was not accepted
                if (!agreed) {
                  binding.viewPager.setCurrentItem(previousIndex);
                }
              }
            });
            blockTradeNoticeDialog.show();
          }
        } else if (fragment instanceof StopLimitFragment) {
          AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "TradeClick",
              "StopLimit");
          // This notice appears only once: the flag is written true right after show(), however
          // the dialog is then closed.
          boolean agreed = (boolean) WalletPrefsStore.readValue(getActivity(), "quanolio:STOP_LIMIT_NOTICE", Boolean.FALSE);
          if (!agreed) {
            StopLimitNoticeDialog blockTradeNoticeDialog = new StopLimitNoticeDialog(getActivity());
            blockTradeNoticeDialog.show();
            WalletPrefsStore.writeValue(getActivity(), "quanolio:STOP_LIMIT_NOTICE", Boolean.TRUE);
          }
        } else if (fragment instanceof TradeMixSwapFragment) {
          AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "TradeClick", "Swap");

        } else if (fragment instanceof TradeSpotFragment) {
          AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "TradeClick",
              "Orderbook");
        } else if (fragment instanceof FiatFragment) {
          AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "TradeClick", "Fiat");

        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }

      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }
    });

  }


}
