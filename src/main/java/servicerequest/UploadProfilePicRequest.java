/*
 * Builds a POST that uploads a profile picture: the address is the given bookshelf REST root
 * followed by the upload template filled with the device id, and the image data and name form the
 * JSON body under a bearer token.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Uploads the user's profile picture under the given root.
 */
public class UploadProfilePicRequest extends BaseServiceRequest {

    public UploadProfilePicRequest(Context context, String bearerToken, String deviceId, String bookshelfRestUrl, String imageData, String imageName) {
        super(context, bookshelfRestUrl + String.format(ServiceConstants.SERVICE_UPLOAD_IMAGE, deviceId),
                Constants.SERVICETYPES.UPLOAD_PROFILE_PIC_REQUEST, RequestMethod.POST);
        header("Authorization", "Bearer " + bearerToken);
        body(json("imageData", imageData, "imageName", imageName));
    }
}
