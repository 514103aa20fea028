/*
 * Supplies notification items to an XMarqueeView through the MarqueeAdapter base class, which
 * holds the list in datas. Each shown item displays its theme and content, hiding either one when
 * it is empty. A tap on any item opens the notification list route with type 1. setData swaps in a
 * new list and tells the base class to refresh.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.uiutils.view.MarqueeAdapter;
import com.obdafen.commonlib.uiutils.view.XMarqueeView;
import com.obdafen.module_main.R;

import java.util.List;

public class NotifyMarqueeAdapter extends MarqueeAdapter<NotifyItemBean> {

    public NotifyMarqueeAdapter(List<NotifyItemBean> datas, Context context) {
        super(datas);
    }

    @Override
    public View createView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_marqueeview_item, null);
    }

    @Override
    public void updateView(View parent, View view, final int position) {
        TextView newsView = view.findViewById(R.id.tv_news);
        TextView titleView = view.findViewById(R.id.tv_theme);

        String title = datas.get(position).getTheme();
        String msg = datas.get(position).getContent();
        NotifyItemBean itemBean = datas.get(position);
        // Visibility is set in both branches, so a view hidden for an empty item shows again if it
        // is later bound to an item with text.
        if (!TextUtils.isEmpty(msg)){
            newsView.setText(msg);
            newsView.setVisibility(View.VISIBLE);
        }else {
            newsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setVisibility(View.GONE);
        }

        // Every item opens the same target; the position and item are not passed along.
        view.setOnClickListener(v -> ARouter.getInstance().build("/Notify/list").withInt("type", 1).navigation());
    }

    /**
     * Replaces the base class's list reference with the given list and then asks the base class to
     * rebuild its views.
     */
    public void setData(List<NotifyItemBean> lists){
        datas = lists;
        notifyDataSetChanged();
    }
}
