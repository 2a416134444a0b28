/*
 * Resolves one of several view models for the main activity through Koin, with an integer fixed at
 * construction choosing the class each time invoke runs. Every branch passes the activity's view
 * model store, its default creation extras and its Koin scope. The instance therefore lives in the
 * activity's store, and repeated calls for the same class are answered from there.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.callbacks2

import androidx.activity.ComponentActivity
import app.checkin.CheckInViewModel
import org.koin.android.ext.android.getKoinScope
import app.notification.NotificationViewModel
import app.prediction.PredictionViewModel
import app.mirelia.AlleriaViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import app.viewmodel.ProfileViewModel2
import com.dormeren.app.ui.home.MainActivity

/**
 * Can be called as a plain no-argument function. The activity and type are captured once and never
 * reassigned.
 */
class ViewModelFactoryLambda(val activity: MainActivity, val type: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        // Type 0 is alleria, 1 is notifications, 2 through 5 all resolve the prediction view
        // model, and 6 is the profile view model. Any other value, negative ones included, falls
        // through to the check-in view model.
        return when (type) {

            0 -> {
                val owner: ComponentActivity = activity
                // The two null arguments are the store key and the Koin qualifier, so the class's
                // default key and the unqualified definition are used. No parameters are passed to
                // the definition.
                resolveViewModel(
                    AlleriaViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            1 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    NotificationViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            // Types 2 through 5 resolve the same class against the same store with no key, so they
            // all yield one shared PredictionViewModel instance rather than four separate ones.
            2 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    PredictionViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            3 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    PredictionViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            4 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    PredictionViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            5 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    PredictionViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            6 -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    ProfileViewModel2::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }

            else -> {
                val owner: ComponentActivity = activity
                resolveViewModel(
                    CheckInViewModel::class,
                    owner.viewModelStore,
                    null, owner.defaultViewModelCreationExtras,
                    null, owner.getKoinScope(),
                )
            }
        }
    }
}
