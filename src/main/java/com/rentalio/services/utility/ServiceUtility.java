package com.rentalio.services.utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Helpers shared by the services requests.
 */
public class ServiceUtility {

    /**
     * The fields of an error body's "invalidFields" object: field name to error code.
     */
    public static HashMap<String, Integer> jsontoMap(JSONObject object) throws JSONException {
        HashMap<String, Integer> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.getInt(key));
        }
        return map;
    }
}
