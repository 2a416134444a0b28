package com.dormeren.app.ui.search

import com.dormeren.app.base.FragmentRootActivity

class SearchActivity : FragmentRootActivity() {

    override fun setupViews() {
        val fm = supportFragmentManager
        // The add is skipped when fm is destroyed; an existing "SearchFragment" tag is reused so
        // recreation does not stack a second copy.
        if (!fm.isDestroyed) {
            var fx = fm.findFragmentByTag("SearchFragment")
            if (fx == null) {
                fx = SearchFragment()
                val transaction = fm.beginTransaction()
                transaction.add(rootLayoutId, fx, "SearchFragment")
                transaction.disallowAddToBackStack()
                transaction.commit()
            }
        }
    }
}
