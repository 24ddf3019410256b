/*
 * Builds a POST that submits a student's annotations of one book; the book id goes both into the
 * address, beside this device's id, and into the JSON body, and the user token goes as a header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Submits the student's annotations of a book to the teacher.
 */
public class SubmitStudentDataRequest extends BaseServiceRequest {

    public SubmitStudentDataRequest(Context context, long bookId, String userToken) {
        super(context, root(ServiceConstants.SERVICE_SAVET_STUDENT_ANNOTATIONS, Utils.getDeviceId(context), bookId),
                Constants.SERVICETYPES.SUBMIT_STUDENT_DATA_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        body(json("bookID", bookId));
    }
}
