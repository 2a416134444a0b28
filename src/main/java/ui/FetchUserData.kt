/*
 * Requests a user by ID through the repository and returns only the response data.
 */
package ui

import app.network.api.FetchByUserId

suspend fun FetchUserData(userId: String, viewModel: ChatViewModel): Any? {
    return viewModel.userRepository.request(FetchByUserId(viewModel.userRepository, userId)).data
}
