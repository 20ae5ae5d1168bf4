/*
 * Stand-in for the com.luck.picture.lib picture selector (the version this app was written for is
 * not served): only what this app calls. Preview and gallery hand on to the system viewer and picker
 * by Intent. See README.md, "Stand-ins".
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    /**
     * A media without a mime type counts as an image.
     */
    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
