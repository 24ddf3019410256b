/*
 * Builds a POST asking the server to sign one external link: root builds the address from the
 * secure-link template and this device's id, the user token goes as a header, and the link's URL
 * is the only body field.
 */
package servicerequest;

import android.content.Context;

import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.RequestMethod;

import constants.ServiceConstants;

/**
 * Asks for a signed URL of an external link.
 */
public class SecureExternalLinkRequest extends BaseServiceRequest {

    public SecureExternalLinkRequest(Context context, String userToken, LinkVO linkVO) {
        super(context, root(ServiceConstants.SERVICE_SECURE_EXTERNAL_LINK, Utils.getDeviceId(context)),
                Constants.SERVICETYPES.SECURE_EXTERNAL_LINK_REQUEST, RequestMethod.POST);
        header("usertoken", userToken);
        body(json("url", linkVO.getUrl()));
    }
}
