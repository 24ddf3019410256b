/*
 * Calls KitabooServiceAdapter the way the app does, against a local content server, collecting
 * every callback in one Replies object that implements both listener interfaces. start() brings up
 * the server, initializes KitabooServiceAPI with a client id and the current root and takes its
 * adapter; stop() restores the static root. Replies.answer(i) waits for the i-th completed
 * response, so tests index replies in call order, and echo(i) reads what the server echoed of a
 * request. Tests cover sign-in, book list and search, download, sessions, posts, URL calls,
 * collaboration, last-page saving, UGC, teacher annotation, error passing and the constructor's
 * root.
 */
package com.rentalio.service.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.epubreader.database.DatabaseManager;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookDownloadResponse;
import com.rentalio.services.kitaboo.response.BookListResponse;
import com.rentalio.services.kitaboo.response.ElasticSearchFetchBookByBookIdResponse;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;
import com.rentalio.services.kitaboo.response.LoginResponse;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import constants.ServiceConstants;
import server.ContentServer;
import serviceapi.ServiceResponse;
import testsupport.StandIn;

/** KitabooServiceAdapter's calls, made as the app makes them, answered by the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KitabooServiceAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Saved so stop() can reset the static root in case a test changes it.
     */
    private final String root = ServiceConstants.SERVICE_SERVER_ROOT;
    private ContentServer server;
    private KitabooServiceAdapter adapter;
    private final Replies replies = new Replies();

    /** The answers a listener (of either kind) got. */
    static class Replies implements IServiceResponseListener, com.rentalio.services.listener.IServiceResponseListener {
        /**
         * Responses in arrival order; calls fired together can arrive in any order, which is why
         * the last-page test sorts what it reads.
         */
        final List<IServiceResponse> completed = new ArrayList<>();
        /**
         * Exceptions in arrival order; the device-limit login lands here, not in completed.
         */
        final List<ServiceException> errors = new ArrayList<>();

        @Override
        public void requestCompleted(IServiceResponse response) {
            completed.add(response);
        }

        @Override
        public void requestErrorOccured(ServiceException exception) {
            errors.add(exception);
        }

        IServiceResponse answer(int i) {
            // Idles until at least i+1 responses arrived, so answer(1) also waits for the response
            // at index 0.
            StandIn.idleUntil(() -> completed.size() > i);
            return completed.get(i);
        }

        /** What the stand-in echoed of the i-th call: its method, path, query, usertoken and body. */
        JSONObject echo(int i) {
            // The cast works only for calls answered with a GenericServiceResponse.
            return ((GenericServiceResponse) answer(i)).getJson();
        }
    }

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        // The adapter is taken from the API after initialize, so it carries the client id and root
        // just passed.
        KitabooServiceAPI.getObject().initialize(context, "CL-2207", ServiceConstants.SERVICE_SERVER_ROOT);
        adapter = KitabooServiceAPI.getObject().getServiceAdapter();
    }

    @After
    public void stop() {
        server.stop();
        ServiceConstants.SERVICE_SERVER_ROOT = root;
    }

    private String signIn() {
        adapter.login("tara.mills@school.example", "Chalk&Slate7", replies);
        // In tests that call signIn first, the login reply is response 0 and later calls read from
        // index 1 on.
        return ((LoginResponse) replies.answer(0)).getUserToken();
    }

    @Test
    public void signInAnswersTheUser() {
        signIn();
        assertEquals(4101, ((LoginResponse) replies.answer(0)).getUserid());
    }

    @Test
    public void theUsersBooksAndABookByIdComeAsUserBooks() {
        // Index 1 because index 0 is the login reply.
        adapter.fetchBookList(signIn(), true, replies);
        BookListResponse shelf = (BookListResponse) replies.answer(1);
        assertEquals(1, shelf.getBookList().size());
        assertEquals("9780199412001", ((UserBookVO) shelf.getBookList().get(0)).getBookISBN());

        // A literal token is passed here, and the reply is the third response.
        adapter.elasticSearchFetchBookByBookIdRequest(5004, "BOOK", "token", replies);
        ElasticSearchFetchBookByBookIdResponse found = (ElasticSearchFetchBookByBookIdResponse) replies.answer(2);
        assertEquals(Constants.SERVICETYPES.ELASTIC_SEARCH_FETCH_BOOK_REQUEST, found.getResponseRequestType());
        assertEquals(5004, found.getmBookArrayList().get(0).getBookID());
    }

    @Test
    public void aDownloadAnswersTheBooksPdfIntact() throws Exception {
        adapter.getUserBookDownload(5001, ServiceConstants.SERVICE_SERVER_ROOT, signIn(), replies);
        // The downloaded bytes open as a three-page PDF with the same key LauncherActivityTest
        // expects the lookup to hand the reader.
        try (PDDocument book = Loader.loadPDF(((BookDownloadResponse) replies.answer(1)).getBook(), "k7Rb2QmX9pLw")) {
            assertEquals(3, book.getNumberOfPages());
        }
    }

    @Test
    public void sessionsAreListedAndOneIsDeletedForTheServicesListener() {
        adapter.login("sam.ortiz@school.example", "Maple#Leaf3", replies);
        // This login fails at the device limit; the error's message carries the token used for the
        // session calls.
        StandIn.idleUntil(() -> !replies.errors.isEmpty());
        String token = replies.errors.get(0).getMessage();

        adapter.fetchSessions(token, replies);
        // Indexes 0 to 2 count only completed responses, since the login went to errors; row 1 is
        // the WEB session, and deleting it leaves one session on the next fetch.
        FetchSessionServiceResponse.Session web = ((FetchSessionServiceResponse) replies.answer(0)).getSessions().get(1);
        assertEquals("WEB", web.getOsType());
        adapter.callDeleteSession(web.getDeviceId(), token, replies);
        assertTrue(replies.answer(1).isSuccess());
        adapter.fetchSessions(token, replies);
        assertEquals(1, ((FetchSessionServiceResponse) replies.answer(2)).getSessions().size());
    }

    @Test
    public void aPostSendsItsBodyToItsTemplatePath() throws Exception {
        // Arguments are the token, then the new password, then the current one, then a bundle id.
        adapter.changePasswordOfUser(signIn(), "Cedar9!", "Chalk&Slate7", "app.bundle", replies);
        assertEquals("Password changed", ((GenericServiceResponse) replies.answer(1)).getJson().getString("responseMsg"));
    }

    @Test
    public void aCallHandedAUrlGoesThere() throws Exception {
        // A full URL bypasses the server root: the echo shows its path and the query parameter
        // book=7.
        adapter.tocTimeIndexRequest("https://media.example/toc/time-index.json?book=7", replies);
        assertEquals("/toc/time-index.json", replies.echo(0).getString("path"));
        assertEquals("7", replies.echo(0).getJSONObject("query").getString("book"));
    }

    @Test
    public void aCollaborationCallFetchesSinceTheGivenTime() throws Exception {
        // The time travels as the timestamp query parameter, and the path ends with the platform,
        // the id 12, a version and fetchCollabData.
        adapter.fecthCollaborationData("token", 12, "note", "2024-05-01 10:00:00", replies);
        assertTrue(replies.echo(0).getString("path").endsWith("/ANDROID/12/v3.9.4/fetchCollabData"));
        assertEquals("2024-05-01 10:00:00", replies.echo(0).getJSONObject("query").getString("timestamp"));
    }

    @Test
    public void collaborationDataIsSentOnlyWithNotesAndWithoutReceiversOfNoId() throws Exception {
        // With no notes for this book and user, nothing is sent and the call returns false.
        assertFalse(adapter.saveCollaborationData(5001, 4102, "token", replies));

        ContentValues note = new ContentValues();
        note.put("ugc_id", "12");
        note.put("user_id", 4102);
        note.put("book_id", 5001);
        // Of three receivers, id 0 and the one without an id are dropped, leaving only id 7 in
        // what is sent.
        note.put("receivers", "[{\"id\":0},{\"id\":7},{\"name\":\"class\"}]");
        DatabaseManager.getInstance(context).getWritableDatabase().insert("notes", null, note);
        assertTrue(adapter.saveCollaborationData(5001, 4102, "token", replies));
        JSONObject sent = replies.echo(0).getJSONObject("body").getJSONArray("collabData").getJSONObject(0);
        assertEquals("{\"ugcID\":\"12\",\"receivers\":[{\"id\":7}]}", sent.toString());
        // One completed response: the note went out in a single request.
        assertEquals(1, replies.completed.size());
    }

    @Test
    public void theLastPageIsSavedForEachBookOfTheMultiCategoryListElseForTheBook() throws Exception {
        // With two books in the multi-category list, one save fires a request per book, 11 and 12.
        SDKManager.getInstance().setBookIdListForMultiCategory(Arrays.asList(11L, 12L));
        adapter.saveLastPageAccessed("4102", "token", 5001, replies);
        // Waiting for two responses makes sure both multi-category requests finished before the
        // list is cleared.
        replies.answer(1);
        SDKManager.getInstance().setBookIdListForMultiCategory(new ArrayList<>());
        adapter.saveLastPageAccessed("4102", "token", 5001, replies);
        List<Long> books = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            books.add(replies.echo(i).getJSONObject("body").getLong("bookID"));
        }
        // Sorted because replies can arrive in any order; 11 and 12 come from the first call, 5001
        // from the second.
        books.sort(null);
        assertEquals(Arrays.asList(11L, 12L, 5001L), books);
    }

    @Test
    public void ugcIsSentOnlyWhenThereIsSomething() throws Exception {
        // An empty note array and an empty setting value both send nothing and return false; only
        // the sepia setting is sent.
        assertFalse(adapter.backgroundSaveUGC(4102, "token", 5001, "note", "", true, new JSONArray(), replies));
        assertFalse(adapter.backgroundSaveUGC(4102, "token", 5001, "setting", "", false, null, replies));
        assertTrue(adapter.backgroundSaveUGC(4102, "token", 5001, "setting", "sepia", false, null, replies));
        replies.answer(0);
        // The fetch returns the value just saved, and exactly two responses arrive: the save and
        // the fetch.
        adapter.backgroundFetchUGC(4102, 5001, "token", "2024-05-01 10:00:00", "1", replies);
        assertEquals("sepia", ((GenericServiceResponse) replies.answer(1)).getJson().getJSONObject("data").getString("contentValue"));
        assertEquals(2, replies.completed.size());
    }

    @Test
    public void aTeacherAnnotationSendsTheTokenAsItsHeaderNotAsItsText() throws Exception {
        // The null argument is accepted; the echo shows the token in the usertoken header and a
        // body holding only annotationType.
        adapter.submitTeacherAnnotation(context, null, "token", 5001, 4102, "highlight", replies);
        assertEquals("token", replies.echo(0).getString("usertoken"));
        assertEquals("{\"annotationType\":\"highlight\"}", replies.echo(0).getJSONObject("body").toString());
    }

    @Test
    public void aMissingErrorReachesTheListenerAsNull() {
        // Called directly: both a ServiceResponse built with null and one wrapping a plain
        // GenericServiceResponse reach the listener as a null error.
        adapter.requestErrorOccured(new SoftReference<>(new ServiceResponse(null)), replies);
        adapter.requestErrorOccured(new SoftReference<>(new ServiceResponse(
                new GenericServiceResponse(Constants.SERVICETYPES.BOOK_LIST_REQUEST))), replies);
        assertEquals(Arrays.asList(null, null), replies.errors);
    }

    @Test
    public void theThreeArgumentConstructorMovesTheServerRootOfLaterCalls() throws Exception {
        // The new adapter is not kept; the test checks that the existing adapter's next call uses
        // the new root's path.
        new KitabooServiceAdapter(context, "CL-2207", "https://eu.reader-platform.example/EUServices/");
        adapter.fecthCollaborationData("token", 12, "note", "2024-05-01 10:00:00", replies);
        assertTrue(replies.echo(0).getString("path").startsWith("/EUServices/services/api/reader/collab/"));
    }
}
