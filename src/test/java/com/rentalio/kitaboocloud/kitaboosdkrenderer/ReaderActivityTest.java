package com.rentalio.kitaboocloud.kitaboosdkrenderer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalio.bookreader.renderer.TestPdf;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    static final String KEY = "reader-key-0123456789abcdef";

    /** A downloaded book 42 (page 1 is 200 x 300 points, page 2 is 300 x 200), opened with the given app key. */
    static ActivityController<ReaderActivity> openBook(String key) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TestPdf.write(ReaderActivity.bookFile(ctx, 42), KEY, 200, 300, 300, 200);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ReaderActivity.setReaderEncryptionKey(key);
        Intent intent = new Intent(ctx, ReaderActivity.class).putExtra(ReaderActivity.EXTRA_BOOK_ID, 42L);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup();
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
        folio.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(300, shownPage(reader).getWidth());
        assertEquals(200, shownPage(reader).getHeight());

        controller.destroy();
        assertFalse(BaseActivity.isReaderOpen);
    }

    @Test
    public void aWrongKeyShowsTheErrorAndClosesTheReader() throws Exception {
        ReaderActivity reader = openBook("wrong").get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not Supported"));
        assertTrue(reader.isFinishing());
    }
}
