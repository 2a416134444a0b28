/*
 * Shows a loading indicator on the calling activity, then resolves AlleriaViewModel through Koin
 * and loads the given index. The ViewModel comes from MainActivity's ViewModelStore when a live
 * reference exists, and from the calling activity's store otherwise. Once loading finishes, the
 * indicator is hidden and the Alleria screen is opened.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.activity.observer

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.getKoinScope
import app.media2.Navigator
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity

suspend fun ActivityViewModelLoader(activity: AppCompatActivity, index: Int) {

        // === 层1：显示 Loading ===
        ShareUtils.showLoading(activity, true)

        // === 层2：获取 MainActivity 的 ViewModelStore（没有则用当前 Activity） ===
        val activityOwner: ComponentActivity = (App.mainActivityRef?.get() as MainActivity?) ?: activity

        // Resolving against MainActivity's store means a later lookup of the same class from that
        // store gets the same instance, so the loaded data outlives this activity.
        val viewModel = resolveViewModel(
            AlleriaViewModel::class,
            activityOwner.viewModelStore,
            null, activityOwner.defaultViewModelCreationExtras,
            null, activityOwner.getKoinScope()
        )
        viewModel.load(index, true)

        // === 层3：隐藏 Loading ===
        ShareUtils.showLoading(activity, false)

        // Navigation happens only after load returns, so the opened screen finds the data already
        // loaded.
        Navigator.openAlleria(activity)
    }
