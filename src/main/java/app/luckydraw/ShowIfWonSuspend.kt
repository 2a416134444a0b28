/*
 * Joins the current draw, passing a null id if there is none, and calls onWon only when joining
 * returns true.
 */
package app.luckydraw

import app.luckydraw2.LuckyDrawViewModel

suspend fun showIfWonSuspend(luckyDrawVM: LuckyDrawViewModel, onWon: (() -> Unit)?) {
    val draw = luckyDrawVM.getCurrentDraw()
    val won = luckyDrawVM.joinLuckyDraw(draw?.luckyDrawId)
    if (won) {
        onWon?.invoke()
    }
}
