/*
 * Shows rooms grouped under projects in an expandable list, where each room row carries a switch
 * image for its do-not-disturb flag. Tapping a row flips that flag directly in the list passed to
 * the constructor, redraws the list, and passes the room's code, telephone and new state to
 * NoDisturbActivity.setNoDisturb. Groups whose talkback type is 2 show a button in their header.
 * Their rooms show no switch and ignore taps. Because the list is held by reference, the caller
 * sees every flag change the adapter makes.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.module_main.R;
import com.obdafen.module_main.activity.NoDisturbActivity;
import com.obdafen.module_main.bean.NotDisturbRoomInfo;

import java.util.List;

public class NoDisturbRoomAdapter extends BaseExpandableListAdapter {

    /**
     * Group position indexes this list, and child position indexes the chosen group's room list;
     * row taps change the room entries in place.
     */
    private List<NotDisturbRoomInfo.ItemTitle> roomGroups;
    private Context context;

    public NoDisturbRoomAdapter(List<NotDisturbRoomInfo.ItemTitle> roomGroups, Context context) {
        this.roomGroups = roomGroups;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's position is used as its id, so the id is unique only within its own group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A recycled row carries its holder in the tag, so the findViewById lookups run only once
        // per inflated row.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.main_listitem_child, null);
            holder = new ChildViewHolder();
            holder.switchView = convertView.findViewById(R.id.child_item_switch);
            holder.nameView = convertView.findViewById(R.id.child_item_name);
            holder.itemLayout = convertView.findViewById(R.id.child_item);
            convertView.setTag(holder);
        }
        // The listener is attached again on every bind so that it captures the positions being
        // bound now, not those the recycled view was first created for.
        holder.itemLayout.setOnClickListener(v -> {
            // Only the values 1 and 0 are toggled; any other flag value is left as it is, and
            // setNoDisturb is not called.
            if (roomGroups.get(groupPosition).getTalkbackType()!=2){
                if (roomGroups.get(groupPosition).getRoomList().get(childPosition).getNotdisturb()==1){
                    roomGroups.get(groupPosition).getRoomList().get(childPosition).setNotdisturb(0);
                    // The room entry is updated and the list redrawn before the change is passed
                    // on, so the switch shows the new state at once.
                    notifyDataSetChanged();
                    // Turning a room off (1 to 0) passes false; turning it on (0 to 1) passes
                    // true.
                    NoDisturbActivity.setNoDisturb(roomGroups.get(groupPosition).getRoomList().get(childPosition).getCode(),
                            roomGroups.get(groupPosition).getRoomList().get(childPosition).getTelephone(),false);
                }else if (roomGroups.get(groupPosition).getRoomList().get(childPosition).getNotdisturb()==0){
                    roomGroups.get(groupPosition).getRoomList().get(childPosition).setNotdisturb(1);
                    notifyDataSetChanged();
                    NoDisturbActivity.setNoDisturb(roomGroups.get(groupPosition).getRoomList().get(childPosition).getCode(),
                            roomGroups.get(groupPosition).getRoomList().get(childPosition).getTelephone(),true);
                }
            }
        });
        holder.nameView.setText(roomGroups.get(groupPosition)
                .getRoomList().get(childPosition).getName());
        // Flag 1 shows the open drawable; 0 and every other value show the closed one. For
        // example, a flag of 2 falls to the last branch and shows closed.
        if (roomGroups.get(groupPosition)
                .getRoomList().get(childPosition).getNotdisturb()==0){
            holder.switchView.setBackgroundResource(R.drawable.common_user_info_cloud_close);
        }else if (roomGroups.get(groupPosition)
                .getRoomList().get(childPosition).getNotdisturb()==1){
            holder.switchView.setBackgroundResource(R.drawable.common_user_info_cloud_open);
        }else {
            holder.switchView.setBackgroundResource(R.drawable.common_user_info_cloud_close);
        }
        // Both branches set visibility, text colour and background because a recycled row may come
        // from the other kind of group.
        if (roomGroups.get(groupPosition).getTalkbackType()==2){
            holder.switchView.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundColor(Color.WHITE);
            holder.nameView.setTextColor(Color.parseColor("#A5A5A5"));
        }else {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.itemLayout.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's room list, so an empty list gives a group
        // with no rows.
        return roomGroups.get(groupPosition).getRoomList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return roomGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return roomGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView != null) {
            // Recycled group rows reuse the holder stored in their tag.
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.main_listitem_group, null);
            holder = new GroupViewHolder();
            holder.indicatorView = convertView.findViewById(R.id.group_item_indicator);
            holder.nameView = convertView.findViewById(R.id.group_item_name);
            holder.buttonView = convertView.findViewById(R.id.group_item_btn);
            convertView.setTag(holder);
        }
        holder.nameView.setText(roomGroups.get(groupPosition).getProjectName());
        // The header button appears only for talkback type 2, the same groups whose rows hide
        // their switch.
        if (roomGroups.get(groupPosition).getTalkbackType() ==2){
            holder.buttonView.setVisibility(View.VISIBLE);
        }else {
            holder.buttonView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, so toggles come only from the click listener set on each row's
        // layout.
        return false;
    }

    /**
     * Its views are cached in the tag of each inflated group row.
     */
    static class GroupViewHolder {
        ImageView indicatorView;
        TextView nameView;
        TextView buttonView;
    }

    static class ChildViewHolder {
        ImageView switchView;
        TextView nameView;
        LinearLayout itemLayout;
    }
}
