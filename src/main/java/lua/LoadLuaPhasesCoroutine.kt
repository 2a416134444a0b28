/*
 * Loads the horoscope list into Compose state for the signed-in user, raising the loading flag
 * around the fetch; when there is no current user, nothing changes.
 */
package lua

import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases
import androidx.compose.runtime.MutableState
import app.profile.ui.UserSession
import app.elrotro.HoroscopeViewModel

suspend fun loadLuaPhases(
    viewModel: HoroscopeViewModel,
    isLoading: MutableState<Boolean>,
    luaPhases: MutableState<LuaPhases>
) {
    if (UserSession.getCurrentUser() == null) return
    isLoading.value = true
    luaPhases.value = viewModel.loadHoroscopeList() as LuaPhases
    isLoading.value = false
}
