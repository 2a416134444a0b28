/*
 * A suspending job that sends its CreateUserRequest to bindPartner and returns CreateUserResponse.
 */
package app.astrology

import com.dormeren.app.ui.predictions.entity.CreateUserRequest

class CreateUserRequestJob(
    private val holder: AlleriaServiceHolder,
    private val req: CreateUserRequest
) : suspend () -> CreateUserResponse {

    override suspend fun invoke() = holder.getApi().bindPartner(req)

}
