/*
 * Sends a pending user operation again with new gas settings, either as a speed-up or, when
 * isCancel is set, as a cancellation. The operation is identified by the hash in the intent.
 * bindLayout loads the stored request for that hash, and initOther adds the gas settings fragment.
 * A change reported by that fragment starts the chain: first check whether the operation already
 * went through. If not, send the user operation directly, or, when it carries a meta transaction,
 * refresh its approval signatures and submit that. Success posts USEROP_GASUP_SUCCESS and closes
 * the screen.
 */
package quanolio.defi.wallet.activity.guardian;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RxSubscriber;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletUpgradeContractBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingUserOpFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import org.greenrobot.eventbus.EventBus;
import org.web3j.utils.Numeric;
import com.walletconnect.ActivateStatusChecker;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.UserOpManager;

public class UserOpGasSpeedUpActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<ApproveTxUserOpRequest> {
    private ActivityWalletUpgradeContractBinding binding;
    private List<BaseCardFragment<BaseData>> fragments;
    /**
     * Passed unchanged into submitApproval; nothing in this class sets it to anything but false.
     */
    private boolean speedUpFlag = false;
    private ApproveTxUserOpRequest request;

    /**
     * Hash of the pending operation from the intent; it stays empty when the intent carries no
     * hash.
     */
    private String hash = "";
    /**
     * Hex nonce of the stored operation, compared in queryBalanceAndSpeedUp with the value fetched
     * there.
     */
    private String nonce = "";
    /**
     * When true, the title switches to the cancel text and the flag is forwarded to both send
     * paths.
     */
    private boolean isCancel = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onItemAdded(ApproveTxUserOpRequest abstractFragment) {
    }

    /**
     * The gas fragment reports a change here, and this is the only call into
     * queryBalanceAndSpeedUp.
     */
    @Override
    public void onItemChanged(ApproveTxUserOpRequest metaTxRequest) {
        queryBalanceAndSpeedUp();
    }

    @Override
    public void onItemRemoved(ApproveTxUserOpRequest abstractFragment) {
    }

    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        BaseCardFragment<BaseData> fragment = createGasFragment();
        if (fragment == null) return;
        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        // Uses the hash field set by bindLayout, so the fragment receives the real hash only if
        // bindLayout has already run.
        bundle.putSerializable("hash", hash);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_container, fragments.get(0), "0").commit();
        // With one fragment in the list, updateButtons leaves the primary button hidden; it shows
        // only once the list holds more than one.
        updateButtons();
    }

    @Override
    public void onReset() {
        // Both buttons, a failed request lookup on load and each success path close the screen
        // through here, with the right slide-out animation.
        finish();
        overridePendingTransition(0, R.anim.activity_out_right_anim);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_upgrade_contract);
        // Starts as an empty request and is replaced only when the intent holds a hash. A null
        // from that lookup shows an error toast and closes the screen before nonce is read.
        request = new ApproveTxUserOpRequest();
        if (getIntent() != null && getIntent().getSerializableExtra("hash") != null) {
            hash = getIntent().getStringExtra("hash");
            isCancel = getIntent().getBooleanExtra("isCancel", false);
            request = UserOpManager.getInstance(APP.getInstance()).E(hash);
        }

        if (request == null) {
            AppToast.showError(AppResources.getString(R.string.get_userop_error));
            onReset();
            return;
        }
        nonce = request.userOpApproval.userOp.nonce;
    }

    @Override
    public void initView() {
        // The layout's secondary text is the cancel action and its primary text the confirm one.
        binding.secondaryText.setOnClickListener(this::onCancelClick);
        binding.primaryText.setBackgroundResource(R.drawable.button_next_btn_selector);
        binding.primaryText.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        onReset();
    }

    /**
     * The confirm button sends nothing itself; sending is driven by the fragment's change
     * callback, so this button only closes the screen.
     */
    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        onReset();
    }

    /**
     * Error handler for sendUserOp. The throwable is not inspected, the generic error toast is
     * shown, and the screen stays open.
     */
    public final void onSendFailure(Throwable error) {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.get_userop_error));
    }

    public final void onSendError(Throwable error) {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.get_userop_error));
    }

    @Override
    public void initData() {

    }

    private void updateButtons() {
        // There is nothing to configure before initOther has added a fragment, or when the last
        // fragment is not the gas settings one.
        if (fragments == null || fragments.size() == 0) return;
        if (!(fragments.get(fragments.size() - 1) instanceof WalletGetGasSettingUserOpFragment)) {
            return;
        }

        // The title bar carries the title, and its tip line the description.
        binding.titleView.titleText.setVisibility(View.VISIBLE);
        binding.titleView.tipText.setVisibility(View.VISIBLE);
        binding.titleView.setTitle(AppResources.getString(R.string.gas_speed_up_title));
        // The cancel title overwrites the speed-up title just set, while the tip text stays the
        // speed-up description in both modes.
        if (isCancel) {
            binding.titleView.setTitle(AppResources.getString(R.string.gas_cancel_title));
        }
        binding.titleView.tipText.setText(AppResources.getString(R.string.gas_speed_up_content));
        binding.secondaryText.setVisibility(View.VISIBLE);
        binding.primaryText.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private BaseCardFragment<BaseData> createGasFragment() {
        return new WalletGetGasSettingUserOpFragment();
    }

    private void queryBalanceAndSpeedUp() {
        List<String> ids = new ArrayList<>();
        ids.add(hash);
        showDefaultOverlay();
        // When isEntryPointV06 is true, the check compares nonces. Otherwise it queries the RPC
        // for the operation by hash.
        if (ActivateStatusChecker.isEntryPointV06(APP.getInstance())) {
            UserOpManager.getInstance(APP.getInstance()).T(new CompletionCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    AppToast.showError(AppResources.getString(R.string.get_userop_error));
                    hideOverlay();
                }

                @Override
                public void onSuccess() {
                    hideOverlay();
                    // Both values are parsed as hex. A fetched 0x6 against a stored 0x5 counts as
                    // already sent, so the record change is broadcast and the screen closes. A
                    // fetched 0x5 against 0x5 goes on to checkApproveStatus.
                    BigInteger bigInt = Numeric.toBigInt(UserOpManager.getInstance(APP.getInstance()).D(UserOpManager.getInstance(APP.getInstance()).z()));
                    if (bigInt.compareTo(Numeric.toBigInt(nonce)) > 0) {
                        AppToast.showHint(AppResources.getString(R.string.userop_request_sended));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
                        onReset();
                    } else {
                        checkApproveStatus();
                    }
                }
            });
        } else {
            // Queries by the single hash in ids; the response goes to onUserOpResponse and any
            // error to onUserOpError.
            new UserOperationRpc(APP.getInstance())
                    .j(ids)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(selected -> onUserOpResponse(selected), throwable -> onUserOpError(throwable));
        }
    }

    private void onUserOpResponse(UserOpResponse response) {
        hideOverlay();
        // A result carrying a transaction hash accepted by TextChecks.isNotEmpty counts as already sent; anything
        // else is treated as still pending.
        if (response.result != null && TextChecks.isNotEmpty(((UserOperationByHashData) response.result).transactionHash)) {
            AppToast.showHint(AppResources.getString(R.string.userop_request_sended));
            onReset();
        } else {
            checkApproveStatus();
        }
    }

    private void onUserOpError(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.get_userop_error));
        hideOverlay();

    }

    private void checkApproveStatus() {
        // Callers have just hidden the overlay, so it is shown again for the next request.
        showDefaultOverlay();
        // Without a meta transaction, the user operation is sent directly. Otherwise its approval
        // is fetched by approveId so the signatures can be rebuilt before submitting.
        if (request.metaTx == null) {
            sendUserOp();
        } else {
            BackendApiClient.sharedClient(APP.getInstance()).a()
                    .H(String.valueOf(request.authentication.approveId))
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .G(new RxSubscriber<GetApproveDetailResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            unsubscribe();
                            hideOverlay();
                            AppToast.showError(AppResources.getString(R.string.get_userop_error));
                        }

                        @Override
                        public void onNext(GetApproveDetailResponse retData) {
                            unsubscribe();
                            if (retData != null && ActivityStatusUtils.isResultSuccess(retData.resultInfo)) {
                                // the approval must belong to this wallet, either directly or via the UserOp sender
                                if (!retData.data.approve.signedRequest.wallet.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))) {
                                    UserOperation userOp = retData.data.approve.userOpData;
                                    if (userOp == null || !userOp.sender.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))) {
                                        hideOverlay();
                                        AppToast.showError(AppResources.getString(R.string.get_userop_error));
                                        return;
                                    }
                                }

                                // Any other approval status stops here with the generic error.
                                if (retData.data.approve.approveMetaTxStatus == 1) {
                                    // Signatures and signers are paired by index, so signers must
                                    // list at least as many entries as signatures.
                                    String[] signArr = retData.data.approve.signedRequest.signatures.split(",");
                                    String[] signerArr = retData.data.approve.signedRequest.signers.split(",");

                                    // keep only non-zero signatures together with their signers
                                    String signatures = "";
                                    String signerIds = "";
                                    // For example, signatures "0xab,0x0,0xcd" with signers
                                    // "s1,s2,s3" keep the first and third pairs, giving
                                    // "0xab,0xcd" and "s1,s3".
                                    for (int i = 0; i < signArr.length; i++) {
                                        if (Numeric.toBigInt(signArr[i]).compareTo(BigInteger.ZERO) != 0) {
                                            signatures += signArr[i] + ",";
                                            signerIds += signerArr[i] + ",";
                                        }
                                    }
                                    // Both strings grow together, so one trailing-comma check
                                    // trims both; if every signature is zero, both stay empty.
                                    if (signatures.endsWith(",")) {
                                        signatures = signatures.substring(0, signatures.length() - 1);
                                        signerIds = signerIds.substring(0, signerIds.length() - 1);
                                    }
                                    // Writes into the request held by this activity, so
                                    // submitApproval sends the filtered lists.
                                    request.metaTx.signatures = signatures;
                                    request.metaTx.signers = signerIds;
                                    submitApproval();
                                } else {
                                    hideOverlay();
                                    AppToast.showError(AppResources.getString(R.string.get_userop_error));
                                }
                            } else {
                                hideOverlay();
                                AppToast.showError(AppResources.getString(R.string.get_userop_error));
                            }
                        }
                    });
        }
    }

    /**
     * Passes WalletScreenHelper.d_3, the stored user operation and isCancel to UserOperationRpc.x;
     * the reply goes to onMetaTxSent and errors go to onSendFailure.
     */
    private void sendUserOp() {
        new UserOperationRpc(APP.getInstance())
                .x(WalletScreenHelper.d_3, request.userOpApproval.userOp, isCancel)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onMetaTxSent(response), throwable -> onSendFailure(throwable));
    }

    /**
     * The user-set gas price is converted with toBigInteger and sent as a decimal string, together
     * with the priority fee, the updated request, isCancel and speedUpFlag. The reply goes to
     * onUserOpSent.
     */
    private void submitApproval() {
        new UserOperationRpc(APP.getInstance())
                .y(WalletScreenHelper.d_3.userSetGasPrice.toBigInteger().toString(), WalletScreenHelper.d_3.maxPriorityFeePerGas, request, isCancel, speedUpFlag)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onUserOpSent(response), throwable -> onSendError(throwable));
    }

    private void onMetaTxSent(SendMetaTxResponse response) {
        hideOverlay();
        // On success, USEROP_GASUP_SUCCESS is posted before the screen closes; a failed result
        // only shows the error and leaves the screen open.
        if (response.resultInfo.isSuccessful()) {
            AppToast.showSuccess(AppResources.getString(R.string.speed_upgrade_succ));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_GASUP_SUCCESS));
            onReset();
        } else {
            AppToast.showError(AppResources.getString(R.string.get_userop_error));
        }
    }

    /**
     * Handles the submitApproval reply the same way onMetaTxSent handles the direct send.
     */
    private void onUserOpSent(SendMetaTxResponse response) {
        hideOverlay();
        if (response.resultInfo.isSuccessful()) {
            AppToast.showSuccess(AppResources.getString(R.string.speed_upgrade_succ));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_GASUP_SUCCESS));
            onReset();
        } else {
            AppToast.showError(AppResources.getString(R.string.get_userop_error));
        }
    }
}
