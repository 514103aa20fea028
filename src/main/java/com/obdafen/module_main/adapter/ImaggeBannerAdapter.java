/*
 * Feeds banner pages from HomeImageBean items. onCreateHolder inflates main_item_image_banner and
 * keeps the parent's Context in a field. onBindView then uses that context to load each item's
 * image URL into the holder's ImageView, with main_icon_banner_default as the default image.
 * Binding depends on a holder having been created first; until then the context is null and the
 * bind returns without loading.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.bean.HomeImageBean;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_main.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class ImaggeBannerAdapter extends BannerAdapter<HomeImageBean, RecyclerView.ViewHolder> {

    /**
     * Set only in onCreateHolder, because onBindView receives no parent to take a context from.
     */
    private Context context;

    protected ImaggeBannerAdapter() {
        super(null);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, HomeImageBean data, int position, int size) {
        LogUtils.error("aaa", "mDatas:" + JSON.toJSONString(mDatas));
        ImageViewHolder bannerHolder = (ImageViewHolder) holder;
        if (context == null) {
            return;
        }
        ImageLoader.getInstance().load(context, mDatas.get(position).getImgUrl(), bannerHolder.imageView, R.drawable.main_icon_banner_default);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every holder's parent overwrites this, so the field holds the most recent parent's
        // context.
        context = parent.getContext();
        return new ImageViewHolder(BannerUtils.getView(parent, R.layout.main_item_image_banner));
    }

    /**
     * Looks up the single ImageView once per inflated view, so later binds reuse it without
     * another findViewById.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image_banner);
        }
    }
}
