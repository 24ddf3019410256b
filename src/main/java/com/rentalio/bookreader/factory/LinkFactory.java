package com.rentalio.bookreader.factory;

/**
 * Reads link settings from a link's "key:value;key:value" properties string.
 */
public class LinkFactory {

    /**
     * The activityType value, or "" when the properties name none.
     */
    public static String getActivityType(String properties) {
        for (String property : properties.split(";")) {
            if (property.startsWith("activityType:")) {
                return property.substring("activityType:".length());
            }
        }
        return "";
    }
}
