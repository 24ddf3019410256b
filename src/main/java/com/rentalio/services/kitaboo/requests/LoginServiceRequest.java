/*
 * Builds and parses the user login POST. The constructor chooses an authentication URL from
 * resource flags and the client ID. It puts the user name and either a password or an encrypted
 * password into a JSON body, and adds JSON, session and district headers. After the call,
 * isRequestSuccessful checks for responseCode "200", fillData copies user, role and token fields
 * into a new LoginResponse, and fillError maps timeout markers or a JSON error body to a
 * ServiceException. updateRedirectionUrl replaces the shared server root with responseMsg and
 * rebuilds the URL through setServiceUrl.
 */
package com.rentalio.services.kitaboo.requests;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.kitaboo.constants.utils.Utils;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.services.R;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.LoginResponse;
import com.rentalio.services.utility.ServiceUtility;

import constants.ServiceConstants;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginServiceRequest implements IServiceRequest
{

	private String				_userName			= null;
	private String				_password			= null;
	private String				_deviceID			= null;
	/**
	 * Kept, together with _deviceID, so that setServiceUrl can rebuild the URL after a redirect. A
	 * null or empty value drops the clientID query.
	 */
	private String _clientID;
	private NewRestClient		_client				= null;
	private LoginResponse		_responseObj;


	/**
	 * 
	 * Constructor of this class
	 * 
	 * @param mcontext=Context object
	 * @param _userName
	 * @param _password
	 * @param _deviceID
	 */
	public LoginServiceRequest(Context mcontext, String _userName, String _password, String _deviceID, String clientID)
	{
	    this._userName      = _userName;
		this._password 		= _password;
		this._clientID 		= clientID;
		this._deviceID		= _deviceID;

		String clientUrl = "";

		// This flag takes priority over the client ID. When it is set, the fixed adapter URL is
		// used, and _clientID matters only if updateRedirectionUrl later rebuilds the URL.
		if( mcontext.getResources().getBoolean( R.bool.is_Platano_client) ) {

			clientUrl = "https://microservices.example/v1/micro-genericadapter/authenticate?clientID=UGxhdGFub0FkYXB0ZXI=";
		}else {

			if (TextUtils.isEmpty(_clientID)) {
				clientUrl = ServiceConstants.SERVICE_SERVER_ROOT + String.format("services/api/reader/user/%1$s/ANDROID/authenticateUser", _deviceID);
			} else {
				clientUrl = ServiceConstants.SERVICE_SERVER_ROOT + String.format("services/api/reader/user/%1$s/ANDROID/authenticateUser?t=1623120492588&clientID=%2$s",
						_deviceID, clientID);
			}
		}

		// This is read before the client exists and is used only at the end, for the districtId
		// header.
		String districtId= UserController.getInstance(mcontext).getUserVO().getUserDistrictid();

		String uId = UUID.randomUUID().toString();

		_client	= new NewRestClient( clientUrl, mcontext,"A");

		String loginString = "";
		try {
			// Both builders produce {"user":{"userName":...,key:...}}. The flag only chooses
			// whether the key is password or encryptedPassword, and the value is sent as it was
			// given.
			if( mcontext.getResources().getBoolean( R.bool.is_Oup_client)) {
				loginString = getJSonLoginStringWithEncryption(_userName, _password);
			}else {
				loginString = getJSonLoginString(_userName, _password);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		_client.addBody("",loginString);
		_client.addHeader("Content-Type","application/json");
		_client.addHeader("Accept","application/json");
		if(mcontext.getResources().getBoolean( R.bool.active_manage_session )) {
			_client.addHeader("uuId", _deviceID);
		}
		Log.e("ManageToken uuId",""+_deviceID);

		// The device ID is stored in shared preferences under Login_UUID whatever the session flag
		// says.
		Utils.insertSharedPrefernceStringValues(mcontext, "UUIDManageDevice", "Login_UUID", _deviceID);
		// The header needs one of the two flags and a non-empty district ID. A null or empty ID
		// sends no header.
		if ( (mcontext.getResources().getBoolean( R.bool.is_FOSS) || mcontext.getResources().getBoolean( R.bool.is_Schoolspecialty_Thinklink))
				&& districtId != null && !districtId.isEmpty() ) {
			_client.addHeader("districtId", districtId);
		}

	}

	private  String getJSonLoginString(String userName, String password) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject childJSONObject = new JSONObject();
		childJSONObject.put("userName", userName);
		childJSONObject.put("password", password);
		jsonObject.put("user",childJSONObject);
		return jsonObject.toString();
	}

	private  String getJSonLoginStringWithEncryption(String userName, String password) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject childJSONObject = new JSONObject();
		childJSONObject.put("userName", userName);
		childJSONObject.put("encryptedPassword", password);
		jsonObject.put("user",childJSONObject);
		return jsonObject.toString();
	}

	@Override
	public NewRestClient getClient()
	{
		return _client;
	}
	
	@Override
	public Constants.SERVICETYPES getRequestType()
	{
		return Constants.SERVICETYPES.LOGINREQUEST;
	}

	@Override
	public boolean isRequestSuccessful(String response)
	{
		JSONObject oJsonObject;
		try
		{
			oJsonObject = new JSONObject(response);
			Log.e("Login",""+oJsonObject.optString("responseCode"));
			// getString throws when responseCode is missing, and the method then returns false.
			// The code is compared with "200" ignoring case.
			String responseCode = oJsonObject.getString("responseCode");
			return responseCode.equalsIgnoreCase("200");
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
		return RequestMethod.POST;
	}

	/**
	 * 
	 * This method will return the _userName of this Login request.
	 * 
	 * @return String the _userName of this request
	 */
	public String getUserName()
	{
		return _userName;
	}

	/**
	 * 
	 * This method will return the _password of this Login request.
	 * 
	 * @return String the _password
	 */
	public String getPassword()
	{
		return _password;
	}
	
	@Override
	public void updateRedirectionUrl(){
		
		try
		{
			// Parses the client's last response. A body that is not JSON is ignored and leaves the
			// URL as it was.
			JSONObject oJsonObject = new JSONObject(getClient().getResponse());
			
			if( oJsonObject.has("responseMsg") )
			{
				String url			           = oJsonObject.getString("responseMsg");
				 // SERVICE_SERVER_ROOT is shared static state, so every request that reads it
				 // later uses this new root, not only this login.
				 ServiceConstants.SERVICE_SERVER_ROOT = url;
				 this.setServiceUrl();
			}
		}
		catch( JSONException e)
		{
			if( Constants.IS_DEBUG_ENABLED )
				e.printStackTrace();
		}
		
		
	}
	
	private void setServiceUrl()
	{
		String clientUrl = "";
		if( TextUtils.isEmpty(_clientID) )
		{
			clientUrl 		= ServiceConstants.SERVICE_SERVER_ROOT + String.format(	"services/api/reader/user/%1$s/ANDROID/authenticateUser", _deviceID );
		}
		else 
		{
			clientUrl 	= ServiceConstants.SERVICE_SERVER_ROOT + String.format(	"services/api/reader/user/%1$s/ANDROID/authenticateUser?t=1623120492588&clientID=%2$s", _deviceID, _clientID );
		}
		
		_client.setUrl( clientUrl );
	}

	/**
	 * 
	 * Sets the login response object which was built using the JSON Object.
	 * 
	 * @param data responded json string
	 */
	@Override
	public void fillData(String data)
	{
		_responseObj					= new LoginResponse();
		
		try 
		{
			JSONObject oJsonObject				= new JSONObject(data);
			// Success is set first from responseCode, so only a later throw in this block turns it
			// false, in the catch.
			_responseObj.setSuccess(oJsonObject.getString("responseCode").equalsIgnoreCase("200"));
			_responseObj.setTimestamp(oJsonObject.getString("timestamp"));
			
			JSONObject oSubJsonObject			= oJsonObject.getJSONObject("user");
			_responseObj.setUserid(oSubJsonObject.getInt("id"));
			_responseObj.setUserName(_userName);
			// Optional fields are checked with has. firstName is not checked, so a user without it
			// fails the whole parse.
			if(oSubJsonObject.has("profilePicURL"))
				_responseObj.setProfilePicUrl(oSubJsonObject.getString("profilePicURL"));
			_responseObj.setFirstName(oSubJsonObject.getString("firstName"));

			if(oSubJsonObject.has("lastName"))
			_responseObj.setLastName(oSubJsonObject.getString("lastName"));
			else
				_responseObj.setLastName("");

			// The email ID is the name given to the constructor, not a field read from the
			// response.
			_responseObj.setEmailID(_userName);

			if(oJsonObject.has("clientAuthToken"))
				_responseObj.setClientAuthToken(oJsonObject.getString("clientAuthToken"));

			JSONArray oSubArray				=  oSubJsonObject.getJSONArray("roles");
			// Each role overwrites the same single-valued setters, so after the loop the response
			// holds the last role in the array. An empty array leaves them unset.
			for(int i=0;i<oSubArray.length();i++)
			{
				JSONObject oSubJsonObject2		= oSubArray.getJSONObject(i);
				_responseObj.setRoleID(oSubJsonObject2.getString("id"));
				_responseObj.setRoleName(oSubJsonObject2.getString("name"));
				if(oSubJsonObject2.has("desc"))
				_responseObj.setRoleDescription(oSubJsonObject2.getString("desc"));
			}
			// These are read last. Any missing required field before them throws, leaving them
			// unset, and the response then counts as unsuccessful.
			_responseObj.setClientID(oJsonObject.getString("clientID"));
			_responseObj.setUserToken(oJsonObject.getString("userToken"));
		}
		catch (Exception e)
		{
			_responseObj.setSuccess(false);
		}
		
	}

	@Override
	public IServiceResponse getData()
	{
		return _responseObj;
	}

	@Override
	public void fillError(String errorResponse) 
	{
		_responseObj = new LoginResponse();
		
		// The three marker strings are matched ignoring case and map to connectionerror codes
		// 1001, 1002 and 1003. Any other text is parsed as a JSON error body.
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
			_responseObj.setErrorMessage( new ServiceException(1, "SERVER_SOCKETTIMEOUTEXCEPTION", getRequestType(), errorFieldHashMap ) );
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
			try 
			{
				// A body that is not JSON is swallowed, which leaves the new LoginResponse with
				// neither success nor an error set.
				oJsonObject = new JSONObject(errorResponse);
				_responseObj.setSuccess(false);
				_responseObj.setErrorMessage(getExeptionFromRespose(oJsonObject));
			} 
			catch (Exception e) 
			{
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

		 try {
			 HashMap<String, Integer> errorFields = new HashMap<String, Integer>();
			 String fields=String.valueOf(oJsonObject.get("responseMsg"));
			 System.out.println("fields"+fields);
			 // A message such as "Error code: 42" splits on ':' into "Error code" and " 42", which
			 // gives the field map {"Error code"=42}. Other messages take the map from
			 // invalidFields.
			 if (fields.contains("Error code")) {
				 String[] fieldsArray=fields.split(":");
				 errorFields.put(fieldsArray[0], Integer.parseInt(fieldsArray[1].trim()));
			 }else {
				 errorFields = ServiceUtility.jsontoMap(oJsonObject.getJSONObject("invalidFields"));
			 }

		if( oJsonObject.has("userToken") )
		 {
			return new ServiceException(oJsonObject.getInt("responseCode"), oJsonObject.has("responseMsg")? oJsonObject.getString("userToken"): "",	getRequestType(), errorFields);
		 }else{
			 return new ServiceException(oJsonObject.getInt("responseCode"), oJsonObject.has("responseMsg")? oJsonObject.getString("responseMsg"): "",	getRequestType(), errorFields);
		 }
	 }catch (Exception e){
			e.printStackTrace();
		 // Any missing key or number that cannot be parsed ends here, and the caller stores a null
		 // error message.
		 return null;
	 }
	}

	@Override
	public boolean canRedirect() {
		return true;
	}
}
