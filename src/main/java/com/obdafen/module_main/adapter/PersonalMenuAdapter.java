/*
 * Binds personal center menu entries to rows. A click on ll_menu is forwarded as a child click,
 * and the title and icon URL are filled in. Divider and spacer visibility are set from the row
 * position on every bind, so recycled rows never carry another row's state.
 */
package com.obdafen.module_main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_main.R;

import java.util.List;

public class PersonalMenuAdapter extends BaseQuickAdapter<HomeMenuVo.MenuListBean.ChildrenListBean, BaseViewHolder> {
    public PersonalMenuAdapter(List<HomeMenuVo.MenuListBean.ChildrenListBean> data) {
        super(R.layout.main_item_person_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuVo.MenuListBean.ChildrenListBean item) {
        helper.addOnClickListener(R.id.ll_menu);
        int position = helper.getLayoutPosition();
        // The first and last rows hide the divider. INVISIBLE keeps its space, so row heights stay
        // equal. Other positions set it back to visible.
        View bottomLine = helper.getView(R.id.bottom_line);
        // With a single item, position 0 is both first and last, so its divider is hidden and
        // bottom_view is shown.
        if (position == 0 || position == mData.size() - 1) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        View bottomView = helper.getView(R.id.bottom_view);
        // The spacer appears only under the first row; GONE elsewhere removes its space entirely.
        bottomView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_title, item.getName());
        // main_icon_weather_info_rainy_small is passed to ImageLoader as the default image for the
        // icon.
        ImageLoader.getInstance().load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.item_icon),R.drawable.main_icon_weather_info_rainy_small);
    }

}
