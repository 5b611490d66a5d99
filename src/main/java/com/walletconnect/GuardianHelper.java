package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.GetGasSettingRequest;
import quanolio.defi.walletsdk.model.request.guardian.RemoveGuardianRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.ProtectStatus;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import org.linusu.R;

public class GuardianHelper {
    /**
     * Shared static state. loadGasSetting overwrites gasResponse and selectedGasSetting, and
     * resetGasState clears busy, counter and estimateSubscription.
     */
    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();
    public static GetGasSettingResponse gasResponse = null;
    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;
    public static boolean busy = false;
    public static int counter = 0;
    public static Subscription2 estimateSubscription;

    public static class IdLabel {
        public int index;
        public String label;
    }

    public interface BooleanCallback {
        void onResult(boolean success);
    }

    /**
     * Compares the stored source with enum ordinals. Any other source shows the security tip.
     */
    public static void showRecoverToast(Context context) {
        int source = WalletManager.getCreateWalletSource(context);
        if (source == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()) {
            ToastUtils.show(ResourceUtils.getString(R.string.str_guardian_recover_success));
        } else if (source == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()) {
            ToastUtils.show(String.format(ResourceUtils.getString(R.string.str_guardian_create_success), ResourceUtils.getAppName()));
        } else if (source == WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal()) {
            ToastUtils.show(ResourceUtils.getString(R.string.str_guardian_set_success));
        } else {
            ToastUtils.show(getSecurityTipText());
        }
    }

    /**
     * status is unboxed for each comparison, so a null status throws NullPointerException. The
     * value is matched against ordinals of both ProtectStatus and GuardianStatus.
     */
    public static boolean isInactiveStatus(Integer status) {
        return status == ProtectStatus.notProtect.ordinal() || status == GuardianStatus.addRejected.ordinal()
                || status == GuardianStatus.nonceTooLow.ordinal();
    }

    /**
     * Committing states are checked first and take precedence over every specific status below.
     */
    public static String getStatusText(Context context, GuardianStatus status) {
        if (GuardianHelper.isCommittingStatus(status.ordinal())) {
            return ResourceUtils.getString(R.string.guardian_status_committing);
        } else {
            if (status == GuardianStatus.notGuardian) {
                return ResourceUtils.getString(R.string.str_not_protect);
            } else if (status == GuardianStatus.isGuardian) {
                return ResourceUtils.getString(R.string.str_protection_on);
            } else if (status == GuardianStatus.addGuardianPending) {
                // Add-pending, waiting-confirm and remove-pending all show the same pending text.
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.waitingConfirm) {
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.removeGuardianPending) {
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.addRejected) {
                return ResourceUtils.getString(R.string.str_guardian_add_rejected);
            } else {
                return ResourceUtils.getString(R.string.str_protection_off);
            }
        }
    }

    public static String buildDisplayText(String name, String label, boolean withName) {
        return resolveDisplayName(name, label, withName, true);
    }

    public static String getGuardianStatusText(Context context, Guardian guardian, boolean fromContract) {
        String format = context.getResources().getString(R.string.str_guardian_effect_time_status_t);
        // Stays the protection-off text when no branch below matches.
        String statusText = ResourceUtils.getString(R.string.str_protection_off);

        // Contract data is read from guardianStatus, otherwise from protectStatus. Apart from
        // isProtect, protectStatus values are matched against GuardianStatus ordinals.
        if (fromContract) {
            if (guardian.guardianStatus.intValue() == GuardianStatus.notGuardian.ordinal()) {
                //normal not Guardian
                statusText = ResourceUtils.getString(R.string.str_not_guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.isGuardian.ordinal()) {
                //normal is Guardian
                Long statusTime = guardian.guardianAddedTime != null && guardian.guardianAddedTime > 0
                        ? guardian.guardianAddedTime : guardian.guardianUpdateTime;
                // Times are in milliseconds. A non-positive time falls back to now, and dividing
                // by 1000 gives seconds, e.g. 5000 ms becomes 5.
                statusTime = statusTime <= 0 ? System.currentTimeMillis() : statusTime;
                statusText = String.format(format, DateUtils.formatDateSeconds((statusTime / 1000)));
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addGuardianCommitting.ordinal()) {
                //add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_committing_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addGuardianPending.ordinal()) {
                //add guardian pending
                statusText = formatEffectCountdown(ResourceUtils.getString(R.string.str_guardian_pending_t), guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.cancelGuardianAdditionCommitting.ordinal()) {
                //cancel add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.waitingConfirm.ordinal()) {
                //waiting confirm
                statusText = ResourceUtils.getString(R.string.str_guardian_waiting_confirmation_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianCommitting.ordinal()) {
                //remove guardian committing
                statusText = ResourceUtils.getString(R.string.guardian_removing_committing);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal()) {
                //remove guardian pending
                statusText = formatEffectCountdown(ResourceUtils.getString(R.string.guardian_removing_pending_t), guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.cancelGuardianRemovalCommitting.ordinal()) {
                //cancel remove guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_remove_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addRejected.ordinal()) {
                //add guardian rejected
                statusText = ResourceUtils.getString(R.string.str_guardian_invitation_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.nonceTooLow.ordinal()) {
                //nonce too low
                statusText = ResourceUtils.getString(R.string.guardian_status_failed_nonce_too_low);
            }
        } else {
            if (guardian.protectStatus.intValue() == ProtectStatus.isProtect.ordinal()) {
                //normal protect
                Long statusTime = guardian.protectEffectTime <= 0 ? 0L : guardian.protectEffectTime;
                statusText = String.format(format, DateUtils.formatDateSeconds((statusTime / 1000)));
            } else if (guardian.protectStatus.intValue() == GuardianStatus.addGuardianCommitting.ordinal()) {
                //add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_committing_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.addGuardianPending.ordinal()) {
                //add guardian pending
                statusText = formatRemainingTime(ResourceUtils.getString(R.string.str_guardian_pending_t), guardian);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.cancelGuardianAdditionCommitting.ordinal()) {
                //cancel add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.waitingConfirm.ordinal()) {
                //waiting confirm
                statusText = ResourceUtils.getString(R.string.guardian_waiting_1000_confirm);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.removeGuardianCommitting.ordinal()) {
                //remove guardian committing
                statusText = ResourceUtils.getString(R.string.guardian_removing_committing);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal()) {
                //remove guardian pending
                statusText = formatRemainingTime(ResourceUtils.getString(R.string.guardian_removing_pending_t), guardian);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.cancelGuardianRemovalCommitting.ordinal()) {
                //cancel remove guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_remove_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.nonceTooLow.ordinal()) {
                //nonce too low
                statusText = ResourceUtils.getString(R.string.guardian_status_failed_nonce_too_low);
            }
        }

        return statusText;
    }

    /**
     * Creates a committing record when the address is not stored yet. Otherwise only the status
     * and update time of the stored record change. Without a name, the ENS minus the
     * ".wallet.example" suffix is used, e.g. "abc.wallet.example" becomes "abc".
     */
    public static void saveGuardianCommitting(Context context, Guardian item) {
        Guardian guardian = GuardianManager.getInstance(APP.e()).getGuardianByAddress(item.guardian);
        if (guardian == null) {
            String ens_name = item.name;
            if (StringUtils2.isEmpty(ens_name)) {
                ens_name = item.ens.replace(".wallet.example", "");
            }
            Guardian guardian_tmp = Guardian.builder().protectStatus(GuardianStatus.addGuardianCommitting.ordinal())
                    .name(ens_name).protectUpdateTime(item.protectUpdateTime).guardian(item.guardian)
                    .groupIndex(WalletTransactionService.defaultChainCode).ens(item.ens)
                    .guardianType(item.guardianType)
                    .wallet(WalletManager.getContractWalletAddress(APP.e()))
                    .network(WalletManager.getNetworkTypeName(APP.e()).toString()).build();
            GuardianManager.getInstance(APP.e()).updateGuardian(guardian_tmp);
        } else {
            guardian.protectStatus = GuardianStatus.addGuardianCommitting.ordinal();
            guardian.protectUpdateTime = item.protectUpdateTime;
            GuardianManager.getInstance(APP.e()).updateGuardian(guardian);
        }
    }

    /**
     * Must run off the UI thread, since loadGasSetting blocks on network calls. Every UI step is
     * posted with runOnUiThread, and any exception from loading or estimating ends in
     * notifyGasFailure instead of propagating.
     */
    public static void checkProtectionFlow(Activity context, CheckPermissionData checkData, GasFeeDialogs.FeeActionAdapter callback) {
        try {
            // Loading comes before busy and counter are set because the free-transaction path
            // inside it calls resetGasState, which would otherwise clear the flags just set for
            // requestGasEstimate.
            loadGasSetting(context, checkData);
            if (WalletManager.isV2OrLaterWallet(context)) {
                boolean use2 = WalletManager2.getInstance(APP.e()).isNewGasEstimateEnabled();
                if (use2) {
                    busy = true;
                    counter = 0;
                    requestGasEstimate(context, callback, checkData);
                }
            }
            // Posted in every case that gets this far, whether or not requestGasEstimate was
            // started above.
            context.runOnUiThread(() -> estimateGasForActivity(context, checkData, callback));
        } catch (Exception e) {
            context.runOnUiThread(() -> notifyGasFailure(context, callback, checkData));
        }
    }

    public static void saveWalletCreateData(WalletCreateData createData) {
        // Sync state is reset before any new wallet data is written.
        AccountSyncManager.getInstance(APP.e()).reset();
        WalletManager.setContractWalletApiKey(APP.e(), createData.getApiKey());

        //add contract ens
        String ens = createData.getEns();
        // The ENS is stored with the ".wallet.example" suffix added when absent, e.g. "abc"
        // becomes "abc.wallet.example". Null or empty is stored as "".
        if (StringUtils2.isNotEmpty(ens)) {
            if (ens.contains(".wallet.example")) {
                WalletManager.setContractWalletEns(APP.e(), ens);
            } else {
                WalletManager.setContractWalletEns(APP.e(), ens + ".wallet.example");
            }
        } else {
            WalletManager.setContractWalletEns(APP.e(), "");
        }

        // The stored ints are enum indexes. One outside the range of CreateWalletSource or
        // CreateWalletStep throws ArrayIndexOutOfBoundsException before anything after this line
        // is saved.
        WalletManager.setCreateWalletSource(APP.e(), WalletManager.CreateWalletSource.values()[createData.getWalletSource()]);
        WalletManager.setCreateWalletStep(APP.e(), WalletManager.CreateWalletStep.values()[createData.getWalletCreateStep()]);
        WalletManager.setContractWallet(APP.e(), createData.getAddress());

        WalletManager.setEmailSecurityId(APP.e(), createData.securityResult);

        WalletBootstrap.syncCurrentWalletContract();

        WalletManager.setPhoneAreaNumber(APP.e(), createData.getCountryCode());
        WalletManager.setPhoneNumber(APP.e(), createData.getPhone());
        WalletManager.setEmailAddress(APP.e(), createData.getEmail());
        WalletManager.setCreateWalletEndTime(APP.e(), createData.getEndTime());
        WalletManager.setCreateWalletPayInfo(APP.e(), createData.getPayInfo());
        WalletManager.setWalletCounterFactual(APP.e(), createData.getCounterFactual());
        WalletManager.setWalletCounterFactualCreating(APP.e(), createData.getCounterFactualContinue());
        WalletManager.setWalletSalt(APP.e(), createData.getSalt());

        WalletManager.setRecoveryApproveId(APP.e(), createData.getApproveId());
        WalletManager.setRecoverySecurityCode(APP.e(), createData.getSecurityNumber());
        WalletManager.setRecoverySigners(APP.e(), createData.getSigners());
        WalletManager.setRecoveryRequestId(APP.e(), createData.getRequestId());
        WalletManager.setRecoveryMasterCopy(APP.e(), createData.getMasterCopy());
        WalletManager.setWalletContractVersion(APP.e(), createData.getContractVersion());

        // An empty or null list keeps whatever guardians are already stored.
        if (createData.getGuardians() != null && createData.getGuardians().size() > 0) {
            GuardianStore.saveGuardians(APP.e(), createData.getGuardians());
        }
    }

    /**
     * Returns the fee of the first USDT layer-2 setting, matched ignoring case, as plain decimal
     * text. Returns "" before any gas setting has loaded or when nothing matches.
     */
    public static String getLayer2FeeText() {
        if (gasResponse == null || gasResponse.gasSetting == null) {
            return "";
        }

        for (GetGasSettingResponse.GasSetting setting : gasResponse.gasSetting.layer2Settings) {
            if ("USDT".equalsIgnoreCase(setting.symbol)) {
                if (StringUtils2.isNotEmpty(setting.feeInEther)) {
                    return setting.feeInEther.toPlainString();
                } else {
                    return "";
                }
            }
        }

        return "";
    }

    /**
     * Code 0 means success, and a null result counts as failure.
     */
    public static boolean isResultSuccess(ResultInfo resultInfo) {
        return resultInfo != null && resultInfo.code.intValue() == 0;
    }

    /**
     * Blocks the calling thread on network requests and overwrites the shared gasResponse. When
     * checkData.wallet is empty it is filled in place with the contract wallet address, so the
     * caller's object changes. Non-smart wallets are flagged as eoa.
     */
    public static GetGasSettingResponse loadGasSetting(Context context, CheckPermissionData checkData) {
        if (StringUtils2.isEmpty(checkData.wallet)) {
            checkData.wallet = WalletManager.getContractWalletAddress(context);
        }
        GetGasSettingRequest request = GetGasSettingRequest.builder()
                .wallet(checkData.wallet)
                .action(checkData.type)
                .symbol("")
                .build();
        if (!WalletManager.resolveSmartWallet(context)) {
            request.eoa = true;
        }

        if (checkData.network != null) {
            request.network = checkData.network.toString();
        }
        if (StringUtils2.isNotEmpty(checkData.tokenAddress)) {
            request.depositToken = checkData.tokenAddress;
        }
        if (StringUtils2.isNotEmpty(checkData.amount)) {
            request.depositAmount = checkData.amount;
        }
        // Type 1100 queries with a plain map of wallet, ens and network instead of the built
        // request, so eoa, depositToken and depositAmount are not sent for it.
        if (checkData.type == 1100) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("wallet", checkData.wallet);
            map.put("ens", checkData.ens);
            if (checkData.network != null) {
                map.put("network", checkData.network.toString());
            }
            gasResponse = ApiClient.getInstance(APP.e()).getApi().service.queryGasSettingMap(map).toBlocking().first();
        } else {
            gasResponse = ApiClient.getInstance(APP.e()).getApi().getGasSetting(request).toBlocking().first();
        }

        // On a non-zero result code the response goes back as is, leaving selectedGasSetting and
        // the estimate state untouched.
        if (gasResponse.getResultInfo().code != 0) {
            //return error
            return gasResponse;
        } else {
            boolean originV2 = false;
            WalletNetWorkType walletNetWorkType = WalletManager.parseNetworkType(WalletManager.getNetworkTypeName(context));
            if (WalletManager.isV2Supported(walletNetWorkType, context)) {
                originV2 = true;
            }

            // With a remaining free count, the first setting is chosen with a zero user gas price
            // and any running estimate is cancelled. An empty list leaves no selection.
            if (gasResponse.gasSetting.remainCount != 0) {
                //has remain count, choose the first one
                gasResponse.needPay = false;
                if (gasResponse.gasSetting.gasSettings.size() > 0) {
                    selectedGasSetting = gasResponse.gasSetting.gasSettings.get(0);
                    selectedGasSetting.userSetGasPrice = BigDecimal.ZERO;
                } else {
                    selectedGasSetting = null;
                }
                resetGasState();
            } else {
                List<GetGasSettingResponse.GasSetting> enableList = new ArrayList<>();
                //no remain count
                gasResponse.feeIndex = -1;
                // For an EOA only the first zero-address entry is looked at. If prepareGasSetting
                // returns null the list ends up empty, feeIndex is still 0, and selectedGasSetting
                // keeps its earlier value.
                if (!WalletManager.resolveSmartWallet(context)) {
                    //eoa: keep only the first zero-address gas token setting
                    for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                        if (gasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            if (prepareGasSetting(checkData, gasSetting, originV2) != null) {
                                enableList.add(gasSetting);
                                selectedGasSetting = gasSetting;
                            }
                            break;
                        }
                    }

                    gasResponse.gasSetting.gasSettings = enableList;
                    gasResponse.feeIndex = 0;
                    return gasResponse;
                } else {
                    // Smart wallets take their fee list from fetchGasSetting, and feeIndex is -1
                    // going in.
                    return fetchGasSetting(checkData, "");
                }
            }
        }

        // Reached only on the remaining-count path.
        return gasResponse;
    }

    /**
     * The rate is truncated, not rounded, to two places: "2.999" becomes "2.99". Zero or below
     * shows "0.00%" in gray. Below 1 is yellow, from 1 to below 3 gray, from 3 to below 5 green,
     * and 5 and up red. Text that is not a number throws NumberFormatException.
     */
    public static void setRateColor(TextView tv, String value) {
        String rate = new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN).toString();
        if (new BigDecimal(rate).compareTo(BigDecimal.ZERO) <= 0) {
            tv.setText("0.00%");
            tv.setTextColor(ResourceUtils.getColor(R.color.gray_a1));
        } else {
            tv.setText(rate + "%");
            if (new BigDecimal(rate).compareTo(new BigDecimal("1")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.yellow_chart_item));
            } else if (new BigDecimal(rate).compareTo(new BigDecimal("3")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.gray_a1));
            } else if (new BigDecimal(rate).compareTo(new BigDecimal("5")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.green_chart_item));
            } else {
                tv.setTextColor(ResourceUtils.getColor(R.color.red_chart_item));
            }
        }
    }

    /**
     * Waits for the response on the caller's thread, so it must not run on the UI thread.
     */
    public static SendMetaTxResponse sendRemoveGuardianTx(Context context, String guardian, GetGasSettingResponse.GasSetting gasSetting) {
        RemoveGuardianRequest request = RemoveGuardianRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context)).guardian(guardian)
                .build();

        return ApiClient.getInstance(context).getApi().removeGuardian(request, gasSetting)
                .subscribeOn(IoScheduler.io()).toBlocking().first();
    }

    public static String getNetworkName() {
        return WalletManager.getNetworkTypeName(APP.e()).toString();
    }

    /**
     * Can be called repeatedly, since an already cleared or finished subscription is skipped.
     */
    public static void resetGasState() {
        busy = false;
        counter = 0;
        if (estimateSubscription != null && !estimateSubscription.isUnsubscribed()) {
            estimateSubscription.unsubscribe();
        }
        estimateSubscription = null;
    }

    /**
     * Counterfactual wallets get the tip with the app name filled in.
     */
    public static String getSecurityTipText() {
        return WalletManager.isWalletCounterFactual(APP.e()) ? String.format(ResourceUtils.getString(R.string.str_guardian_security_tip1_tt), ResourceUtils.getAppName())
                : ResourceUtils.getString(R.string.str_guardian_security_tip2_r);
    }

    public static String getRecoverTipText() {
        return String.format(ResourceUtils.getString(R.string.str_guardian_recover_security_t), ResourceUtils.getAppName());
    }

    /**
     * Returns the text after the first colon, e.g. "net:0xab" gives "0xab". Otherwise a prefix
     * matching the Taiko name, ignoring case, loses its first five characters. Null or empty input
     * comes back unchanged.
     */
    public static String stripNetworkPrefix(String address) {
        if (StringUtils2.isNotEmpty(address) && address.contains(":")) {
            return address.substring(address.indexOf(":") + 1);
        } else if (StringUtils2.isNotEmpty(address) && address.toLowerCase().startsWith(WalletNetWorkType.Taiko.toString().toLowerCase())) {
            return address.substring(5);
        } else {
            return address;
        }
    }

    /**
     * Returns false on every path, so results reach the caller only through callback. The gas flow
     * gets its own thread because loadGasSetting blocks.
     */
    public static boolean handlePermission(Activity context, CheckPermissionData checkData, GasFeeDialogs.FeeActionAdapter callback) {
        if (context instanceof BaseActivity) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).showDefaultOverlay();
                }
            });
        }

        // The callback title decides whether the V3 user-operation path is taken. That path clears
        // busy and loads no gas settings here, and it shows an error when there is no entry point.
        if (UserOpManager.getInstance(APP.e()).isV3Version(callback.getTitle())) {
            busy = false;
            if (StringUtils2.isEmpty(UserOpManager.getInstance(APP.e()).getEntryPoint())) {
                context.runOnUiThread(() -> showErrorAndNotify(context, callback, checkData));
                return false;
            } else {
                UserOpGasManager.checkPendingOperation(context, checkData, callback);
                return false;
            }
        } else {
            new Thread(() -> checkProtectionFlow(context, checkData, callback)).start();
            return false;
        }
    }

    /**
     * Confirm fires only when exactly "AGREE" is typed, matching the five-character input. Any
     * other input clears the field and keeps the dialog open.
     */
    public static void showAgreeConfirmDialog(final Activity activity, String title, String content, String confirmText,
                                              String cancelText, int confirmColor,
                                              final GasFeeDialogs.FeeActionAdapter callback) {
        PopupBuilder.getInstance().with(activity).style(1).layout(R.layout.dialog_list_simple)
                .gravity(Gravity.CENTER)
                .bindView(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View pv, int position) {
                        final TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
                        final TextView tv_confirm = pv.findViewById(R.id.tv_confirm);
                        TextView tv_title = pv.findViewById(R.id.title);
                        TextView tv_content = pv.findViewById(R.id.tv_content);

                        if (StringUtils2.isNotEmpty(content)) {
                            tv_content.setVisibility(View.VISIBLE);
                        } else {
                            tv_content.setVisibility(View.GONE);
                        }
                        if (StringUtils2.isNotEmpty(confirmText)) {
                            tv_confirm.setText(confirmText);
                            // A confirm text of "GONE", in any case, hides the button and leaves
                            // only cancel.
                            if ("GONE".equalsIgnoreCase(confirmText)) {
                                tv_confirm.setVisibility(View.GONE);
                            }
                        }
                        if (StringUtils2.isNotEmpty(cancelText)) {
                            tv_cancel.setText(cancelText);
                        }
                        // confirmColor is a color value, not a resource id.
                        tv_confirm.setTextColor(confirmColor);
                        tv_content.setText(content);
                        tv_title.setText(title);

                        EditCodeText upload_agree_text = pv.findViewById(R.id.edit_code);
                        upload_agree_text.setInputCount(5);
                        upload_agree_text.setInputType(InputType.TYPE_CLASS_TEXT);
                        tv_confirm.setOnClickListener((v) -> {
                            if ("AGREE".equals(upload_agree_text.getInputString())) {
                                PopupBuilder.dismiss();
                                if (callback != null) {
                                    callback.onAction(0);
                                }
                            } else {
                                upload_agree_text.clearText();
                            }
                        });
                        tv_cancel.setOnClickListener((v) -> {
                            PopupBuilder.dismiss();
                        });

                        // The TimerTask runs on the Timer's own thread, so focus and keyboard are
                        // posted back to the UI thread after 500 ms.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        upload_agree_text.setFocusable(true);
                                        upload_agree_text.requestFocus();
                                        KeyboardUtil.showKeyboard(activity);
                                    }
                                });
                            }
                        }, 500);
                    }
                })
                .show();
    }

    /**
     * Same typed "AGREE" check as showAgreeConfirmDialog. The listener receives the confirm view.
     */
    public static void showConfirmCodeDialog(final Activity activity, String title, final View.OnClickListener clickListener) {
        PopupBuilder.getInstance().with(activity).style(1).layout(R.layout.dialog_list_simple)
                .gravity(Gravity.CENTER)
                .bindView(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View pv, int position) {
                        final TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
                        final TextView tv_confirm = pv.findViewById(R.id.tv_confirm);
                        TextView tv_title = pv.findViewById(R.id.title);

                        tv_title.setText(title);
                        tv_confirm.setText(ResourceUtils.getString(R.string.str_ok));
                        tv_cancel.setText(ResourceUtils.getString(R.string.cancel));
                        tv_title.setTextColor(ResourceUtils.getColor(R.color.red_chart_item));

                        EditCodeText upload_agree_text = pv.findViewById(R.id.edit_code);
                        upload_agree_text.setInputCount(5);
                        upload_agree_text.setInputType(InputType.TYPE_CLASS_TEXT);
                        tv_confirm.setOnClickListener((v) -> {
                            if ("AGREE".equals(upload_agree_text.getInputString())) {
                                PopupBuilder.dismiss();
                                if (clickListener != null) {
                                    clickListener.onClick(tv_confirm);
                                }
                            } else {
                                upload_agree_text.clearText();
                            }
                        });
                        tv_cancel.setOnClickListener((v) -> {
                            PopupBuilder.dismiss();
                        });

                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        upload_agree_text.setFocusable(true);
                                        upload_agree_text.requestFocus();
                                        KeyboardUtil.showKeyboard(activity
                                        );
                                    }
                                });
                            }
                        }, 500);
                    }
                })
                .show();
    }

    /**
     * The remaining time is effect time minus now in milliseconds, e.g. an effect time 90000 ms
     * ahead passes 90000.
     */
    public static String formatEffectCountdown(String pattern, Guardian guardian) {
        return String.format(pattern, DateUtils.formatDuration(guardian.guardianEffectTime - System.currentTimeMillis(),
                ResourceUtils.getString(R.string.str_guardian_pending_count_day_r), ResourceUtils.getString(R.string.str_guardian_pending_count_hour_r)
                , ResourceUtils.getString(R.string.str_guardian_pending_count_min_r), ResourceUtils.getString(R.string.str_guardian_pending_count_second_r)));
    }

    /**
     * A null guardian reports false at once. Only the first server entry is used, and an empty
     * list still reports true. The object is saved only when a missing ENS is filled from the
     * server; otherwise status, type and times change on the passed object alone.
     */
    public static void refreshGuardian(Context context, Guardian guardian, BooleanCallback callback) {
        if (guardian == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("wallet", WalletManager.getContractWalletAddress(APP.e()));
        map.put("guardian", guardian.guardian);

        ApiClient.getInstance(context).getApi().getGuardians(map)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<GetGuardiansResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(GetGuardiansResponse getGuardiansResponse) {
                        // Unsubscribing first stops further events for this one-shot request.
                        unsubscribe();
                        if (getGuardiansResponse.guardianResponse.guardians.size() > 0) {
                            GuardianServer guardianServer = getGuardiansResponse.guardianResponse.guardians.get(0);
                            Integer statusInteger = parseGuardianStatus(guardianServer.status);
                            // The added time is set only for an active guardian. It comes from the
                            // server update time, or from now when that time is not positive.
                            if (statusInteger == GuardianStatus.isGuardian.ordinal()) {
                                if (guardianServer.txUpdatedAt > 0) {
                                    guardian.guardianAddedTime = guardianServer.txUpdatedAt;
                                } else {
                                    guardian.guardianAddedTime = System.currentTimeMillis();
                                }
                            }

                            if ((guardian.guardianEffectTime != guardianServer.confirmAfter.longValue())) {
                                guardian.guardianEffectTime = guardianServer.confirmAfter;
                            }
                            guardian.guardianStatus = statusInteger;
                            guardian.guardianType = GuardianHelper.parseGuardianType(guardianServer.guardianType);
                            if (StringUtils2.isEmpty(guardian.ens) && StringUtils2.isNotEmpty(guardianServer.guardianEns)) {
                                guardian.ens = guardianServer.guardianEns;
                                GuardianManager.getInstance(APP.e()).updateGuardian(guardian);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
    }

    public static String getDefaultTipText() {
        return ResourceUtils.getString(R.string.str_tip_getDefaultTipText_join);
    }

    /**
     * A null response or result info counts as failure, and only code 0 succeeds.
     */
    public static <T> boolean isResponseSuccess(BaseResponseV3<T> response) {
        return response != null && response.getResultInfo() != null && response.getResultInfo().code.intValue() == 0;
    }

    public static class DetailData {
        public String address;
        public String name;
        public String feeRecipient;
        public String amount;
        public String data;
        public String fifth;
        public String fee;
        public String gasToken;
        public String eighth;
    }
}
