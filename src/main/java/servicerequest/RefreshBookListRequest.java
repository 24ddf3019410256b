/*
 * Builds a POST request, under a root that the caller gives, asking which of the listed books
 * changed since their timestamps. It pairs the id list and the date list by index and sends extra
 * load data beside them.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

/**
 * Asks, under the given root, which of the listed books changed since their dates.
 */
public class RefreshBookListRequest extends BaseServiceRequest {

    public RefreshBookListRequest(Context context, String deviceId, ArrayList<Date> refreshDateTimeList, ArrayList<Long> refreshContentIdList,
                                  JSONArray loadDataArray, String userToken, String refreshWSURL) {
        // The current time in milliseconds is the second template argument, so each request gets a
        // different URL.
        super(context, refreshWSURL + String.format(ServiceConstants.REFRESH_BOOK_LIST, deviceId, System.currentTimeMillis()),
                Constants.SERVICETYPES.REFRESH_BOOK_LIST_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        JSONArray books = new JSONArray();
        // The loop follows the id list; the date list must be at least as long, or get(i) throws
        // IndexOutOfBoundsException, and a null date throws NullPointerException.
        for (int i = 0; i < refreshContentIdList.size(); i++) {
            // For example, id 15 with a Date at 1000 ms becomes {"bookID":15,"timestamp":1000}.
            books.put(json("bookID", refreshContentIdList.get(i), "timestamp", refreshDateTimeList.get(i).getTime()));
        }
        body(json("books", books, "loadData", loadDataArray));
    }
}
