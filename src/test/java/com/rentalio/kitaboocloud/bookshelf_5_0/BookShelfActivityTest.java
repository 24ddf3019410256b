/*
 * Drives BookShelfActivity under Robolectric against a ContentServer started by StandIn with a
 * signed-in user. It checks the category rows, the grid tab, View all, search, preview, paging by
 * horizontal scroll, download, and the handling of scanned QR book ids. Helpers idle the main
 * looper before looking up views, and they find rows among the list's laid-out children by their
 * group tag. GlobalDataManager is a singleton shared across tests, so each test starts by clearing
 * its scan flags and the static search text.
 */
package com.rentalio.kitaboocloud.bookshelf_5_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rentalio.database.controller.DBController;
import com.rentalio.database.controller.DBManager;
import com.rentalio.kitaboo.constants.utils.Utils;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.bookshelf.BookCollectionCategoryGroupView;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import it.sephiroth.android.library.widget.HListView;
import server.ContentServer;
import testsupport.StandIn;

/** The bookshelf's jobs, run from BookShelfActivity against the content stand-in (shelf pages of 5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BookShelfActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * scan is the process-wide GlobalDataManager; its QR state carries over between tests and
     * between activities.
     */
    private final GlobalDataManager scan = GlobalDataManager.getInstance();
    private ContentServer server;
    private UserVO user;

    /** Signs Ravi in. */
    @Before
    public void signIn() throws Exception {
        // Each test gets its own server, stopped in stop(), and signs in before any activity is
        // built, since the shelf loads that user's categories.
        server = StandIn.start();
        user = StandIn.signIn(context, "ravi.nair@school.example", "Comet*Trail5");
        // Clearing both flags keeps a scan left by an earlier test from sending this shelf to look
        // up a book.
        scan.setQRCodeScanned(false);
        scan.setBookDetailsServiceCalled(false);
        // The search text is static, so a search from an earlier test would otherwise filter this
        // shelf.
        BookCollectionCategoryGroupView.clearSearchText();
    }

    @After
    public void stop() {
        server.stop();
    }

    private BookShelfActivity shelf() {
        // setup() takes the activity through create, start and resume; the wait then lasts until
        // the first category row is laid out, which needs the server's book list.
        BookShelfActivity activity = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        StandIn.idleUntil(() -> row(activity, 0) != null);
        return activity;
    }

    private static ExpandableListView list(BookShelfActivity activity) {
        BookShelfTabFragment tab = (BookShelfTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bookshelf_tab_container);
        // Null until the tab fragment is attached; the fragment's root view is the category list.
        return tab == null ? null : (ExpandableListView) tab.getView();
    }

    /** The row of the group, as laid out. */
    private static BookCollectionCategoryGroupView row(BookShelfActivity activity, int group) {
        // Idling first lets pending posts and layout run. Only rows currently laid out are
        // children, so a group scrolled off or not yet loaded gives null rather than an error.
        ShadowLooper.idleMainLooper();
        ExpandableListView list = list(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Rows are tagged with their group index as an Integer; calling equals on the boxed
            // index also copes with an untagged child.
            if (list.getChildAt(i) instanceof BookCollectionCategoryGroupView && Integer.valueOf(group).equals(list.getChildAt(i).getTag())) {
                return (BookCollectionCategoryGroupView) list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the id, once the main looper is idle. */
    private static <T extends View> T find(BookShelfActivity activity, int id) {
        ShadowLooper.idleMainLooper();
        return activity.findViewById(id);
    }

    private static String title(BookCollectionCategoryGroupView row) {
        return row.getmCatagoryNameTxtBox().getText().toString();
    }

    private static View book(BookCollectionCategoryGroupView row, int position) {
        // The horizontal list's first child is the strip of book cells, and position indexes a
        // cell in it, so only laid-out cells can be reached.
        return ((ViewGroup) row.getmHorzListView().getChildAt(0)).getChildAt(position);
    }

    @Test
    public void rowsShowEachCategoryWithItsCountAndBooksAndTab1ShowsThemAsAGrid() {
        BookShelfActivity activity = shelf();
        BookCollectionCategoryGroupView maths = row(activity, 0);
        BookCollectionCategoryGroupView science = row(activity, 1);
        // Mathematics has two books but one cell, since copies sharing an ISBN show once. With
        // fewer books than a shelf page of 5, View all stays hidden, while Science's 5 fill a page
        // and show it.
        assertEquals("Mathematics (2)", title(maths));
        assertEquals("the second copy has the same ISBN", 1, maths.getBookAdapter().getCount());
        assertEquals(View.GONE, maths.findViewById(R.id.txtViewAll).getVisibility());
        assertEquals("Science (5)", title(science));
        assertEquals(View.VISIBLE, science.findViewById(R.id.txtViewAll).getVisibility());
        // Child 1 of a book cell holds its title.
        assertEquals("Science Workbook 7", ((TextView) ((ViewGroup) book(science, 1)).getChildAt(1)).getText().toString());

        // The all-books tab turns row 0 into one grid of all 7 books (2 + 5), counting both
        // copies, and hides the category title.
        activity.findViewById(R.id.tab_all_books).performClick();
        assertEquals(7, row(activity, 0).getGridView().getAdapter().getCount());
        assertEquals(View.GONE, row(activity, 0).getmCatagoryNameTxtBox().getVisibility());
    }

    @Test
    public void viewAllShowsEveryBookOfTheCategory() {
        BookShelfActivity activity = shelf();
        // View all on Science reduces the list to a single group, whose grid holds that category's
        // 5 books.
        row(activity, 1).findViewById(R.id.txtViewAll).performClick();
        BookCollectionCategoryGroupView all = row(activity, 0);
        assertEquals(1, list(activity).getExpandableListAdapter().getGroupCount());
        assertEquals(5, all.getGridView().getAdapter().getCount());
    }

    @Test
    public void searchKeepsTheMatchingBooksAndTheClearIconBringsThemBack() {
        BookShelfActivity activity = shelf();
        TextView box = row(activity, 1).findViewById(R.id.edtserachtext);
        // The IME search action keeps only matching books: 3 of Science's and none of
        // Mathematics'.
        box.setText("basics");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(3, row(activity, 1).getBookAdapter().getCount());
        assertEquals(0, row(activity, 0).getBookAdapter().getCount());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the box's right edge, 5 pixels from the top, land on the clear icon;
        // clearing the search returns both rows to their full counts.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.getWidth() - 1, 5, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 1, 5, 0));
        assertEquals(5, row(activity, 1).getBookAdapter().getCount());
        assertEquals(1, row(activity, 0).getBookAdapter().getCount());
    }

    @Test
    public void tappingABookOpensItsPreviewAnotherMovesItAndATapOnItAgainClosesIt() {
        BookShelfActivity activity = shelf();
        // Clicking a cell expands its row's group to show the preview; a second book swaps the
        // preview in place, and clicking that same book again collapses the group.
        book(row(activity, 1), 1).performClick();
        assertTrue(list(activity).isGroupExpanded(1));
        assertEquals("Science Workbook 7", ((TextView) find(activity, R.id.preview_title)).getText().toString());

        book(row(activity, 1), 2).performClick();
        assertEquals("Physics Basics", ((TextView) find(activity, R.id.preview_title)).getText().toString());
        book(row(activity, 1), 2).performClick();
        assertFalse(list(activity).isGroupExpanded(1));
    }

    @Test
    public void scrollingARowToItsEndLoadsTheCategorysNextPageOnce() {
        BookShelfActivity activity = shelf();
        HListView books = row(activity, 1).getmHorzListView();
        // Scrolling by the strip's full width reaches its end and sets the shared-preference flag
        // that marks the category's next page as being fetched.
        books.scrollTo(books.getChildAt(0).getWidth(), 0);
        assertTrue(Utils.getSharedPreferenceBooleanValue(context, "getBooklistServiceForScrolledCategory", false));
        // The one-pixel move back is a further scroll while the flag is still set. The wait ends
        // when the load clears the flag, and a single extra page of 5 brings Science to 10, not
        // 15.
        books.scrollTo(books.getScrollX() - 1, 0);
        StandIn.idleUntil(() -> !Utils.getSharedPreferenceBooleanValue(context, "getBooklistServiceForScrolledCategory", true));
        assertEquals("Science (10)", title(row(activity, 1)));
        assertEquals(10, row(activity, 1).getBookAdapter().getCount());
    }

    @Test
    public void downloadSavesTheBooksPdfWhereTheReaderOpensIt() throws Exception {
        BookShelfActivity activity = shelf();
        // Book 0 of Science is opened in preview, and its action button starts the download.
        book(row(activity, 1), 0).performClick();
        find(activity, R.id.preview_action).performClick();
        File pdf = ReaderActivity.bookFile(context, 5001);
        // bookFile gives the path the reader opens, so the download must land there; the first
        // four bytes are the PDF signature that UserBookDownloadRequest checks.
        StandIn.idleUntil(pdf::exists);
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        // The first book of the category at index 1 in the database must be marked downloaded, and
        // the preview button then shows the bookshelf_read label.
        assertTrue(DBController.getInstance(context).getManager().getUserCategories(user.getUserID()).get(1).getCategoryBooks().get(0).isBookDownloaded());
        assertEquals(context.getString(R.string.bookshelf_read), ((TextView) find(activity, R.id.preview_action)).getText().toString());
    }

    /**
     * Sets the state a QR scan leaves: a book id with no collection yet, no markup references, and
     * the details lookup not yet made, so the next shelf has to place the book itself.
     */
    private void scanned(String bookID) {
        scan.setQRCodeScanned(true);
        scan.setBookDetailsServiceCalled(false);
        scan.setmOUPBookID(bookID);
        scan.setmOUPCollectionID("");
        scan.setMarkupRefIDList(new String[0]);
    }

    @Test
    public void aScannedBookOnTheShelfIsScrolledToAndSelected() {
        // Book 5002 is on the shelf, so the shelf fills in its collection id 72, expands group 0
        // and previews the book.
        scanned("5002");
        BookShelfActivity activity = shelf();
        assertEquals("72", scan.getmOUPCollectionID());
        assertEquals("Mathematics Today 7", ((TextView) find(activity, R.id.preview_title)).getText().toString());
        assertTrue(list(activity).isGroupExpanded(0));

        // a scanned book of another row closes the open one
        scan.setmOUPBookID("5003");
        // Collection 71 is given along with the id, and scrollToQRCScannedCollection moves the
        // preview to that row's book.
        scan.setmOUPCollectionID("71");
        activity.scrollToQRCScannedCollection();
        assertEquals("Science Workbook 7", ((TextView) find(activity, R.id.preview_title)).getText().toString());
        assertFalse(list(activity).isGroupExpanded(0));
    }

    @Test
    public void aScannedBookNotOnTheShelfIsFetchedStoredAndPreviewed() {
        // Book 5005 is on no row, so it is fetched: the wait ends when collection id 74 comes
        // back, and the database then maps the book to that collection for this user.
        scanned("5005");
        BookShelfActivity activity = shelf();
        StandIn.idleUntil(() -> "74".equals(scan.getmOUPCollectionID()));
        DBManager manager = DBController.getInstance(context).getManager();
        assertEquals("74", manager.getCollectionIDByBookID("5005", String.valueOf(user.getUserID())));
        assertEquals("Science Explorer 7 Teacher Guide", ((TextView) find(activity, R.id.preview_title)).getText().toString());
    }

    @Test
    public void aScannedBookTheServerLacksOrCannotFetchGivesAToast() throws Exception {
        // The server does not know 9999, which gives the book_not_found toast.
        scanned("9999");
        shelf();
        StandIn.idleUntil(() -> context.getString(R.string.book_not_found).equals(ShadowToast.getTextOfLatestToast()));

        scanned("5005");
        // Port 0 picks a free port and the socket closes at once, so pointing StandIn there makes
        // the details request fail to connect. That gives the request-error toast and clears the
        // scanned flag.
        try (ServerSocket closed = new ServerSocket(0)) {
            StandIn.pointAt(closed.getLocalPort());
        }
        shelf();
        StandIn.idleUntil(() -> context.getString(R.string.book_details_request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isQRCodeScanned());
    }
}
