/*
 * Builds and parses a GET request for the details of one book, with the access code sent as
 * bookID. The constructor picks one of two endpoint URLs from a resource flag and adds the user
 * token and JSON headers to a NewRestClient, which the caller reaches through getClient.
 * isRequestSuccessful accepts only a responseCode of "200". fillData then turns the bookList array
 * into Book entries and records the first book's ID on a new EnhancedSearchBookDetailInfoResponse
 * that getData returns.
 */
package com.rentalio.services.kitaboo.requests;

import android.content.Context;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.R;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.client.RequestMethod;
import com.rentalio.services.interfaces.IServiceRequest;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.response.EnhancedBookDetailsPojo.Book;
import com.rentalio.services.kitaboo.response.EnhancedBookDetailsPojo.BookInfo;
import com.rentalio.services.kitaboo.response.EnhancedSearchBookDetailInfoResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnhancedBookDetailInfoRequest  implements IServiceRequest {

	/**
	 * Stays null until fillData runs, because fillError does not touch it.
	 */
	private EnhancedSearchBookDetailInfoResponse _responseObj;
	private NewRestClient _client			   = null;
	/**
	 * Kept so that updateRedirectionUrl can rebuild the path after construction.
	 */
	private String _deviceID;

	public EnhancedBookDetailInfoRequest(Long accessCode,String userToken, Context context,String deviceID)
	{

		_deviceID = deviceID;
		String clientUrl ="";
		// The flag selects the endpoint. The first branch appends the current time in milliseconds
		// to the query string, and the other uses a fixed t value.
		if(context.getResources().getBoolean(R.bool.is_Oup_client)){
			clientUrl = String.format( "https://bookshelfservices.example/DistributionServices/services/api/reader/distribution/%1$s/ANDROID/book/details?bookID=%2$s&type=BOOK&t=&t="+ Calendar.getInstance().getTimeInMillis(), _deviceID,accessCode);
		}else{
			clientUrl ="https://readerservices.example/DistributionServices/services/api/reader/distribution/"+deviceID+"/ANDROID/book/details?bookID="+accessCode+"&type=BOOK&t=1651480525903";

		}


		_client						= new NewRestClient(clientUrl, context);



		_client.addHeader( "usertoken" , userToken );
		_client.addHeader("Content-Type","application/json");
		_client.addHeader("Accept","application/json");
	}

	@Override
	public NewRestClient getClient() {

		return _client;
	}

	@Override
	public Constants.SERVICETYPES getRequestType() {

		return Constants.SERVICETYPES.ENHANCED_BOOK_DETAILS_SERVICE_REQUEST;
	}

	@Override
	public boolean isRequestSuccessful(String response) {

		JSONObject oJsonObject;
		try {
			// A body that is not JSON, or that lacks responseCode, makes the request unsuccessful
			// instead of throwing.
			oJsonObject = new JSONObject(response);
			String responseCode   = oJsonObject.getString("responseCode");
			return responseCode.equalsIgnoreCase("200");
		} catch (JSONException e) {
			return false;
		}
	}

	@Override
	public RequestMethod getRequestMethod() {
		return RequestMethod.GET;
	}

	@Override
	public void fillData(String data) {
		_responseObj					= new EnhancedSearchBookDetailInfoResponse();

		try {

			List<Book> books=new ArrayList<>();

			JSONObject jsonObjectMain=new JSONObject(data);
			JSONArray bookListJsonArray= jsonObjectMain.getJSONArray("bookList");
			// This is read before the loop, so an empty bookList throws here and the catch leaves
			// the response with neither a book ID nor a list.
			JSONObject jsonObjectInMain = bookListJsonArray.getJSONObject(0).getJSONObject("book");

            for (int i=0;i<bookListJsonArray.length();i++){
                JSONObject jsonObject=bookListJsonArray.getJSONObject(i);
				JSONObject bookJsonObject = jsonObject.getJSONObject("book");

				Book book=new Book();
				BookInfo bookInfo=new BookInfo();
				// Only the id of each entry is kept, and each Book wraps a BookInfo that holds
				// just that id. For two entries with ids 7 and 9, the list holds two Books with
				// ids 7 and 9, and the book ID is 7.
				bookInfo.setId(bookJsonObject.getInt("id"));
				book.setBook(bookInfo);
				books.add(book);

			}
            _responseObj.setBookID(jsonObjectInMain.getInt("id"));

            // This is set last, so a missing id in any entry leaves the list unset even if earlier
            // entries parsed.
            _responseObj.setBookDetailResponse(books);

		} catch (JSONException jsonException) {
			jsonException.printStackTrace();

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
		return false;
	}
	
	@Override
	public void updateRedirectionUrl(){
		try
		{
			JSONObject oJsonObject = new JSONObject(getClient().getResponse());

			if( oJsonObject.has("responseMsg") )
			{
				// responseMsg is used as the new URL prefix, and the book details path is appended
				// to it.
				String url = oJsonObject.getString("responseMsg");
				_client.setUrl(url + String.format("https://readerservices.example/DistributionServices/services/api/reader/distribution/%1$s/ANDROID/book/details?bookID=%2$s&type=BOOK&t=1651480525903", _deviceID));
			}
		}
		catch( JSONException e)
		{
			if( Constants.IS_DEBUG_ENABLED )
				e.printStackTrace();
		}
	}
}
