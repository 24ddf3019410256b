/*
 * Holds the service endpoints returned for the FETCH_SERVICE_URL_HENI request: a base URL, a
 * microservices base URL, a book download endpoint and a reader encryption key. Each is a plain
 * string with a getter and setter. No member writes _isSuccess or _error, so isSuccess is false
 * and getErrorMessage is null for every instance.
 */
package com.rentalio.services.kitaboo.response;

import com.rentalio.kitaboo.constants.Constants;
import com.rentalio.services.exception.ServiceException;
import com.rentalio.services.interfaces.IServiceResponse;

public class FetchServiceURLResponse implements IServiceResponse {

    private String baseURL;
    private String microServicesBaseURL;
    private String downloadBookEndpoint;
    private String readerEncryptionKey;

    private ServiceException _error = null;

    private boolean _isSuccess = false;

    @Override
    public Constants.SERVICETYPES getResponseRequestType() {
        return Constants.SERVICETYPES.FETCH_SERVICE_URL_HENI;
    }

    @Override
    public boolean isSuccess() {
        return _isSuccess;
    }

    @Override
    public ServiceException getErrorMessage() {
        return _error;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getBaseURL(){
        return baseURL;
    }

    public void setMicroServicesBaseURL(String microServicesBaseURL) {
        this.microServicesBaseURL = microServicesBaseURL;
    }

    public String getMicroServicesBaseURL(){
        return microServicesBaseURL;
    }

    /**
     * The download accessors read and write the downloadBookEndpoint field despite their shorter
     * name.
     */
    public void setDownloadURL(String downloadBookEndpoint) {
        this.downloadBookEndpoint = downloadBookEndpoint;
    }

    public String getDownloadURL(){
        return downloadBookEndpoint;
    }

    public String getReaderEncryptionKey() {
        return readerEncryptionKey;
    }

    public void setReaderEncryptionKey(String readerEncryptionKey) {
        this.readerEncryptionKey = readerEncryptionKey;
    }
}
