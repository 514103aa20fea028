/*
 * Holds one media URL for the picker grid. An empty or null url reports item type 2, the add slot;
 * any other url reports type 1.
 */
package com.obdafen.module_property_report.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MediaBean implements MultiItemEntity, Serializable {
    public String url;

    public MediaBean(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(url) ? 2 : 1;
    }
}
