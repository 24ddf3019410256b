/*
 * Builds a POST request for the books of one category between two indexes. It overrides
 * newResponse, so the base class fills a BookListResponse on both success and error.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.kitaboo.response.BookListResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;

import constants.ServiceConstants;

/**
 * Fetches the books of one category from index starts up to ends (BookListResponse).
 */
public class FetchBookListAsPerCategoryRequest extends BaseServiceRequest {

    public FetchBookListAsPerCategoryRequest(Context context, String deviceId, String tagFilter, int starts, int ends, String userToken, String userId) {
        // This shares SERVICE_FETCH_BOOKLIST_PER_CATEGORY with the insight request, but carries
        // its own request type.
        super(context, root(ServiceConstants.SERVICE_FETCH_BOOKLIST_PER_CATEGORY, deviceId),
                Constants.SERVICETYPES.FETCH_BOOKLIST_PER_CATEGORY_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // The user id goes in the body as userID, not as a header; the range is sent as starts and
        // ends.
        body(json("tagFilter", tagFilter, "starts", starts, "ends", ends, "userID", userId));
    }

    @Override
    protected GenericServiceResponse newResponse() {
        // The response gets tagged FETCH_BOOKLIST_PER_CATEGORY_REQUEST through getRequestType().
        return new BookListResponse(getRequestType());
    }
}
