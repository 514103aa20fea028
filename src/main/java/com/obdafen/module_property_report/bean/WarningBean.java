package com.obdafen.module_property_report.bean;

/**
 * The answer to an urge: the record urged.
 */
public class WarningBean {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
