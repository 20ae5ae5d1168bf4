/*
 * Stand-in for the com.luck.picture.lib picture selector (the version this app was written for is
 * not served): only what this app calls. Preview and gallery hand on to the system viewer and picker
 * by Intent. See README.md, "Stand-ins".
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
}
