package app.mirelia

import app.astrology.OrderDetailLoader

/**
 * Loads a single alleria entry by its id.
 */
suspend fun alleriaByIdCoroutine(viewModel: AlleriaViewModel, alleriaId: String) = viewModel.serviceHolder.request(OrderDetailLoader(viewModel.serviceHolder, alleriaId))
