/*
 * Shows a downloaded PDF book, opened with the reader key that LauncherActivity passes through
 * setReaderEncryptionKey. open() starts the activity for a book id. onCreate builds a
 * PdfPageRenderer over the file from bookFile(), draws the first page and registers as the
 * GlobalDataManager listener. A folio typed in the page field or picked from the resource list
 * goes through showFolio, and its bitmap comes back through onBitMapReady. onDestroy clears the
 * listener and the open flag that onCreate set.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.rentalio.bookreader.renderer.PdfPageRenderer;
import com.rentalio.bookreader.renderer.RendererEvents;
import com.rentalio.bookreader.views.link.GlossaryView;
import com.rentalio.commons.datamodel.TableOfResourceVo;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.customui.toc.tor.OnTORItemClick;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.customviews.multresourcelist.MultiResourceFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads a downloaded PDF book: shows its first page, the folio typed in the page-number field,
 * and the list of the page's resources.
 */
public class ReaderActivity extends BaseActivity implements RendererEvents.PageEventListener,
        GlobalDataManager.EventListner, OnTORItemClick {

    public static final String EXTRA_BOOK_ID = "bookId";

    // The reader encryption key the app looked up at start; books are opened with it.
    private static String readerEncryptionKey = "";

    private PdfPageRenderer renderer;
    private ImageView pageView;
    private EditText pageNumberField;
    // The glossary views of the page whose resources were listed last
    ArrayList<GlossaryView> glossaryViews = new ArrayList<>();

    public static void open(Context context, long bookId) {
        context.startActivity(new Intent(context, ReaderActivity.class).putExtra(EXTRA_BOOK_ID, bookId));
    }

    /**
     * Where a downloaded book's PDF is kept: the app's files folder, under the book id.
     */
    public static File bookFile(Context context, long bookId) {
        // The file name is the id plus ".pdf"; for example, book id 42 gives 42.pdf in
        // getFilesDir().
        return new File(context.getFilesDir(), bookId + ".pdf");
    }

    public static void setReaderEncryptionKey(String key) {
        // Kept statically, so every reader opened afterwards uses the key from the latest endpoint
        // lookup.
        readerEncryptionKey = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        isReaderOpen = true;
        pageView = findViewById(R.id.page_image);
        pageNumberField = findViewById(R.id.page_number_field);
        pageNumberField.setOnEditorActionListener((v, actionId, event) -> {
            showFolio(v.getText().toString());
            return true;
        });
        findViewById(R.id.resources_button).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.multi_resource_fragment_container_view, new MultiResourceFragment()).commit());

        GlobalDataManager.getInstance().setEventListner(this);
        // Without the extra the id defaults to 0, so the reader looks for 0.pdf.
        File file = bookFile(this, getIntent().getLongExtra(EXTRA_BOOK_ID, 0));
        try {
            renderer = new PdfPageRenderer(this, file.getPath(), readerEncryptionKey, file, this);
        } catch (IllegalArgumentException e) {
            // already told to onBookLoadingFailed, which closes the reader
            return;
        }
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // Draws page index 0 at the screen's pixel width and height.
        pageView.setImageBitmap(renderer.renderPage(0, screen.widthPixels, screen.heightPixels, 0, 0,
                screen.widthPixels, screen.heightPixels, 1f, false));
    }

    private void showFolio(String folio) {
        // only the pages of the open book: 1 to its page count
        int page = folio.matches("\\d{1,9}") ? Integer.parseInt(folio) : 0;
        // For a 120-page book, "0" and "121" show the toast, while "120" goes on to load.
        if (page < 1 || page > GlobalDataManager.getInstance().getPageCount()) {
            Toast.makeText(this, R.string.reader_page_not_in_book, Toast.LENGTH_SHORT).show();
            return;
        }
        // The folio string as typed is passed on, not the parsed number, so "007" is sent as
        // "007".
        renderer.loadFolioBitmaps(new ArrayList<>(Collections.singletonList(folio)));
    }

    @Override
    public void onBitMapReady(ArrayList<Bitmap> bitmaps) {
        // An empty result leaves the current page on screen.
        if (!bitmaps.isEmpty()) {
            pageView.setImageBitmap(bitmaps.get(0));
        }
    }

    @Override
    public void onBookLoadingFailed(IllegalArgumentException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onTorItemClick(TableOfResourceVo item) {
        // Keeps the page field in step with the picked resource before its folio is shown.
        pageNumberField.setText(String.valueOf(item.getFolioNo()));
        showFolio(String.valueOf(item.getFolioNo()));
    }

    @Override
    public void glossaryListOnPage(ArrayList<GlossaryView> glossaryViews, int folioID) {
        this.glossaryViews = glossaryViews;
    }

    @Override
    protected void onDestroy() {
        isReaderOpen = false;
        // Unregisters, so the shared manager stops calling back into this finished activity.
        GlobalDataManager.getInstance().setEventListner(null);
        super.onDestroy();
    }
}
