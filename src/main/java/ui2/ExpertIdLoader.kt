/*
 * Coroutine body that selects the expert matching expertType's id on the view model, converting
 * the id to Int first; the scope is never used.
 */
package ui2

import com.dormeren.app.ui.profile.entity.ExpertType
import app.elrotro.HealerExpertViewModel
import kotlinx.coroutines.CoroutineScope

class ExpertIdLoader(
    private val healingVm: HealerExpertViewModel,
    private val expertType: ExpertType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val expertId = expertType.id
         healingVm.selectExpert(expertId.toInt())
    }
}
