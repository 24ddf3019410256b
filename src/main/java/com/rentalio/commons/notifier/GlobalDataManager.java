package com.rentalio.commons.notifier;

import android.graphics.Bitmap;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.util.HashMap;

/**
 * Reader-wide state: the open PDF, the printable page bitmaps and the listener told about
 * reader events.
 */
public class GlobalDataManager {

    /**
     * Told when a book cannot be opened.
     */
    public interface EventListner {
        void onBookLoadingFailed(IllegalArgumentException e);
    }

    private static GlobalDataManager instance;

    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
    private PdfDocument pdfDocument;
    private PdfiumCore pdfiumCore;
    private EventListner eventListner;

    public static synchronized GlobalDataManager getInstance() {
        if (instance == null) {
            instance = new GlobalDataManager();
        }
        return instance;
    }

    /**
     * Keeps a printable page's bitmap under its 1-based page number.
     */
    public void setBitMap(int pageNumber, Bitmap bitmap) {
        bitmaps.put(pageNumber, bitmap);
    }

    public Bitmap getBitMap(int pageNumber) {
        return bitmaps.get(pageNumber);
    }

    public void setPdfiumDoc(PdfDocument pdfDocument, PdfiumCore pdfiumCore) {
        this.pdfDocument = pdfDocument;
        this.pdfiumCore = pdfiumCore;
    }

    /** The number of pages of the open PDF. */
    public int getPageCount() {
        return pdfiumCore.getPageCount(pdfDocument);
    }

    public EventListner getEventListner() {
        return eventListner;
    }

    public void setEventListner(EventListner eventListner) {
        this.eventListner = eventListner;
    }
}
