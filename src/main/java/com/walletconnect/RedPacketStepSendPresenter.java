/*
 * Runs the stepped send flow for a red packet from RPSendFragment. The constructor builds a
 * bottom-sheet dialog with two options; x fills their labels, y shows it, and confirming it stores
 * the choice in signerFlag. That flag is read only when the request is built, so the dialog must
 * be confirmed before w for the choice to count. w looks up the packet service's users, and the
 * first user's owner becomes the recipient of a signed transfer that sendRedPacket builds from the
 * fragment's inputs and posts. onSendResponse then closes the activity, refreshes balances and
 * opens the follow-up screen.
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

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import quanolio.defi.wallet.activity.defi.redpacket.RedPacketExclusiveRecipientsActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketMineActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketShareActivity;
import quanolio.defi.wallet.databinding.DialogRpSetNameBinding;
import quanolio.defi.wallet.fragment.defi.redpacket.RPSendFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Presenter of the stepped send screen (RPSendFragment), the fragment's twin of
 * RedPacketSendPresenter: w sends the packet with the chosen fee, x shows the sender's name
 * options, y opens the name dialog.
 */
public class RedPacketStepSendPresenter extends BasePresenter<RPSendFragment> {

    /**
     * Built once in the constructor; x writes into binding and y shows dialog, so neither needs to
     * create views.
     */
    public BaseDialog dialog;
    public DialogRpSetNameBinding binding;
    /** True when the dialog was confirmed with the second (name) option selected. */
    public boolean signerFlag = false;

    public RedPacketStepSendPresenter(RPSendFragment view, Context context) {
        super(view, context);
        // Inflated with no parent; the root becomes the dialog's content on the next lines.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493269, null, false);
        dialog = new BaseDialog(context, 2131951622);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(v -> dialog.dismiss());
        binding.firstLayout.setOnClickListener(v -> selectType(true));
        binding.secondLayout.setOnClickListener(v -> selectType(false));
        // signerFlag changes only here, so closing through the title's close button or an outside
        // touch keeps the value from the last confirm.
        binding.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            signerFlag = binding.secondIcon.isSelected();
        });
        binding.confirmButton.setSelected(true);
    }

    /**
     * Swaps the two background drawables between the layouts and selects exactly one icon, so
     * secondIcon always reflects the option the confirm button reads.
     */
    private void selectType(boolean first) {
        binding.firstLayout.setBackground(ResourceUtils.getDrawable(first ? 2131231022 : 2131231040));
        binding.secondLayout.setBackground(ResourceUtils.getDrawable(first ? 2131231040 : 2131231022));
        binding.firstIcon.setSelected(first);
        binding.secondIcon.setSelected(!first);
    }

    /** Looks up the packet service's user, then sends the signed packet to it. */
    public void w(String sigHash, long amount) {
        // The loading view stays up until onError, a failed user lookup, or onSendResponse hides
        // it.
        view.showLoadingView(false);
        // Each outcome ends in onUserInfoResponse or onError; the second argument w received
        // travels unchanged to the transfer's last signing argument.
        new DexApiClient().getRpUsers()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        data -> onUserInfoResponse(sigHash, amount, data),
                        throwable -> onError(throwable)
                );
    }

    /** Fills the dialog's two options: the wallet's ENS (or short address) and the user's name. */
    public void x(GetRpUserInfo info) {
        // An empty ENS falls back to the contract wallet address, shortened by
        // DecimalUtils.abbreviateHex.
        String ens = WalletManager.getContractWalletEns(context);
        if (StringUtils2.isEmpty(ens)) {
            ens = DecimalUtils.abbreviateHex(WalletManager.getContractWalletAddress(context));
        }
        binding.firstLabel.setText(ens);
        // Uses the first two entries of infos, for example ["a", "b"] shows as "a(b)".
        binding.secondLabel.setText(info.infos.get(0) + "(" + info.infos.get(1) + ")");
        binding.firstIcon.setSelected(true);
        binding.secondIcon.setSelected(false);
    }

    public void y() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Every failure, network or parsing, gets the same generic message as an unrecognised error
     * response.
     */
    private void onError(Throwable error) {
        view.hideLoadingView();
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    private void onUserInfoResponse(String sigHash, long deadline, BaseResponseV3<List<GetRpUserInfo>> response) {
        if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
            // Only the first returned user's owner is used, as the transfer's recipient.
            sendRedPacket(response.getData().get(0).owner, sigHash, deadline);
        } else {
            Log.i("QuanolioWallet", "getUserInfoResponse http error");
            view.hideLoadingView();
            // Result code 114002 gets its own message; any other failure or a null response gets
            // the generic one.
            if (response != null && response.getResultInfo().code.intValue() == 114002) {
                ToastUtils.showError(ResourceUtils.getString(2131887832));
            } else {
                ToastUtils.showError(ResourceUtils.getString(2131887089));
            }
        }
    }

    /** Builds the request from the fragment's type (0 to 3), inputs and times, signs and sends it. */
    private void sendRedPacket(String to, String sigHash, long amount) {
        // For type 0 partition and mode stay as RedPacketType constructs them; only types 1 to 3
        // set them.
        RedPacketType type = new RedPacketType();
        String tokenVol = view.binding.etAmount.getText().toString().trim();
        type.scope = view.scope;
        // Example for type 2: an amount of 0.5 and a count of 4 make tokenVol 2, the total that is
        // signed.
        if (view.type == 2) {
            type.partition = 1;
            type.mode = 1;
            // The input is the amount per packet.
            tokenVol = DecimalUtils.multiply(tokenVol, view.binding.etCount.getText().toString().trim());
        } else if (view.type == 1) {
            type.mode = 1;
        } else if (view.type == 3) {
            type.mode = 2;
        }

        String memo = view.binding.etMemo.getText().toString();
        // An empty memo is replaced by a fixed resource string.
        if (StringUtils2.isEmpty(memo)) {
            memo = ResourceUtils.getString(2131888149);
        }

        // A start more than a day ahead is moved to just under a day, keeping the duration.
        long today = System.currentTimeMillis();
        // Example: a start 30 h ahead with an end 40 h ahead keeps its 10 h span, giving a start
        // 23 h 59 min ahead and an end 33 h 59 min ahead. The fragment's fields are overwritten,
        // so a retried send starts from the moved times.
        if (view.startTime - today > 24 * 60 * 60 * 1000) {
            long between = view.validUntil - view.startTime;
            view.startTime = today + 24 * 60 * 60 * 1000 - 60000;
            view.validUntil = view.startTime + between;
        }

        // For type 3 the first count is the gifts, the second one the packets.
        int numbers = Integer.parseInt(view.binding.etCount.getText().toString().trim());
        int giftNumbers = 0;
        if (view.type == 3) {
            giftNumbers = numbers;
            // Both counts go through Integer.parseInt, which throws NumberFormatException on an
            // empty or non-integer field.
            numbers = Integer.parseInt(view.binding.etNftCount.getText().toString().trim());
        }

        // balanceType 1 selects the NFT path: the selected NFT's data and token id, with tokenVol
        // signed as entered. Otherwise the token's id and tokenVol converted to base units by
        // TokenManager are used.
        boolean nft = view.balanceType == 1;
        // Times are sent as whole seconds (milliseconds / 1000, truncated), signerFlag as last
        // confirmed, and templateId always 0.
        SendRedPacketRequest request = SendRedPacketRequest.builder()
                .type(type)
                .numbers(numbers)
                .giftNumbers(giftNumbers)
                .validSince(view.startTime / 1000)
                .validUntil(view.validUntil / 1000)
                .memo(memo)
                .signerFlag(signerFlag)
                .templateId(0)
                .nftData(nft ? view.selectedNft.nftData : "")
                .build();
        // The signed transfer becomes the request's luckyToken, and its ecdsaAuth is also passed
        // separately to sendRedPacket.
        request.luckyToken = TransferSigner.getInstance(APP.getInstance()).buildSignedTransferV2(
                AccountUtils.getAccount(context),
                sigHash,
                to,
                nft ? view.selectedNft.tokenId : view.token.getId(),
                nft ? tokenVol : TokenManager.getInstance(APP.getInstance()).toBaseAmount(view.token.getSymbol(), tokenVol).toString(),
                amount);

        // numbers is reassigned above, so the lambda needs this final copy.
        final int finalNumbers = numbers;
        new DexApiClient().sendRedPacket(AccountUtils.getAccount(context).apiKey, request.luckyToken.ecdsaAuth, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        v -> onSendResponse(type, finalNumbers, v),
                        e -> onError(e)
                );
    }

    private void onSendResponse(RedPacketType type, int numbers, BaseResponseV3<SendRedPacketResponse> response) {
        // Hidden first, on success and failure alike.
        view.hideLoadingView();
        if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
            ToastUtils.showSuccess(ResourceUtils.getString(2131888435));
            boolean nft = view.balanceType == 1;
            // The router is taken before the activity finishes, so the screens opened below still
            // start from it.
            ActivityRouter router = view.getRouter();
            if (view.getActivity() != null) {
                view.getActivity().finish();
            }
            // Balances are refreshed, NFT balances too on the NFT path, and a RedPacketSendSuccess
            // event tells any listeners.
            BalanceDataManager.getInstance(APP.getInstance()).refreshBalances();
            if (nft) {
                NftCache.getInstance(APP.getInstance()).refreshNftBalance(null);
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketSendSuccess));
            // Exclusive packets go to the recipients screen with the packet hash, numbers as the
            // maximum, and a kind title that is empty for kinds without one.
            if (RedPacketKinds.isExclusive(type)) {
                router.putString("hash", response.getData().hash);
                router.putInt("max", numbers);
                router.putString("title", RedPacketKinds.getExclusiveTitle(type));
                router.start(RedPacketExclusiveRecipientsActivity.class);
            } else {
                // With scope 1 the mine screen is started first (selector 1; tab 2 for type 3 and
                // 1 for other NFT sends), and the share screen below is still started after it.
                if (view.scope == 1) {
                    router.putInt("selector", 1);
                    if (nft) {
                        router.putInt("tab", view.type == 3 ? 2 : 1);
                    }
                    router.start(RedPacketMineActivity.class);
                }
                router.putString("rphash", response.getData().hash);
                router.putBoolean("isNft", nft);
                router.start(RedPacketShareActivity.class);
            }
        } else {
            // Result code 113010 shows its own message and returns; any other failure shows the
            // generic one.
            if (response != null && response.getResultInfo().code.intValue() == 113010) {
                ToastUtils.showError(ResourceUtils.getString(2131888329));
                return;
            }
            ToastUtils.showError(ResourceUtils.getString(2131887089));
        }
    }
}
