/*
 * Maps string-resource names to Android resource ID constants, one public static final int per
 * name, so code can refer to a text entry by a name the compiler checks instead of a raw number.
 * The values run without gaps from 0x7f120a66 to 0x7f120bfc, rising by one per declaration, which
 * gives 407 distinct IDs. Each field is a compile-time constant, so its value is copied into any
 * class that reads it when that class is compiled, and a changed value here reaches such a class
 * only after it is recompiled. There is no mutable state and no call order to respect, since the
 * class holds only constants.
 */
package quanolio.defi.wallet;

/**
 * Declared final with only a private constructor, so it acts purely as a namespace and every
 * member is read statically. For example, R$string.vault evaluates to 0x7f120a6e. Every field is a
 * static final int initialised with a literal, so each is a constant expression and may appear as
 * a case label in a switch. Several can share one switch because no two values are equal.
 */
public final class R$string {
	/**
	 * First and lowest ID in the class. Each following field is exactly one greater than the field
	 * above it, so a field's value is 0x7f120a66 plus its position counted from zero. For
	 * instance, userop_speed_up_notice2, at position 6, is 0x7f120a66 + 6 = 0x7f120a6c.
	 */
	public static final int userop_pay_source=0x7f120a66;
	public static final int userop_pending_already_success_notice=0x7f120a67;
	public static final int userop_pending_transaction_gas_up=0x7f120a68;
	public static final int userop_pending_transaction_ignore=0x7f120a69;
	public static final int userop_pending_transaction_msg=0x7f120a6a;
	public static final int userop_speed_up_notice=0x7f120a6b;
	public static final int userop_speed_up_notice2=0x7f120a6c;
	/**
	 * Lies between the userop_ names and the vault_ names. Its value, 0x7f120a6d, is one above
	 * userop_speed_up_notice2 (0x7f120a6c) and one below vault (0x7f120a6e).
	 */
	public static final int valid_after=0x7f120a6d;
	/**
	 * The bare vault field and the vault_ names span 0x7f120a6e to 0x7f120ac8, which is 0xac8 −
	 * 0xa6e + 1 = 91 consecutive IDs. With the values as declared, a test such as id >= vault &&
	 * id <= vault_trade_records selects exactly this run.
	 */
	public static final int vault=0x7f120a6e;
	public static final int vault_about=0x7f120a6f;
	public static final int vault_borrow=0x7f120a70;
	public static final int vault_borrow_and_swap=0x7f120a71;
	public static final int vault_borrow_exceed_notice=0x7f120a72;
	public static final int vault_borrow_interest_rate=0x7f120a73;
	public static final int vault_borrow_interest_rate_msg=0x7f120a74;
	/**
	 * vault_borrow_step1 and vault_borrow_step2 are adjacent, at 0x7f120a75 and 0x7f120a76. Adding
	 * an offset to step1 therefore stays within these two names only for offsets 0 and 1.
	 */
	public static final int vault_borrow_step1=0x7f120a75;
	public static final int vault_borrow_step2=0x7f120a76;
	public static final int vault_borrowable=0x7f120a77;
	public static final int vault_close_out=0x7f120a78;
	public static final int vault_close_out_ing=0x7f120a79;
	public static final int vault_close_out_ing_msg=0x7f120a7a;
	public static final int vault_close_out_msg=0x7f120a7b;
	public static final int vault_cmc_desc=0x7f120a7c;
	public static final int vault_collateral=0x7f120a7d;
	public static final int vault_collateral2=0x7f120a7e;
	public static final int vault_dashboard=0x7f120a7f;
	public static final int vault_desc=0x7f120a80;
	public static final int vault_exceeded_borrowed=0x7f120a81;
	/**
	 * The fourteen vault_faq fields fill 0x7f120a82 to 0x7f120a8f, alternating a numbered name
	 * with its _ans partner. So vault_faqN is 0x7f120a82 + 2(N − 1) and vault_faqN_ans is one
	 * more. For N = 4 that gives 0x7f120a88 and 0x7f120a89, matching the declarations. The
	 * formulas hold only for N from 1 to 7.
	 */
	public static final int vault_faq1=0x7f120a82;
	public static final int vault_faq1_ans=0x7f120a83;
	public static final int vault_faq2=0x7f120a84;
	public static final int vault_faq2_ans=0x7f120a85;
	public static final int vault_faq3=0x7f120a86;
	public static final int vault_faq3_ans=0x7f120a87;
	public static final int vault_faq4=0x7f120a88;
	public static final int vault_faq4_ans=0x7f120a89;
	public static final int vault_faq5=0x7f120a8a;
	public static final int vault_faq5_ans=0x7f120a8b;
	public static final int vault_faq6=0x7f120a8c;
	public static final int vault_faq6_ans=0x7f120a8d;
	public static final int vault_faq7=0x7f120a8e;
	public static final int vault_faq7_ans=0x7f120a8f;
	public static final int vault_force_liquidation=0x7f120a90;
	public static final int vault_loan=0x7f120a91;
	public static final int vault_margin_call=0x7f120a92;
	public static final int vault_margin_level=0x7f120a93;
	public static final int vault_margin_level_msg=0x7f120a94;
	public static final int vault_margin_trade=0x7f120a95;
	public static final int vault_maximum_borrowable=0x7f120a96;
	public static final int vault_notice_close_msg=0x7f120a97;
	public static final int vault_notice_loan_msg=0x7f120a98;
	public static final int vault_notice_margin2_msg=0x7f120a99;
	public static final int vault_notice_margin_msg=0x7f120a9a;
	public static final int vault_notice_msg1=0x7f120a9b;
	public static final int vault_notice_msg2=0x7f120a9c;
	public static final int vault_notice_open_msg=0x7f120a9d;
	public static final int vault_notice_title2=0x7f120a9e;
	public static final int vault_notice_title3=0x7f120a9f;
	public static final int vault_open=0x7f120aa0;
	public static final int vault_open_date=0x7f120aa1;
	public static final int vault_open_notice_msg=0x7f120aa2;
	public static final int vault_open_notice_msg2=0x7f120aa3;
	public static final int vault_open_notice_title=0x7f120aa4;
	public static final int vault_open_position_first=0x7f120aa5;
	public static final int vault_profit=0x7f120aa6;
	public static final int vault_profit_notice=0x7f120aa7;
	public static final int vault_profit_percentage=0x7f120aa8;
	public static final int vault_redeem_token=0x7f120aa9;
	public static final int vault_repay=0x7f120aaa;
	/**
	 * The trailing digits of these three names belong to the identifier only. The IDs are the
	 * consecutive values 0x7f120aab, 0x7f120aac and 0x7f120aad, so the digits in the names cannot
	 * be turned into the ID by arithmetic.
	 */
	public static final int vault_status_error_notice_115008=0x7f120aab;
	public static final int vault_status_error_notice_115009=0x7f120aac;
	public static final int vault_status_error_notice_115012=0x7f120aad;
	public static final int vault_status_failed_notice=0x7f120aae;
	public static final int vault_status_pending_notice=0x7f120aaf;
	public static final int vault_to_be_borrowed=0x7f120ab0;
	public static final int vault_to_be_borrowed_desc=0x7f120ab1;
	public static final int vault_token=0x7f120ab2;
	public static final int vault_token_msg=0x7f120ab3;
	public static final int vault_total_borrow=0x7f120ab4;
	public static final int vault_total_collateral=0x7f120ab5;
	public static final int vault_total_debt=0x7f120ab6;
	public static final int vault_total_debt_details=0x7f120ab7;
	public static final int vault_total_debt_msg=0x7f120ab8;
	public static final int vault_total_equity=0x7f120ab9;
	public static final int vault_total_funding_fee=0x7f120aba;
	public static final int vault_total_quota_msg=0x7f120abb;
	/**
	 * The thirteen vault_trade names are the last part of the vault_ run, 0x7f120abc to
	 * 0x7f120ac8. verification, at 0x7f120ac9, follows directly after vault_trade_records.
	 */
	public static final int vault_trade=0x7f120abc;
	public static final int vault_trade_borrow_exceeded=0x7f120abd;
	public static final int vault_trade_borrow_greater_min=0x7f120abe;
	public static final int vault_trade_borrowed_fail=0x7f120abf;
	public static final int vault_trade_borrowed_fail_notice=0x7f120ac0;
	public static final int vault_trade_borrowed_notice=0x7f120ac1;
	public static final int vault_trade_borrowed_success=0x7f120ac2;
	public static final int vault_trade_borrowing=0x7f120ac3;
	public static final int vault_trade_borrowing_notice=0x7f120ac4;
	public static final int vault_trade_failed=0x7f120ac5;
	public static final int vault_trade_max_desc=0x7f120ac6;
	public static final int vault_trade_placed_amount_notice=0x7f120ac7;
	public static final int vault_trade_records=0x7f120ac8;
	/**
	 * The five verification names take 0x7f120ac9 to 0x7f120acd. The two verify_ names that
	 * follow, at 0x7f120ace and 0x7f120acf, form a separate prefix outside that span.
	 */
	public static final int verification=0x7f120ac9;
	public static final int verification_choose_one=0x7f120aca;
	public static final int verification_code=0x7f120acb;
	public static final int verification_google_error=0x7f120acc;
	public static final int verification_msg=0x7f120acd;
	public static final int verify_email_code_fail=0x7f120ace;
	public static final int verify_register_people=0x7f120acf;
	public static final int version=0x7f120ad0;
	public static final int version_log=0x7f120ad1;
	public static final int veth_claim=0x7f120ad2;
	public static final int veth_staking=0x7f120ad3;
	public static final int veth_withdrawal=0x7f120ad4;
	/**
	 * view and its ten view_ variants fill 0x7f120ad5 to 0x7f120adf, eleven IDs. view_details and
	 * view_details2 are distinct constants, 0x7f120ad9 and 0x7f120ada, and are not equal by value.
	 */
	public static final int view=0x7f120ad5;
	public static final int view_approve_status=0x7f120ad6;
	public static final int view_by_collection=0x7f120ad7;
	public static final int view_by_item=0x7f120ad8;
	public static final int view_details=0x7f120ad9;
	public static final int view_details2=0x7f120ada;
	public static final int view_dex_key=0x7f120adb;
	public static final int view_postion=0x7f120adc;
	public static final int view_progress=0x7f120add;
	public static final int view_rules=0x7f120ade;
	public static final int view_transaction=0x7f120adf;
	public static final int vip_level=0x7f120ae0;
	public static final int vol_24h=0x7f120ae1;
	public static final int wait=0x7f120ae2;
	public static final int wait_deposit=0x7f120ae3;
	public static final int wait_deposit_and_continue=0x7f120ae4;
	public static final int wait_guardian_approve=0x7f120ae5;
	public static final int waiting=0x7f120ae6;
	public static final int waiting_approve=0x7f120ae7;
	public static final int waiting_processing=0x7f120ae8;
	/**
	 * Opens the largest run in the class. wallet and the wallet_ names cover 0x7f120ae9 to
	 * 0x7f120bd2, or 0xbd2 − 0xae9 + 1 = 234 IDs, more than half of the 407 fields. Digit-suffixed
	 * names are separate constants, not indexes: wallet_not_created2 is 0x7f120bb2 and
	 * wallet_not_created is 0x7f120bb1.
	 */
	public static final int wallet=0x7f120ae9;
	public static final int wallet_account_create_new=0x7f120aea;
	public static final int wallet_account_group=0x7f120aeb;
	public static final int wallet_activate_choose_guardian_way=0x7f120aec;
	public static final int wallet_activate_choose_layer_l2_has_paid=0x7f120aed;
	public static final int wallet_activate_first=0x7f120aee;
	public static final int wallet_activate_l2_has_paid=0x7f120aef;
	public static final int wallet_activate_notice_one=0x7f120af0;
	public static final int wallet_activate_same_address=0x7f120af1;
	public static final int wallet_activate_same_address_info=0x7f120af2;
	public static final int wallet_activate_use_official=0x7f120af3;
	public static final int wallet_activate_use_official_msg=0x7f120af4;
	public static final int wallet_activate_use_other=0x7f120af5;
	public static final int wallet_activate_use_other_msg=0x7f120af6;
	public static final int wallet_activating=0x7f120af7;
	public static final int wallet_activite_choose=0x7f120af8;
	public static final int wallet_activite_eth_quanolio=0x7f120af9;
	public static final int wallet_activite_eth_quanolio_notice=0x7f120afa;
	public static final int wallet_activite_eth_quanolio_only=0x7f120afb;
	public static final int wallet_activite_quanolio_notice=0x7f120afc;
	public static final int wallet_add=0x7f120afd;
	public static final int wallet_address=0x7f120afe;
	public static final int wallet_alerady_delete=0x7f120aff;
	public static final int wallet_assets=0x7f120b00;
	public static final int wallet_backup_notice=0x7f120b01;
	public static final int wallet_backup_notice_msg=0x7f120b02;
	public static final int wallet_backup_notice_way=0x7f120b03;
	public static final int wallet_cant_addguardian_notice=0x7f120b04;
	public static final int wallet_change_network_info=0x7f120b05;
	/**
	 * The thirteen wallet_connect_ names run from 0x7f120b06 to 0x7f120b12. The walletconnect
	 * names further down start at 0x7f120bd3, so a range test over one group does not reach the
	 * other.
	 */
	public static final int wallet_connect_cannot_verify=0x7f120b06;
	public static final int wallet_connect_cannot_verify_msg=0x7f120b07;
	public static final int wallet_connect_connected=0x7f120b08;
	public static final int wallet_connect_domain_mismatch=0x7f120b09;
	public static final int wallet_connect_domain_mismatch_msg=0x7f120b0a;
	public static final int wallet_connect_not_support_network=0x7f120b0b;
	public static final int wallet_connect_remind_notice=0x7f120b0c;
	public static final int wallet_connect_request_connect=0x7f120b0d;
	public static final int wallet_connect_security_risk=0x7f120b0e;
	public static final int wallet_connect_security_risk2=0x7f120b0f;
	public static final int wallet_connect_security_risk_msg=0x7f120b10;
	public static final int wallet_connect_sign_timer_notice=0x7f120b11;
	public static final int wallet_connect_unknown_domain=0x7f120b12;
	public static final int wallet_contract=0x7f120b13;
	/**
	 * wallet_create and the wallet_create_ names take 0x7f120b14 to 0x7f120b84, 113 IDs.
	 * wallet_created_to_recover, at 0x7f120b85, comes right after and starts with the same
	 * letters. A numeric range ending at wallet_create_you_understand4 excludes it, while a text
	 * prefix match on names would include it.
	 */
	public static final int wallet_create=0x7f120b14;
	public static final int wallet_create_account_choose_info=0x7f120b15;
	public static final int wallet_create_add_assets=0x7f120b16;
	public static final int wallet_create_agreement2=0x7f120b17;
	public static final int wallet_create_backup_notice_info=0x7f120b18;
	public static final int wallet_create_backup_notice_title=0x7f120b19;
	public static final int wallet_create_base_fee=0x7f120b1a;
	public static final int wallet_create_cancel_msg=0x7f120b1b;
	public static final int wallet_create_choose=0x7f120b1c;
	public static final int wallet_create_choose_address=0x7f120b1d;
	public static final int wallet_create_choose_deposit=0x7f120b1e;
	public static final int wallet_create_choose_name=0x7f120b1f;
	public static final int wallet_create_choose_orgin=0x7f120b20;
	public static final int wallet_create_choose_pay_way=0x7f120b21;
	public static final int wallet_create_choose_wallet_address_msg=0x7f120b22;
	public static final int wallet_create_cloud_notice_info1=0x7f120b23;
	public static final int wallet_create_cloud_notice_info2=0x7f120b24;
	public static final int wallet_create_cloud_notice_title2=0x7f120b25;
	public static final int wallet_create_complete_task=0x7f120b26;
	public static final int wallet_create_create_address=0x7f120b27;
	public static final int wallet_create_create_money=0x7f120b28;
	public static final int wallet_create_create_name=0x7f120b29;
	/**
	 * The three wallet_create_dex_you_understand names are 0x7f120b2a, 0x7f120b2b and 0x7f120b2c,
	 * so understand1 + 2 equals understand3.
	 */
	public static final int wallet_create_dex_you_understand1=0x7f120b2a;
	public static final int wallet_create_dex_you_understand2=0x7f120b2b;
	public static final int wallet_create_dex_you_understand3=0x7f120b2c;
	public static final int wallet_create_different_address=0x7f120b2d;
	public static final int wallet_create_different_address_info=0x7f120b2e;
	public static final int wallet_create_different_address_info2=0x7f120b2f;
	public static final int wallet_create_discount2=0x7f120b30;
	public static final int wallet_create_email=0x7f120b31;
	public static final int wallet_create_error_email_too_many=0x7f120b32;
	public static final int wallet_create_error_owner_too_many=0x7f120b33;
	public static final int wallet_create_error_phone_too_many=0x7f120b34;
	public static final int wallet_create_expired_counter_factual=0x7f120b35;
	public static final int wallet_create_expired_has_money=0x7f120b36;
	public static final int wallet_create_fee_not_enough=0x7f120b37;
	public static final int wallet_create_fees_not_enough=0x7f120b38;
	public static final int wallet_create_free_confirm_msg=0x7f120b39;
	public static final int wallet_create_free_notify=0x7f120b3a;
	public static final int wallet_create_free_notify2=0x7f120b3b;
	public static final int wallet_create_good_num=0x7f120b3c;
	public static final int wallet_create_has_received=0x7f120b3d;
	public static final int wallet_create_import_other_title=0x7f120b3e;
	public static final int wallet_create_msg=0x7f120b3f;
	public static final int wallet_create_name_big7_free=0x7f120b40;
	public static final int wallet_create_name_is_onlyone=0x7f120b41;
	public static final int wallet_create_new=0x7f120b42;
	public static final int wallet_create_new_info=0x7f120b43;
	public static final int wallet_create_new_other=0x7f120b44;
	public static final int wallet_create_no_support_email=0x7f120b45;
	public static final int wallet_create_no_support_email2=0x7f120b46;
	public static final int wallet_create_no_support_phone=0x7f120b47;
	public static final int wallet_create_notice=0x7f120b48;
	public static final int wallet_create_now=0x7f120b49;
	public static final int wallet_create_old_way=0x7f120b4a;
	/**
	 * The 21 wallet_create_p_ names sit together at 0x7f120b4b to 0x7f120b5f. Suffix variants are
	 * ordinary separate fields: wallet_create_p_iknow_l1_l2 is 0x7f120b55 and
	 * wallet_create_p_iknow_l1_l2_2 is 0x7f120b56. Java names are case-sensitive, so _L1 and _l1
	 * spellings are different identifiers.
	 */
	public static final int wallet_create_p_choose_fee_msg=0x7f120b4b;
	public static final int wallet_create_p_choose_fee_msg_L1=0x7f120b4c;
	public static final int wallet_create_p_choose_fee_title=0x7f120b4d;
	public static final int wallet_create_p_failed_msg=0x7f120b4e;
	public static final int wallet_create_p_failed_title=0x7f120b4f;
	public static final int wallet_create_p_fee_msg=0x7f120b50;
	public static final int wallet_create_p_fee_msg2=0x7f120b51;
	public static final int wallet_create_p_fee_msg_pending=0x7f120b52;
	public static final int wallet_create_p_fee_title=0x7f120b53;
	public static final int wallet_create_p_iknow_l1=0x7f120b54;
	public static final int wallet_create_p_iknow_l1_l2=0x7f120b55;
	public static final int wallet_create_p_iknow_l1_l2_2=0x7f120b56;
	public static final int wallet_create_p_iknow_l2=0x7f120b57;
	public static final int wallet_create_p_pick_up_token=0x7f120b58;
	public static final int wallet_create_p_pick_up_token_msg=0x7f120b59;
	public static final int wallet_create_p_pick_up_token_msg_L1=0x7f120b5a;
	public static final int wallet_create_p_pick_up_token_pay=0x7f120b5b;
	public static final int wallet_create_p_success_confirmation_msg1=0x7f120b5c;
	public static final int wallet_create_p_success_confirmation_msg2=0x7f120b5d;
	public static final int wallet_create_p_success_confirmation_msg3=0x7f120b5e;
	public static final int wallet_create_p_success_understand=0x7f120b5f;
	public static final int wallet_create_pay_notice2=0x7f120b60;
	public static final int wallet_create_phone_usage=0x7f120b61;
	public static final int wallet_create_phonenum=0x7f120b62;
	/**
	 * wallet_create_progress and its seven variants run from 0x7f120b63 to 0x7f120b6a. The _msg1
	 * to _msg3 names are consecutive (0x7f120b65 to 0x7f120b67), so msg1 + (N − 1) gives msgN for
	 * N from 1 to 3. wallet_create_progress_nowfee_msg12, at 0x7f120b6a, is not part of that
	 * series.
	 */
	public static final int wallet_create_progress=0x7f120b63;
	public static final int wallet_create_progress_check=0x7f120b64;
	public static final int wallet_create_progress_msg1=0x7f120b65;
	public static final int wallet_create_progress_msg2=0x7f120b66;
	public static final int wallet_create_progress_msg3=0x7f120b67;
	public static final int wallet_create_progress_nowfee=0x7f120b68;
	public static final int wallet_create_progress_nowfee_msg=0x7f120b69;
	public static final int wallet_create_progress_nowfee_msg12=0x7f120b6a;
	public static final int wallet_create_random_address=0x7f120b6b;
	public static final int wallet_create_same_address=0x7f120b6c;
	public static final int wallet_create_same_address_msg=0x7f120b6d;
	public static final int wallet_create_same_is_have=0x7f120b6e;
	public static final int wallet_create_select_register_info=0x7f120b6f;
	public static final int wallet_create_select_register_info_msg=0x7f120b70;
	public static final int wallet_create_select_wallet_address=0x7f120b71;
	public static final int wallet_create_select_wallet_address_msg=0x7f120b72;
	public static final int wallet_create_set_2fa=0x7f120b73;
	public static final int wallet_create_set_2fa_info=0x7f120b74;
	public static final int wallet_create_still_add_assets=0x7f120b75;
	public static final int wallet_create_still_need_pay=0x7f120b76;
	public static final int wallet_create_time=0x7f120b77;
	public static final int wallet_create_time_countdown=0x7f120b78;
	public static final int wallet_create_to_receive=0x7f120b79;
	public static final int wallet_create_to_receive2=0x7f120b7a;
	public static final int wallet_create_use_email=0x7f120b7b;
	public static final int wallet_create_use_guardian_notice=0x7f120b7c;
	public static final int wallet_create_use_new=0x7f120b7d;
	public static final int wallet_create_use_phonenum=0x7f120b7e;
	public static final int wallet_create_verify_notice=0x7f120b7f;
	public static final int wallet_create_you_understand=0x7f120b80;
	/**
	 * wallet_create_you_understand, at 0x7f120b80, is one below you_understand1. So you_understand
	 * + N gives you_understandN for N from 1 to 4, the last being 0x7f120b84.
	 */
	public static final int wallet_create_you_understand1=0x7f120b81;
	public static final int wallet_create_you_understand2=0x7f120b82;
	public static final int wallet_create_you_understand3=0x7f120b83;
	public static final int wallet_create_you_understand4=0x7f120b84;
	public static final int wallet_created_to_recover=0x7f120b85;
	public static final int wallet_creating=0x7f120b86;
	public static final int wallet_creating_account_msg=0x7f120b87;
	public static final int wallet_creating_counter=0x7f120b88;
	public static final int wallet_creating_notice=0x7f120b89;
	public static final int wallet_data_error=0x7f120b8a;
	public static final int wallet_delete_msg=0x7f120b8b;
	public static final int wallet_ens_address=0x7f120b8c;
	public static final int wallet_ens_fee=0x7f120b8d;
	public static final int wallet_ens_fee2=0x7f120b8e;
	public static final int wallet_ens_name=0x7f120b8f;
	public static final int wallet_eoa=0x7f120b90;
	public static final int wallet_eoa_describe=0x7f120b91;
	public static final int wallet_existed=0x7f120b92;
	public static final int wallet_fees=0x7f120b93;
	public static final int wallet_group_name=0x7f120b94;
	public static final int wallet_guardian=0x7f120b95;
	public static final int wallet_i_protect=0x7f120b96;
	public static final int wallet_kek_more_request=0x7f120b97;
	public static final int wallet_local_time_incorrect=0x7f120b98;
	public static final int wallet_local_time_incorrect_content=0x7f120b99;
	public static final int wallet_lock_unlock_point=0x7f120b9a;
	public static final int wallet_locked=0x7f120b9b;
	public static final int wallet_locked_content=0x7f120b9c;
	public static final int wallet_locked_msg=0x7f120b9d;
	public static final int wallet_locked_until=0x7f120b9e;
	public static final int wallet_locking=0x7f120b9f;
	public static final int wallet_quanolio_describe=0x7f120ba0;
	public static final int wallet_management=0x7f120ba1;
	public static final int wallet_manager_hide_unavailable=0x7f120ba2;
	public static final int wallet_manager_hide_unavailable_msg=0x7f120ba3;
	public static final int wallet_manual_backup=0x7f120ba4;
	public static final int wallet_manual_backup_msg=0x7f120ba5;
	public static final int wallet_migrated_old_stepone=0x7f120ba6;
	public static final int wallet_migrated_old_stepone_notify=0x7f120ba7;
	public static final int wallet_migrated_old_steptwo=0x7f120ba8;
	public static final int wallet_migrated_pending=0x7f120ba9;
	public static final int wallet_migrated_success=0x7f120baa;
	public static final int wallet_migrated_success_content=0x7f120bab;
	public static final int wallet_migrating=0x7f120bac;
	public static final int wallet_migrating_msg=0x7f120bad;
	public static final int wallet_name=0x7f120bae;
	public static final int wallet_network_switch=0x7f120baf;
	public static final int wallet_no_manual_backup=0x7f120bb0;
	public static final int wallet_not_created=0x7f120bb1;
	public static final int wallet_not_created2=0x7f120bb2;
	public static final int wallet_not_created_counter=0x7f120bb3;
	public static final int wallet_not_ethereum=0x7f120bb4;
	public static final int wallet_official_cant_use_info=0x7f120bb5;
	public static final int wallet_official_cant_use_title=0x7f120bb6;
	public static final int wallet_privatekey_error_notice=0x7f120bb7;
	public static final int wallet_query_exceeded=0x7f120bb8;
	public static final int wallet_query_ip_exceeded=0x7f120bb9;
	public static final int wallet_ready_to_create=0x7f120bba;
	public static final int wallet_ready_to_create_counter=0x7f120bbb;
	/**
	 * wallet_recover_failed through wallet_recovering span ten IDs, 0x7f120bbc to 0x7f120bc5. The
	 * step names are 0x7f120bc2, 0x7f120bc3 and 0x7f120bc4, so step1 + 2 equals step3.
	 */
	public static final int wallet_recover_failed=0x7f120bbc;
	public static final int wallet_recover_from_guardian_info=0x7f120bbd;
	public static final int wallet_recover_from_guardian_selector_info=0x7f120bbe;
	public static final int wallet_recover_input_email=0x7f120bbf;
	public static final int wallet_recover_input_phone=0x7f120bc0;
	public static final int wallet_recover_noguardian_notice=0x7f120bc1;
	public static final int wallet_recover_step1=0x7f120bc2;
	public static final int wallet_recover_step2=0x7f120bc3;
	public static final int wallet_recover_step3=0x7f120bc4;
	public static final int wallet_recovering=0x7f120bc5;
	public static final int wallet_sig_error=0x7f120bc6;
	public static final int wallet_sig_error_content=0x7f120bc7;
	public static final int wallet_status_abnormal=0x7f120bc8;
	public static final int wallet_status_no_owner=0x7f120bc9;
	public static final int wallet_unlocked=0x7f120bca;
	public static final int wallet_unlocking=0x7f120bcb;
	public static final int wallet_unlocking_msg=0x7f120bcc;
	public static final int wallet_unusable_msg=0x7f120bcd;
	public static final int wallet_verify_phone_usage=0x7f120bce;
	public static final int wallet_wait_guardian_approve=0x7f120bcf;
	public static final int wallet_wait_pay_toast=0x7f120bd0;
	public static final int wallet_wait_pay_toast_counter=0x7f120bd1;
	public static final int wallet_was_used=0x7f120bd2;
	/**
	 * The ten walletconnect names run from 0x7f120bd3 to 0x7f120bdc, starting right after
	 * wallet_was_used (0x7f120bd2). They have no underscore after "wallet", and their values do
	 * not overlap the wallet_connect_ range.
	 */
	public static final int walletconnect=0x7f120bd3;
	public static final int walletconnect_dis=0x7f120bd4;
	public static final int walletconnect_dont_support_ethsign_notice=0x7f120bd5;
	public static final int walletconnect_msg_default=0x7f120bd6;
	public static final int walletconnect_msg_utf8=0x7f120bd7;
	public static final int walletconnect_notify1=0x7f120bd8;
	public static final int walletconnect_notify2=0x7f120bd9;
	public static final int walletconnect_protocol=0x7f120bda;
	public static final int walletconnect_success_msg=0x7f120bdb;
	public static final int walletconnecting=0x7f120bdc;
	/**
	 * wallets, at 0x7f120bdd, is 0xbdd − 0xae9 = 244 IDs away from wallet, so similar names say
	 * nothing about how close their values are.
	 */
	public static final int wallets=0x7f120bdd;
	public static final int warning=0x7f120bde;
	public static final int weak=0x7f120bdf;
	public static final int who_i_protect=0x7f120be0;
	public static final int who_protects_me=0x7f120be1;
	public static final int will_open=0x7f120be2;
	/**
	 * withdraw and the withdraw_ names span 0x7f120be3 to 0x7f120bee, twelve IDs.
	 * withdrawal_reward, at 0x7f120bef, comes next but does not share the withdraw_ prefix.
	 */
	public static final int withdraw=0x7f120be3;
	public static final int withdraw_mining=0x7f120be4;
	public static final int withdraw_mining_coin=0x7f120be5;
	public static final int withdraw_mining_details=0x7f120be6;
	public static final int withdraw_mining_getmoney=0x7f120be7;
	public static final int withdraw_mining_msg=0x7f120be8;
	public static final int withdraw_mining_noreward=0x7f120be9;
	public static final int withdraw_mining_reward=0x7f120bea;
	public static final int withdraw_mining_reward_giveout=0x7f120beb;
	public static final int withdraw_mining_rule=0x7f120bec;
	public static final int withdraw_mining_time=0x7f120bed;
	public static final int withdraw_to_hebao=0x7f120bee;
	public static final int withdrawal_reward=0x7f120bef;
	public static final int yes=0x7f120bf0;
	public static final int you_are_someone_guardian=0x7f120bf1;
	public static final int you_are_submit_approve_sth=0x7f120bf2;
	public static final int you_get=0x7f120bf3;
	public static final int you_have_depositing=0x7f120bf4;
	public static final int you_have_swap=0x7f120bf5;
	public static final int you_have_withdraw=0x7f120bf6;
	public static final int you_not_trusted=0x7f120bf7;
	public static final int you_pay=0x7f120bf8;
	public static final int you_trusted=0x7f120bf9;
	public static final int your_approve_code=0x7f120bfa;
	public static final int your_are_in_blacklist=0x7f120bfb;
	/**
	 * Last and highest ID. From the first field, 0x7f120bfc − 0x7f120a66 = 0x196 = 406 steps,
	 * which fits 407 fields with no gaps or repeats. A value that repeated an existing one would
	 * make any switch using both as case labels fail to compile.
	 */
	public static final int your_friend=0x7f120bfc;
	
	/**
	 * Empty and private, so new R$string() cannot be written in another class. Nothing needs
	 * initialising, because every field is a constant fixed at compile time.
	 */
	private R$string() {}
}
