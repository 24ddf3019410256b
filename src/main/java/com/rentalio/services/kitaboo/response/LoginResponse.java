/*
 * Holds the fields of a sign-in answer, filled through setters by whoever parses it, together with
 * its own success flag and error. Unlike GenericServiceResponse it keeps no JSON and has a fixed
 * type, so a listener can recognise a sign-in answer by getResponseRequestType and then read the
 * user's token, names and ids from the getters.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

/**
 * The signed-in user as the sign-in answer gives it, or the error that refused the sign-in.
 */
public class LoginResponse implements IServiceResponse {

    /**
     * Starts false, so an answer that nobody marks successful reads as a failure.
     */
    private boolean _isSuccess = false;
    /**
     * Null until setErrorMessage is called; the flag and the error are set separately, so nothing
     * here keeps them consistent.
     */
    private ServiceException _error = null;
    /**
     * Kept as the string it is given; nothing here parses it.
     */
    private String timestamp;
    /**
     * A primitive, so it reads 0 until setUserid is called, while the String fields read null.
     */
    private int userid;
    private String userName;
    private String profilePicUrl;
    private String firstName;
    private String lastName;
    private String emailID;
    private String clientAuthToken;
    private String roleID;
    private String roleName;
    private String roleDescription;
    private String clientID;
    private String userToken;

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        // Constant rather than passed in, so every instance reports LOGINREQUEST whichever call
        // filled it.
        return Constants.SERVICETYPES.LOGINREQUEST;
    }

    @Override
    public boolean isSuccess() {
        return _isSuccess;
    }

    public void setSuccess(boolean success) {
        _isSuccess = success;
    }

    @Override
    public ServiceException getErrorMessage() {
        return _error;
    }

    public void setErrorMessage(ServiceException error) {
        _error = error;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setClientAuthToken(String clientAuthToken) {
        this.clientAuthToken = clientAuthToken;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * userToken and clientAuthToken are separate fields; setting one leaves the other untouched.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
