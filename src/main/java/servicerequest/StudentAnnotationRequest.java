/*
 * Builds a GET that fetches what students submitted in one book since a sync time; the selection
 * goes into the address built by root from device, user, book and lastSync, and the user token
 * travels as a header.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Fetches the annotations students submitted in a book since lastSync (already escaped).
 */
public class StudentAnnotationRequest extends BaseServiceRequest {

    public StudentAnnotationRequest(Context context, long bookId, long userId, String deviceId, String userToken, String lastSync) {
        super(context, root(ServiceConstants.SERVICE_FETCH_STUDENT_SUBMITED_DATA, deviceId, userId, bookId, lastSync, ""),
                Constants.SERVICETYPES.STUDENT_ANNOTATION_REQUEST, RequestMethod.GET);
        header("usertoken", userToken);
    }
}
