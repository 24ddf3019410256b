/*
 * Opens a key-protected PDF with Pdfium and renders its pages into ARGB bitmaps. The constructor
 * opens the document straight away. openDocument first tries the full key, then retries with its
 * first 20 characters when Pdfium refuses it, and publishes the document and core to
 * GlobalDataManager. Both render methods open the requested page and draw it into a bitmap of
 * patchWidth by patchHeight. renderPage also records the scale and, for printable pages, stores
 * the bitmap globally.
 */
package com.rentalio.bookreader.renderer

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.rentalio.commons.notifier.GlobalDataManager
import com.rentalio.commons.sdkDatamodel.SDKManager
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import unnamed.PdfPageRenderTask

class PdfPageRenderer(
    private val context: Context,
    path: String?,
    private var keyString: String,
    private var file: File,
    pageEventListener: RendererEvents.PageEventListener
) {

    private var pdfiumCore: PdfiumCore? = null

    /**
     * renderPageSynchronized returns null whenever this is true; in this class only renderPage
     * writes it, and only ever sets it to false.
     */
    private var rendering = false

    private var pdfDocument: PdfDocument? = null

    private var pageEventListener: RendererEvents.PageEventListener

    private var fileDescriptor: ParcelFileDescriptor? = null




    /**
     * An IOException is printed and swallowed, leaving pdfDocument null, but the
     * IllegalArgumentException thrown by reportError escapes the constructor.
     */
    init {
        this.pageEventListener = pageEventListener

        try {
            openDocument(context, keyString, file)
        }catch(e:IOException){
            e.printStackTrace()
        }
    }


     fun renderPage(mPageNumber: Int, pWidth: Int, pHeight: Int, patchX: Int, patchY: Int, patchWidth: Int, patchHeight: Int, scale: Float, isPrintable: Boolean): Bitmap? {
         var bmp: Bitmap? = null
         rendering = false
         try {
             // When both sizes are negative, a blank 600 by 800 bitmap comes back with nothing
             // rendered into it. With only one negative size, createBitmap throws and the catch
             // returns null.
             if (patchWidth < 0 && patchHeight < 0) bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888) else {
                 bmp = Bitmap.createBitmap(patchWidth, patchHeight, Bitmap.Config.ARGB_8888)
                 SDKManager.getInstance().currentScale = scale
                 if (pdfDocument != null) {
                     // Pdfium draws only pages that have been opened, so this has to run before
                     // renderPageBitmap.
                     pdfiumCore!!.openPage(pdfDocument, mPageNumber)
                 }

                 if (pdfiumCore != null) {
                     // The page is fitted to the whole bitmap from offset 0,0, so the bitmap holds
                     // the entire page at patchWidth by patchHeight.
                     pdfiumCore!!.renderPageBitmap(
                         pdfDocument, bmp, mPageNumber, 0, 0,
                         patchWidth, patchHeight
                     )
                 }
             }
             if (isPrintable) {
                 // The key is one-based, so page index 0 is stored as 1.
                 GlobalDataManager.getInstance().setBitMap((mPageNumber + 1), bmp)
             }

             return bmp
         } catch (e: Exception) {
             e.printStackTrace()
             return null
         }
     }

     /**
      * Calls on one instance run one at a time because of the lock. Unlike renderPage, this method
      * neither records the scale nor stores the bitmap.
      */
     @Synchronized
     fun renderPageSynchronized(mPageNumber: Int, pWidth: Int, pHeight: Int, patchX: Int, patchY: Int, patchWidth: Int, patchHeight: Int, scale: Float, scaleq: Boolean, isPrintable: Boolean): Bitmap? {
         var bmp: Bitmap? = null

         if (!rendering) {
             try {

                 if (pdfDocument != null) {
                     pdfiumCore!!.openPage(pdfDocument, mPageNumber)
                 }
                 bmp = Bitmap.createBitmap(patchWidth, patchHeight, Bitmap.Config.ARGB_8888)

                 if (pdfiumCore != null) {
                     pdfiumCore!!.renderPageBitmap(
                         pdfDocument, bmp, mPageNumber, 0, 0,
                         patchWidth, patchHeight
                     )
                 }

                 return bmp
             } catch (e: Exception) {
                 e.printStackTrace()
                 return null
             }

         } else {
             return null
         }
     }

     @Throws(IOException::class)
    private fun openDocument(context: Context, keyString: String, pdfFile: File) {

        if (!pdfFile.exists()) {
            val input = FileInputStream(pdfFile)
            val output = FileOutputStream(pdfFile)
            val buffer = ByteArray(1024)
            var read = input.read(buffer)
            while (read != -1) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
            input.close()
            output.close()
        }
        // This is kept in a field because the Pdfium document reads from this descriptor.
        fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)


        if (pdfiumCore == null)
            pdfiumCore = PdfiumCore(context)

        try {
            // A null result leaves pdfDocument unset, so the next block tries again.
            val doc = pdfiumCore!!.newDocument(fileDescriptor, keyString)
            if (doc != null)
                pdfDocument = doc
        } catch (e: Throwable) {
            // A refused key is left to the retry below
            if (e !is PdfPasswordException)
                reportError("KitabooFixed Book Not Supported, Kindly Contact our Sales Team")
        }


        // Reached when the first attempt returned null or refused the key; any other throw above
        // ends in reportError, which always throws.
        try {
            if (pdfDocument == null) {
                pdfDocument = pdfiumCore!!.newDocument(fileDescriptor, keyString)
            }
        } catch (e: PdfPasswordException) {
            // Retry with the key cut down to its first 20 characters
            var shortKey = keyString
            // For example, a 32-character key is cut to its first 20 characters, while a key of 20
            // or fewer is retried unchanged.
            if (keyString.length > 20) {
                shortKey = keyString.substring(0, 20)
            }
            // If the shortened key also fails, reportError throws and opening stops.
            pdfDocument = runCatching { pdfiumCore!!.newDocument(fileDescriptor, shortKey) }
                .getOrElse { reportError("KitabooFixed Book Not Supported, Kindly Contact our Sales Team") }
        }
        // pdfDocument can still be null here when both newDocument calls returned null without
        // throwing.
        GlobalDataManager.getInstance().setPdfiumDoc(pdfDocument, pdfiumCore)
    }

     fun loadFolioBitmaps(folioList: ArrayList<String>?) {
         try {
             if (!folioList.isNullOrEmpty()) {
                 val task = PdfPageRenderTask(context, object : PdfPageRenderTask.RenderListener {
                     override fun onPagesRendered(bitmaps: List<Bitmap>) {
                         // The listener gets the bitmaps that the task delivers for the requested
                         // folios.
                         pageEventListener.onBitMapReady(bitmaps as ArrayList<Bitmap>)
                     }
                 },keyString,file,folioList)
                 task.execute(file.getPath())
             }
         } catch (e: IOException) {
             e.printStackTrace()
         }
     }

     /**
      * The failure goes to the global event listener, if one is set, before the throw. The Nothing
      * return type lets getOrElse use this call as a value.
      */
     fun reportError(message: String): Nothing {
         val eventListner = GlobalDataManager.getInstance().getEventListner()
         if (eventListner != null)
             eventListner.onBookLoadingFailed(IllegalArgumentException(message))
         throw IllegalArgumentException(message)
     }

}
