/*
 * Lets the picture library load images through Glide, always through one shared engine instance.
 */
package com.example.zhibaoteacher.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle, and into(imageView)
     * replaces any load still pending on the same view.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
