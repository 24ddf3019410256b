/*
 * Builds a POST request that changes the password, with the new password, the old password and the
 * app bundle id in the JSON body and the user token as a header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Changes the user's password.
 */
public class ChangePasswordRequest extends BaseServiceRequest {

    public ChangePasswordRequest(Context context, String deviceId, String userToken, String newPassword, String oldPassword, String appBundleId) {
        super(context, root(ServiceConstants.SERVICE_CHNAGE_PASSWORD, deviceId),
                Constants.SERVICETYPES.CHANGE_PASSWORD_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // Any null argument is simply absent from the body, because JSONObject.put with null
        // removes the key.
        body(json("newPassword", newPassword, "oldPassword", oldPassword, "bundleID", appBundleId));
    }
}
