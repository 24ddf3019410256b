/*
 * Fetches the service endpoints for a reader key with a GET request and returns them through a
 * FetchServiceURLResponse. The constructor picks an EU or US lookup URL from a resource flag.
 * isRequestSuccessful accepts a response only when restEndpoint is present and not empty. fillData
 * then copies the endpoint URLs and the reader encryption key into a new response object that
 * getData returns.
 */
package com.rentalio.services.kitaboo.requests;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboo.constants.R;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.FetchServiceURLResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchServiceURL  implements IServiceRequest {

	private final Context _mContext;         // Context object.
	private FetchServiceURLResponse _responseObj;
	private final NewRestClient _client;

	public FetchServiceURL(Context mContext, String readerKey) {
		_mContext = mContext;

		String Url ="";
		// The reader key is URL-encoded as UTF-8. Any exception in this block leaves Url empty,
		// and the client is still built with that empty string.
		try {
			if( mContext.getResources().getBoolean( R.bool.is_eu_point_url) ) {

				Url = String.format(	"https://endpoints.example/prod-eu/endpoint?readerkey=%1$s",
						URLEncoder.encode( readerKey, StandardCharsets.UTF_8.toString() ) );
			}else {
				Url = String.format(	"https://endpoints.example/prod-us/endpoint?readerkey=%1$s",
						URLEncoder.encode( readerKey, StandardCharsets.UTF_8.toString() ) );
			}

		} catch (Exception e) {
		}
		_client = new NewRestClient(  Url, mContext );

	}


	@Override
	public NewRestClient getClient() {
		return _client;
	}

	@Override
	public Constants.SERVICETYPES getRequestType() {
		return Constants.SERVICETYPES.FETCH_SERVICE_URL_HENI;
	}

	@Override
	public RequestMethod getRequestMethod() {
		return RequestMethod.GET;
	}

	@Override
	public boolean isRequestSuccessful(String response) {
		try {
			JSONObject object = new JSONObject(response);
			return !object.getString("restEndpoint").isEmpty();
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void fillData(String data) {


		_responseObj = new FetchServiceURLResponse();

		try {
			JSONObject jsonObject = new JSONObject(data);

			String url = jsonObject.getString("restEndpoint");
			url = url.contains("DistributionServices")?url:url+"/DistributionServices/";
			_responseObj.setBaseURL(url);
			// The setters run in order, so a missing key stops every setter after it, and the
			// catch leaves those fields unset.
			_responseObj.setMicroServicesBaseURL(jsonObject.getString("microservicesEndpoint")+"/");
			_responseObj.setDownloadURL(jsonObject.getString("downloadBookEndpoint")+"/");
			_responseObj.setReaderEncryptionKey(jsonObject.getString("readerEncryptionKey"));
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
