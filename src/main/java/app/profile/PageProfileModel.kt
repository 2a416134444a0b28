package app.profile

/**
 * The profile page's model, as the live room's profile sheet names it: the public profile's model, which loads a
 * user by guid (fetchUser, user/peek).
 */
typealias PageProfileModel = app.healer.report.ProfileViewModel
