/*
 * Binds child menu entries to menu rows: the name goes to the title, and the icon comes from
 * either a bundled drawable or a remote URL, depending on the entry's class name.
 */
package com.obdafen.module_main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_main.R;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuVo.MenuListBean.ChildrenListBean, BaseViewHolder> {

    public HomeMenuAdapter(List<HomeMenuVo.MenuListBean.ChildrenListBean> data) {
        super(R.layout.main_item_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuVo.MenuListBean.ChildrenListBean item) {
        helper.setText(R.id.menu_title, item.getName());
        // Only eyeMonitor and aiPark use the resource id from getMenuIcon; every other entry loads
        // getIcon through ImageLoader with common_default_img as the default. getClassName must
        // not be null, since equals is called on it.
        if (item.getClassName().equals("eyeMonitor") || item.getClassName().equals("aiPark")){
            ((ImageView) helper.getView(R.id.menu_icon)).setImageDrawable(mContext.getResources().getDrawable(item.getMenuIcon()));
        } else  {
            ImageLoader.getInstance().load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.menu_icon), R.drawable.common_default_img);
        }

    }
}
