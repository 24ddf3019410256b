/*
 * Callback pair for services-layer calls; unlike com.rentalio.service.Interface's listener,
 * requestCompleted may throw JSONException while reading the answer.
 */
package com.rentalio.services.listener;

import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

import org.json.JSONException;

/**
 * Receives the answer of a services-layer call.
 */
public interface IServiceResponseListener {

    void requestCompleted(IServiceResponse response) throws JSONException;

    void requestErrorOccured(ServiceException exception);
}
