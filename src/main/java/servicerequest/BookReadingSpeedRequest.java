/*
 * Builds a GET request for the user's reading speed in one book; unlike most requests here, it
 * sets no usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the user's reading speed in a book.
 */
public class BookReadingSpeedRequest extends BaseServiceRequest {

    public BookReadingSpeedRequest(Context context, long bookId, String deviceId, String userId) {
        // The template takes deviceId, userId and bookId in that order; the constructor's
        // parameter order differs.
        super(context, root(ServiceConstants.SERVICE_BOOK_READING_SPEED, deviceId, userId, bookId),
                Constants.SERVICETYPES.BOOK_READING_SPEED_REQUEST, RequestMethod.GET);
    }
}
