/*
 * Carries the result of a PAID_ISBNCODE_REQUEST: an ISBN code, a message, a success flag and an
 * optional ServiceException. The strings start as "" and the flag as false, so reading a fresh
 * instance gives empty values rather than null until a setter is called.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

public class PaidISBNCodeServiceResponse implements IServiceResponse {

    private String isbnCode = "";
    private String responseMsg = "";
    private ServiceException _error = null;
    private boolean _isSuccess = false;

    public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

	public Constants.SERVICETYPES getResponseRequestType() {
        return Constants.SERVICETYPES.PAID_ISBNCODE_REQUEST;
    }

    public String getIsbncode() {
        return this.isbnCode;
    }

    public void setIsbncode(String isbncode) {
        this.isbnCode = isbncode;
    }

    public boolean isSuccess() {
        return this._isSuccess;
    }

    /**
     * Unlike several sibling responses, this one exposes setters for both the success flag and the
     * error.
     */
    public void setSuccess(boolean success) {
        this._isSuccess = success;
    }

    public ServiceException getErrorMessage() {
        return this._error;
    }

    public void setErrorMessage(ServiceException error) {
        this._error = error;
    }
}
