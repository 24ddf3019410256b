/*
 * Holds the fixed strings used to build network requests, all as public static String fields: full
 * web page and login addresses, response and parameter key names, and relative REST path templates
 * meant to be appended to one of two base roots. Relative templates mark their variable parts with
 * java.util.Formatter positional slots such as %1$s, so String.format fills them before the root
 * is prepended. A few use brace markers or end in an open query parameter instead, and are
 * completed by replace or concatenation. The two roots are the only non-final fields, so they are
 * shared mutable state: a URL is built against whatever root value is current when it is joined.
 */
package constants;

/**
 * Every member is static, so each value is read as ServiceConstants.NAME and no instance is
 * involved.
 */
public class ServiceConstants {

    /**
     * Uses the plain http scheme, unlike most entries here, and has no slot to fill.
     */
    public static final String SPIRAL_SIGN_UP_URL = "http://www.language-course.example/";

    /**
     * Not final, so any code can reassign it at runtime, and URLs already concatenated keep the
     * old value. It ends with '/', and the 'services/api/...' templates begin without one, so
     * plain concatenation gives a single separator. The absolute book-detail URLs further down
     * show the same '.../DistributionServices/services/api/reader/...' shape that results.
     */
    public static String SERVICE_SERVER_ROOT = "https://qacloud.reader-platform.example/DistributionServices/";
    /**
     * Also non-final and ending in '/'. Appending BOOK_SERVICE_ENHANCED_SEARCH gives
     * '<root>v1/backend-micro-bookshelf-readv1/elastic/book/search/v5' with one slash at the join.
     */
    public static  String SERVICE_SERVER_ROOT_MICROSERVICE = "https://microservices.reader-platform.example/";

    /**
     * Page addresses from here on are complete as written: they carry no slot and are not joined
     * to either root.
     */
    public static  final String SUPPORT_LIBRARY_URL = "https://app.hitch.video/partner-library";
    public static final String LOGO_SUPPORTLIBRAY_URL = "https://hitch.video/partner-library";

    public static  final String ACEP_SUPPORT_URL = "https://webapps.medical-college.example/membership/account/#/messageus?org=PARTNER&url=OpenBook";
    public static  final String GBF_VIDEO_LINK = "https://www.reading-circle.example/how-to-use-the-program/";
    public static  final String AAO_PRIVACY_POLICY_URL = "https://www.eye-society.example/privacy-policy";
    public static  final String AAO_TERMS_AND_CONDITION_URL = "https://www.eye-society.example/terms-of-service";
    public static  final String BH365_PRIVACY_POLICY_URL = "https://heritage-learning.example/privacy-policy/ ";
    public static  final String BH365_TERMS_AND_CONDITION_URL = "https://heritage-learning.example/terms-conditions/ ";

    public static  final String WSET_PRIVACY_POLICY_URL = "https://www.wine-courses.example/privacy-and-cookie-policy/privacy-policy-ereader-app ";
    public static  final String WSET_TERMS_AND_CONDITION_URL = "https://www.wine-courses.example/privacy-and-cookie-policy/terms-and-conditions-ereader-app";

    /**
     * These forgot-password pages are fixed per tenant. The templated alternative is
     * SERVICE_FORGOT_PASSWORD_URL, whose path requests a client URL chosen by clientID and type.
     */
    public static  final String BPP_FORGOT_PASSWORD = "https://study.law-school.example/login/forgot_password.php";
    public static  final String KOIS_FORGOT_PASSWORD = "https://www.clinic-academy.example/my-account/lost-password/";
    public static  final String WORLDBOOK_FORGOT_PASSWORD = "https://www.reference-library.example/account/forgotpassword";
    public static  final String SCHOOLSPECIALITY_FORGOT_PASSWORD = "https://portal.class-supplies.example/login/password-recovery";
    public static  final String MILLS_AND_BOONS_HELP_VIEW = "https://music-lessons.example/upgrade";
    public static  final String MILLS_AND_BOONS_PRIVACY_POLICY ="https://love-stories.example/pages/privacy-policy";
    public static  final String MILLS_AND_BOONS_FAQ ="https://love-stories.example/pages/faqs";
    public static  final String MILLS_AND_BOONS_TERMS_AND_CONDITIONS ="https://love-stories.example/pages/terms-and-conditions";
    public static  final String MILLS_AND_BOONS_CHANGE_PASSWORD ="https://love-stories.example/account";

    /**
     * Login and single sign-on entries are complete authorization or session URLs, with the client
     * identifier and redirect target already in the query string, so nothing is formatted into
     * them.
     */
    public static  final String ACEP_LOGIN_URL = "https://cloud.reader-platform.example/DistributionServices/saml/web/partner/sso?clientID=YOUR_CLIENT_ID";
    public static  final String ACEP_LOGIN = "https://read.reader-platform.example/reader/replica_5.0/PARTNER_5.0/";
    /**
     * The redirect_uri here is percent-encoded. Passing this string to String.format as a template
     * would make Formatter parse '%3A' and '%2F' as conversions and throw a format exception, so
     * it must be used as plain text.
     */
    public static  final String ANUBIS_LOGIN_URL = "https://id.school-publisher.example/oauth/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Ftenant-one.reader-platform.example%2Findex.html";

    /**
     * Same mobileSession operation as the US-host entries but on the EU host; the string alone
     * fixes which region answers.
     */
    public static  final String ANUBIS_PRODUCTIO_LOGIN_URL = "https://microservices.reader-platform-eu.example/v1/micro-genericadapter/mobileSession?clientID=YOUR_CLIENT_ID";
    public static  final String ACADEMICS_APPROACH_LOGIN_URL = "https://admin.test-prep.example/platform/login?redirect_uri=https://callback.example/callback";


    public static  final String BRAINSPRING_LOGIN_URL = "https://identity.getadministrate.com/authorize?brand=YOUR_BRAND_ID&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fread.reader-platform.example%2FPartnerApp%2F%23%2F&code_challenge=YOUR_CODE_CHALLENGE";
    public static  final String BRAINSPRING_MOBILE_SESSION="https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=YOUR_CLIENT_ID";


    public static  final String BRITANNICA_LOGIN_URL = "http://ebooks.reference-works.example/";
    public static  final String SONIVY_CLIENT_LOGIN_URL = "https://auth.reading-hub.example/oauth2/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http://localhost:8080/microservices/cognito/user&state=STATE&scope=openid+email";
    /**
     * The production and staging forms of this request differ only in host, so picking the
     * constant is what picks the environment.
     */
    public static  final String SONIVY_CLIENT_MOBILESESSION_PRODUCTION_URL="https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=YOUR_CLIENT_ID";
    public static  final String SONIVY_CLIENT_MOBILESESSION_STAGING_URL = "https://stagmicro.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=YOUR_CLIENT_ID";

    public static  final String BRITANNICA_HONGKONG_LOGIN_URL = "https://www.hkpl.gov.hk/mobile/tc/e-resources/e-books/disclaimer/198641/content";
    public static  final String MEDMASTER_LOGIN_URL ="https://auth.clinical-notes.example/oauth2/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Freader.clinical-notes.example&state=STATE&scope=openid+email";
    public static  final String DRAGONFLY_LOGIN_URL ="https://maxauthbeta.sports-video.example/auth?scope=openid&response_type=code&access_type=offline&client_id=YOUR_CLIENT_ID&redirect_uri=https://qaread.reader-platform.example/reader/PartnerAllAccess/index.html";
    public static  final String MILLS_AND_BOON_LOGIN_URL = "https://auth.publisher-login.example/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http://localhost/reader/callback";
    public static  final String NAVNEET_FORGET_PASSOWRD ="https://portal.textbook-house.example/welcome/forgot_pass";
    public static  final String NAVNEET_NEW_REGISTRATION = "https://portal.textbook-house.example/welcome/user_registration_show";

    /**
     * Uses the 'mobileSession/V2' path, while KEY_LOCKSESSION_PRODUCTIONURL_NFHS uses 'V5' and
     * most others no version. The segment is part of the path, so swapping constants changes which
     * server operation is called.
     */
    public static  final  String IFSTA_PRODUCTN_LOGIN_URL = "https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession/V2?clientID=YOUR_CLIENT_ID";
    public static  final  String NFHS_LOGIN_URL  = "https://accounts.school-sports.example/oauth/authorize?scope=openid%20email&response_type=code&access_type=offline&client_id=YOUR_CLIENT_ID&redirect_uri=https://reader.school-sports.example?version=v1&client_id=YOUR_CLIENT_ID";
    public static  final  String TRIAL_GUIDE_LOGIN_URL = "https://microservices.reader-platform.example/v1/micro-genericadapter/saml/sso/login?clientID=YOUR_CLIENT_ID";
    public static  final  String IFSTA_WEBVIEWLOGIN_URL ="https://auth.fire-training.example/dialog/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://tenant-five.reader-platform.example/";
    public static  final  String SUMMIT_LOGIN_URL = "https://lms.charter-schools.example/local/partner/sso.php";

    /**
     * Holds the same text as LTPM_WEBVIEW_PRIVACY_POLICY_URL, and TERMS_AND_CONDITION_KITABOO
     * matches LTPM_WEBVIEW_TERMS_CONDITIONS_URL. These are separate fields, so editing one leaves
     * the other unchanged.
     */
    public static  final  String PRIVACY_POLICY_KITABOO ="https://reader-platform.example/privacy-policy/";
    public static   final String TERMS_AND_CONDITION_KITABOO ="https://reader-platform.example/terms-and-conditions/";
    public static   final String PRIVACY_POLICY_WORLD_BOOK ="https://tenant-six.reader-platform.example/reader/PartnerPrivacy/privacyPolicy.html";
    public static   final String TERMS_AND_CONDITION_WORLD_BOOK = "https://tenant-six.reader-platform.example/reader/PartnerPrivacy/terms%20and%20condition.html";
    public static   final String PRIVACY_POLICY_ESE = "https://www.exam-prep.example/privacypolicy/";
    public static   final String PRIVACY_POLICY_VOYAGER = "https://www.literacy-publisher.example/terms-conditions";
    public static   final String TERMS_CONDITION_VOYAGER = "https://www.literacy-publisher.example/terms-conditions";
    public static   final String Islamic_TERMS_AND_CONDITION_URL = "https://portal.study-institute.example/settings/terms_of_use";
    public static   final String Islamic_PRIVACY_POLICY_URL = "https://portal.study-institute.example/settings/privacy_policy";
    public static   final String CASTLE_PRIVACY_POLICY_URL = "https://fortress-press.example/privacy-policy/ ";
    public static   final String CASTLE_TERMS_AND_CONDITION_URL = "https://fortress-press.example/online-license-agreement/ ";
    /**
     * Same text as OUP_CONTACT_US; each field is edited independently.
     */
    public static  final String PROFILE_SETTING_CONTACT_US ="https://india.press-house.example/oe-contact-us";
    public static  final String PROFILE_SETTING_LEGAL ="https://india.press-house.example/Legal-policy";

    public static  final String PROFILE_SETTING_COOKIE_POLICY ="https://global.press-house.example/cookiepolicy/?cc=in";
   /**
    * A complete authenticate endpoint on the EU microservice host with its client fixed in the
    * query, so it is not joined to SERVICE_SERVER_ROOT_MICROSERVICE.
    */
   public static  final String PLATANO_SERVICE_USER_AUTHENTICATION = "https://microservices.reader-platform-eu.example/v1/micro-genericadapter/authenticate?clientID=YOUR_CLIENT_ID";

    public static  final String LTPM_ADSENSE_URL_FREE = "https://staging.music-lessons.example/ads";
    public static  final String LTPM_ADSENSE_URL_TRAIL = "https://staging.music-lessons.example/trial";
    /**
     * Unlike the page addresses around it, this names a .json resource rather than a page.
     */
    public static  final String LTPM_ADSENSE_TIME_INTERVAL_URL = "https://ads.music-lessons.example/staging.json";
    /**
     * The '{configID}' marker is not a Formatter slot, so String.format leaves it untouched. It is
     * filled with replace: LEMONADE_VIMEO_URL.replace("{configID}", "123") gives
     * '.../video/123/config'.
     */
    public static  final String LEMONADE_VIMEO_URL = "https://player.vimeo.com/video/{configID}/config";
    /**
     * Unversioned 'books/categories', while SERVICE_FETCH_CATEGORY uses 'books/v2/categories'. The
     * two reach different paths even with the same %1$s value.
     */
    public static  final String LTPM_SERVICE_FETCH_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/categories";


    public static  final String LTPM_WEBVIEW_PRIVACY_POLICY_URL = "https://reader-platform.example/privacy-policy/";
    public static  final String LTPM_WEBVIEW_TERMS_CONDITIONS_URL = "https://reader-platform.example/terms-and-conditions/";
    /**
     * The profile, account, help, logout and login pages in this group are on the staging host.
     * LTPM_WEBVIEW_ADD_SENCE_UPGRADE is on the main host and holds the same text as
     * MILLS_AND_BOONS_HELP_VIEW.
     */
    public static  final String LTPM_WEBVIEW_USER_PROFILE_URL = "https://staging.music-lessons.example/profile?mobile=true";
    public static  final String LTPM_WEBVIEW_ADD_SENCE_UPGRADE  = "https://music-lessons.example/upgrade";
    public static  final String LTPM_WEBVIEW_ACCOUNT_INFORMATION_URL = "https://staging.music-lessons.example/account?mobile=true";
    public static  final String LTPM_WEBVIEW_HELP_URL = "https://staging.music-lessons.example/help";
    public static  final String LTPM_WEBVIEW_LOGOUT_URL = "https://staging.music-lessons.example/logout/mobile";
    public static  final String LTPM_WEBVIEW_LOGIN_URL = "https://staging.music-lessons.example/login/mobile";

    public static  final String OUP_CONTACT_US ="https://india.press-house.example/oe-contact-us";
    /**
     * Ends in 'userToken=', so the token is appended by concatenation. Nothing here encodes it, so
     * a token containing '&' or '+' would change how the query is read.
     */
    public static final String OUP_TG_url_usertoken = "https://www.press-house-learning.example/reader/replica_5.0/TG/testgenerator/?userToken=";


    /**
     * These are key names, not URLs. String key lookups are case-sensitive, so 'responseCode' and
     * 'ResponseCode' would be different keys.
     */
    public static final String RESPONSEMESSAGE_TAG = "responseMsg";
    public static final String RESPONSECODE_TAG = "responseCode";
    public static final String USERTOKEN_TAG = "userToken";
    public static final String REASON_TAG = "reason";
    public static final String INVALIDFIELD_TAG = "invalidFields";
    public static final String CODE_TAG = "code";

    /**
     * Parameter key names. As with the tags above, a lookup matches only their exact spelling and
     * case.
     */
    public static final String SERVICE_KEY_CLASSID = "classID";
    public static final String SERVICE_KEY_VIMEOID = "vimeoID";
    public static final String SERVICE_KEY_ENTRYID = "entryID";
    public static final String SERVICE_KEY_TYPE = "type";
    public static final String SERVICE_KEY_DURATION = "duration";
    public static final String SERVICE_KEY_BOOKID = "bookID";

    /**
     * Plain labels named after exception types, with 'Exception' as the catch-all and the other
     * two for timeout cases. Being strings, they relate to a thrown exception only through text
     * that other code derives from it.
     */
    public static final  String SERVER_UNKNOWNEXCEPTION = "Exception";
    public static final  String SERVER_SOCKETTIMEOUTEXCEPTION = "SocketTimeoutException";
    public static final  String SERVER_CONNECTIONEXCEPTION = "ConnectTimeoutException";

    /**
     * One positional slot. String.format(SERVICE_USER_LOGIN, "abc") gives
     * 'services/api/reader/user/abc/ANDROID/authenticateUser', which is then appended to a root.
     * Formatter does not URL-encode, so a value containing '/' or '?' changes the path itself.
     */
    public static final String SERVICE_USER_LOGIN = "services/api/reader/user/%1$s/ANDROID/authenticateUser";
    /**
     * The only slot here is a query value (clientID), not a path segment. The path also lacks the
     * 'services/api/reader/' prefix the neighbouring templates carry.
     */
    public static final String SERVICE_AUTHENTICATE_USER = "google-classroom/reader/authenticateUser?clientID=%1$s";
    /**
     * Two slots in order: %1$s fills the path and %2$s the clientID. The t parameter is fixed text
     * and stays the same on every call.
     */
    public static final String SERVICE_USER_LOGIN_WITH_CLIENTID = "services/api/reader/user/%1$s/ANDROID/authenticateUser?t=1623120492588&clientID=%2$s";
    public static final String SERVICE_USER_REGISTRATION = "services/api/reader/user/%1$s/ANDROID/registerUser?clientID=%2$s";

    /**
     * Three slots: %1$s in the path, %2$s as clientID and %3$s as type. Supplying only two
     * arguments makes String.format throw MissingFormatArgumentException.
     */
    public static final String SERVICE_FORGOT_PASSWORD_URL = "services/api/reader/user/%1$s/ANDROID/getClientUrl?clientID=%2$s&type=%3$s";

    /**
     * Register and deregister share the 'readerExt' prefix and one slot, and differ only in the
     * final operation name.
     */
    public static final String SERVICE_PUSHT_NOTIFI_REGISTERDEVICE = "services/api/readerExt/user/%1$s/ANDROID/registerDevice";
    public static final String SERVICE_PUSHT_NOTIFI_DEREGISTERDEVICE = "services/api/readerExt/user/%1$s/ANDROID/deregisterDevice";

    /*Book request */
    public static final String SERVICE_USER_BOOK_LIST = "services/api/reader/distribution/%1$s/ANDROID/fetchBookList";
    /**
     * Same 'distribution/%1$s/ANDROID/' shape as the book list, and like it takes one argument.
     */
    public static final String SERVICE_SHOW_ACCEPTPOPUP_URL = "services/api/reader/distribution/%1$s/ANDROID/bookshelfStateData";
    public static final String SERVICE_TRACKING = "services/api/reader/analytics/%1$s/ANDROID/saveTrackingData";
    public static final String SERVICE_SAVE_UGC = "services/api/reader/ugc/%1$s/ANDROID/saveUGC";
    /**
     * Five slots, three in the path and two as query values. String.format(SERVICE_FETCH_UGC, "a",
     * "b", "c", "1700", "2") gives
     * 'services/api/reader/ugc/a/ANDROID/b/c/fetchUGC?timestamp=1700&bookVersion=2'. Formatter
     * ignores extra arguments, but a missing fifth one throws.
     */
    public static final String SERVICE_FETCH_UGC = "services/api/reader/ugc/%1$s/ANDROID/%2$s/%3$s/fetchUGC?timestamp=%4$s&bookVersion=%5$s";
    public static final String SERVICE_FETCH_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/v2/categories";
    public static final String SERVICE_FETCH_BOOKLIST_PER_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/v2/categoryBookList";
    public static final String SERVICE_FETCH_SUB_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/v2/subcategoryList";
    /**
     * The three category templates above use 'books/v2/', but this one uses 'books/v1/'; each
     * template fixes its own version.
     */
    public static final String SERVICE_FETCH_BOOKLIST_PER_SUB_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/v1/subcategoryBookList";
    public static final String SERVICE_FETCH_BOOKS_FOR_COLLECTION = "services/api/reader/books/%1$s/ANDROID/books/fetchCategoriesCollectionsBooks";

    /**
     * The platform segment is written 'Android' here, not 'ANDROID'. The text is sent as written,
     * so changing the case changes the request path.
     */
    public static final String SERVICE_ELASTIC_SEARCH_FETCH_BOOK_BY_BOOKID = "services/api/reader/distribution/%1$s/Android/book/details?bookID=%2$s";

    /**
     * Three slots, with the last filled into the timestamp query value rather than the path.
     */
    public static final String SERVICE_FETCH_COLLAB_SHAREDATA = "services/api/reader/user/%1$s/ANDROID/%2$s/fetchCollabShareData?timestamp=%3$s";
    /**
     * Four slots; the version segment before 'fetchCollabData' is literal path text, not a slot.
     */
    public static final String SERVICE_FETCH_COLLAB = "services/api/reader/collab/%1$s/ANDROID/%2$s/v3.9.4/fetchCollabData?timestamp=%3$s&bookVersion=%4$s";
    public static final String SERVICE_SAVE_COLLAB = "services/api/reader/collab/%1$s/ANDROID/%2$s/saveCollabData";

    /**
     * These five are complete addresses on a separate host, not relative templates, so they are
     * used without either root.
     */
    public static final String SERVICE_GET_JWTOKEN_REQUEST = "https://portal.textbook-house.example/api/item";
    public static final String SERVICE_REDEEM_ACCESS_REQUEST = "https://portal.textbook-house.example/api/api";
    public static final String SERVICE_CHECK_USER_ACTIVE = "https://portal.textbook-house.example/api/accountStatusCheck";
    /**
     * '{access_code}' is a brace marker that String.format ignores, so it is filled with replace,
     * e.g. replace("{access_code}", "X1") gives '.../api/item/X1'.
     */
    public static final String SERVICE_CHECK_ACCESS_CODE_DUPLICATE = "https://portal.textbook-house.example/api/item/{access_code}";
    public static final String SERVICE_CHECK_EMAIL_VERIFICATION = "https://portal.textbook-house.example/api/resentEmailVerification";

    /**
     * No fixed platform segment: the three positions after 'user/' all come from arguments. The
     * fetch variant below adds a fourth argument as classID.
     */
    public static final String SERVICE_SCORM_SAVE = "services/api/reader/user/%1$s/%2$s/%3$s/saveScormDataForBook";
    public static final String SERVICE_SCORM_FETCH = "services/api/reader/user/%1$s/%2$s/%3$s/fetchScormDataForBook?classID=%4$s";
    /**
     * Begins with '/', unlike the 'services/...' templates. Appended to a base that ends in '/',
     * the result keeps both slashes at the join.
     */
    public static final String SERVICE_CLEVER_SIGNIN = "/auth/clever/%1$s/clever?clientID=%2$s";
    /**
     * Four slots: two path segments, then the code and response_type query values.
     */
    public static final String SERVICE_CLASSLINK_SIGNIN = "/classlink/%1$s/%2$s/user?code=%3$s&response_type=%4$s";

    public static final String SERVICE_UPLOAD_IMAGE = "services/api/reader/user/%1$s/ANDROID/uploadProfilePic";
    public static final String SERVICE_USER_THEMES = "services/api/reader/user/%1$s/ANDROID/fetchUserSetting";
    /**
     * The 'WITH_HASH' templates name 's'-prefixed operations (sfetchBookList, smoreInfoViewList,
     * smultiCategories, smultiCategoryBookList). This one also takes, from %2$s, the segment other
     * templates fix as ANDROID.
     */
    public static final String RECENTLY_ADDED_BOOKS_SERVICE_REQUEST_WITH_HASH = "services/api/reader/distribution/%1$s/%2$s/sfetchBookList";
    public static final String SERVICE_FAVOURITE_BOOKLIST = "services/api/reader/user/%1$s/ANDROID/fetchFavouriteBooks";
    public static final String SERVICE_MARK_AS_FAVOURITE_BOOK_REQUEST = "services/api/reader/user/%1$s/ANDROID/markAsFavourite";
    /**
     * The query key is the lower-case 'bookid', while other templates spell it 'bookID'. Keys are
     * sent exactly as written.
     */
    public static final String SERVICE_UnMARK_AS_FAVOURITE_BOOK_REQUEST = "services/api/reader/user/%1$s/ANDROID/unMarkAsFavourite?bookid=%2$s";

    public static final String SERVICE_RECENTLY_VIEWED_BOOKSHELF = "services/api/reader/user/%1$s/ANDROID/fetchRecentlyViewed";
    /**
     * Marking and unmarking both end in 'moreInfoView'. The unmark template below differs only by
     * an extra %2$s segment before it, so its two-argument form is what tells them apart.
     */
    public static final String SERVICE_MARK_AS_MORE_INFO_VISITED_BOOK_REQUEST = "services/api/reader/user/%1$s/ANDROID/moreInfoView";
    public static final String RECENTLY_VIWED_MORE_INFO_BOOKS_SERVICE_REQUEST_WITH_HASH = "services/api/reader/user/%1$s/ANDROID/smoreInfoViewList";
    public static final String SERVICE_UnMARK_AS__MORE_INFO_VISITED_BOOK_REQUEST = "services/api/reader/user/%1$s/ANDROID/%2$s/moreInfoView";
    public static final String SERVICE_FOR_FETCH_MULTI_CATEGORIES_REQUEST_WITH_HASH = "services/api/reader/user/%1$s/ANDROID/smultiCategories";
    public static final String SERVICE_HIT_LIKE_SERVICE_REQUEST = "services/api/reader/user/%1$s/ANDROID/vote";
    public static final String SERVICE_FOR_MULTI_CATEGORIES_BOOK_LIST_REQUEST_WITH_HASH = "services/api/reader/user/%1$s/ANDROID/smultiCategoryBookList";

    /**
     * Three path slots, while 'state=offline' is fixed in the query.
     */
    public static final String SERVICE_USER_BOOK_DOWNLOAD = "services/api/reader/distribution/%1$s/%2$s/%3$s/downloadBook?state=offline";
    public static final String SERVICE_DOWNLOAD_ALL_BOOKS = "services/api/reader/distribution/%1$s/ANDROID/bulkDownloadBook?state=offline";

    /**
     * Complete addresses on a tenant host, used as is. SERVICE_ACCESSCODE_VERIFY below is a
     * relative template instead.
     */
    public static final String SERVICE_TEACHER_ISBN_LIST= "https://tenant-four.reader-platform.example/partner/tg/teacher/fetch";
    public static final String SERVICE_ISBNCODE_VERIFY= "https://tenant-four.reader-platform.example/partner/tg/user/redeem-isbn";
    public static final String SERVICE_ACCESSCODE_VERIFY = "services/api/reader/license/%1$s/ANDROID/v1/validateAccessCode";

    /**
     * These two have no slot at all, so String.format returns them unchanged and they can be
     * appended to a root directly.
     */
    public static final String SERVICE_ALL_DELETE_SESSION = "services/api/reader/user/all/deleteSession";
    public static final String SERVICE_DELETE_SESSION = "services/api/reader/user/deleteSession";
    public static final String SERVICE_FETCH_SESSION = "services/api/reader/user/%1$s/Android/fetchSession";
    public static final String SERVICE_USER_REFRESH_BOOK_LIST = "services/api/reader/distribution/%1$s/ANDROID/refreshBookList?clientID=%2$s";
    public static final String SERVICE_DELETE_ALL_BOOKS = "services/api/reader/distribution/%1$s/ANDROID/bulkDownloadBook?state=offline";
    /**
     * Starts with 'ext/api/' instead of 'services/api/reader/', so it yields a different path
     * after the same root. The token goes in the query unencoded.
     */
    public static final String SERVICE_REFRESH_USER_TOKEN = "ext/api/user/%1$s/ANDROID/validateUserToken?usertoken=%2$s";
    public static final String SERVICE_VALID_USER_TOKEN = "services/api/reader/user/%1$s/ANDROID/validateUserToken?usertoken=%2$s";
    /**
     * Same as SERVICE_VALID_USER_TOKEN except for the 'v1/' segment before the operation name;
     * both take two arguments.
     */
    public static final String SERVICE_VALID_USER_TOKEN_V1 = "services/api/reader/user/%1$s/ANDROID/v1/validateUserToken?usertoken=%2$s";

    public static final String SERVICE_CHNAGE_PASSWORD = "services/api/reader/user/%1$s/ANDROID/changePassword";
    /**
     * Four slots: two path segments, then the timestamp and bookVersion query values, as in
     * SERVICE_FETCH_UGC.
     */
    public static final String SERVICE_FETCH_INSTRUCTOR_SUBMITED_DATA = "services/api/reader/collab/%1$s/ANDROID/%2$s/fetchTeacherAnnotations?timestamp=%3$s&bookVersion=%4$s";
    public static final String SERVICE_SAVET_STUDENT_ANNOTATIONS= "services/api/reader/collab/%1$s/ANDROID/%2$s/submitAnnotations";
    public static final String SERVICE_RESET_PASSWORD = "services/api/reader/user/%1$s/ANDROID/resetPassword";
    public static final String SERVICE_RESET_PASSWORD_WITH_CLIENTID = "services/api/reader/user/%1$s/ANDROID/resetPassword?clientID=%2$s";
    /**
     * Five slots, one more path segment than the instructor fetch above, with the same two
     * trailing query values.
     */
    public static final String SERVICE_FETCH_STUDENT_SUBMITED_DATA = "services/api/reader/collab/%1$s/ANDROID/%2$s/%3$s/fetchStudentAnnotations?timestamp=%4$s&bookVersion=%5$s";
    public static final String SERVICE_SAVETEACHERANNOTATIONS = "services/api/reader/collab/%1$s/ANDROID/%2$s/%3$s/saveTeacherAnnotations";
    public static final String SERVICE_FETCH_CLASSES = "services/api/reader/distribution/%1$s/ANDROID/%2$s/fetchBookClassInfo";
    /**
     * The fourth slot fills the 't' query value, while the first three form the path.
     */
    public static final String SERVICE_ANALYTICS_FETCH_ANALYTICS = "services/api/reader/analytics/%1$s/ANDROID/%2$s/%3$s/fetchBookClassAnalytics?t=%4$s";
    /**
     * Begins at 'user/' without the 'services/api/reader/' prefix, so after the same root it
     * reaches a different path from the other user templates.
     */
    public static final String SERVICE_FETCH_STUDENT_MARKUP_REPORT_SERVICE_REQUEST = "user/%1$s/ANDROID/%2$s/%3$s/fetchStudentMarkupReport";
    /**
     * The save and fetch locale templates each take one argument and differ only in the operation
     * name.
     */
    public static final String SERVICE_CHANGE_LANGUAGE_SAVEREQUEST = "services/api/reader/user/%1$s/ANDROID/savePreferredLocale";
    public static final String SERVICE_CHANGE_LANGUAGE_FETCHREQUEST = "services/api/reader/user/%1$s/ANDROID/fetchPreferredLocale";

    /**
     * Two slots: the path segment and the clientID query value.
     */
    public static final String SERVICE_VALIDATE_PINCODE =  "services/api/reader/user/%1$s/ANDROID/validatePin?clientID=%2$s";
    /**
     * Two path slots, with the second placed just before the operation name.
     */
    public static final String SERVICE_SHARE_RECIEVE_SETTING_SERVICE = "services/api/reader/user/%1$s/ANDROID/%2$s/saveHighlightSetting";
    public static final String KITABOO_UPLOAD_SHARE_ACCEPT_REJECT_SERVICE = "services/api/reader/collab/%1$s/ANDROID/acceptCollabData";



    //Enhanced Search
    public static final String SERVICE_ENHANCED_SEARCH="https://microservices.reader-platform.example/v1/backend-micro-bookshelf-readv1/elastic/bookshelf/search/v5";
    /**
     * Relative form of a book search, matching the 'elastic/.../search/v5' shape of the absolute
     * bookshelf search above but without a host.
     */
    public static final String BOOK_SERVICE_ENHANCED_SEARCH="v1/backend-micro-bookshelf-readv1/elastic/book/search/v5";

    /**
     * Absolute, with its host written in, so it ignores both roots. The two slots fill the path
     * and bookID, while type and t are fixed text.
     */
    public static final String BOOK_DETAIL_SERVICE_ENHANCED_SEARCH="https://tenant-two.reader-platform.example/DistributionServices/services/api/reader/distribution/%1$s/ANDROID/book/details?bookID=%2$s&type=BOOK&t=1651480525903";
    public static final String OUP_BOOK_DETAIL_SERVICE_ENHANCED_SEARCH="https://tenant-three.reader-platform.example/DistributionServices/services/api/reader/distribution/%1$s/ANDROID/book/details?bookID=%2$s&type=BOOK&t=&t=";

    /**
     * Absolute, with two path slots around the fixed 'ANDROID' segment.
     */
    public static final String GET_PRINTED_PAGED_DETAILS="https://microservices.reader-platform.example/v1/backend-micro-bookshelf-readreader/print/%1$s/ANDROID/%2$s/printed/data";

    /**
     * Holds the same template as KEY_CLOCK_SESSION_URL_PRODUCTION_COM. String.format(it, "42")
     * ends in 'mobileSession?clientID=42'.
     */
    public static final String KEY_LOCKSESSION_PRODUCTIONURL_DRAGONFLY = "https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=%1$s";
    /**
     * Same host and path as the templates beside it, but with the client fixed, so it takes no
     * argument.
     */
    public static final String KOIS_PRODUCTIONURL = "https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=YOUR_CLIENT_ID";
    public static final String KOIS_WEBVIEWLOGIN_URL = "https://auth.clinic-academy.example/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://reader.clinic-academy.example&scope=openid+email";
    public static final String KEY_LOCKSESSION_PRODUCTIONURL_NFHS = "https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession/V5?clientID=%1$s";
    public static final String KEY_CLOCK_SESSION_URL_PRODUCTION_COM = "https://microservices.reader-platform.example/v1/micro-genericadapter/mobileSession?clientID=%1$s";
    public static final String KEY_CLOCK_SESSION_URL_PRODUCTION_EU = "https://microservices.reader-platform-eu.example/v1/micro-genericadapter/mobileSession?clientID=%1$s";
    /**
     * The staging form inserts 'v1/sprint/' before the service name, so it is not the production
     * string with only the host changed.
     */
    public static final String KEY_CLOCK_SESSION_URL_STAGING = "https://stag-dev.reader-platform.example/v1/sprint/micro-genericadapter/mobileSession?clientID=%1$s";
    /**
     * Both Concord login URLs use response_type=token. Under OAuth 2.0 this asks for the access
     * token directly in the redirect, whereas the code-type login URLs above receive an
     * authorization code to exchange.
     */
    public static final String CONCORD_LOGIN_URL_PRODUCTION = "https://api.stage-rights.example/oauth2/authorize?response_type=token&client_id=YOUR_CLIENT_ID&redirect_uri=http://localhost&scope=read";
    public static final String CONCORD_LOGIN_URL_STAGING = "https://shop-staging.stage-rights.example/oauth2/authorize?response_type=token&client_id=YOUR_CLIENT_ID&redirect_uri=http://localhost&scope=read";
    /**
     * EU production and staging mobileSession templates, each taking the client as %1$s.
     */
    public static final String CONCONRD_MOBILE_SESSION_USER_LOGIN_PRODUCTION= "https://microservices.reader-platform-eu.example/v1/micro-genericadapter/mobileSession?clientID=%1$s";
    public static final String CONCONRD_MOBILE_SESSION_USER_LOGIN_STAGING= "https://stag-dev.reader-platform.example/v1/sprint/micro-genericadapter/mobileSession?clientID=%1$s";


    /**
     * Production and staging login pages, each ending in a '#!/' fragment route.
     */
    public static final String GIBBIS_MITH_PRODUCTIO_LOGIN_URL = "https://www.state-studies.example/#!/";
    public static final String GIBBIS_MITH_STAGGING_LOGIN_URL = "https://qaread.reader-platform.example/reader/Partner_SSO/index.html#!/";

    /**
     * The encoded redirect_uri is an app URI scheme rather than a web address. The trailing
     * 'returnUrl=' is left without a value.
     */
    public static  final String GREENLAND_LOGIN_URL = "https://sso.learning-portal.example/identity_YOUR_TENANT_ID/connect/authorize?client_id=YOUR_CLIENT_ID&response_type=code&scope=openid+profile+read+write+offline_access&redirect_uri=partnerapp%3A%2F%2F&state=YOUR_STATE&nonce=1556271763&returnUrl=";

    public static  final String HENI_LOGIN_URL = "https://www.gallery-members.example/wp-json/moserver/authorize?response_type=code&client_id=YOUR_CLIENT_ID&scope=profile+openid&state=a1";

    /**
     * NEW_OUP_REGISTRATION differs from this only in the final fragment route.
     */
    public static   final String OUP_REGISTRATION = "https://www.press-house-learning.example/reader/partnerindia/#!/isbn";
    /**
     * Ends open at 't=', and NEW_OUP_EMAIL_VALIDATION_URL ends at a '/'. Each is completed by
     * appending a value rather than by String.format.
     */
    public static   final String OUP_REDEEM_ACCESSCODE_URL ="https://tenant-four.reader-platform.example/partner/user/redeem/accessCode?t=";
    public static   final String NEW_OUP_REGISTRATION = "https://www.press-house-learning.example/reader/partnerindia/#!/he";
    public static   final String NEW_OUP_EMAIL_VALIDATION_URL = "https://tenant-four.reader-platform.example/partner/tgallowed/user/";


    /**
     * Both viewer prefixes end in 'url=', and the target address is appended raw. Any '&' in it
     * would then be read as a further parameter of the viewer request.
     */
    public static  final String GOOGLE_DOC = "https://docs.google.com/viewer?url=";
    public static  final String GOOGLE_DOCS = "https://docs.google.com/gview?embedded=true&url=";

    //License mark service urls
    public static  final String KITABOO_MARK_COLLECTION_RELEASE_SERVICE = "services/api/reader/license/%1$s/ANDROID/%2$s/releaseCollection";
    /**
     * Device release and consume take all three path segments from arguments, while collection
     * release above fixes 'ANDROID'.
     */
    public static  final String KITABOO_MARK_DEVICE_RELEASE_SERVICE = "services/api/reader/license/%1$s/%2$s/%3$s/releaseDevice";
    public static  final String KITABOO_MARK_DEVICE_CONSUMED_SERVICE = "services/api/reader/license/%1$s/%2$s/%3$s/markDeviceConsumed";

    /**
     * Production and staging pairs, where staging adds 'v1/sprint/'. Choosing the constant decides
     * the environment.
     */
    public static final String INSTITUTE_LIST_URL = "https://microservices.reader-platform.example/v1/partner/auth/partner/details";
    public static final String INSTITUTE_LIST_URL_STAGING = "https://stag-dev.reader-platform.example/v1/sprint/partner/auth/partner/details";
    public static final String SWITCH_INSTITUTE = "https://microservices.reader-platform.example/v1/userManagment/auth/user/partner/switch";
    public static final String SWITCH_INSTITUTE_STAGING = "https://stag-dev.reader-platform.example/v1/sprint/userManagment/auth/user/partner/switch";


    /**
     * The EU and US lookups are identical except for the prod-eu/prod-us segment; %1$s fills the
     * readerkey query value.
     */
    public static  final String FETCH_SERVICE_URL_EU = "https://endpoints.reader-platform.example/prod-eu/endpoint?readerkey=%1$s";
    public static  final String FETCH_SERVICE_URL_US = "https://endpoints.reader-platform.example/prod-us/endpoint?readerkey=%1$s";

    //changePassword
    public static  final String Forgot_Password_URL = "https://www.holiday-reads.example/reset-password";

    /**
     * Relative form of the mobileSession request, with two slots, unlike the absolute
     * mobileSession URLs above.
     */
    public static final String MOBIL_SESSION_USER_LOGIN =  "services/api/reader/user/%1$s/ANDROID/mobileSession?clientID=%2$s";
    /**
     * Uses 'PC' where most templates have 'ANDROID', so the path reflects that segment as written.
     */
    public static final String WEBVIEW_USER_LOGIN = "services/api/reader/user/%1$s/PC/validation/webViewUser?clientID=%2$s";

    //Refresh list
    public static final String REFRESH_BOOK_LIST ="services/api/reader/distribution/%1$s/Android/v1/refreshBookList?t=%2$s";

    //SessionHistory
    public static final String SAVE_SESSION_HISTORY ="services/api/reader/distribution/%1$s/ANDROID/saveUserSettings";
    /**
     * Spells the segment 'Android', while SAVE_SESSION_HISTORY uses 'ANDROID'. Each takes one
     * argument.
     */
    public static final String SAVE_SESSION_HISTORY_FORMUTIPLEBOOKS_REQUEST ="services/api/reader/distribution/%1$s/Android/saveSessionHistoryForMutipleBooks";

    // Requests of the service adapter that no template above covers
    public static final String SERVICE_APPLICATION_UPDATE = "services/api/reader/user/%1$s/ANDROID/applicationUpdate?clientID=%2$s";
    /**
     * Three slots: the first fills the user path and the next two sit before 'fetchReadingSpeed'.
     */
    public static final String SERVICE_BOOK_READING_SPEED = "services/api/reader/analytics/%1$s/ANDROID/%2$s/%3$s/fetchReadingSpeed";
    /**
     * Two slots, the second placed just before the operation name.
     */
    public static final String SERVICE_BOOK_LAST_VISITED_FOLIO = "services/api/reader/distribution/%1$s/ANDROID/%2$s/fetchLastVisitedFolio";
    /**
     * SERVICE_SECURE_EXTERNAL_LINK and SERVICE_SECURE_URL each take one argument and differ only
     * in the operation name.
     */
    public static final String SERVICE_SECURE_EXTERNAL_LINK = "services/api/reader/user/%1$s/ANDROID/secureExternalLink";
    /**
     * Two slots, the second placed just before 'notifySharedBook'.
     */
    public static final String SERVICE_NOTIFY_USER_SHARED = "services/api/reader/user/%1$s/ANDROID/%2$s/notifySharedBook";
    public static final String SERVICE_SECURE_URL = "services/api/reader/user/%1$s/ANDROID/secureUrl";
    /**
     * Joined to SERVICE_SERVER_ROOT_MICROSERVICE, like the other "v1/" paths.
     */
    public static final String SERVICE_AUTH_CONTENT_SERVER = "v1/content/%1$s/authenticate";
}
