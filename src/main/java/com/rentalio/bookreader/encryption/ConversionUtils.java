package com.rentalio.bookreader.encryption;

import android.content.Context;

import java.io.File;

/**
 * Resolves a book asset from its path. Books here are stored unencrypted, so the asset is the
 * file at that path.
 */
public class ConversionUtils {

    public static Object getAssetFromPath(Context context, String path, int mode, String name) {
        return new File(path);
    }
}
