package com.rentalio.services.client;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP client of one request: URL, headers and body; sends with HttpURLConnection.
 * When the system property service.host is set (e.g. "http://host:port"), every URL is sent to
 * that scheme and host, its path and query kept.
 */
public class NewRestClient {

    /** Timeouts in milliseconds; not final, like the service roots, so a caller may change them. */
    public static int CONNECT_TIMEOUT = 30000;
    public static int READ_TIMEOUT = 60000;

    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private String response;
    private byte[] responseBytes;

    public NewRestClient(String url, Context context) {
        this.url = url;
    }

    /** The third argument is a caller's mode tag; the request is sent the same way. */
    public NewRestClient(String url, Context context, String mode) {
        this(url, context);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The body to send; the callers' name is empty, so the value is the whole body. */
    public void addBody(String name, String value) {
        body = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The body of the last answer ("" before any). */
    public String getResponse() {
        return response == null ? "" : response;
    }

    /** The body of the last answer as bytes, e.g. a file (null before any). */
    public byte[] getResponseBytes() {
        return responseBytes;
    }

    /**
     * Sends the request and keeps the answer's status and body. A failure to connect (refused or
     * timed out) is thrown as a ConnectException; a read timeout as a SocketTimeoutException.
     */
    public int execute(RequestMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            boolean output = body != null && method != RequestMethod.GET;
            connection.setDoOutput(output);
            try {
                connection.connect();
            } catch (SocketTimeoutException e) {
                throw (ConnectException) new ConnectException(e.getMessage()).initCause(e);
            }
            if (output) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int responseCode = connection.getResponseCode();
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            responseBytes = in == null ? new byte[0] : read(in);
            response = new String(responseBytes, StandardCharsets.UTF_8);
            return responseCode;
        } finally {
            connection.disconnect();
        }
    }

    private static String target(String url) throws IOException {
        String host = System.getProperty("service.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        return host + new URL(url).getFile();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
