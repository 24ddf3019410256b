/*
 * Produces the fixtures for the renderer tests: write builds an encrypted PDF whose pages each
 * show a filled box, and drawn tells a bitmap with any content from one filled with a single
 * colour.
 */
package com.rentalio.bookreader.renderer;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.io.IOException;

/** Writes password-protected PDFs for the tests: one page per (width, height) pair, each with a black box. */
public class TestPdf {

    public static File write(File file, String password, int... sizes) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            // sizes is read in pairs; an odd count fails with an array index error when it reads
            // the height after the last width.
            for (int i = 0; i < sizes.length; i += 2) {
                PDPage page = new PDPage(new PDRectangle(sizes[i], sizes[i + 1]));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    // PDF coordinates start at the bottom left, so the box runs from 10 points in
                    // up to half the page; on a 200 by 300 page it ends at y 160, which leaves the
                    // top-left corner that drawn compares against as background.
                    cs.addRect(10, 10, sizes[i] / 2f, sizes[i + 1] / 2f);
                    cs.fill();
                }
            }
            // The user password is the given text and the owner password is that text with a
            // prefix, so opening needs exactly the given text; protecting before save makes the
            // written file encrypted.
            doc.protect(new StandardProtectionPolicy("owner" + password, password, new AccessPermission()));
            // Creates the folder first, because the tests write files under new names in the app's
            // files directory.
            file.getParentFile().mkdirs();
            doc.save(file);
        }
        return file;
    }

    /** True when some pixel differs from the top-left one. */
    public static boolean drawn(Bitmap b) {
        int first = b.getPixel(0, 0);
        // Samples every second row and column, so a 100 by 150 bitmap costs 50 × 75 = 3750 reads;
        // a mark lying only on odd rows or columns would be missed.
        for (int y = 0; y < b.getHeight(); y += 2)
            for (int x = 0; x < b.getWidth(); x += 2)
                if (b.getPixel(x, y) != first) return true;
        return false;
    }
}
