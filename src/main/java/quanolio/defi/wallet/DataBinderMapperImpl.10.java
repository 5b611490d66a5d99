package quanolio.defi.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.FragmentDexQuotationSearchBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexStopLimitBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexSwapBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDexTradeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDialogCloudNoticeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualBeginner2BindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualBeginner3BindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualBeginner4BindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualBeginner5BindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualProductBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualProductsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualSuccessBindingImpl;
import quanolio.defi.wallet.databinding.FragmentDualTradeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentEoaBackupmnemonicBindingImpl;
import quanolio.defi.wallet.databinding.FragmentEoaMnemonicConfirmBindingImpl;
import quanolio.defi.wallet.databinding.FragmentFeeGetgassettiingBindingImpl;
import quanolio.defi.wallet.databinding.FragmentFiatBindingImpl;
import quanolio.defi.wallet.databinding.FragmentGuardianApproveBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao1faVerificationBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faChooseBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faGoogleBackupNoticeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faInputBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationGoogleBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationGoogleNoticeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationNewoptionBindingImpl;
import quanolio.defi.wallet.databinding.FragmentImportContactsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentImportContactsDescBindingImpl;
import quanolio.defi.wallet.databinding.FragmentImportContactsResultBindingImpl;
import quanolio.defi.wallet.databinding.FragmentInputInvitationCodeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentInputPasswordBindingImpl;
import quanolio.defi.wallet.databinding.FragmentInvestBalanceBindingImpl;
import quanolio.defi.wallet.databinding.FragmentInvestBindingImpl;
import quanolio.defi.wallet.databinding.FragmentL1TradeBindingImpl;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRedeemBindingImpl;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRedeemSuccessBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainActovotyBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageCoinBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageGastankBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageNewBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageNewControlBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageNftBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageNowalletBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageRedpacketBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageRewardBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainPageTaikoTaskBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMainpageActivityControlBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMarketChildBindingImpl;
import quanolio.defi.wallet.databinding.FragmentMarketControlChildBindingImpl;

/**
 * Each case keeps three things in step: the numeric id, the tag string and the binding class built
 * for it. Changing the id or tag without the others makes the case throw for valid views. Changing
 * the class alone builds a binding for the wrong layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 351..400 after checking the view's layout tag.
  public final ViewDataBinding createFragmentBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Worked example: id 353 with tag "layout/fragment_dex_swap_0" returns a
    // FragmentDexSwapBindingImpl. Id 353 with "layout/fragment_dex_trade_0" throws, and id 354
    // with that second tag succeeds. Each id accepts exactly one tag.
    switch(layoutId) {
      case  351: {
        // The constant string is the receiver of equals, so a null tag fails the test and reaches
        // the throw instead of raising a NullPointerException. The match is exact and
        // case-sensitive, including the "layout/" prefix and the "_0" suffix. Only the tag
        // decides; this method never inspects the view argument.
        if ("layout/fragment_dex_quotation_search_0".equals(tag)) {
          // Each successful call builds a new binding instance, and nothing is cached here.
          // component and view are handed to the constructor as received, without any check in
          // this method.
          return new FragmentDexQuotationSearchBindingImpl(component, view);
        }
        // A known id with a tag that does not match is an error rather than a null result, so a
        // view inflated from another layout is never bound with this class. The message echoes the
        // received tag, which prints as "null" when none was given.
        throw new IllegalArgumentException("The tag for fragment_dex_quotation_search is invalid. Received: " + tag);
      }
      case  352: {
        if ("layout/fragment_dex_stop_limit_0".equals(tag)) {
          return new FragmentDexStopLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_stop_limit is invalid. Received: " + tag);
      }
      case  353: {
        if ("layout/fragment_dex_swap_0".equals(tag)) {
          return new FragmentDexSwapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_swap is invalid. Received: " + tag);
      }
      case  354: {
        if ("layout/fragment_dex_trade_0".equals(tag)) {
          return new FragmentDexTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dex_trade is invalid. Received: " + tag);
      }
      case  355: {
        if ("layout/fragment_dialog_cloud_notice_0".equals(tag)) {
          return new FragmentDialogCloudNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_cloud_notice is invalid. Received: " + tag);
      }
      case  356: {
        if ("layout/fragment_dual_beginner2_0".equals(tag)) {
          return new FragmentDualBeginner2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_beginner2 is invalid. Received: " + tag);
      }
      case  357: {
        if ("layout/fragment_dual_beginner3_0".equals(tag)) {
          return new FragmentDualBeginner3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_beginner3 is invalid. Received: " + tag);
      }
      case  358: {
        if ("layout/fragment_dual_beginner4_0".equals(tag)) {
          return new FragmentDualBeginner4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_beginner4 is invalid. Received: " + tag);
      }
      case  359: {
        if ("layout/fragment_dual_beginner5_0".equals(tag)) {
          return new FragmentDualBeginner5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_beginner5 is invalid. Received: " + tag);
      }
      case  360: {
        if ("layout/fragment_dual_product_0".equals(tag)) {
          return new FragmentDualProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_product is invalid. Received: " + tag);
      }
      case  361: {
        // "fragment_dual_products" differs from case 360's tag by one letter. Because the
        // comparison is exact, each tag only ever selects its own binding class.
        if ("layout/fragment_dual_products_0".equals(tag)) {
          return new FragmentDualProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_products is invalid. Received: " + tag);
      }
      case  362: {
        if ("layout/fragment_dual_success_0".equals(tag)) {
          return new FragmentDualSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_success is invalid. Received: " + tag);
      }
      case  363: {
        if ("layout/fragment_dual_trade_0".equals(tag)) {
          return new FragmentDualTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dual_trade is invalid. Received: " + tag);
      }
      case  364: {
        if ("layout/fragment_eoa_backupmnemonic_0".equals(tag)) {
          return new FragmentEoaBackupmnemonicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eoa_backupmnemonic is invalid. Received: " + tag);
      }
      case  365: {
        if ("layout/fragment_eoa_mnemonic_confirm_0".equals(tag)) {
          return new FragmentEoaMnemonicConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eoa_mnemonic_confirm is invalid. Received: " + tag);
      }
      case  366: {
        // The tag, the class name and the message all use the spelling "getgassettiing". The tag
        // must stay identical to the layout name, so renaming only one of them makes this case
        // throw for every view.
        if ("layout/fragment_fee_getgassettiing_0".equals(tag)) {
          return new FragmentFeeGetgassettiingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fee_getgassettiing is invalid. Received: " + tag);
      }
      case  367: {
        if ("layout/fragment_fiat_0".equals(tag)) {
          return new FragmentFiatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fiat is invalid. Received: " + tag);
      }
      case  368: {
        if ("layout/fragment_guardian_approve_0".equals(tag)) {
          return new FragmentGuardianApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guardian_approve is invalid. Received: " + tag);
      }
      case  369: {
        if ("layout/fragment_hebao1fa_verification_0".equals(tag)) {
          return new FragmentHebao1faVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao1fa_verification is invalid. Received: " + tag);
      }
      case  370: {
        if ("layout/fragment_hebao2fa_choose_0".equals(tag)) {
          return new FragmentHebao2faChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_choose is invalid. Received: " + tag);
      }
      case  371: {
        if ("layout/fragment_hebao2fa_google_backup_notice_0".equals(tag)) {
          return new FragmentHebao2faGoogleBackupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_google_backup_notice is invalid. Received: " + tag);
      }
      case  372: {
        if ("layout/fragment_hebao2fa_input_0".equals(tag)) {
          return new FragmentHebao2faInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_input is invalid. Received: " + tag);
      }
      case  373: {
        if ("layout/fragment_hebao2fa_verification_0".equals(tag)) {
          return new FragmentHebao2faVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_verification is invalid. Received: " + tag);
      }
      case  374: {
        if ("layout/fragment_hebao2fa_verification_google_0".equals(tag)) {
          return new FragmentHebao2faVerificationGoogleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_verification_google is invalid. Received: " + tag);
      }
      case  375: {
        // This tag extends the one in case 374 with "_notice". Prefixes never match, so each
        // variant needs its own case and its own id.
        if ("layout/fragment_hebao2fa_verification_google_notice_0".equals(tag)) {
          return new FragmentHebao2faVerificationGoogleNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_verification_google_notice is invalid. Received: " + tag);
      }
      case  376: {
        if ("layout/fragment_hebao2fa_verification_newoption_0".equals(tag)) {
          return new FragmentHebao2faVerificationNewoptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hebao2fa_verification_newoption is invalid. Received: " + tag);
      }
      case  377: {
        if ("layout/fragment_import_contacts_0".equals(tag)) {
          return new FragmentImportContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import_contacts is invalid. Received: " + tag);
      }
      case  378: {
        if ("layout/fragment_import_contacts_desc_0".equals(tag)) {
          return new FragmentImportContactsDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import_contacts_desc is invalid. Received: " + tag);
      }
      case  379: {
        if ("layout/fragment_import_contacts_result_0".equals(tag)) {
          return new FragmentImportContactsResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import_contacts_result is invalid. Received: " + tag);
      }
      case  380: {
        if ("layout/fragment_input_invitation_code_0".equals(tag)) {
          return new FragmentInputInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_invitation_code is invalid. Received: " + tag);
      }
      case  381: {
        if ("layout/fragment_input_password_0".equals(tag)) {
          return new FragmentInputPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_password is invalid. Received: " + tag);
      }
      case  382: {
        if ("layout/fragment_invest_0".equals(tag)) {
          return new FragmentInvestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invest is invalid. Received: " + tag);
      }
      case  383: {
        if ("layout/fragment_invest_balance_0".equals(tag)) {
          return new FragmentInvestBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invest_balance is invalid. Received: " + tag);
      }
      case  384: {
        if ("layout/fragment_l1_trade_0".equals(tag)) {
          return new FragmentL1TradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_l1_trade is invalid. Received: " + tag);
      }
      case  385: {
        if ("layout/fragment_lrc_staking_record_details_0".equals(tag)) {
          return new FragmentLrcStakingRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lrc_staking_record_details is invalid. Received: " + tag);
      }
      case  386: {
        if ("layout/fragment_lrc_staking_redeem_0".equals(tag)) {
          return new FragmentLrcStakingRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lrc_staking_redeem is invalid. Received: " + tag);
      }
      case  387: {
        if ("layout/fragment_lrc_staking_redeem_success_0".equals(tag)) {
          return new FragmentLrcStakingRedeemSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lrc_staking_redeem_success is invalid. Received: " + tag);
      }
      case  388: {
        // The same rule applies to "actovoty": the tag string has to follow the layout name
        // exactly as written, whatever the class is called.
        if ("layout/fragment_main_actovoty_0".equals(tag)) {
          return new FragmentMainActovotyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_actovoty is invalid. Received: " + tag);
      }
      case  389: {
        if ("layout/fragment_main_page_coin_0".equals(tag)) {
          return new FragmentMainPageCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_coin is invalid. Received: " + tag);
      }
      case  390: {
        if ("layout/fragment_main_page_gastank_0".equals(tag)) {
          return new FragmentMainPageGastankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_gastank is invalid. Received: " + tag);
      }
      case  391: {
        if ("layout/fragment_main_page_new_0".equals(tag)) {
          return new FragmentMainPageNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_new is invalid. Received: " + tag);
      }
      case  392: {
        if ("layout/fragment_main_page_new_control_0".equals(tag)) {
          return new FragmentMainPageNewControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_new_control is invalid. Received: " + tag);
      }
      case  393: {
        if ("layout/fragment_main_page_nft_0".equals(tag)) {
          return new FragmentMainPageNftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_nft is invalid. Received: " + tag);
      }
      case  394: {
        if ("layout/fragment_main_page_nowallet_0".equals(tag)) {
          return new FragmentMainPageNowalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_nowallet is invalid. Received: " + tag);
      }
      case  395: {
        if ("layout/fragment_main_page_redpacket_0".equals(tag)) {
          return new FragmentMainPageRedpacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_redpacket is invalid. Received: " + tag);
      }
      case  396: {
        if ("layout/fragment_main_page_reward_0".equals(tag)) {
          return new FragmentMainPageRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_reward is invalid. Received: " + tag);
      }
      case  397: {
        if ("layout/fragment_main_page_taiko_task_0".equals(tag)) {
          return new FragmentMainPageTaikoTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_page_taiko_task is invalid. Received: " + tag);
      }
      case  398: {
        if ("layout/fragment_mainpage_activity_control_0".equals(tag)) {
          return new FragmentMainpageActivityControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mainpage_activity_control is invalid. Received: " + tag);
      }
      case  399: {
        if ("layout/fragment_market_child_0".equals(tag)) {
          return new FragmentMarketChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_child is invalid. Received: " + tag);
      }
      // The ids ascend in the same order as the layout names sort. Here 360 is
      // fragment_dual_product and 361 is fragment_dual_products. At 398, "mainpage" comes after
      // every "main_page" name because "_" sorts before "p".
      case  400: {
        if ("layout/fragment_market_control_child_0".equals(tag)) {
          return new FragmentMarketControlChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_control_child is invalid. Received: " + tag);
      }
    }
    // Every case either returns or throws, so this is reached only when layoutId is outside
    // 351..400; for example, id 401 or 0 ends here. Null means "not a layout of this group",
    // unlike the throw inside a case, so callers must check for null before using the result.
    return null;
  }

}
