package quanolio.defi.wallet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.ActivityWalletRecoverFromCloudBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletSettingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletUpgradeContractBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWalletconnectBindingImpl;
import quanolio.defi.wallet.databinding.ActivityWithdrawMiningBindingImpl;
import quanolio.defi.wallet.databinding.AdapterAllRewardsBindingImpl;
import quanolio.defi.wallet.databinding.AdapterAmmListBindingImpl;
import quanolio.defi.wallet.databinding.AdapterAmmRecordsBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDappSearchHistoryBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDexMarketSearchBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDexOrderStopLimitBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDexOrerBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDexQuotationSearchBindingImpl;
import quanolio.defi.wallet.databinding.AdapterDualReinvestModifyBindingImpl;
import quanolio.defi.wallet.databinding.AdapterEditFavoriteBindingImpl;
import quanolio.defi.wallet.databinding.AdapterEditFavoriteTokenBindingImpl;
import quanolio.defi.wallet.databinding.AdapterInvestBalanceBindingImpl;
import quanolio.defi.wallet.databinding.AdapterInvestBalanceDualBindingImpl;
import quanolio.defi.wallet.databinding.AdapterInvestDefiBindingImpl;
import quanolio.defi.wallet.databinding.AdapterItemAdjustGasBindingImpl;
import quanolio.defi.wallet.databinding.AdapterItemMarketDepthBindingImpl;
import quanolio.defi.wallet.databinding.AdapterLiquidityMiningBindingImpl;
import quanolio.defi.wallet.databinding.AdapterMainPageNft2BindingImpl;
import quanolio.defi.wallet.databinding.AdapterMainPageNftBindingImpl;
import quanolio.defi.wallet.databinding.AdapterOperationRecordBindingImpl;
import quanolio.defi.wallet.databinding.AdapterPayListBindingImpl;
import quanolio.defi.wallet.databinding.AdapterPhoneChooseAreaBindingImpl;
import quanolio.defi.wallet.databinding.AdapterRedPacketBindingImpl;
import quanolio.defi.wallet.databinding.AdapterRpBindingImpl;
import quanolio.defi.wallet.databinding.AdapterRpDetailsBindingImpl;
import quanolio.defi.wallet.databinding.AdapterRpExclusiveBindingImpl;
import quanolio.defi.wallet.databinding.AdapterRpMineBindingImpl;
import quanolio.defi.wallet.databinding.AdapterStopLimitRecordBindingImpl;
import quanolio.defi.wallet.databinding.AdapterSwapItemBindingImpl;
import quanolio.defi.wallet.databinding.AdapterSwapMiningBindingImpl;
import quanolio.defi.wallet.databinding.AdapterTargetBindingImpl;
import quanolio.defi.wallet.databinding.AdapterTransactionTokenRecordBindingImpl;
import quanolio.defi.wallet.databinding.AdapterVaultMytokenBindingImpl;
import quanolio.defi.wallet.databinding.AdapterVaultOperationsBindingImpl;
import quanolio.defi.wallet.databinding.AdapterVaultRepayBindingImpl;
import quanolio.defi.wallet.databinding.AdapterWalletCreateAddressBindingImpl;
import quanolio.defi.wallet.databinding.AdapterWalletCreateChooseWalletBindingImpl;
import quanolio.defi.wallet.databinding.AdapterWalletMytokenBindingImpl;
import quanolio.defi.wallet.databinding.DefiCompoundMarketItemBindingImpl;
import quanolio.defi.wallet.databinding.Dialog2faNewNoticeBindingImpl;
import quanolio.defi.wallet.databinding.Dialog2faOptionBindingImpl;
import quanolio.defi.wallet.databinding.DialogAccountDeletingBindingImpl;
import quanolio.defi.wallet.databinding.DialogActivatyDexStepBindingImpl;
import quanolio.defi.wallet.databinding.DialogActivityDetailsBindingImpl;
import quanolio.defi.wallet.databinding.DialogAddGuardianSuccessBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a local id starting at 1. SparseIntArray.get returns 0 for a missing
     * key, so 0 is kept to mean "not in this table" and no layout may be stored under it. The 555
     * is only an initial capacity: the array grows if more entries are put, but getDataBinder
     * dispatches only local ids 1 to 600.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(555);

    /**
     * Builds the binding for local ids 201 to 250 only. getDataBinder routes an id here when (id -
     * 1) / 50 is 4, so every case label must stay inside 201 to 250 and match the value stored in
     * INTERNAL_LAYOUT_ID_LOOKUP. If a case is renumbered without the table, the wrong binding
     * class is built for a view, or the id is never routed here. Each case accepts exactly one tag
     * string. Any other tag throws, so a view inflated from a different layout or variant fails
     * loudly instead of being bound to the wrong class.
     */
    public final ViewDataBinding createBinding201To250(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case 201: {
                // The literal is the receiver of equals, so a tag that is not a String fails the
                // comparison and reaches the throw below rather than causing a ClassCastException.
                // getDataBinder has already rejected a null tag.
                if ("layout/activity_wallet_recover_from_cloud_0".equals(tag)) {
                    return new ActivityWalletRecoverFromCloudBindingImpl(bindingComponent, view);
                }
                // The message names the layout expected for this id and includes the tag actually
                // found, so a mismatch between the id table and the inflated view can be traced
                // from the exception alone.
                throw new IllegalArgumentException("The tag for activity_wallet_recover_from_cloud is invalid. Received: " + tag);
            }
            case 202: {
                if ("layout/activity_wallet_setting_0".equals(tag)) {
                    return new ActivityWalletSettingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_wallet_setting is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout/activity_wallet_upgrade_contract_0".equals(tag)) {
                    return new ActivityWalletUpgradeContractBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_wallet_upgrade_contract is invalid. Received: " + tag);
            }
            case 204: {
                if ("layout/activity_walletconnect_0".equals(tag)) {
                    return new ActivityWalletconnectBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_walletconnect is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/activity_withdraw_mining_0".equals(tag)) {
                    return new ActivityWithdrawMiningBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_mining is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/adapter_all_rewards_0".equals(tag)) {
                    return new AdapterAllRewardsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_all_rewards is invalid. Received: " + tag);
            }
            case 207: {
                if ("layout/adapter_amm_list_0".equals(tag)) {
                    return new AdapterAmmListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_amm_list is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout/adapter_amm_records_0".equals(tag)) {
                    return new AdapterAmmRecordsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_amm_records is invalid. Received: " + tag);
            }
            case 209: {
                if ("layout/adapter_dapp_search_history_0".equals(tag)) {
                    return new AdapterDappSearchHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dapp_search_history is invalid. Received: " + tag);
            }
            case 210: {
                if ("layout/adapter_dex_market_search_0".equals(tag)) {
                    return new AdapterDexMarketSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dex_market_search is invalid. Received: " + tag);
            }
            case 211: {
                if ("layout/adapter_dex_order_stop_limit_0".equals(tag)) {
                    return new AdapterDexOrderStopLimitBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dex_order_stop_limit is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/adapter_dex_orer_0".equals(tag)) {
                    return new AdapterDexOrerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dex_orer is invalid. Received: " + tag);
            }
            case 213: {
                if ("layout/adapter_dex_quotation_search_0".equals(tag)) {
                    return new AdapterDexQuotationSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dex_quotation_search is invalid. Received: " + tag);
            }
            case 214: {
                if ("layout/adapter_dual_reinvest_modify_0".equals(tag)) {
                    return new AdapterDualReinvestModifyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dual_reinvest_modify is invalid. Received: " + tag);
            }
            case 215: {
                if ("layout/adapter_edit_favorite_0".equals(tag)) {
                    return new AdapterEditFavoriteBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_edit_favorite is invalid. Received: " + tag);
            }
            case 216: {
                if ("layout/adapter_edit_favorite_token_0".equals(tag)) {
                    return new AdapterEditFavoriteTokenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_edit_favorite_token is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout/adapter_invest_balance_0".equals(tag)) {
                    return new AdapterInvestBalanceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_invest_balance is invalid. Received: " + tag);
            }
            case 218: {
                if ("layout/adapter_invest_balance_dual_0".equals(tag)) {
                    return new AdapterInvestBalanceDualBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_invest_balance_dual is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout/adapter_invest_defi_0".equals(tag)) {
                    return new AdapterInvestDefiBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_invest_defi is invalid. Received: " + tag);
            }
            case 220: {
                if ("layout/adapter_item_adjust_gas_0".equals(tag)) {
                    return new AdapterItemAdjustGasBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_adjust_gas is invalid. Received: " + tag);
            }
            case 221: {
                if ("layout/adapter_item_market_depth_0".equals(tag)) {
                    return new AdapterItemMarketDepthBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_market_depth is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout/adapter_liquidity_mining_0".equals(tag)) {
                    return new AdapterLiquidityMiningBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_liquidity_mining is invalid. Received: " + tag);
            }
            case 223: {
                if ("layout/adapter_main_page_nft_0".equals(tag)) {
                    return new AdapterMainPageNftBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_main_page_nft is invalid. Received: " + tag);
            }
            case 224: {
                if ("layout/adapter_main_page_nft2_0".equals(tag)) {
                    return new AdapterMainPageNft2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_main_page_nft2 is invalid. Received: " + tag);
            }
            case 225: {
                if ("layout/adapter_operation_record_0".equals(tag)) {
                    return new AdapterOperationRecordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_operation_record is invalid. Received: " + tag);
            }
            case 226: {
                if ("layout/adapter_pay_list_0".equals(tag)) {
                    return new AdapterPayListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_pay_list is invalid. Received: " + tag);
            }
            case 227: {
                if ("layout/adapter_phone_choose_area_0".equals(tag)) {
                    return new AdapterPhoneChooseAreaBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_phone_choose_area is invalid. Received: " + tag);
            }
            case 228: {
                if ("layout/adapter_red_packet_0".equals(tag)) {
                    return new AdapterRedPacketBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_red_packet is invalid. Received: " + tag);
            }
            case 229: {
                if ("layout/adapter_rp_0".equals(tag)) {
                    return new AdapterRpBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_rp is invalid. Received: " + tag);
            }
            case 230: {
                if ("layout/adapter_rp_details_0".equals(tag)) {
                    return new AdapterRpDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_rp_details is invalid. Received: " + tag);
            }
            case 231: {
                if ("layout/adapter_rp_exclusive_0".equals(tag)) {
                    return new AdapterRpExclusiveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_rp_exclusive is invalid. Received: " + tag);
            }
            case 232: {
                if ("layout/adapter_rp_mine_0".equals(tag)) {
                    return new AdapterRpMineBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_rp_mine is invalid. Received: " + tag);
            }
            case 233: {
                if ("layout/adapter_stop_limit_record_0".equals(tag)) {
                    return new AdapterStopLimitRecordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_stop_limit_record is invalid. Received: " + tag);
            }
            case 234: {
                if ("layout/adapter_swap_item_0".equals(tag)) {
                    return new AdapterSwapItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_swap_item is invalid. Received: " + tag);
            }
            case 235: {
                if ("layout/adapter_swap_mining_0".equals(tag)) {
                    return new AdapterSwapMiningBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_swap_mining is invalid. Received: " + tag);
            }
            case 236: {
                if ("layout/adapter_target_0".equals(tag)) {
                    return new AdapterTargetBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_target is invalid. Received: " + tag);
            }
            case 237: {
                if ("layout/adapter_transaction_token_record_0".equals(tag)) {
                    return new AdapterTransactionTokenRecordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_transaction_token_record is invalid. Received: " + tag);
            }
            case 238: {
                if ("layout/adapter_vault_mytoken_0".equals(tag)) {
                    return new AdapterVaultMytokenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vault_mytoken is invalid. Received: " + tag);
            }
            case 239: {
                if ("layout/adapter_vault_operations_0".equals(tag)) {
                    return new AdapterVaultOperationsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vault_operations is invalid. Received: " + tag);
            }
            case 240: {
                if ("layout/adapter_vault_repay_0".equals(tag)) {
                    return new AdapterVaultRepayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vault_repay is invalid. Received: " + tag);
            }
            case 241: {
                if ("layout/adapter_wallet_create_address_0".equals(tag)) {
                    return new AdapterWalletCreateAddressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_wallet_create_address is invalid. Received: " + tag);
            }
            case 242: {
                if ("layout/adapter_wallet_create_choose_wallet_0".equals(tag)) {
                    return new AdapterWalletCreateChooseWalletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_wallet_create_choose_wallet is invalid. Received: " + tag);
            }
            case 243: {
                if ("layout/adapter_wallet_mytoken_0".equals(tag)) {
                    return new AdapterWalletMytokenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_wallet_mytoken is invalid. Received: " + tag);
            }
            case 244: {
                if ("layout/defi_compound_market_item_0".equals(tag)) {
                    return new DefiCompoundMarketItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for defi_compound_market_item is invalid. Received: " + tag);
            }
            case 245: {
                if ("layout/dialog_2fa_new_notice_0".equals(tag)) {
                    return new Dialog2faNewNoticeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_2fa_new_notice is invalid. Received: " + tag);
            }
            case 246: {
                if ("layout/dialog_2fa_option_0".equals(tag)) {
                    return new Dialog2faOptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_2fa_option is invalid. Received: " + tag);
            }
            case 247: {
                if ("layout/dialog_account_deleting_0".equals(tag)) {
                    return new DialogAccountDeletingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_account_deleting is invalid. Received: " + tag);
            }
            case 248: {
                if ("layout/dialog_activaty_dex_step_0".equals(tag)) {
                    return new DialogActivatyDexStepBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_activaty_dex_step is invalid. Received: " + tag);
            }
            case 249: {
                if ("layout/dialog_activity_details_0".equals(tag)) {
                    return new DialogActivityDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_activity_details is invalid. Received: " + tag);
            }
            case 250: {
                if ("layout/dialog_add_guardian_success_0".equals(tag)) {
                    return new DialogAddGuardianSuccessBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_guardian_success is invalid. Received: " + tag);
            }
            // A local id outside 201 to 250 lands here and yields null, not an exception. Dispatch
            // by getDataBinder means this is reached only if the id table and the case labels
            // disagree.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Callers pass the layout resource id. The factory methods work only with the smaller
        // local id it maps to, which decides which block of 50 handles it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive local ids are dispatched. 0, meaning the layout id is absent from
        // INTERNAL_LAYOUT_ID_LOOKUP, and any negative value both skip to the final null, so this
        // mapper builds nothing for them.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed to every factory method, because each factory method
            // checks it against the expected layout string before constructing anything.
            final Object tag = view.getTag();
            // A null tag is rejected here, before dispatch, with a RuntimeException. This check
            // comes before the range test, so a known layout whose view carries no tag never
            // reaches a factory method and never returns null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each factory method handles a block of 50 localized layout ids.
            switch((localizedLayoutId - 1) / 50) {
                // Worked example for the existing comment: local id 201 gives (201 - 1) / 50 = 4,
                // so case 4 calls createBinding201To250. Local id 250 gives 249 / 50 = 4 and stays
                // in the same block. Local id 251 gives 250 / 50 = 5. Subtracting 1 first keeps
                // each boundary id, such as 50 or 250, in the block whose name ends with it.
                case 0:
                    return createBinding1To50(bindingComponent, view, localizedLayoutId, tag);
                case 1:
                    return createBinding51To100(bindingComponent, view, localizedLayoutId, tag);
                case 2:
                    return createBinding101To150(bindingComponent, view, localizedLayoutId, tag);
                case 3:
                    return createBinding151To200(bindingComponent, view, localizedLayoutId, tag);
                case 4:
                    return createBinding201To250(bindingComponent, view, localizedLayoutId, tag);
                case 5:
                    return createBinding251To300(bindingComponent, view, localizedLayoutId, tag);
                case 6:
                    return createBinding301To350(bindingComponent, view, localizedLayoutId, tag);
                case 7:
                    return createBinding351To400(bindingComponent, view, localizedLayoutId, tag);
                case 8:
                    return createBinding401To450(bindingComponent, view, localizedLayoutId, tag);
                case 9:
                    return createBinding451To500(bindingComponent, view, localizedLayoutId, tag);
                case 10:
                    return createBinding501To550(bindingComponent, view, localizedLayoutId, tag);
                case 11:
                    return createBinding551To600(bindingComponent, view, localizedLayoutId, tag);
                // A quotient of 12 or more, meaning a local id above 600, has no factory method
                // and falls through to the null return.
                default:
                    break;
            }
        }
        // null is returned both for layouts missing from the table and for local ids beyond the
        // dispatched range. Neither case throws, unlike a tag mismatch inside a factory method.
        return null;
    }

    /**
     * Reverse lookup from a layout tag string to its layout id. 0 is the "not found" answer,
     * matching the 0 that SparseIntArray uses for a missing key above.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same as an unknown tag, so callers need only one check for
        // "not found".
        if (tag == null) {
            return 0;
        }
        // The map returns null for a tag it does not contain.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is tested before being unboxed to int. Unboxing a null Integer would throw
        // NullPointerException, so an unknown tag yields 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }
}
