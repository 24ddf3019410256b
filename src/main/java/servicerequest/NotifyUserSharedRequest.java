package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Tells the server that a book shared with the user has been seen.
 */
public class NotifyUserSharedRequest extends BaseServiceRequest {

    public NotifyUserSharedRequest(Context context, long bookId, int userId, String deviceId, String userToken) {
        super(context, root(ServiceConstants.SERVICE_NOTIFY_USER_SHARED, deviceId, userId),
                Constants.SERVICETYPES.NOTIFY_USER_SHARED_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        body(json("bookID", bookId));
    }
}
