/*
 * Fetches the user's profile from healingRepository, then passes it to
 * MainActivity.loginOneSignal.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity

class LoadUserProfileCoroutine(private val m: MainActivity) {
    suspend operator fun invoke() {
        val user = m.healingRepository.fetchProfile()
        MainActivity.loginOneSignal(m, user)
    }
}
