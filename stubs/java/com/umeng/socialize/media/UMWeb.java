// Stand-in for the Umeng share/login SDK (com.umeng.socialize), not served by Maven Central: a plain stand-in with only the members this app calls; no third-party app is contacted.
package com.umeng.socialize.media;

/** A web page to share: URL, title, thumbnail and description. */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
