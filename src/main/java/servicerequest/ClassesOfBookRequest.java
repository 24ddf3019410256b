/*
 * Builds a GET request for the classes a book is assigned to, with the user token and the user id
 * sent as headers.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the classes a book is assigned to.
 */
public class ClassesOfBookRequest extends BaseServiceRequest {

    public ClassesOfBookRequest(Context context, long bookId, long userId, String userToken) {
        // The device id is taken from the context; the template gets deviceId and then bookId.
        super(context, root(ServiceConstants.SERVICE_FETCH_CLASSES, Utils.getDeviceId(context), bookId),
                Constants.SERVICETYPES.CLASSES_OF_BOOK_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        // header() converts the long with String.valueOf, so id 42 goes out as the header value
        // "42".
        header("userID", userId);
    }
}
