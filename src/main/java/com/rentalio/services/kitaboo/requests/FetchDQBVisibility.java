package com.rentalio.services.kitaboo.requests;

import android.content.Context;
import android.util.Log;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.FetchDQBVisibilityResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET request for the tgallowed status of one OUP client id. It is sent with the Authorization
 * header that the system property service.authorization sets, if any.
 */
public class FetchDQBVisibility implements IServiceRequest {

	private final Context _mContext;         // Context object.
	private FetchDQBVisibilityResponse _responseObj;
	private final NewRestClient _client;

	public FetchDQBVisibility(Context mContext, String oupClientID) {
		_mContext = mContext;

		_client = new NewRestClient("https://publisher.example/publisher/tgallowed/user/"+oupClientID, mContext );
		if (System.getProperty("service.authorization") != null)
			_client.addHeader("Authorization", System.getProperty("service.authorization"));

	}


	@Override
	public NewRestClient getClient() {
		return _client;
	}

	@Override
	public Constants.SERVICETYPES getRequestType() {
		return Constants.SERVICETYPES.OUP_DQB_EMAIL_VALIDATION;
	}

	@Override
	public RequestMethod getRequestMethod() {
		return RequestMethod.GET;
	}

	@Override
	public boolean isRequestSuccessful(String response) {
		try {
			Log.e("fetchInstitute response", response);

			JSONObject object = new JSONObject(response);
			// Any non-empty "responseCode" counts as success, whatever its value. A missing field
			// or an unparsable body gives false.
			return !object.getString("responseCode").isEmpty();
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void fillData(String data) {


		_responseObj = new FetchDQBVisibilityResponse();

		try {
			// The fields are read in order, and each one is required. The first missing field
			// throws, and the catch drops the error. The fields after it stay unset, while getData
			// still returns the partly filled object.
			JSONObject jsonObject = new JSONObject(data);

			_responseObj.setResponseCode(jsonObject.getString("responseCode"));
			_responseObj.setResponseMsg(jsonObject.getString("responseMsg"));
			_responseObj.setTimestamp(jsonObject.getString("timestamp"));
			_responseObj.setAccessCodeUser(jsonObject.getString("accessCodeUser"));
			_responseObj.setActivated(jsonObject.getString("activated"));
		} catch (Exception e) {
		}
	}

	@Override
	public void fillError(String error) {
	}

	@Override
	public IServiceResponse getData() {
		return _responseObj;
	}

	/**
	 *
	 * This method will say whether this request can be allowed to redirection or not.
	 *
	 * @return boolean value indicating whether request can redirect or not.
	 */
	@Override
	public boolean canRedirect() {
		return true;
	}

	@Override
	public void updateRedirectionUrl(){

	}
}
