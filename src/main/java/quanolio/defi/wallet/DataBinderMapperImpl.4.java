package quanolio.defi.wallet;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import quanolio.defi.wallet.databinding.ItemAnnouncementBindingImpl;
import quanolio.defi.wallet.databinding.ItemBrowserPageBindingImpl;
import quanolio.defi.wallet.databinding.ItemChooseNetworkBindingImpl;
import quanolio.defi.wallet.databinding.ItemChooseWalletBindingImpl;
import quanolio.defi.wallet.databinding.ItemChooseWalletTypeBindingImpl;
import quanolio.defi.wallet.databinding.ItemDappBindingImpl;
import quanolio.defi.wallet.databinding.ItemDappFavBindingImpl;
import quanolio.defi.wallet.databinding.ItemDappFragmentBindingImpl;
import quanolio.defi.wallet.databinding.ItemDexList2BindingImpl;
import quanolio.defi.wallet.databinding.ItemDexListBindingImpl;
import quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBindingImpl;
import quanolio.defi.wallet.databinding.ItemInvestOverviewBindingImpl;
import quanolio.defi.wallet.databinding.ItemMainPageBalanceCardBindingImpl;
import quanolio.defi.wallet.databinding.ItemMainTransferMenuBindingImpl;
import quanolio.defi.wallet.databinding.ItemManageWalletBindingImpl;
import quanolio.defi.wallet.databinding.ItemNotificationsBindingImpl;
import quanolio.defi.wallet.databinding.ItemTokenBlockTradeBindingImpl;
import quanolio.defi.wallet.databinding.ItemTokenSingleBindingImpl;
import quanolio.defi.wallet.databinding.ItemVaultTokenCmcBindingImpl;
import quanolio.defi.wallet.databinding.ItemWalletConnectNetworkShowBindingImpl;
import quanolio.defi.wallet.databinding.ItemWalletConnectSignmsgBindingImpl;
import quanolio.defi.wallet.databinding.ItemWalletCreatePShowFeeBindingImpl;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloud2BindingImpl;
import quanolio.defi.wallet.databinding.ItemWalletRecoverCloudBindingImpl;
import quanolio.defi.wallet.databinding.LayoutButtonConfirmBindingImpl;
import quanolio.defi.wallet.databinding.LayoutCollectionDetailHeadBindingImpl;
import quanolio.defi.wallet.databinding.LayoutCountdownBindingImpl;
import quanolio.defi.wallet.databinding.LayoutEmptyBindingImpl;
import quanolio.defi.wallet.databinding.LayoutGuardianRiskNoticeBindingImpl;
import quanolio.defi.wallet.databinding.LayoutQuanolioTitleViewBindingImpl;
import quanolio.defi.wallet.databinding.LayoutMarketDetailsTitleBindingImpl;
import quanolio.defi.wallet.databinding.LayoutRcvBindingImpl;
import quanolio.defi.wallet.databinding.LayoutRcvOnlyBindingImpl;
import quanolio.defi.wallet.databinding.LayoutTitleSearchBindingImpl;
import quanolio.defi.wallet.databinding.LayoutTokenIconLpBindingImpl;
import quanolio.defi.wallet.databinding.LayoutTokenItemBindingImpl;
import quanolio.defi.wallet.databinding.LayoutUniCustomTokenItemBindingImpl;
import quanolio.defi.wallet.databinding.LayoutUniImportTokenBindingImpl;
import quanolio.defi.wallet.databinding.LayoutUniManageTokenBindingImpl;
import quanolio.defi.wallet.databinding.MainFiatActivityBindingImpl;
import quanolio.defi.wallet.databinding.PopupWindowOrderBindingImpl;
import quanolio.defi.wallet.databinding.PopupwindowSwapBindingImpl;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBindingImpl;
import quanolio.defi.wallet.databinding.ShareOpenRedPacketBindingImpl;
import quanolio.defi.wallet.databinding.ShareReceiveBindingImpl;
import quanolio.defi.wallet.databinding.TitleViewBindingImpl;
import quanolio.defi.wallet.databinding.ViewDexBalanceBindingImpl;
import quanolio.defi.wallet.databinding.ViewDexChangeItemBindingImpl;
import quanolio.defi.wallet.databinding.ViewFeeLoadingBindingImpl;
import quanolio.defi.wallet.databinding.ViewFeeShowBindingImpl;
import quanolio.defi.wallet.databinding.ViewGuideMainBindingImpl;
import quanolio.defi.wallet.databinding.ViewPasswordBindingImpl;
import quanolio.defi.wallet.databinding.ViewSelectFeeTokenBindingImpl;
import quanolio.defi.wallet.databinding.ViewSixnumEdittextBindingImpl;
import quanolio.defi.wallet.databinding.ViewTransferToShowBindingImpl;

/**
 * Maps layout ids 501..555 to their binding classes. Every case follows one rule: the root view's
 * tag must equal the literal for that id, or the call throws instead of building a binding over
 * the wrong view tree. The library mappers this one depends on are listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 501..550 after checking the root view's tag.
  public final ViewDataBinding resolveLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The ids run contiguously from 501 to 550, one per layout name. Moving an id, or reusing it
    // for another layout, also requires changing the tag literal and the binding class in the same
    // case. Otherwise valid views are rejected with IllegalArgumentException.
    switch (layoutId) {
      // Id 501 pairs with the tag "layout/item_announcement_0". Each following case raises the id
      // by one and uses its own layout tag, for example 502 with "layout/item_browser_page_0".
      case 501: {
        // The literal is compared against the tag, not the tag against the literal. A null tag
        // therefore makes equals return false and falls through to the exception, rather than
        // causing a NullPointerException. Only the "_0" suffix is accepted; any other suffix on
        // the same layout name is rejected as invalid.
        if ("layout/item_announcement_0".equals(tag)) {
          return new ItemAnnouncementBindingImpl(component, view);
        }
        // The message carries the received tag, so a view whose tag does not match this id can be
        // traced from the log. Each case must throw, never return null. A null return here would
        // be indistinguishable from an id outside the range.
        throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
      }case 502: {
        if ("layout/item_browser_page_0".equals(tag)) {
          return new ItemBrowserPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_browser_page is invalid. Received: " + tag);
      }case 503: {
        if ("layout/item_choose_network_0".equals(tag)) {
          return new ItemChooseNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_network is invalid. Received: " + tag);
      }case 504: {
        if ("layout/item_choose_wallet_0".equals(tag)) {
          return new ItemChooseWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_wallet is invalid. Received: " + tag);
      }case 505: {
        if ("layout/item_choose_wallet_type_0".equals(tag)) {
          return new ItemChooseWalletTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_wallet_type is invalid. Received: " + tag);
      }case 506: {
        if ("layout/item_dapp_0".equals(tag)) {
          return new ItemDappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dapp is invalid. Received: " + tag);
      }case 507: {
        if ("layout/item_dapp_fav_0".equals(tag)) {
          return new ItemDappFavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dapp_fav is invalid. Received: " + tag);
      }case 508: {
        if ("layout/item_dapp_fragment_0".equals(tag)) {
          return new ItemDappFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dapp_fragment is invalid. Received: " + tag);
      }case 509: {
        if ("layout/item_dex_list_0".equals(tag)) {
          return new ItemDexListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dex_list is invalid. Received: " + tag);
      }case 510: {
        if ("layout/item_dex_list2_0".equals(tag)) {
          return new ItemDexList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dex_list2 is invalid. Received: " + tag);
      }case 511: {
        if ("layout/item_eoa_mnemonic_confirm_0".equals(tag)) {
          return new ItemEoaMnemonicConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_eoa_mnemonic_confirm is invalid. Received: " + tag);
      }case 512: {
        if ("layout/item_invest_overview_0".equals(tag)) {
          return new ItemInvestOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invest_overview is invalid. Received: " + tag);
      }case 513: {
        if ("layout/item_main_page_balance_card_0".equals(tag)) {
          return new ItemMainPageBalanceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_page_balance_card is invalid. Received: " + tag);
      }case 514: {
        if ("layout/item_main_transfer_menu_0".equals(tag)) {
          return new ItemMainTransferMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_transfer_menu is invalid. Received: " + tag);
      }case 515: {
        if ("layout/item_manage_wallet_0".equals(tag)) {
          return new ItemManageWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_manage_wallet is invalid. Received: " + tag);
      }case 516: {
        if ("layout/item_notifications_0".equals(tag)) {
          return new ItemNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
      }case 517: {
        if ("layout/item_token_block_trade_0".equals(tag)) {
          return new ItemTokenBlockTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_block_trade is invalid. Received: " + tag);
      }case 518: {
        if ("layout/item_token_single_0".equals(tag)) {
          return new ItemTokenSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_single is invalid. Received: " + tag);
      }case 519: {
        if ("layout/item_vault_token_cmc_0".equals(tag)) {
          return new ItemVaultTokenCmcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vault_token_cmc is invalid. Received: " + tag);
      }case 520: {
        if ("layout/item_wallet_connect_network_show_0".equals(tag)) {
          return new ItemWalletConnectNetworkShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_connect_network_show is invalid. Received: " + tag);
      }case 521: {
        if ("layout/item_wallet_connect_signmsg_0".equals(tag)) {
          return new ItemWalletConnectSignmsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_connect_signmsg is invalid. Received: " + tag);
      }case 522: {
        if ("layout/item_wallet_create_p_show_fee_0".equals(tag)) {
          return new ItemWalletCreatePShowFeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_create_p_show_fee is invalid. Received: " + tag);
      }case 523: {
        if ("layout/item_wallet_recover_cloud_0".equals(tag)) {
          return new ItemWalletRecoverCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_recover_cloud is invalid. Received: " + tag);
      }case 524: {
        if ("layout/item_wallet_recover_cloud2_0".equals(tag)) {
          return new ItemWalletRecoverCloud2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_recover_cloud2 is invalid. Received: " + tag);
      }case 525: {
        if ("layout/layout_button_confirm_0".equals(tag)) {
          // This binding class is built from a one-element array of root views, not from the view
          // itself. The same holds for 527, 531 and 536. If a case is edited or copied, the
          // constructor form must match the binding class's own constructor.
          return new LayoutButtonConfirmBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_button_confirm is invalid. Received: " + tag);
      }case 526: {
        if ("layout/layout_collection_detail_head_0".equals(tag)) {
          return new LayoutCollectionDetailHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collection_detail_head is invalid. Received: " + tag);
      }case 527: {
        if ("layout/layout_countdown_0".equals(tag)) {
          // This is another array-form constructor, with the single inflated root wrapped as a
          // one-element View array.
          return new LayoutCountdownBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_countdown is invalid. Received: " + tag);
      }case 528: {
        if ("layout/layout_empty_0".equals(tag)) {
          return new LayoutEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }case 529: {
        if ("layout/layout_guardian_risk_notice_0".equals(tag)) {
          return new LayoutGuardianRiskNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guardian_risk_notice is invalid. Received: " + tag);
      }case 530: {
        if ("layout/layout_quanolio_title_view_0".equals(tag)) {
          return new LayoutQuanolioTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quanolio_title_view is invalid. Received: " + tag);
      }case 531: {
        if ("layout/layout_market_details_title_0".equals(tag)) {
          // This is an array-form constructor like 194. Passing the bare view would not match this
          // binding's constructor.
          return new LayoutMarketDetailsTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_market_details_title is invalid. Received: " + tag);
      }case 532: {
        if ("layout/layout_rcv_0".equals(tag)) {
          return new LayoutRcvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rcv is invalid. Received: " + tag);
      }case 533: {
        if ("layout/layout_rcv_only_0".equals(tag)) {
          return new LayoutRcvOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rcv_only is invalid. Received: " + tag);
      }case 534: {
        if ("layout/layout_title_search_0".equals(tag)) {
          return new LayoutTitleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_search is invalid. Received: " + tag);
      }case 535: {
        if ("layout/layout_token_icon_lp_0".equals(tag)) {
          return new LayoutTokenIconLpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_token_icon_lp is invalid. Received: " + tag);
      }case 536: {
        if ("layout/layout_token_item_0".equals(tag)) {
          // This is an array-form constructor like 194. The array always holds exactly the one
          // view passed in.
          return new LayoutTokenItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_token_item is invalid. Received: " + tag);
      }case 537: {
        if ("layout/layout_uni_custom_token_item_0".equals(tag)) {
          return new LayoutUniCustomTokenItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_uni_custom_token_item is invalid. Received: " + tag);
      }case 538: {
        if ("layout/layout_uni_import_token_0".equals(tag)) {
          return new LayoutUniImportTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_uni_import_token is invalid. Received: " + tag);
      }case 539: {
        if ("layout/layout_uni_manage_token_0".equals(tag)) {
          return new LayoutUniManageTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_uni_manage_token is invalid. Received: " + tag);
      }case 540: {
        if ("layout/main_fiat_activity_0".equals(tag)) {
          return new MainFiatActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fiat_activity is invalid. Received: " + tag);
      }case 541: {
        if ("layout/popup_window_order_0".equals(tag)) {
          return new PopupWindowOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_order is invalid. Received: " + tag);
      }case 542: {
        if ("layout/popupwindow_swap_0".equals(tag)) {
          return new PopupwindowSwapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_swap is invalid. Received: " + tag);
      }case 543: {
        if ("layout/pw_quotation_favorite_0".equals(tag)) {
          return new PwQuotationFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pw_quotation_favorite is invalid. Received: " + tag);
      }case 544: {
        if ("layout/share_open_red_packet_0".equals(tag)) {
          return new ShareOpenRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_open_red_packet is invalid. Received: " + tag);
      }case 545: {
        if ("layout/share_receive_0".equals(tag)) {
          return new ShareReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_receive is invalid. Received: " + tag);
      }case 546: {
        if ("layout/title_view_0".equals(tag)) {
          return new TitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_view is invalid. Received: " + tag);
      }case 547: {
        if ("layout/view_dex_balance_0".equals(tag)) {
          return new ViewDexBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dex_balance is invalid. Received: " + tag);
      }case 548: {
        if ("layout/view_dex_change_item_0".equals(tag)) {
          return new ViewDexChangeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dex_change_item is invalid. Received: " + tag);
      }case 549: {
        if ("layout/view_fee_loading_0".equals(tag)) {
          return new ViewFeeLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fee_loading is invalid. Received: " + tag);
      }case 550: {
        if ("layout/view_fee_show_0".equals(tag)) {
          return new ViewFeeShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fee_show is invalid. Received: " + tag);
      }
    }
    // Only ids outside 501..550 reach this line, so they yield null rather than an exception. That
    // includes 551..555, which resolveRemainingLayoutBinding handles. A caller must treat null as
    // "not this range", not as a failed tag check.
    return null;
  }

  /**
   * Returns the mappers of the libraries whose bound layouts and binding ids this app also uses. A
   * library module that brings its own bound layouts needs its mapper added to this list.
   * Otherwise its layouts cannot be resolved through this mapper's dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below. Adding a mapper only grows
    // the list past that size; it does not fail.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the base adapters mapper from the androidx data binding library. It is listed before
    // the adapter library's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper shipped with the com.chad.library adapter library. A new instance is
    // created on every call, so callers do not share one list or one mapper object.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps a binding id to its name through the BindingIdStrings.ids table. The result for an id
    // that the table lacks depends on that table's own lookup, not on this method.
    return BindingIdStrings.ids.get(localId);
  }

  // Creates the binding for layout ids 551..555 after checking the root view's tag.
  public final ViewDataBinding resolveRemainingLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Ids 551..555 continue the sequence from the first method. A new id beyond 555 belongs here,
    // or in a further method, not in the 501..550 switch.
    switch (layoutId) {
      // The rule is the same as in the first method: the tag must match the "_0" literal exactly,
      // or IllegalArgumentException is thrown naming the layout and the received tag.
      case 551: {
        if ("layout/view_guide_main_0".equals(tag)) {
          return new ViewGuideMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guide_main is invalid. Received: " + tag);
      }case 552: {
        if ("layout/view_password_0".equals(tag)) {
          return new ViewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_password is invalid. Received: " + tag);
      }case 553: {
        if ("layout/view_select_fee_token_0".equals(tag)) {
          return new ViewSelectFeeTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_fee_token is invalid. Received: " + tag);
      }case 554: {
        if ("layout/view_sixnum_edittext_0".equals(tag)) {
          return new ViewSixnumEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sixnum_edittext is invalid. Received: " + tag);
      }case 555: {
        if ("layout/view_transfer_to_show_0".equals(tag)) {
          return new ViewTransferToShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_transfer_to_show is invalid. Received: " + tag);
      }
    }
    // Any id outside 551..555 returns null here, including 501..550, which are handled by
    // resolveLayoutBinding.
    return null;
  }
}
