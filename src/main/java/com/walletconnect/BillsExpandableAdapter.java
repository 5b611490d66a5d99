/*
 * Backs an expandable list whose groups are titled sections and whose children are bill
 * transactions. getChildView reuses or inflates a row and works out the amount text through
 * TokenManager. It then hands that text to bindTransaction, which sets the icon, title and signed
 * amount by bill type, lets the transaction status overwrite the amount, and picks a subtitle from
 * the raw bill type. The group count comes from transactionsByGroup while titles come from
 * groupTitles, so the two lists must line up index by index. View holders are cached in each row's
 * tag.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse.Transaction;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.linusu.R;

public class BillsExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groupTitles;
    /**
     * Outer index is the group and inner index the child; only this list's size sets
     * getGroupCount, so groupTitles needs an entry for every group or getGroup throws.
     */
    public List<List<Transaction>> transactionsByGroup;
    public TokenManager tokenManager;
    public BalanceDataManager configManager;

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public BillsExpandableAdapter(Context context, List<String> groupTitles, List<List<Transaction>> transactionsByGroup) {
        this.transactionsByGroup = transactionsByGroup;
        this.groupTitles = groupTitles;
        this.context = context;
        // Both managers are looked up once per adapter from the context and reused for every row.
        this.tokenManager = TokenManager.getInstance(context);
        this.configManager = BalanceDataManager.getInstance(context);
    }

    @Override
    public int getGroupCount() {
        return transactionsByGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return transactionsByGroup.get(groupPosition).size();
    }

    @Override
    public Transaction getChild(int groupPosition, int childPosition) {
        return transactionsByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so they are unique only within one group, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Only a fresh row is inflated; the holder goes into the view's tag so a recycled row
        // skips the findViewById lookups.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(2131493135, null);
            groupViewHolder.title = convertView.findViewById(R.id.title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null title into the literal text null.
        groupViewHolder.title.setText(getGroup(groupPosition) + "");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(2131493142, null);
            childViewHolder.icon = convertView.findViewById(R.id.icon);
            childViewHolder.title = convertView.findViewById(2131299179);
            childViewHolder.subtitle = convertView.findViewById(R.id.subtitle);
            childViewHolder.amount = convertView.findViewById(R.id.amount);
            childViewHolder.time = convertView.findViewById(R.id.time);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        Transaction transaction = getChild(groupPosition, childPosition);

        String amountStr;
        // Amount text cases: no token or no amount gives an empty string; a symbol TokenManager
        // doesn't know gives empty; a known token whose formatWeiBySymbolOrEmpty result is empty
        // gives 0; otherwise TRANSFER keeps that formatted value and every other type is
        // re-formatted by formatDownFixed from the token's decimals and precision.
        if (StringUtils2.isEmpty(transaction.getToken()) || StringUtils2.isEmpty(transaction.getAmount())) {
            amountStr = "";
        } else {
            Token token = tokenManager.getTokenBySymbol(transaction.getToken());
            if (token != null) {
                amountStr = tokenManager.formatWeiBySymbolOrEmpty(transaction.getToken(), transaction.getAmount());
                if (StringUtils2.isNotEmpty(amountStr)) {
                    // billType is dereferenced directly here and further down, so every
                    // transaction reaching this adapter needs a non-null bill type.
                    if (!transaction.billType.equalsIgnoreCase("TRANSFER")) {
                        amountStr = DecimalUtils.formatDownFixed(
                                tokenManager.weiToPlainStringByDecimals(token.getDecimals(), transaction.getAmount()),
                                token.getPrecision());
                    }
                } else {
                    amountStr = "0";
                }
            } else {
                amountStr = "";
            }
        }

        // bindTransaction runs first so the status checks below can replace the amount text and
        // color it set.
        bindTransaction(childViewHolder, transaction, amountStr);


        childViewHolder.time.setText(DateUtils.getRelativeTime(transaction.getTimestamp(), context));
        // Pending and failed bills show their status in place of the amount
        if ("RECEIVED".equalsIgnoreCase(transaction.getStatus()) ||
                "PROCESSING".equalsIgnoreCase(transaction.getStatus())) {
            childViewHolder.amount.setText(ResourceUtils.getString(2131887930));
            childViewHolder.amount.setTextColor(ResourceUtils.getColor(2131100708));
        } else if ("PROCESSED".equalsIgnoreCase(transaction.getStatus())) {
            // Keep the original amount display for PROCESSED status
        } else if (isFailedStatus(transaction.status)) {
            // A status accepted by isFailedStatus swaps the amount for a status string and color;
            // any other unmatched status, null included, keeps what bindTransaction set.
            childViewHolder.amount.setText(ResourceUtils.getString(2131887088));
            childViewHolder.amount.setTextColor(ResourceUtils.getColor(2131100709));
        }
        // The subtitle uses the raw billType, not the TRANSFER rewrite in bindTransaction, so a
        // deposit between two accounts gets a transfer title but the deposit subtitle. Deposits
        // fill the pattern with getLayer1Name then getLayer2Name, withdrawals reverse the order,
        // orders use their own subtitle, and any other type repeats getLayer2Name.
        if (transaction.billType.equalsIgnoreCase("DEPOSIT")) {
            childViewHolder.subtitle.setText(String.format(ResourceUtils.getString(2131887394), ResourceUtils.getLayer1Name(), ResourceUtils.getLayer2Name()));
        } else if (transaction.billType.equalsIgnoreCase("ONCHAIN_WITHDRAWAL") ||
                transaction.billType.equalsIgnoreCase("OFFCHAIN_WITHDRAWAL") ||
                transaction.billType.equalsIgnoreCase("FAST_WITHDRAWAL") ||
                transaction.billType.equalsIgnoreCase("WITHDRAWAL")) {
            childViewHolder.subtitle.setText(String.format(ResourceUtils.getString(2131887394), ResourceUtils.getLayer2Name(), ResourceUtils.getLayer1Name()));
        } else if (transaction.billType.equalsIgnoreCase("ORDER")) {
            childViewHolder.subtitle.setText(ResourceUtils.getOrderSubtitle());
        } else {
            childViewHolder.subtitle.setText(String.format(ResourceUtils.getString(2131887394), ResourceUtils.getLayer2Name(), ResourceUtils.getLayer2Name()));
        }
        return convertView;
    }

    /**
     * Matches FAILED or FAIL in any letter case; a null status returns false because
     * equalsIgnoreCase of null is false.
     */
    public final boolean isFailedStatus(String status) {
        return "FAILED".equalsIgnoreCase(status) || "FAIL".equalsIgnoreCase(status);
    }

    /**
     * Sets icon, title and signed amount for one row from its bill type, after possibly rewriting
     * deposits and withdrawals as transfers; the amount argument is the text getChildView
     * prepared.
     */
    public final void bindTransaction(final ChildViewHolder viewHolder, final Transaction transaction, String amount) {
        String billType = transaction.billType;
        // A deposit or withdrawal between two different accounts is shown as a transfer
        if ((billType.equalsIgnoreCase("DEPOSIT")
                || transaction.billType.toUpperCase().endsWith("WITHDRAWAL"))
                && StringUtils2.isNotEmpty(transaction.to)
                && StringUtils2.isNotEmpty(transaction.from) && !transaction.from.equalsIgnoreCase(transaction.to)) {
            // Example: a DEPOSIT with from A and to B becomes TRANSFER, while from and to equal
            // ignoring case, or either empty, keeps DEPOSIT; types ending in WITHDRAWAL are
            // checked the same way.
            billType = "TRANSFER";
        }
        if (billType.equalsIgnoreCase("DEPOSIT")) {
            viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231582));
            viewHolder.title.setText(context.getResources().getString(2131888027));
            viewHolder.amount.setText("+" + amount + " " + transaction.getToken());
            viewHolder.amount.setTextColor(context.getColor(2131099836));
        } else if (billType.toUpperCase().endsWith("WITHDRAWAL")) {
            viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231582));
            viewHolder.title.setText(context.getResources().getString(2131888325));
            viewHolder.amount.setText("-" + amount + " " + transaction.getToken());
            viewHolder.amount.setTextColor(context.getColor(2131099836));
        } else if (billType.equalsIgnoreCase("TRANSFER")) {
            // These defaults describe an incoming transfer using the sender; the outgoing branch
            // swaps in another string and the receiver.
            String strBillType = context.getString(2131888031);
            String strAddress = ActivityStatusUtils.formatAddress("", transaction.from, false);


            // A transfer counts as incoming only when to equals the current wallet address
            // ignoring case; a null to or any other address takes the outgoing branch with a minus
            // sign.
            if (transaction.to != null &&
                    transaction.to.equalsIgnoreCase(WalletManager.getCurrentAddress(context))) {
                // in
                viewHolder.amount.setText("+" + amount + " " + transaction.getToken());
                viewHolder.amount.setTextColor(context.getColor(2131099836));
                viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231350));
            } else {
                // out
                strBillType = context.getString(2131888594);
                strAddress = ActivityStatusUtils.formatAddress("", transaction.to, false);
                viewHolder.amount.setText("-" + amount + " " + transaction.getToken());
                viewHolder.amount.setTextColor(context.getColor(2131099836));
                viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231583));
            }

            // The label comes from transferType and memo and is dereferenced, so getTransferLabel
            // must return an object; index 1 replaces the direction icon, and a non-empty label
            // replaces the formatted title.
            GuardianHelper.IdLabel idLabel = GuardianHelper.getTransferLabel(transaction.transferType, transaction.memo);
            if (idLabel.index == 1) {
                viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231524));
            }
            if (StringUtils2.isNotEmpty(idLabel.label)) {
                viewHolder.title.setText(idLabel.label);
            } else {
                // strBillType serves as the format pattern with the shortened address as its
                // argument.
                viewHolder.title.setText(
                        String.format(strBillType, strAddress)
                );
            }
        } else if (billType.equalsIgnoreCase("ORDER")) {
            // For orders, income alone picks the plus or minus sign, icon and title.
            if (transaction.income) {
                viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231350));
                viewHolder.title.setText(context.getResources().getString(2131886441));
                viewHolder.amount.setText("+" + amount + " " + transaction.getToken());
                viewHolder.amount.setTextColor(context.getColor(2131099836));
            } else {
                viewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(2131231583));
                viewHolder.title.setText(context.getResources().getString(2131888319));
                viewHolder.amount.setText("-" + amount + " " + transaction.getToken());
                viewHolder.amount.setTextColor(context.getColor(2131099836));
            }
        } else {
            // Unknown types clear the icon and amount; getChildView can still put a status string
            // into the amount afterwards.
            viewHolder.icon.setImageDrawable(null);
            viewHolder.title.setText(context.getResources().getString(2131887888));
            viewHolder.amount.setText("");
        }
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for the group row's single title view.
     */
    public class GroupViewHolder {

        public TextView title;
    }

    /**
     * Holder for the five views of a transaction row, kept in the row's tag.
     */
    public class ChildViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView amount;
        public TextView time;
    }
}
