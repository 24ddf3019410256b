/*
 * Checks PdfPageRenderer against a two-page password-protected PDF that TestPdf writes before each
 * test. The tests cover opening with the key, the size of rendered patches, keeping printable
 * pages in GlobalDataManager, retrying with a shortened key, reporting a wrong key, and loading
 * folio bitmaps through an AsyncTask. GlobalDataManager is a shared singleton, so the test that
 * sets its listener clears it again.
 */
package com.rentalio.bookreader.renderer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.rentalio.commons.notifier.GlobalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PdfPageRendererTest {

    static final String KEY = "reader-key-0123456789abcdef";
    final Context ctx = RuntimeEnvironment.getApplication();
    File pdf;

    @Before
    public void makeBook() throws Exception {
        // Page 1 is 200 by 300 and page 2 is 300 by 200, so bitmap widths tell the two pages apart
        // in the folio test.
        pdf = TestPdf.write(new File(ctx.getFilesDir(), "7"), KEY, 200, 300, 300, 200);
    }

    @Test
    public void opensWithTheKeyAndRendersAPageOfTheAskedSize() {
        PdfPageRenderer renderer = new PdfPageRenderer(ctx, pdf.getPath(), KEY, pdf, bitmaps -> { });
        Bitmap page = renderer.renderPage(0, 100, 150, 0, 0, 100, 150, 1f, true);
        assertEquals(100, page.getWidth());
        assertEquals(150, page.getHeight());
        // drawn samples pixels, so this proves the black box of page 1 reached the bitmap rather
        // than a uniform fill.
        assertTrue(TestPdf.drawn(page));
        // a printable page is kept under its 1-based number
        assertSame(page, GlobalDataManager.getInstance().getBitMap(1));
        // negative patch sizes: a blank 600 by 800 bitmap
        Bitmap blank = renderer.renderPage(1, 0, 0, 0, 0, -1, -1, 1f, false);
        assertEquals(600, blank.getWidth());
        assertFalse(TestPdf.drawn(blank));
    }

    @Test
    public void aBookLockedWithTheKeysFirstTwentyCharactersOpensOnTheRetry() throws Exception {
        // This book's password is only the key's first 20 characters while the renderer gets the
        // full key, so the first open fails and only the retry can succeed.
        File shortKeyBook = TestPdf.write(new File(ctx.getFilesDir(), "8"), KEY.substring(0, 20), 200, 300);
        PdfPageRenderer renderer = new PdfPageRenderer(ctx, shortKeyBook.getPath(), KEY, shortKeyBook, bitmaps -> { });
        assertTrue(TestPdf.drawn(renderer.renderPage(0, 100, 150, 0, 0, 100, 150, 1f, false)));
    }

    @Test
    public void aWrongKeyIsReportedAndThrows() {
        IllegalArgumentException[] reported = new IllegalArgumentException[1];
        GlobalDataManager.getInstance().setEventListner(e -> reported[0] = e);
        // The constructor both reports the failure to the event listener and throws; equal
        // messages tie the two to the same error.
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
                () -> new PdfPageRenderer(ctx, pdf.getPath(), "wrong", pdf, bitmaps -> { }));
        assertEquals(thrown.getMessage(), reported[0].getMessage());
        // The listener lives on the singleton, so leaving it set would capture errors from later
        // tests.
        GlobalDataManager.getInstance().setEventListner(null);
    }

    @Test
    public void loadFolioBitmapsDeliversOneBitmapPerFolio() {
        // Runs the AsyncTask's background work inline; the main looper still has to be idled
        // before the result reaches the callback.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ArrayList<Bitmap> got = new ArrayList<>();
        PdfPageRenderer renderer = new PdfPageRenderer(ctx, pdf.getPath(), KEY, pdf, got::addAll);
        // Folios are asked as "2" then "1", and the bitmaps come back in that order: 300 wide for
        // page 2, then 200 wide for page 1.
        renderer.loadFolioBitmaps(new ArrayList<>(Arrays.asList("2", "1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals(300, got.get(0).getWidth());
        assertEquals(200, got.get(1).getWidth());
        assertTrue(TestPdf.drawn(got.get(0)));
    }
}
