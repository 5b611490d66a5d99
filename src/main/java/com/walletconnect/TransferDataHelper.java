package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.response.guardian.HebaoTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * TransferDataBinder under its short name (e: the layer-2 fee, f: open the transfer screen, i: the
 * token address), plus the token lookups a transfer fills in (symbol, id, precision, amounts in
 * and out of wei), the receiver header, and the check that picks how a dapp transfer is sent.
 */
public class TransferDataHelper extends TransferDataBinder {

    static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";

    /** How a transfer is sent: 0 the fee is not covered, 1 through the guardians' approval, 2 directly. */
    public interface a {
        void a(int result);
    }

    /** Stores the layer-2 fee in the shared gas state, which the fee rows read through WalletScreenHelper. */
    public static void storeOffChainFee(OffChainFeeResponse response) {
        setOffChainFee(response);
        WalletScreenHelper.keepLoadedGasState();
    }

    /** The token of the transfer: by its address when known, else by its symbol. */
    static Token token(TransferData transferData) {
        Token token = null;
        if (TextChecks.isNotEmpty(transferData.tokenAddress)) {
            token = TokenManager.getTokenByAddress(transferData.tokenAddress);
        }
        if (token == null && TextChecks.isNotEmpty(transferData.token)) {
            token = TokenManager.findTokenBySymbol(transferData.token);
        }
        return token;
    }

    /** The wallet (layer-1) balance row of the transfer's token, or null. */
    static BalanceWallet walletBalance(Context context, TransferData transferData) {
        BalanceWallet balance = null;
        if (TextChecks.isNotEmpty(transferData.tokenAddress)) {
            balance = BalanceRepository.get(context).Z(transferData.tokenAddress);
        }
        if (balance == null && TextChecks.isNotEmpty(transferData.token)) {
            balance = BalanceRepository.get(context).a0(transferData.token);
        }
        return balance;
    }

    /** The token's decimals; 18 when neither list knows it. */
    static int decimals(Context context, TransferData transferData) {
        Token token = token(transferData);
        if (token != null && token.getDecimals() != null) {
            return token.getDecimals();
        }
        BalanceWallet balance = walletBalance(context, transferData);
        return balance == null ? 18 : balance.decimals;
    }

    /** The number of decimals an amount may have: 0 for an NFT, else the token's precision. */
    public static int getAmountPrecision(Context context, TransferData transferData) {
        if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
            return 0;
        }
        Token token = token(transferData);
        if (token != null && token.getPrecision() != null) {
            return token.getPrecision();
        }
        BalanceWallet balance = walletBalance(context, transferData);
        return balance == null ? 6 : balance.getPrecision();
    }

    /** The token's layer-2 id, -1 when the token is not on layer 2. */
    public static long getLayer2TokenId(Context context, TransferData transferData) {
        Token token = token(transferData);
        return token == null || token.getId() == null ? -1L : token.getId();
    }

    /** The token symbol of the transfer's token address; "" when neither list knows it. */
    public static String getTokenSymbol(Context context, TransferData transferData) {
        String symbol = TokenManager.getInstance(context).getSymbolByAddress(transferData.tokenAddress);
        if (TextChecks.isEmpty(symbol)) {
            BalanceWallet balance = BalanceRepository.get(context).Z(transferData.tokenAddress);
            symbol = balance == null ? "" : balance.symbol;
        }
        return symbol;
    }

    /** The amount (or count) in the token's smallest unit, e.g. "1.5" of a 6-decimal token gives "1500000". */
    public static String toSmallestUnit(Context context, TransferData transferData) {
        String amount = TextChecks.isNotEmpty(transferData.amount) ? transferData.amount : transferData.count;
        if (TextChecks.isEmpty(amount)) {
            return "0";
        }
        int places = TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType) ? 0 : decimals(context, transferData);
        return new BigDecimal(amount).movePointRight(places)
                .setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** The raw value back in token units, e.g. "1500000" of a 6-decimal token gives "1.5"; "" without a value. */
    public static String fromSmallestUnit(Context context, TransferData transferData) {
        if (TextChecks.isEmpty(transferData.value)) {
            return "";
        }
        return new BigDecimal(transferData.value).movePointLeft(decimals(context, transferData))
                .stripTrailingZeros().toPlainString();
    }

    /** Whether layer 2 lists the token, so it can be sent from there. */
    public static boolean isLayer2Token(String tokenAddress) {
        return TokenManager.instance != null && TokenManager.instance.hasToken(tokenAddress);
    }

    /** The address-type label shown for the receiver, with the receiving layer after it. */
    public static String receiverTypeLabel(String type, String toType) {
        return type + ResourceUtils.getLayerSuffix(TransferData.Layer_L1.equalsIgnoreCase(toType));
    }

    /**
     * The receiver line of a transfer's header: to another address the payee, "Mila/L2" or
     * "0x9a7e...a106/L2" (no layer before the Send-to page picks it); "From your L1 to your L2"
     * (R.string.transfer_to_myself) to the wallet's own address; in its route text (the header's
     * first text view when it has no route_text).
     */
    public static void bindReceiverHeader(TransferData transferData, ViewDataBinding header) {
        bindReceiverHeader(transferData, header.getRoot());
    }

    static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                TextView found = firstText(group.getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Decides how a dapp transfer of amount (in wei) of token to checkAddress is sent, off the UI
     * thread. 0: the wallet's balance of the fee token does not cover the fee. 2: the receiver is
     * trusted, or the amount fits the daily quota. 1: it needs the
     * guardians' approval. Any failure answers 1, the guarded way.
     */
    public static void checkSendRoute(Context context, String checkAddress, String token, BigInteger amount, BigDecimal fee, a callback) {
        new Thread(() -> callback.a(sendRoute(context, checkAddress, token, amount, fee))).start();
    }

    static int sendRoute(Context context, String checkAddress, String token, BigInteger amount, BigDecimal fee) {
        try {
            String feeToken = WalletScreenHelper.d_3 == null || TextChecks.isEmpty(WalletScreenHelper.d_3.gasToken) ? ZERO_ADDRESS : WalletScreenHelper.d_3.gasToken;
            if (fee != null && fee.signum() > 0) {
                BalanceWallet feeBalance = BalanceRepository.get(context).Z(feeToken);
                if (feeBalance == null || TextChecks.isEmpty(feeBalance.valueString)
                        || new BigDecimal(feeBalance.valueString).compareTo(fee) < 0) {
                    return 0;
                }
            }
            if (WalletScreenHelper.isTrustedAddress(context, checkAddress)) {
                return 2;
            }
            BigDecimal quota = new BigDecimal(DailyLimitManager.get(context).l(context));
            BigDecimal total = new BigDecimal(amount);
            if (TextChecks.isNotEmpty(token) && !ZERO_ADDRESS.equalsIgnoreCase(token)) {
                HebaoTokenPriceResponse price = BackendApiClient.sharedClient(context).a().walletService
                        .getTokenPrice(AccountUtils.getContractWalletApiKey(context), token, amount).toBlocking().first();
                if (price == null || !ActivityStatusUtils.isResultSuccess(price.resultInfo) || !TextChecks.isNotEmpty(price.data)) {
                    return 1;
                }
                total = new BigDecimal(price.data);
            }
            return quota.compareTo(total) >= 0 ? 2 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** s for a header held as a plain view rather than an included binding. */
    public static void bindReceiverHeader(TransferData transferData, View header) {
        String from = TransferData.Layer_L1.equalsIgnoreCase(transferData.fromType) ? AppResources.getLayer1Label() : AppResources.getLayer2Label();
        // an Arbitrum withdraw's "L0" lands on layer 1, as the sent page reads it
        String to = TransferData.Layer_L1.equalsIgnoreCase(transferData.toType) || "L0".equalsIgnoreCase(transferData.toType) ? AppResources.getLayer1Label() : AppResources.getLayer2Label();
        View route = header.findViewById(quanolio.defi.wallet.R.id.route_text);
        TextView text = route instanceof TextView ? (TextView) route : firstText(header);
        boolean myself = CurrentWalletState.getCurrentWalletAddress(header.getContext()).equalsIgnoreCase(transferData.to);
        if (text != null) {
            // another address: the payee as the sent page shows it (the contact's name, else the short address), its layer once chosen
            text.setText(myself ? String.format(AppResources.getString(quanolio.defi.wallet.R.string.transfer_to_myself), from, to)
                    : ContactNames.displayName(transferData.toEns, transferData.to, true) + (TextChecks.isEmpty(transferData.toType) ? "" : "/" + to));
        }
    }
}
