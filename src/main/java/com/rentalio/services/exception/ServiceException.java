package com.rentalio.services.exception;

import com.rentalio.kitaboo.constants.Constants;

import java.util.HashMap;

/**
 * A failed service call: the server's code and message, the request type, and the invalid
 * fields the server named.
 */
public class ServiceException extends Exception {

    private final int errorCode;
    private final Constants.SERVICETYPES requestType;
    private final HashMap<String, Integer> invalidFields;

    public ServiceException(int errorCode, String message, Constants.SERVICETYPES requestType,
                            HashMap<String, Integer> invalidFields) {
        super(message);
        this.errorCode = errorCode;
        this.requestType = requestType;
        this.invalidFields = invalidFields;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Constants.SERVICETYPES getRequestType() {
        return requestType;
    }

    public HashMap<String, Integer> getInvalidFields() {
        return invalidFields;
    }
}
