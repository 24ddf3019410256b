/*
 * Robolectric tests of LoginServiceRequest against the content server that StandIn starts before
 * each test. They cover a sign-in with a right and a wrong password, a refusal of a device past
 * the account's limit, and a redirect that changes the shared service root. Because the redirect
 * writes to the static ServiceConstants.SERVICE_SERVER_ROOT, the value is saved when the test
 * object is built and restored after every test.
 */
package com.rentalio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.kitaboo.requests.LoginServiceRequest;
import com.rentalio.services.kitaboo.response.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import constants.ServiceConstants;
import server.ContentServer;
import testsupport.StandIn;

/** LoginServiceRequest sent through ServiceRequestManager to the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The root is captured before any test runs, so stop can put it back after the redirect test
     * changes it.
     */
    private final String root = ServiceConstants.SERVICE_SERVER_ROOT;
    private ContentServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
        // The root is restored after the server stops, so later tests resolve against the original
        // root again.
        ServiceConstants.SERVICE_SERVER_ROOT = root;
    }

    private StandIn.Answer signIn(String user, String password, String device) {
        // Every sign-in passes the same client id, which the successful answer is expected to echo
        // back in getClientID.
        return StandIn.send(context, new LoginServiceRequest(context, user, password, device, "CL-2207"));
    }

    @Test
    public void signInWithTheRightPasswordGivesTheUserAndWithAWrongOneTheServersError() {
        StandIn.Answer ok = signIn("tara.mills@school.example", "Chalk&Slate7", "and-01");
        assertTrue(ok.completed);
        LoginResponse user = (LoginResponse) ok.data;
        assertTrue(user.isSuccess());
        assertEquals(4101, user.getUserid());
        assertEquals("Tara", user.getFirstName());
        assertEquals("Mills", user.getLastName());
        assertEquals("tara.mills@school.example", user.getEmailID());
        assertEquals("TEACHER", user.getRoleName());
        assertEquals("CL-2207", user.getClientID());
        assertFalse(user.getUserToken().isEmpty());

        // A wrong password is expected to give 401 with the server's message and the password
        // field marked 401.
        StandIn.Answer wrong = signIn("tara.mills@school.example", "chalk", "and-01");
        assertFalse(wrong.completed);
        ServiceException error = wrong.data.getErrorMessage();
        assertEquals(401, error.getErrorCode());
        assertEquals("Invalid user name or password", error.getMessage());
        assertEquals(Integer.valueOf(401), error.getInvalidFields().get("password"));
    }

    @Test
    public void aKnownDeviceSignsInButANewOnePastTheLimitIsRefusedWithAToken() {
        // The account already knows this device, so signing in from it succeeds.
        assertTrue(signIn("sam.ortiz@school.example", "Maple#Leaf3", "ios-7F3A").completed);

        // A device the account hasn't seen, once it is past the limit, is refused with 403 and the
        // field "Error code" set to 2.
        StandIn.Answer refused = signIn("sam.ortiz@school.example", "Maple#Leaf3", "and-02");
        assertFalse(refused.completed);
        ServiceException error = refused.data.getErrorMessage();
        assertEquals(403, error.getErrorCode());
        assertEquals(Integer.valueOf(2), error.getInvalidFields().get("Error code"));
        // The message is expected to be 36 characters of lowercase hex digits and hyphens, the
        // length of a UUID in text form.
        assertTrue(error.getMessage().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void aRedirectAnswerMovesTheServiceRootAndSignsInThere() {
        // The third account's sign-in is expected to complete only after the redirect, with the
        // user id from the new root.
        StandIn.Answer answer = signIn("lena.berg@school.example", "Fjord!Light9", "and-03");
        assertTrue(answer.completed);
        assertEquals(4103, ((LoginResponse) answer.data).getUserid());
        // The redirect leaves the new root in the static field, which is why stop restores it.
        assertEquals("https://eu.reader-platform.example/EUServices/DistributionServices/", ServiceConstants.SERVICE_SERVER_ROOT);
    }
}
