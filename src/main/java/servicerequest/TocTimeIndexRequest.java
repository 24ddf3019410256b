package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the time index of a table of contents from the given URL.
 */
public class TocTimeIndexRequest extends BaseServiceRequest {

    public TocTimeIndexRequest(Context context, String completeUrl) {
        super(context, completeUrl,
                Constants.SERVICETYPES.TOC_TIME_INDEX_REQUEST, RequestMethod.GET);
    }
}
