/*
 * Builds a GET request that lists the devices the user is signed in on. It overrides newResponse,
 * so fillData and fillError fill a FetchSessionServiceResponse; DeleteSessionRequest ends one of
 * these sessions.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;

import constants.ServiceConstants;

/**
 * Lists the devices the user is signed in on (FetchSessionServiceResponse).
 */
public class FetchSessionRequest extends BaseServiceRequest {

    public FetchSessionRequest(Context context, String deviceId, String userToken) {
        // Only deviceId fills the template; the user is known from the usertoken header.
        super(context, root(ServiceConstants.SERVICE_FETCH_SESSION, deviceId),
                Constants.SERVICETYPES.FETCH_SESSION_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }

    @Override
    protected GenericServiceResponse newResponse() {
        // This response is created without the request type.
        return new FetchSessionServiceResponse();
    }
}
