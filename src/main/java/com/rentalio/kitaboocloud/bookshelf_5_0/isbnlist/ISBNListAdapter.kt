/*
 * Shows each ISBN string as a list row with a radio button, and every row carries the same book
 * name. The adapter keeps one selected position. A click stores that position and calls
 * notifyDataSetChanged, so all visible rows bind again and only the chosen row stays checked. The
 * click then passes the row's ISBN to the listener.
 */
package com.rentalio.kitaboocloud.bookshelf_5_0.isbnlist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.rentalio.kitaboocloud.R

class ISBNListAdapter(
    context: Context,
    private val isbnList: ArrayList<String>,
    private val bookName : String,
    private val listener: OnIsbnSelectedListener
) : ArrayAdapter<String>(context, 0, isbnList) {

    /**
     * -1 matches no row, so nothing is checked until the first click.
     */
    private var selectedPosition: Int = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        // Rows may be recycled, so every property below is set on each call.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.isbn_list_item, parent, false)
        } else {
            view = convertView
        }

        val item = getItem(position)
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
        val book_name = view.findViewById<TextView>(R.id.book_name)
        val book_isbn = view.findViewById<TextView>(R.id.book_isbn)

        // The colour list tints both the button and its background: dark gray when unchecked, the
        // fixed blue when checked.
        val csl = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                Color.DKGRAY, Color.rgb(9, 94, 142)
            )
        )
        radioButton.setBackgroundTintList(csl)
        radioButton.setButtonTintList(csl)
        book_name.text = bookName
        book_isbn.text = item

        // Set on every bind so that a recycled row does not keep an old check mark.
        radioButton.isChecked = position == selectedPosition

        radioButton.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            // getItem can return null; an empty string is sent in that case.
            listener.onIsbnSelected(item ?: "")
        }

        return view;
    }

    interface OnIsbnSelectedListener {
        fun onIsbnSelected(isbn: String)
    }
}
