package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import quanolio.defi.wallet.activity.wallet.WalletDetailActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.eventbusData.hebao.HebaoType;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.HebaoTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.websocket.response.HebaoActionType;
import quanolio.defi.walletsdk.websocket.response.HebaoSocketResponse;

import org.greenrobot.eventbus.EventBus;

public class ActivityStatusUtils {
    public static Subscription2 estimateSubscription;
    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();
    /**
     * Shared across calls; resolveGasSettings reads and mutates this response in place.
     */
    public static GetGasSettingResponse gasResponse = null;
    /**
     * Set by resolveGasSettings to an element of gasResponse.gasSetting.gasSettings.
     */
    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;
    public static boolean busy = false;

    public interface MetaTxCallback {
        void onMetaTxResult(SendMetaTxResponse response, boolean isMetaTx);
    }

    public interface BooleanCallback {
        void onResult(boolean yes);
    }

    public static class DetailData {
        public String amount;
        public String symbol;
        public String address;
        public String fee;
        public String data;
        public String gasToken;
        public String feeRecipient;
        public String fifth;
        public String eighth;
    }

    /**
     * Builds the list of fee options (points, layer2 tokens, gas tokens) and picks the selected one.
     */
    public static GetGasSettingResponse resolveGasSettings(CheckPermissionData permissionData,
                                                           String gasPrice,
                                                           String gasLimit) {
        // Returns null until both gasResponse and its gasSetting are present, so callers must
        // handle a null result.
        if (gasResponse == null || gasResponse.gasSetting == null) {
            return null;
        }
        List<GetGasSettingResponse.GasSetting> settings = new ArrayList<>();
        boolean isV2Wallet = AccountUtils.isV2Wallet(
                AccountUtils.getWalletVersion(AccountUtils.getCurrentWallet(APP.getInstance())), APP.getInstance());
        boolean useFenFirst = (Boolean) PreferenceUtils.get(APP.getInstance(), "quanolio:PAY_USE_FEN_FIRST", Boolean.TRUE);
        GetGasSettingResponse.GasSetting pointSetting = gasResponse.gasSetting.pointSetting;
        if (pointSetting != null) {
            pointSetting.gasToken = "QuanolioFen";
            if (useFenFirst && StringUtils2.isNotEmpty(pointSetting.gasPrice)
                    && !"0".equalsIgnoreCase(pointSetting.gasPrice)) {
                gasResponse.needPay = true;
                // settings is still empty at this point, so the point option sits at index 0. The
                // feeIndex = 0 below relies on that.
                settings.add(0, pointSetting);
                if ((StringUtils2.isEmpty(pointSetting.gasOverhead)
                        || "0".equalsIgnoreCase(pointSetting.gasOverhead)) && isV2Wallet) {
                    // The default overhead applies only to V2 wallets, and only when the server
                    // sent none or "0".
                    pointSetting.gasOverhead = "80000";
                }
                // Empty caller values keep the server's limit and price; non-empty ones override
                // them for this option.
                if (StringUtils2.isNotEmpty(gasLimit)) {
                    pointSetting.gasLimit = gasLimit;
                }
                if (StringUtils2.isNotEmpty(gasPrice)) {
                    pointSetting.gasPrice = gasPrice;
                }
                // The point fee is gasLimit times gasPrice, rounded up to a whole point: 301 × 0.5
                // = 150.5 is shown as 151. feeInEther is then replaced by the rounded value, so
                // the balance check below compares the amount that is shown. gasLimit must be a
                // decimal string here; an empty one throws NumberFormatException.
                pointSetting.feeInEther = new BigDecimal(pointSetting.gasLimit)
                        .multiply(new BigDecimal(pointSetting.gasPrice));
                pointSetting.feeShown = pointSetting.feeInEther.setScale(0, RoundingMode.UP);
                pointSetting.feeShownFormat = AddressFormatter.formatRounding(
                        pointSetting.feeShown.toPlainString(), 0, RoundingMode.UP);
                pointSetting.feeInEther = pointSetting.feeShown;
                pointSetting.symbol = ResourceUtils.getString(2131887965);
                pointSetting.feeType = 2;
                pointSetting.feeShownLayer = pointSetting.feeShownFormat + " " + pointSetting.symbol;
                pointSetting.userSetGasLimit = new BigDecimal(pointSetting.gasLimit);
                pointSetting.userSetGasPrice = new BigDecimal(pointSetting.gasPrice);
                BigDecimal remainPoint = new BigDecimal(gasResponse.gasSetting.remainPoint);
                // A fee equal to the remaining points counts as enough.
                if (pointSetting.feeInEther.compareTo(remainPoint) <= 0) {
                    pointSetting.balanceEnough = true;
                    gasResponse.balanceEnough = true;
                    gasResponse.feeIndex = 0;
                }
            }
        }
        // Reset on every call. Only an affordable layer2 option with the preference on sets it
        // again.
        gasResponse.usingLayer2 = false;
        boolean useLayer2Token = (Boolean) PreferenceUtils.get(APP.getInstance(), "quanolio:PAY_USE_LAYER2_TOKEN", Boolean.TRUE);
        if (!isInvalidType(permissionData.type)) {
            List<GetGasSettingResponse.GasSetting> layer2Settings = gasResponse.gasSetting.layer2Settings;
            if (layer2Settings != null) {
                for (GetGasSettingResponse.GasSetting setting : layer2Settings) {
                    // The zero check reads the server's gasPrice before the caller's gasPrice is
                    // applied below. A caller price therefore cannot bring back a layer2 option
                    // whose server price is zero.
                    if (new BigDecimal(setting.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                        setting.feeType = 3;
                        gasResponse.needPay = true;
                        setting.layer2Broker = gasResponse.gasSetting.layer2Broker;
                        if ((StringUtils2.isEmpty(setting.gasOverhead)
                                || "0".equalsIgnoreCase(setting.gasOverhead)) && isV2Wallet) {
                            setting.gasOverhead = "80000";
                        }
                        if (StringUtils2.isNotEmpty(gasLimit)) {
                            setting.gasLimit = gasLimit;
                        }
                        if (StringUtils2.isNotEmpty(gasPrice)) {
                            setting.gasPrice = gasPrice;
                        }
                        // toBigInteger drops the fraction: 3 × 0.5 = 1.5 gives a fee of 1 in the
                        // smallest unit.
                        setting.feeInWei = new BigDecimal(new BigDecimal(setting.gasLimit)
                                .multiply(new BigDecimal(setting.gasPrice)).toBigInteger().toString());
                        setting.symbol = Layer2TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(setting.gasToken);
                        setting.feeInEther = Layer2TokenManager.getInstance(APP.getInstance())
                                .toEtherAmount(setting.gasToken, setting.feeInWei);
                        // Falls back to TokenManager when Layer2TokenManager knows no symbol.
                        // feeInEther is recomputed with it, so symbol and amount come from the
                        // same source.
                        if (StringUtils2.isEmpty(setting.symbol)) {
                            setting.symbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(setting.gasToken);
                            setting.feeInEther = TokenManager.getInstance(APP.getInstance())
                                    .toEtherAmount(setting.gasToken, setting.feeInWei);
                        }
                        setting.userSetGasLimit = new BigDecimal(setting.gasLimit);
                        setting.userSetGasPrice = new BigDecimal(setting.gasPrice);
                        Token token = TokenManager.getInstance(APP.getInstance()).findTokenByAddress(setting.gasToken);
                        if (token != null) {
                            setting.tokenId = token.getId().intValue();
                            if (StringUtils2.isNotEmpty(setting.feeInEther)) {
                                // Rounds up to the token's precision and strips trailing zeros.
                                // With precision 4, 0.123401 becomes 0.1235 and 0.12000 becomes
                                // 0.12.
                                setting.feeShown = new BigDecimal(StringUtils2.removeTrailingZeros(
                                        setting.feeInEther.setScale(token.getPrecision().intValue(), RoundingMode.UP)
                                                .toPlainString()));
                                setting.feeShownFormat = AddressFormatter.formatWithPrecision(
                                        setting.feeShown.toPlainString(), token.getPrecision());
                                setting.feeShownLayer = setting.feeShownFormat + " " + setting.symbol
                                        + ResourceUtils.getLayerSuffix(false);
                                setting.balanceEnough = BalanceChecker.getInstance(APP.getInstance())
                                        .hasEnoughBalance(APP.getInstance(), setting.gasToken, setting.feeInWei);
                                // With the layer2 preference off, affordable layer2 options are
                                // still listed but do not mark the response as payable from
                                // layer2.
                                if (useLayer2Token) {
                                    if (setting.balanceEnough) {
                                        gasResponse.balanceEnough = true;
                                        gasResponse.layer2Enough = true;
                                        gasResponse.usingLayer2 = true;
                                    }
                                    // Set once layer2 is preferred and any priced option exists,
                                    // whether or not the balance covers it.
                                    gasResponse.enabledLayer2 = true;
                                }
                            }
                            // Only layer2 options whose gasToken TokenManager can find are
                            // offered. One with an empty feeInEther is still added, but without
                            // display text or a balance check.
                            settings.add(setting);
                        }
                    }
                }
            }
        }
        // gasSettings must be non-null here.
        if (gasResponse.gasSetting.gasSettings.size() > 0) {
            // When raw gas options exist, this also clears a needPay that the point or layer2
            // options set above.
            if (!useLayer2Token) {
                gasResponse.needPay = false;
            }
            for (GetGasSettingResponse.GasSetting setting : gasResponse.gasSetting.gasSettings) {
                if (StringUtils2.isNotEmpty(gasLimit)) {
                    setting.gasLimit = gasLimit;
                }
                if (StringUtils2.isNotEmpty(gasPrice)) {
                    setting.gasPrice = gasPrice;
                }
                // Options for which prepareGasSetting returns null are dropped.
                if (prepareGasSetting(permissionData, setting, isV2Wallet) != null) {
                    settings.add(setting);
                }
            }
        }
        // pick the first affordable option following the preferred fee token order
        List<String> preferredSymbols = FeeTokenPreference.getInstance(APP.getInstance()).getPreferredSymbols();
        // This only runs while feeIndex is negative. An affordable point option has already set it
        // to 0 above, so points win over any preferred token.
        if (gasResponse.feeIndex < 0) {
            // Preference order beats list order: the first preferred symbol with a match decides,
            // and within it the first matching setting wins. index counts every setting, skipped
            // ones included, so it stays a position in settings. When usingLayer2 is true only
            // feeType 3 entries can match; otherwise only feeType 1 entries can. The point option
            // (feeType 2) is never chosen here.
            for (String symbol : preferredSymbols) {
                int index = 0;
                for (GetGasSettingResponse.GasSetting setting : settings) {
                    if (new BigDecimal(setting.gasPrice).compareTo(BigDecimal.ZERO) > 0
                            && setting.symbol.compareToIgnoreCase(symbol) == 0 && setting.balanceEnough) {
                        boolean usingLayer2 = gasResponse.usingLayer2;
                        if (usingLayer2 && setting.feeType == 3 || !usingLayer2 && setting.feeType == 1) {
                            gasResponse.feeIndex = index;
                            break;
                        }
                    }
                    index++;
                }
                if (gasResponse.feeIndex >= 0) {
                    break;
                }
            }
        }
        // The combined list replaces gasSetting.gasSettings in place. A second call on the same
        // gasResponse would start from this combined list instead of the raw gas options, and
        // would run the point and layer2 entries through prepareGasSetting as well.
        gasResponse.gasSetting.gasSettings = settings;
        // When settings is empty, selectedGasSetting keeps whatever an earlier call left in it,
        // and feeIndex is not touched.
        if (settings.size() > 0) {
            int feeIndex = gasResponse.feeIndex;
            if (feeIndex >= 0) {
                selectedGasSetting = gasResponse.gasSetting.gasSettings.get(feeIndex);
            } else {
                selectedGasSetting = gasResponse.gasSetting.gasSettings.get(0);
                gasResponse.feeIndex = 0;
            }
        }
        if (selectedGasSetting != null) {
            // When nothing needs paying, the chosen option carries a zero limit and price.
            if (gasResponse.needPay) {
                selectedGasSetting.userSetGasLimit = new BigDecimal(selectedGasSetting.gasLimit);
                selectedGasSetting.userSetGasPrice = new BigDecimal(selectedGasSetting.gasPrice);
            } else {
                selectedGasSetting.userSetGasLimit = BigDecimal.ZERO;
                selectedGasSetting.userSetGasPrice = BigDecimal.ZERO;
            }
        }
        return gasResponse;
    }

    public static String getWalletLockMessage() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            // Counterfactual wallets get a message formatted with the wallet name.
            return String.format(ResourceUtils.getString(2131889105), ResourceUtils.getWalletName());
        } else {
            return ResourceUtils.getString(2131889104);
        }
    }

    /**
     * check if common status is ok
     */
    public static boolean checkWalletReady() {
        // Same as checkWalletStatus(true), so a failure also shows a warning.
        return checkWalletStatus(true);
    }

    public static void handleHebaoSocketEvent(
            Context context,
            HebaoSocketResponse response) {
        if (response == null || StringUtils2.isEmpty(response.actionData)) {
            return;
        }
        String type = response.actionType;
        if (type.compareToIgnoreCase(HebaoActionType.DAILY_QUOTA_UPDATE) == 0) {
            // Gson reads untyped JSON objects as LinkedTreeMap. Serialising the map and parsing it
            // again turns it into the typed class. A payload that is not a JSON object makes the
            // cast throw ClassCastException.
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            GetDailyLimitResponse.LimitInfo limitInfo = new Gson().fromJson(json,
                    GetDailyLimitResponse.LimitInfo.class);
            ZeroAddressHolder.getInstance(context).updateLimitInfo(limitInfo);
        } else if (type.compareToIgnoreCase(HebaoActionType.TRANSFER_TX) == 0) {
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            HebaoTxResponse.HebaoTxData txData = new Gson().fromJson(json,
                    HebaoTxResponse.HebaoTxData.class);
            // Transfers with status 0 are ignored.
            if (txData.status != 0) {
                TxHashHelper.onTxHash(txData.txHash);
            }
        } else {
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            HebaoSocketResponse.ActionData actionData = new Gson().fromJson(json,
                    HebaoSocketResponse.ActionData.class);
            Long txUpdatedAt = actionData.txUpdatedAt;
            Long confirmAfter = actionData.confirmAfter;
            // Updates for addresses missing from GuardianDatabase are dropped without an event.
            // Action types not listed in any branch are parsed and then ignored.
            if (type.compareToIgnoreCase(HebaoActionType.ADD_GUARDIAN) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CONFIRM_ADDITION) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CANCEL_ADDITION) == 0
                    || type.compareToIgnoreCase(HebaoActionType.REMOVE_GUARDIAN) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CONFIRM_REMOVAL) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CANCEL_REMOVAL) == 0) {
                String address = actionData.guardian;
                Guardian guardian = GuardianDatabase.getInstance(APP.getInstance()).getGuardianByAddress(address);
                if (guardian != null) {
                    Integer status = parseGuardianStatus(actionData.currentStatus);
                    updateGuardianStatus(context, guardian, status, txUpdatedAt, confirmAfter);
                    String msg = ResourceUtils.getString(2131886178);
                    if (type.compareToIgnoreCase(HebaoActionType.CANCEL_ADDITION) == 0) {
                        msg = ResourceUtils.getString(2131886469);
                    } else if (type.compareToIgnoreCase(HebaoActionType.REMOVE_GUARDIAN) == 0) {
                        String typeName = ResourceUtils.getString(2131887230);
                        msg = String.format(ResourceUtils.getString(2131887598), typeName);
                    } else if (type.compareToIgnoreCase(HebaoActionType.CANCEL_REMOVAL) == 0) {
                        String typeName = ResourceUtils.getString(2131887230);
                        msg = String.format(ResourceUtils.getString(2131887579), typeName);
                    }
                    EventBus.getDefault().post(
                            new GuardianStatusEvent(
                                    HebaoType.HEBAO_TYPE_GUARDIAN,
                                    address,
                                    status,
                                    txUpdatedAt,
                                    confirmAfter
                            )
                    );
                }
            } else {
                // Whitelist entries are also looked up in GuardianDatabase, keyed by trustAddress.
                if (type.compareToIgnoreCase(HebaoActionType.ADD_WHITELIST) == 0
                        || type.compareToIgnoreCase(HebaoActionType.ADD_WHITELIST_EFFECT) == 0
                        || type.compareToIgnoreCase(HebaoActionType.REMOVE_WHIELIST) == 0) {
                    String address = actionData.trustAddress;
                    Guardian guardian = GuardianDatabase.getInstance(APP.getInstance()).getGuardianByAddress(address);
                    if (guardian != null) {
                        Integer status = parseTrustStatus(actionData.currentStatus);
                        updateTrustStatus(context, guardian, status, txUpdatedAt, confirmAfter);
                        EventBus.getDefault().post(
                                new GuardianStatusEvent(
                                        HebaoType.HEBAO_TYPE_TRUST,
                                        address,
                                        status,
                                        txUpdatedAt,
                                        confirmAfter
                                )
                        );
                    }
                } else {
                    if (type.compareToIgnoreCase(HebaoActionType.LOCK_WALLET) == 0
                            || type.compareToIgnoreCase(HebaoActionType.LOCK_WALLET_EXPIRE) == 0
                            || type.compareToIgnoreCase(HebaoActionType.UNLOCK_WALLET) == 0) {
                        String address = actionData.protectAddress;
                        Guardian guardian = GuardianDatabase.getInstance(APP.getInstance()).getGuardianByAddress(address);
                        if (guardian != null) {
                            Integer status = parseLockStatus(actionData.currentStatus);
                            // Lock updates store only the status, though the posted event still
                            // carries both timestamps.
                            updateLockStatus(context, guardian, status);
                            EventBus.getDefault().post(
                                    new GuardianStatusEvent(
                                            HebaoType.HEBAO_TYPE_LOCK,
                                            address,
                                            status,
                                            txUpdatedAt,
                                            confirmAfter
                                    )
                            );
                        }
                    } else if (type.compareToIgnoreCase(HebaoActionType.BALANCE_UPDATE) == 0) {
                        BalanceChecker.getInstance(context).findWalletBalanceByAddress(actionData.token);
                        Token token = TokenManager.getTokenByAddress(actionData.token);
                        new Intent(APP.getInstance().getApplicationContext(), WalletDetailActivity.class);
                        if (token != null) {
                            token.getSymbol();
                        }
                        BalanceChecker.getInstance(context).onBalanceSocketUpdate(actionData);
                    }
                }
            }
        }
    }

    /**
     * Checks run in order, and the first one that fails decides the warning. Passing false for
     * showErrorMessage makes this a silent test.
     */
    public static boolean checkWalletStatus(boolean showErrorMessage) {
        if (!AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
            if (showErrorMessage) {
                ToastUtils.showWarning(getAuthStatusText());
            }
            return false;
        }

        int state = AccountUtils.getCreateWalletSource(APP.getInstance());
        // The stored source and step are ints compared with enum ordinals. Reordering WalletState
        // or RecoverStep changes which stored values match.
        if (AccountUtils.resolveSmartWallet(APP.getInstance())
                && state == AccountUtils.WalletState.RECOVER_GUARDIAN.ordinal()) {
            int currentStep = AccountUtils.getCreateWalletStep(APP.getInstance());
            // A guardian recovery counts as ready only once it has reached the deposit step.
            if (currentStep < AccountUtils.RecoverStep.STEP_DEPOSIT.ordinal()) {
                if (showErrorMessage) {
                    ToastUtils.showWarning(ResourceUtils.getString(2131888056));
                }
                return false;
            }
        }
        if (!AccountUtils.isDexWalletReady(APP.getInstance())) {
            if (showErrorMessage) {
                ToastUtils.showWarning(getAuthStatusText());
            }
            return false;
        }
        if (CreateGuard.getInstance(APP.getInstance()).isCreating()) {
            if (showErrorMessage) {
                ToastUtils.showWarning(ResourceUtils.getString(2131888701));
            }
            return false;
        }
        return true;
    }

    /**
     * Maps a server error code to a localized toast. resultInfo must be non-null, and er is shown
     * for any code not listed.
     */
    public static void showErrorMessage(ResultInfo resultInfo, String er) {
        if (resultInfo.code == 109148) {
            ToastUtils.showError(ResourceUtils.getString(2131888104));
        } else if (resultInfo.code == 109130) {
            ToastUtils.showError(ResourceUtils.getString(2131886995));
        } else if (resultInfo.code == 109146) {
            ToastUtils.showError(ResourceUtils.getString(2131887939));
        } else if (resultInfo.code == 111002) {
            // For this code, message holds an integer that is scaled by 1000 before formatting, so
            // "90" becomes 90000. A non-integer message throws NumberFormatException.
            BigInteger until = new BigInteger(resultInfo.message);
            until = until.multiply(new BigInteger("1000"));
            String duration = DateFormatUtils.formatDuration(until.longValue(),
                    ResourceUtils.getString(2131886746),
                    ResourceUtils.getString(2131887296),
                    ResourceUtils.getString(2131887635),
                    ResourceUtils.getString(2131888299));
            ToastUtils.showError(String.format(ResourceUtils.getString(2131888128), duration));
        } else if (resultInfo.code == 109150) {
            ToastUtils.showError(ResourceUtils.getString(2131887174));
        } else if (resultInfo.code == 109136) {
            ToastUtils.showError(ResourceUtils.getString(2131887343));
        } else if (resultInfo.code == 109128) {
            ToastUtils.showError(ResourceUtils.getString(2131887018));
        } else if (resultInfo.code == 109129) {
            ToastUtils.showError(ResourceUtils.getString(2131889106));
        } else if (resultInfo.code == 109153) {
            ToastUtils.showError(ResourceUtils.getString(2131887942));
        } else if (resultInfo.code == 109155) {
            ToastUtils.showError(ResourceUtils.getString(2131887893));
        } else if (resultInfo.code == 102011) {
            ToastUtils.showError(ResourceUtils.getString(2131886145));
        } else if (resultInfo.code == 113000) {
            ToastUtils.showError(ResourceUtils.getString(2131888071));
        } else if (resultInfo.code == 113001) {
            ToastUtils.showError(ResourceUtils.getString(2131887429));
        } else if (resultInfo.code == 113002) {
            ToastUtils.showError(ResourceUtils.getString(2131888069));
        } else if (resultInfo.code == 113003) {
            ToastUtils.showError(ResourceUtils.getString(2131887431));
        } else if (resultInfo.code == 113005) {
            ToastUtils.showError(ResourceUtils.getString(2131888070));
        } else if (resultInfo.code == 113006) {
            ToastUtils.showError(ResourceUtils.getString(2131888068));
        } else if (resultInfo.code == 429) {
            ToastUtils.showError(ResourceUtils.getString(2131888334));
        } else if (resultInfo.code == 100209) {
            ToastUtils.showError(ResourceUtils.getString(2131889147));
        } else if (resultInfo.code == 105007) {
            ToastUtils.showError(ResourceUtils.getString(2131887032));
        } else if (resultInfo.code == 105008) {
            ToastUtils.showError(ResourceUtils.getString(2131887031));
        } else if (resultInfo.code == 111005) {
            ToastUtils.showError(ResourceUtils.getString(2131888630));
        } else if (resultInfo.code == 111006) {
            ToastUtils.showError(ResourceUtils.getString(2131888631));
        } else if (resultInfo.code == 111007) {
            ToastUtils.showError(ResourceUtils.getString(2131888632));
        } else if (resultInfo.code == 111008) {
            ToastUtils.showError(ResourceUtils.getString(2131888629));
        } else if (resultInfo.code == 111009) {
            ToastUtils.showError(ResourceUtils.getString(2131888634));
        } else if (resultInfo.code == 111010) {
            ToastUtils.showError(ResourceUtils.getString(2131888633));
        } else if (resultInfo.code == 109160) {
            ToastUtils.showError(ResourceUtils.getString(2131888947));
        } else if (resultInfo.code == 109167) {
            ToastUtils.showError(ResourceUtils.getString(2131888948));
        } else if (resultInfo.code == 109168) {
            ToastUtils.showError(ResourceUtils.getString(2131888946));
        } else if (resultInfo.code == 109171) {
            ToastUtils.showError(ResourceUtils.getString(2131888967));
        } else if (resultInfo.code == 109172) {
            ToastUtils.showError(ResourceUtils.getString(2131888967));
        } else if (resultInfo.code == 109173) {
            ToastUtils.showError(ResourceUtils.getString(2131888965));
        } else if (resultInfo.code == 109180) {
            ToastUtils.showError(ResourceUtils.getString(2131888701));
        } else if (resultInfo.code == 109181) {
            ToastUtils.showError(ResourceUtils.getString(2131888703));
        } else if (resultInfo.code == 109187) {
            ToastUtils.showError(ResourceUtils.getString(2131887155));
        } else if (resultInfo.code == 114002) {
            ToastUtils.showError(ResourceUtils.getString(2131887832));
        } else if ((resultInfo.code >= 32000 && resultInfo.code < 40000) || resultInfo.code == 109188) {
            ToastUtils.showError(ResourceUtils.getString(2131888429) + "\n" + resultInfo.code + "-" + resultInfo.message);
        } else if (resultInfo.code == 109132) {
            ToastUtils.showError(ResourceUtils.getString(2131886409));
        } else if (resultInfo.code == 109140) {
            // These two codes put the server message into the text.
            ToastUtils.showError(ResourceUtils.getStringFormat(2131886410, resultInfo.message));
        } else if (resultInfo.code == 109141) {
            ToastUtils.showError(ResourceUtils.getStringFormat(2131886411, resultInfo.message));
        } else {
            ToastUtils.showError(er);
        }
    }

    public static void dispatchPaymentCheck(Activity activity,
                                            ActionCallbacks.DialogCallback callback,
                                            CheckPermissionData permissionData) {
        // Recovery types return before gasResponse is read, so they go through even when no gas
        // settings were fetched.
        if (isRecoveryStatus(permissionData.type)) {
            if (callback != null) {
                callback.onChosen(permissionData.type);
            }
            return;
        }
        // For every other type, gasResponse must be non-null here.
        if (gasResponse.needPay) {
            if (gasResponse.balanceEnough) {
                if (callback != null) {
                    callback.onChosen(permissionData.type);
                }
            } else {
                if (callback != null) {
                    callback.onChosen(permissionData.type);
                }
            }
        } else {
            if (callback != null) {
                callback.onChosen(permissionData.type);
            }
        }
    }
}
