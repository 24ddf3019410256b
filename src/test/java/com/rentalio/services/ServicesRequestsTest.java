/*
 * Robolectric tests that build each request object, send it through ServiceRequestManager with
 * StandIn.send to a content server started afresh on a loopback port before every test, and check
 * the fields of the response they cast answer.data to. A request that fails comes back with
 * completed false and carries a ServiceException, which has an error code and a map from field
 * name to code. Two cases wrap the context with StandIn.withBool so that one bool resource changes
 * which lookup the request uses. The last test points service.host at sockets that refuse, stay
 * silent or hang up, and checks the connection error codes that reach the request.
 */
package com.rentalio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.kitaboo.requests.EnhancedBookDetailInfoRequest;
import com.rentalio.services.kitaboo.requests.FetchDQBVisibility;
import com.rentalio.services.kitaboo.requests.FetchServiceURL;
import com.rentalio.services.kitaboo.requests.LoginServiceRequest;
import com.rentalio.services.kitaboo.requests.PaidISBNServiceRequest;
import com.rentalio.services.kitaboo.requests.TeacherISBNServiceRequest;
import com.rentalio.services.kitaboo.response.EnhancedSearchBookDetailInfoResponse;
import com.rentalio.services.kitaboo.response.FetchDQBVisibilityResponse;
import com.rentalio.services.kitaboo.response.FetchServiceURLResponse;
import com.rentalio.services.kitaboo.response.LoginResponse;
import com.rentalio.services.kitaboo.response.PaidISBNCodeServiceResponse;
import com.rentalio.services.kitaboo.response.TeacherISBNServiceResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import server.ContentServer;
import testsupport.StandIn;

/** The first commit's other services requests sent through ServiceRequestManager to the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesRequestsTest {

    /**
     * Robolectric's application context, handed both to ServiceRequestManager.getInstance and to
     * every request constructor.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void start() throws Exception {
        // StandIn.start loads the data file anew and sets service.host, so each test begins from
        // the same server data and undoes any pointAt from an earlier test.
        server = StandIn.start();
    }

    @After
    public void stop() {
        // The server is stopped after every test, so its port is not reused across tests.
        server.stop();
    }

    /**
     * Helper for the failure path: it fails the test if the manager reported completion, and
     * otherwise unwraps the ServiceException that the error response carries.
     */
    private static ServiceException error(StandIn.Answer answer) {
        assertFalse(answer.completed);
        return answer.data.getErrorMessage();
    }

    @Test
    public void teacherIsbnListByRefId() {
        // The list is looked up by its ref id; the test expects the title and the ISBNs in the
        // order the server lists them.
        StandIn.Answer answer = StandIn.send(context, new TeacherISBNServiceRequest(context, "TG-SCI-7", "t"));
        assertTrue(answer.completed);
        TeacherISBNServiceResponse list = (TeacherISBNServiceResponse) answer.data;
        assertTrue(list.isSuccess());
        assertEquals("Science Explorer 7", list.getTitle());
        assertEquals(Arrays.asList("9780199412049", "9780199412001"), list.getIsbnList());

        // An unknown ref id is expected to give an error with code 404, also recorded under the
        // refId field.
        ServiceException unknown = error(StandIn.send(context, new TeacherISBNServiceRequest(context, "TG-NONE", "t")));
        assertEquals(404, unknown.getErrorCode());
        assertEquals(Integer.valueOf(404), unknown.getInvalidFields().get("refId"));
    }

    @Test
    public void anIsbnOfATeacherListRedeemsAndAnyOtherIsRefused() {
        // A real sign-in comes first because redemption is sent with the user's token from the
        // login answer.
        StandIn.Answer signIn = StandIn.send(context, new LoginServiceRequest(context, "tara.mills@school.example", "Chalk&Slate7", "and-01", ""));
        String token = ((LoginResponse) signIn.data).getUserToken();

        // 9780199412049 is the first ISBN of the TG-SCI-7 list checked above, so redeeming it is
        // expected to succeed and echo the code.
        StandIn.Answer redeemed = StandIn.send(context, new PaidISBNServiceRequest(context, "9780199412049", token));
        assertTrue(redeemed.completed);
        PaidISBNCodeServiceResponse paid = (PaidISBNCodeServiceResponse) redeemed.data;
        assertTrue(paid.isSuccess());
        assertEquals("9780199412049", paid.getIsbncode());

        // 9780199412032 is not in that list, so the server is expected to answer 400 and mark the
        // isbn field with 400.
        ServiceException refused = error(StandIn.send(context, new PaidISBNServiceRequest(context, "9780199412032", token)));
        assertEquals(400, refused.getErrorCode());
        assertEquals(Integer.valueOf(400), refused.getInvalidFields().get("isbn"));
    }

    @Test
    public void serviceUrlsComeFromTheUsOrEuLookupAndTheRootEndsInDistributionServices() {
        // With the context's resources unchanged, the lookup is expected to give the cloud root
        // ending in DistributionServices, plus the microservices, download and encryption key
        // values.
        StandIn.Answer us = StandIn.send(context, new FetchServiceURL(context, "RK-5Q8T-2024"));
        assertTrue(us.completed);
        FetchServiceURLResponse usUrls = (FetchServiceURLResponse) us.data;
        assertEquals("https://cloud.reader-platform.example/DistributionServices/", usUrls.getBaseURL());
        assertEquals("https://microservices.reader-platform.example/", usUrls.getMicroServicesBaseURL());
        assertEquals("https://download.reader-platform.example/", usUrls.getDownloadURL());
        assertEquals("k7Rb2QmX9pLw", usUrls.getReaderEncryptionKey());

        // The wrapped context is used both to build and to send the request, so the request sees
        // is_eu_point_url as true and the lookup gives the EU root.
        Context eu = StandIn.withBool(context, com.rentalio.kitaboo.constants.R.bool.is_eu_point_url, true);
        StandIn.Answer euAnswer = StandIn.send(eu, new FetchServiceURL(eu, "RK-5Q8T-2024"));
        assertEquals("https://eu.reader-platform.example/DistributionServices/", ((FetchServiceURLResponse) euAnswer.data).getBaseURL());

        // For a key the server doesn't know, only a null payload is checked; completed is not
        // asserted.
        assertNull(StandIn.send(context, new FetchServiceURL(context, "RK-UNKNOWN")).data);
    }

    @Test
    public void dqbVisibilityOfAUser() {
        StandIn.Answer answer = StandIn.send(context, new FetchDQBVisibility(context, "4101"));
        assertTrue(answer.completed);
        FetchDQBVisibilityResponse visibility = (FetchDQBVisibilityResponse) answer.data;
        // The response code and both flags come back as strings, not as numbers or booleans.
        assertEquals("200", visibility.getResponseCode());
        assertEquals("true", visibility.getActivated());
        assertEquals("false", visibility.getAccessCodeUser());
    }

    @Test
    public void enhancedBookDetailsFromThePlainAndTheOupUrl() {
        StandIn.Answer plain = StandIn.send(context, new EnhancedBookDetailInfoRequest(5003L, "t", context, "and-01"));
        assertTrue(plain.completed);
        EnhancedSearchBookDetailInfoResponse details = (EnhancedSearchBookDetailInfoResponse) plain.data;
        assertEquals(5003, details.getBookID());
        // The book id is checked both at the top level and on the first book detail entry.
        assertEquals(5003, details.getBookDetailResponse().get(0).getBook().getId());

        // R here is com.rentalio.services.R, the class in this same package; setting is_Oup_client
        // makes the request use its other URL.
        Context oup = StandIn.withBool(context, R.bool.is_Oup_client, true);
        StandIn.Answer oupAnswer = StandIn.send(oup, new EnhancedBookDetailInfoRequest(5005L, "t", oup, "and-01"));
        assertEquals(5005, ((EnhancedSearchBookDetailInfoResponse) oupAnswer.data).getBookID());

        // An unknown book id is expected to fail with no payload at all, unlike the errors above,
        // which carry a ServiceException.
        StandIn.Answer unknown = StandIn.send(context, new EnhancedBookDetailInfoRequest(9999L, "t", context, "and-01"));
        assertFalse(unknown.completed);
        assertNull(unknown.data);
    }

    @Test
    public void connectionFailuresReachTheRequestAs1001_1002_1003() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Binding to port 0 gets a free port; closing the socket at once leaves nothing listening
        // there, so the connection is refused and 1001 is expected.
        ServerSocket refusing = new ServerSocket(0, 1, loopback);
        refusing.close();
        assertEquals(Integer.valueOf(1001), connectionError(refusing.getLocalPort()));

        // READ_TIMEOUT is a mutable static. It is lowered to 300 so that a server that accepts the
        // connection but never answers times out quickly, giving 1002. The finally block restores
        // it so later tests keep the usual timeout.
        int readTimeout = NewRestClient.READ_TIMEOUT;
        NewRestClient.READ_TIMEOUT = 300;
        try (ServerSocket silent = new ServerSocket(0, 5, loopback)) {
            assertEquals(Integer.valueOf(1002), connectionError(silent.getLocalPort()));
        } finally {
            NewRestClient.READ_TIMEOUT = readTimeout;
        }

        try (ServerSocket closing = new ServerSocket(0, 5, loopback)) {
            // Each connection is accepted and closed at once, so the client sees the line drop and
            // 1003 is expected. The loop ends when try-with-resources closes the socket and accept
            // throws.
            Thread hangUp = new Thread(() -> {
                try {
                    while (true) closing.accept().close();
                } catch (Exception ignored) {
                }
            });
            hangUp.start();
            assertEquals(Integer.valueOf(1003), connectionError(closing.getLocalPort()));
        }
    }

    private Integer connectionError(int port) {
        // Only service.host changes here; the next test's start points it back at a live server.
        StandIn.pointAt(port);
        ServiceException error = error(StandIn.send(context, new TeacherISBNServiceRequest(context, "TG-SCI-7", "t")));
        // Every connection failure is expected under the common error code 1, with the specific
        // cause under the connectionerror field.
        assertEquals(1, error.getErrorCode());
        return error.getInvalidFields().get("connectionerror");
    }
}
