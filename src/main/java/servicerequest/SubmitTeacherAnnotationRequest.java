package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves a teacher's annotation on a student's book; the user token goes as a header once set.
 */
public class SubmitTeacherAnnotationRequest extends BaseServiceRequest {

    public SubmitTeacherAnnotationRequest(Context context, long bookUserId, long bookId, String annotationType) {
        super(context, root(ServiceConstants.SERVICE_SAVETEACHERANNOTATIONS, Utils.getDeviceId(context), bookUserId, bookId),
                Constants.SERVICETYPES.SUBMIT_TEACHER_ANNOTATION_REQUEST, RequestMethod.POST);
        body(json("annotationType", annotationType));
    }

    public void setUserToken(String userToken) {
        header("usertoken", userToken);
    }
}
