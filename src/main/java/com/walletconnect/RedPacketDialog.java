/*
 * Shows a received red packet and lets the current account claim it. Callers set the activity,
 * hash, referrer and serial number through the chained setters before show(), because show()
 * requests the packet's details with those values at once. onDetailLoaded fills in the sender,
 * memo and logo. While the packet's start time is still ahead, it swaps Open for a countdown. Open
 * sends the claim. On success the dialog posts an event, closes and routes to the details screen;
 * on failure it shows an error and re-enables Open.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import quanolio.defi.wallet.databinding.DialogRedPackageBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * A received red packet, to open: shows who sent it and its memo (v3/luckyToken/user/
 * luckyTokenDetail), then Open claims it for the account (claimLuckyToken) with the referrer that
 * shared it; a blind box claimed this way is opened later (OpenBlindBoxActivity). An opened
 * packet is announced (RedPacketOpenSuccess) and its details open. A packet not valid yet shows
 * the time left instead of Open.
 */
public class RedPacketDialog extends BaseDialog {

    public DialogRedPackageBinding binding;
    public BaseActivity activity;
    /**
     * Identifies the packet in both the detail request and the claim; Open does nothing while it
     * is empty.
     */
    public String hash;
    /**
     * setReferrer turns null into empty, so a packet shared without a referrer still sends a
     * string in the claim.
     */
    public String referrer = "";
    public long serialNo;
    public GetRedPacketsResponse.RedPacketsData packet;

    public RedPacketDialog(Context context) {
        super(context, R.style.DialogNoFrame);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_red_package, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        binding.iconView.setOnClickListener(v -> dismiss());
        binding.confirmText2.setText(R.string.rp_open);
        binding.confirmText2.setOnClickListener(v -> onOpenClick());
        // The countdown, the claimed amount and the spinner start hidden; the detail and claim
        // responses reveal them.
        binding.countdownTimer.setVisibility(View.GONE);
        binding.valueView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    public RedPacketDialog setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public RedPacketDialog setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public RedPacketDialog setReferrer(String referrer) {
        this.referrer = referrer == null ? "" : referrer;
        return this;
    }

    public RedPacketDialog setSerialNo(long serialNo) {
        this.serialNo = serialNo;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Loading after super.show() lets the dialog appear at once and fill in when the response
        // arrives. Setters called after show() do not affect this request.
        loadDetail();
    }

    private void loadDetail() {
        Account account = AccountUtils.getAccount(getContext());
        // Without a signed-in account nothing is requested, and the dialog keeps its defaults.
        if (account == null) return;
        Map<String, Object> req = new HashMap<>();
        req.put("accountId", account.accountId);
        req.put("hash", hash);
        req.put("serialNo", serialNo);
        // Errors are dropped, so a failed load leaves only the defaults on screen while Open stays
        // visible and enabled.
        new DexApiClient().getRedPacketDetailsFor(account.apiKey, req)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onDetailLoaded, e -> { });
    }

    private void onDetailLoaded(BaseResponseV3<GetRedPacketDetailData> response) {
        // A failed result, missing data or a missing luckyToken leaves the dialog as it was built.
        if (response == null || !ResponseUtils.isSuccess(response.getResultInfo()) || response.getData() == null
                || response.getData().luckyToken == null) {
            return;
        }
        packet = response.getData().luckyToken;
        if (packet.sender != null) {
            binding.secondaryText.setText(StringUtils2.isNotEmpty(packet.sender.ens)
                    ? packet.sender.ens : DecimalUtils.abbreviateHex(packet.sender.address));
        }
        if (packet.info != null) {
            binding.rateText.setText(packet.info.memo);
            if (StringUtils2.isNotEmpty(packet.info.logo)) {
                Glide.with(getContext()).load(packet.info.logo).into(binding.radiusImage);
            }
        }
        // validSince is compared with the wall clock in milliseconds; a packet that is already
        // valid keeps Open.
        long waitMs = packet.validSince - System.currentTimeMillis();
        if (waitMs > 0) {
            // Not open yet: hours, minutes and seconds left, and no Open.
            long seconds = waitMs / 1000;
            binding.view8b22.setText(String.format("%02d", seconds / 3600));
            binding.view8b32.setText(String.format("%02d", seconds / 60 % 60));
            binding.view8b42.setText(String.format("%02d", seconds % 60));
            binding.countdownTimer.setVisibility(View.VISIBLE);
            binding.confirmText2.setVisibility(View.GONE);
        }
    }

    private void onOpenClick() {
        // A tap that ClickGuard rates as too quick after the previous one is ignored.
        if (ClickGuard.isFastClick()) return;
        Account account = AccountUtils.getAccount(getContext());
        if (account == null || StringUtils2.isEmpty(hash)) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Open stays disabled until a response or an error arrives, so a second claim can't be
        // sent meanwhile; onOpened and onOpenError both re-enable it.
        binding.confirmText2.setEnabled(false);
        OpenRedPacketRequest request = OpenRedPacketRequest.builder()
                .hash(hash)
                .claimer(account.address)
                .referrer(referrer)
                .serialNo(serialNo)
                .build();
        new DexApiClient().openRedPacketAlt(account.apiKey, request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onOpened, this::onOpenError);
    }

    private void onOpened(BaseResponseV3<OpenRedPacketResponse> response) {
        binding.progressBar.setVisibility(View.GONE);
        binding.confirmText2.setEnabled(true);
        if (response == null || !ResponseUtils.isSuccess(response.getResultInfo())) {
            // Prefers the server's own message. With no response, no result info or no message, it
            // falls back to the generic error string.
            String message = response == null || response.getResultInfo() == null ? null : response.getResultInfo().message;
            ToastUtils.showError(StringUtils2.isNotEmpty(message) ? message : ResourceUtils.getString(R.string.activity_status_03f1));
            return;
        }
        if (response.getData() != null && StringUtils2.isNotEmpty(response.getData().amount)) {
            binding.valueView.setText(response.getData().amount);
            binding.valueView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketOpenSuccess));
        dismiss();
        if (activity != null) {
            // The hash and serial number go to RedPacketDetailsActivity as extras through the
            // activity's router; with no activity set, the dialog only closes.
            activity.getRouter().putString("hash", hash);
            activity.getRouter().b("serialNo", serialNo);
            activity.getRouter().startActivity(RedPacketDetailsActivity.class);
        }
    }

    private void onOpenError(Throwable error) {
        binding.progressBar.setVisibility(View.GONE);
        binding.confirmText2.setEnabled(true);
        // Network and parse failures get only the generic message; the cause is not shown.
        ToastUtils.showError(ResourceUtils.getString(R.string.activity_status_03f1));
    }
}
