package com.walletconnect;
import android.graphics.drawable.Drawable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import org.json.JSONObject;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

// Turns an activity record into a GuardianDisplay (icon, colours, title, subtitle, detail,
// amount and fee tag) and, for off-chain records, stores the resulting status on the record.
public class ActivityStatusUtils {

    public static class IdLabel {
        public int index;
        public String label;
    }

    /**
     * Builds the display row for one activity record. The fee tag is computed first and kept,
     * unless a type case clears it. Any exception while reading the type-specific fields gives the
     * generic call rendering instead. Cases 35 and 52 to 62 also write back into data.
     */
    public static GuardianDisplay describeTx(GetActivitiesResponse.GetActivitiesResponseData data) {

        GuardianDisplay ret = new GuardianDisplay();
        ret.detail2 = new DetailData();
        // Header defaults that every row keeps unless its case overrides them. iconResId and level
        // hold colour values returned by ResourceUtils.getColor, not resource ids.
        ret.iconResId = ResourceUtils.getColor(2131100702);
        ret.detail = AccountUtils.getContractWalletEns(APP.getInstance());
        ret.level = 0;

        // fee tag
        try {
            // These types store their fee already formatted in gasSetting and gasUsed, so the tag
            // is built by joining the strings, not by arithmetic. When gasSetting is empty the tag
            // stays null rather than "".
            int type = data.hebaoTxType;
            if (type == 1003 || type == 1002 || type == 1005 || type == 1007 || type == 1008) {
                if (StringUtils.isNotEmpty(data.gasSetting)) {
                    // A gasSetting that isn't a number throws here, and the outer catch turns the
                    // tag into "". A zero or negative value gives an empty tag.
                    if (new BigDecimal(data.gasSetting).compareTo(BigDecimal.ZERO) > 0) {
                        ret.tag = data.gasSetting + " " + data.gasUsed + " " + ResourceUtils.getFeeUnitText(false);
                    } else {
                        ret.tag = "";
                    }
                }
            } else if (type == 1006 || type == 1004) {
                if (StringUtils.isNotEmpty(data.gasSetting)) {
                    if (new BigDecimal(data.gasSetting).compareTo(BigDecimal.ZERO) > 0) {
                        ret.tag = data.gasSetting + " " + data.gasUsed;
                    } else {
                        ret.tag = "";
                    }
                }
            } else {
                // Defaults used when feeCost is absent or unparseable: fee type 1, no price, no
                // token, and an L1 unit.
                JSONObject userOpFee = null;
                int feeCostType = 1;
                String gasPrice = "";
                String gasToken = "";
                boolean isL1 = true;

                if (StringUtils.isNotEmpty(data.feeCost)) {
                    try {
                        // Parsing is partial. Fields read before a throw keep their new values,
                        // and the rest keep the defaults. For example, a missing userGasPrice
                        // still leaves feeCostType set and userOpFee unread.
                        JSONObject feeCost = new JSONObject(data.feeCost);
                        feeCostType = (Integer) feeCost.get("feeCostType");
                        // a smart wallet with fee type other than 2 or 3 keeps the defaults
                        if (!(AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3 && feeCostType != 2)) {
                            gasPrice = (String) feeCost.get("userGasPrice");
                            gasToken = (String) feeCost.get("layer2GasToken");
                            isL1 = false;
                        }

                        // userOpFee is itself a JSON object stored as a string, so it is parsed a
                        // second time.
                        if (feeCost.has("userOpFee")) {
                            String userFeeText = feeCost.getString("userOpFee");
                            userOpFee = new JSONObject(userFeeText);
                        }
                    } catch (Exception e) {
                    }
                }

                // Non-smart wallets always pay in the zero-address token on L1. This overrides the
                // token and isL1 taken from feeCost, but keeps its gas price.
                if (!AccountUtils.resolveSmartWallet(APP.getInstance())) {
                    gasToken = "0x0000000000000000000000000000000000000000";
                    isL1 = true;
                }

                // Points take priority over any fee type stored in feeCost.
                if (data.usedPoint > 0) {
                    feeCostType = 2;
                }

                // Type 2 shows the fee as a point count with no token symbol.
                if (feeCostType == 2) {
                    if (data.usedPoint > 0) {
                        ret.tag = data.usedPoint + " " + ResourceUtils.getString(2131887965);
                    } else {
                        // Without usedPoint the points are derived as gasUsed × gasPrice, rounded
                        // up. For example, 21000 × 0.00012 = 2.52, which shows as 3. An empty
                        // gasPrice throws, and the tag becomes "".
                        ret.tag = new BigDecimal(data.gasUsed).multiply(new BigDecimal(gasPrice)).setScale(0, RoundingMode.UP) + " " + ResourceUtils.getString(2131887965);
                    }
                } else if (userOpFee != null &&
                        userOpFee.has("userOpFeeToken") &&
                        StringUtils.isNotEmpty(userOpFee.getString("userOpFeeToken"))) {

                    // userOpFeeType replaces feeCostType, and the replacement also ends up in
                    // ret.feeType.
                    if (userOpFee.has("userOpFeeType")) {
                        feeCostType = userOpFee.getInt("userOpFeeType");
                    }
                    // The actual cost is a hex string without a 0x prefix, converted to decimal.
                    // For example, "3e8" becomes "1000". A prefixed value would throw and empty
                    // the tag. A missing cost counts as 0.
                    String userFee = userOpFee.has("userOpActualTokenCost")
                            ? new BigInteger(userOpFee.getString("userOpActualTokenCost"), 16).toString() : "0";
                    String userFeeToken = userOpFee.has("userOpFeeToken") ? userOpFee.getString("userOpFeeToken")
                            : "0x0000000000000000000000000000000000000000";

                    String symbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(userFeeToken);
                    // The user-operation fee is always converted with the "L1" network label,
                    // whatever feeCostType says.
                    String gasAmount = AccountUtils.convertBalance(APP.getInstance(),
                            "L1",
                            symbol,
                            new BigDecimal(userFee)).toPlainString();

                    ret.tag = "";
                    // Type 2 adds a "/" plus an extra label after the symbol.
                    if (feeCostType == 2) {
                        ret.tag += gasAmount + " " + symbol + " /" + ResourceUtils.getString(2131888735);
                    } else {
                        ret.tag += gasAmount + " " + symbol;
                    }
                } else {
                    // gasSetting must be a JSON object here. Anything else throws and leaves an
                    // empty tag.
                    JSONObject gasSetting = new JSONObject(data.gasSetting);

                    // Smart wallets take the gas price from gasSetting for every type except 3.
                    // Type 3 keeps userGasPrice from feeCost, and non-smart wallets keep feeCost's
                    // price.
                    if (AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3) {
                        gasPrice = (String) gasSetting.get("gasPrice");
                    }
                    String gasLimit = (String) gasSetting.get("gasLimit");

                    // A missing or non-positive gas price means no fee is shown.
                    if (StringUtils.isNotEmpty(gasPrice)) {
                        if (new BigDecimal(gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                            if (AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3) {
                                // The token follows the same rule as the price. Type 3 keeps
                                // layer2GasToken, and non-smart wallets keep the zero address set
                                // above.
                                gasToken = (String) gasSetting.get("gasToken");
                            }
                            String symbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(gasToken);
                            // The second symbol lookup is tried only for type 3 tokens.
                            if (StringUtils.isEmpty(symbol) && feeCostType == 3) {
                                symbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(gasToken);
                            }
                            BigDecimal transactionCost;
                            boolean isEstimateFee;

                            // The real cost uses gasUsed. When gasUsed is empty or zero, the tag
                            // falls back to the gasLimit ceiling and is marked as an estimate. For
                            // example, price 20 × limit 100000 = 2000000, before convertBalance
                            // scales it.
                            if (StringUtils.isNotEmpty(data.gasUsed) && new BigDecimal(data.gasUsed).compareTo(BigDecimal.ZERO) > 0) {
                                transactionCost = new BigDecimal(gasPrice).multiply(new BigDecimal(data.gasUsed));
                                isEstimateFee = false;
                            } else {
                                transactionCost = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit));
                                isEstimateFee = true;
                            }

                            // Type 3 fees are converted as "L2" and all others as "L1".
                            BigDecimal gasAmount = AccountUtils.convertBalance(APP.getInstance(),
                                    feeCostType == 3 ? "L2" : "L1",
                                    symbol,
                                    transactionCost);

                            ret.tag = "";
                            if (isEstimateFee) {
                                ret.tag = ResourceUtils.getString(2131886120);
                            }
                            // isL1 is false only for smart wallets whose feeCost parsed up to
                            // layer2GasToken with type 2 or 3.
                            ret.tag += gasAmount + " " + symbol + " " + ResourceUtils.getFeeUnitText(isL1);
                        } else {
                            ret.tag = "";
                        }
                    } else {
                        ret.tag = "";
                    }
                }
                // feeType is set only on this branch. Types 1002 to 1008 leave it at 0.
                ret.feeType = feeCostType;
            }

        } catch (Exception e) {
            // Any failure in fee parsing yields an empty tag. The row itself is still rendered
            // below.
            ret.tag = "";
        }

        try {

            // Fallback counterparties and amount. Branches below replace them from businessData or
            // decoded call data when present.
            String to = data.to;
            String from = data.from;
            String amount = "0";

            switch (data.hebaoTxType) {
                case 0:
                    ret.icon = ResourceUtils.getDrawable(2131231394);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887581);
                    return ret;

                // Transfer. The sources are tried in order: for smart wallets, the businessData
                // JSON ("{}" counts as empty), then the raw fields when there is no call data,
                // then decoded call data. Non-smart wallets use erc20Transfer if present, else the
                // raw fields.
                case 1:
                case 12:
                case 70:
                case 100:
                case 101: {
                    // The zero address is the default token when no source names one.
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        if (StringUtils.isNotEmpty(data.businessData) && !"{}".equalsIgnoreCase(data.businessData)) {
                            JSONObject transferObject = new JSONObject(data.businessData);
                            if (transferObject.has("token")) {
                                tokenAddress = transferObject.getString("token");
                            }
                            if (transferObject.has("to")) {
                                to = transferObject.getString("to");
                            }
                            if (transferObject.has("from")) {
                                from = transferObject.getString("from");
                            }
                            if (transferObject.has("amount")) {
                                amount = transferObject.getString("amount");
                            }
                        } else if (!StringUtils.isNotEmpty(data.data)) {
                            to = data.to;
                            tokenAddress = data.tokenAddress;
                            amount = data.value;
                        } else {
                            // The decoded argument layout differs by network. On Arbitrum the
                            // token is at index 0, the recipient at 1 and the amount at 2.
                            // Elsewhere the token is at 1 and the amount at 3, and the recipient
                            // keeps data.to.
                            if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                                // Call data is hex. After the 0x prefix is cleaned, substring(8)
                                // drops the 4-byte selector (8 hex chars), leaving only the
                                // ABI-encoded arguments. Call data shorter than 8 chars throws
                                // into the generic fallback.
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeTransferToken(Numeric.cleanHexPrefix(data.data).substring(8));
                                to = arrayList.get(1).toString();
                                tokenAddress = arrayList.get(0).toString();
                                amount = arrayList.get(2).getValue().toString();
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeTransferToken(Numeric.cleanHexPrefix(data.data).substring(8));
                                arrayList.get(2).toString();
                                tokenAddress = arrayList.get(1).toString();
                                amount = arrayList.get(3).getValue().toString();
                            }
                        }
                    } else if (!StringUtils.isNotEmpty(data.extra.erc20Transfer)) {
                        // data.extra must be non-null for non-smart wallets. Otherwise this throws
                        // and the row becomes the generic call rendering.
                        to = data.to;
                        tokenAddress = data.tokenAddress;
                        amount = data.value;
                    } else {
                        GetActivitiesResponse.Erc20Transfer erc20Transfer = data.extra.erc20Transfer;
                        to = erc20Transfer.to;
                        tokenAddress = data.tokenAddress;
                        amount = erc20Transfer.amount;
                    }

                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    // Amount is converted from base units by token address, then cut down (never
                    // rounded up) to the symbol's display precision.
                    String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).convertAmount(tokenAddress, amount), TokenManager.getPrecisionBySymbol(displaySymbol));

                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    String subtitle;
                    String toText;

                    // Direction is decided by the recipient alone. If the current wallet receives,
                    // the row is incoming with "+" and shows the sender. Otherwise it is outgoing
                    // with "-" and shows the recipient.
                    if (isCurrentWalletAddress(to)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        subtitle = ResourceUtils.getString(2131888031);
                        toText = formatAddressLabel(data, from, true);
                        // Incoming transfers carry no fee tag.
                        ret.tag = "";
                        ret.amount = "+" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.title = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        subtitle = ResourceUtils.getString(2131888594);
                        toText = formatAddressLabel(data, to, true);
                        ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.title = ResourceUtils.getString(2131887603);
                    }
                    ret.subtitle = String.format(subtitle, toText);

                    ret.selected = true;
                    // For non-smart wallets, a contract call with no ERC-20 transfer overrides the
                    // transfer rendering built above with the generic call rendering.
                    if (!AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        GetActivitiesResponse.ExtraData extra = data.extra;
                        if (extra.isCallContract && StringUtils.isEmpty(extra.erc20Transfer)) {
                            ret.icon = ResourceUtils.getDrawable(2131231396);
                            ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                            ret.iconResId = ResourceUtils.getColor(2131100702);
                            return ret;
                        }
                    }
                    return ret;
                }

                // Guardian add. The guardian is data.to. When it is one of the user's own
                // addresses, the row uses the own-address label and an empty detail. Otherwise the
                // detail shows the formatted address. Cases 4, 5, 7, 34 and 35 follow the same
                // pattern with other title formats.
                case 2: {
                    String format = ResourceUtils.getString(2131887572);
                    String guardian = data.to;
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 3:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887580);
                    return ret;

                case 4: {
                    // The guardian is argument 1 of the decoded call. Call data that is missing or
                    // too short throws and gives the generic fallback.
                    String guardian = new MetaTxModuleManager(APP.getInstance())
                            .decodeCancelGuardianAddition(Numeric.cleanHexPrefix(data.data).substring(8))
                            .get(1).toString();
                    String format = ResourceUtils.getString(2131887578);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 5: {
                    String format = ResourceUtils.getString(2131887598);
                    String guardian;
                    // Guardian source order: the businessData guardianAddress, then the sender
                    // when there is no call data, then decoded call data.
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    } else if (!StringUtils.isNotEmpty(data.data) && data.data.length() <= 10) {
                        guardian = data.from;
                    } else {
                        List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeRemoveGuardian(Numeric.cleanHexPrefix(data.data).substring(8));
                        // Wallets at V2 or later put the guardian at argument 0. Older wallets put
                        // it at argument 1.
                        if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            guardian = arrayList.get(0).toString();
                        } else {
                            guardian = arrayList.get(1).toString();
                        }
                    }
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 7: {
                    String guardian = new MetaTxModuleManager(APP.getInstance())
                            .decodeCancelGuardianRemoval(Numeric.cleanHexPrefix(data.data).substring(8))
                            .get(1).toString();
                    String format = ResourceUtils.getString(2131887579);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 8: {
                    ret.icon = ResourceUtils.getDrawable(2131231327);
                    ret.title = ResourceUtils.getString(2131887573);
                    // businessData must be JSON here even when trustAddress comes from the decoded
                    // call, because a non-JSON value throws before the fallback is reached.
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String trustAddress = businessObject.has("trustAddress")
                            ? businessObject.getString("trustAddress")
                            : new MetaTxModuleManager(APP.getInstance())
                            .decodeAddToWhitelist(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).toString();
                    ret.subtitle = ret.title;
                    ret.detail = formatAddressLabel(data, trustAddress, true);
                    return ret;
                }

                case 9: {
                    ret.icon = ResourceUtils.getDrawable(2131231327);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887599);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    ret.detail = formatAddressLabel(data,
                            businessObject.has("trustAddress")
                                    ? businessObject.getString("trustAddress")
                                    : new MetaTxModuleManager(APP.getInstance())
                                    .decodeRemoveFromWhitelist(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).toString(),
                            true);
                    return ret;
                }

                case 10: {
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887584);

                    // Lock. The locked address comes from businessData "to", or else from decoded
                    // argument 0.
                    JSONObject businessData = new JSONObject(data.businessData);
                    String toAddress;
                    if (businessData.has("to")) {
                        toAddress = businessData.getString("to");
                    } else {
                        toAddress = new MetaTxModuleManager(APP.getInstance()).decodeLock(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();
                    }

                    // When the current wallet is the one locked, the detail names the sender
                    // instead of the target.
                    if (isCurrentWalletAddress(toAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131887424), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131887420), formatAddressLabel(data, toAddress, true));
                    }
                    return ret;
                }

                case 11: {
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887605);

                    // Unlock has no businessData path. It always decodes argument 0 from call
                    // data.
                    String fromAddress = new MetaTxModuleManager(APP.getInstance()).decodeUnLock(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();

                    if (isCurrentWalletAddress(fromAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131888678), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131888674), formatAddressLabel(data, fromAddress, true));
                    }
                    return ret;
                }

                case 13: {
                    String msg = ResourceUtils.getString(2131887582);
                    ret.icon = ResourceUtils.getDrawable(2131231393);
                    ret.title = msg;
                    ret.detail = "";
                    ret.subtitle = msg;
                    return ret;
                }

                case 14:
                case 102:
                case 202: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.title = ResourceUtils.getString(2131888027);
                    // Deposit. The raw to, token and value are the fallback. Every decode failure
                    // in the try below is swallowed, so a bad payload still renders with the raw
                    // fields.
                    String depositTo = data.to;
                    String tokenAddress = data.tokenAddress;
                    String value = data.value;
                    String txData = "";
                    try {
                        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                            // A businessData without "data" leaves txData empty. The substring(10)
                            // below then throws, is swallowed, and the raw fields remain.
                            if (StringUtils.isNotEmpty(data.businessData)) {
                                JSONObject businessDataJsonObject = new JSONObject(data.businessData);
                                if (businessDataJsonObject.has("data")) {
                                    txData = businessDataJsonObject.getString("data");
                                }
                            } else if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                                // The inner call bytes are argument 2 for V2 or later wallets and
                                // argument 3 for older ones. The same split is used in cases 30
                                // and 304.
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8));
                                txData = Numeric.toHexString((byte[]) arrayList.get(2).getValue());
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                                txData = Numeric.toHexString((byte[]) arrayList.get(3).getValue());
                            }

                            // txData here is 0x-prefixed, so the selector check includes "0x", and
                            // substring(10) drops 2 + 8 chars. This layout carries a recipient at
                            // 1, the token at 2 and the value at 3. The other layout has only the
                            // token at 0 and the value at 1, and the recipient stays data.to.
                            if (txData.startsWith("0xb1a417f4")) {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContract3d6Deposit(txData.substring(10));
                                depositTo = arrayList.get(1).toString();
                                tokenAddress = arrayList.get(2).toString();
                                value = arrayList.get(3).getValue().toString();
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContractDeposit(txData.substring(10));
                                tokenAddress = arrayList.get(0).toString();
                                value = arrayList.get(1).getValue().toString();
                            }
                        } else {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContract3d6Deposit(Numeric.cleanHexPrefix(data.extra.rawTxData.data.substring(8)));
                            depositTo = arrayList.get(1).toString();
                            tokenAddress = arrayList.get(2).toString();
                            value = arrayList.get(3).getValue().toString();
                        }
                    } catch (Exception ignore) {
                    }
                    String displaySymbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    // The amount is cut to the token's precision with ROUND_DOWN, so 1.23456789 at
                    // precision 4 becomes 1.2345. It is never rounded up.
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance()).convertAmountBySymbol(displaySymbol, value))
                            .setScale(TokenManager.getPrecisionByAddress(displaySymbol), BigDecimal.ROUND_DOWN).toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();

                    // Depositing to the current wallet keeps an unsigned amount. Depositing to
                    // another address renders as an outgoing "-" row.
                    if (isCurrentWalletAddress(depositTo)) {
                        ret.subtitle = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);

                        String subtitle = ResourceUtils.getString(2131888594);
                        String address = formatAddressLabel(data, depositTo, true);

                        ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.selected = true;
                        ret.subtitle = String.format(subtitle, address);
                        ret.title = ResourceUtils.getString(2131887603);
                    }

                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                case 15: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888027);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getToLabel());
                    // Withdraw decodes only the older call-contract layout: the inner call is
                    // argument 3. Its bytes are 0x-prefixed, so substring(10) drops the prefix
                    // plus the selector.
                    List<Type> callList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    List<Type> withdrawList = new MetaTxModuleManager(APP.getInstance())
                            .decodeContractWithdraw(Numeric.toHexString((byte[]) callList.get(3).getValue()).substring(10));
                    String tokenAddress = withdrawList.get(0).toString();
                    String displaySymbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.amount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                            .convertAmount(tokenAddress, withdrawList.get(1).getValue().toString()), TokenManager.getPrecisionBySymbol(displaySymbol)) + " "
                            + displaySymbol.toUpperCase();
                    return ret;
                }

                case 16:
                    ret.icon = ResourceUtils.getDrawable(2131231551);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887595);
                    ret.detail = AccountUtils.getContractWalletEns(APP.getInstance());
                    return ret;

                case 17: {
                    ret.icon = ResourceUtils.getDrawable(2131231355);
                    String newLimit;
                    // Daily quota. The new limit comes from businessData "limit", else from the
                    // decoded call. On Arbitrum the limit is argument 0 and elsewhere argument 1.
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        newLimit = new JSONObject(data.businessData).getString("limit");
                    } else if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                        newLimit = new MetaTxModuleManager(APP.getInstance()).decodeChangeDailyQuota(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).getValue().toString();
                    } else {
                        newLimit = new MetaTxModuleManager(APP.getInstance()).decodeChangeDailyQuota(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).getValue().toString();
                    }
                    // The max uint256 value gets its own subtitle and an empty detail. Because the
                    // title is copied from the detail, the title is empty too.
                    if (newLimit.equalsIgnoreCase(ZeroAddressHolder.maxUint256.toString())) {
                        ret.detail = "";
                        ret.subtitle = ResourceUtils.getString(2131887601);
                    } else {
                        ret.subtitle = ResourceUtils.getString(2131887600);
                        // The limit is in wei with 18 decimals, so "1500000000000000000" shows as
                        // 1.5 before truncation to data.precision.
                        ret.detail = AddressFormatter.truncateTo(AmountConverter.getInstance(APP.getInstance()).formatWei(18, newLimit), data.precision) + " ETH";
                    }
                    ret.title = ret.detail;
                    return ret;
                }

                case 18: {
                    ret.title = ResourceUtils.getString(2131887577);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String subtitleText;
                    // Transfer-like rendering happens only when both token and to are present.
                    // "amount" is then required, and a missing one throws into the generic
                    // fallback. Otherwise the row shows only the generic icon and the title.
                    if (businessObject.has("token") && businessObject.has("to")) {
                        String tokenAddress = (String) businessObject.get("token");
                        String recipient = (String) businessObject.get("to");
                        String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                        String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                                .convertAmount(tokenAddress, businessObject.getString("amount")), TokenManager.getPrecisionBySymbol(displaySymbol));
                        String format;
                        String address;
                        if (isCurrentWalletAddress(recipient)) {
                            ret.icon = ResourceUtils.getDrawable(2131231350);
                            ret.iconResId = ResourceUtils.getColor(2131100705);
                            format = ResourceUtils.getString(2131888031);
                            address = formatAddressLabel(data, data.from, true);
                            ret.tag = "";
                            ret.amount = "+" + displayAmount + " " + displaySymbol.toUpperCase();
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        } else {
                            ret.icon = ResourceUtils.getDrawable(2131231583);
                            ret.iconResId = ResourceUtils.getColor(2131100708);
                            format = ResourceUtils.getString(2131888594);
                            address = formatAddressLabel(data, recipient, true);
                            ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        }
                        subtitleText = String.format(format, address);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231396);
                        subtitleText = ResourceUtils.getString(2131887577);
                    }
                    ret.subtitle = subtitleText;
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    return ret;
                }

                case 23:
                case 39: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.title = ResourceUtils.getString(2131887602);
                    // Both "to" and "token" are required. get throws on a missing key, and the row
                    // falls back to generic.
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String spender = (String) businessObject.get("to");
                    String tokenAddress = (String) businessObject.get("token");
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    if (StringUtils.isNotEmpty(displaySymbol)) {
                        // The token symbol is appended only when the address resolves to one.
                        ret.subtitle = ret.title + " " + displaySymbol;
                    } else {
                        ret.subtitle = ret.title;
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131886287), spender);
                    return ret;
                }

                case 25: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    String spender = "";
                    // Approval. Sources in order: businessData, then the smart-wallet approve call
                    // (token at argument 1, spender at 2), then the raw ERC-20 approve, where the
                    // spender is argument 0 and the token is the transaction's own to.
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("token")) {
                            tokenAddress = businessObject.getString("token");
                        }
                        if (businessObject.has("to")) {
                            spender = businessObject.getString("to");
                        }
                    } else if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveToken(Numeric.cleanHexPrefix(data.data).substring(8));
                        tokenAddress = arrayList.get(1).toString();
                        spender = arrayList.get(2).toString();
                    } else {
                        spender = new MetaTxModuleManager(APP.getInstance()).decodeErc20ApproveToken(Numeric.cleanHexPrefix(data.extra.rawTxData.data).substring(8)).get(0).toString();
                        tokenAddress = data.to;
                    }
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131886308), displaySymbol);
                    ret.detail = spender;
                    return ret;
                }

                case 26:
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.title = ResourceUtils.getString(2131887584);
                    ret.detail = String.format(ResourceUtils.getString(2131887424), ResourceUtils.getString(2131887839));
                    ret.subtitle = ret.title;
                    return ret;

                case 27:
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.title = ResourceUtils.getString(2131887605);
                    ret.detail = String.format(ResourceUtils.getString(2131888678), ResourceUtils.getString(2131887839));
                    ret.subtitle = ret.title;
                    return ret;

                case 28:
                    ret.icon = ResourceUtils.getDrawable(2131231653);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888692);
                    return ret;

                case 29: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.title = ResourceUtils.getString(2131888325);
                    List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveThenCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    String target = arrayList.get(2).toString();
                    new MetaTxModuleManager(APP.getInstance())
                            .decodeContractDeposit(Numeric.toHexString((byte[]) arrayList.get(5).getValue()).substring(10));
                    String tokenAddress = arrayList.get(1).toString();
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                            .convertAmount(tokenAddress, arrayList.get(1).getValue().toString()), TokenManager.getPrecisionBySymbol(displaySymbol));
                    // The target is compared with the configured contract address
                    // case-insensitively. A match shows a plain subtitle. Any other target is
                    // named in the subtitle.
                    if (target.compareToIgnoreCase(ContractAddressConfig.getInstance(APP.getInstance()).getAddress()) == 0) {
                        ret.subtitle = ResourceUtils.getString(2131888325);
                        ret.amount = displayAmount + " " + displaySymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    } else {
                        String toText = formatAddressLabel(data, target, true);
                        ret.subtitle = String.format(ResourceUtils.getString(2131888594), toText);
                        ret.amount = displayAmount + " " + displaySymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                case 30: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                    ret.detail = ResourceUtils.getToLabel();
                    // A positive native value is shown as an outgoing ETH amount with 18 decimals.
                    // A value of zero or below leaves the amount empty.
                    if (StringUtils.isNotEmpty(data.value)) {
                        BigDecimal value = new BigDecimal(data.value);
                        if (value.compareTo(BigDecimal.ZERO) > 0) {
                            ret.amount = "-" + AmountConverter.getInstance(APP.getInstance()).formatWei(18, value.toString()) + " ETH";
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        }
                    }

                    // LRC staking calls: stake, withdraw and claim
                    try {
                        List<Type> arrayList;
                        String txData;
                        if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8));
                            txData = Numeric.toHexString((byte[]) arrayList.get(2).getValue());
                        } else {
                            arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                            txData = Numeric.toHexString((byte[]) arrayList.get(3).getValue());
                        }
                        if (arrayList.get(1).toString().equalsIgnoreCase(LrcStakingConfig.getInstance(APP.getInstance()).getStakingAddress())) {
                            if (txData.startsWith("0xa694fc3a")) {
                                ret.subtitle = ResourceUtils.getString(2131887586);
                                // txData is 0x-prefixed, so substring(10) strips the prefix and
                                // the selector.
                                List<Type> stakeList = new MetaTxModuleManager(APP.getInstance()).decodeLrcStake(txData.substring(10));
                                ret.amount = "-"
                                        + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).formatWeiBySymbol("LRC", stakeList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC"))
                                        + " LRC";
                                ret.selected = true;
                                ret.level = ResourceUtils.getColor(2131099836);
                            } else if (txData.startsWith("0x2e1a7d4d")) {
                                ret.subtitle = ResourceUtils.getString(2131887587);
                                List<Type> withdrawList = new MetaTxModuleManager(APP.getInstance()).decodeLrcWithdraw(txData.substring(10));
                                ret.amount = "+"
                                        + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).formatWeiBySymbol("LRC", withdrawList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC"))
                                        + " LRC";
                                ret.selected = true;
                                ret.level = ResourceUtils.getColor(2131099836);
                            } else if (txData.startsWith("0x4e71d92d")) {
                                ret.subtitle = ResourceUtils.getString(2131887585);
                                ret.amount = "";
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    return ret;
                }

                case 31: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                    ret.detail = ResourceUtils.getToLabel();
                    List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveThenCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    String txData = Numeric.toHexString((byte[]) arrayList.get(5).getValue());
                    // Relabelled only when the call target (argument 2) is the staking address and
                    // the inner call (argument 5) is a stake.
                    if (arrayList.get(2).toString().equalsIgnoreCase(LrcStakingConfig.getInstance(APP.getInstance()).getStakingAddress())
                            && txData.startsWith("0xa694fc3a")) {
                        ret.subtitle = ResourceUtils.getString(2131887586);
                        List<Type> stakeList = new MetaTxModuleManager(APP.getInstance()).decodeLrcStake(txData.substring(10));
                        ret.amount = "-" + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                                .formatWeiBySymbol("LRC", stakeList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC")) + " LRC";
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    return ret;
                }

                case 34: {
                    String guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    String format = ResourceUtils.getString(2131887572);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 35: {
                    String guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    String format = ResourceUtils.getString(2131887598);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    data.to = guardian;
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 36: {
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887584);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String protectAddress = "";
                    if (businessObject.has("protectAddress")) {
                        protectAddress = (String) businessObject.get("protectAddress");
                    }
                    if (isCurrentWalletAddress(protectAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131887424), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131887420), formatAddressLabel(data, protectAddress, true));
                    }
                    return ret;
                }

                case 37:
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887605);
                    return ret;

                case 40: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ResourceUtils.getString(2131886770);
                    String value;
                    String txData;
                    // Swap. Smart wallets read value and call data from businessData. Others read
                    // them from the raw transaction, where data.extra must be present. In both
                    // cases txData ends up without 0x, so the selectors are matched without it.
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        value = (String) businessObject.get("value");
                        txData = Numeric.cleanHexPrefix((String) businessObject.get("data"));
                    } else {
                        txData = Numeric.cleanHexPrefix(data.extra.rawTxData.data);
                        value = data.value;
                    }
                    // A positive native value means the input is ETH. The input side is preset to
                    // the zero address, the "ETH" symbol and the sent value. value must parse as
                    // an integer, or the row falls back to generic.
                    if (new BigInteger(value).compareTo(BigInteger.ZERO) > 0) {
                        DetailData swap = ret.detail2;
                        swap.fee = "0x0000000000000000000000000000000000000000";
                        swap.data = "ETH";
                        swap.gasToken = value;
                    }
                    try {
                        // Uniswap router selectors
                        if (txData.startsWith("7ff36ab5")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactETHForTokens(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(1).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            ret.detail2.amount = "";
                        } else if (txData.startsWith("fb3bdb41")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactETHForTokens(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(1).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            ret.detail2.amount = "";
                        } else if (txData.startsWith("18cbafe5")) {
                            // In these layouts the input is a token: the path is argument 2 and
                            // path[0] is the input token. The two amounts are at 0 and 1, and
                            // their order depends on the selector.
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            DetailData swap = ret.detail2;
                            swap.eighth = "0x0000000000000000000000000000000000000000";
                            swap.feeRecipient = arrayList.get(1).getValue().toString();
                            swap.amount = "ETH";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(0).getValue().toString();
                            ret.detail2.data = "";
                        } else if (txData.startsWith("38ed1739")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            ret.detail2.eighth = ((Address) path.get(1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(1).getValue().toString();
                            DetailData swap = ret.detail2;
                            swap.amount = "";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(0).getValue().toString();
                            ret.detail2.data = "";
                        } else if (txData.startsWith("4a25d94a")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            DetailData swap = ret.detail2;
                            swap.eighth = "0x0000000000000000000000000000000000000000";
                            swap.feeRecipient = arrayList.get(0).getValue().toString();
                            swap.amount = "ETH";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(1).getValue().toString();
                            ret.detail2.data = "";
                        } else if (txData.startsWith("8803dbee")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            ret.detail2.eighth = ((Address) path.get(1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            DetailData swap = ret.detail2;
                            swap.amount = "";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(1).getValue().toString();
                            ret.detail2.data = "";
                        }
                        TokenUniSwap fromToken;
                        int fromDecimals;
                        // A symbol is looked up only when none was preset. A token missing from
                        // the list falls back to 18 decimals and keeps the preset symbol, which
                        // may be null.
                        if (StringUtils.isEmpty(ret.detail2.data) && (fromToken = UniswapTokenManager.getInstance(APP.getInstance())
                                .getTokenByAddress(ret.detail2.fee)) != null) {
                            ret.detail2.data = fromToken.getSymbol();
                            fromDecimals = fromToken.getDecimals();
                        } else {
                            fromDecimals = 18;
                        }
                        // name and fifth hold the input and output amounts scaled by their
                        // decimals. address holds the combined summary, which is also used as the
                        // row detail.
                        ret.detail2.name = AddressFormatter.formatMagnitude(AmountConverter.getInstance(APP.getInstance())
                                .formatWei(fromDecimals, ret.detail2.gasToken));
                        TokenUniSwap toToken;
                        int toDecimals;
                        if (StringUtils.isEmpty(ret.detail2.amount) && (toToken = UniswapTokenManager.getInstance(APP.getInstance())
                                .getTokenByAddress(ret.detail2.eighth)) != null) {
                            ret.detail2.amount = toToken.getSymbol();
                            toDecimals = toToken.getDecimals();
                        } else {
                            toDecimals = 18;
                        }
                        ret.detail2.fifth = AddressFormatter.formatMagnitude(AmountConverter.getInstance(APP.getInstance())
                                .formatWei(toDecimals, ret.detail2.feeRecipient));
                        ret.detail2.address = String.format(ResourceUtils.getString(2131888459),
                                AddressFormatter.formatMagnitude(ret.detail2.name) + " " + ret.detail2.data,
                                AddressFormatter.formatMagnitude(ret.detail2.fifth) + " " + ret.detail2.amount);
                        ret.detail = ret.detail2.address;
                        return ret;
                    } catch (Exception e) {
                        ret.detail = ResourceUtils.getString(2131886770);
                        return ret;
                    }
                }

                case 41: {
                    ret.icon = ResourceUtils.getDrawable(2131231349);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887596);
                    ret.detail = ResourceUtils.getToLabel();

                    // "label" is required. An empty label leaves the amount unset.
                    String label = new JSONObject(data.businessData).getString("label");
                    if (StringUtils.isNotEmpty(label)) {
                        ret.amount = label;
                    }
                    return ret;
                }

                case 51:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131887572), ResourceUtils.getString(2131887230));
                    return ret;

                case 52:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887580);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    // Off-chain record status is mapped onto offChainStatus: 0 becomes 1, 1
                    // becomes 6, and any other value leaves the field as it was. This mutates the
                    // caller's record. Cases 53 to 62 repeat the same mapping.
                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 53:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887597);
                    ret.detail = formatAddressLabel(data, data.target, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 54:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.title = ResourceUtils.getString(2131887574);
                    ret.subtitle = ResourceUtils.getString(2131887574);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 55:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887590);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 56:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887593);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 57:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887592);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 58:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887588);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 59:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887591);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 60:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887594);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 62:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887589);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 63:
                case 201: {
                    String title = ResourceUtils.getString(2131888692);
                    ret.icon = ResourceUtils.getDrawable(2131231654);
                    ret.title = title;
                    ret.detail = "";
                    ret.subtitle = title;
                    return ret;
                }

                case 203:
                    ret.icon = ResourceUtils.getDrawable(2131231353);
                    ret.iconResId = ResourceUtils.getColor(2131099836);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131886478);
                    return ret;

                case 300:
                case 302: {
                    String nftAmount;
                    if (data.hebaoTxType == 300) {
                        nftAmount = "1";
                        // A smart-wallet NFT transfer with no businessData returns early with only
                        // the header defaults and the fee tag.
                        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                            if (!StringUtils.isNotEmpty(data.businessData)) {
                                return ret;
                            }
                            JSONObject businessObject = new JSONObject(data.businessData);
                            // Precedence is (!enabled && !sentByThisWallet) || !hasDataExtract. In
                            // that case the top-level "value" is used. Otherwise the nested
                            // dataExtract.value JSON supplies both the recipient and the count.
                            if (!WalletStateManager.getInstance(APP.getInstance()).isEnabled() && !isCurrentWalletAddress(data.from)
                                    || !businessObject.has("dataExtract")) {
                                if (businessObject.has("value")) {
                                    nftAmount = businessObject.getString("value");
                                }
                            } else {
                                JSONObject extract = new JSONObject(businessObject.getString("dataExtract"));
                                if (extract.has("value")) {
                                    JSONObject valueObject = new JSONObject(extract.getString("value"));
                                    if (valueObject.has("to")) {
                                        to = valueObject.getString("to");
                                    }
                                    if (valueObject.has("value")) {
                                        nftAmount = valueObject.getString("value");
                                    }
                                }
                            }
                        }
                    } else {
                        // Type 302 and non-smart wallets always show a count of 1.
                        nftAmount = "1";
                    }
                    String subtitle;
                    String toText;
                    if (isCurrentWalletAddress(to)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        ret.tag = "";
                        subtitle = ResourceUtils.getString(2131888031);
                        toText = formatAddressLabel(data, data.from, true);
                        ret.amount = "+" + nftAmount + " " + describeThreshold(nftAmount);
                        ret.title = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        subtitle = ResourceUtils.getString(2131888594);
                        toText = formatAddressLabel(data, to, true);
                        ret.amount = "-" + nftAmount + " " + describeThreshold(nftAmount);
                        ret.title = ResourceUtils.getString(2131887603);
                    }
                    ret.subtitle = String.format(subtitle, toText);
                    ret.title = ResourceUtils.getString(2131887603);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    return ret;
                }

                case 303: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    String spender = "";
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("token")) {
                            tokenAddress = businessObject.getString("token");
                        }
                        if (businessObject.has("to")) {
                            spender = businessObject.getString("to");
                        }
                    } else {
                        spender = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveToken(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();
                    }
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131886308), displaySymbol);
                    ret.detail = spender;
                    return ret;
                }

                case 304: {
                    // NFT deposit. Only smart wallets decode the token id (argument 6 of the inner
                    // deposit call, index 5). Other wallets show "0".
                    String tokenId = "0";
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        String txData = "";
                        if (StringUtils.isNotEmpty(data.businessData)) {
                            JSONObject businessObject = new JSONObject(data.businessData);
                            if (businessObject.has("data")) {
                                txData = businessObject.getString("data");
                            }
                        } else if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            txData = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.getInstance())
                                    .decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8)).get(2).getValue());
                        } else {
                            txData = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.getInstance())
                                    .decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8)).get(3).getValue());
                        }
                        tokenId = new MetaTxModuleManager(APP.getInstance())
                                .decodeDepositNft(txData.substring(10)).get(5).getValue().toString();
                    }

                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.iconResId = ResourceUtils.getColor(2131100702);
                    ret.amount = tokenId + " " + describeThreshold(tokenId);
                    ret.subtitle = ResourceUtils.getString(2131886782);
                    ret.title = ResourceUtils.getString(2131887603);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                case 501: {
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    // Amount and token come from the nested dataExtract.value JSON when present.
                    // Otherwise they come from the top-level tokenAddress and amountLocal fields.
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("dataExtract")) {
                            JSONObject extract = new JSONObject(businessObject.getString("dataExtract"));
                            if (extract.has("value")) {
                                JSONObject valueObject = new JSONObject(extract.getString("value"));
                                if (valueObject.has("amount")) {
                                    amount = valueObject.getString("amount");
                                }
                                if (valueObject.has("token")) {
                                    tokenAddress = valueObject.getString("token");
                                }
                            }
                        } else {
                            if (businessObject.has("tokenAddress")) {
                                tokenAddress = businessObject.getString("tokenAddress");
                            }
                            if (businessObject.has("amountLocal")) {
                                amount = businessObject.getString("amountLocal");
                            }
                        }
                    }

                    Token t = TokenManager.getTokenByAddress(tokenAddress);
                    String displaySymbol = "";
                    int decimals;
                    int scale;
                    // Tokens missing from TokenManager fall back to the wallet token list with a
                    // fixed scale of 6. If the token is unknown there too, decimals is 0 and the
                    // raw amount is shown unshifted with an empty symbol.
                    if (t == null) {
                        TokenWallet token = AmountConverter.getInstance(APP.getInstance()).getWalletToken(tokenAddress);
                        if (token != null) {
                            displaySymbol = token.symbol;
                            decimals = token.decimals;
                        } else {
                            decimals = 0;
                        }
                        scale = 6;
                    } else {
                        displaySymbol = t.getSymbol();
                        scale = t.getPrecision();
                        decimals = t.getDecimals();
                    }
                    // The amount is shifted by decimals, then cut to scale with ROUND_DOWN. For
                    // example, decimals 6 and amount 2500000 give 2.5.
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance())
                            .weiToPlainStringByDecimals(decimals, amount)).setScale(scale, BigDecimal.ROUND_DOWN)
                            .toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();
                    ret.icon = ResourceUtils.getDrawable(2131231583);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    String subtitle = ResourceUtils.getString(2131888736);
                    ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                    ret.subtitle = subtitle;
                    ret.title = ResourceUtils.getString(2131888736);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    return ret;
                }

                case 504: {
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("value")) {
                            amount = businessObject.getString("value");
                        }
                    }

                    // Same rendering as 501, but always for the zero-address token, with the
                    // amount from businessData "value".
                    Token t = TokenManager.getTokenByAddress("0x0000000000000000000000000000000000000000");
                    String displaySymbol = "";
                    int decimals;
                    int scale;
                    if (t == null) {
                        TokenWallet token = AmountConverter.getInstance(APP.getInstance())
                                .getWalletToken("0x0000000000000000000000000000000000000000");
                        if (token != null) {
                            displaySymbol = token.symbol;
                            decimals = token.decimals;
                        } else {
                            decimals = 0;
                        }
                        scale = 6;
                    } else {
                        displaySymbol = t.getSymbol();
                        scale = t.getPrecision();
                        decimals = t.getDecimals();
                    }
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance())
                            .weiToPlainStringByDecimals(decimals, amount)).setScale(scale, BigDecimal.ROUND_DOWN)
                            .toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();
                    ret.icon = ResourceUtils.getDrawable(2131231583);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    String subtitle = ResourceUtils.getString(2131888736);
                    ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                    ret.subtitle = subtitle;
                    ret.title = ResourceUtils.getString(2131888736);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    return ret;
                }

                case 1002:
                    // Direction is carried in metaTxNonce: "buy" is incoming "+", and anything
                    // else is outgoing "-". data.data holds the symbol for these records.
                    if ("buy".equalsIgnoreCase(data.metaTxNonce)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        ret.title = ResourceUtils.getString(2131886441);
                        ret.amount = "+" + StringUtils.stripTrailingZeros(AddressFormatter.truncateTo(data.value,
                                data.precision)) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        ret.title = ResourceUtils.getString(2131888319);
                        ret.amount = "-" + StringUtils.stripTrailingZeros(AddressFormatter.truncateTo(data.value,
                                data.precision)) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    ret.subtitle = ret.title;
                    ret.detail = ResourceUtils.getEmptyText();
                    return ret;

                case 1003:
                case 1008: {
                    // index 1 from the status label overrides the icon, colour, title and subtitle
                    // after the direction is applied. A non-empty label replaces the counterparty
                    // subtitle.
                    IdLabel statusLabel = getStatusLabel(data.transferType, data.memo);
                    String tokenSymbol = data.data;
                    // Type 1008 takes its symbol text from describeThreshold of the value instead
                    // of data.data.
                    if (data.hebaoTxType == 1008) {
                        tokenSymbol = describeThreshold(data.value);
                    }
                    if ("buy".equalsIgnoreCase(data.metaTxNonce)) {
                        ret.title = ResourceUtils.getString(2131888027);
                        if (StringUtils.isEmpty(statusLabel.label)) {
                            ret.subtitle = String.format(ResourceUtils.getString(2131888031),
                                    formatAddressLabel(data, data.from, true));
                        } else {
                            ret.subtitle = statusLabel.label;
                        }
                        ret.amount = "+" + StringUtils.stripTrailingZeros(data.value) + " " + tokenSymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        // transferType must be non-null on this path, or the row falls back to
                        // generic. The fee tag is cleared for incoming rows except the two listed
                        // lucky-token types.
                        if (!data.transferType.equalsIgnoreCase("SEND_LUCKY_TOKEN")
                                && !data.transferType.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN")) {
                            ret.tag = "";
                        }
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                    } else {
                        ret.title = ResourceUtils.getString(2131887603);
                        if (StringUtils.isEmpty(statusLabel.label)) {
                            ret.subtitle = String.format(ResourceUtils.getString(2131888594),
                                    formatAddressLabel(data, data.to, true));
                        } else {
                            ret.subtitle = statusLabel.label;
                        }
                        ret.amount = "-" + StringUtils.stripTrailingZeros(data.value) + " " + tokenSymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getFromLabel());
                    if (statusLabel.index == 1) {
                        ret.icon = ResourceUtils.getDrawable(2131231524);
                        ret.iconResId = ResourceUtils.getColor(2131100710);
                        ret.subtitle = ret.title = statusLabel.label;
                    }
                    return ret;
                }

                case 1004:
                case 1006:
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888027);
                    // An amount is shown only when both ends are set and differ. A self-transfer
                    // or a missing end leaves a title-only row.
                    if (StringUtils.isNotEmpty(data.to) && StringUtils.isNotEmpty(data.from)
                            && !data.from.equalsIgnoreCase(data.to)) {
                        if (isCurrentWalletAddress(data.to)) {
                            ret.title = ResourceUtils.getString(2131888027);
                            ret.subtitle = String.format(ResourceUtils.getString(2131888031),
                                    formatAddressLabel(data, data.from, true));
                            ret.amount = "+" + StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                            ret.icon = ResourceUtils.getDrawable(2131231350);
                            ret.iconResId = ResourceUtils.getColor(2131100705);
                            ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                            return ret;
                        }
                        ret.title = ResourceUtils.getString(2131887603);
                        ret.subtitle = String.format(ResourceUtils.getString(2131888594),
                                formatAddressLabel(data, data.to, true));
                        ret.amount = "-" + StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    }
                    return ret;

                case 1005:
                case 1007:
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getToLabel());
                    ret.subtitle = ResourceUtils.getString(2131888325);
                    ret.selected = true;
                    // Type 1007 takes its symbol text from describeThreshold. 1005 uses data.data.
                    if (data.hebaoTxType == 1007) {
                        ret.amount = StringUtils.stripTrailingZeros(data.value) + " " + describeThreshold(data.value);
                    } else {
                        ret.amount = StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                    }
                    // A recipient other than the sender makes the row outgoing and prefixes the
                    // amount already built with "-".
                    if (StringUtils.isNotEmpty(data.to) && !data.to.equalsIgnoreCase(data.from)) {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        String format = ResourceUtils.getString(2131888594);
                        String toText = formatAddressLabel(data, data.to, true);
                        ret.amount = "-" + ret.amount;
                        ret.title = ResourceUtils.getString(2131888325);
                        ret.subtitle = String.format(format, toText);
                    }
                    // The fast-withdrawal title replaces any title set above, including the
                    // outgoing one.
                    if (StringUtils.isNotEmpty(data.withdrawalType)
                            && data.withdrawalType.equalsIgnoreCase("FAST_WITHDRAWAL")) {
                        ret.title = ResourceUtils.getString(2131887583);
                    }
                    return ret;

                default: {
                    // Unknown types get the generic call rendering. The fee tag computed earlier
                    // is kept.
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String subtitle = ResourceUtils.getString(2131887604);
                    ret.title = subtitle;
                    ret.subtitle = subtitle;
                    ret.detail = subtitle;
                    return ret;
                }
            }

        } catch (Exception e) {
            // Any parse or decode failure above, such as malformed JSON, short call data or a
            // missing index, lands here. The fee tag survives; only the type-specific fields are
            // replaced.
            e.printStackTrace();
            ret.icon = ResourceUtils.getDrawable(2131231396);
            String subtitle = ResourceUtils.getString(2131887604);
            ret.title = subtitle;
            ret.subtitle = subtitle;
            ret.detail = subtitle;
            return ret;
        }
    }

    /**
     * Holds the swap breakdown built by case 40 of describeTx. fee is the input token address,
     * data the input symbol, gasToken the input amount in base units, eighth the output token
     * address, amount the output symbol, feeRecipient the output amount in base units, name and
     * fifth the scaled amounts, and address the summary text.
     */
    public static class DetailData {

        public String data;
        public String fee;
        public String gasToken;
        public String name;
        public String amount;
        public String eighth;
        public String feeRecipient;
        public String fifth;
        public String address;
    }

    /**
     * The display model filled by describeTx. iconResId and level hold colour values. selected is
     * set on rows that show an amount. feeType is 0 unless the generic fee branch ran. detail2 is
     * always non-null after describeTx.
     */
    public static class GuardianDisplay {

        public String content;
        public Drawable icon;
        public int iconResId;
        public String title;
        public String subtitle;
        public String detail;
        public String amount;
        public boolean selected;
        public int level;
        public String tag;
        public int feeType;

        public DetailData detail2;

        public GuardianDisplay() {
            this.content = "";
        }
    }
}
