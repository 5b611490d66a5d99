/*
 * Lets the user pick a deposit method during wallet creation and writes the choice into the shared
 * WalletCreatePacketData as depositType. initListener decides which of the four menu rows are
 * shown and binds each row to a handler. Each handler sets a code, republishes the data with
 * notifyItemAdded and then calls notifyItemChanged. onCardShown resets depositType to 0 each time
 * the card is shown, so a non-zero value means a pick was made during that showing.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountServices;
import com.walletconnect.LayerswapConfirmDialog;
import com.walletconnect.AppImageRequest;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePAssetsTypeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

public class WalletCreatePAssetsTypeFragment extends BaseCardFragment<WalletCreatePacketData> {

    public FragmentWalletCreatePAssetsTypeBinding binding;
    public WalletCreatePacketData packetData;

    public String text = "";

    /**
     * Codes do not follow item numbers. menuItem4 → 1, menuItem3 → 2, menuItem2 → 3, and menuItem1
     * opens the LayerswapConfirmDialog dialog, whose callback sets 4.
     */
    private void onDepositType1Click(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        packetData.depositType = 1;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }

    private void onDepositType2Click(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        packetData.depositType = 2;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }

    private void onDepositType3Click(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        packetData.depositType = 3;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }

    /**
     * Has no DoubleTapGuard of its own. It is passed only as the dialog callback, and
     * showDepositDialog has already applied the guard.
     */
    private void onDepositType4Click(View view) {
        packetData.depositType = 4;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }

    /**
     * getActivity() is cast to BaseActivity, so this card must be hosted by one or the cast throws
     * ClassCastException.
     */
    private void showDepositDialog(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        new LayerswapConfirmDialog(getActivity())
                .p((BaseActivity) getActivity())
                .q(this::onDepositType4Click)
                .show();
    }


    @Override
    public void onCardShown() {
        super.onCardShown();

        // Resetting to 0 before republishing means a code left from an earlier visit is not read
        // as a new pick.
        packetData.depositType = 0;
        notifyItemAdded(packetData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_assets_type, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        // The card row is shown only when AccountServices's g check passes. Its extra icon appears
        // only when at least one of the two fiat notification lookups returns data.
        if (AccountServices.getInstance(APP.getInstance()).g()) {
            binding.menuItem4.getRoot().setVisibility(View.VISIBLE);
            binding.menuItem4.ivIcon.setImageResource(R.drawable.icon_onboard);
            binding.menuItem4.tvTitle.setText(AppResources.getString(R.string.deposit_card));

            NotificationResponse.NotificationData rampNotificationData = RemoteSettings.get(APP.getInstance()).w("RAMP", "fiat");
            NotificationResponse.NotificationData banxaNotificationData = RemoteSettings.get(APP.getInstance()).w("BANXA", "fiat");
            if (rampNotificationData != null || banxaNotificationData != null) {
                binding.menuItem4.ivExtraIcon.setVisibility(View.VISIBLE);

                // The first lookup's icon wins when both exist. When it is null the second must be
                // non-null, because the enclosing check requires one of them.
                String url = rampNotificationData != null ? rampNotificationData.iconSource : banxaNotificationData.iconSource;

                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(getContext()).v(AppResources.resolveIconUrl(url)).Z(AppResources.getDrawable(R.drawable.fiat_icon)))
                        .i(AppResources.getDrawable(R.drawable.fiat_icon))).f())
                        .A0(binding.menuItem4.ivExtraIcon);
            } else {
                // With neither lookup available, the extra icon is removed from the layout, not
                // just hidden.
                binding.menuItem4.ivExtraIcon.setVisibility(View.GONE);
            }

        } else {
            binding.menuItem4.getRoot().setVisibility(View.GONE);
        }

        // The exchange and local-bank rows have no visibility check and are always shown.
        binding.menuItem3.ivIcon.setImageResource(R.drawable.icon_deposit_4);
        binding.menuItem3.tvTitle.setText(AppResources.getString(R.string.deposit_exchange));


        // menuItem1 is hidden unless RemoteSettings's l1 check passes, and menuItem4 unless AccountServices's g check
        // passes. Their click listeners are still attached below.
        if (RemoteSettings.get(getActivity()).l1()) {
            binding.menuItem1.ivIcon.setImageResource(R.drawable.icon_deposit_1);
            binding.menuItem1.tvTitle.setText(AppResources.getString(R.string.deposit_layerswap));
        } else {
            binding.menuItem1.getRoot().setVisibility(View.GONE);
        }


        binding.menuItem2.ivIcon.setImageResource(R.drawable.icon_deposit_2);
        binding.menuItem2.tvTitle.setText(AppResources.getString(R.string.deposit_local_bank));


        binding.menuItem4.getRoot().setOnClickListener(this::onDepositType1Click);
        binding.menuItem3.getRoot().setOnClickListener(this::onDepositType2Click);
        binding.menuItem2.getRoot().setOnClickListener(this::onDepositType3Click);
        binding.menuItem1.getRoot().setOnClickListener(this::showDepositDialog);

        // All four rows get the same rounded colorBoxBank background with an 8.0 corner argument,
        // including rows hidden above.
        binding.menuItem1.llBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.colorBoxBank), 8.0F));
        binding.menuItem2.llBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.colorBoxBank), 8.0F));
        binding.menuItem3.llBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.colorBoxBank), 8.0F));
        binding.menuItem4.llBackground.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.colorBoxBank), 8.0F));

    }
}
