/*
 * Builds a POST search over the bookshelf that pages by page number and start index and filters by
 * book ids, student book ids, subjects and grades.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import org.json.JSONArray;

/**
 * Searches the bookshelf.
 */
public class ElasticSearchRequest extends BaseServiceRequest {

    public ElasticSearchRequest(int pageNo, int startIndex, String searchQuery, JSONArray booksIdArray, JSONArray studentBooksIdArray, String subjects,
                                String grades, String deviceId, Context context) {
        // SERVICE_ENHANCED_SEARCH is the full URL, with no root prefix, and no usertoken header is
        // set.
        super(context, ServiceConstants.SERVICE_ENHANCED_SEARCH,
                Constants.SERVICETYPES.ELASTIC_SEARCH_REQUEST, RequestMethod.POST);
        // The id arrays are nested as JSON arrays; any null argument is left out, because
        // JSONObject.put with null removes the key.
        body(json("pageNo", pageNo, "startIndex", startIndex, "searchText", searchQuery, "bookIds", booksIdArray,
                "studentBookIds", studentBooksIdArray, "subjects", subjects, "grades", grades, "deviceID", deviceId));
    }
}
