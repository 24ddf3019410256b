/*
 * Builds a POST request, under a root that the caller gives, that asks for the downloads of a
 * batch of books.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import org.json.JSONArray;

/**
 * Asks, under the given root, for the downloads of several books.
 */
public class DownloadAllBooksRequest extends BaseServiceRequest {

    public DownloadAllBooksRequest(Context context, String deviceId, JSONArray books, String restUrl, String refresh) {
        // restUrl is joined as given, with deviceId filling the template; no usertoken header is
        // set.
        super(context, restUrl + String.format(ServiceConstants.SERVICE_DOWNLOAD_ALL_BOOKS, deviceId),
                Constants.SERVICETYPES.DOWNLOAD_ALL_BOOKS_REQUEST, RequestMethod.POST);
        // The books array is nested as a JSON array and refresh is sent as a string.
        body(json("books", books, "refresh", refresh));
    }
}
