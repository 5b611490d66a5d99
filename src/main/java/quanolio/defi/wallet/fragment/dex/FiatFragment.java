/*
 * Shows two fiat provider entries. Each icon is loaded with Glide from data returned by
 * RemoteSettings, and its view is hidden when that data is missing. Tapping an entry is filtered
 * by DoubleTapGuard and then goes through checkPermit, which hands the callback to
 * ActivityStatusUtils.checkPermission. Only the callback's b method opens a provider flow through
 * TransferOptionsDialog and logs a FiatClick analytics event.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.FeeDialogs;
import com.walletconnect.SoftInput;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentFiatBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.TransferOptionsDialog;

public class FiatFragment extends BaseFragment {

  public FragmentFiatBinding binding;
  /**
   * Set from the "isMainBuySell" argument in initView and left false when the fragment has no
   * arguments.
   */
  public boolean mainBuySell = false;
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    if (binding == null) {
      binding = DataBindingUtil
          .inflate(inflater, 2131493349, container, false);
    }
    return binding.getRoot();
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Hides the soft keyboard when this page becomes the visible one, so input left open on
    // another tab does not stay over it.
    if (isVisibleToUser) {
      SoftInput.hide(binding.getRoot());
    }
  }

  @Override
  public void initData() {
    loadIcons();

  }

  @Override
  public void initView() {
    if (getArguments() != null) {
      mainBuySell = getArguments().getBoolean("isMainBuySell");
    }
    binding.layoutOne.setOnClickListener(this::onBanxaClick);
    binding.layoutTwo.setOnClickListener(this::onRampClick);


  }

  private void loadIcons() {
    // Null data hides imageViewOne. Otherwise iconSource is turned into a URL by
    // AppResources.resolveIconUrl, and one drawable resource is given to the request twice.
    NotificationResponse.NotificationData ramp = RemoteSettings.get(APP.getInstance())
        .w("RAMP", "fiat");
    if (ramp != null) {
      binding.imageViewOne.setVisibility(View.VISIBLE);
      com.bumptech.glide.a.u(getContext())
          .v(AppResources.resolveIconUrl(ramp.iconSource))
          .Z(AppResources.getDrawable(2131231400))
          .i(AppResources.getDrawable(2131231400))
          .f()
          .A0(binding.imageViewOne);
    } else {
      binding.imageViewOne.setVisibility(View.GONE);
    }

    // Same flow for imageViewTwo, but with a resource id passed twice in place of drawables.
    NotificationResponse.NotificationData banxa = RemoteSettings.get(APP.getInstance())
        .w("BANXA", "fiat");
    if (banxa != null) {
      binding.imageViewTwo.setVisibility(View.VISIBLE);
      com.bumptech.glide.a.u(getContext())
          .v(AppResources.resolveIconUrl(banxa.iconSource))
          .Y(2131689528)
          .h(2131689528)
          .f()
          .A0(binding.imageViewTwo);
    } else {
      binding.imageViewTwo.setVisibility(View.GONE);
    }
  }

  @Override
  public void initListener() {
  }

  private void onBanxaClick(View view) {
    // Returns early when DoubleTapGuard reports a repeated tap.
    if (DoubleTapGuard.isFastClick(1L)) {
      return;
    }
    // The a callback is empty, so on that path the tap simply ends; only b opens the flow.
    checkPermit(new FeeDialogs.j() {
      @Override
      public void a(int actionType) {

      }

      @Override
      public void b(int actionType) {
        TransferOptionsDialog.openBanxaRamp((BaseActivity) getActivity());
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "FiatClick",
            "Trade_Banxa");
      }
    });
  }

  private void onRampClick(View view) {
    if (DoubleTapGuard.isFastClick(1L)) {
      return;
    }
    checkPermit(new FeeDialogs.j() {
      @Override
      public void a(int actionType) {

      }

      @Override
      public void b(int actionType) {
        TransferOptionsDialog.openRampAllAssets((BaseActivity) getActivity());
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "FiatClick",
            "Trade_Ramp");
      }
    });
  }

  private void checkPermit(FeeDialogs.j onClick) {
    // Every call builds the same request, a fixed type with action(true), and the outcome arrives
    // only through the callback passed in.
    int action = 999;
    CheckPermissionData permissionData = CheckPermissionData.builder()
        .action(true)
        .type(action)
        .build();
    ActivityStatusUtils.checkPermission(getActivity(), permissionData, onClick);
  }
}
