package accountsettings

import address.data.AddressRepository
import app.account.api.ApiServiceProvider
import app.base.BaseViewModel
import app.network.api.UserApiRepository
import app.profile.remote.ProfileRepository
import settings.SettingsRepository

/** Account settings screen's view model, on the account, profile, user and address services. */
class SettingsViewModel(
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val apiService: ApiServiceProvider,
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val addressRepository: AddressRepository,
) : BaseViewModel()
