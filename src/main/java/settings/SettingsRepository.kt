package settings

import app.network.api.UserApiRepository

/** Settings data, through the user service. */
class SettingsRepository(@JvmField val userApiRepository: UserApiRepository)
