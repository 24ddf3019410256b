package servicerequest;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.GenericServiceResponse;
import com.rentalio.services.utility.ServiceUtility;

import constants.ServiceConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every request of the service adapter shares: the client with its URL, headers and body,
 * the request type and method, and how an answer is judged ("responseCode" 200), parsed and
 * turned into an error. Each subclass only builds its URL, headers and body.
 */
public abstract class BaseServiceRequest implements IServiceRequest {

    private final NewRestClient client;
    private final Constants.SERVICETYPES type;
    private final RequestMethod method;
    private GenericServiceResponse response;

    protected BaseServiceRequest(Context context, String url, Constants.SERVICETYPES type, RequestMethod method) {
        this.client = new NewRestClient(url, context);
        this.type = type;
        this.method = method;
        client.addHeader("Content-Type", "application/json");
        client.addHeader("Accept", "application/json");
    }

    /** A path template of ServiceConstants, formatted and joined to SERVICE_SERVER_ROOT. */
    protected static String root(String template, Object... args) {
        return ServiceConstants.SERVICE_SERVER_ROOT + String.format(template, args);
    }

    /** A path template of ServiceConstants, formatted and joined to SERVICE_SERVER_ROOT_MICROSERVICE. */
    protected static String microservice(String template, Object... args) {
        return ServiceConstants.SERVICE_SERVER_ROOT_MICROSERVICE + String.format(template, args);
    }

    /** A JSON object of the given key, value pairs. */
    protected static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Adds a header unless its value is null. */
    protected void header(String name, Object value) {
        if (value != null) {
            client.addHeader(name, String.valueOf(value));
        }
    }

    /** The body of a POST: a JSON object, or JSON text. */
    protected void body(Object body) {
        client.addBody("", body.toString());
    }

    /** The answer of this request; requests whose answer carries more return a subclass. */
    protected GenericServiceResponse newResponse() {
        return new GenericServiceResponse(type);
    }

    @Override
    public NewRestClient getClient() {
        return client;
    }

    @Override
    public Constants.SERVICETYPES getRequestType() {
        return type;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return method;
    }

    @Override
    public boolean isRequestSuccessful(String response) {
        try {
            return new JSONObject(response).getString("responseCode").equals("200");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void fillData(String data) {
        response = newResponse();
        try {
            read(response, data);
            response.setSuccess(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Reads a successful answer into the response: the server's JSON. */
    protected void read(GenericServiceResponse response, String data) throws JSONException {
        response.setJson(new JSONObject(data));
    }

    @Override
    public IServiceResponse getData() {
        return response;
    }

    /**
     * error is the simple name of a connection failure (codes 1001, 1002, 1003 under
     * "connectionerror") or the server's JSON error body; anything else leaves the error null.
     */
    @Override
    public void fillError(String error) {
        response = newResponse();
        switch (error) {
            case ServiceConstants.SERVER_CONNECTIONEXCEPTION:
                response.setErrorMessage(connectionError(1001, "SERVER_CONNECTIONEXCEPTION"));
                break;
            case ServiceConstants.SERVER_SOCKETTIMEOUTEXCEPTION:
                response.setErrorMessage(connectionError(1002, "SERVER_SOCKETTIMEOUTEXCEPTION"));
                break;
            case ServiceConstants.SERVER_UNKNOWNEXCEPTION:
                response.setErrorMessage(connectionError(1003, "SERVER_UNKNOWNEXCEPTION"));
                break;
            default:
                try {
                    JSONObject json = new JSONObject(error);
                    response.setJson(json);
                    JSONObject invalidFields = json.optJSONObject(ServiceConstants.INVALIDFIELD_TAG);
                    response.setErrorMessage(new ServiceException(json.optInt(ServiceConstants.RESPONSECODE_TAG),
                            json.optString(ServiceConstants.RESPONSEMESSAGE_TAG), type, invalidFields == null
                                    ? new HashMap<String, Integer>() : ServiceUtility.jsontoMap(invalidFields)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    private ServiceException connectionError(int code, String message) {
        HashMap<String, Integer> errorFields = new HashMap<>();
        errorFields.put("connectionerror", code);
        return new ServiceException(1, message, type, errorFields);
    }

    @Override
    public boolean canRedirect() {
        return false;
    }

    @Override
    public void updateRedirectionUrl() {
    }
}
