/*
 * Resolves HealerExpertViewModel from MainActivity's ViewModelStore through Koin, creating it if
 * the store holds none, and selects the expert at the given index on it. The coroutine scope
 * argument is never read, so the work runs in whatever coroutine invokes this.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.model.base

import app.elrotro.HealerExpertViewModel
import com.dormeren.app.ui.home.MainActivity
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import kotlinx.coroutines.CoroutineScope

class ActivityViewModelLoader(private val activity: MainActivity, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModelStore = activity.viewModelStore
        val expertViewModel = resolveViewModel(
            HealerExpertViewModel::class,
            viewModelStore,
            null, activity.defaultViewModelCreationExtras,
            null, activity.getKoinScope()
        ) as HealerExpertViewModel
        expertViewModel.selectExpert(index)
    }

}
