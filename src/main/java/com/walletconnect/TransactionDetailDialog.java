/*
 * Shows a modal dialog with the details of one MixRecord and, for a pending user operation, offers
 * speed-up and cancel actions. The constructor binds the shared header rows in bindRecord, which
 * hands off to one of four binders chosen by record.type. It then calls bindActivityDetails, which
 * for type 0 looks up a locally stored ApproveTxUserOpRequest by hash and reveals the action
 * buttons only while the entry point's nonce has not moved past it. A tap re-checks whether the
 * operation has already landed, either by nonce or by fetching it by hash. If it has, the dialog
 * posts USEROP_LOCAL_RECORD_CHANGE and closes; otherwise it passes approveRequest to
 * UserOpGasManager.speedUp. The fields txUrl, approveRequest and activityData are filled during
 * binding and read later by the click handlers.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.databinding.DialogTransactionsBinding;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import org.greenrobot.eventbus.EventBus;
import org.web3j.utils.Numeric;

public class TransactionDetailDialog extends BaseDialog {
    /**
     * Destination opened when the transaction id is tapped; the swap, order and CHANGE_PWD binders
     * set it to "", so openTxUrl does nothing for them.
     */
    public String txUrl;
    /**
     * Locally stored pending request matched by user-operation hash in bindActivityDetails; may be
     * null, and is read by checkPendingApproval and submitApproval.
     */
    public ApproveTxUserOpRequest approveRequest;
    /**
     * Assigned only when record.type is 0; the speed-up and cancel handlers dereference it, and
     * they are wired only on that path.
     */
    public GetActivitiesResponse.GetActivitiesResponseData activityData;
    public Context context;
    public DialogTransactionsBinding binding;
    public MixRecord record;

    /**
     * bindRecord must run before bindActivityDetails, because the latter overwrites txIdText and
     * hashText for local and metaType 1 records, and the later write is the one shown.
     */
    public TransactionDetailDialog(@NonNull Context context, MixRecord record) {
        super(context, 2131951622);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493293, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        this.record = record;
        bindRecord();
        bindActivityDetails();
    }

    /**
     * Called only after checkPendingApproval confirms the operation is still pending, so the
     * action row stays hidden for settled records.
     */
    private void setupClickListeners() {
        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.speedUpButton.setOnClickListener(this::onApproveClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Only onSuccess closes the dialog; an error or a bare completion leaves it open so the user
     * can retry.
     */
    private void submitApproval(boolean isCancel) {
        UserOpGasManager.speedUp(((BaseActivity) context), approveRequest, isCancel, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess() {
                dismiss();
            }
        });
    }

    /**
     * Before resubmitting, checks whether the original operation has already been included, so a
     * settled transaction is reported rather than sent again.
     */
    private void sendUserOperation(boolean cancel) {
        // For V06 entry points the check compares nonces; otherwise the operation is fetched by
        // hash.
        if (UserOpManager.isEntryPointV06(APP.getAppContext())) {
            UserOpManager.getInstance(APP.getAppContext()).requestNonce(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showError(ResourceUtils.getString(2131887089));
                }

                @Override
                public void onSuccess() {
                    // An entry-point nonce greater than the record's means the record's nonce is
                    // used up. For example, entry point 0x5 against record 0x4 gives 5 > 4, so
                    // success is shown and nothing is sent; 0x4 against 0x4 is not greater and
                    // falls through to submitApproval.
                    BigInteger nonceOfEntryPoint = Numeric.toBigInt(UserOpManager.getInstance(APP.getAppContext()).getNonce(UserOpManager.getInstance(APP.getAppContext()).getEntryPoint()));
                    BigInteger recordNonce = Numeric.toBigInt(activityData.extra.userOperationDatas.userOpData.nonce);
                    if (nonceOfEntryPoint.compareTo(recordNonce) > 0) {
                        ToastUtils.showSuccess(ResourceUtils.getString(2131888743));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
                        dismiss();
                        return;
                    }
                    submitApproval(cancel);
                }
            });
        } else {

            // The chained I, v and E calls take IoScheduler.io() and
            // SchedulerProvider.getScheduler(), send the fetched response to onUserOpResponse with
            // the same cancel flag, and send any failure to showLoadError.
            List<String> hashList = new ArrayList<>();
            hashList.add(activityData.extra.userOperationDatas.userOpData.hash);
            new UserOpSender(APP.getAppContext()).fetchUserOperation(hashList)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(operation -> onUserOpResponse(cancel, operation), e -> showLoadError(e));
        }
    }

    /**
     * The loading view is shown here and hidden in both the success and error callbacks, so a
     * failed nonce request still clears it but leaves the buttons hidden.
     */
    private void checkPendingApproval() {
        binding.loadingView.setVisibility(View.VISIBLE);
        List<String> hashList = new ArrayList<>();
        hashList.add(approveRequest.userOpApproval.userOp.hash);
        // Both branches request the nonce and apply the same comparison.
        if (UserOpManager.isEntryPointV06(context)) {

            UserOpManager.getInstance(APP.getAppContext()).requestNonce(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    binding.loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    binding.loadingView.setVisibility(View.GONE);
                    BigInteger nonceOfEntryPoint = Numeric.toBigInt(UserOpManager.getInstance(APP.getAppContext()).getNonce(UserOpManager.getInstance(APP.getAppContext()).getEntryPoint()));

                    BigInteger recordNonce = Numeric.toBigInt(approveRequest.userOpApproval.userOp.nonce);
                    // The buttons appear while the entry-point nonce is at or below the pending
                    // operation's nonce. For example, 3 against 4 or 4 against 4 shows them, while
                    // 5 against 4 keeps them hidden.
                    if (nonceOfEntryPoint.compareTo(recordNonce) <= 0) {
                        setupClickListeners();
                    }

                }
            });

        } else {

            UserOpManager.getInstance(APP.getAppContext()).requestNonce(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    binding.loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    binding.loadingView.setVisibility(View.GONE);
                    BigInteger nonceOfEntryPoint = Numeric.toBigInt(UserOpManager.getInstance(APP.getAppContext()).getNonce(UserOpManager.getInstance(APP.getAppContext()).getEntryPoint()));

                    BigInteger recordNonce = Numeric.toBigInt(approveRequest.userOpApproval.userOp.nonce);
                    if (nonceOfEntryPoint.compareTo(recordNonce) <= 0) {
                        setupClickListeners();
                    }

                }
            });
        }
    }

    /**
     * Does nothing unless record.type is 0, which is the only type whose data is read as
     * GetActivitiesResponseData here.
     */
    private void bindActivityDetails() {
        if (record.type == 0) {
            activityData = (GetActivitiesResponse.GetActivitiesResponseData) record.data;
            if (activityData.extra != null && activityData.extra.localData) {
                // Local records have no server id yet, so "--" replaces the id set in bindRecord
                // and the hash row shows the local txHash.
                binding.txIdText.setText("--");
                binding.hashText.setText(DecimalUtils.abbreviateHex(activityData.txHash));
            }
            // For metaType 1 the user-operation hash row is shown and, when an event exists, its
            // hash replaces the txHash written just above.
            if (activityData.extra != null && activityData.extra.metaType == 1) {
                binding.userOpHashLayout.setVisibility(View.VISIBLE);
                if (activityData.extra.userOperationDatas != null && activityData.extra.userOperationDatas.userOpEvent != null) {
                    binding.hashText.setText(DecimalUtils.abbreviateHex(activityData.extra.userOperationDatas.userOpEvent.userOpHash));
                }
            } else {
                binding.userOpHashLayout.setVisibility(View.GONE);
            }
            if (activityData.extra != null && activityData.extra.userOperationDatas != null && activityData.extra.userOperationDatas.userOpData != null) {
                ApproveTxUserOpRequest pendingUserOpTxRequest = UserOpManager.getInstance(APP.getAppContext()).findRecordByHash(activityData.extra.userOperationDatas.userOpData.hash);
                // Stored even when null. checkPendingApproval runs only when the nested
                // userOpApproval.userOp is present, and that method reads its hash and nonce.
                approveRequest = pendingUserOpTxRequest;
                if (pendingUserOpTxRequest != null &&
                        pendingUserOpTxRequest.userOpApproval != null &&
                        pendingUserOpTxRequest.userOpApproval.userOp != null) {
                    // Both a meta transaction and a record already marked as cancel hide speed-up
                    // and relabel the cancel text, leaving a single action.
                    if (pendingUserOpTxRequest.metaTx != null) {
                        binding.speedUpButton.setVisibility(View.GONE);
                        binding.cancelText.setText(ResourceUtils.getString(2131888748));
                    } else if (activityData.isCancel) {
                        binding.speedUpButton.setVisibility(View.GONE);
                        binding.cancelText.setText(ResourceUtils.getString(2131888748));
                    }
                    checkPendingApproval();
                }
            }
        }
    }


    /**
     * Fills the rows every record type shares, then branches on record.type: 0 through 3 each have
     * a binder, and any other value keeps only these shared rows.
     */
    private void bindRecord() {
        binding.titleBar.setBackVisibility(View.GONE);
        binding.titleBar.setOnCloseClickListener(this::onCloseClicked);
        // The listener is attached before txUrl is set; openTxUrl reads txUrl at tap time, so the
        // binders below still decide where the tap goes.
        bindTxIdClick();
        binding.iconImage.setImageDrawable(record.image);
        binding.titleText.setText(record.alertTitle);
        binding.titleText.setTextColor(record.alertTitleColor);

        if (StringUtils2.isEmpty(record.topText)) {
            binding.topText.setVisibility(View.GONE);
        } else {
            binding.topText.setText(record.topText);
        }
        if (StringUtils2.isEmpty(record.txId)) {
            binding.txIdLayout.setVisibility(View.GONE);
        } else {
            binding.txIdText.setText(DecimalUtils.abbreviateHex(record.txId));
        }
        // A statusShow of 0 or below blanks the status. A value of 1 or above 5 keeps the initial
        // empty text and default color, and 2 through 5 each pick their own text and color.
        if (record.statusShow > 0) {
            String showText = "";
            int showTextColor = ResourceUtils.getColor(2131100704);
            if (record.statusShow == 2) {
                showText = ResourceUtils.getString(2131887930);
                showTextColor = ResourceUtils.getColor(2131100708);
            } else if (record.statusShow == 3) {
                showText = ResourceUtils.getString(2131887088);
                showTextColor = ResourceUtils.getColor(2131100709);
            } else if (record.statusShow == 4) {
                showText = ResourceUtils.getString(2131888871);
                showTextColor = ResourceUtils.getColor(2131100708);
            } else if (record.statusShow == 5) {
                // For statusShow 5 the text depends on the activity's status field: 0 selects one
                // message and color, and any other value selects the other. This needs record.data
                // to be a GetActivitiesResponseData.
                if (((GetActivitiesResponse.GetActivitiesResponseData) record.data).status == 0) {
                    showText = ResourceUtils.getString(2131887867);
                    showTextColor = ResourceUtils.getColor(2131100708);
                } else {
                    showText = ResourceUtils.getString(2131886478);
                    showTextColor = ResourceUtils.getColor(2131100709);
                }
            }
            binding.statusText.setText(showText);
            binding.statusText.setTextColor(showTextColor);
        } else {
            binding.statusText.setText("");
        }
        binding.dateText.setText(record.showDate);
        if (record.type == 0) {
            bindHebaoTxDetails();
        } else if (record.type == 1) {
            bindUserTxDetails();
        } else if (record.type == 2) {
            bindSwapDetails();
        } else if (record.type == 3) {
            bindOrderDetails();
        }
    }

    /**
     * Static so it can serve as the error handler of the fetch chain in sendUserOperation.
     */
    public static void showLoadError(Throwable e) {
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Opens txUrl in the in-app web view and closes the dialog; an empty txUrl makes the tap a
     * no-op.
     */
    public final void openTxUrl(View v) {
        if (StringUtils2.isEmpty(txUrl)) {
            return;
        }
        ((BaseActivity) context).getRouter().putString("url", txUrl);
        ((BaseActivity) context).getRouter().startActivity(DefaultWebViewActivity.class);
        dismiss();
    }

    /**
     * Fast repeated taps are dropped. This handler always passes true as the cancel flag to
     * sendUserOperation.
     */
    public final void onApproveClicked(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Records without extra or userOperationDatas are skipped silently, because
        // sendUserOperation reads the user-operation data under them.
        if (activityData.extra != null && activityData.extra.userOperationDatas != null) {
            sendUserOperation(true);
        }
    }

    /**
     * Unlike the speed-up path, the flag passed on is the record's own isCancel value.
     */
    public final void onCancelClicked(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (activityData.extra != null && activityData.extra.userOperationDatas != null) {
            sendUserOperation(activityData.isCancel);
        }
    }

    public final void bindTxIdClick() {
        binding.txIdText.setOnClickListener(this::openTxUrl);
    }

    /**
     * The fee row is always hidden here. The detail row is hidden when there is no txId, and again
     * in any matched type case whose extraStr is empty.
     */
    public final void bindHebaoTxDetails() {
        binding.tradeLayout.setVisibility(View.GONE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.feeLayout.setVisibility(View.GONE);
        GetActivitiesResponse.GetActivitiesResponseData data = (GetActivitiesResponse.GetActivitiesResponseData) record.data;
        if (StringUtils2.isEmpty(record.txId)) {
            binding.detailLayout.setVisibility(View.GONE);
        }
        if (StringUtils2.isNotEmpty(record.txId)) {
            // Builds explorer base + "tx/" + txId. For example, a base ending in "/" and txId
            // "0xab" yield base + "tx/0xab".
            txUrl = LocaleHelper.getExplorerUrl(getContext()) + "tx/" + record.txId;
        }


        // Types 2 and 5 and types 8 and 9 show a tappable, formatted address; 17 and 41 show
        // extraStr as plain colored text. Any other type leaves the extra row as the layout
        // defines it.
        switch (data.hebaoTxType) {
            case 2:
            case 5:
                if (StringUtils2.isNotEmpty(record.extraStr)) {
                    binding.extraLayout.setVisibility(View.VISIBLE);
                    binding.extraLabel.setText(ResourceUtils.getString(2131887230));
                    binding.extraValue.setText(ActivityStatusUtils.formatActivityAddress(data, record.extraStr, true));
                    bindAddressClick(binding.extraValue, record.extraStr);
                } else {
                    binding.detailLayout.setVisibility(View.GONE);
                }

                break;
            case 8:
            case 9:
                if (StringUtils2.isNotEmpty(record.extraStr)) {
                    binding.extraLayout.setVisibility(View.VISIBLE);
                    binding.extraLabel.setText(String.format("%s %s", ResourceUtils.getString(2131888615), ResourceUtils.getString(2131886204)));
                    binding.extraValue.setText(ActivityStatusUtils.formatActivityAddress(data, record.extraStr, true));
                    bindAddressClick(binding.extraValue, record.extraStr);
                } else {
                    binding.detailLayout.setVisibility(View.GONE);
                }

                break;
            case 17:
                if (StringUtils2.isNotEmpty(record.extraStr)) {
                    binding.extraLayout.setVisibility(View.VISIBLE);
                    binding.extraLabel.setText(ResourceUtils.getString(2131886714));
                    binding.extraValue.setText(record.extraStr);
                    binding.extraValue.setTextColor(ResourceUtils.getColor(2131099836));
                } else {
                    binding.detailLayout.setVisibility(View.GONE);
                }
                break;
            case 41:
                if (StringUtils2.isNotEmpty(record.extraStr)) {
                    binding.extraLayout.setVisibility(View.VISIBLE);
                    binding.extraLabel.setText(ResourceUtils.getString(2131887015));
                    binding.extraValue.setText(record.extraStr);
                    binding.extraValue.setTextColor(ResourceUtils.getColor(2131099836));
                } else {
                    binding.detailLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Swaps show sell, buy and fee in the trade row and clear txUrl, so the transaction id is
     * display only.
     */
    public final void bindSwapDetails() {
        binding.tradeLayout.setVisibility(View.VISIBLE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.sellText.setText(record.sell);
        binding.buyText.setText(record.buy);
        binding.feeText.setText(record.fee);
        binding.txIdText.setTextColor(ResourceUtils.getColor(2131099836));
        txUrl = "";
    }

    /**
     * Same as bindSwapDetails, plus the price row.
     */
    public final void bindOrderDetails() {
        binding.tradeLayout.setVisibility(View.VISIBLE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.sellText.setText(record.sell);
        binding.buyText.setText(record.buy);
        binding.feeText.setText(record.fee);
        binding.priceLayout.setVisibility(View.VISIBLE);
        binding.priceText.setText(record.price);
        binding.txIdText.setTextColor(ResourceUtils.getColor(2131099836));
        txUrl = "";
    }

    /**
     * Used for password-change records, which have no amounts, addresses or fee to show.
     */
    public final void hideDetailRows() {
        binding.tradeLayout.setVisibility(View.GONE);
        binding.transferLayout.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);
        binding.feeLayout.setVisibility(View.GONE);
    }

    /**
     * Matches txType case-insensitively. Types not listed keep whatever rows the layout shows by
     * default.
     */
    public final void bindUserTxDetails() {
        UserTransactionsResponse.TransactionsBean data = (UserTransactionsResponse.TransactionsBean) record.data;
        if (data.txType.equalsIgnoreCase("CHANGE_PWD")) {
            hideDetailRows();
            binding.txIdText.setTextColor(ResourceUtils.getColor(2131099836));
            txUrl = "";
        } else if (data.txType.equalsIgnoreCase("send_lucky_token")) {
            binding.tradeLayout.setVisibility(View.GONE);
            binding.transferLayout.setVisibility(View.VISIBLE);
            binding.transferLabel.setText(ResourceUtils.getString(2131887719));
            binding.transferValue.setText(ActivityStatusUtils.formatAddress("", record.to, true));
            binding.transferValue.append(HtmlUtils.coloredText("/" + ResourceUtils.getString(2131887380), ResourceUtils.getColor(2131099836)));
            bindAddressClick(binding.transferValue, record.to);
            binding.feeText.setText(record.fee);
            binding.feeLabel.setText(ResourceUtils.getString(2131887741));
        } else if (data.txType.equalsIgnoreCase("withdraw_lucky_token")) {
            binding.tradeLayout.setVisibility(View.GONE);
            binding.transferLayout.setVisibility(View.VISIBLE);
            binding.transferLabel.setText(ResourceUtils.getString(2131887723));
            binding.transferValue.setText(ResourceUtils.getString(2131887719));
            binding.transferValue.setTextColor(ResourceUtils.getColor(2131099836));
            binding.feeText.setText(record.fee);
            binding.feeLabel.setText(ResourceUtils.getString(2131887741));
        } else if (data.txType.equalsIgnoreCase("DELEGATED_FORCE_WITHDRAW")) {

            binding.tradeLayout.setVisibility(View.GONE);
            binding.transferLayout.setVisibility(View.GONE);
            binding.txIdLayout.setVisibility(View.GONE);
            binding.feeText.setText(record.fee);

            binding.extraLayout.setVisibility(View.VISIBLE);
            binding.extraLabel.setText(ResourceUtils.getString(2131886204));
            binding.extraValue.setText(ActivityStatusUtils.formatAddress("", record.extraStr, true));
            binding.extraNote.setVisibility(View.VISIBLE);
            binding.extraNote.setText(ResourceUtils.getString(2131887151));
            bindAddressClick(binding.extraValue, record.extraStr);
        }
        // Only lucky-token sends and withdrawals with a txId get a layer-2 link. For example, txId
        // "0xab", account 7, token 0 and storage 12 give base + "tx/0xab-transfer-7-0-12".
        if ((data.txType.equalsIgnoreCase("send_lucky_token") || data.txType.equalsIgnoreCase("withdraw_lucky_token")) && StringUtils2.isNotEmpty(record.txId)) {
            txUrl = LocaleHelper.getLayer2ExplorerUrl() + "tx/" + record.txId + "-transfer-" + data.storageInfo.accountId + "-" + data.storageInfo.tokenId + "-" + data.storageInfo.storageId;
        }
    }

    /**
     * Captures the address in the listener, so each row opens the address it was bound with.
     */
    public final void bindAddressClick(View view, String str) {
        view.setOnClickListener((View v) -> onAddressClicked(str, v));
    }

    /**
     * A non-null result with a transaction hash means the operation was already mined, so success
     * is reported and the local record list is told to refresh. A null result or an empty hash
     * resubmits through submitApproval.
     */
    public final void onUserOpResponse(boolean cancel, UserOpResponse operation) {
        Object result = operation.result;
        if (result != null && StringUtils2.isNotEmpty(((UserOperationByHashData) result).transactionHash)) {
            ToastUtils.showSuccess(ResourceUtils.getString(2131888743));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
            dismiss();
        } else {
            submitApproval(cancel);
        }
    }

    /**
     * Opens the guardian detail screen for the address, marked with the OTHERS entry source, then
     * closes this dialog.
     */
    public final void onAddressClicked(String address, View v) {
        ((BaseActivity) context).getRouter().putString("address", address);
        ((BaseActivity) context).getRouter().putInt("from", GuardianDetailActivity.EntrySource.OTHERS.ordinal());
        ((BaseActivity) context).getRouter().startActivity(GuardianDetailActivity.class);
        dismiss();
    }

}
