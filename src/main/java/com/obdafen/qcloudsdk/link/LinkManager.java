package com.obdafen.qcloudsdk.link;

/** The RTC link type calls use, as the server sets it for the group. */
public class LinkManager {

    private static final LinkManager INSTANCE = new LinkManager();

    private int linkType;

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
