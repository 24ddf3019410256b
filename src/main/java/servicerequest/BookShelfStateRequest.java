/*
 * Builds a GET request for the bookshelf state from a base URL that the caller supplies, on the
 * same path template that SaveBookShelfStateRequest posts to.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the state of the bookshelf under the given root.
 */
public class BookShelfStateRequest extends BaseServiceRequest {

    public BookShelfStateRequest(Context context, String iBookShelfBaseURL, String userToken) {
        // The device id comes from Utils.getDeviceId(context), not from a parameter, and the base
        // URL is joined as given instead of through root().
        super(context, iBookShelfBaseURL + String.format(ServiceConstants.SERVICE_SHOW_ACCEPTPOPUP_URL, Utils.getDeviceId(context)),
                Constants.SERVICETYPES.BOOKSHELF_STATE_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }
}
