/*
 * Backs an ExpandableListView with point records grouped under string titles: getGroupCount and
 * getChildrenCount size the tree from childItems, getGroupView shows each title, and getChildView
 * binds one record. Rows are recycled through holders stored as view tags, so every bind resets
 * colors, text size and visibility before filling in text. A record's title and signed amount come
 * from its type first, then its action, and a status of 1 or 2 finally overwrites the amount text.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;

import org.linusu.R;

public class PointRecordAdapter extends BaseExpandableListAdapter {

    /**
     * When false, getGroupView returns empty views so group headers show nothing; the constructor
     * sets it to true.
     */
    public boolean groupsVisible;
    public List<String> groupTitles;
    /**
     * Indexed in parallel with groupTitles: childItems.get(i) holds the records listed under
     * groupTitles.get(i).
     */
    public List<List<GetPointRecordsResponse.PointRecord>> childItems;
    public Context context;

    public PointRecordAdapter(Context context, List<String> groupTitles, List<List<GetPointRecordsResponse.PointRecord>> childItems) {
        this.groupsVisible = true;
        this.childItems = childItems;
        this.groupTitles = groupTitles;
        this.context = context;
    }

    @Override
    public GetPointRecordsResponse.PointRecord getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only the position inside a group, so they repeat across groups.
        return childPosition;
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        // A null convertView means no recycled row, so the layout is inflated and its four
        // TextViews are cached in a holder tag to skip repeated findViewById calls.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(2131493146, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_activity_status);
            holder.detailView = (TextView) convertView.findViewById(R.id.txt_asset_info);
            holder.pointsView = (TextView) convertView.findViewById(R.id.txt_value);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time_value);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        GetPointRecordsResponse.PointRecord pointRecord = this.getChild(groupPosition, childPosition);
        // A createdAt of 0 falls back to updatedAt; any nonzero createdAt is shown as is.
        holder.timeView.setText(DateFormatUtils.formatDateMinute(pointRecord.createdAt == 0L ? pointRecord.updatedAt : pointRecord.createdAt));
        // Colors and the 14sp size are set on every bind because a recycled row may still carry
        // styling from its previous record.
        holder.titleView.setTextColor(ResourceUtils.getColor(2131099836));
        holder.pointsView.setTextSize(14);
        holder.pointsView.setTextColor(ResourceUtils.getColor(2131099836));

        // Type checks come before action checks, so these four reward types always show a plus
        // sign whatever their action; a null type throws NullPointerException here.
        if (pointRecord.type.equalsIgnoreCase("REWARD_POINT_CREATE_WALLET")) {
            holder.titleView.setText(ResourceUtils.getString(2131888916));
            holder.pointsView.setText("+" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.type.equalsIgnoreCase("REWARD_POINT_SIGN_IN")) {
            holder.titleView.setText(ResourceUtils.getString(2131888366));
            holder.pointsView.setText("+" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.type.equalsIgnoreCase("REWARD_POINT_INVITE_CREATE_WALLET")) {
            holder.titleView.setText(2131887354);
            holder.pointsView.setText("+" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.type.equalsIgnoreCase("REWARD_POINT_SYSTEM")) {
            holder.titleView.setText(2131888467);
            holder.pointsView.setText("+" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.action == 1) {
            holder.titleView.setText(ResourceUtils.getString(2131887181));
            holder.pointsView.setText("+" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.action == 2) {
            // For action 2 the title comes from ActivityStatusUtils.getMetaTxDescription(type),
            // with a fixed fallback string when that is empty, and the amount gets a minus sign.
            String action = ActivityStatusUtils.getMetaTxDescription(pointRecord.type);
            if (StringUtils2.isNotEmpty(action)) {
                holder.titleView.setText(action);
            } else {
                holder.titleView.setText(ResourceUtils.getString(2131888733));
            }
            holder.pointsView.setText("-" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        }
        // Status is checked after the type and action branches and replaces the amount text, so a
        // sign-in reward with status 1 ends up as a label plus " -" amount; when no type or action
        // branch matches and status is neither 1 nor 2, the title and amount keep whatever the
        // recycled row last showed.
        if (pointRecord.status == 1) {
            holder.pointsView.setText(ResourceUtils.getString(2131887156) + " -" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        } else if (pointRecord.status == 2) {
            holder.pointsView.setText(ResourceUtils.getString(2131888645) + " +" + AddressFormatter.formatRange(pointRecord.point, 0, 2));
        }
        // detailView is hidden on every bind, so its text is never shown.
        holder.detailView.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        // Group count is taken from childItems, so groupTitles must have at least as many entries
        // or getGroup throws IndexOutOfBoundsException.
        return childItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (!this.groupsVisible) {
            // A fresh empty View is returned each time and never reused, hiding the header while
            // its children still show.
            return new View(this.context);
        }
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(2131493135, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Concatenating "" turns a null title into the text "null".
        holder.titleView.setText(this.getGroup(groupPosition) + "");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list widget that ids may change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        public TextView titleView;
    }

    public class ChildViewHolder {
        public TextView titleView;
        public TextView detailView;
        public TextView timeView;
        public TextView pointsView;

    }
}
