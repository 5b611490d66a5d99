/*
 * Shows the confirm step of wallet creation: the checksummed wallet address, the amount to pay, a
 * QR code of the address with that amount, and, for layer1, a countdown plus background polling of
 * creation progress. initView reads type and createData from the arguments, and initListener sets
 * the labels for the layer1 or layer2 variant. initData then either shows the one-time novice
 * guide or calls refreshPayInfo, and for layer1 starts polling and the countdown. The polling
 * thread and the UI thread share walletCreated and detached. The card ends through
 * stopCountdownAndFinish, or resets through resetCard when the countdown runs out or the layer2
 * confirm button is pressed.
 */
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

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.Layer1Tokens;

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
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletCreateConfirmFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateConfirmBinding binding;
    /**
     * Created only on the non-layer2 path of initData, so it stays null for layer2 and when
     * initData returns early; stopCountdownAndFinish and onDetach check for null before
     * cancelling.
     */
    public CountDownTimer countDownTimer;
    /**
     * Defaults to "type_layer1" when the arguments lack it; "type_layer2" selects the layer2
     * variant, and every comparison ignores case. initListener, initData and refreshPayInfo read
     * it, so initView has to set it first.
     */
    public String type;
    public WalletCreateData createData;

    /**
     * Set by the polling thread and by onConditionResponse, and read by the loop in
     * pollCreationStatus, hence volatile; once it is true the loop exits at its next check.
     */
    public volatile boolean walletCreated = false;
    /**
     * Set in onDetach and checked at the top of each polling pass, so the thread stops within one
     * pass; a thread that is sleeping at that moment finishes its sleep first.
     */
    public volatile boolean detached = false;
    public long startTime = 0;
    /**
     * Splits each polling pass into two phases: while false the pass sends a condition check, and
     * once true it reads the backend wallet record instead.
     */
    public boolean conditionChecked = false;

    //Novice_guide
    public Dialog noviceGuideDialog;
    /**
     * Screen of the two-step novice guide: 1 shows the first message and 2 the token message. It
     * is never set back to 1, so if the dialog is rebuilt later its first click goes straight to
     * the finishing branch.
     */
    public int guideIdex=1;
    public DialogCreateWalletNoviceGuideBinding noviceGuideBinding;


    @Override
    public void initData() {
        // Until the guide has been finished once (onGuideButtonClick writes the pref), layer1
        // shows the guide and defers refreshPayInfo to the guide's last click. Layer2 never shows
        // the guide, and once the pref is set both types fill the pay info here.
        if (!(boolean)
                WalletPrefsStore.readValue(getActivity(), "quanolio:Wallet_Create_Novice_guide", false)){
            if(!type.equalsIgnoreCase("type_layer2")) {
                showNoviceGuide();
        }else{
            refreshPayInfo();
        }
        }else{
            refreshPayInfo();
        }
        FunnelAnalytics.logEvent(getContext(), "create_wallet_confirm");
        String address = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        binding.primaryText.setText(StyledText.withIcon(address, R.mipmap.wallet_confirm_cope));
        // Tapping the address copies the same checksummed form that is displayed.
        binding.primaryText.setOnClickListener(this::shareAddress);
        long res = CurrentWalletState.o0(getContext()) - System.currentTimeMillis();

        // Layer2 has no countdown, polling or help button; it only relabels the third line.
        if (type.equalsIgnoreCase("type_layer2")) {
            binding.thirdLabel.setText(AppResources.getString(R.string.wallet_import_done));
            binding.imageButton.setVisibility(View.GONE);
        } else {
            // When res is negative it is clamped to 0, so the label shows zero and the timer gets
            // a length of 0 ms. Example: res 3,725,000 gives 3,725 seconds, and that is passed to
            // formatHms.
            if (res <= 0) {
                res = 0;
            }
            int seconds = Long.valueOf(res / 1000).intValue();
            String formattedTime = DateFormatUtils.formatHms(seconds);
            String instruction = String.format(AppResources.getString(R.string.wallet_create_expire), formattedTime);
            binding.secondLabel.setText(instruction);
            BackendWalletRecord.getInstance(APP.getInstance()).z();
            // Marks the step as finished before polling starts; polling may later move it on to
            // STEP_DEPOSIT or CREATING.
            CurrentWalletState.setCreateStep(APP.getInstance(),CurrentWalletState.d.STEP_FINISHED);
            // Polling starts before the early return below, so it keeps running even when the card
            // finishes without a countdown.
            startPolling();
            boolean canSkip = false;
            if (getArguments() != null) {
                canSkip = getArguments().getBoolean("packetL1L2");
            }
            // With packetL1L2 set and createData flagged cantChooseNotEnoughToken, the card
            // finishes at once and no countdown is started.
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
        // Without arguments only type gets its default and createData stays null; initData reads
        // createData only when the arguments exist and carry packetL1L2.
        if (getArguments() == null) {
            type = "type_layer1";
        } else {
            type = getArguments().getString("type", "type_layer1");
            // Any non-empty notop value hides the divider.
            String haveTop = getArguments().getString("notop", "");
            if (TextChecks.isNotEmpty(haveTop)) {
                binding.divider.setVisibility(View.GONE);
            }
            createData = (WalletCreateData) getArguments().getSerializable("data");
        }

    }

    @Override
    public void initListener() {
        // The right button starts hidden; only the layer2 branch below shows it, and its click
        // goes to onConfirmClick.
        binding.titleView.setRightButtonVisibility(View.GONE);
        binding.titleView.setOnRightButtonClick(this::onConfirmClick);
        binding.relativeLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.button_defi_cancel), 12.0F));

        if ("type_layer2".equalsIgnoreCase(type)) {
            binding.secondLabel.setVisibility(View.INVISIBLE);
            binding.secondaryText.setText(AppResources.getString(R.string.wallet_onboarding_free));
            binding.titleView.setRightButtonVisibility(View.VISIBLE);
        } else {
            // Pay info is a comma-separated string whose field 1 is the token symbol. With no
            // second field the symbol of WalletScreenHelper.d_3 is used.
            String payInfo = CurrentWalletState.L(APP.getInstance());
            String[] result = payInfo.split(",");
            if(result.length>1){
                binding.secondaryText.setText(String.format(AppResources.getString(R.string.wallet_create_pay), result[1]));
            }else{
                binding.secondaryText.setText(String.format(AppResources.getString(R.string.wallet_create_pay), WalletScreenHelper.d_3.symbol));
            }

        }
        binding.linearLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.color_242A34), 4.0F));
        binding.imageButton.setOnClickListener(this::onHelpClick);
        binding.titleView.setOnLeftButtonClick(this::onCancelClick);
    }


    /**
     * Fills the amount label and the QR image and returns whether the card may be skipped: true
     * for layer2, and for layer1 true unless pay-info field 0 is "true". Layer1 reads fields 0 to
     * 5 of the comma-separated string from CurrentWalletState.L, so that string needs at least six
     * fields. Field 2 is handled as the token address and field 4 as the raw value.
     */
    public final boolean refreshPayInfo() {
        boolean canSkip = false;
        HashMap<String, String> map = new HashMap<>();
        String token, decimal, value, symbol;

        if ("type_layer2".equalsIgnoreCase(type)) {
            // For layer2, token is the upper-cased symbol and symbol holds an address: the listed
            // token's address, or gasToken when the token is not listed.
            token = WalletScreenHelper.d_3.symbol.toUpperCase();


            value = WalletScreenHelper.d_3.feeInWei.toPlainString();
            Token tk = SharedTokenManager.getShared(APP.getInstance()).w(token);
            if (tk != null) {
                symbol = tk.getAddress();
                decimal = String.valueOf(tk.getDecimals());
            } else {
                if (WalletScreenHelper.d_3.feeInEther != null && WalletScreenHelper.d_3.feeInWei != null) {
                    symbol = WalletScreenHelper.d_3.gasToken;
                    // Takes the decimals as the digit count of feeInWei divided by feeInEther
                    // minus one. Example: 1500000000000000 / 0.0015 gives 1000000000000000000,
                    // which has 19 digits, so decimal is 18. BigDecimal.divide throws
                    // ArithmeticException when the quotient does not terminate.
                    decimal = String.valueOf(WalletScreenHelper.d_3.feeInWei.divide(WalletScreenHelper.d_3.feeInEther).toPlainString().length() - 1);
                } else {
                    symbol = "";
                    decimal = "0";
                }
            }


            // Without feeInEther the label keeps its previous text.
            if (WalletScreenHelper.d_3.feeInEther != null) {
                binding.firstLabel.setText(WalletScreenHelper.d_3.feeInEther.toPlainString() + " " + token);
            }

            canSkip = true;
        }else{
            String payInfo = CurrentWalletState.L(APP.getInstance());
            String[] result = payInfo.split(",");
            // Any field 0 other than "true" (ignoring case) allows skipping.
            canSkip = !"true".equalsIgnoreCase(result[0]);


            token = result[1];
            symbol = result[2];
            decimal = result[3];
            value = result[4];
            // Logged keys follow the field order: symbol is field 1, tokenAddress field 2, decimal
            // field 3, value field 4 and formatValue field 5.
            map.put("symbol",token);
            map.put("tokenAddress",symbol);
            map.put("decimal",decimal);
            map.put("value",value);
            map.put("formatValue",result[5]);
            FunnelAnalytics.logEvent(APP.getInstance(), "create_wallet_payinfo",map);

            // On this path each balance row whose tokenAddress matches field 2 subtracts its
            // valueString from the raw value. The loop has no break, so a second matching row
            // subtracts from the already reduced value. Example: a value of 5000000 minus a
            // balance of 2000000 leaves 3000000; a balance of 6000000 gives -1000000, so the label
            // shows "0" and value becomes "0".
            if(BalanceRepository.get(APP.getInstance()).t0()!=0){
                List<BalanceWallet> balances = BalanceRepository.get(APP.getInstance()).r0();
                for (int i = 0; i < balances.size(); i++) {
                    if (balances.get(i).tokenAddress.equalsIgnoreCase(symbol)) {
                        BigDecimal sub = new BigDecimal(value).subtract(new BigDecimal(balances.get(i).valueString));
                        value = sub.toPlainString();
                        if(new BigDecimal(value).compareTo(BigDecimal.ZERO)<0){
                            binding.firstLabel.setText("0 "+token);
                            value = "0";
                        }else{
                            // A positive remainder is formatted with field 3 as the decimals and
                            // then rounded to the row's precision before display.
                            String showValue = Layer1Tokens.getInstance(APP.getInstance()).o(Amounts.toInt(decimal), value);
                            showValue = Amounts.plainFee(showValue, balances.get(i).getPrecision());
                            binding.firstLabel.setText(showValue + " " + token);

                        }
                    }
                }
            }else{
            // With no balances in the RECOVER_CREATE flow, the shown amount comes from field 5 and
            // the requested one from field 4, each passed through Amounts.multiply with "2.5".
            if(AccountUtils.getCreateWalletSource(getActivity())==CurrentWalletState.c.RECOVER_CREATE.ordinal()){
                binding.firstLabel.setText(Amounts.multiply(result[5],"2.5")+" "+ token);
                value = Amounts.multiply(result[4],"2.5");
            }else{
                // Outside the RECOVER_CREATE flow, field 4 stays as the requested value and field
                // 5 is shown unchanged.
                binding.firstLabel.setText(result[5]+ " "+ token);
            }
                }
        }







        // Produces "<network>:<address>?contractAddress=<addr>&decimal=<d>&value=<v>&layer=L1".
        // The query is added only when token, address and value all pass TextChecks.isNotEmpty, and
        // contractAddress is left out for ETH.
        String address = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        StringBuffer body = new StringBuffer();
        body.append(AccountUtils.getCurrentWallet(APP.getInstance()).getNetworkType().toString().toLowerCase());
        body.append(":");
        body.append(address);
        // Example with token ETH: "<network>:<address>?decimal=18&value=<v>&layer=L1", where the
        // contractAddress part is left out.
        if (TextChecks.isNotEmpty(token) && TextChecks.isNotEmpty(symbol) && TextChecks.isNotEmpty(value)) {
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
            // replace swaps every "L1", so layer=L1 becomes layer=L2. Without a query string the
            // text has no "L1" and nothing changes.
            busiQrcode = busiQrcode.replace("L1", "L2");
            Bitmap bmp = QrCodeGenerator.encodeWithLogo(busiQrcode, DensityUtil.dp2px(getActivity(), 180), DensityUtil.dp2px(getActivity(), 180), null, AppResources.getColor(R.color.color_121A25), AppResources.getColor(R.color.color_3378D4));
            binding.imageView.setImageBitmap(bmp);
        } else {
            Bitmap bmp = QrCodeGenerator.encode2(busiQrcode, DensityUtil.dp2px(getContext(), 180), DensityUtil.dp2px(getContext(), 180), null);
            binding.imageView.setImageBitmap(bmp);
        }

        String tokenname = String.format(AppResources.getString(R.string.wallet_pay_token_exchange), token);
        tokenname = String.format(AppResources.getString(R.string.wallet_pay_token_qrcode), tokenname);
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
                String formattedTime = DateFormatUtils.formatHms(seconds);

                String instruction = String.format(AppResources.getString(R.string.wallet_create_expire), formattedTime);
                // The highlight covers the formatted time inside the expiry text and is recomputed
                // on every tick.
                int start = instruction.indexOf(formattedTime);
                int end = start + formattedTime.length();

                CharSequence spannableString = StyledText.coloredPart(instruction, AppResources.getColor(R.color.color_FF7B2A), start, end);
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
        String address = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        address = AccountUtils.toChecksumAddress(address);
        WalletScreenHelper.copyAddressToClipboard(getActivity(), address);
    }

    private void onConfirmClick(View v) {
        // Layer1 sets the static MainActivity.createConfirmed flag before finishing the card;
        // layer2 resets the card instead.
        if (!"type_layer2".equalsIgnoreCase(type)) {
            MainActivity.createConfirmed = true;
      stopCountdownAndFinish();
        } else {
            resetCard();
        }

    }

    private void onHelpClick(View v) {
        // With at least six pay-info fields, the notice is filled with field 5 plus symbol and
        // Amounts.multiply(field 5, "1.5") plus symbol. With fewer fields the unformatted text is shown.
        if(AccountUtils.getCreateWalletSource(getActivity())== CurrentWalletState.c.RECOVER_CREATE.ordinal()){
            String notice = AppResources.getString(R.string.wallet_create_payinfo);
            String info = CurrentWalletState.L(APP.getInstance());
            String[] result = info.split(",");
            // The field check guards both result[1] and result[5].
            if(result.length>5){
                notice = String.format(notice,result[5]+result[1],Amounts.multiply(result[5],"1.5")+result[1] );
            }
            // In the recovery flow the tip is anchored to thirdLabel; otherwise it is anchored to
            // the help button, which is shown only for layer1.
            TipPopup.showBelow(notice, binding.thirdLabel, 0, 0);
        }else {
            TipPopup.showBelow(AppResources.getString(R.string.wallet_create_payhelp), binding.imageButton, 0, 0);
        }

    }

    private void onCancelClick(View v) {
        notifyItemRemoved();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and kept, so a recreated view returns the same layout tree.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_confirm, container, false);
        }
        return binding.getRoot();
    }

    public final void startPolling() {
        showLoading();

        // Each call starts a new thread. The loading view shown here is hidden by refreshUi on the
        // first pass, about 2 s later.
        new Thread(() -> pollCreationStatus()).start();
    }


    public final void pollCreationStatus() {
        // Each pass sleeps 2 s, hides loading, runs one phase and then sleeps 12 s, so checks come
        // roughly every 14 s plus the time the calls take.
        while (!walletCreated) {
            if (detached) {
                return;
            }
            try {
                Thread.sleep(2_000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops once the fragment has no activity, because the steps below post work to it.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(this::refreshUi);

            try {
                // Runs only while conditionChecked is false. The response goes to
                // onConditionResponse and errors go to logCheckError; an exception thrown while
                // building the call logs step 20 and the loop goes on.
                if (!conditionChecked) {
                    BackendApiClient.sharedClient(getContext()).a()
                            .o(CurrentWalletState.getCurrentWalletAddress(getContext())).I(IoScheduler.io())
                            .v(SchedulerProvider.getScheduler()).E(response -> {
                        onConditionResponse(response);
                    }, error -> logCheckError(error));
                }
            } catch (Exception e) {
                FunnelAnalytics.logCreateWalletStep("20");
                e.printStackTrace();
            }


            try {
                if (conditionChecked) {
                    // Only a result of 0 leads to reading the user data. A status of 3 or more
                    // stores the apiKey, sets STEP_DEPOSIT, shows the success toast and finishes
                    // the card. A status of 2 logs step 17, shows the error toast and ends
                    // polling. Any other status, such as 0 or 1, keeps the loop going.
                    int status = BackendWalletRecord.getInstance(getContext()).x(true, null);
                    if (status == 0) {
                        GetWalletResponse.UserData accountInfo = BackendWalletRecord.getInstance(getContext()).m();
                        if (accountInfo != null) {
                            if (accountInfo.status >= 3) {
                                walletCreated = true;
                                AccountUtils.setContractWalletApiKey(APP.getInstance(), accountInfo.apiKey);
                                CurrentWalletState.setCreateStep(APP.getInstance(),CurrentWalletState.d.STEP_DEPOSIT);
                                getActivity().runOnUiThread(() -> showSuccessToast());
                               stopCountdownAndFinish();
                            } else if (accountInfo.status.equals(2)) {
                                FunnelAnalytics.logCreateWalletStep("17");
                                getActivity().runOnUiThread(() -> showErrorToast());
                                walletCreated = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in this phase logs step 18, and the loop continues after the long
                // sleep.
                FunnelAnalytics.logCreateWalletStep("18");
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
     * A successful result with conditionPassed sets walletCreated and so ends polling. Then
     * queueStatus 5 or more sets STEP_DEPOSIT and finishes, 0, 1 or 3 sets CREATING and finishes,
     * and 2 or 4 changes neither the step nor the card. A null or failed response logs step 34,
     * plus "34-" and the code when resultInfo exists, for example "34-1001".
     */
    public final void onConditionResponse(CheckCreateWalletConditionResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            if (response.data.conditionPassed) {
                walletCreated = true;
                int queueStatus = response.data.queueStatus;
                if (queueStatus >= 5) {
                    CurrentWalletState.setCreateStep(APP.getInstance(),CurrentWalletState.d.STEP_DEPOSIT);
                    stopCountdownAndFinish();

                } else if (queueStatus == 0 ||
                        queueStatus == 1 ||
                        queueStatus == 3) {
                    CurrentWalletState.setCreateStep(APP.getInstance(),CurrentWalletState.d.CREATING);
                    stopCountdownAndFinish();
                }
            }
        } else {
            FunnelAnalytics.logCreateWalletStep("34");
            if(response!=null && response.resultInfo!=null){
                FunnelAnalytics.logCreateWalletStep("34-"+response.resultInfo.code);
            }
        }
    }

    /**
     * Logs step 35 and ignores the Throwable itself.
     */
    public static void logCheckError(Throwable error) {
        FunnelAnalytics.logCreateWalletStep("35");
    }

    public static void showSuccessToast() {
        AppToast.showSuccess(AppResources.getString(R.string.wallet_created_success));
    }

    public static void showErrorToast() {
        AppToast.showError(AppResources.getString(R.string.error_wallet_create));
    }

    /**
     * Cancels the timer only for "type_layer1" (ignoring case), then reports the card as changed.
     * It is called from onConfirmClick, initData, onConditionResponse and pollCreationStatus.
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
     * closes it. It sits at the bottom, full width, with a height of DensityUtil.dp2px(340).
     */
    public final void showNoviceGuide(){
        // Built only while the field is null; onGuideButtonClick clears it after dismissing, so a
        // later call builds a new dialog.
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
            params.height = DensityUtil.dp2px(getActivity(),340);
            String message = AppResources.getString(R.string.walllet_create_novice_guide_1);
            int color = AppResources.getColor(R.color.color_121A25);
            // Passes the range 0 to 1 to StyledText.coloredSizedPart with the 24 dp size and the
            // dark color.
            noviceGuideBinding.messageText.setText(StyledText.coloredSizedPart(message,color, DensityUtil.dp2px(getActivity(),24),0,1));
            noviceGuideBinding.confirmButton.setText(AppResources.getString(R.string.text_guide_ok));
            noviceGuideBinding.confirmButton.setSelected(true);
            noviceGuideBinding.confirmButton.setOnClickListener(this::onGuideButtonClick);
        }
        noviceGuideDialog.show();
    }

    public final void onGuideButtonClick(View v){
        // The first click shows the second message with the token from pay-info field 1 and
        // renames the button. The second click fills the pay info, records the guide as done so
        // initData skips it next time, and dismisses and drops the dialog.
        if(guideIdex==1){
            String payInfo = CurrentWalletState.L(APP.getInstance());
            String token = payInfo.split(",")[1];
            String message = AppResources.getString(R.string.walllet_create_novice_guide_2);
            message = String.format(message,token);
            int color = AppResources.getColor(R.color.color_121A25);
            noviceGuideBinding.messageText.setText(StyledText.coloredSizedPart(message,color, DensityUtil.dp2px(getActivity(),24),0,1));
            noviceGuideBinding.confirmButton.setText(AppResources.getString(R.string.btn_ok));
            guideIdex = 2;
        }else {
            refreshPayInfo();
            WalletPrefsStore.writeValue(getActivity(),"quanolio:Wallet_Create_Novice_guide",true);
            noviceGuideDialog.dismiss();
            noviceGuideDialog=null;
        }

    }



    @Override
    public void onDetach() {
        super.onDetach();
        // The flag lets the polling thread stop, and cancelling the timer keeps onFinish from
        // resetting the card after detach.
        detached = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
