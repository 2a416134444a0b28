/*
 * Wraps one createAlleria call, with a fixed CreatePartnerRequest, as a suspending job returning
 * CreatePartnerResponse.
 */
package app.astrology

import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest

class CreatePartnerRequestJob(
    private val holder: AlleriaServiceHolder,
    private val req: CreatePartnerRequest
) : suspend () -> CreatePartnerResponse {

    override suspend fun invoke() = holder.getApi().createAlleria(req)

}
