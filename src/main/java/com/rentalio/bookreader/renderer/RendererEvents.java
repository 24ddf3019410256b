package com.rentalio.bookreader.renderer;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Events the renderer sends to its host.
 */
public class RendererEvents {

    public interface PageEventListener {
        void onBitMapReady(ArrayList<Bitmap> bitmaps);
    }
}
