/*
 * Builds a POST request for the recently viewed books among the given ids, with the user token as
 * a header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the books of the given ids the user viewed recently.
 */
public class RecentlyViewedBooksRequest extends BaseServiceRequest {

    public RecentlyViewedBooksRequest(Context context, String deviceId, String contentIds, String userToken) {
        // Only deviceId fills the template.
        super(context, root(ServiceConstants.SERVICE_RECENTLY_VIEWED_BOOKSHELF, deviceId),
                Constants.SERVICETYPES.RECENTLY_VIEWED_BOOKS_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // contentIds is sent as one JSON string, not as an array, so the caller joins the ids
        // itself.
        body(json("contentIds", contentIds));
    }
}
