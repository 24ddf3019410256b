package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Asks, under the given bookshelf root, where to download a book. callingObject names the caller
 * and is not sent.
 */
public class UserBookDownloadRequest extends BaseServiceRequest {

    public UserBookDownloadRequest(Context context, long bookId, String bookShelfURL, String deviceId, String userToken) {
        this(context, bookId, bookShelfURL, deviceId, null, userToken);
    }

    public UserBookDownloadRequest(Context context, long bookId, String bookShelfURL, String deviceId, String callingObject,
                                   String userToken) {
        super(context, bookShelfURL + String.format(ServiceConstants.SERVICE_USER_BOOK_DOWNLOAD, deviceId, "ANDROID", bookId),
                Constants.SERVICETYPES.USER_BOOK_DOWNLOAD_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }
}
