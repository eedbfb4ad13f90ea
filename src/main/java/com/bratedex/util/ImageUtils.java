package com.bratedex.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.bratedex.R;

/**
 * Image loader settings shared by the user lists.
 */
public class ImageUtils {

    /**
     * Avatar options: the user placeholder while loading and for a missing or failed image, kept
     * in memory and on disk.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_user_green)
                .showImageForEmptyUri(R.drawable.ic_user_green)
                .showImageOnFail(R.drawable.ic_user_green)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
