/*
 * Adapts parallel lists for an ExpandableListView: groupTitles gives each group's header,
 * childrenData each group's records, and rows mirrors childrenData with one MixRecord per record.
 * Drawing is delegated to one ActivityListAdapter that was given groupTitles and rows, so this
 * class keeps rows current and adds only an optional title colour. Counts and getChild read
 * childrenData, so after changing it callers call notifyDataSetChanged, which rebuilds rows before
 * the views refresh.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

/**
 * Activity records (as the server gives them) grouped under titles. Each row is drawn by
 * ActivityListAdapter from the record's MixRecord, rebuilt whenever the data changes.
 */
public class GroupedActivityAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groupTitles;
    /**
     * Entry g is the group shown under groupTitles.get(g). The two lists must be the same size,
     * since getGroupCount reads this list and getGroup reads the titles.
     */
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> childrenData;
    /**
     * Same shape as childrenData: rows.get(g).get(c) is the MixRecord built from
     * childrenData.get(g).get(c).
     */
    public List<List<MixRecord>> rows = new ArrayList<>();
    public ActivityListAdapter rowAdapter;
    /** The group titles' colour resource, 0 to keep the layout's. */
    public int groupColor = 0;

    public GroupedActivityAdapter(Context context, List<String> groupTitles, List<List<GetActivitiesResponse.GetActivitiesResponseData>> childrenData) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenData = childrenData;
        // Created before buildRows runs, so it receives the still-empty rows list, which is filled
        // on the next line.
        rowAdapter = new ActivityListAdapter(context, groupTitles, rows);
        buildRows();
    }

    /** Draws the group titles in this colour resource. */
    public void d(int colorRes) {
        groupColor = colorRes;
        // Refreshes the group views, where getGroupView applies the new colour.
        notifyDataSetChanged();
    }

    public final void buildRows() {
        // Cleared and refilled in place rather than replaced, so rows stays the same list object
        // that rowAdapter was given.
        rows.clear();
        for (List<GetActivitiesResponse.GetActivitiesResponseData> group : childrenData) {
            List<MixRecord> records = new ArrayList<>();
            for (GetActivitiesResponse.GetActivitiesResponseData data : group) {
                records.add(new MixRecord(data));
            }
            rows.add(records);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding before the superclass refresh means the redrawn rows read MixRecords that
        // match the current childrenData; d relies on this as well.
        buildRows();
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return childrenData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenData.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public GetActivitiesResponse.GetActivitiesResponseData getChild(int groupPosition, int childPosition) {
        return childrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift when the data changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = rowAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        // The colour is applied only when one is set and the view's tag is a GroupViewHolder;
        // otherwise the title keeps its layout colour.
        if (groupColor != 0 && view.getTag() instanceof ActivityListAdapter.GroupViewHolder) {
            TextView title = ((ActivityListAdapter.GroupViewHolder) view.getTag()).titleView;
            title.setTextColor(ResourceUtils.getColor(groupColor));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return rowAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver clicks on individual records.
        return true;
    }
}
