/*
 * Builds a POST saving the classes that a user's highlights in one book are shared with; the
 * address carries the device and book ids, and the body is a single JSON array of class ids.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.customui.interfaces.IClass;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Saves which classes the user's highlights in a book are shared with.
 */
public class SubmitHighlightSettingRequest extends BaseServiceRequest {

    public SubmitHighlightSettingRequest(Context context, String userToken, long bookId, ArrayList<IClass> classes) {
        super(context, root(ServiceConstants.SERVICE_SHARE_RECIEVE_SETTING_SERVICE, Utils.getDeviceId(context), bookId),
                Constants.SERVICETYPES.SUBMIT_HIGHLIGHT_SETTING_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        // Ids keep the order of the list. An empty list sends an empty array, and a class listed
        // twice is sent twice because nothing filters the ids.
        JSONArray classIds = new JSONArray();
        for (IClass iClass : classes) {
            classIds.put(iClass.getClassID());
        }
        body(json("classIDs", classIds));
    }
}
