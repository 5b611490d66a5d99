/*
 * A card in the wallet-creation flow that offers two choices and records the pick in the shared
 * WalletCreatePacketData as depositCardChoose. initView must run before the other callbacks,
 * because it pulls the packet from the arguments and onCardShown and both click handlers
 * dereference it. Each time the card is shown, the choice resets to 0. A tap stores 1 or 2 and
 * reports the packet through notifyItemChanged. updateCardIcons shows or hides two icon views,
 * depending on whether the remote settings hold an entry for each.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.AppImageRequest;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogBuyWithCardChooseBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

public class WalletCreatePCardChooseFragment extends BaseCardFragment<WalletCreatePacketData> {
   public DialogBuyWithCardChooseBinding binding;
   public WalletCreatePacketData packetData;

   public String label = "";

   @Override
   public void onCardShown() {
      super.onCardShown();
      // 0 is neither of the values the click handlers write, so an earlier pick never survives a
      // re-show.
      packetData.depositCardChoose = 0;
      notifyItemAdded(packetData);
   }

   /**
    * Each of the two lookups ("RAMP" and "BANXA" under "fiat") drives one view. A non-null entry
    * makes the view visible and loads the icon resolved from its iconSource through Glide. A null
    * entry sets the view to GONE, so no stale icon stays on screen.
    */
   public final void updateCardIcons() {
      NotificationResponse.NotificationData notificationData = RemoteSettings.get(APP.getInstance()).w("RAMP", "fiat");
      if (notificationData != null) {
         binding.backIcon.setVisibility(View.VISIBLE);
         ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getContext())
               .load(AppResources.resolveIconUrl(notificationData.iconSource)))
               .Z(AppResources.getDrawable(2131231400)))
               .i(AppResources.getDrawable(2131231400)))
               .f())
               .A0(binding.backIcon);
      } else {
         binding.backIcon.setVisibility(View.GONE);
      }
      notificationData = RemoteSettings.get(APP.getInstance()).w("BANXA", "fiat");
      if (notificationData != null) {
         binding.closeIcon.setVisibility(View.VISIBLE);
         ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(getContext())
               .load(AppResources.resolveIconUrl(notificationData.iconSource)))
               .Y(2131689528))
               .h(2131689528))
               .f())
               .A0(binding.closeIcon);
      } else {
         binding.closeIcon.setVisibility(View.GONE);
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The binding is kept across view recreation, so the layout is inflated only the first time
      // and later calls return the same root.
      if (binding == null) {
         binding = DataBindingUtil.inflate(inflater, R.layout.dialog_buy_with_card_choose, container, false);
      }
      return binding.getRoot();

   }

   @Override
   public void initData() {
      updateCardIcons();
   }


   @Override
   public void initView() {
      // The arguments must hold a WalletCreatePacketData under "data". A missing entry leaves
      // packetData null, and onCardShown or a tap then throws.
      packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
   }

   @Override
   public void initListener() {
      binding.listLayout.setBackgroundColor(AppResources.getColor(2131099844));
      binding.actionLayout.setVisibility(View.GONE);
      binding.buttonLayout.setVisibility(View.VISIBLE);
      // cardLayout writes choice 2 and footerLayout writes choice 1, so the handler names follow
      // the stored value, not the view order.
      binding.cardLayout.setOnClickListener(this::chooseSecondCard);
      binding.footerLayout.setOnClickListener(this::chooseFirstCard);
      binding.footerLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 8.0F));
      binding.cardLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 8.0F));
   }

   private void chooseFirstCard(View view) {

      // Taps that DoubleTapGuard reports as too fast are dropped, so one choice is not reported
      // twice.
      if (DoubleTapGuard.isFastClick(1L)) {
         return;
      }

      // The packet is reported as changed here, whereas onCardShown reports it as added.
      packetData.depositCardChoose = 1;
      notifyItemChanged(packetData);
   }


   private void chooseSecondCard(View view) {
      if (DoubleTapGuard.isFastClick(1L)) {
         return;
      }
      packetData.depositCardChoose = 2;
      notifyItemChanged(packetData);
   }

}
