package com.rentalio.services.interfaces;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;

/**
 * One service call: its client (URL, headers, body), its method and type, and how its answer is
 * judged and parsed.
 */
public interface IServiceRequest {

    NewRestClient getClient();

    Constants.SERVICETYPES getRequestType();

    boolean isRequestSuccessful(String response);

    RequestMethod getRequestMethod();

    void fillData(String data);

    IServiceResponse getData();

    void fillError(String error);

    boolean canRedirect();

    void updateRedirectionUrl();
}
