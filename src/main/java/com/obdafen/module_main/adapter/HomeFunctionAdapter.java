/*
 * Binds each function child menu entry to a main_item_home_function row, loading the icon URL
 * through Glide and setting the name as text. The root layout's left margin is set on every bind,
 * so a recycled row never keeps the first position's inset.
 */
package com.obdafen.module_main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.uiutils.ResourceUtils;
import com.obdafen.module_main.R;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeMenuVo.MenuListBean.ChildrenListBean, BaseViewHolder> {
    public HomeFunctionAdapter(@Nullable List<HomeMenuVo.MenuListBean.ChildrenListBean> data) {
        super(R.layout.main_item_home_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuVo.MenuListBean.ChildrenListBean item) {
        LinearLayout layout = helper.getView(R.id.ll_root);
        // The cast holds only while ll_root sits directly inside a ConstraintLayout in the item
        // layout; any other parent makes it throw ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // Only position 0 gets a 16dp left margin. Other positions get back the layout's none.
        if (helper.getLayoutPosition() == 0){
            params.leftMargin = ResourceUtils.dpToPx(16);
        } else {
            params.leftMargin = 0;
        }
        ImageView iv = helper.getView(R.id.iv_func);
        Glide.with(mContext).load(item.getIcon()).into(iv);
        helper.setText(R.id.tv_func, item.getName());
    }
}
