/*
 * Runs the sign-in screen. onCreate sets up the service API with the app's client id and server
 * root, then starts the endpoint lookup. The sign-in button's enabled state also records whether
 * that lookup has answered, and requestErrorOccured relies on it. A successful login stores the
 * user and opens the bookshelf. A login refused with an error code leads to fetching the user's
 * device sessions, and deleting one removes it from the list and retries signIn with the fields as
 * they stand.
 */
package com.rentalio.kitaboocloud.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.abstracts.BaseActivity;
import com.rentalio.kitaboocloud.adapters.ManageDeviceAdapter;
import com.rentalio.kitaboocloud.bookshelf_5_0.BookShelfActivity;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.kitaboocloud.datamodel.UserVO;
import com.rentalio.kitaboocloud.kitaboosdkrenderer.ReaderActivity;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.FetchServiceURLResponse;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;
import com.rentalio.services.kitaboo.response.LoginResponse;

import java.util.List;

import constants.ServiceConstants;

/**
 * The app's start: looks up the service endpoints of the app's reader key, then signs the user in
 * and opens the bookshelf. A sign-in refused for too many devices lists the user's device
 * sessions (ManageDeviceAdapter); one signed out, it signs in again. Every service answer, of
 * either listener kind, comes to requestCompleted or requestErrorOccured.
 */
public class LauncherActivity extends BaseActivity implements com.rentalio.services.listener.IServiceResponseListener,
        com.rentalio.service.Interface.IServiceResponseListener {

    private EditText userNameField;
    private EditText passwordField;
    private Button signInButton;
    private TextView messageView;
    private RecyclerView sessionListView;
    private List<FetchSessionServiceResponse.Session> sessions;
    private ManageDeviceAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        userNameField = findViewById(R.id.user_name);
        passwordField = findViewById(R.id.password);
        signInButton = findViewById(R.id.sign_in_button);
        messageView = findViewById(R.id.sign_in_message);
        sessionListView = findViewById(R.id.device_session_list);
        sessionListView.setLayoutManager(new LinearLayoutManager(this));
        signInButton.setOnClickListener(v -> signIn());

        // Refreshes UserController from the database before any service call is made.
        UserController.getInstance(this).readUser();
        KitabooServiceAPI.getObject().initialize(getApplicationContext(), getString(R.string.client_id), getString(R.string.server_root));
        // sign-in waits for the endpoint lookup (the button is enabled by its answer)
        KitabooServiceAPI.getObject().getServiceAdapter().fetchServiceURL(getString(R.string.reader_key), this);
    }

    private void signIn() {
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        String userName = userNameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (userName.isEmpty() || password.isEmpty()) {
            messageView.setText(R.string.sign_in_fields_empty);
            return;
        }
        // Clears any earlier error before the new attempt.
        messageView.setText("");
        KitabooServiceAPI.getObject().getServiceAdapter().login(userName, password, this);
    }

    @Override
    public void requestCompleted(IServiceResponse response) {
        switch (response.getResponseRequestType()) {
            case FETCH_SERVICE_URL_HENI:
                FetchServiceURLResponse urls = (FetchServiceURLResponse) response;
                // Both roots are replaced together or not at all, so a partial answer never pairs
                // a new base URL with an old microservice URL.
                if (urls.getBaseURL() != null && urls.getMicroServicesBaseURL() != null) {
                    ServiceConstants.SERVICE_SERVER_ROOT = urls.getBaseURL();
                    ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE = urls.getMicroServicesBaseURL();
                }
                if (urls.getReaderEncryptionKey() != null) {
                    ReaderActivity.setReaderEncryptionKey(urls.getReaderEncryptionKey());
                }
                // Once enabled, the button tells requestErrorOccured that later errors come from
                // sign-in or sessions, not from the lookup.
                signInButton.setEnabled(true);
                break;
            case LOGINREQUEST:
                // The user is stored before the shelf starts, and finish() takes this screen off
                // the back stack.
                storeUser((LoginResponse) response);
                startActivity(new Intent(this, BookShelfActivity.class));
                finish();
                break;
            case FETCH_SESSION_REQUEST:
                sessions = ((FetchSessionServiceResponse) response).getSessions();
                deviceAdapter = new ManageDeviceAdapter(this, sessions, null);
                sessionListView.setAdapter(deviceAdapter);
                break;
            case DELETE_SESSION_REQUEST:
                // The deleted device's id comes from the answer's JSON. Every matching session is
                // dropped from the shown list, and then signIn retries with the current fields.
                String deviceId = ((GenericServiceResponse) response).getJson().optString("deviceId");
                sessions.removeIf(session -> session.getDeviceId().equals(deviceId));
                deviceAdapter.notifyDataSetChanged();
                signIn();
                break;
            default:
                break;
        }
    }

    /** Stores the signed-in user in the database, from where UserController reads it. */
    private void storeUser(LoginResponse login) {
        // Both ids take the login's user id, and the district is never set here, so it stays at
        // its default.
        UserVO user = new UserVO();
        user.setUserID(login.getUserid());
        user.setUserServerID(login.getUserid());
        user.setUserName(login.getUserName());
        user.setFirstName(login.getFirstName());
        user.setLastName(login.getLastName());
        user.setToken(login.getUserToken());
        user.setClientID(login.getClientID());
        user.setRoleName(login.getRoleName());
        DBController.getInstance(this).getManager().insertUser(user);
        // Re-reads, so the UserController singleton holds the user just stored, with its token,
        // for the shelf.
        UserController.getInstance(this).readUser();
    }

    @Override
    public void requestErrorOccured(ServiceException exception) {
        // While the button is still disabled only the endpoint lookup can be pending, so any error
        // at that point is treated as that lookup's failure.
        if (!signInButton.isEnabled()) {
            // the endpoint lookup failed: the built-in service roots stay
            signInButton.setEnabled(true);
        } else if (exception == null) {
            // A null exception carries no fields to inspect, so a general failure message is shown
            // instead.
            messageView.setText(R.string.sign_in_failed);
        } else if (exception.getRequestType() == Constants.SERVICETYPES.LOGINREQUEST
                && exception.getInvalidFields().containsKey("Error code")) {
            // too many devices: the refusal carries a token that may list and delete the sessions
            messageView.setText(getString(R.string.device_limit_reached, exception.getInvalidFields().get("Error code")));
            // The refusal token replaces the token of the in-memory user only, since nothing is
            // written to the database here.
            UserController.getInstance(this).getUserVO().setToken(exception.getMessage());
            KitabooServiceAPI.getObject().getServiceAdapter().fetchSessions(exception.getMessage(), this);
        } else if (exception.getRequestType() == Constants.SERVICETYPES.DELETE_SESSION_REQUEST
                && exception.getInvalidFields().containsKey("usertoken")) {
            // the token is no longer valid
            deviceAdapter.showSessionExpiredAlert();
        } else if (exception.getInvalidFields().containsKey("connectionerror")) {
            // no answer from the server (connection refused, timeout or another failure)
            messageView.setText(R.string.network_not_available_msg);
        } else {
            // Any other failure shows the exception's own message.
            messageView.setText(exception.getMessage());
        }
    }
}
