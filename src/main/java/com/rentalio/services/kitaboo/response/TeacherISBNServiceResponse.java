/*
 * Holds a teacher ISBN-list answer: the server's code and message as strings, the book title and
 * its ISBNs, plus its own success flag and error, all filled through setters.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

import java.util.ArrayList;

/**
 * A teacher's ISBN list: the book title and its ISBNs, or the error that refused it.
 */
public class TeacherISBNServiceResponse implements IServiceResponse {

    /**
     * Kept as the string given and never compared with isSuccess, which only setSuccess changes.
     */
    private String responseCode;
    private String responseMsg;
    private String title;
    /**
     * Starts as an empty list, so getIsbnList never returns null unless setIsbnList(null) is
     * called.
     */
    private ArrayList<String> isbnList = new ArrayList<>();
    private boolean _isSuccess = false;
    private ServiceException _error = null;

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        // Fixed type; every instance reports TEACHER_ISBN_LIST_REQUEST.
        return Constants.SERVICETYPES.TEACHER_ISBN_LIST_REQUEST;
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

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getIsbnList() {
        return isbnList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show here.
     */
    public void setIsbnList(ArrayList<String> isbnList) {
        this.isbnList = isbnList;
    }
}
