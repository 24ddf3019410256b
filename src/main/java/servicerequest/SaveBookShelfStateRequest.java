/*
 * Builds a POST request that saves the bookshelf state, on the same path that
 * BookShelfStateRequest reads, under a root that the caller supplies; the token and the state come
 * from the model.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.service.request.BookShelfStateRequestModel;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves the state of the bookshelf under the given root.
 */
public class SaveBookShelfStateRequest extends BaseServiceRequest {

    public SaveBookShelfStateRequest(Context context, String baseUrl, BookShelfStateRequestModel model) {
        // The device id comes from the context and baseUrl is joined as given, without root().
        super(context, baseUrl + String.format(ServiceConstants.SERVICE_SHOW_ACCEPTPOPUP_URL, Utils.getDeviceId(context)),
                Constants.SERVICETYPES.SAVE_BOOKSHELF_STATE_REQUEST, RequestMethod.POST);
        header("usertoken", model.getUserToken());
        // body() calls toString on the state data, so a null getStateData() throws
        // NullPointerException here.
        body(model.getStateData());
    }
}
