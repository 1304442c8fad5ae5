package com.danikula.videocache;

import android.content.Context;

import java.io.File;

/**
 * Small replacement for AndroidVideoCache's StorageUtils (the library is not served).
 */
public class StorageUtils {

    /**
     * The app's cache folder (external when there is one) plus video-cache, created.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
