package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Asks whether a newer version of the app is out for this client.
 */
public class ApplicationUpdateRequest extends BaseServiceRequest {

    public ApplicationUpdateRequest(Context context, String deviceId, String clientId) {
        super(context, root(ServiceConstants.SERVICE_APPLICATION_UPDATE, deviceId, clientId),
                Constants.SERVICETYPES.APPLICATION_UPDATE_REQUEST, RequestMethod.GET);
    }
}
