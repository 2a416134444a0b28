package app.model.base

import app.elrotro.HealerExpertViewModel
import com.dormeren.app.ui.home.MainActivity
import app.luckydraw2.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import viewmodel.ViewModelResolver

/**
 * Runs as a coroutine body; it resolves the expert view model from this activity's store, so it is
 * the same instance the activity already uses, then selects the expert at the given index.
 */
class ActivityViewModelLoader(private val activity: MainActivity, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModelStore = activity.viewModelStore
        val expertViewModel = ViewModelResolver.resolve(
            HealerExpertViewModel::class.java,
            viewModelStore,
            viewModelStore,
            activity.defaultViewModelCreationExtras,
            ScopeProvider.scopeOf(activity)
        ) as HealerExpertViewModel
        // The index is passed through unchanged; no range check is made here.
        expertViewModel.selectExpert(index)
    }

}
