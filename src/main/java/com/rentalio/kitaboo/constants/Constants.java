package com.rentalio.kitaboo.constants;

/**
 * App-wide constants of the services layer.
 */
public class Constants {

    public static boolean IS_DEBUG_ENABLED = false;

    /**
     * The type of each service request, carried by its response and its errors.
     */
    public enum SERVICETYPES {
        LOGINREQUEST,
        PAID_ISBNCODE_REQUEST,
        TEACHER_ISBN_LIST_REQUEST,
        ENHANCED_BOOK_DETAILS_SERVICE_REQUEST,
        OUP_DQB_EMAIL_VALIDATION,
        FETCH_SERVICE_URL_HENI,
        ELASTIC_SEARCH_FETCH_BOOK_REQUEST
    }
}
