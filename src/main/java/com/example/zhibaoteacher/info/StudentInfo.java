package com.example.zhibaoteacher.info;

/**
 * Holds one student entry as strings: id, name, photo, an hadDP value and a collected count, each
 * with a getter and setter.
 */
public class StudentInfo {

    private String childrenid;
    private String name;
    private String photo;
    private String hadDP;
    /**
     * The collected count stays text, so parse it before arithmetic, and expect null if it was
     * never set.
     */
    private String collectedNum;

    public String getChildrenid() {
        return childrenid;
    }

    public void setChildrenid(String childrenid) {
        this.childrenid = childrenid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getHadDP() {
        return hadDP;
    }

    public void setHadDP(String hadDP) {
        this.hadDP = hadDP;
    }

    public String getCollectedNum() {
        return collectedNum;
    }

    public void setCollectedNum(String collectedNum) {
        this.collectedNum = collectedNum;
    }
}
