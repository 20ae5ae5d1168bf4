/*
 * Stand-in for the com.luck.picture.lib picture selector (the version this app was written for is
 * not served): only what this app calls. Preview and gallery hand on to the system viewer and picker
 * by Intent. See README.md, "Stand-ins".
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
