package com.obdafen.commonlib.bean;

/**
 * A notice as the notice list answers it (getNewsList): its theme and its content.
 */
public class NotifyItemBean {

    private String theme;
    private String content;

    public NotifyItemBean() {
    }

    public NotifyItemBean(String theme, String content) {
        this.theme = theme;
        this.content = content;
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
}
