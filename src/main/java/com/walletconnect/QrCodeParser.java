/*
 * Classifies scanned QR text as a red packet, keystore JSON, plain address, EIP-681 style transfer
 * link, WalletConnect URI or other, and turns transfer-like text into a TransferData object.
 * getQrCodeType tries the tests in a fixed order, so text that fits several types gets the
 * earliest. parseTransferData first checks the text against a network-dependent address pattern,
 * then branches on that type, reading query parameters with parseQueryParams and resolving token,
 * amount and value through fillTransferData. Most problems are reported through the noParseInfo
 * flag or errorString.
 */
package com.walletconnect;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.ZeroApplication;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.walletconnect.WalletConnectUtil;

import org.web3j.crypto.WalletUtils;

public class QrCodeParser {
    public static Gson gson = new Gson();

    /**
     * True only when a contract wallet address is stored and the text follows the WalletConnect
     * protocol; any exception gives false.
     */
    public static boolean isWalletConnectUri(String string) {
        try {
            String ownerAddress = WalletManager.getContractWalletAddress(ZeroApplication.getInstance());
            return !TextUtils.isEmpty(ownerAddress) && WalletConnectUtil.isWalletConnectProtocol(string);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps the part after the first colon, and only up to a second colon if there is one. It then
     * prefixes "0x" if missing and cuts the result to 42 characters. Text shorter than that makes
     * substring throw, which yields "", as does any other exception. The result is "" only when
     * both the plain and the checksum validity tests fail. Input that StringUtils2 treats as empty
     * is returned unchanged.
     */
    public static String extractAddress(String address) {
        try {
            if (StringUtils2.isEmpty(address)) return address;
            if (address.contains(":")) {
                address = address.split(":")[1];
            }

            if (!address.startsWith("0x")) {
                address = "0x" + address;
            }
            address = address.substring(0, 42);
            if (!WalletManager.isValidAddress(address) && !WalletManager.isChecksumAddress(address)) {
                return "";
            }
        } catch (Exception e) {

            return "";
        }
        return address;

    }

    /**
     * WALLET_CONNECT additionally requires that the "walletconnect" switch is not off; otherwise
     * such text falls through to OTHERS.
     */
    public static QRCodeType getQrCodeType(String qrCode) {
        if (isRedPacket(qrCode)) {
            return QRCodeType.RED_PACKET;
        } else if (isKeyStore(qrCode)) {
            return QRCodeType.KEY_STORE;
        } else if (QrCodeParser.isTransferAddress(qrCode)) {
            return QRCodeType.TRANSFER;
        } else if (QrCodeParser.isEip681Transfer(qrCode)) {
            return QRCodeType.EIP681_ECR20_TRANSFER;
        } else if (isWalletConnectUri(qrCode) && !WalletManager2.getInstance(APP.getInstance()).isSwitchOff("walletconnect")) {
            return QRCodeType.WALLET_CONNECT;
        } else {
            return QRCodeType.OTHERS;
        }
    }


    /**
     * The anchored regex allows an optional scheme that depends on the current network: arbitrum:,
     * taiko: or taikoloopring:, or loopring:, each alongside ethereum:. After the scheme come 40
     * hex digits, then either any query string or a /transfer?address= path with a second address.
     * Text that does not match returns at once with noParseInfo set. Types that no branch below
     * handles make the method return null, so callers must check.
     */
    public static TransferData parseTransferData(String response) {
        TransferData transferData = new TransferData();
        String network = WalletManager.getNetworkTypeName(APP.getInstance()).toString().toLowerCase();

        Pattern pattern = (WalletManager.parseNetworkType(WalletManager.getNetworkTypeName(APP.getInstance()))) == WalletNetWorkType.Arbitrum ?
                Pattern.compile("^(ethereum:|arbitrum:)?0x[a-fA-F0-9]{40}((\\?.*)|(\\/transfer\\?address=0x[a-fA-F0-9]{40}(&.*)?))?$") :
                WalletManager.isTaikoNetwork(APP.getInstance()) ? Pattern.compile("^(ethereum:|taiko:|taikoloopring:)?0x[a-fA-F0-9]{40}((\\?.*)|(\\/transfer\\?address=0x[a-fA-F0-9]{40}(&.*)?))?$") :
                        Pattern.compile("^(ethereum:|loopring:)?0x[a-fA-F0-9]{40}((\\?.*)|(\\/transfer\\?address=0x[a-fA-F0-9]{40}(&.*)?))?$");
        Matcher matcher = pattern.matcher(response);
        if (!matcher.matches()) {
            transferData.noParseInfo = true;
            return transferData;

        }
        transferData.from = WalletManager.getContractWalletAddress(APP.getInstance());
        // Unless the new object already carries a token address, matched text starts as an ETH
        // transfer at the zero address; later parameters may overwrite this.
        if (StringUtils2.isEmpty(transferData.tokenAddress)) {
            transferData.tokenAddress = "0x0000000000000000000000000000000000000000";
            transferData.token = "ETH";
        }
        transferData.preToType = "L1";

        QRCodeType qrCodeType = QrCodeParser.getQrCodeType(response);
        // A bare address is used whole as the recipient.
        if (qrCodeType == QRCodeType.TRANSFER) {
            transferData.to = response;
            return transferData;
        }
        // The token comes from TokenAddressResolver; when it yields nothing the data is marked
        // unparsed, otherwise query parameters fill the recipient, amounts and layer.
        if (qrCodeType == QRCodeType.EIP681_ECR20_TRANSFER) {
            try {
                if (response.startsWith("quanolio:")) {
                    transferData.toType = "L2";
                    transferData.fromType = "l2";
                } else {
                    transferData.toType = "L1";
                }
                Map<String, List<String>> params = QrCodeParser.parseQueryParams(response);
                transferData.tokenAddress = TokenAddressResolver.resolve(response);
                if (StringUtils2.isEmpty(transferData.tokenAddress)) {
                    transferData.noParseInfo = true;
                    return transferData;
                }
                return fillTransferData(params, transferData);
            } catch (Exception e) {
                transferData.noParseInfo = true;
                return transferData;
            }
        } else if (qrCodeType == QRCodeType.OTHERS) {
            try {
                String[] arr = response.split("\\?");
                if (response.startsWith("quanolio:") || response.startsWith("taikoloopring:")) {
                    transferData.toType = "L2";
                }
                // Accepts a part before '?' that is the lowercase network name plus a colon plus
                // 42 characters, the Ethereum type's name plus a colon plus 42, or exactly 56
                // characters. With a 9-character prefix including its colon, the part must be 51
                // characters long.
                if (arr.length < 1 ||
                        (arr[0].length() == (network + ":").length() + 42 ||
                                arr[0].length() == 56 ||
                                arr[0].length() == (WalletNetWorkType.Ethereum.toString() + ":").length() + 42)) {
                    Map<String, List<String>> params = QrCodeParser.parseQueryParams(response);

                    // Takes the 42 characters after the first colon as the recipient; text without
                    // a colon starts at index 0, since indexOf returns -1.
                    transferData.to = response.substring(response.indexOf(":") + 1, response.indexOf(":") + 43);
                    return fillTransferData(params, transferData);
                } else {
                    transferData.noParseInfo = true;
                    return transferData;
                }
            } catch (Exception e) {
                transferData.noParseInfo = true;
                return transferData;
            }
        }
        return null;
    }

    /**
     * Uses substring tests, not prefix tests. Off the Ethereum-family networks, the lowercase
     * network name is accepted without a colon in place of "quanolio:".
     */
    public static boolean isEip681Transfer(String result) {
        // All tests below are substring checks, so the markers may appear anywhere in the text.
        if (result.contains("/transfer?")) {
            if (!WalletManager.isEthereumFamilyNetwork(APP.getInstance())) {
                if (result.contains("ethereum:") || result.contains(WalletManager.getNetworkTypeName(APP.getInstance()).toString().toLowerCase())) {
                    return true;
                }
            } else {
                if (result.contains("ethereum:") || result.contains("quanolio:")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires the substring "ciphertext" and text that Gson can parse as some JSON value; the
     * parsed object is only used to prove it parses.
     */
    public static boolean isKeyStore(String result) {
        try {
            if (!StringUtils2.isEmpty(result) && result.contains("ciphertext")) {
                Object json = gson.fromJson(result, Object.class);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * All three are substring checks, so "id" also matches inside words: text with "redpacket",
     * "referrer" and "valid" passes.
     */
    public static boolean isRedPacket(String result) {
        return !StringUtils2.isEmpty(result) && result.contains("redpacket") && result.contains("id") && result.contains("referrer");

    }

    /**
     * The whole text must pass web3j's address check or the wallet manager's checksum test; any
     * prefix or suffix has to satisfy one of them.
     */
    public static boolean isTransferAddress(String result) {
        if (StringUtils2.isEmpty(result)) return false;
        if (WalletUtils.isValidAddress(result)) {
            return true;
        } else {
            return WalletManager.isChecksumAddress(result);
        }
    }


    /**
     * Only the first value of each recognised key is used and unknown keys are ignored;
     * contractAddress replaces any earlier token address. A token address with no known symbol
     * sets errorString and stops. When value is present it wins and amount is recomputed from it,
     * so "?value=1&amount=5" keeps value 1. Otherwise amount is converted to value. count always
     * mirrors the final amount.
     */
    public static TransferData fillTransferData(Map<String, List<String>> params, TransferData transferData) {
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            if (entry.getKey().compareTo("address") == 0) {
                transferData.to = entry.getValue().get(0);
            } else if (entry.getKey().compareTo("value") == 0) {
                transferData.value = entry.getValue().get(0);
            } else if (entry.getKey().compareTo("amount") == 0) {
                transferData.amount = entry.getValue().get(0);
            } else if (entry.getKey().compareTo("contractAddress") == 0) {
                transferData.tokenAddress = entry.getValue().get(0);
            } else if (entry.getKey().compareTo("layer") == 0) {
                String toType = entry.getValue().get(0);
                if (StringUtils2.isNotEmpty(toType)) {
                    transferData.toType = toType;
                }
            }
        }

        if (StringUtils2.isNotEmpty(transferData.tokenAddress)) {
            transferData.token = TokenManager2.getInstance(APP.getInstance()).getTokenSymbol(transferData.tokenAddress);
            if (StringUtils2.isEmpty(transferData.token)) {
                transferData.errorString = ResourceUtils.getString(R.string.error_content_did_not_support_on_loopex_network);
                return transferData;
            }
        }
        if (StringUtils2.isNotEmpty(transferData.value)) {
            // valueToAmount receives the token symbol, while amountToValue below receives the
            // token address.
            transferData.amount = TokenManager2.getInstance(APP.getInstance()).valueToAmount(transferData.token, transferData.value);
            if (StringUtils2.isEmpty(transferData.amount)) {
                transferData.errorString = ResourceUtils.getString(R.string.no_valid_amount);
                return transferData;
            }
            transferData.count = transferData.amount;
        } else if (StringUtils2.isNotEmpty(transferData.amount)) {
            transferData.count = transferData.amount;
            transferData.value = TokenManager2.getInstance(APP.getInstance()).amountToValue(transferData.tokenAddress, transferData.amount).toString();
            if (StringUtils2.isEmpty(transferData.value)) {
                transferData.errorString = ResourceUtils.getString(R.string.no_valid_amount);
            }
        }
        return transferData;
    }

    /**
     * Uses only the text between the first and second '?'; text with no '?' yields an empty map.
     * Each pair is split at its first '=' and both sides are URL-decoded as UTF-8, so '+' becomes
     * a space. A key without '=' gets "". Repeated keys collect every value in order: "a=1&a=2"
     * gives a → [1, 2].
     */
    public static Map<String, List<String>> parseQueryParams(String uri) throws UnsupportedEncodingException {
        Map<String, List<String>> parameters = new HashMap<>();

        String[] parts = uri.split("\\?");
        if (parts.length > 1) {
            String queryPart = parts[1];
            String[] queryParams = queryPart.split("&");
            for (String param : queryParams) {
                String[] keyValue = param.split("=", 2);
                String key = URLDecoder.decode(keyValue[0], "UTF-8");
                String value;
                if (keyValue.length > 1) {
                    value = URLDecoder.decode(keyValue[1], "UTF-8");
                } else {
                    value = "";
                }

                List<String> values = parameters.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    parameters.put(key, values);
                }
                values.add(value);
            }
        }
        return parameters;
    }
}
