/*
 * Bottom dialog that searches users as the keyword changes, with debouncing. Every keyword change
 * cancels any pending search on the shared main-looper handler. A non-blank keyword schedules a
 * new search, and a blank one clears the results at once. A first search is posted when the view
 * is created. Pausing drops all queued work and closes the dialog.
 */
package com.dormeren.app.feat.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.SearchListBinding3
import com.drake.brv.utils.*
import app.data.repo.UserViewModel
import app.search.user.SearchUserDialogLambda
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchUserDialog : SimpleBottomDialog<SearchListBinding3>() {

    private val viewModel: UserViewModel by viewModel()
    /**
     * Debounce window, e.g. keystrokes 300 ms apart keep pushing the search back until 1000 ms
     * pass with no change.
     */
    private val searchDelayMillis: Long = 1000
    private val handler = Handler(Looper.getMainLooper())

    // Runs the search for the keyword currently bound to the view model
    private val searchRunnable = object : Runnable {
        override fun run() {
            // Reads the keyword when it fires, not when it was posted, so the latest text is
            // searched.
            viewModel.search(binding.searchBar.searchKeyword)
        }
    }
    /**
     * Receives the picked user (a tapped row); a no-op until the opener sets it.
     */
    var adapter: (Any) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.setSearchListener { realKeywords ->
            val keyword = realKeywords.trim()
            // Cancelling first means only the last change inside the window starts a search.
            handler.removeCallbacks(searchRunnable)
            if (keyword.isNotEmpty()) {
                handler.postDelayed(searchRunnable,searchDelayMillis)
            } else {
                // Whitespace-only input such as "  " trims to empty and clears the list without a
                // request.
                viewModel.data.value = emptyList<Any>()
            }
        }
        binding.foundUserList.setup(SearchUserDialogLambda(this, 0))

        // Runs one search right after setup with whatever keyword the bar holds.
        handler.postDelayed(searchRunnable, 0)

        binding.setViewModel(viewModel)
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
       return SearchListBinding3.inflate(inflater, viewGroup, false)
    }

    override fun getDialogTheme(): Int? {

        return -1
    }

    override fun onPause() {
        // A null token removes every queued callback, so no search fires once paused.
        handler.removeCallbacksAndMessages(null)
        // The dialog closes whenever its host pauses, not only on user dismissal.
        dismiss()
        super.onPause()
    }
}
