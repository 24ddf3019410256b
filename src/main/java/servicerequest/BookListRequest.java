/*
 * Builds a GET request for the user's books. It overrides newResponse, so both fillData and
 * fillError in the base class fill a BookListResponse instead of the generic answer.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.kitaboo.response.BookListResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;

import constants.ServiceConstants;

/**
 * Fetches the user's books; the answer lists them (BookListResponse).
 */
public class BookListRequest extends BaseServiceRequest {

    public BookListRequest(Context context, String userToken, String clientId, String deviceId, boolean isBookShelfRequest) {
        // Only deviceId fills the path template.
        super(context, root(ServiceConstants.SERVICE_USER_BOOK_LIST, deviceId),
                Constants.SERVICETYPES.BOOK_LIST_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        // The clientID header is sent only when clientId is not null, since header() skips null
        // values.
        header("clientID", clientId);
    }

    @Override
    protected GenericServiceResponse newResponse() {
        // getRequestType() returns the type the constructor passed up, so the response is tagged
        // BOOK_LIST_REQUEST.
        return new BookListResponse(getRequestType());
    }
}
