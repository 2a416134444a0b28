/*
 * Wraps holder.api.suggestHealerFollows as a parameterless suspend function, returning its
 * RecommendHealer list result as is, with no request body.
 */
package app.network.api

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.healer.entity.RecommendHealer

class FetchOne(private val holder: UserApiRepository) : suspend () -> HttpResult<List<RecommendHealer>> {
    override suspend operator fun invoke(): HttpResult<List<RecommendHealer>> = holder.api.suggestHealerFollows()
}
