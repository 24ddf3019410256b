/*
 * Builds a GET request for the folio of one book that the user read last, and authenticates it
 * with the usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the folio of a book the user read last.
 */
public class BookLastVisitedFolioRequest extends BaseServiceRequest {

    public BookLastVisitedFolioRequest(Context context, String userToken, String deviceId, long bookId) {
        // root() fills the template with deviceId and then bookId, in that order, and puts
        // SERVICE_SERVER_ROOT in front.
        super(context, root(ServiceConstants.SERVICE_BOOK_LAST_VISITED_FOLIO, deviceId, bookId),
                Constants.SERVICETYPES.BOOK_LAST_VISITED_FOLIO_REQUEST, RequestMethod.GET);
        // header() skips a null value, so a null token sends the request with no usertoken header.
        header("usertoken", userToken);
    }
}
