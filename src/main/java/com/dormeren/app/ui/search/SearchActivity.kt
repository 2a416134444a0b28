package com.dormeren.app.ui.search

import androidx.fragment.app.BackStackRecord
import com.dormeren.app.base.FragmentRootActivity

class SearchActivity : FragmentRootActivity() {

    override fun setupViews() {
        val fm = supportFragmentManager
        // The add is skipped when fm.K is set; an existing "SearchFragment" tag is reused so
        // recreation does not stack a second copy.
        if (!fm.K) {
            var fx = fm.D("SearchFragment")
            if (fx == null) {
                fx = SearchFragment()
                val transaction = BackStackRecord(fm)
                transaction.e(rootLayoutId, fx, "SearchFragment", 1)
                transaction.d()
                transaction.i()
            }
        }
    }
}
