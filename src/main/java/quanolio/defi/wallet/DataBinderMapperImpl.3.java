package quanolio.defi.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.ActivityChooseExpiredDaysBindingImpl;
import quanolio.defi.wallet.databinding.ActivityChooseNftBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCoinDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCommonClaimSuccessBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCompoundEnterAmountBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCompoundMainBindingImpl;
import quanolio.defi.wallet.databinding.ActivityContactListBindingImpl;
import quanolio.defi.wallet.databinding.ActivityContactListSelectorBindingImpl;
import quanolio.defi.wallet.databinding.ActivityContactsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityContainerWithTitleBindingImpl;
import quanolio.defi.wallet.databinding.ActivityContractVersionBindingImpl;
import quanolio.defi.wallet.databinding.ActivityCreateMnemonicBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDailyLimitBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDappMainBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDappMoreBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDappSearchBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDappSettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDappWebBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDefalutWebviewBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDefiApyChartBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDefiInvestmentBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDefiRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDeveloperModeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexBalanceDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexFeeClaimSuccessBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexFeeRewardsDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexMarketDetailsEasyBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexMarketExchangeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexMarketSearchBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexQuotationSearchBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexTokenEarnBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDexTokenTransactionsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDialogDefaultBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDialogFragmentBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentMainBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentOldBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentStep2BindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentStep3BindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityDualSettledBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEditFavoriteBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEditFavoriteTokenBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEoaBackupmnemonicBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEoaBackuptipsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEoaOutputWalletBindingImpl;
import quanolio.defi.wallet.databinding.ActivityEoaWalletNameBindingImpl;
import quanolio.defi.wallet.databinding.ActivityErrorLogBindingImpl;
import quanolio.defi.wallet.databinding.ActivityExclusiveRpDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityExclusiveTargetsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityFeeRewardClaimBindingImpl;

/**
 * Maps a numeric layout id plus the view's tag to the binding class for that layout. Only ids 51
 * to 100 are handled here, and each id is tied to exactly one tag string and one binding class.
 * Changing one of the three without the others breaks that layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 51..100 after checking the view's tag;
  // returns null for ids outside this range.
  public final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every case either returns or throws inside its own braces, so control never falls through
    // into the next case. A case added here must end the same way.
    switch(localizedLayoutId) {
      // Ids and layout names run in the same alphabetical order in this range, for example 51 is
      // activity_choose_expired_days and 52 is activity_choose_nft. Inserting a layout into the
      // middle of the list would mean renumbering every later case to keep that order.
      case 51: {
        // The constant is the receiver of equals, so a null tag gives false and reaches the throw
        // below rather than causing a NullPointerException. The match is exact and case-sensitive,
        // including the "layout/" prefix and the "_0" suffix.
        if ("layout/activity_choose_expired_days_0".equals(tag)) {
          return new ActivityChooseExpiredDaysBindingImpl(component, view);
        }
        // A known id with a wrong tag throws, while an unknown id returns null at the bottom. The
        // caller can therefore tell "not handled here" apart from "view does not belong to this
        // layout". The message shows the received value, which prints as "null" when no tag is
        // set.
        throw new IllegalArgumentException("The tag for activity_choose_expired_days is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_choose_nft_0".equals(tag)) {
          return new ActivityChooseNftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_nft is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_coin_details_0".equals(tag)) {
          return new ActivityCoinDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_details is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_common_claim_success_0".equals(tag)) {
          return new ActivityCommonClaimSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_claim_success is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_compound_enter_amount_0".equals(tag)) {
          return new ActivityCompoundEnterAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compound_enter_amount is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_compound_main_0".equals(tag)) {
          return new ActivityCompoundMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compound_main is invalid. Received: " + tag);
      }
      case 57: {
        // The tag must equal this string exactly, so "layout/activity_contact_list_selector_0"
        // does not match here even though it starts with the same text. That view goes only to
        // case 58.
        if ("layout/activity_contact_list_0".equals(tag)) {
          return new ActivityContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
      }
      case 58: {
        // This tag only extends the one in case 57. Because equals compares the whole string,
        // neither case can accept the other's view.
        if ("layout/activity_contact_list_selector_0".equals(tag)) {
          return new ActivityContactListSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list_selector is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_contacts_0".equals(tag)) {
          return new ActivityContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_container_with_title_0".equals(tag)) {
          return new ActivityContainerWithTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_with_title is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_contract_version_0".equals(tag)) {
          return new ActivityContractVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract_version is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_create_mnemonic_0".equals(tag)) {
          return new ActivityCreateMnemonicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_mnemonic is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_daily_limit_0".equals(tag)) {
          return new ActivityDailyLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_limit is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/activity_dapp_main_0".equals(tag)) {
          return new ActivityDappMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_main is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_dapp_more_0".equals(tag)) {
          return new ActivityDappMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_more is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_dapp_search_0".equals(tag)) {
          return new ActivityDappSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_search is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_dapp_setting_0".equals(tag)) {
          return new ActivityDappSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_setting is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_dapp_web_0".equals(tag)) {
          return new ActivityDappWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_web is invalid. Received: " + tag);
      }
      case 69: {
        // This tag string and the binding class name use the same spelling. The layout file name,
        // the tag and the class must stay identical for this case to match.
        if ("layout/activity_defalut_webview_0".equals(tag)) {
          return new ActivityDefalutWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defalut_webview is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/activity_defi_apy_chart_0".equals(tag)) {
          return new ActivityDefiApyChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defi_apy_chart is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_defi_investment_0".equals(tag)) {
          return new ActivityDefiInvestmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defi_investment is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_defi_record_details_0".equals(tag)) {
          return new ActivityDefiRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defi_record_details is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_developer_mode_0".equals(tag)) {
          return new ActivityDeveloperModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_developer_mode is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_dex_balance_detail_0".equals(tag)) {
          return new ActivityDexBalanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_balance_detail is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_dex_fee_claim_success_0".equals(tag)) {
          return new ActivityDexFeeClaimSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_fee_claim_success is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/activity_dex_fee_rewards_details_0".equals(tag)) {
          return new ActivityDexFeeRewardsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_fee_rewards_details is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_dex_market_details_easy_0".equals(tag)) {
          return new ActivityDexMarketDetailsEasyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_market_details_easy is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_dex_market_exchange_0".equals(tag)) {
          return new ActivityDexMarketExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_market_exchange is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_dex_market_search_0".equals(tag)) {
          return new ActivityDexMarketSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_market_search is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_dex_quotation_search_0".equals(tag)) {
          return new ActivityDexQuotationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_quotation_search is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_dex_token_earn_0".equals(tag)) {
          return new ActivityDexTokenEarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_token_earn is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_dex_token_transactions_0".equals(tag)) {
          return new ActivityDexTokenTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dex_token_transactions is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_dialog_default_0".equals(tag)) {
          return new ActivityDialogDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_default is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_dialog_fragment_0".equals(tag)) {
          return new ActivityDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_fragment is invalid. Received: " + tag);
      }
      case 85: {
        // Cases 85 to 88 are four separate dual-investment layouts, each with its own binding
        // class. A view tagged for one of them throws if it is passed with another's id.
        if ("layout/activity_dual_investment_main_0".equals(tag)) {
          return new ActivityDualInvestmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_investment_main is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/activity_dual_investment_old_0".equals(tag)) {
          return new ActivityDualInvestmentOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_investment_old is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/activity_dual_investment_step2_0".equals(tag)) {
          return new ActivityDualInvestmentStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_investment_step2 is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/activity_dual_investment_step3_0".equals(tag)) {
          return new ActivityDualInvestmentStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_investment_step3 is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/activity_dual_record_details_0".equals(tag)) {
          return new ActivityDualRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_record_details is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/activity_dual_settled_0".equals(tag)) {
          return new ActivityDualSettledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dual_settled is invalid. Received: " + tag);
      }
      case 91: {
        // As with cases 57 and 58, this tag is a prefix of the one in case 92. Exact equality
        // keeps activity_edit_favorite and activity_edit_favorite_token from being swapped.
        if ("layout/activity_edit_favorite_0".equals(tag)) {
          return new ActivityEditFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_favorite is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/activity_edit_favorite_token_0".equals(tag)) {
          return new ActivityEditFavoriteTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_favorite_token is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/activity_eoa_backupmnemonic_0".equals(tag)) {
          return new ActivityEoaBackupmnemonicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eoa_backupmnemonic is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/activity_eoa_backuptips_0".equals(tag)) {
          return new ActivityEoaBackuptipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eoa_backuptips is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/activity_eoa_output_wallet_0".equals(tag)) {
          return new ActivityEoaOutputWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eoa_output_wallet is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/activity_eoa_wallet_name_0".equals(tag)) {
          return new ActivityEoaWalletNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eoa_wallet_name is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/activity_error_log_0".equals(tag)) {
          return new ActivityErrorLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error_log is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/activity_exclusive_rp_detail_0".equals(tag)) {
          return new ActivityExclusiveRpDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exclusive_rp_detail is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/activity_exclusive_targets_0".equals(tag)) {
          return new ActivityExclusiveTargetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exclusive_targets is invalid. Received: " + tag);
      }
      case 100: {
        // Case 100 is the upper end of the range covered by this method. Id 101 or above falls to
        // the default and yields null.
        if ("layout/activity_fee_reward_claim_0".equals(tag)) {
          return new ActivityFeeRewardClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fee_reward_claim is invalid. Received: " + tag);
      }
      // Any id outside 51 to 100, including 0 and negative values, ends here. The tag is never
      // examined in that case, so an unknown id with any tag, or none, returns null instead of
      // throwing.
      default:
        return null;
    }
  }
}
