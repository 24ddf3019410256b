/*
 * Builds a GET for the SCORM data of one book: device, user, book and authCustomUsermapID fill the
 * address, and the product id travels as a productID header; no user token is attached.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the user's SCORM data of a book.
 */
public class UserScormFetchListRequest extends BaseServiceRequest {

    public UserScormFetchListRequest(String bookID, Context context, String deviceId, long userId, String authCustomUsermapID, long productId) {
        super(context, root(ServiceConstants.SERVICE_SCORM_FETCH, deviceId, userId, bookID, authCustomUsermapID),
                Constants.SERVICETYPES.USER_SCORM_FETCH_LIST_REQUEST, RequestMethod.GET);
        header("productID", productId);
    }
}
