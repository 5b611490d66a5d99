/*
 * Shows a card of acknowledgement checkboxes during wallet creation, and in one case sends the
 * wallet-create request itself. initView reads the shared WalletCreateData and the wallet type
 * from the arguments, and initData fills the text by type. For any type other than "type_layer2",
 * initData also calls submitWalletCreate when the counterfactual-continue flag is set;
 * handleGasResponse then copies the gas and price settings back into the same WalletCreateData.
 * Each checkbox toggle recomputes whether Next is selected, and onNextClick proceeds only when it
 * is. confirmAndProceed then marks the data and hands it on through notifyItemAdded and
 * notifyItemChanged.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.HashMap;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreateIknowConfirmBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletCreateIKnowConfirmFragment extends BaseCardFragment<BaseData> {

    /**
     * The data object is changed in place and passed back through notifyItemAdded, so every write
     * here is visible to whoever receives it.
     */
    public WalletCreateData walletCreateData;
    public FragmentWalletCreateIknowConfirmBinding binding;
    /**
     * Compared case-insensitively. initView defaults it to "type_layer1", and initData treats any
     * value other than "type_layer2" like layer 1.
     */
    public String walletType;


    /**
     * Shows the loading view here; both handleGasResponse and handleError hide it again, so
     * exactly one of them must run for each call.
     */
    private void submitWalletCreate() {
        showLoading();

        HashMap<String, Object> req = new HashMap<>();

        // The salt comes from the first source that is not empty: the data's own salt, then the
        // salt from BackendWalletRecord's stored user data, then "0".
        String salt = walletCreateData.getSalt();
        if (TextChecks.isEmpty(salt)) {
            GetWalletResponse.UserData data = BackendWalletRecord.getInstance(APP.getInstance()).m();
            if (data != null) {
                salt = data.salt;
            }
        }

        // For example, with no salt on the data and no stored record, the request is sent with
        // salt "0".
        if (TextChecks.isEmpty(salt)){
            salt = "0";
        }

        req.put("owner", CurrentWalletState.getOwnerKeyAddress(getContext()));
        req.put("salt", salt);
        req.put("wallet", walletCreateData.getAddress());

        if (TextChecks.isNotEmpty(walletCreateData.getEns())) {
            req.put("ens", walletCreateData.getEns());
        }
        // Phone wins over email. The email key is sent only when the phone fails the TextChecks.isNotEmpty check,
        // so a request never carries both.
        if (TextChecks.isNotEmpty(walletCreateData.getPhone())) {
            req.put("countryCode", walletCreateData.getCountryCode());
            req.put("phoneNumber", walletCreateData.getPhone());
        } else {
            req.put("email", walletCreateData.getEmail());
        }

        // On the only path that calls this method, initData has just set the code to "", so the
        // inviteCode key is left out there.
        if (TextChecks.isNotEmpty(walletCreateData.getCode())) {
            req.put("inviteCode", walletCreateData.getCode());
        }

        // isWaitDeposit is added, as false, only when all three hold: the wallet is
        // counterfactual, it is not a continuation, and its source is not RECOVER_CREATE.
        if (walletCreateData.getCounterFactual() && !walletCreateData.getCounterFactualContinue() && walletCreateData.getWalletSource() != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            req.put("isWaitDeposit", false);
        }
        // The result is passed to handleGasResponse and any thrown error to handleError; both run
        // on the scheduler given by SchedulerProvider.
        BackendApiClient.sharedClient(getContext()).a().b.Y1(req).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(this::handleGasResponse, this::handleError);
    }


    /**
     * The marks are set before notifyItemAdded so the receiver sees STEP_CODE, "confirm" and
     * "know" together. notifyItemChanged runs even when the data is null.
     */
    private void confirmAndProceed() {

        if (walletCreateData != null) {
            walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_CODE.ordinal());
            walletCreateData.setConfirmOrder("confirm");
            walletCreateData.setiKnowConfirm("know");
            notifyItemAdded(walletCreateData);
        }
        notifyItemChanged();
    }

    /**
     * Back removes this card without changing the data.
     */
    private void onBackClick(View view) {
        notifyItemRemoved();
    }


    /**
     * The view's selected state is the only record of whether a box is checked; the icon just
     * mirrors it. Each toggle ends by recomputing the Next button.
     */
    private void toggleItemA(View view) {
        if (binding.ivCheck1.isSelected()) {
            binding.ivCheck1.setSelected(false);
            binding.ivCheck1.setImageDrawable(AppResources.getDrawable(R.drawable.round_blank_24));
        } else {
            binding.ivCheck1.setSelected(true);
            binding.ivCheck1.setImageDrawable(AppResources.getDrawable(R.drawable.ic_check_circle_24));
        }
        updateNextButton();
    }

    private void toggleItemB(View view) {
        if (binding.ivCheck2.isSelected()) {
            binding.ivCheck2.setSelected(false);
            binding.ivCheck2.setImageDrawable(AppResources.getDrawable(R.drawable.round_blank_24));
        } else {
            binding.ivCheck2.setSelected(true);
            binding.ivCheck2.setImageDrawable(AppResources.getDrawable(R.drawable.ic_check_circle_24));
        }
        updateNextButton();
    }

    private void toggleItemC(View view) {
        if (binding.ivCheck3.isSelected()) {
            binding.ivCheck3.setSelected(false);
            binding.ivCheck3.setImageDrawable(AppResources.getDrawable(R.drawable.round_blank_24));
        } else {
            binding.ivCheck3.setSelected(true);
            binding.ivCheck3.setImageDrawable(AppResources.getDrawable(R.drawable.ic_check_circle_24));
        }
        updateNextButton();
    }

    /**
     * The fourth box counts only for layer 1; initData hides its row for layer 2.
     */
    private void toggleItemD(View view) {
        if (binding.ivCheck4.isSelected()) {
            binding.ivCheck4.setSelected(false);
            binding.ivCheck4.setImageDrawable(AppResources.getDrawable(R.drawable.round_blank_24));
        } else {
            binding.ivCheck4.setSelected(true);
            binding.ivCheck4.setImageDrawable(AppResources.getDrawable(R.drawable.ic_check_circle_24));
        }
        updateNextButton();
    }

    /**
     * The button's selected state stands for "every required box is checked", so a tap on an
     * unselected button does nothing.
     */
    private void onNextClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (!binding.btnNext.isSelected()) {
            return;
        }

        // For a layer-1 wallet whose source is RECOVER_CREATE, pay tokens must already be chosen.
        // In this class they are set only by handleGasResponse when conditionType is not 0.
        if (walletType.equalsIgnoreCase("type_layer1")) {
            if (walletCreateData != null && walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal() ) {
                if (walletCreateData.getChoosePayTokens() == null) {
                    AppToast.showError(getString(R.string.imported_wallet_safe_address_have));
                    return;
                }
            }
        }

        confirmAndProceed();

    }

    /**
     * Each time the card is shown, the earlier "know" mark is cleared and the data republished, so
     * it holds "know" only after Next passes again.
     */
    @Override
    public void onCardShown() {
        super.onCardShown();

        if (walletCreateData != null) {
            walletCreateData.setiKnowConfirm("");
            notifyItemAdded(walletCreateData);
        }
    }

    /**
     * For example, on layer 2 with boxes 1, 2 and 3 checked, Next is selected whatever box 4
     * holds. For a type that is neither layer 1 nor layer 2, the button is left unchanged.
     */
    public final void updateNextButton() {
        if (walletType.equalsIgnoreCase("type_layer1")) {
            binding.btnNext.setSelected(binding.ivCheck1.isSelected() && binding.ivCheck3.isSelected() && binding.ivCheck4.isSelected() && binding.ivCheck2.isSelected());
        } else if (walletType.equalsIgnoreCase("type_layer2")) {
            binding.btnNext.setSelected(binding.ivCheck1.isSelected() && binding.ivCheck3.isSelected() && binding.ivCheck2.isSelected());
        }

    }

    /**
     * conditionType 0 marks the deposit as skippable and clears the price; any other value stores
     * the pay tokens, the layer-2 fee receipt and the price. A failure logs funnel step "36" and,
     * when a result code exists, "36-" followed by it, e.g. "36-5".
     */
    public final void handleGasResponse(LockCreateWalletGasSettingResponse resp) {
        hideLoadingView();
        if (resp != null && ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
            if (resp.data.conditionType == 0) {
                walletCreateData.setSkipDeposit(true);
                walletCreateData.setCreateMoney("");
            } else {
                walletCreateData.setChoosePayTokens(resp.data.totalGasItem);
                walletCreateData.setLayer2FeeReceipt(resp.data.layer2FeeReceipt);
                // A price is stored only when actualPriceInUsd passes TextChecks.isNotEmpty and parses to more
                // than zero. "0" or a negative value clears createMoney.
                if (TextChecks.isNotEmpty(resp.data.baseSetting.actualPriceInUsd) && new BigDecimal(resp.data.baseSetting.actualPriceInUsd).compareTo(BigDecimal.ZERO) > 0) {
                    walletCreateData.setCreateMoney(resp.data.baseSetting.actualPriceInUsd);
                    walletCreateData.setCreateOrigMoney(resp.data.baseSetting.originalPriceInUsd);
                } else {
                    walletCreateData.setCreateMoney("");
                }
            }
        } else {
            FunnelAnalytics.logCreateWalletStep("36");
            if (resp != null && resp.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("36-" + resp.resultInfo.code);
            }
            AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
        }

    }

    /**
     * A thrown error logs funnel step "37", which sets it apart from the "36" logged for an
     * unsuccessful response.
     */
    public final void handleError(Throwable t) {
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("37");
        AppToast.showError(AppResources.getString(R.string.msg_req_params_failed));
    }


    /**
     * Layer 2 gets its own title and paragraphs and hides the fourth checkbox row; every other
     * type gets the waiting-time text.
     */
    @Override
    public void initData() {
        String appString = AppResources.getString(R.string.app_name);
        if (walletType.equalsIgnoreCase("type_layer2")) {
            binding.tvTitle.setText(AppResources.getString(R.string.xdai_waiting_title));
            binding.tvParagraph1.setText(AppResources.getString(R.string.xdai_waiting_paragraph_1));
            String waitingParagraph2 = String.format(AppResources.getString(R.string.xdai_waiting_paragraph_2), appString);
            // The span starts at the first occurrence of the app name in the formatted text and
            // runs for its length, shown bold at 14 dp.
            binding.tvLayer2Paragraph2.setText(StyledText.boldSizedPart(waitingParagraph2, DensityUtil.dp2px(APP.getInstance(), 14.0F), waitingParagraph2.indexOf(appString), waitingParagraph2.indexOf(appString) + appString.length()));


            binding.llItem4.setVisibility(View.GONE);
        } else {
            // The limit is configured in seconds and converted to ms. A value of 0 or less falls
            // back to TransactionServiceState.o.
            long twentyFourHInMillis = Long.valueOf(SharedContractRegistry.getShared(getContext()).e().createWalletConfig.enqueueTaskLimitInSeconds)*1000L;
            if (twentyFourHInMillis <= 0) {
                twentyFourHInMillis = TransactionServiceState.o;
            }

            String duration;
            // Times strictly over one hour are shown in whole hours, otherwise in whole minutes,
            // and integer division truncates. For example, 86400 s gives 86,400,000 ms and "24"
            // hours; 5400 s gives "1" hour; 3600 s is not over an hour, so it gives "60" minutes.
            if (twentyFourHInMillis > 60 * 60 * 1000) {
                duration = twentyFourHInMillis / (60 * 60 * 1000) + AppResources.getString(R.string.hour_unit);
            } else {
                duration = twentyFourHInMillis / (60 * 1000) + AppResources.getString(R.string.min_unit);
            }
            String waitingParagraph1 = String.format(AppResources.getString(R.string.status_waiting_paragraph_1), duration);

            binding.tvParagraph1.setText(waitingParagraph1);

            // A continuation clears the invite code and marks it skipped, then submits at once
            // without waiting for the checkboxes.
            if (walletCreateData.getCounterFactualContinue()) {
                walletCreateData.setCode("");
                walletCreateData.setSkipInviteCode(true);
                submitWalletCreate();
            }

            // Styled the same way as the layer-2 paragraph: the first occurrence of the app name
            // is bold at 14 dp.
            String waitingParagraph2 = String.format(AppResources.getString(R.string.status_waiting_paragraph_2), appString);
            binding.tvParagraph2.setText(StyledText.boldSizedPart(waitingParagraph2, DensityUtil.dp2px(APP.getInstance(), 14.0F), waitingParagraph2.indexOf(appString), waitingParagraph2.indexOf(appString) + appString.length()));
        }
    }

    /**
     * The binding is inflated only once and reused whenever the view is created again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_iknow_confirm, container, false);
        }

        return binding.getRoot();
    }

    /**
     * initData, updateNextButton and onNextClick dereference walletType and the binding, so they
     * rely on this method having run first.
     */
    @Override
    public void initView() {
        walletCreateData = (WalletCreateData) getArguments().getSerializable("data");
        walletType = getArguments().getString("type", "type_layer1");

        binding.titleBar.setLeftButton(this::onBackClick);
    }

    /**
     * Each row toggles its own checkbox. Next is checked against the selection inside onNextClick,
     * not by enabling or disabling the button.
     */
    @Override
    public void initListener() {
        binding.llItem1.setOnClickListener(this::toggleItemA);
        binding.llItem2.setOnClickListener(this::toggleItemB);
        binding.llItem3.setOnClickListener(this::toggleItemC);
        binding.llItem4.setOnClickListener(this::toggleItemD);
        binding.btnNext.setOnClickListener(this::onNextClick);
    }


}
