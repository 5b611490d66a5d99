package quanolio.defi.wallet;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import quanolio.defi.wallet.databinding.ActivityForceWithdrawBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGoogleBackupBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianApprovePendingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianDetailActionBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianDetailActivityListBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianFragmentListBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianManagerBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianMeprotectBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardianRiskBindingImpl;
import quanolio.defi.wallet.databinding.ActivityGuardiansPageBindingImpl;
import quanolio.defi.wallet.databinding.ActivityHebao2faBindingImpl;
import quanolio.defi.wallet.databinding.ActivityImportLanguageBindingImpl;
import quanolio.defi.wallet.databinding.ActivityImportWalletNewBindingImpl;
import quanolio.defi.wallet.databinding.ActivityInvestTransactionBindingImpl;
import quanolio.defi.wallet.databinding.ActivityInvitePeopleBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLanguageBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLidoTradeBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLiquidityMiningBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingCompleteBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingInvestmentBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingMainpageBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingOperationBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingRecordDetailsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityLrcStakingSuccessBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMainBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMainNotificationBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMarketDetaiHorizontalBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMarketDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMarketRecordsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMigrateAccountBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMigrateAccountOverviewBindingImpl;
import quanolio.defi.wallet.databinding.ActivityMiningRuleBindingImpl;
import quanolio.defi.wallet.databinding.ActivityOperationRecordBindingImpl;
import quanolio.defi.wallet.databinding.ActivityOrderDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityPayListBindingImpl;
import quanolio.defi.wallet.databinding.ActivityPhoneChooseAreaBindingImpl;
import quanolio.defi.wallet.databinding.ActivityPointsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityPointsDetailBindingImpl;
import quanolio.defi.wallet.databinding.ActivityProfileBindingImpl;
import quanolio.defi.wallet.databinding.ActivityProtectFragmentListBindingImpl;
import quanolio.defi.wallet.databinding.ActivityReceivesBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRecoverWalletBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRedPacketBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRedPacketMineBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRedPacketShareBindingImpl;
import quanolio.defi.wallet.databinding.ActivityReferalBindingImpl;
import quanolio.defi.wallet.databinding.ActivityRefereeRefundsBindingImpl;
import quanolio.defi.wallet.databinding.ActivityReferralMyReferralsBindingImpl;

/**
 * Maps one band of integer layout ids to their binding classes. A view is only handed to a binding
 * after its tag, of the form "layout/<name>_0", has been checked against the id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101..150 after checking that the view's tag matches the layout.
  public final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each int id is tied to exactly one tag string and one binding class. Changing an id, a tag
    // or a constructor alone breaks that pairing: a view reaching the wrong case is rejected by
    // its tag check, or an unknown id returns null.
    switch (layoutId) {
      // Ids follow the alphabetical order of the layout names. For example, 104 is
      // activity_guardian_detail and 105 is activity_guardian_detail_action, and
      // activity_force_withdraw at 101 is the first of the fifty, while
      // activity_referral_my_referrals is the fiftieth at 150.
      case 101:
        // The literal is the receiver of equals, so a null tag or a tag that is not a String fails
        // the check. It then reaches this exception with "Received: null" or the tag's toString,
        // rather than a NullPointerException. Every case below uses the same pattern.
        if (!"layout/activity_force_withdraw_0".equals(tag)) {
          // The message shows the layout name without the "layout/" prefix and the "_0" suffix,
          // but the check needs both. A tag of just "activity_force_withdraw", or one ending in
          // "_1", is rejected here.
          throw new IllegalArgumentException("The tag for activity_force_withdraw is invalid. Received: " + tag);
        }
        // A new binding object is built on every call, and nothing here caches or reuses one for
        // the same view.
        return new ActivityForceWithdrawBindingImpl(component, view);
      case 102:
        if (!"layout/activity_google_backup_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_google_backup is invalid. Received: " + tag);
        }
        return new ActivityGoogleBackupBindingImpl(component, view);
      case 103:
        if (!"layout/activity_guardian_approve_pending_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_approve_pending is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianApprovePendingBindingImpl(component, view);
      case 104:
        if (!"layout/activity_guardian_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_detail is invalid. Received: " + tag);
        }
        return new ActivityGuardianDetailBindingImpl(component, view);
      case 105:
        if (!"layout/activity_guardian_detail_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_detail_action is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianDetailActionBindingImpl(component, view);
      case 106:
        if (!"layout/activity_guardian_detail_activity_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_detail_activity_list is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianDetailActivityListBindingImpl(component, view);
      case 107:
        if (!"layout/activity_guardian_fragment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_fragment_list is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianFragmentListBindingImpl(component, view);
      case 108:
        if (!"layout/activity_guardian_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_manager is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianManagerBindingImpl(component, view);
      case 109:
        if (!"layout/activity_guardian_meprotect_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_meprotect is invalid. Received: "
              + tag);
        }
        return new ActivityGuardianMeprotectBindingImpl(component, view);
      case 110:
        if (!"layout/activity_guardian_risk_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardian_risk is invalid. Received: " + tag);
        }
        return new ActivityGuardianRiskBindingImpl(component, view);
      case 111:
        if (!"layout/activity_guardians_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_guardians_page is invalid. Received: " + tag);
        }
        return new ActivityGuardiansPageBindingImpl(component, view);
      case 112:
        if (!"layout/activity_hebao2fa_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_hebao2fa is invalid. Received: " + tag);
        }
        return new ActivityHebao2faBindingImpl(component, view);
      case 113:
        if (!"layout/activity_import_language_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_import_language is invalid. Received: " + tag);
        }
        return new ActivityImportLanguageBindingImpl(component, view);
      case 114:
        if (!"layout/activity_import_wallet_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_import_wallet_new is invalid. Received: "
              + tag);
        }
        return new ActivityImportWalletNewBindingImpl(component, view);
      case 115:
        if (!"layout/activity_invest_transaction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_invest_transaction is invalid. Received: "
              + tag);
        }
        return new ActivityInvestTransactionBindingImpl(component, view);
      case 116:
        if (!"layout/activity_invite_people_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_invite_people is invalid. Received: " + tag);
        }
        return new ActivityInvitePeopleBindingImpl(component, view);
      case 117:
        if (!"layout/activity_language_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        return new ActivityLanguageBindingImpl(component, view);
      case 118:
        if (!"layout/activity_lido_trade_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lido_trade is invalid. Received: " + tag);
        }
        return new ActivityLidoTradeBindingImpl(component, view);
      case 119:
        if (!"layout/activity_liquidity_mining_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_liquidity_mining is invalid. Received: "
              + tag);
        }
        return new ActivityLiquidityMiningBindingImpl(component, view);
      case 120:
        if (!"layout/activity_lrc_staking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking is invalid. Received: " + tag);
        }
        return new ActivityLrcStakingBindingImpl(component, view);
      case 121:
        if (!"layout/activity_lrc_staking_complete_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_complete is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingCompleteBindingImpl(component, view);
      case 122:
        if (!"layout/activity_lrc_staking_investment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_investment is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingInvestmentBindingImpl(component, view);
      case 123:
        if (!"layout/activity_lrc_staking_mainpage_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_mainpage is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingMainpageBindingImpl(component, view);
      case 124:
        if (!"layout/activity_lrc_staking_operation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_operation is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingOperationBindingImpl(component, view);
      case 125:
        if (!"layout/activity_lrc_staking_record_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_record_details is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingRecordDetailsBindingImpl(component, view);
      case 126:
        if (!"layout/activity_lrc_staking_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lrc_staking_success is invalid. Received: "
              + tag);
        }
        return new ActivityLrcStakingSuccessBindingImpl(component, view);
      case 127:
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBindingImpl(component, view);
      case 128:
        if (!"layout/activity_main_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main_notification is invalid. Received: "
              + tag);
        }
        return new ActivityMainNotificationBindingImpl(component, view);
      case 129:
        // The comparison is exact to the character, so the tag string, the message and the binding
        // class each keep the name exactly as spelled here. Altering the spelling in one place but
        // not the tag makes every view with the old tag throw.
        if (!"layout/activity_market_detai_horizontal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_market_detai_horizontal is invalid. Received: "
              + tag);
        }
        return new ActivityMarketDetaiHorizontalBindingImpl(component, view);
      case 130:
        if (!"layout/activity_market_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_market_detail is invalid. Received: " + tag);
        }
        return new ActivityMarketDetailBindingImpl(component, view);
      case 131:
        if (!"layout/activity_market_records_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_market_records is invalid. Received: " + tag);
        }
        return new ActivityMarketRecordsBindingImpl(component, view);
      case 132:
        if (!"layout/activity_migrate_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_migrate_account is invalid. Received: " + tag);
        }
        return new ActivityMigrateAccountBindingImpl(component, view);
      case 133:
        if (!"layout/activity_migrate_account_overview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_migrate_account_overview is invalid. Received: "
              + tag);
        }
        return new ActivityMigrateAccountOverviewBindingImpl(component, view);
      case 134:
        if (!"layout/activity_mining_rule_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_mining_rule is invalid. Received: " + tag);
        }
        return new ActivityMiningRuleBindingImpl(component, view);
      case 135:
        if (!"layout/activity_operation_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_operation_record is invalid. Received: "
              + tag);
        }
        return new ActivityOperationRecordBindingImpl(component, view);
      case 136:
        if (!"layout/activity_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        return new ActivityOrderDetailBindingImpl(component, view);
      case 137:
        if (!"layout/activity_pay_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay_list is invalid. Received: " + tag);
        }
        return new ActivityPayListBindingImpl(component, view);
      case 138:
        if (!"layout/activity_phone_choose_area_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_phone_choose_area is invalid. Received: "
              + tag);
        }
        return new ActivityPhoneChooseAreaBindingImpl(component, view);
      case 139:
        if (!"layout/activity_points_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_points is invalid. Received: " + tag);
        }
        return new ActivityPointsBindingImpl(component, view);
      case 140:
        if (!"layout/activity_points_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_points_detail is invalid. Received: " + tag);
        }
        return new ActivityPointsDetailBindingImpl(component, view);
      case 141:
        if (!"layout/activity_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        return new ActivityProfileBindingImpl(component, view);
      case 142:
        if (!"layout/activity_protect_fragment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_protect_fragment_list is invalid. Received: "
              + tag);
        }
        return new ActivityProtectFragmentListBindingImpl(component, view);
      case 143:
        if (!"layout/activity_receives_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_receives is invalid. Received: " + tag);
        }
        return new ActivityReceivesBindingImpl(component, view);
      case 144:
        if (!"layout/activity_recover_wallet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_recover_wallet is invalid. Received: " + tag);
        }
        return new ActivityRecoverWalletBindingImpl(component, view);
      case 145:
        if (!"layout/activity_red_packet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
        }
        return new ActivityRedPacketBindingImpl(component, view);
      case 146:
        if (!"layout/activity_red_packet_mine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet_mine is invalid. Received: " + tag);
        }
        return new ActivityRedPacketMineBindingImpl(component, view);
      case 147:
        if (!"layout/activity_red_packet_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet_share is invalid. Received: "
              + tag);
        }
        return new ActivityRedPacketShareBindingImpl(component, view);
      case 148:
        if (!"layout/activity_referal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_referal is invalid. Received: " + tag);
        }
        return new ActivityReferalBindingImpl(component, view);
      case 149:
        if (!"layout/activity_referee_refunds_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_referee_refunds is invalid. Received: " + tag);
        }
        return new ActivityRefereeRefundsBindingImpl(component, view);
      case 150:
        if (!"layout/activity_referral_my_referrals_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_referral_my_referrals is invalid. Received: "
              + tag);
        }
        return new ActivityReferralMyReferralsBindingImpl(component, view);
      // Any id outside 101..150 falls through to null instead of throwing. A null result only
      // means no case here knew the id, while a known id with the wrong tag always throws.
      default:
        return null;
    }
  }
}
