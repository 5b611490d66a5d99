/*
 * Drives the red packet send screen. The constructor builds a bottom sheet in which the user picks
 * one of two sender identities, and that pick sets signerFlag. Sending is a chain of steps.
 * fetchUserInfo shows an overlay and asks the server for red packet users. On success,
 * sendRedPacket is called with the first user's owner as the transfer recipient. sendRedPacket
 * reads the activity's inputs, builds a SendRedPacketRequest and a signed transfer, and posts
 * them. onSendRedPacketResponse then refreshes balances, broadcasts an event and routes to the
 * follow-up screen. Every failure path hides the overlay and shows an error toast.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import quanolio.defi.wallet.activity.defi.redpacket.RedPacketExclusiveRecipientsActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketMineActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketSendActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketShareActivity;
import quanolio.defi.wallet.databinding.DialogRpSetNameBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class RedPacketSendPresenter extends BasePresenter<RedPacketSendActivity> {

    public BaseDialog dialog;
    public DialogRpSetNameBinding binding;

    /**
     * Stays false until the dialog is confirmed with the second option selected. It goes into the
     * request unchanged.
     */
    public boolean signerFlag = false;

    public RedPacketSendPresenter(RedPacketSendActivity view, Context context) {
        super(view, context);
        init();
    }

    private void showSetNameDialog() {
        // Only builds the dialog and wires its listeners. Nothing is shown until showDialog is
        // called.
        binding = DataBindingUtil.inflate(LayoutInflater.from(view), 2131493269, null, false);
        dialog = new BaseDialog(view, 2131951622);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(v -> onCloseClick(v));
        binding.firstLayout.setOnClickListener(v -> onTypeOneClick(v));
        binding.secondLayout.setOnClickListener(v -> onTypeTwoClick(v));
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));

        binding.confirmButton.setSelected(true);
    }

    private void init() {
        showSetNameDialog();
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    private void onTypeOneClick(View v) {
        binding.firstLayout.setBackground(ResourceUtils.getDrawable(2131231022));
        binding.secondLayout.setBackground(ResourceUtils.getDrawable(2131231040));
        binding.firstIcon.setSelected(true);
        binding.secondIcon.setSelected(false);
    }

    private void onTypeTwoClick(View v) {
        binding.firstLayout.setBackground(ResourceUtils.getDrawable(2131231040));
        binding.secondLayout.setBackground(ResourceUtils.getDrawable(2131231022));
        binding.firstIcon.setSelected(false);
        binding.secondIcon.setSelected(true);
    }

    private void onConfirmClick(View v) {
        // The choice is read from the icon selection state, which onTypeOneClick, onTypeTwoClick
        // and showUserInfo keep mutually exclusive.
        dialog.dismiss();
        signerFlag = binding.secondIcon.isSelected();
    }

    private void onSendRedPacketResponse(RedPacketType type, int numbers, BaseResponseV3<SendRedPacketResponse> response) {
        view.hideOverlay();
        if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
            ToastUtils.showSuccess(ResourceUtils.getString(2131888435));
            view.finish();
            BalanceDataManager.getInstance(APP.getInstance()).refreshBalances();
            // rpBalanceType 1 means an NFT was sent, so NFT balances are refreshed along with
            // token balances.
            if (view.rpBalanceType == 1) {
                NftCache.getInstance(APP.getInstance()).refreshNftBalance(null);
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketSendSuccess));
            // Exclusive packets open the recipient picker, which receives the packet hash, the
            // packet count as the maximum and a title.
            if (RedPacketKinds.isExclusive(type)) {
                view.getRouter().putString("hash", response.getData().hash);
                view.getRouter().putInt("max", numbers);
                view.getRouter().putString("title", RedPacketKinds.getExclusiveTitle(type));
                view.getRouter().start(RedPacketExclusiveRecipientsActivity.class);
            } else {
                // With scope 1 the "mine" list opens first and the share screen is started on top
                // of it. The tab is 2 for sendType 3 and 1 otherwise.
                if (view.scope == 1) {
                    view.getRouter().putInt("selector", 1);
                    if (view.rpBalanceType == 1) {
                        view.getRouter().putInt("tab", view.sendType == 3 ? 2 : 1);
                    }
                    view.getRouter().start(RedPacketMineActivity.class);
                }
                view.getRouter().putString("rphash", response.getData().hash);
                view.getRouter().putBoolean("isNft", view.rpBalanceType == 1);
                view.getRouter().start(RedPacketShareActivity.class);
            }
            Log.i("QuanolioWallet", "sendRedPacketResponse response ok");
        } else {
            Log.i("QuanolioWallet", "sendRedPacketResponse http error");
            // Result code 113010 gets its own message. Any other failure falls through to the
            // generic error.
            if (response != null && response.getResultInfo().code.intValue() == 113010) {
                ToastUtils.showError(ResourceUtils.getString(2131888329));
                return;
            }
            ToastUtils.showError(ResourceUtils.getString(2131887089));
        }
    }

    private void onSendRedPacketError(Throwable error) {
        view.hideOverlay();
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    private void onUserInfoResponse(String sigHash, long deadline, BaseResponseV3<List<GetRpUserInfo>> response) {
        if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
            List<GetRpUserInfo> dataList = response.getData();
            // Only the first returned user's owner is used, as the transfer recipient. The
            // deadline is passed on as the last argument of sendRedPacket.
            sendRedPacket(dataList.get(0).owner, sigHash, deadline);
        } else {
            Log.i("QuanolioWallet", "getUserInfoResponse http error");
            view.hideOverlay();
            // Code 114002 gets a dedicated message. Other codes show the generic error.
            if (response.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showError(ResourceUtils.getString(2131887832));
            } else {
                ToastUtils.showError(ResourceUtils.getString(2131887089));
            }
        }
    }

    private void onUserInfoError(Throwable error) {
        view.hideOverlay();
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    private void sendRedPacket(String to, String sigHash, long amount) {
        RedPacketType type = new RedPacketType();
        String tokenVol = view.binding.sendAmountInput.getText().toString().trim();
        // sendType selects the partition and mode. For sendType 2 the amount entered is per
        // packet, so the total is amount times count, for example 5 × 3 = 15.
        if (view.sendType == 2) {
            type.partition = 1;
            type.scope = view.scope;
            type.mode = 1;
            tokenVol = DecimalUtils.multiply(tokenVol, view.binding.sendAddressInput.getText().toString().trim());
        } else if (view.sendType == 1) {
            type.partition = 0;
            type.scope = view.scope;
            type.mode = 1;
        } else if (view.sendType == 0) {
            type.partition = 0;
            type.scope = view.scope;
            type.mode = 0;
        } else if (view.sendType == 3) {
            type.partition = 0;
            type.scope = view.scope;
            type.mode = 2;
        }

        String memo = view.binding.amountEdit.getText().toString();
        // An empty memo is replaced by a default string resource.
        if (StringUtils2.isEmpty(memo)) {
            memo = ResourceUtils.getString(2131888149);
        }

        // A start time more than a day ahead is moved to just under a day, keeping the duration
        long today = System.currentTimeMillis();
        // Example: a start 30 hours ahead with a 2 hour window becomes now plus 23 h 59 min, and
        // the end moves to that start plus 2 hours.
        if (view.startTime - today > 24 * 60 * 60 * 1000) {
            long between = view.endTime - view.startTime;
            view.startTime = today + 24 * 60 * 60 * 1000 - 60000;
            view.endTime = view.startTime + between;
        }

        // The times are converted from milliseconds to whole seconds by integer division, so
        // 90,500 ms becomes 90.
        long start = view.startTime / 1000;
        long end = view.endTime / 1000;

        // In mode 3 the first count field holds the gift count and the second one the packet count
        int numbers = Integer.parseInt(view.binding.sendAddressInput.getText().toString().trim());
        int giftNumbers = 0;
        if (view.sendType == 3) {
            giftNumbers = numbers;
            numbers = Integer.parseInt(view.binding.sendMemoInput.getText().toString().trim());
        }

        SendRedPacketRequest request = SendRedPacketRequest.builder()
                .type(type)
                .numbers(numbers)
                .giftNumbers(giftNumbers)
                .validSince(start)
                .validUntil(end)
                .memo(memo)
                .signerFlag(signerFlag)
                .templateId(0)
                .nftData(view.rpBalanceType == 0 ? "" : view.selectedNft.nftData)
                .build();
        // For tokens (rpBalanceType 0), the token id and the amount converted to base units are
        // signed. For NFTs, the selected NFT's tokenId and the raw volume are signed.
        request.luckyToken = TransferSigner.getInstance(APP.getInstance()).buildSignedTransferV2(
                AccountUtils.getAccount(view),
                sigHash,
                to,
                view.rpBalanceType == 0 ? view.token.getId() : view.selectedNft.tokenId,
                view.rpBalanceType == 0 ? TokenManager.getInstance(APP.getInstance()).toBaseAmount(view.token.getSymbol(), tokenVol).toString() : tokenVol,
                amount);

        // The lambda needs an effectively final copy, because numbers may be reassigned for
        // sendType 3.
        final int finalNumbers = numbers;
        // The ecdsaAuth value from the signed transfer is sent alongside the account's apiKey and
        // the request.
        new DexApiClient().sendRedPacket(AccountUtils.getAccount(view).apiKey, request.luckyToken.ecdsaAuth, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        v -> onSendRedPacketResponse(type, finalNumbers, v),
                        e -> onSendRedPacketError(e)
                );
    }

    public void fetchUserInfo(String sigHash, long amount) {
        view.showDefaultOverlay();
        new DexApiClient().getRpUsers()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        data -> onUserInfoResponse(sigHash, amount, data),
                        throwable -> onUserInfoError(throwable)
                );
    }

    public void showUserInfo(GetRpUserInfo info) {
        // The first option shows the wallet's ENS name, or the abbreviated contract address when
        // there is none.
        String ens = WalletManager.getContractWalletEns(view);
        if (StringUtils2.isEmpty(ens)) {
            ens = DecimalUtils.abbreviateHex(WalletManager.getContractWalletAddress(view));
        }
        binding.firstLabel.setText(ens);
        // The second label reads infos[0](infos[1]), so infos needs at least two entries.
        binding.secondLabel.setText(info.infos.get(0) + "(" + info.infos.get(1) + ")");
        // This resets the icon selection to the first option but leaves the layout backgrounds
        // untouched.
        binding.firstIcon.setSelected(true);
        binding.secondIcon.setSelected(false);
    }

    public void showDialog() {
        // The dialog is created in the constructor, so the null check only matters if that step
        // failed.
        if (dialog != null) {
            dialog.show();
        }
    }
}
