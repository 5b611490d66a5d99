/*
 * Feeds an ExpandableListView with transaction rows grouped under date headers. groupTitles and
 * childItems are parallel lists: group i has the title groupTitles[i] and the rows childItems[i].
 * getChildView reuses row views through a ChildViewHolder stored in the view tag. It fills the
 * time, icon and texts from ActivityStatusUtils.describeTx, then lets bindStatus overwrite the
 * amount or time field with a status label. Type-14 rows may get one more note in the time field.
 * Headers can be suppressed with groupVisible or given a background through setGroupBackground.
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

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

import org.linusu.R;

public class CandleListAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groupTitles;
    /**
     * Must be index-aligned with groupTitles. getGroupCount takes its size from this list, so
     * groupTitles needs at least as many entries, or getGroup will throw.
     */
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> childItems;
    public boolean groupVisible = true;
    /**
     * 0 means keep the layout's own background; getGroupView applies only non-zero values.
     */
    public int groupBackgroundRes = 0;

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CandleListAdapter(Context context, List<String> txDateList, List<List<GetActivitiesResponse.GetActivitiesResponseData>> txListByDate) {
        this.childItems = txListByDate;
        this.groupTitles = txDateList;
        this.context = context;
    }

    /**
     * Only rows whose hebaoTxType is 51 count as not visible; every other type returns true.
     */
    public static boolean isVisibleTx(GetActivitiesResponse.GetActivitiesResponseData data) {
        return data.hebaoTxType != 51;
    }



    @Override
    public GetActivitiesResponse.GetActivitiesResponseData getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    public void setGroupBackground(int res) {
        this.groupBackgroundRes = res;
    }

    /**
     * A positive offChainStatus overrides status. Statuses 0, 2, 3, 4, 5 and 6 each set a label
     * and colour; any other value, such as 1, leaves the views unchanged. Status 0 with
     * show_warning set writes the pending text into the time field instead of statusTV. For
     * example, status 1 with offChainStatus 4 is treated as 4 and shows the canceling text in
     * purple.
     */
    public final void bindStatus(ChildViewHolder viewHolder, TextView statusTV, int status, int offChainStatus, boolean
            show_warning) {
        if (offChainStatus > 0) status = offChainStatus;
        if (status == 0) {
            if (show_warning) {
                viewHolder.time.setText(ResourceUtils.getString(R.string.tx_pending));
                viewHolder.time.setTextColor(ResourceUtils.getColor(R.color.gray_dark));
            } else {
                statusTV.setVisibility(View.VISIBLE);
                statusTV.setText(ResourceUtils.getString(R.string.tx_pending));
                statusTV.setTextColor(ResourceUtils.getColor(R.color.gray_dark));
            }
        } else if (status == 2) {
            statusTV.setVisibility(View.VISIBLE);

            statusTV.setText(ResourceUtils.getString(R.string.segment_order_ing));
            statusTV.setTextColor(ResourceUtils.getColor(R.color.text_purple));
        } else if (status == 3) {
            statusTV.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            statusTV.setVisibility(View.VISIBLE);
            statusTV.setText(ResourceUtils.getString(R.string.status_failed));
        } else if (status == 4) {
            statusTV.setTextColor(ResourceUtils.getColor(R.color.text_purple));
            statusTV.setVisibility(View.VISIBLE);
            statusTV.setText(ResourceUtils.getString(R.string.canceling));
        } else if (status == 5) {
            statusTV.setTextColor(ResourceUtils.getColor(2131099836));
            statusTV.setVisibility(View.VISIBLE);
            statusTV.setText(ResourceUtils.getString(R.string.canceled));
        } else if (status == 6) {
            statusTV.setTextColor(ResourceUtils.getColor(R.color.text_purple));
            statusTV.setVisibility(View.VISIBLE);
            statusTV.setText(ResourceUtils.getString(2131888106));
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child position; hasStableIds returns false, so ids are not relied on
        // across data changes.
        return childPosition;
    }

    /**
     * Always makes the view visible and sets the text, even when value is empty; it never hides
     * anything.
     */
    public final void setTextOrHide(TextView tv, String value) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(value);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A row is inflated and its holder tagged only the first time; recycled rows keep their
        // old state, which is why each field is reset below.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_child_item, null);
            childViewHolder.icon = (ImageView) convertView.findViewById(R.id.type_icon);
            childViewHolder.status = (TextView) convertView.findViewById(R.id.status);
            childViewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
            childViewHolder.from = (TextView) convertView.findViewById(R.id.from);
            childViewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
            childViewHolder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        GetActivitiesResponse.GetActivitiesResponseData data = getChild(groupPosition, childPosition);

        //time area.
        long createdAt = data.createdAt;
        // A createdAt of 0 is treated as missing, and updateAt is shown instead.
        if (createdAt == 0) {
            createdAt = data.updateAt;
        }
        childViewHolder.time.setText(DateFormatUtils.getRelativeTime(createdAt, context));
        childViewHolder.time.setTextColor(ResourceUtils.getColor(R.color.text_ghost_dim2));

        // Resets visibility left over from the row's previous use; setTextOrHide then shows from
        // again.
        childViewHolder.from.setVisibility(View.INVISIBLE);
        childViewHolder.amount.setVisibility(View.INVISIBLE);
        ActivityStatusUtils.GuardianDisplay display = ActivityStatusUtils.describeTx(data);
        childViewHolder.status.setVisibility(View.GONE);
        childViewHolder.icon.setVisibility(View.VISIBLE);
        childViewHolder.icon.setImageDrawable(display.icon);
        setTextOrHide(childViewHolder.from, display.detail);
        childViewHolder.desc.setText(display.subtitle);

        // The amount is shown only when it is non-empty; otherwise it stays INVISIBLE, so it still
        // takes up layout space.
        if (StringUtils2.isNotEmpty(display.amount)) {
            setTextOrHide(childViewHolder.amount, display.amount);
        } else {
            childViewHolder.amount.setVisibility(View.INVISIBLE);
        }
        // A non-zero level is used directly as a colour int; 0 falls back to a fixed colour
        // resource.
        if (display.level != 0) {
            childViewHolder.amount.setTextColor(display.level);
        } else {
            childViewHolder.amount.setTextColor(ResourceUtils.getColor(2131099836));
        }
        // The amount view is passed as statusTV, so status labels replace the amount text, while
        // the holder's status view stays GONE. display.selected acts as show_warning, which sends
        // the pending text to the time field.
        bindStatus(childViewHolder, childViewHolder.amount, data.status, data.offChainStatus, display.selected);

        // The note is added only when all of these hold: the type is 14, an account exists,
        // activation is not done, status is 1, and userTxStatus is not 2. userTxStatus 3 shows the
        // in-progress text in purple; any other value shows the warning in blue. Either way it
        // overwrites the relative time set earlier.
        if (data.hebaoTxType == 14) {
            if (AccountUtils.hasAccount(APP.getInstance())) {
                if (!ActivateStatusChecker.getInstance(APP.getInstance()).isActivated()) {
                    if (data.status == 1) {
                        if (data.userTxStatus != 2) {
                            if (data.userTxStatus == 3) {
                                childViewHolder.time.setVisibility(View.VISIBLE);
                                childViewHolder.time.setText(ResourceUtils.getString(R.string.segment_order_ing));
                                childViewHolder.time.setTextColor(ResourceUtils.getColor(R.color.text_purple));
                            } else {
                                childViewHolder.time.setVisibility(View.VISIBLE);
                                childViewHolder.time.setText(ResourceUtils.getString(R.string.tx_warning_last_activity));
                                childViewHolder.time.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                            }
                        }
                    }
                }
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return childItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Hidden headers get a new empty View on every call, so convertView is never reused for
        // them.
        if (!groupVisible) return new View(context);
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_item, null);
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (groupBackgroundRes != 0) {
            groupViewHolder.title.setBackgroundResource(groupBackgroundRes);
        }
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        groupViewHolder.title.setText("" + getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    public static class GroupViewHolder {
        public TextView title;
    }

    public static class ChildViewHolder {
        public ImageView icon;
        public TextView status, desc, from, time, amount;
    }
}
