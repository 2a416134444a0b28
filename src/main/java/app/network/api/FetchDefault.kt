/*
 * Makes the same listGenders call as FetchAll, returning the Gender list HttpResult unchanged.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.Gender

class FetchDefault(private val holder: UserApiRepository) : suspend () -> HttpResult<List<Gender>> {
    override suspend operator fun invoke(): HttpResult<List<Gender>> = holder.api.listGenders()
}
