/*
 * Lists selectable projects, with each row showing the project name and its division name. It uses
 * the usual holder pattern, in which a row's text views are looked up once when it is inflated and
 * reused on every later bind.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdafen.commonlib.bean.Project;
import com.obdafen.module_main.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectSelectAdapter extends BaseAdapter {
    /**
     * The empty ArrayList is replaced by the list the constructor receives.
     */
    private List<Project> projects = new ArrayList<>();
    private Context context;

    public ProjectSelectAdapter(List<Project> projects, Context context) {
        this.projects = projects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the Project, so code that reads items through the
        // adapter gets an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder = null;
        // A new row is inflated only when none is recycled, and its holder is stored in the tag
        // for reuse.
        if (convertView == null) {
            holder = new ProjectViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_select_project_list_layout, null);
            holder.cityView = convertView.findViewById(R.id.select_list_item_city);
            holder.proNameView = convertView.findViewById(R.id.select_list_item_proname);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        // Both fields are set on every bind, so a recycled row never keeps text from an earlier
        // project.
        holder.proNameView.setText(projects.get(position).getProName());
        holder.cityView.setText(projects.get(position).getDivisionName());
        return convertView;
    }

    class ProjectViewHolder {
        TextView cityView;
        TextView proNameView;
    }

}
