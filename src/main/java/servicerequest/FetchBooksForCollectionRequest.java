package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches a page of the books of a collection from the given root. callingObject names the caller
 * and is not sent.
 */
public class FetchBooksForCollectionRequest extends BaseServiceRequest {

    public FetchBooksForCollectionRequest(Context context, String deviceId, String baseUrl, String collectionId, int startIndex, int pageCount, String id, String callingObject) {
        super(context, baseUrl + String.format(ServiceConstants.SERVICE_FETCH_BOOKS_FOR_COLLECTION, deviceId),
                Constants.SERVICETYPES.FETCH_BOOKS_FOR_COLLECTION_REQUEST, RequestMethod.POST);
        body(json("id", id, "collectionID", collectionId, "startIndex", startIndex, "pageCount", pageCount));
    }
}
