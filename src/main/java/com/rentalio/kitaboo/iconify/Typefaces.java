package com.rentalio.kitaboo.iconify;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads a font from the app's assets by its file name, once per name.
 */
public class Typefaces {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface get(Context context, String fontFileName) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontFileName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
                cache.put(fontFileName, typeface);
            }
            return typeface;
        }
    }
}
