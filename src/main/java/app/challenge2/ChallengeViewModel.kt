/*
 * Loads challenge types, per-type details, the medal list and single medal info from the
 * repository's API. Lists go into Compose snapshot state for the UI to observe, and loading flags
 * are toggled around the requests. The types list doubles as a cache: loadChallengeTypes returns
 * it without a request unless it is empty or a refresh is forced. Details are memoized per type id
 * in a private map that is never cleared. submitChallengeDay uses the cached list to skip days
 * already counted, and on success bumps finished days locally in both caches instead of reloading.
 */
package app.challenge2

import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import app.challenge.ChallengeRepository
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.network.ApiRequests
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.dormeren.app.feat.challenge.entity.ChallengeMedalList
import com.dormeren.app.feat.challenge.entity.ChallengeType
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChallengeViewModel(
    private val challengeRepository: ChallengeRepository,
) : BaseViewModel() {

    /**
     * Shared cache of types; a non-empty list is taken as already loaded by loadChallengeTypes and
     * areAllChallengesFinished.
     */
    val challengeTypes = SnapshotStateList<ChallengeType>()
    /**
     * Starts true so the UI shows loading before the first fetch; a cache hit returns without
     * touching it.
     */
    val isLoading = mutableStateOf(true)

    // medal
    val medals = SnapshotStateList<ChallengeMedal>()

    // cache details per typeId
    private val detailsCache = mutableMapOf<Int, ChallengeTypeDetails>()
    /**
     * Starts true and is only reset after a network details request, never on a cache hit.
     */
    val isDetailsLoading = mutableStateOf(true)

    suspend fun areAllChallengesFinished(): Boolean {
        // Reuses the cached list when present; if it stays empty, all returns true. Example: one
        // type at 3 of 7 days gives false.
        val types = loadChallengeTypes(false)
        return types.all { type ->
            type.finishedDays == type.totalDays
        }
    }

    suspend fun loadChallengeTypes(forceRefresh: Boolean = false): SnapshotStateList<ChallengeType> {
        // Fetches when forced or when the list is empty, so an empty server result is requested
        // again on every call.
        if(!forceRefresh && challengeTypes.isNotEmpty()) return challengeTypes
        isLoading.value = true
        val result = withContext(Dispatchers.IO) {
            challengeRepository.api.getChallengeTypes()
        }
        // A failed result only warns; any returned data is still applied and the loading flag is
        // still cleared.
        if (result.resultOk().not()) {
            showWarningToast(result.message)
        }
        result.data?.let { data ->
            if (data.isEmpty()) return@let
            if (challengeTypes.isNotEmpty()) challengeTypes.clear()
            challengeTypes.addAll(data)
        }
        isLoading.value = false
        return challengeTypes
    }

    suspend fun loadChallengeDetails(typeId: Int): ChallengeTypeDetails? {
        // Cached hit returns before the loading flag is raised.
        detailsCache[typeId]?.let { return it }
        isDetailsLoading.value = true
        val result = withContext(Dispatchers.IO) {
            challengeRepository.api.getChallengeDetailList(ApiRequests.toJsonRequestBody(mapOf("id" to typeId)))
        }
        if (result.resultOk().not()) {
            showErrorToast(result.message)
        }
        // Null data is not cached and is returned as null, so the next call for this id retries.
        result.data?.let { detailsCache[typeId] = it }
        isDetailsLoading.value = false
        return result.data
    }

    suspend fun loadChallengeMedals(): ChallengeMedalList? {
        // Unlike the other loads, this runs on the caller's context without switching to IO.
        val result = challengeRepository.api.getBadgeList()
        if (result.resultOk().not()) {
            showWarningToast(result.message)
        }
        // A null list leaves medals untouched; an empty list clears them.
        result.data?.let { data ->
            data.list?.let { list ->
                if (medals.isNotEmpty()) medals.clear()
                medals.addAll(list)
            }
        }
        return result.data
    }

    suspend fun loadChallengeModal(badgeId:Long):ChallengeMedal?{
        // The id is sent as a string here, while the other requests send numeric ids.
        val result = challengeRepository.api.getBadgeInfo(ApiRequests.toJsonRequestBody(mapOf("id" to badgeId.toString())))
        if (result.resultOk().not()) {
            showWarningToast(result.message)
        }
        return result.data
    }

    suspend fun submitChallengeDay(item: ChallengeDayItem) {
        val typeId = item.challengeGroupId

        // pre-check from cached list
        val existing = challengeTypes.firstOrNull { it.challengeGroupId == typeId }
        // Example: finishedDays 3 and currentDayIdx 3 returns without a request. A type missing
        // from the list is always submitted.
        if (existing != null && existing.finishedDays >= item.currentDayIdx) {
            Timber.i("already submit")
            return
        }

        // remote request
        val challengeId = item.challengeId
        val result = withContext(Dispatchers.IO) {
            challengeRepository.api.submitChallenge(
                ApiRequests.toJsonRequestBody(mapOf("id" to typeId, "challenge_id" to challengeId))
            )
        }
        // fail
        if (result.resultOk().not()) {
            showErrorToast(result.message)
            // Returning here keeps both caches from being incremented on failure.
            return
        }

        // success: update list cache
        val index = challengeTypes.indexOfFirst { it.challengeGroupId == typeId }
        if (index != -1) {
            // The element is replaced through the list setter so snapshot observers see the
            // change; a type missing from the list only gets its details cache updated.
            val mappedItem = challengeTypes[index].copy(
                finishedDays = challengeTypes[index].finishedDays + 1,
                todayDone = 1
            )
            challengeTypes[index] = mappedItem
        }

        // update details cache
        detailsCache[typeId]?.let { old ->
            detailsCache[typeId] = old.copy(
                finishedDays = old.finishedDays + 1,
                todayDone = 1,
                challengeModalId = result.data?.challengeModalId ?: 0L
            )
        }
    }
}
