package quanolio.defi.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.DialogAddressOrdginL1ConfirmCexBindingImpl;
import quanolio.defi.wallet.databinding.DialogAddressOriginBindingImpl;
import quanolio.defi.wallet.databinding.DialogArbitrumDescriptionBindingImpl;
import quanolio.defi.wallet.databinding.DialogAuthorizationDetailsBindingImpl;
import quanolio.defi.wallet.databinding.DialogBlockTradeNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogBottomDefaultBindingImpl;
import quanolio.defi.wallet.databinding.DialogBrowserMoreBindingImpl;
import quanolio.defi.wallet.databinding.DialogBuyWithCardChooseBindingImpl;
import quanolio.defi.wallet.databinding.DialogCheckCreateDexBindingImpl;
import quanolio.defi.wallet.databinding.DialogChooseLocalWalletImageBindingImpl;
import quanolio.defi.wallet.databinding.DialogCianRiskNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogCloudNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogConfirmDeleteAccountBindingImpl;
import quanolio.defi.wallet.databinding.DialogConfirmWalletEnsFeeBindingImpl;
import quanolio.defi.wallet.databinding.DialogContCaptureTipsBindingImpl;
import quanolio.defi.wallet.databinding.DialogCreateWalletNoviceGuideBindingImpl;
import quanolio.defi.wallet.databinding.DialogDappPrivateTips2BindingImpl;
import quanolio.defi.wallet.databinding.DialogDappPrivateTipsBindingImpl;
import quanolio.defi.wallet.databinding.DialogDefaultBigBindingImpl;
import quanolio.defi.wallet.databinding.DialogDexChangeDepthBindingImpl;
import quanolio.defi.wallet.databinding.DialogDexChangeDepthTypeBindingImpl;
import quanolio.defi.wallet.databinding.DialogDexChangeItemBindingImpl;
import quanolio.defi.wallet.databinding.DialogDualFilterBindingImpl;
import quanolio.defi.wallet.databinding.DialogDualNotice2BindingImpl;
import quanolio.defi.wallet.databinding.DialogDualNotice3BindingImpl;
import quanolio.defi.wallet.databinding.DialogDualNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogDualReinvestModifyBindingImpl;
import quanolio.defi.wallet.databinding.DialogDualReinvestTimeBindingImpl;
import quanolio.defi.wallet.databinding.DialogEthStakingLidoNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogForceWithdrawBindingImpl;
import quanolio.defi.wallet.databinding.DialogForgetPwdNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogGoogleCloudNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogGuardianUseBindingImpl;
import quanolio.defi.wallet.databinding.DialogInputPwdBindingImpl;
import quanolio.defi.wallet.databinding.DialogLayoutswapNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogManagerWalletBindingImpl;
import quanolio.defi.wallet.databinding.DialogMarketPriceNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogNftActivityDetailsBindingImpl;
import quanolio.defi.wallet.databinding.DialogOfficalGuardianBindingImpl;
import quanolio.defi.wallet.databinding.DialogOperationSelectorBindingImpl;
import quanolio.defi.wallet.databinding.DialogOrbiterNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogOrderRecordsChooseBindingImpl;
import quanolio.defi.wallet.databinding.DialogPriceImpactBindingImpl;
import quanolio.defi.wallet.databinding.DialogPwdLockingBindingImpl;
import quanolio.defi.wallet.databinding.DialogRecoverNoticeBindingImpl;
import quanolio.defi.wallet.databinding.DialogRedPackageBindingImpl;
import quanolio.defi.wallet.databinding.DialogReferralRuleBindingImpl;
import quanolio.defi.wallet.databinding.DialogRenameWalletBindingImpl;
import quanolio.defi.wallet.databinding.DialogRpPrivateBindingImpl;
import quanolio.defi.wallet.databinding.DialogRpPublicBindingImpl;

/**
 * Maps internal layout ids to ViewDataBinding instances for the androidx data binding library. The
 * ids and tags handled in this method all belong to dialog layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps dialog layout ids to their binding implementations, checking each layout tag before
  // creating the binding.
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case ties one internal id to one layout tag and one binding class, and all three must
    // agree. Ids run from 251 to 300 with no gaps and follow the alphabetical order of the layout
    // names. For example, dialog_address_ordgin_l1_confirm_cex gets 251 and dialog_address_origin
    // gets 252, because "d" sorts before "i".
    switch(internalId) {
      // Braces give each case its own scope. Every case either returns or throws, so no case ever
      // falls through into the next.
      case 251: {
        // The literal is the receiver of equals, so a null tag or a tag that is not a String fails
        // the match and reaches the throw below instead of causing a NullPointerException. The
        // "_0" suffix is part of the expected tag. A view tagged
        // "layout/dialog_address_ordgin_l1_confirm_cex" without it is rejected.
        if ("layout/dialog_address_ordgin_l1_confirm_cex_0".equals(tag)) {
          // Each call builds a new binding for the given view. Nothing is cached here, so two
          // calls for the same view return two distinct binding objects.
          return new DialogAddressOrdginL1ConfirmCexBindingImpl(component, view);
        }
        // When the id matches but the tag does not, the result is an error, not a miss. The
        // message includes the tag that was received, which prints as "null" if the view had no
        // tag. Names such as "ordgin" must be spelled exactly as in the layout name. Renaming the
        // tag string alone breaks this lookup.
        throw new IllegalArgumentException("The tag for dialog_address_ordgin_l1_confirm_cex is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/dialog_address_origin_0".equals(tag)) {
          return new DialogAddressOriginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_origin is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/dialog_arbitrum_description_0".equals(tag)) {
          return new DialogArbitrumDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_arbitrum_description is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/dialog_authorization_details_0".equals(tag)) {
          return new DialogAuthorizationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_authorization_details is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/dialog_block_trade_notice_0".equals(tag)) {
          return new DialogBlockTradeNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_block_trade_notice is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/dialog_bottom_default_0".equals(tag)) {
          return new DialogBottomDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_default is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/dialog_browser_more_0".equals(tag)) {
          return new DialogBrowserMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_browser_more is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/dialog_buy_with_card_choose_0".equals(tag)) {
          return new DialogBuyWithCardChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_with_card_choose is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/dialog_check_create_dex_0".equals(tag)) {
          return new DialogCheckCreateDexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_create_dex is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/dialog_choose_local_wallet_image_0".equals(tag)) {
          return new DialogChooseLocalWalletImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_local_wallet_image is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/dialog_cian_risk_notice_0".equals(tag)) {
          return new DialogCianRiskNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cian_risk_notice is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/dialog_cloud_notice_0".equals(tag)) {
          return new DialogCloudNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cloud_notice is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/dialog_confirm_delete_account_0".equals(tag)) {
          return new DialogConfirmDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_delete_account is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/dialog_confirm_wallet_ens_fee_0".equals(tag)) {
          return new DialogConfirmWalletEnsFeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_wallet_ens_fee is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/dialog_cont_capture_tips_0".equals(tag)) {
          return new DialogContCaptureTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cont_capture_tips is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/dialog_create_wallet_novice_guide_0".equals(tag)) {
          return new DialogCreateWalletNoviceGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_wallet_novice_guide is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/dialog_dapp_private_tips_0".equals(tag)) {
          return new DialogDappPrivateTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dapp_private_tips is invalid. Received: " + tag);
      }
      // dialog_dapp_private_tips2 takes the id right after dialog_dapp_private_tips (267, then
      // 268). The two tags differ only by the "2", and "layout/dialog_dapp_private_tips" is a
      // prefix of "layout/dialog_dapp_private_tips2_0". The comparison therefore has to stay an
      // exact equals; a prefix test would match the wrong layout.
      case 268: {
        if ("layout/dialog_dapp_private_tips2_0".equals(tag)) {
          return new DialogDappPrivateTips2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dapp_private_tips2 is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/dialog_default_big_0".equals(tag)) {
          return new DialogDefaultBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_default_big is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/dialog_dex_change_depth_0".equals(tag)) {
          return new DialogDexChangeDepthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dex_change_depth is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/dialog_dex_change_depth_type_0".equals(tag)) {
          return new DialogDexChangeDepthTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dex_change_depth_type is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/dialog_dex_change_item_0".equals(tag)) {
          return new DialogDexChangeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dex_change_item is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/dialog_dual_filter_0".equals(tag)) {
          return new DialogDualFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_filter is invalid. Received: " + tag);
      }
      // The three dual notice dialogs take 274, 275 and 276 in layout-name order, even though the
      // imports list Notice2 and Notice3 before Notice. Only the case decides which binding class
      // is built; import order has no effect.
      case 274: {
        if ("layout/dialog_dual_notice_0".equals(tag)) {
          return new DialogDualNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_notice is invalid. Received: " + tag);
      }
      // dialog_dual_notice2 and dialog_dual_notice3 share a prefix with dialog_dual_notice, just
      // like the dapp tips pair. The exact equals keeps 274 from accepting their tags.
      case 275: {
        if ("layout/dialog_dual_notice2_0".equals(tag)) {
          return new DialogDualNotice2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_notice2 is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/dialog_dual_notice3_0".equals(tag)) {
          return new DialogDualNotice3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_notice3 is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/dialog_dual_reinvest_modify_0".equals(tag)) {
          return new DialogDualReinvestModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_reinvest_modify is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/dialog_dual_reinvest_time_0".equals(tag)) {
          return new DialogDualReinvestTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dual_reinvest_time is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/dialog_eth_staking_lido_notice_0".equals(tag)) {
          return new DialogEthStakingLidoNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_eth_staking_lido_notice is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/dialog_force_withdraw_0".equals(tag)) {
          return new DialogForceWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_force_withdraw is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/dialog_forget_pwd_notice_0".equals(tag)) {
          return new DialogForgetPwdNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forget_pwd_notice is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/dialog_google_cloud_notice_0".equals(tag)) {
          return new DialogGoogleCloudNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_google_cloud_notice is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/dialog_guardian_use_0".equals(tag)) {
          return new DialogGuardianUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guardian_use is invalid. Received: " + tag);
      }
      // Like every other case, this one constructs the binding only after the tag matches. A view
      // inflated from a different layout but given this id is never passed to
      // DialogInputPwdBindingImpl.
      case 284: {
        if ("layout/dialog_input_pwd_0".equals(tag)) {
          return new DialogInputPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_pwd is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/dialog_layoutswap_notice_0".equals(tag)) {
          return new DialogLayoutswapNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layoutswap_notice is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/dialog_manager_wallet_0".equals(tag)) {
          return new DialogManagerWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_manager_wallet is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/dialog_market_price_notice_0".equals(tag)) {
          return new DialogMarketPriceNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_price_notice is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/dialog_nft_activity_details_0".equals(tag)) {
          return new DialogNftActivityDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nft_activity_details is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/dialog_offical_guardian_0".equals(tag)) {
          return new DialogOfficalGuardianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_offical_guardian is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/dialog_operation_selector_0".equals(tag)) {
          return new DialogOperationSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_operation_selector is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/dialog_orbiter_notice_0".equals(tag)) {
          return new DialogOrbiterNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_orbiter_notice is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/dialog_order_records_choose_0".equals(tag)) {
          return new DialogOrderRecordsChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_records_choose is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/dialog_price_impact_0".equals(tag)) {
          return new DialogPriceImpactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_price_impact is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/dialog_pwd_locking_0".equals(tag)) {
          return new DialogPwdLockingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pwd_locking is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/dialog_recover_notice_0".equals(tag)) {
          return new DialogRecoverNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recover_notice is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/dialog_red_package_0".equals(tag)) {
          return new DialogRedPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_package is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/dialog_referral_rule_0".equals(tag)) {
          return new DialogReferralRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_referral_rule is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/dialog_rename_wallet_0".equals(tag)) {
          return new DialogRenameWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename_wallet is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/dialog_rp_private_0".equals(tag)) {
          return new DialogRpPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rp_private is invalid. Received: " + tag);
      }
      // 300 is the highest id handled here. Any larger id skips every case and reaches the null
      // return below.
      case 300: {
        if ("layout/dialog_rp_public_0".equals(tag)) {
          return new DialogRpPublicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rp_public is invalid. Received: " + tag);
      }
    }
    // Any id outside 251 to 300 lands here and returns null instead of throwing. A null result
    // means this method does not handle the id. An IllegalArgumentException means it handles the
    // id but the view's tag did not match. Callers must check for null before using the result.
    return null;
  }

}
