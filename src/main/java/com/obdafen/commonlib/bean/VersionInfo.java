/*
 * Holds the newest release's download link, version name, notes and two version codes, set and
 * read through plain accessors.
 */
package com.obdafen.commonlib.bean;

/**
 * The newest release as version/getNewestVersion answers it.
 */
public class VersionInfo {

    private String link;
    private String versionNo;
    private String description;
    /**
     * Both codes are plain ints and stay zero when the answer omits them. This class compares
     * nothing; callers weigh them against the installed version.
     */
    private int newstVersionCode;
    private int mustVersionCode;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNewstVersionCode() {
        return newstVersionCode;
    }

    public void setNewstVersionCode(int newstVersionCode) {
        this.newstVersionCode = newstVersionCode;
    }

    public int getMustVersionCode() {
        return mustVersionCode;
    }

    public void setMustVersionCode(int mustVersionCode) {
        this.mustVersionCode = mustVersionCode;
    }
}
