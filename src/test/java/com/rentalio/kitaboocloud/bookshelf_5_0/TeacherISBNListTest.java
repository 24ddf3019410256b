/*
 * Drives the teacher's ISBN list on BookShelfActivity: a scanned markup reference id makes the
 * shelf fetch ISBNs from the server, show them with radio buttons and redeem the one picked. The
 * scan state lives in the GlobalDataManager singleton, so @Before sets it, isbnList() arms it
 * again for each activity, and @After clears it. Helpers idle the main looper before reading
 * views.
 */
package com.rentalio.kitaboocloud.bookshelf_5_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.ContentServer;
import testsupport.StandIn;

/** A teacher's scanned reference id on the shelf: the stand-in's ISBN list, picked and redeemed. */
@RunWith(RobolectricTestRunner.class)
public class TeacherISBNListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GlobalDataManager scan = GlobalDataManager.getInstance();
    private ContentServer server;
    private BookShelfActivity shelf;

    /** Tara (shelf: Science Explorer 7) has scanned the reference id of the Science Explorer 7 list. */
    @Before
    public void scanAsTeacher() throws Exception {
        // A teacher account signs in, and the scan state is set with an empty book id, collection
        // 74 and one reference id.
        server = StandIn.start();
        StandIn.signIn(context, "tara.mills@school.example", "Chalk&Slate7");
        scan.setmOUPBookID("");
        scan.setmOUPCollectionID("74");
        scan.setMarkupRefIDList(new String[]{"TG-SCI-7"});
    }

    @After
    public void stop() {
        server.stop();
        // Clears the scan state so that shelves built by other tests do not open the ISBN list.
        scan.setQRCodeScanned(false);
        scan.setMarkupRefIDList(new String[0]);
    }

    /** The shelf, shown with the scan state set, and its ISBN list once the server answered. */
    private ListView isbnList() {
        // Resetting the called flag lets each new activity call the ISBN list service; the wait
        // needs both the list view and at least one shelf group.
        scan.setQRCodeScanned(true);
        scan.setISBNListServiceCalled(false);
        shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        StandIn.idleUntil(() -> shelf.findViewById(R.id.book_list_view) != null && groups() > 0);
        return shelf.findViewById(R.id.book_list_view);
    }

    private boolean listShown() {
        ShadowLooper.idleMainLooper();
        Fragment list = shelf.getSupportFragmentManager().findFragmentById(R.id.teacher_isbn_list_container_view);
        // The list counts as shown only while its fragment is added; a dismissed list leaves no
        // fragment, or one that is no longer added.
        return list != null && list.isAdded();
    }

    private ExpandableListView rows() {
        Fragment tab = shelf.getSupportFragmentManager().findFragmentById(R.id.bookshelf_tab_container);
        return tab == null ? null : (ExpandableListView) tab.getView();
    }

    private int groups() {
        // Returns 0 while the tab fragment or its view is missing, so the wait in isbnList can
        // poll before the shelf exists.
        return rows() == null ? 0 : rows().getExpandableListAdapter().getGroupCount();
    }

    private static RadioButton radio(ListView list, int row) {
        ShadowLooper.idleMainLooper();
        // Idles first so that earlier clicks have updated the checked state; row indexes laid-out
        // children.
        return list.getChildAt(row).findViewById(R.id.radio_button);
    }

    @Test
    public void aPickedIsbnIsRedeemedItsBookJoinsTheShelfAndTheShelfScrollsToItsCollection() {
        ListView list = isbnList();
        assertTrue(scan.isISBNListServiceCalled());
        // The server sends two ISBNs for the reference id, both titled with the same book.
        assertEquals(2, list.getChildCount());
        for (int row = 0; row < 2; row++) {
            assertEquals("Science Explorer 7", ((TextView) list.getChildAt(row).findViewById(R.id.book_name)).getText().toString());
        }
        assertEquals("9780199412049", ((TextView) list.getChildAt(0).findViewById(R.id.book_isbn)).getText().toString());
        // Picking row 1 and then row 0 leaves only row 0 checked, because the list allows a single
        // choice.
        radio(list, 1).performClick();
        radio(list, 0).performClick();
        assertTrue(radio(list, 0).isChecked());
        assertFalse(radio(list, 1).isChecked());

        // Done redeems the picked ISBN, closes the list and resets the called flag; the shelf then
        // reloads to two groups, with the new teacher resources row below the visible area.
        shelf.findViewById(R.id.btn_done).performClick();
        assertFalse(listShown());
        assertFalse(scan.isISBNListServiceCalled());
        StandIn.idleUntil(() -> groups() == 2);
        assertEquals("ISBN redeemed", ShadowToast.getTextOfLatestToast());
        View teacherResources = rows().getChildAt(1);
        // At first the new row ends below the visible list; after 3 seconds of looper time the
        // list has scrolled until the row's bottom meets the list's bottom edge.
        assertTrue(teacherResources.getBottom() > rows().getHeight());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("the row of collection 74 scrolled into view", rows().getHeight(), teacherResources.getBottom());
    }

    @Test
    public void doneWithoutAPickAsksForOneAndCancelOrCloseDismissTheList() {
        isbnList();
        // With nothing picked, done only shows a prompt: the list stays shown and the flag stays
        // set.
        shelf.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select an ISBN", ShadowToast.getTextOfLatestToast());
        assertTrue(listShown());
        assertTrue(scan.isISBNListServiceCalled());

        // Each button gets a fresh activity and list, and either one dismisses the list and clears
        // the scanned flag.
        for (int button : new int[]{R.id.btn_cancel, R.id.close_btn}) {
            isbnList();
            shelf.findViewById(button).performClick();
            assertFalse(listShown());
            assertFalse(scan.isQRCodeScanned());
        }
    }

    @Test
    public void aRefusedIsbnOrAnUnknownReferenceIdShowsTheServersMessage() {
        isbnList();
        // The server refuses to redeem this ISBN, and its message is shown as the toast.
        shelf.callISBNCodeService("9780199412032");
        StandIn.idleUntil(() -> "This ISBN cannot be redeemed".equals(ShadowToast.getTextOfLatestToast()));

        // With an unknown reference id and the flag reset, a new shelf calls the list service,
        // which answers with a message shown as a toast in place of a list.
        scan.setMarkupRefIDList(new String[]{"TG-NONE"});
        scan.setISBNListServiceCalled(false);
        Robolectric.buildActivity(BookShelfActivity.class).setup();
        StandIn.idleUntil(() -> "No ISBN list for this reference id".equals(ShadowToast.getTextOfLatestToast()));
    }
}
