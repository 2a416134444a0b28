/*
 * Suspend function object that returns the repository's loadHealer result as an HttpResult of
 * HealerExpertList.
 */
package app.healer.network

import com.dormeren.app.ui.healer.entity.HealerExpertList
import com.helper.base.network.HttpResult

class HealerLoadContinuation(
    private val repository: HealerRepository
) : suspend () -> HttpResult<HealerExpertList> {
    override suspend operator fun invoke(): HttpResult<HealerExpertList> = repository.api.loadHealer()
}
