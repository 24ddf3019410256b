/*
 * Builds a GET request to a fixed teacher-fetch URL that carries the user token and refId as
 * headers, and turns the JSON reply into a TeacherISBNServiceResponse holding a code, message,
 * title and list of instructor ISBNs. The client, request type and method are exposed through the
 * request interface. A reply body goes through fillData and a failure through fillError, and each
 * call replaces the response that getData returns. Success is judged only by a non-empty
 * responseMsg, never by responseCode.
 */
package com.rentalio.services.kitaboo.requests;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.TeacherISBNServiceResponse;
import com.rentalio.services.utility.ServiceUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherISBNServiceRequest implements IServiceRequest {
    /**
     * Created once in the constructor with the URL and both headers; nothing here changes it
     * later.
     */
    private NewRestClient _client = null;
    /**
     * Stays null until fillData or fillError runs, so getData returns null before either call.
     */
    private TeacherISBNServiceResponse _responseObj = null;

    public TeacherISBNServiceRequest(Context context, String refId, String usertoken) {
        this._client = new NewRestClient("https://service.example/tg/teacher/fetch", context);
        this._client.addHeader("usertoken", usertoken);
        this._client.addHeader("refId", refId);
    }

    @Override
    public NewRestClient getClient() {
        return this._client;
    }

    @Override
    public Constants.SERVICETYPES getRequestType() {
        return Constants.SERVICETYPES.TEACHER_ISBN_LIST_REQUEST;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public boolean isRequestSuccessful(String jsonString) {
        try {
            // A missing responseMsg key throws JSONException and gives false; {"responseMsg":""}
            // also gives false, while any non-empty text counts as success.
            return ! new JSONObject(jsonString).getString("responseMsg").isEmpty();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void fillData(String jsonString) {
        // The response is created before parsing, so if a key is missing the fields read before it
        // stay set and the later ones are skipped.
        this._responseObj = new TeacherISBNServiceResponse();
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            ArrayList<String> isbnlist = new ArrayList<>();
            this._responseObj.setResponseCode(jsonObj.getString("responseCode"));
            this._responseObj.setResponseMsg(jsonObj.getString("responseMsg"));
            this._responseObj.setTitle(jsonObj.getString("title"));
            // If instructorIsbnList is absent the exception skips both setIsbnList and setSuccess
            // below, leaving the list and success flag unset by this method.
            JSONArray jsonArray = jsonObj.getJSONArray("instructorIsbnList");
            for (int i = 0; i < jsonArray.length(); i++) {
                isbnlist.add(jsonArray.getString(i));
            }
            this._responseObj.setIsbnList(isbnlist);
            // Uses the same non-empty responseMsg test as isRequestSuccessful, so both methods
            // agree on success.
            this._responseObj.setSuccess(! jsonObj.getString("responseMsg").isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IServiceResponse getData() {
        return this._responseObj;
    }

    /**
     * errorResponse is either one of three exception names, matched ignoring case, or a JSON error
     * body. The names map to "connectionerror" codes 1001, 1002 and 1003.
     */
    @Override
    public void fillError(String errorResponse) {
        this._responseObj = new TeacherISBNServiceResponse();
        HashMap<String, Integer> hashMap;
        // The names are compared ignoring case, so "sockettimeoutexception" also yields code 1002
        // under the "connectionerror" key.
        if (errorResponse.equalsIgnoreCase("ConnectTimeoutException")) {
            this._responseObj.setSuccess(false);
            hashMap = new HashMap<>();
            hashMap.put("connectionerror", 1001);
            this._responseObj.setErrorMessage(new ServiceException(1, "SERVER_CONNECTIONEXCEPTION", getRequestType(), hashMap));
        } else if (errorResponse.equalsIgnoreCase("SocketTimeoutException")) {
            this._responseObj.setSuccess(false);
            hashMap = new HashMap<>();
            hashMap.put("connectionerror", 1002);
            this._responseObj.setErrorMessage(new ServiceException(1, "SERVER_SOCKETTIMEOUTEXCEPTION", getRequestType(), hashMap));
        } else if (errorResponse.equalsIgnoreCase("Exception")) {
            this._responseObj.setSuccess(false);
            hashMap = new HashMap<>();
            hashMap.put("connectionerror", 1003);
            this._responseObj.setErrorMessage(new ServiceException(1, "SERVER_UNKNOWNEXCEPTION", getRequestType(), hashMap));
        } else {
            // A string that is neither a known name nor valid JSON is swallowed, leaving a fresh
            // response with no error message and no success flag set here.
            try {
                JSONObject json = new JSONObject(errorResponse);
                this._responseObj.setSuccess(false);
                this._responseObj.setErrorMessage(getExeptionFromRespose(json));
            } catch (Exception e) {
            }
        }
    }

    private ServiceException getExeptionFromRespose(JSONObject jsonObj) {
        try {
            // invalidFields is required: without it the method returns null and the response
            // carries no error; responseMsg is optional and defaults to "".
            HashMap<String, Integer> invalidFields = ServiceUtility.jsontoMap(jsonObj.getJSONObject("invalidFields"));
            return new ServiceException(jsonObj.getInt("responseCode"), jsonObj.has("responseMsg") ? jsonObj.getString("responseMsg") : "", getRequestType(), invalidFields);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean canRedirect() {
        // Redirection is allowed, and updateRedirectionUrl below leaves the client's URL
        // unchanged.
        return true;
    }

    @Override
    public void updateRedirectionUrl() {
    }
}
