/*
 * Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfiumCore (its native code cannot load on a
 * JVM). Only the members the app calls; pages are rendered for real by Apache PDFBox and copied
 * into the Android Bitmap.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.ImageType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PdfiumCore {

    /**
     * The context is ignored here; PdfiumAndroid's constructor reads the screen density from it.
     */
    public PdfiumCore(Context context) {
    }

    /**
     * Reads the whole file from its start (the descriptor may be opened again with another
     * password) and opens it with the password.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        long position = 0;
        int read;
        while ((read = channel.read(buffer, position)) > 0) {
            bytes.write(buffer.array(), 0, read);
            position += read;
            buffer.clear();
        }
        try {
            PDDocument document = Loader.loadPDF(bytes.toByteArray(), password);
            return new PdfDocument(document);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        // Returns the page index rather than the native page pointer that PdfiumAndroid returns;
        // the page is only fetched, which fails for an index out of range.
        return pageIndex;
    }

    public void closePage(PdfDocument doc, int pageIndex) {
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) mediaBox(doc, pageIndex).getWidth();
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) mediaBox(doc, pageIndex).getHeight();
    }

    /**
     * Draws the page scaled to drawSizeX by drawSizeY into the bitmap at startX, startY.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        try {
            PDRectangle box = mediaBox(doc, pageIndex);
            float scale = Math.min(drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            BufferedImage image = doc.renderer.renderImage(pageIndex, scale, ImageType.ARGB);
            int width = Math.min(Math.min(image.getWidth(), drawSizeX), bitmap.getWidth() - startX);
            int height = Math.min(Math.min(image.getHeight(), drawSizeY), bitmap.getHeight() - startY);
            if (width <= 0 || height <= 0) {
                return;
            }
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            bitmap.setPixels(pixels, 0, width, startX, startY, width, height);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private PDRectangle mediaBox(PdfDocument doc, int pageIndex) {
        return doc.document.getPage(pageIndex).getMediaBox();
    }
}
