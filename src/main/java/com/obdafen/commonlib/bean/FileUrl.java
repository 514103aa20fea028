package com.obdafen.commonlib.bean;

/**
 * Where the server keeps an uploaded file.
 */
public class FileUrl {

    public String url;

    public FileUrl() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
