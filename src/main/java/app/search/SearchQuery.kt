/*
 * Holds one search request: its text, an optional chosen item and three boolean flags.
 */
package app.search

import com.rentalio.customui.datamodel.SearchItemVO

class SearchQuery(
    val searchText: String,
    val searchItem: SearchItemVO?,
    val isFromElasticSearch: Boolean,
    val isPrevButtonClicked: Boolean,
    private val highlightIndexRequired: Boolean,
) {
}
