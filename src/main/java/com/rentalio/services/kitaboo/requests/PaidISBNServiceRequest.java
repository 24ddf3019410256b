/*
 * Sends the ISBN redemption GET for a user and turns the reply into a PaidISBNCodeServiceResponse.
 * The constructor adds the current time to the URL as a t parameter. isRequestSuccessful and
 * fillData both treat a non-empty responseMsg as success. fillError maps timeout markers or a JSON
 * error body to a ServiceException that the caller reads through getData.
 */
package com.rentalio.services.kitaboo.requests;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.PaidISBNCodeServiceResponse;
import com.rentalio.services.utility.ServiceUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeems an ISBN for a user through a GET request. The user token and the ISBN go in the headers,
 * with the Authorization value that the system property service.authorization sets, if any.
 */
public class PaidISBNServiceRequest implements IServiceRequest {

	private String              _isbnCode           = null;		
	private NewRestClient				_client				=	null;
	/**
	 * Replaced by each fillData or fillError call, and null until one of them runs.
	 */
	private PaidISBNCodeServiceResponse	_responseObj	=	null;

	public PaidISBNServiceRequest(Context mContext, String _isbnCode, final String usertoken)
	{
		// System.currentTimeMillis gives a new t value for each request built.
		final String htmlUrl = "https://publisher.example/publisher/tg/user/redeem-isbn?t="+System.currentTimeMillis();
				_client	= new NewRestClient(  htmlUrl, mContext );
		_client.addHeader("usertoken", usertoken);
		_client.addHeader("isbn",_isbnCode);
		if (System.getProperty("service.authorization") != null)
			_client.addHeader("Authorization", System.getProperty("service.authorization"));
	}
	
	@Override
	public NewRestClient getClient() 
	{
		return _client;
	}

	@Override
	public Constants.SERVICETYPES getRequestType() 
	{
		return Constants.SERVICETYPES.PAID_ISBNCODE_REQUEST;
	}

	@Override
	public boolean isRequestSuccessful(String response) 
	{
		JSONObject object = null;
		try 
		{
			object = new JSONObject(response);
			// getString throws on a missing responseMsg, and the method then returns false. An
			// empty message also counts as failure, whatever responseCode says.
			return !object.getString("responseMsg").isEmpty();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public RequestMethod getRequestMethod() 
	{
		return RequestMethod.GET;
	}

	@Override
	public void fillData(String data) 
	{
		_responseObj					= new PaidISBNCodeServiceResponse();
		
		try 
		{
			JSONObject object			= new JSONObject(data);
			// Fields are read in order. A missing isbn throws before setSuccess runs, and the
			// catch leaves success unset.
			_responseObj.setResponseMsg(object.getString("responseMsg"));
			_responseObj.setIsbncode(object.getString("isbn"));
			_responseObj.setSuccess(!object.getString("responseMsg").isEmpty());
		} 
		catch (Exception e) 
		{
		}
	}

	@Override
	public IServiceResponse getData() 
	{
		return _responseObj;
	}

	@Override
	public void fillError( String errorResponse )
	{
		_responseObj					= new PaidISBNCodeServiceResponse();
		
		// Markers are matched ignoring case. ConnectTimeoutException gives code 1001,
		// SocketTimeoutException gives 1002 and Exception gives 1003, each with status 1. Any
		// other text is parsed as JSON.
		if( errorResponse.equalsIgnoreCase("ConnectTimeoutException"))
		{
			_responseObj.setSuccess(false);
			HashMap<String, Integer> errorFieldHashMap = new HashMap<String, Integer>();
			errorFieldHashMap.put( "connectionerror", 1001);
			_responseObj.setErrorMessage( new ServiceException(1, "SERVER_CONNECTIONEXCEPTION", getRequestType(), errorFieldHashMap ) );
		}
		else if( errorResponse.equalsIgnoreCase("SocketTimeoutException"))
		{
			_responseObj.setSuccess(false);
			HashMap<String, Integer> errorFieldHashMap = new HashMap<String, Integer>();
			errorFieldHashMap.put( "connectionerror", 1002);
			_responseObj.setErrorMessage( new ServiceException(1, "SERVER_SOCKETTIMEOUTEXCEPTION", getRequestType(),errorFieldHashMap ) );
		}
		else if(errorResponse.equalsIgnoreCase("Exception")) 
		{
			_responseObj.setSuccess(false);
			HashMap<String, Integer> errorFieldHashMap = new HashMap<String, Integer>();
			errorFieldHashMap.put( "connectionerror", 1003);
			_responseObj.setErrorMessage( new ServiceException(1, "SERVER_UNKNOWNEXCEPTION", getRequestType(), errorFieldHashMap ) );
		}
		else
		{
			JSONObject oJsonObject;
			try {
				// If the text is not JSON, the catch leaves a new response with neither success
				// nor an error message set.
				oJsonObject = new JSONObject(errorResponse);
				_responseObj.setSuccess(false);
				_responseObj.setErrorMessage(getExeptionFromRespose(oJsonObject));
			} catch (Exception e) {
			}	
		}
	}

	/*
	 * This method will return the ServiceExeption from error response, if response contains fields
	 * exception error is contain the those field informtaion.
	 * @param oJsonObject=JSONObject 
	 * @return ServiceException
	 */
	private ServiceException getExeptionFromRespose(JSONObject oJsonObject)
	 {
	  
		 try
		 {
			 // Both invalidFields and responseCode are required. If either is missing or
			 // malformed, the method returns null and fillError stores that null as the error
			 // message. A missing responseMsg only gives an empty message.
			 HashMap<String, Integer> errorFields = ServiceUtility.jsontoMap(oJsonObject.getJSONObject("invalidFields"));
			 return new ServiceException( oJsonObject.getInt("responseCode"), oJsonObject.has("responseMsg")?oJsonObject.getString("responseMsg"):"", getRequestType(), errorFields );
		 }
		 catch( Exception e)
		 {
			 return null;
		 }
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
