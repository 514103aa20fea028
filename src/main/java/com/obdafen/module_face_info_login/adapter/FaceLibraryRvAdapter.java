/*
 * Renders face-library records as RecyclerView rows. Each row loads the face image with Glide and
 * shows a formatted operate time, the user name and a role label. It also registers child clicks
 * on the row body and the delete area, which the hosting screen receives through
 * BaseQuickAdapter's item-child click listener. The delete area is visible only when
 * AppConfig.isDebug is set. hasOwnerRelation scans the adapter's current data for any record whose
 * relation equals 1.
 */
package com.obdafen.module_face_info_login.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.config.AppConfig;
import com.obdafen.commonlib.bean.FaceInfoVo;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.module_face_info_login.R;

import java.util.List;

public class FaceLibraryRvAdapter extends BaseQuickAdapter<FaceInfoVo.ListBean, BaseViewHolder> {

    public FaceLibraryRvAdapter(int layoutResId, List<FaceInfoVo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceInfoVo.ListBean item) {
        ImageView icon = helper.getView(R.id.face_library_icon);
        // The placeholder drawable shows until the image arrives; mContext is the context
        // BaseQuickAdapter keeps for its views.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.face_library_icon)).into(icon);
        helper.setText(R.id.face_library_create_time, DateUtils.formatDay(item.getOperateTime()));
        helper.setText(R.id.face_library_user_name, item.getUserName());
        helper.addOnClickListener(R.id.face_library_linear);
        helper.addOnClickListener(R.id.face_library_delect_layout);
        // Only userType 1 gets the owner label ("业主"); every other value, including 0 or an
        // unexpected code, gets the family label ("家人").
        if (item.getUserType() == 1) {
            helper.setText(R.id.face_library_user_type, "业主");
        } else {
            helper.setText(R.id.face_library_user_type, "家人");
        }
        // Rows are recycled, so both branches set visibility explicitly and a reused row never
        // keeps the previous item's delete-area state.
        if (AppConfig.isDebug) {
            helper.getView(R.id.face_library_delect_layout).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.face_library_delect_layout);
        } else {
            helper.getView(R.id.face_library_delect_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 列表中是否存在 relation 为 1 的记录
     */
    public boolean hasOwnerRelation() {
        // Returns at the first match; an empty list returns false.
        List<FaceInfoVo.ListBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            FaceInfoVo.ListBean bean = data.get(i);
            if (bean.getRelation() == 1) {
                return true;
            }
        }
        return false;
    }
}
