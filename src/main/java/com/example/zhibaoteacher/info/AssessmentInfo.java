package com.example.zhibaoteacher.info;

/**
 * Holds one assessment row as plain strings: ids, name, content, score, counts, photo, choice
 * values and category type, set and read through accessors.
 */
public class AssessmentInfo {

    /**
     * Every field starts null until its setter runs; nothing is copied or checked.
     */
    private String id;
    private String name;
    private String content;
    /**
     * Score is kept as text, so callers compare or parse it themselves, and null means it was
     * never set.
     */
    private String score;
    private String childrenid;
    /**
     * A count stored as text, so "0" and "" differ; no parsing or validation happens here.
     */
    private String notdoneCount;
    private String sex;
    private String photo;
    /**
     * isChoice and hadChoiced are independent string values; no setter touches the other.
     */
    private String isChoice;
    private String hadChoiced;
    private String categorytype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getChildrenid() {
        return childrenid;
    }

    public void setChildrenid(String childrenid) {
        this.childrenid = childrenid;
    }

    public String getNotdoneCount() {
        return notdoneCount;
    }

    public void setNotdoneCount(String notdoneCount) {
        this.notdoneCount = notdoneCount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getHadChoiced() {
        return hadChoiced;
    }

    public void setHadChoiced(String hadChoiced) {
        this.hadChoiced = hadChoiced;
    }

    public String getCategorytype() {
        return categorytype;
    }

    public void setCategorytype(String categorytype) {
        this.categorytype = categorytype;
    }
}
