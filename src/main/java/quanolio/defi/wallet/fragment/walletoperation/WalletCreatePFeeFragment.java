package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.dr8;
import com.walletconnect.kw0;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.tf6;
import com.walletconnect.vz9;
import com.walletconnect.ww;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePFeeBinding;
import quanolio.defi.wallet.databinding.ItemWalletCreatePShowFeeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;

/**
 * Card listing the fee options for the chosen jobType, with a countdown to the lock order's
 * expiry.
 */
public class WalletCreatePFeeFragment extends BaseCardFragment<WalletCreatePacketData> {
    public FragmentWalletCreatePFeeBinding binding;
    public CountDownTimer countDownTimer;
    public WalletCreatePacketData packetData;
    public String text = "";

    public WalletCreatePFeeFragment() {


    }

    /**
     * Inflated without a parent; the caller adds it to feeContainer. A feeSubBalance that passes
     * qf8.d is shown instead of the plain fee, and the minimum line prefixes the same amount with
     * "≥".
     */
    private View createFeeItemView(WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee fee) {
        ItemWalletCreatePShowFeeBinding itemWalletCreatePShowFeeBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_wallet_create_p_show_fee, null, false);
        itemWalletCreatePShowFeeBinding.symbolText.setText(fee.symbol);
        if (qf8.d(fee.feeSubBalance)) {
            itemWalletCreatePShowFeeBinding.feeText.setText(fee.feeSubBalanceShown);
            itemWalletCreatePShowFeeBinding.minFeeText.setText("≥" + vz9.x0(fee.feeSubBalanceShown));
        } else {
            itemWalletCreatePShowFeeBinding.feeText.setText(fee.feeShown);
            itemWalletCreatePShowFeeBinding.minFeeText.setText("≥" + vz9.x0(fee.feeShown));
        }
        return itemWalletCreatePShowFeeBinding.getRoot();
    }

    /**
     * Sets showFee before notifying so the listener receives the updated packet. onCardShown
     * clears the flag again.
     */
    private void onShowFeeClicked(View view) {
        packetData.showFee = true;
        notifyItemAdded(packetData);
        notifyItemChanged();
    }


    private void showTip(View view) {
        if (ww.b(1L))
            return;
        if (packetData.isPacketActivate) {
            tf6.c(pd7.K(R.string.share_qrcode_tip_active), binding.tipIcon, 0, 0);
        } else {
            tf6.c(pd7.K(R.string.share_qrcode_tip_deposit), binding.tipIcon, 0, 0);
        }
    }


    @Override
    public void onCardShown() {
        super.onCardShown();
        // Showing this card again undoes the show-fee step and stops the old timer before the
        // packet is re-sent.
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
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_fee, container, false);
        }
        return binding.getRoot();
    }


    @Override
    public void initData() {
        // Statuses 2 and 3 get the free-activation wording; every other status gets the pay
        // wording.
        if (this.packetData.status == 2 || this.packetData.status == 3) {
            binding.descriptionText.setText(pd7.K(R.string.create_wallet_dlg_free_active_tip));
            binding.headerText.setText(pd7.K(R.string.ok));
        } else {
            binding.headerText.setText(pd7.K(R.string.create_wallet_item));
            binding.descriptionText.setText(pd7.K(R.string.create_wallet_item_pay));
        }
        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> feeList = null;
        WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2CreateData createData = packetData.createWalletData;
        // A null createData or lockFee, or a jobType outside 1 to 3, leaves feeList null, so the
        // container ends up empty.
        if (createData != null && createData.lockFee != null) {
            if (packetData.jobType == 1) {
                feeList = createData.lockFee.l2;
            } else if (packetData.jobType == 2) {
                feeList = createData.lockFee.total;
            } else if (packetData.jobType == 3) {
                feeList = createData.lockFee.l1Shown;
            }
        }
        // Clears rows from an earlier initData so they are not duplicated.
        binding.feeContainer.removeAllViews();
        if (feeList != null) {
            for (int i = 0; i < feeList.size(); i++) {
                // Only with status 2 and a chosen feeIndex is a single row shown. A feeIndex
                // beyond the list then shows no rows.
                if (packetData.feeIndex != -1 && packetData.status == 2) {
                    if (packetData.feeIndex == i) {
                        binding.feeContainer.addView(createFeeItemView(feeList.get(i)));
                    }
                } else {
                    binding.feeContainer.addView(createFeeItemView(feeList.get(i)));
                }
            }
        }
        // Unlike the confirm card, the countdown always starts here, so lockInfo must be non-null.
        long diff = (packetData.lockInfo.orderOverdueAt - System.currentTimeMillis());
        diff = diff < 0 ? 0 : diff;
        Integer seconds = Long.valueOf(diff / 1000).intValue();
        binding.countdownText.setText(String.format(pd7.K(R.string.mtc_160_04x), kw0.k(seconds)));
        startCountdown(diff);

    }

    @Override
    public void initView() {
        packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.showFeeButton.setText(pd7.K(R.string.wallet_active_see_all_cost));
        binding.showFeeButton.setSelected(true);
        binding.showFeeButton.setOnClickListener(v -> onShowFeeClicked(v));
        binding.tipIcon.setOnClickListener(v -> showTip(v));

    }

    private void startCountdown(long diff) {
        countDownTimer = new CountDownTimer(diff, 1000) {


            @Override
            public void onTick(long diffTime) {
                Integer seconds = Long.valueOf(diffTime / 1000).intValue();
                String secondsString = kw0.k(seconds);
                String hint = String.format(pd7.K(R.string.mtc_160_04x), secondsString);

                int ix = hint.indexOf(secondsString);
                CharSequence build = dr8.i(hint, pd7.i(R.color.yellow_page_title), ix, ix + secondsString.length());

                binding.countdownText.setText(build);


                // Lock order expired: stop and close the card
                if (diffTime < 1 * 1000) {
                    countDownTimer.cancel();
                    resetCard();
                }
            }

            @Override
            public void onFinish() {
                resetCard();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
