/*
 * Builds a GET request for the collaboration entries of one note that changed since a sync date;
 * the annotation type travels as a header, not in the URL.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the collaboration data of a note since lastSyncDate.
 */
public class CollaborationDataRequest extends BaseServiceRequest {

    public CollaborationDataRequest(Context context, long ugcId, String annotationType, String lastSyncDate, String userToken) {
        // The template gets four arguments: the device id from the context, the note id,
        // lastSyncDate passed through Utils.escapeString, and an empty string last.
        super(context, root(ServiceConstants.SERVICE_FETCH_COLLAB, Utils.getDeviceId(context), ugcId, Utils.escapeString(lastSyncDate), ""),
                Constants.SERVICETYPES.COLLABORATION_DATA_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        // A null annotationType leaves out that header.
        header("annotationType", annotationType);
    }
}
