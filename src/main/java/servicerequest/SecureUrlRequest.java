/*
 * Builds a POST for a signed URL, sent with a bearer Authorization header, whose body is a flat
 * JSON object made from the given name-value pairs.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Asks for a signed URL; the parameters go as a JSON object.
 */
public class SecureUrlRequest extends BaseServiceRequest {

    public SecureUrlRequest(Context context, String deviceId, String authorizationToken, ArrayList<NameValuePair> params) {
        super(context, root(ServiceConstants.SERVICE_SECURE_URL, deviceId),
                Constants.SERVICETYPES.SECURE_URL_REQUEST, RequestMethod.POST);
        header("Authorization", "Bearer " + authorizationToken);
        // json takes names and values alternately, so the list is flattened into an array twice
        // its size: pairs (a, 1) and (b, 2) become [a, 1, b, 2]. An empty list passes an empty
        // array.
        Object[] namesAndValues = new Object[2 * params.size()];
        for (int i = 0; i < params.size(); i++) {
            namesAndValues[2 * i] = params.get(i).getName();
            namesAndValues[2 * i + 1] = params.get(i).getValue();
        }
        body(json(namesAndValues));
    }
}
