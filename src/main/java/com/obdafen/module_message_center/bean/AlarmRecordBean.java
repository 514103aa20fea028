/*
 * Serializable record of one alarm entry, the element type of the list that getWarningNewsList
 * passes to its callback. Each accessor reads or writes one field directly, with no checks or
 * conversion.
 */
package com.obdafen.module_message_center.bean;

import java.io.Serializable;

public class AlarmRecordBean implements Serializable {
    private String content;
    /**
     * Several fields use underscores while their getters and setters use camelCase; for example,
     * create_time sits behind getCreateTime and setCreateTime.
     */
    private String create_time;
    private String html;
    private int id;
    /**
     * html and image_url are kept as plain strings, and nothing here parses or loads them.
     */
    private String image_url;
    /**
     * isRead is a plain int and reads 0 until it is set.
     */
    private int isRead;
    private String project_code;
    private String theme;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return create_time;
    }

    public String getHtml() {
        return html;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getProjectCode() {
        return project_code;
    }

    public String getTheme() {
        return theme;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setProjectCode(String project_code) {
        this.project_code = project_code;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
