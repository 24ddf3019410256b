/*
 * Builds a POST request for one page of the books of a category for the insight view, and leaves
 * the answer as the generic response.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches a page of the books of one category for the insight view.
 */
public class FetchBookListAsPerCategoryForInsightRequest extends BaseServiceRequest {

    public FetchBookListAsPerCategoryForInsightRequest(Context context, String deviceId, String tagFilter, int startIndex, int pageSize, String userToken) {
        // This uses the same endpoint as FetchBookListAsPerCategoryRequest; only the request type
        // and the body keys tell the two apart.
        super(context, root(ServiceConstants.SERVICE_FETCH_BOOKLIST_PER_CATEGORY, deviceId),
                Constants.SERVICETYPES.FETCH_BOOKLIST_PER_CATEGORY_FOR_INSIGHT_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // The paging keys here are startIndex and pageSize, where the other request sends starts
        // and ends.
        body(json("tagFilter", tagFilter, "startIndex", startIndex, "pageSize", pageSize));
    }
}
