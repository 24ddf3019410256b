/*
 * Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfPasswordException: a document's password
 * is missing or wrong.
 */
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message) {
        super(message);
    }
}
