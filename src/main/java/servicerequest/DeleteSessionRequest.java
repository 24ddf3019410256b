/*
 * Builds a POST request that ends the session of the device named in the body, authorised by the
 * usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Signs the user out on one device.
 */
public class DeleteSessionRequest extends BaseServiceRequest {

    public DeleteSessionRequest(Context context, String deviceId, String userToken) {
        // root() with no arguments formats the template on its own, so the device id travels only
        // in the body.
        super(context, root(ServiceConstants.SERVICE_DELETE_SESSION),
                Constants.SERVICETYPES.DELETE_SESSION_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        body(json("deviceId", deviceId));
    }
}
