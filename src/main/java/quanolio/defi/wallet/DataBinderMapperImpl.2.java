package quanolio.defi.wallet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.databinding.ActAuthWalletsBindingImpl;
import quanolio.defi.wallet.databinding.ActBlindBoxDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActBrowserWalletStatusBindingImpl;
import quanolio.defi.wallet.databinding.ActCexSwapRecordsBindingImpl;
import quanolio.defi.wallet.databinding.ActCollectionDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActContainerBindingImpl;
import quanolio.defi.wallet.databinding.ActDapp2BindingImpl;
import quanolio.defi.wallet.databinding.ActDappBindingImpl;
import quanolio.defi.wallet.databinding.ActDexChangeItem2BindingImpl;
import quanolio.defi.wallet.databinding.ActDexChangeItemBindingImpl;
import quanolio.defi.wallet.databinding.ActDexTokenDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActDualSuccessBindingImpl;
import quanolio.defi.wallet.databinding.ActExclusiveNotifyDisplayBindingImpl;
import quanolio.defi.wallet.databinding.ActExclusiveRecipientsBindingImpl;
import quanolio.defi.wallet.databinding.ActExclusiveRpBindingImpl;
import quanolio.defi.wallet.databinding.ActForgetAddressBindingImpl;
import quanolio.defi.wallet.databinding.ActMigrateNoticeBindingImpl;
import quanolio.defi.wallet.databinding.ActMyDualInvestBindingImpl;
import quanolio.defi.wallet.databinding.ActMyInvestBindingImpl;
import quanolio.defi.wallet.databinding.ActNftShowBindingImpl;
import quanolio.defi.wallet.databinding.ActOpenBlindBoxBindingImpl;
import quanolio.defi.wallet.databinding.ActOpenTargetRpBindingImpl;
import quanolio.defi.wallet.databinding.ActRedPacketClaimBindingImpl;
import quanolio.defi.wallet.databinding.ActRedPacketNftClaimBindingImpl;
import quanolio.defi.wallet.databinding.ActReferralShareBindingImpl;
import quanolio.defi.wallet.databinding.ActRiskReminderBindingImpl;
import quanolio.defi.wallet.databinding.ActSearchMarketBindingImpl;
import quanolio.defi.wallet.databinding.ActSingleFragmentBindingImpl;
import quanolio.defi.wallet.databinding.ActTargetsListBindingImpl;
import quanolio.defi.wallet.databinding.ActTokenDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActUtilityBindingImpl;
import quanolio.defi.wallet.databinding.ActivateNftDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAboutBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAccountDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAccountManagementBindingImpl;
import quanolio.defi.wallet.databinding.ActivityActiviteQuanolioAccountBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAddGuardianBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAddGuardianFeeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAdjustGasBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAllRewardsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmInBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmOutBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmPoolBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAmmRecordsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityAutoReinvestBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCexRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityChangePwdBindingImpl;
import quanolio.defi.wallet.databinding.ActivityChoose2faWalletBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the indices that internalGetViewDataBinding
   * switches on. The initial capacity of 555 matches the highest index stored, so filling every
   * range should need no regrowth, though put still grows the array if more keys arrive. A key
   * that is never put reads back as 0 from get, and no case handles 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(555);

  // Maps layout resource ids to the internal layout indices 501 to 555.
  public static void fillLayoutIds501To555() {
    // Local alias for the shared static table; every put below changes the map that all callers
    // read.
    SparseIntArray ids = DataBinderMapperImpl.layoutIds;
    // Resource ids are not contiguous: 2131493493 and 2131493494 are skipped between indices 501
    // and 502. Looking one of them up gives the default 0, so internalGetViewDataBinding returns
    // null for it.
    ids.put(2131493492, 501);
    ids.put(2131493495, 502);
    ids.put(2131493496, 503);
    ids.put(2131493497, 504);
    ids.put(2131493498, 505);
    ids.put(2131493501, 506);
    ids.put(2131493503, 507);
    ids.put(2131493504, 508);
    ids.put(2131493507, 509);
    ids.put(2131493508, 510);
    ids.put(2131493515, 511);
    ids.put(2131493518, 512);
    ids.put(2131493523, 513);
    ids.put(2131493524, 514);
    ids.put(2131493525, 515);
    ids.put(2131493529, 516);
    ids.put(2131493533, 517);
    ids.put(2131493534, 518);
    ids.put(2131493536, 519);
    ids.put(2131493538, 520);
    ids.put(2131493539, 521);
    ids.put(2131493540, 522);
    ids.put(2131493541, 523);
    ids.put(2131493542, 524);
    ids.put(2131493545, 525);
    ids.put(2131493546, 526);
    ids.put(2131493548, 527);
    ids.put(2131493550, 528);
    ids.put(2131493552, 529);
    ids.put(2131493554, 530);
    ids.put(2131493555, 531);
    ids.put(2131493556, 532);
    ids.put(2131493557, 533);
    // The step from 2131493557 to 2131493566 still advances the index by one (533 to 534), because
    // indices count only mapped layouts, not resource ids.
    ids.put(2131493566, 534);
    ids.put(2131493567, 535);
    ids.put(2131493568, 536);
    ids.put(2131493569, 537);
    ids.put(2131493570, 538);
    ids.put(2131493571, 539);
    ids.put(2131493579, 540);
    // The key jumps by 86 here while the index moves from 540 to 541. Indices stay dense even
    // where resource ids are sparse.
    ids.put(2131493665, 541);
    ids.put(2131493668, 542);
    ids.put(2131493669, 543);
    ids.put(2131493689, 544);
    ids.put(2131493690, 545);
    ids.put(2131493698, 546);
    ids.put(2131493711, 547);
    ids.put(2131493712, 548);
    ids.put(2131493713, 549);
    ids.put(2131493714, 550);
    ids.put(2131493715, 551);
    ids.put(2131493718, 552);
    ids.put(2131493719, 553);
    ids.put(2131493720, 554);
    // 555 is the last index and equals the capacity given to layoutIds.
    ids.put(2131493722, 555);
  }

  /**
   * localizedLayoutId is a value taken from layoutIds, not a raw resource id. tag is the root
   * view's tag, and each case accepts only the exact "layout/<name>_0" string for its index. Any
   * index without a case, including 0 for an unmapped id and the indices 51 to 555 this switch
   * does not list, falls through to the null return, so callers must handle null.
   */
  public final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Indices follow layout names in sorted order, not binding class names. For example,
      // act_dapp is 7 and act_dapp2 is 8, even though ActDapp2BindingImpl sorts first among the
      // imports. An index added to layoutIds must name the same layout as the case that handles
      // it.
      case  1: {
        // The literal is the receiver of equals, so a null tag just fails the check and is
        // reported as "Received: null" instead of raising a NullPointerException.
        if ("layout/act_auth_wallets_0".equals(tag)) {
          return new ActAuthWalletsBindingImpl(component, view);
        }
        // A tag mismatch means the view was not inflated from the layout this index names.
        // Throwing here stops a binding from being built over a view tree with the wrong shape.
        throw new IllegalArgumentException("The tag for act_auth_wallets is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/act_blind_box_detail_0".equals(tag)) {
          return new ActBlindBoxDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_blind_box_detail is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/act_browser_wallet_status_0".equals(tag)) {
          return new ActBrowserWalletStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_browser_wallet_status is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/act_cex_swap_records_0".equals(tag)) {
          return new ActCexSwapRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_cex_swap_records is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/act_collection_details_0".equals(tag)) {
          return new ActCollectionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_collection_details is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/act_container_0".equals(tag)) {
          return new ActContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_container is invalid. Received: " + tag);
      }
      // The case for act_dapp (7) must stay paired with ActDappBindingImpl, and act_dapp2 (8) with
      // ActDapp2BindingImpl. Swapping them would pass the tag check only for the wrong layout and
      // throw for the right one.
      case  7: {
        if ("layout/act_dapp_0".equals(tag)) {
          return new ActDappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dapp is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/act_dapp2_0".equals(tag)) {
          return new ActDapp2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dapp2 is invalid. Received: " + tag);
      }
      // act_dex_change_item (9) and act_dex_change_item2 (10) follow the same name-order rule as
      // the act_dapp pair.
      case  9: {
        if ("layout/act_dex_change_item_0".equals(tag)) {
          return new ActDexChangeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dex_change_item is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/act_dex_change_item2_0".equals(tag)) {
          return new ActDexChangeItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dex_change_item2 is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/act_dex_token_detail_0".equals(tag)) {
          return new ActDexTokenDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dex_token_detail is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/act_dual_success_0".equals(tag)) {
          return new ActDualSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_dual_success is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/act_exclusive_notify_display_0".equals(tag)) {
          return new ActExclusiveNotifyDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_exclusive_notify_display is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/act_exclusive_recipients_0".equals(tag)) {
          return new ActExclusiveRecipientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_exclusive_recipients is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/act_exclusive_rp_0".equals(tag)) {
          return new ActExclusiveRpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_exclusive_rp is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/act_forget_address_0".equals(tag)) {
          return new ActForgetAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_forget_address is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/act_migrate_notice_0".equals(tag)) {
          return new ActMigrateNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_migrate_notice is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/act_my_dual_invest_0".equals(tag)) {
          return new ActMyDualInvestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_dual_invest is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/act_my_invest_0".equals(tag)) {
          return new ActMyInvestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_invest is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/act_nft_show_0".equals(tag)) {
          return new ActNftShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_nft_show is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/act_open_blind_box_0".equals(tag)) {
          return new ActOpenBlindBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_open_blind_box is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/act_open_target_rp_0".equals(tag)) {
          return new ActOpenTargetRpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_open_target_rp is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/act_red_packet_claim_0".equals(tag)) {
          return new ActRedPacketClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_red_packet_claim is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/act_red_packet_nft_claim_0".equals(tag)) {
          return new ActRedPacketNftClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_red_packet_nft_claim is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/act_referral_share_0".equals(tag)) {
          return new ActReferralShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_referral_share is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/act_risk_reminder_0".equals(tag)) {
          return new ActRiskReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_risk_reminder is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/act_search_market_0".equals(tag)) {
          return new ActSearchMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_search_market is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/act_single_fragment_0".equals(tag)) {
          return new ActSingleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_single_fragment is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/act_targets_list_0".equals(tag)) {
          return new ActTargetsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_targets_list is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/act_token_detail_0".equals(tag)) {
          return new ActTokenDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_token_detail is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/act_utility_0".equals(tag)) {
          return new ActUtilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_utility is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activate_nft_details_0".equals(tag)) {
          return new ActivateNftDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activate_nft_details is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_account_details_0".equals(tag)) {
          return new ActivityAccountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_account_management_0".equals(tag)) {
          return new ActivityAccountManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
      }
      case  36: {
        // The tag string and class name keep the layout's own spelling "activite", and the tag
        // must match the layout name exactly for the check to pass.
        if ("layout/activity_activite_quanolio_account_0".equals(tag)) {
          return new ActivityActiviteQuanolioAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activite_quanolio_account is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_add_guardian_0".equals(tag)) {
          return new ActivityAddGuardianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_guardian is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_add_guardian_fee_0".equals(tag)) {
          return new ActivityAddGuardianFeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_guardian_fee is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_adjust_gas_0".equals(tag)) {
          return new ActivityAdjustGasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adjust_gas is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_all_rewards_0".equals(tag)) {
          return new ActivityAllRewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_rewards is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_amm_0".equals(tag)) {
          return new ActivityAmmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_amm_in_0".equals(tag)) {
          return new ActivityAmmInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm_in is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_amm_out_0".equals(tag)) {
          return new ActivityAmmOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm_out is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_amm_pool_0".equals(tag)) {
          return new ActivityAmmPoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm_pool is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_amm_record_details_0".equals(tag)) {
          return new ActivityAmmRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm_record_details is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/activity_amm_records_0".equals(tag)) {
          return new ActivityAmmRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amm_records is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/activity_auto_reinvest_0".equals(tag)) {
          return new ActivityAutoReinvestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_reinvest is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/activity_cex_record_details_0".equals(tag)) {
          return new ActivityCexRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cex_record_details is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/activity_change_pwd_0".equals(tag)) {
          return new ActivityChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
      }
      case  50: {
        // The tag keeps the underscore in "choose_2fa", while the class name folds it into
        // Choose2fa. Only the tag string is compared.
        if ("layout/activity_choose_2fa_wallet_0".equals(tag)) {
          return new ActivityChoose2faWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_2fa_wallet is invalid. Received: " + tag);
      }
    }
    // Reached for any index with no case. Unlike a bad tag, this path does not throw.
    return null;
  }

}
