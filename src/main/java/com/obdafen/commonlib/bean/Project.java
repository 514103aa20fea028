/*
 * Holds one project the user belongs to and lets a picker list it by name. fastjson fills it from
 * two shapes of JSON. The login answer names two fields name and id, while the stored copy uses
 * proName and proId. The alternate names on those two fields make both shapes land in the same
 * place. The other fields pass through unchanged via getters and setters.
 */
package com.obdafen.commonlib.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A project (residential community) the user belongs to. Read from the login answer's projectList
 * (name, id, ...) and from that list as Gson wrote it back (proName, proId, ...).
 */
public class Project implements PickerItem {

    /**
     * When fastjson parses, either "proName" or "name" fills this field; for example,
     * {"name":"Garden"} gives proName "Garden".
     */
    @JSONField(alternateNames = {"proName", "name"})
    private String proName;
    private String code;
    private String divisionName;
    private String projectCode;
    private String nodeID;
    private String nodeType;
    /**
     * The same scheme for the id: both "proId" and "id" land here.
     */
    @JSONField(alternateNames = {"proId", "id"})
    private String proId;
    private String entranceCode;
    private boolean isWorkstation;
    private int talkbackType;

    public Project() {
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getEntranceCode() {
        return entranceCode;
    }

    public void setEntranceCode(String entranceCode) {
        this.entranceCode = entranceCode;
    }

    public boolean getIsWorkstation() {
        return isWorkstation;
    }

    public void setIsWorkstation(boolean isWorkstation) {
        this.isWorkstation = isWorkstation;
    }

    public int getTalkbackType() {
        return talkbackType;
    }

    public void setTalkbackType(int talkbackType) {
        this.talkbackType = talkbackType;
    }

    /** A picker shows the project by its name. */
    @Override
    public String getPickerViewText() {
        // Returns proName as it is, which is null when neither name key was present.
        return proName;
    }
}
