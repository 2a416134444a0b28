package listener

/** What a full-page vertical pager (PagerLayoutManager) tells its screen about its pages. */
interface OnViewPagerListener {
    /** The page at [position] snapped into place and is the only one on screen. */
    fun onPageSelected(position: Int)

    /** A page left the screen. */
    fun onPageRelease()

    /** The pager went back to [position] (0 when it is reset to its first page). */
    fun updateSelectedPage(position: Int)
}
