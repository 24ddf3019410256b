/*
 * Builds a GET request for the list of users a note is shared with, and sends the user token and
 * the user id as headers.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches who a note is shared with.
 */
public class CollaborationShareDataRequest extends BaseServiceRequest {

    public CollaborationShareDataRequest(Context context, long ugcId, String userId, String userToken) {
        // The template gets the device id from the context, then the note id, and a fixed 0 as its
        // last argument.
        super(context, root(ServiceConstants.SERVICE_FETCH_COLLAB_SHAREDATA, Utils.getDeviceId(context), ugcId, 0),
                Constants.SERVICETYPES.COLLABORATION_SHARE_DATA_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        header("userID", userId);
    }
}
