/*
 * Test helpers shared by the request tests. start runs the content server on a free loopback port
 * and points the service.host system property at it, and pointAt can aim that property at any
 * other port. send passes a request to ServiceRequestManager with a callback that fills an Answer,
 * then idles Robolectric's main looper until one of the callback's two methods has run. signIn
 * builds on send to store the signed-in user through DBController and read it back through
 * UserController. withBool wraps a context so that one bool resource reads as a chosen value.
 */
package testsupport;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.requests.LoginServiceRequest;
import com.rentalio.services.kitaboo.response.LoginResponse;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import constants.ServiceConstants;
import server.ContentServer;
import serviceapi.ServiceAdapterCallback;
import serviceapi.ServiceResponse;
import servicemanager.ServiceRequestManager;

/** Test support: the content stand-in on a free port, sending a request through the manager, signing in. */
public final class StandIn {

    /** Starts the stand-in with fresh data and points service.host at it. */
    public static ContentServer start() throws Exception {
        // Port 0 lets the system pick a free port. The data file is read again on every start, and
        // its path is relative to the working directory.
        ContentServer server = ContentServer.start(0, new File("stubs/server/data.json"));
        pointAt(server.getPort());
        return server;
    }

    public static void pointAt(int port) {
        // The numeric loopback address is used, so the host name never has to be resolved.
        System.setProperty("service.host", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
    }

    /** How the manager answered a request. */
    public static class Answer {
        /**
         * Set to true only by requestCompleted; on the error path it stays false, and data holds
         * the error response.
         */
        public boolean completed;
        public IServiceResponse data;
    }

    /** Sends the request through ServiceRequestManager and waits (main looper idled) for its answer. */
    public static Answer send(Context context, IServiceRequest request) {
        Answer answer = new Answer();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still needs to set the flag.
        boolean[] done = {false};
        ServiceRequestManager.getInstance(context).sendRequest(request, new ServiceAdapterCallback() {
            @Override
            public void requestCompleted(SoftReference<ServiceResponse> response, IServiceResponseListener listener) {
                answer.completed = true;
                answer.data = response.get().getData();
                done[0] = true;
            }

            @Override
            public void requestErrorOccured(SoftReference<ServiceResponse> response, IServiceResponseListener listener) {
                answer.data = response.get().getData();
                done[0] = true;
            }
        }, null);
        // The main looper is idled so that callbacks posted to it can run; without it, send would
        // wait out the full 20 seconds and fail.
        idleUntil(() -> done[0]);
        return answer;
    }

    /** Signs the user in as the launcher does: the server's answer, stored through DBController. */
    public static UserVO signIn(Context context, String userName, String password) {
        // The API is initialized with the current service root before the login is sent.
        KitabooServiceAPI.getObject().initialize(context, "CL-2207", ServiceConstants.SERVICE_SERVER_ROOT);
        // The payload is cast straight to LoginResponse, so a refused sign-in gives a different
        // type or null here.
        LoginResponse login = (LoginResponse) send(context, new LoginServiceRequest(context, userName, password, "and-77", "CL-2207")).data;
        UserVO signedIn = new UserVO();
        // The server's user id is used for both the local and the server id.
        signedIn.setUserID(login.getUserid());
        signedIn.setUserServerID(login.getUserid());
        signedIn.setToken(login.getUserToken());
        DBController.getInstance(context).getManager().insertUser(signedIn);
        // The user is read back through UserController, so the returned object is the one that
        // controller holds after the insert.
        UserController.getInstance(context).readUser();
        return UserController.getInstance(context).getUserVO();
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is checked before each idle, so a condition that never becomes true ends in
        // an AssertionError after about 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets work on other threads, such as the HTTP call, move forward
                // between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The context with one bool resource set to the given value. */
    public static Context withBool(Context base, int id, boolean value) {
        Resources res = base.getResources();
        // The copy shares the original's assets, metrics and configuration and overrides only
        // getBoolean, so every other id and every other kind of lookup still reads the real
        // values.
        Resources changed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public boolean getBoolean(int which) {
                return which == id ? value : super.getBoolean(which);
            }
        };
        // Only getResources is overridden. Code that reaches resources through
        // getApplicationContext gets the base application's original resources, not the changed
        // ones.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return changed;
            }
        };
    }
}
