package quanolio.defi.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.ActivityRpChoosePublicTypeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRpChooseTypeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRpDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRpNftChooseTypeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRpSendBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySetPasswordBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySmartContractBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySplashBindingImpl;
import quanolio.defi.wallet.databinding.ActivityStopLimitChartBindingImpl;
import quanolio.defi.wallet.databinding.ActivityStopLimitOrderDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityStopLimitRecordBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySwapMiningBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySwapRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySwapRecordsBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySystemSecurityBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySystemSetBindingImpl;
import quanolio.defi.wallet.databinding.ActivitySystemWalletSettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityTaikoTaskBindWalletBindingImpl;
import quanolio.defi.wallet.databinding.ActivityTestBindingImpl;
import quanolio.defi.wallet.databinding.ActivityTextShowBindingImpl;
import quanolio.defi.wallet.databinding.ActivityTransferBindingImpl;
import quanolio.defi.wallet.databinding.ActivityTransferChooseTokenBindingImpl;
import quanolio.defi.wallet.databinding.ActivityUniswapBindingImpl;
import quanolio.defi.wallet.databinding.ActivityUserAggrementBindingImpl;
import quanolio.defi.wallet.databinding.ActivityUseropGasupBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultDebtDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultLoanBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultNoticeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultOpenPositionBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultOperationsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultRepayBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultStatusBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVaultTradeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityVethStakeMainpageBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWallet2faBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletAccountGroupOptionsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletAccountSettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletAddChooseBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletBackupSetPwdBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletConnectSignmsgBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletCreateBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletCreateChooseBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletCreatePBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletGetGassettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletGoogleOptionsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletInfoSettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletLockBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletManagementBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletRecoverBindingImpl;

/**
 * Handles one contiguous block of layout ids. Every id from 151 to 200 has its own case, so none
 * of them reaches the default.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps internal layout ids 151-200 to their binding implementations after checking
  // the view's layout tag; returns null for ids outside this range.
  public final ViewDataBinding createBindingForLayout(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Each case pairs one id with one tag string and one binding class, and the three must change
    // together. An id sent to the wrong case would fail the tag check or put the wrong binding
    // class over the view. The order of the cases has no effect.
    switch(layoutId) {
      // Cases 151 to 200 all have this shape: check the tag, then either build the binding from
      // the component and the view or throw.
      case 151: {
        // The literal is the receiver of equals, so a null tag fails the match and reaches the
        // throw rather than raising a NullPointerException. The match is exact: the "layout/"
        // prefix, the layout name and the "_0" suffix must all agree.
        if ("layout/activity_rp_choose_public_type_0".equals(tag)) {
          // A new binding instance is built over the given view on every call. Nothing is cached
          // in this method.
          return new ActivityRpChoosePublicTypeBindingImpl(bindingComponent, view);
        }
        // A known id with a tag that does not match is an error, not a "no binding" result. String
        // concatenation prints a null tag as "Received: null".
        throw new IllegalArgumentException("The tag for activity_rp_choose_public_type is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/activity_rp_choose_type_0".equals(tag)) {
          return new ActivityRpChooseTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rp_choose_type is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/activity_rp_details_0".equals(tag)) {
          return new ActivityRpDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rp_details is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/activity_rp_nft_choose_type_0".equals(tag)) {
          return new ActivityRpNftChooseTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rp_nft_choose_type is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/activity_rp_send_0".equals(tag)) {
          return new ActivityRpSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rp_send is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/activity_smart_contract_0".equals(tag)) {
          return new ActivitySmartContractBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_contract is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/activity_stop_limit_chart_0".equals(tag)) {
          return new ActivityStopLimitChartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stop_limit_chart is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/activity_stop_limit_order_detail_0".equals(tag)) {
          return new ActivityStopLimitOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stop_limit_order_detail is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/activity_stop_limit_record_0".equals(tag)) {
          return new ActivityStopLimitRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stop_limit_record is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/activity_swap_mining_0".equals(tag)) {
          return new ActivitySwapMiningBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_swap_mining is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/activity_swap_record_details_0".equals(tag)) {
          return new ActivitySwapRecordDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_swap_record_details is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/activity_swap_records_0".equals(tag)) {
          return new ActivitySwapRecordsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_swap_records is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/activity_system_security_0".equals(tag)) {
          return new ActivitySystemSecurityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_security is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/activity_system_set_0".equals(tag)) {
          return new ActivitySystemSetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_set is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/activity_system_wallet_setting_0".equals(tag)) {
          return new ActivitySystemWalletSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_wallet_setting is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/activity_taiko_task_bind_wallet_0".equals(tag)) {
          return new ActivityTaikoTaskBindWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_taiko_task_bind_wallet is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/activity_text_show_0".equals(tag)) {
          return new ActivityTextShowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_show is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/activity_transfer_0".equals(tag)) {
          return new ActivityTransferBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/activity_transfer_choose_token_0".equals(tag)) {
          return new ActivityTransferChooseTokenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_choose_token is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/activity_uniswap_0".equals(tag)) {
          return new ActivityUniswapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_uniswap is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/activity_user_aggrement_0".equals(tag)) {
          return new ActivityUserAggrementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_aggrement is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/activity_userop_gasup_0".equals(tag)) {
          return new ActivityUseropGasupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_userop_gasup is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/activity_vault_debt_details_0".equals(tag)) {
          return new ActivityVaultDebtDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_debt_details is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/activity_vault_loan_0".equals(tag)) {
          return new ActivityVaultLoanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_loan is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/activity_vault_notice_0".equals(tag)) {
          return new ActivityVaultNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_notice is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/activity_vault_open_position_0".equals(tag)) {
          return new ActivityVaultOpenPositionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_open_position is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/activity_vault_operations_0".equals(tag)) {
          return new ActivityVaultOperationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_operations is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/activity_vault_repay_0".equals(tag)) {
          return new ActivityVaultRepayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_repay is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/activity_vault_status_0".equals(tag)) {
          return new ActivityVaultStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_status is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/activity_vault_trade_0".equals(tag)) {
          return new ActivityVaultTradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vault_trade is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/activity_veth_stake_mainpage_0".equals(tag)) {
          return new ActivityVethStakeMainpageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_veth_stake_mainpage is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/activity_wallet_2fa_0".equals(tag)) {
          return new ActivityWallet2faBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_2fa is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/activity_wallet_account_group_options_0".equals(tag)) {
          return new ActivityWalletAccountGroupOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_account_group_options is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/activity_wallet_account_setting_0".equals(tag)) {
          return new ActivityWalletAccountSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_account_setting is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/activity_wallet_add_choose_0".equals(tag)) {
          return new ActivityWalletAddChooseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_add_choose is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/activity_wallet_backup_set_pwd_0".equals(tag)) {
          return new ActivityWalletBackupSetPwdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_backup_set_pwd is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/activity_wallet_connect_signmsg_0".equals(tag)) {
          return new ActivityWalletConnectSignmsgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_connect_signmsg is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/activity_wallet_create_0".equals(tag)) {
          return new ActivityWalletCreateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_create is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/activity_wallet_create_choose_0".equals(tag)) {
          return new ActivityWalletCreateChooseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_create_choose is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/activity_wallet_create_p_0".equals(tag)) {
          return new ActivityWalletCreatePBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_create_p is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/activity_wallet_detail_0".equals(tag)) {
          return new ActivityWalletDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_detail is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/activity_wallet_get_gassetting_0".equals(tag)) {
          return new ActivityWalletGetGassettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_get_gassetting is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/activity_wallet_google_options_0".equals(tag)) {
          return new ActivityWalletGoogleOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_google_options is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/activity_wallet_info_setting_0".equals(tag)) {
          return new ActivityWalletInfoSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_info_setting is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/activity_wallet_lock_0".equals(tag)) {
          return new ActivityWalletLockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_lock is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/activity_wallet_management_0".equals(tag)) {
          return new ActivityWalletManagementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_management is invalid. Received: " + tag);
      }
      // Upper end of the block. Ids above 200, like ids below 151, fall to the default and yield
      // null.
      case 200: {
        if ("layout/activity_wallet_recover_0".equals(tag)) {
          return new ActivityWalletRecoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_recover is invalid. Received: " + tag);
      }
      // Unlike a tag mismatch, an unknown id is not an error here. Null tells the caller that this
      // mapper has no binding for that id.
      default:
        return null;
    }
  }

}
