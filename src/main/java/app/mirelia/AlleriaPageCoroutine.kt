package app.mirelia

import app.astrology.NumberRequestJob

/**
 * Requests one page of alleria entries by page number.
 */
suspend fun alleriaPageCoroutine(viewModel: AlleriaViewModel, pageNumber: Int) = viewModel.serviceHolder.request(NumberRequestJob(viewModel.serviceHolder, pageNumber))
