/*
 * Builds a POST that saves a user's reading session of one book: the constructor alone sets an
 * address from root with the session-history template and device id, a usertoken header, and a
 * JSON body naming user, client and book.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves the user's reading session of a book.
 */
public class SaveLastPageAccessedRequest extends BaseServiceRequest {

    public SaveLastPageAccessedRequest(Context context, String userId, String userToken, String deviceId, String clientId, long bookId) {
        super(context, root(ServiceConstants.SAVE_SESSION_HISTORY, deviceId),
                Constants.SERVICETYPES.SAVE_LAST_PAGE_ACCESSED_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        body(json("userID", userId, "clientID", clientId, "bookID", bookId));
    }
}
