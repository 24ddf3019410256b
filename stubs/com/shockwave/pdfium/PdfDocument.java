/*
 * Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument (its native code cannot load on a
 * JVM): an open document, held as an Apache PDFBox document.
 */
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {

    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }
}
