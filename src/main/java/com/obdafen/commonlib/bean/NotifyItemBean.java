/*
 * Holds one notice or message and tells a multi-type list adapter which row layout to use. Parsed
 * entries come in through the no-argument constructor and the setters. The two-argument
 * constructor builds a text item locally. getItemType decides from image_url and theme on every
 * call, so changing either one changes the row type.
 */
package com.obdafen.commonlib.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One notice or message of the news lists (parkingLot/getupInfo/getNewsList) and of a notice's
 * detail. Its row type follows what it carries: 1 picture with title, 2 text, 3 picture only.
 */
public class NotifyItemBean implements MultiItemEntity {

    private int id;
    private String theme;
    private String content;
    private String create_time;
    private String html;
    private String image_url;
    /**
     * An int flag from the server. Nothing in this class gives its values a meaning.
     */
    private int isRead;

    public NotifyItemBean() {
    }

    /**
     * Leaves image_url null, so the item is a text row (2) until setImage_url gives it a picture.
     */
    public NotifyItemBean(String theme, String content) {
        this.theme = theme;
        this.content = content;
    }

    @Override
    public int getItemType() {
        // No picture means a text row (2), whatever the theme; for example, theme "Notice" with
        // image_url "" gives 2.
        if (TextUtils.isEmpty(image_url)) {
            return 2;
        }
        // With a picture, a non-empty title gives 1, and an empty or null title gives 3.
        return TextUtils.isEmpty(theme) ? 3 : 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
