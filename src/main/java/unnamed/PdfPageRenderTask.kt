/*
 * Renders chosen pages of a PDF file, opened with the given password, into bitmaps off the main
 * thread and hands them to a listener. The caller lists page numbers as 1-based numeric strings in
 * folios. doInBackground opens the file read-only through Pdfium, renders each listed page in turn
 * and closes the document. AsyncTask then passes the list to onPostExecute, which forwards it to
 * RenderListener on the main thread.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.IOException

class PdfPageRenderTask(
    private val context: Context,
    private val listener: RenderListener,
    private val password: String,
    private val file: File,
    private val folios: ArrayList<String>?,
) : AsyncTask<String, Void, List<Bitmap>>() {


    /**
     * Receives the bitmaps on the main thread, in the same order as folios.
     */
    interface RenderListener {
        fun onPagesRendered(bitmaps: List<Bitmap>)
    }

    override fun doInBackground(vararg params: String): List<Bitmap> {


        val bitmaps: MutableList<Bitmap> = ArrayList()

        try {
            val core = PdfiumCore(context)


            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfDocument: PdfDocument = core.newDocument(fd, password)

            try {
                core.getPageCount(pdfDocument)

                // With null or empty folios nothing is rendered; the document is only opened and
                // closed.
                if (folios != null && folios.isNotEmpty()) {
                    for (i in 0 until folios.size) {

                        // Folio numbers are 1-based, Pdfium page indices are 0-based
                        val pageSize = PageSize()
                        core.openPage(pdfDocument, folios[i].toInt() - 1)
                        val width = core.getPageWidthPoint(pdfDocument, folios[i].toInt() - 1)
                        val height = core.getPageHeightPoint(pdfDocument, folios[i].toInt() - 1)



                        pageSize.setHeight(height.toFloat())
                        pageSize.setWidth(width.toFloat())

                        // One pixel per point: a 612 by 792 point page gives a 612x792 ARGB_8888
                        // bitmap of 1,938,816 bytes.
                        val bitmap = Bitmap.createBitmap(
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                        )
                        core.renderPageBitmap(
                            pdfDocument, bitmap, folios[i].toInt() - 1, 0,
                            0, width, height
                        )
                        bitmaps.add(bitmap)
                        // Each page is closed right after rendering, so at most one page is open
                        // at a time.
                        core.closePage(pdfDocument, folios[i].toInt() - 1)
                    }
                }
            } finally {
                // Closed whatever the folios, and however the rendering ends
                core.closeDocument(pdfDocument)
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        // If opening the file or document throws IOException, the list comes back empty.
        return bitmaps
    }


    inner class PageSize {
        private var width = 0f
        private var height = 0f
        fun setHeight(height: Float) {
            this.height = height
        }

        fun setWidth(width: Float) {
            this.width = width
        }
    }

    override fun onPostExecute(bitmaps: List<Bitmap>) {
        listener.onPagesRendered(bitmaps)
    }
}
