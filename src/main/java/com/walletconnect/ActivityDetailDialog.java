/*
 * Shows one wallet activity record in a dialog and offers the actions that record allows: opening
 * the counterparty or an explorer page, sharing a screenshot, replacing a pending transaction with
 * new gas, resubmitting a pending user operation, or starting a transfer. The setters store the
 * record in activityData and call renderActivity, which fills the common rows, sets direction
 * through showIncomingInfo or showOutgoingInfo, then runs renderTransactionDetails for per-type
 * amounts. Fields such as isIncoming, counterpartyAddress, clickable and amountType are written
 * during rendering and read later by click handlers and shareScreenshot. Pending operations flow
 * checkApprovalStatus, showActions, cancelUserOperation, submitApproval; gas replacement flows
 * showGasDialog, openTransferActivity.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.databinding.DialogActivityDetailsBinding;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

public class ActivityDetailDialog extends AppDialog {

    /**
     * Full transaction hash, copied from the record in renderActivity when it has one; fromText
     * shows a shortened form, and shareScreenshot writes this full value back before capturing.
     */
    public String txHash;
    /**
     * Written by resolveStatusText and by the status overrides in renderActivity, and applied to
     * hashText only together with a non-empty status text; the status 1 branch of
     * resolveStatusText does not set it.
     */
    public int statusColor;
    public MixRecord record;
    /**
     * The record being shown. setRecord and setActivityData assign it before rendering, and the
     * click handlers, openTransferActivity and renderTransactionDetails all read it, so those
     * paths expect a record to have been set.
     */
    public GetActivitiesResponse.GetActivitiesResponseData activityData;
    /**
     * The approval that renderActivity looks up by the record's user operation hash;
     * checkApprovalStatus reads its hash and nonce, and submitApproval hands it to
     * UserOpGasManager.speedUp.
     */
    public ApproveTxUserOpRequest approveRequest;
    /**
     * Joins amount and symbol in hintText; onTransferClick splits hintText on this same string and
     * takes the second piece as the token symbol, so both sides must change together.
     */
    public String separator = " ";
    /**
     * The address an address tap opens in openAddressAction and the address shareScreenshot
     * prints; rendering overwrites it several times and the last writer wins.
     */
    public String counterpartyAddress = "";
    /**
     * ENS name sent with the address on the route to the detail screen; only showIncomingInfo and
     * showOutgoingInfo set it.
     */
    public String ensName = "";
    // true when the counterparty address is the sender
    public boolean isIncoming = true;
    /**
     * Starts true and is only ever set to false, by the own-address branches of showIncomingInfo
     * and showOutgoingInfo and by the both-sides-own branch of the 14, 102, 202, 1004 case; once
     * false, renderActivity wires no address click listener.
     */
    public boolean clickable = true;
    /**
     * Picks the suffix buildSuffixForType adds to the title row. 0 adds nothing, 1 adds "/" plus
     * AppResources.getLayer1Label(), and 2 or any other value adds "/" plus AppResources.getLayer2Label(). amountType 2 also makes
     * openTxExplorer build the layer-2 link.
     */
    public int amountType = 0;
    /**
     * Suffix selector for feeText in shareScreenshot, read through buildSuffixForType with the
     * same value range as amountType; amountType always pairs with titleText and valueType with
     * feeText.
     */
    public int valueType = 0;
    public String displayAddress = "";
    /**
     * Set by activity types 26 and 27. When true, openAddressAction opens the OfficialGuardianDialog dialog instead
     * of the address detail screen.
     */
    public boolean pending = false;
    public boolean showing = true;
    public boolean pendingDismiss = false;
    public Context context;
    public DialogActivityDetailsBinding binding;

    /**
     * Builds the dialog for an activity screen: inflates the layout, wires the two bottom buttons
     * and the back and close images, and shows the current wallet address as text and as a QR
     * image; the record arrives later through a setter.
     */
    public ActivityDetailDialog(@NonNull BaseActivity context) {
        // Passes a fixed theme to the two-argument constructor, which only calls the superclass.
        this(context, 2131951622);
        // The field is assigned only on this path; the two-argument constructor leaves context and
        // binding null, and the casts of context to BaseActivity elsewhere depend on the value
        // stored here.
        this.context = context;

        binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), 2131493202, null, false);
        setContentView(binding.getRoot());
        c();
        setCanceledOnTouchOutside(true);

        // cancelButton starts selected and confirmButton not, so the two buttons render in
        // different selected states before any record is shown.
        binding.cancelButton.setSelected(true);
        binding.confirmButton.setSelected(false);

        binding.cancelButton.setText(AppResources.getString(2131888392));
        binding.confirmButton.setTextColor(AppResources.getColor(2131099837));
        binding.confirmButton.setText(AppResources.getString(2131886475));

        // cancelButton leads to showGasDialog(1) and confirmButton to showGasDialog(0);
        // showEmptyTransferAction may later replace the cancelButton listener with
        // onTransferClick.
        binding.cancelButton.setOnClickListener(this::onOptionOneClick);
        binding.confirmButton.setOnClickListener(this::onOptionZeroClick);

        // backImage starts the screenshot share flow and closeImage only dismisses;
        // shareScreenshot hides both before the capture.
        binding.backImage.setOnClickListener(v -> onShareClick(context, v));
        binding.closeImage.setOnClickListener(v -> onCloseClick(v));
        String ownAddress = CurrentWalletState.getCurrentWalletAddress(context);
        // QrCodeImage receives the current wallet address and its chained setters before d draws
        // into logoImage; the same address also goes to amountText.
        QrCodeImage.a(ownAddress)
                .a(-1)
                .b(-16777216)
                .c(600)
                .d(binding.logoImage);
        binding.amountText.setText(ownAddress);

        // Both layouts start hidden; resolveStatusText or showEmptyTransferAction may reveal
        // bottomLayout later, while middleLayout is not shown again anywhere in this dialog.
        binding.middleLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Sets only the theme; context and binding stay null, so callers that render records need the
     * BaseActivity constructor.
     */
    public ActivityDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The throwable is ignored: every error, whatever its cause, shows the same fixed toast text.
     */
    public static void showError(Throwable error) {
        String message = AppResources.getString(2131887089);
        AppToast.showError(message);
    }

    /**
     * Resubmits a pending user operation as a cancel or a speed-up after checking that the
     * operation is still open. Both checks end the same two ways: a hint, a
     * USEROP_LOCAL_RECORD_CHANGE event and dismissal when the operation is already used, or
     * submitApproval(isCancel). onCancelClick passes true; onSpeedUpClick passes the record's own
     * isCancel flag.
     */
    public final void cancelUserOperation(boolean isCancel) {
        // When ActivateStatusChecker.isEntryPointV06 holds, staleness is judged by comparing a
        // value read through UserOpManager with the operation nonce; otherwise by fetching the
        // operation by hash and looking for a transaction hash.
        if (ActivateStatusChecker.isEntryPointV06(APP.getInstance())) {
            UserOpManager.getInstance(APP.getInstance())
                    .T(
                            new CompletionCallback() {
                                @Override
                                public void onCompleted() {}

                                @Override
                                public void onError(Throwable e) {
                                    // Errors from UserOpManager.T show the fixed error toast and
                                    // leave the dialog open.
                                    ActivityDetailDialog.showError(e);
                                }

                                @Override
                                public void onSuccess() {
                                    // The value read through UserOpWallet is compared with the operation's
                                    // own nonce. Only a strictly greater value means the operation
                                    // slot is used up: current 6 against operation 5 closes the
                                    // dialog, while 5 against 5 still submits.
                                    BigInteger nonce =
                                            Numeric.toBigInt(
                                                    UserOpManager.getInstance(APP.getInstance())
                                                            .D(UserOpManager.getInstance(APP.getInstance()).z()));
                                    BigInteger userOperationNonce = Numeric.toBigInt(activityData.extra.userOperationDatas.userOpData.nonce);
                                    if (nonce.compareTo(userOperationNonce) > 0) {
                                        AppToast.showHint(AppResources.getString(2131888743));
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
                                        dismiss();
                                    } else {
                                        submitApproval(isCancel);
                                    }
                                }
                            });

            // Returning here keeps the hash lookup below from starting as well.
            return;
        }
        // The lookup takes a list; here it always holds the single hash of this record's
        // operation.
        List<String> hashes = new ArrayList<>();
        hashes.add(activityData.extra.userOperationDatas.userOpData.hash);
        new ContractConstants(APP.getInstance())
                .fetchUserOperation(hashes)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        r -> {
                            handleUserOpResponse(isCancel, r);
                        },
                        err -> {
                            showError(err);
                        });
    }

    /**
     * Decides whether to reveal the eighthRow action row for a pending user operation, showing
     * separatorView while the check runs and hiding it again when the check succeeds or fails. It
     * takes the same two paths as cancelUserOperation, but a used-up operation only leaves the row
     * hidden instead of closing the dialog, and errors show no message. renderActivity calls it
     * once approveRequest holds a userOp.
     */
    public final void checkApprovalStatus() {
        binding.separatorView.setVisibility(View.VISIBLE);
        List<String> hashes = new ArrayList<>();
        hashes.add(approveRequest.userOpApproval.userOp.hash);

        if (ActivateStatusChecker.isEntryPointV06(context)) {
            UserOpManager.getInstance(APP.getInstance())
                    .T(
                            new CompletionCallback() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed check only hides separatorView, so the action row
                                    // stays hidden.
                                    ActivityDetailDialog.this.binding.separatorView.setVisibility(View.GONE);

                                }

                                @Override
                                public void onSuccess() {
                                    ActivityDetailDialog.this.binding.separatorView.setVisibility(View.GONE);
                                    BigInteger nonce =
                                            Numeric.toBigInt(
                                                    UserOpManager.getInstance(APP.getInstance())
                                                            .D(UserOpManager.getInstance(APP.getInstance()).z()));
                                    BigInteger userOperationNonce = Numeric.toBigInt(approveRequest.userOpApproval.userOp.nonce);
                                    // Same strict comparison as cancelUserOperation: current 8
                                    // against operation 7 returns with the row hidden, while 7
                                    // against 7 or 6 against 7 reaches showActions.
                                    if (nonce.compareTo(userOperationNonce) > 0) {
                                        return;
                                    }
                                    ActivityDetailDialog.this.showActions();
                                }
                            });
            return;
        }
        // On this path the fetched operation decides through onUserOpResponse, and a failed fetch
        // ends in onUserOpError, which only hides separatorView.
        new ContractConstants(APP.getInstance())
                .fetchUserOperation(hashes)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        r -> {
                            onUserOpResponse(r);
                        },
                        err -> {
                            onUserOpError(err);
                        });
    }

    /**
     * Type 0 gives an empty suffix. Types 2, 3 and higher all give the AppResources.getLayer2Label() suffix.
     */
    public final SpannableString buildSuffixForType(int type) {
        if (type == 0) {
            return new SpannableString("");
        } else if (type == 1) {
            return StyledText.colored("/" + AppResources.getLayer1Label(), AppResources.getColor(2131099836));
        } else if (type == 2) {
            return StyledText.colored("/" + AppResources.getLayer2Label(), AppResources.getColor(2131099836));
        } else {
            return StyledText.colored("/" + AppResources.getLayer2Label(), AppResources.getColor(2131099836));
        }
    }

    /**
     * Maps a layer code to the coloured suffix shown after counterparty names: "L1" or "l1" gives
     * "/" plus the layer-1 label, "L2" or "l2" the layer-2 label, and any other text is shown as
     * it is, without a slash.
     */
    public final SpannableString buildSuffixForLayer(String layer) {
        if ("L1".equalsIgnoreCase(layer)) {
            return StyledText.colored("/" + AppResources.getLayer1Label(), AppResources.getColor(2131099836));
        } else if ("L2".equalsIgnoreCase(layer)) {
            return StyledText.colored("/" + AppResources.getLayer2Label(), AppResources.getColor(2131099836));
        } else {
            return StyledText.colored(layer, AppResources.getColor(2131099836));
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size, so the view must already
     * have been measured; Bitmap.createBitmap throws IllegalArgumentException when either size is
     * 0. At 4 bytes per pixel, a 1080 by 600 view takes 2,592,000 bytes.
     */
    public Bitmap captureBitmap(RelativeLayout capture) {
        Bitmap returnedBitmap =
                Bitmap.createBitmap(
                        capture.getMeasuredWidth(), capture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        capture.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Always dismisses this dialog after opening the target. Besides the pending case, an address
     * that WalletScreenHelper.isOfficialGuardian accepts opens OfficialGuardianDialog; otherwise
     * the router gets the address, ensName and the OTHERS entry source ordinal and opens
     * GuardianDetailActivity. Both paths cast context to BaseActivity.
     */
    public final void openAddressAction() {
        if (WalletScreenHelper.isOfficialGuardian(getContext(), counterpartyAddress) || pending) {
            new OfficialGuardianDialog((BaseActivity) context)
                    .n(OfficialGuardianDialog.a.FromMain.ordinal())
                    .m((BaseActivity) context)
                    .show();
        } else {
            ((BaseActivity) this.context).getRouter().d("address", counterpartyAddress);
            ((BaseActivity) this.context).getRouter().d("ens", ensName);

            ((BaseActivity) this.context)
                    .getRouter()
                    .a("from", GuardianDetailActivity.EntrySource.OTHERS.ordinal());
            ((BaseActivity) this.context).getRouter().i(GuardianDetailActivity.class);
        }
        dismiss();
    }

    /**
     * Case-insensitive match against the current wallet address, so "0xAbC" equals "0xabc"; an
     * address failing TextChecks.isNotEmpty returns false without any comparison.
     */
    public final boolean isSelfAddress(String address) {
        return TextChecks.isNotEmpty(address)
                && address.compareToIgnoreCase(CurrentWalletState.getCurrentWalletAddress(context)) == 0;
    }

    /**
     * result is cast to UserOperationByHashData, so any other result type throws here. A
     * transaction hash that passes TextChecks.isNotEmpty means the operation was already mined, so nothing is
     * submitted again.
     */
    public final void handleUserOpResponse(boolean isCancel, UserOpResponse r) {
        // A null result takes the resubmit branch, the same as a result whose transaction hash
        // fails TextChecks.isNotEmpty.
        Object result = r.result;
        if (result != null
                && TextChecks.isNotEmpty(((UserOperationByHashData) result).transactionHash)) {
            // Same closing steps as the used-nonce branch of cancelUserOperation: a hint, the
            // USEROP_LOCAL_RECORD_CHANGE event on the default EventBus, then dismissal.
            AppToast.showHint(AppResources.getString(2131888743));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
            dismiss();
        } else {
            submitApproval(isCancel);
        }
    }

    /**
     * A failed lookup only hides separatorView; the action row stays hidden and no message is
     * shown.
     */
    public final void onUserOpError(Throwable error) {
        binding.separatorView.setVisibility(View.GONE);
    }

    /**
     * Display counterpart of handleUserOpResponse: the action row appears when the result is null
     * or its transactionHash fails TextChecks.isNotEmpty, and stays hidden once a transaction hash
     * exists. A non-null result of another type fails the same cast.
     */
    public final void onUserOpResponse(UserOpResponse r) {
        binding.separatorView.setVisibility(View.GONE);
        Object result = r.result;
        if (result == null
                || !TextChecks.isNotEmpty(((UserOperationByHashData) result).transactionHash)) {
            showActions();
        }
    }

    /**
     * Drops a tap that DoubleTapGuard.isFastClick reports as fast for this button's id, then opens
     * the gas dialog with action 1; onOptionZeroClick does the same for confirmButton with action
     * 0.
     */
    public final void onOptionOneClick(View view) {
        if (DoubleTapGuard.isFastClick(binding.cancelButton.getId())) {
            return;
        }

        showGasDialog(1);
    }

    public final void onOptionZeroClick(View view) {
        if (DoubleTapGuard.isFastClick(binding.confirmButton.getId())) {
            return;
        }

        showGasDialog(0);
    }

    /**
     * Rewrites the detail rows into a shareable form, captures fifthRow as a bitmap, shares it
     * with a watermark and dismisses. It runs only when the permission request reported true;
     * ready is unboxed, so a null Boolean throws NullPointerException. The close and back images
     * and bottomLayout are hidden first.
     */
    public final void shareScreenshot(BaseActivity activity, Boolean ready) {
        if (!ready) {
            return;
        }
        showing = true;
        Log.i("dialog", "y = " + getWindow().getAttributes().y);

        binding.closeImage.setVisibility(View.INVISIBLE);
        binding.backImage.setVisibility(View.INVISIBLE);

        binding.bottomLayout.setVisibility(View.GONE);
        // The own side prints the contract wallet ENS when there is one, else the checksummed
        // current wallet address.
        String addr = AccountUtils.getContractWalletEns(activity);
        if (TextChecks.isEmpty(addr)) {
            addr = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(activity));
        }

        // The sides follow isIncoming: incoming puts the counterparty in titleText and the own
        // address in feeText, outgoing the reverse; each side gets the full checksummed address
        // instead of a display name.
        if (isIncoming) {
            binding.feeText.setText(addr);
            binding.feeText.append(buildSuffixForType(valueType));
            binding.titleText.setText(
                    AccountUtils.toChecksumAddress(counterpartyAddress));
            binding.titleText.append(buildSuffixForType(amountType));
        } else {
            binding.titleText.setText(addr);
            binding.titleText.append(buildSuffixForType(amountType));
            binding.feeText.setText(
                    AccountUtils.toChecksumAddress(counterpartyAddress));
            binding.feeText.append(buildSuffixForType(valueType));
        }
        binding.titleText.setTextColor(AppResources.getColor(2131099836));
        binding.feeText.setTextColor(AppResources.getColor(2131099836));

        // Restores the full hash in place of the shortened one renderActivity put in fromText;
        // with no hash the row keeps its earlier text.
        if (TextChecks.isNotEmpty(txHash)) {
            binding.fromText.setText(txHash);
        }
        binding.fromText.setTextColor(AppResources.getColor(2131099836));
        binding.fifthRow.setVisibility(View.INVISIBLE);

        // The capture is posted to this thread's looper with a 20 ms delay, so it runs after this
        // method returns and after the text changes above; dismiss runs only after the share call.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ShareImageUtils.shareBitmap(
                                context,
                                ShareImageUtils.addWatermark(
                                        context, captureBitmap(binding.fifthRow)));
                        dismiss();
                    }
                },
                20L);
    }

    /**
     * Asks for storage permission and passes the granted flag to shareScreenshot through an
     * RxUtils subscriber.
     */
    public final void onShareClick(BaseActivity activity, View view) {
        ShareImageUtils.requestStoragePermission(activity)
                .G(RxUtils.createSubscriber(ready -> shareScreenshot(activity, ready)));
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Opens an explorer page for the transaction in DefaultWebViewActivity, then dismisses. v is
     * the object renderActivity received, which the setters also store in activityData, so
     * v.txHash and the activityData fields describe the same record. Records with extra.localData
     * set return early without opening anything.
     */
    public final void openTxExplorer(GetActivitiesResponse.GetActivitiesResponseData v, View view) {
        if (activityData.extra != null && activityData.extra.localData) {
            return;
        }
        String url = LocaleHelper.getExplorerUrl(getContext()) + "tx/";
        boolean isLayer2 = (amountType == 2);

        // && binds tighter than ||, so this reads as (type 1005 with FAST_WITHDRAWAL) or not layer
        // 2, and withdrawalType is only read when the type is 1005. Both cases get the plain link:
        // explorer base, "tx/", then the hash.
        if (activityData.hebaoTxType == 1005 && activityData.withdrawalType.equalsIgnoreCase("FAST_WITHDRAWAL") || !isLayer2) {
            url = url + v.txHash;
        } else {
            // Layer-2 links need both storageId and tokenId; without them nothing opens, and
            // renderTransactionDetails recolours fromText for the same condition.
            if (TextChecks.isEmpty(activityData.storageId) || TextChecks.isEmpty(activityData.tokenId)) {
                return;
            }
            // The link joins hash, kind, account id, token id and storage id with "-": hash 0xab,
            // type 1003, account 12, token 1, storage 5 gives tx/0xab-transfer-12-1-5 after the
            // layer-2 explorer base. Types other than 1003, 1004 and 1005 add no kind segment,
            // giving tx/0xab-12-1-5.
            String quanolioTxUrl = LocaleHelper.getLayer2ExplorerUrl() + "tx/";
            quanolioTxUrl = quanolioTxUrl + v.txHash + "-";
            if (activityData.hebaoTxType == 1003) {
                quanolioTxUrl = quanolioTxUrl + "transfer-";
            } else if (activityData.hebaoTxType == 1005) {
                quanolioTxUrl = quanolioTxUrl + "withdraw-";
            } else if (activityData.hebaoTxType == 1004) {
                quanolioTxUrl = quanolioTxUrl + "deposit-";
            }
            // Falls back to the account id from AccountStore.getAccount(context) when the record's own id fails
            // TextChecks.isNonZero.
            if (TextChecks.isNonZero(activityData.accountId)) {
                quanolioTxUrl = quanolioTxUrl + activityData.accountId + "-";
            } else {
                quanolioTxUrl = quanolioTxUrl + AccountStore.getAccount(context).accountId + "-";
            }
            quanolioTxUrl = quanolioTxUrl + activityData.tokenId + "-";
            quanolioTxUrl = quanolioTxUrl + activityData.storageId;
            url = quanolioTxUrl;
        }

        ((BaseActivity) this.context).getRouter().d("url", url);
        ((BaseActivity) this.context).getRouter().i(DefaultWebViewActivity.class);
        dismiss();
    }

    public final void onNameClick(View view) {
        openAddressAction();
    }

    public final void onToAddressClick(View view) {
        openAddressAction();
    }

    /**
     * DoubleTapGuard.isFastClick is called here without an id, unlike the bottom buttons. Acts
     * only on records carrying userOperationDatas and always asks for a cancel.
     */
    public final void onCancelClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        if (activityData.extra != null
                && activityData.extra.userOperationDatas != null) {
            cancelUserOperation(true);
        }
    }

    /**
     * Same guard and precondition as onCancelClick, but passes the record's own isCancel flag, so
     * speeding up a cancel record resubmits it as a cancel.
     */
    public final void onSpeedUpClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        if (activityData.extra != null
                && activityData.extra.userOperationDatas != null) {
            cancelUserOperation(activityData.isCancel);
        }
    }

    /**
     * Starts a new transfer prefilled from this record; it is reached from the cancelButton that
     * showEmptyTransferAction relabels. When AccountManager2.getInstance(...).I() is false, a hint
     * is shown and nothing else happens.
     */
    public final void onTransferClick(
            GetActivitiesResponse.GetActivitiesResponseData activity,
            WalletScreenHelper.i guardianDisplay,
            String toFormatString,
            View v) {
        // When lia.L0 holds, control goes to SecurityManager.showSecurityDialog and no transfer is prepared.
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog((BaseActivity) context);
            return;
        }

        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(2131888002));
            return;
        }

        TransferData data = new TransferData();
        data.from = activity.from;
        data.to = activity.to;

        // String.split treats toFormatString as a regular expression. guardianDisplay.e holds the
        // two sides around that separator; a side equal to the layer-1 full name becomes "l1",
        // anything else "l2".
        String[] strArrays = guardianDisplay.e.split(toFormatString);
        if (strArrays[0].equals(AppResources.getLayer1FullName())) {
            data.fromType = "l1";
        } else {
            data.fromType = "l2";
        }

        if (strArrays[1].equals(AppResources.getLayer1FullName())) {
            data.toType = "l1";
        } else {
            data.toType = "l2";
        }

        // hintText reads like "-10 USDC", so splitting on the separator " " gives "-10" and
        // "USDC", and index 1 is the symbol. Text without the separator leaves token and
        // tokenAddress unset.
        String token = binding.hintText.getText().toString();
        if (token.contains(separator)) {
            token = token.split(separator)[1];
            data.token = token;
            // Layer-1 addresses come from Layer1Tokens and layer-2 addresses from SharedTokenManager, keyed by the symbol.
            if (data.fromType.equalsIgnoreCase("l1")) {
                data.tokenAddress =
                        Layer1Tokens.getInstance(APP.getInstance()).r(data.token);
            } else {
                data.tokenAddress =
                        SharedTokenManager.getShared(APP.getInstance()).d(data.token);
            }
        }

        // FeeCache.openTransfer receives the data before dismiss closes this dialog.
        FeeCache.openTransfer((BaseActivity) context, data);
        dismiss();
    }

    public final boolean isClickable() {
        return clickable;
    }

    /**
     * Rebuilds the original transaction for TransferActivity with one fixed gas option at the gas
     * price the user chose. The option is stored in the static WalletScreenHelper.c_3 and WalletScreenHelper.d_3 before the
     * route is opened.
     */
    public void openTransferActivity(boolean isCancel, String gasPrice) {
        // gasLimit comes from the original raw transaction, so rawTxData must be present for this
        // method.
        String gasLimit = activityData.extra.rawTxData.gasLimit;
        List<GetGasSettingResponse.GasSetting> gasSettings = new ArrayList<>();
        WalletScreenHelper.c_3 = GetGasSettingResponse.builder().build();
        WalletScreenHelper.c_3.needPay = true;
        WalletScreenHelper.c_3.feeIndex = 0;
        GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
        WalletScreenHelper.c_3.needPay = true;
        gasSetting.gasPrice = gasPrice;
        // The fee is gasPrice times gasLimit: price 20000000000 and limit 50000 give feeInWei
        // 1000000000000000.
        gasSetting.feeInWei = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit));
        gasSetting.symbol = "ETH";
        gasSetting.gasToken = "0x0000000000000000000000000000000000000000";
        gasSetting.feeInEther =
                new BigDecimal(Layer1Tokens.getInstance(APP.getInstance())
                        .i("ETH", gasSetting.feeInWei));
        // maxGasPrice doubles the price, so 20000000000 becomes "40000000000"; BigInteger needs an
        // integer string, so a price with decimals throws NumberFormatException here even though
        // the BigDecimal steps above accept it.
        gasSetting.maxGasPrice = new BigInteger(gasPrice).multiply(new BigInteger("2")).toString();
        gasSetting.userSetGasPrice = new BigDecimal(gasPrice);
        gasSetting.gasLimit = gasLimit;
        gasSetting.userSetGasLimit = new BigDecimal(gasLimit);
        int decimal = TokenManager.getPrecisionBySymbol(gasSetting.gasToken);

        // feeInEther is rounded up, never down, to the precision of the gas token before trailing
        // zeros are stripped: 0.0012341 at 4 places becomes 0.0013.
        gasSetting.feeShown = new BigDecimal(TextChecks.stripZeros(gasSetting.feeInEther.setScale(decimal, RoundingMode.UP).toPlainString()));
        String amount = gasSetting.feeShown.toPlainString();
        amount = Amounts.plainFee(amount, decimal);
        gasSetting.feeShownFormat = amount;
        gasSetting.feeShownLayer =
                amount + " " + gasSetting.symbol + AppResources.getLayerSuffix(true);

        // BalanceRepository decides balanceEnough for the fee in wei against the same fixed token
        // address used as gasToken, and the result is copied to c_3 below.
        gasSetting.balanceEnough =
                BalanceRepository.get(APP.getInstance()).B(
                        APP.getInstance(), "0x0000000000000000000000000000000000000000",
                        gasSetting.feeInWei);
        gasSettings.add(gasSetting);
        WalletScreenHelper.c_3.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
        WalletScreenHelper.c_3.gasSetting.gasSettings = gasSettings;
        WalletScreenHelper.c_3.balanceEnough = gasSetting.balanceEnough;
        // WalletScreenHelper.d_3 is the same object placed in gasSettings, so the later cancel branch changes
        // that listed option too.
        WalletScreenHelper.d_3 = gasSetting;

        // Rebuilds the original transaction: sender, call data, value, token and recipient come
        // from activityData, and amount converts value with 18 decimals through Layer1Tokens.o.
        TransferData from = new TransferData();

        from.from = activityData.from;
        from.data = activityData.extra.rawTxData.data;
        from.value = activityData.value;
        from.tokenAddress = activityData.tokenAddress;
        from.token = Layer1Tokens.getInstance(APP.getInstance()).v(activityData.tokenAddress);
        from.to = activityData.to;
        from.amount = Layer1Tokens.getInstance(APP.getInstance()).o(18,
                from.value);

        from.fromType = "L1";
        from.toType = "L1";
        // Type 102 marks the destination as layer 2; every other type keeps "L1" on both sides.
        if (activityData.hebaoTxType == 102) {
            from.toType = "L2";
        }
        from.rawTo = activityData.to;
        from.rawValue = activityData.value;
        // rawTo and rawValue default to the record's own to and value and are replaced by the raw
        // transaction's when TextChecks.isNotEmpty accepts rawTxData.
        if (TextChecks.isNotEmpty(activityData.extra.rawTxData)) {
            from.rawTo = activityData.extra.rawTxData.to;
            from.rawValue = activityData.extra.rawTxData.value;
        }
        // A cancel replaces the payload with a zero-value send from the wallet to itself with
        // empty call data "0x" and sets the gas limit of d_3 to 21000.
        if (isCancel) {
            from.token = "ETH";
            from.tokenAddress = "0x0000000000000000000000000000000000000000";
            from.to = from.from;
            from.rawTo = from.from;
            from.rawValue = "0";
            from.data = "0x";
            from.toType = "L1";
            from.amount = "0";
            WalletScreenHelper.d_3.gasLimit = "21000";
        }

        // amountTotal is filled only when BalanceRepository has a balance entry for the token
        // address; otherwise it stays unset.
        BalanceWallet b =
                BalanceRepository.get(APP.getInstance())
                        .Z(from.tokenAddress);
        if (b != null) {
            from.amountTotal = Layer1Tokens.getInstance(getContext()).o(b.decimals,
                    b.valueString);
        }

        from.rawTx = true;

        from.isSetAmount = true;
        // The original nonce goes into the new data, and titleType is 7 for a cancel and 8
        // otherwise.
        from.nonce = activityData.extra.nonce;
        from.titleType = isCancel ? 7 : 8;
        ((BaseActivity) context).getRouter().c("data", from);
        ((BaseActivity) context).getRouter().i(TransferActivity.class);
    }

    /**
     * Marks the record as outgoing and fills both rows: titleText gets the own-side layer name for
     * addrLayer, and feeText the counterparty name with the amountLayer suffix. When
     * WalletScreenHelper.isCurrentWalletAddress matches, displayAddress keeps its earlier value.
     */
    public final void showOutgoingInfo(String address, String ens, String addrLayer, String amountLayer) {
        isIncoming = false;
        counterpartyAddress = address;
        ensName = ens;
        binding.secondRow.setVisibility(View.VISIBLE);
        // Addresses matching WalletScreenHelper.isCurrentWalletAddress get a fixed label instead of an address and turn off address
        // clicks.
        if (WalletScreenHelper.isCurrentWalletAddress(address)) {
            clickable = false;

            if ("L1".equalsIgnoreCase(amountLayer)) {
                binding.feeText.setText(AppResources.getLayer1Name());
            } else {
                binding.feeText.setText(AppResources.getLayer2Name());
            }
        } else {
            binding.feeText.setText(
                    WalletScreenHelper.getCounterpartyName(activityData, AccountUtils.toChecksumAddress(address), true));
            binding.feeText.append(buildSuffixForLayer(amountLayer));
            displayAddress = AccountUtils.toChecksumAddress(address);
        }

        binding.firstRow.setVisibility(View.VISIBLE);
        if ("L1".equalsIgnoreCase(addrLayer)) {
            binding.titleText.setText(AppResources.getLayer1Name());
        } else {
            binding.titleText.setText(AppResources.getLayer2Name());
        }
    }

    /**
     * Incoming counterpart of showOutgoingInfo: titleText gets the counterparty with the addrLayer
     * suffix and feeText the own-side name for amountLayer, so in both methods addrLayer belongs
     * to titleText and amountLayer to feeText.
     */
    public final void showIncomingInfo(String address, String ens, String addrLayer, String amountLayer) {
        isIncoming = true;
        counterpartyAddress = address;
        ensName = ens;
        binding.secondRow.setVisibility(View.VISIBLE);
        // A counterparty that is the current wallet makes this a self transfer: isIncoming flips
        // back to false, clicks turn off, and titleText shows a layer name for addrLayer instead
        // of an address.
        if (WalletScreenHelper.isCurrentWalletAddress(address)) {
            isIncoming = false;
            clickable = false;

            if ("L1".equalsIgnoreCase(addrLayer)) {
                binding.titleText.setText(AppResources.getLayer1Name());
            } else {
                binding.titleText.setText(AppResources.getLayer2Name());
            }
        } else {
            binding.titleText.setText(
                    WalletScreenHelper.getCounterpartyName(activityData, AccountUtils.toChecksumAddress(address), true));
            binding.titleText.append(buildSuffixForLayer(addrLayer));
            displayAddress = AccountUtils.toChecksumAddress(address);
        }
        binding.firstRow.setVisibility(View.VISIBLE);

        if ("L1".equalsIgnoreCase(amountLayer)) {
            binding.feeText.setText(AppResources.getLayer1Name());
        } else {
            binding.feeText.setText(AppResources.getLayer2Name());
        }
    }

    /**
     * Fills amount, direction and rows from the record's type after renderActivity has set the
     * common rows and a first direction; any case may overwrite those rows, isIncoming and
     * counterpartyAddress. Returns at once when activityData is null.
     */
    public final void renderTransactionDetails() {
        if (activityData == null) {
            return;
        }
        // Resets both suffix selectors, so types that set neither get no suffix in shareScreenshot
        // and the plain link in openTxExplorer.
        amountType = 0;
        valueType = 0;
        // Any Exception in this block, from JSON parsing, ABI decoding, substring or a list index,
        // hides hintText and is only printed; rows set before the failure stay, and the check
        // after the catch still runs.
        try {
            String to = activityData.to;
            String from = activityData.from;

            // Default token address for cases that find none, such as 504 always and 501 when
            // businessData has no token.
            String tokenAddress = "0x0000000000000000000000000000000000000000";

            // A non-empty type after the switch marks a label-only record handled below it; the
            // amount cases leave it empty.
            String type = "";
            switch (activityData.hebaoTxType) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 34:
                case 35:
                case 52:
                case 53:
                case 54:
                case 58:
                case 59:
                case 60:
                    type = AppResources.getString(2131887230);
                    break;

                case 8:
                case 9:
                    type = AppResources.getString(2131888621);
                    break;

                case 10:
                case 11:
                case 36:
                case 37:
                    // Uses isIncoming as left by the direction step of renderActivity.
                    type = isIncoming
                            ? AppResources.getString(2131887938)
                            : AppResources.getString(2131887937);
                    break;

                case 26:
                case 27:
                    type = AppResources.getString(2131887938);
                    // pending leads to a fixed title and sends address taps to the OfficialGuardianDialog dialog.
                    pending = true;
                    isIncoming = true;
                    break;

                // Plain transfers: token, to, from and amount come from businessData JSON when
                // data and businessData are both non-empty and businessData is not "{}", and a
                // missing amount key reads as "0". Otherwise the record's own to, tokenAddress and
                // value are used and from stays the record's sender.
                case 1:
                case 12:
                case 70:
                case 100:
                case 101: {
                    amountType = 1;
                    valueType = 1;
                    binding.hintText.setVisibility(View.VISIBLE);
                    String amount;
                    if (TextChecks.isNotEmpty(activityData.data) && TextChecks.isNotEmpty(activityData.businessData)
                            && !"{}".equalsIgnoreCase(activityData.businessData)) {
                        JSONObject jsonObject = new JSONObject(activityData.businessData);
                        if (jsonObject.has("token")) {
                            tokenAddress = jsonObject.getString("token");
                        }

                        if (jsonObject.has("to")) {
                            to = jsonObject.getString("to");
                        }
                        if (jsonObject.has("from")) {
                            from = jsonObject.getString("from");
                        }
                        if (jsonObject.has("amount")) {
                            amount = jsonObject.getString("amount");
                        } else {
                            amount = "0";
                        }
                    } else {
                        to = activityData.to;
                        tokenAddress = activityData.tokenAddress;
                        amount = activityData.value;
                    }

                    String token = Layer1Tokens.getInstance(context).v(tokenAddress);
                    String value = TextChecks.stripZeros(Layer1Tokens.getInstance(context).q(tokenAddress, amount));
                    // Direction is decided by the recipient alone: a recipient matching the
                    // current wallet shows the sender with "+", otherwise the recipient with "-",
                    // for example "-" + value + " USDC" once the symbol is uppercased.
                    if (isSelfAddress(to)) {
                        binding.feeText.setText(AppResources.getLayer1Name());
                        binding.titleText.setText(WalletScreenHelper.getCounterpartyName(activityData, from, true));
                        binding.titleText.append(buildSuffixForLayer("L1"));
                        displayAddress = from;
                        counterpartyAddress = from;
                        binding.hintText.setText("+" + value + separator + token.toUpperCase());
                    } else {
                        binding.titleText.setText(AppResources.getLayer1Name());
                        binding.feeText.setText(WalletScreenHelper.getCounterpartyName(activityData, to, true));
                        binding.feeText.append(buildSuffixForLayer("L1"));
                        displayAddress = to;
                        counterpartyAddress = to;
                        binding.hintText.setText("-" + value + separator + token.toUpperCase());
                    }
                    // For wallets AccountUtils.isSmartWallet rejects, a contract call whose
                    // erc20Transfer passes TextChecks.isEmpty hides both rows and the amount.
                    if (!AccountUtils.isSmartWallet(APP.getInstance())) {
                        GetActivitiesResponse.ExtraData extra = activityData.extra;
                        if (extra.isCallContract && TextChecks.isEmpty(extra.erc20Transfer)) {
                            binding.secondRow.setVisibility(View.GONE);
                            binding.firstRow.setVisibility(View.GONE);
                            binding.hintText.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

                // These types give the own side a layer-2 suffix through valueType 2.
                // counterpartyAddress starts as the current wallet, and decoding may replace it
                // with the address found in the call.
                case 14:
                case 102:
                case 202:
                case 1004: {
                    amountType = 1;
                    valueType = 2;
                    counterpartyAddress = CurrentWalletState.getCurrentWalletAddress(getContext());
                    binding.hintText.setVisibility(View.VISIBLE);
                    String symbol;
                    String value;
                    // When businessData fails TextChecks.isEmpty, the amount is decoded from call data. The
                    // paths differ by lia.P0 and lia.F0 and read different argument positions of
                    // the decoded call.
                    if (TextChecks.isEmpty(activityData.businessData)) {
                        // Smart wallets without businessData take the symbol from data and the
                        // value as stored, without conversion.
                        if (AccountUtils.isSmartWallet(APP.getInstance())) {
                            symbol = activityData.data;
                            value = activityData.value;
                        } else {
                            // Other wallets convert value with the token's decimals and round up
                            // to 6 places, so 0.1234561 becomes 0.123457.
                            value = new BigDecimal(Layer1Tokens.getInstance(context).q(activityData.tokenAddress, activityData.value))
                                    .setScale(6, RoundingMode.UP).toString();
                            symbol = Layer1Tokens.getInstance(context).v(activityData.tokenAddress);
                        }
                    } else {
                        String tokenAddr;
                        String amount;
                        if (AccountUtils.isSmartWallet(APP.getInstance())) {
                            String decodedData;
                            if (TextChecks.isNotEmpty(activityData.businessData)) {
                                JSONObject jsonObject = new JSONObject(activityData.businessData);
                                if (jsonObject.has("data")) {
                                    decodedData = jsonObject.getString("data");
                                } else {
                                    decodedData = "";
                                }
                            } else if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                                // cleanHexPrefix removes "0x" and substring(8) drops the 8 hex
                                // digits of the 4-byte function selector, leaving the encoded
                                // arguments; the newer decode takes the inner call bytes from
                                // position 2, the older one from position 3.
                                decodedData = Numeric.toHexString((byte[]) ((Type)
                                        new MetaTxModuleManager(APP.getInstance())
                                                .decodeDappCallContract20(
                                                        Numeric.cleanHexPrefix(activityData.data).substring(8))
                                                .get(2))
                                        .getValue());
                            } else {
                                decodedData = Numeric.toHexString((byte[]) ((Type)
                                        new MetaTxModuleManager(APP.getInstance())
                                                .decodeDappCallContract(
                                                        Numeric.cleanHexPrefix(activityData.data).substring(8))
                                                .get(3))
                                        .getValue());
                            }

                            // The inner call keeps its "0x" prefix, so its selector spans 10
                            // characters and substring(10) leaves the arguments. This prefix
                            // decodes with counterparty, token and amount at positions 1, 2 and 3;
                            // other inner calls decode with token at 0 and amount at 1 and keep
                            // the current wallet as counterparty.
                            if (decodedData.startsWith("0xb1a417f4")) {
                                List<Type> decodeResult =
                                        new MetaTxModuleManager(APP.getInstance())
                                                .decodeContract3d6Deposit(decodedData.substring(10));
                                counterpartyAddress = decodeResult.get(1).toString();
                                tokenAddr = decodeResult.get(2).toString();
                                amount = decodeResult.get(3).getValue().toString();
                            } else {
                                List<Type> decodeResult =
                                        new MetaTxModuleManager(APP.getInstance())
                                                .decodeContractDeposit(decodedData.substring(10));
                                tokenAddr = decodeResult.get(0).toString();
                                amount = decodeResult.get(1).getValue().toString();
                            }
                        } else {
                            // Non-smart wallets decode the raw transaction's call data directly,
                            // with the same positions as the prefixed smart-wallet case.
                            List<Type> decodeResult =
                                    new MetaTxModuleManager(APP.getInstance())
                                            .decodeContract3d6Deposit(
                                                    Numeric.cleanHexPrefix(activityData.extra.rawTxData.data)
                                                            .substring(8));
                            counterpartyAddress = decodeResult.get(1).toString();
                            tokenAddr = decodeResult.get(2).toString();
                            amount = decodeResult.get(3).getValue().toString();
                        }
                        symbol = Layer1Tokens.getInstance(context).v(tokenAddr);
                        value = Layer1Tokens.getInstance(APP.getInstance()).q(tokenAddr, amount);
                    }

                    // Unlike the plain transfer cases, this amount carries no sign.
                    binding.hintText.setText(TextChecks.stripZeros(value) + separator + symbol.toUpperCase());

                    // Three outcomes: sender and counterparty both own gives fixed layer names and
                    // no clicks; an own sender gives an outgoing row and an own counterparty an
                    // incoming one; neither leaves the rows from renderActivity.
                    if (TextChecks.isNotEmpty(activityData.from)
                            && isSelfAddress(activityData.from)
                            && TextChecks.isNotEmpty(counterpartyAddress) && isSelfAddress(counterpartyAddress)) {
                        binding.titleText.setText(AppResources.getLayer1Name());
                        binding.feeText.setText(AppResources.getLayer2Name());
                        clickable = false;
                    } else if (TextChecks.isNotEmpty(activityData.from)
                            && isSelfAddress(activityData.from)) {
                        showOutgoingInfo(counterpartyAddress, activityData.ens, "L1", "L2");
                    } else if (TextChecks.isNotEmpty(counterpartyAddress) && isSelfAddress(counterpartyAddress)) {
                        showIncomingInfo(activityData.from, activityData.ens, "L1", "L2");
                    }
                    break;
                }

                case 15:
                case 1005: {
                    // The title side gets a layer-2 suffix, so openTxExplorer builds a layer-2
                    // link unless the record is a fast withdrawal. counterpartyAddress first holds
                    // the contract wallet ENS, and showOutgoingInfo or showIncomingInfo replace it
                    // when either side is the current wallet.
                    amountType = 2;
                    valueType = 1;
                    counterpartyAddress = AccountUtils.getContractWalletEns(getContext());
                    String symbol;
                    String value;
                    if (TextChecks.isEmpty(activityData.businessData)) {
                        symbol = activityData.data;
                        value = activityData.value;
                    } else {
                        // Argument 3 of the outer call holds the inner call bytes; after its
                        // 10-character selector the withdraw decode gives the token at 0 and the
                        // amount at 1.
                        List<Type> decoded =
                                new MetaTxModuleManager(APP.getInstance())
                                        .decodeDappCallContract(
                                                Numeric.cleanHexPrefix(activityData.data).substring(8));
                        List<Type> decoded2 =
                                new MetaTxModuleManager(APP.getInstance())
                                        .decodeContractWithdraw(
                                                Numeric.toHexString((byte[]) decoded.get(3).getValue())
                                                        .substring(10));
                        String tokenAddr = decoded2.get(0).toString();
                        symbol = Layer1Tokens.getInstance(context).v(tokenAddr);
                        value = Layer1Tokens.getInstance(context).q(tokenAddr, decoded2.get(1).getValue().toString());
                    }
                    binding.hintText.setText(TextChecks.stripZeros(value) + separator + symbol.toUpperCase());

                    if (TextChecks.isNotEmpty(activityData.from)
                            && isSelfAddress(activityData.from)) {
                        showOutgoingInfo(activityData.to, activityData.ens, "L2", "L1");
                    } else if (TextChecks.isNotEmpty(activityData.to)
                            && isSelfAddress(activityData.to)) {
                        showIncomingInfo(activityData.from, activityData.ens, "L2", "L1");
                    }
                    break;
                }

                case 17: {
                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                    String quota;
                    // On WalletNetWorkType.Arbitrum the quota is argument 0 of the decoded call,
                    // elsewhere argument 1; both rows stay hidden for this type.
                    if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                        quota =
                                ((Type) new MetaTxModuleManager(APP.getInstance())
                                        .decodeChangeDailyQuota(
                                                Numeric.cleanHexPrefix(activityData.data).substring(8))
                                        .get(0))
                                        .getValue()
                                        .toString();
                    } else {
                        quota =
                                ((Type) new MetaTxModuleManager(APP.getInstance())
                                        .decodeChangeDailyQuota(
                                                Numeric.cleanHexPrefix(activityData.data).substring(8))
                                        .get(1))
                                        .getValue()
                                        .toString();
                    }
                    // The quota equal to DailyLimitManager.f gets its own label and no amount.
                    if (quota.equalsIgnoreCase(DailyLimitManager.f.toString())) {
                        binding.actionText.setText(AppResources.getString(2131886712));
                        binding.hintText.setVisibility(View.GONE);
                    } else {
                        // Other quotas are converted with 18 decimals and formatted to the
                        // precision TokenManager gives for "LRC".
                        String amount1 =
                                Amounts.formatPrice(
                                        Layer1Tokens.getInstance(context).o(18, quota),
                                        TokenManager.getPrecisionBySymbol("LRC"));
                        binding.hintText.setText(amount1 + separator + "ETH");
                    }
                    break;
                }

                case 18: {
                    amountType = 1;
                    valueType = 1;
                    binding.hintText.setVisibility(View.VISIBLE);
                    // JSONObject.get throws JSONException for a missing key, so a businessData
                    // without token, to or amount ends in the catch block with hintText hidden.
                    JSONObject jsonObject = new JSONObject(activityData.businessData);
                    String tokenAddr = (String) jsonObject.get("token");
                    String toAddress = (String) jsonObject.get("to");
                    String symbol = Layer1Tokens.getInstance(context).v(tokenAddr);
                    String amount1 =
                            Amounts.formatPrice(
                                    Layer1Tokens.getInstance(context).q(tokenAddr, (String) jsonObject.get("amount")),
                                    TokenManager.getPrecisionBySymbol(symbol));
                    binding.hintText.setText(amount1 + symbol.toUpperCase());
                    // Same direction rule as the plain transfer case: an own recipient shows the
                    // sender with "+", otherwise the recipient with "-".
                    if (isSelfAddress(toAddress)) {
                        binding.feeText.setText(AppResources.getLayer1Name());
                        binding.titleText.setText(WalletScreenHelper.getCounterpartyName(activityData, activityData.from, true));
                        binding.titleText.append(buildSuffixForLayer("L1"));
                        displayAddress = activityData.from;
                        counterpartyAddress = activityData.from;
                        binding.hintText.setText("+" + amount1 + separator + symbol.toUpperCase());
                    } else {
                        binding.titleText.setText(AppResources.getLayer1Name());
                        binding.feeText.setText(WalletScreenHelper.getCounterpartyName(activityData, toAddress, true));
                        binding.feeText.append(buildSuffixForLayer("L1"));
                        displayAddress = toAddress;
                        counterpartyAddress = toAddress;
                        binding.hintText.setText("-" + amount1 + separator + symbol.toUpperCase());
                    }
                    break;
                }

                case 29: {
                    amountType = 1;
                    valueType = 2;
                    counterpartyAddress = AccountUtils.getContractWalletEns(getContext());
                    binding.hintText.setVisibility(View.VISIBLE);
                    // Approve-then-call positions: token at 1, call target at 2, inner call bytes
                    // at 5; the inner deposit call gives the amount at 1, converted through
                    // Layer1Tokens.p keyed by symbol rather than address.
                    List<Type> decoded =
                            new MetaTxModuleManager(APP.getInstance())
                                    .decodeDappApproveThenCallContract(
                                            Numeric.cleanHexPrefix(activityData.data).substring(8));
                    String target = decoded.get(2).toString();
                    List<Type> decoded2 =
                            new MetaTxModuleManager(APP.getInstance())
                                    .decodeContractDeposit(
                                            Numeric.toHexString((byte[]) decoded.get(5).getValue())
                                                    .substring(10));
                    String tokenAddr = decoded.get(1).toString();
                    String symbol = Layer1Tokens.getInstance(context).v(tokenAddr);
                    String amount1 =
                            Amounts.formatPrice(
                                    Layer1Tokens.getInstance(context).p(symbol, decoded2.get(1).getValue().toString()),
                                    TokenManager.getPrecisionBySymbol(symbol));
                    binding.hintText.setText(amount1 + symbol);
                    // When the target equals ExchangeContracts.get(context).j(), the rows show fixed labels and an
                    // incoming sign, and the case ends before the outgoing address is set.
                    if (target.compareToIgnoreCase(ExchangeContracts.get(context).j()) == 0) {
                        binding.feeText.setText(AppResources.getLayer2Name());
                        binding.titleText.setText(AppResources.getLayer1Name());
                        binding.hintText.setText("+" + amount1 + separator + symbol);
                        break;
                    }
                    // For other targets only displayAddress takes the target; counterpartyAddress
                    // keeps the contract wallet ENS set at the start of this case.
                    binding.titleText.setText(AppResources.getLayer1Name());
                    amountType = 1;
                    binding.feeText.setText(WalletScreenHelper.getCounterpartyName(activityData, target, true));
                    binding.feeText.append(buildSuffixForLayer("L2"));
                    displayAddress = target;
                    binding.hintText.setText("-" + amount1 + separator + symbol);
                    break;
                }

                case 30: {
                    amountType = 1;
                    valueType = 1;
                    // Argument 3 of the outer call is the inner call, and its prefix picks the
                    // display: the decodeLrcStake prefix shows "-" and the decodeLrcWithdraw
                    // prefix "+", both converted with 18 decimals to the "LRC" precision. After
                    // the branches both rows are hidden for every prefix, and hintText stays
                    // visible only for those two.
                    String decoded =
                            Numeric.toHexString(
                                    (byte[]) ((Type) new MetaTxModuleManager(APP.getInstance())
                                            .decodeDappCallContract(
                                                    Numeric.cleanHexPrefix(activityData.data).substring(8))
                                            .get(3))
                                            .getValue());

                    if (decoded.startsWith("0xa694fc3a")) {
                        binding.hintText.setVisibility(View.VISIBLE);

                        List<Type> decoded2 =
                                new MetaTxModuleManager(APP.getInstance())
                                        .decodeLrcStake(decoded.substring(10));
                        String amount1 =
                                Amounts.formatPrice(
                                        Layer1Tokens.getInstance(context).o(18, decoded2.get(0).getValue().toString()),
                                        TokenManager.getPrecisionBySymbol("LRC"));

                        binding.hintText.setText("-" + amount1 + separator + "LRC");
                    } else if (decoded.startsWith("0x2e1a7d4d")) {
                        binding.hintText.setVisibility(View.VISIBLE);

                        List<Type> decoded2 =
                                new MetaTxModuleManager(APP.getInstance())
                                        .decodeLrcWithdraw(decoded.substring(10));
                        String amount1 =
                                Amounts.formatPrice(
                                        Layer1Tokens.getInstance(context).o(18, decoded2.get(0).getValue().toString()),
                                        TokenManager.getPrecisionBySymbol("LRC"));

                        binding.hintText.setText("+" + amount1 + separator + "LRC");
                    } else if (decoded.startsWith("0x4e71d92d")) {
                        binding.hintText.setVisibility(View.GONE);
                        binding.secondRow.setVisibility(View.GONE);
                        binding.firstRow.setVisibility(View.GONE);
                    } else {
                        binding.secondRow.setVisibility(View.GONE);
                        binding.firstRow.setVisibility(View.GONE);
                        binding.hintText.setVisibility(View.GONE);
                    }
                    if (!decoded.startsWith("0xa694fc3a") && !decoded.startsWith("0x2e1a7d4d")) {
                        binding.hintText.setVisibility(View.GONE);
                    }
                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                    break;
                }

                case 31: {
                    amountType = 1;
                    valueType = 1;
                    // Argument 5 of the approve-then-call is the inner call; only the stake prefix
                    // shows an amount, with "-", and both rows end hidden.
                    String decoded =
                            Numeric.toHexString(
                                    (byte[]) ((Type) new MetaTxModuleManager(APP.getInstance())
                                            .decodeDappApproveThenCallContract(
                                                    Numeric.cleanHexPrefix(activityData.data).substring(8))
                                            .get(5))
                                            .getValue());

                    if (decoded.startsWith("0xa694fc3a")) {
                        binding.hintText.setVisibility(View.VISIBLE);

                        List<Type> decoded2 =
                                new MetaTxModuleManager(APP.getInstance())
                                        .decodeLrcStake(decoded.substring(10));
                        String amount1 =
                                Amounts.formatPrice(
                                        Layer1Tokens.getInstance(context).o(18, decoded2.get(0).getValue().toString()),
                                        TokenManager.getPrecisionBySymbol("LRC"));

                        binding.hintText.setText("-" + amount1 + separator + "LRC");
                    } else {
                        binding.secondRow.setVisibility(View.GONE);
                        binding.firstRow.setVisibility(View.GONE);
                        binding.hintText.setVisibility(View.GONE);
                    }
                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                    break;
                }

                case 501: {
                    amountType = 1;
                    valueType = 1;
                    // The record's recipient becomes the counterparty before showOutgoingInfo
                    // reuses it below.
                    counterpartyAddress = to;
                    binding.hintText.setVisibility(View.VISIBLE);
                    // The amount stays "0" whenever businessData passes TextChecks.isEmpty.
                    String amount;
                    if (TextChecks.isEmpty(activityData.businessData)) {
                        if (AccountUtils.isSmartWallet(APP.getInstance())) {
                            String data = activityData.data;
                            String value = activityData.value;
                        }
                        amount = "0";
                    } else {
                        // With a dataExtract key the amount sits two levels down: dataExtract is a
                        // JSON string holding a "value" JSON string, which holds amount and token,
                        // and each level is parsed again. Without dataExtract, the top level gives
                        // tokenAddress and amountLocal. Missing keys read as "0" or keep the
                        // default token.
                        JSONObject jsonObject = new JSONObject(activityData.businessData);
                        if (jsonObject.has("dataExtract")) {
                            JSONObject dataExtract = new JSONObject(jsonObject.getString("dataExtract"));
                            if (dataExtract.has("value")) {
                                JSONObject valueObject = new JSONObject(dataExtract.getString("value"));
                                amount = valueObject.has("amount")
                                        ? valueObject.getString("amount") : "0";
                                if (valueObject.has("token")) {
                                    tokenAddress = valueObject.getString("token");
                                }
                            } else {
                                amount = "0";
                            }
                        } else {
                            if (jsonObject.has("tokenAddress")) {
                                tokenAddress = jsonObject.getString("tokenAddress");
                            }
                            if (jsonObject.has("amountLocal")) {
                                amount = jsonObject.getString("amountLocal");
                            } else {
                                amount = "0";
                            }
                        }
                    }
                    String symbol = Layer1Tokens.getInstance(context).v(tokenAddress);
                    String value = TextChecks.stripZeros(Layer1Tokens.getInstance(APP.getInstance()).q(tokenAddress, amount));
                    binding.hintText.setText(value + separator + symbol.toUpperCase());
                    // showOutgoingInfo fills the rows, then feeText is overwritten with a fixed
                    // text and colour, so the recipient's name is not printed.
                    showOutgoingInfo(counterpartyAddress, activityData.ens, "L1", "L1");
                    binding.feeText.setText(AppResources.getString(2131888735));
                    binding.feeText.setTextColor(AppResources.getColor(2131099836));
                    break;
                }

                case 504: {
                    amountType = 1;
                    valueType = 1;
                    counterpartyAddress = to;
                    binding.hintText.setVisibility(View.VISIBLE);
                    String amount;
                    if (TextChecks.isEmpty(activityData.businessData)) {
                        if (AccountUtils.isSmartWallet(APP.getInstance())) {
                            String data = activityData.data;
                            String value = activityData.value;
                        }
                        amount = "0";
                    } else {
                        // Only a top-level "value" key gives the amount, and the token is always
                        // the fixed default address.
                        JSONObject jsonObject = new JSONObject(activityData.businessData);
                        if (jsonObject.has("value")) {
                            amount = jsonObject.getString("value");
                        } else {
                            amount = "0";
                        }
                    }
                    String symbol = Layer1Tokens.getInstance(context)
                            .v("0x0000000000000000000000000000000000000000");
                    String value = TextChecks.stripZeros(Layer1Tokens.getInstance(APP.getInstance())
                            .q("0x0000000000000000000000000000000000000000", amount));
                    binding.hintText.setText(value + separator + symbol.toUpperCase());
                    showOutgoingInfo(counterpartyAddress, activityData.ens, "L1", "L1");
                    binding.feeText.setText(AppResources.getString(2131888735));
                    binding.feeText.setTextColor(AppResources.getColor(2131099836));
                    break;
                }

                case 1002:
                    amountType = 2;
                    valueType = 2;
                    // metaTxNonce "sell" in any letter case gives "-", any other value "+";
                    // activityData.data carries the symbol here and picks the decimal precision.
                    if ("sell".equalsIgnoreCase(activityData.metaTxNonce)) {
                        binding.hintText.setText("-"
                                + Amounts.formatPrice(activityData.value, TokenManager.getPrecisionBySymbol(activityData.data))
                                + separator + activityData.data);
                    } else {
                        binding.hintText.setText("+"
                                + Amounts.formatPrice(activityData.value, TokenManager.getPrecisionBySymbol(activityData.data))
                                + separator + activityData.data);
                    }
                    binding.hintText.setVisibility(View.VISIBLE);
                    break;

                case 1003:
                case 1010:
                    amountType = 2;
                    valueType = 2;
                    if ("sell".equalsIgnoreCase(activityData.metaTxNonce)) {
                        // The value is shown without decimal formatting from TokenManager.getPrecisionBySymbol, unlike type
                        // 1002.
                        binding.hintText.setText("-" + TextChecks.stripZeros(activityData.value)
                                + separator + activityData.data);
                    } else {
                        binding.hintText.setText("+" + TextChecks.stripZeros(activityData.value)
                                + separator + activityData.data);
                    }
                    binding.hintText.setVisibility(View.VISIBLE);
                    break;

                default:
                    type = AppResources.getString(2131887604);
                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                    binding.hintText.setVisibility(View.GONE);
                    break;
            }

            // Label-only records: hintText is hidden and one row stays, except type 37, which
            // hides both. An incoming record keeps the first row with the label in noteText and
            // the sender in titleText, or a fixed text when pending; an outgoing one keeps the
            // second row with the label in labelText and the recipient in feeText. Both set
            // counterpartyAddress from the record.
            if (TextChecks.isNotEmpty(type)) {
                binding.hintText.setVisibility(View.GONE);

                if (activityData.hebaoTxType == 37) {
                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                } else if (isIncoming) {
                    binding.secondRow.setVisibility(View.GONE);
                    binding.noteText.setText(type);
                    if (pending) {
                        binding.titleText.setText(AppResources.getString(2131887839));
                    } else {
                        binding.titleText.setText(
                                WalletScreenHelper.getCounterpartyName(activityData, activityData.from, true));
                    }
                    displayAddress = activityData.from;
                    counterpartyAddress = activityData.from;
                } else {
                    binding.firstRow.setVisibility(View.GONE);
                    binding.labelText.setText(type);
                    binding.feeText.setText(
                            WalletScreenHelper.getCounterpartyName(activityData, activityData.to, true));
                    displayAddress = activityData.to;
                    counterpartyAddress = activityData.to;
                }
            }
        } catch (Exception e) {
            binding.hintText.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Layer-2 records lacking storageId or tokenId get fromText recoloured, matching the early
        // return in openTxExplorer.
        if (amountType == 2
                && (TextChecks.isEmpty(activityData.storageId)
                || TextChecks.isEmpty(activityData.tokenId))) {
            binding.fromText.setTextColor(AppResources.getColor(2131099836));
        }
    }

    /**
     * Type 0 records carry the activity in data; type 1 records use fakeActivityData and render
     * nothing when it is null. Any other type leaves activityData unchanged and renders nothing.
     * The record's activityInfo is the display description passed to renderActivity.
     */
    public ActivityDetailDialog setRecord(MixRecord record) {
        this.record = record;
        if (record.type == 0) {
            activityData = (GetActivitiesResponse.GetActivitiesResponseData) record.data;
            renderActivity((GetActivitiesResponse.GetActivitiesResponseData) record.data, record.activityInfo);
        } else if (record.type == 1) {
            if (record.fakeActivityData != null) {
                activityData = record.fakeActivityData;
                renderActivity(record.fakeActivityData, record.activityInfo);
            }
        }
        return this;
    }

    public ActivityDetailDialog c0(GetActivitiesResponse.GetActivitiesResponseData data) {
        return setActivityData(data);
    }

    /**
     * A null data is ignored; otherwise the display description comes from
     * WalletScreenHelper.describeActivityRow instead of a record.
     */
    public ActivityDetailDialog setActivityData(
            GetActivitiesResponse.GetActivitiesResponseData data) {
        if (data != null) {
            activityData = data;
            renderActivity(data, WalletScreenHelper.describeActivityRow(data));
        }
        return this;
    }

    /**
     * Renders a record in a fixed order: time, status, icon and action text, hash rows, memo,
     * direction, per-type details, the pending operation check, and finally the address click
     * wiring. guardianDisplay supplies the icon drawable (a), the action colour (b), the action
     * text (d), the two-sided text (e) and the fourth row text (i). With a null activity only the
     * final click wiring runs.
     */
    public final void renderActivity(
            GetActivitiesResponse.GetActivitiesResponseData activity, WalletScreenHelper.i guardianDisplay) {
        if (activity != null) {
            amountType = 1;
            valueType = 1;
            displayAddress = "";
            // A createdAt of 0 falls back to updateAt, and a value still at or below 0 falls back
            // to the current time, so the row always shows a date.
            long time = activity.createdAt;
            if (time == 0) {
                time = activity.updateAt;
            }

            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            // Milliseconds to seconds, so 1500000 becomes 1500 before DateFormatUtils.formatDateTimeSeconds formats it.
            time /= 1000;
            String dateStr = DateFormatUtils.formatDateTimeSeconds(time);

            binding.timeText.setText(dateStr);

            // resolveStatusText may also set statusColor and reveal bottomLayout or the
            // empty-transfer action.
            String statusText = resolveStatusText(activity, guardianDisplay);

            binding.shareImage.setImageDrawable(guardianDisplay.a);

            binding.actionText.setTextColor(guardianDisplay.b);

            boolean isMetaTx =
                    activity.extra != null
                            && activity.extra.metaType == 1;
            // Ethereum-family networks without a meta transaction override the status only for
            // types 14 and 15 with status 1: userTxStatus 2 keeps it, 3 gives one text and colour,
            // and anything else another pair plus a visible actionText. Other networks and meta
            // transactions override only cancel records, by status 0 versus any other.
            if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance()) && !isMetaTx) {
                if ((activity.hebaoTxType == 14
                        || activity.hebaoTxType == 15)
                        && activity.status == 1) {
                    if (activity.userTxStatus != 2) {
                        if (activity.userTxStatus == 3) {
                            statusText = AppResources.getString(2131887088);
                            statusColor = AppResources.getColor(2131100709);
                        } else {
                            binding.actionText.setVisibility(View.VISIBLE);
                            statusText = AppResources.getString(2131887930);
                            statusColor = AppResources.getColor(2131100708);
                        }
                    }
                }
            } else {
                if (activity.isCancel) {
                    if (activity.status == 0) {
                        statusText = AppResources.getString(2131887867);
                        statusColor = AppResources.getColor(2131100708);
                    } else {
                        statusText = AppResources.getString(2131886478);
                        statusColor = AppResources.getColor(2131100709);
                    }
                }
            }

            // When guardianDisplay.d starts with one of two resource texts followed by a space,
            // actionText shows a fixed replacement instead of d.
            if (guardianDisplay.d.startsWith(String.format("%s ", AppResources.getString(2131887157)))) {
                binding.actionText.setText(AppResources.getString(2131888027));
            } else if (guardianDisplay.d.startsWith(
                    String.format("%s ", AppResources.getString(2131888520)))) {
                binding.actionText.setText(AppResources.getString(2131888325));
            } else {
                binding.actionText.setText(guardianDisplay.d);
            }

            // When statusText fails TextChecks.isNotEmpty, hashText keeps whatever it held before.
            if (TextChecks.isNotEmpty(statusText)) {
                binding.hashText.setText(statusText);
                binding.hashText.setTextColor(statusColor);
            }

            // No hash hides the sixth row. Otherwise fromText shows a shortened hash; local
            // records show "--" there and put the hash in toText, and meta transactions show the
            // seventh row with the user operation hash in toText when the event has one.
            if (TextChecks.isEmpty(activity.txHash)) {
                binding.sixthRow.setVisibility(View.GONE);
            } else {
                binding.sixthRow.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);

                binding.fromText.setText(Amounts.shortenAddress(activity.txHash));
                if (activityData.extra != null && activityData.extra.localData) {
                    binding.fromText.setText("--");
                    binding.toText.setText(Amounts.shortenAddress(activity.txHash));
                }
                if (activityData.extra != null
                        && activityData.extra.metaType == 1) {
                    binding.seventhRow.setVisibility(View.VISIBLE);
                    if (activityData.extra.userOperationDatas != null
                            && activityData.extra.userOperationDatas.userOpEvent != null) {
                        binding.toText.setText(
                                Amounts.shortenAddress(
                                        activityData.extra.userOperationDatas.userOpEvent.userOpHash));
                    }
                } else {
                    binding.seventhRow.setVisibility(View.GONE);
                }
                // Kept in full for shareScreenshot; a record without a hash leaves txHash as any
                // earlier render set it.
                txHash = activity.txHash;
            }
            if (TextChecks.isNotEmpty(activity.memo)) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);

                binding.statusText.setText(String.format(AppResources.getString(2131887562), activity.memo));
            } else {
                binding.statusText.setVisibility(View.GONE);
            }

            // Direction from the record's sides. Buy and sell records use layer-2 rows for types
            // 1010 and 1003, and any other type hides both rows. Other records compare the current
            // wallet with to and then with from, ignoring case; a self-send matches both, and
            // showOutgoingInfo runs last, so its direction is the one kept.
            String addr = CurrentWalletState.getCurrentWalletAddress(context);

            if ("buy".equalsIgnoreCase(activity.metaTxNonce)
                    || "sell".equalsIgnoreCase(activity.metaTxNonce)) {
                if (activity.hebaoTxType == 1010) {
                    showOutgoingInfo(activity.to, activity.ens, "L2", "L2");
                    binding.titleText.setText(AppResources.getString(2131889130));
                } else if (activity.hebaoTxType == 1003) {
                    if ("sell".equalsIgnoreCase(activity.metaTxNonce)) {
                        showOutgoingInfo(activity.to, activity.ens, "L2", "L2");
                    } else {
                        showIncomingInfo(activity.from, activity.ens, "L2", "L2");
                    }
                } else {
                    binding.detailText.setText(AppResources.getString(2131888556));

                    binding.secondRow.setVisibility(View.GONE);
                    binding.firstRow.setVisibility(View.GONE);
                }
            } else {
                if (addr.equalsIgnoreCase(activity.to)) {
                    showIncomingInfo(activity.from, activity.ens, "L1", "L1");
                }
                if (addr.equalsIgnoreCase(activity.from)) {
                    showOutgoingInfo(activity.to, activity.ens, "L1", "L1");
                }
            }
            // Runs after the direction step, so the type cases can read isIncoming and override
            // rows and counterpartyAddress.
            renderTransactionDetails();

            if (TextChecks.isEmpty(guardianDisplay.i)) {
                binding.fourthRow.setVisibility(View.GONE);
            } else {
                binding.fourthRow.setVisibility(View.VISIBLE);
                binding.valueText.setText(guardianDisplay.i);
            }
            // Tapping the hash goes to openTxExplorer, which chooses between the plain and the
            // layer-2 link.
            binding.fromText.setOnClickListener(v -> openTxExplorer(activity, v));

            // Pending user operations look up their approval by hash. Records with a meta
            // transaction, type 13 or a cancel flag hide gasText, so once showActions reveals the
            // row, its onCancelClick listener cannot be tapped, since a GONE view takes no clicks.
            if (activityData.extra != null
                    && activityData.extra.userOperationDatas != null
                    && activityData.extra.userOperationDatas.userOpData != null) {
                approveRequest =
                        UserOpManager.getInstance(APP.getInstance())
                                .E(activityData.extra.userOperationDatas.userOpData.hash);
                if (approveRequest != null
                        && approveRequest.userOpApproval != null
                        && approveRequest.userOpApproval.userOp != null) {
                    if ((approveRequest.metaTx != null)
                            || activityData.hebaoTxType == 13) {
                        binding.gasText.setVisibility(View.GONE);
                        binding.typeText.setText(AppResources.getString(2131888748));
                    } else {
                        if (activityData.isCancel) {
                            binding.gasText.setVisibility(View.GONE);

                            binding.typeText.setText(AppResources.getString(2131888748));
                        }
                    }

                    // Runs only when the approval carries a userOp, because checkApprovalStatus
                    // reads that operation's hash and nonce.
                    checkApprovalStatus();
                }
            }
        }
        // Address click wiring: incoming records make titleText, the sender, tappable and outgoing
        // ones feeText; with clickable false both are recoloured and no listener is added.
        if (this.isClickable()) {
            if (isIncoming) {
                binding.feeText.setTextColor(AppResources.getColor(2131099836));
                binding.titleText.setOnClickListener(v -> onNameClick(v));
            } else {
                binding.titleText.setTextColor(AppResources.getColor(2131099836));
                binding.feeText.setOnClickListener(v -> onToAddressClick(v));
            }
        } else {
            binding.titleText.setTextColor(AppResources.getColor(2131099836));
            binding.feeText.setTextColor(AppResources.getColor(2131099836));
        }
    }

    /**
     * Chooses the status text and colour from the record's status, with offChainStatus replacing
     * it when above 0, so status 1 with offChainStatus 4 takes case 4. Case 1 gives an empty text
     * and may show the empty-transfer action, 2 to 6 give fixed pairs, and every other value,
     * including 0, gives a fixed pair and may reveal bottomLayout.
     */
    public final String resolveStatusText(
            GetActivitiesResponse.GetActivitiesResponseData activity, WalletScreenHelper.i guardianDisplay) {
        String statusText;

        int status = activity.status;

        if (activity.offChainStatus > 0) {
            status = activity.offChainStatus;
        }
        switch (status) {
            // Own sends to an address that RemoteSettings...A0 does not accept may get the empty-transfer
            // action. The status text stays empty in that case.
            case 1:
                {
                    if (CurrentWalletState.getCurrentWalletAddress(context).equalsIgnoreCase(activity.from)
                            && !RemoteSettings.get(APP.getInstance()).A0(activity.to)) {
                        showEmptyTransferAction(activity, guardianDisplay);
                    }
                    statusText = "";
                    break;
                }

            case 2:
                {
                    statusText = AppResources.getString(2131887088);
                    statusColor = AppResources.getColor(2131100709);
                    break;
                }
            case 3:
                {
                    statusText = AppResources.getString(2131888871);
                    statusColor = AppResources.getColor(2131100708);
                    break;
                }
            case 4:
                {
                    statusText = AppResources.getString(2131887900);
                    statusColor = AppResources.getColor(2131100709);
                    break;
                }
            case 5:
                {
                    statusText = AppResources.getString(2131886478);
                    statusColor = AppResources.getColor(2131100708);
                    break;
                }
            case 6:
                {
                    statusText = AppResources.getString(2131888106);
                    statusColor = AppResources.getColor(2131100709);
                    break;
                }
            default:
                {
                    // Own non-layer-2 records in this branch get bottomLayout with the gas
                    // buttons: visible for wallets AccountUtils.isSmartWallet rejects, and
                    // INVISIBLE, keeping its space but taking no taps, for smart wallets.
                    if (isSelfAddress(activityData.from) && !activityData.isLayer2) {
                        if (!AccountUtils.isSmartWallet(APP.getInstance())) {
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.bottomLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    statusText = AppResources.getString(2131887930);
                    statusColor = AppResources.getColor(2131100708);
                }
        }
        return statusText;
    }

    /**
     * Reveals the action row: gasText leads to onCancelClick and nonceText to onSpeedUpClick.
     */
    public final void showActions() {
        binding.eighthRow.setVisibility(View.VISIBLE);
        binding.gasText.setOnClickListener(v -> onCancelClick(v));
        binding.nonceText.setOnClickListener(v -> onSpeedUpClick(v));
    }

    /**
     * Opens the gas dialog with the action and the original gas price, then dismisses this dialog
     * at once; the callbacks still use this object's activityData and context afterwards. Callback
     * a opens a cancel transfer and b a replacement carrying the original payload.
     */
    public final void showGasDialog(int action) {
        new SpeedUpCancelGasDialog(context)
                .q(action)
                .o(activityData.extra.rawTxData.gasPrice)
                .p(
                        new SpeedUpCancelGasDialog.a() {
                            @Override
                            public void a(String price) {
                                openTransferActivity(true, price);
                            }

                            @Override
                            public void b(String price) {
                                openTransferActivity(false, price);
                            }
                        })
                .show();
        dismiss();
    }

    /**
     * The dialog closes only on success. Errors leave it open and show a message.
     */
    public final void submitApproval(boolean isCancel) {
        UserOpGasManager.speedUp(
                (BaseActivity) context,
                approveRequest,
                isCancel,
                new CompletionCallback() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        ActivityDetailDialog.showError(throwable);
                    }

                    @Override
                    public void onSuccess() {
                        dismiss();
                    }
                });
    }

    /**
     * Offers a new transfer for own sends of type 1003 whose transferType is "EMPTY" in any letter
     * case. Formatting the resource with two empty arguments leaves only its fixed text, which
     * must appear in guardianDisplay.e. Then bottomLayout shows a single button: confirmButton is
     * hidden and cancelButton is relabelled and rewired from showGasDialog(1) to onTransferClick.
     */
    public final void showEmptyTransferAction(
            GetActivitiesResponse.GetActivitiesResponseData activity,
            WalletScreenHelper.i guardianDisplay) {
        if (activity.hebaoTxType == 1003
                && TextChecks.isNotEmpty(activity.transferType)
                && activity.transferType.toUpperCase().equalsIgnoreCase("EMPTY")) {
            String toFormatString = String.format(AppResources.getString(2131887394), "", "");
            if (!guardianDisplay.e.contains(toFormatString)) {
                return;
            }
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.cancelButton.setText(AppResources.getString(2131888565));
            binding.cancelButton.setOnClickListener(v -> onTransferClick(activity, guardianDisplay, toFormatString, v));
        }
    }

    /** setRecord under its short name. */
    public ActivityDetailDialog b0(MixRecord record) {
        return setRecord(record);
    }
}
