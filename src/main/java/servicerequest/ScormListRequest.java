package servicerequest;

import android.content.Context;

import com.rentalio.bookreader.views.link.ScormVO;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves the user's SCORM data of a book under the given root and answers the user's SCORM list.
 */
public class ScormListRequest extends BaseServiceRequest {

    public ScormListRequest(String baseUrl, Context context, ScormVO scormVo) {
        super(context, baseUrl + String.format(ServiceConstants.SERVICE_SCORM_SAVE, Utils.getDeviceId(context), scormVo.getUserID(), scormVo.getBookID()),
                Constants.SERVICETYPES.SCORM_LIST_REQUEST, RequestMethod.POST);
        body(json("scormData", scormVo.getScormData()));
    }
}
