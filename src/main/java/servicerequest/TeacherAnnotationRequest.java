/*
 * Builds a GET that fetches teacher annotations on one note (ugcId) since lastSync; the address
 * holds device, note and sync time, while the user token and the annotation type both travel as
 * headers rather than in the address.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the teacher's annotations on a note since lastSync (already escaped).
 */
public class TeacherAnnotationRequest extends BaseServiceRequest {

    public TeacherAnnotationRequest(Context context, long ugcId, String lastSync, String annotationType, String userToken) {
        super(context, root(ServiceConstants.SERVICE_FETCH_INSTRUCTOR_SUBMITED_DATA, Utils.getDeviceId(context), ugcId, lastSync, ""),
                Constants.SERVICETYPES.TEACHER_ANNOTATION_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
        header("annotationType", annotationType);
    }
}
