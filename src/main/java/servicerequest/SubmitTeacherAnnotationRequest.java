package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Saves a teacher's annotation on a student's book; the body goes once the text is set.
 */
public class SubmitTeacherAnnotationRequest extends BaseServiceRequest {

    private final String annotationType;

    public SubmitTeacherAnnotationRequest(Context context, long bookUserId, long bookId, String annotationType) {
        super(context, root(ServiceConstants.SERVICE_SAVETEACHERANNOTATIONS, Utils.getDeviceId(context), bookUserId, bookId),
                Constants.SERVICETYPES.SUBMIT_TEACHER_ANNOTATION_REQUEST, RequestMethod.POST);
        this.annotationType = annotationType;
    }

    public void setAnnotationText(String annotationText) {
        body(json("annotationType", annotationType, "annotationText", annotationText));
    }
}
