package quanolio.defi.wallet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;
import quanolio.defi.wallet.databinding.FragmentWalletChoosePayBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateAddressBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateAmountBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseLayerBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseNewFromBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseOwnerBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChoosePayLayerBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseRandomBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseWalletBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateConfirmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateConfirmOrderBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateEnsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateIknowConfirmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePActiviteBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePAssetsTypeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePChooseFeeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePConfirmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePFeeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePIknowBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePIknowItemBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePSubmitBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletCreateProgressBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletRecoverCloudBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletSetEnsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletUpgradeContractNoticeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletUpgradeContractWaitApproveBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletVerifyBindingImpl;
import quanolio.defi.wallet.databinding.GuidepageLayer2CreateaccountFragmentBindingImpl;
import quanolio.defi.wallet.databinding.GuidepageNowalletMainFragmentBindingImpl;
import quanolio.defi.wallet.databinding.HeadAmmAllAmountBindingImpl;
import quanolio.defi.wallet.databinding.HeadAmmFragmentBindingImpl;
import quanolio.defi.wallet.databinding.HeadDappSearchBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexBalanceDetailsBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexDetailsDepthBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexMarketExchangeBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexMarketSearchBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexOrderDetailsBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexStopLimitBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexStopLimitDetailsBindingImpl;
import quanolio.defi.wallet.databinding.HeadDexquotationSearchBindingImpl;
import quanolio.defi.wallet.databinding.HeadGuardianMeprotectBindingImpl;
import quanolio.defi.wallet.databinding.HeadGuardianapproveFragmentBindingImpl;
import quanolio.defi.wallet.databinding.HeadInvestOverviewBindingImpl;
import quanolio.defi.wallet.databinding.HeadRedPacketMainBindingImpl;
import quanolio.defi.wallet.databinding.HeadTaikoTaskBindingImpl;
import quanolio.defi.wallet.databinding.HeadWalletCreateAddressBindingImpl;
import quanolio.defi.wallet.databinding.HeadWalletManagerBindingImpl;
import quanolio.defi.wallet.databinding.HeadWithdrawMiningBindingImpl;
import quanolio.defi.wallet.databinding.HeaderVaultDashboardBindingImpl;
import quanolio.defi.wallet.databinding.ItemAddressOriginBindingImpl;
import quanolio.defi.wallet.databinding.LayoutButtonConfirmBindingImpl;
import quanolio.defi.wallet.databinding.LayoutCountdownBindingImpl;
import quanolio.defi.wallet.databinding.LayoutMarketDetailsTitleBindingImpl;
import quanolio.defi.wallet.databinding.LayoutTokenItemBindingImpl;

/**
 * Resolves a binding class from a layout id and the tag on the layout's root view. There are two
 * paths: createBindingForTag takes a single view and an id from 451 to 500, and getDataBinder
 * takes an array of views and goes through layoutIds first. Both return null for ids they do not
 * handle and throw when the id is known but the tag does not match the expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * 555 is only the starting capacity; the array grows past it if more keys are put. The field is
   * public, static and mutable, so an entry written from anywhere changes what getDataBinder
   * returns for that layoutId. Keys are the layout ids passed to getDataBinder; values are the ids
   * its switch tests.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(555);

  /**
   * Builds the binding for one root view. bindingComponent and view are handed to the binding
   * constructor as they are, with no check on either.
   */
  public final ViewDataBinding createBindingForTag(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // internalId is switched on directly, with no lookup through layoutIds. Only 451 to 500 are
    // handled here; every other value, including the 525 to 536 range used in getDataBinder, falls
    // out of the switch and returns null.
    switch (internalId) {
      case 451: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and ends in the IllegalArgumentException below, with "Received:
        // null" in its message. Unlike getDataBinder, this method has no separate null-tag check.
        // The match is exact, including the "layout/" prefix and the "_0" suffix.
        if ("layout/fragment_wallet_choose_pay_0".equals(tag)) {
          return new FragmentWalletChoosePayBindingImpl(bindingComponent, view);
        }
        // Each case either returns a binding or throws, so no case falls through into the next.
        // The message names the layout expected for this id, which shows whether the id or the
        // view's tag is the one that does not fit.
        throw new IllegalArgumentException("The tag for fragment_wallet_choose_pay is invalid. Received: " + tag);
      }
      case 452: {
        if ("layout/fragment_wallet_create_address_0".equals(tag)) {
          return new FragmentWalletCreateAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_address is invalid. Received: " + tag);
      }
      case 453: {
        if ("layout/fragment_wallet_create_amount_0".equals(tag)) {
          return new FragmentWalletCreateAmountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_amount is invalid. Received: " + tag);
      }
      case 454: {
        if ("layout/fragment_wallet_create_choose_layer_0".equals(tag)) {
          return new FragmentWalletCreateChooseLayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_layer is invalid. Received: " + tag);
      }
      case 455: {
        if ("layout/fragment_wallet_create_choose_new_from_0".equals(tag)) {
          return new FragmentWalletCreateChooseNewFromBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_new_from is invalid. Received: " + tag);
      }
      case 456: {
        if ("layout/fragment_wallet_create_choose_owner_0".equals(tag)) {
          return new FragmentWalletCreateChooseOwnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_owner is invalid. Received: " + tag);
      }
      case 457: {
        if ("layout/fragment_wallet_create_choose_pay_layer_0".equals(tag)) {
          return new FragmentWalletCreateChoosePayLayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_pay_layer is invalid. Received: " + tag);
      }
      case 458: {
        if ("layout/fragment_wallet_create_choose_random_0".equals(tag)) {
          return new FragmentWalletCreateChooseRandomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_random is invalid. Received: " + tag);
      }
      case 459: {
        if ("layout/fragment_wallet_create_choose_wallet_0".equals(tag)) {
          return new FragmentWalletCreateChooseWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_choose_wallet is invalid. Received: " + tag);
      }
      case 460: {
        if ("layout/fragment_wallet_create_confirm_0".equals(tag)) {
          return new FragmentWalletCreateConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_confirm is invalid. Received: " + tag);
      }
      case 461: {
        if ("layout/fragment_wallet_create_confirm_order_0".equals(tag)) {
          return new FragmentWalletCreateConfirmOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_confirm_order is invalid. Received: " + tag);
      }
      case 462: {
        if ("layout/fragment_wallet_create_ens_0".equals(tag)) {
          return new FragmentWalletCreateEnsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_ens is invalid. Received: " + tag);
      }
      case 463: {
        if ("layout/fragment_wallet_create_iknow_confirm_0".equals(tag)) {
          return new FragmentWalletCreateIknowConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_iknow_confirm is invalid. Received: " + tag);
      }
      case 464: {
        if ("layout/fragment_wallet_create_p_activite_0".equals(tag)) {
          return new FragmentWalletCreatePActiviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_activite is invalid. Received: " + tag);
      }
      case 465: {
        if ("layout/fragment_wallet_create_p_assets_type_0".equals(tag)) {
          return new FragmentWalletCreatePAssetsTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_assets_type is invalid. Received: " + tag);
      }
      case 466: {
        if ("layout/fragment_wallet_create_p_choose_fee_0".equals(tag)) {
          return new FragmentWalletCreatePChooseFeeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_choose_fee is invalid. Received: " + tag);
      }
      case 467: {
        if ("layout/fragment_wallet_create_p_confirm_0".equals(tag)) {
          return new FragmentWalletCreatePConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_confirm is invalid. Received: " + tag);
      }
      case 468: {
        if ("layout/fragment_wallet_create_p_fee_0".equals(tag)) {
          return new FragmentWalletCreatePFeeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_fee is invalid. Received: " + tag);
      }
      case 469: {
        if ("layout/fragment_wallet_create_p_iknow_0".equals(tag)) {
          return new FragmentWalletCreatePIknowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_iknow is invalid. Received: " + tag);
      }
      case 470: {
        if ("layout/fragment_wallet_create_p_iknow_item_0".equals(tag)) {
          return new FragmentWalletCreatePIknowItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_iknow_item is invalid. Received: " + tag);
      }
      case 471: {
        if ("layout/fragment_wallet_create_p_submit_0".equals(tag)) {
          return new FragmentWalletCreatePSubmitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_p_submit is invalid. Received: " + tag);
      }
      case 472: {
        if ("layout/fragment_wallet_create_progress_0".equals(tag)) {
          return new FragmentWalletCreateProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_create_progress is invalid. Received: " + tag);
      }
      case 473: {
        if ("layout/fragment_wallet_recover_cloud_0".equals(tag)) {
          return new FragmentWalletRecoverCloudBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_recover_cloud is invalid. Received: " + tag);
      }
      case 474: {
        if ("layout/fragment_wallet_set_ens_0".equals(tag)) {
          return new FragmentWalletSetEnsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_set_ens is invalid. Received: " + tag);
      }
      case 475: {
        if ("layout/fragment_wallet_upgrade_contract_notice_0".equals(tag)) {
          return new FragmentWalletUpgradeContractNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_upgrade_contract_notice is invalid. Received: " + tag);
      }
      case 476: {
        if ("layout/fragment_wallet_upgrade_contract_wait_approve_0".equals(tag)) {
          return new FragmentWalletUpgradeContractWaitApproveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_upgrade_contract_wait_approve is invalid. Received: " + tag);
      }
      case 477: {
        if ("layout/fragment_wallet_verify_0".equals(tag)) {
          return new FragmentWalletVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_verify is invalid. Received: " + tag);
      }
      case 478: {
        if ("layout/guidepage_layer2_createaccount_fragment_0".equals(tag)) {
          return new GuidepageLayer2CreateaccountFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guidepage_layer2_createaccount_fragment is invalid. Received: " + tag);
      }
      case 479: {
        if ("layout/guidepage_nowallet_main_fragment_0".equals(tag)) {
          return new GuidepageNowalletMainFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guidepage_nowallet_main_fragment is invalid. Received: " + tag);
      }
      case 480: {
        if ("layout/head_amm_all_amount_0".equals(tag)) {
          return new HeadAmmAllAmountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_amm_all_amount is invalid. Received: " + tag);
      }
      case 481: {
        if ("layout/head_amm_fragment_0".equals(tag)) {
          return new HeadAmmFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_amm_fragment is invalid. Received: " + tag);
      }
      case 482: {
        if ("layout/head_dapp_search_0".equals(tag)) {
          return new HeadDappSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dapp_search is invalid. Received: " + tag);
      }
      case 483: {
        if ("layout/head_dex_balance_details_0".equals(tag)) {
          return new HeadDexBalanceDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_balance_details is invalid. Received: " + tag);
      }
      case 484: {
        if ("layout/head_dex_details_depth_0".equals(tag)) {
          return new HeadDexDetailsDepthBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_details_depth is invalid. Received: " + tag);
      }
      case 485: {
        if ("layout/head_dex_market_exchange_0".equals(tag)) {
          return new HeadDexMarketExchangeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_market_exchange is invalid. Received: " + tag);
      }
      case 486: {
        if ("layout/head_dex_market_search_0".equals(tag)) {
          return new HeadDexMarketSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_market_search is invalid. Received: " + tag);
      }
      case 487: {
        if ("layout/head_dex_order_details_0".equals(tag)) {
          return new HeadDexOrderDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_order_details is invalid. Received: " + tag);
      }
      case 488: {
        if ("layout/head_dex_stop_limit_0".equals(tag)) {
          return new HeadDexStopLimitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_stop_limit is invalid. Received: " + tag);
      }
      case 489: {
        if ("layout/head_dex_stop_limit_details_0".equals(tag)) {
          return new HeadDexStopLimitDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dex_stop_limit_details is invalid. Received: " + tag);
      }
      case 490: {
        if ("layout/head_dexquotation_search_0".equals(tag)) {
          return new HeadDexquotationSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_dexquotation_search is invalid. Received: " + tag);
      }
      case 491: {
        if ("layout/head_guardian_meprotect_0".equals(tag)) {
          return new HeadGuardianMeprotectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_guardian_meprotect is invalid. Received: " + tag);
      }
      case 492: {
        if ("layout/head_guardianapprove_fragment_0".equals(tag)) {
          return new HeadGuardianapproveFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_guardianapprove_fragment is invalid. Received: " + tag);
      }
      case 493: {
        if ("layout/head_invest_overview_0".equals(tag)) {
          return new HeadInvestOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_invest_overview is invalid. Received: " + tag);
      }
      case 494: {
        if ("layout/head_red_packet_main_0".equals(tag)) {
          return new HeadRedPacketMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_red_packet_main is invalid. Received: " + tag);
      }
      case 495: {
        if ("layout/head_taiko_task_0".equals(tag)) {
          return new HeadTaikoTaskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_taiko_task is invalid. Received: " + tag);
      }
      case 496: {
        if ("layout/head_wallet_create_address_0".equals(tag)) {
          return new HeadWalletCreateAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_wallet_create_address is invalid. Received: " + tag);
      }
      case 497: {
        if ("layout/head_wallet_manager_0".equals(tag)) {
          return new HeadWalletManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_wallet_manager is invalid. Received: " + tag);
      }
      case 498: {
        if ("layout/head_withdraw_mining_0".equals(tag)) {
          return new HeadWithdrawMiningBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_withdraw_mining is invalid. Received: " + tag);
      }
      case 499: {
        if ("layout/header_vault_dashboard_0".equals(tag)) {
          return new HeaderVaultDashboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_vault_dashboard is invalid. Received: " + tag);
      }
      case 500: {
        if ("layout/item_address_origin_0".equals(tag)) {
          return new ItemAddressOriginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_address_origin is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case. Null here means the id is not handled by this method,
    // not that a tag was wrong.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard comes first so that views[0] below cannot throw a NullPointerException or an
    // ArrayIndexOutOfBoundsException. A null or empty array returns null even when layoutId is
    // mapped.
    if(views == null || views.length == 0) {
      return null;
    }
    // The switch below runs on the value stored for layoutId, not on layoutId itself, which is
    // only the key. The cases 525, 527, 531 and 536 are such stored values.
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for a key that was never put, so any layoutId without an entry
    // in layoutIds skips the tag check and yields null rather than throwing. Stored values must
    // therefore be positive; a mapping to 0 would look the same as no mapping at all.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only views[0] is checked here; the tags of the other views in the array are never read. A
      // null tag raises a plain RuntimeException, while a non-null tag that matches no case string
      // raises IllegalArgumentException, so a caller catching only the latter will not see the
      // null case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case passes the whole views array to the constructor, not just views[0], even though
      // only views[0] decided which case matched.
      switch(localizedLayoutId) {
        case  525: {
          if ("layout/layout_button_confirm_0".equals(tag)) {
            return new LayoutButtonConfirmBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_button_confirm is invalid. Received: " + tag);
        }
        case  527: {
          if ("layout/layout_countdown_0".equals(tag)) {
            return new LayoutCountdownBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_countdown is invalid. Received: " + tag);
        }
        case  531: {
          if ("layout/layout_market_details_title_0".equals(tag)) {
            return new LayoutMarketDetailsTitleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_market_details_title is invalid. Received: " + tag);
        }
        case  536: {
          if ("layout/layout_token_item_0".equals(tag)) {
            return new LayoutTokenItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_token_item is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when localizedLayoutId is positive but is none of the four cases above, so a
    // stored value with no case gives null rather than an exception.
    return null;
  }

  // Maps layout tag keys to layout ids.
  public static class LayoutIdLookup {
    /**
     * This field is declared above the static block, and Java runs static initializers in textual
     * order, so layoutKeys is already constructed when registerLayouts and fillLayoutIds run. With
     * the declaration moved below the block, reads made from those calls would see null. With the
     * default load factor, a requested capacity of 555 rounds up to a table of 1024 buckets, which
     * holds up to 768 entries before the first resize.
     */
    public static final HashMap<String, Integer> layoutKeys = new HashMap<String, Integer>(555);

    static {
      // registerLayouts is called before fillLayoutIds. Both run exactly once, when LayoutIdLookup
      // itself is first initialized; loading DataBinderMapperImpl alone does not run this block.
      registerLayouts();
      fillLayoutIds();
    }
  }
}
