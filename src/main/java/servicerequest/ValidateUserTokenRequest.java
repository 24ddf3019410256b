package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Checks with the server, under the given root, that the signed-in user's token is still valid.
 */
public class ValidateUserTokenRequest extends BaseServiceRequest {

    public ValidateUserTokenRequest(Context context, String deviceId, String baseUrl) {
        super(context, baseUrl + String.format(ServiceConstants.SERVICE_VALID_USER_TOKEN, deviceId,
                UserController.getInstance(context).getUserVO().getToken()),
                Constants.SERVICETYPES.VALIDATE_USER_TOKEN_REQUEST, RequestMethod.GET);
    }
}
