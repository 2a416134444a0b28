/*
 * Holds the check-in screen's state as Compose state and LiveData, and drives it through suspend
 * calls to CheckInRepository. Each network method shows the response message as a toast when the
 * result asks for it. It then updates the task list or launches CheckInStateUpdate in
 * viewModelScope. isLoading brackets checkIn and completeTask, and claimReward reads it to ignore
 * taps made mid-request.
 */
package app.checkin

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dormeren.app.feat.checkin.entity.DailyCheckInState
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.feat.checkin.entity.DailyTaskReward
import app.analytics2.Analytics
import app.base.BaseViewModel
import app.base.Resource
import app.checkin.repository.CheckInRepository
import app.dispatch.showInfoToast
import kotlinx.coroutines.launch

@Stable
class CheckInViewModel(
    val checkInRepository: CheckInRepository
) : BaseViewModel() {

    val messageLiveData = MutableLiveData<Resource<Int>>()
    val todayCheckedLiveData = MutableLiveData(false)
    /**
     * Same object as todayCheckedLiveData, so both names always see one value.
     */
    val todayCheckedState = todayCheckedLiveData
    val claimedRewardLiveData = MutableLiveData<DailyTask?>(null)

    val isLoading = mutableStateOf(false)

    val isInitialLoading = mutableStateOf(true)

    val todayState = mutableStateOf<DailyCheckInState?>(null)

    val selectedDay = mutableStateOf<Int?>(null)

    val tasks = SnapshotStateList<DailyTask>()

    suspend fun loadTasks() {
        // Marks a reload as in progress again after an earlier load finished.
        if (!isInitialLoading.value) isInitialLoading.value = true
        val httpResult = checkInRepository.fetchTasks()
            // 处理吐司错误
        if (httpResult.shouldToastError()) {
            httpResult.message?.let(::showInfoToast)
        }
        if (!tasks.isEmpty()) {
            tasks.clear()
        }
        // With no data the list stays empty; otherwise an entry with taskId -2 precedes the
        // fetched tasks, so 3 fetched tasks give 4 items.
        httpResult.data?.let {
            tasks.add(DailyTask(-2, "", "", null, 0, 0))
            tasks.addAll(it)
        }
        isInitialLoading.value = false
    }

    suspend fun checkIn(): DailyCheckInState? {
        isLoading.value = true
        val httpResult = checkInRepository.checkIn()
        if (httpResult.shouldToastError()) {
            httpResult.message?.let(::showInfoToast)
        }
        // The data is returned even when the result is not OK; the state update and analytics
        // event happen only on success.
        if (httpResult.resultOk()) {
            httpResult.data?.let {
                viewModelScope.launch {
                    CheckInStateUpdate(this@CheckInViewModel, it, null).invoke(this, null)
                }
            }
            Analytics.dispatchEvent("daily_check", null, true, true, true)
        }
        isLoading.value = false
        return httpResult.data
    }

    // 在ViewModel中添加任务完成方法
    suspend fun completeTask(taskId: Int): DailyTaskReward? {
        isLoading.value = true
        val httpResult = checkInRepository.completeTask(taskId)
        if (httpResult.shouldToastError()) {
            httpResult.message?.let(::showInfoToast)
        }
        if (httpResult.resultOk()) {
            // Removes every task with that id, so the completed task leaves the list.
            tasks.removeIf(TaskIdMatcher(taskId))
        }
        isLoading.value = false
        return httpResult.data
    }

    suspend fun loadTodayState(): DailyCheckInState? {
        // While todayState holds a value the repository is not called; errors from this fetch are
        // never toasted.
        todayState.value?.let { return it }
        checkInRepository.fetchTodayState().data?.let {
            viewModelScope.launch {
                CheckInStateUpdate(this@CheckInViewModel, it, null).invoke(this, null)
            }
            return it
        }
        return null
    }

    fun selectDay(day: Int) {
        viewModelScope.launch {
            // Only persists the day; selectedDay is not changed here.
            checkInRepository.saveSelectedDay(day)
        }
    }
}
