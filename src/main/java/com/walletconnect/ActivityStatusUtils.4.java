package com.walletconnect;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.request.guardian.AddGuardianRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWhitelistResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.model.response.guardian.TrustsServer;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

public class ActivityStatusUtils {
    public static GetGasSettingResponse gasResponse = null;
    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;
    public static Subscription estimateSubscription;
    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();
    public static boolean busy = false;
    /**
     * Fills the fee and display fields of s in place and returns the same object, or returns null
     * when s cannot be used. That happens when the gas price is not positive (except types 201 and
     * 63) or when the gas token resolves to no TokenWallet. The static gasResponse must be
     * non-null before this is called, and s.gasPrice and s.gasLimit must be numeric strings.
     */
    public static GetGasSettingResponse.GasSetting prepareGasSetting(CheckPermissionData permData, GetGasSettingResponse.GasSetting s, boolean onlyFee) {
        // A zero gas price is only accepted for permission types 201 and 63
        if (new BigDecimal(s.gasPrice).compareTo(BigDecimal.ZERO) > 0 || permData.type == 201 || permData.type == 63) {
        } else {
            return null;
        }
        TokenWallet tokenWallet;
        String balance = "";
        // There are two balance sources. A server-supplied s.balance goes through findTokenWallet
        // and also sets balanceShown truncated to the token's precision. Otherwise the local token
        // list and cached balance are used, with "0" when no cached entry exists, and balanceShown
        // is left untouched.
        if (StringUtils2.isNotEmpty(s.balance)) {
            tokenWallet = findTokenWallet(permData, s.gasToken);
            balance = s.balance;
            BigDecimal result = TokenManager2.getInstance(APP.getInstance()).getDisplayBalance(tokenWallet, new BigDecimal(balance));
            if (result != null) {
                s.balanceShown = DecimalUtils.truncateTo(result.toPlainString(), TokenManager.getPrecisionByAddress(s.gasToken));
            }
        } else {
            tokenWallet = TokenManager2.getInstance(APP.getInstance()).getTokenByAddress(s.gasToken);
            BalanceWallet balanceWallet = BalanceDataManager.getInstance(APP.getInstance()).findWalletBalanceByAddress(s.gasToken);
            if (balanceWallet == null) {
                balance = "0";
            } else {
                balance = balanceWallet.valueString;
            }
        }
        if (tokenWallet == null) {
            return null;
        }
        // The 80000 default is applied only when onlyFee is set and the overhead is empty or "0".
        // The fee computed below does not include gasOverhead.
        if ((StringUtils2.isEmpty(s.gasOverhead) || "0".equalsIgnoreCase(s.gasOverhead)) && onlyFee) {
            s.gasOverhead = "80000";
        }
        gasResponse.needPay = true;
        s.feeType = 1;
        // feeInWei is gasLimit times gasPrice cut to a whole number by toBigInteger, which drops
        // any fraction instead of rounding. For example 21000 x 20000000000 gives 420000000000000,
        // while 21000 x 0.00001 gives 0.21 and becomes 0.
        s.feeInWei = new BigDecimal(new BigDecimal(s.gasLimit).multiply(new BigDecimal(s.gasPrice)).toBigInteger().toString());
        s.symbol = tokenWallet.symbol;
        s.feeInEther = TokenManager2.getInstance(APP.getInstance()).getFeeInToken(tokenWallet, s.gasToken, s.feeInWei);
        s.userSetGasLimit = new BigDecimal(s.gasLimit);
        s.userSetGasPrice = new BigDecimal(s.gasPrice);
        if (StringUtils2.isNotEmpty(s.feeInEther)) {
            int precision = TokenManager.getPrecisionBySymbol(s.symbol);
            // Rounds up to the symbol's precision so the shown fee is never below the real one.
            // For example, 0.00012 at precision 4 shows as 0.0002.
            BigDecimal feeShow = new BigDecimal(StringUtils2.trimNumber(s.feeInEther.setScale(precision, RoundingMode.UP).toPlainString()));
            s.feeShown = feeShow;
            s.feeShownFormat = DecimalUtils.formatUpScale(s.feeShown.toPlainString(), precision);
            s.feeShownLayer = s.feeShownFormat + " " + s.symbol;
            if (permData.type != 16) {
                s.feeShownLayer += ResourceUtils.getFeeSuffix(true);
            }
            // This compares the raw balance string against feeInWei, not the truncated
            // balanceShown, so both must be in the same base units. It is only reached when
            // feeInEther is non-empty; otherwise s.balanceEnough keeps whatever value it had.
            boolean balanceEnough = new BigDecimal(balance).compareTo(s.feeInWei) >= 0;
            s.balanceEnough = balanceEnough;
            if (s.balanceEnough) {
                // gasResponse.balanceEnough is only ever set to true here and never reset to
                // false. After several settings pass through, it means at least one of them was
                // affordable.
                gasResponse.balanceEnough = true;
            }
        }
        // Only a setting paid in the zero-address token copies its prices into the shared
        // gasResponse. Settings in other tokens leave those fields as they were.
        if (s.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            gasResponse.gasPrice = s.gasPrice;
            gasResponse.avgGasPrice = s.avgGasPrice;
            gasResponse.maxGasPrice = s.maxGasPrice;
        }
        return s;
    }

    public static class IdLabel {
        public int index;
        public String label;
    }

    public static class ActivityItem {
        public Drawable icon;
        public int iconResId;
        public String title;
        public String subtitle;
        public String amount;
        public String time;
        public int statusColor;
        public boolean pending;
        public String hash;
        public int type;
        public ActivityDetail detail;
        public String extra = "";
    }

    public static class ActivityDetail {
        public String from;
        public String to;
        public String amount;
        public String fee;
        public String txHash;
        public String time;
        public String status;
        public String note;
        public String extra;
    }

    /**
     * index is 1 for the official and reward categories and 0 for everything else. The label is
     * empty for null, empty, "EMPTY" or unrecognised statuses. The txType "burn nft" overrides any
     * status.
     */
    public static IdLabel getStatusLabel(String status, String txType) {
        IdLabel idLabel = new IdLabel();
        idLabel.index = 0;
        idLabel.label = "";
        if ("burn nft".equalsIgnoreCase(txType)) {
            idLabel.label = ResourceUtils.getString(2131887759);
            return idLabel;
        }
        if (!StringUtils2.isEmpty(status)) {
            if (status.compareToIgnoreCase("EMPTY") != 0) {
                if (status.equalsIgnoreCase("OFFICIAL_PROTOCOL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887996);
                } else if (status.startsWith("OFFICIAL_MAKER")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887524);
                } else if (status.startsWith("OFFICIAL_REFERRER")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131888100);
                } else if (status.startsWith("OFFICIAL_CHANNEL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131886539);
                } else if (status.equalsIgnoreCase("MINING_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131889135);
                } else if (status.equalsIgnoreCase("SWAP_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131888460);
                } else if (status.equalsIgnoreCase("ORDER_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887880);
                } else if (status.equalsIgnoreCase("AMM_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131886263);
                } else if (status.equalsIgnoreCase("AMM_JOIN")) {
                    idLabel.label = ResourceUtils.getString(2131886253);
                } else if (status.equalsIgnoreCase("AMM_EXIT")) {
                    idLabel.label = ResourceUtils.getString(2131886248);
                } else if (status.equalsIgnoreCase("ADVANCE_PAY")) {
                    idLabel.label = ResourceUtils.getString(2131887972);
                } else if (status.equalsIgnoreCase("REFUND")) {
                    idLabel.label = ResourceUtils.getString(2131888103);
                } else if (status.equalsIgnoreCase("SEND_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131888331);
                } else if (status.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131886585);
                } else if (status.equalsIgnoreCase("SEND_BACK_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131888261);
                } else if (status.startsWith("OFFICIAL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887841);
                } else if (status.equalsIgnoreCase("DUAL_INVESTMENT")) {
                    idLabel.label = ResourceUtils.getString(2131888559);
                } else if (status.equalsIgnoreCase("L2_STAKING")) {
                    idLabel.label = ResourceUtils.getString(2131888558);
                }
            }
        }
        return idLabel;
    }

    public interface MetaTxCallback {
        void onMetaTxResult(SendMetaTxResponse rlt, boolean ok);
    }

    public interface BooleanCallback {
        void onResult(boolean variable);
    }

    /**
     * The guardian is written to SettingsCache only when the call succeeds, the type is not the
     * official guardian, and gasIndex is not -1. SettingsCache.refresh runs whatever the outcome,
     * and the returned result may be null. type must be non-null, because it is unboxed in the
     * comparison.
     */
    public static SendMetaTxResponse sendMetaTx(Context context, Integer type, String guardian, String ens, String name, int gasIndex, GetGasSettingResponse.GasSetting gas) {
        AddGuardianRequest req = AddGuardianRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context))
                .guardian(guardian).ens(ens)
                .guardianType(guardianTypeToString(type)).groupId(GuardianConfig.defaultChainCode)
                .guardianName(name)
                .network(WalletManager.getNetworkTypeName(APP.getInstance()).toString())
                .build();
        SendMetaTxResponse result = (SendMetaTxResponse) ApiClient.getInstance(context).getService()
                .addGuardian(req, gas)
                .I(Schedulers.c())
                .K().c();
        if (result != null) {
            if (isResultSuccess(result.resultInfo) && type != GuardianType.officialGuardian.ordinal()) {
                if (gasIndex != -1) {
                    SettingsCache.saveGuardian(context, guardian, gasIndex, name, getNetworkName(), ens);
                }
            }
        }
        SettingsCache.refresh();
        return result;
    }

    /**
     * trustStatus must be non-null, because it is unboxed in the comparisons. Any status other
     * than the four handled here yields "".
     */
    public static String getTrustStatusText(Context context, Guardian guardian) {
        String fmt = context.getResources().getString(2131887241);
        String text;
        if (guardian.trustStatus == TrustStatus.isTrusted.ordinal()) {
            long ts = (guardian.trustUpdateTime == null ? 0l : guardian.trustUpdateTime);
            if (ts > 0) {
                ts = guardian.trustUpdateTime;
            } else {
                ts = System.currentTimeMillis();
            }
            // trustUpdateTime is in milliseconds and is divided by 1000, so formatDate receives
            // seconds. A missing or non-positive time shows the current moment instead.
            text = String.format(fmt, DateUtils.formatDate(ts / 1000));
        } else if (guardian.trustStatus == TrustStatus.addToWhitelistCommitting.ordinal()) {
            text = ResourceUtils.getString(2131886203);
        } else if (guardian.trustStatus == TrustStatus.addToWhitelistPending.ordinal()) {
            // trustEffectTime and the current time are both in milliseconds. Once the effect time
            // has passed, the difference is negative.
            String timeStr = DateUtils.formatCountdown(guardian.trustEffectTime - System.currentTimeMillis(),
                    ResourceUtils.getString(2131886746), ResourceUtils.getString(2131887296), ResourceUtils.getString(2131887635), ResourceUtils.getString(2131888299));
            text = String.format(ResourceUtils.getString(2131886202), timeStr);
        } else if (guardian.trustStatus == TrustStatus.removeFromWhitelistCommitting.ordinal()) {
            text = ResourceUtils.getString(2131888126);
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Passing -1 as gasIndex means this path never saves the guardian to SettingsCache.
     */
    public static SendMetaTxResponse submitAddGuardianSimple(Context context, Integer type, String guardian, String ens, String name, GetGasSettingResponse.GasSetting gas) {
        return sendMetaTx(context, type, guardian, ens, name, -1, gas);
    }


    /**
     * Runs in two modes. With a guardian and a non-empty list, only the first trust entry is read,
     * and the passed object is changed in memory without being stored through GuardianManager.
     * With no guardian, the address sent is "" and every returned entry is merged into
     * GuardianManager. If a guardian is given but the list is empty, the loop runs over nothing
     * and the callback gets false.
     */
    public static void refreshTrustStatus(Context context, Guardian guardian,  BooleanCallback booleanCallback) {
        String guardianAddress = guardian == null ? "" : guardian.guardian;
        ApiClient.getInstance(context).getService()
                .getWhitelist(WalletManager.getContractWalletApiKey(context), WalletManager.getContractWalletAddress(context), guardianAddress)
                .I(Schedulers.c())
                .v(AndroidSchedulers.b())
                .G(new Subscriber<GetWhitelistResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        this.unsubscribe();
                        if (booleanCallback != null) {
                            booleanCallback.onResult( false);
                        }
                    }

                    @Override
                    public void onNext(GetWhitelistResponse response) {
                        // Unsubscribes after the first event, so only one response is ever
                        // handled.
                        this.unsubscribe();
                        boolean updateUI = false;
                        if (response != null && (isResultSuccess(response.resultInfo))) {
                            List<TrustsServer> list = response.trusts;
                            if (list != null) {
                                if (guardian != null && list.size() > 0) {
                                    TrustsServer o = response.trusts.get(0);
                                    Integer status = parseTrustStatus(o.status);
                                    if (status.compareTo(guardian.trustStatus) != 0) {
                                        guardian.trustStatus = status;
                                        // txUpdatedAt wins when positive; otherwise updatedAt is
                                        // used as the trust time.
                                        if (o.txUpdatedAt > 0) {
                                            guardian.trustUpdateTime = o.txUpdatedAt;
                                        } else {
                                            guardian.trustUpdateTime = o.updatedAt;
                                        }
                                        guardian.trustEffectTime = o.confirmAfter;
                                        updateUI = true;
                                    }
                                } else {
                                    for (TrustsServer o : response.trusts) {
                                        Guardian found = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(o.trustAddress);
                                        Integer status = parseTrustStatus(o.status);
                                        if (found != null) {
                                            if (found.trustStatus == null || found.trustStatus.compareTo(status) != 0) {
                                                found.trustStatus = status;
                                                if (o.txUpdatedAt > 0) {
                                                    found.trustUpdateTime = o.txUpdatedAt;
                                                } else {
                                                    found.trustUpdateTime = o.updatedAt;
                                                }
                                                found.trustEffectTime = o.confirmAfter;
                                                GuardianManager.getInstance(APP.getInstance()).updateGuardian(found);
                                                // Only a changed, already known guardian sets
                                                // updateUI. Newly stored addresses below are saved
                                                // but leave the callback result false.
                                                updateUI = true;
                                            }
                                        } else {
                                            // store a trusted address that is not yet known locally
                                            found = Guardian.builder()
                                                    .guardianStatus(GuardianStatus.notGuardian.ordinal())
                                                    .name("")
                                                    .guardian(o.trustAddress)
                                                    .trustStatus(status)
                                                    .trustUpdateTime(o.txUpdatedAt > 0 ? o.txUpdatedAt : o.updatedAt)
                                                    .trustEffectTime(o.confirmAfter)
                                                    .wallet(WalletManager.getContractWalletAddress(APP.getInstance()))
                                                    .network(WalletManager.getNetworkTypeName(APP.getInstance()).toString())
                                                    .build();
                                            GuardianManager.getInstance(APP.getInstance()).updateGuardian(found);
                                        }
                                    }
                                }
                                if (booleanCallback != null) {
                                    booleanCallback.onResult(updateUI);
                                }
                                return;
                            }
                        }
                        // Reached when the response is null, failed, or has a null trusts list.
                        if (booleanCallback != null) {
                            booleanCallback.onResult( false);
                        }
                    }
                });
    }

    /**
     * Both branches send the same request. APPROVE_TOKEN additionally stamps metaTxType 23 before
     * sending. The static selectedGasSetting must already be chosen. Any exception is reported as
     * (null, false), while a completed call reports ok=true even if r is null. The callback runs
     * on the calling thread.
     */
    public static void submitApproveMetaTx(Context context, ApproveTxRequest request, int gasIndex, MetaTxCallback callback) {
        try {
            SendMetaTxResponse r = null;
            if (request.approveType == WalletTransactionManager.ApproveType.APPROVE_TOKEN.ordinal()) {
                request.metaTxType = 23;
                r = (SendMetaTxResponse) ApiClient.getInstance(context).getService()
                        .approveTx(request, gasIndex, selectedGasSetting).K().c();
            } else {
                r = (SendMetaTxResponse) ApiClient.getInstance(context).getService()
                        .approveTx(request, gasIndex, selectedGasSetting).K().c();
            }
            if (callback != null) {
                callback.onMetaTxResult(r, true);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onMetaTxResult(null, false);
            }
        }
    }

    /**
     * A switch on a String throws NullPointerException for a null txType. Unknown types return "".
     */
    public static String getMetaTxDescription(String txType) {
        String desc = "";
        switch (txType) {
            case "META_TX_LOCK_WALLET":
            case "META_TX_OFFICIAL_GUARDIAN_LOCK":
                desc = ResourceUtils.getString(2131887584);
                break;
            case "META_TX_UNLOCK_WALLET":
            case "META_TX_OFFICIAL_GUARDIAN_UNLOCK":
                desc = ResourceUtils.getString(2131887605);
                break;
            case "META_TX_ADD_GUARDIAN":
                desc = String.format(ResourceUtils.getString(2131887572), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_REMOVE_GUARDIAN":
                desc = String.format(ResourceUtils.getString(2131887598), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CANCEL_GUARDIAN_REMOVAL":
                desc = String.format(ResourceUtils.getString(2131887579), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CANCEL_GUARDIAN_ADDITION":
                desc = String.format(ResourceUtils.getString(2131887578), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CONFIRM_GUARDIAN_ADDITION":
                desc = ResourceUtils.getString(2131887580);
                break;
            case "META_TX_ADD_TRUST":
                desc = ResourceUtils.getString(2131887573);
                break;
            case "META_TX_REMOVE_TRUST":
                desc = ResourceUtils.getString(2131887599);
                break;
            case "META_TX_APPROVE_RECOVER":
                desc = ResourceUtils.getString(2131888057);
                break;
            case "META_TX_DAPP_DEX_APPROVE_THEN_DEPOSIT":
            case "META_TX_DEPOSIT_TO_DEX":
            case "L2_DEPOSIT":
                desc = ResourceUtils.getString(2131886782);
                break;
            case "META_TX_WITHDRAW_FROM_DEX":
            case "L2_WITHDRAW":
                desc = ResourceUtils.getString(2131889123);
                break;
            case "META_TX_CREATE_OR_UPDATE_DEX_ACCOUNT":
                desc = ResourceUtils.getString(2131887582);
                break;
            case "META_TX_CHANGE_DAILY_QUOTA":
                desc = ResourceUtils.getString(2131886208);
                break;
            case "META_TX_UNISWAP_APPROVE_TOKEN":
            case "META_TX_COMMON_DAPP_APPROVE_TOKEN":
            case "META_TX_DAPP_APPROVE_TOKEN":
            case "META_TX_APPROVE_TOKEN_APPROVE":
                desc = ResourceUtils.getString(2131887602);
                break;
            case "META_TX_TRANSFER":
            case "META_TX_EXTERNAL_TRANSFER":
                desc = ResourceUtils.getString(2131887603);
                break;
            case "META_TX_DAPP_CALL_CONTRACT":
            case "META_TX_UNISWAP_CALL_CONTRACT":
            case "META_TX_DAPP_APPROVE_THEN_CALL_CONTRACT":
                desc = ResourceUtils.getString(2131887604);
                break;
            case "META_TX_APPROVE_TRANSFER_TRANSFER_TOKEN":
                desc = ResourceUtils.getString(2131887577);
                break;
            case "META_TX_CHANGE_MASTER_COPY":
            case "META_TX_UPGRADE_CONTRACT":
            case "OFF_CHAIN_CHANGE_MASTERCOPY":
                desc = ResourceUtils.getString(2131888692);
                break;

            case "OFF_CHAIN_APPROVE_RECOVER":
                desc = ResourceUtils.getString(2131887590);
                break;
            case "OFF_CHAIN_GUARDIAN_REJECT_ADDITION":
                desc = ResourceUtils.getString(2131887597);
                break;
            case "OFF_CHAIN_GUARDIAN_CONFIRM_ADDITION":
                // Shares its text with META_TX_CONFIRM_GUARDIAN_ADDITION.
                desc = ResourceUtils.getString(2131887580);
                break;
            case "OFF_CHAIN_ADD_GUARDIAN":
                desc = ResourceUtils.getString(2131887572);
                break;
            case "OFF_CHAIN_APPROVE_TRANSFER":
                desc = ResourceUtils.getString(2131887593);
                break;

            case "OFF_CHAIN_APPROVE_TOKEN_APPROVAL":
                desc = ResourceUtils.getString(2131887592);
                break;
            case "OFF_CHAIN_GUARDIAN_APPROVE":
                desc = ResourceUtils.getString(2131887574);
                break;
            case "CREATE_WALLET":
                desc = ResourceUtils.getString(2131888916);
                break;
        }
        return desc;
    }


    /**
     * Point fee = gasLimit x gasPrice / pointFactor / 100, shown with 0 to 2 decimals. For
     * example, 100000 x 2 / 1000 / 100 gives "2". Returns "" when no point setting is loaded.
     */
    public static String getPointGasFeeText(){
       if( gasResponse!=null && gasResponse.gasSetting !=null && gasResponse.gasSetting.pointSetting != null){
           BigDecimal feeInPoint = new BigDecimal(gasResponse.gasSetting.pointSetting.gasLimit).
                   multiply(new BigDecimal(gasResponse.gasSetting.pointSetting.gasPrice)).
                   divide(new BigDecimal(gasResponse.gasSetting.pointFactor)).
                   divide(new BigDecimal("100"));
           return  DecimalUtils.formatRange(feeInPoint.toPlainString(), 0, 2);
       }
       return "";
    }

    public static GetGasSettingResponse fetchGasSetting(CheckPermissionData data, String gasLimit){
        return buildGasSettings(data, "", gasLimit);
    }

}
