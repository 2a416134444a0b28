package app.profile

/**
 * The register flow's name for [ProfileFormViewModel]: RegisterScreen names its form view model
 * registerVM and submits it with the login view model, scroll state and nav controller, as
 * CompleteRegistrationCoroutine takes a RegisterViewModel.
 */
typealias RegisterViewModel = ProfileFormViewModel
