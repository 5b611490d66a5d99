/*
 * Fills an expandable list with grey placeholder rows: group and row counts come from
 * childrenData, and each header or row view is a padded FrameLayout built by bar and sized through
 * dp. A recycled view is returned unchanged, since every placeholder of one kind looks the same.
 */
package com.walletconnect;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;

import java.util.List;

import quanolio.defi.wallet.R;

/**
 * The blank stand-in list shown until the first page of activity records answers: one grey bar
 * per header and per row, as many as the given (empty) groups and rows.
 */
public class ActivityPlaceholderAdapter extends BaseExpandableListAdapter {

    public List<String> groupTitles;
    public List<List<String>> childrenData;
    public Context context;

    public ActivityPlaceholderAdapter(List<String> groupTitles, List<List<String>> childrenData, Context context) {
        this.groupTitles = groupTitles;
        this.childrenData = childrenData;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from childrenData, so getGroup needs groupTitles to hold at least
        // as many entries.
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
    public String getChild(int groupPosition, int childPosition) {
        return childrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A header is a 36dp row with a 14dp-high bar, 120dp wide.
        return convertView != null ? convertView : bar(36, 14, 120);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A row is 64dp high with a 20dp-high bar spanning the width inside the 16dp side padding.
        return convertView != null ? convertView : bar(64, 20, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Placeholder rows cannot be tapped.
        return false;
    }

    /** A row heightDp high holding one grey bar barDp high and widthDp wide (or the row's width). */
    public final View bar(int heightDp, int barDp, int widthDp) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(heightDp)));
        int pad = dp(16);
        row.setPadding(pad, 0, pad, 0);
        View bar = new View(context);
        bar.setBackgroundColor(context.getResources().getColor(R.color.backgroundGrayLight));
        // A negative width is a layout constant such as MATCH_PARENT (-1) and is passed through.
        // Any other width is converted, so 120dp on a density-2.0 screen becomes 240px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthDp < 0 ? widthDp : dp(widthDp), dp(barDp));
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        row.addView(bar, params);
        return row;
    }

    public final int dp(int value) {
        // applyDimension returns a float and the cast truncates it: 14dp at density 1.5 gives
        // 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
