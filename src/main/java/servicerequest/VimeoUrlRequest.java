package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Fetches the play URLs of a Vimeo video: each {name} of the URL takes the value of that parameter.
 */
public class VimeoUrlRequest extends BaseServiceRequest {

    public VimeoUrlRequest(Context context, String deviceId, String authorizationToken, ArrayList<NameValuePair> params) {
        super(context, fill(ServiceConstants.LEMONADE_VIMEO_URL, params),
                Constants.SERVICETYPES.VIMEO_URL_REQUEST, RequestMethod.GET);
        header("Authorization", "Bearer " + authorizationToken);
        header("deviceID", deviceId);
    }

    private static String fill(String url, ArrayList<NameValuePair> params) {
        for (NameValuePair param : params) {
            url = url.replace("{" + param.getName() + "}", param.getValue());
        }
        return url;
    }
}
