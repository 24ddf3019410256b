/*
 * Holds the fields of a parsed reply as plain strings (response code, message, timestamp,
 * access-code user and activation) and reports itself as the OUP_DQB_EMAIL_VALIDATION service
 * type. No member of this class writes _isSuccess or _error, so isSuccess returns false and
 * getErrorMessage returns null for every instance.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

public class FetchDQBVisibilityResponse implements IServiceResponse{

    private String responseCode;
    private String responseMsg;
    private String timestamp;
    private String accessCodeUser;
    /**
     * Kept as the raw string from the reply, not as a boolean.
     */
    private String activated;

    private ServiceException _error = null;

    public String getAccessCodeUser() {
        return accessCodeUser;
    }

    public void setAccessCodeUser(String accessCodeUser) {
        this.accessCodeUser = accessCodeUser;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        return Constants.SERVICETYPES.OUP_DQB_EMAIL_VALIDATION;
    }

    @Override
    public boolean isSuccess() {
        return _isSuccess;
    }

    @Override
    public ServiceException getErrorMessage() {
        return _error;
    }

    /**
     * Declared after its getter, which Java allows; it keeps its false initial value because
     * nothing here assigns it.
     */
    private boolean _isSuccess = false;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
