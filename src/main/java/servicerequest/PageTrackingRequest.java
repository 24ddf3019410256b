/*
 * Builds a POST request that saves reading-tracking data of a book under a root that the caller
 * supplies; the body holds only bookID.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves the reading-tracking data of a book under the given root.
 */
public class PageTrackingRequest extends BaseServiceRequest {

    public PageTrackingRequest(Context context, long bookId, String baseUrl, String deviceId, String userToken) {
        // baseUrl is joined as given, with deviceId filling the template.
        super(context, baseUrl + String.format(ServiceConstants.SERVICE_TRACKING, deviceId),
                Constants.SERVICETYPES.PAGE_TRACKING_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // The long bookId becomes a JSON number in the body.
        body(json("bookID", bookId));
    }
}
