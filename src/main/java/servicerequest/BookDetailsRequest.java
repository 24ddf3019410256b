/*
 * Builds a GET request for the details of one book and sends the user token as a header; the
 * answer stays the plain GenericServiceResponse made by the base class.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the details of one book.
 */
public class BookDetailsRequest extends BaseServiceRequest {

    public BookDetailsRequest(Context context, String userToken, String deviceId, long bookId) {
        // The template is formatted with deviceId and then bookId and becomes the whole URL,
        // without the SERVICE_SERVER_ROOT prefix that root() would add.
        super(context, String.format(ServiceConstants.BOOK_DETAIL_SERVICE_ENHANCED_SEARCH, deviceId, bookId),
                Constants.SERVICETYPES.BOOK_DETAILS_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }
}
