/*
 * A single-method callback that receives the chosen MenuItem of a bottom menu.
 */
package app.ui.dialog

/** Told which entry of a BottomMenuDialog the user picked. */
interface ChoiceListener {
    fun onItemSelected(item: MenuItem)
}
