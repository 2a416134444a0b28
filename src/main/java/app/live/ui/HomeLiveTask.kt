/*
 * Starts feed work on the view model's scope, chosen by kind: kind 0 loads only when no items are
 * shown and nothing is loading, kind 1 loads whenever nothing is loading, and any other kind
 * launches a refresh unless one is already running.
 */
package app.live.ui

import kotlinx.coroutines.launch
import live.feed.LiveViewModel
import live.feed.LoadingStateUpdater
import live.feed.RefreshGuard

class HomeLiveTask(private val homeLiveVM: LiveViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // These checks keep repeated calls from launching a second load while one is in
                // progress.
                if (homeLiveVM.liveItems.isEmpty() && homeLiveVM.loading.value.not()) {
                    homeLiveVM.scope.launch(
                        block = LoadingStateUpdater(homeLiveVM))
                }
            }

            1 -> {
                if (homeLiveVM.loading.value.not()) {
                    homeLiveVM.scope.launch(
                        block = LoadingStateUpdater(homeLiveVM))
                }
            }

            else -> {
                val vm = homeLiveVM
                if (vm.isRefreshing.not()) {
                    vm.scope.launch(
                        block = RefreshGuard(vm)
                    )
                }
            }
        }
    }
}
