/*
 * Opens a downloaded book in ReaderActivity under Robolectric and checks page display, folio
 * navigation and key handling. openBook, which MultiResourceListTest also uses, signs in, writes a
 * two-page PDF with the given key, waits for the bookshelf to finish loading, stops the server and
 * starts the reader from the shelf's next intent. shownPage idles the main looper before reading
 * the page image's bitmap, so each read reflects queued rendering.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalio.bookreader.renderer.TestPdf;
import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfActivity;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    /**
     * The key the book file is written with in openBook; passing any other key to openBook makes
     * opening fail.
     */
    static final String KEY = "reader-key-0123456789abcdef";

    /**
     * Tara's book 5001, downloaded (page 1 is 200 x 300 points, page 2 is 300 x 200), opened from her shelf with
     * the given app key.
     */
    static ActivityController<ReaderActivity> openBook(String key) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ContentServer server = StandIn.start();
        UserVO user = StandIn.signIn(ctx, "tara.mills@school.example", "Chalk&Slate7");
        // Pages of 200 x 300 and 300 x 200, so the width alone (200 or 300) tells which folio is
        // shown.
        TestPdf.write(ReaderActivity.bookFile(ctx, 5001), KEY, 200, 300, 300, 200);
        // Reset because GlobalDataManager is a singleton whose state outlives a single test.
        GlobalDataManager.getInstance().setQRCodeScanned(false);
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        // The shelf loads its categories in the background; the book list queried below exists
        // only once the loader is hidden.
        StandIn.idleUntil(() -> shelf.findViewById(R.id.book_loader).getVisibility() == View.GONE);
        // Stopped after the shelf has synced, so the reader opens from the local file and
        // database.
        server.stop();
        shelf.openBookFromSearch(DBController.getInstance(ctx).getManager().getUserCategories(user.getUserID()).get(0).getCategoryBooks().get(0));
        // Runs AsyncTask work inline on the calling thread, so the reader's background loading
        // finishes inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ReaderActivity.setReaderEncryptionKey(key);
        // Uses the intent the shelf started, so the reader gets the same extras it would get in
        // the app.
        return Robolectric.buildActivity(ReaderActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
    }

    static Bitmap shownPage(ReaderActivity reader) {
        shadowOf(Looper.getMainLooper()).idle();
        ImageView page = reader.findViewById(R.id.page_image);
        return ((BitmapDrawable) page.getDrawable()).getBitmap();
    }

    @Test
    public void showsTheFirstPageThenTheFolioAskedFor() throws Exception {
        ActivityController<ReaderActivity> controller = openBook(KEY);
        ReaderActivity reader = controller.get();
        assertTrue(BaseActivity.isReaderOpen);
        assertTrue(TestPdf.drawn(shownPage(reader)));

        EditText folio = reader.findViewById(R.id.page_number_field);
        folio.setText("2");
        // IME_ACTION_GO submits the typed folio as the keyboard's Go key would.
        folio.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(300, shownPage(reader).getWidth());
        assertEquals(200, shownPage(reader).getHeight());

        // Destroying the activity is what clears the static isReaderOpen flag.
        controller.destroy();
        assertFalse(BaseActivity.isReaderOpen);
    }

    @Test
    public void aPageTheBookHasNotShowsAMessageAndStaysOnThePage() throws Exception {
        ReaderActivity reader = openBook(KEY).get();
        Bitmap first = shownPage(reader);
        EditText folio = reader.findViewById(R.id.page_number_field);
        // 3 is past the last page, 0 is below the first, and the empty field has no number; each
        // gets the same toast.
        for (String page : new String[] {"3", "0", ""}) {
            folio.setText(page);
            folio.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertEquals(reader.getString(R.string.reader_page_not_in_book), ShadowToast.getTextOfLatestToast());
            // assertSame proves the very same bitmap object is still shown, not a new rendering of
            // page 1.
            assertSame(first, shownPage(reader));
        }
    }

    @Test
    public void aWrongKeyShowsTheErrorAndClosesTheReader() throws Exception {
        ReaderActivity reader = openBook("wrong").get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not Supported"));
        assertTrue(reader.isFinishing());
    }
}
