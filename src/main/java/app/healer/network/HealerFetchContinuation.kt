/*
 * Suspend function object that, when invoked, loads the healer expert list through the
 * repository's loadHealer call.
 */
package app.healer.network

import com.dormeren.app.ui.healer.entity.HealerExpertList
import com.helper.base.network.HttpResult

class HealerFetchContinuation(
    private val repository: HealerRepository
) : suspend () -> HttpResult<HealerExpertList> {
    override suspend operator fun invoke(): HttpResult<HealerExpertList> = repository.api.loadHealer()
}
