/*
 * Builds a GET request that validates the current token and answers a fresh one; the token travels
 * in the URL instead of a usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Validates the current token and answers a fresh one.
 */
public class RefreshUserTokenRequest extends BaseServiceRequest {

    public RefreshUserTokenRequest(Context context, String deviceId, String currentToken, String bundleId) {
        // The template takes deviceId and then the current token.
        super(context, root(ServiceConstants.SERVICE_REFRESH_USER_TOKEN, deviceId, currentToken),
                Constants.SERVICETYPES.REFRESH_USER_TOKEN_REQUEST, RequestMethod.GET);
        // The bundle id header is left out when bundleId is null.
        header("bundleID", bundleId);
    }
}
