package quanolio.defi.wallet;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.DialogRpSetNameBindingImpl;
import quanolio.defi.wallet.databinding.DialogRpWithdrawBindingImpl;
import quanolio.defi.wallet.databinding.DialogSelectFeeGaslimitBindingImpl;
import quanolio.defi.wallet.databinding.DialogSelectFeeSlipageBindingImpl;
import quanolio.defi.wallet.databinding.DialogSelectFeeTokenBindingImpl;
import quanolio.defi.wallet.databinding.DialogSelectFeeTokenUseropBindingImpl;
import quanolio.defi.wallet.databinding.DialogSetFeeGasBindingImpl;
import quanolio.defi.wallet.databinding.DialogSetFeeGasUseropBindingImpl;
import quanolio.defi.wallet.databinding.DialogSetLimitOpenBindingImpl;
import quanolio.defi.wallet.databinding.DialogShareBindingImpl;
import quanolio.defi.wallet.databinding.DialogShowFeeCommonBindingImpl;
import quanolio.defi.wallet.databinding.DialogStopLimitBindingImpl;
import quanolio.defi.wallet.databinding.DialogStopLimitDescBindingImpl;
import quanolio.defi.wallet.databinding.DialogTaikoReceiveBindingImpl;
import quanolio.defi.wallet.databinding.DialogTaikoSendBindingImpl;
import quanolio.defi.wallet.databinding.DialogTokenLockBindingImpl;
import quanolio.defi.wallet.databinding.DialogTradeMarketBindingImpl;
import quanolio.defi.wallet.databinding.DialogTransactionsBindingImpl;
import quanolio.defi.wallet.databinding.DialogTransferBindingImpl;
import quanolio.defi.wallet.databinding.DialogTxSpeedOrCancelBindingImpl;
import quanolio.defi.wallet.databinding.DialogUnknownCollectionNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogUpdateBindingImpl;
import quanolio.defi.wallet.databinding.DialogUseropTransactionPendingChooseBindingImpl;
import quanolio.defi.wallet.databinding.DialogVaultOpenNotice2BindingImpl;
import quanolio.defi.wallet.databinding.DialogVaultOpenNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogWalletConnectNetworkShowBindingImpl;
import quanolio.defi.wallet.databinding.DialogWalletContractUpgradeBindingImpl;
import quanolio.defi.wallet.databinding.DialogWalletCreateNewSuccessBindingImpl;
import quanolio.defi.wallet.databinding.DialogWalletSupportNetworkBindingImpl;
import quanolio.defi.wallet.databinding.FootWalletCreateAddressBindingImpl;
import quanolio.defi.wallet.databinding.Fragment2faRiskNoticeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentAmmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentAnnouncementBindingImpl;
import quanolio.defi.wallet.databinding.FragmentArbitrumCreateBindingImpl;
import quanolio.defi.wallet.databinding.FragmentCexSwapBindingImpl;
import quanolio.defi.wallet.databinding.FragmentCheckAddressBindingImpl;
import quanolio.defi.wallet.databinding.FragmentChooseGuardianWayBindingImpl;
import quanolio.defi.wallet.databinding.FragmentChooseGuardiansBindingImpl;
import quanolio.defi.wallet.databinding.FragmentChooseMnemonicBackupBindingImpl;
import quanolio.defi.wallet.databinding.FragmentChooseNetworkBindingImpl;
import quanolio.defi.wallet.databinding.FragmentCoinDetailsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentCreatingMnemonicBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDappBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDappBrowserBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDappPagesBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDefiBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDefiLayer2BindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexChangeItemBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexControlChildBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexQuanolioChartBindingImpl;

/**
 * Maps an internal layout id and the tag found on the root view to the binding class for that
 * layout. This part covers ids 301 to 350. Each id is tied to exactly one tag literal and one
 * binding class. The three must change together, or a layout that is otherwise correct fails the
 * lookup with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 301 to 350 after checking the view's tag.
  public final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The ids here are consecutive. The layout names run in alphabetical order from
    // dialog_rp_set_name at 301 to fragment_dex_quanolio_chart at 350, so an entry out of place
    // stands out when the list is read top to bottom.
    switch (internalId) {
      // Every case follows the same rule. The tag must equal the "layout/<name>_0" literal
      // exactly, including case, prefix and suffix. Otherwise an IllegalArgumentException is
      // thrown with the received tag in the message. A new binding object is built on every call;
      // nothing is cached or reused between calls.
      case 301: {
        // The literal is the receiver of equals, so a null tag causes no NullPointerException. It
        // fails the check, and the message reads "Received: null". The tag is typed Object, and
        // String.equals returns false for anything that is not a String. So a tag of another type
        // with the same text also fails here.
        if ("layout/dialog_rp_set_name_0".equals(tag)) {
          return new DialogRpSetNameBindingImpl(component, view);
        }
        // A match ends the method with a return, and a mismatch ends it with a throw. No case can
        // fall through into the next one, and a bad tag never reaches the null return at the end.
        throw new IllegalArgumentException("The tag for dialog_rp_set_name is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/dialog_rp_withdraw_0".equals(tag)) {
          return new DialogRpWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rp_withdraw is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/dialog_select_fee_gaslimit_0".equals(tag)) {
          return new DialogSelectFeeGaslimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_fee_gaslimit is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/dialog_select_fee_slipage_0".equals(tag)) {
          return new DialogSelectFeeSlipageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_fee_slipage is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/dialog_select_fee_token_0".equals(tag)) {
          return new DialogSelectFeeTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_fee_token is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/dialog_select_fee_token_userop_0".equals(tag)) {
          return new DialogSelectFeeTokenUseropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_fee_token_userop is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/dialog_set_fee_gas_0".equals(tag)) {
          return new DialogSetFeeGasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_fee_gas is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/dialog_set_fee_gas_userop_0".equals(tag)) {
          return new DialogSetFeeGasUseropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_fee_gas_userop is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/dialog_set_limit_open_0".equals(tag)) {
          return new DialogSetLimitOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_limit_open is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/dialog_show_fee_common_0".equals(tag)) {
          return new DialogShowFeeCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_fee_common is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/dialog_stop_limit_0".equals(tag)) {
          return new DialogStopLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stop_limit is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/dialog_stop_limit_desc_0".equals(tag)) {
          return new DialogStopLimitDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stop_limit_desc is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/dialog_taiko_receive_0".equals(tag)) {
          return new DialogTaikoReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_taiko_receive is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/dialog_taiko_send_0".equals(tag)) {
          return new DialogTaikoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_taiko_send is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/dialog_token_lock_0".equals(tag)) {
          return new DialogTokenLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_token_lock is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/dialog_trade_market_0".equals(tag)) {
          return new DialogTradeMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_trade_market is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/dialog_transactions_0".equals(tag)) {
          return new DialogTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transactions is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/dialog_transfer_0".equals(tag)) {
          return new DialogTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transfer is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/dialog_tx_speed_or_cancel_0".equals(tag)) {
          return new DialogTxSpeedOrCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tx_speed_or_cancel is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/dialog_unknown_collection_notice_0".equals(tag)) {
          return new DialogUnknownCollectionNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unknown_collection_notice is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/dialog_userop_transaction_pending_choose_0".equals(tag)) {
          return new DialogUseropTransactionPendingChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_userop_transaction_pending_choose is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/dialog_vault_open_notice_0".equals(tag)) {
          return new DialogVaultOpenNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vault_open_notice is invalid. Received: " + tag);
      }
      // Tags are matched whole, not by prefix. For example, "layout/dialog_vault_open_notice_0"
      // passed with id 325 throws here instead of building DialogVaultOpenNoticeBindingImpl. The
      // id alone decides which class is tried, and the tag only confirms it.
      case 325: {
        if ("layout/dialog_vault_open_notice2_0".equals(tag)) {
          return new DialogVaultOpenNotice2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vault_open_notice2 is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/dialog_wallet_connect_network_show_0".equals(tag)) {
          return new DialogWalletConnectNetworkShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_connect_network_show is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/dialog_wallet_contract_upgrade_0".equals(tag)) {
          return new DialogWalletContractUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_contract_upgrade is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/dialog_wallet_create_new_success_0".equals(tag)) {
          return new DialogWalletCreateNewSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_create_new_success is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/dialog_wallet_support_network_0".equals(tag)) {
          return new DialogWalletSupportNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_support_network is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/foot_wallet_create_address_0".equals(tag)) {
          return new FootWalletCreateAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for foot_wallet_create_address is invalid. Received: " + tag);
      }
      // The binding class keeps the digits in place as "2fa", so Fragment2faRiskNoticeBindingImpl
      // pairs with the layout fragment_2fa_risk_notice and its tag
      // "layout/fragment_2fa_risk_notice_0".
      case 331: {
        if ("layout/fragment_2fa_risk_notice_0".equals(tag)) {
          return new Fragment2faRiskNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_2fa_risk_notice is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/fragment_amm_0".equals(tag)) {
          return new FragmentAmmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_amm is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/fragment_announcement_0".equals(tag)) {
          return new FragmentAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/fragment_arbitrum_create_0".equals(tag)) {
          return new FragmentArbitrumCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_arbitrum_create is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/fragment_cex_swap_0".equals(tag)) {
          return new FragmentCexSwapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cex_swap is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/fragment_check_address_0".equals(tag)) {
          return new FragmentCheckAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_address is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/fragment_choose_guardian_way_0".equals(tag)) {
          return new FragmentChooseGuardianWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_guardian_way is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/fragment_choose_guardians_0".equals(tag)) {
          return new FragmentChooseGuardiansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_guardians is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/fragment_choose_mnemonic_backup_0".equals(tag)) {
          return new FragmentChooseMnemonicBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_mnemonic_backup is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/fragment_choose_network_0".equals(tag)) {
          return new FragmentChooseNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_network is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/fragment_coin_details_0".equals(tag)) {
          return new FragmentCoinDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_details is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/fragment_creating_mnemonic_0".equals(tag)) {
          return new FragmentCreatingMnemonicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creating_mnemonic is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/fragment_dapp_0".equals(tag)) {
          return new FragmentDappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dapp is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/fragment_dapp_browser_0".equals(tag)) {
          return new FragmentDappBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dapp_browser is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/fragment_dapp_pages_0".equals(tag)) {
          return new FragmentDappPagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dapp_pages is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/fragment_defi_0".equals(tag)) {
          return new FragmentDefiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_defi is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/fragment_defi_layer2_0".equals(tag)) {
          return new FragmentDefiLayer2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_defi_layer2 is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/fragment_dex_change_item_0".equals(tag)) {
          return new FragmentDexChangeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_change_item is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/fragment_dex_control_child_0".equals(tag)) {
          return new FragmentDexControlChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_control_child is invalid. Received: " + tag);
      }
      // This is the upper end of the range this method handles. An id of 351 or more gets no case
      // here and goes straight to the null return below.
      case 350: {
        if ("layout/fragment_dex_quanolio_chart_0".equals(tag)) {
          return new FragmentDexQuanolioChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_quanolio_chart is invalid. Received: " + tag);
      }
    }
    // An id outside 301 to 350 is not treated as an error. It returns null instead of throwing, so
    // a caller must read null as "not handled by this range". That outcome differs from a known id
    // with a wrong tag, which always throws.
    return null;
  }

}
