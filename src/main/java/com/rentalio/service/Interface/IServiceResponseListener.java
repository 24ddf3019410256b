package com.rentalio.service.Interface;

import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

/**
 * Receives the answer of a KitabooServiceAdapter call.
 */
public interface IServiceResponseListener {

    void requestCompleted(IServiceResponse response);

    void requestErrorOccured(ServiceException exception);
}
