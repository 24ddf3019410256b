/*
 * Builds a GET for access to one book, its path made from the content-server entry and the book
 * id.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Asks the content server for access to a book.
 */
public class AuthContentServerRequest extends BaseServiceRequest {

    public AuthContentServerRequest(Context context, long bookId, String bearerToken) {
        super(context, microservice(ServiceConstants.SERVICE_AUTH_CONTENT_SERVER, bookId),
                Constants.SERVICETYPES.AUTH_CONTENT_SERVER_REQUEST, RequestMethod.GET);
        // Sent as a standard Bearer authorization header, so the caller passes the bare token;
        // this line adds the "Bearer " prefix.
        header("Authorization", "Bearer " + bearerToken);
    }
}
