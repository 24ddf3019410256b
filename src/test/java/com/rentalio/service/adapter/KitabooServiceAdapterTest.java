package com.rentalio.service.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.database.DatabaseManager;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.datamodel.UserBookVO;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.BookListResponse;
import com.rentalio.services.kitaboo.response.ElasticSearchFetchBookByBookIdResponse;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;
import com.rentalio.services.kitaboo.response.LoginResponse;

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
    private final String root = ServiceConstants.SERVICE_SERVER_ROOT;
    private final String device = Utils.getDeviceId(context);
    private ContentServer server;
    private KitabooServiceAdapter adapter;

    /** Every answer a listener got: a response, or an error (possibly null). */
    static class Replies implements IServiceResponseListener, com.rentalio.services.listener.IServiceResponseListener {
        final List<IServiceResponse> completed = new ArrayList<>();
        final List<ServiceException> errors = new ArrayList<>();

        @Override
        public void requestCompleted(IServiceResponse response) {
            completed.add(response);
        }

        @Override
        public void requestErrorOccured(ServiceException exception) {
            errors.add(exception);
        }

        Replies await(int answers) {
            StandIn.idleUntil(() -> completed.size() + errors.size() >= answers);
            return this;
        }

        JSONObject json(int i) {
            return ((GenericServiceResponse) completed.get(i)).getJson();
        }
    }

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        KitabooServiceAPI.getObject().initialize(context, "CL-2207");
        adapter = KitabooServiceAPI.getObject().getServiceAdapter();
    }

    @After
    public void stop() {
        server.stop();
        ServiceConstants.SERVICE_SERVER_ROOT = root;
    }

    private String signIn(String user, String password) {
        Replies replies = new Replies();
        adapter.login(user, password, replies);
        return ((LoginResponse) replies.await(1).completed.get(0)).getUserToken();
    }

    @Test
    public void signInAnswersTheUserWithAToken() {
        Replies replies = new Replies();
        adapter.login("tara.mills@school.example", "Chalk&Slate7", replies);
        LoginResponse user = (LoginResponse) replies.await(1).completed.get(0);
        assertEquals(4101, user.getUserid());
        assertFalse(user.getUserToken().isEmpty());
    }

    @Test
    public void booksOfTheUserAndABookByIdComeAsUserBooks() {
        String token = signIn("tara.mills@school.example", "Chalk&Slate7");
        Replies replies = new Replies();
        adapter.fetchBookList(token, true, replies);
        BookListResponse shelf = (BookListResponse) replies.await(1).completed.get(0);
        assertEquals(Constants.SERVICETYPES.BOOK_LIST_REQUEST, shelf.getResponseRequestType());
        assertEquals(1, shelf.getBookList().size());
        assertEquals("9780199412001", ((UserBookVO) shelf.getBookList().get(0)).getBookISBN());

        adapter.elasticSearchFetchBookByBookIdRequest(5004, "BOOK", token, replies);
        ElasticSearchFetchBookByBookIdResponse found = (ElasticSearchFetchBookByBookIdResponse) replies.await(2).completed.get(1);
        assertEquals(Constants.SERVICETYPES.ELASTIC_SEARCH_FETCH_BOOK_REQUEST, found.getResponseRequestType());
        assertEquals(5004, found.getmBookArrayList().get(0).getBookID());
    }

    @Test
    public void sessionsAreListedAndOneIsDeletedForTheServicesListener() {
        Replies refused = new Replies();
        adapter.login("sam.ortiz@school.example", "Maple#Leaf3", refused);
        String token = refused.await(1).errors.get(0).getMessage();

        Replies replies = new Replies();
        adapter.fetchSessions(token, replies);
        List<FetchSessionServiceResponse.Session> sessions = ((FetchSessionServiceResponse) replies.await(1).completed.get(0)).getSessions();
        assertEquals("web-19C2", sessions.get(1).getDeviceId());
        assertEquals("WEB", sessions.get(1).getOsType());

        adapter.callDeleteSession("web-19C2", token, replies);
        assertTrue(replies.await(2).completed.get(1).isSuccess());
        adapter.fetchSessions(token, replies);
        assertEquals(1, ((FetchSessionServiceResponse) replies.await(3).completed.get(2)).getSessions().size());
    }

    @Test
    public void aPostSendsItsBodyToItsTemplatePath() throws Exception {
        Replies replies = new Replies();
        adapter.changePasswordOfUser("token-1", "Cedar9!", "Maple#Leaf3", "app.bundle", replies);
        JSONObject echo = replies.await(1).json(0);
        assertEquals("/DistributionServices/services/api/reader/user/" + device + "/ANDROID/changePassword", echo.getString("path"));
        assertEquals("Cedar9!", echo.getJSONObject("body").getString("newPassword"));
        assertEquals("Maple#Leaf3", echo.getJSONObject("body").getString("oldPassword"));
    }

    @Test
    public void aCallHandedAUrlGoesThere() throws Exception {
        Replies replies = new Replies();
        adapter.tocTimeIndexRequest("https://media.example/toc/time-index.json?book=7", replies);
        JSONObject echo = replies.await(1).json(0);
        assertEquals("GET", echo.getString("method"));
        assertEquals("/toc/time-index.json", echo.getString("path"));
        assertEquals("7", echo.getJSONObject("query").getString("book"));
    }

    @Test
    public void aCollaborationCallFetchesSinceTheGivenTime() throws Exception {
        Replies replies = new Replies();
        adapter.fecthCollaborationData("token-1", 12, "note", "2024-05-01 10:00:00", replies);
        JSONObject echo = replies.await(1).json(0);
        assertEquals("/DistributionServices/services/api/reader/collab/" + device + "/ANDROID/12/v3.9.4/fetchCollabData",
                echo.getString("path"));
        assertEquals("2024-05-01 10:00:00", echo.getJSONObject("query").getString("timestamp"));
    }

    @Test
    public void collaborationDataIsSentOnlyWithNotesAndWithoutReceiversOfNoId() throws Exception {
        Replies replies = new Replies();
        assertFalse(adapter.saveCollaborationData(5001, 4102, "token-1", replies));

        ContentValues note = new ContentValues();
        note.put("ugc_id", "12");
        note.put("user_id", 4102);
        note.put("book_id", 5001);
        note.put("receivers", "[{\"id\":0},{\"id\":7},{\"name\":\"class\"}]");
        DatabaseManager.getInstance(context).getWritableDatabase().insert("notes", null, note);
        assertTrue(adapter.saveCollaborationData(5001, 4102, "token-1", replies));
        JSONObject sent = replies.await(1).json(0).getJSONObject("body").getJSONArray("collabData").getJSONObject(0);
        assertEquals("12", sent.getString("ugcID"));
        assertEquals("[{\"id\":7}]", sent.getJSONArray("receivers").toString());
        assertEquals(1, replies.completed.size());
    }

    @Test
    public void theLastPageIsSavedForEachBookOfTheMultiCategoryListElseForTheBook() throws Exception {
        Replies replies = new Replies();
        SDKManager.getInstance().setBookIdListForMultiCategory(Arrays.asList(11L, 12L));
        adapter.saveLastPageAccessed("4102", "token-1", 5001, replies);
        replies.await(2);
        SDKManager.getInstance().setBookIdListForMultiCategory(new ArrayList<>());
        adapter.saveLastPageAccessed("4102", "token-1", 5001, replies);
        replies.await(3);
        List<Long> books = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            books.add(replies.json(i).getJSONObject("body").getLong("bookID"));
        }
        books.sort(null);
        assertEquals(Arrays.asList(11L, 12L, 5001L), books);
    }

    @Test
    public void ugcIsSentOnlyWhenThereIsSomething() throws Exception {
        Replies replies = new Replies();
        assertFalse(adapter.backgroundSaveUGC(4102, "token-1", 5001, "note", "", true, new JSONArray(), replies));
        assertFalse(adapter.backgroundSaveUGC(4102, "token-1", 5001, "setting", "", false, null, replies));
        assertTrue(adapter.backgroundSaveUGC(4102, "token-1", 5001, "setting", "sepia", false, null, replies));
        assertEquals("sepia", replies.await(1).json(0).getJSONObject("body").getString("contentValue"));
        assertEquals(1, replies.completed.size());
    }

    @Test
    public void aMissingErrorReachesTheListenerAsNull() {
        Replies replies = new Replies();
        adapter.requestErrorOccured(new SoftReference<>(new ServiceResponse(null)), replies);
        adapter.requestErrorOccured(new SoftReference<>(new ServiceResponse(
                new GenericServiceResponse(Constants.SERVICETYPES.BOOK_LIST_REQUEST))), replies);
        assertEquals(Arrays.asList(null, null), replies.errors);
    }

    @Test
    public void theServerRootOfTheThreeArgumentConstructorServesLaterCalls() throws Exception {
        new KitabooServiceAdapter(context, "CL-2207", "https://eu.reader-platform.example/EUServices/");
        assertEquals("https://eu.reader-platform.example/EUServices/", ServiceConstants.SERVICE_SERVER_ROOT);
        Replies replies = new Replies();
        adapter.resetPasswordOfUser("token-1", replies);
        assertEquals("/EUServices/services/api/reader/user/" + device + "/ANDROID/resetPassword",
                replies.await(1).json(0).getString("path"));
    }
}
