package visitor

import app.network.api.UserApiRepository
import app.profile.remote.ProfileRepository

/** Profile visitors data, through the user and profile services. */
class VisitorRepository(
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val profileRepository: ProfileRepository,
)
