package com.walletconnect;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.TextView;

import quanolio.defi.wallet.activity.BaseActivity;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Shared helpers of the wallet screens: server results, addresses (shown, compared, copied),
 * guardians, and the gas settings of the transaction being prepared. The guardian texts come
 * from GuardianHelper.
 */
public class WalletScreenHelper extends GuardianHelper {

    /** The gas settings fetched for the transaction being prepared. */
    public static GetGasSettingResponse c_3;
    /** The gas option picked from c_3 (fee token, fee, layer). */
    public static GetGasSettingResponse.GasSetting d_3;

    static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";

    /** What an activity row shows: icon, colour, title and amounts. */
    public static class i extends ActivityStatusUtils.GuardianDisplay {
        public Drawable a;
        public int b;
        public String d;
        public String e;
        public String f;
        public String i;
        public String j;
        /** The fee kind of the row: 3 is gasless. */
        public int k;
    }

    /** Told when a contact refresh ends, and whether the stored data changed. */
    public interface j {
        void a(boolean dataUpdated);
    }

    /** Shows the server's message of a failed result, or the fallback when it has none. */
    public static void showResultError(ResultInfo resultInfo, String fallback) {
        if (resultInfo != null && resultInfo.message != null && !resultInfo.message.trim().isEmpty()) {
            AppToast.showError(resultInfo.message);
        } else {
            AppToast.showError(fallback);
        }
    }

    // Addresses.

    /** Whether an address is the current wallet's own (case ignored). */
    public static boolean isCurrentWalletAddress(String address) {
        String own = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        return address != null && own != null && !own.isEmpty() && address.equalsIgnoreCase(own);
    }

    /**
     * The name of an activity's counterparty: the saved contact's name, else the activity's ENS
     * name when the address is its recipient, else the shortened address.
     */
    public static String getCounterpartyName(GetActivitiesResponse.GetActivitiesResponseData activity, String address, boolean withName) {
        String name = null;
        Guardian contact = address == null ? null : GuardianContactStore.get(APP.getInstance()).j(address);
        if (contact != null && contact.name != null && !contact.name.isEmpty()) {
            name = contact.name;
        } else if (activity != null && activity.ens != null && !activity.ens.isEmpty() && address != null
                && (address.equalsIgnoreCase(activity.to) || address.equalsIgnoreCase(activity.target))) {
            name = activity.ens;
        }
        return buildDisplayText(name, address, withName);
    }

    /** The address text of a contact row: the network prefix dropped, then shortened. */
    public static String getContactAddressText(Context context, Guardian guardian) {
        return Amounts.shortenAddress(stripNetworkPrefix(guardian.guardian));
    }

    /** Whether the address is on the trusted list (trusted contacts and guardians). */
    public static boolean isTrustedAddress(Context context, String address) {
        if (address == null) {
            return false;
        }
        List<Guardian> trusted = GuardianContactStore.get(context).f();
        if (trusted == null) {
            return false;
        }
        for (Guardian guardian : trusted) {
            if (address.equalsIgnoreCase(stripNetworkPrefix(guardian.guardian))
                    && guardian.trustStatus != null && guardian.trustStatus == TrustStatus.isTrusted.ordinal()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the address is one of the official guardians. */
    public static boolean isOfficialGuardian(Context context, String address) {
        return address != null && SharedContractRegistry.getShared(context).Q(address);
    }

    /** Copies an address to the clipboard and says so. */
    public static void copyAddressToClipboard(Context context, String address) {
        copyToClipboard(context, address);
    }

    /** Copies a text to the clipboard and says so; empty texts are not copied. */
    public static void copyToClipboard(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        AppToast.showSuccess(AppResources.getString(R.string.copied));
    }

    /**
     * Whether the current network is outside the Ethereum family (Ethereum, Goerli, Sepolia), where
     * the layer-2 DEX does not exist: only layer-1 transfers, no trade or earn tabs.
     */
    public static boolean isNonEthereumNetwork() {
        return !AccountUtils.isEthereumFamilyNetwork(APP.getInstance());
    }

    /**
     * The wallet check that actions run first (LayerChecker.isDexCreateAllowed runs it before its
     * account check): false, after a warning toast, while the wallet is not created.
     */
    public static boolean checkWalletCreated() {
        if (!WalletManager.isWalletCreatedOrFinished(APP.getInstance())) {
            ToastUtils.showWarning(ResourceUtils.getString(2131889073));
            return false;
        }
        return true;
    }

    /** The typed-"AGREE" confirmation dialog; the callback's b runs once it is confirmed. */
    public static void confirmWithAgree(Activity activity, String title, String content, String confirmText, String cancelText,
                          int confirmColor, FeeDialogs.j callback) {
        showAgreeConfirmDialog(activity, title, content, confirmText, cancelText, confirmColor,
                new GasFeeDialogs.FeeActionAdapter() {
                    @Override
                    public void onAction(int flag) {
                        if (callback != null) {
                            callback.onConfirm(flag);
                        }
                    }
                });
    }

    // Guardians.

    /** The GuardianType ordinal of a server type name (case ignored); unknown names are user guardians. */
    public static int guardianTypeOrdinal(String guardianType) {
        // the server's type names (OFFICIAL, COMMON...), as the app's parser reads them
        return guardianType == null ? GuardianType.userGuardian.ordinal() : ActivityStatusUtils.parseGuardianType(guardianType);
    }

    /** The GuardianStatus ordinal of a server status name; unknown ones are not guardians. */
    public static int guardianStatusOrdinal(String status) {
        // the server's status names (IS_GUARDIAN, WAITING_CONFIRM...), as the app's parser reads them
        return status == null ? GuardianStatus.notGuardian.ordinal() : ActivityStatusUtils.parseGuardianStatus(status);
    }

    /** Whether a stored record is an active guardian. */
    public static boolean isConfirmedGuardian(Guardian guardian) {
        return guardian != null && guardian.guardianStatus != null
                && guardian.guardianStatus == GuardianStatus.isGuardian.ordinal();
    }

    /** Whether a server record is an active guardian. */
    public static boolean isConfirmedServerGuardian(GuardianServer guardian) {
        return guardian != null && guardianStatusOrdinal(guardian.status) == GuardianStatus.isGuardian.ordinal();
    }

    /** How many active guardians the wallet has. */
    public static int countActiveGuardians(Context context) {
        List<Guardian> active = GuardianContactStore.get(context).getActiveGuardians();
        return active == null ? 0 : active.size();
    }

    // Amounts and fees.

    /** A percentage text: "0.5" becomes "0.5%". */
    public static String toPercentText(String percent) {
        return percent + "%";
    }

    /** The unit after an NFT count: singular for 1, plural otherwise. */
    public static String getNftUnitText(String count) {
        boolean plural;
        try {
            plural = new java.math.BigDecimal(count).compareTo(java.math.BigDecimal.ONE) != 0;
        } catch (RuntimeException e) {
            plural = false;
        }
        return AppResources.getString(plural ? 2131887765 : 2131887758);
    }

    /** The USDT fee of the layer-2 options in c_3, "" when there is none. */
    public static String getUsdtLayer2Fee() {
        if (c_3 == null || c_3.gasSetting == null || c_3.gasSetting.layer2Settings == null) {
            return "";
        }
        for (GetGasSettingResponse.GasSetting setting : c_3.gasSetting.layer2Settings) {
            if ("USDT".equalsIgnoreCase(setting.symbol)) {
                return setting.feeInEther == null ? "" : setting.feeInEther.toPlainString();
            }
        }
        return "";
    }

    // Activity rows.

    /** What the row of an activity shows (describeTx): icon, colour, title, detail, amount, fee tag and fee kind. */
    public static i describeActivityRow(GetActivitiesResponse.GetActivitiesResponseData activity) {
        GuardianDisplay display = describeTx(activity);
        i row = new i();
        row.a = display.icon;
        row.b = display.iconResId;
        row.d = display.title;
        row.e = display.detail;
        row.f = display.amount;
        row.i = display.tag;
        row.k = display.feeType;
        return row;
    }

    // Guardians and contacts.

    /** Refreshes the trusted state of a contact (every contact with none); the callback says whether stored data changed. */
    public static void refreshContactTrust(Context context, Guardian guardian, j callback) {
        refreshTrustStatus(context, guardian, updated -> {
            if (callback != null) {
                callback.a(updated);
            }
        });
    }

    /** Stores the guardians a recovered wallet brings, in memory and in the database. */
    public static void storeRecoveredGuardians(Context context, List<Guardian> guardians) {
        if (guardians == null) {
            return;
        }
        for (Guardian guardian : guardians) {
            GuardianContactStore.get(context).s(guardian);
        }
    }

    // Fees.

    static final long TAP_WINDOW_MS = 3000;
    static final int TAPS = 7;
    static long[] taps = new long[TAPS];
    static int tapCount;

    /** Counts taps; true on the seventh within three seconds (then counting starts again). */
    public static boolean isSeventhTap() {
        long now = SystemClock.uptimeMillis();
        System.arraycopy(taps, 1, taps, 0, TAPS - 1);
        taps[TAPS - 1] = now;
        tapCount = Math.min(tapCount + 1, TAPS);
        if (tapCount == TAPS && now - taps[0] <= TAP_WINDOW_MS) {
            tapCount = 0;
            return true;
        }
        return false;
    }

    /** Keeps the fee options just loaded (gasResponse, selectedGasSetting) as the shared gas state the screens read (c_3, d_3). */
    public static void keepLoadedGasState() {
        c_3 = gasResponse;
        d_3 = selectedGasSetting;
    }

    /** The options of paying the DEX account's opening (its deposits), kept as the shared gas state (c_3, d_3). */
    public static void keepDexOpenGasSettings(List<quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount> deposits) {
        buildGasSettings(deposits);
        keepLoadedGasState();
    }

    /** The fee options from a map of gas-token address to fee in wei, kept as the shared gas state (c_3, d_3). */
    public static void keepFeeGasSettings(java.util.Map<String, String> fees) {
        buildGasSettingsFromFees(fees);
        keepLoadedGasState();
    }
}
