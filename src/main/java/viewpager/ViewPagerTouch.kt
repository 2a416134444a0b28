/*
 * Turns off swiping on a ViewPager2 while leaving programmatic paging working.
 */
package viewpager

import androidx.viewpager2.widget.ViewPager2

/** Stops the user from swiping the pager; it still pages when told to. */
fun ViewPager2.disableTouchEvent() {
    isUserInputEnabled = false
}
