/*
 * Reads the "sessions" array of a fetch-session answer into Session objects when its JSON is set,
 * after the base class stores the JSON; the base class also keeps the success flag and error.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's signed-in devices, {"sessions":[{"deviceId","osType","registertDate"}, ...]}.
 */
public class FetchSessionServiceResponse extends GenericServiceResponse {

    /**
     * Created once and only appended to, so it is never null and each setJson call adds its
     * sessions after any already read.
     */
    private final List<Session> sessions = new ArrayList<>();

    public FetchSessionServiceResponse() {
        super(Constants.SERVICETYPES.FETCH_SESSION_REQUEST);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        JSONArray array = json.optJSONArray("sessions");
        // A missing "sessions" array leaves the list empty; an entry that is not an object throws
        // JSONException, keeping the sessions added before it.
        for (int i = 0; array != null && i < array.length(); i++) {
            sessions.add(new Session(array.getJSONObject(i)));
        }
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public static class Session {

        private final String deviceId;
        private final String osType;
        private final String registertDate;

        public Session(JSONObject session) {
            deviceId = session.optString("deviceId");
            // Only osType falls back to null when the key is absent; deviceId and registertDate
            // fall back to an empty string.
            osType = session.optString("osType", null);
            registertDate = session.optString("registertDate");
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getOsType() {
            return osType;
        }

        /** "yyyy-MM-dd HH:mm:ss", UTC. */
        public String getRegistertDate() {
            return registertDate;
        }
    }
}
