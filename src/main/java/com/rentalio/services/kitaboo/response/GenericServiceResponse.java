package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a servicerequest.* request: its type, whether it succeeded, its error and the
 * server's JSON. Answers that carry more read it when their JSON is set.
 */
public class GenericServiceResponse implements IServiceResponse {

    private final Constants.SERVICETYPES type;
    private boolean success;
    private ServiceException errorMessage;
    private JSONObject json;

    public GenericServiceResponse(Constants.SERVICETYPES type) {
        this.type = type;
    }

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        return type;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public ServiceException getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ServiceException errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) throws JSONException {
        this.json = json;
    }
}
