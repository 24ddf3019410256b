/*
 * HTTP methods NewRestClient sends by name; GET sends no body.
 */
package com.rentalio.services.client;

public enum RequestMethod {
    GET,
    POST
}
