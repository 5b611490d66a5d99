package com.walletconnect;
import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetProtectsResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.LockStatus;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.ProtectServer;
import quanolio.defi.walletsdk.model.response.guardian.VoteGuardianResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

// Guardian and protect record sync, status and fee display texts, and guardian lookups.
public class ActivityStatusUtils {
    /**
     * The first ETH entry, matched case-insensitively, is returned. Zero is returned when no gas
     * settings are cached or none is ETH.
     */
    public static BigDecimal getEthFeeInWei() {
        if (gasResponse != null && gasResponse.gasSetting != null) {
            if (gasResponse.gasSetting.gasSettings.size() > 0) {
                for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                    if ("ETH".equalsIgnoreCase(gasSetting.symbol)) return gasSetting.feeInWei;
                }
            }
            return new BigDecimal(0);
        }
        return new BigDecimal(0);
    }

    /**
     * The layer-1 ETH entry with a shown fee wins. Otherwise the zero-address layer-2 entry is
     * used. toPlainString avoids exponent form, so 1E-5 is shown as "0.00001".
     */
    public static String getEthFeeText() {
        if (gasResponse != null && gasResponse.gasSetting != null) {
            for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                if ("ETH".equalsIgnoreCase(gasSetting.symbol) && StringUtils2.isNotEmpty(gasSetting.feeShown))
                    return gasSetting.feeShown.toPlainString();
            }
            for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.layer2Settings) {
                // only the first zero-address gas token entry is considered
                if ("0x0000000000000000000000000000000000000000".equalsIgnoreCase(gasSetting.gasToken)) {
                    if (StringUtils2.isNotEmpty(gasSetting.feeShown))
                        return gasSetting.feeShown.toPlainString();
                    break;
                }
            }
            return "";
        }
        return "";
    }

    public static String getWalletNameText() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return String.format(ResourceUtils.getString(2131889083), ResourceUtils.getAppName());
        } else {
            return ResourceUtils.getString(2131889082);
        }
    }

    public static String getAuthStatusText() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return ResourceUtils.getString(2131889075);
        } else {
            return ResourceUtils.getString(2131889073);
        }
    }

    /**
     * Code 9999 takes priority over everything else. The retryable text is used only while the
     * wallet is ready. In the last branch deployNetwork must be non-null, and supported token
     * symbols are appended when present.
     */
    public static String describeNetworkAddress(String address, int code, WalletNetWorkType deployNetwork) {
        String result;
        if (code == 9999) {
            result = String.format(ResourceUtils.getString(2131886086), address);
        } else if (!isWalletNotReady() && AccountUtils.isRetryableCode(code)) {
            result = String.format(ResourceUtils.getString(2131886082), address);
        } else {
            result = String.format(ResourceUtils.getString(2131886084), ResourceUtils.getAppName(), address);
            if (deployNetwork == WalletNetWorkType.Taiko) {
                result = String.format(ResourceUtils.getString(2131886084), ResourceUtils.getString(2131888478), address);
            }
            String supportedTokens = ContractRegistry.getInstance(APP.getInstance())
                    .getSupportTokenSymbols(deployNetwork.toString());
            if (StringUtils2.isNotEmpty(supportedTokens)) {
                result += String.format(ResourceUtils.getString(2131887030), supportedTokens);
            }
        }
        return result;
    }

    public interface BooleanCallback {
        void onResult(boolean succeeded);
    }

    /**
     * When fromSettingsCache is false, the passed name is discarded and the address form is always
     * returned.
     */
    public static String resolveDisplayName(String name, String addressDesc, boolean isAddress, boolean fromSettingsCache) {
        String affectFix;
        if (fromSettingsCache) {
            affectFix = SettingsCache.getString(APP.getInstance(), addressDesc, false);
            if (!StringUtils2.isEmpty(affectFix)) {
                name = affectFix;
            }
        } else {
            name = "";
        }

        if (StringUtils2.isEmpty(name)) {
            affectFix = isAddress ? AddressFormatter.abbreviateHex(addressDesc) : addressDesc;
        } else {
            affectFix = name;
        }

        return affectFix;
    }

    /**
     * The order is cached label, then ENS, then the address. cachePrefix serves as both the cache
     * key and the fallback text.
     */
    public static String formatAddressLabel(GetActivitiesResponse.GetActivitiesResponseData addr, String cachePrefix, boolean isAddress) {
        String affectFix = SettingsCache.getString(APP.getInstance(), cachePrefix, false);
        if (StringUtils2.isEmpty(affectFix)) {
            affectFix = addr.ens;
        }
        if (StringUtils2.isEmpty(affectFix)) {
            affectFix = isAddress ? AddressFormatter.abbreviateHex(cachePrefix) : cachePrefix;
        }
        return affectFix;
    }

    /**
     * This only mutates the record, and the caller persists it. It returns true exactly when the
     * status differs, and the status getter must not be null. walletTxAddedTime is unboxed only
     * when the new status is isGuardian, and guardianEffectTime is always unboxed once the status
     * differs, so it must be non-null.
     */
    public static boolean updateGuardianStatusIfChanged(Context context, Guardian guardian, Integer guardianStatus, Long walletTxAddedTime, Long guardianEffectTime) {
        boolean dbChanged = false;
        if (!guardian.getGuardianStatus().equals(guardianStatus)) {
            // 只有本地是 "not _", 并且链上状态是"is_guardian"才采取修改
            if (guardian.getGuardianStatus() == GuardianStatus.notGuardian.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianCommitting.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianPending.ordinal()) {
                if (guardianStatus == GuardianStatus.isGuardian.ordinal() && walletTxAddedTime > 0) {
                    if (!guardian.getGuardianAddedTime().equals(walletTxAddedTime))
                        guardian.setGuardianAddedTime(walletTxAddedTime);
                }
            }

            if (guardian.getGuardianEffectTime() != guardianEffectTime.longValue()) {
                guardian.setGuardianEffectTime(guardianEffectTime);
            }
            guardian.setGuardianStatus(guardianStatus);
            guardian.setGuardianUpdateTime(new Date().getTime());
            dbChanged = true;
        }
        return dbChanged;
    }

    /**
     * Unlike updateGuardianStatusIfChanged, this persists the change. It takes the chain added
     * time only when leaving a committing or pending state, not when leaving notGuardian.
     */
    public static void updateGuardianStatus(Context context, Guardian guardian, Integer guardianStatus, Long walletTxAddedTime, Long guardianEffectTime) {
        if (!guardian.getGuardianStatus().equals(guardianStatus)) {
            if (guardian.getGuardianStatus() == GuardianStatus.addGuardianCommitting.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianPending.ordinal()) {
                if (guardianStatus == GuardianStatus.isGuardian.ordinal() && walletTxAddedTime > 0) {
                    guardian.setGuardianAddedTime(walletTxAddedTime);
                }
            }

            if (guardian.getGuardianEffectTime() != guardianEffectTime.longValue()) {
                guardian.setGuardianEffectTime(guardianEffectTime);
            }
            guardian.setGuardianStatus(guardianStatus);
            guardian.setGuardianUpdateTime(new Date().getTime());
            GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * A null guardian list counts as zero.
     */
    public static int countPendingGuardians(Context context) {
        List<Guardian> data = GuardianDatabase.getInstance(APP.getInstance()).getActiveGuardians();
        if (data == null) {
            return 0;
        }
        int count = 0;

        for (Guardian guardian : data) {
            if (isGuardianOrAddPending(guardian)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Only a parsed count greater than 1 selects the second text. Empty, unparsable, "1", "0" or
     * negative input all give the first.
     */
    public static String describeThreshold(String guardians) {
        String result;
        if (StringUtils2.isEmpty(guardians)) {
            return ResourceUtils.getString(2131887758);
        } else {
            try {
                BigInteger bi = new BigInteger(guardians);
                if (bi.compareTo(BigInteger.ONE) > 0) {
                    result = ResourceUtils.getString(2131887765);
                } else {
                    result = ResourceUtils.getString(2131887758);
                }

            } catch (Exception exx) {
                result = ResourceUtils.getString(2131887758);
            }
            return result;
        }
    }

    /**
     * The record is written only when the lock status changes. The stored lock status must not be
     * null.
     */
    public static void updateLockStatus(Context context, Guardian guardian, Integer lockStatus) {
        if (!guardian.getLockStatus().equals(lockStatus)) {
            guardian.setLockStatus(lockStatus);
            guardian.setLockUpdateTime(new Date().getTime());
            GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * A stored trust status of null is never updated. A non-positive trustUpdateTime is replaced
     * by the current time in milliseconds, and trustUpdateTime must not be null.
     */
    public static void updateTrustStatus(Context context, Guardian guardian, Integer trustStatus, Long trustUpdateTime, Long trustEffectTime) {
        if (guardian.getTrustStatus() != null && !guardian.getTrustStatus().equals(trustStatus)) {
            guardian.setTrustStatus(trustStatus);
            if (trustUpdateTime > 0) {
                guardian.setTrustUpdateTime(trustUpdateTime);
            } else {
                guardian.setTrustUpdateTime(new Date().getTime());
            }
            guardian.setTrustEffectTime(trustEffectTime);
            GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * A null guardian list counts as zero.
     */
    public static int countProtectedGuardians(Context context) {
        List<Guardian> data = GuardianDatabase.getInstance(APP.getInstance()).getActiveGuardians();
        if (data == null) {
            return 0;
        }
        int count = 0;

        for (Guardian datum : data) {
            if (isActiveGuardian(datum)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Values below 0.01 collapse to "< 0.01%". Others are rounded half-even to two places, so
     * "12.345" gives "12.34%" and "12.355" gives "12.36%". Non-numeric input throws
     * NumberFormatException.
     */
    public static String formatPercent(String percent) {
        if (new BigDecimal(percent).compareTo(new BigDecimal("0.01")) < 0) {
            return "< 0.01%";
        } else {
            return new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_EVEN) + "%";
        }
    }

    /**
     * The contract wallet address goes in the request body, and its API key is passed separately.
     */
    public static VoteGuardianResponse voteGuardianAddition(Context context, Boolean accept, String protectedAddress) {
        VoteGuardianAdditionRequest request = VoteGuardianAdditionRequest.builder()
                .accept(accept)
                .wallet(AccountUtils.getContractWalletAddress(context))
                .protectedAddress(protectedAddress)
                .build();
        ApiClient apiClient = ApiClient.getInstance(context);

        VoteGuardianResponse voteGuardianResponse = apiClient.getService()
                .voteGuardian(AccountUtils.getContractWalletApiKey(context), request)
                .I(kn7.c())
                .K()
                .c();

        return voteGuardianResponse;
    }

    /**
     * The remaining time is protectEffectTime minus the current time in milliseconds. It is
     * negative once that time has passed.
     */
    public static String formatRemainingTime(String waitFormat, Guardian result) {
        return String.format(waitFormat,
                DateFormatUtils.formatDuration(result.protectEffectTime - System.currentTimeMillis(),
                        ResourceUtils.getString(2131886746),
                        ResourceUtils.getString(2131887296),
                        ResourceUtils.getString(2131887635),
                        ResourceUtils.getString(2131888299)));
    }

    /**
     * Only the first protect entry is applied, and only to the in-memory guardian. Nothing is
     * written to the database here. An empty protect list still reports true. A null guardian
     * reports false at once. Only onNext reaches the callback; onError just unsubscribes.
     */
    public static void fetchProtectStatus(Context context, Guardian guardian, final BooleanCallback callback) {
        if (guardian == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        ApiClient apiClient = ApiClient.getInstance(context);
        apiClient.getService().getProtects(guardian.getGuardian())
                .I(kn7.c())
                .v(wb.b())
                .G(new yg8<GetProtectsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(GetProtectsResponse getProtectStatusResponse) {
                        unsubscribe();
                        if (getProtectStatusResponse.protects.size() > 0) {
                            ProtectServer protectServer = getProtectStatusResponse.protects.get(0);
                            final Integer protectStatus = parseGuardianStatus(protectServer.status);
                            final Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                            guardian.setProtectStatus(protectStatus);
                            if (protectServer.confirmAfter > 0 &&
                                    !protectServer.confirmAfter.equals(guardian.getProtectAddedTime())) {
                                guardian.setProtectAddedTime(protectServer.confirmAfter);
                                guardian.setProtectEffectTime(protectServer.confirmAfter);
                            }
                            if (protectServer.txUpdatedAt > 0 && !protectServer.txUpdatedAt.equals(guardian.getProtectUpdateTime())) {
                                guardian.setProtectUpdateTime(protectServer.txUpdatedAt);
                            }
                            guardian.setLockStatus(lockStatus);
                            if (lockStatus == LockStatus.locked.ordinal()) {
                                guardian.setLockUpdateTime(protectServer.lockUpdatedAt);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
    }

    /**
     * syncOpt selects the pass: 0 for guardian status, 1 for protect and lock status, 2 for
     * contact name. It is synchronized so that concurrent syncs cannot both miss the address
     * lookup and insert the same record twice. The method returns true when a new record was
     * stored or an existing record was added to addGuardianList under syncOpt 1.
     */
    public static synchronized boolean syncGuardianFromServer(Context context, List<Guardian> addGuardianList,
                                                 Guardian guardian, GuardianServer guardianServer, ProtectServer protectServer,
                                                 int syncOpt) {
        boolean isChanged = false;

        // When the caller passes the record, this branch may remove it from addGuardianList but
        // never adds it.
        if (guardian != null) {
            if (syncOpt == 0) {// 只检测状态
                Integer status = parseGuardianStatus(guardianServer.status);
                // A missing or zero update time forces this pass even when the status matches.
                // updateGuardianStatusIfChanged still returns false for an equal status, so only
                // the notGuardian removal or the interdependent check can mark the record changed
                // then.
                if (guardian.getGuardianUpdateTime() == null || guardian.getGuardianUpdateTime() == 0 ||
                        !status.equals(guardian.getGuardianStatus())) {
                    // The status is only mutated here. It is written once below, after the
                    // interdependent flag is also compared.
                    isChanged = updateGuardianStatusIfChanged(context, guardian, status,
                            guardianServer.txUpdatedAt, guardianServer.confirmAfter);
                    // 已移除的guardian 清除
                    if (status == GuardianStatus.notGuardian.ordinal()) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        isChanged = true;
                    }
                }
                if (guardianServer.isInterdependent() != guardian.isInterdependent) {
                    guardian.isInterdependent = guardianServer.isInterdependent();
                    isChanged = true;
                }
                if (isChanged) {
                    GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
                }
            } else if (syncOpt == 1) {  // 只检测鉴权状态
                Integer protectStatus = parseGuardianStatus(protectServer.status);
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                if (guardian.getProtectUpdateTime() == null || guardian.getProtectUpdateTime() == 0 ||
                        guardian.getProtectStatus() == null ||
                        !guardian.getProtectStatus().equals(protectStatus) ||
                        guardian.getLockStatus() == null ||
                        !guardian.getLockStatus().equals(lockStatus)) {
                    guardian.setProtectStatus(protectStatus);
                    if (protectServer.confirmAfter > 0 && !protectServer.confirmAfter.equals(guardian.getProtectAddedTime())) {
                        guardian.setProtectAddedTime(protectServer.confirmAfter);
                        guardian.setProtectEffectTime(protectServer.confirmAfter);
                    }
                    if (protectServer.txUpdatedAt > 0 && !protectServer.txUpdatedAt.equals(guardian.getProtectUpdateTime())) {
                        guardian.setProtectUpdateTime(protectServer.txUpdatedAt);
                    }
                    guardian.setLockStatus(lockStatus);
                    if (lockStatus == LockStatus.locked.ordinal()) {
                        guardian.setLockUpdateTime(protectServer.lockUpdatedAt);
                    }
                    isChanged = true;
                    // All three outcomes persist the record. Rejected or nonce-too-low and
                    // inactive records are also dropped from the caller's list.
                    if (isAddRejectedOrNonceTooLow(protectStatus)) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
                    } else if (isInactiveStatus(protectStatus)) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
                    } else {
                        GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
                    }
                }
            } else if (syncOpt == 2) { // 只检测联系人信息
                if (guardianServer.addressType != guardian.addressType ||
                        guardianServer.guardianName.equalsIgnoreCase(guardian.getName())) {
                    guardian.addressType = guardianServer.addressType;
                    guardian.setName(guardianServer.guardianName);
                    GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(guardian);
                    isChanged = true;
                }
            }

            return isChanged;
        }

        // The lookup key is the guardian address for options 0 and 2 and the protect address for
        // option 1. Any other option leaves the key empty.
        String hexAddress = "";
        if (syncOpt == 0 || syncOpt == 2) {
            hexAddress = guardianServer.guardianAddress;
        } else if (syncOpt == 1) {
            hexAddress = protectServer.protectAddress;
        }

        Guardian local = GuardianDatabase.getInstance(APP.getInstance()).getGuardianByAddress(hexAddress);

        if (local == null) {// 本地不存在此guardian, 需要添加
            if (syncOpt == 0 || syncOpt == 2) {
                Integer status = parseGuardianStatus(guardianServer.status);
                String guardianName = guardianServer.guardianName;
                if (StringUtils2.isEmpty(guardianName) && StringUtils2.isNotEmpty(guardianServer.guardianEns)) {
                    // The ENS suffix is stripped for the display name, so "abc.quanolio.eth"
                    // becomes "abc".
                    guardianName = guardianServer.guardianEns.replace(".quanolio.eth", "");
                }
                // A missing network or owner is filled from the current account. This writes into
                // the server object passed in.
                if (StringUtils2.isEmpty(guardianServer.network)) {
                    guardianServer.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
                }
                if (StringUtils2.isEmpty(guardianServer.ownerAddress)) {
                    guardianServer.ownerAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
                }
                // The record starts as notGuardian so that updateGuardianStatusIfChanged applies
                // the server status. Only then does isGuardian with a positive txUpdatedAt replace
                // the added time, which otherwise stays in seconds (now / 1000). The update time
                // it sets is in milliseconds. If the server also says notGuardian, nothing is
                // applied and the builder values stay.
                Guardian newGuardian = Guardian.builder()
                        .guardianStatus(GuardianStatus.notGuardian.ordinal())
                        .name(guardianName)
                        .guardian(guardianServer.guardianAddress)
                        .groupIndex(guardianServer.groupId)
                        .ens(guardianServer.guardianEns)
                        .guardianType(parseGuardianType(guardianServer.guardianType))
                        .guardianUpdateTime(guardianServer.updatedAt)
                        .guardianAddedTime(System.currentTimeMillis() / 1000)
                        .guardianEffectTime(guardianServer.confirmAfter)
                        .network(guardianServer.network)
                        .addressType(guardianServer.addressType)
                        .wallet(guardianServer.ownerAddress)
                        .isInterdependent(guardianServer.isInterdependent())
                        .build();
                if (guardianServer.eoa) {
                    newGuardian.canBeGuardian = false;
                }
                updateGuardianStatusIfChanged(context, newGuardian, status,
                        guardianServer.txUpdatedAt, guardianServer.confirmAfter);

                // Option 0 lists a new record only if the server status moved it off notGuardian.
                // Option 2 always lists it and flags it as a contact. Either way it is stored
                // below.
                if (syncOpt == 0 && newGuardian.getGuardianStatus() != GuardianStatus.notGuardian.ordinal()) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newGuardian);
                    }
                } else if (syncOpt == 2) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newGuardian);
                    }
                    newGuardian.contact = true;
                }
                GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(newGuardian);
            } else {
                Integer protectStatus = parseGuardianStatus(protectServer.status);
                // A protect record in notGuardian status is not stored at all.
                if (protectStatus == GuardianStatus.notGuardian.ordinal()) {
                    return false;
                }
                String protectName = protectServer.protectName;
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                // 获取当前登录的最精确的ENS值
                String tmpHere = AccountUtils.getContractWalletEns(context)
                        .replace(".quanolio.eth", "");
                // The protect name is also replaced when it equals the current wallet's own ENS
                // label. This keeps the user's own name from labelling someone else's record.
                if ((StringUtils2.isEmpty(protectName) || protectName.equalsIgnoreCase(tmpHere)) &&
                        StringUtils2.isNotEmpty(protectServer.protectEns)) {
                    protectName = protectServer.protectEns.replace(".quanolio.eth", "");
                }
                if (StringUtils2.isEmpty(protectName)) {
                    // The label falls back to the first 10 characters of the address, so
                    // protectAddress must be at least that long. For example, "0x1234abcd5678..."
                    // becomes "0x1234abcd".
                    protectName = protectServer.protectAddress.substring(0, 10);
                }
                if (StringUtils2.isEmpty(protectServer.network)) {
                    protectServer.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
                }
                if (StringUtils2.isEmpty(protectServer.ownerAddress)) {
                    protectServer.ownerAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
                }
                Guardian newProtect = Guardian.builder()
                        .guardianStatus(GuardianStatus.notGuardian.ordinal())
                        .protectStatus(protectStatus)
                        .name(protectName)
                        .guardian(protectServer.protectAddress)
                        .groupIndex(protectServer.groupId)
                        .ens(protectServer.protectEns)
                        .protectUpdateTime(protectServer.txUpdatedAt)
                        .protectAddedTime(protectServer.txUpdatedAt)
                        .protectEffectTime(protectServer.confirmAfter)
                        .contact(false)
                        .network(protectServer.network)
                        .wallet(protectServer.ownerAddress)
                        .build();
                newProtect.setLockStatus(lockStatus);
                if (lockStatus == LockStatus.locked.ordinal()) {
                    newProtect.setLockUpdateTime(protectServer.lockUpdatedAt);
                }
                // The notGuardian case returned above, so every new protect record reaches the
                // list.
                if (newProtect.getProtectStatus() != GuardianStatus.notGuardian.ordinal()) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newProtect);
                    }
                }
                GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(newProtect);
            }
        } else {
            // An existing record is listed and written only when its status or interdependent flag
            // changed.
            if (syncOpt == 0) {
                isChanged = updateGuardianStatusIfChanged(context, local, parseGuardianStatus(guardianServer.status),
                        guardianServer.txUpdatedAt, guardianServer.confirmAfter);

                if (guardianServer.isInterdependent() != local.isInterdependent) {
                    local.isInterdependent = guardianServer.isInterdependent();
                    isChanged = true;
                }

                if (isChanged) {
                    if (addGuardianList != null) {
                        addGuardianList.add(local);
                    }
                    GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(local);
                }
                return isChanged;
            } else if (syncOpt == 1) {
                Integer status = parseGuardianStatus(protectServer.status);
                // Rejected, nonce-too-low and inactive protect records are skipped without
                // touching the stored record.
                if (isAddRejectedOrNonceTooLow(status)) {
                    return false;
                }
                if (isInactiveStatus(status)) {
                    return false;
                }
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                // A stored protect status of null is left as null rather than filled in.
                if (local.getProtectStatus() != null &&
                        !local.getProtectStatus().equals(status)) {
                    local.setProtectStatus(status);
                    isChanged = true;
                }
                if (protectServer.confirmAfter != null && protectServer.confirmAfter > 0L
                        && !local.getProtectAddedTime().equals(protectServer.confirmAfter)) {
                    local.setProtectAddedTime(protectServer.confirmAfter);
                    local.setProtectEffectTime(protectServer.confirmAfter);
                    isChanged = true;
                }
                if (protectServer.txUpdatedAt > 0 && !local.getProtectUpdateTime().equals(protectServer.txUpdatedAt)) {
                    local.setProtectUpdateTime(protectServer.updatedAt);
                    isChanged = true;
                }
                if (!local.getLockStatus().equals(lockStatus)) {
                    local.setLockStatus(lockStatus);
                    if (lockStatus == LockStatus.locked.ordinal()) {
                        local.setLockUpdateTime(protectServer.lockUpdatedAt);
                    }
                    isChanged = true;
                }
                if (isChanged) {
                    GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(local);
                }
                // A record still in notGuardian status is saved but not listed. Otherwise it is
                // listed and the method falls through to return true.
                if (local.getProtectStatus() == GuardianStatus.notGuardian.ordinal()) {
                    return isChanged;
                }
                if (addGuardianList != null) {
                    addGuardianList.add(local);
                }
            } else {
                // The contact pass always lists the record and marks it as a contact. isChanged
                // stays false, so false is returned even though the record was written.
                if (syncOpt == 2) { // 只关注昵称等信息
                    String guardianName = guardianServer.guardianName;
                    if (StringUtils2.isNotEmpty(guardianName) || !guardianName.equalsIgnoreCase(local.getName())) {
                        local.setName(guardianName);
                    }
                    if (addGuardianList != null) {
                        addGuardianList.add(local);
                    }
                    local.setContact(true);
                    GuardianDatabase.getInstance(APP.getInstance()).updateGuardian(local);
                }
                return isChanged;
            }
        }
        return true;
    }

    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();

    /**
     * The address is matched case-insensitively. null is returned for an empty address, a missing
     * token list or no match.
     */
    public static TokenWallet findTokenWallet(CheckPermissionData checkPermissionData, String tokenAddress) {
        List<TokenWallet> tokenWallets = ContractRegistry.getInstance(APP.getInstance()).getSupportTokens(
                checkPermissionData.network.toString());
        TokenWallet tokenWallet = null;
        if (tokenWallets != null) {
            if (StringUtils2.isNotEmpty(tokenAddress)) {
                for (TokenWallet tw : tokenWallets) {
                    if (tokenAddress.equalsIgnoreCase(tw.getAddress())) {
                        tokenWallet = tw;
                        break;
                    }
                }
            }
        }
        return tokenWallet;
    }

    /**
     * This is shared cached gas settings for the fee methods. While it is null they return 0 and
     * "".
     */
    public static GetGasSettingResponse gasResponse = null;

}
