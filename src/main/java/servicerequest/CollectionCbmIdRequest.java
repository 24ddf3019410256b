/*
 * Builds a POST request to a URL that the caller supplies, used whole with no root prefix, asking
 * for the CBM id of a client.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the CBM id of a client from the given URL.
 */
public class CollectionCbmIdRequest extends BaseServiceRequest {

    public CollectionCbmIdRequest(Context context, String cbmSaaSURL, String deviceId, String clientId, long cbmSaaSClientId) {
        super(context, cbmSaaSURL,
                Constants.SERVICETYPES.COLLECTION_CBM_ID_REQUEST, RequestMethod.POST);
        // The body carries deviceID, clientID and the numeric cbmSaaSClientID; no usertoken header
        // is set, and the deviceId parameter goes only into the body.
        body(json("deviceID", deviceId, "clientID", clientId, "cbmSaaSClientID", cbmSaaSClientId));
    }
}
