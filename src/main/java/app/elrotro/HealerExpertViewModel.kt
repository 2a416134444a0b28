/*
 * Holds expert-picker state for Compose and loads it through HealerRepository, calling the
 * repository on Dispatchers.IO and writing state on Dispatchers.Main. loadExperts fetches and
 * caches the expert list once, then calls refreshSelected, which fetches data for selectedId and
 * appends it to selectedExperts. loadInitial and selectExpert both go through these two, loading
 * the list first when the cache is empty.
 */
package app.elrotro

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.ui.healer.entity.HealerExpertList
import app.healer.network.HealerRepository
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class HealerExpertViewModel(val healerRepository: HealerRepository) : BaseViewModel() {

    var searchKeyword: String? = null
    /**
     * Only a changed keyword is stored, and hasSearchText is false for both null and "".
     */
    fun updateKeyword(keyword: String?) {
        if (searchKeyword != keyword) {
            searchKeyword = keyword
            hasSearchText.value = !keyword.isNullOrEmpty()
        }
    }

    val hasSearchText = mutableStateOf(false)

    @JvmField
    val isLoading = mutableStateOf(false)

    @JvmField
    val canLoadMore = mutableStateOf(true)

    val experts = SnapshotStateList<HealerExpertList>()

    /**
     * Serializes loadExperts so that concurrent callers fetch the list once and later callers get
     * the cached expertList.
     */
    private val requestMutex = Mutex()

    private val expertList = SnapshotStateList<HealerExpert>()

    /**
     * -1 means no expert is selected yet.
     */
    @JvmField
    val selectedId = mutableIntStateOf(-1)

    @JvmField
    val selectedExperts = SnapshotStateList<HealerExpert>()

    suspend fun refreshSelected() {
        val expertId = selectedId.intValue
        withContext(Dispatchers.Main) {
            isLoading.value = true
        }
        val resultData = withContext(Dispatchers.IO) {
            healerRepository.getExperts(expertId)
        }
        // Drop the response if another expert was selected while it was loading
        if (expertId != selectedId.intValue)
            return

        withContext(Dispatchers.Main) {
            // Failed results change nothing, and on success items are appended, so a caller
            // switching experts must clear selectedExperts first, as selectExpert does.
            if (resultData.resultOk()) {
                val expertsData = resultData.data
                expertsData?.isViewAll?.let {
                    canLoadMore.value = it
                }

                expertsData?.list?.let {
                    selectedExperts.addAll(it)
                }
            }
        }
    }

    suspend fun loadExperts(maxId: Int = -1): List<HealerExpert> {

        // The lock is released by hand on each exit path: both early returns, the catch, which
        // rethrows, and the normal end.
        requestMutex.lock()
        try {

        if (expertList.isNotEmpty()) {
            requestMutex.unlock()
            return expertList
        }
        withContext(Dispatchers.Main) {
            isLoading.value = true
        }
        val resultData = withContext(Dispatchers.IO) {
            healerRepository.getExperts()
        }
        val experts = resultData.data
        // Null data returns an empty list without caching it, so the next call fetches again.
        val list = experts ?: run {
            requestMutex.unlock()
            return emptyList()
        }
        withContext(Dispatchers.Main) {
            // Only the default maxId of -1 selects the first expert automatically.
            if (maxId == -1)
                list.list.firstOrNull()?.id?.let {
                    selectedId.intValue = it
                }
            // A viewAll entry is appended as a copy with isAll set and then cleared, so 3 experts
            // plus viewAll give 4 cached entries.
            list.viewAll?.let {
                list.list.add(list.list.size, it.copy(isAll = true))
                list.viewAll = null
            }
            expertList.addAll(list.list)
        }
        // Runs while the lock is still held, so the selection is refreshed before the list is
        // handed back.
        refreshSelected()
        } catch (e: Throwable) {
            requestMutex.unlock()
            throw e
        }
        requestMutex.unlock()
        return expertList
    }

    suspend fun loadInitial() {
        withContext(Dispatchers.Main) {
            isLoading.value = true
        }
        if (expertList.isNotEmpty()) {

            refreshSelected()
        } else {
            loadExperts(-1)
        }
    }

    suspend fun selectExpert(expertId: Int?){
        // A null id, or the id already selected, does nothing.
        val expertIdValue = expertId?: return
        if(expertIdValue == selectedId.intValue)
            return

        if(expertList.isEmpty()){
            loadExperts(expertIdValue)
        }

        // Checked again because loadExperts may have changed the selection while suspended.
        if(selectedId.intValue == expertId)
            return

        withContext(Dispatchers.Main) {
            selectedExperts.clear()
            selectedId.intValue = expertIdValue
        }

        refreshSelected()
    }
}
