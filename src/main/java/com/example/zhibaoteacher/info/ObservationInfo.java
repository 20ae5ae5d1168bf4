package com.example.zhibaoteacher.info;

/**
 * Holds a name, a childId and two text fields, cs and jy, all as strings set directly with no
 * checks.
 */
public class ObservationInfo {

    private String name;
    private String childId;
    private String cs;
    private String jy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }
}
