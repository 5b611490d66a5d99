/*
 * Drives one card of the wallet activation flow. It shows a countdown to the creation order's
 * deadline, fetches lock-gas fees for an L2 list and a combined "total" list, and works out which
 * dex or wallet balance can pay them. initView reads the WalletCreatePacketData argument and
 * initData starts the fee request and the timer. onLockGasResponse may query account tags through
 * checkAccountTags first, and every path that gets data ends in processLockFee, which fills the
 * four symbol fields and then calls updateStatusViews. Confirm and cancel both run
 * checkAccountThenActivate, requestLockGas and onCancelOrderResponse, and cancelCounter decides
 * whether proceedWithJobType continues the activation afterwards.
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

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TipPopup;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletActivatePacket2Activity;
import quanolio.defi.wallet.databinding.FragmentWalletCreateProgressBinding;
import quanolio.defi.wallet.databinding.ItemWalletCreatePShowFeeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.response.guardian.CancelCreateWalletOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class WalletCreateActivateProgress extends BaseCardFragment<BaseData> {
    /**
     * Inflated once in onCreateView and kept, so later onCreateView calls return the same root
     * view and keep whatever state it already shows.
     */
    public FragmentWalletCreateProgressBinding binding;
    /**
     * At most one timer is held: startCountdown cancels the previous one before replacing it, and
     * onDestroy cancels it and drops the reference.
     */
    public CountDownTimer countDownTimer;
    /**
     * Read from the "data" argument in initView. proceedWithJobType and createPacketAndActivate
     * replace it with the object returned by the shared manager, so callbacks that read this field
     * later see the replacement.
     */
    public WalletCreatePacketData packetData;
    /**
     * An empty symbol field means no balance of that kind covered a fee. onConfirmClicked,
     * proceedWithJobType and updateStatusViews branch on which ones are non-empty, checking total
     * dex, then L2 dex, then total wallet.
     */
    public String totalWalletSymbol = "";
    public String l2WalletSymbol = "";
    public String l2DexSymbol = "";
    public String totalDexSymbol = "";
    /**
     * Holds "0" or "1", written by requestLockGas just before its request so onCancelOrderResponse
     * can branch on it. The local int named gasType in onConfirmClicked and
     * checkAccountThenActivate shadows it.
     */
    public String gasType = "0";
    /**
     * Written only by proceedWithJobType. When none of its branches match, it keeps its previous
     * value, which starts at 0.
     */
    public int pendingJobType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_progress, container, false);
        }
        return binding.getRoot();
    }

    /**
     * The request carries the current wallet address, the owner key address, the dex accountId
     * narrowed to int with intValue, and the network type name.
     */
    public final void fetchLockL1L2Gas(){
        // Cleared before each fetch so a flag from an earlier check cannot carry over.
        // onAccountChecked is the only place here that sets it to true, and only when that
        // response gets there.
        packetData.isL2AccountFree = false;
        WalletActiviteLockL1L2GasRequest request = WalletActiviteLockL1L2GasRequest.builder()
                .wallet(CurrentWalletState.getCurrentWalletAddress(APP.e())).owner(CurrentWalletState.getOwnerKeyAddress(APP.e()))
                .dexAccountId(AccountStore.getAccount(APP.e()).accountId.intValue()).network(AccountUtils.getNetworkTypeName(APP.e()).toString()).build();
        // A failed request shows an error toast and resets the card.
        BackendApiClient.sharedClient(APP.e()).a().D(request).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(res ->
                        onLockGasResponse(res)
                , throwable -> {
                    // The throwable is passed on to onSubmitError, which hides the loading view
                    // before resetting.
                    AppToast.showError(getString(2131887089));
                    onSubmitError(throwable);
                });
    }

    /**
     * Normalises each fee in place with WalletCreateManager.scaleValue, sets feeEnough, and fills the four symbol fields.
     * A field is only written while still empty, so the first qualifying entry in list order wins.
     * The fields are never cleared here, so a later call keeps earlier picks. Null data or null
     * lockFee returns without refreshing the views.
     */
    public void processLockFee(WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2GasResponseData data){
        if(data  == null){
            return;
        }
        if(data.lockFee == null){
            return;
        }
        String feeSymbolName = "";
        String feeWalletSymbol = "";

        // Only one exclusion symbol gets filled. When the shared manager's N() is 0, dex picks
        // skip the packet's feeTokenSymbol. Otherwise wallet picks skip the second comma-separated
        // part of CurrentWalletState.L, so for "a,b,c" that part is b.
        if(SharedWalletCreateManager.getShared(APP.e()).N() ==0){
            if(packetData!=null) {
                feeSymbolName = packetData.feeTokenSymbol;
            }
        }else{
            String[] info = CurrentWalletState.L(APP.e()).split(",");
            if(info!=null && info.length>1){
                feeWalletSymbol = info[1];
            }
        }
        //check if usable fee tokens is existed
        if(data.lockFee.l2 != null && data.lockFee.l2.size()>0)
        {
            // Only the first entry whose token is known and whose converted value is not "0" sets
            // this. After that, later entries skip the conversion.
            String feeValueShown = "";
            for(int i=0;i<data.lockFee.l2.size();i++){
                // The list entry is overwritten, so the BigDecimal comparisons below and any other
                // holder of this response object see the scaled fee.
                data.lockFee.l2.get(i).fee = WalletCreateManager.scaleValue(data.lockFee.l2.get(i).fee);
                if(TextChecks.isEmpty(feeValueShown)) {
                    Token t = TokenManager.getTokenByAddress(data.lockFee.l2.get(i).address);
                    if (t != null) {
                        feeValueShown = FiatPriceConverter.getConverter(APP.e()).m(t.getSymbol(),
                                TokenManager.weiToPlainString(t.getDecimals(), data.lockFee.l2.get(i).fee));
                        // A conversion of exactly "0" counts as no value, so the next entry gets a
                        // chance.
                        if ("0".equalsIgnoreCase(feeValueShown)) {
                            feeValueShown = "";
                        }
                    }
                }
                BalanceDex dex = BalanceRepository.get(APP.e()).N(data.lockFee.l2.get(i).address);
                data.lockFee.l2.get(i).feeEnough = false;
                if(dex != null){
                    // Empty balances and the exact string "0" are skipped before parsing. A value
                    // such as "0.0" still reaches the comparison.
                    if(TextChecks.isNotEmpty(dex.balance) && !"0".equalsIgnoreCase(dex.balance)) {
                        // Available dex funds are balance minus frozenAmount, and they must cover
                        // the fee. For example, balance 10 with frozen 3 against fee 7 is enough.
                        if(new BigDecimal(dex.balance).subtract(new BigDecimal(dex.frozenAmount)).compareTo(new BigDecimal(data.lockFee.l2.get(i).fee)) >= 0) {
                            data.lockFee.l2.get(i).feeEnough = true;
                            if(TextChecks.isEmpty(l2DexSymbol)) {
                                // In the L2 list, a dex token equal to the packet's fee token is
                                // skipped unless jobType is 2. The total list has no such
                                // exception.
                                if (!dex.getSymbol().equalsIgnoreCase(feeSymbolName)) {
                                    l2DexSymbol = dex.getSymbol();
                                } else if (packetData != null && packetData.jobType == 2){
                                    l2DexSymbol = dex.getSymbol();
                                }
                            }

                        }
                    }
                }
                BalanceWallet wallet = BalanceRepository.get(APP.e()).Z(data.lockFee.l2.get(i).address);
                data.lockFee.l2.get(i).feeEnough = false;
                if(wallet != null){
                    if(TextChecks.isNotEmpty(wallet.getBalance())&& !"0".equalsIgnoreCase(wallet.getBalance())) {
                        // Wallet funds have no frozen part subtracted, and they must exceed the
                        // fee strictly.
                        if(new BigDecimal(wallet.getBalance()).compareTo(new BigDecimal(data.lockFee.l2.get(i).fee)) > 0) {
                            data.lockFee.l2.get(i).feeEnough = true;
                            if(TextChecks.isEmpty(l2WalletSymbol)) {
                                // A wallet token whose symbol equals feeWalletSymbol is never
                                // picked. When feeWalletSymbol is empty, any non-empty symbol
                                // qualifies.
                                if (!wallet.getSymbol().equalsIgnoreCase(feeWalletSymbol)) {
                                    l2WalletSymbol = wallet.getSymbol();
                                }
                            }
                        }
                    }
                }
            }
        }
        //check if usable fee token is existed for total
        if(data.lockFee.total != null && data.lockFee.total.size()>0)
        {
            // The total list goes through the same scaling, conversion and balance tests as the L2
            // list, and fills totalDexSymbol and totalWalletSymbol.
            String feeValueShown = "";
            for(int i=0;i<data.lockFee.total.size();i++){
                data.lockFee.total.get(i).fee = WalletCreateManager.scaleValue(data.lockFee.total.get(i).fee);
                if(TextChecks.isEmpty(feeValueShown)) {
                    Token t = TokenManager.getTokenByAddress(data.lockFee.total.get(i).address);
                    if (t != null) {
                        feeValueShown = FiatPriceConverter.getConverter(APP.e()).m(t.getSymbol(),
                                TokenManager.weiToPlainString(t.getDecimals(), data.lockFee.total.get(i).fee));
                        if ("0".equalsIgnoreCase(feeValueShown)) {
                            feeValueShown = "";
                        }
                    }
                }
                BalanceDex dex = BalanceRepository.get(APP.e()).N(data.lockFee.total.get(i).address);
                data.lockFee.total.get(i).feeEnough = false;
                if(dex != null){
                    if(TextChecks.isNotEmpty(dex.balance) && !"0".equalsIgnoreCase(dex.balance)) {
                        if(new BigDecimal(dex.balance).subtract(new BigDecimal(dex.frozenAmount)).compareTo(new BigDecimal(data.lockFee.total.get(i).fee)) >= 0) {
                            data.lockFee.total.get(i).feeEnough = true;
                            if(TextChecks.isEmpty(totalDexSymbol)) {
                                if (!dex.getSymbol().equalsIgnoreCase(feeSymbolName)) {
                                    totalDexSymbol = dex.getSymbol();
                                }
                            }
                        }
                    }
                }

                BalanceWallet wallet = BalanceRepository.get(APP.e()).Z(data.lockFee.total.get(i).address);
                data.lockFee.total.get(i).feeEnough = false;
                if(wallet != null){
                    if(TextChecks.isNotEmpty(wallet.getBalance()) && !"0".equalsIgnoreCase(wallet.getBalance())) {
                        if(new BigDecimal(wallet.getValueString()).compareTo(new BigDecimal(data.lockFee.total.get(i).fee)) > 0) {
                            data.lockFee.total.get(i).feeEnough = true;
                            if(TextChecks.isEmpty(totalWalletSymbol) ) {
                                if (!wallet.getSymbol().equalsIgnoreCase(feeWalletSymbol)) {
                                    totalWalletSymbol = wallet.getSymbol();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs even when both lists are null or empty. In that case the symbol fields keep any
        // earlier values, and with none set, the no-token layout is shown.
        updateStatusViews();
    }
    /**
     * Both outcomes end in processLockFee with the same data. On success onAccountChecked may
     * first set isL2AccountFree, while the error path only hides the loading view.
     */
    public final void checkAccountTags(WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2GasResponseData data){
        DexClient client = new DexClient();
        client.r(CurrentWalletState.getCurrentWalletAddress(APP.e())).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(val -> onAccountChecked(data,val)
                        , throwable -> onAccountCheckError(data,throwable));
    }
    public static void ignoreError(Throwable e){

    }

    /**
     * Ticks every 1000 ms. Cancelling the previous timer keeps two timers from writing the same
     * text view and resetting the card twice.
     */
    private void startCountdown(long timeRemaining){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 61,500 ms remaining is shown as 61 seconds
                // through formatHms.
                String timeString = DateFormatUtils.formatHms(Long.valueOf(millisUntilFinished / 1000).intValue());
                String coutdownString = AppResources.getString(2131889016);
                coutdownString = String.format(coutdownString,timeString);
                // The time's position in the formatted string marks the span to colour, from
                // startPos up to startPos plus the time's length.
                int startPos = coutdownString.indexOf(timeString);
                binding.countdownText.setText(StyledText.coloredPart(coutdownString, AppResources.getColor(2131100708),
                        startPos,startPos + timeString.length()));
                // A tick under a second before the end resets the card; onFinish does when none comes.
                if (millisUntilFinished < 1000) {
                    // Cancelling first keeps onFinish from calling resetCard a second time.
                    countDownTimer.cancel();
                    resetCard();
                }
            }
            @Override
            public void onFinish() {
                resetCard();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Stops ticks from touching binding once the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The arguments must hold a WalletCreatePacketData under "data". initData dereferences
        // packetData right away, so without it initData would throw.
        packetData  = (WalletCreatePacketData) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        // The amount and symbol are joined with a space, so "0.01" and "ABC" go into the format as
        // "0.01 ABC". The text is appended to what payInfoText already holds.
        if(TextChecks.isNotEmpty(packetData.feeTokenSymbol)){
            binding.payInfoText.append(String.format(AppResources.getString(2131889000),
                    packetData.feeAmountShownOrigin+" "+ packetData.feeTokenSymbol));
        }
        fetchLockL1L2Gas();

        long endTime;
        // The deadline comes from lockInfo.orderOverdueAt when the shared manager's T() is true
        // and lockInfo exists, otherwise from CurrentWalletState.o0. Either way it is subtracted
        // from currentTimeMillis, so it is read as epoch milliseconds.
        if(SharedWalletCreateManager.getShared(APP.e()).T() && packetData.lockInfo != null){
            endTime = packetData.lockInfo.orderOverdueAt;
        }else{
            endTime = CurrentWalletState.o0(getContext());
        }
        long timeRemaining = endTime - System.currentTimeMillis();
        // A deadline already past is clamped to 0, so the text shows zero time and the timer ends
        // at once.
        if(timeRemaining <= 0){
            timeRemaining = 0;
        }
        String timeString = DateFormatUtils.formatHms(Long.valueOf(timeRemaining / 1000).intValue());
        String coutdownString = AppResources.getString(2131889016);
        coutdownString = String.format(coutdownString,timeString);
        // Set without colour so the text is present before the timer's first tick, which rewrites
        // it with the coloured time span.
        binding.countdownText.setText(coutdownString);
        // With a remaining time of 0, CountDownTimer calls onFinish as soon as it starts, and that
        // resets the card.
        startCountdown(timeRemaining);
    }

    @Override
    public void initListener() {
        // Sets the default label and selected state. updateStatusViews later swaps the label when
        // no token can pay.
        binding.confirmButton.setText(AppResources.getString(2131888964));
        binding.confirmButton.setSelected(true);
        // Every handler returns at once when DoubleTapGuard.isFastClick(1L) is true, so rapid
        // repeats are dropped.
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.showFeeButton.setOnClickListener(this::onShowFeeClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
    }

    private void onCancelClicked(View view){
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        showCancelDialog();
    }

    private void onConfirmClicked(View view){
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The three symbols are joined so one TextChecks.isEmpty call covers them all. l2WalletSymbol takes no
        // part in this test.
        if(TextChecks.isEmpty(l2DexSymbol + totalDexSymbol + totalWalletSymbol)){
            // With nothing able to pay, a free L2 account on jobType 2 still activates. Otherwise,
            // when the shared manager's N() is non-zero, the flow goes to
            // WalletActivatePacket2Activity through getToaster and the card resets. When N() is 0,
            // the fee panel opens the same way the show-fee button opens it.
            if(packetData.isL2AccountFree && packetData.jobType == 2){
                checkAccountThenActivate(true);
            }else {
                int gasType = SharedWalletCreateManager.getShared(APP.e()).N();
                if(gasType != 0) {
                    getToaster().f("packetL1L2", true);
                    getToaster().f("confirm", true);
                    getToaster().i(WalletActivatePacket2Activity.class);
                    resetCard();
                }else{
                    packetData.showFee = true;
                    packetData.isProgressing = false;
                    packetData.showIKnow = true;
                    notifyItemChanged(packetData);
                }
            }
        }else {
            // Passing true means a successful order step goes on to proceedWithJobType.
            checkAccountThenActivate(true);
        }
    }

    /**
     * Switches the card to its fee-showing state and asks for the item to be redrawn, without any
     * network call.
     */
    private void onShowFeeClicked(View view){
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        packetData.showFee = true;
        packetData.isProgressing = false;
        packetData.showIKnow = true;
        notifyItemChanged(packetData);
    }

    private void onHelpClicked(View view){
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        TipPopup.showBelow(AppResources.getString(2131888985), binding.helpButton,0,0);
    }
    /**
     * Maps the payable symbols to a job type. Total dex keeps jobType 2 and turns anything else
     * into 1, L2 dex always gives 1, and a free L2 account on jobType 2 gives 1. For example, with
     * only l2DexSymbol set and jobType 2, createPacketAndActivate gets 1.
     */
    public final void proceedWithJobType(){
        if(TextChecks.isNotEmpty(totalDexSymbol)){
            if(packetData.jobType == 2){
                pendingJobType = 2;
            }else{
                pendingJobType = 1;
            }
        }else if(TextChecks.isNotEmpty(l2DexSymbol)){
            if(packetData.jobType == 2){
                pendingJobType = 1;
            }else{
                pendingJobType = 1;
            }
        }else if(packetData.isL2AccountFree && packetData.jobType == 2) {
            pendingJobType = 1;
        }else if(TextChecks.isNotEmpty(totalWalletSymbol)){
            // only the L1 wallet can pay: continue in the packet activity instead
            int jobType = packetData.jobType;
            // packetData is replaced by the object from the shared manager and given jobType 4.
            // The stored WALLET_CREATE_DATA entry is written as null before
            // WalletActivatePacket2Activity opens.
            SharedWalletCreateManager.getShared(APP.e()).p0();
            packetData = SharedWalletCreateManager.getShared(APP.e()).O();
            packetData.jobType = 4;
            WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_DATA",null);
            getToaster().f("counterFactualContinue", true);
            getToaster().f("packetL1L2", true);
            getToaster().f("cantChooseNotEnoughToken", true);
            getToaster().i(WalletActivatePacket2Activity.class);
            resetCard();
            return;
        }
        // Runs even when no branch matched, and then passes the previous pendingJobType, which is
        // 0 on first use.
        createPacketAndActivate(pendingJobType);
    }

    public final void createPacketAndActivate(int jobType){
        // Saved before packetData is replaced, because the new object's own value for this flag
        // would otherwise be the one used.
        boolean isL2AccountFree = packetData.isL2AccountFree;
        SharedWalletCreateManager.getShared(APP.e()).p0();
        packetData = SharedWalletCreateManager.getShared(APP.e()).O();
        packetData.jobType = jobType;
        packetData.isL2AccountFree = isL2AccountFree;
        packetData.cantChooseNotEnoughToken = true;
        // Stored before w0 runs, so the saved copy already has the chosen jobType, the copied free
        // flag and cantChooseNotEnoughToken.
        WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_PACKET_DATA",packetData);
        SharedWalletCreateManager.getShared(APP.e()).w0((BaseActivity)getActivity(),packetData.jobType, new CompletionCallback() {
            @Override
            public void onSuccess() {
                // These callbacks read the packetData field when they run, so they update whatever
                // object it holds at that moment.
                packetData.isProgressing = false;
                packetData.showIKnow = true;
                packetData.isPacketActivate = true;
                notifyItemChanged(packetData);
            }

            @Override
            public void onError(Throwable error) {
                resetCard();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * When the shared manager's N() is non-zero, cancelCounter is dropped and requestLockGas
     * always gets false.
     */
    public final void checkAccountThenActivate(boolean cancelCounter){
        int gasType = SharedWalletCreateManager.getShared(APP.e()).N();
        if(gasType != 0){
            requestLockGas(false);
        }else {
            ((BaseActivity) getActivity()).showLoading();
            SharedWalletCreateManager.getShared(APP.e()).E(new CompletionCallback() {
                @Override
                public void onSuccess() {
                    // The order step goes ahead only while the shared manager's P() is below 3.
                    // For example, 2 goes on to requestLockGas and 3 just hides the loading view.
                    if (SharedWalletCreateManager.getShared(APP.e()).P() < 3) {
                        requestLockGas(cancelCounter);
                    } else {
                        hideLoadingView();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    ((BaseActivity) getActivity()).hideLoading();
                    AppToast.showHint(AppResources.getString(2131887089));
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    public final void requestLockGas(boolean cancelCounter){
        ((BaseActivity) getActivity()).showLoading();
        LockCreateWalletGasSetting setting = LockCreateWalletGasSetting.builder().
                owner(CurrentWalletState.getOwnerKeyAddress(APP.e())).
                wallet(CurrentWalletState.getCurrentWalletAddress(APP.e())).build();
        // Written before the request, so when the response arrives onCancelOrderResponse reads the
        // value that was sent with it. A non-zero N() sends "0" and a zero N() sends "1".
        if(SharedWalletCreateManager.getShared(APP.e()).N() != 0) {
            gasType = "0";
        }else{
            gasType = "1";
        }
        BackendApiClient.sharedClient(getContext()).a().l(setting,gasType).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
        .E(res -> onCancelOrderResponse(cancelCounter,res),throwable->onCancelOrderError(throwable));
    }

    /**
     * Logs step "16", hides the loading view and shows the toast, but does not reset the card,
     * unlike onSubmitError.
     */
    public final void onCancelOrderError(Throwable e) {
        FunnelAnalytics.logCreateWalletStep("16");
        ((BaseActivity)getActivity()).hideLoading();
        AppToast.showError(getString(2131887089));
    }

    /**
     * Shared by the lock-gas fetch and the creation-condition check.
     */
    public final void onSubmitError(Throwable e) {
        ((BaseActivity)getActivity()).hideLoading();
        resetCard();
    }

    public final void onCancelOrderResponse(boolean cancelCounter,CancelCreateWalletOrderResponse res){
        // On success the stored WALLET_CREATE_PACKET entry is set to an empty string before
        // branching on the gasType sent with the request.
        if(res != null && ActivityStatusUtils.isResultSuccess(res.resultInfo)) {
            WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_PACKET", "");
            if("1".equalsIgnoreCase(gasType)){
                Account account = AccountStore.getAccount(APP.e());
                // When the account has no API key, its key fields are blanked and saved back.
                if(TextChecks.isEmpty(account.getApiKey())){
                    account.publicKeyX = "";
                    account.publicKeyY = "";
                    account.privateKey = "";
                    AccountStore.saveAccount(APP.e(), account);
                }
                // With cancelCounter true (confirm) the activation continues. With false (the
                // cancel dialog) loading is hidden and the shared manager's D() runs instead.
                if(cancelCounter) {
                    proceedWithJobType();
                }else{
                    ((BaseActivity)getActivity()).hideLoading();
                    SharedWalletCreateManager.getShared(APP.e()).D();
                }
            }else{
                // For gasType "0", WALLET_CREATE_PACKET12 is set to 0 and the creation condition
                // for the current wallet is fetched. That result goes to
                // onCreateConditionResponse, and a failure goes to onSubmitError.
                WalletPrefsStore.writeValue(APP.e(), "quanolio:WALLET_CREATE_PACKET12", 0);
                BackendApiClient.sharedClient(APP.e()).a().o(CurrentWalletState.getCurrentWalletAddress(APP.e())).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(res2 ->
                        onCreateConditionResponse(cancelCounter,res2),throwable -> onSubmitError(throwable));
            }
        }else{
            ((BaseActivity)getActivity()).hideLoading();
            // These known messages and code 104005 show the same toast but skip the FunnelAnalytics reporting.
            if(res!=null && (TextChecks.isNotEmpty(res.resultInfo.message) && (res.resultInfo.message.contains("not found") ||
                    res.resultInfo.message.contains("Invalid status"))|| res.resultInfo.code == 104005)) {
                AppToast.showError(getString(2131887089));
            }else {
                // Logs step "15" and, when resultInfo is present, a second step with the code
                // attached. Code 104001 gives "15-104001".
                FunnelAnalytics.logCreateWalletStep("15");
                if(res!=null && res.resultInfo!=null){
                    FunnelAnalytics.logCreateWalletStep("15-"+res.resultInfo.code);
                }
                AppToast.showError(getString(2131887089));
            }
        }
    }
    /**
     * Hides the loading view first, whatever the result.
     */
    public final void onCreateConditionResponse(boolean cancelCounter,CheckCreateWalletConditionResponse res){
        ((BaseActivity)getActivity()).hideLoading();
        // Only a response whose condition did not pass and whose queueStatus is 6 counts as a
        // cleared order. Any other response, such as queueStatus 5, resets the card.
        if(res!=null && !res.data.conditionPassed && res.data.queueStatus == 6) {

            // The counterfactual-creating flag is turned off, CurrentWalletState.G1 is given 0L
            // and the create step is marked finished. Then the status-update and cancel events are
            // posted so that subscribers can refresh.
            AccountUtils.setWalletCounterFactualCreating(APP.e(), false);
            CurrentWalletState.G1(APP.e(), 0L);

            CurrentWalletState.setCreateStep(getActivity(),
                    CurrentWalletState.d.STEP_FINISHED);
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
            EventBus.getDefault().post(new EventBusBase(EventBusType.CancelCreate));
            if(cancelCounter) {
                proceedWithJobType();
            }else{
                resetCard();
            }
        }else{
            resetCard();
        }
    }

    /**
     * Attached to the cancel dialog in showCancelDialog. Passing false stops the flow after the
     * order step instead of calling proceedWithJobType.
     */
    public final void onCancelConfirmed(View view){
        checkAccountThenActivate(false);
    }

    /**
     * Inflated with a null parent and not attached, so the caller adds the returned root itself.
     * When feeSubBalance is present, feeSubBalanceShown is used for both texts in place of
     * feeShown, and the value gets a "≥" prefix after scaleValue.
     */
    public final View createFeeView(WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee fee){
        ItemWalletCreatePShowFeeBinding item_view = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_wallet_create_p_show_fee,null,false);
        item_view.feeUnitText.setText(fee.symbol);
        if(TextChecks.isNotEmpty(fee.feeSubBalance)) {
            item_view.feeNameText.setText(fee.feeSubBalanceShown);
            item_view.feeValueText.setText("\u2265" + WalletCreateManager.scaleValue(fee.feeSubBalanceShown));
        }else{
            item_view.feeNameText.setText(fee.feeShown);
            item_view.feeValueText.setText("\u2265" + WalletCreateManager.scaleValue(fee.feeShown));
        }
        return item_view.getRoot();
    }
    public final void updateStatusViews(){
        // Each call first restores the default layout: buttons and pay label shown, progress and
        // fee list hidden.
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.showFeeButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.progressText.setVisibility(View.GONE);
        binding.payInfoLabel.setVisibility(View.VISIBLE);
        binding.feeListLayout.setVisibility(View.GONE);
        String labelPayInfoString = "";
        // Checks run in the same order as proceedWithJobType, but a free L2 account on jobType 2
        // is tested first. For example, with only totalWalletSymbol set, the label reads "L1+L2"
        // for any jobType.
        if(packetData.isL2AccountFree && packetData.jobType == 2){
            labelPayInfoString = AppResources.getString(2131888877);
        }else if(TextChecks.isNotEmpty(totalDexSymbol)){
            if(packetData.jobType == 2){
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L1+L2");
            }else{
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L2");
            }
        }else if(TextChecks.isNotEmpty(l2DexSymbol)){
            if(packetData.jobType == 2){
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L2");
            }else{
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L2");
            }
        }else if(TextChecks.isNotEmpty(totalWalletSymbol)){
            if(packetData.jobType == 1){
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L1+L2");
            }else{
                labelPayInfoString = String.format(AppResources.getString(2131888998),"L1+L2");
            }
        }else {
            // no token can pay the fee: show the required fees
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setText(AppResources.getString(2131886182));
            binding.notEnoughLayout.setVisibility(View.VISIBLE);
            binding.showFeeButton.setVisibility(View.GONE);
            binding.payInfoLabel.setVisibility(View.GONE);
            binding.feeListLayout.setVisibility(View.VISIBLE);
            // This text is overwritten below whenever feeTokenSymbol passes TextChecks.isNotEmpty.
            binding.payInfoText.setText(String.format(AppResources.getString(2131889001), packetData.feeTokenSymbol));
            if(TextChecks.isNotEmpty(packetData.feeTokenSymbol)){
                // jobType 1 uses one format string and any other jobType uses a second. Both get
                // the amount and symbol joined with a space.
                if(packetData.jobType == 1){
                    binding.payInfoText.setText(String.format(AppResources.getString(2131889001),
                        packetData.feeAmountShownOrigin+" "+ packetData.feeTokenSymbol));
                }else{
                    binding.payInfoText.setText(String.format(AppResources.getString(2131889002),
                            packetData.feeAmountShownOrigin+" "+ packetData.feeTokenSymbol));
                }
            }
            showFeeViews();
            // Returns early, so payInfoLabel keeps its previous text while hidden.
            return;
        }
        binding.payInfoLabel.setText(labelPayInfoString);
    }
    public final void showFeeViews(){
        // jobType 1 lists the L2 fees and jobType 2 the total fees. Any other jobType, or missing
        // createWalletData or lockFee, leaves the container empty.
        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> list = null;
        if(packetData.createWalletData!=null && packetData.createWalletData.lockFee!=null) {
            if (packetData.jobType == 1) {
                list = packetData.createWalletData.lockFee.l2;
            } else if (packetData.jobType == 2) {
                list = packetData.createWalletData.lockFee.total;
            }
        }
        // Cleared before adding, so repeated calls do not stack duplicate rows.
        binding.feeContainer.removeAllViews();
        if(list !=null){
            for(int i=0;i<list.size();i++){
                // When feeIndex is set and status is 2, only that entry is shown. feeIndex 1 with
                // three fees shows just the second one, and an index beyond the list shows none.
                if(packetData.feeIndex != -1 && packetData.status == 2){
                    if(packetData.feeIndex == i){
                        binding.feeContainer.addView(createFeeView(list.get(i)));
                    }
                }else{
                    binding.feeContainer.addView(createFeeView(list.get(i)));
                }
            }
        }
    }
    public final void showCancelDialog(){
        // The dialog is built by chaining on AppAlertDialog, with onCancelConfirmed attached
        // through x before show.
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(2131886473))
                .p(AppResources.getString(2131888923))
                .u(AppResources.getString(2131886457))
                .y(AppResources.getString(2131886641))
                .x(this::onCancelConfirmed)
                .show();
    }
    public final void onAccountChecked(WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2GasResponseData data,BaseResponseV3 val){
        // The loading view is hidden before the fee data is processed, whatever the response.
        hideLoadingView();
        if(val != null && val.getResultInfo().isSuccessful()){
            String tags = ((GetAccountResponse)val.getData()).tags;
            // The tag test ignores case, so "firstupdateaccountpaid" matches, and the account
            // counts as free only when accountNonce is also exactly 0. Nonce 1 with the tag leaves
            // the flag false.
            if(TextChecks.isNotEmpty(tags) && tags.toUpperCase().contains("FirstUpdateAccountPaid".toUpperCase()) &&(
                    ((GetAccountResponse)val.getData()).accountNonce.compareTo(BigInteger.ZERO) ==0
                    )){
                //free of account tag
                packetData.isL2AccountFree = true;
            }
        }
        processLockFee(data);
    }
    public final void onAccountCheckError(WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2GasResponseData data,Throwable e){
        hideLoadingView();
        processLockFee(data);
    }
    public final void onLockGasResponse(WalletActiviteLockL1L2GasResponse res){
        // An unsuccessful result does nothing at all, so the card keeps the views it already had.
        if (res.resultInfo.isSuccessful()) {
            if(res.data.lockFee!=null && res.data.lockFee.l2!=null && res.data.lockFee.l2.size() > 0) {
                // Only the first L2 entry decides this. compareTo treats "0.00" as equal to zero,
                // so that fee triggers the tag query first.
                if (new BigDecimal(res.data.lockFee.l2.get(0).fee).compareTo(BigDecimal.ZERO) == 0) {
                    //zero L2 fee: query the account tags first
                    checkAccountTags(res.data);
                    return;
                }
            }
            processLockFee(res.data);
        }
    }
}
