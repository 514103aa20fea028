/*
 * Supplies the rows of an alert's vertical button list, one row per title string. getView inflates
 * a row only when the list has no view to recycle, and it stores a ViewHolder in the view's tag so
 * recycled rows skip the view lookups. bind sets the text, hides the divider when showDivider is
 * off, and picks the destructive or normal color by checking whether the title is in
 * destructiveItems.
 */
package com.obdafen.commonlib.uiutils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdafen.commonlib.R;

import java.util.List;

public class AlertAdapter extends BaseAdapter {
    private List<String> items;
    private boolean showDivider = true;
    /**
     * Titles to draw in the destructive color; when null, every row uses the normal color.
     */
    private List<String> destructiveItems;

    public AlertAdapter(List<String> items, List<String> destructiveItems) {
        this.items = items;
        this.destructiveItems = destructiveItems;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String item = (String)this.items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the row's root in the XML are not
            // applied here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_alertbutton, (ViewGroup)null);
            holder = this.createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder it got when it was first inflated.
            holder = (ViewHolder)convertView.getTag();
        }

        holder.bind(parent.getContext(), item, position);
        return convertView;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * Called only for newly inflated rows; getView attaches the result to the view's tag.
     */
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        private View lineView;
        private TextView textView;

        public ViewHolder(View view) {
            this.textView = view.findViewById(R.id.tvAlert);
            this.lineView = view.findViewById(R.id.line_alert);
        }

        public void bind(Context context, String item, int position) {
            this.textView.setText(item);
            if (!AlertAdapter.this.showDivider) {
                this.lineView.setVisibility(View.GONE);
            }

            // Matching uses List.contains, so any row whose text equals a destructive title is
            // colored, wherever it sits in the list.
            if (AlertAdapter.this.destructiveItems != null && AlertAdapter.this.destructiveItems.contains(item)) {
                this.textView.setTextColor(context.getResources().getColor(R.color.common_textColor_alert_button_destructive));
            } else {
                this.textView.setTextColor(context.getResources().getColor(R.color.common_textColor_alert_button_others));
            }

        }
    }
}
