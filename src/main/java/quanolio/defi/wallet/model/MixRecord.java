/*
 * MixRecord turns one server record (an activity, a user transaction, an AMM pool record, a DEX
 * order, an NFT transaction or an NFT trade) into the text and icon for a single wallet history
 * row. Each constructor sets type, keeps the source object in data, and then fills the display
 * fields, time strings and a status code using the shared token lookup, amount formatting and
 * resource helpers. Activity rows, and a few transaction types, also keep a WalletScreenHelper.i
 * in activityInfo. handleActivities and setNftImage write an icon, a color and a title into it,
 * and the constructor copies them back into the record afterwards. The activity path and the
 * transaction path map status codes to statusShow in the same way.
 */
package quanolio.defi.wallet.model;

import android.graphics.drawable.Drawable;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.nft.NftTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.json.JSONObject;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityHistoryManager;
import com.walletconnect.ActivityRepository;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.NftCache;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpManager;

/**
 * Constructors fill the public fields directly, and any field a branch does not reach keeps its
 * Java default: null, 0 or false.
 */
public class MixRecord {

    /**
     * Headline amount. Constructors that set it fall back to rightTop, and the activity path also
     * cuts off a trailing "/fee label" suffix.
     */
    public String topText;
    /**
     * Hash used to identify the row's transaction. For user transactions txHash takes priority
     * over hash.
     */
    public String txId;
    /**
     * Relative time text from DateFormatUtils.getRelativeTime for timestamp.
     */
    public String showTime;
    /**
     * Epoch value taken from the source record, such as createdAt, validity.start or the
     * transaction timestamp, and passed to both date formatters.
     */
    public long timestamp;
    public Drawable image;
    public String titleStr;
    /**
     * Absolute date text from DateFormatUtils.formatDate for the same timestamp.
     */
    public String showDate;
    /**
     * Fee text. Most branches append the fee token symbol, for example "0.01 X".
     */
    public String fee;
    /**
     * Main signed amount text; "+" means received and "-" means sent. The handleActivities fee
     * step may instead put the fee here.
     */
    public String rightTop;
    /**
     * Outgoing side used by the pool and DEX rows. A pool join lists both paid tokens, one per
     * line.
     */
    public String sell;
    /**
     * Incoming side used by the pool and DEX rows, with the same layout as sell.
     */
    public String buy;
    /**
     * Secondary text. This is usually the fee as "-amount symbol/label", or the counter amount of
     * a trade.
     */
    public String rightBottom;
    /**
     * Dialog title. It copies titleStr, except on DEX rows, which use a fixed "order filled"
     * string.
     */
    public String alertTitle;
    /**
     * Color paired with the icon. Activity rows take it from activityInfo.b only after
     * handleActivities has run.
     */
    public int alertTitleColor;
    /**
     * Status code for the row. The code here assigns 0, 2, 3, 4 or 5.
     */
    public int statusShow;

    /**
     * Remote picture address, set only by setNftImage. When it stays empty a default drawable is
     * used instead.
     */
    public String imageUrl;

    // metaTx
    public boolean activitiesNewDialog;

    public int type;//0=activity;1=transaction;2=pool;3=dex;4=nft;5=nft trade
    /**
     * Source response object. handleActivities casts it back to GetActivitiesResponseData, so it
     * must be that type whenever handleActivities runs.
     */
    public Object data;

    /**
     * Counterparty addresses. Transaction rows fall back to withdrawalInfo.recipient for `to` when
     * receiverAddress is empty.
     */
    public String from;
    public String to;
    /**
     * Trade price text. NFT trades append the fee token symbol; DEX rows keep orderDetail.price
     * unchanged.
     */
    public String price;

    /**
     * Extra value shown with the row. It can be a guardian or whitelist address, a value from
     * activityInfo, or a withdrawal recipient.
     */
    public String extraStr;


    /**
     * Activity built from a user transaction. Only the six transaction types listed at the end of
     * that constructor set it.
     */
    public GetActivitiesResponse.GetActivitiesResponseData fakeActivityData;

    /**
     * Row description from WalletScreenHelper.describeActivityRow. The code here writes a drawable
     * into its field a, a color into b and a title into d, and reads amount text from f.
     */
    public WalletScreenHelper.i activityInfo;

    /**
     * Adjusts the activity row before the constructor copies icon, title and color out of
     * activityInfo. It first derives fee text j, then switches on hebaoTxType to set icon, color,
     * title, amounts or extraStr, and finally places the fee in the first empty amount slot. Any
     * exception, such as malformed JSON, a short data string or a failed cast, ends processing
     * silently and keeps whatever was set before it.
     */
    private void handleActivities(MixRecord mixRecord){

        GetActivitiesResponse.GetActivitiesResponseData tempData = (GetActivitiesResponse.GetActivitiesResponseData)mixRecord.data;
        WalletScreenHelper.i temp = mixRecord.activityInfo;

        // Start from the server's to/from addresses. Transfer cases may replace them with values
        // from businessData.
        try {
            String realTo = tempData.to;
            String realFrom = tempData.from;

            // j is the part of i before the first "/". For example, "0.5 X/Y" gives "0.5 X", and a
            // value with no "/" is copied whole.
            if(TextChecks.isNotEmpty(temp.i)){
                temp.j = temp.i;
                int indexEnd = temp.j.indexOf("/");
                if(indexEnd >=0) {
                    temp.j = temp.j.substring(0, indexEnd);
                }
            }

            switch (tempData.hebaoTxType) {
                case 0: // deploy
                    temp.a = AppResources.getDrawable(R.mipmap.pen);
                    temp.b = AppResources.getColor(R.color.green_7dd569);

                    temp.d = AppResources.getString(R.string.activity_deploy);
                    break;
                // Transfer-like types 1, 12, 18 and 100. When businessData JSON is present, its
                // "to" and "from" replace the server addresses before direction is decided.
                case 1:
                case 12:
                case 18:
                case 100:
                    if (TextChecks.isNotEmpty(tempData.businessData)) {
                        JSONObject jsonObjectBusiness = new JSONObject(tempData.businessData);
                        if (jsonObjectBusiness.has("token"))
                            jsonObjectBusiness.getString("token");
                        if (jsonObjectBusiness.has("to"))
                            realTo = jsonObjectBusiness.getString("to");
                        if (jsonObjectBusiness.has("from"))
                            realFrom = jsonObjectBusiness.getString("from");
                        if (jsonObjectBusiness.has("amount"))
                            jsonObjectBusiness.getString("amount");
                    }

                    // A recipient equal to ExchangeContracts.j() is shown as a transfer to the
                    // layer-2 name. This match is case-sensitive, while the sender check below
                    // ignores case.
                    if (realTo.equals(ExchangeContracts.get(APP.getInstance()).j())) {
                        temp.a = AppResources.getDrawable(R.mipmap.transfer_out);
                        temp.b = AppResources.getColor(R.color.red_fc3939);

                        temp.d = AppResources.formatString(R.string.activity_transfer_to, AppResources.getLayer2Name());
                        mixRecord.rightTop = temp.f;
                    } else if(WalletScreenHelper.isCurrentWalletAddress(realTo)){
                        // When the sender is also the current wallet, or is the
                        // ExchangeContracts.j() address, the row is an internal transfer.
                        // Otherwise it is a deposit named after the counterparty.
                        if (WalletScreenHelper.isCurrentWalletAddress(realFrom) ||realFrom.equalsIgnoreCase(ExchangeContracts.get(APP.getInstance()).j())) {
                            temp.a = AppResources.getDrawable(R.mipmap.internal_transfer);
                            temp.b = AppResources.getColor(R.color.green_7dd569);
                            temp.d = AppResources.getString(R.string.activity_internal_transfer);
                        } else {
                            temp.a = AppResources.getDrawable(R.mipmap.deposit);
                            temp.b = AppResources.getColor(R.color.blue_36c0ff);
                            temp.d = String.format(AppResources.getString(R.string.activity_transfer_from), WalletScreenHelper.getCounterpartyName(tempData, realFrom, true));
                        }
                        mixRecord.rightTop = temp.f;
                    } else {
                        temp.a = AppResources.getDrawable(R.mipmap.transfer_out);
                        temp.b = AppResources.getColor(R.color.red_fc3939);

                        temp.d = String.format(AppResources.getString(R.string.activity_transfer_to), WalletScreenHelper.getCounterpartyName(tempData, realTo, true));
                        mixRecord.rightTop = temp.f;
                    }
                    break;
                // Guardian added; the dialog shows the raw `to` address.
                case 2: // add guardian
                    mixRecord.activitiesNewDialog = true;
                    mixRecord.extraStr = tempData.to;
                    break;
                // Guardian removed. The address comes from the first source available:
                // businessData's "guardianAddress", then the decoded call data, then the raw
                // `from`.
                case 5: // remove guardian
                    mixRecord.activitiesNewDialog = true;
                    if (TextChecks.isNotEmpty(tempData.businessData)) {
                        JSONObject jsonObjectBusiness = new JSONObject(tempData.businessData);
                        mixRecord.extraStr = (String)jsonObjectBusiness.get("guardianAddress");
                    }else if(TextChecks.isNotEmpty(tempData.data)
                            &&tempData.data.length()>10){
                        // Removing the "0x" prefix and then 8 hex characters drops the 4-byte
                        // function selector, leaving the ABI-encoded arguments. The length > 10
                        // check above requires data to go past "0x" plus the selector.
                        String params = Numeric.cleanHexPrefix(tempData.data).substring(8);
                        MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(APP.getInstance());
                        List<Type> res = metaTxModuleManager.decodeRemoveGuardian(params);
                        // Wallets for which isV2OrLaterWallet is true read the first decoded
                        // value. Other wallets read the second.
                        if(AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            mixRecord.extraStr = res.get(0).toString();
                        }
                        else{
                            mixRecord.extraStr = res.get(1).toString();
                        }
                    }
                    else{
                        mixRecord.extraStr = tempData.from;
                    }
                    break;
                case 41:
                    mixRecord.activitiesNewDialog = true;
                    mixRecord.extraStr = temp.f;
                    break;
                // Whitelist add. businessData's "trustAddress" is used when present; otherwise the
                // address is decoded from the call data, following the same selector-stripping and
                // version rule as guardian removal.
                case 8: // add to whitelist
                    mixRecord.activitiesNewDialog = true;
                    JSONObject jsonObjectBusiness = new JSONObject(tempData.businessData);
                    if (jsonObjectBusiness.has("trustAddress")) {
                        mixRecord.extraStr = jsonObjectBusiness.getString("trustAddress");
                    } else {
                        String params2 = Numeric.cleanHexPrefix(tempData.data).substring(8);
                        MetaTxModuleManager metaTxModuleManager2 = new MetaTxModuleManager(APP.getInstance());
                        List<Type> res2 = metaTxModuleManager2.decodeAddToWhitelist(params2);
                        if(AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            mixRecord.extraStr = res2.get(0).toString();
                        }
                        else{
                            mixRecord.extraStr = res2.get(1).toString();
                        }
                    }
                    break;
                // Whitelist removal works like case 8 but calls decodeRemoveFromWhitelist.
                case 9: // remove from whitelist
                    mixRecord.activitiesNewDialog = true;
                    JSONObject jsonObject = new JSONObject(tempData.businessData);
                    if (jsonObject.has("trustAddress")) {
                        mixRecord.extraStr = jsonObject.getString("trustAddress");
                    } else {
                        String params2 = Numeric.cleanHexPrefix(tempData.data).substring(8);
                        MetaTxModuleManager metaTxModuleManager2 = new MetaTxModuleManager(APP.getInstance());
                        List<Type> res2 = metaTxModuleManager2.decodeRemoveFromWhitelist(params2);
                        if(AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            mixRecord.extraStr = res2.get(0).toString();
                        }
                        else{
                            mixRecord.extraStr = res2.get(1).toString();
                        }
                    }
                    break;
                case 17:
                    mixRecord.activitiesNewDialog = true;
                    mixRecord.extraStr = temp.e;
                    break;
                // Only when j is empty do rightTop and rightBottom take two fixed strings from
                // AppResources.getString. With j empty, the fee step below then adds nothing.
                case 13:
                    if(TextChecks.isEmpty(temp.j)){
                        mixRecord.rightTop = AppResources.getString(2131887153);
                        mixRecord.rightBottom = AppResources.getString(2131888576);
                    }
                    break;
                // Types 14, 102 and 202 show as outgoing. A title equal to the "transfer to
                // whitelist" text is renamed to "transfer to <layer-2 name>", and f gets a leading
                // "-" once, so "5 X" becomes "-5 X" while "-5 X" is left as it is.
                case 14:
                case 102:
                case 202:
                    temp.a = AppResources.getDrawable(R.mipmap.transfer_out);
                    temp.b = AppResources.getColor(R.color.red_fc3939);
                    if(temp.d.equalsIgnoreCase(AppResources.getString(R.string.activity_transfer_to_whitelist))){
                        temp.d = AppResources.formatString(R.string.activity_transfer_to, AppResources.getLayer2Name());
                        if (!temp.f.startsWith("-")) {
                            temp.f = "-" + temp.f;
                        }
                    }
                    mixRecord.rightTop = temp.f;
                    break;
                case 300:
                case 302:
                    mixRecord.rightTop = temp.f;
                    break;
                // Unlike case 14, this adds "-" without checking, so an f that already starts with
                // "-" ends up with two.
                case 304:
                    mixRecord.rightTop = "-" + temp.f;
                    break;
                case 501:
                case 504:
                    temp.a = AppResources.getDrawable(R.mipmap.transfer_out);
                    temp.b = AppResources.getColor(R.color.red_fc3939);
                    mixRecord.rightTop = temp.f;
                    break;
                // NFT deposit. It sets the NFT image, titles the row "from <layer-1 name>" when
                // from is the current wallet or with the sender's display text otherwise, and
                // shows "+value unit".
                case 1006:
                    setNftImage(tempData.metadata);
                    if(WalletScreenHelper.isCurrentWalletAddress(tempData.from)){
                        temp.d =  AppResources.formatString(R.string.activity_transfer_from, AppResources.getLayer1Name());
                    }else{
                        temp.d = String.format("%s %s", AppResources.getString(R.string.nft_transfer_from), ActivityStatusUtils.buildDisplayText("", tempData.from, true));
                    }
                    mixRecord.rightTop = String.format("+%s %s", tempData.value, WalletScreenHelper.getNftUnitText(tempData.value));
                    break;
                // NFT withdrawal. When the recipient is the current wallet the amount is negated;
                // otherwise f is shown as given. The fee goes directly into rightBottom as "-j",
                // which leaves the fee step below nothing to fill.
                case 1007:
                    setNftImage(tempData.metadata);
                    if(WalletScreenHelper.isCurrentWalletAddress(tempData.to)){
                        temp.d =  AppResources.formatString(R.string.activity_transfer_to, AppResources.getLayer1Name());
                        mixRecord.rightTop = "-" + temp.f;
                    }else{
                        temp.d = String.format("%s %s", AppResources.getString(R.string.nft_transfer_to), ActivityStatusUtils.buildDisplayText("", tempData.to, true));
                        mixRecord.rightTop = temp.f;
                    }

                    if(TextChecks.isNotEmpty(temp.j)){
                        mixRecord.rightBottom = "-" + temp.j;
                    }
                    break;
                // NFT row that shows f as given, with the fee placed directly in rightBottom, as
                // in case 1007.
                case 1008:
                    setNftImage(tempData.metadata);
                    mixRecord.rightTop = temp.f;

                    if(TextChecks.isNotEmpty(temp.j)){
                        mixRecord.rightBottom = "-" + temp.j;
                    }
                    break;
                    default:
                        break;
            }
            //fee
            if(TextChecks.isNotEmpty(temp.j)){
                String rightTop = "-"+temp.j;
                String fee = "/"+ AppResources.getString(R.string.label_fee);
                if(TextChecks.isEmpty(mixRecord.rightTop)){
                    if(temp.k!=3) {
                        mixRecord.rightTop = rightTop;
                    }
                    else{
                        mixRecord.rightTop = AppResources.getString(R.string.gasless);
                    }
                }
                else if(TextChecks.isEmpty(mixRecord.rightBottom)){
                    if(temp.k!=3) {
                        mixRecord.rightBottom = rightTop + fee;
                    }
                    else{
                        mixRecord.rightBottom = AppResources.getString(R.string.gasless);
                    }
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * NFT trade row. Whether the current account is seller, buyer or both decides the title and
     * the signs. Fees are converted from wei using the fee token's decimals and shown at its
     * precision.
     */
    public MixRecord(NftTradesResponse.TradesData tradesData) {
        this.type = 5;
        data = tradesData;
        setNftImage(tradesData.metadata);

        this.timestamp = tradesData.createdAt;
        this.showTime = DateFormatUtils.getRelativeTime(timestamp, APP.getInstance());
        this.showDate = DateFormatUtils.formatDate(timestamp);

        // The fee token is looked up through SharedTokenManager.w by the trade's fee symbol. Price
        // and all fee amounts are formatted with this token.
        Token token = SharedTokenManager.getShared(APP.getInstance()).w(tradesData.feeTokenSymbol);
        price = Amounts.plainAmount(tradesData.price, token.getPrecision());
        // Account ids are compared with the seller info first, so a trade where the account is on
        // both sides takes the "me" branch, not the plain seller branch.
        if(AccountStore.getAccount(APP.getInstance()).accountId.intValue() == tradesData.sInfo.accountId){//seller
            if(AccountStore.getAccount(APP.getInstance()).accountId.intValue() == tradesData.bInfo.accountId) {//seller&buyer equals
                this.titleStr =  AppResources.getString(R.string.nft_trade_me);
                // Self-trade. The NFT count is shown as ± and the fee is the seller's and buyer's
                // raw fees added together before conversion; for example, raw fees 1000 and 500
                // are converted as 1500.
                this.rightTop = String.format("\u00b1%s %s",tradesData.nftAmount,WalletScreenHelper.getNftUnitText(tradesData.nftAmount));
                String seller_amount = TokenManager.weiToPlainString(token.getDecimals().intValue(),new BigDecimal(tradesData.sInfo.feeAmount).add(new BigDecimal(tradesData.bInfo.feeAmount)).toString());
                // fee is assigned inside the format call, first without the symbol; the next line
                // then appends the symbol.
                this.rightBottom = String.format("-%s %s",this.fee = Amounts.plainAmount(seller_amount,token.getPrecision().intValue()),tradesData.feeTokenSymbol);
                this.fee += " "+tradesData.feeTokenSymbol;
            }else {
                this.titleStr =  AppResources.getString(R.string.nft_trade_sell);
                this.rightTop = String.format("-%s %s",tradesData.nftAmount,WalletScreenHelper.getNftUnitText(tradesData.nftAmount));
                this.fee = Amounts.plainAmount(TokenManager.weiToPlainString(token.getDecimals(),tradesData.sInfo.feeAmount),token.getPrecision());
                // Proceeds are price × nftAmount (e.g. "0.5" × "4" = "2.0") combined with this.fee
                // by Amounts.subtract. this.fee must still lack the symbol at this point, so this line has
                // to stay before the append below.
                this.rightBottom = String.format("+%s %s", Amounts.plainAmount(Amounts.subtract(new BigDecimal(tradesData.price).multiply(new BigDecimal(tradesData.nftAmount)).toString(),this.fee),token.getPrecision().intValue()), tradesData.feeTokenSymbol);
                this.fee += " "+tradesData.feeTokenSymbol;
            }
        } else {
            this.titleStr =  AppResources.getString(R.string.nft_trade_buy);
            // Buyer side. It receives +nftAmount and pays price × amount plus its own fee, shown
            // as a negative total.
            this.rightTop = String.format("+%s %s",tradesData.nftAmount,WalletScreenHelper.getNftUnitText(tradesData.nftAmount));
            String buyer_fee = Amounts.plainAmount(TokenManager.weiToPlainString(token.getDecimals(),tradesData.bInfo.feeAmount),token.getPrecision());
            // The buyer total is price × nftAmount combined with the buyer fee by Amounts.add, then
            // formatted with the fee token's precision.
            String buyer_amount = Amounts.plainAmount(Amounts.add(new BigDecimal(tradesData.price).multiply(new BigDecimal(tradesData.nftAmount)).toString(),buyer_fee),token.getPrecision().intValue());
            this.rightBottom = String.format("-%s %s",buyer_amount,tradesData.feeTokenSymbol);
            // fee keeps the buyer fee without the symbol until the next line appends it.
            this.fee = buyer_fee;
            this.fee += " "+tradesData.feeTokenSymbol;
        }
        // The price was formatted before the branches; the symbol is appended only after all of
        // them have run.
        this.price += " "+tradesData.feeTokenSymbol;
        // from and to are the seller and buyer addresses, whichever side the current account is
        // on.
        this.from = tradesData.sInfo.address;
        this.to = tradesData.bInfo.address;
    }

    /**
     * NFT transaction row. Only nftTxType "MINT", in any case, fills title, time and amounts;
     * other types keep only the image, type and data.
     */
    public MixRecord(GetUserNftTransactionsResponse.UserNftTransaction tx) {
        this.type = 4;
        this.data = tx;
        setNftImage(tx.metadata);

        if("MINT".equalsIgnoreCase(tx.nftTxType)){
            this.titleStr = AppResources.getString(R.string.nft_trade_mint);
            // The string timestamp is parsed with TextChecks.parseTimestamp before being
            // formatted, unlike the numeric timestamps in the other constructors.
            this.timestamp = TextChecks.parseTimestamp(tx.timestamp);
            this.showTime = DateFormatUtils.getRelativeTime(timestamp,APP.getInstance());
            this.showDate = DateFormatUtils.formatDate(timestamp);

            this.rightTop = String.format("+%s %s", tx.amount, WalletScreenHelper.getNftUnitText(tx.amount));
            // A fee line is added only when TextChecks.isNonZero accepts feeAmount. The fee token
            // is found by its symbol.
            if(TextChecks.isNonZero(tx.feeAmount)) {
                Token feeToken = TokenManager.findTokenBySymbol(tx.feeTokenSymbol);
                this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(feeToken.getDecimals().intValue(), tx.feeAmount), feeToken.getPrecision().intValue()), tx.feeTokenSymbol);
                this.rightBottom = "-" + this.fee;
            }
        }
    }

    /**
     * imageUrl is replaced only when the metadata gives a value that TextChecks.isNotEmpty accepts. When
     * TextChecks.isEmpty(imageUrl) then holds, the default icon goes to activityInfo.a if activityInfo exists,
     * otherwise to this.image.
     */
    private void setNftImage(NftMetaData metadata){
        if(metadata!=null) {
            String imageSize = NftCache.getImageUrl(metadata, 332);
            if (TextChecks.isNotEmpty(imageSize)) {
                imageUrl = imageSize;
            }
        }
        if(TextChecks.isEmpty(imageUrl)) {
            if(activityInfo==null)
                this.image = AppResources.getDrawable(R.mipmap.nft_default);
            else
                activityInfo.a = AppResources.getDrawable(R.mipmap.nft_default);
        }
    }

    /**
     * AMM pool row. transfers[0] is treated as the pool-side token and transfers[1] as the paired
     * token, so at least two transfers are required. "AMM_JOIN" means liquidity was added, and
     * every other txType is shown as a removal.
     */
    public MixRecord(AmmRecordsResponse.AmmRecordsResponseTransaction transaction) {//pool
        this.type = 2;
        data = transaction;
        this.image = AppResources.getDrawable(R.mipmap.pool);
        this.alertTitleColor = AppResources.getColor(R.color.gray_96979f);
        AmmRecordsResponse.AmmRecordsResponseTransfers pool = transaction.transfers.get(0);
        AmmRecordsResponse.AmmRecordsResponseTransfers token = transaction.transfers.get(1);
        // A join pays both tokens and receives LP. rightBottom joins the two amounts with a comma,
        // while sell puts them on separate lines.
        if (transaction.txType.equals("AMM_JOIN")) {
            this.titleStr = AppResources.getString(R.string.lbl_add_liquidity);
            this.rightTop = String.format("+%s LP", transaction.lpToken.actualAmountShowdown);
            this.rightBottom = String.format("-%s %s,-%s %s", pool.actualAmountShowdown, pool.tokenSymbol, token.actualAmountShowdown, token.tokenSymbol);
            this.buy = rightTop;
            this.sell = String.format("-%s %s\n-%s %s", pool.actualAmountShowdown, pool.tokenSymbol, token.actualAmountShowdown, token.tokenSymbol);
        } else {
            // A removal burns LP and receives both tokens. sell holds the LP amount and buy holds
            // the two received amounts.
            this.titleStr = AppResources.getString(R.string.lbl_remove_liquidity);
            this.rightTop = String.format("-%s LP", transaction.lpToken.actualAmountShowdown);

            Token t = SharedTokenManager.getShared(APP.getInstance()).u(token.tokenId);
            // rightBottom's second amount is recomputed from actualAmount and feeAmount via Amounts.subtractRaw
            // and the token's decimals, while buy below shows actualAmountShowdown as given.
            this.rightBottom = String.format("+%s %s,+%s %s", pool.actualAmountShowdown, pool.tokenSymbol, SharedTokenManager.getShared(APP.getInstance()).p(t.getDecimals().intValue(), Amounts.subtractRaw(token.actualAmount, token.feeAmount)), token.tokenSymbol);
            this.sell = rightTop;
            this.buy = String.format("+%s %s\n+%s %s", pool.actualAmountShowdown, pool.tokenSymbol, token.actualAmountShowdown, token.tokenSymbol);
        }
        //fee
        if (TextChecks.isNotEmpty(transaction.transfers.get(1).feeAmount)) {
            BigInteger p = new BigInteger(transaction.transfers.get(1).feeAmount);
            if (p.compareTo(BigInteger.ZERO) > 0) {
                String feestring = SharedTokenManager.getShared(APP.getInstance()).q(transaction.transfers.get(1).tokenSymbol, transaction.transfers.get(1).feeAmount);
                if (TextChecks.isNotEmpty(feestring)) {
                    this.fee = feestring + ' ' + transaction.transfers.get(1).tokenSymbol;
                }
            }
        }
        this.alertTitle = titleStr;
        if (TextChecks.isEmpty(topText)) {
            topText = rightTop;
        }
        this.timestamp = transaction.createdAt;
        this.showTime = DateFormatUtils.getRelativeTime(timestamp, APP.getInstance());
        this.showDate = DateFormatUtils.formatDate(timestamp);

        this.txId = transaction.hash;
    }

    /**
     * DEX order row. The field type is 3, and the parameter `type` (0 or 1) only selects which
     * volume fields and title are used; any other value leaves the amounts and title unset. Each
     * row's fee is labelled with the token received on that side: base when buying, quote when
     * selling.
     */
    public MixRecord(GetOrderDetailResponse orderDetail, int type) {
        this.type = 3;
        data = orderDetail;
        this.image = AppResources.getDrawable(R.mipmap.dex);
        this.alertTitleColor = AppResources.getColor(R.color.gray_96979f);

        Token tokenBase = TokenManager.findTokenBySymbol(orderDetail.getBaseToken());
        Token tokenQuote = TokenManager.findTokenBySymbol(orderDetail.getQuoteToken());

        // Side "buy", in any case, receives the base token and pays quote. Every other side
        // receives quote and pays base.
        if (orderDetail.getSide().equalsIgnoreCase("buy")) {//buy
            if (type == 0) {
                titleStr = String.format(AppResources.getString(R.string.lbl_trade_buy_x_with_y), orderDetail.getQuoteToken(), orderDetail.getBaseToken());
                // rightTop is baseFilled combined with the fee by Amounts.subtractRaw, then scaled by base
                // decimals and precision. buy uses the server-formatted baseFilledShown.
                rightTop = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenBase.getDecimals(), Amounts.subtractRaw(orderDetail.volumes.baseFilled, orderDetail.volumes.fee)), tokenBase.getPrecision()) + ' ' + orderDetail.getBaseToken();
                buy = "+" + orderDetail.volumes.baseFilledShown + " " + orderDetail.getBaseToken();
                rightBottom = sell = "-" + orderDetail.volumes.quoteFilledShown + " " + orderDetail.getQuoteToken();
                fee = orderDetail.volumes.feeShown + ' ' + orderDetail.getBaseToken();
            } else if (type == 1) {
                titleStr = String.format(AppResources.getString(R.string.lbl_trade_sell_x_with_y), orderDetail.getQuoteToken(), orderDetail.getBaseToken());
                rightTop = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenBase.getDecimals(), Amounts.subtractRaw(orderDetail.baseSettled, orderDetail.volumes.fee)), tokenBase.getPrecision()) + ' ' + orderDetail.getBaseToken();
                buy = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenBase.getDecimals(), orderDetail.baseSettled), tokenBase.getPrecision()) + ' ' + orderDetail.getBaseToken();
                rightBottom = "-" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenQuote.getDecimals(), orderDetail.quoteSettled), tokenQuote.getPrecision()) + ' ' + orderDetail.getQuoteToken();
                sell = "-" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenQuote.getDecimals(), orderDetail.quoteSettled), tokenQuote.getPrecision()) + ' ' + orderDetail.getQuoteToken();
                fee = orderDetail.volumes.feeShown + ' ' + orderDetail.getBaseToken();
            }
        } else {//sell
            // Sell side, mode 0. rightTop is quoteFilled minus fee in quote token units. buy and
            // rightBottom/sell reuse the server's pre-formatted filled strings.
            if (type == 0) {
                titleStr = String.format(AppResources.getString(R.string.lbl_trade_buy_x_with_y), orderDetail.getBaseToken(), orderDetail.getQuoteToken());
                rightTop = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenQuote.getDecimals(), Amounts.subtractRaw(orderDetail.volumes.quoteFilled, orderDetail.volumes.fee)), tokenQuote.getPrecision()) + ' ' + orderDetail.getQuoteToken();
                buy = "+" + orderDetail.volumes.quoteFilledShown + " " + orderDetail.getQuoteToken();
                rightBottom = sell = "-" + orderDetail.volumes.baseFilledShown + " " + orderDetail.getBaseToken();
                fee = orderDetail.volumes.feeShown + ' ' + orderDetail.getQuoteToken();
            } else if (type == 1) {
                titleStr = String.format(AppResources.getString(R.string.lbl_trade_sell_x_with_y), orderDetail.getBaseToken(), orderDetail.getQuoteToken());
                rightTop = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenQuote.getDecimals(), Amounts.subtractRaw(orderDetail.quoteSettled, orderDetail.volumes.fee)), tokenQuote.getPrecision()) + ' ' + orderDetail.getQuoteToken();
                buy = "+" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenQuote.getDecimals(), orderDetail.quoteSettled), tokenQuote.getPrecision()) + ' ' + orderDetail.getQuoteToken();
                rightBottom = "-" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenBase.getDecimals(), orderDetail.baseSettled), tokenBase.getPrecision()) + ' ' + orderDetail.getBaseToken();
                sell = "-" + Amounts.plainAmount(TokenManager.weiToPlainString(tokenBase.getDecimals(), orderDetail.baseSettled), tokenBase.getPrecision()) + ' ' + orderDetail.getBaseToken();
                fee = orderDetail.volumes.feeShown + ' ' + orderDetail.getQuoteToken();
            }
        }
        this.price = orderDetail.price;
        this.txId = orderDetail.hash;

        // The dialog title depends only on the mode parameter: 1 gives the "sell order filled"
        // text, and any other value gives the "trade order filled" text.
        this.alertTitle = AppResources.getString(type == 1 ? R.string.dex_sell_order_filled : R.string.dex_trade_order_filled);
        if (TextChecks.isEmpty(topText)) {
            topText = rightTop;
        }
        // The row time is the order's validity start rather than a fill time.
        this.timestamp = orderDetail.validity.start;
        this.showTime = DateFormatUtils.getRelativeTime(timestamp, APP.getInstance());
        this.showDate = DateFormatUtils.formatDate(timestamp);
    }

    /**
     * User transaction row, chosen by a case-insensitive txType match. A type that matches no
     * branch still gets txId, time and addresses, but no icon, title or amounts. For the six types
     * listed at the end, the row is also mirrored into fakeActivityData and activityInfo, and
     * statusShow is recomputed from them.
     */
    public MixRecord(UserTransactionsResponse.TransactionsBean trans) {
        this.type = 1;
        data = trans;

        // Password change. The only amount is the fee, so rightTop shows "-fee".
        if (trans.txType.equalsIgnoreCase("CHANGE_PWD")) {
            this.image = AppResources.getDrawable(R.mipmap.pen);
            this.alertTitleColor = AppResources.getColor(R.color.green_7dd569);

            this.titleStr = AppResources.getString(R.string.change_walletUnLock_password_success);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
            this.rightTop = String.format("-%s", this.fee);
        } else if (trans.txType.equalsIgnoreCase("deposit")) {
            this.image = AppResources.getDrawable(R.mipmap.deposit);
            this.alertTitleColor = AppResources.getColor(R.color.blue_36c0ff);
            // A deposit sent from the current wallet is titled "from <layer-1 name>"; otherwise it
            // uses the sender's display text.
            if (WalletScreenHelper.isCurrentWalletAddress(trans.senderAddress)) {//myself
                this.titleStr = AppResources.formatString(R.string.activity_transfer_from, AppResources.getLayer1Name());
            } else {
                this.titleStr = String.format("%s %s", AppResources.getString(R.string.nft_transfer_from), ActivityStatusUtils.buildDisplayText("", trans.senderAddress, true));
            }
            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("+%s %s", amount, trans.symbol);

            //status
            if (TextChecks.isEmpty(trans.status) && TextChecks.isEmpty(trans.withdrawalInfo.distributeHash)) {
                this.statusShow = 2;
            } else if ("failed".equals(trans.status)) {//failed
                this.statusShow = 3;
            }
        } else if (trans.txType.equalsIgnoreCase("offchain_withdrawal")) {
            this.image = AppResources.getDrawable(R.mipmap.transfer_out);
            this.alertTitleColor = AppResources.getColor(R.color.red_fc3939);

            // The title names the layer-1 network when the withdrawal recipient is the current
            // wallet; otherwise it shows the recipient's display text.
            if (WalletScreenHelper.isCurrentWalletAddress(trans.withdrawalInfo.recipient)) {
                this.titleStr = AppResources.formatString(R.string.activity_transfer_to, AppResources.getLayer1Name());
            } else {
                this.titleStr = String.format("%s %s", AppResources.getString(R.string.nft_transfer_to), ActivityStatusUtils.buildDisplayText("", trans.withdrawalInfo.recipient, true));
            }

            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("-%s %s", amount, trans.symbol);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
            this.rightBottom = String.format("-%s/%s", this.fee, AppResources.getString(R.string.label_fee));

            //status
            if (TextChecks.isEmpty(trans.status) && TextChecks.isEmpty(trans.withdrawalInfo.distributeHash)) {
                this.statusShow = 2;
            } else if ("failed".equals(trans.status)) {//failed
                this.statusShow = 3;
            }
        } else if (trans.txType.equalsIgnoreCase("send_lucky_token")) {
            this.image = AppResources.getDrawable(R.mipmap.red_packet);
            this.alertTitleColor = AppResources.getColor(R.color.swipemenu_yellow_F9BE24);

            this.titleStr = AppResources.getString(R.string.activity_send_lucky_packet);

            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("-%s %s", amount, trans.symbol);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
            this.rightBottom = String.format("-%s/%s", this.fee, AppResources.getString(R.string.label_fee));
        } else if (trans.txType.equalsIgnoreCase("withdraw_lucky_token")) {//withdraw_lucky_token
            this.image = AppResources.getDrawable(R.mipmap.red_packet);
            this.alertTitleColor = AppResources.getColor(R.color.swipemenu_yellow_F9BE24);

            this.titleStr = AppResources.getString(R.string.activity_withdraw_lucky_packet);

            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("+%s %s", amount, trans.symbol);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
            this.rightBottom = String.format("-%s/%s", this.fee, AppResources.getString(R.string.label_fee));
        } else if (trans.txType.equalsIgnoreCase("transfer")) {//transfer,internal_transfer
            // Direction depends only on whether the receiver is the current wallet. This branch
            // never sets fee, and only a plain outgoing transfer gets a fee line.
            if (WalletScreenHelper.isCurrentWalletAddress(trans.receiverAddress)) {//myself
                this.image = AppResources.getDrawable(R.mipmap.deposit);
                this.alertTitleColor = AppResources.getColor(R.color.blue_36c0ff);

                // A sender passing RemoteSettings's B0 check turns an incoming transfer into a
                // transaction-fee receipt, with its own icon and color.
                if (RemoteSettings.get(APP.getInstance()).B0(trans.senderAddress)) {
                    this.image = AppResources.getDrawable(R.mipmap.transaction_fee);
                    this.alertTitleColor = AppResources.getColor(R.color.green_7dd569);
                    this.titleStr = AppResources.getString(R.string.transaction_fee_receiving);
                } else {
                    this.titleStr = String.format("%s %s", AppResources.getString(R.string.nft_transfer_from), ActivityStatusUtils.buildDisplayText("", trans.senderAddress, true));
                }
                Token t = TokenManager.findTokenBySymbol(trans.symbol);
                String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
                this.rightTop = String.format("+%s %s", amount, trans.symbol);
            } else {
                // A receiver passing RemoteSettings's B0 check gets a generic "transfer out" title
                // and no fee line.
                if (RemoteSettings.get(APP.getInstance()).B0(trans.receiverAddress)) {
                    this.image = AppResources.getDrawable(R.mipmap.transfer_out);
                    this.alertTitleColor = AppResources.getColor(R.color.red_fc3939);
                    this.titleStr = AppResources.getString(R.string.transfer_out);

                    Token t = TokenManager.findTokenBySymbol(trans.symbol);
                    String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
                    this.rightTop = String.format("-%s %s", amount, trans.symbol);
                } else {
                    this.image = AppResources.getDrawable(R.mipmap.transfer_out);
                    this.alertTitleColor = AppResources.getColor(R.color.red_fc3939);

                    this.titleStr = String.format("%s %s", AppResources.getString(R.string.nft_transfer_to), ActivityStatusUtils.buildDisplayText("", trans.receiverAddress, true));

                    Token t = TokenManager.findTokenBySymbol(trans.symbol);
                    String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
                    this.rightTop = String.format("-%s %s", amount, trans.symbol);

                    Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
                    this.rightBottom = String.format("-%s %s/%s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol, AppResources.getString(R.string.label_fee));
                }
            }
        } else if (trans.txType.equalsIgnoreCase("DELEGATED_FORCE_WITHDRAW")) {
            this.image = AppResources.getDrawable(R.mipmap.transfer_out);
            this.alertTitleColor = AppResources.getColor(R.color.red_fc3939);

            this.titleStr =  AppResources.getString(R.string.lbl_recoveryOfInheritance);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
            this.rightBottom = String.format("%s/%s", this.fee, AppResources.getString(R.string.label_fee));
            this.extraStr = trans.withdrawalInfo.recipient;

        } else if (trans.txType.equalsIgnoreCase("DUAL_INVESTMENT")) {
            this.image = AppResources.getDrawable(R.mipmap.zhi_activitis);
            this.alertTitleColor = AppResources.getColor(R.color.green_7dd569);

            this.titleStr = AppResources.getString(R.string.activity_dual);
            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("+%s %s", amount, trans.symbol);

        } else if (trans.txType.equalsIgnoreCase("L2_STAKING")) {
            this.image = AppResources.getDrawable(R.mipmap.l2_staking_activitis);
            this.alertTitleColor = AppResources.getColor(R.color.green_7dd569);

            this.titleStr = AppResources.getString(R.string.staking_reward_vault_token);
            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            String amount = Amounts.plainAmount(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("+%s %s", amount, trans.symbol);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            // The staking fee line appears only when TextChecks.isNonZero accepts feeAmount. The
            // token lookup above still runs either way.
            if(TextChecks.isNonZero(trans.feeAmount)) {
                this.fee = String.format("%s %s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol);
                this.rightBottom = String.format("-%s/%s", this.fee, AppResources.getString(R.string.label_fee));
            }
        } else if (trans.txType.equalsIgnoreCase("UNIFIED_CLAIM")) {
            this.image = AppResources.getDrawable(R.mipmap.rounder);
            this.alertTitleColor = AppResources.getColor(R.color.green_7dd569);

            this.titleStr = AppResources.getString(R.string.lbl_roundCollect);
            Token t = TokenManager.findTokenBySymbol(trans.symbol);
            // The claimed amount is formatted with Amounts.plainFee rather than
            // Amounts.plainAmount, which the other amount lines use.
            String amount = Amounts.plainFee(TokenManager.weiToPlainString(t.getDecimals(), trans.amount), t.getPrecision());
            this.rightTop = String.format("+%s %s", amount, trans.symbol);

            Token tokenFee = TokenManager.findTokenBySymbol(trans.feeTokenSymbol);
            this.rightBottom = String.format("-%s %s/%s", Amounts.plainFee(TokenManager.weiToPlainString(tokenFee.getDecimals(), trans.feeAmount), tokenFee.getPrecision()), trans.feeTokenSymbol, AppResources.getString(R.string.label_fee));
        }

        this.alertTitle = titleStr;
        if (TextChecks.isEmpty(topText)) {
            topText = rightTop;
        }
        // txHash is preferred; hash is used only when TextChecks.isNotEmpty rejects txHash.
        if (TextChecks.isNotEmpty(trans.txHash)) {
            this.txId = trans.txHash;
        } else {
            this.txId = trans.hash;
        }

        this.timestamp = trans.timestamp;
        this.showTime = DateFormatUtils.getRelativeTime(timestamp, APP.getInstance());
        this.showDate = DateFormatUtils.formatDate(timestamp);

        this.from = trans.senderAddress;
        // A receiverAddress rejected by TextChecks.isNotEmpty falls back to
        // withdrawalInfo.recipient, so withdrawalInfo must be present for those rows.
        if (TextChecks.isNotEmpty(trans.receiverAddress)) {
            this.to = trans.receiverAddress;
        } else {
            this.to = trans.withdrawalInfo.recipient;
        }

        if(trans.txType.equalsIgnoreCase("transfer")
            ||trans.txType.equalsIgnoreCase("deposit")
            ||trans.txType.equalsIgnoreCase("UNIFIED_CLAIM")
            ||trans.txType.equalsIgnoreCase("offchain_withdrawal")
                ||trans.txType.equalsIgnoreCase("DUAL_INVESTMENT")
                ||trans.txType.equalsIgnoreCase("L2_STAKING")) {
            // The transaction is converted into an activity with
            // ActivityRepository.convertTransaction and given precision by
            // ActivityHistoryManager.fillPrecision. That activity is then described like a real
            // activity row.
            this.fakeActivityData = ActivityHistoryManager.fillPrecision(ActivityRepository.convertTransaction(APP.getInstance(), trans), APP.getInstance());
            WalletScreenHelper.i temp = activityInfo = WalletScreenHelper.describeActivityRow(fakeActivityData);

            // The row description is overwritten with this record's own icon, title and color, so
            // the activity-style view shows the same values as the transaction row.
            temp.a = this.image;
            temp.d = this.titleStr;
            temp.b = this.alertTitleColor;

            int status = fakeActivityData.status;
            // A positive offChainStatus takes priority over status. The mapping is 0→2, 2→3, 3→4
            // and anything else→0; for example, status 1 with offChainStatus 3 gives 4.
            if (fakeActivityData.offChainStatus > 0) {
                status = fakeActivityData.offChainStatus;
            }

            if (status == 0) {
                this.statusShow = 2;
            } else if (status == 2) {
                this.statusShow = 3;
            }else if (status == 3) {
                this.statusShow = 4;
            }else{
                this.statusShow = 0;
            }

        }
    }

    /**
     * Activity row. activityInfo has to exist before handleActivities runs, because that method
     * and setNftImage write into it. Icon and title are copied out only after handleActivities, so
     * the per-type overrides are kept.
     */
    public MixRecord(GetActivitiesResponse.GetActivitiesResponseData activity) {
        this.type = 0;
        data = activity;

        this.activityInfo = WalletScreenHelper.describeActivityRow(activity);


        handleActivities(this);

        this.image = activityInfo.a;

        this.titleStr = activityInfo.d;
        long timestamp = activity.createdAt;

        // A zero createdAt falls back to updateAt.
        if(timestamp==0)
            timestamp = activity.updateAt;
        this.timestamp = timestamp;
        this.showTime = DateFormatUtils.getRelativeTime(timestamp, APP.getInstance());
        this.showDate = DateFormatUtils.formatDate(timestamp);

        this.txId = activity.txHash;

        int status = activity.status;
        if (activity.offChainStatus > 0){
            status = activity.offChainStatus;
        }

        // An activity is a metaTx only when extra is present and its metaType is 1.
        boolean isMetaTx = activity.extra != null && activity.extra.metaType == 1;
        // processed non-metaTx transactions of these types count as finished
        if(AccountUtils.isEthereumFamilyNetwork(APP.getInstance())&&!isMetaTx) {
            // This sets userTxStatus to 2 on the response object that data also refers to, so
            // later readers of data see the change. statusShow below reads status, so it is not
            // affected.
            if ((activity.hebaoTxType == 14 || activity.hebaoTxType == 15)
                    && activity.status == 1
                    && activity.userTxStatus != 2) {
                activity.userTxStatus = 2;
            }
        }

        // A cancelled activity shows status 5 ahead of any status mapping, but only while the UserOpWallet
        // check holds.
        if (UserOpManager.getInstance(APP.getInstance()).G()&&activity.isCancel) {
            statusShow = 5;
        }
        else if (status == 0) {
            statusShow = 2;
        } else if (status == 2) {
            statusShow = 3;
        }else if (status == 3) {
            statusShow = 4;
        }else {
            statusShow = 0;
        }

        // The alertTitle and topText fallbacks apply only when the earlier steps left them empty.
        if (TextChecks.isEmpty(alertTitle)) {
            alertTitle = titleStr;
        }
        if (TextChecks.isEmpty(topText)) {
            topText = rightTop;
        }
        // Removes a trailing "/" plus fee label from topText; for example, "-0.01 X/Fee" becomes
        // "-0.01 X". The check is indexEnd > 0, so a suffix found at position 0 is left in place.
        if(TextChecks.isNotEmpty(topText)) {
            int indexEnd = topText.indexOf("/" + AppResources.getString(R.string.label_fee));
            if (indexEnd > 0) {
                topText = topText.substring(0, indexEnd);
            }
        }

        // The color is read last, after handleActivities and any setNftImage call have finished
        // writing to activityInfo.
        this.alertTitleColor = activityInfo.b;
    }

}
