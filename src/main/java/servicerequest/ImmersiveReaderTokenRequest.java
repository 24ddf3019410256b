/*
 * Builds a GET request to a URL that the caller supplies for an immersive-reader token; the device
 * is named in a header and no user token is sent.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches an immersive-reader token from the given URL.
 */
public class ImmersiveReaderTokenRequest extends BaseServiceRequest {

    public ImmersiveReaderTokenRequest(Context context, String deviceId, String url) {
        super(context, url,
                Constants.SERVICETYPES.IMMERSIVE_READER_TOKEN_REQUEST, RequestMethod.GET);
        // A null deviceId leaves out the deviceID header.
        header("deviceID", deviceId);
    }
}
