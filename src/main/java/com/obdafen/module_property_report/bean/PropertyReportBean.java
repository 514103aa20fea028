package com.obdafen.module_property_report.bean;

/**
 * The answer to a filed report: the new record's id.
 */
public class PropertyReportBean {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
