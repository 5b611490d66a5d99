package quanolio.defi.wallet.fragment.walletoperation;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.cg3;
import com.walletconnect.dr8;
import com.walletconnect.el7;
import com.walletconnect.em;
import com.walletconnect.gh3;
import com.walletconnect.gu5;
import com.walletconnect.kn7;
import com.walletconnect.kw0;
import com.walletconnect.lia;
import com.walletconnect.nt8;
import com.walletconnect.ow1;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sha;
import com.walletconnect.tf6;
import com.walletconnect.ut8;
import com.walletconnect.vc9;
import com.walletconnect.wb;
import com.walletconnect.xt8;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.DialogCreateWalletNoviceGuideBinding;
import quanolio.defi.wallet.databinding.FragmentWalletCreateConfirmBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;

/**
 * Card that shows the payment QR code for creating the wallet, polls creation status on a
 * background thread and finishes itself once creation is confirmed. The type field is
 * "type_layer1" or "type_layer2" and picks the payment path.
 */
public class WalletCreateConfirmFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateConfirmBinding binding;
    public CountDownTimer countDownTimer;
    public String type;
    public WalletCreateData createData;

    /**
     * walletCreated ends the polling loop, detached stops it too, and the account-status query in
     * pollCreationStatus runs only while conditionChecked is true.
     */
    public volatile boolean walletCreated = false;
    public volatile boolean detached = false;
    public long startTime = 0;
    public boolean conditionChecked = false;

    //Novice_guide
    public Dialog noviceGuideDialog;
    /**
     * Guide page index: 1 while the first page shows, 2 after the first confirm click; the click
     * on page 2 closes the guide.
     */
    public int guideIdex=1;
    public DialogCreateWalletNoviceGuideBinding noviceGuideBinding;


    @Override
    public void initData() {
        // The guide shows only until its flag is stored as true. On that first layer-1 visit
        // refreshPayInfo is deferred until the guide is closed; layer 2 never shows the guide.
        if (!(boolean)
                el7.g(getActivity(), "quanolio:Wallet_Create_Novice_guide", false)){
            if(!type.equalsIgnoreCase("type_layer2")) {
                showNoviceGuide();
        }else{
            refreshPayInfo();
        }
        }else{
            refreshPayInfo();
        }
        vc9.b(getContext(), "create_wallet_confirm");
        String address = lia.T1(lia.S(APP.getInstance()));
        binding.primaryText.setText(dr8.a(address, R.mipmap.wallet_confirm_cope));
        binding.primaryText.setOnClickListener(this::shareAddress);
        // Milliseconds left until the stored expiry. This can be negative, and only the layer-1
        // branch clamps it to 0.
        long res = lia.o0(getContext()) - System.currentTimeMillis();

        if (type.equalsIgnoreCase("type_layer2")) {
            binding.thirdLabel.setText(pd7.K(R.string.wallet_import_done));
            binding.imageButton.setVisibility(View.GONE);
        } else {
            if (res <= 0) {
                res = 0;
            }
            // Truncates to whole seconds, e.g. 90_500 ms gives 90.
            int seconds = Long.valueOf(res / 1000).intValue();
            String formattedTime = kw0.k(seconds);
            String instruction = String.format(pd7.K(R.string.wallet_create_expire), formattedTime);
            binding.secondLabel.setText(instruction);
            sha.h(APP.getInstance()).z();
            lia.I1(APP.getInstance(),lia.d.STEP_FINISHED);
            startPolling();
            // With packetL1L2 set and cantChooseNotEnoughToken true, the card finishes at once and
            // no countdown starts. Polling has already been started above.
            boolean canSkip = false;
            if (getArguments() != null) {
                canSkip = getArguments().getBoolean("packetL1L2");
            }
            if (canSkip) {
                if (createData != null && createData.cantChooseNotEnoughToken == true) {
                    stopCountdownAndFinish();
                    return;
                }
            }
            startCountdown(res);
        }

    }

    @Override
    public void initView() {
        // Without arguments the card defaults to layer 1 and createData stays null.
        if (getArguments() == null) {
            type = "type_layer1";
        } else {
            type = getArguments().getString("type", "type_layer1");
            String haveTop = getArguments().getString("notop", "");
            if (qf8.d(haveTop)) {
                binding.divider.setVisibility(View.GONE);
            }
            createData = (WalletCreateData) getArguments().getSerializable("data");
        }

    }

    @Override
    public void initListener() {
        binding.titleView.setRightButtonVisibility(View.GONE);
        binding.titleView.setOnRightButtonClick(this::onConfirmClick);
        binding.relativeLayout.setBackground(pd7.p(pd7.i(R.color.button_defi_cancel), 12.0F));

        if ("type_layer2".equalsIgnoreCase(type)) {
            binding.secondLabel.setVisibility(View.INVISIBLE);
            binding.secondaryText.setText(pd7.K(R.string.wallet_onboarding_free));
            binding.titleView.setRightButtonVisibility(View.VISIBLE);
        } else {
            // Pay info is a comma-separated string whose field 1 is the token symbol. With no
            // second field the symbol of gh3.d_3 is used.
            String payInfo = lia.L(APP.getInstance());
            String[] result = payInfo.split(",");
            if(result.length>1){
                binding.secondaryText.setText(String.format(pd7.K(R.string.wallet_create_pay), result[1]));
            }else{
                binding.secondaryText.setText(String.format(pd7.K(R.string.wallet_create_pay), gh3.d_3.symbol));
            }

        }
        binding.linearLayout.setBackground(pd7.p(pd7.i(R.color.color_242A34), 4.0F));
        binding.imageButton.setOnClickListener(this::onHelpClick);
        binding.titleView.setOnLeftButtonClick(this::onCancelClick);
    }


    /**
     * Sets the amount label and builds the payment URI that is drawn as the QR code. Returns true
     * for layer 2; for layer 1 it returns true unless field 0 is "true".
     */
    public final boolean refreshPayInfo() {
        boolean canSkip = false;
        HashMap<String, String> map = new HashMap<>();
        String token, decimal, value, symbol;

        if ("type_layer2".equalsIgnoreCase(type)) {
            token = gh3.d_3.symbol.toUpperCase();


            value = gh3.d_3.feeInWei.toPlainString();
            Token tk = ut8.o(APP.getInstance()).w(token);
            if (tk != null) {
                symbol = tk.getAddress();
                decimal = String.valueOf(tk.getDecimals());
            } else {
                // Decimals come from the wei/ether ratio as its digit count minus one. For
                // example, 2500000000000000000 / 2.5 = 1000000000000000000 (19 digits) gives 18.
                // BigDecimal.divide throws if the quotient does not terminate.
                if (gh3.d_3.feeInEther != null && gh3.d_3.feeInWei != null) {
                    symbol = gh3.d_3.gasToken;
                    decimal = String.valueOf(gh3.d_3.feeInWei.divide(gh3.d_3.feeInEther).toPlainString().length() - 1);
                } else {
                    symbol = "";
                    decimal = "0";
                }
            }


            if (gh3.d_3.feeInEther != null) {
                binding.firstLabel.setText(gh3.d_3.feeInEther.toPlainString() + " " + token);
            }

            canSkip = true;
        }else{
            // Layer-1 fields: 0 flag, 1 symbol, 2 token address, 3 decimals, 4 raw value, 5
            // formatted value. Fewer than six fields throws ArrayIndexOutOfBoundsException.
            String payInfo = lia.L(APP.getInstance());
            String[] result = payInfo.split(",");
            canSkip = !"true".equalsIgnoreCase(result[0]);


            token = result[1];
            symbol = result[2];
            decimal = result[3];
            value = result[4];
            map.put("symbol",token);
            map.put("tokenAddress",symbol);
            map.put("decimal",decimal);
            map.put("value",value);
            map.put("formatValue",result[5]);
            vc9.c(APP.getInstance(), "create_wallet_payinfo",map);

            // When balances exist, the held balance of the same token address is subtracted from
            // the amount due, e.g. 5000 - 2000 leaves 3000. A negative result shows 0 and requests
            // value 0.
            if(em.b0(APP.getInstance()).t0()!=0){
                List<BalanceWallet> balances = em.b0(APP.getInstance()).r0();
                for (int i = 0; i < balances.size(); i++) {
                    if (balances.get(i).tokenAddress.equalsIgnoreCase(symbol)) {
                        BigDecimal sub = new BigDecimal(value).subtract(new BigDecimal(balances.get(i).valueString));
                        value = sub.toPlainString();
                        if(new BigDecimal(value).compareTo(BigDecimal.ZERO)<0){
                            binding.firstLabel.setText("0 "+token);
                            value = "0";
                        }else{
                            String showValue = xt8.n(APP.getInstance()).o(gu5.V(decimal), value);
                            showValue = gu5.z(showValue, balances.get(i).getPrecision());
                            binding.firstLabel.setText(showValue + " " + token);

                        }
                    }
                }
            }else{
            // With no balances in the RECOVER_CREATE flow, the shown amount comes from field 5 and
            // the requested one from field 4, each passed through gu5.S with "2.5".
            if(lia.p0(getActivity())==lia.c.RECOVER_CREATE.ordinal()){
                binding.firstLabel.setText(gu5.S(result[5],"2.5")+" "+ token);
                value = gu5.S(result[4],"2.5");
            }else{
                binding.firstLabel.setText(result[5]+ " "+ token);
            }
                }
        }







        // Produces "<network>:<address>?contractAddress=<addr>&decimal=<d>&value=<v>&layer=L1".
        // The query is added only when token, address and value all pass qf8.d, and
        // contractAddress is left out for ETH.
        String address = lia.T1(lia.S(APP.getInstance()));
        StringBuffer body = new StringBuffer();
        body.append(lia.R(APP.getInstance()).getNetworkType().toString().toLowerCase());
        body.append(":");
        body.append(address);
        if (qf8.d(token) && qf8.d(symbol) && qf8.d(value)) {
            body.append("?");
            if (!"ETH".equalsIgnoreCase(token)) {
                body.append("contractAddress=");
                body.append(symbol);
                body.append("&");
            }
            body.append("decimal=");
            body.append(decimal);
            body.append("&");
            body.append("value=");
            body.append(value);
            body.append("&");
            body.append("layer=L1");

        }
        String busiQrcode = body.toString();
        if ("type_layer2".equalsIgnoreCase(type)) {
            // Every "L1" in the whole string is replaced, not only the layer parameter.
            busiQrcode = busiQrcode.replace("L1", "L2");
            Bitmap bmp = QrCodeGenerator.encodeWithLogo(busiQrcode, ow1.a(getActivity(), 180), ow1.a(getActivity(), 180), null, pd7.i(R.color.color_121A25), pd7.i(R.color.color_3378D4));
            binding.imageView.setImageBitmap(bmp);
        } else {
            Bitmap bmp = QrCodeGenerator.encode2(busiQrcode, ow1.a(getContext(), 180), ow1.a(getContext(), 180), null);
            binding.imageView.setImageBitmap(bmp);
        }

        String tokenname = String.format(pd7.K(R.string.wallet_pay_token_exchange), token);
        tokenname = String.format(pd7.K(R.string.wallet_pay_token_qrcode), tokenname);
        return canSkip;

    }


    /**
     * Ticks once a second over res ms and highlights the first occurrence of the time text in the
     * label. Below one second left, the timer is cancelled and the card reset; onFinish also
     * resets the card.
     */
    private void startCountdown(long res) {
        countDownTimer = new CountDownTimer(res, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                int seconds = Long.valueOf(millisUntilFinished / 1000).intValue();
                String formattedTime = kw0.k(seconds);

                String instruction = String.format(pd7.K(R.string.wallet_create_expire), formattedTime);
                int start = instruction.indexOf(formattedTime);
                int end = start + formattedTime.length();

                CharSequence spannableString = dr8.i(instruction, pd7.i(R.color.color_FF7B2A), start, end);
                binding.secondLabel.setText(spannableString);

                if (millisUntilFinished < 1000) {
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


    //click

    private void shareAddress(View v) {
        String address = lia.S(APP.getInstance());
        address = lia.T1(address);
        gh3.C(getActivity(), address);
    }

    /**
     * Layer 1 sets MainActivity.createConfirmed and finishes the card; layer 2 resets the card
     * instead.
     */
    private void onConfirmClick(View v) {
        if (!"type_layer2".equalsIgnoreCase(type)) {
            MainActivity.createConfirmed = true;
      stopCountdownAndFinish();
        } else {
            resetCard();
        }

    }

    private void onHelpClick(View v) {
        // With at least six pay-info fields, the notice is filled with field 5 plus symbol and
        // gu5.S(field 5, "1.5") plus symbol. With fewer fields the unformatted text is shown.
        if(lia.p0(getActivity())== lia.c.RECOVER_CREATE.ordinal()){
            String notice = pd7.K(R.string.wallet_create_payinfo);
            String info = lia.L(APP.getInstance());
            String[] result = info.split(",");
            if(result.length>5){
                notice = String.format(notice,result[5]+result[1],gu5.S(result[5],"1.5")+result[1] );
            }
            tf6.c(notice, binding.thirdLabel, 0, 0);
        }else {
            tf6.c(pd7.K(R.string.wallet_create_payhelp), binding.imageButton, 0, 0);
        }

    }

    private void onCancelClick(View v) {
        notifyItemRemoved();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused when the view is recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_confirm, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Polling runs on a plain thread, and UI updates go through runOnUiThread.
     */
    public final void startPolling() {
        showLoading();

        new Thread(() -> pollCreationStatus()).start();
    }


    /**
     * Each round waits 2 s, hides loading, checks the create condition until conditionChecked,
     * then queries account status and waits 12 s, so a round takes at least 14 s. The loop exits
     * when walletCreated is set, after detach, or when there is no activity.
     */
    public final void pollCreationStatus() {
        while (!walletCreated) {
            if (detached) {
                return;
            }
            try {
                Thread.sleep(2_000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(this::refreshUi);

            try {
                if (!conditionChecked) {
                    cg3.b(getContext()).a()
                            .o(lia.S(getContext())).I(kn7.c())
                            .v(wb.b()).E(response -> {
                        onConditionResponse(response);
                    }, error -> logCheckError(error));
                }
            } catch (Exception e) {
                vc9.a("20");
                e.printStackTrace();
            }


            try {
                if (conditionChecked) {
                    int status = sha.h(getContext()).x(true, null);
                    if (status == 0) {
                        GetWalletResponse.UserData accountInfo = sha.h(getContext()).m();
                        if (accountInfo != null) {
                            // Status 3 or above counts as created: the API key is stored and the
                            // step moves to STEP_DEPOSIT. Status 2 stops polling with an error
                            // toast. A null status throws here and is logged as "18".
                            if (accountInfo.status >= 3) {
                                walletCreated = true;
                                lia.o1(APP.getInstance(), accountInfo.apiKey);
                                lia.I1(APP.getInstance(),lia.d.STEP_DEPOSIT);
                                getActivity().runOnUiThread(() -> showSuccessToast());
                               stopCountdownAndFinish();
                            } else if (accountInfo.status.equals(2)) {
                                vc9.a("17");
                                getActivity().runOnUiThread(() -> showErrorToast());
                                walletCreated = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                vc9.a("18");
                e.printStackTrace();
            }
            try {
                Thread.sleep(12_000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void refreshUi() {
        hideLoadingView();
    }

    /**
     * Any passed condition stops polling. Queue status 5 or above moves to STEP_DEPOSIT, and 0, 1
     * or 3 move to CREATING; both finish the card. Statuses 2 and 4 stop polling without
     * finishing.
     */
    public final void onConditionResponse(CheckCreateWalletConditionResponse response) {
        if (response != null && gh3.T0(response.resultInfo)) {
            if (response.data.conditionPassed) {
                walletCreated = true;
                int queueStatus = response.data.queueStatus;
                if (queueStatus >= 5) {
                    lia.I1(APP.getInstance(),lia.d.STEP_DEPOSIT);
                    stopCountdownAndFinish();

                } else if (queueStatus == 0 ||
                        queueStatus == 1 ||
                        queueStatus == 3) {
                    lia.I1(APP.getInstance(),lia.d.CREATING);
                    stopCountdownAndFinish();
                }
            }
        } else {
            vc9.a("34");
            if(response!=null && response.resultInfo!=null){
                vc9.a("34-"+response.resultInfo.code);
            }
        }
    }

    public static void logCheckError(Throwable error) {
        vc9.a("35");
    }

    public static void showSuccessToast() {
        nt8.i(pd7.K(R.string.wallet_created_success));
    }

    public static void showErrorToast() {
        nt8.b(pd7.K(R.string.error_wallet_create));
    }

    /**
     * Only an exact layer-1 type has a countdown to cancel.
     */
    private void stopCountdownAndFinish() {
        if (type.equalsIgnoreCase("type_layer1")) {
            if (countDownTimer != null)
                countDownTimer.cancel();
        }
        notifyItemChanged();
    }
    /**
     * The dialog is built once and reused. It cannot be cancelled, so only the confirm button
     * closes it. It sits at the bottom, full width, with a height of ow1.a(340).
     */
    public final void showNoviceGuide(){
        if(noviceGuideDialog==null) {
            noviceGuideBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(getActivity()), R.layout.dialog_create_wallet_novice_guide, null, false);
            noviceGuideDialog = new Dialog(getActivity(), R.style.Theme_CommonDialog);
            noviceGuideDialog.setContentView(noviceGuideBinding.getRoot());
            noviceGuideDialog.setCancelable(false);
            noviceGuideDialog.setCanceledOnTouchOutside(false);
            Window window = noviceGuideDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ow1.a(getActivity(),340);
            String message = pd7.K(R.string.walllet_create_novice_guide_1);
            int color = pd7.i(R.color.color_121A25);
            noviceGuideBinding.messageText.setText(dr8.f(message,color, ow1.a(getActivity(),24),0,1));
            noviceGuideBinding.confirmButton.setText(pd7.K(R.string.text_guide_ok));
            noviceGuideBinding.confirmButton.setSelected(true);
            noviceGuideBinding.confirmButton.setOnClickListener(this::onGuideButtonClick);
        }
        noviceGuideDialog.show();
    }

    /**
     * The first click shows page 2 using pay-info field 1. The second click runs refreshPayInfo,
     * stores the flag so the guide never shows again, and drops the dialog so a later call
     * rebuilds it.
     */
    public final void onGuideButtonClick(View v){
        if(guideIdex==1){
            String payInfo = lia.L(APP.getInstance());
            String token = payInfo.split(",")[1];
            String message = pd7.K(R.string.walllet_create_novice_guide_2);
            message = String.format(message,token);
            int color = pd7.i(R.color.color_121A25);
            noviceGuideBinding.messageText.setText(dr8.f(message,color, ow1.a(getActivity(),24),0,1));
            noviceGuideBinding.confirmButton.setText(pd7.K(R.string.btn_ok));
            guideIdex = 2;
        }else {
            refreshPayInfo();
            el7.q(getActivity(),"quanolio:Wallet_Create_Novice_guide",true);
            noviceGuideDialog.dismiss();
            noviceGuideDialog=null;
        }

    }



    @Override
    public void onDetach() {
        super.onDetach();
        // The polling thread reads this flag at the start of each round and exits.
        detached = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
