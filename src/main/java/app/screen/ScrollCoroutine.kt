/*
 * Suspends while the owner scrolls, passing z1_2.Default and a new RankState(2, null).
 */
package app.screen

import androidx.compose.foundation.z1_2

public class ScrollCoroutine(val owner: ListState) {

    public suspend fun run() {
        owner.scroll(z1_2.Default, RankState(2, null))
    }
}
