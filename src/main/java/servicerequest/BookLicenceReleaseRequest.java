/*
 * Builds a POST request that releases the licence of a book on this device, with userID and status
 * in the JSON body and no usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Releases the licence of a book on this device.
 */
public class BookLicenceReleaseRequest extends BaseServiceRequest {

    public BookLicenceReleaseRequest(Context context, String userId, String deviceId, long bookId, String status) {
        // The argument order matches the consumed request: deviceId, the fixed "ANDROID", then
        // bookId, under the release template.
        super(context, root(ServiceConstants.KITABOO_MARK_DEVICE_RELEASE_SERVICE, deviceId, "ANDROID", bookId),
                Constants.SERVICETYPES.BOOK_LICENCE_RELEASE_REQUEST, RequestMethod.POST);
        // A null userId or status is left out of the body, because JSONObject.put with null drops
        // the key.
        body(json("userID", userId, "status", status));
    }
}
