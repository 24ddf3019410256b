package servicerequest;

import android.content.Context;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's shared notes of a book; the body is the collaboration JSON
 * {"collabData":[{"ugcID":..,"receivers":[..]}, ...]}.
 */
public class SaveCollaborationDataRequest extends BaseServiceRequest {

    private final String collabData;

    public SaveCollaborationDataRequest(Context context, long bookId, long userId, String userToken, String collabData) {
        super(context, root(ServiceConstants.SERVICE_SAVE_COLLAB, Utils.getDeviceId(context), bookId),
                Constants.SERVICETYPES.SAVE_COLLABORATION_DATA_REQUEST, RequestMethod.POST);
        this.collabData = collabData;
        header("usertoken", userToken);
        body(collabData);
    }

    /**
     * Throws when the data to send is no collaboration JSON.
     */
    public void validate(long bookId, long userID) throws JSONException {
        new JSONObject(collabData).getJSONArray("collabData");
    }
}
