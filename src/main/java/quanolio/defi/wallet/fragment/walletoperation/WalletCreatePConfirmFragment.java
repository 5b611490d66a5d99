/*
 * Builds the payment QR card for wallet creation: it encodes a request to pay the chosen fee to
 * the current wallet's checksum address, shows the amount and the address, and, for an activated
 * packet, counts down to the lock order's overdue time. initView must load packetData from the
 * "data" argument before initData runs. initData fills the texts, starts the timer and calls
 * refreshQrCode, which stores qrContent. The share path uses qrContent after the storage
 * permission result comes back true. The timer lives in countDownTimer, is cancelled in
 * onCardShown and onDestroy, and calls resetCard on expiry.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePConfirmBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.AccountUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.WalletCreateManager;

public class WalletCreatePConfirmFragment extends BaseCardFragment<WalletCreatePacketData> {
    public FragmentWalletCreatePConfirmBinding binding;
    public String text = "";
    public WalletCreatePacketData packetData;
    /**
     * Holds the running countdown so onTick, onCardShown and onDestroy can cancel it; null when
     * none was started or after cancellation.
     */
    public CountDownTimer countDownTimer;
    /**
     * Payload encoded in the QR image; refreshQrCode sets it and onConfirmed reads it, so it is
     * null until initData has run.
     */
    public String qrContent;

    public WalletCreatePConfirmFragment() {

    }

    /**
     * Copies the current wallet's address, in checksum form, to the clipboard; it does not share
     * the QR payload.
     */
    private void shareQrLink(View view) {
        WalletScreenHelper.copyAddressToClipboard(getActivity(), AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getAppContext())));
    }

    /**
     * Result of the storage-permission request. The image is shared only when success is true,
     * built from qrContent, the fee symbol, the shown fee amount, the contract wallet ENS name and
     * the raw wallet address.
     */
    private void onConfirmed(Boolean success) {
        if (success) {
            ShareImageUtils.shareGeneratedImage(getActivity(), qrContent, packetData.feeTokenSymbol, packetData.feeAmountShown, AccountUtils.getContractWalletEns(getActivity()), CurrentWalletState.getCurrentWalletAddress(getActivity()));
        }
    }

    /**
     * Share button handler; the subscriber built by RxUtils.createSubscriber hands each Boolean it
     * gets to onConfirmed, which shares only on true.
     */
    private void requestConfirmation(View view) {
        ShareImageUtils.requestStoragePermission(getActivity()).G(RxUtils.createSubscriber(success -> onConfirmed(success)));
    }

    /**
     * Returns without a popup when DoubleTapGuard.isFastClick(1L) is true; otherwise the tip text
     * depends on whether the packet is activated, and the popup is anchored below tipIcon with
     * zero offsets.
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
        super.onCardShown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused on later calls, so views and listeners already
        // set on it are kept when onCreateView runs again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_confirm, container, false);
        }
        return binding.getRoot();
    }


    /**
     * Picks the fee entry at feeIndex from the list chosen by jobType, sets feeAmountText, builds
     * the payload string and renders it as a QR bitmap; it returns true in every case.
     */
    private boolean refreshQrCode() {
        // 创建定制的 QRCode
        Map<String, String> customParams = new HashMap<>();
        String feeTokenSymbol = packetData.feeTokenSymbol;
        String feeFokenAddress = "";

        String value = "0";
        // jobType 1 reads lockFee.l2, 2 reads lockFee.total and 3 reads lockFee.l1Shown; any other
        // value leaves value at "0" and feeAmountText unchanged. feeIndex must be a valid index
        // into the chosen list.
        if (packetData.jobType == 1) {
            // A feeSubBalance that passes TextChecks.isNotEmpty takes precedence over fee. The encoded value and
            // the displayed amount come from the same entry, so they agree.
            if (TextChecks.isNotEmpty(packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).feeSubBalance)) {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).feeSubBalance);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).feeSubBalanceShown) + " " + packetData.feeTokenSymbol);
            } else {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).fee);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).feeShown) + " " + packetData.feeTokenSymbol);
            }
        } else if (packetData.jobType == 2) {
            if (TextChecks.isNotEmpty(packetData.createWalletData.lockFee.total.get(packetData.feeIndex).feeSubBalance)) {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.total.get(packetData.feeIndex).feeSubBalance);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.total.get(packetData.feeIndex).feeSubBalanceShown) + " " + packetData.feeTokenSymbol);
            } else {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.total.get(packetData.feeIndex).fee);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.total.get(packetData.feeIndex).feeShown) + " " + packetData.feeTokenSymbol);
            }
        } else if (packetData.jobType == 3) {
            if (TextChecks.isNotEmpty(packetData.createWalletData.lockFee.l1Shown.get(packetData.feeIndex).feeSubBalance)) {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l1Shown.get(packetData.feeIndex).feeSubBalance);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l1Shown.get(packetData.feeIndex).feeSubBalanceShown) + " " + packetData.feeTokenSymbol);
            } else {
                value = WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l1Shown.get(packetData.feeIndex).fee);
                binding.feeAmountText.setText(WalletCreateManager.scaleValue(packetData.createWalletData.lockFee.l1Shown.get(packetData.feeIndex).feeShown) + " " + packetData.feeTokenSymbol);
            }
        }

        // decimal stays "0" when the Token returned for the fee symbol is null; otherwise it is
        // that token's decimal count as text.
        String decimal = "0";
        Token tokenFee = SharedTokenManager.getShared(APP.getAppContext()).w(feeTokenSymbol);
        feeFokenAddress = packetData.feeTokenAddress;
        if (tokenFee != null) {
            decimal = String.valueOf(tokenFee.getDecimals());
        }

        String address22 = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getAppContext()));
        StringBuffer sb = new StringBuffer();
        // The query part is added only when symbol, token address and value all pass TextChecks.isNotEmpty;
        // otherwise the payload is just "quanolio:<address>". An ERC-20 example is
        // "quanolio:<address>?contractAddress=<token>&decimal=6&value=<v>&layer=L2".
        sb.append("quanolio").append(":").append(address22);
        if (TextChecks.isNotEmpty(feeTokenSymbol) && TextChecks.isNotEmpty(feeFokenAddress) && TextChecks.isNotEmpty(value)) {
            sb.append("?");
            // The comparison ignores case, so "eth" or "Eth" also leaves out the contractAddress
            // pair and the query starts directly with decimal=.
            if (!"ETH".equalsIgnoreCase(feeTokenSymbol)) {
                sb.append("contractAddress=").append(feeFokenAddress).append("&");
            }
            sb.append("decimal=").append(decimal).append("&");
            sb.append("value=").append(value);
            // depositType 3 tags the value as layer L1; every other value gives L2.
            if (packetData.depositType == 3) {
                sb.append("&").append("layer=L1");
            } else {
                sb.append("&").append("layer=L2");
            }
        }
        qrContent = sb.toString();
        // The bitmap is a 180 dp square converted to pixels for the current screen, with no logo
        // and white plus qrcode_color as its two colours.
        Bitmap bitmap = QrCodeGenerator.encodeWithLogo(qrContent,
                DensityUtil.dp2px(getActivity(), 180f),
                DensityUtil.dp2px(getActivity(), 180f),
                null,
                AppResources.getColor(R.color.white),
                AppResources.getColor(R.color.qrcode_color));
        binding.qrCodeImage.setImageBitmap(bitmap);
        return true;
    }


    @Override
    public void initData() {
        binding.feeTitleText.setText(String.format(AppResources.getString(R.string.mtc_130_03x), packetData.feeTokenSymbol));
        binding.addressText.setText(StyledText.withIcon(AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getAppContext())), R.drawable.icon_bule_copy));
        binding.addressText.setOnClickListener(v -> shareQrLink(v));

        // Only an activated packet shows and runs the countdown; otherwise countdownText is hidden
        // but keeps its space (INVISIBLE) and no timer is created.
        if (packetData.isPacketActivate) {
            long diff = (packetData.lockInfo.orderOverdueAt - System.currentTimeMillis());
            // A lock already past orderOverdueAt is clamped to 0, so the text shows zero time and
            // the timer finishes at once. Example: 90500 ms left gives 90 seconds in the first
            // text.
            diff = diff < 0 ? 0 : diff;
            Integer seconds = Long.valueOf(diff / 1000).intValue();
            binding.countdownText.setText(String.format(AppResources.getString(R.string.mtc_160_04x), DateFormatUtils.formatHms(seconds)));
            startCountdown(diff);
        } else {
            binding.countdownText.setVisibility(View.INVISIBLE);
        }
        // Also fills feeAmountText and qrContent, so the share button has nothing to share until
        // initData has run.
        refreshQrCode();
    }

    @Override
    public void initView() {
        // getArguments() must be non-null and its "data" entry a WalletCreatePacketData, or this
        // cast throws; every other method reads packetData.
        packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        // The title always carries the "L2 " prefix, whatever jobType or depositType is.
        binding.titleText.setText("L2 " + AppResources.getString(R.string.title_wc_active));
        binding.shareButton.setText(AppResources.getString(R.string.lbl_more_share));
        binding.shareButton.setSelected(true);
        binding.shareButton.setOnClickListener(v -> requestConfirmation(v));
        binding.tipIcon.setOnClickListener(v -> showTip(v));
    }

    private void startCountdown(long diff) {
        // Ticks every 1000 ms from diff down to zero; the field keeps the timer so the tick,
        // onCardShown and onDestroy can cancel it.
        countDownTimer = new CountDownTimer(diff, 1000) {


            @Override
            public void onTick(long diffTime) {
                // Expiry is handled here on the first tick with less than 1000 ms left, and in
                // onFinish when no such tick arrives.
                Integer seconds = Long.valueOf(diffTime / 1000).intValue();
                String secondsString = DateFormatUtils.formatHms(seconds);
                String hint = String.format(AppResources.getString(R.string.mtc_160_04x), secondsString);

                // Colours only the span where the formatted time first appears in the hint, using
                // yellow_page_title.
                int ix = hint.indexOf(secondsString);
                CharSequence build = StyledText.coloredPart(hint, AppResources.getColor(R.color.yellow_page_title), ix, ix + secondsString.length());

                binding.countdownText.setText(build);


                // Lock order expired: stop, re-check the wallet and close the card
                if (diffTime < 1 * 1000) {
                    countDownTimer.cancel();
                    SharedWalletCreateManager.getShared(APP.getAppContext()).D();
                    resetCard();
                }
            }

            @Override
            public void onFinish() {
                // Same expiry steps as the tick branch above.
                SharedWalletCreateManager.getShared(APP.getAppContext()).D();
                resetCard();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from writing into binding or calling
        // resetCard after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
