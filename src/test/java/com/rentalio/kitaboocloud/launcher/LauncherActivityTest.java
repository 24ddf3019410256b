/*
 * Exercises LauncherActivity against a local content server started before each test and stopped
 * after it. The launcher first looks up service endpoints, which rewrites the static roots in
 * ServiceConstants, so the @After hook restores them; launch() waits until the sign-in button is
 * enabled. Helpers fill the fields and click sign in, wait for the next started activity or the
 * message text, and for the device-limit account open the session list and confirm a device
 * sign-out. Tests cover sign-in, a failed lookup, wrong password, unreachable server, empty
 * fields, session deletion online and offline, an expired token and row formatting.
 */
package com.rentalio.kitaboocloud.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.adapters.ManageDeviceAdapter;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfActivity;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse.Session;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import constants.ServiceConstants;
import server.ContentServer;
import testsupport.StandIn;

/** The app's start: the launcher activity against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before any launcher runs, so stop() can put back roots
     * a lookup replaced; the fields are static, so a change would otherwise reach later tests.
     */
    private final String root = ServiceConstants.SERVICE_SERVER_ROOT;
    private final String microRoot = ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE;
    /**
     * Reassigned by the expired-token test, so stop() stops whichever server is current.
     */
    private ContentServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
        ServiceConstants.SERVICE_SERVER_ROOT = root;
        ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE = microRoot;
    }

    /** The launcher, once its endpoint lookup has answered (the sign-in button is enabled then). */
    private LauncherActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StandIn.idleUntil(launcher.findViewById(R.id.sign_in_button)::isEnabled);
        return launcher;
    }

    private static void signIn(LauncherActivity launcher, String userName, String password) {
        ((TextView) launcher.findViewById(R.id.user_name)).setText(userName);
        ((TextView) launcher.findViewById(R.id.password)).setText(password);
        // Does not wait: each caller waits for the outcome it expects.
        launcher.findViewById(R.id.sign_in_button).performClick();
    }

    private static Intent nextStarted(LauncherActivity launcher) {
        // Polling with peek leaves the intent queued, so getNextStartedActivity can then take it.
        StandIn.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static String message(LauncherActivity launcher) {
        return ((TextView) launcher.findViewById(R.id.sign_in_message)).getText().toString();
    }

    /** Sam is at the device limit: signing in lists his two device sessions. */
    private static RecyclerView sessionsOfSam(LauncherActivity launcher) {
        signIn(launcher, "sam.ortiz@school.example", "Maple#Leaf3");
        RecyclerView list = launcher.findViewById(R.id.device_session_list);
        // Both sessions are bound once the list has two children; reading rows earlier would find
        // none.
        StandIn.idleUntil(() -> list.getChildCount() == 2);
        return list;
    }

    /** Taps a session row and confirms signing that device out. */
    private static void signOutDevice(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // The positive button of the latest dialog is the confirmation; idleMainLooper then runs
        // what that click posted to the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInLooksUpTheEndpointsThenOpensTheBookshelfWithTheStoredUser() {
        LauncherActivity launcher = launch();
        // The lookup answer replaces both static roots and sets the reader key, all before any
        // sign-in.
        assertEquals("https://cloud.reader-platform.example/DistributionServices/", ServiceConstants.SERVICE_SERVER_ROOT);
        assertEquals("https://microservices.reader-platform.example/", ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE);
        assertEquals("k7Rb2QmX9pLw", ReflectionHelpers.getStaticField(ReaderActivity.class, "readerEncryptionKey"));

        signIn(launcher, "tara.mills@school.example", "Chalk&Slate7");
        // Sign-in starts BookShelfActivity and finishes the launcher; the user is then held both
        // by UserController and in the database as the signed-in user, with the same local id.
        assertEquals(BookShelfActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        UserVO user = UserController.getInstance(context).getUserVO();
        UserVO stored = DBController.getInstance(context).getManager().getSignedInUser();
        assertEquals(4101, stored.getUserServerID());
        assertEquals(stored.getUserID(), user.getUserID());
        assertEquals("Tara", user.getFirstName());
        assertEquals("TEACHER", user.getRoleName());
        assertEquals("CL-2207", user.getClientID());
        // 36 characters of hex digits and hyphens, the text form of a UUID.
        assertTrue(user.getToken().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void aFailedEndpointLookupKeepsTheBuiltInRoots() {
        // Stopping the server before launch makes the lookup fail; the server root falls back to
        // R.string.server_root and the microservice root keeps its saved value, and the button
        // still becomes enabled or launch() would not return.
        server.stop();
        launch();
        assertEquals(context.getString(R.string.server_root), ServiceConstants.SERVICE_SERVER_ROOT);
        assertEquals(microRoot, ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LauncherActivity launcher = launch();
        signIn(launcher, "tara.mills@school.example", "chalk");
        // The message is filled in after the reply arrives, so the test waits for non-empty text
        // before comparing.
        StandIn.idleUntil(() -> !message(launcher).isEmpty());
        assertEquals("Invalid user name or password", message(launcher));
    }

    @Test
    public void anUnreachableServerShowsTheNetworkMessage() {
        LauncherActivity launcher = launch();
        // Stopped after launch, so the lookup has already succeeded and only the login request
        // cannot connect.
        server.stop();
        signIn(launcher, "tara.mills@school.example", "Chalk&Slate7");
        StandIn.idleUntil(() -> !message(launcher).isEmpty());
        assertEquals(context.getString(R.string.network_not_available_msg), message(launcher));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LauncherActivity launcher = launch();
        signIn(launcher, "tara.mills@school.example", "");
        // Checked without waiting, since the empty-field check runs on the click itself.
        assertEquals(context.getString(R.string.sign_in_fields_empty), message(launcher));
        // LoginServiceRequest logs the device id when it is built: none was
        assertTrue(ShadowLog.getLogsForTag("ManageToken uuId").isEmpty());
    }

    @Test
    public void theDeviceLimitListsTheSessionsAndDeletingOneLetsSignInThrough() {
        LauncherActivity launcher = launch();
        RecyclerView list = sessionsOfSam(launcher);
        // At the limit sign-in does not go through; the message and the session rows appear
        // instead, the first row being the iOS device.
        assertEquals("You are signed in on 2 devices, the most allowed. Sign out of one to continue.", message(launcher));
        assertEquals("iOS", ((TextView) list.getChildAt(0).findViewById(R.id.LogindeviceName)).getText().toString());

        // Deleting a session retries sign-in: the bookshelf starts, the list shrinks to one row
        // and the current user has server id 4102.
        signOutDevice(list, 0);
        assertEquals(BookShelfActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(4102, UserController.getInstance(context).getUserVO().getUserServerID());
    }

    @Test
    public void offlineTheDeleteShowsTheToastAndTheSessionStays() {
        LauncherActivity launcher = launch();
        RecyclerView list = sessionsOfSam(launcher);
        // A null active network makes the app treat the device as offline, so the delete is
        // refused with a toast and both rows remain.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        signOutDevice(list, 1);
        assertEquals(context.getString(R.string.network_not_available_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTokenNoLongerValidShowsSessionExpiredAndOkSignsOutAndRestartsTheLauncher() throws Exception {
        // Sam was signed in on this device before; his session for it was removed elsewhere
        UserVO earlier = new UserVO();
        earlier.setUserServerID(4102);
        // Stored before launch so the database already has a user with server id 4102 when the
        // expired reply triggers sign-out.
        DBController.getInstance(context).getManager().insertUser(earlier);
        LauncherActivity launcher = launch();
        RecyclerView list = sessionsOfSam(launcher);
        server.stop();
        // A new server discards the tokens issued so far, so the delete gets the session-expired
        // reply.
        server = StandIn.start(); // a server that does not know the token

        signOutDevice(list, 0);
        String expiredMessage = context.getString(R.string.alert_session_expired);
        // The latest dialog is the confirmation until the expired one replaces it; String.valueOf
        // turns a null message into text so the comparison cannot throw.
        StandIn.idleUntil(() -> expiredMessage.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        // OK clears the signed-in user from the database and starts a fresh launcher with
        // FLAG_ACTIVITY_CLEAR_TASK, dropping the old task.
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(DBController.getInstance(context).getManager().getSignedInUser());
        Intent restart = nextStarted(launcher);
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aRowShowsTheUtcTimeInTheGivenLocaleAndToleratesAnUnparsableDate() throws Exception {
        // Saved so the finally block can restore the JVM-wide default zone for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The locale in myPrefs drives the row layout, which the gravity check expects to be
        // Gravity.END, while the date text uses the Locale.GERMAN passed to the adapter.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("locale", "ar").commit();
        try {
            // The second session has no osType and a date that cannot be parsed; its row shows the
            // text null for both rather than failing.
            ManageDeviceAdapter adapter = new ManageDeviceAdapter(context, Arrays.asList(
                    new Session(new JSONObject("{\"deviceId\":\"d1\",\"osType\":\"iOS\",\"registertDate\":\"2024-05-02 07:45:10\"}")),
                    new Session(new JSONObject("{\"deviceId\":\"d2\",\"registertDate\":\"yesterday\"}"))), Locale.GERMAN);
            RecyclerView parent = new RecyclerView(context);
            parent.setLayoutManager(new LinearLayoutManager(context));
            // Two entries per row: device name, then login-time text.
            String[] shown = new String[4];
            for (int row = 0; row < 2; row++) {
                // Built and bound by hand, outside any layout pass, to read each row's texts
                // directly.
                ManageDeviceAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(holder, row);
                TextView name = holder.itemView.findViewById(R.id.LogindeviceName);
                assertEquals(Gravity.END, name.getGravity() & Gravity.END);
                shown[2 * row] = name.getText().toString();
                shown[2 * row + 1] = ((TextView) holder.itemView.findViewById(R.id.deviceLoginTime)).getText().toString();
            }
            // 07:45:10 UTC shifted by the +5:30 offset of Asia/Kolkata is 13:15, shown as 01:15
            // PM; the month name Mai comes from the German locale.
            assertEquals(Arrays.asList("iOS", "Last Active on Mai 02, 2024, 01:15 PM", "null", "Last Active on null"),
                    Arrays.asList(shown));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
