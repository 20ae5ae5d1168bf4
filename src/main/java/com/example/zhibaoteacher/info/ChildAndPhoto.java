package com.example.zhibaoteacher.info;

/**
 * Pairs a photo value and its id with a type, a video value and a choice value, all held as
 * strings with no checks.
 */
public class ChildAndPhoto {

    private String photo;
    private String photoId;
    private String type;
    private String video;
    /**
     * type and choice are free text; no fixed set of values is enforced here.
     */
    private String choice;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }
}
