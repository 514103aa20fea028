/*
 * Wraps one media URL for a multi-type list: getItemType returns 2 when url is null or empty and 1
 * otherwise. It is Serializable.
 */
package com.obdafen.commonlib.bean;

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
        if(TextUtils.isEmpty(url)){
            return 2;
        }
        return 1;
    }
}
