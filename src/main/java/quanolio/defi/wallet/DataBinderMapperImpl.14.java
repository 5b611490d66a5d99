package quanolio.defi.wallet;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Maps layout tags and binding variable ids to their generated counterparts.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds static lookup tables only. Entries are keyed by a string tag and resolve to a layout
   * resource id.
   */
  public static class LayoutIdLookup {
    /**
     * The map starts empty. Until fillLayoutIds runs, every get returns null, and unboxing that
     * null into an int throws a NullPointerException. The initial capacity of 555 only sizes the
     * table; the map still grows if more entries are added.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(555);

    /**
     * Must run before any lookup, because nothing in this class calls it. Calling it again puts
     * the same keys with the same values, so the map does not grow and no entry is duplicated.
     */
    public static void fillLayoutIds() {
      // Every key is "layout/" plus the layout name plus "_0". For example,
      // "layout/item_announcement_0" resolves to R.layout.item_announcement. A name looked up
      // without that exact prefix and suffix is not found.
      layoutIds.put("layout/item_announcement_0", quanolio.defi.wallet.R.layout.item_announcement);
      layoutIds.put("layout/item_browser_page_0", quanolio.defi.wallet.R.layout.item_browser_page);
      layoutIds.put("layout/item_choose_network_0", quanolio.defi.wallet.R.layout.item_choose_network);
      layoutIds.put("layout/item_choose_wallet_0", quanolio.defi.wallet.R.layout.item_choose_wallet);
      layoutIds.put("layout/item_choose_wallet_type_0", quanolio.defi.wallet.R.layout.item_choose_wallet_type);
      layoutIds.put("layout/item_dapp_0", quanolio.defi.wallet.R.layout.item_dapp);
      layoutIds.put("layout/item_dapp_fav_0", quanolio.defi.wallet.R.layout.item_dapp_fav);
      layoutIds.put("layout/item_dapp_fragment_0", quanolio.defi.wallet.R.layout.item_dapp_fragment);
      layoutIds.put("layout/item_dex_list_0", quanolio.defi.wallet.R.layout.item_dex_list);
      layoutIds.put("layout/item_dex_list2_0", quanolio.defi.wallet.R.layout.item_dex_list2);
      layoutIds.put("layout/item_eoa_mnemonic_confirm_0", quanolio.defi.wallet.R.layout.item_eoa_mnemonic_confirm);
      layoutIds.put("layout/item_invest_overview_0", quanolio.defi.wallet.R.layout.item_invest_overview);
      layoutIds.put("layout/item_main_page_balance_card_0", quanolio.defi.wallet.R.layout.item_main_page_balance_card);
      layoutIds.put("layout/item_main_transfer_menu_0", quanolio.defi.wallet.R.layout.item_main_transfer_menu);
      layoutIds.put("layout/item_manage_wallet_0", quanolio.defi.wallet.R.layout.item_manage_wallet);
      layoutIds.put("layout/item_notifications_0", quanolio.defi.wallet.R.layout.item_notifications);
      layoutIds.put("layout/item_token_block_trade_0", quanolio.defi.wallet.R.layout.item_token_block_trade);
      layoutIds.put("layout/item_token_single_0", quanolio.defi.wallet.R.layout.item_token_single);
      layoutIds.put("layout/item_vault_token_cmc_0", quanolio.defi.wallet.R.layout.item_vault_token_cmc);
      layoutIds.put("layout/item_wallet_connect_network_show_0", quanolio.defi.wallet.R.layout.item_wallet_connect_network_show);
      layoutIds.put("layout/item_wallet_connect_signmsg_0", quanolio.defi.wallet.R.layout.item_wallet_connect_signmsg);
      layoutIds.put("layout/item_wallet_create_p_show_fee_0", quanolio.defi.wallet.R.layout.item_wallet_create_p_show_fee);
      layoutIds.put("layout/item_wallet_recover_cloud_0", quanolio.defi.wallet.R.layout.item_wallet_recover_cloud);
      layoutIds.put("layout/item_wallet_recover_cloud2_0", quanolio.defi.wallet.R.layout.item_wallet_recover_cloud2);
      layoutIds.put("layout/layout_button_confirm_0", quanolio.defi.wallet.R.layout.layout_button_confirm);
      layoutIds.put("layout/layout_collection_detail_head_0", quanolio.defi.wallet.R.layout.layout_collection_detail_head);
      layoutIds.put("layout/layout_countdown_0", quanolio.defi.wallet.R.layout.layout_countdown);
      layoutIds.put("layout/layout_empty_0", quanolio.defi.wallet.R.layout.layout_empty);
      layoutIds.put("layout/layout_guardian_risk_notice_0", quanolio.defi.wallet.R.layout.layout_guardian_risk_notice);
      layoutIds.put("layout/layout_quanolio_title_view_0", quanolio.defi.wallet.R.layout.layout_quanolio_title_view);
      layoutIds.put("layout/layout_market_details_title_0", quanolio.defi.wallet.R.layout.layout_market_details_title);
      layoutIds.put("layout/layout_rcv_0", quanolio.defi.wallet.R.layout.layout_rcv);
      layoutIds.put("layout/layout_rcv_only_0", quanolio.defi.wallet.R.layout.layout_rcv_only);
      layoutIds.put("layout/layout_title_search_0", quanolio.defi.wallet.R.layout.layout_title_search);
      layoutIds.put("layout/layout_token_icon_lp_0", quanolio.defi.wallet.R.layout.layout_token_icon_lp);
      layoutIds.put("layout/layout_token_item_0", quanolio.defi.wallet.R.layout.layout_token_item);
      layoutIds.put("layout/layout_uni_custom_token_item_0", quanolio.defi.wallet.R.layout.layout_uni_custom_token_item);
      layoutIds.put("layout/layout_uni_import_token_0", quanolio.defi.wallet.R.layout.layout_uni_import_token);
      layoutIds.put("layout/layout_uni_manage_token_0", quanolio.defi.wallet.R.layout.layout_uni_manage_token);
      layoutIds.put("layout/main_fiat_activity_0", quanolio.defi.wallet.R.layout.main_fiat_activity);
      layoutIds.put("layout/popup_window_order_0", quanolio.defi.wallet.R.layout.popup_window_order);
      layoutIds.put("layout/popupwindow_swap_0", quanolio.defi.wallet.R.layout.popupwindow_swap);
      layoutIds.put("layout/pw_quotation_favorite_0", quanolio.defi.wallet.R.layout.pw_quotation_favorite);
      layoutIds.put("layout/share_open_red_packet_0", quanolio.defi.wallet.R.layout.share_open_red_packet);
      layoutIds.put("layout/share_receive_0", quanolio.defi.wallet.R.layout.share_receive);
      layoutIds.put("layout/title_view_0", quanolio.defi.wallet.R.layout.title_view);
      layoutIds.put("layout/view_dex_balance_0", quanolio.defi.wallet.R.layout.view_dex_balance);
      layoutIds.put("layout/view_dex_change_item_0", quanolio.defi.wallet.R.layout.view_dex_change_item);
      layoutIds.put("layout/view_fee_loading_0", quanolio.defi.wallet.R.layout.view_fee_loading);
      layoutIds.put("layout/view_fee_show_0", quanolio.defi.wallet.R.layout.view_fee_show);
      layoutIds.put("layout/view_guide_main_0", quanolio.defi.wallet.R.layout.view_guide_main);
      layoutIds.put("layout/view_password_0", quanolio.defi.wallet.R.layout.view_password);
      layoutIds.put("layout/view_select_fee_token_0", quanolio.defi.wallet.R.layout.view_select_fee_token);
      layoutIds.put("layout/view_sixnum_edittext_0", quanolio.defi.wallet.R.layout.view_sixnum_edittext);
      layoutIds.put("layout/view_transfer_to_show_0", quanolio.defi.wallet.R.layout.view_transfer_to_show);
    }
  }

  /**
   * Maps binding variable ids to their names. It is filled once when the class is initialized, so
   * the table is ready before its first access.
   */
  public static class VariableIdMap {
    /**
     * The initial capacity of 2 matches the two entries added below. A get for any id other than 0
     * or 1 returns null.
     */
    public static final SparseArray<String> variableNames = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the keys; the names "_all" and "viewModel" are the values returned for
      // them.
      variableNames.put(0, "_all");
      variableNames.put(1, "viewModel");
    }
  }
}
