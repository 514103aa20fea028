/*
 * Binds NotifyItemBean notices to three layouts chosen by item type: 1 is image with title and
 * time, 2 is text only, 3 is image only. Each bind splits the image_url field into a list, and
 * image layouts load only the first entry, showing message_estate if the load fails.
 */
package com.obdafen.module_message_center.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.module_message_center.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EstateNoticeAdapter extends BaseMultiItemQuickAdapter<NotifyItemBean, BaseViewHolder> {
    public EstateNoticeAdapter(List<NotifyItemBean> data) {
        super(data);
        addItemType(1, R.layout.message_item_estate_notice_text_image_layout);
        addItemType(2, R.layout.message_item_estate_notice_text_layout);
        addItemType(3, R.layout.message_item_estate_notice_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyItemBean item) {
        // All three click ids are registered on every bind whatever the layout, so the click
        // handler can tell the clicked item kind apart by view id.
        helper.addOnClickListener(R.id.estate_notice_img_text_item);
        helper.addOnClickListener(R.id.estate_notice_img_item);
        helper.addOnClickListener(R.id.estate_notice_text_item);
        // The list is parsed for every type, including the text-only type 2, which never reads it.
        List<String> list = parseImageUrls(item.getImage_url());
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.item_notice_text_title, item.getTheme());
                helper.setText(R.id.item_notice_text_context, item.getContent());
                helper.setText(R.id.item_notice_text_time, item.getCreate_time());


                break;
            case 1:
                helper.setText(R.id.item_notice_img_title, item.getTheme());
                helper.setText(R.id.item_notice_img_time, item.getCreate_time());

                // findViewById on a view whose own id matches returns that same view, so imgView
                // is the view that getView returns.
                ImageView imgView = helper.getView(R.id.item_notice_img).findViewById(R.id.item_notice_img);

                // An empty list passes null to Glide rather than calling get(0), which would throw
                // on an empty list.
                Glide.with(mContext).load(list.isEmpty() ? null : list.get(0)).apply(new RequestOptions().error(R.drawable.message_estate)).into(imgView);

                TextView txt_title = helper.getView(R.id.item_notice_img_title);
                // The title color is set on both branches, so a recycled row does not keep the
                // other state's color; isRead 1 uses the lighter color_54000000.
                if (item.getIsRead() == 1) {
                    txt_title.setTextColor(mContext.getResources().getColor(R.color.color_54000000));
                } else {
                    txt_title.setTextColor(mContext.getResources().getColor(R.color.color_90000000));
                }


                break;
            case 3:
                ImageView imageView = helper.getView(R.id.item_notice_image_view).findViewById(R.id.item_notice_image_view);
                Glide.with(mContext).load(list.isEmpty() ? null : list.get(0)).apply(new RequestOptions().error(R.drawable.message_estate)).into(imageView);
                break;
        }
    }

    private List<String> parseImageUrls(String imageUrls) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(imageUrls)) {
            return urls;
        }
        // For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg] and "a.jpg" gives [a.jpg]; null or empty
        // input gives an empty list. Arrays.asList returns a fixed-size list, so callers must not
        // add to or remove from it.
        if (imageUrls.contains(",")) {
            String[] s = imageUrls.split(",");
            urls = Arrays.asList(s);
        } else {
            urls.add(imageUrls);
        }
        return urls;
    }

}
