/*
 * Fetches healers through the view model's healer repository, passing a continuation bound to that
 * same repository.
 */
package app.healer.report

import app.healer.network.HealerLoadContinuation

internal suspend fun loadHealers(viewModel: BecomeHealerViewModel) =
    viewModel.healerRepository.fetch(HealerLoadContinuation(viewModel.healerRepository))
