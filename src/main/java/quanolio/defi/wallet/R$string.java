/*
 * Gives each named string a fixed int identifier, so code can pass a number such as ok where an
 * Android string resource ID is expected instead of carrying the text itself. All 462 members are
 * public static final int fields and nothing else, so the class holds no mutable state and needs
 * no call order. Their values run consecutively, one apart in declaration order, from 0x7f1206d1
 * for the first field to 0x7f12089e for the last, with no gaps or repeats. Because each is a
 * compile-time constant, any class that reads one has the number copied into it when that class is
 * compiled.
 */
package quanolio.defi.wallet;

/**
 * Generated string resource identifiers.
 */
public final class R$string {
    /**
     * First and lowest identifier, 0x7f1206d1, which is 2131887825 in decimal. Every later field
     * is exactly one greater than the field before it, so a field's value minus this one gives how
     * many declarations come between this field and it, counting this field as position zero.
     */
    public static final int number_letter = 0x7f1206d1;
    public static final int number_min = 0x7f1206d2;
    public static final int off = 0x7f1206d3;
    public static final int off_ramp = 0x7f1206d4;
    public static final int off_ramp_desc = 0x7f1206d5;
    public static final int off_ramp_desc_title = 0x7f1206d6;
    public static final int off_ramp_title = 0x7f1206d7;
    public static final int offchain_fee_updated = 0x7f1206d8;
    public static final int offical_guardian_verification = 0x7f1206d9;
    public static final int offical_guardian_verification_msg = 0x7f1206da;
    public static final int official_guardian = 0x7f1206db;
    public static final int official_guardian_desc_one = 0x7f1206dc;
    public static final int official_guardian_desc_three = 0x7f1206dd;
    public static final int official_guardian_desc_two = 0x7f1206de;
    public static final int official_guardian_name = 0x7f1206df;
    public static final int official_lock_not_create = 0x7f1206e0;
    public static final int official_reward = 0x7f1206e1;
    public static final int official_website = 0x7f1206e2;
    /**
     * 0x7f1206e3 minus the first value 0x7f1206d1 is 0x12, that is 18, and this field sits 18
     * declarations after the first one, matching the one-per-field rule. Since the value is
     * inlined into callers at compile time, changing it here without recompiling those callers
     * would leave them still holding 0x7f1206e3.
     */
    public static final int ok = 0x7f1206e3;
    public static final int on = 0x7f1206e4;
    public static final int on_ramp = 0x7f1206e5;
    public static final int on_ramp_desc = 0x7f1206e6;
    public static final int on_ramp_title = 0x7f1206e7;
    public static final int one_day = 0x7f1206e8;
    public static final int only_receive_token = 0x7f1206e9;
    public static final int open = 0x7f1206ea;
    public static final int open_notification = 0x7f1206eb;
    public static final int open_use_dex_fee = 0x7f1206ec;
    public static final int opening = 0x7f1206ed;
    public static final int operation_paid_by_quanolio = 0x7f1206ee;
    public static final int operator_guide = 0x7f1206ef;
    public static final int optional = 0x7f1206f0;
    public static final int options = 0x7f1206f1;
    /**
     * Under the standard Android resource ID layout of one package byte, one type byte and a
     * 16-bit entry, every field here shares the upper half 0x7f12 and differs only in the low 16
     * bits, here 0x06f2. The leading 0x7f keeps the sign bit clear, so each value is a positive
     * int.
     */
    public static final int or = 0x7f1206f2;
    public static final int orbiter_notice = 0x7f1206f3;
    public static final int orbiter_notice_note = 0x7f1206f4;
    public static final int orbiter_notice_visit = 0x7f1206f5;
    public static final int order_amount_max = 0x7f1206f6;
    public static final int order_amount_min = 0x7f1206f7;
    public static final int order_amount_not_empty = 0x7f1206f8;
    /**
     * order_book is 0x7f1206f9 while orderbook further down is 0x7f12070e; the two names differ
     * only by the underscore, and each has its own identifier, so code reading one gets a
     * different resource number from code reading the other.
     */
    public static final int order_book = 0x7f1206f9;
    public static final int order_cancelled = 0x7f1206fa;
    public static final int order_cancelling = 0x7f1206fb;
    public static final int order_detail = 0x7f1206fc;
    public static final int order_expired = 0x7f1206fd;
    public static final int order_expires = 0x7f1206fe;
    public static final int order_failed = 0x7f1206ff;
    /**
     * The low byte wraps here: order_failed just above is 0x7f1206ff, and adding one carries into
     * the next byte to give 0x7f120700. The sequence stays gapless across the carry, so a count
     * computed as last value minus first value plus one still matches the number of fields.
     */
    public static final int order_frozen = 0x7f120700;
    public static final int order_history = 0x7f120701;
    public static final int order_i_know = 0x7f120702;
    public static final int order_not_support = 0x7f120703;
    public static final int order_open = 0x7f120704;
    public static final int order_price_not_empty = 0x7f120705;
    public static final int order_processed = 0x7f120706;
    public static final int order_processing = 0x7f120707;
    public static final int order_reward = 0x7f120708;
    public static final int order_success = 0x7f120709;
    public static final int order_time = 0x7f12070a;
    public static final int order_type = 0x7f12070b;
    public static final int order_unknown = 0x7f12070c;
    public static final int order_waiting = 0x7f12070d;
    /**
     * Lands at 0x7f12070e, 21 after order_book at 0x7f1206f9, because 0x70e minus 0x6f9 is 0x15;
     * that spacing is only the count of fields declared between them, not any link between the two
     * names.
     */
    public static final int orderbook = 0x7f12070e;
    public static final int orders = 0x7f12070f;
    public static final int other = 0x7f120710;
    public static final int other_guardian = 0x7f120711;
    /**
     * other_smart at 0x7f120712 and other_smart_wallet at 0x7f120713 are adjacent but separate
     * identifiers; one name being a prefix of another creates no relation between their values
     * beyond declaration order.
     */
    public static final int other_smart = 0x7f120712;
    public static final int other_smart_wallet = 0x7f120713;
    public static final int other_smart_wallet_describe = 0x7f120714;
    public static final int out_of_quota = 0x7f120715;
    public static final int output_key_net = 0x7f120716;
    public static final int output_key_net_msg = 0x7f120717;
    public static final int output_key_outline = 0x7f120718;
    public static final int output_key_outline_msg = 0x7f120719;
    public static final int output_key_tools = 0x7f12071a;
    public static final int output_key_tools_msg = 0x7f12071b;
    public static final int overdue = 0x7f12071c;
    public static final int overview = 0x7f12071d;
    public static final int pairs = 0x7f12071e;
    public static final int parse_image = 0x7f12071f;
    public static final int parse_image_failed = 0x7f120720;
    public static final int partially_completed = 0x7f120721;
    public static final int passcode_verify = 0x7f120722;
    public static final int password_empty = 0x7f120723;
    public static final int password_forget = 0x7f120724;
    public static final int password_forgot_1 = 0x7f120725;
    public static final int password_login = 0x7f120726;
    public static final int password_toggle_content_description = 0x7f120727;
    public static final int path_password_eye = 0x7f120728;
    public static final int path_password_eye_mask_strike_through = 0x7f120729;
    public static final int path_password_eye_mask_visible = 0x7f12072a;
    public static final int path_password_strike_through = 0x7f12072b;
    /**
     * The pay fields from here through pay_use_pwd occupy 0x7f12072c to 0x7f120739, which is 14
     * identifiers: 0x739 minus 0x72c is 13, plus one because both ends are counted.
     */
    public static final int pay = 0x7f12072c;
    public static final int pay_custom = 0x7f12072d;
    public static final int pay_gas_fee_content = 0x7f12072e;
    public static final int pay_gas_fee_title = 0x7f12072f;
    public static final int pay_l1_transaction_fee = 0x7f120730;
    public static final int pay_list = 0x7f120731;
    public static final int pay_now = 0x7f120732;
    public static final int pay_system = 0x7f120733;
    public static final int pay_system_choose = 0x7f120734;
    public static final int pay_system_set = 0x7f120735;
    public static final int pay_use_fen_first = 0x7f120736;
    public static final int pay_use_finger = 0x7f120737;
    public static final int pay_use_layer2 = 0x7f120738;
    public static final int pay_use_pwd = 0x7f120739;
    /**
     * pending through pending_requests take 0x7f12073a to 0x7f12073f, six values for the six
     * fields sharing the pending prefix.
     */
    public static final int pending = 0x7f12073a;
    public static final int pending_record_notice = 0x7f12073b;
    public static final int pending_record_notice_msg = 0x7f12073c;
    public static final int pending_record_notice_title = 0x7f12073d;
    public static final int pending_record_you_have = 0x7f12073e;
    public static final int pending_requests = 0x7f12073f;
    public static final int permission_storage = 0x7f120740;
    public static final int person_i_protect = 0x7f120741;
    public static final int person_protect_me = 0x7f120742;
    public static final int phone_already_registered = 0x7f120743;
    public static final int phone_area_code = 0x7f120744;
    public static final int phone_code_will_sent = 0x7f120745;
    public static final int phone_create_issue = 0x7f120746;
    public static final int phone_enter_code = 0x7f120747;
    public static final int phone_enter_number = 0x7f120748;
    public static final int phone_not_match = 0x7f120749;
    public static final int phone_title = 0x7f12074a;
    public static final int phone_too_long = 0x7f12074b;
    /**
     * The eight pickerview_ fields run from 0x7f12074c to 0x7f120753 inclusive; 0x753 minus 0x74c
     * is 7, plus one for the first gives 8, matching the declarations through pickerview_year.
     */
    public static final int pickerview_cancel = 0x7f12074c;
    public static final int pickerview_day = 0x7f12074d;
    public static final int pickerview_hours = 0x7f12074e;
    public static final int pickerview_minutes = 0x7f12074f;
    public static final int pickerview_month = 0x7f120750;
    public static final int pickerview_seconds = 0x7f120751;
    public static final int pickerview_submit = 0x7f120752;
    public static final int pickerview_year = 0x7f120753;
    public static final int please_activate_quanolio_account = 0x7f120754;
    public static final int please_input_address = 0x7f120755;
    public static final int please_select_guardian = 0x7f120756;
    /**
     * point at 0x7f120757 and points at 0x7f12075d are six apart, with the five point_ fields
     * between them taking 0x7f120758 to 0x7f12075c; singular and plural names resolve to different
     * identifiers.
     */
    public static final int point = 0x7f120757;
    public static final int point_added = 0x7f120758;
    public static final int point_consume = 0x7f120759;
    public static final int point_freeze = 0x7f12075a;
    public static final int point_unfreeze = 0x7f12075b;
    public static final int point_value = 0x7f12075c;
    public static final int points = 0x7f12075d;
    public static final int points_empty = 0x7f12075e;
    public static final int points_record = 0x7f12075f;
    public static final int points_rules = 0x7f120760;
    public static final int points_sign_in_rules = 0x7f120761;
    public static final int points_usage = 0x7f120762;
    public static final int popular = 0x7f120763;
    public static final int pre_pay_fee = 0x7f120764;
    public static final int previous = 0x7f120765;
    public static final int price = 0x7f120766;
    public static final int price_about = 0x7f120767;
    public static final int price_change_24h = 0x7f120768;
    public static final int price_change_7d = 0x7f120769;
    public static final int price_impact = 0x7f12076a;
    public static final int price_impact_msg = 0x7f12076b;
    public static final int price_impact_notice = 0x7f12076c;
    public static final int price_impact_notice_high = 0x7f12076d;
    public static final int price_variance = 0x7f12076e;
    public static final int privacy = 0x7f12076f;
    public static final int private_key = 0x7f120770;
    public static final int private_key_error = 0x7f120771;
    public static final int private_key_hint = 0x7f120772;
    public static final int proceed = 0x7f120773;
    /**
     * proceed_anyway at 0x7f120774 and proceed_anyway2 at 0x7f120775 are distinct; a trailing
     * digit gives a separate identifier, so switching a caller from one to the other changes which
     * resource it asks for.
     */
    public static final int proceed_anyway = 0x7f120774;
    public static final int proceed_anyway2 = 0x7f120775;
    public static final int product = 0x7f120776;
    public static final int professional_version_selector = 0x7f120777;
    public static final int progressbar_description = 0x7f120778;
    public static final int project_id = 0x7f120779;
    public static final int properties = 0x7f12077a;
    public static final int protects_empty_title = 0x7f12077b;
    public static final int protocol_fee_reward = 0x7f12077c;
    /**
     * psd_alphanumeric_menu through psd_switch_type take 0x7f12077d to 0x7f120780, so the low byte
     * steps from 0x7f to 0x80; that byte is part of the 16-bit entry, not the sign bit, so the int
     * values stay positive.
     */
    public static final int psd_alphanumeric_menu = 0x7f12077d;
    public static final int psd_digit_menu = 0x7f12077e;
    public static final int psd_passcode_option_btn = 0x7f12077f;
    public static final int psd_switch_type = 0x7f120780;
    public static final int put_password = 0x7f120781;
    public static final int pwd_cant_use = 0x7f120782;
    public static final int pwd_change_confirm = 0x7f120783;
    public static final int pwd_change_confirm_migrate_msg = 0x7f120784;
    public static final int pwd_change_confirm_recover_msg = 0x7f120785;
    public static final int pwd_error_pay = 0x7f120786;
    /**
     * pwd_forget_notice is 0x7f120787 and pwd_forget_notice2 is 0x7f120788; as with the other
     * numbered pairs, the digit suffix yields an identifier of its own rather than a variant of
     * the first.
     */
    public static final int pwd_forget_notice = 0x7f120787;
    public static final int pwd_forget_notice2 = 0x7f120788;
    public static final int pwd_input_notice = 0x7f120789;
    public static final int pwd_input_security_notice = 0x7f12078a;
    public static final int pwd_lock_msg = 0x7f12078b;
    public static final int pwd_msg = 0x7f12078c;
    public static final int pwd_not_same = 0x7f12078d;
    public static final int pwd_old = 0x7f12078e;
    public static final int qrcode_ethereum_title_notice = 0x7f12078f;
    public static final int qrcode_quanolio_title_notice = 0x7f120790;
    public static final int qrcode_share_msg = 0x7f120791;
    public static final int quick_invest = 0x7f120792;
    public static final int quota_chart = 0x7f120793;
    public static final int quotation = 0x7f120794;
    public static final int radiogroup_description = 0x7f120795;
    public static final int raise_guardian = 0x7f120796;
    public static final int ranking = 0x7f120797;
    public static final int ranking_pk = 0x7f120798;
    public static final int ranking_wait = 0x7f120799;
    public static final int rate = 0x7f12079a;
    public static final int receive = 0x7f12079b;
    public static final int receive_code = 0x7f12079c;
    public static final int receive_code_other = 0x7f12079d;
    public static final int received = 0x7f12079e;
    public static final int received_from = 0x7f12079f;
    public static final int recently = 0x7f1207a0;
    public static final int recently_msg = 0x7f1207a1;
    public static final int recipient_list = 0x7f1207a2;
    public static final int recommend = 0x7f1207a3;
    /**
     * From recover at 0x7f1207a4 to recovering at 0x7f1207bc, 25 fields whose names start with
     * recover fill consecutive slots: 0x7bc minus 0x7a4 is 0x18, that is 24, plus one.
     */
    public static final int recover = 0x7f1207a4;
    public static final int recover_choose_have_wallet_desc = 0x7f1207a5;
    public static final int recover_close_hint = 0x7f1207a6;
    public static final int recover_cloud_expired = 0x7f1207a7;
    public static final int recover_cloud_expired_msg = 0x7f1207a8;
    public static final int recover_from_cloud = 0x7f1207a9;
    public static final int recover_from_cloud_msg = 0x7f1207aa;
    public static final int recover_from_cloud_msg2 = 0x7f1207ab;
    public static final int recover_quanolio_provides_desc = 0x7f1207ac;
    /**
     * Numbering follows the order in which fields are declared, not the order of their names: the
     * field just above, at 0x7f1207ac, sorts after this one by name yet has the lower value, and
     * this one takes 0x7f1207ad. Code cannot rely on sorted names implying sorted identifiers.
     */
    public static final int recover_methods_title1 = 0x7f1207ad;
    public static final int recover_methods_title2 = 0x7f1207ae;
    public static final int recover_not_create = 0x7f1207af;
    public static final int recover_notice_confirm_desc = 0x7f1207b0;
    public static final int recover_recover_from_cloud_desc = 0x7f1207b1;
    public static final int recover_recover_from_cloud_title = 0x7f1207b2;
    public static final int recover_recover_from_guardian_desc = 0x7f1207b3;
    public static final int recover_recover_from_guardian_title = 0x7f1207b4;
    public static final int recover_risk_information_desc = 0x7f1207b5;
    public static final int recover_smart_wallet = 0x7f1207b6;
    public static final int recover_wait_approve = 0x7f1207b7;
    public static final int recover_wait_approve_to_main = 0x7f1207b8;
    public static final int recover_wallet = 0x7f1207b9;
    public static final int recover_wallet_fail = 0x7f1207ba;
    public static final int recover_wallet_point = 0x7f1207bb;
    public static final int recovering = 0x7f1207bc;
    public static final int recreate_wallet_warn = 0x7f1207bd;
    /**
     * The five recycler_swipe_ fields hold 0x7f1207be to 0x7f1207c2 and, like every group here,
     * sit directly between their neighbours with no unused value before or after.
     */
    public static final int recycler_swipe_click_load_more = 0x7f1207be;
    public static final int recycler_swipe_data_empty = 0x7f1207bf;
    public static final int recycler_swipe_load_error = 0x7f1207c0;
    public static final int recycler_swipe_load_more_message = 0x7f1207c1;
    public static final int recycler_swipe_more_not = 0x7f1207c2;
    public static final int red_package = 0x7f1207c3;
    public static final int red_packet_all_claimed = 0x7f1207c4;
    public static final int red_packet_already_claimed = 0x7f1207c5;
    public static final int red_packet_inactive = 0x7f1207c6;
    public static final int red_packet_invalid = 0x7f1207c7;
    /**
     * redeem_succeeded at 0x7f1207ca and redeem_success at 0x7f1207cb are neighbours with
     * different values, so each is looked up on its own; using one in place of the other yields
     * the other resource rather than an error, because both are valid identifiers.
     */
    public static final int redeem = 0x7f1207c8;
    public static final int redeem_amm_pool = 0x7f1207c9;
    public static final int redeem_succeeded = 0x7f1207ca;
    public static final int redeem_success = 0x7f1207cb;
    public static final int redpacket_access = 0x7f1207cc;
    /**
     * The referral group runs from here at 0x7f1207cd to referrer_fee_reward at 0x7f1207e4; 0x7e4
     * minus 0x7cd is 0x17, that is 23, so it holds 24 fields.
     */
    public static final int referral = 0x7f1207cd;
    public static final int referral_claimable_refunds = 0x7f1207ce;
    public static final int referral_code = 0x7f1207cf;
    public static final int referral_code_mao = 0x7f1207d0;
    public static final int referral_desc = 0x7f1207d1;
    public static final int referral_invite_your_friends = 0x7f1207d2;
    public static final int referral_my_referral_rewards = 0x7f1207d3;
    public static final int referral_my_referrals = 0x7f1207d4;
    public static final int referral_referee = 0x7f1207d5;
    public static final int referral_refunds = 0x7f1207d6;
    public static final int referral_reward_rules = 0x7f1207d7;
    public static final int referral_rewards = 0x7f1207d8;
    /**
     * referral_rules1 to referral_rules4 hold 0x7f1207d9 to 0x7f1207dc; because they are
     * consecutive, rule n maps to 0x7f1207d8 plus n, for example rule 3 gives 0x7f1207db, but that
     * arithmetic holds only while no other field is declared between them.
     */
    public static final int referral_rules1 = 0x7f1207d9;
    public static final int referral_rules2 = 0x7f1207da;
    public static final int referral_rules3 = 0x7f1207db;
    public static final int referral_rules4 = 0x7f1207dc;
    public static final int referral_scan_register = 0x7f1207dd;
    public static final int referral_share_poster = 0x7f1207de;
    public static final int referral_title = 0x7f1207df;
    public static final int referral_total_referrals = 0x7f1207e0;
    public static final int referral_total_refunds = 0x7f1207e1;
    public static final int referral_trade_volume = 0x7f1207e2;
    public static final int referral_trading_commissions = 0x7f1207e3;
    public static final int referrer_fee_reward = 0x7f1207e4;
    public static final int refresh = 0x7f1207e5;
    public static final int refresh_get_latest_price = 0x7f1207e6;
    public static final int refund_fee = 0x7f1207e7;
    public static final int register_info_not_match = 0x7f1207e8;
    public static final int reject = 0x7f1207e9;
    public static final int rejected = 0x7f1207ea;
    public static final int relay = 0x7f1207eb;
    public static final int remain_second = 0x7f1207ec;
    public static final int remind = 0x7f1207ed;
    public static final int remove = 0x7f1207ee;
    public static final int remove_favorite = 0x7f1207ef;
    public static final int remove_guardian_choose_content = 0x7f1207f0;
    public static final int remove_guardian_choose_normal = 0x7f1207f1;
    public static final int remove_guardian_choose_title = 0x7f1207f2;
    public static final int remove_guardian_choose_wa = 0x7f1207f3;
    public static final int remove_guardian_in_pending = 0x7f1207f4;
    public static final int remove_guardian_to_eth = 0x7f1207f5;
    public static final int remove_guardian_warning_content = 0x7f1207f6;
    public static final int remove_guardian_warning_title = 0x7f1207f7;
    public static final int remove_someone_contact = 0x7f1207f8;
    public static final int remove_trust = 0x7f1207f9;
    public static final int remove_trust_warning_content = 0x7f1207fa;
    public static final int remove_trust_warning_title = 0x7f1207fb;
    public static final int remove_wallet = 0x7f1207fc;
    public static final int remove_wallet2 = 0x7f1207fd;
    public static final int remove_whitelist_to_eth = 0x7f1207fe;
    public static final int rename = 0x7f1207ff;
    /**
     * Second carry point: rename just above is 0x7f1207ff, so this field is 0x7f120800, the third
     * byte stepping from 07 to 08 while the upper 0x7f12 stays fixed.
     */
    public static final int request_verify_code_too_frequency = 0x7f120800;
    public static final int resend_invitecode = 0x7f120801;
    public static final int reset = 0x7f120802;
    public static final int reset_in_times = 0x7f120803;
    public static final int reset_pwd = 0x7f120804;
    /**
     * Because these fields are constant variables of type int, any of them can serve as a case
     * label in a switch over a resource ID; labels in one switch may not share a value, and the
     * one-apart numbering gives every field here a value of its own.
     */
    public static final int retry = 0x7f120805;
    public static final int retry_add_guardian_addition = 0x7f120806;
    public static final int retry_add_guardian_addition_content = 0x7f120807;
    public static final int retry_add_rejected_guardian_content = 0x7f120808;
    public static final int revenue_records = 0x7f120809;
    public static final int rewards = 0x7f12080a;
    public static final int right_brackets = 0x7f12080b;
    public static final int risk_disclose = 0x7f12080c;
    public static final int risk_reminder = 0x7f12080d;
    public static final int risk_warning = 0x7f12080e;
    public static final int rmb = 0x7f12080f;
    public static final int rn_tab_description = 0x7f120810;
    public static final int rocket_pool = 0x7f120811;
    /**
     * The rp_ fields run from here at 0x7f120812 to rp_withdraw_to_l2 at 0x7f120892, which are
     * 0x80 apart, giving 129 fields, the largest run sharing one prefix in this class.
     */
    public static final int rp_amount_each = 0x7f120812;
    public static final int rp_badge_notice = 0x7f120813;
    public static final int rp_balance_available = 0x7f120814;
    public static final int rp_best_wishes = 0x7f120815;
    public static final int rp_blind_box = 0x7f120816;
    public static final int rp_blind_box_choose_desc = 0x7f120817;
    public static final int rp_blind_box_congratulations = 0x7f120818;
    public static final int rp_blind_box_desc = 0x7f120819;
    public static final int rp_blind_box_detail = 0x7f12081a;
    public static final int rp_blind_box_detail_empty = 0x7f12081b;
    public static final int rp_blind_box_detail_ended = 0x7f12081c;
    public static final int rp_blind_box_detail_notice2 = 0x7f12081d;
    public static final int rp_blind_box_detail_notice2_singular = 0x7f12081e;
    public static final int rp_blind_box_detail_opened = 0x7f12081f;
    public static final int rp_blind_box_empty = 0x7f120820;
    public static final int rp_blind_box_mao = 0x7f120821;
    public static final int rp_blind_box_red_packet = 0x7f120822;
    public static final int rp_blind_box_reveal_time = 0x7f120823;
    public static final int rp_blind_box_token_notice = 0x7f120824;
    public static final int rp_blind_box_view_detail = 0x7f120825;
    public static final int rp_choost_type = 0x7f120826;
    public static final int rp_count = 0x7f120827;
    public static final int rp_create_new_red_packet = 0x7f120828;
    public static final int rp_detail_receive_nft2 = 0x7f120829;
    public static final int rp_end_desc = 0x7f12082a;
    public static final int rp_end_token_desc = 0x7f12082b;
    public static final int rp_exclusive = 0x7f12082c;
    public static final int rp_exclusive_empty_notice = 0x7f12082d;
    public static final int rp_exclusive_red_packet = 0x7f12082e;
    public static final int rp_exclusive_red_packet_count = 0x7f12082f;
    public static final int rp_exclusive_red_packet_count2 = 0x7f120830;
    public static final int rp_exclusive_red_packet_desc = 0x7f120831;
    public static final int rp_exclusive_red_packet_received = 0x7f120832;
    public static final int rp_exclusive_red_packets = 0x7f120833;
    public static final int rp_expired_days = 0x7f120834;
    public static final int rp_expired_days_note = 0x7f120835;
    public static final int rp_expired_msg = 0x7f120836;
    public static final int rp_expired_nft_msg = 0x7f120837;
    public static final int rp_expired_token_msg = 0x7f120838;
    public static final int rp_finish_creating = 0x7f120839;
    public static final int rp_gift_count = 0x7f12083a;
    public static final int rp_gift_exceed_total = 0x7f12083b;
    public static final int rp_has_received = 0x7f12083c;
    public static final int rp_help_me_msg = 0x7f12083d;
    public static final int rp_hide_end = 0x7f12083e;
    public static final int rp_i_receive = 0x7f12083f;
    public static final int rp_i_send = 0x7f120840;
    public static final int rp_input_count = 0x7f120841;
    public static final int rp_invalid_addresses = 0x7f120842;
    public static final int rp_lucky = 0x7f120843;
    public static final int rp_lucky_msg = 0x7f120844;
    public static final int rp_max_count = 0x7f120845;
    public static final int rp_modify_name = 0x7f120846;
    public static final int rp_money_to_rp = 0x7f120847;
    public static final int rp_msg = 0x7f120848;
    public static final int rp_nft_detail_claimed = 0x7f120849;
    public static final int rp_nft_select_type = 0x7f12084a;
    public static final int rp_nft_single_max = 0x7f12084b;
    public static final int rp_no_data = 0x7f12084c;
    public static final int rp_normal = 0x7f12084d;
    public static final int rp_normal_desc = 0x7f12084e;
    public static final int rp_normal_msg = 0x7f12084f;
    public static final int rp_now_help_me_count_msg1 = 0x7f120850;
    public static final int rp_now_help_me_count_msg2 = 0x7f120851;
    public static final int rp_number_max = 0x7f120852;
    public static final int rp_number_min = 0x7f120853;
    public static final int rp_open = 0x7f120854;
    public static final int rp_option1 = 0x7f120855;
    public static final int rp_option2 = 0x7f120856;
    public static final int rp_over_time = 0x7f120857;
    public static final int rp_plaza_public = 0x7f120858;
    public static final int rp_plaza_public_desc = 0x7f120859;
    public static final int rp_plaza_public_red_packet = 0x7f12085a;
    public static final int rp_plaza_qr_red_packet = 0x7f12085b;
    public static final int rp_popup_notification = 0x7f12085c;
    public static final int rp_popup_notification_notice = 0x7f12085d;
    /**
     * rp_private and rp_private2 take 0x7f12085e and 0x7f12085f, while rp_public and rp_public2
     * below take 0x7f120863 and 0x7f120864; the five-apart spacing between the pairs comes solely
     * from the fields declared between them.
     */
    public static final int rp_private = 0x7f12085e;
    public static final int rp_private2 = 0x7f12085f;
    public static final int rp_private_desc = 0x7f120860;
    public static final int rp_private_msg = 0x7f120861;
    public static final int rp_private_redpacket_desc = 0x7f120862;
    public static final int rp_public = 0x7f120863;
    public static final int rp_public2 = 0x7f120864;
    public static final int rp_public_desc = 0x7f120865;
    public static final int rp_public_msg = 0x7f120866;
    public static final int rp_qr_public = 0x7f120867;
    public static final int rp_qr_public_desc = 0x7f120868;
    public static final int rp_quantity_in_total = 0x7f120869;
    public static final int rp_receive_details = 0x7f12086a;
    public static final int rp_received_finish_2 = 0x7f12086b;
    public static final int rp_received_notstart = 0x7f12086c;
    public static final int rp_received_pending = 0x7f12086d;
    public static final int rp_recipient_desc = 0x7f12086e;
    /**
     * rp_recipients is 0x7f12086f and rp_recipients2 is 0x7f120870, so, as with the other numbered
     * pairs, a caller naming one never receives the other's identifier.
     */
    public static final int rp_recipients = 0x7f12086f;
    public static final int rp_recipients2 = 0x7f120870;
    public static final int rp_recipients_clear_notice = 0x7f120871;
    public static final int rp_recipients_input_notice = 0x7f120872;
    public static final int rp_red_packet_view_detail = 0x7f120873;
    public static final int rp_relay = 0x7f120874;
    public static final int rp_remove_invalid_addresses = 0x7f120875;
    public static final int rp_scan = 0x7f120876;
    public static final int rp_select_recipients = 0x7f120877;
    public static final int rp_select_type = 0x7f120878;
    public static final int rp_send = 0x7f120879;
    public static final int rp_send_delay_time = 0x7f12087a;
    public static final int rp_sent_max_limit = 0x7f12087b;
    public static final int rp_set_name = 0x7f12087c;
    public static final int rp_show_actionable_records = 0x7f12087d;
    public static final int rp_show_all = 0x7f12087e;
    public static final int rp_start = 0x7f12087f;
    public static final int rp_token_detail_claimed = 0x7f120880;
    public static final int rp_token_end_desc = 0x7f120881;
    public static final int rp_total_count = 0x7f120882;
    public static final int rp_total_distribution_amount = 0x7f120883;
    public static final int rp_total_red_packets = 0x7f120884;
    public static final int rp_transaction_back = 0x7f120885;
    public static final int rp_type_normal = 0x7f120886;
    public static final int rp_unaddressed = 0x7f120887;
    public static final int rp_unclaimed_nft_note = 0x7f120888;
    public static final int rp_use_address_ens = 0x7f120889;
    public static final int rp_use_sign = 0x7f12088a;
    public static final int rp_use_wallet_scan = 0x7f12088b;
    public static final int rp_valid_address = 0x7f12088c;
    public static final int rp_whitelisted_notice = 0x7f12088d;
    public static final int rp_who_help_me = 0x7f12088e;
    public static final int rp_who_help_other = 0x7f12088f;
    public static final int rp_withdraw = 0x7f120890;
    public static final int rp_withdraw_fee_not_enough = 0x7f120891;
    public static final int rp_withdraw_to_l2 = 0x7f120892;
    /**
     * Follows rp_withdraw_to_l2 at 0x7f120892 with 0x7f120893, so prefix groups sit end to end
     * with no reserved gap between them.
     */
    public static final int save = 0x7f120893;
    public static final int save_coin = 0x7f120894;
    public static final int save_pic_success = 0x7f120895;
    public static final int save_to_album = 0x7f120896;
    public static final int scan_code = 0x7f120897;
    public static final int scan_txt_tip = 0x7f120898;
    public static final int scancode_transfer_toaddress_create_recover_notice = 0x7f120899;
    public static final int scrollbar_description = 0x7f12089a;
    /**
     * The four search fields take 0x7f12089b to 0x7f12089e, closing the class's range.
     */
    public static final int search = 0x7f12089b;
    public static final int search_coin = 0x7f12089c;
    public static final int search_contacts = 0x7f12089d;
    /**
     * Last and highest value, 0x7f12089e, or 2131888286; minus the first field's 2131887825 it is
     * 461, so the class holds 462 identifiers.
     */
    public static final int search_dex_quotation = 0x7f12089e;
}
