/*
 * Builds a GET request for the user's favourite books, with the user token and the user id sent as
 * headers.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the user's favourite books.
 */
public class FavouriteBookListRequest extends BaseServiceRequest {

    public FavouriteBookListRequest(Context context, String deviceId, String userId, String userToken) {
        // Only deviceId fills the template; the user id goes in a header instead.
        super(context, root(ServiceConstants.SERVICE_FAVOURITE_BOOKLIST, deviceId),
                Constants.SERVICETYPES.FAVOURITE_BOOK_LIST_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        header("userID", userId);
    }
}
