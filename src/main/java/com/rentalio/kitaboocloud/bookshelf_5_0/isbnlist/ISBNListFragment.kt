/*
 * Shows a pick-one list of ISBNs for a single book, read from GlobalDataManager, and handles the
 * close, cancel and done buttons. The adapter reports each pick through onIsbnSelected, which
 * keeps it here and also stores it in GlobalDataManager. Pressing Done after a pick asks the host
 * activity to call the ISBN service. It then removes this fragment, clears the service-called flag
 * and schedules a collection scroll 3000 ms later. Close and cancel remove the fragment and clear
 * the QR-scanned flag.
 */
package com.rentalio.kitaboocloud.bookshelf_5_0.isbnlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.rentalio.kitaboo.iconify.Typefaces
import com.rentalio.kitaboocloud.R
import com.rentalio.kitaboocloud.model.ISBNServiceCaller
import com.rentalio.kitaboocloud.model.ScrollToCollectionCaller
import com.rentalio.kitaboocloud.notifier.GlobalDataManager

class  ISBNListFragment : Fragment(), View.OnClickListener, ISBNListAdapter.OnIsbnSelectedListener {
    /**
     * Empty until a non-empty ISBN is picked; Done uses its length to choose between submitting
     * and showing a toast.
     */
    private var selectedISBN = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_isbn_list, container, false)
        val listView = view.findViewById<ListView>(R.id.book_list_view)
        val tvCancel = view.findViewById<TextView>(R.id.close_btn)
        val btnDone = view.findViewById<TextView>(R.id.btn_done)
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
        val isbnList = GlobalDataManager.getInstance().getIsbnList()
        val bookName = GlobalDataManager.getInstance().getIsbnListBookName()
        btnDone.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        // This label is drawn in the icon font loaded just below, not in the default typeface.
        tvCancel.text = "2";
        tvCancel.typeface = Typefaces.get(
            context,
            resources.getString(R.string.kitaboo_bookshelf_font_file_name)
        )
        // context is null when the fragment is not attached; the list then gets no adapter and
        // shows no rows.
        val adapter = context?.let { ISBNListAdapter(it, isbnList, bookName, this) }
        listView.adapter = adapter
        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn, R.id.btn_cancel -> {
                dismissFragment()
                GlobalDataManager.getInstance().setQRCodeScanned(false)
            }
            R.id.btn_done -> {
                // With no pick yet, only the toast is shown and the fragment stays open.
                if(selectedISBN.length > 0) {
                    (activity as? ISBNServiceCaller)?.callISBNCodeService(selectedISBN)
                    // Taken before removal, which detaches this fragment from its activity
                    val scroller = activity as? ScrollToCollectionCaller
                    dismissFragment()
                    GlobalDataManager.getInstance().setISBNListServiceCalled(false)
                    // Runs 3000 ms later on the main thread, after removal was requested; it is
                    // skipped if the activity does not implement ScrollToCollectionCaller.
                    Handler(Looper.getMainLooper()).postDelayed({
                        scroller?.scrollToQRCScannedCollection()
                    }, 3000)
                }
                else{
                    Toast.makeText(context, "Please select an ISBN", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * Does nothing without an activity, and removes the fragment in the container only if it is
     * visible.
     */
    private fun dismissFragment() {
        activity?.let { activity ->
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.teacher_isbn_list_container_view) as ISBNListFragment?
            if (fragment != null && fragment.isVisible) {
                // commit schedules the removal, so it finishes after the click handler returns.
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    override fun onIsbnSelected(isbn: String) {
        // Empty strings are ignored, so an earlier valid pick is kept.
        if(isbn.length > 0){
            selectedISBN = isbn
            GlobalDataManager.getInstance().setmOUPISBN(isbn)
        }

    }
}
