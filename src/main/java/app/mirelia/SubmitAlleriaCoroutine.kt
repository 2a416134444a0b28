/*
 * Sends the view model's current request through its service holder.
 */
package app.mirelia

import app.astrology.AlleriaRequestSender

suspend fun submitAlleriaCoroutine(viewModel: AlleriaViewModel) = viewModel.serviceHolder.request(AlleriaRequestSender(viewModel.serviceHolder, viewModel.request))
