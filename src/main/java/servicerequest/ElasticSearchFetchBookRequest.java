/*
 * Builds a GET request for one book from a search-cluster URL, and parses the answer into
 * ElasticSearchFetchBookByBookIdResponse through the overridden newResponse. setType changes the
 * client's URL after construction, so it has to be called before the request is sent for the type
 * to reach the server.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.kitaboo.response.ElasticSearchFetchBookByBookIdResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;

import constants.ServiceConstants;

/**
 * Fetches one book by its id under the given root; answers ElasticSearchFetchBookByBookIdResponse.
 */
public class ElasticSearchFetchBookRequest extends BaseServiceRequest {

    public ElasticSearchFetchBookRequest(long bookId, String elasticClusterUrl, String userToken, String deviceId, Context context, String userId) {
        // The cluster URL is joined as given; the template takes deviceId and then bookId.
        super(context, elasticClusterUrl + String.format(ServiceConstants.SERVICE_ELASTIC_SEARCH_FETCH_BOOK_BY_BOOKID, deviceId, bookId),
                Constants.SERVICETYPES.ELASTIC_SEARCH_FETCH_BOOK_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        header("userID", userId);
    }

    /** Names the kind of content looked up ("BOOK") in the query. */
    public void setType(String type) {
        // The type is appended as is, with no encoding, and each call appends again: calling
        // setType("BOOK") twice leaves "&type=BOOK&type=BOOK" at the end of the URL.
        getClient().setUrl(getClient().getUrl() + "&type=" + type);
    }

    @Override
    protected GenericServiceResponse newResponse() {
        // This response is built without the request type, unlike the BookListResponse made by
        // other requests.
        return new ElasticSearchFetchBookByBookIdResponse();
    }
}
