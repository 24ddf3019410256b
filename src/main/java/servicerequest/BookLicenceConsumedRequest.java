/*
 * Builds a POST request that reports the licence of a book as consumed on this device, with userID
 * and status in the JSON body and no usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Marks the licence of a book as consumed on this device.
 */
public class BookLicenceConsumedRequest extends BaseServiceRequest {

    public BookLicenceConsumedRequest(Context context, String userId, String deviceId, long bookId, String status) {
        // The platform argument is fixed to "ANDROID" and sits between deviceId and bookId in the
        // template's arguments.
        super(context, root(ServiceConstants.KITABOO_MARK_DEVICE_CONSUMED_SERVICE, deviceId, "ANDROID", bookId),
                Constants.SERVICETYPES.BOOK_LICENCE_CONSUMED_REQUEST, RequestMethod.POST);
        // json() pairs alternating keys and values; a null status is left out of the body, because
        // JSONObject.put with null removes the key.
        body(json("userID", userId, "status", status));
    }
}
