package servicerequest;

import android.content.Context;
import android.text.TextUtils;

import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's notes and highlights of a book (isUGC: the entries of ugcArray) or one
 * content value of the given type.
 */
public class BackgroundSaveUgcRequest extends BaseServiceRequest {

    private final String contentType;

    public BackgroundSaveUgcRequest(Context context, long userId, String userToken, long bookId, String contentType,
                                    boolean isUGC, String contentValue, JSONArray ugcArray) {
        super(context, root(ServiceConstants.SERVICE_SAVE_UGC, Utils.getDeviceId(context)),
                Constants.SERVICETYPES.BACKGROUND_SAVE_UGC_REQUEST, RequestMethod.POST);
        this.contentType = contentType;
        header("usertoken", userToken);
    }

    /**
     * Builds the body this request sends and returns it; "" when there is nothing to send.
     */
    public String buildUgcJson(long userId, long bookId, boolean isUGC, String contentValue, JSONArray ugcArray)
            throws JSONException {
        if (isUGC ? ugcArray == null || ugcArray.length() == 0 : TextUtils.isEmpty(contentValue)) {
            return "";
        }
        JSONObject json = new JSONObject().put("userID", userId).put("bookID", bookId).put("contentType", contentType)
                .put(isUGC ? "ugcData" : "contentValue", isUGC ? ugcArray : contentValue);
        body(json);
        return json.toString();
    }
}
