package com.rentalio.service.request;

import org.json.JSONObject;

/**
 * The bookshelf state to save, with the token of its user.
 */
public class BookShelfStateRequestModel {

    private final String userToken;
    private final JSONObject stateData;

    public BookShelfStateRequestModel(String userToken, JSONObject stateData) {
        this.userToken = userToken;
        this.stateData = stateData;
    }

    public String getUserToken() {
        return userToken;
    }

    public JSONObject getStateData() {
        return stateData;
    }
}
