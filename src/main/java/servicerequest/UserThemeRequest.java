/*
 * Builds a GET for the user's theme settings: the address is the given bookshelf root followed by
 * the themes template filled with the device id, with no headers or body.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the user's theme settings from the given bookshelf root.
 */
public class UserThemeRequest extends BaseServiceRequest {

    public UserThemeRequest(Context context, String bookShelfURL, String deviceId) {
        super(context, bookShelfURL + String.format(ServiceConstants.SERVICE_USER_THEMES, deviceId),
                Constants.SERVICETYPES.USER_THEME_REQUEST, RequestMethod.GET);
    }
}
