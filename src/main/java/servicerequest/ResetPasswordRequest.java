/*
 * Builds a GET request that asks the server to reset the password of the user the token belongs
 * to.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Asks the server to reset the user's password.
 */
public class ResetPasswordRequest extends BaseServiceRequest {

    public ResetPasswordRequest(Context context, String deviceId, String userToken) {
        // Only deviceId fills the template; the user is identified by the usertoken header alone.
        super(context, root(ServiceConstants.SERVICE_RESET_PASSWORD, deviceId),
                Constants.SERVICETYPES.RESET_PASSWORD_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }
}
