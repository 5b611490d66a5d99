/*
 * Feeds an expandable list with group titles and MixRecord rows, and recycles inflated views
 * through holder objects stored as view tags. An arrow icon appears only for some status values
 * and carries that status as its tag, so one shared click listener can pick a snackbar tip from
 * it. Rows of type 0 with one hebaoTxType are dimmed. shouldShow is a separate static filter for
 * activity entries.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;

import org.linusu.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class ActivityListAdapter extends BaseExpandableListAdapter {
  public Context context;
  /**
   * Holds one inner list per group; the group count comes from this list, so groupTitles needs at
   * least as many entries for getGroup to succeed.
   */
  public List<List<MixRecord>> childrenData;
  public List<String> groupTitles;
  /**
   * When false, getGroupView returns an empty View instead of the title row.
   */
  public boolean visible = true;

  @SuppressLint("SimpleDateFormat")
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  public View.OnClickListener clickListener;

  public ActivityListAdapter(
      Context context, List<String> groupTitles, List<List<MixRecord>> childrendData) {
    this.childrenData = childrendData;
    this.groupTitles = groupTitles;
    this.context = context;
    // Every row's arrow icon gets this one listener; showTip reads the status from the clicked
    // view's tag.
    clickListener = v -> showTip(v);
  }

  @Override
  public MixRecord getChild(int arg0, int arg1) {
    return childrenData.get(arg0).get(arg1);
  }

  @Override
  public String getGroup(int arg0) {
    return groupTitles.get(arg0);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(
      int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildViewHolder holder;

    if (convertView == null) {
      holder = new ChildViewHolder();
      // The arrow listener is wired only on a fresh inflation; recycled views keep the one set
      // here.
      convertView = LayoutInflater.from(context).inflate(2131493157, null);
      holder.icon = (ImageView) convertView.findViewById(R.id.icon);
      holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
      holder.topView = (TextView) convertView.findViewById(R.id.tvTop);
      holder.bottomView = (TextView) convertView.findViewById(R.id.tvBottom);
      holder.container = (RelativeLayout) convertView.findViewById(R.id.item_container);
      holder.arrowIcon = (ImageView) convertView.findViewById(R.id.icon_arrow);
      holder.arrowIcon.setOnClickListener(clickListener);

      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }

    MixRecord item = getChild(groupPosition, childPosition);
    holder.timeView.setText(item.showTime);
    holder.timeView.setTextColor(ResourceUtils.getColor(2131099838));
    // A non-empty image URL is loaded through Glide with a placeholder drawable and a circle crop;
    // otherwise the record's own drawable is shown.
    if (StringUtils2.isNotEmpty(item.imageUrl)) {
      ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(context)
          .v(item.imageUrl)
          .Z(ResourceUtils.getDrawable(2131231234)))
          .a(ImageLoadOptions.forTransformation(new CircleCrop()))
          .f())
          .A0(holder.icon);
    } else {
      holder.icon.setImageDrawable(item.image);
    }
    holder.bottomView.setText(item.rightBottom);

    holder.titleView.setText(item.titleStr);
    holder.topView.setText(item.rightTop);

    // Statuses 2 and 4 share one arrow drawable and 3 and 5 another; any other value hides the
    // arrow.
    if (item.statusShow == 2 || item.statusShow == 4) {
      holder.arrowIcon.setImageResource(2131231636);
      holder.arrowIcon.setVisibility(View.VISIBLE);
    }else if (item.statusShow == 5 || item.statusShow == 3) {
      holder.arrowIcon.setImageResource(2131231635);
      holder.arrowIcon.setVisibility(View.VISIBLE);
    } else {
      holder.arrowIcon.setVisibility(View.GONE);
    }
    // Set on every bind so a recycled arrow reports the current row's status to showTip.
    holder.arrowIcon.setTag(item.statusShow);
    // Reset to opaque first, because a recycled view may still carry the dimmed alpha of an
    // earlier row.
    holder.container.setAlpha(1);
    // item.data is cast only for type 0 rows not flagged activitiesNewDialog; among those,
    // hebaoTxType 203 dims the row to 60%.
    if (item.type == 0 && item.activitiesNewDialog == false) {
      GetActivitiesResponse.GetActivitiesResponseData data =
          (GetActivitiesResponse.GetActivitiesResponseData) item.data;

      if (data.hebaoTxType == 203) {
        holder.container.setAlpha(0.6f);
      }
    }

    return convertView;
  }

  @Override
  public int getChildrenCount(int arg0) {
    return childrenData.get(arg0).size();
  }

  @Override
  public int getGroupCount() {
    return childrenData.size();
  }

  @Override
  public long getGroupId(int arg0) {
    return arg0;
  }

  @Override
  public View getGroupView(int arg0, boolean arg1, View arg2, ViewGroup arg3) {
    if (!visible) return new View(context);
    GroupViewHolder holder;

    if (arg2 == null) {
      holder = new GroupViewHolder();
      arg2 = LayoutInflater.from(context).inflate(2131493135, null);
      holder.titleView = (TextView) arg2.findViewById(R.id.title);
      arg2.setTag(holder);
    } else {
      holder = (GroupViewHolder) arg2.getTag();
    }

    // Appending an empty string turns a null title into the text "null" instead of passing null.
    holder.titleView.setText(getGroup(arg0) + "");
    return arg2;
  }

  @Override
  public boolean hasStableIds() {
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
    public ImageView icon;
    public TextView subtitleView;
    public TextView titleView;
    public TextView bottomView;
    public TextView topView;
    public TextView timeView;
    public RelativeLayout container;
    public ImageView arrowIcon;
  }

  public static void showTip(View v) {
    String tipStr = null;
    // The tag is the statusShow set in getChildView; status 5 and any value other than 2, 3 or 4
    // leave tipStr null.
    int status = (Integer) v.getTag();
    if (status == 2) {
      tipStr = ResourceUtils.getString(2131887930);
    } else if (status == 3) {
      tipStr = ResourceUtils.getString(2131887088);
    } else if (status == 4) {
      tipStr = ResourceUtils.getString(2131888871);
    }
    if (StringUtils2.isNotEmpty(tipStr))
      SnackbarUtils.show(tipStr, v, 0, 0);
  }

  public static boolean shouldShow(GetActivitiesResponse.GetActivitiesResponseData data){
    // Checks run in order: fee type "4" shows the entry whatever its tx type, types 29 and 0 are
    // then hidden, and type 13 is hidden only while UserOpManager reports disabled. E.g. feeType
    // "4" with type 0 returns true.
    if("4".equals(data.feeType))return true;
    if(data.hebaoTxType==29||
            data.hebaoTxType == 0)return false;
    if(!UserOpManager.getInstance(APP.getInstance()).isEnabled()&& data.hebaoTxType == 13){
      return false;
    }else return true;
  }
}
