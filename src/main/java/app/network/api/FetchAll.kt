/*
 * Wraps holder.api.listGenders as a parameterless suspend function, returning its HttpResult
 * unchanged.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.user.entity.Gender

class FetchAll(private val holder: UserApiRepository) : suspend () -> HttpResult<List<Gender>> {
    override suspend operator fun invoke(): HttpResult<List<Gender>> = holder.api.listGenders()
}
