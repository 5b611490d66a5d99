/*
 * Shows the fee card of wallet creation. It lists the fee options from the lock-fee list chosen by
 * jobType, sets the header and description by status, and counts down to the lock order's overdue
 * time, calling resetCard on expiry. initView must load packetData from the "data" argument before
 * initData runs. The show-fee button sets packetData.showFee to true and reports it through
 * notifyItemAdded and notifyItemChanged. onCardShown sets the flag back to false, cancels the
 * timer and reports the packet again.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TipPopup;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePFeeBinding;
import quanolio.defi.wallet.databinding.ItemWalletCreatePShowFeeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.WalletCreateManager;

public class WalletCreatePFeeFragment extends BaseCardFragment<WalletCreatePacketData> {
    public FragmentWalletCreatePFeeBinding binding;
    public CountDownTimer countDownTimer;
    public WalletCreatePacketData packetData;
    public String text = "";

    public WalletCreatePFeeFragment() {


    }

    /**
     * Inflated without a parent; the caller adds it to feeContainer. A feeSubBalance that passes
     * TextChecks.isNotEmpty is shown instead of the plain fee, and the minimum line prefixes the same amount with
     * "≥".
     */
    private View createFeeItemView(WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee fee) {
        ItemWalletCreatePShowFeeBinding itemWalletCreatePShowFeeBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_wallet_create_p_show_fee, null, false);
        itemWalletCreatePShowFeeBinding.symbolText.setText(fee.symbol);
        if (TextChecks.isNotEmpty(fee.feeSubBalance)) {
            itemWalletCreatePShowFeeBinding.feeText.setText(fee.feeSubBalanceShown);
            itemWalletCreatePShowFeeBinding.minFeeText.setText("≥" + WalletCreateManager.scaleValue(fee.feeSubBalanceShown));
        } else {
            itemWalletCreatePShowFeeBinding.feeText.setText(fee.feeShown);
            itemWalletCreatePShowFeeBinding.minFeeText.setText("≥" + WalletCreateManager.scaleValue(fee.feeShown));
        }
        return itemWalletCreatePShowFeeBinding.getRoot();
    }

    /**
     * Requests the full cost view; packetData goes to notifyItemAdded before notifyItemChanged,
     * the same order markKnown uses in WalletCreatePIKnowFragment.
     */
    private void onShowFeeClicked(View view) {
        packetData.showFee = true;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }


    /**
     * Same tip behaviour as the confirm card: no popup on a fast click, and the text follows
     * isPacketActivate.
     */
    private void showTip(View view) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        if (packetData.isPacketActivate) {
            TipPopup.showBelow(AppResources.getString(R.string.share_qrcode_tip_active), binding.tipIcon, 0, 0);
        } else {
            TipPopup.showBelow(AppResources.getString(R.string.share_qrcode_tip_deposit), binding.tipIcon, 0, 0);
        }
    }


    @Override
    public void onCardShown() {
        // Resets showFee before reporting the packet, so the host sees the full cost view as not
        // requested; the countdown is cancelled and not restarted here.
        super.onCardShown();
        this.packetData.showFee = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        notifyItemAdded(this.packetData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused across onCreateView calls.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_fee, container, false);
        }
        return binding.getRoot();
    }


    @Override
    public void initData() {
        // Status 2 and 3 share the free-activation tip with the OK header; any other status shows
        // the pay-to-create texts.
        if (this.packetData.status == 2 || this.packetData.status == 3) {
            binding.descriptionText.setText(AppResources.getString(R.string.create_wallet_dlg_free_active_tip));
            binding.headerText.setText(AppResources.getString(R.string.ok));
        } else {
            binding.headerText.setText(AppResources.getString(R.string.create_wallet_item));
            binding.descriptionText.setText(AppResources.getString(R.string.create_wallet_item_pay));
        }
        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> feeList = null;
        WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2CreateData createData = packetData.createWalletData;
        // feeList stays null, and the container stays empty, when createWalletData or lockFee is
        // null or jobType is not 1, 2 or 3; jobType maps to the same lists as in refreshQrCode of
        // the confirm card.
        if (createData != null && createData.lockFee != null) {
            if (packetData.jobType == 1) {
                feeList = createData.lockFee.l2;
            } else if (packetData.jobType == 2) {
                feeList = createData.lockFee.total;
            } else if (packetData.jobType == 3) {
                feeList = createData.lockFee.l1Shown;
            }
        }
        // Cleared first so a repeated initData does not add the items twice.
        binding.feeContainer.removeAllViews();
        if (feeList != null) {
            for (int i = 0; i < feeList.size(); i++) {
                // With status 2 and a chosen feeIndex, only that entry is added; otherwise all
                // entries are added. Example: with three fees and feeIndex 1, status 2 adds only
                // the second entry, while status 3 adds all three, and so does feeIndex -1 with
                // status 2.
                if (packetData.feeIndex != -1 && packetData.status == 2) {
                    if (packetData.feeIndex == i) {
                        binding.feeContainer.addView(createFeeItemView(feeList.get(i)));
                    }
                } else {
                    binding.feeContainer.addView(createFeeItemView(feeList.get(i)));
                }
            }
        }
        // Unlike the confirm card, the countdown runs whatever isPacketActivate is, so lockInfo
        // must be non-null here; a past deadline clamps to 0.
        long diff = (packetData.lockInfo.orderOverdueAt - System.currentTimeMillis());
        diff = diff < 0 ? 0 : diff;
        Integer seconds = Long.valueOf(diff / 1000).intValue();
        binding.countdownText.setText(String.format(AppResources.getString(R.string.mtc_160_04x), DateFormatUtils.formatHms(seconds)));
        startCountdown(diff);

    }

    @Override
    public void initView() {
        // getArguments() must be non-null and hold a WalletCreatePacketData under "data", or this
        // cast throws.
        packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.showFeeButton.setText(AppResources.getString(R.string.wallet_active_see_all_cost));
        binding.showFeeButton.setSelected(true);
        binding.showFeeButton.setOnClickListener(v -> onShowFeeClicked(v));
        binding.tipIcon.setOnClickListener(v -> showTip(v));

    }

    /**
     * Same timer as the confirm card, but on expiry it only calls resetCard, without the
     * SharedWalletCreateManager call.
     */
    private void startCountdown(long diff) {
        countDownTimer = new CountDownTimer(diff, 1000) {


            @Override
            public void onTick(long diffTime) {
                Integer seconds = Long.valueOf(diffTime / 1000).intValue();
                String secondsString = DateFormatUtils.formatHms(seconds);
                String hint = String.format(AppResources.getString(R.string.mtc_160_04x), secondsString);

                int ix = hint.indexOf(secondsString);
                CharSequence build = StyledText.coloredPart(hint, AppResources.getColor(R.color.yellow_page_title), ix, ix + secondsString.length());

                binding.countdownText.setText(build);


                // Lock order expired: stop and close the card
                if (diffTime < 1 * 1000) {
                    countDownTimer.cancel();
                    resetCard();
                }
            }

            @Override
            public void onFinish() {
                // Reached when no tick saw less than 1000 ms left, including a timer started with
                // 0 ms.
                resetCard();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Stops ticks that would otherwise write to binding after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
