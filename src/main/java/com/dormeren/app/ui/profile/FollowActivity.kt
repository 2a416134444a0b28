/*
 * Shows a screen with a title and two tabs over a ViewPager2, one page per list built from the
 * "guid" extra, and opens on the page given by the "type" extra. createBinding inflates the layout
 * and looks up the three required child views, failing if any is absent. setupViews then sets the
 * title, installs the pager adapter, links tabs to pages and selects the starting page. setupViews
 * dereferences binding with !!, so it must run only after binding is set.
 */
package com.dormeren.app.ui.profile

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import avatar.AvatarImage
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.widgets.SimpleTitle
import com.google.android.material.tabs.TabLayout
import databinding.FollowBinding
import app.compose.callback.PagerFragmentAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.holder.RootProvider

class FollowActivity : SimpleActivity<FollowBinding>() {

    /**
     * Indexed by tab position in the mediator: position 0 gets the followers title and position 1
     * the following title, matching the page order in the list.
     */
    val tabTitles = arrayOf(R.string.followers, R.string.following)

    override fun createBinding(): RootProvider {
        val view = layoutInflater.inflate(R.layout.activity_follow, null, false)
        // id is reused to track the view being looked up, so on failure the exception names the
        // first view that was missing.
        var id = R.id.simple_title
        val simpleTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as SimpleTitle?
        if (simpleTitle != null) {
            id = R.id.tabLayout
            val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TabLayout?
            if (tabLayout != null) {
                id = R.id.vpContent
                val vpContent = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ViewPager2?
                if (vpContent != null) {
                    return FollowBinding(view as ConstraintLayout, simpleTitle, tabLayout, vpContent)
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the title was found but the
        // tab layout was not, id still holds R.id.tabLayout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val guid = intent.getStringExtra("guid").orEmpty()
        // Defaults to 0, the first page; the value is passed straight to setCurrentItem as a page
        // index.
        val default = intent.getIntExtra("type", 0)

        binding!!.simpleTitle.setTitle(intent.getStringExtra("name").orEmpty())
        // Both pages use the same guid and differ only by the first argument, given in the same
        // order as tabTitles.
        val list = arrayListOf<Any>(AvatarImage.createFollowList(0, guid), AvatarImage.createFollowList(1, guid))
        binding!!.vpContent.adapter = PagerFragmentAdapter(this, list, 0)

        // attach() comes after the adapter is set because the mediator needs the pager's adapter
        // to build one tab per page.
        TabLayoutMediator(binding!!.tabLayout, binding!!.vpContent) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        // Passing false jumps straight to the starting page without a scroll animation.
        binding!!.vpContent.setCurrentItem(default, false)
    }

}
