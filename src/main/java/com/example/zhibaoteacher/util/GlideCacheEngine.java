/*
 * Supplies one cache engine object for the picture library, and createCacheEngine returns that
 * same instance on every call.
 */
package com.example.zhibaoteacher.util;

import com.luck.picture.lib.engine.CacheResourcesEngine;

public class GlideCacheEngine implements CacheResourcesEngine {

    private static final GlideCacheEngine instance = new GlideCacheEngine();

    public static GlideCacheEngine createCacheEngine() {
        return instance;
    }
}
