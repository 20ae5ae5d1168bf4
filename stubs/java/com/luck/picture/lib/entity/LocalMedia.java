/*
 * Stand-in for the com.luck.picture.lib picture selector (the version this app was written for is
 * not served): only what this app calls. Preview and gallery hand on to the system viewer and picker
 * by Intent. See README.md, "Stand-ins".
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String originalPath;
    private String cutPath;
    private String video;
    private String videoCoverid;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCoverid(String videoCoverid) {
        this.videoCoverid = videoCoverid;
    }

    public String getMimeType() {
        return mimeType;
    }
}
