/*
 * Builds a GET that fetches a book's notes and highlights for this device and user, authorised by
 * the usertoken header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the user's notes and highlights of a book (timestamp start, bookVersion end).
 */
public class BackgroundFetchUgcRequest extends BaseServiceRequest {

    public BackgroundFetchUgcRequest(Context context, String userToken, long bookId, long userId, String end, String start) {
        // root receives start before end, the reverse of the constructor's order; only these two
        // strings pass through Utils.escapeString, while the ids go in as given.
        super(context, root(ServiceConstants.SERVICE_FETCH_UGC, Utils.getDeviceId(context), userId, bookId, Utils.escapeString(start), Utils.escapeString(end)),
                Constants.SERVICETYPES.BACKGROUND_FETCH_UGC_REQUEST, RequestMethod.GET);
        // The token goes in a custom "usertoken" header rather than an Authorization header.
        header("usertoken", userToken);
    }
}
