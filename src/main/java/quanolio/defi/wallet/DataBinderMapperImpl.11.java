package quanolio.defi.wallet;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.FragmentMarketDepthBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMarketHistoryBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMarketRecordsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentOneTradeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentOrderRecordsOpenBindingImpl;
import quanolio.defi.wallet.databinding.FragmentOutputPrivateKeyBindingImpl;
import quanolio.defi.wallet.databinding.FragmentProfileBindingImpl;
import quanolio.defi.wallet.databinding.FragmentQrCodeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentQuotationControlBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRedPacketBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRedPacketMineChildBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRedPacketNftClaimBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRiskReminderBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpChooseTypeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpExclusiveNotifyBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpExclusiveRecipientsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeChild2BindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeChildBindingImpl;
import quanolio.defi.wallet.databinding.FragmentRpSendBindingImpl;
import quanolio.defi.wallet.databinding.FragmentSameAddressInfoBindingImpl;
import quanolio.defi.wallet.databinding.FragmentSecurityOldBindingImpl;
import quanolio.defi.wallet.databinding.FragmentSettingBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTradeControlBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTradeSwapBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferAllowanceBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferChooseFromaccountBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferChooseToBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferChooseTokenBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferConfirmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferResultBindingImpl;
import quanolio.defi.wallet.databinding.FragmentTransferSetcountBindingImpl;
import quanolio.defi.wallet.databinding.FragmentUseropGetGasSettingBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultControlBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultDashboardBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultFaqBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultHomeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultLoanBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultMarketChildBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultOverviewBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultRepayBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultStatusBindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultTrade2BindingImpl;
import quanolio.defi.wallet.databinding.FragmentVaultTradeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWaleltCreateSetPasswordBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletActivateBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletBackupSetPwdBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletBackupingBindingImpl;
import quanolio.defi.wallet.databinding.FragmentWalletBeforeVerificationBindingImpl;

/**
 * Maps layout indices to their binding classes. Each index is paired with exactly one layout tag
 * string and one binding class; the three must change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout indices 401 to 450, checking the view's tag first.
  public final ViewDataBinding createFragmentBinding401To450(DataBindingComponent bindingComponent, View view, int layoutIndex, Object tag) {
    // Only indices 401 to 450 are handled here. Any other index, including negatives and 0, falls
    // to the default branch and returns null without looking at the tag.
    switch(layoutIndex) {
      // Every case follows the same rule. The view's tag must equal the exact string
      // "layout/<layout name>_0", or the call throws rather than building a binding on the wrong
      // view.
      case 401: {
        // The literal is the receiver of equals, so a null tag does not throw
        // NullPointerException. Equality is simply false, and the IllegalArgumentException below
        // reports "Received: null".
        if ("layout/fragment_market_depth_0".equals(tag)) {
          return new FragmentMarketDepthBindingImpl(bindingComponent, view);
        }
        // Throwing here, instead of falling through, keeps a mismatched or untagged view from
        // reaching the next case or the default null.
        throw new IllegalArgumentException("The tag for fragment_market_depth is invalid. Received: " + tag);
      }
      case 402: {
        if ("layout/fragment_market_history_0".equals(tag)) {
          return new FragmentMarketHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_history is invalid. Received: " + tag);
      }
      case 403: {
        if ("layout/fragment_market_records_0".equals(tag)) {
          return new FragmentMarketRecordsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_records is invalid. Received: " + tag);
      }
      case 404: {
        if ("layout/fragment_one_trade_0".equals(tag)) {
          return new FragmentOneTradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_trade is invalid. Received: " + tag);
      }
      case 405: {
        if ("layout/fragment_order_records_open_0".equals(tag)) {
          return new FragmentOrderRecordsOpenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_records_open is invalid. Received: " + tag);
      }
      // The tag is compared as a whole string, so a tag for a layout whose name only shares a
      // prefix with this one never matches this index.
      case 406: {
        if ("layout/fragment_output_private_key_0".equals(tag)) {
          return new FragmentOutputPrivateKeyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_output_private_key is invalid. Received: " + tag);
      }
      case 407: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case 408: {
        if ("layout/fragment_qr_code_0".equals(tag)) {
          return new FragmentQrCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
      }
      case 409: {
        if ("layout/fragment_quotation_control_0".equals(tag)) {
          return new FragmentQuotationControlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quotation_control is invalid. Received: " + tag);
      }
      case 410: {
        if ("layout/fragment_red_packet_0".equals(tag)) {
          return new FragmentRedPacketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet is invalid. Received: " + tag);
      }
      case 411: {
        if ("layout/fragment_red_packet_mine_0".equals(tag)) {
          return new FragmentRedPacketMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet_mine is invalid. Received: " + tag);
      }
      // Index 412 is separate from 411. A "fragment_red_packet_mine_child_0" tag arriving with
      // index 411 throws, because the comparison is whole-string and not a prefix match.
      case 412: {
        if ("layout/fragment_red_packet_mine_child_0".equals(tag)) {
          return new FragmentRedPacketMineChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet_mine_child is invalid. Received: " + tag);
      }
      case 413: {
        if ("layout/fragment_red_packet_nft_claim_0".equals(tag)) {
          return new FragmentRedPacketNftClaimBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet_nft_claim is invalid. Received: " + tag);
      }
      case 414: {
        if ("layout/fragment_risk_reminder_0".equals(tag)) {
          return new FragmentRiskReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_risk_reminder is invalid. Received: " + tag);
      }
      case 415: {
        if ("layout/fragment_rp_choose_type_0".equals(tag)) {
          return new FragmentRpChooseTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_choose_type is invalid. Received: " + tag);
      }
      case 416: {
        if ("layout/fragment_rp_exclusive_notify_0".equals(tag)) {
          return new FragmentRpExclusiveNotifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_exclusive_notify is invalid. Received: " + tag);
      }
      case 417: {
        if ("layout/fragment_rp_exclusive_recipients_0".equals(tag)) {
          return new FragmentRpExclusiveRecipientsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_exclusive_recipients is invalid. Received: " + tag);
      }
      // Indices 418, 419 and 420 share the "fragment_rp_select_type" prefix. Each accepts only its
      // own full tag, so swapping two index values would make both layouts throw on bind.
      case 418: {
        if ("layout/fragment_rp_select_type_0".equals(tag)) {
          return new FragmentRpSelectTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_select_type is invalid. Received: " + tag);
      }
      case 419: {
        if ("layout/fragment_rp_select_type_child_0".equals(tag)) {
          return new FragmentRpSelectTypeChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_select_type_child is invalid. Received: " + tag);
      }
      // The "child2" layout gets its own index, binding class and tag. Its tag string ends in
      // "child2_0", not "child_0" followed by a 2.
      case 420: {
        if ("layout/fragment_rp_select_type_child2_0".equals(tag)) {
          return new FragmentRpSelectTypeChild2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_select_type_child2 is invalid. Received: " + tag);
      }
      case 421: {
        if ("layout/fragment_rp_send_0".equals(tag)) {
          return new FragmentRpSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rp_send is invalid. Received: " + tag);
      }
      case 422: {
        if ("layout/fragment_same_address_info_0".equals(tag)) {
          return new FragmentSameAddressInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_same_address_info is invalid. Received: " + tag);
      }
      case 423: {
        if ("layout/fragment_security_old_0".equals(tag)) {
          return new FragmentSecurityOldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_old is invalid. Received: " + tag);
      }
      case 424: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case 425: {
        if ("layout/fragment_trade_control_0".equals(tag)) {
          return new FragmentTradeControlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_control is invalid. Received: " + tag);
      }
      case 426: {
        if ("layout/fragment_trade_swap_0".equals(tag)) {
          return new FragmentTradeSwapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_swap is invalid. Received: " + tag);
      }
      case 427: {
        if ("layout/fragment_transfer_allowance_0".equals(tag)) {
          return new FragmentTransferAllowanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_allowance is invalid. Received: " + tag);
      }
      case 428: {
        if ("layout/fragment_transfer_choose_fromaccount_0".equals(tag)) {
          return new FragmentTransferChooseFromaccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_choose_fromaccount is invalid. Received: " + tag);
      }
      case 429: {
        if ("layout/fragment_transfer_choose_to_0".equals(tag)) {
          return new FragmentTransferChooseToBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_choose_to is invalid. Received: " + tag);
      }
      case 430: {
        if ("layout/fragment_transfer_choose_token_0".equals(tag)) {
          return new FragmentTransferChooseTokenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_choose_token is invalid. Received: " + tag);
      }
      case 431: {
        if ("layout/fragment_transfer_confirm_0".equals(tag)) {
          return new FragmentTransferConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_confirm is invalid. Received: " + tag);
      }
      case 432: {
        if ("layout/fragment_transfer_result_0".equals(tag)) {
          return new FragmentTransferResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_result is invalid. Received: " + tag);
      }
      case 433: {
        if ("layout/fragment_transfer_setcount_0".equals(tag)) {
          return new FragmentTransferSetcountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_setcount is invalid. Received: " + tag);
      }
      // The tag string and the error message use the same layout name. If a layout is renamed,
      // both must be updated together with the binding class import.
      case 434: {
        if ("layout/fragment_userop_get_gas_setting_0".equals(tag)) {
          return new FragmentUseropGetGasSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userop_get_gas_setting is invalid. Received: " + tag);
      }
      case 435: {
        if ("layout/fragment_vault_control_0".equals(tag)) {
          return new FragmentVaultControlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_control is invalid. Received: " + tag);
      }
      case 436: {
        if ("layout/fragment_vault_dashboard_0".equals(tag)) {
          return new FragmentVaultDashboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_dashboard is invalid. Received: " + tag);
      }
      case 437: {
        if ("layout/fragment_vault_faq_0".equals(tag)) {
          return new FragmentVaultFaqBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_faq is invalid. Received: " + tag);
      }
      case 438: {
        if ("layout/fragment_vault_home_0".equals(tag)) {
          return new FragmentVaultHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_home is invalid. Received: " + tag);
      }
      case 439: {
        if ("layout/fragment_vault_loan_0".equals(tag)) {
          return new FragmentVaultLoanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_loan is invalid. Received: " + tag);
      }
      case 440: {
        if ("layout/fragment_vault_market_child_0".equals(tag)) {
          return new FragmentVaultMarketChildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_market_child is invalid. Received: " + tag);
      }
      case 441: {
        if ("layout/fragment_vault_overview_0".equals(tag)) {
          return new FragmentVaultOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_overview is invalid. Received: " + tag);
      }
      case 442: {
        if ("layout/fragment_vault_repay_0".equals(tag)) {
          return new FragmentVaultRepayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_repay is invalid. Received: " + tag);
      }
      case 443: {
        if ("layout/fragment_vault_status_0".equals(tag)) {
          return new FragmentVaultStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_status is invalid. Received: " + tag);
      }
      case 444: {
        if ("layout/fragment_vault_trade_0".equals(tag)) {
          return new FragmentVaultTradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_trade is invalid. Received: " + tag);
      }
      // Index 445 is the "trade2" variant, paired with FragmentVaultTrade2BindingImpl. Index 444
      // stays with FragmentVaultTradeBindingImpl, and the two are not interchangeable.
      case 445: {
        if ("layout/fragment_vault_trade2_0".equals(tag)) {
          return new FragmentVaultTrade2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vault_trade2 is invalid. Received: " + tag);
      }
      // The tag must keep the spelling "walelt" used by the layout name and the binding class.
      // Changing only this literal would make every bind at index 446 throw.
      case 446: {
        if ("layout/fragment_walelt_create_set_password_0".equals(tag)) {
          return new FragmentWaleltCreateSetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walelt_create_set_password is invalid. Received: " + tag);
      }
      case 447: {
        if ("layout/fragment_wallet_activate_0".equals(tag)) {
          return new FragmentWalletActivateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_activate is invalid. Received: " + tag);
      }
      case 448: {
        if ("layout/fragment_wallet_backup_set_pwd_0".equals(tag)) {
          return new FragmentWalletBackupSetPwdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_backup_set_pwd is invalid. Received: " + tag);
      }
      case 449: {
        if ("layout/fragment_wallet_backuping_0".equals(tag)) {
          return new FragmentWalletBackupingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_backuping is invalid. Received: " + tag);
      }
      // This is the upper bound of the range. Index 451 and above are not matched here and reach
      // the default branch.
      case 450: {
        if ("layout/fragment_wallet_before_verification_0".equals(tag)) {
          return new FragmentWalletBeforeVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_before_verification is invalid. Received: " + tag);
      }
      // Example: index 401 with tag "layout/fragment_market_depth_0" returns a
      // FragmentMarketDepthBindingImpl. Index 401 with any other tag throws. Index 451 returns
      // null whatever the tag.
      default:
        return null;
    }
  }

}
