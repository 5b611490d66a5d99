/*
 * Shows a bottom-sheet dialog with the details of one NFT-related wallet record and lets the user
 * act on it. bind dispatches on the MixRecord type to bindActivity, bindNftTransaction or
 * bindNftTrade. bindActivity fills the status, hash, memo and time rows, then calls
 * bindTransactionDetails, which decodes the type-specific payload into token id, amount, contract
 * and direction, with bindSender and bindReceiver filling the two address labels. Fields such as
 * counterpartyAddress, isFromSelf, hasCounterparty, txLayer and contractAddress are written during
 * binding and read later by click handlers that open the explorer, a guardian screen or the
 * transfer screen. For user operations with a stored approval record, refreshApprovalStatus
 * reveals retry and cancel actions only while the operation is still pending; those actions go
 * through checkUserOpStatus and submitApproval, while the two gas buttons lead through
 * openTransferWithGas to a same-nonce resend.
 */
package com.walletconnect;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.databinding.DialogNftActivityDetailsBinding;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.nft.NftTradesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

/**
 * Only the BaseActivity constructor inflates the layout, so binding stays null when just the
 * two-argument constructor runs.
 */
public class NftActivityDetailDialog extends BaseDialog {
    public String divider = " ";
    /**
     * Record currently shown, set by bind for type 0 and again by bindActivity; showGasSelector
     * and openTransferWithGas read activity.extra.rawTxData, so they need a type-0 record that
     * carries raw transaction data.
     */
    public GetActivitiesResponse.GetActivitiesResponseData activity;
    public MixRecord mixRecord;
    /**
     * Approval record looked up by userOp hash in bindActivity; it stays null when no stored
     * record matches, and refreshApprovalStatus and submitApproval both read its userOpApproval.
     */
    public ApproveTxUserOpRequest approveRequest;
    /**
     * Address that onAddressAction opens; bindSender, bindReceiver, several switch cases and
     * bindNftTrade all write it, and the last write before a click wins.
     */
    public String counterpartyAddress = "";
    public String ensName = "";
    /**
     * True when the other party sits in the labelFirst row, which then becomes the clickable
     * label; bindSender sets it false, bindReceiver sets it true.
     */
    public boolean isFromSelf = true;
    /**
     * Cleared when the other side of the transfer is the current wallet itself, in which case
     * neither label gets a click listener; within bindActivity it only ever changes from true to
     * false.
     */
    public boolean hasCounterparty = true;
    public Context context;
    public DialogNftActivityDetailsBinding binding;
    /**
     * Raw hash of the bound activity, kept in full while the visible text is shortened.
     */
    public String txHash;
    //0 means not nft, 1 means l1-nft, 2 means l2-nft
    public int txLayer = 0;
    /**
     * Layer of the opposite side, on the same 0/1/2 scale as txLayer; case 304, for instance, ends
     * with txLayer 1 and otherLayer 2, matching its bindSender call with "L1" and "L2".
     */
    public int otherLayer = 0;
    /**
     * Token contract used for the NftCache lookup and for the explorer link in onContractClick; it
     * is replaced by metadata.tokenAddress whenever metadata is found.
     */
    public String contractAddress;
    /**
     * Last counterparty address written into a label, checksummed when set by bindSender or
     * bindReceiver; bindActivity resets it to empty first.
     */
    public String lastAddress = "";
    public boolean isEnabled = true;

    /**
     * Builds the sheet and wires the buttons: the secondary button opens the gas selector in mode
     * 1 and the confirm button in mode 0. context must be set here because the handlers later cast
     * it back to BaseActivity for routing.
     */
    public NftActivityDetailDialog(@NonNull BaseActivity context) {
        this(context, R.style.SheetDialog);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_nft_activity_details, null, false);
        setContentView(binding.getRoot());
        initWindow();
        setCanceledOnTouchOutside(true);
        binding.secondaryButton.setSelected(true);
        binding.confirmButton.setSelected(false);
        binding.secondaryButton.setText(ResourceUtils.getString(R.string.reactivate));
        binding.confirmButton.setTextColor(ResourceUtils.getColor(R.color.whiteColor));
        binding.confirmButton.setText(ResourceUtils.getString(R.string.RETRY));
        binding.secondaryButton.setOnClickListener(v -> onFirstTabClick(v));
        binding.confirmButton.setOnClickListener(v -> onSecondTabClick(v));
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(v -> onCloseClick(v));
    }

    /**
     * Only forwards to the superclass and leaves binding and context null, so on its own it cannot
     * be bound.
     */
    public NftActivityDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * mixRecord is stored first because case 1008, bindNftTransaction and bindNftTrade read its
     * title, date, fee and price fields. Type 0 is an activity, type 4 a user NFT transaction and
     * type 5 a trade; any other type leaves the views as inflated.
     */
    public NftActivityDetailDialog bind(MixRecord mixRecord) {
        this.mixRecord = mixRecord;
        if (mixRecord.type == 0) {
            activity = (GetActivitiesResponse.GetActivitiesResponseData) mixRecord.data;
            // activityInfo must be non-null, since bindActivity reads displayData.tag without a
            // check.
            bindActivity((GetActivitiesResponse.GetActivitiesResponseData) mixRecord.data, mixRecord.activityInfo);
        } else if (mixRecord.type == 4) {
            bindNftTransaction((GetUserNftTransactionsResponse.UserNftTransaction) mixRecord.data);
        } else if (mixRecord.type == 5) {
            bindNftTrade((NftTradesResponse.TradesData) mixRecord.data);
        }
        return this;
    }

    /**
     * Order matters: status first, then hash, memo and time rows, then a first pass of sender and
     * receiver, then bindTransactionDetails, which may rewrite the same labels, and finally click
     * listeners chosen from the resulting isFromSelf and hasCounterparty.
     */
    public final NftActivityDetailDialog bindActivity(GetActivitiesResponse.GetActivitiesResponseData data, ActivityStatusUtils.GuardianDisplay displayData) {
        if (data != null) {
            // These provisional values are overwritten when bindTransactionDetails resets both
            // fields to 0 and assigns per transaction type.
            txLayer = 1;
            otherLayer = 1;
            lastAddress = "";
            activity = data;
            bindStatus(data, displayData);
            if (StringUtils2.isEmpty(data.txHash)) {
                binding.rowNinth.setVisibility(View.GONE);
            } else {
                binding.rowNinth.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);
                binding.detailThirteenth.setText(DecimalUtils.shortenHex(data.txHash));
                // For locally stored records the on-chain hash row shows "--" and the hash moves
                // to detailFourteenth; the user-operation branch below can then replace
                // detailFourteenth with the userOp hash.
                if (null != activity.extra && activity.extra.localData) {
                    binding.detailThirteenth.setText("--");
                    binding.detailFourteenth.setText(DecimalUtils.shortenHex(data.txHash));
                }
                txHash = data.txHash;
                // user operation: also show its hash
                if (null != activity.extra && activity.extra.metaType == 1) {
                    binding.rowTenth.setVisibility(View.VISIBLE);
                    if (null != activity.extra.userOperationDatas && null != activity.extra.userOperationDatas.userOpEvent) {
                        binding.detailFourteenth.setText(DecimalUtils.shortenHex(activity.extra.userOperationDatas.userOpEvent.userOpHash));
                    }
                } else {
                    binding.rowTenth.setVisibility(View.GONE);
                }
            }
            if (StringUtils2.isNotEmpty(activity.memo)) {
                binding.rowSixth.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);
                binding.detailThird.setText(activity.memo);
            } else {
                binding.rowSixth.setVisibility(View.GONE);
            }
            // createdAt of 0 falls back to updateAt, and a result still at or below 0 falls back
            // to the current time, so the date row is never empty.
            long showTime = data.createdAt == 0 ? data.updateAt : data.createdAt;

            if (showTime <= 0) {
                showTime = System.currentTimeMillis();
            }
            // The millisecond value is divided by 1000 before formatting, dropping fractions;
            // 90500 ms, for example, becomes 90.
            String showDate = DateUtils.formatDateMinuteSeconds(showTime / 1000);
            binding.detailTwelfth.setText(showDate);
            // from/to contract wallet
            String contractAddress = WalletManager.getContractWalletAddress(context);
            // Buy and sell records only get direction rows when hebaoTxType is 1003, where a sell
            // shows data.to as receiver and a buy shows data.from as sender, both on L2; other buy
            // or sell records hide both rows.
            if ("buy".equalsIgnoreCase(data.metaTxNonce) || "sell".equalsIgnoreCase(data.metaTxNonce)) {
                if (data.hebaoTxType == 1003) {
                    if ("sell".equalsIgnoreCase(data.metaTxNonce)) {
                        bindSender(data.to, data.ens, "L2", "L2");
                    } else {
                        bindReceiver(data.from, data.ens, "L2", "L2");
                    }
                } else {
                    binding.rowSecond.setVisibility(View.GONE);
                    binding.rowFirst.setVisibility(View.GONE);
                }
            } else {
                // A transfer from the wallet to itself matches both checks, and bindSender runs
                // second, so its isFromSelf = false is the value that remains.
                if (contractAddress.equalsIgnoreCase(data.to)) {
                    bindReceiver(data.from, data.ens, "L1", "L1");
                }
                if (contractAddress.equalsIgnoreCase(data.from)) {
                    bindSender(data.to, data.ens, "L1", "L1");
                }
            }
            // Runs after the first direction pass above, so its per-type bindSender or
            // bindReceiver calls take precedence for the label texts.
            bindTransactionDetails();
            // The tag row depends only on the display data passed in, not on the transaction type.
            if (StringUtils2.isEmpty(displayData.tag)) {
                binding.rowFifth.setVisibility(View.GONE);
            } else {
                binding.rowFifth.setVisibility(View.VISIBLE);
                binding.detailFirst.setText(displayData.tag);
            }
            // This opens the explorer through onTxHashClick; the other two bind methods use
            // bindTxLink with a ready-made URL instead.
            binding.detailThirteenth.setOnClickListener(v -> onTxHashClick(data, v));
            if (null != activity.extra) {
                if (null != activity.extra.userOperationDatas && null != activity.extra.userOperationDatas.userOpData) {
                    // userOpData exists: look up the stored approval record
                    approveRequest = UserOpManager.getInstance(APP.e()).findRecordByHash(activity.extra.userOperationDatas.userOpData.hash);
                    if (null != approveRequest && null != approveRequest.userOpApproval && null != approveRequest.userOpApproval.userOp) {
                        // When the approval carries a metaTx, or the type is 13, the retry view is
                        // hidden and the label reads Replaced_User_Operation; otherwise a
                        // cancelled activity gets the same treatment.
                        if (approveRequest.metaTx != null || activity.hebaoTxType == 13) {
                            binding.detailSixteenth.setVisibility(View.GONE);
                            binding.detailEighteenth.setText(ResourceUtils.getString(R.string.Replaced_User_Operation));
                        } else {
                            if (activity.isCancel) {
                                binding.detailSixteenth.setVisibility(View.GONE);
                                binding.detailEighteenth.setText(ResourceUtils.getString(R.string.Replaced_User_Operation));
                            }
                        }
                        // Triggers an asynchronous check that can reveal the retry and cancel row
                        // or dismiss the dialog.
                        refreshApprovalStatus();
                    }
                }
            }
        }
        // Runs even when data is null, in which case the field defaults (true, true) make
        // labelFirst clickable.
        if (hasCounterparty) {
            if (isFromSelf) {
                binding.labelSecond.setTextColor(ResourceUtils.getColor(R.color.purple));
                binding.labelFirst.setOnClickListener(v -> onDetailClick(v));
            } else {
                binding.labelFirst.setTextColor(ResourceUtils.getColor(R.color.purple));
                binding.labelSecond.setOnClickListener(v -> onAddressDetailClick(v));
            }
        } else {
            binding.labelFirst.setTextColor(ResourceUtils.getColor(R.color.purple));
            binding.labelSecond.setTextColor(ResourceUtils.getColor(R.color.purple));
        }
        return this;
    }

    /**
     * offChainStatus overrides status when positive; for example, status 1 with offChainStatus 2
     * shows red FAILED. A cancelled record wins over every status: status 0 shows yellow
     * CANCELLING, any other value red Canceled.
     */
    private String bindStatus(GetActivitiesResponse.GetActivitiesResponseData data, ActivityStatusUtils.GuardianDisplay displayData) {
        int status = data.status;
        if (data.offChainStatus > 0) {
            status = data.offChainStatus;
        }
        String statusText;
        if (data.isCancel) {
            statusText = "";
            if (status == 0) {
                binding.detailTenth.setTextColor(ResourceUtils.getColor(R.color.yellow_FFC625));
                binding.detailTenth.setText(ResourceUtils.getString(R.string.CANCELLING));
            } else {
                binding.detailTenth.setTextColor(ResourceUtils.getColor(R.color.red_F04045));
                binding.detailTenth.setText(ResourceUtils.getString(R.string.Canceled));
            }
        } else if (status == 1) {
            statusText = "";
            String contractAddress = WalletManager.getContractWalletAddress(context);
            if (contractAddress.equals(data.from) && !WalletManager2.getInstance(APP.e()).isFeeAddress(data.to)) {
                handlePendingStatus(data, displayData);
            }
        } else if (status == 2) {
            statusText = ResourceUtils.getString(R.string.FAILED);
            binding.detailTenth.setTextColor(ResourceUtils.getColor(R.color.red_F04045));
            binding.detailTenth.setText(ResourceUtils.getString(R.string.FAILED));
        } else if (status == 3) {
            statusText = ResourceUtils.getString(R.string.User_Reject);
            binding.detailTenth.setText(statusText);
        } else if (status == 4) {
            statusText = ResourceUtils.getString(R.string.Recovered);
            binding.detailTenth.setText(statusText);
        } else if (status == 5) {
            statusText = ResourceUtils.getString(R.string.Canceled);
            binding.detailTenth.setText(statusText);
        } else if (status == 6) {
            statusText = ResourceUtils.getString(R.string.meta_wait);
            binding.detailTenth.setText(statusText);
        } else {
            statusText = ResourceUtils.getString(R.string.PENDING);
            binding.detailTenth.setText(ResourceUtils.getString(R.string.PENDING));
        }
        return statusText;
    }

    /**
     * A repeated tap on the same button id is ignored; mode 1 comes from the secondary button.
     */
    private void onFirstTabClick(View view) {
        if (ClickGuard.isDoubleClick(binding.secondaryButton.getId())) {
            return;
        }
        showGasSelector(1);
    }

    private void onSecondTabClick(View view) {
        if (ClickGuard.isDoubleClick(binding.confirmButton.getId())) {
            return;
        }
        showGasSelector(0);
    }

    /**
     * Reads activity.extra.rawTxData.gasPrice as the starting price. Option one leads to a
     * zero-value self transfer and option two to a resend of the original call, both through
     * openTransferWithGas.
     */
    private void showGasSelector(int type) {
        GasSettingDialog3 dialog = new GasSettingDialog3(context).setType(type)
                .setGasPrice(activity.extra.rawTxData.gasPrice)//current gas price
                .setListener(new GasSettingDialog3.GasSettingListener() {
                    @Override
                    public void onOptionOne(String gasPrice) {
                        openTransferWithGas(true, gasPrice);
                    }

                    @Override
                    public void onOptionTwo(String gasPrice) {
                        openTransferWithGas(false, gasPrice);
                    }
                });
        dialog.show();
        // This sheet is dismissed right after the gas dialog is shown, so the gas dialog's
        // callbacks run without it.
        dismiss();
    }

    /**
     * Fills token id, amount, contract, title and direction from the record's hebaoTxType, then
     * resolves NFT metadata for the image and name; it returns at once when activity is null.
     */
    private void bindTransactionDetails() {
        if (activity == null) {
            return;
        }
        //reset tx layer
        txLayer = 0;
        otherLayer = 0;
        // to may be replaced below by the address nested in businessData.dataExtract for types 300
        // and 302.
        String to = activity.to;
        // layer stays empty for case 303 and the default case, which skips the NftCache lookup
        // after the switch.
        String layer = "";
        contractAddress = "";
        binding.detailSeventh.setText(ResourceUtils.getString(R.string.Non_Fungible));
        // Any JSON, decoding or index failure jumps to the catch, which hides the amount view;
        // values set before the failure keep effect.
        try {
            String errorMsg = "";
            String tokenId = "";
            switch (activity.hebaoTxType) {
                // Both types bind as an L1 transfer; a 302 always displays an amount of 1.
                case 300:
                case 302: {
                    txLayer = 1;
                    otherLayer = 1;
                    binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Sent));
                    layer = TransferData.Layer_L1;
                    //try bind nft metadata
                    if (WalletManager.resolveSmartWallet(APP.e()) && StringUtils2.isNotEmpty(activity.businessData)) {
                        // Parsing happens only for smart wallets with businessData, otherwise this
                        // case sets just the title and layers.
                        JSONObject dataObj = new JSONObject(activity.businessData);
                        boolean isV3 = UserOpManager.getInstance(APP.e()).isV3();
                        String amount;
                        // && binds tighter than ||, so the flat fields are used when dataExtract
                        // is absent, or when the wallet is not V3 and the sender is not this
                        // wallet; everything else reads the nested form.
                        if (!isV3 && !isSelfAddress(activity.from) || !dataObj.has("dataExtract")) {
                            // The flat form defaults the amount to "0" when value is missing.
                            amount = dataObj.has("value") ? dataObj.getString("value") : "0";
                            if (dataObj.has("id")) {
                                tokenId = dataObj.getString("id");
                            } else {
                                tokenId = "";
                            }
                            if (dataObj.has("tokenAddress")) {
                                contractAddress = dataObj.getString("tokenAddress");
                            }
                        } else {
                            //get businessData.dataExtract
                            String dataExtracted = dataObj.getString("dataExtract");
                            // dataExtract is a JSON string whose value field is itself a JSON
                            // string, so it is parsed twice; a value string holding id 7 and value
                            // 2 gives tokenId 7 and amount 2.
                            JSONObject extractObj = new JSONObject(dataExtracted);
                            //get  businessData.dataExtract.value
                            if (extractObj.has("value")) {
                                String extractValue = extractObj.getString("value");
                                JSONObject valueObj = new JSONObject(extractValue);
                                // The nested form defaults the amount to "1" instead.
                                amount = valueObj.has("value") ? valueObj.getString("value") : "1";
                                if (valueObj.has("id")) {
                                    tokenId = valueObj.getString("id");
                                } else {
                                    tokenId = "";
                                }
                                if (valueObj.has("tokenAddress")) {
                                    contractAddress = valueObj.getString("tokenAddress");
                                }
                                if (valueObj.has("to")) {
                                    // The nested to replaces activity.to for the direction check
                                    // below.
                                    to = valueObj.getString("to");
                                }
                            } else {
                                // Without a nested value, the token id stays empty, which also
                                // prevents the metadata cache lookup later.
                                tokenId = "";
                                amount = "1";
                            }
                        }
                        // The amount is parsed for every type but only shown for 300.
                        String shownAmount = "1";
                        if (activity.hebaoTxType != 302) {
                            shownAmount = amount;
                        }
                        if (null != activity.extra) {
                            String nftType = activity.extra.nftType;
                        }
                        // The token id is converted to decimal and then shortened for display.
                        binding.detailSixth.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(tokenId)));
                        binding.detailFourth.setText(shownAmount);
                        // When the wallet is the recipient, the sender address goes into
                        // labelFirst with the L1 suffix and labelSecond shows the wallet name;
                        // otherwise the roles swap.
                        if (isSelfAddress(to)) {
                            binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Received));
                            isFromSelf = true;
                            binding.labelSecond.setText(ResourceUtils.getLayerOneWalletName());
                            binding.labelFirst.setText(ActivityStatusUtils.formatAddressLabel(activity, activity.from, true));
                            binding.labelFirst.append(layerLabel("L1"));
                            // Both fields get the sender address in one chained assignment.
                            counterpartyAddress = lastAddress = activity.from;
                            binding.detailFourth.setText(shownAmount);
                        } else {
                            isFromSelf = false;
                            binding.labelFirst.setText(ResourceUtils.getLayerOneWalletName());
                            binding.labelSecond.setText(ActivityStatusUtils.formatAddressLabel(activity, to, true));
                            binding.labelSecond.append(layerLabel("L1"));
                            lastAddress = to;
                            counterpartyAddress = to;
                            binding.detailFourth.setText(shownAmount);
                        }
                    }
                }
                break;
                // Shows a contract-level layout instead of a transfer: the amount and from/to rows
                // are hidden and the contract row is shown and made clickable. txLayer and layer
                // stay unset, so no metadata lookup follows.
                case 303: {
                    binding.tokenTypeText.setText(ResourceUtils.getString(2131888557));
                    binding.detailSixth.setText(ResourceUtils.getString(2131886297));
                    if (StringUtils2.isNotEmpty(activity.businessData)) {
                        JSONObject dataObj = new JSONObject(activity.businessData);
                        if (dataObj.has("to")) {
                            contractAddress = dataObj.getString("to");
                        }
                    }
                    binding.rowAmount.setVisibility(View.GONE);
                    ((TextView) binding.getRoot().findViewById(R.id.token_standard_text)).setText(String.format(ResourceUtils.getString(2131886308), "NFT"));
                    // Reads activity.status directly, unlike bindStatus, which prefers
                    // offChainStatus; 0 shows the hint with its layout text, 2 turns it into red
                    // FAILED, and other values leave it hidden.
                    int status = activity.status;
                    if (status == 0) {
                        binding.statusHintText.setVisibility(View.VISIBLE);
                    } else if (status == 2) {
                        binding.statusHintText.setVisibility(View.VISIBLE);
                        binding.statusHintText.setTextColor(ResourceUtils.getColor(R.color.red_F04045));
                        binding.statusHintText.setText(ResourceUtils.getString(R.string.FAILED));
                    }
                    binding.getRoot().findViewById(R.id.token_standard_text).setVisibility(View.VISIBLE);
                    binding.imageSecond.setVisibility(View.VISIBLE);
                    binding.imageSecond.setImageDrawable(ResourceUtils.getDrawable(2131231396));
                    binding.rowFirst.setVisibility(View.GONE);
                    binding.rowSecond.setVisibility(View.GONE);
                    binding.getRoot().findViewById(R.id.row_contract).setVisibility(View.VISIBLE);
                    binding.contractAddressText.setText(DecimalUtils.shortenHex(contractAddress));
                    binding.contractAddressText.setOnClickListener(v -> onContractClick(v));
                }
                break;
                // A deposit from L1 to L2 whose parameters come from ABI-decoding call data.
                case 304: {
                    txLayer = 1;
                    otherLayer = 2;
                    binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Deposit_NFT2));
                    layer = TransferData.Layer_L1;
                    String data;
                    // Call data comes from businessData.data when businessData is present,
                    // otherwise it is decoded out of activity.data.
                    if (StringUtils2.isNotEmpty(activity.businessData)) {
                        JSONObject dataObj = new JSONObject(activity.businessData);
                        if (dataObj.has("data")) {
                            data = dataObj.getString("data");
                        } else {
                            data = "";
                        }
                    } else {
                        if (WalletManager.isV2OrLaterWallet(APP.e())) {
                            // cleanHexPrefix removes 0x and substring(8) removes the 4-byte
                            // function selector, leaving ABI-encoded parameters; V2-or-later
                            // wallets carry the inner call at parameter 2, older ones at parameter
                            // 3.
                            String callData = Numeric.cleanHexPrefix(activity.data).substring(8);
                            data = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.e()).decodeDappCallContract20(callData).get(2).getValue());
                        } else {
                            String callData = Numeric.cleanHexPrefix(activity.data).substring(8);
                            data = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.e()).decodeDappCallContract(callData).get(3).getValue());
                        }

                    }
                    // A null result ends the case with no amount or direction bound, while the
                    // metadata steps after the switch still run. An empty data string makes
                    // substring throw, which lands in the catch.
                    List<Type> nftParams = new MetaTxModuleManager(APP.e()).decodeDepositNft(Numeric.cleanHexPrefix(data).substring(8));
                    if (nftParams == null) {
                        break;
                    }
                    // Offset 10 skips 0x plus the 8-character selector, which matches the line
                    // above only when data starts with 0x.
                    List<Type> paramsType = new MetaTxModuleManager(APP.e()).decodeDepositNft(data.substring(10));
                    // Decoded parameter order used here: 1 recipient, 3 token contract, 4 token
                    // id, 5 amount.
                    String amount = paramsType.get(5).getValue().toString();
                    tokenId = paramsType.get(4).getValue().toString();
                    String depositToAddress = counterpartyAddress = paramsType.get(1).toString();
                    if (null != activity.extra) {
                        String nftType = activity.extra.nftType;
                    }
                    contractAddress = paramsType.get(3).getValue().toString();
                    binding.detailSixth.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(tokenId)));
                    binding.detailFourth.setText(amount);
                    binding.detailFourth.setText(amount);
                    //update direction from/to
                    if (StringUtils2.isNotEmpty(activity.from) && isSelfAddress(activity.from)) {
                        //is from
                        bindSender(depositToAddress, activity.ens, "L1", "L2");
                    } else {
                        //is to
                        bindReceiver(activity.from, activity.ens, "L1", "L2");
                    }
                }
                break;
                // Bound as L1 to L2 with an L1 metadata lookup; the amount is the record's value
                // field.
                case 1006: {
                    txLayer = 1;
                    otherLayer = 2;
                    // This starting value is always overwritten by the bindSender or bindReceiver
                    // call at the end of the case.
                    counterpartyAddress = WalletManager.getContractWalletAddress(getContext());
                    binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Received));
                    String amount = activity.value;
                    NftMetaData metadata = activity.metadata;
                    if (metadata != null) {
                        tokenId = NftCache.toDecimalString(metadata.nftId);
                        contractAddress = activity.metadata.tokenAddress;
                        binding.detailSixth.setText(DecimalUtils.shortenAddress(tokenId));
                        binding.detailFourth.setText(amount);
                    } else {
                        tokenId = "";
                    }
                    layer = TransferData.Layer_L1;
                    binding.detailFourth.setText(amount);
                    if (StringUtils2.isNotEmpty(activity.from) && isSelfAddress(activity.from)) {
                        bindSender(activity.to, activity.ens, "L1", "L2");
                    } else {
                        bindReceiver(activity.from, activity.ens, "L1", "L2");
                    }
                }
                break;
                // Bound as L2 to L1 with an L2 metadata lookup.
                case 1007: {
                    txLayer = 2;
                    otherLayer = 1;
                    counterpartyAddress = WalletManager.getContractWalletEns(getContext());
                    binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Sent));
                    String amount = activity.value;
                    NftMetaData metadata = activity.metadata;
                    if (metadata != null) {
                        tokenId = NftCache.toDecimalString(metadata.nftId);
                        contractAddress = activity.metadata.tokenAddress;
                        binding.detailSixth.setText(DecimalUtils.shortenAddress(tokenId));
                        binding.detailFourth.setText(amount);
                    } else {
                        tokenId = "";
                    }
                    layer = TransferData.Layer_L2;
                    binding.detailFourth.setText(amount);
                    if (StringUtils2.isNotEmpty(activity.from) && isSelfAddress(activity.from)) {
                        bindSender(activity.to, activity.ens, "L2", "L1");
                    } else if (StringUtils2.isNotEmpty(activity.to) && isSelfAddress(activity.to)) {
                        bindReceiver(activity.from, activity.ens, "L2", "L1");
                    }
                }
                break;
                // L2-to-L2 transfer; the title and direction depend on memo and transferType.
                case 1008: {
                    txLayer = 2;
                    otherLayer = 2;
                    String amount = activity.value;
                    NftMetaData metadata = activity.metadata;
                    if (metadata != null) {
                        tokenId = NftCache.toDecimalString(metadata.nftId);
                        contractAddress = activity.metadata.tokenAddress;
                        binding.detailSixth.setText(DecimalUtils.shortenAddress(tokenId));
                        binding.detailFourth.setText(amount);
                    } else {
                        tokenId = "";
                    }
                    layer = TransferData.Layer_L2;
                    binding.detailFourth.setText(amount);
                    // A burn hides the receiver and memo rows and uses the record's own title.
                    if ("burn nft".equalsIgnoreCase(activity.memo)) {
                        binding.detailFifteenth.setText(mixRecord.titleStr);
                        binding.rowSecond.setVisibility(View.GONE);
                        binding.rowSixth.setVisibility(View.GONE);
                    } else if (activity.transferType.equalsIgnoreCase("SEND_LUCKY_TOKEN")) {
                        binding.detailFifteenth.setText(mixRecord.titleStr);
                        bindSender(activity.to, activity.ens, "L2", "L2");
                    } else if (activity.transferType.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN") || activity.transferType.equalsIgnoreCase("SEND_BACK_LUCKY_TOKEN")) {
                        binding.detailFifteenth.setText(mixRecord.titleStr);
                        bindReceiver(activity.from, activity.ens, "L2", "L2");
                    } else if (StringUtils2.isNotEmpty(activity.from) && isSelfAddress(activity.from)) {
                        binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Sent));
                        bindSender(activity.to, activity.ens, "L2", "L2");
                    } else {
                        binding.detailFifteenth.setText(ResourceUtils.getString(R.string.Received));
                        bindReceiver(activity.from, activity.ens, "L2", "L2");
                    }
                }
                break;
                // Any other type shows a generic transaction with no amount or direction; the
                // errorMsg set here drives the label handling after the switch.
                default:
                    errorMsg = ResourceUtils.getString(R.string.Transaction);
                    binding.rowSecond.setVisibility(View.GONE);
                    binding.rowFirst.setVisibility(View.GONE);
                    binding.detailFourth.setVisibility(View.GONE);
                    break;
            }

            // Metadata embedded in the record is preferred, and the cache is asked only when a
            // layer, token id and contract are all known.
            NftMetaData metadata = activity.metadata;
            if (metadata == null && StringUtils2.isNotEmpty(layer) && StringUtils2.isNotEmpty(tokenId) && StringUtils2.isNotEmpty(contractAddress)) {
                metadata = NftCache.getInstance(APP.e()).getNftMetadata(tokenId, contractAddress, activity.nftData, layer);
            }
            if (metadata != null) {
                String nftTokenId = metadata.tokenId;
                // From here the contract link uses the metadata's token address, not the one
                // decoded above.
                contractAddress = metadata.tokenAddress;
                // Images are requested at size 332 and fall back to the placeholder drawable.
                String imageUrl = NftCache.getImageUrl(metadata, 332);
                com.bumptech.glide.a.u(context).v(ResourceUtils.resolveImageUrl(imageUrl)).f()
                        .i(ResourceUtils.getDrawable(R.drawable.placeholder))
                        .Z(ResourceUtils.getDrawable(R.drawable.placeholder)).k().A0(binding.imageFirst);
                // The token id from metadata is used only when no case filled detailSixth.
                if (StringUtils2.isEmpty(binding.detailSixth.getText().toString())) {
                    binding.detailSixth.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(nftTokenId)));
                }
            } else {
                binding.imageFirst.setImageResource(R.drawable.placeholder);
            }

            if (metadata != null && metadata.base != null && StringUtils2.isNotEmpty(metadata.base.getNameShow())) {
                binding.detailSeventh.setText(metadata.base.getNameShow());
            } else {
                binding.detailSeventh.setText(ResourceUtils.getString(R.string.Non_Fungible));
            }
            // errorMsg is set only by the default case.
            if (StringUtils2.isNotEmpty(errorMsg)) {
                binding.detailFourth.setVisibility(View.GONE);
                // Type 37 hides both address rows; other types keep one row, chosen by isFromSelf,
                // showing the note text and the matching raw address.
                if (activity.hebaoTxType == 37) {
                    binding.rowSecond.setVisibility(View.GONE);
                    binding.rowFirst.setVisibility(View.GONE);
                } else {
                    if (isFromSelf) {
                        binding.rowSecond.setVisibility(View.GONE);
                        binding.fromNoteText.setText(errorMsg);
                        binding.labelFirst.setText(ActivityStatusUtils.formatAddressLabel(activity, activity.from, true));
                        counterpartyAddress = lastAddress = activity.from;
                    } else {
                        binding.rowFirst.setVisibility(View.GONE);
                        binding.toNoteText.setText(errorMsg);
                        binding.labelSecond.setText(ActivityStatusUtils.formatAddressLabel(activity, activity.to, true));
                        counterpartyAddress = lastAddress = activity.to;
                    }
                }
            }
        } catch (Exception e) {
            binding.detailFourth.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Mirrors the check in onTxHashClick: an L2 record missing its storage or token id turns
        // the hash purple, and tapping it does nothing.
        if (txLayer == 2 && (StringUtils2.isEmpty(activity.storageId) || StringUtils2.isEmpty(activity.tokenId))) {
            binding.detailThirteenth.setTextColor(ResourceUtils.getColor(R.color.purple));
        }
    }

    /**
     * Binds the wallet as sender: labelFirst shows this wallet's name for fromLayer, and
     * labelSecond shows the recipient or, when the recipient is this wallet too, the wallet name
     * for toLayer.
     */
    private void bindSender(String to, String ensName, String fromLayer, String toLayer) {
        isFromSelf = false;
        counterpartyAddress = to;
        this.ensName = ensName;
        binding.rowSecond.setVisibility(View.VISIBLE);
        // Sending to one's own address leaves no counterparty, so no label becomes clickable
        // later.
        if (ActivityStatusUtils.isCurrentWalletAddress(to)) {
            hasCounterparty = false;
            if ("L1".equalsIgnoreCase(toLayer)) {
                binding.labelSecond.setText(ResourceUtils.getLayerOneWalletName());
            } else {
                binding.labelSecond.setText(ResourceUtils.getLayerTwoWalletName());
            }
        } else {
            // The checksummed address is passed to formatAddressLabel, then the purple layer
            // suffix is appended.
            binding.labelSecond.setText(ActivityStatusUtils.formatAddressLabel(activity, WalletManager.toChecksumAddress(to), true));
            binding.labelSecond.append(layerLabel(toLayer));
            lastAddress = WalletManager.toChecksumAddress(to);
        }
        binding.rowFirst.setVisibility(View.VISIBLE);
        if ("L1".equalsIgnoreCase(fromLayer)) {
            binding.labelFirst.setText(ResourceUtils.getLayerOneWalletName());
        } else {
            binding.labelFirst.setText(ResourceUtils.getLayerTwoWalletName());
        }
    }

    /**
     * Binds the wallet as receiver: labelSecond shows this wallet's name for toLayer, and
     * labelFirst shows the sender or this wallet's name when the sender is the wallet itself.
     */
    private void bindReceiver(String from, String ensString, String fromLayer, String toLayer) {
        isFromSelf = true;
        counterpartyAddress = from;
        ensName = ensString;
        binding.rowSecond.setVisibility(View.VISIBLE);
        // A self-sent record flips isFromSelf back to false and clears hasCounterparty, as in
        // bindSender.
        if (ActivityStatusUtils.isCurrentWalletAddress(from)) {
            isFromSelf = false;
            hasCounterparty = false;
            if ("L1".equalsIgnoreCase(fromLayer)) {
                binding.labelFirst.setText( ResourceUtils.getLayerOneWalletName());
            } else {
                binding.labelFirst.setText( ResourceUtils.getLayerTwoWalletName());
            }
        } else {
            binding.labelFirst.setText(ActivityStatusUtils.formatAddressLabel(activity, WalletManager.toChecksumAddress(from), true));
            binding.labelFirst.append(layerLabel(fromLayer));
            lastAddress = WalletManager.toChecksumAddress(from);
        }
        binding.rowFirst.setVisibility(View.VISIBLE);
        if ("L1".equalsIgnoreCase(toLayer)) {
            binding.labelSecond.setText(ResourceUtils.getLayerOneWalletName());
        } else {
            binding.labelSecond.setText(ResourceUtils.getLayerTwoWalletName());
        }
    }

    /**
     * "L1" and "L2" map to "/" plus that layer's display name; any other input is returned as-is
     * in purple without a slash, so layerLabel("L3") yields "L3".
     */
    private SpannableString layerLabel(String layer) {
        if ("L1".equalsIgnoreCase(layer)) {
            SpannableString layerText = HtmlUtils.colorText("/" + ResourceUtils.getLayerOneName(), ResourceUtils.getColor(R.color.purple));
            return layerText;
        } else if ("L2".equalsIgnoreCase(layer)) {
            SpannableString layerText = HtmlUtils.colorText("/" + ResourceUtils.getLayerTwoName(), ResourceUtils.getColor(R.color.purple));
            return layerText;
        }
        return HtmlUtils.colorText(layer, ResourceUtils.getColor(R.color.purple));

    }

    private void onDetailClick(View view) {
        onAddressAction();
    }

    /**
     * The wallet's own address opens the guardian action dialog; any other address opens the
     * guardian detail screen with address, ENS and an OTHERS entry source. Both paths dismiss this
     * sheet.
     */
    private void onAddressAction() {
        if (ActivityStatusUtils.isOwnAddress(getContext(), counterpartyAddress)) {
            new GuardianActionDialog((BaseActivity) context)
                    .setSource(GuardianActionDialog.GuardianSource.FromMain.ordinal())
                    .setActivity(((BaseActivity) context))
                    .show();
        } else {
            ((BaseActivity) context).getRouter()
                    .putString("address", counterpartyAddress);
            ((BaseActivity) context).getRouter()
                    .putString("ens", ensName);
            ((BaseActivity) context).getRouter()
                    .putInt("from", GuardianDetailActivity.EntrySource.OTHERS.ordinal());
            ((BaseActivity) context).getRouter()
                    .navigate(GuardianDetailActivity.class);
        }
        dismiss();
    }

    /**
     * Case-insensitive comparison with the contract wallet address, so "0xAbC" matches "0xabc"; a
     * null or empty address returns false.
     */
    private boolean isSelfAddress(String address) {
        return StringUtils2.isNotEmpty(address) && address.compareToIgnoreCase(WalletManager.getContractWalletAddress(context)) == 0;
    }

    /**
     * Retry always runs the check with speedUp true and needs userOperationDatas in the record's
     * extra data.
     */
    private void onRetryClick(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (null != activity.extra && null != activity.extra.userOperationDatas) {
            checkUserOpStatus(true);
        }
    }

    /**
     * Cancel forwards the record's isCancel flag as the speedUp argument.
     */
    public final void onCancelClick(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (null != activity.extra && null != activity.extra.userOperationDatas) {
            checkUserOpStatus(activity.isCancel);
        }
    }

    /**
     * Reveals the retry and cancel row and attaches the two handlers; it is reached only from the
     * approval-status checks.
     */
    private void showActionButtons() {
        binding.rowThirteenth.setVisibility(View.VISIBLE);
        binding.detailSixteenth.setOnClickListener(v -> onRetryClick(v));
        binding.detailSeventeenth.setOnClickListener(v -> onCancelClick(v));
    }

    private void handlePendingStatus(GetActivitiesResponse.GetActivitiesResponseData data, ActivityStatusUtils.GuardianDisplay displayData) {
    }

    /**
     * Before resubmitting, checks whether the pending operation has already gone through.
     * EntryPoint v0.6 compares nonces; other entry points look the operation up by hash.
     */
    private void checkUserOpStatus(boolean speedUp) {
        if (UserOpManager.isEntryPointV06(APP.e())) {
            UserOpManager.getInstance(APP.e()).requestNonce(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showError(ResourceUtils.getString(R.string.Replace_Failed));
                }

                @Override
                public void onSuccess() {
                    // An on-chain nonce above the operation's nonce means that nonce is used: with
                    // chain nonce 0x5 and operation nonce 0x4 the dialog reports success, while
                    // with 0x4 and 0x4 it submits again.
                    BigInteger nonce = Numeric.toBigInt(UserOpManager.getInstance(APP.e()).getNonce(UserOpManager.getInstance(APP.e()).getEntryPoint()));
                    if (nonce.compareTo(Numeric.toBigInt(activity.extra.userOperationDatas.userOpData.nonce)) > 0) {
                        ToastUtils.showSuccess(ResourceUtils.getString(R.string.Replace_Success));
                        EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
                        dismiss();
                    } else {
                        submitApproval(speedUp);
                    }
                }
            });
        } else {
            // Queries by the activity's own userOp hash; the two lambdas route the response to
            // onUserOpResult and a Throwable to showError.
            List<String> hashList = new ArrayList<>();
            hashList.add(activity.extra.userOperationDatas.userOpData.hash);
            UserOpSender sender = new UserOpSender(APP.e());
            sender.fetchUserOperation(hashList)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(response -> onUserOpResult(speedUp, response), it -> showError(it));
        }
    }

    /**
     * A non-empty transactionHash counts as done, posts USEROP_LOCAL_RECORD_CHANGE and closes the
     * sheet; otherwise the approval is submitted again.
     */
    public final void onUserOpResult(boolean speedUp, UserOpResponse response) {
        if (null != response.result && StringUtils2.isNotEmpty(((UserOperationByHashData) response.result).transactionHash)) {
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.Replace_Success));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
            dismiss();
        } else {
            submitApproval(speedUp);
        }
    }

    /**
     * Static, because it touches no dialog state and only shows the Replace_Failed toast.
     */
    public static void showError(Throwable it) {
        ToastUtils.showError(ResourceUtils.getString(R.string.Replace_Failed));
    }

    /**
     * dividerView stays visible while the check runs and is hidden on every reply. It uses the
     * stored approval's userOp hash and nonce, not the activity's.
     */
    private void refreshApprovalStatus() {
        binding.dividerView.setVisibility(View.VISIBLE);
        List<String> hashList = new ArrayList<>();
        hashList.add(approveRequest.userOpApproval.userOp.hash);
        if (UserOpManager.isEntryPointV06(context)) {
            UserOpManager.getInstance(APP.e()).requestNonce(new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    binding.dividerView.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    binding.dividerView.setVisibility(View.GONE);
                    BigInteger nonce = Numeric.toBigInt(UserOpManager.getInstance(APP.e()).getNonce(UserOpManager.getInstance(APP.e()).getEntryPoint()));
                    // A chain nonce at or below the operation's nonce means the operation is still
                    // pending, so the actions are shown; with 0x3 against 0x4 they appear, with
                    // 0x5 against 0x4 they do not.
                    if (nonce.compareTo(Numeric.toBigInt(approveRequest.userOpApproval.userOp.nonce)) <= 0) {
                        showActionButtons();
                    }
                }
            });
        } else {
            UserOpSender sender = new UserOpSender(APP.e());
            sender.fetchUserOperation(hashList)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(response -> onUserOpStatus(response), it -> onUserOpError(it));
        }
    }

    /**
     * On the non-v0.6 path, a mined operation closes the sheet and refreshes the records, and a
     * pending one reveals the actions.
     */
    public final void onUserOpStatus(UserOpResponse response) {
        binding.dividerView.setVisibility(View.GONE);
        if (null != response.result && StringUtils2.isNotEmpty(((UserOperationByHashData) response.result).transactionHash)) {
            //tx completed
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.Replace_Success));
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
            dismiss();
        } else {
            //tx pending,show action
            showActionButtons();
        }
    }

    /**
     * A failed lookup only hides the divider, so no action buttons appear.
     */
    public final void onUserOpError(Throwable it) {
        binding.dividerView.setVisibility(View.GONE);
    }

    /**
     * Hands the stored approval to UserOpGasManager.speedUp with the given flag; the sheet closes
     * only on success, and errors are not reported here.
     */
    private void submitApproval(boolean speedUp) {
        UserOpGasManager.speedUp((BaseActivity) context, approveRequest, speedUp, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess() {
                dismiss();
            }
        });
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Opens the explorer's address page, for example explorer base plus "address/0x12ab" for
     * contract 0x12ab; this sheet stays open.
     */
    public final void onContractClick(View view) {
        if (ClickGuard.isDoubleClick(1L)) {
            return;
        }
        ((BaseActivity) context).getRouter()
                .putString("url", LocaleHelper.getExplorerUrl(APP.e()) + "address/" + contractAddress);
        ((BaseActivity) context).getRouter()
                .navigate(DefaultWebViewActivity.class);
    }

    /**
     * Used by bindNftTrade when the sender label is the clickable one.
     */
    public final void onSenderClick(View view) {
        onAddressAction();
    }

    /**
     * Used by bindNftTrade when the receiver label is the clickable one.
     */
    public final void onReceiverClick(View view) {
        onAddressAction();
    }

    public final void onTxHashClick(GetActivitiesResponse.GetActivitiesResponseData data, View view) {
        // L1 records keep this localized explorer base and append only the hash.
        String url = LocaleHelper.getExplorerUrl(getContext()) + "tx/";
        // L2 link example: quanolio explorer + "tx/0xabc-nftTransfer-12-5-7" for txHash 0xabc,
        // account 12, token 5 and storage 7. The type segment is skipped for hebaoTxType values
        // other than 1006/1007/1008.
        if (txLayer == 2) {
            // With a missing storage or token id the method returns, so the sheet stays open and
            // nothing is opened.
            if (StringUtils2.isEmpty(activity.storageId) || StringUtils2.isEmpty(activity.tokenId)) {
                return;
            }
            url = LocaleHelper.getQuanolioExplorerUrl() + "tx/";
            url += data.txHash + "-";
            //tx type
            if (activity.hebaoTxType == 1008) {
                url += "nftTransfer-";
            } else if (activity.hebaoTxType == 1007) {
                url += "nftTransfer-";
            } else if (activity.hebaoTxType == 1006) {
                url += "nftDeposit-";
            }
            //account id
            if (StringUtils2.isEmpty(activity.accountId)) {
                // Falls back to the logged-in account's id when the record carries none.
                url += AccountUtils.getAccount(context).accountId + "-";
            } else {
                url += activity.accountId + "-";
            }
            //token id
            url = url + activity.tokenId + "-";
            //storage id
            url += activity.storageId;
        } else {
            url += data.txHash;
        }
        ((BaseActivity) context).getRouter()
                .putString("url", url);
        ((BaseActivity) context).getRouter()
                .navigate(DefaultWebViewActivity.class);
        dismiss();
    }

    public final void onAddressDetailClick(View view) {
        onAddressAction();
    }

    /**
     * Opens a URL prepared by bindTxLink and then closes the sheet.
     */
    public final void onUrlClick(String url, View view) {
        ((BaseActivity) context).getRouter()
                .putString("url", url);
        ((BaseActivity) context).getRouter()
                .navigate(DefaultWebViewActivity.class);
        dismiss();
    }

    /**
     * Builds a one-entry gas response plus a TransferData that reuses the original nonce, then
     * opens TransferActivity. true sends zero ETH to the sender's own address, and false resends
     * the original call data and value.
     */
    public void openTransferWithGas(boolean isTransfer, String gasPrice) {
        String gasLimit = activity.extra.rawTxData.gasLimit;
        List<GetGasSettingResponse.GasSetting> list = new ArrayList<>();
        //response
        GetGasSettingResponse gasSettingResponse = GetGasSettingResponse.builder().build();
        // The gas response and the selected setting live in static fields of ActivityStatusUtils,
        // so this call replaces whatever was stored there before navigating.
        ActivityStatusUtils.gasResponse = gasSettingResponse;
        ActivityStatusUtils.gasResponse.needPay = true;
        ActivityStatusUtils.gasResponse.feeIndex = 0;//default select first one
        //gas setting selected
        GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
        ActivityStatusUtils.gasResponse.needPay = true;
        // The fee is gasPrice times gasLimit, so 20000000000 and 21000 give 420000000000000 wei.
        BigDecimal feeInWei = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit));
        gasSetting.gasPrice = gasPrice;
        gasSetting.feeInWei = feeInWei;
        gasSetting.symbol = "ETH";
        gasSetting.gasToken = "0x0000000000000000000000000000000000000000";
        BigDecimal feeInEther = TokenManager2.getInstance(APP.e()).toEther("ETH", gasSetting.feeInWei);
        gasSetting.feeInEther = feeInEther;
        // The maximum is twice the chosen price, so 20000000000 becomes 40000000000.
        gasSetting.maxGasPrice = new BigInteger(gasPrice).multiply(new BigInteger("2")).toString();
        gasSetting.userSetGasPrice = new BigDecimal(gasPrice);
        gasSetting.gasLimit = gasLimit;
        gasSetting.userSetGasLimit = new BigDecimal(gasLimit);
        int decimals = TokenManager.getPrecisionByAddress(gasSetting.gasToken);
        // Rounds the fee up to the gas token's precision before trimming, so 0.0004201 at 6
        // decimals becomes 0.000421.
        gasSetting.feeShown = new BigDecimal(StringUtils2.trimZeros(feeInEther.setScale(decimals, RoundingMode.UP).toPlainString()));
        gasSetting.feeShownFormat = DecimalUtils.formatUpScale(gasSetting.feeShown.toPlainString(), decimals);
        gasSetting.feeShownLayer = gasSetting.feeShownFormat + " " + gasSetting.symbol + ResourceUtils.getLayerSuffix(true);
        // The balance check uses the zero-address token entry against the full fee in wei.
        gasSetting.balanceEnough = BalanceDataManager.getInstance(APP.e()).hasEnoughWalletBalance(APP.e(), "0x0000000000000000000000000000000000000000", gasSetting.feeInWei);
        list.add(gasSetting);
        ActivityStatusUtils.gasResponse.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
        ActivityStatusUtils.gasResponse.gasSetting.gasSettings = list;
        ActivityStatusUtils.gasResponse.balanceEnough = gasSetting.balanceEnough;
        ActivityStatusUtils.selectedGasSetting = gasSetting;
        TransferData transferData = new TransferData();
        transferData.from = activity.from;
        transferData.data = activity.extra.rawTxData.data;
        transferData.value = activity.value;
        transferData.tokenAddress = activity.tokenAddress;
        transferData.token = TokenManager2.getInstance(APP.e()).getSymbol(activity.tokenAddress);
        transferData.to = activity.to;
        // The display amount assumes 18 decimals for activity.value.
        transferData.amount = TokenManager2.getInstance(APP.e()).toDisplayAmount(18, transferData.value);
        transferData.fromType = "L1";
        transferData.toType = "L1";
        // Only type 102 targets L2; every other type stays L1 to L1.
        if (activity.hebaoTxType == 102) {
            transferData.toType = "L2";
        }
        transferData.rawTo = activity.to;
        transferData.rawValue = activity.value;
        // Raw transaction fields take priority over the activity's own to and value when present.
        if (StringUtils2.isNotEmpty(activity.extra.rawTxData)) {
            transferData.rawTo = activity.extra.rawTxData.to;
            transferData.rawValue = activity.extra.rawTxData.value;
        }
        // zero-value ETH transfer to self with the same nonce
        if (isTransfer) {
            transferData.token = "ETH";
            transferData.tokenAddress = "0x0000000000000000000000000000000000000000";
            transferData.rawTo = transferData.to = transferData.from;
            transferData.rawValue = "0";
            transferData.data = "0x";
            transferData.toType = "L1";
            transferData.amount = "0";
            // Only the gasLimit field of the selected setting changes to 21000; its fee fields
            // keep the values computed from the original limit.
            ActivityStatusUtils.selectedGasSetting.gasLimit = "21000";
        }
        /* if token address is in balance list ,use wallet balance */
        BalanceWallet wallet = BalanceDataManager.getInstance(APP.e()).findWalletBalanceByAddress(transferData.tokenAddress);
        if (wallet != null) {
            // amountTotal is set only when the token appears in the balance list.
            transferData.amountTotal = TokenManager2.getInstance(getContext()).toDisplayAmount(wallet.decimals, wallet.valueString);
        }
        transferData.rawTx = true;
        transferData.isSetAmount = true;
        // Reusing the activity's nonce is what lets the new transaction take the place of the
        // pending one.
        transferData.nonce = activity.extra.nonce;
        // The title type is 7 for the self transfer and 8 for the resend.
        transferData.titleType = (isTransfer ? 7 : 8);
        ((BaseActivity) context).getRouter()
                .putExtra("data", transferData);
        ((BaseActivity) context).getRouter()
                .navigate(TransferActivity.class);
    }

    /**
     * A deposited-NFT record hides both address rows and shows the fee in detailFirst with the L2
     * fee unit.
     */
    public final void bindNftTransaction(GetUserNftTransactionsResponse.UserNftTransaction data) {
        if (data == null) {
            return;
        }
        binding.rowFirst.setVisibility(View.GONE);
        binding.rowSecond.setVisibility(View.GONE);
        binding.detailFifteenth.setText(ResourceUtils.getString(R.string.NFT_Deposited));
        binding.detailFourth.setText(data.amount);
        NftMetaData metadata = data.metadata;
        if (metadata != null) {
            String shortenTag = NftCache.getImageUrl(metadata, 332);
            com.bumptech.glide.a.u(context).v(ResourceUtils.resolveImageUrl(shortenTag)).f()
                    .i(ResourceUtils.getDrawable(R.drawable.placeholder))
                    .Z(ResourceUtils.getDrawable(R.drawable.placeholder)).k().A0(binding.imageFirst);
            binding.detailSixth.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(data.metadata.nftId)));
            NftMetaData.NftMetaDatabase base = data.metadata.base;
            if (base != null) {
                if (!StringUtils2.isNotEmpty(data.metadata.base.getNameShow())) {
                    binding.detailSeventh.setText(ResourceUtils.getString(R.string.Non_Fungible));
                } else {
                    binding.detailSeventh.setText(data.metadata.base.getNameShow());
                }
            }
        } else {
            binding.imageFirst.setImageResource(R.drawable.placeholder);
        }
        binding.bottomDivider.setVisibility(View.VISIBLE);
        binding.detailTwelfth.setText(mixRecord.showDate);
        binding.detailFirst.setText(mixRecord.fee + "/" + ResourceUtils.getLayerTwoFeeUnit());
        binding.detailThirteenth.setText(DecimalUtils.shortenHex(data.txHash));
        // Link layout is hash-nftMint-account-token-storage; hash 0xabc with account 12, token 5
        // and storage 7 gives "tx/0xabc-nftMint-12-5-7".
        String url = LocaleHelper.getQuanolioExplorerUrl();
        url += ("tx/" + data.txHash + "-nftMint-");
        url += (data.storageInfo.accountId + "-");
        url += (data.storageInfo.tokenId + "-");
        url += data.storageInfo.storageId;
        bindTxLink(url);
    }

    /**
     * A trade record shows price, buyer and seller, with the fee in detailFirst like
     * bindNftTransaction.
     */
    public final void bindNftTrade(NftTradesResponse.TradesData data) {
        if (data == null) {
            return;
        }
        binding.rowEighth.setVisibility(View.VISIBLE);
        binding.bottomDivider.setVisibility(View.VISIBLE);
        binding.detailFifteenth.setText(mixRecord.titleStr);
        binding.detailFourth.setText(data.nftAmount);
        NftMetaData metadata = data.metadata;
        if (metadata != null) {
            String shortenTag = NftCache.getImageUrl(metadata, 332);
            com.bumptech.glide.a.u(context).v(ResourceUtils.resolveImageUrl(shortenTag)).f()
                    .i(ResourceUtils.getDrawable(R.drawable.placeholder))
                    .Z(ResourceUtils.getDrawable(R.drawable.placeholder)).k().A0(binding.imageFirst);
            binding.detailSixth.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(data.metadata.nftId)));
            NftMetaData.NftMetaDatabase base = data.metadata.base;
            if (base != null) {
                if (!StringUtils2.isNotEmpty(data.metadata.base.getNameShow())) {
                    binding.detailSeventh.setText(ResourceUtils.getString(R.string.Non_Fungible));
                } else {
                    binding.detailSeventh.setText(data.metadata.base.getNameShow());
                }
            }
        } else {
            binding.imageFirst.setImageResource(R.drawable.placeholder);
        }
        //bind buyer and seller
        bindAddressView(binding.labelFirst, mixRecord.from);
        bindAddressView(binding.labelSecond, mixRecord.to);
        // The current wallet as buyer puts the counterparty in labelFirst, matching the isFromSelf
        // meaning used by bindActivity.
        isFromSelf = ActivityStatusUtils.isCurrentWalletAddress(mixRecord.to);
        // Only when both buyer and seller are the current wallet is there no counterparty and no
        // clickable label.
        hasCounterparty = !ActivityStatusUtils.isCurrentWalletAddress(mixRecord.from) || !ActivityStatusUtils.isCurrentWalletAddress(mixRecord.to);
        if (hasCounterparty) {
            if (isFromSelf) {
                counterpartyAddress = mixRecord.from;
                binding.labelFirst.setOnClickListener(v -> onSenderClick(v));
            } else {
                counterpartyAddress = mixRecord.to;
                binding.labelSecond.setOnClickListener(v -> onReceiverClick(v));
            }
        }
        //bind detail
        binding.detailNinth.setText(mixRecord.price);
        binding.detailTwelfth.setText(mixRecord.showDate);
        binding.detailFirst.setText(mixRecord.fee + "/" + ResourceUtils.getLayerTwoFeeUnit());
        binding.detailThirteenth.setText(DecimalUtils.shortenHex(data.hash));
        // Unlike the other links, this one has no hash: account 12, fee token 0 and storage 7 give
        // "tx/12-0-7".
        String url = LocaleHelper.getQuanolioExplorerUrl();
        url += ("tx/" + data.bInfo.accountId + "-");
        url += (data.feeTokenId + "-");
        url += data.bInfo.storageId;
        bindTxLink(url);
    }

    /**
     * This wallet is shown by its L2 wallet name in purple; any other address gets its display
     * text plus the "/" L2 suffix.
     */
    public final void bindAddressView(TextView textView, String address) {
        if (isSelfAddress(address)) {
            textView.setText(ResourceUtils.getLayerTwoWalletName());
            textView.setTextColor(ResourceUtils.getColor(R.color.purple));
        } else {
            textView.setText(ActivityStatusUtils.buildDisplayText("", address, true));
            textView.append(layerLabel("L2"));
        }
    }

    /**
     * Replaces the hash row's click handler with one that opens the fixed URL and dismisses the
     * sheet.
     */
    public final void bindTxLink(String url) {
        binding.detailThirteenth.setOnClickListener(v -> onUrlClick(url, v));
    }
}
