package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's cache choice (the library is not served). The stand-in player
 * caches nothing while playing; finished downloads are played from the app's own download cache.
 */
public class CacheFactory {

    public static void setCacheManager(Class<?> manager) {
    }
}
