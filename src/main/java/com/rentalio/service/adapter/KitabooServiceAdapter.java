package com.rentalio.service.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rentalio.bookreader.views.link.ScormVO;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.database.DatabaseManager;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.service.request.BookShelfStateRequestModel;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;
import com.rentalio.services.kitaboo.requests.EnhancedBookDetailInfoRequest;
import com.rentalio.services.kitaboo.requests.FetchDQBVisibility;
import com.rentalio.services.kitaboo.requests.FetchServiceURL;
import com.rentalio.services.kitaboo.requests.PaidISBNServiceRequest;
import com.rentalio.services.kitaboo.requests.TeacherISBNServiceRequest;
import constants.ServiceConstants;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import serviceapi.ServiceAdapterCallback;
import serviceapi.ServiceResponse;

import servicemanager.ServiceRequestManager;

import servicerequest.ApplicationUpdateRequest;
import servicerequest.AuthContentServerRequest;
import servicerequest.BackgroundFetchUgcRequest;
import servicerequest.BackgroundSaveUgcRequest;
import servicerequest.BookDetailsRequest;
import servicerequest.BookLastVisitedFolioRequest;
import servicerequest.BookListRequest;
import servicerequest.BookLicenceConsumedRequest;
import servicerequest.BookLicenceReleaseRequest;
import servicerequest.BookReadingSpeedRequest;
import servicerequest.BookShelfStateRequest;
import servicerequest.ChangePasswordRequest;
import servicerequest.ClassesOfBookRequest;
import servicerequest.CollaborationDataRequest;
import servicerequest.CollaborationShareDataRequest;
import servicerequest.CollectionCbmIdRequest;
import servicerequest.DeleteSessionRequest;
import servicerequest.DownloadAllBooksRequest;
import servicerequest.ElasticSearchFetchBookRequest;
import servicerequest.ElasticSearchRequest;
import servicerequest.FavouriteBookListRequest;
import servicerequest.FetchBookListAsPerCategoryForInsightRequest;
import servicerequest.FetchBookListAsPerCategoryRequest;
import servicerequest.FetchBooksForCollectionRequest;
import servicerequest.FetchSessionRequest;
import servicerequest.ImmersiveReaderTokenRequest;
import com.rentalio.services.kitaboo.requests.LoginServiceRequest;
import servicerequest.NotifyUserSharedRequest;
import servicerequest.PageTrackingRequest;
import servicerequest.RecentlyViewedBooksRequest;
import servicerequest.RefreshBookListRequest;
import servicerequest.RefreshUserTokenRequest;
import servicerequest.ResetPasswordRequest;
import servicerequest.SaveBookShelfStateRequest;
import servicerequest.SaveCollaborationDataRequest;
import servicerequest.SaveLastPageAccessedRequest;
import servicerequest.ScormListRequest;
import servicerequest.SecureExternalLinkRequest;
import servicerequest.SecureUrlRequest;
import servicerequest.StudentAnnotationRequest;
import servicerequest.SubmitHighlightSettingRequest;
import servicerequest.SubmitStudentDataRequest;
import servicerequest.SubmitTeacherAnnotationRequest;
import servicerequest.TeacherAnnotationRequest;
import servicerequest.TocTimeIndexRequest;
import servicerequest.UploadProfilePicRequest;
import servicerequest.UserBookDownloadRequest;
import servicerequest.UserScormFetchListRequest;
import servicerequest.UserThemeRequest;
import servicerequest.ValidateUserTokenRequest;
import servicerequest.VimeoUrlRequest;

/**
 * Adapter for calling Kitaboo service. Adapter provide an interface to call
 * service using fewer parameters.
 * 
 */
public class KitabooServiceAdapter implements IDestroyable, ServiceAdapterCallback {

	
	/**
	 * Almost every request method overwrites this, so it only holds the listener of the most
	 * recent call. The two callbacks at the end of the class do not read it; they use the listener
	 * they are given.
	 */
	private IServiceResponseListener mResponseListener;
	
	
	
	/**
	 * Assigned only by the two constructors that take a context; the no-argument constructor never
	 * sets them.
	 */
	private String DEVICE_ID = "";
	private String CLIENT_ID = "";
	private Context mContext;

	/**
	 * Constructor to create object of KitabooServiceAdapter to initialize
	 * required parameters to detect caller unique identification.
	 * 
	 * @param context
	 *            : Context of the caller.
	 * @param clientId
	 *            : Unique client id to identify caller uniquely.
	 */
	public KitabooServiceAdapter(final Context context, final String clientId) {
		mContext = context;
		CLIENT_ID = clientId;
		// The device id is read once here and reused by every request from this adapter.
		DEVICE_ID = Utils.getDeviceId(context);
	}

	/**
	 * Constructor that also sets the server root location.
	 * 
	 * @param context
	 *            : Context of the caller.
	 * @param clientId
	 *            : Unique client id to identify caller uniquely.
	 * @param serverRoot
	 *            : Server Url as root.
	 */
	public KitabooServiceAdapter(final Context context, final String clientId, final String serverRoot) {
		mContext = context;
		CLIENT_ID = clientId;
		DEVICE_ID = Utils.getDeviceId(context);
		// SERVICE_SERVER_ROOT is static, so this changes the server root for every adapter and
		// anything else reading ServiceConstants, not only this instance. The last adapter
		// constructed with a root determines the value.
		ServiceConstants.SERVICE_SERVER_ROOT = serverRoot;
	}

	/**
	 * Leaves mContext null and DEVICE_ID and CLIENT_ID at their initial values. The request
	 * methods pass these fields on unchanged.
	 */
	public KitabooServiceAdapter() {
	}

	/**
	 * Requests for Login request
	 * 
	 * @param userName
	 *            : username to be used for login
	 * @param password
	 *            : password of user.
	 * @param callingObject
	 *            : Service callback for request response.
	 */
	public void login(final String userName, final String password, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		LoginServiceRequest request = new LoginServiceRequest(mContext, userName, password, DEVICE_ID, CLIENT_ID);
		// Passing this as the adapter callback means the manager reports through the
		// ServiceAdapterCallback methods below. Those methods forward to whatever listener they
		// receive.
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Application request.
	 * 
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void applicationUpdate(final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		ApplicationUpdateRequest request = new ApplicationUpdateRequest(mContext, DEVICE_ID, CLIENT_ID);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests to mark a book licence as consumed.
	 * 
	 * @param iUserId
	 * @param iBookId
	 * @param status
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void bookLicenceConsumed(final String iUserId, final long iBookId, final String status, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		BookLicenceConsumedRequest request = new BookLicenceConsumedRequest(mContext, iUserId, DEVICE_ID, iBookId, status);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests to release a book licence.
	 * 
	 * @param iUserId
	 * @param iBookId
	 * @param status
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void BookLicenceRelease(final String iUserId, final long iBookId, final String status, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		BookLicenceReleaseRequest request = new BookLicenceReleaseRequest(mContext, iUserId, DEVICE_ID, iBookId, status);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Book Reading Speed request.
	 * 
	 * @param iBookId
	 * @param iUserId
	 * @param callingObject
	 */
	public void getBookReadingSpeed(final long iBookId, final String iUserId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		BookReadingSpeedRequest request = new BookReadingSpeedRequest(mContext, iBookId, DEVICE_ID, iUserId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for book list information.
	 * 
	 * @param userToken
	 *            : user token required for calling request.
	 * @param isBookShelfRequest
	 *            whether the request is made for the bookshelf
	 * @param callingObject
	 *            : Service callback for request response.
	 */
	public void fetchBookList(final String userToken, boolean isBookShelfRequest, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		BookListRequest request = new BookListRequest(mContext, userToken, CLIENT_ID, DEVICE_ID, isBookShelfRequest);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for book list information using Category Tag Id
	 * 
	 * @param userToken
	 * @param tagFilter
	 * @param starts
	 * @param ends
	 * @param userId
	 * @param callingObject
	 */
	public void fetchBooklistAsPerCategory(final String userToken, final String tagFilter, final int starts, final int ends, final String userId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		FetchBookListAsPerCategoryRequest request = new FetchBookListAsPerCategoryRequest(mContext, DEVICE_ID, tagFilter, starts, ends, userToken, userId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for RecentlyViewedBooks books An array of kitaboo ids.
	 * 
	 * @param contentIds
	 * @param userToken
	 * @param callingObject
	 */
	public void recentlyViewedBooksOnBookshelf(final String contentIds, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		RecentlyViewedBooksRequest request = new RecentlyViewedBooksRequest(mContext, DEVICE_ID, contentIds, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Fetching CBM id from Service
	 * 
	 * @param cbmSaaSURL
	 * @param cbmSaaSClientId
	 * @param callingObject
	 */
	public void fetchCollectionCBMIdRequest(final String cbmSaaSURL, final long cbmSaaSClientId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		CollectionCbmIdRequest request = new CollectionCbmIdRequest(mContext, cbmSaaSURL, DEVICE_ID, CLIENT_ID, cbmSaaSClientId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for book list as per Collection Name
	 * 
	 * @param id
	 * @param cbmSaaSURLForCollection
	 * @param collectionId
	 * @param startIndexForPagination
	 * @param pageCount
	 * @param callingObjcet
	 * @param callingObject
	 */
	public void FetchBooksForCollectionRequest(final String id, final String cbmSaaSURLForCollection, final String collectionId, final int startIndexForPagination, final int pageCount, final String callingObjcet, final IServiceResponseListener callingObject) {
		this.mResponseListener = callingObject;
		FetchBooksForCollectionRequest request = new FetchBooksForCollectionRequest(mContext, DEVICE_ID, cbmSaaSURLForCollection, collectionId, startIndexForPagination, pageCount, id, callingObjcet);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Theme for a Particular User
	 * 
	 * @param bookShelfURL
	 * @param callingObjcet
	 */
	public void getTheamOfUser(final String bookShelfURL, final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		UserThemeRequest request = new UserThemeRequest(mContext, bookShelfURL, DEVICE_ID);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObjcet);
	}

	/**
	 * Requests to get last visited folio
	 * 
	 * @param callingObjcet
	 * @param iPbUserToken
	 * @param mBookId
	 */
	public void fetchBookLastVisitedFolio(final IServiceResponseListener callingObjcet, final String iPbUserToken, final long mBookId) {
		mResponseListener = callingObjcet;
		BookLastVisitedFolioRequest request = new BookLastVisitedFolioRequest(mContext, iPbUserToken, DEVICE_ID, mBookId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObjcet);
	}

	/**
	 * Requests to fetch book details by Id
	 * 
	 * @param iPbUserToken
	 * @param bookId
	 * @param callingObject
	 */
	public void fetchBookDetailsById(final String iPbUserToken, final long bookId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		BookDetailsRequest request = new BookDetailsRequest(mContext, iPbUserToken, DEVICE_ID, bookId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for user book download
	 * 
	 * @param bookId
	 * @param bookShelfURL
	 * @param userToken
	 * @param callingObjectForDownload
	 */
	public void getUserBookDownload(final long bookId, final String bookShelfURL, final String userToken, final IServiceResponseListener callingObjectForDownload) {
		mResponseListener = callingObjectForDownload;
		UserBookDownloadRequest request = new UserBookDownloadRequest(mContext, bookId, bookShelfURL, DEVICE_ID, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObjectForDownload);
	}

	/**
	 * Requests for user book download
	 * 
	 * @param bookId
	 * @param bookShelfURL
	 * @param callingObjcet
	 * @param userToken
	 * @param callingObjectForDownload
	 */
	public void getUserBookDownload(final long bookId, final String bookShelfURL, final String callingObjcet, final String userToken, final IServiceResponseListener callingObjectForDownload) {
		mResponseListener = callingObjectForDownload;
		UserBookDownloadRequest request = new UserBookDownloadRequest(mContext, bookId, bookShelfURL, DEVICE_ID, callingObjcet, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObjectForDownload);
	}

	/**
	 * validates user token for a user
	 * 
	 * @param context
	 * @param baseUrl
	 * @param callback
	 */
	public void validateUserToken(final Context context, final String baseUrl, final IServiceResponseListener callback) {
		mResponseListener = callback;
		ValidateUserTokenRequest request = new ValidateUserTokenRequest(context, DEVICE_ID, baseUrl);
		// The request is built with the context argument, while the manager is looked up with the
		// adapter's own mContext. saveBookShelfStateData and getBookShelfStateData split the
		// contexts the same way.
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callback);
	}

	/**
	 * Requests for change password for a User
	 * 
	 * @param userToken
	 * @param newPassword
	 * @param oldPassword
	 * @param appBundleId
	 * @param callingObjcet
	 */
	public void changePasswordOfUser(String userToken, String newPassword, String oldPassword, String appBundleId, final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		ChangePasswordRequest request = new ChangePasswordRequest(mContext, DEVICE_ID, userToken, newPassword, oldPassword, appBundleId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObjcet);
	}

	/**
	 * Requests for reset password for a User
	 * 
	 * @param iUserToken
	 * @param callingObject
	 */
	public void resetPasswordOfUser(final String iUserToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		ResetPasswordRequest request = new ResetPasswordRequest(mContext, DEVICE_ID, iUserToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for elastic search.
	 * 
	 * @param pageNo
	 * @param startIndex
	 * @param searchQuery
	 * @param booksIdArray
	 * @param studentBooksIdArray
	 * @param subjects
	 * @param grades
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void elasticSearch(final int pageNo, final int startIndex, final String searchQuery, final JSONArray booksIdArray, final JSONArray studentBooksIdArray, final String subjects, final String grades, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		ElasticSearchRequest request = new ElasticSearchRequest(pageNo, startIndex, searchQuery, booksIdArray, studentBooksIdArray, subjects, grades, DEVICE_ID, mContext);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Fetch book by book id feature.
	 * 
	 * @param elasticSearchBookId
	 * @param elasticClusterUrl
	 * @param userToken
	 *            : user token required for elastic search.
	 * @param userId
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void elasticSearchFetchBookByBookIdRequest(final long elasticSearchBookId, final String elasticClusterUrl, final String userToken, final String userId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		ElasticSearchFetchBookRequest request = new ElasticSearchFetchBookRequest(elasticSearchBookId, elasticClusterUrl, userToken, DEVICE_ID, mContext, userId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests for Collaboration data
	 * 
	 * @param aUserToken
	 * @param ugcId
	 * @param annotationType
	 * @param lastSyncDate
	 * @param callingObject
	 */
	public void fecthCollaborationData(final String aUserToken, final long ugcId, final String annotationType, final String lastSyncDate, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		CollaborationDataRequest request = new CollaborationDataRequest(mContext, ugcId, annotationType, lastSyncDate, aUserToken);
		// Collaboration calls go through sendCollaborationRequest rather than sendRequest.
		// fetchCollaborationShareData, saveCollaborationData and submitStudentData do the same.
		ServiceRequestManager.getInstance(mContext).sendCollaborationRequest(request, this, callingObject);
	}

	/**
	 * Requests for Fetch Collaboration Share Data.
	 * 
	 * @param iPbUserToken
	 * @param mUGCId
	 * @param mUserId
	 * @param callingObject
	 */

	public void fetchCollaborationShareData(final String iPbUserToken, final long mUGCId, final String mUserId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		CollaborationShareDataRequest request = new CollaborationShareDataRequest(mContext, mUGCId, mUserId, iPbUserToken);
		ServiceRequestManager.getInstance(mContext).sendCollaborationRequest(request, this, callingObject);
	}

	/**
	 * Requests to save Collaboration Data.
	 * 
	 * @param bookId
	 * @param userID
	 * @param iPbUserToken
	 * @param callingObject
	 * @return true if the request was sent
	 */

	public boolean saveCollaborationData(final long bookId, final long userID, final String iPbUserToken, final IServiceResponseListener callingObject) {
		String collabDataString = null;
		try {
			collabDataString = getJSONString(bookId, userID, mContext);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nothing is sent and false is returned when there is no note data or building the JSON
		// failed. Every exception from getJSONString is caught above, which leaves the string
		// null.
		if (collabDataString != null && collabDataString.length() > 0) {
			SaveCollaborationDataRequest request = new SaveCollaborationDataRequest(mContext, bookId, userID, iPbUserToken, collabDataString);
			try {
				// A validation failure returns false before the listener is replaced, so
				// mResponseListener keeps the listener from the previous call.
				request.validate(bookId, userID);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			mResponseListener = callingObject;
			ServiceRequestManager.getInstance(mContext).sendCollaborationRequest(request, this, callingObject);
			return true;
		}
		return false;
	}

	/**
	 * Requests for Background fetch for UGC
	 * 
	 * @param userId
	 * @param bookId
	 * @param userToken
	 * @param start
	 * @param end
	 * @param callingObject
	 */
	public void backgroundFetchUGC(final long userId, final long bookId, final String userToken, final String start, final String end, final IServiceResponseListener callingObject) {

		mResponseListener = callingObject;
		BackgroundFetchUgcRequest request = new BackgroundFetchUgcRequest(mContext, userToken, bookId, userId, end, start);
		// mResponseListener was just set to callingObject, so this passes the same listener the
		// other methods pass directly.
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Uses the deviceId argument rather than the DEVICE_ID captured at construction.
	 */
	public void getStudentAnnotation(final String userToken, final long bookId, final long userId, final String deviceId, final IServiceResponseListener callingObjcet) {
		// The stored sync time for this user and book is escaped before it goes into the request.
		String lastSync = Utils.escapeString(getLastSyncedDateTime(bookId, userId));
		mResponseListener = callingObjcet;
		StudentAnnotationRequest request = new StudentAnnotationRequest(mContext, bookId, userId, deviceId, userToken, lastSync);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	public void getTeacherAnnotation(final long ugcId, final long userId, final String annotationType, final String userToken, final IServiceResponseListener callingObjcet) {
		// Teacher annotations always use this fixed start time and never the stored sync time,
		// unlike getStudentAnnotation.
		String lastSync = Utils.escapeString("1970-01-01 00:00:01");
		mResponseListener = callingObjcet;
		TeacherAnnotationRequest request = new TeacherAnnotationRequest(mContext, ugcId, lastSync, annotationType, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	public boolean backgroundSaveUGC(final long userId, final String userToken, final long bookId, final String strContentType, final String strContentValue, final boolean isUGC, final JSONArray ugcArray, final IServiceResponseListener callingObject) {

		BackgroundSaveUgcRequest request = new BackgroundSaveUgcRequest(mContext, userId, userToken, bookId, strContentType, isUGC, strContentValue, ugcArray);
		try {
			// TextUtils.isEmpty is true for both null and a zero-length string, so either result
			// from buildUgcJson stops the send and returns false. The listener is assigned only
			// when the request is actually sent.
			if (!TextUtils.isEmpty(request.buildUgcJson(userId, bookId, isUGC, strContentValue, ugcArray))) {
				mResponseListener = callingObject;
				ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
			} else {
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Requests for secure url for external link
	 * 
	 * @param linkVO
	 *            for external link.
	 * @param userToken
	 *            : token or bearer token.
	 * @param callingObject
	 *            : Service callback for request response.
	 */

	public void getSecureUrlForExternallink(final LinkVO linkVO, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		SecureExternalLinkRequest request = new SecureExternalLinkRequest(mContext, userToken, linkVO);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests for downloadAllBooksRequest
	 * 
	 * @param refresh
	 * @param restUrl
	 * @param tempArrNew
	 * @param callingObjcet
	 */
	public void downloadAllBooksRequest(final String refresh, final String restUrl, final JSONArray tempArrNew,
			final IServiceResponseListener callingObjcet) {

		mResponseListener = callingObjcet;
		DownloadAllBooksRequest request = new DownloadAllBooksRequest(mContext, DEVICE_ID, tempArrNew, restUrl,
				refresh);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests for submit highlights setting.
	 *
	 * @param userToken
	 * @param bookId
	 * @param annotationArr
	 * @param callingObject
	 */

	public void submitHighlightSettingRequest(final String userToken, final long bookId,
			final ArrayList<IClass> annotationArr, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		SubmitHighlightSettingRequest request = new SubmitHighlightSettingRequest(mContext, userToken, bookId,
				annotationArr);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);

	}

	/**
	 * Requests for submit teacher Annotation
	 *
	 * @param bookModel
	 * @param callingObject
	 */

	public void submitTeacherAnnotation(Context context, KitabooFixedBook bookModel, String userToken, long bookId,
			long bookUserId, String annotationType, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		SubmitTeacherAnnotationRequest request = new SubmitTeacherAnnotationRequest(mContext, bookUserId, bookId,
				annotationType);
		request.setUserToken(userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * calls save last page accessed service call.
	 * 
	 * @param userId
	 * @param userToken
	 * @param bookId
	 * @param callingObject
	 */
	public void saveLastPageAccessed(final String userId, final String userToken, final long bookId,
			IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		// SDKManager is a shared singleton, so which ids get sent depends on state held outside
		// this adapter at the moment of the call.
		List<Long> multiCategoryBookIDList = SDKManager.getInstance().getBookIdListForMultiCategory();

		// With an empty list only the given bookId is sent, in a single request.
		if (multiCategoryBookIDList.isEmpty()) {

			SaveLastPageAccessedRequest requestnew = new SaveLastPageAccessedRequest(mContext, userId, userToken,
					DEVICE_ID, CLIENT_ID, bookId);
			ServiceRequestManager.getInstance(mContext).sendRequest(requestnew, this, callingObject);
		} else {
			// When the multi-category list has entries, the bookId argument is not used. One
			// request goes out per listed id, all with the same listener. For example, a list of
			// three ids sends three separate requests.
			for (Long aLong : multiCategoryBookIDList) {
				SaveLastPageAccessedRequest requestnew = new SaveLastPageAccessedRequest(mContext, userId, userToken,
						DEVICE_ID, CLIENT_ID, aLong);
				ServiceRequestManager.getInstance(mContext).sendRequest(requestnew, this, callingObject);

			}
		}
	}

	/**
	 * Get time related index of TOC.
	 * 
	 * @param completeUrl
	 * @param callingObject
	 */

	public void tocTimeIndexRequest(final String completeUrl, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		TocTimeIndexRequest request = new TocTimeIndexRequest(mContext, completeUrl);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests chunk of book list using Refresh Book List Wrapper
	 * 
	 * @param refreshWSURL
	 * @param refreshDateTimeList
	 * @param refreshContentIdList
	 * @param loadDataArray
	 * @param userToken
	 * @param callingObjcet
	 */
	public void refreshBookListRequest(final String refreshWSURL,
			final ArrayList<Date> refreshDateTimeList, final ArrayList<Long> refreshContentIdList,
			final JSONArray loadDataArray, final String userToken, final IServiceResponseListener callingObjcet) {

		mResponseListener = callingObjcet;
		RefreshBookListRequest request = new RefreshBookListRequest(mContext, DEVICE_ID, refreshDateTimeList,
				refreshContentIdList, loadDataArray, userToken, refreshWSURL);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests to refresh user token
	 * 
	 * @param bundleId
	 * @param currentToken
	 * @param callback
	 */
	public void refreshUserToken(final String bundleId, final String currentToken, final IServiceResponseListener callback) {
		mResponseListener = callback;
		RefreshUserTokenRequest request = new RefreshUserTokenRequest(mContext, DEVICE_ID, currentToken, bundleId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests to update book Shelf State based on changes on the BookShelf
	 * 
	 * @param context
	 * @param baseUrl
	 * @param bookShelfBeanRequestModel
	 * @param callback
	 */
	public void saveBookShelfStateData(final Context context, final String baseUrl, final BookShelfStateRequestModel bookShelfBeanRequestModel, final IServiceResponseListener callback) {
		mResponseListener = callback;
		SaveBookShelfStateRequest request = new SaveBookShelfStateRequest(context, baseUrl, bookShelfBeanRequestModel);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests to get BookShelf State for the bookShelf.
	 * 
	 * @param context
	 * @param iBookShelfBaseURL
	 * @param iPbUserToken
	 * @param callback
	 */
	public void getBookShelfStateData(final Context context, final String iBookShelfBaseURL, final String iPbUserToken, final IServiceResponseListener callback) {
		mResponseListener = callback;
		BookShelfStateRequest request = new BookShelfStateRequest(context, iBookShelfBaseURL, iPbUserToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests to get favourite book list for a particular user.
	 * 
	 * @param iPbUserToken
	 * @param userId
	 * @param callback
	 */
	public void fetchFavouriteBookList(final String iPbUserToken, final String userId, final IServiceResponseListener callback) {
		mResponseListener = callback;
		FavouriteBookListRequest request = new FavouriteBookListRequest(mContext, DEVICE_ID, userId, iPbUserToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);

	}

	/**
	 * Requests to get book list based on category for insights
	 * 
	 * @param userToken
	 * @param tagFilter
	 * @param startIndex
	 * @param pageSize
	 * @param userId
	 * @param callingObject
	 */
	public void fetchBooklistAsPerCategoryForInsight(final String userToken, final String tagFilter, final int startIndex, final int pageSize, final String userId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		FetchBookListAsPerCategoryForInsightRequest request = new FetchBookListAsPerCategoryForInsightRequest(
				mContext, DEVICE_ID, tagFilter, startIndex, pageSize, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests page tracking.
	 * 
	 * @param baseUrl
	 * @param bookId
	 * @param userToken
	 * @param callingObjcet
	 */
	public void pageTracking(final String baseUrl, final long bookId, final String userToken, final IServiceResponseListener callingObjcet) {
		PageTrackingRequest request = new PageTrackingRequest(mContext, bookId, baseUrl, DEVICE_ID, userToken);
		// The order relative to building the request does not matter; the field is only read for
		// the send below.
		mResponseListener = callingObjcet;
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Notifies the server about a book shared with the user.
	 * 
	 * @param bookId
	 * @param userId
	 * @param userToken
	 * @param callingObject
	 */
	public void notifyUserSharedRequest(final long bookId, final int userId, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		NotifyUserSharedRequest request = new NotifyUserSharedRequest(mContext, bookId, userId, DEVICE_ID, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Fetches classes of a book for a particular user.
	 * 
	 * @param bookId
	 * @param userId
	 * @param userToken
	 * @param callingObjcet
	 */
	public void getClassesOfBook(final long bookId, final long userId, final String userToken, final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		ClassesOfBookRequest request = new ClassesOfBookRequest(mContext, bookId, userId, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests for book secure url.
	 * 
	 * @param bookId
	 * @param bearerToken
	 * @param callingObject
	 */
	public void authContentServer(final long bookId, final String bearerToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		AuthContentServerRequest request = new AuthContentServerRequest(mContext, bookId, bearerToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Protected, unlike the other request methods, so only subclasses and classes in this package
	 * can call it.
	 */
	protected void getImmersiveReaderToken(String mUrl, IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		ImmersiveReaderTokenRequest request = new ImmersiveReaderTokenRequest(mContext, DEVICE_ID,mUrl);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 *get urls from service for vimeo video play
	 * 
	 * @param callingObjcet
	 * @param params
	 * @param authorizationToken
	 */
	public void vimeoUrl(final IServiceResponseListener callingObjcet, final ArrayList<NameValuePair> params,
			final String authorizationToken) {
		mResponseListener = callingObjcet;
		VimeoUrlRequest request = new VimeoUrlRequest(mContext, DEVICE_ID, authorizationToken, params);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 *get urls from service for secure url
	 * 
	 * @param callingObjcet
	 * @param params
	 * @param authorizationToken
	 */
	public void secureUrl(final IServiceResponseListener callingObjcet, final ArrayList<NameValuePair> params,
			final String authorizationToken) {
		mResponseListener = callingObjcet;
		SecureUrlRequest request = new SecureUrlRequest(mContext, DEVICE_ID, authorizationToken,
				params);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Uploads the profile picture of the user.
	 * 
	 * @param bookshelf_rest_url
	 * @param bearerToken
	 * @param imageData
	 * @param imageName
	 * @param callingObjcet
	 */
	public void uploadProfilePic(final String bookshelf_rest_url, final String bearerToken, final String imageData,
			final String imageName, final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		UploadProfilePicRequest request = new UploadProfilePicRequest(mContext, bearerToken, DEVICE_ID,
				bookshelf_rest_url, imageData, imageName);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * get scorm list
	 * 
	 * @param baseUrl
	 * @param scormVo
	 * @param callingObjcet
	 */
	public void getuserScormList(final String baseUrl, final ScormVO scormVo,
			final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		ScormListRequest request = new ScormListRequest(baseUrl, mContext, scormVo);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Get Fetch scorm list
	 * 
	 * @param bookID
	 * @param AuthCustomUsermapID
	 * @param userId
	 * @param productId
	 * @param callingObject
	 */
	public void getUserScormFetchList(final String bookID, final String AuthCustomUsermapID, final long userId,
			final long productId, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		UserScormFetchListRequest request = new UserScormFetchListRequest(bookID, mContext, DEVICE_ID, userId, AuthCustomUsermapID, productId);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * build json to submit for collaboration 2.0
	 * 
	 * @param bookId
	 * @param bookUserId
	 * @return
	 * @throws JSONException
	 */
	public String getJSONString(final long bookId, final long bookUserId, Context context) throws JSONException {

		// The database lookup uses the context argument, not mContext.
		DatabaseManager dbmanager = DatabaseManager.getInstance(context);
		JSONObject replyArr = new JSONObject();
		JSONArray noteArr = dbmanager.getAllNoteDataForCollabService(bookUserId, bookId);
		JSONArray validSortedNoteArr = removeUnusedID(noteArr);
		// Returns null when the database has no notes for this user and book. Otherwise it returns
		// one object of the form {"collabData":[...]} holding the filtered notes.
		if (noteArr != null && noteArr.length() > 0) {
			replyArr.put("collabData", validSortedNoteArr);
			return replyArr.toString();
		} else {
			return null;
		}
	}

	/**
	 * Rebuilds each note with just two keys, ugcID and receivers; every other field of the note is
	 * left out. Receivers whose id is missing or zero are removed. Example:
	 * {"ugcID":"12","text":"x","receivers":[{"id":0},{"id":7}]} becomes
	 * {"ugcID":"12","receivers":[{"id":7}]}.
	 */
	private JSONArray removeUnusedID(final JSONArray noteArr) {
		JSONArray newNoteArr = new JSONArray();
		try {
			for (int i = 0; i < noteArr.length(); i++) {
				JSONObject json = new JSONObject();
				JSONObject jo = noteArr.getJSONObject(i);
				String ugcId = "";
				if (jo.has("ugcID")) {
					ugcId = jo.getString("ugcID");
				}
				JSONArray content = jo.getJSONArray("receivers");
				JSONArray newContent = new JSONArray();
				for (int j = 0; j < content.length(); j++) {
					JSONObject obj = content.getJSONObject(j);
					// A missing id counts as 0, so such receivers are dropped along with those
					// whose id is 0.
					int receverId = 0;
					if (obj.has("id")) {
						receverId = obj.getInt("id");
					}
					if (receverId != 0) {
						newContent.put(obj);
					}
				}
				json.put("ugcID", ugcId);
				json.put("receivers", newContent);
				newNoteArr.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newNoteArr;
	}

	/**
	 * submit student annotation data
	 *
	 * @param userToken
	 * @param bookId
	 * @param callingObjcet
	 */
	public void submitStudentData(final String userToken, final long bookId, final IServiceResponseListener callingObjcet) {
		mResponseListener = callingObjcet;
		SubmitStudentDataRequest request = new SubmitStudentDataRequest(mContext, bookId, userToken);
		ServiceRequestManager.getInstance(mContext).sendCollaborationRequest(request, this, mResponseListener);
	}

	/**
	 * Requests a book by its id for a services-layer listener, looked up under the service root;
	 * type names the kind of content ("BOOK").
	 */
	public void elasticSearchFetchBookByBookIdRequest(final long bookId, final String type, final String userToken, final com.rentalio.services.listener.IServiceResponseListener callingObject) {
		mResponseListener = wrap(callingObject);
		ElasticSearchFetchBookRequest request = new ElasticSearchFetchBookRequest(bookId, ServiceConstants.SERVICE_SERVER_ROOT, userToken, DEVICE_ID, mContext, null);
		request.setType(type);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests the list of the devices the user is signed in on.
	 * 
	 * @param userToken
	 * @param callingObject
	 */
	public void fetchSessions(final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		FetchSessionRequest request = new FetchSessionRequest(mContext, DEVICE_ID, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Signs the user out on the device of the given id.
	 * 
	 * @param deviceId
	 * @param userToken
	 * @param callingObject
	 */
	public void callDeleteSession(final String deviceId, final String userToken, final com.rentalio.services.listener.IServiceResponseListener callingObject) {
		mResponseListener = wrap(callingObject);
		DeleteSessionRequest request = new DeleteSessionRequest(mContext, deviceId, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, mResponseListener);
	}

	/**
	 * Requests the ISBN list of a teacher's reference id.
	 * 
	 * @param refId
	 * @param userToken
	 * @param callingObject
	 */
	public void fetchTeacherISBNList(final String refId, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		TeacherISBNServiceRequest request = new TeacherISBNServiceRequest(mContext, refId, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests to redeem an ISBN for the user.
	 * 
	 * @param isbnCode
	 * @param userToken
	 * @param callingObject
	 */
	public void redeemPaidISBN(final String isbnCode, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		PaidISBNServiceRequest request = new PaidISBNServiceRequest(mContext, isbnCode, userToken);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests the service endpoints of a reader key.
	 * 
	 * @param readerKey
	 * @param callingObject
	 */
	public void fetchServiceURL(final String readerKey, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		FetchServiceURL request = new FetchServiceURL(mContext, readerKey);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests whether teacher-guide content is allowed for a client id.
	 * 
	 * @param oupClientID
	 * @param callingObject
	 */
	public void fetchDQBVisibility(final String oupClientID, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		FetchDQBVisibility request = new FetchDQBVisibility(mContext, oupClientID);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * Requests the details of the book of an access code.
	 * 
	 * @param accessCode
	 * @param userToken
	 * @param callingObject
	 */
	public void fetchEnhancedBookDetails(final Long accessCode, final String userToken, final IServiceResponseListener callingObject) {
		mResponseListener = callingObject;
		EnhancedBookDetailInfoRequest request = new EnhancedBookDetailInfoRequest(accessCode, userToken, mContext, DEVICE_ID);
		ServiceRequestManager.getInstance(mContext).sendRequest(request, this, callingObject);
	}

	/**
	 * The adapter's listener that hands each answer on to a services-layer listener.
	 */
	private IServiceResponseListener wrap(final com.rentalio.services.listener.IServiceResponseListener listener) {
		return new IServiceResponseListener() {
			@Override
			public void requestCompleted(IServiceResponse response) {
				try {
					listener.requestCompleted(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void requestErrorOccured(ServiceException exception) {
				listener.requestErrorOccured(exception);
			}
		};
	}

	/**
	 * Holds nothing to release and does nothing.
	 */
	@Override
	public void destroy() {
	}

	/**
	 * Results go to the listener passed in with the response, not to mResponseListener, so each
	 * request's result reaches the listener it was sent with. When that listener is null the
	 * result is dropped without notice.
	 */
	@Override
	public void requestCompleted(final SoftReference<ServiceResponse> response, IServiceResponseListener listner) {
		if (listner != null) {
			listner.requestCompleted(response.get().getData());
		}
	}

	/**
	 * The error text is forwarded only when the response, its data and its message are all
	 * present. In every other case a non-null listener is still called, with null, so
	 * implementations must accept a null message. With no listener the error is dropped.
	 */
	@Override
	public void requestErrorOccured(final SoftReference<ServiceResponse> response, IServiceResponseListener listner) {
		if (listner != null && response != null && response.get().getData() != null && response.get().getData().getErrorMessage() != null) {
			listner.requestErrorOccured(response.get().getData().getErrorMessage());
		} else if (listner != null) {
			listner.requestErrorOccured(null);
		}
	}

	private String getLastSyncedDateTime(long bookId, long userID) {
		String lastSyncDate = DatabaseManager.getInstance(mContext).getLastSyncedDateTime(userID, bookId);
		// A null or one-character value is replaced by a fixed time one second after the Unix
		// epoch. This is the same value getTeacherAnnotation always uses.
		if (lastSyncDate == null || lastSyncDate.length() <= 1) {
			lastSyncDate = "1970-01-01 00:00:01";
		}
		return lastSyncDate;
	}

}
