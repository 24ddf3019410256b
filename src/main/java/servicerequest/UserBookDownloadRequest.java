/*
 * Builds a GET that downloads one book and overrides three steps of the base request: success is
 * judged by the PDF signature, the response object is a BookDownloadResponse, and its content is
 * filled from the raw response bytes.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.kitaboo.response.BookDownloadResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;

import constants.ServiceConstants;

/**
 * Downloads a book under the given bookshelf root; the answer is its PDF (BookDownloadResponse).
 * callingObject names the caller and is not sent.
 */
public class UserBookDownloadRequest extends BaseServiceRequest {

    public UserBookDownloadRequest(Context context, long bookId, String bookShelfURL, String deviceId, String userToken) {
        // Delegates with a null callingObject; both constructors build the same request.
        this(context, bookId, bookShelfURL, deviceId, null, userToken);
    }

    public UserBookDownloadRequest(Context context, long bookId, String bookShelfURL, String deviceId, String callingObject,
                                   String userToken) {
        // The platform goes into the address as the fixed text ANDROID, between the device id and
        // the book id.
        super(context, bookShelfURL + String.format(ServiceConstants.SERVICE_USER_BOOK_DOWNLOAD, deviceId, "ANDROID", bookId),
                Constants.SERVICETYPES.USER_BOOK_DOWNLOAD_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }

    /**
     * A body counts as a book only if it begins with %PDF, the header every PDF file starts with,
     * so a JSON or HTML error body fails.
     */
    @Override
    public boolean isRequestSuccessful(String response) {
        return response.startsWith("%PDF");
    }

    @Override
    protected GenericServiceResponse newResponse() {
        return new BookDownloadResponse(getRequestType());
    }

    /**
     * The decoded text in data is not used; the book is set from the client's raw response bytes,
     * so the stored PDF is byte for byte what arrived.
     */
    @Override
    protected void read(GenericServiceResponse response, String data) {
        ((BookDownloadResponse) response).setBook(getClient().getResponseBytes());
    }
}
