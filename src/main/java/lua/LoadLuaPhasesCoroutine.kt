package lua

import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases
import f2.c1_2
import app.profile.ui.UserSession
import app.elrotro.HoroscopeViewModel

/**
 * Returns without touching either state when logged out, so isLoading stays as it was.
 */
suspend fun loadLuaPhases(
    viewModel: HoroscopeViewModel,
    isLoading: c1_2<Boolean>,
    luaPhases: c1_2<LuaPhases>
) {
    if (!UserSession.isLoggedIn()) return
    isLoading.value = true
    // If loading throws, isLoading is left true.
    luaPhases.value = viewModel.loadHoroscopeList()
    isLoading.value = false
}
