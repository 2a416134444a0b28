/*
 * Handles a network result for the live room's view model in one of two ways, picked by the
 * private kind. The two public constructors differ only in parameter order, and that order picks
 * the kind. Kind 0 merges an audience list page into the view model's LiveData. It sets the count
 * and first avatars only when actionQueue holds 0, appends or replaces the user list depending on
 * query, and always recomputes stateSource. Kind 1 ignores the result, tracks a hands-up event,
 * posts status 2 and hides loading.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.AudienceList
import com.helper.base.network.HttpResult
import state.ContentState
import app.analytics2.Analytics

class AudienceLoader private constructor(
    private val kind: Int,
    private val query: String?,
    private val viewModel: LiveRoomViewModel2,
) : Function1<Any, Unit> {

    // 0: audience list result
    constructor(viewModel: LiveRoomViewModel2, query: String?) : this(0, query, viewModel)

    // 1: hands-up result
    constructor(query: String?, viewModel: LiveRoomViewModel2) : this(1, query, viewModel)

    override fun invoke(result: Any) {
        val vm = viewModel
        when (kind) {
            0 -> {
                // The cast throws if result is not an HttpResult. Null data skips every update
                // below except stateSource.
                val bean: AudienceList? = (result as HttpResult<*>).data as AudienceList?
                if (bean != null) {
                    val start = vm.actionQueue.value
                    val users = emptyList<Nothing>()
                    // A null actionQueue value skips this block the same way as a non-zero one.
                    if (start != null && start == 0) {
                        vm.actionQueue.value = bean.audienceCount
                        // A list of five entries yields three avatars; a null list yields an empty
                        // list.
                        vm.avatarsLivedata.value = bean.list?.take(3)?.map { it.reachableAvatar } ?: users
                    }
                    val users2 = vm.userList
                    val isJoin = query
                    // A non-empty query appends this page to the existing users; a null or empty
                    // query replaces them.
                    if (isJoin != null && isJoin.isNotEmpty()) {
                        val temp = users2.value?.toMutableList() ?: mutableListOf()
                        // An empty page leaves userList untouched, so no new value is emitted.
                        if (!bean.list.isNullOrEmpty()) {
                            temp.addAll(bean.list)
                            users2.value = temp
                        }
                    } else {
                        users2.value = bean.list ?: users
                    }
                    // selectedItem receives the query as is, including null or an empty string.
                    vm.selectedItem.value = isJoin
                }
                // This runs even when data was null, so an empty first page shows EMPTY.
                vm.stateSource.value =
                    if (vm.userList.value.isNullOrEmpty()) ContentState.EMPTY else ContentState.CONTENT
            }
            else -> {
                Analytics.trackEvent("audience_handsup", mapOf("channel_id" to query), true)
                vm.getRoomModel()?.handsUpStatus?.postValue(2)
                vm.showLoading(false)
            }
        }
    }
}
