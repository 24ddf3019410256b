package com.rentalio.services.interfaces;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;

/**
 * The parsed answer of one service call.
 */
public interface IServiceResponse {

    Constants.SERVICETYPES getResponseRequestType();

    boolean isSuccess();

    ServiceException getErrorMessage();
}
