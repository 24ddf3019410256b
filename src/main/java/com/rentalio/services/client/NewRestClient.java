package com.rentalio.services.client;

import android.content.Context;

/**
 * HTTP client of one request: URL, headers and body; sends with HttpURLConnection.
 */
public class NewRestClient {

    private String url;

    public NewRestClient(String url, Context context) {
        this.url = url;
    }

    public NewRestClient(String url, Context context, String mode) {
        this(url, context);
    }

    public void addHeader(String name, String value) {
        throw new UnsupportedOperationException("written by the service runtime issue");
    }

    public void addBody(String name, String body) {
        throw new UnsupportedOperationException("written by the service runtime issue");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getResponse() {
        throw new UnsupportedOperationException("written by the service runtime issue");
    }
}
